/*
 * Gives the video player's views named integer ids, grouped by comment blocks into shared player
 * controls, the control overlay, multi-screen interaction, live portrait buttons, the floating
 * window, listen-TV and a few other panels. Every field gets its value from a call to
 * ViewUtils3.generateViewId() rather than from a literal, so no value is known before the
 * interface is first initialized at run time. Code that creates a view and code that later finds
 * it or reacts to it must therefore both read the same field, because neither side can write the
 * number down in advance.
 */
package com.calteno.open.video.controller.view.constant;

import unnamed.ViewUtils3;

/**
 * Interface fields are implicitly public, static and final, so each id is computed once and then
 * shared by every class that reads it. The initializers are method calls, so none of these fields
 * is a compile-time constant. The compiler cannot inline them, and reading any one of them
 * initializes the whole interface. They also cannot be used as case labels in a switch, so
 * matching a clicked view against them needs if/else comparisons.
 */
public interface PlayerViewId {

    /* Video Start 视频公用部分 Video Start*/
    // 快进 / 快退浮层
    int VIDEO_MANIPULATOR = ViewUtils3.generateViewId();

    // 顶部导航栏
    int VIDEO_TOP_BAR = ViewUtils3.generateViewId();

    //顶部导航-返回按钮
    int VIDEO_TOP_BAR_BACK_BTN = ViewUtils3.generateViewId();

    //顶部导航-多屏幕
    int VIDEO_TOP_BAR_MULTI_SCREEN = ViewUtils3.generateViewId();


    // 顶部导航-更多按钮
    int VIDEO_TOP_BAR_MORE_BTN = ViewUtils3.generateViewId();

    //顶部导航-听电视按钮
    int VIDEO_LISTEN_TV_BTN = ViewUtils3.generateViewId();

    // 底部导航栏
    int VIDEO_BOTTOM_BAR = ViewUtils3.generateViewId();

    // 遮罩层
    int VIDEO_MASK_VIEW = ViewUtils3.generateViewId();

    // 底部导航栏-播放按钮
    int VIDEO_BOTTOM_BAR_PLAY_BTN = ViewUtils3.generateViewId();

    // 底部导航栏-全屏播放按钮
    int VIDEO_BOTTOM_BAR_FULL_PLAY_BTN = ViewUtils3.generateViewId();

    // 底部导航栏-共用底部进度
    int BOOTOM_PROGRESS_BAR = ViewUtils3.generateViewId();

    // 底部导航栏-全屏按钮
    int VIDEO_BOTTOM_BAR_FULLSCREEN_BTN = ViewUtils3.generateViewId();

    // 底部导航做-一级布局（半屏）
    int VIDEO_BOTTOM_BAR_SECOND_PARENT = ViewUtils3.generateViewId();

    // 进度条
    int VIDEO_SIMPLE_PROGRESSBAR = ViewUtils3.generateViewId();

    // 播放锁定ViewId
    int VIDEO_LOCK_VIEW = ViewUtils3.generateViewId();

    // 锁定普通ViewId
    int VIDEO_LOCK_CONTAINER = ViewUtils3.generateViewId();

    // 锁定交互ViewId
    int VIDEO_INTERACTIVE_CONTAINER = ViewUtils3.generateViewId();

    // 插剧场列表
    int FULL_TOP_VIDEOLIST = ViewUtils3.generateViewId();

    // 右侧扩展图层
    int FULL_EXTEND_LAYER = ViewUtils3.generateViewId();

    // 视频清晰度-面板
    int VIDEO_DEFINITION_PANEL = ViewUtils3.generateViewId();

    // 视频画质按钮
    int VIDEO_DEFINITION_BTN = ViewUtils3.generateViewId();

    // 小屏模式下视频画质按钮
    int MINI_SCREEN_VIDEO_DEFINITION_BTN = ViewUtils3.generateViewId();

    // 清晰度文本
    int VIDEO_DEFINITION_BIT_STRING = ViewUtils3.generateViewId();

    // 清晰度标题文本
    int VIDEO_DEFINITION_TITLE = ViewUtils3.generateViewId();

    // 播放速度-面板
    int VIDEO_SPEED_PANEL = ViewUtils3.generateViewId();

    // 播放速度按钮
    int VIDEO_SPEED_BTN = ViewUtils3.generateViewId();

    // 查看直播回看线
    int LIVE_BACK_VIDEO_LINE_BTN = ViewUtils3.generateViewId();

