/*
 * Keeps a share-panel favorite plugin in step with the view model. On each result of the favorite
 * action it reads the view model's cached state, already switched to the new value, and pushes it
 * into the plugin.
 */
package com.calteno.open.news.detail;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.Logger;

public class PluginUpdateConsumer implements Consumer<Boolean> {
    public final FavoritePlugin plugin;

    public PluginUpdateConsumer(FavoritePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void accept(Boolean aBoolean) throws Throwable {
        Logger.d(FeedsDetailViewModel.TAG, "createFavPlugin updatePluginInfo" + plugin.viewModel.isFavorite());
        plugin.updatePluginInfo(plugin.viewModel.isFavorite());
    }
}
