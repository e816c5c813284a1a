package com.alibaba.android.uc.business.bailing.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImmersiveProgressBarTest {

    @Test
    public void aTapOnThePaddedTrackSeeksToTheTappedPoint() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ImmersiveProgressBar bar = new ImmersiveProgressBar(RuntimeEnvironment.getApplication());
        parent.addView(bar);
        bar.setPadding(20, 0, 20, 0);
        bar.setMax(100);
        bar.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 240, 40);

        // the track is 200 px wide and starts at x 20, so x 170 lies three quarters along it
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 170f, 20f, 0);
        bar.onTouchEvent(down);
        down.recycle();

        assertEquals(75, bar.getProgress());
    }
}
