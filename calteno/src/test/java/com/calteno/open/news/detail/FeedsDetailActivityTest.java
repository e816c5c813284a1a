package com.calteno.open.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$news;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.unified.web.view.ConsecutiveScrollerLayout;

import io.reactivex.rxjava3.core.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.SafeClickListener;
import unnamed.UnifiedWebInitTask;
import unnamed.ViewIds;
import unnamed.WebStyleInitTask;

/**
 * An article routed to /feeds/detail passes the detail interceptor and opens in the article page, which loads it. In the
 * default style the page lists the article's comments under it and a comment written from its tool bar joins the list;
 * in the video style the player above the page plays the video the page hands it. A drag on the page scrolls the page
 * while it can still scroll, not the column it sits in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsDetailActivityTest {
    private ActivityController<FeedsDetailActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ServiceManager.instance.getProviders().remove(IAccountService.class);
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

    private static String pageCalls(ShadowWebView core, String method, String params, String token) throws Exception {
        Object windVane = core.getJavascriptInterface("__windvane__");
        windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                .invoke(windVane, "TOCArticleJSBridge", method, params, token);
        for (int i = 0; i < 300 && !String.valueOf(core.getLastEvaluatedJavascript()).contains(token); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return core.getLastEvaluatedJavascript();
    }

    @Test
    public void anArticleInTheDefaultStyleListsItsServedCommentsUnderThePage() throws Exception {
        ServedGateway.install(request -> request.getApiName().endsWith("addcomment")
                ? "{\"comment_id\":\"c2\",\"item_id\":\"a9\",\"user_name\":\"Me\",\"message\":\"Fine crops\"}"
                : request.getApiName().startsWith("emas.comment") ? "{\"total\":1,\"comments\":[{\"comment_id\":\"c1\",\"item_id\":\"a9\",\"user_name\":\"Ann\",\"message\":\"Well said\"}]}"
                : "{\"id\":\"a9\",\"title\":\"Harvest\",\"on_off\":1,\"cmtEnabled\":true,\"item_type\":0}");
        new WebStyleInitTask().c();
        new UnifiedWebInitTask().execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedsDetailActivity.class)
                .putExtra("url", "http://127.0.0.1/news/a9.html?toc_style_id=feeds_default");
        controller = Robolectric.buildActivity(FeedsDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView core = shadowOf((android.webkit.WebView) controller.get().mWebView.getCoreView());

        String answer = pageCalls(core, "getArticleInfo", "{\"articleId\":\"a9\"}", "a1");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"a1\","));
        pageCalls(core, "onArticleLoaded", "{\"item_id\":\"a9\",\"item_type\":0,\"category_id\":\"7\"}", "a2");
        Fragment comments = null;
        // The page's comment list is put in 100 ms after the page says the article has loaded.
        for (int i = 0; i < 200 && (comments == null || !texts(comments.getView()).contains("Well said")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            comments = controller.get().getSupportFragmentManager().findFragmentByTag("CommentListFragment_a9");
        }
        assertTrue(comments != null && texts(comments.getView()).contains("Well said"));

        // Once the page has rendered, a signed-in reader writes a comment from the tool bar; it heads the list.
        pageCalls(core, "syncArticleItem", "{\"item_id\":\"a9\"}", "a3");
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "login": return Observable.just("token");
                        case "getAccountId": return 8L;
                        default: return null;
                    }
                }));
        Field lastTap = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1000L); // the taps' half-second window is one static time for the process
        controller.get().findViewById(ViewIds.layout_add_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment input = controller.get().getSupportFragmentManager().findFragmentByTag("InputComment");
        ((EditText) input.getView().findViewById(ViewIds.ed_input)).setText("Fine crops");
        input.getView().findViewById(ViewIds.tv_send).performClick();
        for (int i = 0; i < 200 && !texts(comments.getView()).contains("Fine crops"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = texts(comments.getView());
        assertTrue(shown.toString(), shown.contains("Fine crops") && shown.indexOf("Fine crops") < shown.indexOf("Well said"));
    }

    @Test
    public void aVideoArticlePlaysTheVideoItsPageHandsIt() throws Exception {
        ServedGateway.install(request -> "{\"id\":\"v4\",\"title\":\"Floods\",\"on_off\":1,\"item_type\":1}");
        new WebStyleInitTask().c();
        new UnifiedWebInitTask().execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedsDetailActivity.class)
                .putExtra("url", "http://127.0.0.1/news/v4.html?toc_style_id=video_default");
        controller = Robolectric.buildActivity(FeedsDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView core = shadowOf((android.webkit.WebView) controller.get().mWebView.getCoreView());
        pageCalls(core, "getArticleInfo", "{\"articleId\":\"v4\"}", "v1");

        Object windVane = core.getJavascriptInterface("__windvane__");
        windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class).invoke(windVane,
                "TOCVideoJSBridge", "playVideo", "{\"item_id\":\"v4\",\"title\":\"Floods\",\"video\":{\"url\":\"http://127.0.0.1/v4.mp4\"}}", "v2");
        shadowOf(Looper.getMainLooper()).idle();
        AbstractMediaPlayer player = find(controller.get().getWindow().getDecorView(), AbstractMediaPlayer.class);
        assertTrue(player != null);
        assertEquals("http://127.0.0.1/v4.mp4", player.getMediaSource().getUrl());
    }

    @Test
    public void aDragOnThePageScrollsThePageWhileItCanStillScrollNotTheColumnUnderIt() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ConsecutiveScrollerLayout column = new ConsecutiveScrollerLayout(context);
        ScrollView page = new ScrollView(context);
        View article = new View(context);
        article.setMinimumHeight(2000);
        page.addView(article);
        column.addView(page, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View comments = new View(context);
        comments.setMinimumHeight(500);
        column.addView(comments, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 400, 800);

        long time = SystemClock.uptimeMillis();
        column.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 600, 0));
        for (int y = 580; y >= 300; y -= 20) {
            column.dispatchTouchEvent(MotionEvent.obtain(time, time + 600 - y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        column.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 200, 300, 0));

        assertEquals(0, column.getScrollY());
        assertTrue(String.valueOf(page.getScrollY()), page.getScrollY() > 0);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
