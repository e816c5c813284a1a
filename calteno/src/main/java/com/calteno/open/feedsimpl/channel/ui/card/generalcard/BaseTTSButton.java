/*
 * Shows a voice-playback button for a card and keeps its icon in step with the audio service's
 * reported state for the card's tts item. setData stores the card data, scene and observer, and
 * decides visibility. When the button is shown, setData registers one lazily created state
 * listener under tts.itemId and asks the service to check that item's state. Each new state either
 * starts the looping Lottie animation or shows the paused drawable, and a click forwards scene,
 * observer and tts data to TtsPlayListManager. setLottieView has to come before any state change,
 * since both state setters use mLottieView without a null check.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.service.voice.interfaces.VoiceState;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.CardOverlayModel;
import unnamed.Logger4;
import unnamed.SafeClickListener;
import unnamed.StringUtils5;
import unnamed.TtsPlayListManager;

/**
 * TTS 按钮控件
 */
public class BaseTTSButton extends FrameLayout {

    /**
     * Card data from the last setData; null after clear or before any setData, and then clicks do
     * nothing.
     */
    @Nullable
    private CardOverlayModel mData;

    private IObserver mObserver;

    private IAudioPlayStateListener mVoiceInfoListener;

    public ThemeLottieView mLottieView;

    /**
     * Scene string sent with each click; keeps this default until setData replaces it.
     */
    @NonNull
    private String mBizScene = "107";

    private String mLottieFileName;

    /**
     * Zero means no tint was given, and both state setters then skip tinting.
     */
    private int mTintColorResId;

    /**
     * Zero means no paused drawable was given, and setStatePaused then leaves the current image in
     * place.
     */
    private int mPausedDrawableId;

    /**
     * 当前语音状态
     */
    private VoiceState mVoiceState = VoiceState.IDLE;

    /**
     * Last raw state seen by the listener; -1 means none yet, so the first report is never dropped
     * as a repeat.
     */
    private int mState = -1;

    public BaseTTSButton(@NonNull Context context) {
        this(context, null);
    }

    public BaseTTSButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTTSButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A click with no data, for example after clear, is ignored.
                if (mData != null) {
                    TtsPlayListManager.getInstance().sendEvent(mBizScene, mObserver, mData.tts);
                }
            }
        });
    }

    @NonNull
    private IAudioPlayStateListener getVoiceInfoListener() {
        // Created once and reused, so clear can unregister the very instance that setData
        // registered.
        if (mVoiceInfoListener == null) {
            mVoiceInfoListener = new IAudioPlayStateListener() {

                @Override
                public void onStateChanged(String id, int state) {
                    // Repeated reports of the same state are dropped before any view work.
                    if (mState == state) {
                        return;
                    }
                    mState = state;
                    // only state 1 and unlisted states count as playing
                    switch (state) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            voiceButtonStateChanged(false);
                            break;
                        default:
                            voiceButtonStateChanged(true);
                            break;
                    }
                }
            };
        }
        return mVoiceInfoListener;
    }

    private void registerVoiceListener(String id, @NonNull IAudioPlayStateListener listener) {
        // When the service is missing, nothing is registered and the icon only changes through
        // direct calls to the state setters.
        IAudioBizService audioBizService = ServiceManager.instance.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.registerStateListener(id, listener);
            // Called right after registering, so any state this check reports reaches the listener
            // just added.
            audioBizService.checkState(id);
        }
    }

    private void unregisterVoiceListener(String id, @NonNull IAudioPlayStateListener listener) {
        IAudioBizService audioBizService = ServiceManager.instance.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.unregisterStateListener(id, listener);
        }
    }

    private void voiceButtonStateChanged(boolean playing) {
        if (playing) {
            setStatePlaying();
        } else {
            setStatePaused();
        }
    }

    /**
     * Unregisters only when a listener exists and itemId is non-empty; mState and mVoiceState are
     * left as they were.
     */
    public void clear() {
        if (mData != null && mData.tts != null) {
            if (!StringUtils5.isEmpty(mData.tts.itemId)) {
                if (mVoiceInfoListener != null) {
                    unregisterVoiceListener(mData.tts.itemId, mVoiceInfoListener);
                }
            }
        }
        mData = null;
        setVisibility(GONE);
    }

    public VoiceState getVoiceState() {
        return mVoiceState;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the button while it plays resets both fields, so a later report of state 1 is not
        // dropped by the repeat check or by setStatePlaying's early return.
        if (mState == 1) {
            if (visibility != VISIBLE && mVoiceState == VoiceState.PLAYING) {
                mState = -1;
                mVoiceState = VoiceState.IDLE;
            }
        }
    }

    /**
     * Each call replaces data, scene and observer; visibility then follows the new data alone.
     */
    public void setData(@NonNull String bizScene, @Nullable CardOverlayModel data, @NonNull IObserver observer) {
        this.mData = data;
        this.mBizScene = bizScene;
        this.mObserver = observer;
        if (mData != null) {
            // Shown only when tts data exists and ttsSwitch is non-zero. Only then is a listener
            // registered for tts.itemId.
            boolean showVoiceButton = mData.tts != null && mData.ttsSwitch != 0;
            setVisibility(showVoiceButton ? VISIBLE : GONE);
            if (showVoiceButton) {
                Logger4.debug("Voice", "showVoiceButton:" + mData.styleType + "|" + mData.tts.itemTitle);
                registerVoiceListener(this.mData.tts.itemId, getVoiceInfoListener());
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setLottieView(@NonNull ThemeLottieView lottieView, @NonNull String lottieFileName, @ColorRes int tintColorResId) {
        mLottieView = lottieView;
        mLottieFileName = lottieFileName;
        mTintColorResId = tintColorResId;
    }

    public void setPausedDrawable(@DrawableRes int drawableResId) {
        mPausedDrawableId = drawableResId;
    }

    /**
     * 设置为暂停状态
     */
    public void setStatePaused() {
        // An early return keeps repeated pause calls from cancelling and re-applying the same
        // images.
        if (mVoiceState == VoiceState.PAUSED) {
            return;
        }
        mVoiceState = VoiceState.PAUSED;
        // The animation is cancelled before the static drawable goes in, so the two do not
        // compete.
        mLottieView.cancelAnimation();

        if (mPausedDrawableId != 0) {
            mLottieView.setImageResource(mPausedDrawableId);
        }

        if (mTintColorResId != 0) {
            mLottieView.setTintColorResId(mTintColorResId);
        }
    }

    /**
     * 设置为播放状态
     */
    public void setStatePlaying() {
        if (mVoiceState == VoiceState.PLAYING) {
            return;
        }
        mVoiceState = VoiceState.PLAYING;

        // Loads the animation file given to setLottieView; with no call to setLottieView,
        // mLottieView is null here.
        mLottieView.setAnimation(mLottieFileName);

        if (mTintColorResId != 0) {
            mLottieView.setTintColorResId(mTintColorResId);
        }

        // A repeat count of -1 keeps the animation running until setStatePaused cancels it.
        mLottieView.setRepeatCount(-1);
        mLottieView.setAutoPlay(true);
        mLottieView.startAnimation();
        // Resource id 0 drops the static paused image, so only the animation shows.
        mLottieView.setImageResource(0);
    }
}
