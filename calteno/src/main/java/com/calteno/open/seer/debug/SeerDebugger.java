/*
 * Starts and stops a debug report session from a scanned deep link, or restarts it on launch from
 * saved preferences. enter reads the query parameters and passes them to handleDebugCommand on the
 * current module's debugger. That method stores distribution, taskId and url in fields, saves or
 * clears them in SeerPreference, and then calls connect or disconnect. Both connect and disconnect
 * read those fields, so the fields must be set before either runs. init replays a saved start
 * command when all three saved values are present.
 */
package com.calteno.open.seer.debug;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.service.IModule;
import com.calteno.open.seer.service.SeerModule;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.service.distribution.DistributionManager;
import com.calteno.open.seer.sp.SeerPreference;
import com.calteno.open.seer.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug调试辅助模块
 */
public class SeerDebugger implements IModule {
    @NonNull
    public SeerModule seerModule;

    public SeerDebugger(@NonNull SeerModule seerModule) {
        this.seerModule = seerModule;
    }

    /**
     * These three fields are shared state: handleDebugCommand writes them, and connect, disconnect
     * and savePreferences read them later.
     */
    public String distribution;
    public String taskId;
    public String url;

    /**
     * Debug监控调试入口
     */
    public static void enter(Uri uri) {
        // 开发者二维码分发
        String distribution = UrlUtil.getQueryParameterNoCase(uri, "distribution");
        // start, stop 启动或停止Debug监控
        String action = UrlUtil.getQueryParameterNoCase(uri, "action");
        // 1, 其它 - 是否下次自动开启debug
        String autoStart = UrlUtil.getQueryParameterNoCase(uri, "auto_start");
        // 接口测试任务ID
        String taskId = UrlUtil.getQueryParameterNoCase(uri, "task_id");
        // 上报url地址
        String url = UrlUtil.getQueryParameterNoCase(uri, "url");
        // When no module exists yet the link is ignored without any message.
        if (Seer.getSeerModule() != null) {
            Seer.getSeerModule().getDebugger().handleDebugCommand(action, distribution, autoStart, taskId, url, false);
        }
    }

    /**
     * The distribution is set locally before the request is sent, so it takes effect even if the
     * start POST later fails.
     */
    public final void connect() {
        // 开发者二维码分发
        DistributionManager.getInstance().setDistribution(distribution);
        // 发送POST，开启上报
        DebuggerApi.start(url, buildReportParams());
    }


    /**
     * Gathers the device and user data sent with both the start and stop requests; taskId comes
     * from the field, so a stop request carries the task of the last start.
     */
    public final Map<String, String> buildReportParams() {
        IKnife knife = ServiceManager.getService(IKnife.class);
        Map<String, String> params = new HashMap<>(5);
        // 用户UID
        params.put("uid", knife.getUid());
        // app版本号
        params.put("app_version", knife.getVersionName());
        // 操作系统
        params.put("os", "Android");
        // 操作系统版本
        params.put("os_version", Build.VERSION.RELEASE);
        // 任务ID
        params.put("task_id", taskId);
        return params;
    }

    /**
     * 清除上次留下的上报
     */
    public final void clearPreferences() {
        // Clearing leaves the saved url in place, but init only restarts when all three values are
        // non-empty, so clearing these two is enough to stop the automatic restart.
        SeerPreference.getInstance().saveDistribution(null);
        SeerPreference.getInstance().saveTaskId(null);
    }

    public final void handleDebugCommand(String action, String distribution, String autoStart, String taskId, String url,
                                    boolean isAutoStart) {
        // Any action other than "start", including null or a misspelled value, is treated as a
        // stop.
        if (TextUtils.equals(action, "start")) {
            this.distribution = distribution;
            this.taskId = taskId;
            this.url = url;
            // The isAutoStart flag is true only when init replays saved values, so they are not
            // rewritten with themselves.
            if ("1".equals(autoStart)) {
                // 开启自动链接
                if (!isAutoStart) {
                    // 不是自动拉起才需要保存数据
                    savePreferences();
                }
            } else {
                // 不需要自动链接则清除数据
                clearPreferences();
            }
            connect();
        } else {
            // A stop link may omit the url; the url from the earlier start is then reused for the
            // stop POST.
            if (!TextUtils.isEmpty(url)) {
                this.url = url;
            }
            disconnect();
        }
    }

    /**
     * 存储信息，用于自动上报
     */
    public final void savePreferences() {
        SeerPreference.getInstance().saveDistribution(distribution);
        SeerPreference.getInstance().saveTaskId(taskId);
        SeerPreference.getInstance().saveUrl(url);
    }

    /**
     * 断开上报
     */
    public final void disconnect() {
        clearPreferences();
        DistributionManager.getInstance().setDistribution(null);
        DebuggerApi.stop(url, buildReportParams());
    }

    @Override
    public void init(Context application, SeerConfig seerConfig) {
        // distribution、taskId、url 均有效，表示需要自动上报
        String distribution = SeerPreference.getInstance().getDistribution();
        String taskId = SeerPreference.getInstance().getTaskId();
        String url = SeerPreference.getInstance().getUrl();
        // All three values must be present to restart; calling with autoStart "1" keeps the saved
        // values, so the session restarts again on every launch until a stop clears them.
        if (!TextUtils.isEmpty(distribution) && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(url)) {
            handleDebugCommand("start", distribution, "1", taskId, url, true);
        }
    }
}
