/*
 * Int codes for the like icon's animation style: 0 for the card style and 1 for immersive video,
 * checked only at source level.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * 点赞ICON类别
 */
@IntDef({
    LikedType.CARD_51,
    LikedType.IMMERSIVE_VIDEO
})
@Retention(RetentionPolicy.SOURCE)
public @interface LikedType {
    
    /* 51卡片样式 */
    public static final int CARD_51 = 0;
    
    /* 沉浸式视频样式 */
    public static final int IMMERSIVE_VIDEO = 1;

}
