/*
 * Runs after the slide: it stops forced drawing, rebuilds the window around the new current tab,
 * which can recycle the old page, then reports new and previous tab to the listener.
 */
package com.calteno.open.feeds.ui.framework.pager;

public class TabSwitchEndRunnable implements Runnable {

    public final TabSwitchAnimationListener listener;

    public TabSwitchEndRunnable(TabSwitchAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pager.forceDrawAllChild(false);
        listener.pager.populate(listener.pager.mCurrentTab);
        if (listener.pager.mListener != null) {
            listener.pager.mListener.onTabChanged(listener.pager.mCurrentTab, listener.targetTab);
        }
    }

}
