package com.calteno.open.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;

import com.calteno.open.hybrid.webview.plugin.PluginContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.CloseWindowBridge;
import unnamed.EventDispatcher;
import unnamed.JsApiAuthManager;
import unnamed.JsBridgeManager;
import unnamed.LogJsPlugin;
import unnamed.ShareToastJsPlugin;
import unnamed.TocTimeJsBridge;

/**
 * A page's bridge call goes through the dispatcher to the bridge attached to that page's web view, for as long as
 * the page's owner lives, and the bridge answers it; a web dialog's page closes its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeDispatcherTest {

    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    private static final class Answers implements PluginContext.INotifyResult {
        final List<JSONObject> successes = new ArrayList<>();

        @Override
        public void result(boolean success, JSONObject data) {
            if (success) successes.add(data);
        }

        @Override
        public void successAndKeepAlive(JSONObject data) {
        }

        @Override
        public void fireEvent(@NonNull String event, @Nullable String detail) {
        }
    }

    private static PluginContext call(WVUCWebView webView, Answers answers) {
        return call("TOCTimeJSBridge", webView, answers);
    }

    private static PluginContext call(String bridge, WVUCWebView webView, Answers answers) {
        PluginContext context = new PluginContext().setName(bridge).setWebView(webView);
        context.setNotifyResult(answers);
        return context;
    }

    @Test
    public void callReachesTheBridgeOfItsPageWhileTheOwnerLives() {
        Context app = RuntimeEnvironment.getApplication();
        WVUCWebView page = new WVUCWebView(app);
        WVUCWebView otherPage = new WVUCWebView(app);
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, page, new TocTimeJsBridge());

        Answers answers = new Answers();
        assertTrue(JsBridgeDispatcher.getInstance().dispatchJsCall("getServerTimestamp", call(page, answers)));
        assertEquals(1, answers.successes.size());
        assertTrue(answers.successes.get(0).toString().contains("timestamp"));

        assertFalse(JsBridgeDispatcher.getInstance().dispatchJsCall("getServerTimestamp", call(otherPage, answers)));
        assertFalse(JsBridgeDispatcher.getInstance().dispatchJsCall("unknownAction", call(page, answers)));

        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertFalse(JsBridgeDispatcher.getInstance().dispatchJsCall("getServerTimestamp", call(page, answers)));
        assertEquals(1, answers.successes.size());
    }

    /** What the page's window.WindVane.call(bridge, method, params, …) hands the container, and the script answering it. */
    private static String pageCalls(WVUCWebView page, String bridge, String method, String token) throws Exception {
        return pageCalls(page, bridge, method, "{}", token);
    }

    private static String pageCalls(WVUCWebView page, String bridge, String method, String params, String token)
            throws Exception {
        ShadowWebView core = shadowOf((android.webkit.WebView) page.getCoreView());
        Object windVane = core.getJavascriptInterface("__windvane__");
        windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                .invoke(windVane, bridge, method, params, token);
        shadowOf(Looper.getMainLooper()).idle();
        return core.getLastEvaluatedJavascript();
    }

    @Test
    public void aPageCallThroughThePluginManagerGetsItsBridgesAnswerWhereTheAuthListAllowsIt() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WVUCWebView page = new WVUCWebView(host.get());
        host.get().setContentView(page);
        page.loadUrl("http://localhost/article.html");
        // As JsBridgeManager.registerPlugins registers each bridge name and attachDefaultBridges attaches its bridges.
        EventDispatcher.getInstance().registerPlugin("TOCTimeJSBridge", new LogJsPlugin("TOCTimeJSBridge"));
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(host.get(), page, new TocTimeJsBridge());

        String answer = pageCalls(page, "TOCTimeJSBridge", "getServerTimestamp", "wv1");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"wv1\","));
        assertTrue(answer, answer.contains("timestamp"));

        String levels = "{\"enable\":true,\"js_api_list\":{\"TOCTimeJSBridge\":{\"getServerTimestamp\":"
                + "{\"level\":\"private\"}}},\"domain_white_list\":{\"private\":[";
        try {
            JsApiAuthManager.getInstance().applyAuthJson(levels + "\"other.org\"]}}");
            answer = pageCalls(page, "TOCTimeJSBridge", "getServerTimestamp", "wv2");
            assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onFailure(\"wv2\","));
            assertTrue(answer, answer.contains("HY_NO_PERMISSION"));

            JsApiAuthManager.getInstance().applyAuthJson(levels + "\"localhost\"]}}");
            answer = pageCalls(page, "TOCTimeJSBridge", "getServerTimestamp", "wv3");
            assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"wv3\","));
        } finally {
            JsApiAuthManager.getInstance().applyAuthJson("{\"enable\":false}");
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aPageWithTheDefaultBridgesKeepsAndReadsBackAValueThroughTheCommonBizBridge() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WVUCWebView page = new WVUCWebView(host.get());
        host.get().setContentView(page);
        page.loadUrl("http://localhost/topic.html");
        AppContextHolder3.setApplication(host.get().getApplication());
        JsBridgeManager.getInstance().registerPlugins();
        JsBridgeManager.getInstance().attachDefaultBridges(host.get(), page);
        try {
            String answer = pageCalls(page, "TOCCommonBizJSBridge", "putMemoryData", "{\"key\":\"k\",\"value\":\"v\"}", "wv4");
            assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"wv4\","));
            answer = pageCalls(page, "TOCCommonBizJSBridge", "getMemoryData", "{\"key\":\"k\"}", "wv5");
            assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"wv5\","));
            assertTrue(answer, answer.contains("\"data\":{\"value\":\"v\"}"));
        } finally {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aToastCallWithEmptyParamsIsHandled() {
        assertTrue(new ShareToastJsPlugin().execute("toast", new PluginContext().setPageUrl("")));
    }

    @Test
    public void webDialogClosesWhenItsPageAsks() {
        WVUCWebView page = new WVUCWebView(RuntimeEnvironment.getApplication());
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        int[] closed = {0};
        CloseWindowBridge.registerCloseWindowPlugin(owner, page, () -> closed[0]++);

        Answers answers = new Answers();
        assertTrue(JsBridgeDispatcher.getInstance().dispatchJsCall("closeWindow", call("TOCUIJSBridge", page, answers)));
        assertEquals(1, closed[0]);
        assertEquals(1, answers.successes.size());
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
