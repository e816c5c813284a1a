/*
 * Keeps one process-wide SplitCompat that loads split modules from the file logic's storage into
 * the running app. install and setInstance each build an instance, but compareAndSet keeps only
 * the first, and only that one runs initialize. In the main process, initialize wires the split
 * loader, the split id getter and the listener registry. doInstall then runs the synchronized
 * load: it takes the valid split infos, drops those already known, and for each remaining one goes
 * through PluginManager to add resources, sync native libraries, change the class loader and set a
 * status. Ids that load records go into splitIds, which installActivity later replays into other
 * contexts; the mark and rollBack helpers act on the file logic's marker file and version
 * directory.
 */
package com.alibaba.android.split.core.splitcompat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.util.Log;

import com.alibaba.android.split.BeanFactory;
import com.alibaba.android.split.EnvironmentUtils;
import com.alibaba.android.split.IMonitor;
import com.alibaba.android.split.SplitIdGetterHolder;
import com.alibaba.android.split.core.internal.ObjectInvoker;
import com.alibaba.android.split.core.internal.SplitApkChecker;
import com.alibaba.android.split.core.internal.SplitLoadException;
import com.alibaba.android.split.core.internal.SplitLoaderInternal;
import com.alibaba.android.split.core.plugin.PluginContext;
import com.alibaba.android.split.core.plugin.PluginManager;
import com.alibaba.android.split.core.splitinstall.SplitCompatLoader;
import com.alibaba.android.split.core.splitinstall.SplitLoaderHolder;
import com.alibaba.android.split.core.utils.PluginUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SplitCompat {
    public static final String          PLUGIN_NAME = "com_taobao_plugin";                                    //插件名

    /**
     * Ids recorded by load; the set is also the monitor that load and installSplitResources lock
     * on, and getSplitIds returns this live set.
     */
    private final   Set<String>         splitIds    = new HashSet<>();                                           //已加载的splitIds
    /**
     * compareAndSet(null, ...) in install and setInstance lets only the first created instance be
     * stored and initialized.
     */
    private static final AtomicReference<SplitCompat> sInstance = new AtomicReference<>(null);                 //单例实例对象
    private static final String         SO_SUFFIX          = ".so";                                            //so后缀名

    /**
     * Set only through setInstance; doInstall clears it on its first main-process call, so the
     * asset load below is scheduled once.
     */
    public volatile boolean             mLocalMode         = false;                                             //是否为本地模式
    public volatile boolean             mFullReplace       = false;                                             //是否属于全量替换模式
    public volatile boolean             mHotSwap           = true;                                             //标识结果是否支持热插
    public volatile boolean             mAutoInstallAfterDownload = true;                                      //下载完成后是否自动安装
    public IMonitor                     mMonitor           = null;                                              //上报对象

    private PluginManager               mPluginManager;                                                         //管理对象

    private final Context context;                                                                            //保存的context引用用于后续操作

    /**
     * Chosen once in the constructor and never reassigned, so other code can keep the reference.
     */
    public final SplitFileLogic mSplitFileLogic;

    /**
     * 唯一初始化构造器
     *
     * @param context
     */
    private SplitCompat(Context context) {
        this.context = context;

        // 初始化上报对象
        mMonitor = (IMonitor) BeanFactory.getInstance(IMonitor.class);
        mPluginManager = PluginManager.getInstance();

        // With enough space the default storage is used; with low space the default is kept only
        // if the plugin is already emulated there, otherwise the (context, false) variant is used.
        try {
            // 根据可用空间选择文件存储逻辑
            if (EnvironmentUtils.isHasMoreAvaliableSpace()) {
                mSplitFileLogic = new SplitFileLogic(context);
            } else {
                if (!EnvironmentUtils.isHasMoreAvaliableSpace() && new SplitFileLogic(context).isEmulated(PLUGIN_NAME)) {
                    mSplitFileLogic = new SplitFileLogic(context);
                } else {
                    mSplitFileLogic = new SplitFileLogic(context, false);
                }
            }
        } catch (Exception e) {
            // Any failure becomes SplitLoadException, so construction, and with it install or
            // setInstance, fails instead of leaving the file logic unset.
            throw new SplitLoadException("Failed to initialize FileStorage", e);
        }
    }

    /**
     * Needs a stored instance, so install or setInstance must run first; installDef true is the
     * deferred path, which cleans storage inline and reports "install" instead of "load".
     */
    private static boolean doInstall(Context context, boolean installDef) {
        Log.e("Flexa", "doInstall");

        if (sInstance.get().mLocalMode) {
            if (SplitCompat.isInMainProcess(context)) {
                // 本地模式需要通过setInstance开启
                final Context finalContext = context;

                sInstance.get().mLocalMode = false;
                Log.e("Flexa", "sLocalMode == true");

                // Runs one second later on the scheduler; it relies on initialize having set
                // SplitLoaderHolder, which happens only in the main process, as this branch
                // requires.
                ScheduledExecutorService service = ThreadPoolFactory.getScheduleExecutor();
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("SplitCompat", "load " + PLUGIN_NAME);
                            final AssetFileDescriptor assetFd = finalContext.getAssets().openFd(PLUGIN_NAME + SO_SUFFIX);
                            SplitLoaderHolder.INSTANCE.get().load(PLUGIN_NAME, assetFd);
                        } catch (IOException e) {
                            // Only an IOException from opening the asset is reported, as a failed
                            // "load" with code -1 and zero duration.
                            if (sInstance.get().mMonitor != null) {
                                sInstance.get().mMonitor.commit(PLUGIN_NAME, false, "load", 0L, -1, e.getMessage(), getInstance().getVersionCode());
                            }
                        }
                    }
                }, 1L, TimeUnit.SECONDS);
            }
        }
        try {
            long t = System.currentTimeMillis();
            boolean loadResult = sInstance.get().load(context, installDef);

            // 非installDef 成功 才会上报load score 不上报失败的, load score只针对全量插件
            if (!installDef) {
                // Success is reported only for non-deferred, successful, full-replace loads; on
                // first use after install the event name becomes "load1" instead of "load".
                if (null != sInstance.get().mMonitor && loadResult && sInstance.get().mFullReplace) {
                    sInstance.get().mMonitor.commit(PLUGIN_NAME, true, "load" +
                                    (PluginUtils.isFirstUseAfterInstall(context) ? "1" : ""),
                            System.currentTimeMillis() - t, 0, "", getInstance().getVersionCode());
                }
            }
            return loadResult;
        } catch (Exception e) {
            // 非installDef 失败才会上报, load score只针对全量插件
            if (!installDef) {
                if (null != sInstance.get().mMonitor) {
                    // A failure is reported only when the plugin is already emulated in storage
                    // and full replace is on.
                    if (sInstance.get().mSplitFileLogic.isEmulated(PLUGIN_NAME) && sInstance.get().mFullReplace) {
                        sInstance.get().mMonitor.commit(PLUGIN_NAME, false, "load", 0L, -1, e.getMessage(), getInstance().getVersionCode());
                    }
                }
            }
        }
        // Reached only when load threw, so any exception turns into false.
        return false;
    }

    public static SplitFileLogic getFileLogic(SplitCompat splitCompat) {
        return splitCompat.mSplitFileLogic;
    }

    /**
     * 获取SplitCompat对象
     *
     * @return
     */
    public static SplitCompat getInstance() {
        return sInstance.get();
    }

    /**
     * Builds the list of split ids that load must skip: the names the package manager lists (API
     * 21 and above, null ignored), plus the ids loaded earlier.
     */
    private List getSplitNames(Context context) throws IOException {
        String packageName = context.getPackageName();
        List names = new ArrayList();
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                String[] installedSplits = context.getPackageManager().getPackageInfo(packageName, 0).splitNames;
                if (installedSplits != null) {
                    names.addAll(Arrays.asList(installedSplits));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package becomes an IOException, which load passes on and doInstall
                // turns into false.
                throw new IOException(String.format("Cannot load data for application '%s'", new Object[]{e}));
            }
        }

        // Adding earlier ids keeps a second doInstall from loading a split again.
        names.addAll(splitIds);

        return names;
    }

    /**
     * 判断是否已有SplitCompat实例
     *
     * @return true, 有实例 false, 没有实例
     */
    public static boolean hasInstance() {
        return sInstance.get() != null;
    }

    private void initialize() {
        // Runs in every process; the loader and registry setup below happen only in the main
        // process.
        mPluginManager.init(this);

        if (isInMainProcess(context)) {
            final Executor executor = ThreadPoolFactory.getExecutor();
            SplitCompatLoader compatLoader = new SplitCompatLoader();
            ObjectInvoker objectInvoker = new ObjectInvoker();
            SplitApkChecker splitApkChecker = new SplitApkChecker(context, sInstance.get().mSplitFileLogic, objectInvoker);
            // Storage and loader share the same file logic instance, so what the checker validates
            // is what the loader reads.
            SplitLoaderHolder.set(new SplitLoaderInternal(context, executor, splitApkChecker, sInstance.get().mSplitFileLogic, compatLoader));

            // 提供已安装模块
            SplitIdGetterHolder.set(new SplitIdGetterImpl(sInstance.get()));

            // Registry setup is handed to the executor, so install does not wait for it.
            executor.execute(new SplitInstallListenerRegistryInitRunnable(context));
        }
    }

    /**
     * A second call still builds a SplitCompat, which is then discarded; the stored one is reused,
     * initialize is skipped, and doInstall runs again.
     */
    public static boolean install(Context context) {
        SplitCompat newInstance = new SplitCompat(context);
        boolean firstTimeInit = sInstance.compareAndSet(null, newInstance);
        if (!firstTimeInit) {
            Log.e("SplitCompat", "SplitCompat instance has be set !");
            newInstance = sInstance.get();
        }
        if (firstTimeInit) {
            newInstance.initialize();
        }
        return doInstall(context, false);
    }

    /**
     * 为后续Activity提供状态安装的接口
     *
     * @param context
     */
    public static boolean installActivity(Context context) {
        if (isNotSupport()) return false;

        // Needs install or setInstance first; otherwise this throws instead of returning false.
        SplitCompat instance = sInstance.get();
        if (instance == null) {
            throw new IllegalStateException("SplitCompat.installActivity can only be called if " +
                "SplitCompat.install is first called at startup on application context.");
        }
        try {
            // Any error while adding resources is logged and turned into false.
            instance.installSplitResources(context);
            return true;
        } catch (Exception e) {
            Log.e("Flexa", "Error installing additional splits", e);
            return false;
        }
    }

    public static boolean installDefferd(Context context) {
        return doInstall(context, true);
    }

    /**
     * Holds the splitIds lock that load uses when adding ids, so a concurrent load cannot change
     * the set during this loop; full-replace mode creates plugin resources, otherwise split
     * resources are added.
     */
    private final void installSplitResources(Context context) throws Exception {
        synchronized (splitIds) {
            Iterator<String> it = splitIds.iterator();
            while (it.hasNext()) {
                if (mFullReplace) {
                    mPluginManager.createPluginResource(context, it.next());
                } else {
                    mPluginManager.addSplitResource(context, it.next());
                }
            }
        }
    }

    /**
     * True only if a running process entry has both this pid and a name equal to the package name,
     * so a process such as "pkg:remote" gets false; a null process list also gives false.
     */
    public static boolean isInMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String mainProcess = context.getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfo != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                if (info.pid == myPid && mainProcess.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Synchronized, so concurrent doInstall calls load one at a time.
     */
    private final synchronized boolean load(Context context, boolean installDef) throws Exception {
        long t = System.currentTimeMillis();
        if (installDef) {
            // The deferred path cleans storage inline; the normal path starts SplitFileCleaner on
            // the executor, and only in the main process.
            mSplitFileLogic.clean();
        } else {
            if (isInMainProcess(context)) {
                ThreadPoolFactory.getExecutor().execute(new SplitFileCleaner(this));
            }
        }

        // split plugin name
        List<String> installedSplits = getSplitNames(context);
        Set<SplitInfo> splitsToLoad = mSplitFileLogic.validSplitInfos();

        Set staleFiles = new HashSet<>();

        // 移除已经作为split安装的模块
        Iterator<SplitInfo> iter = splitsToLoad.iterator();
        // For example, with names ["a"] and valid infos {a, b}, only b stays.
        while (iter.hasNext()) {
            SplitInfo previousSplit = iter.next();
            if (installedSplits.contains(previousSplit.getSplitId())) {
                iter.remove();
            }
        }

        if (!staleFiles.isEmpty()) {
            SplitApksCleaner cleaner = new SplitApksCleaner(this, staleFiles);
            ThreadPoolFactory.getExecutor().execute(cleaner);
        }

        // No new split means false, on the deferred path as well.
        if (splitsToLoad.size() == 0) {
            Log.e("Flexa", "all splits emulated " + splitsToLoad);
            return false;
        }

        Set<SplitInfo> splits = new HashSet<>(splitsToLoad.size());
        for (SplitInfo info : splitsToLoad) {
            splits.add(info);
        }
        Set<File> splitPaths = new HashSet<>();
        // Each split is first registered with PluginManager if unknown; one that is already
        // installed is skipped.
        for (SplitInfo info : splits) {
            if (!mPluginManager.contains(info)) {
                mPluginManager.addSplitInfo(info);
            }

            if (mPluginManager.installed(info)) {
                continue;
            }

            // 只有模块加载处理
            if (mPluginManager.isEmulated(info.getSplitId()) || installDef) {
                // 下次启动安装且不支持热插时不处理资源
                if ((installDef && mHotSwap) || !installDef) {

                    if (mFullReplace) {
                        if (!installDef) {
                            mPluginManager.createPluginResource(context, info.getSplitId());
                        }
                    } else {
                        mPluginManager.addSplitResource(context, info.getSplitId());
                    }
                }

                // Native libraries are synced before the class loader change below.
                mPluginManager.synchronizeNativeLibs(context.getClassLoader(),
                                                     installDef,
                                                     mHotSwap,
                                                     mFullReplace,
                                                     info);
                boolean effect = true;
                // Only a non-deferred full-replace load injects a class loader; every other mode
                // appends to the context's class loader.
                if (mFullReplace && !installDef) {
                    effect = mPluginManager.injectClassLoader(info);
                } else {
                    effect = mPluginManager.appendClassLoader(context.getClassLoader(),
                                                              info,
                                                              installDef,
                                                              mFullReplace);
                }
                if (effect) {
                    // 模拟安装完毕
                    String message = "Split '" + info.getSplitId() + "' installation emulated";
                    // Status follows the mode: deferred with hot swap gives INSTALLED, deferred
                    // without it gives EMULATED, and a normal load gives LOADED.
                    if (installDef) {
                        if (!mHotSwap) {
                            mPluginManager.setStatus(info.getSplitId(), PluginContext.Status.EMULATED);
                        } else {
                            mPluginManager.setStatus(info.getSplitId(), PluginContext.Status.INSTALLED);
                        }
                    } else {
                        mPluginManager.setStatus(info.getSplitId(), PluginContext.Status.LOADED);
                    }

                } else {
                    // 注入失败需要移除
                    mPluginManager.removePlugin(info.getSplitId());
                    // A failed class loader change drops the plugin and skips recording, so its id
                    // never enters splitIds.
                    continue;
                }
            }

            // Only splits PluginManager now reports as installed are recorded and reported; the
            // report time runs from the start of load.
            if (mPluginManager.installed(info)) {
                synchronized (splitIds) {
                    splitIds.add(info.getSplitId());
                    splitPaths.add(info.getSplitFile());
                    if (sInstance.get().mMonitor == null) {
                        // 未注册上报对象时不上报
                    } else if (installDef) {
                        sInstance.get().mMonitor.commit(info.getSplitId(), true, "install", System.currentTimeMillis() - t,
                                0, "", getInstance().getVersionCode());
                    } else {
                        sInstance.get().mMonitor.commit(info.getSplitId(), true, "load", System.currentTimeMillis() - t,
                             0, "", getInstance().getVersionCode());
                    }
                }
            }
        }
        // A normal load with nothing recorded returns false; a deferred one returns true here even
        // if nothing was recorded.
        if (splitPaths.size() == 0 && !installDef) {
            return false;
        }
        if (splitPaths.size() > 0) {
            // Resources are updated once for all files recorded in this call.
            mPluginManager.updateSplitResources(context, splitPaths);
        }
        return true;
    }

    /**
     * 设置运行模式并初始化实例
     *
     * @param context
     * @param mLocalModel         是否为本地模式
     * @param mSupportFullReplace 是否为全量替换模式
     * @param mSupportHotSwap     是否为热插替换模式
     */
    public static void setInstance(Context context, boolean mLocalModel, boolean mSupportFullReplace,
                                   boolean mSupportHotSwap, boolean mAutoInstallAfterDownload) {
        // Mode flags are set only on the first instance, before initialize; later calls ignore
        // their arguments. No load is done here, so install or installDefferd must follow.
        SplitCompat newInstance = new SplitCompat(context);
        boolean firstTimeInit = sInstance.compareAndSet(null, newInstance);
        if (!firstTimeInit) {
            Log.e("SplitCompat", "SplitCompat instance has be set !");
        } else {
            newInstance.mLocalMode = mLocalModel;
            newInstance.mFullReplace = mSupportFullReplace;
            newInstance.mHotSwap = mSupportHotSwap;
            newInstance.mAutoInstallAfterDownload = mAutoInstallAfterDownload;

            newInstance.initialize();
        }
    }

    public Context getContext() {
        return context;
    }

    public Set<String> getSplitIds() {
        return splitIds;
    }

    public int getVersionCode() {
        int versionCode = 0;
        try {
            // Gives 0 when the package is not found.
            versionCode = sInstance.get().context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
        }
        return versionCode;
    }

    private static boolean isNotSupport() {
        return false;
    }

    public PluginManager getPluginManager() {
        return mPluginManager;
    }

    public boolean isEmulated(String pluginName) {
        if (null != mSplitFileLogic) {
            return mSplitFileLogic.isEmulated(pluginName);
        }
        return false;
    }

    // 标记是否可用
    public boolean isMarkEnabled() {
        try {
            if (null != mSplitFileLogic) {
                // The marker file's existence is the flag; an IOException gives false.
                return mSplitFileLogic.markFile().exists();
            }
            return false;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * 如果存在则废弃，不存在不处理
     */
    public void markDisabled() {
        try {
            if (null != mSplitFileLogic) {
                if (mSplitFileLogic.markFile().exists()) {
                    // Deletes the marker if present; the delete result is not checked.
                    mSplitFileLogic.markFile().delete();
                }
            }
            return;
        } catch (IOException e) {
        }
    }

    /**
     * 如果不存在则创建，存在不处理
     */
    public void markEnabled() {
        try {
            if (null != mSplitFileLogic) {
                if (!mSplitFileLogic.markFile().exists()) {
                    // Creates the marker if absent; an IOException is swallowed.
                    mSplitFileLogic.markFile().createNewFile();
                }
            }
            return;
        } catch (IOException e) {
        }
    }

    /**
     * 回滚内置
     */
    public void rollBack() {
        try {
            if (null != mSplitFileLogic) {
                // Deletes the version directory through SplitFileLogic.delete; an IOException is
                // swallowed.
                SplitFileLogic.delete(mSplitFileLogic.versionDir());
            }
            return;
        } catch (IOException e) {
        }
    }

}
