/*
 * Animates carousel pages so the centred page is largest and fully opaque, while its neighbours
 * shrink, fade and slide inward until they overlap it. transformPage first shifts the pager's
 * position value by the left-padding share of the content width, so a padded pager still treats
 * its visible centre page as 0. It then picks one of three regimes: fully off-screen left, within
 * one page of centre, or fully off-screen right. The four scale/alpha fields and the optional
 * overlap width feed every regime.
 */
package com.calteno.open.framework.ui.widget.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 重叠缩放动画转换器，放大项目宽度，制造重叠条件，操作空间大
 */
public class ScaleInOverlapTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    /**
     * Scale and alpha at |position| >= 1; at position 0 the page reaches mTargetScale and
     * mTargetAlpha instead.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    private float mTargetScale = 0.95f;
    private float mTargetAlpha = 1f;

    // 项目之间重叠的宽度
    private float mOverlapWidth;

    public ScaleInOverlapTransformer() {

    }

    /**
     * Values are stored unchecked; targetScale is expected to exceed minScale or the inward slide
     * turns outward.
     */
    public ScaleInOverlapTransformer(float minScale, float targetScale, float minAlpha, float targetAlpha) {
        mMinScale = minScale;
        mTargetScale = targetScale;
        mMinAlpha = minAlpha;
        mTargetAlpha = targetAlpha;
    }

    /**
     * 仅在大于 0 时生效
     */
    public ScaleInOverlapTransformer setOverlapWidth(float overlapWidth) {
        // Zero or negative values are ignored, so once set the overlap cannot be cleared back to 0
        // through this method.
        if (overlapWidth > 0) {
            mOverlapWidth = overlapWidth;
        }
        return this;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        ViewGroup viewPager = requireViewPager(page);
        // Example: width 1000 with padding 100 on each side shifts position by 100 / 800 = 0.125.
        float offset = viewPager.getPaddingLeft();
        float viewPagerComplete = viewPager.getPaddingRight();

        // 计算偏移量，即与中心位置的距离
        position -= offset / (viewPager.getMeasuredWidth() - offset - viewPagerComplete);

        //x轴位移
        float translationX = (page.getWidth() * (mTargetScale - mMinScale) + mOverlapWidth) / 2;

        // Pages fully to the left sit shifted right by translationX, matching the in-range value
        // at position -1. Example: width 800 at 0.85 to 0.95 scale with overlap 20 gives (80 + 20)
        // / 2 = 50.
        if (position <= -1) {
            page.setTranslationX(translationX);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setAlpha(mMinAlpha);

        } else if (position <= 1) {

            float xMove = -translationX * position;

            if (position <= -0.5F) {
                // The added term (| |position| - 0.5 |) / 0.5 lies between 0 and 1, so it nudges
                // the page by at most one pixel.
                page.setTranslationX(xMove + Math.abs(Math.abs(position) - 0.5F) / 0.5F);

            } else if (position <= 0.0F) {
                page.setTranslationX(xMove);

            } else if (position >= 0.5F) {
                page.setTranslationX(xMove - Math.abs(Math.abs(position) - 0.5F) / 0.5F);

            } else {
                page.setTranslationX(xMove);
            }

            // Interpolates linearly by 1 - |position|; with the defaults, position 0.5 gives scale
            // 0.9 and alpha 0.75.
            float temp = (mTargetScale - mMinScale) * Math.abs(1 - Math.abs(position));
            page.setScaleX(mMinScale + temp);
            page.setScaleY(mMinScale + temp);

            //alpha
            page.setAlpha(mMinAlpha + (mTargetAlpha - mMinAlpha) * Math.abs(1 - Math.abs(position)));

        } else {
            // Pages fully to the right mirror the left case, shifted left by translationX.
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setAlpha(mMinAlpha);
            page.setTranslationX(-translationX);
        }
    }
}
