/*
 * Wraps a collect action plugin with its own favorite flag and an optional click listener, so a
 * menu entry can report and change its favorite state. The constructors set the flag, and
 * updatePluginInfo changes it after passing the value to the superclass. onClick only forwards to
 * the listener, so the owner decides what a click does. Each method first asks
 * AndroidInstantRuntime whether $ipChange handles it; if so, it hands the call over and returns.
 */
package com.calteno.open.live.action;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.CollectActionPlugin;

public class FavoriteActionPlugin extends CollectActionPlugin {
    private static transient IpChange $ipChange;
    /**
     * Mirrors the value given to the superclass; the no-argument constructor leaves it false.
     */
    public boolean favorite = false;
    public OnClickListener clickListener;

    public FavoriteActionPlugin() {
    }

    public FavoriteActionPlugin(boolean favorite) {
        super(favorite);
        this.favorite = favorite;
    }

    public FavoriteActionPlugin(boolean favorite, int type) {
        super(favorite, type);
        this.favorite = favorite;
    }

    public boolean getFavorite() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36894")) {
            return (Boolean) ipChange.ipc$dispatch("36894", new Object[]{this});
        }
        return this.favorite;
    }

    public void setClickListener(OnClickListener clickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36906")) {
            ipChange.ipc$dispatch("36906", new Object[]{this, clickListener});
            return;
        }
        this.clickListener = clickListener;
    }

    @Override
    public void onClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36901")) {
            ipChange.ipc$dispatch("36901", new Object[]{this});
            return;
        }
        OnClickListener onClickListener = this.clickListener;
        // With no listener set, a click does nothing.
        if (onClickListener != null) {
            onClickListener.onClick();
        }
    }

    @Override
    public void updatePluginInfo(boolean favorite) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36912")) {
            ipChange.ipc$dispatch("36912", new Object[]{this, favorite});
            return;
        }
        // The superclass is updated first, so getFavorite returns the new value only after
        // super.updatePluginInfo has returned.
        super.updatePluginInfo(favorite);
        this.favorite = favorite;
    }

    public interface OnClickListener {
        void onClick();
    }
}
