package com.alibaba.android.split.core.splitinstall;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.android.split.core.splitcompat.SplitCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 已安装的模块: 系统装好的split, 加上 SplitCompat 在本进程加载的split
 */
public final class SplitInstallInfoProvider {
    private final Context context;
    private final String packageName;

    public SplitInstallInfoProvider(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public Set<String> getInstalledModules() {
        Set<String> modules = new HashSet<>();
        try {
            String[] splitNames = context.getPackageManager().getPackageInfo(packageName, 0).splitNames;
            if (splitNames != null) {
                modules.addAll(Arrays.asList(splitNames));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        SplitCompat splitCompat = SplitCompat.getInstance();
        if (splitCompat != null) {
            synchronized (splitCompat.getSplitIds()) {
                modules.addAll(splitCompat.getSplitIds());
            }
        }
        return modules;
    }
}
