package com.calteno.open.tinyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.text.TextUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$tinyvideo;
import com.alibaba.android.uc.business.bailing.TinyVideoAdFragment;
import com.alibaba.android.uc.business.bailing.TinyVideoFragment;
import com.alibaba.android.uc.business.bailing.TinyVideoSummaryDialogFragment;
import com.alibaba.android.uc.business.bailing.widget.TinyVideoSummaryView;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.calteno.open.ad.tinyvideo.CAdTinyVideoVIew;
import com.calteno.open.database.CommonDatabase;
import com.calteno.open.database.CommonDbManager;
import com.calteno.open.launcher.tasks.TasksProvider;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.sun.net.httpserver.HttpServer;
import androidx.fragment.app.Fragment;
import androidx.viewpager2ex.widget.ViewPager2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import unnamed.AguaManagerImpl;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ArticleItem2;
import unnamed.ChannelClickHandler;
import unnamed.ExposureParamKeys;
import unnamed.FeedItemWrapper;
import unnamed.PathRouterHandler;
import unnamed.PreloadManager;
import unnamed.RecyclableBundle;
import unnamed.RouterHandlerChain;
import unnamed.SplashDownloaderInitTask;
import unnamed.StringResources2;
import unnamed.ViewIds;
import unnamed.WrapperFactory;

