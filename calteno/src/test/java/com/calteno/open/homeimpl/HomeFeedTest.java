package com.calteno.open.homeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$homeimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$feedsimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$homeimpl;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerItemView;
import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBar;
import com.calteno.open.feedsimpl.ChannelEditActivity;
import com.calteno.open.feedsimpl.channel.model.db.FeedsDb;
import com.calteno.open.feedsimpl.channel.single.SingleChannelActivity;
import com.calteno.open.feedsimpl.channel.ui.card.hour24.TimelineEmptyCard;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.FeedsInitTask;
import unnamed.PathRouterHandler;
import unnamed.ResourceIds6;
import unnamed.RouterHandlerChain;
import unnamed.SafeClickListener;
import unnamed.ViewIds;
import unnamed.ViewIds7;
import unnamed.ViewResIds;
import unnamed.ViewIds9;

/**
 * /home/main opens the home screen, whose news tab builds its channel bar from the channel list its model reads from the feed's database
 * (the built-in list on a first start), then shows the channels and each channel's cards that the gateway serves; a pull
 * to refresh whose answer cleans the cache replaces the channel's cards with the one served then; the list's end loads the
 * next page below them; a channel taken off the bar in the channel editor stays off after a restart. The 24-hour and CCTV tabs show the channels and cards served for their tabs (the 24-hour list
 * its placeholder cards while it loads); a day picked in the 24-hour tab's date picker opens that day's timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private final AtomicReference<String> title = new AtomicReference<>("Bridge reopens");
    // The latch the 24-hour tab's answer waits for.
    private volatile CountDownLatch timelineServed = new CountDownLatch(0);

    private static List<String> waitFor(Activity page, String text) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            shown.clear();
            shownTexts(page.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T shown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theNewsTabShowsTheServedChannelsAndTheirCards() throws Exception {
        // The cards and the channel bar come from two requests, so either may show first.
        HomeActivity home = openHome();
        waitFor(home, "Bridge reopens");
        List<String> shown = waitFor(home, "Harbour");
        assertTrue(shown.toString(), shown.contains("Harbour"));
        assertTrue(shown.toString(), shown.contains("Bridge reopens"));
    }

    @Test
    public void aPullToRefreshWhoseAnswerCleansTheCacheReplacesTheCards() throws Exception {
        HomeActivity home = openHome();
        waitFor(home, "Bridge reopens");
        title.set("Ferry resumes");
        // The first load's pull view settles back before the pull.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ChannelPagerItemView page = shown(home.getWindow().getDecorView(), ChannelPagerItemView.class);
        page.startPull(ChannelRefreshType.MANUAL, 3);
        waitFor(home, "Ferry resumes");
        List<String> shown = new ArrayList<>();
        shownTexts(page, shown);
        // The answer says is_clean_cache: the refreshed card replaces the channel's old ones.
        assertTrue(shown.toString(), shown.contains("Ferry resumes"));
        assertFalse(shown.toString(), shown.contains("Bridge reopens"));
    }

    @Test
    public void aTapOnAChannelTabSwitchesThePageToThatChannel() throws Exception {
        HomeActivity home = openHome();
        waitFor(home, "Bridge reopens");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ChannelContentView content = shown(home.getWindow().getDecorView(), ChannelContentView.class);
        // The built-in channel comes first; the served channel Harbour is the next tab.
        ScrollableTabBar bar = shown(content, ScrollableTabBar.class);
        for (int i = 0; i < bar.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            shownTexts(bar.getChildAt(i), texts);
            if (texts.contains("Harbour") && content.getCurrentChannelItem().getId() != 11) {
                bar.onClick(bar.getChildAt(i));
            }
        }
        // The pager scrolls to the tab in 400 ms and takes it at the frame after the scroll (the frames are drawn here).
        TabPager pager = shown(content, TabPager.class);
        for (int frame = 0; frame < 3; frame++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        assertEquals(11L, content.getCurrentChannelItem().getId());
    }

    @Test
    public void aChannelTakenOffTheBarInTheEditorStaysOffAfterARestart() throws Exception {
        HomeActivity home = openHome();
        waitFor(home, "Bridge reopens");
        shownView(home.getWindow().getDecorView(), ViewIds7.channel_title_edit_btn_id).performClick();
        Intent edit = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChannelEditActivity editor = Robolectric.buildActivity(ChannelEditActivity.class, edit).setup().get();
        // A long press turns editing on; a tap on Harbour then takes it off the bar; the back button closes the editor.
        View cell = withText(editor.getWindow().getDecorView(), "Harbour");
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, position, 0);
        grid.performItemClick(cell, position, 0);
        editor.findViewById(ViewResIds.channel_edit_back_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.finish();

        List<String> shown = waitFor(openHome(), "Bridge reopens");
        assertFalse(shown.toString(), shown.contains("Harbour"));
    }

    @Test
    public void reachingTheEndOfTheListLoadsTheNextPageBelowIt() throws Exception {
        HomeActivity home = openHome();
        List<String> shown = waitFor(home, "Tide table");
        assertTrue(shown.toString(), shown.indexOf("Bridge reopens") >= 0);
        assertTrue(shown.toString(), shown.indexOf("Tide table") > shown.indexOf("Bridge reopens"));
    }

    @Test
    public void theTwentyFourHourTabShowsItsServedTimeline() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(ResourceIds6.ll_tab_two).performClick();
        List<String> shown = waitFor(home, "Night train arrives");
        assertTrue(shown.toString(), shown.contains("Night train arrives"));
    }

    @Test
    public void theTwentyFourHourTabDrawsItsLoadingCardsWhileItsTimelineLoads() throws Exception {
        // Its timeline's answer waits.
        timelineServed = new CountDownLatch(1);
        HomeActivity home = openHome();
        home.findViewById(ResourceIds6.ll_tab_two).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FeedsListEmptyView loading = shown(home.getWindow().getDecorView(), FeedsListEmptyView.class);
        TimelineEmptyCard card = shown(loading, TimelineEmptyCard.class);
        timelineServed.countDown();
        assertTrue(card != null);
        assertTrue(waitFor(home, "Night train arrives").contains("Night train arrives"));
    }

    @Test
    public void aDayPickedInTheTimelineOpensThatDaysTimeline() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(ResourceIds6.ll_tab_two).performClick();
        waitFor(home, "Night train arrives");
        RouteTables.load(new ARouter$$Root$$feedsimpl());
        shownView(home.getWindow().getDecorView(), ViewIds9.date_container).performClick();
        ShadowLooper.idleMainLooper();
        // The picker opens on today: the day before it (within the month) is picked.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(ViewIds.timepicker);
        int[] date = new int[3];
        for (int i = 0; i < 3; i++) {
            WheelView wheel = (WheelView) wheels.getChildAt(i);
            if (i == 2) {
                wheel.setCurrentItem(Math.max(0, wheel.getCurrentItem() - 1));
            }
            date[i] = (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
        }
        picker.findViewById(ViewIds9.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        Intent route = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String day = String.format("News of %d-%02d-%02d", date[0], date[1], date[2]);
        List<String> shown = waitFor(Robolectric.buildActivity(SingleChannelActivity.class, route).setup().get(), day);
        assertTrue(shown.toString(), shown.contains(day));
    }

    @Test
    public void theCctvTabShowsItsServedChannel() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(ResourceIds6.ll_tab_four).performClick();
        List<String> shown = waitFor(home, "Studio news");
        assertTrue(shown.toString(), shown.contains("Studio"));
        assertTrue(shown.toString(), shown.contains("Studio news"));
    }

    @Before
    public void setUp() throws Exception {
        // The feed's databases stay open for the process: a test's first start finds none of an earlier test's lists.
        Field dbs = FeedsDb.class.getDeclaredField("dbPool");
        dbs.setAccessible(true);
        ((Map<?, ?>) dbs.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        // The date picker's tap went through SafeClickListener, whose last click time is static: a later test's clock
        // starts again from its beginning.
        Field last = SafeClickListener.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    HomeActivity openHome() throws Exception {
        return openHome(request -> null);
    }

    /** As openHome, the gateway answering the requests the feed does not ask with {@code others}. */
    @SuppressWarnings("unchecked")
    HomeActivity openHome(Function<RpcRequest, String> others) throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> {
            Map<String, String> query = request.getHttpQueryParameter();
            // The 24-hour tab (16) takes its timeline channel (type 20), the CCTV tab (12) its own channel.
            if (request.getApiName().equals("emas.feed.iflow.server.getChannels")) {
                return "16".equals(query.get("tab")) ? "{\"channel\":[{\"id\":1,\"name\":\"24 hours\",\"channel_type\":20,\"is_default\":true}]}"
                        : "12".equals(query.get("tab")) ? "{\"channel\":[{\"id\":13,\"name\":\"Studio\",\"is_default\":true}]}"
                        : "{\"channel\":[{\"id\":11,\"name\":\"Harbour\",\"is_default\":true}]}";
            }
            if (request.getApiName().endsWith("getChannelById")) {
                return "{\"channel\":[{\"id\":1,\"name\":\"24 hours\",\"channel_type\":20}]}";
            }
            if (request.getApiName().equals("emas.feed.iflow.server.getChannelItems")
                    && "his".equals(request.getHttpQueryParameter().get("method"))) {
                return "{\"items\":[{\"id\":\"h1\",\"map\":\"articles\"}],\"articles\":{\"h1\":{\"id\":\"h1\","
                        + "\"title\":\"Tide table\",\"recoid\":\"r\",\"style_type\":4}}}";
            }
            if (request.getApiName().equals("emas.feed.iflow.server.getChannelItems")) {
                try {
                    if ("16".equals(query.get("tab"))) {
                        timelineServed.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    return null;
                }
                String text = query.containsKey("study_date") ? "News of " + query.get("study_date")
                        : "16".equals(query.get("tab")) ? "Night train arrives" : "12".equals(query.get("tab")) ? "Studio news" : title.get();
                String id = "c" + query.get("channelId") + text.charAt(0);
                return "{\"is_clean_cache\":1,\"items\":[{\"id\":\"" + id + "\",\"map\":\"articles\"}],\"articles\":{\"" + id
                        + "\":{\"id\":\"" + id + "\",\"title\":\"" + text + "\",\"recoid\":\"r\",\"style_type\":4}}}";
            }
            return others.apply(request);
        });
        // The start-up task that sets up the feeds model and UI, then the screen /home/main opens, routed through the
        // home module's table and its route pretreatment, as ARouter finds them.
        new FeedsInitTask().call();
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        Map<String, RouteMeta> providers = (Map<String, RouteMeta>) index.get(null);
        new ARouter$$Providers$$homeimpl().loadInto(providers);
        RouteTables.load(new ARouter$$Root$$homeimpl());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        try {
            CRouter.postcardForPath("/home/main").navigation();
        } finally {
            // ARouter keeps its tables for the process: later test classes route without the home module's services.
            providers.remove(PretreatmentService.class.getName());
            providers.remove(DegradeService.class.getName());
        }
        Intent route = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, route).setup().get();
    }
}
