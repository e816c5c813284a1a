package com.calteno.open.commonui.like.strategy;

import java.util.Map;

/**
 * The settings of a like animation (DoLikeAnimationView.DoLikeAnimationBuilder): the rising
 * hearts' size, start point, swing and alpha, how often a default heart rises, and the local
 * images. Each setter returns the builder.
 */
public interface IAnimationStrategy<T> {

    T setFavorDefaultAddRunnable(Runnable favorDefaultAddRunnable);

    T setFavorDefaultViewAddSpeed(int favorDefaultViewAddSpeed);

    T setFavorDefaultViewAlpha(float favorDefaultViewAlpha);

    T setFavorWidth(int favorWidth);

    T setFavorHeight(int favorHeight);

    T setFavorStartPointX(int favorStartPointX);

    T setFavorStartPointY(int favorStartPointY);

    T setFavorViewRotationAngle(int favorViewRotationAngle);

    T setHasFavorDefaultView(boolean hasFavorDefaultView);

    T setLocalDefaultImageResource(Map<String, Object> localResources);
}