    // 分享-面板
    int VIDEO_SHARE_PANEL = ViewUtils3.generateViewId();

    // 分享面板-item-图片
    int VIDEO_SHARE_PANEL_ITEM_IMG = ViewUtils3.generateViewId();

    // 分享面板-item-文字
    int VIDEO_SHARE_PANEL_ITEM_TEXT = ViewUtils3.generateViewId();

    // 分享-按钮
    int VIDEO_SHARE_BTN = ViewUtils3.generateViewId();

    // 倍速-面板
    int VIDEO_PLAY_RATE_PANEL = ViewUtils3.generateViewId();

    // 倍速按钮
    int VIDEO_PLAY_RATE_BTN = ViewUtils3.generateViewId();

    // 微视频 - 全屏模式下刷新按钮
    int VIDEO_BOTTOM_BAR_REFRESH_BTN = ViewUtils3.generateViewId();

    // 微视频 - 全屏模式下 弹幕开关按钮
    int VIDEO_BOTTOM_BAR_COMMENT_SWITCH_BTN = ViewUtils3.generateViewId();

    // 微视频 - 全屏模式下 右侧评论按钮
    int VIDEO_BOTTOM_BAR_COMMENT_EDIT_TEXT = ViewUtils3.generateViewId();

    // 微视频 - 全屏模式下 点赞按钮
    int VIDEO_BOTTOM_BAR_LIKE_BTN = ViewUtils3.generateViewId();

    // 线路选择面板
    int VIDEO_LINE_PANEL = ViewUtils3.generateViewId();

    // 点赞动画View
    int VIDEO_LIKE_ANIMATION_VIEW = ViewUtils3.generateViewId();

    // 比例-面板
    int VIDEO_PROPORTION_PANEL = ViewUtils3.generateViewId();
    /* Video End 视频公用部分 Video End*/


    /*Control View Start 管控浮层 Start*/

    // 播放按钮
    int VIDEO_CONTROL_VIEW_PLAY_BTN = ViewUtils3.generateViewId();

    // 播放封面
    int VIDEO_CONTROL_VIEW_COVER = ViewUtils3.generateViewId();

    // 容器
    int VIDEO_CONTROL_VIEW_CONTAINER = ViewUtils3.generateViewId();

    // 管控视图提示语
    int VIDEO_CONTROL_VIEW_TIP = ViewUtils3.generateViewId();

    // Loading动画
    int VIDEO_CONTROL_VIEW_LOADING = ViewUtils3.generateViewId();

    // Loading父动画
    int VIDEO_CONTROL_VIEW_LOADING_PARENT = ViewUtils3.generateViewId();

    // 引导信息浮层
    int VIDEO_CONTROL_VIEW_GUDIE_LINE = ViewUtils3.generateViewId();

    // 播放结束重播按钮
    int VIDEO_CONTROL_VIEW_RELPLAY = ViewUtils3.generateViewId();

    /*Control View End 管控浮层  End*/


    /* 多屏互动 START */
    // 多屏互动全屏显示"多屏互动"按钮
    int MULTI_SCREEN_PANEL_SHOW_BTN = ViewUtils3.generateViewId();

    // 全屏模式下底部导航栏-多屏按钮填充
    int VIDOE_FULL_ANCHOR = ViewUtils3.generateViewId();

    // 多屏互动-右侧图层
    int MULTI_SCREEN_LAYER = ViewUtils3.generateViewId();

    // 多屏互动-右侧图层关闭按钮
    int MULTI_SCREEN_LAYER_STOP_BTN = ViewUtils3.generateViewId();

    // 多屏互动-设备列表
    int MULTI_SCREEN_PANEL = ViewUtils3.generateViewId();

    // 多屏互动-新人引导页
    int MULTI_SCREEN_GUIDE_PANEL = ViewUtils3.generateViewId();

    // 多屏互动-设备列表关闭按钮
    int MULTI_SCREEN_PANEL_CLOSE_BTN = ViewUtils3.generateViewId();

    // 多屏互动-设备列表刷新按钮
    int MULTI_SCREEN_PANEL_REFRESH_BTN = ViewUtils3.generateViewId();

    // 多屏互动-设备新人引导页关闭按钮
    int MULTI_SCREEN_PANEL_GUIDE_CLOSE_BTN = ViewUtils3.generateViewId();

