/*
 * Defines the list component a comment wall embeds: it exposes its view and pull-listener
 * delegate, takes ordered comment data, reports whether its bottom is visible, accepts a scroll
 * listener, and scrolls to its end.
 */
package com.calteno.open.comment.module.factory;

import android.view.View;

import java.util.List;

import unnamed.OrderedItem;
import unnamed.PullListenerDelegate;

public interface ICommentWallListView {

  /**
   * Integer codes for setRefreshModel; each header and footer pair separates automatic loading
   * from a pull gesture.
   */
  interface RefreshModel {
    int NONE = 0;
    int HEADER_AUTO_LOAD = 1;
    int HEADER_PULL_DOWN = 2;
    int FOOTER_AUTO_LOAD = 3;
    int FOOTER_PULL_DOWN = 4;
  }

  /**
   * 返回ListView，以便嵌入到CommentWall中
   */
  View getListView();

  /**
   * 返回PullListener代理者
   */
  PullListenerDelegate getPullListenerProxy();

  /**
   * 更新评论数据
   */
  void updateData(List<OrderedItem> data);

  /**
   * 评论列表如果有footer部分，则判断是否展示到了分页footer。如果没有分页的页脚，则判断是否展示到了评论的最后一条
   * 如果没有分页功能，并且列表是按照时间顺序排序展示的，则应该每次返回true
   * 如果是按照热度排序的，则需要判断当前是否展示到了分页footer或者最后一条评论
   */
  public boolean isBottomVisible();

  /**
   * 设置列表监听
   */
  void setOnScrollListener(TorchOnScrollListener scrollListener);


  void setRefreshModel(int model);

  /**
   * 滚动到列表尾部，注意，不能在数据更新之前调用，否则定位错误
   */

  public void scrollToEnd();
}
