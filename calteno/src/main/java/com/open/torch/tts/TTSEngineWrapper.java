/*
 * Drives the NativeNui text-to-speech engine and feeds its synthesized audio into a TTSPlayer.
 * initIfNeeded makes sure a valid voice token is cached, fetching one through VoiceTokenApi when
 * it is missing or expired. It then copies the model assets and calls performInit, which runs
 * initTts and reports the outcome through ITTSStateCallBack. Once initialized, startReading hands
 * text to the engine. The native callback posts each audio chunk and each engine event through
 * ThreadManager: chunks are enqueued on the player, and START, END, PAUSE, RESUME and ERROR events
 * drive the player and the playing flag.
 */
package com.open.torch.tts;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.TokenInfo2;
import unnamed.TrackerLogger2;
import unnamed.VoiceTokenApi;
import unnamed.VoiceTokenCache;

public class TTSEngineWrapper {

    /**
     * Result of requestToken: onSuccess receives the parsed token after it has been stored in
     * tokenStore, and onFail receives the error from the token request.
     */
    public interface IRequestTokenCallback {
        void onSuccess(TokenInfo2 tokenResult);

        void onFail(Throwable t);
    }

    /**
     * Read by initTts as the engine's font_name, so setFontName must be called before
     * initialization for it to take effect; a later change does not reach an engine that is
     * already initialized.
     */
    public String fontName;
    @NonNull
    public Context context;
    @NonNull
    public VoiceTokenCache tokenStore;
    /**
     * The in-flight token request; while it is not disposed, further requestToken calls return
     * immediately, so at most one fetch runs at a time.
     */
    @Nullable
    public Disposable tokenRequest;
    @NonNull
    public TTSPlayer player;
    /**
     * Set on the engine's START event and cleared on END or ERROR; cancel and release do not
     * change it.
     */
    public boolean playing;
    /**
     * Passed to TTSPlayer.onSynthesisCompleted on the END event as its terminate flag;
     * startReading resets it to false and finishReading sets it to true.
     */
    public boolean readingFinished;
    /**
     * Set only from the return code in performInit and cleared by release; startReading does
     * nothing while it is false, and initIfNeeded may skip initialization while it is true.
     */
    public boolean initialized = false;

    public TTSEngineWrapper(@NonNull Context context, @NonNull TTSPlayer player) {
        // Only the application context is stored, and CommonUtils uses it for the model path and
        // the asset copy.
        this.context = context.getApplicationContext();
        this.player = player;
        tokenStore = new VoiceTokenCache();
    }

    /**
     * cancel tts which is playing
     */
    public void cancel() {
        Logger4.info("TTSEngineWrapper", "cancel tts");
        // Native synthesis is cancelled before the player is stopped, and stopping clears the
        // queued audio and ends the play thread.
        NativeNui.GetInstance().cancelTts("");
        player.stop();
    }

    /**
     * release tts
     */
    public void release() {
        log("tts release");
        player.stop();
        NativeNui.GetInstance().tts_release();
        // Clearing the flag makes the next initIfNeeded run the full initialization again.
        initialized = false;
    }


