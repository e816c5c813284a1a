package com.calteno.unified.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.service.WVEventListener;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$live;
import com.alibaba.android.arouter.routes.ARouter$$Root$$unifiedweb;
import com.calteno.open.framework.router.Http2RouterManager;
import com.calteno.open.live.LiveVideoActivity;
import com.calteno.unified.web.test.WebContainerTestRouterInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.calteno.open.biz.webview.WebViewMonitorInterceptor;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.calteno.unified.web.monitor.WebPageMonitorTracker;
import com.calteno.unified.web.embed.EmbedVideoWidget;
import unnamed.EventBus2;
import unnamed.UnifiedWebManager;

import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.UnifiedWebConfig;

/**
 * The web container (/unified/web): a routed page loads in it, and its interceptor sends a page of a forbidden host
 * to /unified/web_forbidden; the page monitor times a routed page's steps; a page's embedded video shows in the page;
 * an http page that the router list maps opens its native page; a /biz/web page of the gray release opens here; a page's
 * toast, loading-box and notification calls to the container are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedWebActivityTest {
    private ActivityController<?> controller;

    @After
    public void closeTheScreen() {
        UnifiedWebConfig.getInstance().getConfig().webRouterForbiddenHost = null;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static android.webkit.WebView coreOf(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = coreOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRoutedPageLoadsInTheContainer() throws Exception {
        RouteTables.load(new ARouter$$Root$$unifiedweb());
        String page = "http://127.0.0.1/news/a2.html?item_id=42";
        ARouter.getInstance().build("/unified/web").withString("url", page).navigation(RuntimeEnvironment.getApplication());
        Intent opened = nextStarted();
        assertEquals(UnifiedWebActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(UnifiedWebActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView core = coreOf(controller.get().getWindow().getDecorView());
        assertEquals(page, shadowOf(core).getLastLoadedUrl());
    }

    @Test
    public void aPageOfAForbiddenHostOpensTheForbiddenPage() throws Exception {
        RouteTables.load(new ARouter$$Root$$unifiedweb());
        // As the router's start task does.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        UnifiedWebConfig.getInstance().getConfig().webRouterForbiddenHost = Collections.singletonList("blocked.example");
        Postcard postcard = ARouter.getInstance().build("/unified/web").withString("url", "https://www.blocked.example/a.html");
        boolean[] interrupted = {false};
        new UnifiedWebRouterInterceptor().process(postcard, new InterceptorCallback() {
            @Override public void onContinue(Postcard p) {
            }

            @Override public void onInterrupt(Throwable exception) {
                interrupted[0] = true;
            }
        });
        assertTrue(interrupted[0]);
        Intent opened = nextStarted();
        assertEquals(WebForbiddenActivity.class.getName(), opened.getComponent().getClassName());
        controller = Robolectric.buildActivity(WebForbiddenActivity.class, opened).setup();
    }

    @Test
    public void aPagesEmbeddedVideoShowsOverItsElementAndThePageIsTold() throws Exception {
        UnifiedWebManager.getInstance().init();
        RouteTables.load(new ARouter$$Root$$unifiedweb());
        String page = "https://content-static.newsapp.example/news/v1.html";
        ARouter.getInstance().build("/unified/web").withString("url", page).navigation(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(UnifiedWebActivity.class, nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView core = coreOf(controller.get().getWindow().getDecorView());

        // What the web core's scan of the loaded page hands on for <embed type="video" viewType="video" …>.
        Object embeds = shadowOf(core).getJavascriptInterface("__ucembed__");
        java.lang.reflect.Method embed = embeds.getClass().getMethod("embed", int.class, String.class, int.class,
                int.class, int.class, int.class, String.class);
        embed.setAccessible(true);
        embed.invoke(embeds, 0, "video", 0, 120, 320, 180, "{\"type\":\"video\",\"viewType\":\"video\","
                + "\"umsId\":\"u42\",\"bridgeId\":\"b7\",\"src\":\"http://127.0.0.1/v.mp4\"}");
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View shown = core.getChildAt(core.getChildCount() - 1);
        assertTrue(shown instanceof EmbedVideoWidget);
        String told = shadowOf(core).getLastEvaluatedJavascript();
        assertTrue(told, told.contains("mix_video_mount") && told.contains("u42") && told.contains("b7"));

        // A tap on the cover puts the player, on the page's video, into the widget.
        EmbedVideoWidget widget = (EmbedVideoWidget) shown;
        widget.findViewById(unnamed.ViewIds13.iv_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View player = widget.getChildAt(widget.getChildCount() - 1);
        assertTrue(player instanceof AbstractMediaPlayer);
        assertEquals("http://127.0.0.1/v.mp4", ((AbstractMediaPlayer) player).getMediaSource().getUrl());
    }

    private static String pageCalls(android.webkit.WebView core, String className, String method, String params, String token)
            throws Exception {
        Object windVane = shadowOf(core).getJavascriptInterface("__windvane__");
        windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                .invoke(windVane, className, method, params, token);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(core).getLastEvaluatedJavascript();
    }

    @Test
    public void aPagesToastAndLoadingBoxCallsAreAnswered() throws Exception {
        UnifiedWebManager.getInstance().init();
        RouteTables.load(new ARouter$$Root$$unifiedweb());
        ARouter.getInstance().build("/unified/web").withString("url", "http://127.0.0.1/news/a5.html")
                .navigation(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(UnifiedWebActivity.class, nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView core = coreOf(controller.get().getWindow().getDecorView());

        String answer = pageCalls(core, "WVUIToast", "toast", "{\"message\":\"Saved\",\"duration\":1}", "t1");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"t1\""));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        WVUCWebView page = (WVUCWebView) core.getParent();
        answer = pageCalls(core, "WVUI", "showLoadingBox", "{}", "t2");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"t2\""));
        android.view.View box = page.getChildAt(page.getChildCount() - 1);
        assertTrue(box instanceof android.widget.ProgressBar && box.getVisibility() == android.view.View.VISIBLE);
        answer = pageCalls(core, "WVUI", "hideLoadingBox", "{}", "t3");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"t3\""));
        assertEquals(android.view.View.GONE, box.getVisibility());

        // A notification the page posts to the app reaches the container's event listeners.
        List<Object> posted = new ArrayList<>();
        WVEventListener listener = (type, context, params) -> {
            if (type == 3005) {
                posted.add(params[0]);
            }
            return null;
        };
        EventBus2.getInstance().addListener(listener);
        answer = pageCalls(core, "WVStandardEventCenter", "postNotificationToNative", "{\"event\":\"liked\"}", "t4");
        EventBus2.getInstance().removeListener(listener);
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"t4\""));
        assertEquals(Collections.singletonList("{\"event\":\"liked\"}"), posted);
    }

    @Test
    public void thePageMonitorTimesARoutedPagesSteps() throws Exception {
        RouteTables.load(new ARouter$$Root$$unifiedweb());
        String page = "http://127.0.0.1/news/a3.html";
        Postcard postcard = ARouter.getInstance().build("/unified/web").withString("url", page);
        new WebViewMonitorInterceptor().process(postcard, new InterceptorCallback() {
            @Override public void onContinue(Postcard p) {
                p.navigation(RuntimeEnvironment.getApplication());
            }

            @Override public void onInterrupt(Throwable exception) {
            }
        });
        controller = Robolectric.buildActivity(UnifiedWebActivity.class, nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        WebPageMonitorTracker tracker = (WebPageMonitorTracker) ServiceManager.instance.getService(IWebPageMonitor.class);
        WebPageMonitorTracker.WebViewMonitorWrapper steps = tracker.wrappers.get(postcard.getExtras().getString("uniqueId"));
        assertEquals(page, steps.url);
        assertTrue(steps.toString(), steps.entryClickTime > 0 && steps.activityCreateTime >= steps.entryClickTime
                && steps.webViewCreateTime >= steps.activityCreateTime && steps.loadUrlTime >= steps.webViewCreateTime);
    }

    @Test
    public void anHttpPageTheRouterListMapsToANativePageOpensThatPage() throws Exception {
        RouteTables.load(new ARouter$$Root$$unifiedweb(), new ARouter$$Root$$live());
        // As agua's http_router_list hands it on: the web address of a live room is the native room.
        Http2RouterManager.getInstance().updateConfig("{\"enable\":true,\"router_list\":{\"m.news.example\":{\"/live\":"
                + "[{\"type\":1,\"path\":\"/live/live_video\",\"params_map\":[{\"native\":\"roomId\",\"web\":\"id\"}]}]}}}");
        Postcard postcard = ARouter.getInstance().build("/unified/web").withString("url", "https://m.news.example/live?id=r9");
        boolean[] interrupted = {false};
        new Http2RouterInterceptor().process(postcard, new InterceptorCallback() {
            @Override public void onContinue(Postcard p) {
            }

            @Override public void onInterrupt(Throwable exception) {
                interrupted[0] = true;
            }
        });
        assertTrue(interrupted[0]);
        Intent opened = nextStarted();
        assertEquals(LiveVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("r9", opened.getStringExtra("roomId"));
    }

    @Test
    public void aBizWebPageOfTheGrayReleaseOpensInTheUnifiedContainer() throws Exception {
        UnifiedWebManager.getInstance().init();
        RouteTables.load(new ARouter$$Root$$unifiedweb());
        String page = "http://127.0.0.1/activity/a1.html";
        Postcard postcard = ARouter.getInstance().build("/biz/web").withString("url", page);
        boolean[] interrupted = {false};
        new WebContainerTestRouterInterceptor().process(postcard, new InterceptorCallback() {
            @Override public void onContinue(Postcard p) {
            }

            @Override public void onInterrupt(Throwable exception) {
                interrupted[0] = true;
            }
        });
        assertTrue(interrupted[0]);
        Intent opened = nextStarted();
        assertEquals(UnifiedWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
    }
}
