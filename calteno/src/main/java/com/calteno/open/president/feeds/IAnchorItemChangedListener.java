/*
 * Callback that receives a horizontal position together with a non-null article item.
 */
package com.calteno.open.president.feeds;

import androidx.annotation.NonNull;

import unnamed.ArticleItem2;

public interface IAnchorItemChangedListener {
    void onAnchorItemChanged(int horizontalPosition, @NonNull ArticleItem2 articleItem2);
}
