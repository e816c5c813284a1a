/*
 * Posts the toast that ends a successful favorite toggle started from the share-panel plugin.
 */
package com.calteno.open.news.detail;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.StringResources;
import unnamed.Logger;
import unnamed.ResHelper;

public class FavoriteResultConsumer implements Consumer<Boolean> {
    public final FavoritePlugin plugin;

    public FavoriteResultConsumer(FavoritePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void accept(Boolean aBoolean) throws Throwable {
        Logger.d(FeedsDetailViewModel.TAG, "createFavPlugin " + aBoolean);

        FeedsDetailViewModel viewModel = plugin.viewModel;

        // doFavoriteAction has already written the new value into the cache before this runs. So
        // isFavorite() false here means the favorite was just removed, and the cancel toast is
        // chosen.
        viewModel.mToastLiveEvent.postValue(
                !viewModel.isFavorite() ? ResHelper.getString(StringResources.toast_cancel_fav)
                        : ResHelper.getString(StringResources.toast_fav));
    }
}
