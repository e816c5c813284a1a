/*
 * Hosts a comment list and an optional new-comment alert in one frame, and answers the adapter's
 * scroll-position questions from state recorded in the list's scroll callbacks. A factory supplies
 * both child views, and the alert sits above the list at the bottom end. Pull events from the list
 * are forwarded to a view action listener. The alert is hidden once the list reaches its tail, and
 * tapping it scrolls the list to the end.
 */
package com.calteno.open.comment.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;

import com.calteno.open.comment.module.factory.ICommentWallListView;
import com.calteno.open.comment.module.factory.ICommentWallViewFactory;
import com.calteno.open.comment.module.factory.INewCommentAlertView;
import com.calteno.open.comment.module.factory.IPullListener;
import com.calteno.open.comment.module.factory.IViewActionListener;
import com.calteno.open.comment.module.factory.TorchOnScrollListener;
import com.calteno.open.comment.module.loader.RequestTrigger;
import com.calteno.open.comment.repository.data.ICommentWallAdapter;

import unnamed.SizeResources;

/**
 * 评论墙：主要起组件黏合的作用
 *
 */
public class CommentWall extends FrameLayout implements ICommentWallAdapter {

  /**
   * Fractions used by isInFront and isInBehind: a first visible item in the top third counts as
   * front, and a last visible position past two thirds counts as behind.
   */
  private static final float RATIO_UP = 1 / 3F;
  private static final float RATIO_DOWN = 2 / 3F;

  /*-- 评论列表 --*/
  private ICommentWallListView mWallListView;
  /*-- 新评论提示控件 --*/
  private INewCommentAlertView mAlertView;
  /*-- 列表滚动控制 --*/
  private TorchOnScrollListener mOnScrollListener = new TorchOnScrollListener() {
    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // An empty list updates nothing, so the position fields keep their last non-empty values.
      if (totalItemCount == 0) {
        return;
      }

      mTotalCount = totalItemCount;
      // 1: 向前滚动, 0: 未移动, 2: 向后滚动
      mScrollDirection = (firstVisibleItem - mFirstVisiblePosition <= 0) ? (firstVisibleItem - mFirstVisiblePosition < 0 ? 1 : 0) :
          2;
      mFirstVisiblePosition = firstVisibleItem;
      // This is one past the last visible item, so a first item of 10 with 5 visible gives 15.
      mLastVisiblePosition = firstVisibleItem + visibleItemCount;

      if (isTail() && mAlertView != null) {
        mAlertView.hide();
      }
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
      mScrollState = scrollState;
    }
  };
  /*-- 滚动状态 --*/
  private int mScrollState;
  /*-- 滚动方向 --*/
  private int mScrollDirection;
  /*-- 列表item总量 --*/
  private int mTotalCount;
  /*-- 第一个可是item的位置 --*/
  private int mFirstVisiblePosition;
  /*-- 最后一个可是item的位置 --*/
  private int mLastVisiblePosition;
  /*-- 容器行为监听 --*/
  private IViewActionListener mViewActionListener;

  public CommentWall(final Context context) {
    this(context, null);
  }

  public CommentWall(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Each callback forwards to mViewActionListener without a null check, so that listener must be
   * set before the list delivers pull events.
   */
  private IPullListener getPullListener() {
    return new IPullListener() {
      @Override
      public void onHeaderLoadMore() {
        mViewActionListener.onHeaderLoadMore();
      }

      @Override
      public void onPullDown() {
        mViewActionListener.onPullDown();
      }

      @Override
      public void onPullUp() {
        mViewActionListener.onPullUp();
      }

      @Override
      public void onScrollToEnd() {
        mViewActionListener.onScrollToEnd();
      }
    };
  }

  /**
   * Index 0 keeps the list beneath any view added later, such as the alert, and the list fills the
   * frame.
   */
  private void setListView(ICommentWallListView wallListView) {
    mWallListView = wallListView;
    mWallListView.getPullListenerProxy().setListener(getPullListener());
    mWallListView.setOnScrollListener(mOnScrollListener);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    addView(mWallListView.getListView(), 0, params);
  }

  /**
   * Without an alert view nothing is added, and showNewCommentAlert then does nothing. The alert
   * starts hidden and sits at the bottom end with a margin.
   */
  private void setNewCommentView(INewCommentAlertView alertView) {
    if (alertView == null) {
      return;
    }

    View view = alertView.getView();
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.END | Gravity.BOTTOM;
    params.rightMargin = getResources().getDimensionPixelOffset(SizeResources.dimen10);
    params.bottomMargin = getResources().getDimensionPixelOffset(SizeResources.dimen10);
    view.setVisibility(GONE);

    addView(view, params);
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(final View v) {
        mWallListView.scrollToEnd();
      }
    });
  }

  public ICommentWallListView getListView() {
    return mWallListView;
  }

  @Override
  public int getScrollDirection() {
    return mScrollDirection;
  }

  @Override
  public boolean isIdle() {
    return mScrollState == OnScrollListener.SCROLL_STATE_IDLE;
  }

  @Override
  public boolean isInBehind() {
    // Example: a last visible position of 9 out of 12 items gives 0.75, which is above two thirds,
    // so this returns true.
    return mLastVisiblePosition * 1.0F / mTotalCount > RATIO_DOWN;
  }

  @Override
  public boolean isInFront() {
    // Example: a first visible position of 3 out of 12 items gives 0.25, which is below one third,
    // so this returns true.
    return mFirstVisiblePosition * 1.0F / mTotalCount < RATIO_UP;
  }

  @Override
  public boolean isSlowScroll() {
    return true;
  }

  @Override
  public boolean isTail() {
    return mWallListView.isBottomVisible();
  }

  @Override
  public boolean mustRefresh(final RequestTrigger requestTrigger) {
    // Pull down, room entry, scroll end, push and header triggers force a refresh, and any other
    // trigger returns false.
    return requestTrigger == RequestTrigger.PullDown ||
        requestTrigger == RequestTrigger.ENTER_ROOM ||
        requestTrigger == RequestTrigger.SCROLL_END ||
        requestTrigger == RequestTrigger.Push ||
        requestTrigger == RequestTrigger.HEADER;
  }

  /**
   * Old children are removed first, so switching factories does not stack views. The list is
   * attached before the alert so the alert draws on top.
   */
  public void setCommentWallViewFactory(ICommentWallViewFactory factory) {
    // 清空所有viewGroup
    removeAllViews();
    mWallListView = factory.getCommentListView();
    mAlertView = factory.getNewCommentAlertView();
    setListView(mWallListView);
    setNewCommentView(mAlertView);
  }

  public void setViewActionListener(IViewActionListener mViewActionListener) {
    this.mViewActionListener = mViewActionListener;
  }

  @Override
  public void showNewCommentAlert() {
    if (mAlertView != null) {
      mAlertView.show();
    }
  }
}
