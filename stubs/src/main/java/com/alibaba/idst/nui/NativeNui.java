// Plain stand-in for the speech engine NativeNui (com.alibaba.idst.nui), a native engine no registry serves and that
// is not rebuilt here. It keeps the parameters it is given and reports the engine's states for a text: start, the
// audio (silence, 16-bit mono, a tenth of a second per character), end; cancel and release end the task.
// As a recognizer it reports a dialog's states: the audio opens, the app's audio is read frame by frame and its
// level (0-100) reported, and on stop the audio closes and the final result comes, with no words recognized.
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

    private INativeNuiCallback asrCallback;
    private volatile Thread dialog;

    public synchronized int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        asrCallback = callback;
        return callback == null ? -1 : 0;
    }

    public synchronized int setParams(String params) {
        return asrCallback == null ? -1 : 0;
    }

    public synchronized int startDialog(Constants.VadMode mode, String dialogParams) {
        final INativeNuiCallback cb = asrCallback;
        if (cb == null || dialog != null) {
            return -1;
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        dialog = new Thread(() -> {
            byte[] frame = new byte[640];
            while (dialog == Thread.currentThread()) {
                int read = cb.onNuiNeedAudioData(frame, frame.length);
                if (read < 0) {
                    cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, -1, 0, null,
                            new AsrResult(-1, "{\"status_text\":\"no audio\"}"));
                    return;
                }
                double sum = 0;
                for (int i = 0; i + 1 < read; i += 2) {
                    short sample = (short) ((frame[i] & 0xff) | (frame[i + 1] << 8));
                    sum += (double) sample * sample;
                }
                double rms = read < 2 ? 0 : Math.sqrt(sum / (read / 2));
                cb.onNuiAudioRMSChanged((float) (100 * rms / Short.MAX_VALUE));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        dialog.start();
        return 0;
    }

    public int stopDialog() {
        INativeNuiCallback cb;
        Thread running;
        synchronized (this) {
            cb = asrCallback;
            running = dialog;
            dialog = null;
        }
        if (cb == null || running == null) {
            return -1;
        }
        running.interrupt();
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, new AsrResult(0, "{\"result\":\"\"}"));
        return 0;
    }

    public synchronized int release() {
        Thread running = dialog;
        dialog = null;
        if (running != null) {
            running.interrupt();
        }
        asrCallback = null;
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
