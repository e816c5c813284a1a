/*
 * Int codes for how a list card draws its image: 0 keeps square corners and is the default, and 1
 * rounds them. The check exists only in source.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ListCardImageDisplayType.IMAGE_DISPLAY_RECTANGLE_TYPE,
        ListCardImageDisplayType.IMAGE_DISPLAY_CORNER_TYPE
})
@Retention(RetentionPolicy.SOURCE)
public @interface ListCardImageDisplayType {

    /**
     * 图片直角形态（默认）
     */
    int IMAGE_DISPLAY_RECTANGLE_TYPE = 0;

    /**
     * 图片圆角形态
     */
    int IMAGE_DISPLAY_CORNER_TYPE = 1;
}
