/*
 * Reports client-side load failures of the news detail H5 page to the Seer monitor tracker, and
 * declares the string constants allowed for its core-type and error-code dimensions. getCoreType
 * yields a CoreType value that fits reportLoadError's uc argument, and reportLoadError builds and
 * sends one monitoring event per call.
 */
package com.calteno.open.news.detail.monitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.calteno.open.seer.adapter.Seer;
import com.uc.webview.export.WebView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.MonitorTargetFactory;
import unnamed.StringUtils5;

public class NewsDetailMonitor {

    /**
     * 监控埋点-新闻详情H5页加载错误
     */
    public static void reportLoadError(@NonNull final String url, final String uc, @ErrorCode  final String errorCoded, @Nullable final String errorMsg) {
        // Every event uses target WebView and action show, with result fixed to error and
        // error_source fixed to client; only the url, core type and error code change between
        // calls.
        MonitorTargetFactory.Builder builder=MonitorTargetFactory.create("WebView", "show")
                .addDimension("url", url)
                .addDimension("core_type", uc)
                .addDimension("result","error")
                .addDimension("error_source", "client")
                .addDimension("error_code", errorCoded);
        // error_msg is added only when errorMsg is non-empty, so a null or empty message leaves
        // that dimension out instead of sending a blank value.
        if(StringUtils5.isNotEmpty(errorMsg)){
            builder.addDimension("error_msg",StringUtils5.isNotEmpty(errorMsg)? errorMsg:"");
        }
        Seer.getMonitorTracker().monitor(builder.build());
    }

    /**
     * RetentionPolicy.SOURCE keeps this check at lint time only; nothing is checked at runtime, so
     * any string still compiles and runs.
     */
    @StringDef(value = {
            CoreType.uc,
            CoreType.system,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoreType {
        String uc = "uc";
        String system = "system";
    }

    /**
     * Any core type other than 2 maps to uc, so an unknown core type value is reported as uc.
     */
    @NonNull
    @CoreType
    public static String getCoreType(@NonNull final WebView uc) {
        // 内核类型 2 为系统 WebView
        if (uc.getCurrentViewCoreType() == 2)
            return CoreType.system;
        return CoreType.uc;
    }

    /**
     * These strings are what gets sent as error_code; reportLoadError's errorCoded parameter
     * carries this annotation.
     */
    @StringDef(value = {
            ErrorCode.noNetwork,
            ErrorCode.h5LoadFailed,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        String noNetwork = "no_network";
        String h5LoadFailed = "h5_load_failed";
    }

}
