/*
 * Plain data for one card row: the TYPE_ constants give the values for type, next to time, text,
 * image URL, an exposure flag and an article item.
 */
package com.calteno.open.newpresident;

import androidx.annotation.Keep;

import unnamed.ArticleItem2;

@Keep
public class PresidentCardEntity {

    public static final int TYPE_LOADING = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_CARD = 2;

    public String time;

    public String content;

    public String imageUrl;

    public boolean exposured;

    public ArticleItem2 articleItem;

    public int type;
}
