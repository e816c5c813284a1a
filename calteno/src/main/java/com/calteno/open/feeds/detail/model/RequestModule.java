/*
 * Source-retained IntDef naming the allowed request module values 0 to 3; lint checks annotated
 * ints against them and nothing of it remains at runtime.
 */
package com.calteno.open.feeds.detail.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RequestModule.DEFAULT, RequestModule.FEEDS, RequestModule.SEARCH, RequestModule.COLLECTION})
@Retention(RetentionPolicy.SOURCE)
public @interface RequestModule {
    int DEFAULT = 0;
    int FEEDS = 1;
    int SEARCH = 2;
    int COLLECTION = 3;
}
