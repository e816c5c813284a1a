/*
 * Stand-in for the LLVO media engine's player (com.renvino.media, a native media engine no registry
 * serves): the listener types of a composition's playback.
 */
package com.renvino.media.edit;

public class LLVOMediaPlayer {
    public interface IOnPreparedListener {
        void onPrepared(LLVOMediaPlayer player);
    }

    public interface IOnProgressListener {
        void onProgress(LLVOMediaPlayer player, long progress);
    }

    public interface IOnCompletionListener {
        void onCompletion(LLVOMediaPlayer player);
    }

    public interface IOnLoopListener {
        void onLoop(LLVOMediaPlayer player);
    }

    public interface IOnErrorListener {
        void onError(LLVOMediaPlayer player, int what, int extra);
    }
}
