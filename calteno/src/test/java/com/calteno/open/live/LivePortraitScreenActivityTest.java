package com.calteno.open.live;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$live;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.live.fragment.LivePortraitProgramListFragment;
import com.calteno.open.live.widget.LivePortraitVideoQualityPanel;
import com.calteno.open.torch.video.adapter.speed.SpeedPickerDialog;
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
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.ThemeManager;
import unnamed.ViewIds;
import unnamed.ViewIds10;

/** The portrait room's panels open from their buttons and do their one job. */
@RunWith(RobolectricTestRunner.class)
public class LivePortraitScreenActivityTest {
    private static final String ROOM = "{\"id\":\"r1\",\"item_type\":117,\"title\":\"Night market\",\"on_off\":1,"
            + "\"live_room\":{\"live_status\":2,\"liveMenuList\":[{\"menuType\":5,\"menuNumber\":\"5\",\"menuName\":\"More live\"},"
            + "{\"menuType\":9,\"menuNumber\":\"9\",\"menuName\":\"Guide\"}],\"options\":{\"allow_appoint_tv_guide\":true},"
            + "\"liveCameraList\":[{\"liveCameraNumber\":\"c1\",\"pullUrlList\":["
            + "{\"pullAddress\":\"http://127.0.0.1/c1_hd.m3u8\",\"bitRate\":\"720p\",\"quality\":\"HD\",\"def\":1},"
            + "{\"pullAddress\":\"http://127.0.0.1/c1_sd.m3u8\",\"bitRate\":\"480p\",\"quality\":\"SD\"}]}]}}";

    /** The room's replay: its camera keeps a replay. */
    private static final String REPLAY = ROOM.replace("\"live_status\":2", "\"live_status\":4")
            .replace("\"liveCameraNumber\":\"c1\",", "\"liveCameraNumber\":\"c1\",\"reviewIs\":1,");
    private static final String RELATED = "{\"articles\":[{\"id\":\"g\",\"item_type\":6006,\"sub_items\":["
            + "{\"id\":\"r2\",\"item_type\":111,\"title\":\"Harbour live\"}]}]}";
    private static final long HOUR = 3_600_000L;
    private static final String GUIDE = "{\"tv_guides\":[{\"id\":1,\"guide_date_str\":\"Today\",\"play_bills\":["
            + "{\"id\":11,\"title\":\"Night news\",\"play_time\":" + (System.currentTimeMillis() - HOUR) + ",\"end_time\":"
            + (System.currentTimeMillis() + HOUR) + "},{\"id\":12,\"title\":\"Late film\",\"play_time\":"
            + (System.currentTimeMillis() + 2 * HOUR) + ",\"end_time\":" + (System.currentTimeMillis() + 3 * HOUR) + "}]}]}";

    private final List<String> asked = new ArrayList<>();

    private ActivityController<LivePortraitScreenActivity> openRoom() throws Exception {
        return openRoom(ROOM);
    }

