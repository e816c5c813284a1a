/*
 * Holds one effect entry: an id, a path, start time and duration for the effect and for a stream,
 * and a music weight, all read and written through plain getters and setters. Equality and hashing
 * use all seven fields, so two entries match only when every value matches.
 */
package com.calteno.ocean_record.bean;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class EffectEntity {
    public int id;
    public String path;
    /**
     * Duration starts at 2147483647 (Integer.MAX_VALUE) rather than 0, so getDuration returns that
     * value until setDuration is called; the start times default to 0.
     */
    private long mStartTime, mDuration = 2147483647L;
    private long mStreamStartTime; // 视频流开始播放的时间
    private long mStreamDuration;
    private int musicWeight; // 音乐的权重


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectEntity)) {
            return false;
        }
        EffectEntity entity = (EffectEntity) obj;
        return id == entity.id &&
                mStartTime == entity.mStartTime &&
                mDuration == entity.mDuration &&
                mStreamStartTime == entity.mStreamStartTime &&
                mStreamDuration == entity.mStreamDuration &&
                musicWeight == entity.musicWeight &&
                Objects.equals(path, entity.path);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entities hash alike; all of them are mutable,
        // so changing one after the entity is placed in a hash-based collection changes its hash.
        return Objects.hash(id, path, mStartTime, mDuration, mStreamStartTime, mStreamDuration, musicWeight);
    }

    public long getDuration() {
        return mDuration;
    }

    public int getId() {
        return id;
    }

    public int getMusicWeight() {
        return musicWeight;
    }


    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return mStartTime;
    }


    public long getStreamDuration() {
        return mStreamDuration;
    }


    public long getStreamStartTime() {
        return mStreamStartTime;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicWeight(int musicWeight) {
        this.musicWeight = musicWeight;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setStreamDuration(long streamDuration) {
        mStreamDuration = streamDuration;
    }

    public void setStreamStartTime(long streamStartTime) {
        mStreamStartTime = streamStartTime;
    }
}