    public final int initTts(String workpath, @Nullable TokenInfo2 tokenInfo) {
        Constants.LogLevel logLevel = Constants.LogLevel.LOG_LEVEL_NONE;
        logLevel = Constants.LogLevel.LOG_LEVEL_WARNING;
        INativeTtsCallback cb = new INativeTtsCallback() {
            @Override
            public void onTtsDataCallback(String taskId, int retCode, byte[] data) {
                // write audio data
                ThreadManager.postTo(2, () -> writeAudio(data));
            }

            private void writeAudio(byte[] data) {
                if (data.length > 0) {
                    Logger4.info("TTSEngineWrapper", "write:" + data.length);
                    player.enqueue(data);
                }
            }

            @Override
            public void onTtsEventCallback(TtsEvent ttsEvent, String taskId, int retCode) {
                Logger4.info("TTSEngineWrapper", "tts event:" + ttsEvent + " task id " + taskId + " ret " + retCode);
                ThreadManager.postTo(2, () -> handleEvent(ttsEvent, retCode, taskId));
            }

            // START starts the player and marks playing. END tells the player synthesis is done
            // and passes readingFinished, so the play thread can be terminated only after
            // finishReading. PAUSE and RESUME mirror the engine state onto the player. ERROR
            // reports to the player's callback and may refresh the token.
            private void handleEvent(TtsEvent ttsEvent, int retCode, String taskId) {
                if (ttsEvent == TtsEvent.TTS_EVENT_START) {
                    playing = true;
                    player.play();
                    Logger4.info("TTSEngineWrapper", "NativeNui tts event play");
                } else if (ttsEvent == TtsEvent.TTS_EVENT_END) {
                    Logger4.info("TTSEngineWrapper", "NativeNui tts event end");
                    player.onSynthesisCompleted(readingFinished);
                    playing = false;
                } else if (ttsEvent == TtsEvent.TTS_EVENT_PAUSE) {
                    player.pause();
                    Logger4.info("TTSEngineWrapper", "NativeNui tts event pause");
                } else if (ttsEvent == TtsEvent.TTS_EVENT_RESUME) {
                    player.play();
                    Logger4.info("TTSEngineWrapper", "NativeNui tts event resume");
                } else if(ttsEvent == TtsEvent.TTS_EVENT_ERROR){
                    // The error text is read from the engine after the event; a missing or empty
                    // message reaches reportError as an empty string.
                    String errorMsg = NativeNui.GetInstance().getparamTts("error_msg");
                    log("errorCode: " + retCode + " errorMsg:" + errorMsg + " taskId:" + taskId);
                    playing = false;
                    player.reportError(retCode,StringUtils5.isEmpty(errorMsg)?"":errorMsg);
                    refreshTokenOnError();
                }
            }

            @Override
            public void onTtsVolCallback(int vol) {
                Logger4.info("TTSEngineWrapper", "tts vol " + vol);
            }
        };
        // A nonzero return is only logged here and the parameters below are still applied;
        // performInit turns the return value into initialized.
        int ret = NativeNui.GetInstance().tts_initialize(cb, buildUserContext(workpath, tokenInfo), logLevel, false);
        if (ret != 0) {
            log("create failed");
        }
        // Matches TTSPlayer.sampleRate, the rate the AudioTrack is configured with, so the PCM
        // chunks fit the track's format.
        NativeNui.GetInstance().setparamTts("sample_rate", "16000");//16000
        NativeNui.GetInstance().setparamTts("font_name", fontName); //set font name.
        NativeNui.GetInstance().setparamTts("enable_subtitle", "1");
        //设置音量
        NativeNui.GetInstance().setparamTts("volume", "2.0");
        return ret;
    }

    /**
     * Marks that no more text follows. If the audio queue is already empty when this synthesis's
     * END event arrives, the player stops its play thread for good instead of leaving it parked.
     */
    public void finishReading() {
        Logger4.info("TTSEngineWrapper", "finishReading");
        readingFinished = true;
    }

