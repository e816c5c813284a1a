/*
 * Reports whether TTS engine initialization succeeded or failed.
 */
package com.open.torch.tts;

public interface ITTSStateCallBack {
    void onInitSuccess();

    void onInitFailed();
}
