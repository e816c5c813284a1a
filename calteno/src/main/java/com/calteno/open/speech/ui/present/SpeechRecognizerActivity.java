/*
 * Runs a full-screen voice search: it gets a speech token, starts the recognizer and then either
 * returns the recognized text to the caller or opens the search page. onCreate injects the extras
 * and calls init only if RECORD_AUDIO is already granted. init builds the fragment, the
 * MainHandler and the SpeechViewModel; each token the view model delivers configures and starts
 * SpeechEntry. Engine events reach Callback, which posts messages to MainHandler on the thread
 * that built it. MainHandler then updates the fragment or calls startSearch. onPause stops the
 * engine and sets a flag, so a result that arrives later is shown as a failure and no navigation
 * happens.
 */
package com.calteno.open.speech.ui.present;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ta.utdid2.device.UTDevice;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.speech.base.SpeechEntry;
import com.calteno.open.speech.base.api.request.RequestCallback;
import com.calteno.open.speech.base.api.request.RequestParam;
import com.calteno.open.speech.ui.bean.SpeechConfig;
import com.calteno.open.speech.ui.token.SpeechViewModel;
import com.calteno.open.speech.ui.view.recognizer.ISpeechRecognizer;
import com.calteno.open.speech.ui.view.recognizer.SpeechRecognizerFragment;
import com.calteno.open.speech.ui.view.recyclerview.adapter.RecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.NetworkState;
import unnamed.NetworkStatus;
import unnamed.SpeechConfigParser;
import unnamed.SpeechInputTracker;
import unnamed.SpeechTextUtils;
import unnamed.SpeechTokenCache;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.ThreadManager;
import unnamed.TokenInfo2;
import unnamed.ViewIds11;

@ParallaxBack
@FloatingHide
@Page(priority = -100)
@FloatingRemove({2, 5})
@Route(path = "/speech/search_voice_page")
public class SpeechRecognizerActivity extends BaseActivity implements ISpeechRecognizer {

    private static final String TAG = "SpeechRecognizerActivity";
    private static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    @Nullable
    @Autowired(name = "data")
    public SpeechConfig mSpeechConfig;
    @Autowired(name = "hint")
    public String hint;
    @Autowired(name = "jsonContent")
    public String jsonContent;
    @Autowired(name = "is_start_for_result")
    public boolean isStartForResult;
    @Autowired(name = "search_scope")
    public String mSearchScope = "0";

    // Set in onPause and cleared in onResume; startSearch checks it so that no search starts after
    // the page has lost the foreground.
    private boolean isPaused;
    // Read by initSpeech, startSearch and startSpeech, so parseAguaConfig must fill it before any
    // of them runs; init does this first.
    private NuiAguaConfig mNuiAguaConfig;
    private SpeechRecognizerFragment mFragment;
    // Created only in init, so it stays null when the permission check finishes the activity
    // early; onDestroy checks for that.
    private MainHandler mHandler;
    private SpeechViewModel mViewModel;
    // On loss of connectivity it stops recognition and shows fail code 10002, the same code
    // startSpeech and the token error path use for no network.
    private NetworkStateChangeReceiver.INetworkStateChangedListener mNetworkStateChangeReceiver = new NetworkStateChangeReceiver.INetworkStateChangedListener() {
        @Override
        public void onStateChanged(NetworkState status) {
            if (!status.isConnected) {
                SpeechEntry.getEntry().stop();
                mFragment.showFailPage(10002);
            }
        }
    };

    // Focus changes are ignored; the listener exists so the same object can be passed both when
    // focus is requested and when it is abandoned.
    private AudioManager.OnAudioFocusChangeListener mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private void init() {
        parseAguaConfig();
        NetworkStateChangeReceiver.getInstance().addListener(mNetworkStateChangeReceiver);
        // Replaces whatever inject put in mSpeechConfig from the "data" extra, so from here on the
        // config comes only from the jsonContent string.
        mSpeechConfig = SpeechConfigParser.parseSpeechConfig(jsonContent);

        Logger4.d(TAG, "init-mSpeechConfig:" + (mSpeechConfig != null ? mSpeechConfig.toString() : ""));

        // A null config gives an adapter with null contents and a fragment with empty title and
        // subtitle.
        RecyclerAdapter adapter = new RecyclerAdapter(mSpeechConfig != null ? mSpeechConfig.mContents : null);
        mFragment = SpeechRecognizerFragment.createFragment(mSpeechConfig != null ? mSpeechConfig.mTitle : "",
                mSpeechConfig != null ? mSpeechConfig.mSubtitle : "", mSearchScope);

        mFragment.setListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds11.container, mFragment)
                .commit();

