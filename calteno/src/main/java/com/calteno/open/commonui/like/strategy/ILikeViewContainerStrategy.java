package com.calteno.open.commonui.like.strategy;

import android.graphics.Typeface;

import java.util.Map;

/**
 * The settings of a like button (BottomDoLikeView.Builder): its sizes, its count's text and
 * colours, its images and how taps are handled. Each setter returns the builder.
 */
public interface ILikeViewContainerStrategy<T> {

    T setContainerWidth(int containerWidth);

    T setContainerHeight(int containerHeight);

    T setDoLikeAggregationEnable(boolean enable);

    T setDoLikeVibrateEnable(boolean enable);

    T setHandWidth(int width);

    T setHandHeight(int height);

    T setLeftPadding(int leftPadding);

    T setTopPadding(int topPadding);

    T setRightPadding(int rightPadding);

    T setBottomPadding(int bottomPadding);

    T setLikeCountNumStrategy(ILikeCountShowStrategy strategy);

    T setLikeNumBackgroundColor(int likeNumBackgroundColor);

    T setLikeNumTextColor(int likeNumTextColor);

    T setLocalImageResource(Map<String, Object> localResource);

    T initImageResourceFromServer(Map<String, Object> imageResourceMap);

    T setNeedCheckNetWork(boolean needCheckNetWork);

    T setTextSize(int textSize);

    T setTypeFace(Typeface typeface);

    T initLikeNumText(int likeNumCount);
}
