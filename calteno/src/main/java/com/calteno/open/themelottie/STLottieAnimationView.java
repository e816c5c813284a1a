/*
 * Extends the Lottie animation view so that playback starts only while the view is attached and
 * visible, and so that a finite run ends on its last frame. startAnimation plays at once. When the
 * view is not shown, or is detached mid-play, mPendingStartOrResumeAnimation is set, and
 * onAttachedToWindow and onLayout consume it through applyStartAnimation. For a non-negative
 * repeat count, playAnimation schedules a runnable that sets progress to 1.0 once every repeat
 * should have run; if no composition is set yet, it first waits for one to load. cancelAnimation
 * drops that runnable and any pending load listener.
 */
package com.calteno.open.themelottie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Styleable;

public class STLottieAnimationView extends LottieAnimationView {
    /**
     * Shared by all instances. When AndroidInstantRuntime.support accepts it for a method's string
     * key, that method hands its arguments to ipc$dispatch and returns without running its own
     * body. Every method below except the constructors starts with this check.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "STLottieAnimationView";
    /**
     * Read from the lottie_autoPlay attribute of this view's own styleable set. It is only stored
     * and reported through isAutoPlay and setAutoPlay; no code in this class starts playback from
     * it.
     */
    private boolean mAutoPlay = false;
    /**
     * Set when a start must wait, either because startAnimation ran while the view was not shown
     * or because detaching cut off a running animation. applyStartAnimation clears it when it
     * starts playback.
     */
    private boolean mPendingStartOrResumeAnimation;
    /**
     * Last visibility seen by onVisibilityChanged. Its default of 0 equals View.VISIBLE.
     */
    public int mVisibility;
    /**
     * Stays false while the superclass constructor runs, so visibility callbacks fired during
     * construction are ignored.
     */
    private boolean mHasInitialized;
    /**
     * Holds at most one end-of-run runnable. It is replaced when a new one is posted and removed
     * by cancelAnimation.
     */
    private Runnable mAnimatorFinishedRunnable;
    /**
     * Kept so that cancelAnimation can unregister a load listener that playAnimation added before
     * a composition existed.
     */
    private LottieOnCompositionLoadedListener mCompositionLoadedListener;

    public STLottieAnimationView(Context paramContext) {
        this(paramContext, null);
    }