        mFragment.setAdapter(adapter);

        // Must exist before any token arrives, because initSpeech gives it to the Callback and the
        // error observer posts to it.
        mHandler = new MainHandler(mFragment, this);
        mViewModel = new ViewModelProvider(this).get(SpeechViewModel.class);
        // The result arrives through one of the two LiveData observers below.
        mViewModel.requestSpeechData(false);

        // Each token emission reconfigures and restarts the engine, including the emission that
        // follows the token refresh in startSpeech.
        mViewModel.getSpeechLiveData().observe(this, new Observer<TokenInfo2>() {
            @Override
            public void onChanged(TokenInfo2 tokenInfo) {
                mFragment.showPushPage();
                initSpeech(tokenInfo);
                startSpeech();
            }
        });

        mViewModel.getSpeechLiveDataThrow().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                Logger4.e(TAG, "init:onChanged:Throwable", throwable);
                Message message = Message.obtain();
                message.what = MainHandler.MSG_WHAT_SHOW_FAIL_PAGE;
                // Token failures are split by current connectivity: 10001 when connected, 10002
                // when offline.
                message.arg2 = NetworkStatus.isNetworkConnected() ? 10001 : 10002;
                mHandler.sendMessage(message);
            }
        });
    }

    private boolean hasRecordAudioPermission() {
        return RxPermissions.hasPermissions(this, PERMISSION_RECORD_AUDIO);
    }

    // Combines the token's app key and token with the remote config values. It enables
    // intermediate results, so Callback receives partial text through onSpeechResultChanged before
    // onSpeechCompleted.
    private void initSpeech(@NonNull TokenInfo2 info) {
        RequestParam.Builder builder = new RequestParam.Builder(info.mAppKey, info.mToken,
                RequestParam.RequestType.Recognizer);
        builder.enableInverseTextNormalization(true)
                .enableVoiceDetection(true)
                .setMaxStartSilence(mNuiAguaConfig.maxStartSilence)
                .setMaxEndSilence(mNuiAguaConfig.maxEndSilence)
                .setDeviceId(UTDevice.getUtdid(getApplication()))
                .setCallback(new Callback(mHandler, mSearchScope))
                .setUrl(mNuiAguaConfig.serverUrl)
                .setWaveFrameSize(mNuiAguaConfig.waveFrameSize)
                .setSampleRate(mNuiAguaConfig.sampleRate)
                .enableIntermediateResult(true);
        SpeechEntry.getEntry().init(builder.build());
    }

    private void parseAguaConfig() {
        // A missing "nui_config" entry falls back to a NuiAguaConfig built with its constructor
        // defaults.
        mNuiAguaConfig = AguaEntry.getInstance().getValue("nui_config", NuiAguaConfig.class);
        if (mNuiAguaConfig == null) {
            mNuiAguaConfig = new NuiAguaConfig();
        }
    }

    private void startSearch(String result) {
        Logger4.d(TAG, "startSearch:" + result);
        // Both an empty recognition result and a result that arrives while paused show the fail
        // page with code 10000.
        if (TextUtils.isEmpty(result) || isPaused) {
            Message message = Message.obtain();
            message.what = MainHandler.MSG_WHAT_SHOW_FAIL_PAGE;
            message.arg2 = 10000;
            mHandler.sendMessage(message);
            return;
        }
        // The text is cut to maxSearchTitleLength before it is used as the keywords.
        final String finalResult = SpeechTextUtils.truncateText(result, mNuiAguaConfig.maxSearchTitleLength);

        // The delay of searchDelayTime leaves the final text on screen before the activity closes.
        // The isPaused check happened before this delay and is not repeated inside the runnable.
        ThreadManager.postToDelayed(2, new Runnable() {
            @Override
            public void run() {
                // When the page was opened for a result, the keywords go back to the caller as
                // RESULT_OK data; otherwise the search page is opened with the same hint and scope
                // and with is_speech_input set.
                if (isStartForResult) {
                    Intent intent = new Intent();
                    intent.putExtra("keywords", finalResult);
                    setResult(RESULT_OK, intent);
                } else {
                    ARouter.getInstance().build("/search/search_page")
                            .withString("hint", hint)
                            .withString("page", "home")
                            .withString("keywords", finalResult)
                            .withBoolean("is_speech_input", true)
                            .withString("search_scope", mSearchScope)
                            .navigation();
                }
                // Both branches close this page, so the recognizer is never left under the search
                // page.
                finish();
                Logger4.d(TAG, "startSearch:SEARCH");
           }
        }, mNuiAguaConfig.searchDelayTime);
    }

    // Only starts when the cached token is valid and the network is up. An invalid token triggers
    // a new request, and the observer in init then calls this method again once the token arrives.
    private void startSpeech() {
        if (SpeechTokenCache.isTokenValid()) {
            if (NetworkStatus.isNetworkConnected()) {
                SpeechEntry.getEntry().start(mNuiAguaConfig.maxRecorderTime);
                mFragment.showPushPage();
            } else {
                mFragment.showFailPage(10002);
            }
        } else {
            mViewModel.requestSpeechData(false);
        }
     }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.recognizerpresent);
        // Inject must run before init, which reads jsonContent and mSearchScope.
        ARouter.getInstance().inject(this);
        requestAudioFocus(true);
        StatusBarUtils.setLightStatusBar(getWindow(), false);

        // The permission is not requested here; without it the page closes at once and init never
        // runs, leaving mHandler and mFragment null.
        if (!hasRecordAudioPermission()) {
            finish();
        } else {
            init();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending fragment updates and search messages so none is handled after the activity
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // Release runs even when init was skipped.
        SpeechEntry.getEntry().release();
        NetworkStateChangeReceiver.getInstance().removeListener(mNetworkStateChangeReceiver);
        requestAudioFocus(false);
        super.onDestroy();
    }

    @Override
    public void onExit() {
        Logger4.d(TAG, "onExit");
        SpeechEntry.getEntry().stop();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        SpeechEntry.getEntry().stop();
        // Any completion callback that follows the stop reaches startSearch with this flag set and
        // fails instead of navigating.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onItemSelect(String text) {
    }

    @Override
    public void onStartRecognizer() {
        Logger4.d(TAG, "onStartRecognizer");
        startSpeech();
        SpeechInputTracker.trackSpeechEntrance(mSearchScope);
    }

    @Override
    public void onStopRecognizer() {
        Logger4.d(TAG, "onStopRecognizer");
        SpeechEntry.getEntry().stop();
    }

    // true requests AUDIOFOCUS_GAIN on the music stream in onCreate; false abandons it in
    // onDestroy.
    public void requestAudioFocus(boolean isRequest) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am != null) {
            if (isRequest) {
                am.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            } else {
                am.abandonAudioFocus(mFocusChangeListener);
            }
        }
    }

    // Created in init on the thread running onCreate, so its messages are handled there.
    public static class MainHandler extends Handler {

        public static final int MSG_WHAT_UPDATE_RESULT_PAGE = 1;
        public static final int MSG_WHAT_SHOW_FAIL_PAGE = 2;
        public static final int MSG_WHAT_UPDATE_VOICE = 3;
        public static final int MSG_WHAT_START_SEARCH = 4;

        /**
         * Weak references let the activity and fragment be collected even while the handler or
         * messages sent to it are still reachable.
         */
        public final WeakReference<SpeechRecognizerFragment> mReference;
        public final WeakReference<SpeechRecognizerActivity> mActivity;

        public MainHandler(SpeechRecognizerFragment fragment, SpeechRecognizerActivity activity) {
            mReference = new WeakReference<>(fragment);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_UPDATE_RESULT_PAGE: {
                    // A null payload is logged and ignored. An empty string still updates the text
                    // but does not switch to the result page.
                    if (msg.obj == null) {
                        Logger4.w(TAG, "handleMessage[" + msg.what + "]:NULL");
                        return;
                    }
                    String result = (String)msg.obj;
                    if (mReference.get() != null) {
                        mReference.get().setResultText(result);
                        if (!StringUtils.isEmpty(result)) {
                            mReference.get().showResultPage();
                        }
                    }
                    break;
                }
                case MSG_WHAT_SHOW_FAIL_PAGE: {
                    // The payload can be null: the token-error path and startSearch send only a
                    // code in arg2, while onTaskFailed also sends the error message.
                    String status = (String)msg.obj;
                    if (mReference.get() != null) {
                        mReference.get().showFailPage(status, msg.arg2);
                    }
                    break;
                }
                case MSG_WHAT_START_SEARCH: {
                    if (msg.obj == null) {
                        Logger4.w(TAG, "handleMessage[" + msg.what + "]:NULL");
                        return;
                    }
                    // startSearch is private to the outer class but callable here because this
                    // handler is nested inside it.
                    SpeechRecognizerActivity activity = mActivity.get();
                    if (activity != null) {
                        activity.startSearch((String) msg.obj);
                    }
                    break;
                }
                case MSG_WHAT_UPDATE_VOICE: {
                    if (mReference.get() != null) {
                        mReference.get().setVolume(msg.arg2);
                    }
                    break;
                }
                default:
                    break;
            }  // switch
        }
    }

    // Holds the handler weakly, so engine events that come in after the handler is collected are
    // dropped.
    public static class Callback implements RequestCallback {

        private final String mEntrance;
        private final WeakReference<MainHandler> mWeakReference;

        public Callback(MainHandler handler, String entrance) {
            mWeakReference = new WeakReference<>(handler);
            mEntrance = entrance;
        }

        @Override
        public void onSpeechResultChanged(final String src, int code) {
            Logger4.i(TAG, "Callback:onSpeechResultChanged-src:" + src);
            MainHandler handler = mWeakReference.get();
            if (handler != null) {
                Message message = Message.obtain();
                message.what = MainHandler.MSG_WHAT_UPDATE_RESULT_PAGE;
                message.obj = src;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onSpeechCompleted(final String src, int code) {
            Logger4.i(TAG, "Callback:onSpeechCompleted-src:" + src);
            MainHandler handler = mWeakReference.get();
            if (handler != null) {
                Message message = Message.obtain();
                message.what = MainHandler.MSG_WHAT_UPDATE_RESULT_PAGE;
                message.obj = src;
                handler.sendMessage(message);

                // Both messages go to the same handler in this order, so the final text is shown
                // before startSearch runs.
                message = Message.obtain();
                message.what = MainHandler.MSG_WHAT_START_SEARCH;
                message.obj = src;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onTaskFailed(final String errMsg, final int code) {
            Logger4.i(TAG, "Callback:onTaskFailed[" + code + "]:" + errMsg);
            MainHandler handler = mWeakReference.get();
            if (handler != null) {
                Message message = Message.obtain();
                message.what = MainHandler.MSG_WHAT_SHOW_FAIL_PAGE;
                message.arg2 = code;
                message.obj = errMsg;
                handler.sendMessage(message);

                // The failure report is sent by ThreadManager rather than inline in the callback;
                // it includes the engine's error code as "reason" and the scope as "entrance".
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<String, String>(3);
                        params.put("reason", String.valueOf(code));
                        params.put("entrance", mEntrance);
                        SpeechInputTracker.trackRecogFailure(params);
                    }
                });
            }
        }

        @Override
        public void onVoiceVolume(final float volume) {
            MainHandler handler = mWeakReference.get();
            if (handler != null) {
                Message message = Message.obtain();
                message.what = MainHandler.MSG_WHAT_UPDATE_VOICE;
                // The cast drops the fraction, so a volume of 37.8 reaches setVolume as 37.
                message.arg2 = (int) volume;
                handler.sendMessage(message);
            }
        }
    }
}
