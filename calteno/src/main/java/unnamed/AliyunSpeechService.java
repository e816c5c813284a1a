/*
 * Drives speech recognition through the com.alibaba.idst.nui client in the inherited nui field,
 * feeding it microphone audio from an AudioRecord built in the constructor. configure stores the
 * request callback, then on ThreadManager queue 3 copies the client's asset data and calls
 * initClient. setMaxDuration starts a dialog there and schedules stopRunnable after the given
 * delay, onStop runs that stop at once, and release4 queues releaseRunnable to free the recorder
 * and the client. The native client pulls audio through NuiCallback.onNuiNeedAudioData and reports
 * events, which are re-posted to queue 1 and turned into callback results, failures and volume
 * levels.
 */
package unnamed;

import android.media.AudioRecord;

import androidx.annotation.Nullable;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.speech.base.api.request.RequestParam;

public class AliyunSpeechService extends NuiSession {
    /**
     * When AndroidInstantRuntime.support accepts this field and a method's string id, that method
     * hands its receiver and arguments to ipc$dispatch and skips its own body; methods with a
     * result return the dispatched value.
     */
    private static transient IpChange $ipChange;
    @Nullable
    public AudioRecord audioRecorder2;

    public AliyunSpeechService(RequestParam requestParam) {
        super(requestParam);
        // The last argument is the buffer size in bytes, four times the request's wave frame size,
        // so a frame size of 640 gives a 2560-byte buffer. Recording starts only when the client
        // reports STATE_OPEN.
        audioRecorder2 = new AudioRecord(0, requestParam.getSampleRate(), 16, 2, 4 * requestParam.getWaveFrameSize());
    }

