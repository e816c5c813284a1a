package com.alibaba.android.split.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 插件工具
 */
public class PluginUtils {
    private static final String KEY_LAST_USED_VERSION = "last_used_version_code";

    /**
     * 安装或升级后第一次使用时为 true, 并记下当前版本号
     */
    public static boolean isFirstUseAfterInstall(Context context) {
        long versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("flexa_split_install_internal", 0);
        if (sp.getLong(KEY_LAST_USED_VERSION, -1L) == versionCode) {
            return false;
        }
        sp.edit().putLong(KEY_LAST_USED_VERSION, versionCode).apply();
        return true;
    }
}
