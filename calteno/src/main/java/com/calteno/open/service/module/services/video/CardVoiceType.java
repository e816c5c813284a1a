/*
 * Marks an int as a card voice state: DEFAULT 0, MUTED 1 or SOUND 2. SOURCE retention means lint
 * checks it only at compile time.
 */
package com.calteno.open.service.module.services.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 声音类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CardVoiceType.DEFAULT,
        CardVoiceType.MUTED,
        CardVoiceType.SOUND
})
public @interface CardVoiceType {
    /**
     * 默认
     */
    int DEFAULT = 0;
    /**
     * 静音
     */
    int MUTED = 1;
    /**
     * 有声音
     */
    int SOUND = 2;
}
