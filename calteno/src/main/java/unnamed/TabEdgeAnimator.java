/*
 * Gives a TabPager a custom right edge: while over-scroll is reported, handeCustomEdgeOverScroll
 * stretches the current tab view horizontally from its right side, and start then plays an
 * animation that scrolls the pager to the current tab's page and returns the scale to 1. The
 * animation in flight is kept in animatorSet, which start fills, cancel clears and isRunning
 * reads. When the whole set ends, the pager is told through onCustomEdgeEffectAnimationEnd, after
 * the offset animator has written its exact target scroll.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.framework.pager.ITabpagerCustomEdgeAnimation;
import com.calteno.open.feeds.ui.framework.pager.TabPager;

public class TabEdgeAnimator implements ITabpagerCustomEdgeAnimation {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Null before any start and after cancel; only the most recently started set is held.
     */
    public AnimatorSet animatorSet;

    /**
     * Ignores a null pager, a non-positive maxH (which also avoids dividing by zero) and any
     * distance above maxH; a negative distance is still applied and shrinks the view below 1.
     */
    @Override
    public void handeCustomEdgeOverScroll(final TabPager tabPager, int maxH, int distance) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39161")) {
            ipChange.ipc$dispatch("39161", new Object[]{this, tabPager, Integer.valueOf(maxH), Integer.valueOf(distance)});
        } else if (tabPager != null && maxH > 0 && distance <= maxH) {
            View currentView = tabPager.getCurrentTabView();
            if (currentView != null) {
                // Scale grows by 0.18 per full maxH and is capped at 1.08, reached once distance
                // is 4/9 of maxH. Example: maxH 400, distance 100 gives 1.045; distance 300 gives
                // 1.135, capped to 1.08.
                float scale = Math.min(1.08f, (float) distance / maxH * 0.18f + 1.0f);
                // Passes for every non-zero scale and, for a zero scale, only while the view's
                // scale is not already zero, so a zero is written at most once.
                if ((ViewUtils3.getScaleX(currentView) != 0.0f && scale == 0.0f) || scale != 0.0f) {
                    // A pivot on the right edge and vertical middle keeps the right side fixed, so
                    // the stretch extends leftward; the height is halved by integer division, e.g.
                    // 101 gives 50.
                    ViewUtils3.setPivotX(currentView, (float) currentView.getWidth());
                    ViewUtils3.setPivotY(currentView, (float) (currentView.getHeight() / 2));
                    ViewUtils3.setScaleX(currentView, scale);
                }
            }
        }
    }

    /**
     * Cancelling a started animator set also delivers onAnimationEnd, so the pager's end callback
     * and the final scroll and scale still run; clearing the field makes isRunning false.
     */
    @Override
    public void cancel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39155")) {
            ipChange.ipc$dispatch("39155", new Object[]{this});
        } else if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    @Override
    public boolean isRunning() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39177")) {
            return ((Boolean) ipChange.ipc$dispatch("39177", new Object[]{this})).booleanValue();
        }
        return this.animatorSet != null && this.animatorSet.isRunning();
    }

    /**
     * Acts only when the pager reports its right edge reached and has a current view; otherwise a
     * stretch left by over-scroll stays as it is.
     */
    @Override
    public void start(final TabPager tabPager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39184")) {
            ipChange.ipc$dispatch("39184", new Object[]{this, tabPager});
        } else if (tabPager != null && tabPager.isReachRightEdge()) {
            final View currentView = tabPager.getCurrentTabView();
            if (currentView != null) {
                // The same interpolator and the same 850 ms drive both animators, so offset and
                // scale move in step.
                DampedCosineInterpolator dampedCosineInterpolator = new DampedCosineInterpolator(-5.0f, 15.0f);
                int scrollX = tabPager.getScrollX();
                // Target is the start of the current tab's page. Example: tab 2, measured width
                // 1080, margin 20 gives 2 * 1100 = 2200.
                final int toScrollX = tabPager.getCurrentTab() * (tabPager.getMeasuredWidth() + tabPager.getTabMargin());
                ValueAnimator offsetAnimator = ValueAnimator.ofInt(new int[]{scrollX, toScrollX});
                offsetAnimator.setDuration(850);
                offsetAnimator.setInterpolator(dampedCosineInterpolator);
                offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    public void onAnimationUpdate(ValueAnimator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39032")) {
                            ipChange.ipc$dispatch("39032", new Object[]{this, animation});
                            return;
                        }
                        // Only X is animated; Y is reread on each frame, so vertical scroll stays
                        // unchanged.
                        tabPager.scrollTo(((Integer) animation.getAnimatedValue()).intValue(), tabPager.getScrollY());
                    }
                });
                offsetAnimator.addListener(new Animator.AnimatorListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    // Start, cancel and repeat hooks here and below do nothing beyond the dispatch
                    // check.
                    public void onAnimationStart(Animator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39056")) {
                            ipChange.ipc$dispatch("39056", new Object[]{this, animation});
                        }
                    }

                    public void onAnimationEnd(Animator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39048")) {
                            ipChange.ipc$dispatch("39048", new Object[]{this, animation});
                        } else {
                            // Writes the exact target at the end, so the pager rests on the tab's
                            // page whatever the last interpolated frame was.
                            tabPager.scrollTo(toScrollX, tabPager.getScrollY());
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39042")) {
                            ipChange.ipc$dispatch("39042", new Object[]{this, animator});
                        }
                    }

                    public void onAnimationRepeat(Animator animator) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39053")) {
                            ipChange.ipc$dispatch("39053", new Object[]{this, animator});
                        }
                    }
                });
                // Starts from the scale the over-scroll left, e.g. 1.08, and returns it to 1.
                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{ViewUtils3.getScaleX(currentView), 1.0f});
                scaleAnimator.setDuration(850);
                scaleAnimator.setInterpolator(dampedCosineInterpolator);
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    public void onAnimationUpdate(ValueAnimator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39073")) {
                            ipChange.ipc$dispatch("39073", new Object[]{this, animation});
                            return;
                        }
                        float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
                        // Same right-edge pivot as during over-scroll, so the view shrinks back
                        // toward its fixed right side.
                        ViewUtils3.setPivotX(currentView, (float) currentView.getWidth());
                        ViewUtils3.setPivotY(currentView, (float) (currentView.getHeight() / 2));
                        ViewUtils3.setScaleX(currentView, animatedValue);
                    }
                });
                scaleAnimator.addListener(new Animator.AnimatorListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    public void onAnimationStart(Animator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39101")) {
                            ipChange.ipc$dispatch("39101", new Object[]{this, animation});
                        }
                    }

                    public void onAnimationEnd(Animator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39092")) {
                            ipChange.ipc$dispatch("39092", new Object[]{this, animation});
                            return;
                        }
                        ViewUtils3.setPivotX(currentView, (float) currentView.getWidth());
                        ViewUtils3.setPivotY(currentView, (float) (currentView.getHeight() / 2));
                        // Forces exactly 1 at the end, which also runs after cancel, so no stretch
                        // remains.
                        ViewUtils3.setScaleX(currentView, 1.0f);
                    }

                    public void onAnimationCancel(Animator animator) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39086")) {
                            ipChange.ipc$dispatch("39086", new Object[]{this, animator});
                        }
                    }

                    public void onAnimationRepeat(Animator animator) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39098")) {
                            ipChange.ipc$dispatch("39098", new Object[]{this, animator});
                        }
                    }
                });
                AnimatorSet edgeAnimatorSet = new AnimatorSet();
                edgeAnimatorSet.addListener(new Animator.AnimatorListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    public void onAnimationStart(Animator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39136")) {
                            ipChange.ipc$dispatch("39136", new Object[]{this, animation});
                        }
                    }

                    public void onAnimationEnd(Animator animation) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39124")) {
                            ipChange.ipc$dispatch("39124", new Object[]{this, animation});
                        } else {
                            // Tells the pager the edge animation is over; runs after both children
                            // finish and also after cancel.
                            tabPager.onCustomEdgeEffectAnimationEnd(4);
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39118")) {
                            ipChange.ipc$dispatch("39118", new Object[]{this, animator});
                        }
                    }

                    public void onAnimationRepeat(Animator animator) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "39130")) {
                            ipChange.ipc$dispatch("39130", new Object[]{this, animator});
                        }
                    }
                });
                // Both animators play in one set, so cancel and isRunning act on them as a unit;
                // the field is assigned before start, so both reach the set as soon as it runs.
                edgeAnimatorSet.playTogether(new Animator[]{offsetAnimator, scaleAnimator});
                this.animatorSet = edgeAnimatorSet;
                this.animatorSet.start();
            }
        }
    }
}
