/*
 * Defines the int codes 0 to 4 for live comment kinds. IntDef lets lint flag any other value
 * passed where this annotation is applied.
 */
package com.calteno.open.live.emotions.listeners;

import androidx.annotation.IntDef;

@IntDef({LiveCommentType.TEXT,
        LiveCommentType.LOCATION,
        LiveCommentType.EMOTION,
        LiveCommentType.MULTI_LOCATION,
        LiveCommentType.EFFECT})
public @interface LiveCommentType {
    int TEXT = 0;//文本评论
    int LOCATION = 1;//位置
    int EMOTION = 2;//表情
    int MULTI_LOCATION = 3;//多个位置
    int EFFECT = 4;//特效

}
