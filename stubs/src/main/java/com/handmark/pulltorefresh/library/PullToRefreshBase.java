/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served by any registry here): the pull
 * modes and the listener that a pulled view calls, with only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<T extends View> {

    enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    T getRefreshableView();

    void setMode(Mode mode);

    void setOnRefreshListener(OnRefreshListener2<T> listener);

    void onRefreshComplete();
}
