package com.alibaba.android.split.core.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import com.alibaba.android.split.core.splitcompat.SplitCompat;
import com.alibaba.android.split.core.splitcompat.SplitFileLogic;
import com.alibaba.android.split.core.splitcompat.SplitInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * 进程内插件(split)的管理: 记录每个split的状态, 把它的dex加到类加载器, 资源加到AssetManager, so解压到它的目录
 */
public class PluginManager {
    private static final PluginManager sInstance = new PluginManager();

    private final Map<String, PluginContext> plugins = new ConcurrentHashMap<>();
    private SplitCompat splitCompat;

    public static PluginManager getInstance() {
        return sInstance;
    }

    public void init(SplitCompat splitCompat) {
        this.splitCompat = splitCompat;
    }

    private SplitFileLogic fileLogic() {
        return SplitCompat.getFileLogic(splitCompat);
    }

    public boolean contains(SplitInfo info) {
        return plugins.containsKey(info.getSplitId());
    }

    public void addSplitInfo(SplitInfo info) {
        plugins.put(info.getSplitId(), new PluginContext(info));
    }

    public boolean installed(SplitInfo info) {
        PluginContext plugin = plugins.get(info.getSplitId());
        return plugin != null && (plugin.status == PluginContext.Status.INSTALLED || plugin.status == PluginContext.Status.LOADED);
    }

    public boolean isEmulated(String splitId) {
        return splitCompat.isEmulated(splitId);
    }

    public void setStatus(String splitId, PluginContext.Status status) {
        PluginContext plugin = plugins.get(splitId);
        if (plugin != null) {
            plugin.status = status;
        }
    }

    public void removePlugin(String splitId) {
        plugins.remove(splitId);
    }

    private static void addAssetPath(AssetManager assets, File apk) throws Exception {
        Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
        addAssetPath.setAccessible(true);
        if ((Integer) addAssetPath.invoke(assets, apk.getPath()) == 0) {
            throw new IOException("Cannot add asset path " + apk);
        }
    }

    /** 把split的资源加进给定context的AssetManager */
    public void addSplitResource(Context context, String splitId) throws Exception {
        addAssetPath(context.getAssets(), plugins.get(splitId).splitInfo.getSplitFile());
    }

    /** 全量替换模式: 为split建一份独立的Resources */
    public void createPluginResource(Context context, String splitId) throws Exception {
        PluginContext plugin = plugins.get(splitId);
        AssetManager assets = AssetManager.class.newInstance();
        addAssetPath(assets, plugin.splitInfo.getSplitFile());
        Resources base = context.getResources();
        plugin.resources = new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
    }

    public void updateSplitResources(Context context, Set<File> splitFiles) throws Exception {
        for (File file : splitFiles) {
            addAssetPath(context.getAssets(), file);
        }
    }

    /** 解压split里本机ABI的so到它的native目录 */
    public void synchronizeNativeLibs(ClassLoader classLoader, boolean installDef, boolean hotSwap, boolean fullReplace,
                                      SplitInfo info) throws IOException {
        File libDir = fileLogic().nativeLibDir(info.getSplitId());
        String prefix = "lib/" + Build.SUPPORTED_ABIS[0] + "/";
        try (ZipFile zip = new ZipFile(info.getSplitFile())) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith(prefix) && name.endsWith(".so") && name.indexOf('/', prefix.length()) < 0) {
                    try (InputStream in = zip.getInputStream(entry);
                         OutputStream out = new FileOutputStream(new File(libDir, name.substring(prefix.length())))) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        }
        PluginContext plugin = plugins.get(info.getSplitId());
        if (plugin != null) {
            plugin.nativeLibDir = libDir;
        }
    }

    /** 全量替换模式: split有自己的类加载器 */
    public boolean injectClassLoader(SplitInfo info) {
        PluginContext plugin = plugins.get(info.getSplitId());
        try {
            plugin.classLoader = new DexClassLoader(info.getSplitFile().getPath(), fileLogic().dexDir().getPath(),
                    plugin.nativeLibDir == null ? null : plugin.nativeLibDir.getPath(), PluginManager.class.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** 把split的dex追加到应用的类加载器 */
    public boolean appendClassLoader(ClassLoader classLoader, SplitInfo info, boolean installDef, boolean fullReplace) {
        if (!(classLoader instanceof BaseDexClassLoader)) {
            return false;
        }
        try {
            Method addDexPath = BaseDexClassLoader.class.getDeclaredMethod("addDexPath", String.class);
            addDexPath.setAccessible(true);
            addDexPath.invoke(classLoader, info.getSplitFile().getPath());
            plugins.get(info.getSplitId()).classLoader = classLoader;
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
