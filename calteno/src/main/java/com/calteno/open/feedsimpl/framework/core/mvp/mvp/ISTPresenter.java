package com.calteno.open.feedsimpl.framework.core.mvp.mvp;

/**
 * A presenter of the feed's MVP views.
 */
public interface ISTPresenter {
}
