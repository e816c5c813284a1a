package com.calteno.open.feedsimpl.channel.widget.vote.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.multi.list.CMultiPolylineLayout;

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

import unnamed.AbstractListHandler;
import unnamed.AppContextHolder;
import unnamed.CacheEntry2;
import unnamed.ViewIds;
import unnamed.ViewIds9;
import unnamed.VoteStyle;

@RunWith(RobolectricTestRunner.class)
public class MultiVoteViewTest {

    private static CacheEntry2 option(String key, String name, String value) {
        return CacheEntry2.createBuilder().withKey(key).withName(name).withValue(value).build();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 400, view.getMeasuredHeight());
    }

    @Test
    public void theResultStaysShownWhenTheVoteLeavesTheScreenAndComesBack() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            MultiVoteView view = new MultiVoteView(controller.get());
            controller.get().setContentView(view);
            view.initWithConfig(VoteStyle.newBuilder().setVoteType(MultiVoteType.MULTI)
                    .setLabelWithCounts(2, "pick two", 3, "three at most").build());
            view.setVoteInfo(2, Arrays.asList(option("a", "Tea", "0"), option("b", "Coffee", "0"),
                    option("c", "Juice", "0")));
            layout(view);
            view.finish(true, true, Arrays.asList(option("a", "Tea", "50"), option("b", "Coffee", "20"),
                    option("c", "Juice", "30")));
            ShadowLooper.idleMainLooper();
            layout(view);
            RecyclerView list = ((CMultiPolylineLayout) view.findViewById(ViewIds9.vote_list)).getRecyclerView();
            TextView share = list.getChildAt(0).findViewById(ViewIds.result_num);
            assertEquals(View.VISIBLE, share.getVisibility());

            // As when the feed scrolls the card out and back in without binding it again.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            parent.addView(view);
            ShadowLooper.idleMainLooper();
            layout(view);
            assertEquals(View.VISIBLE, share.getVisibility());
            assertEquals("50%", share.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void submitSendsTheTappedOptionsOnlyOnceTheMinimumIsPickedAndTheResultShowsEachShare() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            MultiVoteView view = new MultiVoteView(controller.get());
            controller.get().setContentView(view);
            view.initWithConfig(VoteStyle.newBuilder().setVoteType(MultiVoteType.MULTI)
                    .setLabelWithCounts(2, "pick two", 3, "three at most").build());
            final List<List<CacheEntry2>> submitted = new ArrayList<>();
            view.setOnVoteListener(new AbstractListHandler() {
                @Override
                public void processList(List<CacheEntry2> entryList) {
                    submitted.add(new ArrayList<>(entryList));
                }
            });
            view.setVoteInfo(2, Arrays.asList(option("a", "Tea", "0"), option("b", "Coffee", "0"),
                    option("c", "Juice", "0")));
            layout(view);
            RecyclerView list = ((CMultiPolylineLayout) view.findViewById(ViewIds9.vote_list)).getRecyclerView();
            assertEquals(3, list.getChildCount());
            View submit = view.findViewById(ViewIds9.submit);

            list.getChildAt(0).performClick();
            submit.performClick();
            assertTrue("one pick is under the minimum of two", submitted.isEmpty());

            list.getChildAt(2).performClick();
            submit.performClick();
            assertEquals(1, submitted.size());
            assertEquals("a", submitted.get(0).get(0).getKey());
            assertEquals("c", submitted.get(0).get(1).getKey());

            view.finish(true, true, Arrays.asList(option("a", "Tea", "50"), option("b", "Coffee", "20"),
                    option("c", "Juice", "30")));
            ShadowLooper.idleMainLooper();
            layout(view);
            assertEquals("50%", ((TextView) list.getChildAt(0).findViewById(ViewIds.result_num)).getText().toString());
            assertEquals("20%", ((TextView) list.getChildAt(1).findViewById(ViewIds.result_num)).getText().toString());
            assertEquals("30%", ((TextView) list.getChildAt(2).findViewById(ViewIds.result_num)).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
