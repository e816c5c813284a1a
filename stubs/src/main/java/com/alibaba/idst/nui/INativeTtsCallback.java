// Stand-in for the speech engine's TTS callback (com.alibaba.idst.nui), which no registry serves: the engine reports
// its states and the synthesized audio through it.
package com.alibaba.idst.nui;

public interface INativeTtsCallback {
    enum TtsEvent { TTS_EVENT_START, TTS_EVENT_END, TTS_EVENT_PAUSE, TTS_EVENT_RESUME, TTS_EVENT_ERROR }

    void onTtsDataCallback(String taskId, int retCode, byte[] data);

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    void onTtsVolCallback(int vol);
}
