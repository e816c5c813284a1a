package com.calteno.open.news.detail.topic;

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
import com.calteno.open.database.CommonDbManager;
import com.calteno.open.history.BrowseHistoryHelperFactory;
import com.calteno.open.history.GetBrowseHistoryListResponse;
import com.calteno.open.news.detail.BaseWebStyleActivity;
import com.calteno.open.news.detail.FeedsDetailRouterInterceptor;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import unnamed.UnifiedWebInitTask;

/**
 * With the web start task run, a topic routed to /topic/detail opens in the topic page; the page fetches the topic through its bridge and, once
 * it reports it has rendered, the topic is in the browse history under the page's address; a topic's module page
 * keeps none, and fetches its module's list through the topic bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    private ActivityController<? extends BaseWebStyleActivity<?>> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        CommonDbManager.getInstance().initialized = true;
        CommonDbManager.getInstance().close();
    }

    private static String pageCalls(ShadowWebView core, String method, String params, String token) throws Exception {
        Object windVane = core.getJavascriptInterface("__windvane__");
        windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                .invoke(windVane, "TOCTopicJSBridge", method, params, token);
        for (int i = 0; i < 300 && !String.valueOf(core.getLastEvaluatedJavascript()).contains(token); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return core.getLastEvaluatedJavascript();
    }

    @Test
    public void aRoutedTopicLoadsThroughItsBridgeAndIsRecordedInTheHistory() throws Exception {
        CommonDbManager.getInstance().initialized = true;
        CommonDbManager.getInstance().close();
        assertTrue(CommonDbManager.getInstance().initialize(RuntimeEnvironment.getApplication(), false));
        ServedGateway.install(request -> request.getApiName().endsWith("getTopicContentInfo")
                ? "{\"id\":\"s7\",\"title\":\"Spring floods\",\"item_type\":0}" : null);
        new UnifiedWebInitTask().execute();
        RouteTables.load(new ARouter$$Root$$news());
        String topic = "http://127.0.0.1/topic/s7.html";
        Postcard postcard = ARouter.getInstance().build("/topic/detail").withString("url", topic);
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
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(TopicDetailActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView core = shadowOf((android.webkit.WebView) controller.get().mWebView.getCoreView());
        assertEquals(topic, core.getLastLoadedUrl());

        String answer = pageCalls(core, "getTopicContentInfo", "{\"specialId\":\"s7\"}", "t1");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"t1\","));
        answer = pageCalls(core, "renderSuccess", "{\"title\":\"Spring floods\",\"share_enable\":true}", "t2");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"t2\","));

        // The history is written on a thread of its own.
        GetBrowseHistoryListResponse history = null;
        for (int i = 0; i < 100 && (history == null || history.itemList.isEmpty()); i++) {
            Thread.sleep(20);
            history = BrowseHistoryHelperFactory.createBrowserHistoryHelper()
                    .getUnLoggedBrowseHistoryList(1, 10).subscribeOn(Schedulers.io()).blockingFirst();
        }
        assertEquals(1, history.itemList.size());
        assertEquals("Spring floods", history.itemList.get(0).title);
        assertEquals(topic, history.itemList.get(0).url);
    }

    @Test
    public void aRoutedTopicModuleFetchesItsListAndKeepsNoHistoryWhenItsPageHasRendered() throws Exception {
        CommonDbManager.getInstance().initialized = true;
        CommonDbManager.getInstance().close();
        assertTrue(CommonDbManager.getInstance().initialize(RuntimeEnvironment.getApplication(), false));
        ServedGateway.install(request -> request.getApiName().endsWith("getTopicContentList")
                ? "{\"items\":[{\"id\":\"n1\",\"title\":\"Levee repairs\"}]}" : "{\"id\":\"s7\",\"title\":\"Spring floods\",\"item_type\":0}");
        new UnifiedWebInitTask().execute();
        RouteTables.load(new ARouter$$Root$$news());
        String module = "http://127.0.0.1/topic/s7/module/m2.html";
        ARouter.getInstance().build("/topic/module_detail").withString("url", module).navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicModuleDetailActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(TopicModuleDetailActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView core = shadowOf((android.webkit.WebView) controller.get().mWebView.getCoreView());
        assertEquals(module, core.getLastLoadedUrl());
        String answer = pageCalls(core, "getTopicContentInfo", "{\"specialId\":\"s7\"}", "m0");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"m0\","));
        // the module's own list, through the topic bridge every page has
        answer = pageCalls(core, "getTopicContentList", "{\"specialId\":\"s7\",\"moduleId\":\"m2\"}", "m9");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"m9\",") && answer.contains("Levee repairs"));
        answer = pageCalls(core, "renderSuccess", "{\"title\":\"Flood defences\",\"share_enable\":false}", "m1");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"m1\","));
        Thread.sleep(200);
        assertTrue(BrowseHistoryHelperFactory.createBrowserHistoryHelper().getUnLoggedBrowseHistoryList(1, 10)
                .subscribeOn(Schedulers.io()).blockingFirst().itemList.isEmpty());
    }
}
