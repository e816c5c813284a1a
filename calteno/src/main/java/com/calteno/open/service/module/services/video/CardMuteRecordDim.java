/*
 * Declares mute-record dimensions as an int flag set, and VIDEO_CARD_NORMAL, with value 0, is its
 * only member.
 */
package com.calteno.open.service.module.services.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 静音策略
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = {
        CardMuteRecordDim.VIDEO_CARD_NORMAL,
})
public @interface CardMuteRecordDim {
    int VIDEO_CARD_NORMAL = (0);
}
