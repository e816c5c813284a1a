package com.calteno.open.news.detail;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.Logger;

public class FavoriteErrorConsumer implements Consumer<Throwable> {
    public final FavoritePlugin plugin;

    public FavoriteErrorConsumer(FavoritePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        // The plugin still holds the state before the click, so the state shown goes back to it.
        Logger.w(FeedsDetailViewModel.TAG, "createFavPlugin ", throwable);
        plugin.viewModel.updateFavoriteUiState(plugin.isFavorite);
        plugin.viewModel.updatePlayerFavorite(plugin.isFavorite);
    }
}
