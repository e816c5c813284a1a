/*
 * Source-retained IntDef listing three switch values, DEFAULT 0, VOICE 1 and VIDEO 2, checked by
 * lint only on annotated ints.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    ArticleTtsSwitch.DEFAULT,
    ArticleTtsSwitch.VOICE,
    ArticleTtsSwitch.VIDEO,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ArticleTtsSwitch {
    int DEFAULT = 0;

    /**
     * 语音
     */
    int VOICE = 1;

    /**
     * 视频
     */
    int VIDEO = 2;
}
