/*
 * Opens system settings screens from any Context and reports whether a screen was started. Each
 * method builds an Intent and checks with ActivityParams.canResolveIntent that some activity
 * handles it. It then sets FLAG_ACTIVITY_NEW_TASK and starts the activity. Any exception goes to
 * AssertUtil.reportFatal, and the method returns false, as it also does when nothing resolves.
 */
package com.calteno.open.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ActivityParams;

/**
 * 跳转
 */
public class NavigationUtils {
    /**
     * Read once into a local by each method, so the support check and the dispatch use the same
     * value.
     */
    private static transient IpChange $ipChange;

    /**
     * 打开定位服务
     *
     * @return 是否成功打开
     */
    public static boolean gotoLocationService(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "295")) {
            return ((Boolean) ipChange.ipc$dispatch("295", new Object[]{context})).booleanValue();
        }
        try {
            Intent intent = new Intent();
            // Only the location action is set here, with no package data, unlike
            // gotoLocationSettings.
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            // Checking first avoids calling startActivity with an Intent no activity handles,
            // which would throw. Here the method simply returns false.
            if (!ActivityParams.canResolveIntent(context, intent)) {
                return false;
            }
            // NEW_TASK is needed because context may not be an Activity, such as the application
            // context. setFlags replaces any flags already on the Intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        // Reached only after an exception was reported, since every path inside try returns.
        return false;
    }

    /**
     * 前往系统定位设置界面
     *
     * @return true 成功跳转;false 失败
     */
    public static boolean gotoLocationSettings(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "364")) {
            return ((Boolean) ipChange.ipc$dispatch("364", new Object[]{context})).booleanValue();
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The package URI is attached to the location action. If that pair does not resolve,
            // the same Intent, data included, is retried below with the app details action, which
            // takes a package URI.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            if (!ActivityParams.canResolveIntent(context, intent)) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Returns false only when neither action resolves. For example, if location
                // settings are unavailable but app details resolve, the app details screen starts
                // and true is returned.
                if (!ActivityParams.canResolveIntent(context, intent)) {
                    return false;
                }
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        return false;
    }

    /**
     * 去设置页面
     *
     * @return 是否成功跳转
     */
    public static boolean gotoSettings(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "523")) {
            return ((Boolean) ipChange.ipc$dispatch("523", new Object[]{context})).booleanValue();
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI selects this app's own details page.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            if (!ActivityParams.canResolveIntent(context, intent)) {
                return false;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        return false;
    }
}
