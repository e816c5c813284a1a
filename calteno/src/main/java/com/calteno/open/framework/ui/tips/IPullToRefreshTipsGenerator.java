package com.calteno.open.framework.ui.tips;

/** The texts a pull-to-refresh list shows for each state of refreshing and loading more. */
public interface IPullToRefreshTipsGenerator {
    String generateLoading();

    String generateRefreshSuccess();

    String generateRefreshFailure();

    String generateRefreshNoMore();

    String generateLoadNoMore();

    String generateLoadFailure();
}