    // 多屏互动-设备列表尾部(可搜索wifi提示)
    int MULTI_SCREEN_PANEL_FOOTER_CONTAINER = ViewUtils3.generateViewId();

    // 多屏互动-设备列表尾部(可搜索wifi)
    int MULTI_SCREEN_PANEL_SEARCH_CONTAINER = ViewUtils3.generateViewId();

    // 多屏互动-设备列表尾部图标
    int MULTI_SCREEN_PANEL_SEARCH_ICON = ViewUtils3.generateViewId();

    // 多屏互动-设备列表尾部文字
    int MULTI_SCREEN_PANEL_SEARCH_TEXT = ViewUtils3.generateViewId();

    // 多屏互动-设备引导页文字描述
    int MULTI_SCREEN_PANEL_GUIDE_TEXT = ViewUtils3.generateViewId();

    // 多屏互动-设备引导页前往连接按钮
    int MULTI_SCREEN_PANEL_GUIDE_BTN = ViewUtils3.generateViewId();

    // 多屏互动-无设备容器
    int MULTI_SCREEN_PANEL_NO_DEVICE_CONTAINER = ViewUtils3.generateViewId();

    // 多屏互动-无设备图标
    int MULTI_SCREEN_PANEL_NO_DEVICE_ICON = ViewUtils3.generateViewId();

    // 多屏互动-无设备文字
    int MULTI_SCREEN_PANEL_NO_DEVICE_TEXT = ViewUtils3.generateViewId();

    // 多屏互动-有设备item-设备图标
    int MULTI_SCREEN_PANEL_DEVICE_ICON = ViewUtils3.generateViewId();

    // 多屏互动-有设备item-设备名称
    int MULTI_SCREEN_PANEL_DEVICE_NAME = ViewUtils3.generateViewId();

    // 多屏互动-有设备item-设备状态
    int MULTI_SCREEN_PANEL_DEVICE_STATUS = ViewUtils3.generateViewId();

    // 多屏互动-标题文案
    int MULTI_SCREEN_PANEL_TITLE_BTN = ViewUtils3.generateViewId();
    /* 多屏互动 END  */


    // 线路选择按钮
    int VIDEO_LINE_BTN = ViewUtils3.generateViewId();

    // 比例选择按钮
    int VIDEO_PROPORTION_BTN = ViewUtils3.generateViewId();

    // 直播 - 竖屏下刷新按钮
    int LIVE_REFRESH = ViewUtils3.generateViewId();

    // 直播 - 竖屏下线路选择按钮
    int LIVE_LINE_VIEW = ViewUtils3.generateViewId();

    // 直播 - 竖屏下清晰度按钮
    int LIVE_DEFINITION = ViewUtils3.generateViewId();

    // 直播 - 竖屏下比例按钮
    int LIVE_PROPORTION = ViewUtils3.generateViewId();

    // 直播 - 竖屏下弹幕开关按钮
    int LIVE_COMMENT_SWITCH = ViewUtils3.generateViewId();

    // 直播 - 竖屏下右侧评论按钮
    int LIVE_COMMENT_EDIT = ViewUtils3.generateViewId();

    // 直播 - 竖屏下评论容器
    int LIVE_COMMENT_CONTAINER = ViewUtils3.generateViewId();

    // 直播 - 竖屏下点赞按钮
    int LIVE_SP_DO_LIKE = ViewUtils3.generateViewId();

    // 直播 - 点赞数量
    int LIVE_LIKE_NUM = ViewUtils3.generateViewId();

    // 直播 - 重播按钮
    int LIVE_PORTRAIT_REPLAY_BTN = ViewUtils3.generateViewId();

    // 浮窗按钮
    int VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN = ViewUtils3.generateViewId();

    /* 浮窗播放器 Start */
    // 浮窗播放器容器
    int FLOATING_SCREEN_LAYER = ViewUtils3.generateViewId();
    // 浮窗关闭按钮
    int FLOATING_SCREEN_CLOSE_BTN = ViewUtils3.generateViewId();
    // 浮窗进入全屏按钮
    int FLOATING_SCREEN_FULL_SCREEN_BTN = ViewUtils3.generateViewId();
    // 浮窗播放按钮状态指示
    int FLOATING_SCREEN_STATE_BTN = ViewUtils3.generateViewId();
    // 浮窗非移动网络提示
    int FLOATING_SCREEN_WIFI_TIPS = ViewUtils3.generateViewId();

