package com.calteno.open.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2ex.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ThemeManager;
import unnamed.ViewIds;

/**
 * The TV live page opened as its route starts it lists the served channel categories, opens on the category
 * holding the asked channel, lists its channels and that channel's programme guide by day, whose sticky day header
 * opens the day picker, and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveActivityTest {
    private static final String CATEGORIES = "[{\"categoryName\":\"National\",\"tvChannels\":[{\"itemId\":\"cctv1\","
            + "\"title\":\"One\"},{\"itemId\":\"cctv5\",\"title\":\"Five\"}]},{\"categoryName\":\"Local\",\"tvChannels\":"
            + "[{\"itemId\":\"city\",\"title\":\"City\"}]}]";
    private static final String DETAIL = "{\"id\":\"city\",\"title\":\"City\",\"server_time\":1500,\"live_room\":"
            + "{\"tv_guides\":[{\"id\":1,\"guide_date_str\":\"Monday\",\"play_bills\":[{\"id\":11,\"title\":\"Morning news\","
            + "\"play_time\":1000},{\"id\":12,\"title\":\"Football\",\"play_time\":2000}]}]}}";

    private final List<String> asked = new ArrayList<>();

    @Test
    public void thePageListsTheServedChannelsAndTheProgrammeGuide() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ThemeManager.instance.init(RuntimeEnvironment.getApplication());
        RouteTables.load();
        ServedGateway.install(request -> {
            if ("emas.feed.article.live.tvCategories".equals(request.getApiName())) {
                asked.add("categories");
                return CATEGORIES;
            }
            if ("emas.feed.article.live.detail".equals(request.getApiName())) {
                asked.add(request.getHttpQueryParameter().get("articleId"));
                return DETAIL;
            }
            return null;
        });

        // The intent the route /live/tv_live gives (its table waits in src/unbuilt with the collection page).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvLiveActivity.class).putExtra("itemId", "city");
        ActivityController<TvLiveActivity> controller = Robolectric.buildActivity(TvLiveActivity.class, intent).setup();
        TvLiveActivity activity = controller.get();
        RecyclerView programmes = null;
        for (int i = 0; i < 100 && (programmes == null || programmes.getAdapter().getItemCount() == 0); i++) {
            // The channel page asks its channel's guide 200 ms after it shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            programmes = activity.findViewById(ViewIds.tv_listing_recycler_view);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("categories", asked.get(0));
        assertTrue(asked.contains("city"));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.interactive_tab_layout).getVisibility());
        assertEquals(1, ((ViewPager2) activity.findViewById(ViewIds.interactive_view_pager)).getCurrentItem());
        RecyclerView channels = activity.findViewById(ViewIds.tv_channels_recycler_view);
        assertEquals(1, channels.getAdapter().getItemCount());
        // The day's header, then its two programmes.
        assertEquals(3, programmes.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        collectTexts(programmes, texts);
        assertTrue(texts.toString(), texts.contains("Monday"));
        assertTrue(texts.toString(), texts.contains("Morning news"));
        assertTrue(texts.toString(), texts.contains("Football"));
        // The day's header sticks over the list; its date button opens the day picker.
        ViewGroup sticky = activity.findViewById(ViewIds.tv_listing_stick_layout);
        View dateButton = sticky.getChildAt(sticky.getChildCount() - 1).findViewById(ViewIds.tv_listing_date_selector);
        assertEquals(View.VISIBLE, dateButton.getVisibility());
        dateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TvDatePicker") != null);
        // The player shows its back button once the channel plays.
        assertTrue(activity.findViewById(ViewIds.back_iv) != null);
        controller.pause().stop().destroy();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
