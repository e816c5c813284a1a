/*
 * Stand-in for the LLVO media engine's composition (com.renvino.media, a native media engine no
 * registry serves): the tracks of a video edit, their segments (a file's stretch placed on the
 * timeline, in microseconds) and their settings (volume, lookup filter), kept by id. The engine's
 * rendering is not rebuilt: a protocol to apply is taken but changes nothing, and its result is empty.
 */
package com.renvino.media.edit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LLVOComposition {
    public static final int LVMediaVideo = 0;
    public static final int LVMediaAudio = 1;

    private final Map<String, Track> tracks = new LinkedHashMap<>();
    private int nextId;

    public LLVOComposition() {
    }

    /** An edit played in the app's own process rather than the media service; the stand-in keeps both alike. */
    public LLVOComposition(boolean inProcess) {
    }

    public int addTrack(int mediaType) {
        int id = nextId++;
        tracks.put(mediaType + "/" + id, new Track());
        return id;
    }

    public void removeTrack(int mediaType, int trackId) {
        tracks.remove(mediaType + "/" + trackId);
    }

    public void addSegment(int mediaType, int trackId, String path, long startUs, long endUs, long offsetUs) {
        Track track = tracks.get(mediaType + "/" + trackId);
        if (track != null) {
            track.segments.add(new Segment(path, startUs, endUs, offsetUs));
        }
    }

    /** Segment changes take effect; the stand-in keeps them as they are added. */
    public void submitSegmentModify(int flags) {
    }

    public void submitSegmentModify() {
        submitSegmentModify(0);
    }

    public int addTrackSetting(int mediaType, int trackId, int settingType, String params, long startUs, long endUs) {
        Track track = tracks.get(mediaType + "/" + trackId);
        if (track == null) {
            return -1;
        }
        int id = nextId++;
        track.settings.put(settingType + "/" + id, params);
        return id;
    }

    public void modifyTrackSetting(int mediaType, int trackId, int settingType, int settingId, String params, long startUs, long endUs) {
        Track track = tracks.get(mediaType + "/" + trackId);
        if (track != null && track.settings.containsKey(settingType + "/" + settingId)) {
            track.settings.put(settingType + "/" + settingId, params);
        }
    }

    public void removeTrackSetting(int mediaType, int trackId, int settingType, int settingId) {
        Track track = tracks.get(mediaType + "/" + trackId);
        if (track != null) {
            track.settings.remove(settingType + "/" + settingId);
        }
    }

    /** The engine's edit protocol is not rebuilt: nothing changes, and the result is empty. */
    public String applyProtocol(String protocol, int flags) {
        return "";
    }

    /** The length of the edit: the end of its latest segment, in microseconds. */
    public long getDurationUs() {
        long end = 0;
        for (Track track : tracks.values()) {
            for (Segment segment : track.segments) {
                end = Math.max(end, segment.offsetUs + segment.endUs - segment.startUs);
            }
        }
        return end;
    }

    /** The first video segment's file, or null. */
    public String getFirstVideoPath() {
        for (Map.Entry<String, Track> entry : tracks.entrySet()) {
            if (entry.getKey().startsWith(LVMediaVideo + "/") && !entry.getValue().segments.isEmpty()) {
                return entry.getValue().segments.get(0).path;
            }
        }
        return null;
    }

    public void release() {
        tracks.clear();
    }

    private static final class Track {
        final List<Segment> segments = new ArrayList<>();
        final Map<String, String> settings = new LinkedHashMap<>();
    }

    private static final class Segment {
        final String path;
        final long startUs;
        final long endUs;
        final long offsetUs;

        Segment(String path, long startUs, long endUs, long offsetUs) {
            this.path = path;
            this.startUs = startUs;
            this.endUs = endUs;
            this.offsetUs = offsetUs;
        }
    }
}
