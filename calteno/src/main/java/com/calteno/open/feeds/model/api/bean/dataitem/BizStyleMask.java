/*
 * Names single-bit flags (1, 2, 4, 8) for parts of a feed card's style, so that several can be
 * combined into one int by OR-ing their values.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

public enum BizStyleMask {
    /**
     * 作者头像
     */
    MASK_AUTHOR_HEADER(0x01),

    /**
     * 信息流卡片边距
     */
    MASK_BASE_CARD_PADDING(0x02),

    /**
     * 信息流卡片互动数据区
     */
    MASK_SHOW_INTERACTIVE(0x04),

    /**
     * 底部站点 Logo
     */
    MASK_SHOW_BOTTOM_SITE_LOGO(0x8);


    public int value;

    BizStyleMask(int value) {
        this.value = value;
    }

    /**
     * Matches exact values only. A combined mask such as 0x05 (author header plus interactive
     * area) returns null, as do 0 and any unknown value.
     */
    public static BizStyleMask from(int value) {
        for (BizStyleMask mask : values()) {
            if (mask.value == value) {
                return mask;
            }
        }
        return null;
    }
}
