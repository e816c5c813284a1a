package com.calteno.open.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import io.reactivex.rxjava3.core.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ThemeManager;
import unnamed.ViewIds;
import unnamed.ViewIds10;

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
    // Times are in milliseconds: Football starts an hour after the server's time, so its row still offers a
    // reservation however slowly the test runs.
    private static final String DETAIL = "{\"id\":\"city\",\"title\":\"City\",\"server_time\":1500,\"live_room\":"
            + "{\"tv_guides\":[{\"id\":1,\"guide_date_str\":\"Monday\",\"play_bills\":[{\"id\":11,\"title\":\"Morning news\","
            + "\"play_time\":1000},{\"id\":12,\"title\":\"Football\",\"play_time\":3600000}]}]}}";

    private final List<String> asked = new ArrayList<>();

    @After
    public void tearDown() {
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    /** The page as its route opens it on the city channel, once that channel's guide is listed. */
    private ActivityController<TvLiveActivity> openPage() throws Exception {
        LiveVideoActivityTest.bindMqttService();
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
            asked.add(request.getApiName().contains("appoint") ? "appoint" : request.getApiName());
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
        return controller;
    }

    @Test
    public void thePageListsTheServedChannelsAndTheProgrammeGuide() throws Exception {
        ActivityController<TvLiveActivity> controller = openPage();
        TvLiveActivity activity = controller.get();
        RecyclerView programmes = activity.findViewById(ViewIds.tv_listing_recycler_view);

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

    /** A signed-out viewer who reserves a coming programme is sent to sign-in, and nothing is reserved. */
    @Test
    public void aSignedOutViewerReservingAProgrammeIsSentToSignIn() throws Exception {
        List<String> signIns = new ArrayList<>();
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return false;
                        case "login": signIns.add("login"); return Observable.never();
                        default: return null;
                    }
                }));
        ActivityController<TvLiveActivity> controller = openPage();
        RecyclerView programmes = controller.get().findViewById(ViewIds.tv_listing_recycler_view);
        View football = null;
        for (int i = 0; i < programmes.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(programmes.getChildAt(i), texts);
            if (texts.contains("Football")) {
                football = programmes.getChildAt(i);
            }
        }
        // Football comes after the programme on air: its row offers a reservation.
        View reserve = football.findViewById(ViewIds10.tv_listing_item_state);
        assertEquals(View.VISIBLE, reserve.getVisibility());
        reserve.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("login"), signIns);
        assertFalse(asked.toString(), asked.contains("appoint"));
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
