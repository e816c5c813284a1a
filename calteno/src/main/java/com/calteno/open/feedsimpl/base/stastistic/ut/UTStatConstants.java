package com.calteno.open.feedsimpl.base.stastistic.ut;

/**
 * Event names reported to UT statistics, grouped by feature. The string value is the key that gets
 * reported, so editing a value changes what is recorded for that event. The constant name can
 * change freely.
 */
public interface UTStatConstants {

    // -----------------------------【自媒体】--------------------------------

    /** 自媒体主页下拉按钮点击 */
    String WEMEDIA_HOMEPAGE_PULL_BUTTON_CLICK = "subscribe_pull_btn";
    /** 自媒体频道推荐列表点击 */
    String WEMEDIA_HOMEPAGE_RECOMMEND_ITEM_CLICK = "subscribe_recommend_click";

    // --------------------------【大图浏览】-----------------------------

    /** 大图浏览 图片展示 */
    String PHOTO_BROWSER_SHOW = "DT_UC_Detail_Image_Click";
    /** 大图浏览 缩放操作 */
    String PHOTO_BROWSER_IMAGE_ZOOM = "DT_UC_Detail_Image_zoom_mode";
    /** 大图浏览 加载状态 */
    String PHOTO_BROWSER_IMAGE_LOADING_STATUS = "DT_UC_Detail_Image_Loading";
    /** 大图浏览 重新加载 */
    String PHOTO_BROWSER_IMAGE_RELOAD = "DT_UC_Detail_Image_Reload";
    /** 大图浏览 图片下载 */
    String PHOTO_BROWSER_IMAGE_DOWNLOAD = "DT_UC_Detail_Image_Download";
    /** 大图浏览 图片滑动 */
    String PHOTO_BROWSER_IMAGE_SLIDE = "DT_UC_Detail_Image_Slide";
    /** 大图浏览 图片的来源 */
    String PHOTO_BROWSER_IMAGE_CACHE_SOURCE = "DT_UC_Detail_Image_cache_source";

    /** 视频播放器 播放按钮点击统计 */
    String TV_PLAY_CLICK = "DT_UC_Video_Play_Click";
    /** 视频播放器 视频清晰度按钮点击统计 */
    String TV_SWITCH_RESOLUTION_CLICK = "DT_UC_Video_Switch_Resolution_Click";
    /** 视频播放器 线路切换按钮点击统计 */
    String TV_SWITCH_LINE_CLICK = "DT_UC_Video_Switch_Line_Click";
    /** 视频播放器 点击全屏 */
    String TV_FULL_SCREEN_CLICK = "DT_UC_Video_FullScreen_Click";



    // --------------------------【我听】-----------------------------

    /** 音频详情页面展示 */
    String AUDIO_DETAIL_SHOW = "DT_UC_Page_Audio_Detail_Show";
    /** 音频详情页面点击 */
    String AUDIO_DETAIL_CLICK = "DT_UC_Page_Audio_Detail_Click";
    /** 音频浮条点击 */
    String AUDIO_FLOATING_CLICK = "DT_UC_Page_Audio_Floating_Click";
    /** 音频浮条展示 */
    String AUDIO_FLOATING_SHOW = "DT_UC_Page_Audio_Floating_Show";
    /** 音频展示 */
    String AUDIO_SHOW = "DT_UC_Audio_Show";
    /** 音频详情 SEEK 点击 */
    String AUDIO_DETAIL_SEEK = "DT_UC_Audio_Detail_SliderBar_Click";
    /** 音频 NOTIFICATIONBAR 点击 */
    String AUDIO_NOTIFICATION_CLICK = "DT_UC_Audio_NotificationBar_Click";
    /** 音频 NAVIGATIONBAR 点击 */
    String AUDIO_VOICE_TITLE_BAR_CLICK = "DT_UC_Audio_NavigationBar_Click";
    /** 音频 首页听点击 */
    String AUDIO_VOICE_CARD_CLICK = "DT_UC_Audio_FeedsList_Click";

    /**
     * Keys for dimension values attached to the events above. As with the event names, only the
     * string value is reported.
     */
    interface UT_STAT_DIMENSION_KEY {
        /** 自媒体 ID 维度 Key */
        String WEMEDIA_ID = "wmId";
        /** 自媒体 名称 维度 Key */
        String WEMEDIA_NAME = "name";
    }
}
