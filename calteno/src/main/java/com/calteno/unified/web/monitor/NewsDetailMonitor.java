/*
 * Reports WebView page-load failures to the Seer monitor tracker. reportLoadError builds a
 * WebView/show error event from the URL, core type, error code and optional message, then
 * subscribes to resolveHostIps. When the config switch allows it, that method looks up the failing
 * host's addresses off the main thread. The event is sent once the lookup emits, with the
 * addresses added when any were found, or without them if the lookup signals an error. getCoreType
 * supplies the core_type value from the WebView's current core.
 */
package com.calteno.unified.web.monitor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.seer.adapter.Seer;
import com.uc.webview.export.WebView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.MonitorTargetFactory;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import unnamed.UnifiedWebConfig;
import unnamed.WebViewLogger;

public class NewsDetailMonitor {
    /**
     * Same patch hook as elsewhere: a supported method id forwards the call and skips the method's
     * body.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = NewsDetailMonitor.class.getSimpleName();

    @StringDef({CoreType.uc, CoreType.system})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoreType {
        String uc = "uc";
        String system = "system";
    }


    @StringDef({ErrorCode.noNetwork, ErrorCode.h5LoadFailed})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        String noNetwork = "no_network";
        String h5LoadFailed = "h5_load_failed";
    }

    /**
     * 获取当前WebView内核类型
     *
     * @return uc 或 system
     */
    @CoreType
    @NonNull
    public static String getCoreType(@NonNull WebView webView) {
        // Only the core type value 2 maps to system; every other value is reported as uc.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27133")) {
            return (String) change.ipc$dispatch("27133", new Object[]{webView});
        }
        // 内核类型 2 为系统内核
        @CoreType String coreType = webView.getCurrentViewCoreType() == 2 ? CoreType.system : CoreType.uc;
        return coreType;
    }

    /**
     * 解析url域名对应的IP列表
     */
    public static Observable<List<String>> resolveHostIps(@NonNull String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27176")) {
            return (Observable) change.ipc$dispatch("27176", new Object[]{url});
        }
        // When the switch is off or the URL has no host, a single empty list is emitted
        // synchronously on the subscriber's thread, with no thread switch.
        if (!UnifiedWebConfig.getInstance().isEnableFailHostToIp()) {
            return Observable.just(Collections.emptyList());
        }
        String hostName = URLUtil.getHost(url);
        if (StringUtils5.isEmpty(hostName)) {
            return Observable.just(Collections.emptyList());
        }
        // The lookup runs on the RxSchedulers new-thread scheduler because
        // InetAddress.getAllByName blocks on DNS; results are delivered on the Android main
        // thread.
        return Observable.<List<String>>create(emitter -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "27196")) {
                lambdaChange.ipc$dispatch("27196", new Object[]{hostName, emitter});
                return;
            }
            InetAddress[] ips = null;
            try {
                ips = InetAddress.getAllByName(hostName);
            } catch (UnknownHostException e) {
                Logger4.d(TAG, "getHostIP", e);
            }
            if (ips != null && ips.length != 0) {
                List<String> results = new ArrayList<>();
                for (InetAddress ip : ips) {
                    if (ip != null) {
                        results.add(ip.getHostAddress());
                    }
                }
                emitter.onNext(results);
            } else {
                emitter.onNext(Collections.emptyList());
            }
            emitter.onComplete();
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 页面加载失败的上报
     */
    @SuppressLint("CheckResult")
    public static void reportLoadError(@NonNull String url,
                                       @CoreType String coreType,
                                       @ErrorCode String errorCode,
                                       @Nullable String errorMsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27235")) {
            change.ipc$dispatch("27235", new Object[]{url, coreType, errorCode, errorMsg});
            return;
        }
        // The builder is shared with both lambdas below and is built only after the IP lookup
        // finishes, so the fields added here go into every report.
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("WebView", "show")
                .put("url", url)
                .put("core_type", coreType)
                .put("result", "error")
                .put("error_source", "client")
                .put("container_version", "1")
                .put("error_code", errorCode);
        // error_msg is added only when StringUtils5.isNotEmpty accepts the message; otherwise the
        // key is left out.
        if (StringUtils5.isNotEmpty(errorMsg)) {
            builder.put("error_msg", !StringUtils5.isNotEmpty(errorMsg) ? "" : errorMsg);
        }

        // The subscription is not kept; with the lookup enabled, the report is sent later on the
        // main thread, after reportLoadError has returned.
        resolveHostIps(url)
                .subscribe(ips -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "27200")) {
                        lambdaChange.ipc$dispatch("27200", new Object[]{builder, ips});
                        return;
                    }
                    WebViewLogger.logVerbose("页面加载失败，域名IP是:" + StringUtils5.join(ips, ","));
                    if (!CollectionUtils3.isEmpty(ips)) {
                        builder.put("error_host_ip", StringUtils5.join(ips, ","));
                    }
                    Seer.getMonitorTracker().monitor(builder.build());
                }, t -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "27221")) {
                        lambdaChange.ipc$dispatch("27221", new Object[]{builder, t});
                        return;
                    }
                    Seer.getMonitorTracker().monitor(builder.build());
                });
    }

}