    /* 浮窗播放器 End */


    // 视频广告播放器
    int VIDEO_AD = ViewUtils3.generateViewId();

    // CommonModel下的提示框
    int C_TIPS_VIEW = ViewUtils3.generateViewId();

    // 直播状态提示
    int LIVE_STATUS_TIPS = ViewUtils3.generateViewId();

    // 卡片进度动画
    int VIDEO_CARD_PROGRESS_LOTTIE = ViewUtils3.generateViewId();

    // 滚动新闻
    int SCROLL_NEWS_VIEW = ViewUtils3.generateViewId();

    // 点赞墙
    int COMMENT_UP_WALL_VIEW = ViewUtils3.generateViewId();

    // 表情控件
    int COMMENT_EMOTION_VIEW = ViewUtils3.generateViewId();

    /* 听电视 Start*/
    int LIVE_TV_AUDIO_PANEL = ViewUtils3.generateViewId();
    /**
     * Belongs to the listen-TV block that starts with the panel id above. These initializers run
     * in source order, top to bottom, during interface initialization, like every other field
     * here.
     */
    int LIVE_TV_AUDIO_BG_IMAGE = ViewUtils3.generateViewId();
    /**
     * A separate field from the general bottom-bar and panel ids. Code that marks or looks up the
     * listen-TV button area must use this field, because nothing in the interface links it to the
     * others.
     */
    int LIVE_TV_AUDIO_BTN_CONTAINER = ViewUtils3.generateViewId();
    /**
     * The listen-TV ids have no per-line comments. The LIVE_TV_AUDIO_ prefix and the surrounding
     * Start/End markers are the only grouping, and that grouping has no effect on how any value is
     * produced.
     */
    int LIVE_TV_AUDIO_BACK_TO_VIDEO = ViewUtils3.generateViewId();
    /**
     * Gets its own generateViewId() call like its neighbours. Renaming or moving it changes only
     * the name callers must use, not the way its value is derived.
     */
    int LIVE_TV_AUDIO_TIMER = ViewUtils3.generateViewId();
    /**
     * Independent of VIDEO_TIME_PICKER_PANEL further down, since each is initialized by its own
     * call. Code that tags a picker view with one of these fields must use the same field when it
     * looks that view up.
     */
    int LIVE_TV_AUDIO_TIME_PICKER_PANEL = ViewUtils3.generateViewId();
    /* 听电视 End*/

    /* 浮窗模式 - 前往播放页详情 */
    int FLOATING_SCREEN_GOTO_DETAIL_BTN = ViewUtils3.generateViewId();
    /**
     * Declared after the goto-detail id under the floating-mode comment, but it is a field of its
     * own with its own initializer. The block comments around it do not change how it is set or
     * used.
     */
    int FLOATING_HOVER_LAYER = ViewUtils3.generateViewId();
    /* 角标 Start */
    int VIDEO_MARK_TIPS_VIEW = ViewUtils3.generateViewId();
    /* 角标 end */

    /* 音量跟亮度调节 */
    int VIDEO_VOICE_CONTAINER = ViewUtils3.generateViewId();

    /**
     * Kept apart from VIDEO_TOP_BAR. The two are plain ints from separate calls, so code that
     * handles both top bars must compare each view against the matching field.
     */
    int VIDEO_145_TOP_BAR = ViewUtils3.generateViewId();

    // VR防拦截
    int VIDEO_VR_INTERCEPT_COVER = ViewUtils3.generateViewId();

    // 截屏面板
    int VIDEO_SNAPSHOT_PANEL = ViewUtils3.generateViewId();

    // 时间选择面板
    int VIDEO_TIME_PICKER_PANEL = ViewUtils3.generateViewId();

    // 音效
    int LIVE_EFFECTS = ViewUtils3.generateViewId();

    /** 多屏互动 Start **/
    // 多屏互动
    int LIVE_PORTRAIT_MULTI_SCREEN_TITLE_BAR = ViewUtils3.generateViewId();
    /**
     * The last field of the interface, so its initializer runs last when the interface is
     * initialized, and any field added below it will run after it. It pairs with the title-bar id
     * above in the portrait multi-screen block and is distinct from the earlier MULTI_SCREEN_
     * fields.
     */
    int LIVE_PORTRAIT_MULTI_SCREEN_BOTTOM_BAR = ViewUtils3.generateViewId();
    /** 多屏互动 End **/
}
