package com.calteno.open.live.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 评论类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {PublishCommentType.TEXT_ONLY, PublishCommentType.LOCATION_ONLY,
        PublishCommentType.EMOJI, PublishCommentType.TEXT_WITH_LOCATION})
public @interface PublishCommentType {
    int TEXT_ONLY = 0;
    int LOCATION_ONLY = 1;
    int EMOJI = 2;
    // These are not bit flags. TEXT_WITH_LOCATION is its own value, not TEXT_ONLY combined with
    // LOCATION_ONLY.
    int TEXT_WITH_LOCATION = 3;
}
