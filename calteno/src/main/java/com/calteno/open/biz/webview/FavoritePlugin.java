/*
 * Share-panel action that toggles the favorite state of one page item. A click runs the view
 * model's doFavoriteAction with the currently cached state and observes the result on the main
 * thread. Success goes to ToggleFavoriteConsumer and failure to FavoriteErrorConsumer.
 */
package com.calteno.open.biz.webview;

import com.calteno.open.js.pojo.InteractionInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.CollectActionPlugin;

public class FavoritePlugin extends CollectActionPlugin {

    public final BizWebFragmentViewModel viewModel;
    public final InteractionInfo info;

    public FavoritePlugin(BizWebFragmentViewModel viewModel,
                          boolean isFav, InteractionInfo info) {
        super(isFav);
        this.viewModel = viewModel;
        this.info = info;
    }

    @Override
    public void onClick() {
        viewModel.doFavoriteAction(info, viewModel.isFavorite)
                .observeOn(AndroidSchedulers.mainThread())
                .to(viewModel.bindUntilDestroy())
                .subscribe(new ToggleFavoriteConsumer(this),
                        new FavoriteErrorConsumer(this));
    }
}
