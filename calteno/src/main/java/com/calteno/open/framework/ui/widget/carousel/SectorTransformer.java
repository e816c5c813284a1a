/*
 * Gives carousel pages a fan-like swing: off-centre pages rotate around a pivot near their outer
 * edge, shrink toward mScale and slide back toward the centre. The shift and rotation grow
 * linearly with the page's distance from centre. The shrink stops growing once the page is a full
 * page away. The page at position exactly 0 is reset to no rotation, no translation and full size.
 */
package com.calteno.open.framework.ui.widget.carousel;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.Logger;

/**
 * 扇形转换器，图片缩放+平移切换动画
 */
public class SectorTransformer extends BasePageTransformer {

    private static final String TAG = SectorTransformer.class.getSimpleName();

    /**
     * With the no-argument constructor every field stays 0, so there is no rotation or
     * translation, and pages at or beyond ±1 are scaled to 0.
     */
    private float mRotateDegree;
    private float mScale;
    private float mTranslateX;

    private float mPivotXOffset;
    private float mPivotY;

    public SectorTransformer() {

    }

    /**
     * @param rotateDegree 旋转角度
     * @param scale        缩放比例
     * @param translateX   平移值
     * @param pivotXOffset X轴旋转中心偏移量，本值将指定X轴旋转中心在左或右
     * @param pivotY       Y轴旋转中心
     */
    public SectorTransformer(float rotateDegree, float scale, float translateX, float pivotXOffset, float pivotY) {
        this.mRotateDegree = rotateDegree;
        this.mScale = scale;
        this.mTranslateX = translateX;
        this.mPivotXOffset = pivotXOffset;
        this.mPivotY = pivotY;

        // Scale must lie in (0, 1], since it is the size reached by a page a full page away from
        // centre.
        AssertUtil.assertTrue(scale <= 1 && scale > 0);
    }

    @Override
    public void transformPage(@NonNull View view, float position) {

        // Both paddings are fixed at 0, so currentPos always equals position.
        float offset = 0.0f;
        float viewPagerComplete = 0.0f;

        // 计算偏移量，即与中心位置的距离
        float currentPos = position - offset / (requireViewPager(view).getMeasuredWidth() - offset - viewPagerComplete);
        Logger.log(TAG, "view:" + view.getTag() + ", position:" + position + ", currentPos:" + currentPos);

        if (position == 0) {
            // current image on center
            view.setScaleX(1);
            view.setScaleY(1);
            view.setRotation(0);
            view.setTranslationX(0.0f);

        } else {
            // 居左时旋转中心在右边，居右时旋转中心居左
            if (position > 0) {
                // Right-hand pages pivot mPivotXOffset from their left edge, and left-hand pages
                // pivot the same distance from their right edge, so each swings around its side
                // nearest the centre.
                view.setPivotX(mPivotXOffset);
            } else if (position < 0) {
                view.setPivotX(view.getWidth() - mPivotXOffset);
            }
            view.setPivotY(mPivotY);

            float scaleFactor;
            if (currentPos <= -1.0f || currentPos >= 1.0f) {
                // gone out of window left or right
                view.setTranslationX(-currentPos * mTranslateX);
                view.setRotation(mRotateDegree * currentPos);

                // Beyond one page the size stays at mScale, while rotation and shift keep growing
                // with distance.
                scaleFactor = mScale;

            } else if (currentPos < 0.0f) {
                // move out of window left
                view.setTranslationX(-currentPos * mTranslateX);
                view.setRotation(mRotateDegree * currentPos);

                // Linear shrink: with mScale 0.8, position -0.5 gives 1 - 0.5 + 0.4 = 0.9.
                scaleFactor = 1 + currentPos - currentPos * mScale;

            } else if (currentPos < 1.0f) {
                // move out of window right
                view.setTranslationX(-currentPos * mTranslateX);
                view.setRotation(mRotateDegree * currentPos);

                // Mirror of the left case: with mScale 0.8, position 0.5 gives 1 - 0.5 + 0.4 =
                // 0.9.
                scaleFactor = 1 - currentPos + currentPos * mScale;

            } else {
                scaleFactor = 1.0f;
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
