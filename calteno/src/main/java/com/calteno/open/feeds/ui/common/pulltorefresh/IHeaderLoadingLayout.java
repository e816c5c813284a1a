/*
 * Contract for the pull-down refresh header: it reports its sizes and pull progress, is told the
 * current pull offset through onPull, and receives each refresh state through setState.
 */
package com.calteno.open.feeds.ui.common.pulltorefresh;

import android.view.View;
import android.view.ViewParent;

import com.calteno.open.foundation.utils.event.IProcessor;

/**
 * 下拉刷新UI接口：定义了[AbsPullToRefreshView]操作刷新头部所需的方法
 */
public interface IHeaderLoadingLayout extends IProcessor {

    /**
     * Returns the parent as a ViewParent, while the footer contract returns a ViewGroup.
     */
    ViewParent getParentView();

    View getView();

    /**
     * 获得刷新UI大小
     */
    int getHeightSize();

    /**
     * 获得刷新区大小
     */
    int getRefreshAreaHeight();

    float getRefreshProgress();

    /**
     * 控件拉动的时候会触发
     *
     * @param scrollValue 控件距顶部的偏移量
     */
    void onPull(int scrollValue);

    /**
     * 设置下拉刷新State为[{@link AbsPullToRefreshView.State#RELEASE_TO_REFRESH}]的文字提示
     */
    void setReleaseLabel(CharSequence releaseLabel);

    /**
     * 设置当前刷新状态
     */
    void setState(final AbsPullToRefreshView.State state, final boolean... params);

}
