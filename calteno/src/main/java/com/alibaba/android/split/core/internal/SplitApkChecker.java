package com.alibaba.android.split.core.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.alibaba.android.split.core.splitcompat.SplitFileLogic;

import java.io.File;
import java.util.Arrays;

/**
 * 校验split apk: 包名与应用相同, 签名与应用的签名一致。读不到任一方的签名时不通过。
 */
public final class SplitApkChecker {
    private final Context context;

    public SplitApkChecker(Context context, SplitFileLogic splitFileLogic, ObjectInvoker objectInvoker) {
        this.context = context;
    }

    public boolean verify(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        Signature[] own;
        try {
            own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Signature[] split = archive.signatures;
        if (own == null || split == null || own.length == 0 || split.length != own.length) {
            return false;
        }
        return Arrays.asList(own).containsAll(Arrays.asList(split));
    }
}
