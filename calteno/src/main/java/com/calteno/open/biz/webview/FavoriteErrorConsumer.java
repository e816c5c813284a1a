/*
 * Logs a failed favorite toggle from FavoritePlugin's subscription as an error, leaving the cached
 * favorite state and the plugin unchanged.
 */
package com.calteno.open.biz.webview;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.Logger;

public class FavoriteErrorConsumer implements Consumer<Throwable> {

    public final FavoritePlugin plugin;

    public FavoriteErrorConsumer(FavoritePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        Logger.error(BizWebFragmentViewModel.TAG, "createFavPlugin ", throwable);
    }
}
