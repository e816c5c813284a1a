/*
 * Narrows TimeInterpolator: implementations map an animation's elapsed fraction to its progress
 * value.
 */
package com.calteno.open.framework.ui.animation.ease;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public interface EasingFunction extends TimeInterpolator {
    @Override
    float getInterpolation(float v);
}
