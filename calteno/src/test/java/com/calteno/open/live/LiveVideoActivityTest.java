package com.calteno.open.live;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$live;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.calteno.open.feeds.detail.prefetch.DataPrefetchInterceptor;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.torch.video.adapter.widget.panelpicker.DefinitionPickerWidget;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.open.video.controller.view.constant.PlayerViewId;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.ThemeManager;

/**
 * A live room opened as its route starts it loads the served room and binds it to the page; /live/transfer forwards a
 * portrait or photo-text room to its page; a room routed past the prefetch interceptor is fetched once.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {
    private static final String ROOM = "{\"id\":\"r1\",\"item_type\":111,\"title\":\"Evening news live\",\"on_off\":1,"
            + "\"live_room\":{\"live_status\":2}}";

    private final AtomicReference<String> asked = new AtomicReference<>();
    /** The room's comment history, when a test serves one. */
    private String history;
    private final java.util.concurrent.atomic.AtomicInteger served = new java.util.concurrent.atomic.AtomicInteger();

    @Test
    @SuppressWarnings("unchecked")
    public void aRoomOpenedByItsRouteBindsTheServedRoom() throws Exception {
        serve(ROOM);

        // The intent the route /live/live_video gives (its table waits in src/unbuilt with the TV page).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("roomId", "r1");
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup();
        LiveViewModel model = new ViewModelProvider(controller.get()).get(LiveViewModel.class);
        for (int i = 0; i < 100 && model.getRoomDetail() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoom room = model.getRoomDetail();
        assertEquals("r1", asked.get());
        assertTrue(room != null);
        assertEquals("r1", room.roomId);
        assertEquals(2, room.getLiveStatus());
        controller.pause().stop().destroy();
    }
    /** The room's served menus become its tabs, each opening the page of its menu type. */
    @Test
    public void theRoomsMenusOpenTheirPages() throws Exception {
        serve(ROOM.replace("\"live_room\":{", "\"live_room\":{\"liveMenuList\":["
                + "{\"menuType\":1,\"menuNumber\":\"1\",\"menuName\":\"Chat\"},"
                + "{\"menuType\":2,\"menuNumber\":\"2\",\"menuName\":\"Host\"},"
                + "{\"menuType\":3,\"menuNumber\":\"3\",\"menuName\":\"About\",\"menuContent\":\"http://127.0.0.1/about\"},"
                + "{\"menuType\":4,\"menuNumber\":\"4\",\"menuName\":\"Videos\"},"
                + "{\"menuType\":5,\"menuNumber\":\"5\",\"menuName\":\"More\"},"
                + "{\"menuType\":6,\"menuNumber\":\"6\",\"menuName\":\"Page\",\"menuContent\":\"http://127.0.0.1/page\"},"
                + "{\"menuType\":9,\"menuNumber\":\"9\",\"menuName\":\"Programmes\"}],"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("roomId", "r1");
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup();
        assertEquals("r1", loadedRoom(controller.get()).roomId);
        androidx.fragment.app.Fragment interactive = controller.get().getSupportFragmentManager()
                .findFragmentById(unnamed.ViewIds10.interactive_fragment_container);
        java.util.List<String> pages = new java.util.ArrayList<>();
        for (int i = 0; i < 100 && pages.size() < 7; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pages.clear();
            for (androidx.fragment.app.Fragment page : interactive.getChildFragmentManager().getFragments()) {
                pages.add(page.getClass().getSimpleName());
            }
            Thread.sleep(20);
        }
        assertEquals(java.util.Arrays.asList("CommentFragment", "AnchorRoomFragment", "ProfileFragment",
                "RecommendVideoFragment", "LandscapeRecommendFragment", "CommonH5Fragment", "LiveProgramListFragment"), pages);
        controller.pause().stop().destroy();
    }

    /** A signed-in viewer's tap on the effects button opens the effects panel with the room's served effects. */
    @Test
    public void theEffectsButtonOpensThePanelWithTheServedEffects() throws Exception {
        // The detail's own switch, which the room takes from it.
        serve(ROOM.replace("\"on_off\":1,", "\"on_off\":1,\"allow_interactive_effects\":true,"));
        com.calteno.open.service.module.manager.ServiceManager.instance.getProviders().put(
                com.calteno.open.service.module.services.account.IAccountService.class, java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.calteno.open.service.module.services.account.IAccountService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "login": return io.reactivex.rxjava3.core.Observable.just("sid");
                        default: return null;
                    }
                }));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("roomId", "r1");
            ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup();
            assertEquals("r1", loadedRoom(controller.get()).roomId);
            java.lang.reflect.Field lastClick = unnamed.SafeClickListener.class.getDeclaredField("sLastClickTime");
            lastClick.setAccessible(true);
            // The taps' half-second window is one static time for the process: no tap came before this one.
            lastClick.setLong(null, -1000L);
            // The room's first answer shows the button.
            android.view.View button = controller.get().findViewById(unnamed.ViewIds10.iv_effects);
            assertEquals(android.view.View.VISIBLE, button.getVisibility());
            button.performClick();
            androidx.fragment.app.Fragment panel = null;
            for (int i = 0; i < 100 && panel == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                panel = controller.get().getSupportFragmentManager().findFragmentByTag("live_effects_panel_tag");
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            androidx.recyclerview.widget.RecyclerView effects = panel.getView().findViewById(unnamed.ViewIds.rv_effects_panel);
            assertEquals(1, effects.getAdapter().getItemCount());
            controller.pause().stop().destroy();
        } finally {
            com.calteno.open.service.module.manager.ServiceManager.instance.getProviders().remove(
                    com.calteno.open.service.module.services.account.IAccountService.class);
        }
    }

    /** In full screen the bottom bar's quality button opens the quality panel, whose picked definition the player plays. */
    @Test
    public void theFullScreenQualityPanelSwitchesTheStream() throws Exception {
        servePlayableRoom();
        // The panel lists the definitions once the stream plays.
        ActivityController<LiveVideoActivity> controller = openAndPlay();
        LiveVideoActivity page = controller.get();
        assertEquals("http://127.0.0.1/c1_hd.m3u8", page.mProvider.getVideoSource().getPlayUrl());
        tap(page.findViewById(PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN));
        tap(page.findViewById(PlayerViewId.LIVE_DEFINITION));
        DefinitionPickerWidget panel = page.findViewById(PlayerViewId.VIDEO_DEFINITION_PANEL);
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        panel.listView.measure(0, 0);
        panel.listView.layout(0, 0, 1000, 1000);
        tap(panel.listView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("http://127.0.0.1/c1_sd.m3u8", page.mProvider.getVideoSource().getPlayUrl());
        controller.pause().stop().destroy();
        // The picked live definition is the process's preference from now on: the next test starts without one.
        com.calteno.open.video.util.DefinitionUtil.liveDefinition = -1;
    }

    /** The player's floating button sends the playing room to the live floating window, which then knows the room. */
    @Test
    public void theFloatingButtonSendsTheRoomToTheFloatingWindowWhichKnowsItsRoom() throws Exception {
        servePlayableRoom();
        // The start's floating-window step; the room opens over a page, which shows again when the room goes.
        unnamed.FloatingWindowInitTask.initFloatingWindow();
        ActivityController<android.app.Activity> home = Robolectric.buildActivity(android.app.Activity.class).setup();
        home.pause().stop();
        ActivityController<LiveVideoActivity> controller = openAndPlay();
        LiveVideoActivity page = controller.get();
        tap(page.findViewById(PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN));
        assertTrue(page.isFinishing());
        controller.pause();
        home.restart().resume();
        controller.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        com.calteno.open.service.module.services.floating.ILiveFloatingService<?> floating =
                com.calteno.open.service.module.manager.ServiceManager.instance.getService(
                        com.calteno.open.service.module.services.floating.ILiveFloatingService.class);
        try {
            assertTrue(floating.isShown());
            assertEquals("r1", floating.getFloatingRoomId());
            // A feed's live card of that room finds it floating.
            unnamed.ArticleItem card = new unnamed.ArticleItem();
            card.parseFrom(new org.json.JSONObject("{\"id\":\"r1\",\"item_type\":111,\"liveRoom\":{\"room_id\":\"r1\"}}"));
            assertTrue(unnamed.FeedCardUtils.isLiveRoomFloating(new unnamed.FeedItem(card)));
        } finally {
            floating.remove();
            shadowOf(Looper.getMainLooper()).idle();
            home.pause().stop().destroy();
        }
    }

    /** A comment pushed on the room's comment topic, handed to the room's MQTT client as Paho hands it on, shows in its list. */
    @Test
    public void aCommentPushedOverMqttShowsInTheRoomsCommentList() throws Exception {
        serve(ROOM.replace("\"live_room\":{", "\"live_room\":{\"liveMenuList\":[{\"menuType\":1,\"menuNumber\":\"1\",\"menuName\":\"Chat\"}],"));
        history = "{\"data\":[]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("roomId", "r1");
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup();
        assertEquals("r1", loadedRoom(controller.get()).roomId);
        java.io.ByteArrayOutputStream comment = new java.io.ByteArrayOutputStream();
        com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(comment);
        out.writeString(1, "r1");
        out.writeMessage(3, unnamed.UserProfile.newBuilder().setUserId("u7").setUserName("Ann").build());
        out.writeString(5, "c1");
        out.writeString(8, "Hello from the square");
        out.flush();
        String topic = unnamed.MqttTopicConfig.commentTopicPrefix + "/room/r1/comment";
        byte[] payload = new com.calteno.open.mqtt.message.MqttChannelMessage.Builder().setTopic(topic).setMsgId("m1")
                .setMsgType(com.calteno.open.mqtt.message.MsgType.MSG_TYPE_COMMENT).setBizContent(comment.toByteArray()).build().toData();
        // The room's comment client, which the program made from the manifest's MQTT settings for the broker on this machine.
        unnamed.MqttClientWrapper client = (unnamed.MqttClientWrapper) unnamed.MqttWrapperManager.getInstance()
                .getByInstanceId(unnamed.MqttTopicConfig.commentInstanceId);
        assertEquals("tcp://127.0.0.1:1883", client.client.getServerURI());
        client.callback.messageArrived(topic, new org.eclipse.paho.client.mqttv3.MqttMessage(payload));
        // The room takes its queued comments on a timer, so the clock moves on; the room's endless animations then
        // draw a frame a frame's time, not at once.
        com.calteno.open.live.widget.CommentListView list = (com.calteno.open.live.widget.CommentListView) find(
                controller.get().getWindow().getDecorView(), com.calteno.open.live.widget.CommentListView.class);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            for (int i = 0; i < 50 && list.getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
        assertEquals(1, list.getItemCount());
        // The room's tab pages are laid out with no height here: the list is given the page's size, as a phone lays it out.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        assertTrue(shows(list, "Hello from the square"));
        controller.pause().stop().destroy();
    }

    private static android.view.View find(android.view.View view, Class<?> kind) {
        if (kind.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tap(android.view.View view) throws Exception {
        java.lang.reflect.Field lastClick = unnamed.SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1000L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A room with one camera's two streams, served on Wi-Fi, where the player plays without asking. */
    private void servePlayableRoom() throws Exception {
        serve(ROOM.replace("\"live_status\":2}", "\"live_status\":2,\"liveCameraList\":[{\"liveCameraNumber\":\"c1\",\"pullUrlList\":["
                + "{\"pullAddress\":\"http://127.0.0.1/c1_hd.m3u8\",\"bitRate\":\"720p\",\"quality\":\"HD\",\"def\":1},"
                + "{\"pullAddress\":\"http://127.0.0.1/c1_sd.m3u8\",\"bitRate\":\"480p\",\"quality\":\"SD\"}]}]}"));
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // The stream the player's engine reads.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://127.0.0.1/c1_hd.m3u8"), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
    }

    /** The room opened by its intent, loaded, and playing once the viewer taps play. */
    private static ActivityController<LiveVideoActivity> openAndPlay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("roomId", "r1");
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup();
        LiveVideoActivity page = controller.get();
        assertEquals("r1", loadedRoom(page).roomId);
        tap(page.findViewById(PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN));
        for (int i = 0; i < 100 && (page.mProvider.getVideoEnv().getStateManager().getState(
                com.calteno.open.mediacore.state.PlayerStateData.PlayStatus.class) != com.calteno.open.mediacore.state.PlayerStateData.PlayStatus.Playing); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return controller;
    }

    /**
     * Android binds the MQTT service the manifest declares, which Robolectric does only for a service it is given: the
     * room's client then tries the broker on this machine, which is not running here.
     */
    static void bindMqttService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    @SuppressWarnings("unchecked")
    private void serve(String room) throws Exception {
        bindMqttService();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ThemeManager.instance.init(RuntimeEnvironment.getApplication());
        // The room's pop-up controller asks the pop-up service, whose tables ARouter finds in no dex here.
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        new ARouter$$Root$$poplayer().loadInto((Map) warehouse("groupsIndex"));
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) warehouse("groupsIndex"));
        ServedGateway.install(request -> {
            if ("emas.live.online.resource.list".equals(request.getApiName())) {
                return "{\"resources\":[{\"id\":7,\"name\":\"Fireworks\"}]}";
            }
            if (request.getApiName().contains("istoryComment") || request.getApiName().endsWith("comment.history")) {
                return history;
            }
            if (!"emas.feed.article.live.detail".equals(request.getApiName())) {
                return null;
            }
            asked.set(request.getHttpQueryParameter().get("articleId"));
            served.incrementAndGet();
            return room;
        });
    }

    /** The next page started, waiting for the router's and the room request's threads. */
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

    /** The page /live/transfer forwards a room of the given served kind to. */
    private Intent forwardedByTheTransferPage(int itemType) throws Exception {
        serve(ROOM.replace("111", String.valueOf(itemType)));
        RouteTables.load(new ARouter$$Root$$live());
        // As the router's start task does.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        ARouter.getInstance().build("/live/transfer").withString("roomId", "r1").navigation(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LiveTransferActivity.class, nextStarted()).setup();
        Intent opened = nextStarted();
        assertEquals("r1", opened.getStringExtra("roomId"));
        return opened;
    }

    private static LiveRoom loadedRoom(androidx.fragment.app.FragmentActivity page) throws Exception {
        LiveViewModel model = new ViewModelProvider(page).get(LiveViewModel.class);
        for (int i = 0; i < 100 && model.getRoomDetail() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return model.getRoomDetail();
    }

    @Test
    public void aPortraitRoomGoesFromTheTransferPageToThePortraitPageWhichBindsIt() throws Exception {
        Intent opened = forwardedByTheTransferPage(117);
        assertEquals(LivePortraitScreenActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<LivePortraitScreenActivity> controller = Robolectric.buildActivity(LivePortraitScreenActivity.class, opened).setup();
        assertEquals("r1", loadedRoom(controller.get()).roomId);
        controller.pause().stop().destroy();
    }

    @Test
    public void aPhotoTextRoomGoesFromTheTransferPageToThePhotoTextPageWhichBindsIt() throws Exception {
        Intent opened = forwardedByTheTransferPage(112);
        assertEquals(LivePictureTextActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<LivePictureTextActivity> controller = Robolectric.buildActivity(LivePictureTextActivity.class, opened).setup();
        assertEquals("r1", loadedRoom(controller.get()).roomId);
        controller.pause().stop().destroy();
    }

    @Test
    public void aRoomRoutedPastThePrefetchInterceptorIsFetchedOnceForThePage() throws Exception {
        serve(ROOM);
        RouteTables.load(new ARouter$$Root$$live());
        DataPrefetchInterceptor prefetch = new DataPrefetchInterceptor();
        prefetch.init(RuntimeEnvironment.getApplication());
        prefetch.process(ARouter.getInstance().build("/live/live_video").withString("roomId", "r1"), new InterceptorCallback() {
            @Override public void onContinue(Postcard p) {
                p.navigation(RuntimeEnvironment.getApplication());
            }

            @Override public void onInterrupt(Throwable exception) {
            }
        });
        Intent opened = nextStarted();
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, opened).setup();
        assertEquals("r1", loadedRoom(controller.get()).roomId);
        assertEquals(1, served.get());
        controller.pause().stop().destroy();
    }

    /** The effects panel's player finishes an effect its lead time before the effect's end, and a later play's own effect likewise. */
    @Test
    public void theEffectPlayerFinishesEachPlayItsLeadTimeBeforeTheEnd() throws Exception {
        String[] effects = {"/effects/heart.mp4", "/effects/star.mp4"};
        int[] lengths = {3000, 1000};
        for (int e = 0; e < effects.length; e++) {
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(
                    effects[e]), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(lengths[e]));
        }
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.calteno.open.live.effects.LiveEffectPlayerView player = new com.calteno.open.live.effects.LiveEffectPlayerView(page);
        player.setPrePlayFinishCallbackTime(300);
        java.util.concurrent.atomic.AtomicInteger finished = new java.util.concurrent.atomic.AtomicInteger();
        for (int play = 1; play <= 2; play++) {
            // Shown again for each play: the view's player is let go when it leaves the window.
            page.setContentView(player);
            assertTrue(player.play(effects[play - 1], finished::incrementAndGet));
            // The player reads the effect's length off the main thread.
            for (int i = 0; i < 100 && !player.isPlaying(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(lengths[play - 1] - 200));
            assertEquals(play, finished.get());
            page.setContentView(new android.view.View(page));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        }
    }

    /** An effect cut short by another play reports its end once, even when its callback plays the next queued effect. */
    @Test
    public void anEffectCutShortWhoseCallbackPlaysTheNextEffectReportsItsEndOnce() throws Exception {
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.calteno.open.live.effects.LiveEffectPlayerView player = new com.calteno.open.live.effects.LiveEffectPlayerView(page);
        page.setContentView(player);
        java.util.concurrent.atomic.AtomicInteger finished = new java.util.concurrent.atomic.AtomicInteger();
        assertTrue(player.play("/effects/heart.mp4", () -> {
            finished.incrementAndGet();
            player.play("/effects/queued.mp4", null);
        }));

        assertTrue(player.play("/effects/star.mp4", null));
        assertEquals(1, finished.get());
        page.setContentView(new android.view.View(page));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