    @SuppressWarnings("unchecked")
    private ActivityController<LivePortraitScreenActivity> openRoom(String room) throws Exception {
        LiveVideoActivityTest.bindMqttService();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ThemeManager.instance.init(RuntimeEnvironment.getApplication());
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        new ARouter$$Root$$poplayer().loadInto((Map) warehouse("groupsIndex"));
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) warehouse("groupsIndex"));
        ServedGateway.install(request -> {
            asked.add(request.getApiName());
            if ("emas.feed.article.live.detail".equals(request.getApiName())) {
                return room;
            }
            if ("emas.feed.article.live.relatedReco".equals(request.getApiName())) {
                return RELATED;
            }
            if ("emas.feed.article.live.tv.guides".equals(request.getApiName())) {
                return GUIDE;
            }
            if (request.getApiName().contains("appoint")) {
                asked.add("appoint");
            }
            return null;
        });
        RouteTables.load(new ARouter$$Root$$live());
        // As the router's start task does.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePortraitScreenActivity.class).putExtra("roomId", "r1");
        ActivityController<LivePortraitScreenActivity> controller = Robolectric.buildActivity(LivePortraitScreenActivity.class, intent).setup();
        LiveViewModel model = new ViewModelProvider(controller.get()).get(LiveViewModel.class);
        for (int i = 0; i < 100 && model.getRoomDetail() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller;
    }

    /** The more-live button opens the drawer listing the room's served related lives; a tapped live opens its room. */
    @Test
    public void theMoreLiveButtonOpensTheDrawerWhoseLiveOpensItsRoom() throws Exception {
        ActivityController<LivePortraitScreenActivity> controller = openRoom();
        LivePortraitScreenActivity page = controller.get();
        DrawerLayout drawer = page.findViewById(ViewIds10.live_content_view);
        tap(page.findViewById(ViewIds10.ll_more_live_container));
        RecyclerView lives = null;
        for (int i = 0; i < 100 && (lives == null || lives.getChildCount() == 0 || !drawer.isDrawerOpen(GravityCompat.END)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The drawer slides on the frames a drawing host gives it.
            drawer.computeScroll();
            Thread.sleep(20);
            lives = ((ViewGroup) page.findViewById(ViewIds10.more_live_viewpager)).findViewById(ViewIds10.live_portrait_refresh_recycler);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        assertTrue(asked.contains("emas.feed.article.live.relatedReco"));
        tap(lives.getChildAt(0));
        Intent opened = nextStarted();
        assertEquals(LiveVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("r2", opened.getStringExtra("roomId"));
        controller.pause().stop().destroy();
    }

    /** The room's page names its programme list menu; its button opens the served guide, where a coming programme is reserved. */
    @Test
    public void theProgrammeListButtonOpensTheGuideWhereAComingProgrammeIsReserved() throws Exception {
        ActivityController<LivePortraitScreenActivity> controller = openRoom();
        LivePortraitScreenActivity page = controller.get();
        assertEquals("Guide", ((TextView) page.findViewById(ViewIds10.tv_program_list_name)).getText().toString());
        tap(page.findViewById(ViewIds10.ll_program_list_container));
        Fragment list = page.getSupportFragmentManager().findFragmentById(ViewIds10.program_list_fragment_container_view);
        assertTrue(list instanceof LivePortraitProgramListFragment);
        RecyclerView programmes = list.getView().findViewById(ViewIds.program_list__recycler_view);
        for (int i = 0; i < 100 && programmes.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        programmes.getChildAt(2).findViewById(ViewIds10.program_item_state).performClick();
        for (int i = 0; i < 100 && !asked.contains("appoint"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(asked.toString(), asked.contains("appoint"));
        controller.pause().stop().destroy();
    }

    /** In the replay, the more menu's quality entry opens the quality panel, whose picked definition the player plays. */
    @Test
    public void theMoreMenusQualityPanelSwitchesTheStream() throws Exception {
        ActivityController<LivePortraitScreenActivity> controller = openRoom(REPLAY);
        LivePortraitScreenActivity page = controller.get();
        assertEquals("http://127.0.0.1/c1_hd.m3u8", page.getMediaProvider().getVideoSource().getPlayUrl());
        // The menu lists quality, then speed.
        tap(moreMenuActions(page).getChildAt(0));
        Fragment panel = page.getSupportFragmentManager().findFragmentByTag(LivePortraitVideoQualityPanel.class.getName());
        RecyclerView qualities = null;
        for (int i = 0; i < 50 && (qualities == null || qualities.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            qualities = panel.getView().findViewById(ViewIds10.live_portrait_quality_recycler);
        }
        qualities.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(qualities.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("http://127.0.0.1/c1_sd.m3u8", page.getMediaProvider().getVideoSource().getPlayUrl());
        controller.pause().stop().destroy();
        // The picked live definition is the process's preference from now on: the next test starts without one.
        com.calteno.open.video.util.DefinitionUtil.liveDefinition = -1;
    }

    /** In the replay, the more menu's speed entry opens the speed picker, whose picked speed the player plays at. */
    @Test
    public void theMoreMenusSpeedPickerSetsThePlayersSpeed() throws Exception {
        ActivityController<LivePortraitScreenActivity> controller = openRoom(REPLAY);
        LivePortraitScreenActivity page = controller.get();
        tap(moreMenuActions(page).getChildAt(1));
        Fragment picker = page.getSupportFragmentManager().findFragmentByTag(SpeedPickerDialog.class.getName());
        RecyclerView speeds = picker.getView().findViewById(ViewIds.rv_list);
        // A row reads "speed text x <speed>".
        String picked = ((TextView) speeds.getChildAt(0)).getText().toString();
        tap(speeds.getChildAt(0));
        assertEquals(Float.parseFloat(picked.substring(picked.lastIndexOf(' ') + 1)), page.getMediaProvider().getVideoView().getSpeed(), 0f);
        controller.pause().stop().destroy();
    }

    /** The speed picker shown when the page is made again (a rotation) is made again with it. */
    @Test
    public void theSpeedPickerIsMadeAgainWithThePage() throws Exception {
        ActivityController<LivePortraitScreenActivity> controller = openRoom(REPLAY);
        tap(moreMenuActions(controller.get()).getChildAt(1));
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag(SpeedPickerDialog.class.getName()) instanceof SpeedPickerDialog);
        controller.pause().stop().destroy();
    }

    /** The actions of the menu the room's more button opens. */
    private static RecyclerView moreMenuActions(LivePortraitScreenActivity page) throws Exception {
        tap(page.findViewById(ViewIds10.iv_more));
        Fragment menu = page.getSupportFragmentManager().findFragmentByTag(ShareMenuPanel.class.getName() + "_share");
        return menu.getView().findViewById(com.calteno.open.cauthshareimpl.R.id.action_list);
    }

    private static void tap(View view) throws Exception {
        java.lang.reflect.Field lastClick = unnamed.SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        // The taps' half-second window is one static time for the process: no tap came before this one.
        lastClick.setLong(null, -1000L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next page started, waiting for the router's threads. */
    private static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
