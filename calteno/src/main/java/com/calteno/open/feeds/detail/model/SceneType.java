/*
 * Source-only IntDef naming the scene an item is shown in; values are 0 to 2, then 13 and 14, and
 * nothing in between is accepted.
 */
package com.calteno.open.feeds.detail.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SceneType.FEEDS, SceneType.IMMERSIVE, SceneType.DETAIL, SceneType.FEEDS_IMMERSIVE,
    SceneType.SEARCH_IMMERSIVE})
@Retention(RetentionPolicy.SOURCE)
public @interface SceneType {

    int FEEDS = 0;

    int IMMERSIVE = 1;

    int DETAIL = 2;

    int FEEDS_IMMERSIVE = 14;

    int SEARCH_IMMERSIVE = 13;
}
