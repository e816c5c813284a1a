/*
 * Declares a tips widget that binds a Holder, returns it and exposes its View.
 */
package com.calteno.open.feedsimpl.channel.widget.tipsview;

import android.view.View;

import unnamed.Holder;

public interface ITipsView {
    void bind(Holder newTip);
    Holder getData();
    View get();
}
