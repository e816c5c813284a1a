package com.calteno.open.poster.constant;

import unnamed.ViewUtils3;

/**
 * 海报的View ID
 */
public interface PosterViewId {

    /**
     * 整个Scroll
     */
    int SCROLL_VIEW_WHOLE = ViewUtils3.generateViewId();

    /**
     * 整个FrameLayout
     */
    int FRAME_LAYOUT_WHOLE = ViewUtils3.generateViewId();

    /**
     * 顶部背景框
     */
    int IMAGEVIEW_TOP_BG = ViewUtils3.generateViewId();

    /**
     * 底部View
     */
    int DEFAULT_BOTTOM_VIEW = ViewUtils3.generateViewId();

    /**
     * 中间内容模块
     */
    int LINEAR_LAYOUT_MIDDLE_CONTENT = ViewUtils3.generateViewId();

    /**
     * 封面
     */
    int IV_COVER = ViewUtils3.generateViewId();

    /**
     * 标题
     */
    int DEFAULT_TITLE_VIEW = ViewUtils3.generateViewId();

    /**
     * 发布信息
     */
    int DEFAULT_PUBLISH_INFO_VIEW = ViewUtils3.generateViewId();

    /**
     * 顶部Logo
     */
    int IV_TOP_LOGO = ViewUtils3.generateViewId();

}
