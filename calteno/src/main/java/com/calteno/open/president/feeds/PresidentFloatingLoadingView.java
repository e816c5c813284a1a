/*
 * Shows a refresh strip that slides down from above its own top edge while a list refreshes,
 * reports success or failure, then slides back out. show() resets any finished state, makes the
 * view visible at -HEIGHT and animates it to 0 while the header is REFRESHING. refreshComplete()
 * or refreshFailed() set the result label and schedule hide() 600 ms later. hide() animates back
 * to -HEIGHT, then hides the view and resets the header. The show listener, the hide listener and
 * the pending hide runnable are shared fields; each is cleared once used, and cancel() drops all
 * three.
 */
package com.calteno.open.president.feeds;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;

import unnamed.AnimatorEventListener;
import unnamed.ColorResources;
import unnamed.PullToRefreshHeaderUtil;
import unnamed.ResourceUtils;
import unnamed.StringResourceIds4;

/**
 * 下拉刷新时顶部浮动显示的加载提示
 */
public class PresidentFloatingLoadingView extends FrameLayout {
    private static transient IpChange $ipChange;

    /**
     * Strip height, 50 dp in pixels, computed once when the class loads. It is also the off-screen
     * offset: show() starts at -HEIGHT and hide() ends there.
     */
    public static final int HEIGHT = ResourceUtils.dpToPxInt(50.0F);

    /**
     * Length in ms of both the slide-in and the slide-out animation.
     */
    private static final long DURATION = 300L;
    private PullToRefreshHeaderView mHeaderView;
    @Nullable
    private AnimatorEventListener mShowAnimatorListener;
    @Nullable
    private AnimatorEventListener mHideAnimatorListener;
    @Nullable
    private Runnable mHideRunnable;

    public PresidentFloatingLoadingView(Context context) {
        this(context, null);
    }

