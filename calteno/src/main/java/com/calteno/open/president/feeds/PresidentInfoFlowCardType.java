/*
 * Adds four card style numbers, 147 to 150, to the card type definitions it extends: text only,
 * left text with right image, large image, and video.
 */
package com.calteno.open.president.feeds;

import com.calteno.open.feedsimpl.channel.utils.InfoFlowCardTypeDef;

public interface PresidentInfoFlowCardType extends InfoFlowCardTypeDef {
    /**
     * 类型：左文右图
     */
    int STYLE_TYPE_LEFT_TEXT_RIGHT_IMAGE_148 = 148;

    /**
     * 大图
     */
    int STYLE_TYPE_IMAGE_CARD_149 = 149;

    /**
     * 类型：无图卡片（纯标题文字内容）
     */
    int STYLE_TYPE_TEXT_147 = 147;
    /**
     * 类型：视频卡片
     */
    int STYLE_TYPE_VIDEO_150 = 150;
}
