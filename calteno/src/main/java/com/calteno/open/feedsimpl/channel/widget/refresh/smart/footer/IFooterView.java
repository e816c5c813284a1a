/*
 * Declares a footer widget with three layout switches named for loading states, a retry click
 * listener and its View.
 */
package com.calteno.open.feedsimpl.channel.widget.refresh.smart.footer;

import android.view.View;

public interface IFooterView {
    void setChangeLoadingLayout();
    void setChangeEndLoadingLayout();
    void setChangeLoadingRefreshFailLayout();
    void setOnRetryClickLisetner(View.OnClickListener clickLisetner);
    View getView();
}
