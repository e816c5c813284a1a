/*
 * Toolbar plugin that turns a click into a favorite-toggle request sent to an IToolbar callback at
 * the TOP position. setCallback has to run before clicks have any effect; until then onClick only
 * writes a log line. Both methods first offer the call to a replacement held in $ipChange.
 */
package com.calteno.open.common.adapter.view.framework.widget.toolbar.plugin;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.common.adapter.view.framework.widget.toolbar.IToolbar;

import unnamed.BaseToolbarPlugin;
import unnamed.Logger4;

public class FavoriteActionPlugin extends BaseToolbarPlugin {
    private static transient IpChange $ipChange;
    /**
     * Stays null until setCallback runs; onClick checks for that case.
     */
    private IToolbar mCallback;
    private final String TAG = "FavoriteActionPlugin";

    public FavoriteActionPlugin() {
        super();
    }

    public FavoriteActionPlugin(boolean favorite) {
        super(favorite);
    }

    public FavoriteActionPlugin(int backgroundRes) {
        super(backgroundRes);
    }

    public FavoriteActionPlugin(boolean favorite, int backgroundRes) {
        super(favorite, backgroundRes);
    }

    @Override
    public void onClick() {
        IpChange change = $ipChange;
        // When a replacement is registered in $ipChange for this method's id, the call goes to it
        // and the local logic below is skipped.
        if (AndroidInstantRuntime.support(change, "13389")) {
            change.ipc$dispatch("13389", new Object[]{this});
            return;
        }
        IToolbar callback = this.mCallback;
        if (callback != null) {
            // Sends the negation of the inherited isFavorite, so a click asks for the opposite
            // state: false becomes a request to favorite.
            callback.doFavorite(IToolbar.FavoriteType.TOP, !isFavorite);
        } else {
            Logger4.r(TAG, "onClick-mCallback:NULL");
        }
    }

    public void setCallback(@NonNull IToolbar callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13394")) {
            change.ipc$dispatch("13394", new Object[]{this, callback});
            return;
        }
        this.mCallback = callback;
    }
}
