/*
 * Shows a bottom-anchored, non-cancelable dialog with a speech button, whose clicks are reported
 * to tracking and then passed to an optional listener. As a keyboard height observer, it bounces
 * the speech layout and plays the icon's Lottie animation when the reported height exceeds 250.
 * Otherwise it cancels the bounce and eases the layout back to zero translation. The hidden flag
 * and the lazily built translateAnimator are shared between the two directions, so repeated height
 * reports neither stack animations nor restart one that is already running.
 */
package com.calteno.open.searchimpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.calteno.open.framework.ui.keyboard.KeyboardHeightProvider;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.search.convert.ConvertInterface;

import unnamed.ColorResourceIds2;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.SearchLayoutIds;
import unnamed.SearchParamsRequest;
import unnamed.SearchReporter;
import unnamed.StyleIds;
import unnamed.TrackingParams;
import unnamed.ViewIds21;

public class SpeechVoiceDialog extends Dialog implements KeyboardHeightProvider.KeyboardHeightObserver {

    /**
     * True only while the return-to-zero animation runs, and onAnimationEnd resets it.
     */
    public boolean hidden;

    @Nullable
    public ConvertInterface.ISearchOptions searchOptions;
    public LottieAnimationView speechIcon;
    @Nullable
    public OnSpeechBtnClickListener speechBtnClickListener;
    /**
     * Built on the first upward call and dropped when a running bounce is cancelled, so the next
     * upward call builds a new one.
     */
    @Nullable
    public ObjectAnimator translateAnimator;
    public View speechLayout;

    public SpeechVoiceDialog(@NonNull Context context, @Nullable ConvertInterface.ISearchOptions searchOptions,
                             @Nullable OnSpeechBtnClickListener speechBtnClickListener) {
        super(context, StyleIds.CustomDialogStyle);
        this.searchOptions = searchOptions;
        setContentView(SearchLayoutIds.search_layout_global_voice);
        // Back presses and outside touches do not close the dialog, so it must be dismissed by
        // code.
        setCancelable(false);
        this.speechBtnClickListener = speechBtnClickListener;
        initView();
    }

    public final void initView() {
        if (getWindow() == null) {
            return;
        }
        speechLayout = findViewById(ViewIds21.search_speechLayout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int flags = params.flags;
        // FLAG_NOT_FOCUSABLE keeps input focus with the window underneath. Together with
        // FLAG_ALT_FOCUSABLE_IM, the platform treats this window as one that interacts with the
        // input method.
        flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags = flags | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.gravity = Gravity.BOTTOM;
        getWindow().setBackgroundDrawableResource(ColorResourceIds2.common_default_translate);
        speechIcon = findViewById(ViewIds21.search_speechIcon);
        // The click is reported before the listener runs, so tracking happens even when no
        // listener was given.
        speechIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                reportClick();
                if (speechBtnClickListener != null) {
                    speechBtnClickListener.onSpeechBtnClick();
                }
            }
        });
    }

    public final void animateSpeechLayout(boolean up) {
        if (up) {
            // An upward call during the return animation cancels that animation and clears the
            // flag, so the bounce can take over.
            if (hidden) {
                speechLayout.clearAnimation();
                speechLayout.animate().cancel();
                hidden = false;
            }
            if (translateAnimator == null) {
                // The Y translation goes from 0, up by 8 dp, and back to 0 over 300 ms.
                translateAnimator = ObjectAnimator.ofFloat(speechLayout, View.TRANSLATION_Y,
                        0f, -ResHelper.dpToPx(8f), 0f).setDuration(300L);
            }
            // A bounce that is already running is left alone, so a burst of height reports above
            // the threshold does not restart it.
            if (!translateAnimator.isStarted()) {
                translateAnimator.start();
            }
        } else {
            if (translateAnimator != null && translateAnimator.isStarted()) {
                translateAnimator.cancel();
                translateAnimator = null;
            }
            if (!hidden) {
                hidden = true;
                // After a cancel the layout may be mid-bounce, so this eases it back to 0 over 300
                // ms. The flag blocks a second return animation until this one ends.
                speechLayout.animate()
                        .translationY(0f)
                        .setDuration(300L)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                hidden = false;
                            }
                        })
                        .start();
            }
        }
    }

    public final void reportClick() {
        TrackingParams tparam = new SearchParamsRequest();
        // Reported with module bottom and element speech_btn, together with the dialog's search
        // options, which may be null.
        tparam.setModule("bottom");
        tparam.setElement("speech_btn");
        SearchReporter.getInstance().reportClick(tparam, searchOptions);
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
        Logger4.debug("SpeechVoiceView", "onKeyboardHeightChanged, height=" + keyboardHeight);
        //顺便做阈值控制
        if (keyboardHeight > 250) {
            // Example: a report of 600 starts the bounce and plays the icon animation, while a
            // report of 0 or 250 takes the else branch and returns the layout to 0.
            animateSpeechLayout(true);
            speechIcon.playAnimation();
        } else {
            animateSpeechLayout(false);
        }
    }


    public interface OnSpeechBtnClickListener {

        void onSpeechBtnClick();

    }
}
