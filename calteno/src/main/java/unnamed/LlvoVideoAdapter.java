/*
 * Adapts an LLVO composition-based player to the VideoViewAdapter interface. One LLVOComposition
 * holds the tracks and their settings, and an LLVOVideoView plays that composition. The
 * constructor forwards the view's prepared, progress, completion, loop and error events to the
 * inherited callback. setVideoPath must run before the volume and filter methods can do anything,
 * because it creates the main video and audio tracks they check for. Track and setting ids are
 * cached in fields so later calls change an existing setting instead of adding another, and stop
 * releases the composition.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.Surface;

import com.renvino.media.LLVOInstructionSettingConst;
import com.renvino.media.edit.LLVOComposition;
import com.renvino.media.edit.LLVOMediaPlayer;
import com.renvino.media.edit.LLVOVideoView;
import com.uc.flutterllvo.adapter.VideoViewAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class LlvoVideoAdapter extends VideoViewAdapter {
    public LLVOVideoView videoView;
    public LLVOComposition composition;
    /**
     * These fields hold ids returned by the composition. -1 means the track or setting has not
     * been created yet or has been removed, and the methods below test for that before touching
     * the composition.
     */
    public int videoTrack = -1;
    public int audioTrack = -1;
    public int externalAudioTrack = -1;
    public int audioVolumeSetting = -1;
    public int externalAudioVolumeSetting = -1;
    public int filterSetting = -1;

    public LlvoVideoAdapter(Context context) {
        super(context);
        composition = new LLVOComposition();
        videoView = new LLVOVideoView(context);
        // Each listener reads callback when its event fires and drops the event if callback is
        // null, so no callback needs to exist at construction.
        videoView.setOnPreparedListener(new LLVOMediaPlayer.IOnPreparedListener() {
            @Override
            public void onPrepared(LLVOMediaPlayer llvoMediaPlayer) {
                LogUtils.logDebug("AppLLVO", "player onPrepared");
                if (callback != null) {
                    callback.onPrepared();
                }
            }
        });
        videoView.setOnProgressListener(new LLVOMediaPlayer.IOnProgressListener() {
            @Override
            public void onProgress(LLVOMediaPlayer llvoMediaPlayer, long progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
        videoView.setOnCompletionListener(new LLVOMediaPlayer.IOnCompletionListener() {
            @Override
            public void onCompletion(LLVOMediaPlayer llvoMediaPlayer) {
                if (callback != null) {
                    callback.onCompletion();
                }
            }
        });
        videoView.setOnLoopListener(new LLVOMediaPlayer.IOnLoopListener() {
            @Override
            public void onLoop(LLVOMediaPlayer llvoMediaPlayer) {
                if (callback != null) {
                    callback.onLoop();
                }
            }
        });
        videoView.setOnErrorListener(new LLVOMediaPlayer.IOnErrorListener() {
            @Override
            public void onError(LLVOMediaPlayer llvoMediaPlayer, int i, int i1) {
                if (callback != null) {
                    callback.onError(i, i1);
                }
            }
        });
    }

    @Override
    public void setVideoPath(String path) throws IOException {
        // This stays 0 if the file has no duration metadata; both segments are then added with
        // zero length.
        long durationInMillis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                durationInMillis = Integer.valueOf(duration);
            }
        } finally {
            // The retriever is released in finally, so its resources are freed even when
            // setDataSource throws. The exception still propagates, so no tracks are added in that
            // case.
            retriever.release();
        }
        // The same file feeds both a video track and an audio track, and their ids are kept for
        // the volume and filter methods.
        videoTrack = composition.addTrack(LLVOComposition.LVMediaVideo);
        audioTrack = composition.addTrack(LLVOComposition.LVMediaAudio);
        // Segment length is the millisecond duration times 1000, which gives microseconds; a
        // 12,500 ms file gives 12,500,000.
        composition.addSegment(LLVOComposition.LVMediaVideo, videoTrack,
                path, 0, durationInMillis * 1000, 0);
        composition.addSegment(LLVOComposition.LVMediaAudio, audioTrack,
                path, 0, durationInMillis * 1000, 0);
        // Commits the added segments before the composition is handed to the view, so the view
        // receives it with both segments in place.
        composition.submitSegmentModify(0);
        videoView.setComposition(composition);
    }

    @Override
    public String applyProtocol(String protocol) {
        // Unlike modifyPlayerComposition, this sets the edited composition on the view again; the
        // string returned by the composition is passed back as is.
        String modifyResult = composition.applyProtocol(protocol, 0);
        videoView.setComposition(composition);
        return modifyResult;
    }

    @Override
    public String modifyPlayerComposition(String protocol) {
        // Edits only the composition and does not set it on the view again, which is the
        // difference from applyProtocol.
        return composition.applyProtocol(protocol, 0);
    }

    @Override
    public void setSurface(Surface surface) {
        videoView.setSurface(surface);
    }

    @Override
    public void setOption(String key, String value) {
        videoView.setOption(key, value);
    }

    @Override
    public void setLooping(boolean looping) {
        videoView.setLooping(looping);
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public int getVideoHeight() {
        return videoView.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return videoView.getVideoWidth();
    }

    @Override
    public int getVideoDisplayWidth() {
        return videoView.getVideoDisplayWidth();
    }

    @Override
    public int getVideoDisplayHeight() {
        return videoView.getVideoDisplayHeight();
    }

    @Override
    public void setRange(long range_start, long range_end) {
        videoView.setRange(range_start, range_end);
    }

    @Override
    public void seekTo(long position, boolean seekToKeyFrame) {
        videoView.seekTo(position, seekToKeyFrame);
    }

    @Override
    public void start() {
        videoView.start();
        LogUtils.logDebug("AppLLVO", "player start");
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void stop() {
        // Playback is stopped before the composition is released, so the view is no longer playing
        // it when it is freed.
        videoView.stopPlayback();
        composition.release();
    }

    @Override
    public void setVolume(float volumeLeft, float volumeRight) {
        videoView.setVolume(volumeLeft, volumeRight);
    }

    @Override
    public void removeAudioTrack() {
        // Only the external track added by addAudioTrack is removed, and the main audio track
        // stays. Clearing both ids lets setExternalAudioTrackVolume create a fresh volume setting
        // for the next external track.
        if (externalAudioTrack != -1) {
            composition.removeTrack(LLVOComposition.LVMediaAudio, externalAudioTrack);
            externalAudioTrack = -1;
            externalAudioVolumeSetting = -1;
        }
    }

    @Override
    public void addAudioTrack(String audioPath, long offsetInMs) throws IOException {
        // Drops any earlier external track first, so at most one external track exists at a time.
        removeAudioTrack();
        long durationInMillis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                durationInMillis = Integer.valueOf(duration);
            }
        } finally {
            retriever.release();
        }
        externalAudioTrack = composition.addTrack(LLVOComposition.LVMediaAudio);
        // Both the duration and the offset are scaled from milliseconds by 1000; with offsetInMs
        // of 2000 the segment is placed at 2,000,000.
        composition.addSegment(LLVOComposition.LVMediaAudio, externalAudioTrack,
                audioPath, 0, durationInMillis * 1000, offsetInMs * 1000);
    }

    @Override
    public void setExternalAudioTrackVolume(float volume) {
        if (externalAudioTrack == -1) {
            return;
        }
        // The first call adds a volume setting and stores its id, and later calls modify that same
        // setting, so repeated calls never stack settings. A volume of 0.5 produces the setting
        // string "volume=0.5".
        if (externalAudioVolumeSetting == -1) {
            externalAudioVolumeSetting = composition.addTrackSetting(LLVOComposition.LVMediaAudio,
                    externalAudioTrack,
                    LLVOInstructionSettingConst.LVTSettingAudioVolumeType,
                    "volume=" + volume,
                    -1,
                    -1);
        } else {
            composition.modifyTrackSetting(LLVOComposition.LVMediaAudio,
                    externalAudioTrack,
                    LLVOInstructionSettingConst.LVTSettingAudioVolumeType,
                    externalAudioVolumeSetting,
                    "volume=" + volume,
                    -1,
                    -1);
        }
    }

    @Override
    public void setAudioTrackVolume(float volume) {
        // Uses the same add-once-then-modify pattern as the external track, applied to the main
        // audio track; it does nothing until setVideoPath has created that track.
        if (audioTrack == -1) {
            return;
        }
        if (audioVolumeSetting == -1) {
            audioVolumeSetting = composition.addTrackSetting(LLVOComposition.LVMediaAudio,
                    audioTrack,
                    LLVOInstructionSettingConst.LVTSettingAudioVolumeType,
                    "volume=" + volume,
                    -1,
                    -1);
        } else {
            composition.modifyTrackSetting(LLVOComposition.LVMediaAudio,
                    audioTrack,
                    LLVOInstructionSettingConst.LVTSettingAudioVolumeType,
                    audioVolumeSetting,
                    "volume=" + volume,
                    -1,
                    -1);
        }
    }

    @Override
    public void addFilter(String lookupName) {
        if (videoTrack == -1) {
            return;
        }
        // A null or empty name means no filter, so it is handled as removal rather than as a
        // lookup setting with an empty name.
        if (TextUtils.isEmpty(lookupName)) {
            removeAllFilter();
            return;
        }
        // A video track holds only one lookup setting; switching filters rewrites it with
        // "lookup=" followed by the new name.
        if (filterSetting == -1) {
            filterSetting = composition.addTrackSetting(LLVOComposition.LVMediaVideo,
                    videoTrack,
                    LLVOInstructionSettingConst.LVTSettingVideoLookupType,
                    "lookup=" + lookupName,
                    -1,
                    -1);
        } else {
            composition.modifyTrackSetting(LLVOComposition.LVMediaVideo,
                    videoTrack,
                    LLVOInstructionSettingConst.LVTSettingVideoLookupType,
                    filterSetting,
                    "lookup=" + lookupName,
                    -1,
                    -1);
        }
    }

    @Override
    public void removeAllFilter() {
        if (videoTrack == -1) {
            return;
        }
        // Removes the stored lookup setting and clears its id so the next addFilter adds a new
        // one; if no filter is set, nothing happens.
        if (filterSetting != -1) {
            composition.removeTrackSetting(LLVOComposition.LVMediaVideo, videoTrack,
                    LLVOInstructionSettingConst.LVTSettingVideoLookupType, filterSetting);
            filterSetting = -1;
        }
    }

    @Override
    public void setImageAlbumEffect(String effectFlashPath, ArrayList imageUris) {
        // Image album effects are not supported by this adapter.
    }
}
