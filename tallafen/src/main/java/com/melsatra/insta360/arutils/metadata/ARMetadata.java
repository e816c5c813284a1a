/*
 * Holds the metadata read for a panoramic image or video: an offset and comment string, pixel
 * size, bitrate, file size, duration, creation time and an array of gyro values.
 * ARMetadataRetriever gets instances from its native calls. It treats an mError of 0 as a
 * successful read and caches only those results. toString renders every field for logging, and
 * formats the time and gyro array through the two private helpers.
 */
package com.melsatra.insta360.arutils.metadata;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全景图片或视频的metadata信息
 */

public class ARMetadata {

    String mOffset;

    String mComment;

    int mWidth;

    int mHeight;

    int mBitrate;

    long mFileSize;

    long mDurtation;

    long mCreateTime;

    float[] mGyroData;

    /**
     * ARMetadataRetriever treats zero as success; any other value makes it try again and skip
     * caching.
     */
    int mError = 0;

    public String getOffset() {

        return mOffset;
    }

    public void setOffset(String offset) {

        mOffset = offset;
    }

    public void setComment(String comment) {

        mComment = comment;
    }

    public String getComment() {

        return mComment;
    }

    public int getWidth() {

        return mWidth;
    }

    public void setWidth(int width) {

        mWidth = width;
    }

    public int getHeight() {

        return mHeight;
    }

    public void setHeight(int height) {

        mHeight = height;
    }

    /**
     * The int field is widened to long on return, so callers get the same value in a wider type.
     */
    public long getBitrate() {

        return mBitrate;
    }

    public void setBitrate(int bitrate) {

        mBitrate = bitrate;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public void setDurtation(long mDurtation) {
        this.mDurtation = mDurtation;
    }

    public long getDurtation() {

        return mDurtation;
    }

    public float[] getGyroData() {

        return mGyroData;
    }

    public void setGyroData(float[] mGyroData) {
        this.mGyroData = mGyroData;
    }

    public int getError() {
        return mError;
    }

    @Override
    public String toString() {

        return "ARMetadata{" +
                "mOffset='" + mOffset + '\'' +
                ", mComment='" + mComment + '\'' +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mBitrate=" + mBitrate +
                ", mFileSize=" + mFileSize +
                ", mDurtation=" + mDurtation +
                ", mCreateTime=" + getDateTime(mCreateTime) +
                ", mGyroData=" + getGyroString() +
                ", mError=" + mError +
                '}';
    }

    /**
     * Returns an empty string when no gyro array is set. Otherwise every value is followed by a
     * comma, so {1.0, 2.5} renders as "[1.0,2.5,]".
     */
    private String getGyroString() {

        StringBuilder builder = new StringBuilder();

        if (mGyroData != null) {
            builder.append("[");
            for (float item : mGyroData) {
                builder.append(item);
                builder.append(",");
            }
            builder.append("]");
        }

        return builder.toString();
    }

    /**
     * Treats the argument as seconds and multiplies it by 1000 to get the milliseconds Date
     * expects. For example, 60 becomes 60000 ms, one minute past the epoch, shown in the default
     * time zone.
     */
    private String getDateTime(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/ HH:mm:ss");

        return formatter.format(new Date(time * 1000));
    }
}
