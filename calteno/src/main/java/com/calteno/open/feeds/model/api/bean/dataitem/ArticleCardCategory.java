/*
 * Source-retained IntDef naming the three card categories (0, 1, 2), so that lint can flag
 * annotated ints given other values; nothing of it remains at runtime.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    ArticleCardCategory.NORMAL,
    ArticleCardCategory.BANNER,
    ArticleCardCategory.HEADER
})
@Retention(RetentionPolicy.SOURCE)
public @interface ArticleCardCategory {
    /**
     * 普通卡片
     */
    int NORMAL = 0;

    /**
     * 业务轮播卡
     */
    int BANNER = 1;

    /**
     * 头部卡片
     */
    int HEADER = 2;
}
