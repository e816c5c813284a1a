package com.test.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull-to-refresh list demo: a refresh puts the next number on top of the list. */
@RunWith(RobolectricTestRunner.class)
public class Android_ListViewActivityTest {

    @Test
    public void refreshPutsTheNextNumberOnTop() throws Exception {
        Android_ListViewActivity activity = Robolectric.buildActivity(Android_ListViewActivity.class).setup().get();
        ListView list = (ListView) ((LinearLayout) activity.findViewById(R.id.liner)).getChildAt(0);
        assertEquals("10", numbers(list).getItem(0));
        activity.OnRershListen();
        for (int i = 0; i < 60 && numbers(list).getCount() == 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(11, numbers(list).getCount());
        assertEquals("11", numbers(list).getItem(0));
    }

    private static android.widget.ListAdapter numbers(ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
