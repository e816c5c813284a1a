/*
 * Callback that receives the displayed bounds rectangle whenever the transform matrix changes.
 */
package com.calteno.open.common.photoview.model.listener;

import android.graphics.RectF;

/**
 * 监听矩阵引起的长度，宽度，位移等变化
 */

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