    /**
     * Serializes the connection settings, the token's app key and token, and the workspace path
     * into the JSON string that tts_initialize receives.
     */
    public final String buildUserContext(String workPath, @NonNull TokenInfo2 token) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            String urlString = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";
            jsonObject.put("server_type", "inside");
            jsonObject.put("url", urlString);
            jsonObject.put("unit_key", "unit00");
            jsonObject.put("app_key", token.mAppKey);
            jsonObject.put("token", token.mToken);
            jsonObject.put("device_id", "tmp");
            jsonObject.put("client_ip", "tmp");
            jsonObject.put("extend", "{}");
            jsonObject.put("workspace", workPath);
            result = jsonObject.toString();
        } catch (JSONException el) {

        }
        // the user context holds the app key and token, so only its size is logged
        Logger4.info("TTSEngineWrapper", "UserContext length:" + result.length());
        return result;
    }


    public void initIfNeeded(final @NonNull ITTSStateCallBack callBack) {
            TokenInfo2 tokenInfo = tokenStore.getToken();
            // A missing token, or one the cache reports invalid, forces a fresh fetch below and,
            // if the engine is already running, a release first.
            boolean needUpdateCache = (tokenInfo == null || !tokenStore.isTokenValid());
            if (initialized) {
                // A remote dictionary switch that defaults to true; when it is false, an
                // initialized engine is reused without checking the token.
                boolean needCheckCacheIsExpired = AguaEntry.getInstance().getDictValue("tts_engine", "update_expired_token", true);
                if (needCheckCacheIsExpired) {
                    if (needUpdateCache) {
                        log("destroyTTS when cache is expired");
                        release();
                    } else {
                        callBack.onInitSuccess();
                        log("had initialized and cache is not expired");
                        return;
                    }
                } else {
                    callBack.onInitSuccess();
                    log("had initialized and do not need check cache is expired");
                    return;
                }
            }
            String modelPath = CommonUtils.getModelPath(context);
            Logger4.info("TTSEngineWrapper", "workpath = " + modelPath);
            //将模型文件从assets中拷贝出来
            boolean isSdCardReady = CommonUtils.copyAssetsData(context);
            if (isSdCardReady) {
                log("copy assets data done");
                if (needUpdateCache) {
                    log("cache is expired and request token");
                    // callBack fires only from this fetch's result; if another fetch is already
                    // running, or the response is blank or does not parse, requestToken invokes
                    // neither method for this call.
                    requestToken(new IRequestTokenCallback() {
                        @Override
                        public void onSuccess(TokenInfo2 tokenResult) {
                            log("update token when initIfNeed");
                            performInit(tokenResult, modelPath,callBack);
                        }

                        @Override
                        public void onFail(Throwable t) {
                            callBack.onInitFailed();
                        }
                    });
                } else {
                    log("cache is valid and performInit");
                    // The cached token is used directly, with no network request.
                    performInit(tokenInfo, modelPath,callBack);
                }
            } else {
                log("copy assets failed");
                callBack.onInitFailed();
            }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * pause tts
     */
    public void pause() {
        Logger4.info("TTSEngineWrapper", "pause tts");
        player.pause();
    }

    /**
     * Runs on the caller's thread: directly from initIfNeeded, or on the main thread when it
     * follows a token fetch.
     */
    public final void performInit(TokenInfo2 tokenInfo, String modelPath, @NonNull ITTSStateCallBack callBack) {
        log("performInit");
        int result = initTts(modelPath, tokenInfo);
        // Example: tts_initialize returning 0 sets initialized and reports success; any other
        // value, such as -1, leaves it false and reports failure.
        initialized = (result == 0);
        if (initialized) {
            callBack.onInitSuccess();
        } else {
            callBack.onInitFailed();
        }
    }

    /**
     * start to read text
     *
     * @param text text which want to read
     */
    public void startReading(@NonNull String text) {
        // Text given before a successful initialization is dropped silently.
        if (!initialized) {
            return;
        }
        if (isPlaying()) {
            // The current reading is cancelled first, which stops the player and discards its
            // queued audio before the new text starts.
            cancel();
        }
        // Reset so that the END event of this new synthesis does not end the play thread unless
        // finishReading is called again.
        readingFinished = false;
        Logger4.info("TTSEngineWrapper", "start read");
        NativeNui.GetInstance().startTts("1", "", text);
    }

    public final void requestToken(final @Nullable IRequestTokenCallback tokenCallback) {
        // A second call while a fetch is running returns without subscribing, and its
        // tokenCallback is never called.
        if (tokenRequest != null && !tokenRequest.isDisposed()) {
            return;
        }
        // The fetch runs on a new thread and its result is handled on the Android main thread, so
        // the cache update and the callbacks happen there.
        tokenRequest = VoiceTokenApi.getInstance().fetchVoiceToken(false)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            String speechJson = response.getData();
                            // A blank response, or JSON that does not parse to a TokenInfo2, leaves
                            // the cache unchanged and invokes no callback.
                            if (!StringUtils5.isBlank(speechJson)) {
                                log("request token response success");
                                // the response carries the token, so its content is not logged
                                Logger4.debug("TTSEngineWrapper", "speechJson received");
                                TokenInfo2 tokenInfo = JsonUtils.fromJson(speechJson, TokenInfo2.class);
                                if (tokenInfo != null) {
                                    // The cache is updated before the callback, so code run from
                                    // onSuccess sees the new token in tokenStore.
                                    tokenStore.setToken(tokenInfo);
                                    if (tokenCallback != null) {
                                        tokenCallback.onSuccess(tokenInfo);
                                    }
                                }
                            }
                        }
                        , throwable -> {
                            log("request token fail:" + Log.getStackTraceString(throwable));
                            if (tokenCallback != null) {
                                tokenCallback.onFail(throwable);
                            }
                        });
    }

    /**
     * resume tts
     */
    public void resume() {
        Logger4.info("TTSEngineWrapper", "resume tts");
        player.resume();
    }

    public void setFontName(@NonNull String name) {
        this.fontName = name;
    }

    /**
     * Sends the message through TrackerLogger2 under the audio and tts names, separately from the
     * Logger4 output.
     */
    public final void log(String msg) {
        TrackerLogger2.create("audio", "tts").message(msg).send();
    }

    /**
     * Runs after an engine error. A new token is fetched only when the cached one is invalid, and
     * it is then set as the running engine's token parameter rather than reinitializing the
     * engine; a failed fetch is ignored.
     */
    public final void refreshTokenOnError() {
        if (!tokenStore.isTokenValid()) {
            log("begin request token when error");
            requestToken(new IRequestTokenCallback() {
                @Override
                public void onSuccess(TokenInfo2 tokenInfo) {
                    // An empty token string is not pushed into the engine.
                    if (StringUtils5.isNotEmpty(tokenInfo.mToken)) {
                        log("update token when error");
                        NativeNui.GetInstance().setparamTts("token", tokenInfo.mToken);
                    }
                }

                @Override
                public void onFail(Throwable t) {

                }
            });
        }
    }

}
