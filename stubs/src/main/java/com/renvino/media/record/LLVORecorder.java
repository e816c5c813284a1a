/*
 * Stand-in for the LLVO media engine's recorder (com.renvino.media, a native media engine no registry
 * serves): it encodes the frames and sound it is fed into a file. The engine's encoder is not rebuilt
 * and no frame is fed to it, so a recording that is started and stopped ends unwritten: the listener
 * hears that it did not complete.
 */
package com.renvino.media.record;

import com.renvino.media.codec.MediaRecorderListener;
import com.renvino.media.codec.configure.LLVOMediaConfig;
import com.renvino.media.codec.configure.LLVOMediaDesc;

public class LLVORecorder {
    private LLVOMediaDesc desc;
    private LLVOMediaConfig config;
    private String outputPath;
    private MediaRecorderListener listener;
    private boolean recording;

    public void init(LLVOMediaDesc desc, LLVOMediaConfig config, String outputPath) {
        this.desc = desc;
        this.config = config;
        this.outputPath = outputPath;
    }

    public void setListener(MediaRecorderListener listener) {
        this.listener = listener;
    }

    public void start() {
        recording = true;
    }

    public void stop() {
        if (recording && listener != null) {
            listener.onCompleted(false, outputPath, 0);
        }
        recording = false;
    }
}
