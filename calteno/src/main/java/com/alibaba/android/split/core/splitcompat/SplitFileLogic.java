package com.alibaba.android.split.core.splitcompat;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * split文件的存储布局: {根目录}/splitcompat/{版本号}/ 下, verified-splits 放已校验的apk,
 * unverified-splits 放刚复制待校验的apk, native-libraries/{splitId} 放解压的so, dex 放优化后的dex。
 * 根目录默认在应用的files目录, 以 false 构造时在外部存储的应用目录 (没有时仍用files目录)。
 */
public final class SplitFileLogic {
    private static final String APK_SUFFIX = ".apk";

    private final Context context;
    private final File rootDir;

    public SplitFileLogic(Context context) {
        this(context, true);
    }

    public SplitFileLogic(Context context, boolean internalStorage) {
        this.context = context;
        File base = internalStorage ? null : context.getExternalFilesDir(null);
        this.rootDir = new File(base != null ? base : context.getFilesDir(), "splitcompat");
    }

    public static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    private static File mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create directory: " + dir);
        }
        return dir;
    }

    public File versionDir() throws IOException {
        long versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        return mkdirs(new File(rootDir, Long.toString(versionCode)));
    }

    public File markFile() throws IOException {
        return new File(versionDir(), "mark");
    }

    public File verifiedDir() throws IOException {
        return mkdirs(new File(versionDir(), "verified-splits"));
    }

    public File verifiedSplitFile(String splitId) throws IOException {
        return new File(verifiedDir(), splitId + APK_SUFFIX);
    }

    public File unverifiedSplitFile(String splitId) throws IOException {
        return new File(mkdirs(new File(versionDir(), "unverified-splits")), splitId + APK_SUFFIX);
    }

    public File nativeLibDir(String splitId) throws IOException {
        return mkdirs(new File(new File(versionDir(), "native-libraries"), splitId));
    }

    public File dexDir() throws IOException {
        return mkdirs(new File(versionDir(), "dex"));
    }

    /** 已校验并落地的split才算模拟安装 */
    public boolean isEmulated(String splitId) {
        try {
            return verifiedSplitFile(splitId).isFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** 删除其他版本的目录和未校验的残留 */
    public void clean() throws IOException {
        File current = versionDir();
        File[] versions = rootDir.listFiles();
        if (versions != null) {
            for (File dir : versions) {
                if (!dir.equals(current)) {
                    delete(dir);
                }
            }
        }
        delete(new File(current, "unverified-splits"));
    }

    public Set<SplitInfo> validSplitInfos() throws IOException {
        Set<SplitInfo> infos = new HashSet<>();
        File[] files = verifiedDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && name.endsWith(APK_SUFFIX)) {
                    infos.add(new SplitInfo(name.substring(0, name.length() - APK_SUFFIX.length()), file));
                }
            }
        }
        return infos;
    }
}
