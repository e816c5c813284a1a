/*
 * Internal callback through which the browser reports page changes, page scrolling and successful
 * photo loads.
 */
package com.calteno.open.common.photoview.api.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * 内部UI回传接口
 */
public interface UICallback {

    void onPageChanged(int position, int totalCount);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * The drawable may be null; the pager adapter passes whatever the page layout currently holds.
     */
    void onPhotoLoadSucceed(int position, @Nullable Drawable drawable);
}
