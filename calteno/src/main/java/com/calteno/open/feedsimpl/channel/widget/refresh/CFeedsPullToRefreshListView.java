/*
 * Pull-to-refresh feed list whose factory supplies the parts it uses: CFeedsListView as the list,
 * CPullToRefreshFooterView as the footer, and a themed PullToRefreshHeaderView as the header.
 * During a pull it starts the header's progress animation if that is not already running. When a
 * refresh completes, the header puts the progress view's scale back to 1.
 */
package com.calteno.open.feedsimpl.channel.widget.refresh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.pullrefresh.DefaultFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IRefreshableViewFactory;

import unnamed.PullToRefreshHeaderUtil;

/**
 * 使用自定义列表、头部和底部视图的DefaultFeedsPullToRefreshListView
 *
 */
public class CFeedsPullToRefreshListView extends DefaultFeedsPullToRefreshListView {

  public CFeedsPullToRefreshListView(Context context) {
    super(context);
  }

  /**
   * Exposes the header layout held by the base class so onPullToRefresh can reach its view.
   */
  public IHeaderLoadingLayout getHeader() {
    return mHeader;
  }

  /**
   * Returns a new factory on each call.
   */
  @Override
  public IRefreshableViewFactory<FeedsListView> getViewFactory() {
    return new CFeedsRefreshableViewFactory();
  }

  /**
   * The base handling runs first. The animation is started only when the header is a
   * PullToRefreshHeaderView and not already animating, so repeated pull callbacks do not restart
   * it.
   */
  @Override
  public void onPullToRefresh() {
    super.onPullToRefresh();
    // 头部进度动画未播放时开始播放
    View view = getHeader().getView();
    if (view instanceof PullToRefreshHeaderView) {
      PullToRefreshHeaderView headerView = (PullToRefreshHeaderView) view;
      if (!headerView.getHeaderProgressView().isAnimating()) {
        headerView.getHeaderProgressView().startRefreshingAnim();
      }
    }
  }

  /**
   * Replaces the default list, header and footer with the custom ones in this package.
   */
  public static class CFeedsRefreshableViewFactory extends DefaultFeedsPullToRefreshListView.DefaultViewFactory {
    @Override
    public FeedsListView createRefreshableView(Context context) {
      return new CFeedsListView(context);
    }

    /**
     * Applies the default header theme; createHeaderLayout calls it before handing the header out.
     */
    public void setupHeaderView(PullToRefreshHeaderView headerView) {
      PullToRefreshHeaderUtil.applyDefaultViewTheme(headerView);
    }

    @Override
    public IFooterLoadingLayout createFooterLayout(Context context) {
      return new CPullToRefreshFooterView(context);
    }

    @Override
    public IHeaderLoadingLayout createHeaderLayout(Context context) {
      // Anonymous subclass, so each header created here resets its own progress view after a
      // refresh.
      PullToRefreshHeaderView headerView = new PullToRefreshHeaderView(context) {
        @Override
        public void completeRefresh(boolean handleCookieState) {
          super.completeRefresh(handleCookieState);
          // 刷新结束后恢复进度视图的缩放
          ImageView headerProgressView = getHeaderProgressView();
          headerProgressView.setScaleX(1.0f);
          headerProgressView.setScaleY(1.0f);
        }
      };
      setupHeaderView(headerView);
      return headerView;
    }
  }
}
