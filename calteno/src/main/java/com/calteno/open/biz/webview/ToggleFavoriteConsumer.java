/*
 * Applies a successful favorite toggle. It posts the cancel or add toast based on the view model's
 * state before the change, then flips that state and passes the new value to the plugin; the
 * emitted Boolean is only logged.
 */
package com.calteno.open.biz.webview;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.StringResourceIds;

public class ToggleFavoriteConsumer implements Consumer<Boolean> {

    public final FavoritePlugin plugin;

    public ToggleFavoriteConsumer(FavoritePlugin fp) {
        plugin = fp;
    }

    @Override
    public void accept(Boolean isFav) throws Throwable {
        Logger.info(BizWebFragmentViewModel.TAG, "createFavPlugin " + isFav);
        // The toast must read the state before the flip below; reversing the order would show the
        // opposite message.
        plugin.viewModel.mToastLiveEvent.setValue(plugin.viewModel.isFavorite ?
                ResHelper.getString(StringResourceIds.toast_cancel_fav) :
                ResHelper.getString(StringResourceIds.toast_fav));
        plugin.viewModel.setFavorite(!plugin.viewModel.isFavorite);
        plugin.updatePluginInfo(!plugin.viewModel.isFavorite);
    }
}
