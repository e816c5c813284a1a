/*
 * Reads a local media file's width, height, duration, bitrate and rotation once, in the
 * constructor, through MediaMetadataRetriever, and exposes them through getters. Any value that is
 * absent, unparseable or not reached stays 0. An empty path or a missing file leaves every value
 * at 0 without opening a retriever.
 */
package com.renvino.media.feature;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Media file info: width, height, duration, bitrate and rotation.
 *
 * @hide
 */
public class MediaMetadata {

    private int width;
    private int height;
    private int duration;
    private int bitrate;
    private int degree;

    /**
     * Stays null for an empty or missing path; with needRelease returning true it is released
     * before the constructor returns.
     */
    public MediaMetadataRetriever mMetadataRetriever;

    /**
     * Values are read in order, and a NumberFormatException from one skips the rest: a non-numeric
     * duration leaves width and height set but duration, bitrate and rotation at 0.
     */
    public MediaMetadata(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            mMetadataRetriever = new MediaMetadataRetriever();
            mMetadataRetriever.setDataSource(file.getAbsolutePath());
            String videoWidth = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (!TextUtils.isEmpty(videoWidth)) {
                width = Integer.valueOf(videoWidth);
            }
            String videoHeight = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(videoHeight)) {
                height = Integer.valueOf(videoHeight);
            }
            String durationStr = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationStr)) {
                duration = Integer.valueOf(durationStr);
            }
            String bitrateStr = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (!TextUtils.isEmpty(bitrateStr)) {
                bitrate = Integer.valueOf(bitrateStr);
            }
            String degreeStr = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(degreeStr)) {
                degree = Integer.valueOf(degreeStr);
            }
        } catch (Throwable throwable) {
            // unreadable metadata leaves the remaining fields at 0
        } finally {
            if (needRelease() && mMetadataRetriever != null) {
                // The platform's release declares IOException since API 29.
                try {
                    mMetadataRetriever.release();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Public and non-final, so a subclass can return false to keep the retriever open; the
     * constructor calls it before any subclass fields are initialised.
     */
    public boolean needRelease() {
        return true;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getDegree() {
        return degree;
    }

}
