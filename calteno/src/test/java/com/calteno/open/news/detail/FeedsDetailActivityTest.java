package com.calteno.open.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$news;

import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.AppContextHolder;
import unnamed.JsBridgeManager;

/**
 * An article routed to /feeds/detail passes the detail interceptor and opens in the article page, which loads it; a
 * video article's page plays the video its page hands over in the page's player.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsDetailActivityTest {
    private ActivityController<FeedsDetailActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRoutedArticleOpensInTheArticlePageWhichLoadsIt() throws Exception {
        RouteTables.load(new ARouter$$Root$$news());
        String article = "http://127.0.0.1/news/a3.html?item_id=43";
        Postcard postcard = ARouter.getInstance().build("/feeds/detail").withString("url", article);
        Postcard[] passed = {null};
        new FeedsDetailRouterInterceptor().process(postcard, new InterceptorCallback() {
            @Override public void onContinue(Postcard p) {
                passed[0] = p;
            }

            @Override public void onInterrupt(Throwable exception) {
            }
        });
        assertTrue(passed[0] == postcard);
        postcard.navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedsDetailActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(FeedsDetailActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(article, controller.get().getWebPageUrl());
    }

    @Test
    public void aVideoArticlesPagePlaysTheVideoItsPageHandsOver() throws Exception {
        String video = "/sdcard/article.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> "emas.feed.article.server.getArticle".equals(request.getApiName())
                ? "{\"id\":\"a9\",\"title\":\"Harbour at dawn\",\"onOff\":1}" : null);
        // as the web start task registers the bridges' names
        JsBridgeManager.getInstance().registerPlugins();
        RouteTables.load(new ARouter$$Root$$news());
        ARouter.getInstance().build("/feeds/detail").withString("url", "http://127.0.0.1/news/v9.html?item_id=a9&study_style_id=video_default")
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        controller = Robolectric.buildActivity(FeedsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView core = find(controller.get().getWindow().getDecorView(), android.webkit.WebView.class);

        // The page asks for its article, then hands its video over.
        pageCalls(core, "TOCArticleJSBridge", "getArticleInfo", "{\"articleId\":\"a9\",\"channelId\":\"video_default\"}");
        for (int i = 0; i < 200 && !controller.get().mViewModel.isDataValid(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        pageCalls(core, "TOCVideoJSBridge", "playVideo", "{\"item_id\":\"a9\",\"title\":\"Harbour at dawn\","
                + "\"video\":{\"url\":\"" + video + "\",\"item_id\":\"a9\"}}");
        AbstractMediaPlayer player = null;
        for (int i = 0; i < 250 && (player == null || !player.isPlaying()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            player = find(controller.get().getWindow().getDecorView(), AbstractMediaPlayer.class);
        }
        assertEquals(video, player.getMediaSource().getUrl());
        assertTrue(player.isPlaying());
    }

    /** What the page's window.WindVane.call(bridge, method, params, token) hands the container. */
    private static void pageCalls(android.webkit.WebView core, String bridge, String method, String params) throws Exception {
        Object windVane = shadowOf(core).getJavascriptInterface("__windvane__");
        windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                .invoke(windVane, bridge, method, params, "wv" + method);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
