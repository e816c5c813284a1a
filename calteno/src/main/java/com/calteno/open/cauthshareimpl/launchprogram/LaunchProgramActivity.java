/*
 * Handles the mini-program launch route by reading id, path and type from the intent, then either
 * forwarding a rebuilt page URL through the router or asking the program-launcher service to open
 * a WeChat mini program. onCreate first checks the launch switch, then injects the fields, builds
 * the page URL and picks a branch by type. The activity finishes itself on every path.
 */
package com.calteno.open.cauthshareimpl.launchprogram;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.share.IProgramLauncher;

import java.net.URLDecoder;

import unnamed.FeedsDetailStatParser;

/**
 * 小程序
 */
@Route(path = "/mini_program/launch")
public class LaunchProgramActivity extends BaseActivity {
    // 小程序原始 id
    @Autowired(name = "id")
    public String id;

    // 原生页地址
    @Autowired(name = "path")
    public String path;

    // 启动类型, 默认是启动微信小程序
    @Autowired(name = "type")
    public String type;

    @NonNull
    private static String getPageUrl(String type, String id, String path) {
        StringBuilder scheme = new StringBuilder("ccnews://appclient/page");
        scheme.append("/mini_program/launch");
        scheme.append("?id=").append(id);
        if (!TextUtils.isEmpty(type)) {
            scheme.append("&type=").append(type);
        }
        if (!TextUtils.isEmpty(path)) {
            scheme.append("&path=").append(path);
        }
        return scheme.toString();
    }

    private void launchWechatMiniProgram(String type, String id, String path, String pageUrl) {
        IProgramLauncher.LaunchProgramParams params = new IProgramLauncher.LaunchProgramParams();
        params.userName = id;
        // A null or empty path becomes "". Otherwise decoding uses the platform default charset,
        // and a malformed escape throws IllegalArgumentException, which the catch in onCreate
        // handles.
        params.path = TextUtils.isEmpty(path) ? "" : URLDecoder.decode(path);
        // releaseVersion carries the show-toast switch, which the launcher checks before showing a
        // failure toast.
        params.releaseVersion = LaunchProgramUtils.shouldShowLaunchToast();
        // The referer extra travels as appId, and the launcher reports it as the monitor's referer
        // dimension.
        params.appId = getIntent().getStringExtra("__original_referer__");
        IProgramLauncher launcher = ServiceManager.INSTANCE.getService(IProgramLauncher.class);
        IProgramLauncher.LaunchProgramResult result = null;
        // If the service is absent, result stays null and the launch is reported as failed.
        if (null != launcher) {
            result = launcher.launchWechatMiniProgram(params);
        }
        LaunchProgramUtils.reportLaunchState((null != result && result.isSuccess()),
                FeedsDetailStatParser.getStatOrDefault(getIntent().getExtras()), pageUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This early finish sits outside the try, so the finally block below does not run for it.
        if (!LaunchProgramUtils.isLaunchEnabled()) {
            finish();
            return;
        }
        // 注入参数
        CRouter.inject2(this);
        String pageUrl = getPageUrl(type, id, path);
        try {
            // A null, empty or "0" type falls through to the WeChat launch, and any other type
            // forwards the page URL through the router instead.
            if (!TextUtils.isEmpty(type) && !TextUtils.equals(type,
                    String.valueOf(0))) {
                LaunchProgramUtils.logLaunch("Launch known program");
                CRouter.postcardForRawPath(pageUrl).navigation();
                return;
            }
            launchWechatMiniProgram(type, id, path, pageUrl);
        } catch (Throwable e) {
            // Any throwable is reported and logged but not rethrown, so the activity still
            // finishes.
            AssertUtil.reportFatal(e);
            LaunchProgramUtils.logLaunch("Launch program: " + e);
        } finally {
            // Runs after both branches, including the early return from the forwarding branch.
            finish();
        }
    }
}
