package com.calteno.open.feedsimpl.trump.channellist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2ex.widget.ViewPager2;

import com.calteno.open.framework.ui.widget.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContextHolder;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * The channel list screen's tab strip over its pager: the tabs follow the page, and a tap on a tab
 * selects its page.
 */
@RunWith(RobolectricTestRunner.class)
public class TrumpChannelListActivityTest {

    @Test
    public void tabStripFollowsThePagerAndATapSelectsThePage() {
        // The program's Application, which waits with the start, hands itself to the holder first.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<TrumpChannelListActivity> controller = Robolectric.buildActivity(TrumpChannelListActivity.class).setup();
        TrumpChannelListActivity activity = controller.get();
        SlidingTabLayout tabs = activity.findViewById(ViewIds.tab_layout);
        ViewPager2 pager = activity.findViewById(ViewIds.viewpager);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);

        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(StringResources.feeds_followed_channel), ((TextView) strip.getChildAt(1)).getText().toString());
        assertTrue(strip.getChildAt(0).isSelected());

        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(strip.getChildAt(0).isSelected());
        controller.pause().stop().destroy();
    }
}
