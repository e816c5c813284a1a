/*
 * A favorite action for the share panel, tied to a FeedsDetailViewModel. A click toggles the
 * article's favorite state through the view model and sends the outcome to three consumers: one
 * refreshes the plugin, one shows a toast and one rolls back on error.
 */
package com.calteno.open.news.detail;

import unnamed.CollectActionPlugin;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FavoritePlugin extends CollectActionPlugin {
    public final FeedsDetailViewModel viewModel;

    public FavoritePlugin(FeedsDetailViewModel viewModel, boolean fav) {
        super(fav);
        this.viewModel = viewModel;
    }

    @Override
    public void onClick() {
        // The view model's current cached state is passed as the state to flip, not the plugin's
        // own flag, and false marks this as a share-panel click for tracking.
        viewModel.doFavoriteAction(
                        viewModel.mData, viewModel.isFavorite(), false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new PluginUpdateConsumer(this))
                .to(viewModel.bindUntilDestroy())
                .subscribe(new FavoriteResultConsumer(this), new FavoriteErrorConsumer(this));
    }
}
