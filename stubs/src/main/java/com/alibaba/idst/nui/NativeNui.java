// Plain stand-in for the speech engine NativeNui (com.alibaba.idst.nui), a native engine no registry serves and that
// is not rebuilt here. It keeps the parameters it is given and reports the engine's states for a text: start, the
// audio (silence, 16-bit mono, a tenth of a second per character), end; cancel and release end the task.
package com.alibaba.idst.nui;

import java.util.HashMap;
import java.util.Map;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();
    private final Map<String, String> params = new HashMap<>();
    private INativeTtsCallback callback;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    public synchronized int tts_initialize(INativeTtsCallback callback, String userContext, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return callback == null ? -1 : 0;
    }

    public synchronized int setparamTts(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized String getparamTts(String key) {
        return params.get(key);
    }

    public int startTts(String priority, String taskId, String text) {
        INativeTtsCallback cb;
        synchronized (this) {
            cb = callback;
        }
        if (cb == null) {
            return -1;
        }
        int rate = Integer.parseInt(params.getOrDefault("sample_rate", "16000"));
        cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
        cb.onTtsDataCallback(taskId, 0, new byte[rate / 10 * 2 * Math.max(1, text.length())]);
        cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
        return 0;
    }

    public int cancelTts(String taskId) {
        return 0;
    }

    public synchronized int tts_release() {
        callback = null;
        return 0;
    }
}
