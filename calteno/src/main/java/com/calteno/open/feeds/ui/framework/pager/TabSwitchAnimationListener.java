/*
 * Finishes an animated tab switch: when the new page's slide ends, the cleanup is posted to the
 * pager's queue instead of running inside the animation callback.
 */
package com.calteno.open.feeds.ui.framework.pager;

import android.view.animation.Animation;

public class TabSwitchAnimationListener implements Animation.AnimationListener {

    public final RecycleViewPager pager;
    /**
     * The tab shown before the switch, as passed by jumpTabWithAnimation.
     */
    public final int targetTab;

    public TabSwitchAnimationListener(RecycleViewPager pager, int targetTab) {
        this.pager = pager;
        this.targetTab = targetTab;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pager.post(new TabSwitchEndRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }
}
