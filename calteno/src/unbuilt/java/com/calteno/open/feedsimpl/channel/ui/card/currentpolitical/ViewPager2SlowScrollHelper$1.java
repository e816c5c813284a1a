/*
 * Smooth scroller whose speed comes from the owner object's distance and view width.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import unnamed.ObjectAccessor;

public class ViewPager2SlowScrollHelper$1 extends LinearSmoothScroller {
    public /* synthetic */ ObjectAccessor owner;

    public ViewPager2SlowScrollHelper$1(ObjectAccessor helper, Context context) {
        super(context);
        this.owner = helper;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics metrics) {
        // Milliseconds per pixel: a distance of 300 over a view 1000 wide gives 300 / 3000 = 0.1;
        // a larger distance scrolls slower.
        return ObjectAccessor.getDistance(owner) / (ObjectAccessor.getView(owner).getWidth() * 3.0F);
    }
}
