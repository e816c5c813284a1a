package com.calteno.open.cauthshareimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.authshareframework.WXAPIManager;
import com.calteno.open.authshareframework.WeChatPluginCallbackHandleActivity;
import com.calteno.open.authshareframework.exception.AppNotInstallException;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.authshareframework.share.plugin.common.CopySharePlugin;
import com.calteno.open.authshareframework.share.plugin.wechat.WeChatSharePlugin;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder3;

@RunWith(RobolectricTestRunner.class)
public class CShareServiceTest {
    private final List<String> events = new ArrayList<>();
    private final List<Exception> failures = new ArrayList<>();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    private final BaseShareListenerAdapter listener = new BaseShareListenerAdapter() {
        @Override
        public void onShareSuccess(String pluginKey) {
            events.add("success " + pluginKey);
        }

        @Override
        public void onShareFailure(String pluginKey, Exception e) {
            events.add("failure " + pluginKey);
            failures.add(e);
        }
    };

    @Before
    public void setUp() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        ShareFrameworkService.getInstance().unRegisterPlugin("copy_plugin");
        ShareFrameworkService.getInstance().unRegisterPlugin("wechat_share_plugin");
        WXAPIManager.wxApi = null;
        controller.pause().stop().destroy();
    }

    private static WebpageShareInfo article() {
        WebpageShareInfo info = new WebpageShareInfo();
        info.url = "https://news.example/article/42";
        info.title = "River floods the old town";
        info.description = "Water stands a metre deep in the market square.";
        return info;
    }

    /** The panel registers each target it shows; a tap then hands the item to that target. */
    private void register(ISharePlugin plugin) {
        plugin.getPluginInfo();
        ShareFrameworkService.getInstance().registerPlugin(plugin);
    }

    @Test
    public void copyLinkPutsTheArticleUrlOnTheClipboard() throws InterruptedException {
        register(new CopySharePlugin());

        CShareService.share(activity, "copy_plugin", article(), listener);
        // The share's default thumbnail is sized on the thread pool first; the copy then runs on the main thread.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("https://news.example/article/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("success copy_plugin"), events);
    }

    @Test
    public void wechatGetsTheArticleAndItsAnswerReachesTheCaller() throws InterruptedException {
        List<Object> sent = new CopyOnWriteArrayList<>();
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = 0;
        // WeChat's api as the SDK hands it out: installed, it records each request, and on the
        // callback intent it hands WeChat's answer to the handler.
        WXAPIManager.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "sendReq":
                            sent.add(args[0]);
                            return true;
                        case "handleIntent":
                            ((IWXAPIEventHandler) args[1]).onResp(answer);
                            return true;
                        default:
                            return method.getReturnType() == boolean.class ? true : null;
                    }
                });
        register(new WeChatSharePlugin("wx-app-id"));
        // The user has granted what the WeChat plugin asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        CShareService.share(activity, "wechat_share_plugin", article(), listener);
        // The thumbnail is fitted to WeChat's limits on the thread pool before the request goes.
        for (int i = 0; i < 250 && sent.isEmpty(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals("https://news.example/article/42", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("River floods the old town", req.message.title);
        assertTrue(events.isEmpty());

        ActivityController<WeChatPluginCallbackHandleActivity> callback = Robolectric.buildActivity(
                WeChatPluginCallbackHandleActivity.class, new Intent(activity, WeChatPluginCallbackHandleActivity.class)).create();
        assertEquals(List.of("success wechat_share_plugin"), events);
        assertTrue(callback.get().isFinishing());
        callback.destroy();
    }

    @Test
    public void aTargetWhoseAppIsMissingFailsAndAnInterceptorStopsTheShare() {
        register(new WeChatSharePlugin("wx-app-id"));
        CShareService.share(activity, "wechat_share_plugin", article(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure wechat_share_plugin"), events);
        assertTrue(failures.get(0) instanceof AppNotInstallException);

        events.clear();
        register(new CopySharePlugin());
        ShareFrameworkService.getInstance().addShareInterceptor((pluginKey, info, shareListener) -> true);
        try {
            CShareService.share(activity, "copy_plugin", article(), listener);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ShareFrameworkService.getInstance().interceptors.clear();
        }
        assertTrue(events.isEmpty());
        assertFalse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }
}