/**
 * The short-video page (route /tinyvideo/video_page, as a feed's tiny video card opens it) loads the videos it is
 * given when it starts, shows the first in its page, hands the first video's address to the player and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyVideoActivityTest {

    private HttpServer server;

    @Test
    public void thePageShowsTheFirstGivenVideoAndBindsItToThePlayer() throws Exception {
        TinyVideoActivity activity = openPage("/sdcard/tiny1.mp4", "/sdcard/tiny2.mp4", "", "").get();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof TinyVideoFragment);
        assertEquals("v1", ((VideoData) fragments.get(0).getArguments().getParcelable("video_data")).id);
        assertEquals("/sdcard/tiny1.mp4", activity.getPlayerManager().getVideoProvider().getVideoSource().getUrl());
        assertEquals(PlayStatus.Playing, activity.getPlayerManager().getVideoProvider().getState(PlayStatus.class));
    }

    /** A swipe up on the page's list brings the next video's page, and the player plays that video. */
    @Test
    public void aSwipeUpPlaysTheNextVideo() throws Exception {
        TinyVideoActivity activity = openPage("/sdcard/tiny1.mp4", "/sdcard/tiny2.mp4", "", "").get();
        IVideoProvider player = swipeUpAndPlay(activity, "/sdcard/tiny2.mp4");
        assertEquals(1, ((ViewPager2) activity.findViewById(ViewIds.rv_video_list)).getCurrentItem());
        assertEquals("/sdcard/tiny2.mp4", player.getVideoSource().getUrl());
        assertEquals(PlayStatus.Playing, player.getState(PlayStatus.class));
    }

    /** An ad item of the list (item type 8) is the ad page, which holds the tiny video ad service's view. */
    @Test
    public void anAdItemOfTheListIsShownByTheAdPage() throws Exception {
        TinyVideoActivity activity = openPage("/sdcard/tiny1.mp4", "/sdcard/tiny2.mp4", "", ",\"itemType\":8,\"mAdConfig\":{\"ad_type\":\"tiny_ad\"}").get();
        swipeUp(activity);
        Fragment ad = null;
        for (int i = 0; i < 100 && ad == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                ad = fragment instanceof TinyVideoAdFragment && fragment.isResumed() ? fragment : ad;
            }
        }
        assertNotNull(ad);
        assertNotNull(findShown(ad.requireView(), CAdTinyVideoVIew.class));
    }

    /** Swipes up and waits for the player to play the video at the address given. */
    private static IVideoProvider swipeUpAndPlay(TinyVideoActivity activity, String url) throws InterruptedException {
        swipeUp(activity);
        IVideoProvider player = activity.getPlayerManager().getVideoProvider();
        for (int i = 0; i < 200 && !(url.equals(player.getVideoSource().getUrl()) && player.getState(PlayStatus.class) == PlayStatus.Playing); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return player;
    }

    private static ViewPager2 swipeUp(TinyVideoActivity activity) {
        ViewPager2 pager = activity.findViewById(ViewIds.rv_video_list);
        assertTrue(pager.beginFakeDrag());
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getHeight() / 15f);
        }
        pager.endFakeDrag();
        return pager;
    }

    /**
     * With preloading on in the remote config (feed_video_switch_preload), the video start task's preload service
     * fetches the next video into the video cache and records it there while the first plays.
     */
    @Test
    public void theNextVideoIsPreloadedIntoTheVideoCache() throws Exception {
        byte[] video = new byte[300_000];
        JSONObject preload = new JSONObject().put("enable", 1).put("cache_max_size", 10_485_760).put("max_concurrent_preloads", 2);
        JSONObject data = new JSONObject().put("version", "100").put("update_type", 1)
                .put("items", new JSONArray().put(new JSONObject().put("id", "feed_video_switch_preload").put("type", 0)
                        .put("format", "normal").put("group", "")
                        .put("filtered", new JSONArray().put(new JSONObject().put("data", preload.toString()).put("sign", "")))));
        byte[] config = new JSONObject().put("status", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dispatch", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(config);
            }
        });
        server.createContext("/tiny2.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AGUA_DISPATCH_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch");
        new SplashDownloaderInitTask().execute();
        AguaManagerImpl.getInstance().unregister();
        AguaManagerImpl.getInstance().register(app, new AguaConfig.Builder().setUserId("1").setAppKey("k").setIsDebug(false).build());
        for (int i = 0; i < 400 && !AguaEntry.getInstance().initialized(); i++) {
            Thread.sleep(25);
        }
        AguaManagerImpl.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType);
        for (int i = 0; i < 400 && TextUtils.isEmpty(AguaEntry.getInstance().getValue("feed_video_switch_preload")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // the cache is set up only with room on the disk for its maximum size
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        BaseTask videoTask = TasksProvider.taskRegistry.get("inittask_video");
        videoTask.setApplication(app);
        videoTask.execute();

        String second = "http://127.0.0.1:" + server.getAddress().getPort() + "/tiny2.mp4";
        openPage("/sdcard/tiny1.mp4", second, "", "");
        for (int i = 0; i < 400 && PreloadManager.getInstance().cacheConfig.preloadInfoStorage.get(second) == null; i++) {
            Thread.sleep(25);
        }
        assertEquals(video.length, PreloadManager.getInstance().cacheConfig.preloadInfoStorage.get(second).length);
    }

    /** A video's summary line, tapped, opens the summary dialog over the page under its title. */
    @Test
    public void aTapOnTheSummaryOpensTheSummaryDialog() throws Exception {
        TinyVideoActivity activity = openPage("/sdcard/tiny1.mp4", "/sdcard/tiny2.mp4",
                ",\"displaySummary\":\"Boats leave at first light.\",\"summaryImmerseSwitch\":true", "").get();
        TinyVideoSummaryView summary = findShown(activity.getWindow().getDecorView(), TinyVideoSummaryView.class);
        assertNotNull(summary);
        // a moment after the page shows: the summary's click listener lets one tap through each half second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        summary.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        summary.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TinyVideoSummaryView.DETAIL_DIALOG_TAG);
        assertTrue(dialog instanceof TinyVideoSummaryDialogFragment);
        assertEquals(activity.getString(StringResources2.tiny_video_summary_dialog_title),
                ((TextView) dialog.requireView().findViewById(ViewIds.tv_dialog_title)).getText().toString());
    }

    private static <T extends View> T findShown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A short video tapped in a feed (event 22 to the channel's click handler) opens this page on that video: the
     * feed's route filler for the page (SmallVideoFillRouterParams) hands the item's video over as the video list. The
     * item's served detail replaces it in the page, its served related videos follow, and a swipe up plays the next.
     */
    @Test
    public void aShortVideoTappedInAFeedOpensThePageOnIt() throws Exception {
        prepare("/sdcard/feed1.mp4", "/sdcard/feed2.mp4");
        // the gateway here serves the item's detail and its related videos (no comments, no banners)
        String f1 = "{\"id\":\"f1\",\"title\":\"Ferry crossing\",\"item_type\":1,\"on_off\":1,\"immersive_reco_switch\":true,"
                + "\"videos\":[{\"url\":\"/sdcard/feed1.mp4\",\"length\":15000}]}";
        String f2 = "{\"id\":\"f2\",\"title\":\"Lock at noon\",\"transfer_info\":\"t2\",\"item_type\":1,\"on_off\":1,"
                + "\"videos\":[{\"url\":\"/sdcard/feed2.mp4\",\"length\":15000}]}";
        ServedGateway.install(request -> request.getApiName().endsWith("getArticle") ? (request.getData().contains("\"f2\"") ? f2 : f1)
                : request.getApiName().endsWith("getChannelItems") ? "{\"items\":[{\"id\":\"a2\",\"map\":\"articles\"}],\"articles\":{\"a2\":" + f2 + "}}"
                : "{\"comments\":[]}");
        // the start's seer task gives the related videos' request headers
        BaseTask seerTask = TasksProvider.taskRegistry.get("inittask_seer");
        seerTask.setApplication(RuntimeEnvironment.getApplication());
        seerTask.execute();
        // the router's path handler, as the start's RouterInitTask adds it
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        ActivityController<Activity> feed = Robolectric.buildActivity(Activity.class).setup();
        FeedItemWrapper item = WrapperFactory.wrap(ArticleItem2.parse(new JSONObject("{\"id\":\"f1\",\"title\":\"Ferry crossing\","
                + "\"url\":\"/tinyvideo/video_page\",\"onlineStatus\":1,\"videos\":[{\"video_id\":\"fv1\",\"url\":\"/sdcard/feed1.mp4\","
                + "\"length\":15000,\"video_size\":\"2048\",\"qualities\":[{\"width\":720,\"height\":1280}],\"cover\":{\"url\":\"http://127.0.0.1/cover.jpg\",\"width\":720,\"height\":1280}}]}")));
        assertTrue(new ChannelClickHandler(feed.get(), null).processCommand(22, RecyclableBundle.obtain().put(ExposureParamKeys.DATA, item), null));
        shadowOf(Looper.getMainLooper()).idle();
        TinyVideoActivity activity = startPage(shadowOf(feed.get()).getNextStartedActivity()).get();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        VideoData shown = fragments.get(0).getArguments().getParcelable("video_data");
        assertEquals("f1", shown.id);
        assertEquals("Ferry crossing", shown.title);
        assertEquals("/sdcard/feed1.mp4", shown.url);
        // one video is fewer than the page plays from the list: it asks for the item's detail, then for its related
        // videos, which a swipe up then plays
        ViewPager2 pager = activity.findViewById(ViewIds.rv_video_list);
        for (int i = 0; i < 200 && pager.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        IVideoProvider player = swipeUpAndPlay(activity, "/sdcard/feed2.mp4");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("/sdcard/feed2.mp4", player.getVideoSource().getUrl());
        assertEquals(PlayStatus.Playing, player.getState(PlayStatus.class));
    }

    private ActivityController<TinyVideoActivity> openPage(String first, String second, String firstFields, String secondFields) throws Exception {
        prepare(first, second);
        String list = "[{\"id\":\"v1\",\"title\":\"Harbour at dawn\",\"url\":\"" + first + "\"" + firstFields + ",\"onOff\":1,\"videoSize\":\"2048\",\"videoWidth\":720,\"videoHeight\":1280},"
                + "{\"id\":\"v2\",\"title\":\"River at dusk\",\"url\":\"" + second + "\"" + secondFields + ",\"onOff\":1,\"videoSize\":\"2048\",\"videoWidth\":720,\"videoHeight\":1280}]";
        ARouter.getInstance().build("/tinyvideo/video_page").withString("video_list", list)
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        return startPage(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void prepare(String... videos) throws Exception {
        for (String video : videos) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        }
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$tinyvideo());
        // The page's requests go to the gateway here, which answers none unless a test serves them (the class's first
        // request sets up the process's client, which then keeps uninet's set-up).
        ServedGateway.install(request -> null);
        // The player asks the video history table for the position to resume from before it starts.
        assertTrue(CommonDbManager.getInstance().initialize(RuntimeEnvironment.getApplication(), false));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private ActivityController<TinyVideoActivity> startPage(Intent started) throws Exception {
        assertNotNull(started);
        ActivityController<TinyVideoActivity> page = Robolectric.buildActivity(TinyVideoActivity.class, started).setup();
        TinyVideoActivity activity = page.get();
        for (int i = 0; i < 200 && (activity.getPlayerManager().getVideoProvider() == null
                || activity.getPlayerManager().getVideoProvider().getState(PlayStatus.class) != PlayStatus.Playing); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        this.page = page;
        return page;
    }

    private ActivityController<TinyVideoActivity> page;

    @After
    public void closeDatabase() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (server != null) {
            AguaManagerImpl.getInstance().unregister();
            server.stop(0);
        }
        CommonDbManager.getInstance().unregisterServiceFactories();
        if (CommonDatabase.getInstance() != null) {
            CommonDatabase.getInstance().close();
        }
    }
}

