package com.calteno.open.feedsimpl.framework.core.mvp.mvp;

/**
 * A view of the feed's MVP pairs, handed its presenter.
 */
public interface ISTView<P extends ISTPresenter> {

    void setPresenter(P presenter);
}
