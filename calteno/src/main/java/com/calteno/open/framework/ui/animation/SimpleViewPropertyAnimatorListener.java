/*
 * No-op implementation of all three ViewPropertyAnimatorListener callbacks, so subclasses override
 * only the events they need.
 */
package com.calteno.open.framework.ui.animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * 动画监听器.
 */

public class SimpleViewPropertyAnimatorListener implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
