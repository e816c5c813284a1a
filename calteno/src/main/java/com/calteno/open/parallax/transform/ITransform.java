package com.calteno.open.parallax.transform;

import android.graphics.Canvas;
import android.view.View;

import com.calteno.open.parallax.widget.ParallaxBackLayout;

/** Moves and clips the canvas on which ParallaxBackLayout draws the page behind the swiped one. */
public interface ITransform {
    void transform(Canvas canvas, ParallaxBackLayout backLayout, View childView);
}
