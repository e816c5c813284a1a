/*
 * Shows one live effect banner with a name, an icon and a combo count, and drives its
 * show-and-exit cycle. A host calls setEffectMessage and then startEnterAnimation, which records
 * the start time and posts two delayed tasks timed by the message's min and max show durations.
 * The min task tells the listener the banner may be replaced, and the max task calls
 * startExitAnimation, which runs only once and reports start and end to the listener.
 * updateEffectMessage merges a newer message, restarts both timers and replays the combo pulse,
 * while getRemainingShowDuration and isReplaceable read the same start time and flags.
 */
package com.calteno.open.live.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import unnamed.AguaEffectConfig;
import unnamed.AnimResources2;
import unnamed.ColorResources6;
import unnamed.ComboCountSpan;
import unnamed.DrawableResources4;
import unnamed.LayoutRes9;
import unnamed.ResHelper;
import unnamed.TrackerLogger2;
import unnamed.ViewIds10;

/**
 * 自定义效果横幅视图
 */
public class CustomLiveEffectBannerView extends ConstraintLayout implements LiveEffectBannerView {
    /**
     * Shared by every instance; the first constructor loads it from assets and later instances
     * reuse it.
     */
    @Nullable
    private static Typeface sComboCountTypeface;
    /**
     * Fixed at construction; selects both the inflated layout and the placeholder tint color.
     */
    private final boolean mIsDarkStyle;
    @Nullable
    private Drawable mIconPlaceholder;
    @Nullable
    private ImageView mIvIcon;
    @Nullable
    private TextView mTvName;
    @Nullable
    private TextView mTvComboCount;
    @Nullable
    private LiveEffectMessage mEffectMessage;
    @Nullable
    private LiveEffectBannerView.AnimationListener mAnimationListener;
    /**
     * Uptime in millis of the last enter or combo update; 0 means the enter animation never
     * started, and both timing methods treat 0 as not started.
     */
    private long mStartEnterAnimationTime;
    /**
     * Set once exit begins and cleared by startEnterAnimation; it blocks a second exit and
     * suppresses the min-duration callback.
     */
    private boolean mExitAnimationStarted;
    /**
     * Set by the delayed task in startExitAnimation once the exit duration has passed, or forced
     * on detach.
     */
    private boolean mExitAnimationEnded;
    @NonNull
    private final Runnable mExitAnimationDelayRunnable = new Runnable() {
        @Override
        public void run() {
            startExitAnimation();
        }
    };
    @NonNull
    private final Runnable mAnimationMinDurationReachedDelayRunnable = new Runnable() {
        @Override
        public void run() {
            monitorLog("onAnimationMinDurationReached: " + getEffectMessage());
            if (mAnimationListener != null && !mExitAnimationStarted) {
                mAnimationListener.onAnimationMinDurationReached(CustomLiveEffectBannerView.this);
            }
        }
    };

    public CustomLiveEffectBannerView(@NonNull Context context, boolean isDarkStyle) {
        super(context);
        if (sComboCountTypeface == null) {
            sComboCountTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AlibabaSans-BoldItalic.ttf");
        }
        mIsDarkStyle = isDarkStyle;
        // mIsDarkStyle must be assigned before initView, because the layout choice and the
        // placeholder tint both branch on it.
        initView(context);
    }

    private void applyThemeStyle() {
        // mutate gives this drawable its own state, so tinting it does not recolor other users of
        // the same resource.
        mIconPlaceholder = ResHelper.getDrawable(DrawableResources4.icon_c_effect_place_holder).mutate();
        {
            // SRC_IN keeps the placeholder's shape from its alpha and fills it with the tint
            // color.
            mIconPlaceholder.setTintMode(PorterDuff.Mode.SRC_IN);
            if (mIsDarkStyle) {
                mIconPlaceholder.setTint(ResHelper.getColor(ColorResources6.common_white_10_color));
            } else {
                mIconPlaceholder.setTint(ResHelper.getColor(ColorResources6.common_fg_hard_color));
            }
        }
    }

    private void initView(@NonNull Context context) {
        if (mIsDarkStyle) {
            LayoutInflater.from(context).inflate(LayoutRes9.live_effect_banner_view_dark, this, true);
        } else {
            LayoutInflater.from(context).inflate(LayoutRes9.live_effect_banner_view_light, this, true);
        }
        // Any of these can be null if the inflated layout lacks the id, so every later use checks
        // for null.
        mTvName = findViewById(ViewIds10.tv_name);
        mIvIcon = findViewById(ViewIds10.iv_icon);
        mTvComboCount = findViewById(ViewIds10.tv_combo_count);
        if (mTvComboCount != null && sComboCountTypeface != null) {
            mTvComboCount.setTypeface(sComboCountTypeface);
        }
        // Built after inflation; setEffectMessage hands it to Glide as the icon placeholder.
        applyThemeStyle();
    }