    /**
     * Runs on queue 3, posted by configure. A failure to copy the asset data is reported and
     * logged but does not stop initialization, so initClient is reached in both cases.
     */
    private void copyAssetsAndInit(RequestParam requestParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7227")) {
            change.ipc$dispatch("7227", new Object[]{this, requestParam});
            return;
        }
        try {
            CommonUtils.copyAssetsData(AppContextHolder3.getContext());
        } catch (Throwable th) {
            AssertUtil.reportFatal(th);
            SpeechLogger.logRemote("copy nui assets data exception: " + th.getMessage());
        }
        initClient(requestParam);
    }

    /**
     * Runs on queue 3. Starts a TYPE_P2T dialog with an empty second argument, arms the timed
     * stop, and reports the start to telemetry.
     */
    private void startDialog(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7232")) {
            change.ipc$dispatch("7232", new Object[]{this, i});
            return;
        }
        // When isActive() reports true, the client is initialized again. If it still reports true,
        // the callback gets failure code 240011, the same code initClient uses when initialize
        // throws, and no dialog is started.
        if (isActive()) {
            initClient(requestParam);
        }
        if (isActive()) {
            callback.onTaskFailed("初始化失败", 240011);
            return;
        }
        // The startDialog return code is only logged, so the stop timer and telemetry below run
        // whatever it returned.
        SpeechLogger.logDebug("startDialog " + nui.startDialog(Constants.VadMode.TYPE_P2T, "") + "delay: " + i);
        // stopRunnable is one shared instance, so cancelling it first drops a stop still pending
        // from an earlier dialog. Calling setMaxDuration twice therefore keeps only the second
        // timer, counted from the second start.
        removeFromSpeechThread(stopRunnable);
        postOnSpeechThreadDelayed(stopRunnable, i);
        SpeechTelemetry.reportDialogStart();
    }

    /**
     * These three helpers send work to ThreadManager queue 3, where configure, setMaxDuration,
     * onStop and release4 all post their work.
     */
    public static void postOnSpeechThread(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7239")) {
            change.ipc$dispatch("7239", new Object[]{runnable});
        } else {
            ThreadManager.postTo(3, runnable);
        }
    }

    public static void postOnSpeechThreadDelayed(Runnable runnable, long j) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7243")) {
            change.ipc$dispatch("7243", new Object[]{runnable, j});
        } else {
            ThreadManager.postToDelayed(3, runnable, j);
        }
    }

    /**
     * Cancels by runnable identity; because stopRunnable is a single field, the instance posted
     * earlier is the one removed here.
     */
    public static void removeFromSpeechThread(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7299")) {
            change.ipc$dispatch("7299", new Object[]{runnable});
        } else {
            ThreadManager.cancelTask(runnable);
        }
    }

    @Override
    public void configure(RequestParam requestParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7143")) {
            change.ipc$dispatch("7143", new Object[]{this, requestParam});
            return;
        }
        // The callback is stored before init is queued because NuiCallback and startDialog report
        // through it. configure must therefore run before setMaxDuration or any client event.
        this.callback = requestParam.getCallback();
        postOnSpeechThread(() -> copyAssetsAndInit(requestParam));
    }

    @Override
    public void release4() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7292")) {
            change.ipc$dispatch("7292", new Object[]{this});
        } else if (!isActive()) {
            SpeechLogger.logDebug("speech service release");
            postOnSpeechThread(releaseRunnable);
        }
    }

    @Override
    public void setMaxDuration(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7381")) {
            change.ipc$dispatch("7381", new Object[]{this, i});
        } else {
            postOnSpeechThread(() -> startDialog(i));
        }
    }

    @Override
    public void onStop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7464")) {
            change.ipc$dispatch("7464", new Object[]{this});
        } else if (!isActive()) {
            SpeechLogger.logDebug("speech service stop");
            removeFromSpeechThread(stopRunnable);
            postOnSpeechThread(stopRunnable);
        }
    }

    /**
     * Initializes the client with a fresh NuiCallback and the request's init parameters, then
     * applies its normal parameters whatever initialize returned. A zero result sets stopped to
     * true; any other result, including 240011 when initialize throws, sets it to false. The code
     * is always sent to telemetry as a string.
     */
    public final void initClient(RequestParam requestParam) {
        int i;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7217")) {
            change.ipc$dispatch("7217", new Object[]{this, requestParam});
            return;
        }
        // nui is null once releaseRunnable has run, so initializing after a release stops at this
        // check.
        if (nui == null) {
            AssertUtil.failWith("speech client is null");
            return;
        }
        boolean e = AppContextHolder3.isDebug();
        try {
            // When AppContextHolder3.isDebug() is true, the client logs verbosely and gets true as
            // its last argument; otherwise it logs errors only.
            i = nui.initialize(new NuiCallback(), requestParam.buildInitParamString(), e ? Constants.LogLevel.LOG_LEVEL_VERBOSE : Constants.LogLevel.LOG_LEVEL_ERROR, e);
        } catch (Throwable th) {
            AssertUtil.reportFatal(th);
            i = 240011;
        }
        nui.setParams(requestParam.buildNormalParamString());
        if (i != 0) {
            SpeechLogger.logRemote("speech client init：" + i);
            stopped.set(false);
        } else {
            SpeechLogger.logDebug("speech client init success");
            stopped.set(true);
        }
        SpeechTelemetry.reportInitResult(String.valueOf(i));
    }

    /**
     * Receives callbacks from the native client. Event callbacks are re-posted to queue 1 and
     * routed by handleEvent to results or failures; audio callbacks drive the outer recorder
     * directly inside the call.
     */
    public class NuiCallback implements INativeNuiCallback {
        private static transient IpChange $ipChange;

        private void dispatchEvent(Constants.NuiEvent nuiEvent, AsrResult asrResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6317")) {
                change.ipc$dispatch("6317", new Object[]{this, nuiEvent, asrResult});
            } else {
                handleEvent(nuiEvent, asrResult);
            }
        }

        /**
         * With no result, the code is 240999 and the message is looked up in an empty string.
         * Otherwise the code is resultCode and the message is the status_text value that
         * AsrResultParser.getJsonValue finds in the asrResult text.
         */
        public final void onAsrError(@Nullable AsrResult asrResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6353")) {
                change.ipc$dispatch("6353", new Object[]{this, asrResult});
                return;
            }
            int i = asrResult == null ? 240999 : asrResult.resultCode;
            SpeechTelemetry.reportError(String.valueOf(i));
            callback.onTaskFailed(AsrResultParser.getJsonValue(asrResult == null ? "" : asrResult.asrResult, "status_text"), i);
        }

        /**
         * Always reports completion, with an empty string when no text is parsed and 0 as the
         * second argument.
         */
        public final void onAsrFinalResult(@Nullable AsrResult asrResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6342")) {
                change.ipc$dispatch("6342", new Object[]{this, asrResult});
                return;
            }
            SpeechTelemetry.reportCompleted();
            String b = AsrResultParser.getResultText(asrResult);
            callback.onSpeechCompleted(b == null ? "" : b, 0);
        }

        /**
         * Partial results with no parsed text are dropped, unlike final results, which still
         * report an empty string.
         */
        public final void onAsrPartialResult(@Nullable AsrResult asrResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6398")) {
                change.ipc$dispatch("6398", new Object[]{this, asrResult});
                return;
            }
            String b = AsrResultParser.getResultText(asrResult);
            if (b == null) {
                return;
            }
            callback.onSpeechResultChanged(b, 0);
        }

        /**
         * Partial and final ASR events go to their handlers. ASR errors and dialog errors are both
         * logged raw and treated as a task failure, and all other events are ignored.
         */
        public final void handleEvent(Constants.NuiEvent nuiEvent, @Nullable AsrResult asrResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6495")) {
                change.ipc$dispatch("6495", new Object[]{this, nuiEvent, asrResult});
                return;
            }
            switch (nuiEvent) {
                case EVENT_ASR_PARTIAL_RESULT:
                    onAsrPartialResult(asrResult);
                    break;
                case EVENT_ASR_RESULT:
                    onAsrFinalResult(asrResult);
                    break;
                case EVENT_ASR_ERROR:
                case EVENT_DIALOG_ERROR:
                    SpeechLogger.logRemote("EVENT_ASR_ERROR :" + (asrResult == null ? "" : asrResult.asrResult));
                    onAsrError(asrResult);
                    break;
                default:
                    break;
            }
        }

        @Override // com.alibaba.idst.nui.INativeNuiCallback
        public void onNuiAudioRMSChanged(float f) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6583")) {
                change.ipc$dispatch("6583", new Object[]{this, f});
            } else {
                callback.onVoiceVolume(f);
            }
        }

        @Override // com.alibaba.idst.nui.INativeNuiCallback
        public void onNuiAudioStateChanged(Constants.AudioState audioState) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6682")) {
                change.ipc$dispatch("6682", new Object[]{this, audioState});
                return;
            }
            SpeechLogger.logDebug("onNuiAudioStateChanged: audio_state=" + audioState.name());
            try {
                switch (audioState) {
                    case STATE_OPEN:
                        SpeechLogger.logDebug("audio recorder start");
                        if (getAudioRecorder(AliyunSpeechService.this) != null) {
                            getAudioRecorder(AliyunSpeechService.this).startRecording();
                        }
                        break;
                    case STATE_CLOSE:
                        SpeechLogger.logDebug("audio recorder close");
                        if (getAudioRecorder(AliyunSpeechService.this) != null) {
                            getAudioRecorder(AliyunSpeechService.this).stop();
                        }
                        break;
                    case STATE_PAUSE:
                        SpeechLogger.logDebug("audio recorder pause");
                        if (getAudioRecorder(AliyunSpeechService.this) != null) {
                            getAudioRecorder(AliyunSpeechService.this).stop();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable th) {
                AssertUtil.reportFatal(th);
                SpeechLogger.logRemote("onNuiAudioStateChanged throwable: " + th.toString());
            }
        }

        @Override // com.alibaba.idst.nui.INativeNuiCallback
        public void onNuiEventCallback(Constants.NuiEvent nuiEvent, int i, int i2, KwsResult kwsResult, AsrResult asrResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6728")) {
                change.ipc$dispatch("6728", new Object[]{this, nuiEvent, i, i2, kwsResult, asrResult});
                return;
            }
            SpeechLogger.logDebug("onNuiEventCallback\nevent: " + nuiEvent.name() + "\nresult_code: " + i + "\narg2: " + i2 + "\nkwsResult: " + (kwsResult == null ? "" : kwsResult.kws) + "\nasrResult: " + (asrResult != null ? asrResult.asrResult : ""));
            ThreadManager.postTo(1, () -> dispatchEvent(nuiEvent, asrResult));
        }

        @Override // com.alibaba.idst.nui.INativeNuiCallback
        public int onNuiNeedAudioData(byte[] bArr, int i) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6828")) {
                return (Integer) change.ipc$dispatch("6828", new Object[]{this, bArr, i});
            }
            AudioRecord audioRecord = getAudioRecorder(AliyunSpeechService.this);
            if (audioRecord != null && audioRecord.getState() == 1) {
                try {
                    return audioRecord.read(bArr, 0, i);
                } catch (Throwable th) {
                    AssertUtil.reportFatal(th);
                    SpeechLogger.logRemote(th.getMessage());
                    return -1;
                }
            }
            SpeechLogger.logRemote("audio recorder not init");
            return -1;
        }

        @Override // com.alibaba.idst.nui.INativeNuiCallback
        public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6935")) {
                change.ipc$dispatch("6935", new Object[]{this, nuiVprEvent});
                return;
            }
            SpeechLogger.logDebug("onNuiVprEventCallback " + (nuiVprEvent != null ? nuiVprEvent.name() : ""));
        }
    }

    /**
     * Static accessors for audioRecorder2 used by NuiCallback and the two runnables;
     * setAudioRecorder returns the value it stored.
     */
    public static AudioRecord getAudioRecorder(AliyunSpeechService aliyunSpeechService) {
        return aliyunSpeechService.audioRecorder2;
    }

    public static AudioRecord setAudioRecorder(AliyunSpeechService aliyunSpeechService, AudioRecord audioRecord) {
        aliyunSpeechService.audioRecorder2 = audioRecord;
        return audioRecord;
    }

    // 停止识别与录音
    public final Runnable stopRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "5988")) {
                change.ipc$dispatch("5988", new Object[]{this});
                return;
            }

            // The dialog is stopped before the recorder. Both steps share one try, so a Throwable
            // from stopDialog skips stopping the recorder and is reported and logged.
            try {
                // 停止语音识别
                if (AliyunSpeechService.this.nui != null) {
                    AliyunSpeechService.this.nui.stopDialog();
                    SpeechLogger.logDebug("speech client stop");
                }

                // 停止音频录制
                if (AliyunSpeechService.getAudioRecorder(AliyunSpeechService.this) != null) {
                    AliyunSpeechService.getAudioRecorder(AliyunSpeechService.this).stop();
                    SpeechLogger.logDebug("audio recorder stop");
                }
            } catch (Throwable throwable) {
                AssertUtil.reportFatal(throwable);
                SpeechLogger.logRemote("stopRunnable throwable: " + throwable.toString());
            }
        }
    };

    /**
     * Frees the recorder before the client and nulls each field after its release, then sets
     * stopped to false. A Throwable skips the remaining steps and is reported and logged.
     */
    public final Runnable releaseRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6128")) {
                change.ipc$dispatch("6128", new Object[]{this});
                return;
            }
            try {
                if (AliyunSpeechService.getAudioRecorder(AliyunSpeechService.this) != null) {
                    AliyunSpeechService.getAudioRecorder(AliyunSpeechService.this).release();
                    AliyunSpeechService.setAudioRecorder(AliyunSpeechService.this, null);
                    SpeechLogger.logDebug("audio recorder release");
                }
                if (AliyunSpeechService.this.nui != null) {
                    AliyunSpeechService.this.nui.release();
                    AliyunSpeechService.this.nui = null;
                    SpeechLogger.logDebug("speech client release");
                }
                AliyunSpeechService.this.stopped.set(false);
            } catch (Throwable th) {
                AssertUtil.reportFatal(th);
                SpeechLogger.logRemote("releaseRunnable throwable: " + th.toString());
            }
        }
    };
}