    public STLottieAnimationView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public STLottieAnimationView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // Uses the same defStyleAttr as the superclass and no default style resource. The array is
        // recycled as soon as its one boolean is read.
        TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, Styleable.STLottieAnimationView, paramInt, 0);
        if (localTypedArray.getBoolean(Styleable.STLottieAnimationView_lottie_autoPlay, false)) {
            this.mAutoPlay = true;
        }
        localTypedArray.recycle();
        this.mHasInitialized = true;
    }

    private void applyStartAnimation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "314")) {
            ipChange.ipc$dispatch("314", new Object[]{this});
            return;
        }
        // Starts only when nothing is playing, a start is pending and the view itself is VISIBLE;
        // otherwise the flag stays set for the next attach or layout. The flag is cleared before
        // startAnimation, which sets it again if the view is still not shown.
        if ((!isAnimating()) && (this.mPendingStartOrResumeAnimation) && (getVisibility() == VISIBLE)) {
            this.mPendingStartOrResumeAnimation = false;
            startAnimation();
        }
    }

    private void postAnimatorFinishedRunnable(long paramLong) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2325")) {
            ipChange.ipc$dispatch("2325", new Object[]{this, Long.valueOf(paramLong)});
            return;
        }
        // A zero or negative delay schedules nothing, which covers a zero-length composition. Any
        // earlier runnable is removed first, so only the latest run can snap to the end.
        if (paramLong > 0L) {
            Runnable localRunnable = this.mAnimatorFinishedRunnable;
            if (localRunnable != null) {
                removeCallbacks(localRunnable);
            }
            this.mAnimatorFinishedRunnable = (() -> {
                IpChange lambdaIpChange = $ipChange;
                if (AndroidInstantRuntime.support(lambdaIpChange, "910")) {
                    lambdaIpChange.ipc$dispatch("910", new Object[]{this});
                    return;
                }
                // Jumps to the last frame, so the view rests on its final state after the timed
                // run.
                STLottieAnimationView.this.setProgress(1.0F);
            });
            postDelayed(this.mAnimatorFinishedRunnable, paramLong);
        }
    }


    @Override
    public void cancelAnimation() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "569")) {
            localIpChange.ipc$dispatch("569", new Object[]{this});
            return;
        }
        // The superclass is cancelled first. The pending end-of-run runnable and load listener are
        // then dropped, so a cancelled run is not snapped to its last frame later.
        super.cancelAnimation();
        Runnable localRunnable = this.mAnimatorFinishedRunnable;
        if (localRunnable != null) {
            removeCallbacks(localRunnable);
            this.mAnimatorFinishedRunnable = null;
        }
        if (this.mCompositionLoadedListener != null) {
            removeLottieOnCompositionLoadedListener(this.mCompositionLoadedListener);
            this.mCompositionLoadedListener = null;
        }
    }


    @Override
    public void draw(Canvas paramCanvas) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "687")) {
            localIpChange.ipc$dispatch("687", new Object[]{this, paramCanvas});
            return;
        }
        // Any Exception thrown by the parent's drawing is caught and dropped, so draw returns
        // normally.
        try {
            super.draw(paramCanvas);
        } catch (Exception e) {
        }
    }

    public boolean isAutoPlay() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "798")) {
            return ((Boolean) localIpChange.ipc$dispatch("798", new Object[]{this})).booleanValue();
        }
        return this.mAutoPlay;
    }

    @Override
    public void onAttachedToWindow() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "1021")) {
            localIpChange.ipc$dispatch("1021", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Runs after super, so a start left pending by detaching or by a hidden startAnimation
        // runs once the view is back in a window.
        applyStartAnimation();
    }


    @Override
    public void onDetachedFromWindow() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "1084")) {
            localIpChange.ipc$dispatch("1084", new Object[]{this});
            return;
        }
        // A running animation is cancelled, which also drops its end-of-run runnable. It is then
        // marked pending so that attach or layout restarts it through applyStartAnimation.
        if (isAnimating()) {
            cancelAnimation();
            this.mPendingStartOrResumeAnimation = true;
        }
        super.onDetachedFromWindow();
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1263")) {
            ipChange.ipc$dispatch("1263", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Layout gives a second chance to start a pending animation when the view was not yet
        // VISIBLE at attach time.
        if (this.mPendingStartOrResumeAnimation) {
            applyStartAnimation();
        }
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "1761")) {
            localIpChange.ipc$dispatch("1761", new Object[]{this, changedView, Integer.valueOf(visibility)});
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // Reacts only to real changes after construction. The hook gets true when the changed
        // view becomes visible.
        if ((this.mVisibility != visibility) && this.mHasInitialized) {
            // Example: mVisibility starts at 0 (VISIBLE), so a first switch to VISIBLE fires
            // nothing. A switch to GONE (8) stores 8 and calls onVisibleChanged(false).
            this.mVisibility = visibility;
            onVisibleChanged(visibility == View.VISIBLE);
        }
    }

    /**
     * Called from onVisibilityChanged with whether the new visibility is VISIBLE. It does nothing
     * here, so subclasses override it to react.
     */
    public void onVisibleChanged(boolean paramBoolean) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "1971")) {
            localIpChange.ipc$dispatch("1971", new Object[]{this, Boolean.valueOf(paramBoolean)});
            return;
        }
    }


    @Override
    public void playAnimation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2174")) {
            ipChange.ipc$dispatch("2174", new Object[]{this});
            return;
        }
        super.playAnimation();
        int repeatCount = getRepeatCount();
        // A negative count such as Lottie's INFINITE (-1) gets no end-of-run runnable. A count of
        // n means n+1 plays in all.
        if ((repeatCount >= 0) && (repeatCount != -1)) {
            // Without a composition the duration is unknown, so the timer is armed from a load
            // listener instead and the method returns early.
            if (getComposition() == null) {
                addLottieOnCompositionLoadedListener(this.mCompositionLoadedListener = new LottieOnCompositionLoadedListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        IpChange localIpChange1 = $ipChange;
                        if (AndroidInstantRuntime.support(localIpChange1, "153")) {
                            localIpChange1.ipc$dispatch("153", new Object[]{this, composition});
                            return;
                        }
                        // Removal is posted rather than done inline, so the listener set is not
                        // changed during this callback.
                        STLottieAnimationView.this.post(() -> removeCompositionListener());
                        // Example: repeatCount 2 with a 1000 ms composition gives (2+1)*1000 =
                        // 3000 ms before progress is set to 1.0. The float duration is cut to a
                        // long before the multiply.
                        postAnimatorFinishedRunnable((long) (repeatCount + 1) * (long) composition.getDuration());
                    }

                    private void removeCompositionListener() {
                        IpChange localIpChange1 = $ipChange;
                        if (AndroidInstantRuntime.support(localIpChange1, "47")) {
                            localIpChange1.ipc$dispatch("47", new Object[]{this});
                            return;
                        }
                        removeLottieOnCompositionLoadedListener(this);
                    }
                });
                return;
            }
            // Uses the same delay from the loaded composition; for example, repeatCount 0 with an
            // 800 ms duration gives 800 ms.
            postAnimatorFinishedRunnable((repeatCount + 1) * getDuration());
        }
    }

    public void setAutoPlay(boolean paramBoolean) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "2481")) {
            localIpChange.ipc$dispatch("2481", new Object[]{this, Boolean.valueOf(paramBoolean)});
            return;
        }
        this.mAutoPlay = paramBoolean;
    }

    public void startAnimation() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "2674")) {
            localIpChange.ipc$dispatch("2674", new Object[]{this});
            return;
        }
        // A running animation is left alone. When the view is not shown, playback is still
        // attempted, and the pending flag lets attach or layout start it again. Any Exception from
        // playAnimation is swallowed.
        if (!isAnimating()) {
            if (!isShown()) {
                this.mPendingStartOrResumeAnimation = true;
            }
            try {
                playAnimation();
            } catch (Exception localException) {
            }
        }
    }

    public void stopAnimation() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "2833")) {
            localIpChange.ipc$dispatch("2833", new Object[]{this});
            return;
        }
        // Cancels only a running animation and leaves the pending flag as it is, so a start queued
        // while hidden can still fire on the next attach or layout.
        if (isAnimating()) {
            cancelAnimation();
        }
    }
}
