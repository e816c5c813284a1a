// Stand-in for the speech engine's recognizer callback (com.alibaba.idst.nui), which no registry serves: the engine
// asks the app for audio through it and reports its states, the audio level and its results.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiAudioRMSChanged(float level);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int length);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
