/*
 * Shows a round avatar above a Lottie subscribe button and reports taps on either to a
 * MyOnClickListener. Subscription state lives in mIsSubscribe. updateWeMediaInfo sets it from
 * outside, and a tap on the button sets it to true after a network check; the button's visibility
 * follows it. A tap plays the subscribe animation, and its end listener hides and rewinds the
 * button, so the button disappears only once the animation finishes. updateWeMediaInfo and
 * onDetachedFromWindow keep that rule when state arrives mid-animation or the view leaves its
 * window.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ViewIds;
import unnamed.LayoutRes3;
import unnamed.StringResources2;
import unnamed.NetworkStatus;
import unnamed.ResHelper;

public class ImmersiveWeMediaView extends LinearLayout {
    private static final String TAG = ImmersiveWeMediaView.class.getSimpleName();
    private static final String SUBSCRIBE_ANIMATION_JSON = "immersive_wemedia_subscribe_data.json";

    /**
     * Last URL handed to Glide, so updateWeMediaInfo can skip reloading an unchanged avatar.
     */
    private String mAvatarUrl;
    private boolean mIsSubscribe;

    @Nullable
    private ImageView mIvAvatar;
    @Nullable
    private ThemeLottieView mLottieView;
    @Nullable
    private MyOnClickListener mClickListener;

    public ImmersiveWeMediaView(Context context) {
        this(context, null);
    }

    public ImmersiveWeMediaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersiveWeMediaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Attaching to this layout puts the inflated children inside it, so the findViewById calls
        // below search them; either lookup may return null, hence the guards.
        LayoutInflater.from(context).inflate(LayoutRes3.layout_immersive_wemedia_view, this, true);
        mIvAvatar = (ImageView) findViewById(ViewIds.iv_avatar);
        if (mIvAvatar != null) {
            mIvAvatar.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onAvatarClick();
                }
            });
        }
        mLottieView = (ThemeLottieView) findViewById(ViewIds.lav_subscribe);
        if (mLottieView != null) {
            mLottieView.setAnimation(SUBSCRIBE_ANIMATION_JSON);
            mLottieView.setOnClickListener(v -> {
                // Once subscribed, taps do nothing, so onSubscribeClick fires at most once per
                // unsubscribed state.
                if (mIsSubscribe) {
                    return;
                }
                if (!NetworkStatus.isNetworkConnected()) {
                    ToastManager.getInstance().showText(ResHelper.getString(StringResources2.follow_toast_fail), 0);
                    return;
                }
                // Set before the listener runs, so a second tap during the animation is ignored.
                mIsSubscribe = true;
                if (mClickListener != null) {
                    mClickListener.onSubscribeClick();
                }
                if (!mLottieView.isAnimating()) {
                    mLottieView.playAnimation();
                }
            });
            mLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hide the button and rewind it to frame 0, so it is ready if
                    // updateWeMediaInfo later shows it again for an unsubscribed state.
                    mLottieView.setVisibility(View.INVISIBLE);
                    mLottieView.setProgress(0);
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLottieView != null) {
            mLottieView.stopAnimation();
            mLottieView.setProgress(0);
            // An animation cut short here is rewound to its start, so a subscribed button is
            // hidden explicitly rather than left showing its first frame.
            if (mIsSubscribe) {
                mLottieView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setMyOnClickListener(@Nullable MyOnClickListener listener) {
        mClickListener = listener;
    }

    public void updateWeMediaInfo(String avatarUrl, boolean isSubscribe) {
        mIsSubscribe = isSubscribe;

        // TextUtils.equals treats two nulls as equal, so a null URL following a null URL loads
        // nothing; a changed URL is loaded with CircleCrop to give a round avatar.
        if (mIvAvatar != null && !TextUtils.equals(avatarUrl, mAvatarUrl)) {
            Glide.with(mIvAvatar).load(avatarUrl).transform(new CircleCrop()).into(mIvAvatar);
            mAvatarUrl = avatarUrl;
        }
        if (mLottieView != null) {
            ImmersiveLogger.d(TAG, "updateWeMediaInfo: isSubscribe=" + isSubscribe + " isAnimating=" + mLottieView.isAnimating());
            // When unsubscribed, cancel any running animation, rewind only if not already at the
            // start, and show the button. When subscribed, hide the button unless an animation is
            // running; in that case the end listener hides it once the animation completes.
            if (!isSubscribe) {
                mLottieView.stopAnimation();
                if (mLottieView.getProgress() > 0.000001f) {
                    mLottieView.setProgress(0);
                }
                mLottieView.setVisibility(View.VISIBLE);
            } else if (!mLottieView.isAnimating()) {
                mLottieView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface MyOnClickListener {
        void onAvatarClick();

        void onSubscribeClick();
    }
}
