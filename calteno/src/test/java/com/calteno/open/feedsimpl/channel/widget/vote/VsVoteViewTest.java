package com.calteno.open.feedsimpl.channel.widget.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calteno.open.feedsimpl.channel.widget.vote.vs.VsVoteView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContextHolder;
import unnamed.CacheEntry2;
import unnamed.ViewIds9;

@RunWith(RobolectricTestRunner.class)
public class VsVoteViewTest {

    private static CacheEntry2 option(String key, String name, String value) {
        return CacheEntry2.createBuilder().withKey(key).withName(name).withValue(value).build();
    }

    @Test
    public void aTapOnTheLeftVotesForItAndTheFinishedViewShowsBothShares() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            VsVoteView view = new VsVoteView(controller.get());
            controller.get().setContentView(view);
            List<CacheEntry2> options = Arrays.asList(option("a", "Cats", "0"), option("b", "Dogs", "0"));
            final List<CacheEntry2> voted = new ArrayList<>();
            view.setOnVoteListener(voted::addAll);
            view.setTitle("Cats or dogs?");
            view.setVoteInfo(2, options);
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 400, view.getMeasuredHeight());

            View indicator = view.findViewById(ViewIds9.indicator);
            assertTrue(indicator.isClickable());
            long now = SystemClock.uptimeMillis();
            indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
            indicator.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 5, 0));
            ShadowLooper.idleMainLooper();

            assertEquals(1, voted.size());
            assertEquals("a", voted.get(0).getKey());

            // The server's shares come back under the same keys and fill the shown options.
            view.finish(true, true, Arrays.asList(option("a", "Cats", "75"), option("b", "Dogs", "25")));
            TextView left = view.findViewById(ViewIds9.result_left_num);
            TextView right = view.findViewById(ViewIds9.result_right_num);
            assertNotNull(left);
            assertEquals(View.VISIBLE, view.findViewById(ViewIds9.result_layout).getVisibility());
            assertEquals("75%", left.getText().toString());
            assertEquals("25%", right.getText().toString());
            assertEquals(View.GONE, view.findViewById(ViewIds9.indicator_mask_layout).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