    public PresidentFloatingLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresidentFloatingLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ResourceUtils.getColor(ColorResources.xi_bg_base_color));

        // The header is built and themed in code. Its progress view, when present, gets a 3 dp
        // visible offset, and the header is centred in this frame.
        mHeaderView = new PullToRefreshHeaderView(context);
        initPullToRefreshHeaderView(mHeaderView);
        HeaderProgressView headerProgressView = mHeaderView.getHeaderProgressView();
        if (headerProgressView != null) {
            headerProgressView.setVisibleOffsetY(ResourceUtils.dpToPxInt(3.0F));
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mHeaderView, layoutParams);
    }

    /**
     * Removes the pending hide from the view's queue and clears the field, and does nothing when
     * no hide is pending. It runs before each new hide is posted, so at most one hide is queued at
     * a time.
     */
    private void cancelDelayedHideRunnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27963")) {
            change.ipc$dispatch("27963", new Object[]{this});
            return;
        }
        Runnable hideRunnable = mHideRunnable;
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
            mHideRunnable = null;
        }
    }

    /**
     * Static so other headers can share this look. The theme is applied with both flags false,
     * then the tips background and text colours are set on the progress view if it exists.
     */
    public static void initPullToRefreshHeaderView(@NonNull PullToRefreshHeaderView mHeaderView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28011")) {
            change.ipc$dispatch("28011", new Object[]{mHeaderView});
            return;
        }
        PullToRefreshHeaderUtil.applyViewTheme(mHeaderView, false, false);
        HeaderProgressView headerProgressView = mHeaderView.getHeaderProgressView();
        if (headerProgressView != null) {
            headerProgressView.setTipsBackgroundResId(ColorResources.xi_button_bg_color);
            headerProgressView.setTipsTextResId(ColorResources.xi_primary_40_color);
        }
    }

    /**
     * 手动取消显示
     */
    public void cancel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27960")) {
            change.ipc$dispatch("27960", new Object[]{this});
            return;
        }
        // Resets the header and drops both listeners without calling them, so a caller waiting on
        // show or hide gets no callback after cancel.
        mHeaderView.setState(AbsPullToRefreshView.State.RESET);
        cancelDelayedHideRunnable();
        mShowAnimatorListener = null;
        mHideAnimatorListener = null;
        setVisibility(GONE);
    }

    public void hide(@Nullable AnimatorEventListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27984")) {
            change.ipc$dispatch("27984", new Object[]{this, listener});
            return;
        }
        // The listener is kept in a field rather than captured, so show() or cancel() can clear it
        // before the slide-out ends.
        mHideAnimatorListener = listener;
        animate().translationY(-HEIGHT).setDuration(DURATION).setListener(new AnimatorEventListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationCancel(Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "27835")) {
                    change.ipc$dispatch("27835", new Object[]{this, animation});
                    return;
                }
                onHideEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "27856")) {
                    change.ipc$dispatch("27856", new Object[]{this, animation});
                    return;
                }
                onHideEnd(animation);
            }

            // Both the end and cancel callbacks route here, so the view is hidden and the header
            // reset however the animation stops. Because the field is cleared after the call, the
            // caller's listener runs at most once even if both callbacks fire.
            public final void onHideEnd(Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "27883")) {
                    change.ipc$dispatch("27883", new Object[]{this, animation});
                    return;
                }
                setVisibility(GONE);
                mHeaderView.setState(AbsPullToRefreshView.State.RESET);
                if (mHideAnimatorListener != null) {
                    mHideAnimatorListener.onAnimationEnd(animation);
                    mHideAnimatorListener = null;
                }
            }
        }).start();
    }

    public void refreshComplete(@Nullable final AnimatorEventListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28087")) {
            change.ipc$dispatch("28087", new Object[]{this, listener});
            return;
        }
        // Acts only while the strip is visible. When it is already gone, no hide is scheduled and
        // the listener is never called. For example, if the result arrives at time t, the success
        // label shows until t+600 ms and the slide-out ends at t+900 ms.
        if (getVisibility() == VISIBLE) {
            mHeaderView.setReleaseLabel(ResourceUtils.getString3(StringResourceIds4.feeds_list_refresh_success));
            mHeaderView.setState(AbsPullToRefreshView.State.REFRESHING_COMPLETE, true);

            cancelDelayedHideRunnable();
            // The runnable clears its own field before hiding, so a later
            // cancelDelayedHideRunnable does not try to remove a runnable that has already run.
            postDelayed(mHideRunnable = () -> {
                mHideRunnable = null;
                hide(listener);
            }, 600L);
        }
    }

    public void refreshFailed(@Nullable final AnimatorEventListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28105")) {
            change.ipc$dispatch("28105", new Object[]{this, listener});
            return;
        }
        // Same flow as refreshComplete, but with the failure label and false passed to setState.
        if (getVisibility() == VISIBLE) {
            mHeaderView.setReleaseLabel(ResourceUtils.getString3(StringResourceIds4.feeds_list_refresh_failure));
            mHeaderView.setState(AbsPullToRefreshView.State.REFRESHING_COMPLETE, false);

            cancelDelayedHideRunnable();
            postDelayed(mHideRunnable = () -> {
                mHideRunnable = null;
                hide(listener);
            }, 600L);
        }
    }

    public void show(@Nullable AnimatorEventListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28119")) {
            change.ipc$dispatch("28119", new Object[]{this, listener});
            return;
        }
        // Any pending hide is removed first, so a refresh that starts during the 600 ms result
        // display keeps the strip on screen.
        cancelDelayedHideRunnable();

        switch (mHeaderView.getCurrentState()) {
            // A finished refresh is still shown or sliding out. Its hide listener is dropped so it
            // is never called. Cancelling a running slide-out runs the hide end handler, which
            // sets GONE, but the view is made visible again below. The header is reset to progress
            // 0 before sliding in again.
            case REFRESHING_COMPLETE:
                mHideAnimatorListener = null;
                animate().cancel();
                mHeaderView.setState(AbsPullToRefreshView.State.RESET);
                mHeaderView.updateProgress(0.0F);
                break;
            // Already refreshing, so no new animation starts. If no show listener is pending (the
            // slide-in is done), the new listener is called at once with a null animation. If one
            // is pending, the new listener replaces it and fires when the slide-in ends.
            case REFRESHING:
                if (mShowAnimatorListener == null) {
                    if (listener != null) {
                        listener.onAnimationEnd(null);
                    }
                } else {
                    mShowAnimatorListener = listener;
                }
                return;
            default:
                break;
        }

        // Starts one HEIGHT above its final place, that is -50 dp, and slides to 0 over 300 ms.
        // Progress is set to 1 only when the slide-in ends.
        setVisibility(VISIBLE);
        setTranslationY(-HEIGHT);
        mHeaderView.setState(AbsPullToRefreshView.State.REFRESHING);
        mShowAnimatorListener = listener;
        animate().translationY(0.0F).setDuration(DURATION).setListener(new AnimatorEventListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "27794")) {
                    change.ipc$dispatch("27794", new Object[]{this, animation});
                    return;
                }
                mHeaderView.updateProgress(1.0F);
                if (mShowAnimatorListener != null) {
                    mShowAnimatorListener.onAnimationEnd(animation);
                    mShowAnimatorListener = null;
                }
            }
        }).start();
    }
}
