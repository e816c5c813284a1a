/*
 * Implements the program-launcher service for WeChat mini programs and registers it as an
 * IProgramLauncher through AutoService. launchWechatMiniProgram registers the app with the WeChat
 * API once, builds a launch request and skips sending it when router config forbids the id. It
 * then maps the outcome to a code, logs failures and may show a toast. Finally it sends a monitor
 * event and returns the code wrapped in a result.
 */
package com.calteno.open.cauthshareimpl.launchprogram;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.calteno.open.authshareframework.WXAPIManager;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.services.share.IProgramLauncher;

import unnamed.AppContextHolder3;
import unnamed.PackageInstallChecker;
import unnamed.RouterConfigManager;
import unnamed.StringUtils5;

@AutoService(IProgramLauncher.class)
public class LaunchProgramImpl implements IProgramLauncher {

    /**
     * This flag is set before registerApp runs, so a registration that throws is not attempted
     * again on later launches.
     */
    public boolean registered;

    /**
     * 获取唤起状态码
     *
     * @param result  结果
     * @param blocked 是否被拦截
     * @return 状态码
     */
    public final
    @LaunchProgramCode
    int getLaunchCode(boolean result, boolean blocked) {
        // Success outranks blocking. For example, result false, blocked false with WeChat (package
        // com.tencent.mm) installed gives 1, and the same case without WeChat installed gives 2.
        if (result) {
            return 0;
        }
        if (blocked) {
            return 3;
        }
        if (PackageInstallChecker.isInstalled("com.tencent.mm")) {
            return 1;
        }
        return 2;
    }

    public final void ensureWechatRegistered() {
        if (registered) {
            return;
        }
        registered = true;
        Application application = AppContextHolder3.getApplication();
        // The WeChat app id comes from the manifest meta-data key "account_wechat_appid".
        String appId = AppUtils.getMetaData(application, "account_wechat_appid");
        WXAPIManager.getInstance().registerApp(application, appId);
    }

    @Override
    public @NonNull
    LaunchProgramResult launchWechatMiniProgram(@NonNull LaunchProgramParams params) {
        ensureWechatRegistered();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = params.userName;
        req.path = params.path;
        req.miniprogramType = 0;
        boolean blockedByAgua = RouterConfigManager.getInstance().isForbiddenWechatMiniProgram(params.userName);
        boolean result = false;
        // When the id is forbidden, sendReq is skipped and result stays false, so the code becomes
        // 3.
        if (!blockedByAgua) {
            result = WXAPIManager.getInstance().getWxApi().sendReq(req);
        }
        int launchCode = getLaunchCode(result, blockedByAgua);
        if (result) {
            LaunchProgramUtils.logLaunch("Launch wechat mini program successfully");
        } else {
            LaunchProgramUtils.logLaunch(String.format("Launch wechat mini program failed: id: %s - path: %s - code: %s",
                    req.userName, req.path, launchCode));
            // A toast appears only when the show-toast switch was passed in, and non-empty
            // extraData takes priority over the configured message.
            if (params.releaseVersion) {
                String message;
                if (StringUtils5.isNotEmpty(params.extraData)) {
                    message = params.extraData;
                } else {
                    // The configured message differs depending on whether the mini-program id was
                    // empty.
                    message = LaunchProgramUtils.getLaunchFailureMessage(TextUtils.isEmpty(params.userName));
                }
                ToastManager.getInstance().showText(message, Toast.LENGTH_LONG);
            }
        }
        // The type dimension is always "0" here, and the referer is whatever appId the caller
        // supplied, which may be null.
        Seer.getMonitorTracker().monitor(LaunchProgramMonitorProxy.Builder.create()
                .setCode(String.valueOf(launchCode))
                .setType(String.valueOf(0))
                .setReferer(params.appId)
                .build());
        return new LaunchProgramResult(launchCode);
    }
}
