/*
 * Stand-in for the LLVO media engine's media probe (com.renvino.media, a native media engine no
 * registry serves): a file's video size and audio sample rate, read with the platform's
 * MediaMetadataRetriever; what cannot be read stays 0.
 */
package com.renvino.media.metadata;

import android.media.MediaMetadataRetriever;

import com.renvino.media.codec.configure.LLVOMediaDesc;

public class LLVOMediaMetadata {
    private final LLVOMediaDesc mediaDesc = new LLVOMediaDesc();

    public LLVOMediaMetadata(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            mediaDesc.videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mediaDesc.videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            mediaDesc.audioSampleRate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE));
        } catch (RuntimeException e) {
            // an unreadable file leaves the description empty
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public LLVOMediaDesc getMediaDesc() {
        return mediaDesc;
    }
}