    private void monitorLog(@NonNull String message) {
        // Gated by a global config flag, so when logging is off a call costs only the string the
        // caller built.
        if (AguaEffectConfig.INSTANCE.isEffectBannerLogEnabled()) {
            TrackerLogger2
                    .info("live", "effect_banner_view")
                    .message(message)
                    .log();
        }
    }

    //设置连击文本
    private void setComboCountText(@NonNull LiveEffectMessage effectMessage) {
        if (mTvComboCount != null) {
            // The text is "x" plus the count, e.g. count 5 gives "x5": index 0 ("x") gets 14dp and
            // ComboCountSpan(0, 2), and index 1 to the end ("5") gets 20dp; prefixSize is the
            // length of "x".
            int prefixSize = 1;
            SpannableString spannableString = new SpannableString("x" + effectMessage.getComboCount());
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, prefixSize, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ComboCountSpan(0, 2), 0, prefixSize, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), prefixSize, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvComboCount.setText(spannableString);
        }
    }

    //启动结束动画任务Runnable
    private void startAnimationDelayTaskRunnable() {
        // Removing both tasks first means each enter or update restarts the two timers from now
        // instead of stacking older ones.
        removeCallbacks(mExitAnimationDelayRunnable);
        removeCallbacks(mAnimationMinDurationReachedDelayRunnable);
        if (mEffectMessage != null) {
            // E.g. min 1000 and max 3000: after 1s the listener hears the banner may be replaced,
            // and after 3s the exit begins.
            postDelayed(mExitAnimationDelayRunnable, mEffectMessage.getMaxShowDuration());
            postDelayed(mAnimationMinDurationReachedDelayRunnable, mEffectMessage.getMinShowDuration());
        }
    }

    private void startComboCountAnimation(long startDelay) {
        if (mTvComboCount != null) {
            // Posted so that measuring happens after layout; before layout the width and height
            // are 0 and the pulse is skipped.
            mTvComboCount.post(() -> {
                int comboCountWidth = mTvComboCount.getWidth();
                int comboCountHeight = mTvComboCount.getHeight();
                if (comboCountWidth > 0 && comboCountHeight > 0) {
                    // Pivot at the left edge and vertical center, so the text grows rightward and
                    // evenly up and down.
                    mTvComboCount.setPivotX(0F);
                    mTvComboCount.setPivotY(comboCountHeight / 2F);

                    // Widens the view by exactly 8dp, e.g. width 100px with 8dp = 24px gives
                    // scaleX 1.24.
                    float scaleX = (ResHelper.dpToPxInt(8F) + comboCountWidth) / (comboCountWidth * 1F);
                    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mTvComboCount, "scaleX", 1.0F, scaleX);
                    // Each axis goes up in 50ms and back in 350ms, 400ms in all; Y peaks at 1.3,
                    // and both axes share one ease curve.
                    objectAnimator1.setDuration(50);

                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mTvComboCount, "scaleX", scaleX, 1.0F);
                    objectAnimator2.setDuration(350);

                    AnimatorSet animatorSetX = new AnimatorSet();
                    animatorSetX.playSequentially(objectAnimator1, objectAnimator2);

                    objectAnimator1 = ObjectAnimator.ofFloat(mTvComboCount, "scaleY", 1.0F, 1.3F);
                    objectAnimator1.setDuration(50);

                    objectAnimator2 = ObjectAnimator.ofFloat(mTvComboCount, "scaleY", 1.3F, 1.0F);
                    objectAnimator2.setDuration(350);

                    AnimatorSet animatorSetY = new AnimatorSet();
                    animatorSetY.playSequentially(objectAnimator1, objectAnimator2);

                    PathInterpolator pathInterpolator = new PathInterpolator(0.25F, 0.1F, 0.25F, 1F);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorSetX, animatorSetY);
                    animatorSet.setInterpolator(pathInterpolator);
                    // startEnterAnimation passes the enter animation's duration so the pulse
                    // begins after the banner has entered; updates pass 0.
                    animatorSet.setStartDelay(startDelay);
                    animatorSet.start();
                }
            });
        }
    }

    @Nullable
    @Override
    public LiveEffectMessage getEffectMessage() {
        return mEffectMessage;
    }

    //获取剩余显示的时间Duration
    @Override
    public long getRemainingShowDuration() {
        // E.g. max 3000 with a start 1200ms ago gives 1800; never started or past the max gives 0.
        long remainingShowDuration = 0;
        if (mStartEnterAnimationTime > 0 && mEffectMessage != null) {
            remainingShowDuration = mEffectMessage.getMaxShowDuration() - (SystemClock.uptimeMillis() - mStartEnterAnimationTime);
        }
        return Math.max(remainingShowDuration, 0);
    }

    @Override
    public boolean hasExitAnimationEnded() {
        return mExitAnimationEnded;
    }

    @Override
    public boolean hasExitAnimationStarted() {
        return mExitAnimationStarted;
    }

    @Override
    public boolean isReplaceable() {
        // A banner that is already leaving can always be replaced; otherwise only once more than
        // the min duration has passed since the last enter or update.
        if (hasExitAnimationStarted()) {
            return true;
        }
        if (mStartEnterAnimationTime > 0 && mEffectMessage != null &&
                SystemClock.uptimeMillis() - mStartEnterAnimationTime > mEffectMessage.getMinShowDuration()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching during the exit forces both flags to ended, so hasExitAnimationEnded reports
        // true without waiting for the delayed end task.
        if (hasExitAnimationStarted() && !hasExitAnimationEnded()) {
            mExitAnimationStarted = true;
            mExitAnimationEnded = true;
        }
    }

    @Override
    public void setEffectMessage(@NonNull LiveEffectMessage effectMessage) {
        mEffectMessage = effectMessage;
        if (mTvName != null) {
            mTvName.setText(mEffectMessage.getName());
        }
        setComboCountText(effectMessage);
        if (mIvIcon != null) {
            // The load is tied to the ImageView, and the tinted placeholder shows until the icon
            // arrives.
            Glide.with(mIvIcon)
                    .load(mEffectMessage.getIcon())
                    .placeholder(mIconPlaceholder)
                    .centerInside()
                    .into(mIvIcon);
        }
    }

    @Override
    public void setExitAnimationListener(@Nullable LiveEffectBannerView.AnimationListener listener) {
        mAnimationListener = listener;
    }

    @Override
    public void startEnterAnimation() {
        // Resetting the flags lets a reused view exit again, and the time is recorded before the
        // timers are scheduled so both timing methods measure from here.
        mExitAnimationStarted = false;
        mExitAnimationEnded = false;
        mStartEnterAnimationTime = SystemClock.uptimeMillis();

        // The cast requires the animation resource's root to be a set.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getContext(), AnimResources2.live_effect_banner_view_enter_animation);
        startAnimation(animationSet);
        startComboCountAnimation(animationSet.getDuration());
        startAnimationDelayTaskRunnable();
        monitorLog("startEnterAnimation: " + getEffectMessage());
    }

    @Override
    public void startExitAnimation() {
        // The max-duration task and outside callers can both reach this point, and only the first
        // call proceeds.
        if (mExitAnimationStarted) {
            return;
        }
        monitorLog("startExitAnimation: " + getEffectMessage());
        mExitAnimationStarted = true;

        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getContext(), AnimResources2.live_effect_banner_view_exit_animation);
        animationSet.setFillAfter(true); //不恢复到初始状态
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                monitorLog("onExitAnimationStart: " + getEffectMessage());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                monitorLog("onExitAnimationEnd: " + getEffectMessage());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(animationSet);
        // The listener hears the start on a later message-loop turn, after startAnimation has
        // returned.
        post(() -> {
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationStart(CustomLiveEffectBannerView.this);
            }
        });
        // The end is signaled by a timer equal to the exit duration rather than by onAnimationEnd,
        // which only logs; the flag is set before the callback so the listener sees
        // hasExitAnimationEnded as true.
        postDelayed(() -> {
            mExitAnimationEnded = true;
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationEnd(CustomLiveEffectBannerView.this);
            }
        }, animationSet.getDuration());
    }

    @Override
    public void updateEffectMessage(@NonNull LiveEffectMessage effectMessage) {
        // The update is ignored if no message is set. Otherwise the current message absorbs the
        // new one and the show window restarts from now, so each combo gives the banner a full max
        // duration again.
        if (mEffectMessage != null) {
            mEffectMessage.update(effectMessage);
            mStartEnterAnimationTime = SystemClock.uptimeMillis();
            setComboCountText(mEffectMessage);
            startComboCountAnimation(0);
            startAnimationDelayTaskRunnable();
        }
    }
}
