package com.calteno.open.authshareframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calteno.open.authshareframework.auth.AuthFrameworkService;
import com.calteno.open.authshareframework.auth.data.AuthResultInfo;
import com.calteno.open.authshareframework.auth.plugin.IAuthListener;
import com.calteno.open.authshareframework.auth.plugin.wechat.WeChatAuthPlugin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answer to a sign-in, delivered to the callback activity, reaches the WeChat auth plugin with its code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPluginCallbackHandleActivityTest {

    @Test
    public void weChatsAuthAnswerHandsTheCodeToTheAuthPluginAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WeChatAuthPlugin plugin = new WeChatAuthPlugin("wx-app", "");
        AuthFrameworkService.getInstance().registerPlugin(plugin);
        WXAPIManager.getInstance().registerApp(app, "wx-app");
        List<String> codes = new ArrayList<>();
        plugin.mAuthCallback = new IAuthListener() {
            @Override
            public void onAuthStart() {
            }

            @Override
            public void onAuthSuccess(AuthResultInfo result) {
                codes.add(result.code);
            }

            @Override
            public void onAuthCancel() {
            }

            @Override
            public void onAuthFailure(Exception e) {
            }
        };
        // WeChat answers as its SDK does: a message to the app's callback activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WeChatPluginCallbackHandleActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        WeChatPluginCallbackHandleActivity activity = Robolectric.buildActivity(WeChatPluginCallbackHandleActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("auth-code"), codes);
        assertTrue(activity.isFinishing());
    }
}
