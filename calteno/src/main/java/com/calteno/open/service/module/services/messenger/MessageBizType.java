/*
 * Integer codes naming the business type of a push message, checked only by lint through a
 * source-retained IntDef.
 */
package com.calteno.open.service.module.services.messenger;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MessageBizType.SEARCH_HOT_WORD,
        MessageBizType.INTERACTIVE_PANEL,
        MessageBizType.SPLASH,
        MessageBizType.AGUA,
        MessageBizType.LIVE_CARD_STATUS_CHANGE,
        MessageBizType.MY_MESSAGE,
        MessageBizType.MY_PRIZE,
        MessageBizType.MY_PROFILE,
        MessageBizType.IN_APP_GLOBAL_BROADCAST,
        MessageBizType.FEEDS_CHANNEL_UPDATE,
        MessageBizType.EMOTIONS_UPDATE,
        MessageBizType.LIVE_TASK_AWARD,
        MessageBizType.TV_STRONG_TIPS_UPDATE,
        MessageBizType.SCENE_KNIFE,
        MessageBizType.CXL_RES_UPDATE
})
@Retention(RetentionPolicy.SOURCE)
public @interface MessageBizType {
    int UNKNOWN = -1;
    // The codes are not declared in numeric order and 2 is not assigned; the set is 1 and 3
    // through 16, so a new code must not reuse any of these.
    int SEARCH_HOT_WORD = 1;
    int INTERACTIVE_PANEL = 10;
    int SPLASH = 3;
    int AGUA = 4;
    int LIVE_CARD_STATUS_CHANGE = 5;
    int MY_MESSAGE = 6;
    int MY_PRIZE = 7;
    int MY_PROFILE = 8;
    int IN_APP_GLOBAL_BROADCAST = 9;
    int FEEDS_CHANNEL_UPDATE = 12;
    int EMOTIONS_UPDATE = 13;
    int LIVE_TASK_AWARD = 11;
    int TV_STRONG_TIPS_UPDATE = 15;
    int SCENE_KNIFE = 14;
    int CXL_RES_UPDATE = 16;

    // Holds the same fifteen codes as the IntDef, in the same order, so a new type must be added
    // to both lists.
    int[] ALL = {
            SEARCH_HOT_WORD, INTERACTIVE_PANEL, SPLASH, AGUA,
            LIVE_CARD_STATUS_CHANGE, MY_MESSAGE, MY_PRIZE, MY_PROFILE,
            IN_APP_GLOBAL_BROADCAST, FEEDS_CHANNEL_UPDATE, EMOTIONS_UPDATE,
            LIVE_TASK_AWARD, TV_STRONG_TIPS_UPDATE, SCENE_KNIFE,
            CXL_RES_UPDATE
    };
}
