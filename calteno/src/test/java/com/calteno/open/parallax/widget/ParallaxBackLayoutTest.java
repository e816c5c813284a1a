package com.calteno.open.parallax.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ParallaxBackLayoutTest {

    public static class BelowActivity extends Activity {
    }

    @ParallaxBack
    public static class SwipedActivity extends Activity {
    }

    private SwipedActivity startSwiped() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
        Robolectric.buildActivity(BelowActivity.class).setup();
        return Robolectric.buildActivity(SwipedActivity.class).setup().get();
    }

    private static void drag(ParallaxBackLayout layout, float toX) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 200, 0);
        down.setEdgeFlags(MotionEvent.EDGE_LEFT);
        layout.dispatchTouchEvent(down);
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 1 + (toX - 1) * i / 10, 200, 0));
        }
        assertTrue(layout.getChildAt(0).getLeft() > 0);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, toX, 200, 0));
        // The frames that the settling rides on.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
    }

    @Test
    public void annotatedActivityIsSwipedAwayFromTheLeftEdge() {
        SwipedActivity activity = startSwiped();
        ParallaxBackLayout layout = ParallaxHelper.getBackLayout(activity);
        assertSame(layout, ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0));

        drag(layout, layout.getWidth() * 0.9f);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortDragSettlesBackAndKeepsTheActivity() {
        SwipedActivity activity = startSwiped();
        ParallaxBackLayout layout = ParallaxHelper.getBackLayout(activity);

        drag(layout, layout.getWidth() * 0.2f);

        assertFalse(activity.isFinishing());
    }
}
