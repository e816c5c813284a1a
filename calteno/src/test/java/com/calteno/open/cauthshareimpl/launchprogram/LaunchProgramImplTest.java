package com.calteno.open.cauthshareimpl.launchprogram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.calteno.open.authshareframework.WXAPIManager;
import com.calteno.open.service.module.services.share.IProgramLauncher;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;

@RunWith(RobolectricTestRunner.class)
public class LaunchProgramImplTest {
    private final List<Object> sent = new ArrayList<>();
    private boolean wechatAccepts;

    @Before
    public void setUp() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // WeChat's api as the SDK hands it out: it records each request and answers as told.
        WXAPIManager.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                        return wechatAccepts;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @After
    public void tearDown() {
        WXAPIManager.wxApi = null;
    }

    private IProgramLauncher.LaunchProgramParams params() {
        IProgramLauncher.LaunchProgramParams params = new IProgramLauncher.LaunchProgramParams();
        params.userName = "gh_mini";
        params.path = "pages/item?id=7";
        params.releaseVersion = false;
        return params;
    }

    @Test
    public void launchingAMiniProgramSendsItsNameAndPathToWechat() {
        wechatAccepts = true;
        IProgramLauncher.LaunchProgramResult result = new LaunchProgramImpl().launchWechatMiniProgram(params());

        assertEquals(0, result.code);
        assertEquals(1, sent.size());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("gh_mini", req.userName);
        assertEquals("pages/item?id=7", req.path);
    }

    @Test
    public void aRefusedLaunchTellsAMissingWechatFromAFailedSend() {
        wechatAccepts = false;
        assertEquals(2, new LaunchProgramImpl().launchWechatMiniProgram(params()).code);

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        assertEquals(1, new LaunchProgramImpl().launchWechatMiniProgram(params()).code);
    }
}
