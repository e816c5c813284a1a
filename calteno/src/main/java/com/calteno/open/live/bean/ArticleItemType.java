/*
 * Int item-type codes for recommendation entries, 6004 to 6006; the annotation is source-retained,
 * so it constrains values only at lint time, not at runtime.
 */
package com.calteno.open.live.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {ArticleItemType.RECOMMEND_CHANNEL, ArticleItemType.RECOMMEND_OFFICIAL, ArticleItemType.RECOMMEND_CONTENT})
public @interface ArticleItemType {

    int RECOMMEND_CHANNEL = 6004;

    int RECOMMEND_OFFICIAL = 6005;

    int RECOMMEND_CONTENT = 6006;
}
