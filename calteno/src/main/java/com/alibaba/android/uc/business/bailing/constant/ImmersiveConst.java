/*
 * Shared constants for the immersive video screens: indexes for the like, comment and share icons,
 * guide keys, page names, numeric click and scroll event codes, button name strings, scale ratios
 * and item type values. Only the two guide view ids are computed at runtime; every other value is
 * a literal.
 */
package com.alibaba.android.uc.business.bailing.constant;

import unnamed.ViewUtils3;

public class ImmersiveConst {

    /**
     * The icon indexes run 0 to 2 in the order like, comment, share, not in the order they are
     * declared.
     */
    public static final int BAI_LING_COMMENT_ICON = 1;

    public static final int BAI_LING_LIKE_ICON = 0;

    public static final int BAI_LING_SHARE_ICON = 2;

    public static final String BAI_LING_GUIDE_VIEW = "bailing_guide_view";

    public static final String BAI_LING_SOUND_GUIDE = "bailing_sound_guide";

    /**
     * Both ids are taken from ViewUtils3.generateViewId once, when the class loads, so they stay
     * the same for the process but are not fixed numbers across runs.
     */
    public static final int BAI_LING_GUIDE_RIGHT_TEXT = ViewUtils3.generateViewId();

    public static final int BAI_LING_GUIDE_TOP_TEXT = ViewUtils3.generateViewId();

    // 当前页面的业务节点
    // 沉浸式列表页面
    public static final String BIZ_PAGE = "video_immersive_list";

    // 沉浸式合集页面
    public static final String BIZ_PAGE_COLL = "collection_simulcast_page";

    // 点赞
    public static final int CLICK_LIKE = 10001;

    // 评论
    public static final int CLICK_COMMENT = 10002;

    // 分享
    public static final int CLICK_SHARE = 10003;

    // 执行评论
    public static final int CLICK_DO_COMMENT = 10004;

    // 更多
    public static final int CLICK_ACTIVITY_MORE = 10005;

    /**
     * Continues the 1000x click code series after CLICK_ACTIVITY_MORE; card events use 2000x and
     * scroll or navigation events use 3000x.
     */
    public static final int CLICK_CANCEL_MUTE = 10006;

    // 卡片来源点击
    public static final int CARD_SOURCE_CLICK = 20001;

    // 卡片点赞点击
    public static final int CARD_LIKE_CLICK = 20002;

    // 卡片分享点击
    public static final int CARD_SHARE_CLICK = 20003;

    // 上划
    public static final int SCROLL_TO_NEXT = 30001;

    // 退出引导
    public static final int GUIDE_VIEW_EXIT = 30002;

    // 点击文章进入文章详情页
    public static final int JUMP_TO_ARTICLE_PAGE = 30003;

    // 点击重播按钮
    public static final int CLICK_TO_REPLAY = 30004;

    /**
     * Zero-based step indexes.
     */
    public static final int FIRST_STEP = 0;

    public static final int SECOND_STEP = 1;

    /**
     * String names for the video buttons and gestures, kept apart from the numeric event codes
     * above.
     */
    public static final String VIDEO_TITLE_BTN = "video_title_btn";

    public static final String VIDEO_PAUSE_BTN = "video_pause_btn";

    public static final String VIDEO_BAR_BTN = "video_bar_btn";

    public static final String VIDEO_AUTO_NEXT_BTN = "video_auto_next_btn";

    public static final String VIDEO_GESTURE_NEXT = "video_gesture_next_btn";

    public static final float MAX_SCALE_RATIO = 0.64285713f;

    public static final float MIN_SCALE_RATIO = 0.5f;

    public static final String SOURCE_LARK = "lark";

    /**
     * A String.format pattern: formatting it with "x" gives "card_x".
     */
    public static final String STYLE_PRE = "card_%s";

    public static final int ONLINE = 1;

    public static final int OFFLINE = 0;

    /**
     * The 16f literal forces float division, so the value is 0.5625 instead of the 0 that integer
     * 9 / 16 would give.
     */
    public static final float VIDEO_SCALE_9_16 = 9 / 16f;

    public static final int SCENE_TYPE_IN_TINY_VIDEO = 1;
    
    /**
     * Unlike the other constants, this one has no final modifier, so it can be reassigned at
     * runtime.
     */
    public static int ITEM_TYPE_SMALL_VIDEO = 113;
}
