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
        // Logs only. The favorite state shown stays whatever doFavoriteAction set before the
        // failure.
        Logger.w(FeedsDetailViewModel.TAG, "createFavPlugin ", throwable);
    }
}
