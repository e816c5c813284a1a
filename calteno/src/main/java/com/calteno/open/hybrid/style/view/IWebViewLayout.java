package com.calteno.open.hybrid.style.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewLayoutProvider;

public interface IWebViewLayout {
    /**
     * In the shown layouts, TOP and BOTTOM make the center layout vertical, while LEFT and RIGHT
     * make it horizontal. TOP and LEFT put the extra view first, and BOTTOM and RIGHT put it last.
     */
    enum ExtraInfoGravity {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * 设置顶部栏
     *
     * @param view 顶部栏View
     */
    void setTopLayer(@Nullable View view);

    /**
     * 设置底部栏
     *
     * @param view 底部栏View
     */
    void setBottomLayer(@Nullable View view);

    /**
     * 设置Content栏
     *
     * @param view Content栏View
     */
    void setContentLayer(@Nullable View view);

    /**
     * 设置辅助性View
     *
     * @param view 辅助性View
     * @param gravity 排布
     */
    void setExtraInfoLayer(@Nullable View view, @NonNull ExtraInfoGravity gravity);

    void set(@Nullable ILayoutProvider<? extends View> topBar,
             @Nullable ILayoutProvider<? extends View> contentLayer,
             @Nullable ILayoutProvider<? extends View> bottomBar,
             @Nullable ViewLayoutProvider extraInfo);

    /**
     * 重新布局<p>
     *     将已经的底部栏、顶部栏、content放置到WebView外框中
     */
    void reLayout();

    /**
     * 返回该WebView外框
     *
     * @return WebView外框
     */
    View getContainer();
}
