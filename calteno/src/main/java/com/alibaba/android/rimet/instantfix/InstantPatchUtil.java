/*
 * Finds hot-fix patches, checks that each one fits the running app, and hands them to
 * InstantPatcher, reporting every outcome to InstantSeerTrace and PatchFixMonitorUtil.
 * handleHotPatch is the entry point: it reads the on/off switch from the AguaEntry dynamic config,
 * applies an already stored patch through tryApplyPatch, then passes any patch folder path from
 * that config to handlePatchFile, which runs loadPatch on the thread pool. processInstantFixScan
 * starts a second path from scanned text: fetchPatchInfoByScan, then downloadPatch and saveToFile.
 * On success this path records the patch's versions in SharedPrefsProvider, and
 * isScanTestPatchValid reads that record later. setContext must run before getInstance, because
 * the singleton in Holder is built once with whatever context is set at that moment.
 */
package com.alibaba.android.rimet.instantfix;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.rimet.instantfix.monitor.PatchFixMonitorUtil;
import com.android.alibaba.ip.common.PatchInfo;
import com.android.alibaba.ip.common.PatchResult;
import com.android.alibaba.ip.runtime.PatchesLoader;
import com.android.alibaba.ip.runtime.Paths;
import com.android.alibaba.ip.server.InstantPatcher;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.calteno.open.uninet.api.http.HttpClientHelper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder3;
import unnamed.AppVersionUtil;
import unnamed.FileUtils6;
import unnamed.Logger4;
import unnamed.ReflectionHelper2;
import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;
import unnamed.ThreadManager;

/**
 * agua实现的热修工具
 * 说明: 此类主要用于根据agua获取patch文件，然后执行热修复
 */
public class InstantPatchUtil {
    /**
     * Config key whose JSON holds the switch read by isPatchFunctionEnabled under
     * KEY_ENABLE_PATCH; init also registers the data listener on this key.
     */
    public static final String DYNAMIC_CENTER_CONFIG_ANDROID = "dynamic_center_config_v2";
    public static final String KEY_ENABLE_PATCH = "available";

    /**
     * 动态中心Agua协议(本地测试)
     */
    public static final String DYNAMIC_CENTER_SCAN_TEST_PATCH_ANDROID = "dynamic_center_scan_test_patch_android";
    /**
     * Read as a dictionary value that defaults to false; processInstantFixScan consults it only
     * when AppContextHolder3.isRelease() is true, so non-release builds accept scans without it.
     */
    public static final String KEY_ENABLE_SCAN_TEST_PATCH = "key_enable_scan_test_patch";//只线上生效


    /**
     * Config value expected to be a filesystem path to a patch folder; an empty value means there
     * is no config patch, and the update listener may then clear the local one.
     */
    public static final String DYNAMIC_CENTER_FILE_ANDROID = "dynamic_center_file_v2";
    /**
     * Compared against getFileSuffix output, which has no dot, using exact case-sensitive equals.
     */
    public static final String FILE_SUFFIX_JSON = "json";
    public static final String FILE_SUFFIX_IPATCH = "ipatch";


    /**
     * Record of the last patch installed by scan, written by downloadPatch on resCode 0 and reset
     * to "" and 0 by loadPatch after handlePatches returns; isScanTestPatchValid compares it with
     * the current app and patch.
     */
    private static final String KEY_SP_INSTANT_SCAN_BASE_VERSION = "sp_instantpatch_scan_baseversion";
    private static final String KEY_SP_INSTANT_SCAN_PATCH_VERSION = "sp_instantpatch_scan_patchversion";

    public static final String TAG = "InstantPatchUtil";

    /**
     * Application context from setContext. Paths.getDataDirectory uses it in copyPatch and
     * saveToFile, and Holder reads it once when it builds the singleton.
     */
    @Nullable
    private static Context sContext = null;

    /**
     * Created once in the constructor; every getPatchInfo, purge, applyPatch and handlePatches
     * call goes through this one object, so it holds all the patch state.
     */
    private final InstantPatcher mInstantPatcher;

    /**
     * Written by handleHotPatch and by the update listener; the data listener reads it to spot a
     * change from off to on.
     */
    private boolean mLastEnablePatch;//上次热修复开关状态


    /**
     * Purges the stored patch only when isLocalPatchValid says one is present. The PatchInfo is
     * read before purge so the trace and monitor report the patch that was removed. Failures are
     * logged and reported with code -11000 and are never thrown, so callers can call this freely.
     */
    private void clearPatch() {
        InstantLog.d(TAG, "clearPatch called");
        try {
            if (isLocalPatchValid()) {
                final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
                mInstantPatcher.purge();
                InstantLog.d(TAG, "clearPatch, real clear patch");

                InstantSeerTrace.trackState("instantfix_agua_clear_patch", true, InstantSeerTrace.getPatchBizMap(patchInfo));
                PatchFixMonitorUtil.successClearPatch(patchInfo);

            } else {
                InstantLog.d(TAG, "clearPatch,  isLocalPatchValid false");
            }
        } catch (Exception e) {
            InstantLog.e(TAG, "clearPatch fail", e);
            final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
            InstantSeerTrace.trackState("instantfix_agua_clear_patch", false, InstantSeerTrace.getPatchBizMap(patchInfo));
            PatchFixMonitorUtil.failClearPatch("-11000", patchInfo);
        }
    }

    /**
     * Takes the patch folder path from config and passes it on only when it is non-empty;
     * handlePatchFile then ignores a repeated path and moves the actual loading off the calling
     * thread.
     */
    private void asyncHandlePatchIfHasNewAguaConfig() {
        final String patchFile = AguaEntry.getInstance().getValue(DYNAMIC_CENTER_FILE_ANDROID);
        InstantLog.d(TAG, "asyncHandlePatchIfHasNewAguaConfig: patchFile = " + patchFile);
        if (!TextUtils.isEmpty(patchFile)) {
            handlePatchFile(patchFile);
        }
    }

    /**
     * Closes quietly: a null argument is ignored and an IOException is only logged. It is used for
     * OkHttp responses and for the streams in writeBytes.
     */
    private static void close(final Closeable cl) {
        if (cl != null) {
            try {
                cl.close();
            } catch (final IOException e) {
                Logger4.e(TAG, e);
            }
        }
    }

    /**
     * Copies the .ipatch file into the patcher's data directory under the same file name, for
     * example ".../folder/p1.ipatch" becomes dataDir + "/p1.ipatch". It returns "" for an empty
     * input path or any failure, and loadPatch stops on "". A successful copy is what is reported
     * as a successful install.
     */
    private String copyPatch(String iPatchFilePath, PatchInfo patchInfo) {
        InstantLog.d(TAG, "copyPatch, iPatchFilePath: " + iPatchFilePath + " ,patchInfo: " + InstantLog.patchInfoToString(patchInfo));
        if (TextUtils.isEmpty(iPatchFilePath)) {
            return "";
        }
        String destFilePath = "";
        try {
            // When the path has no "/", lastIndexOf gives -1 and substring(0) keeps the whole path
            // as the file name.
            int index = iPatchFilePath.lastIndexOf("/");
            String fileName = iPatchFilePath.substring(index + 1);
            destFilePath = Paths.getDataDirectory(sContext) + "/" + fileName;

            FileUtils6.copyFile(new File(iPatchFilePath), new File(destFilePath));
            InstantLog.d(TAG, "copyPatch success, fileName = " + fileName + ", destFilePath = " + destFilePath);
            PatchFixMonitorUtil.successInstallPatch(patchInfo);
        } catch (Exception e) {
            InstantLog.e(TAG, "copyPatch fail", e);

            // Each step of the local load has its own verify code: -100 unreadable folder, -101 no
            // info, -102 version mismatch, -103 no ipatch, -104 copy failure, -105 build mismatch.
            InstantSeerTrace.trackPatchFileVerifyState(-104, "copyPatch fail" + e.getMessage());
            PatchFixMonitorUtil.failInstallPatch("-11000", patchInfo);
            destFilePath = "";
        }
        return destFilePath;
    }

    /**
     * Downloads the patch payload for a scan-fetched PatchInfo. The request is enqueued, so the
     * callbacks run on OkHttp's threads and not on the caller's. A download failure is only
     * logged; nothing is retried or reported to the monitor.
     */
    private void downloadPatch(final PatchInfo patchInfo) {
        InstantLog.d(TAG, "downloadPatch, patchInfo: " + InstantLog.patchInfoToString(patchInfo));
        if (patchInfo == null || TextUtils.isEmpty(patchInfo.getPatchUrl())) {
            return;
        }
        Request request = new Request.Builder().url(patchInfo.getPatchUrl()).build();

        HttpClientHelper.getCommonClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@Nullable Call call, @Nullable IOException e) {
                InstantLog.e(TAG, "downloadPatch error", e);
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                InstantLog.d(TAG, "downloadPatch onRequestFinish " + response);

                // A response with no usable body is closed here, because the body stream is never
                // handed on to writeBytes, which would otherwise close it.
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    InstantLog.d(TAG, "downloadPatch data is null");
                    close(response);
                    return;
                }

                // writeBytes closes this stream in its finally block once the copy ends or fails.
                final InputStream data = response.body().byteStream();

                final File patchFile;
                // writeBytes turns I/O errors into RuntimeException, so catching RuntimeException
                // here covers network read and disk write failures.
                try {
                    patchFile = saveToFile(patchInfo.getPatchUrl(), data);
                } catch (RuntimeException e) {
                    InstantLog.e(TAG, "downloadPatch, saveToFile error", e);
                    return;
                }

                if (patchFile == null) {
                    InstantLog.d(TAG, "downloadPatch, saveToFile null");
                    return;
                }
                InstantLog.d(TAG, "patchFile = " + patchFile);
                try {
                    // The downloaded file already sits in the data directory, so unlike loadPatch
                    // no copyPatch step comes first.
                    PatchResult patchResult = mInstantPatcher.handlePatches(patchFile.getAbsolutePath(), patchInfo);
                    printPatchResult(patchResult);

                    if (patchResult == null) {
                        if (AppContextHolder3.isDebug()) {
                            ToastManager.getInstance().showText("patch fail", Toast.LENGTH_LONG);
                        }
                        InstantLog.d(TAG, "downloadPatch, patch failure, patchResult is null");
                        return;

                    }

                    // Only resCode 0 counts as success here, while loadPatch also accepts 1; only
                    // this case records the scan versions.
                    if (patchResult.resCode == 0) {
                        //修复成功需要记忆下最新仿修复的补丁
                        SharedPrefsProvider.getDefault().putString(KEY_SP_INSTANT_SCAN_BASE_VERSION, patchInfo.baseVersion);
                        SharedPrefsProvider.getDefault().putInt(KEY_SP_INSTANT_SCAN_PATCH_VERSION, patchInfo.patchVersion);
                        if (AppContextHolder3.isDebug()) {
                            ToastManager.getInstance().showText("patch success", Toast.LENGTH_LONG);
                        }
                        InstantLog.d(TAG, "downloadPatch, patch success");

                    } else {
                        if (AppContextHolder3.isDebug()) {
                            ToastManager.getInstance().showText(patchResult.msg, Toast.LENGTH_LONG);
                        }
                        InstantLog.d(TAG, "downloadPatch, patch failure, resCode: " + patchResult.resCode + " ,msg: " + patchResult.msg);
                    }
                } catch (Exception e) {
                    InstantLog.e(TAG, "downloadPatch error", e);

                }

            }
        });

    }

    /**
     * Fetches the patch description named by a scanned code and starts its download. The body must
     * parse through parsePatchInfo, so it needs a data.instantpatch object. The QR targets
     * overwrite baseVersion and baseBuildId when they are non-empty, and processInstantFixScan has
     * already checked that they equal the running app's values. A stored valid patch with a
     * different md5 is cleared before the new one is downloaded.
     */
    private void fetchPatchInfoByScan(final String patchInfoUrl, @Nullable final String targetVersion, @Nullable final String targetBuildSeq) {
        InstantLog.d(TAG, "fetchPatchInfoByScan, url: " + patchInfoUrl);

        if (TextUtils.isEmpty(patchInfoUrl)) {
            return;
        }

        final Request request = new Request.Builder().url(patchInfoUrl).build();

        HttpClientHelper.getCommonClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @Nullable IOException e) {
                InstantLog.e(TAG, "fetchPatchInfoByScan, request error", e);
            }

            @Override
            public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
                InstantLog.d(TAG, "fetchPatchInfoByScan, onRequestFinish " + request + "," + response);
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    close(response);
                    return;
                }

                try {
                    final ResponseBody responseBody = response.body();
                    // string() reads the whole body into memory and closes it, so this branch
                    // needs no close call.
                    String result = responseBody.string();
                    InstantLog.d(TAG, "fetchPatchInfoByScan result = " + result);
                    final PatchInfo patchInfo = InstantPatchUtil.this.parsePatchInfo(result);

                    if (patchInfo == null) {
                        InstantLog.d(TAG, "fetchPatchInfoByScan patchInfo is null");
                        return;
                    }

                    if (!StringUtils5.isEmpty(targetVersion)) {
                        patchInfo.baseVersion = targetVersion;//仿修复时必须对上
                    }

                    if (!StringUtils5.isEmpty(targetBuildSeq)) {
                        patchInfo.baseBuildId = targetBuildSeq;
                    }

                    //本地可能会有补丁,如果跟最新的md5不一致清掉旧补丁
                    if (isLocalPatchValid() && !TextUtils.equals(mInstantPatcher.getPatchInfo().getMd5(), patchInfo.getMd5())) {
                        InstantLog.d(TAG, "when scan patch, the patch is different,oldMd5： " + mInstantPatcher.getPatchInfo().getMd5()
                                + ", newMd5: " + patchInfo.getMd5());
                        clearPatch();
                    }

                    downloadPatch(patchInfo);
                } catch (Exception e) {
                    InstantLog.e(TAG, "fetchPatchInfoByScan error", e);
                }

            }
        });
    }

    /**
     * Gets the version name that every patch baseVersion check compares against. It first reads
     * VERSION_NAME from the shell BuildConfig by reflection and falls back to AppVersionUtil when
     * the class, the field or a non-empty String value is missing.
     */
    private String getAppVersionName() {
        //使用反射读取BuildConfig
        String version = "";
        try {
            Class bc = Class.forName("com.calteno.open.shell.BuildConfig");//FixMe 这里和shell有耦合
            Object obj = ReflectionHelper2.getStaticFieldValue(bc, "VERSION_NAME");
            if (obj instanceof String && !TextUtils.isEmpty((String) obj)) {
                version = (String) obj;
            }
        } catch (Exception ex) {
            InstantLog.e(TAG, "getVersion exception", ex);
        }
        if (TextUtils.isEmpty(version)) {
            version = AppVersionUtil.getVersionName();
        }
        return version;
    }

    /**
     * Returns the text after the last dot: "info.json" gives "json" and ".ipatch" gives "ipatch".
     * A name with no dot gives the whole name, since lastIndexOf returns -1 and substring(0)
     * follows.
     */
    private String getFileSuffix(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dotIndex = name.lastIndexOf(".");
        return name.substring(dotIndex + 1);
    }

    /**
     * Returns the parent path: "/a/b/c.temp" gives "/a/b". A path with no separator gives "", and
     * a null or empty input is returned unchanged.
     */
    public static String getFolderName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int filePosi = filePath.lastIndexOf(File.separator);
        return (filePosi == -1) ? "" : filePath.substring(0, filePosi);
    }

    /**
     * Warns through AssertUtil when setContext has not been called. The first access to
     * Holder.INSTANCE triggers Holder's class initialisation, which the JVM runs once, and that
     * builds the instance; without a context it falls back to AppContextHolder3.getContext().
     */
    @NonNull
    public static InstantPatchUtil getInstance() {
        if (sContext == null) {
            AssertUtil.failWith("sContext is null, please invoke setContext() method.");
        }
        return Holder.INSTANCE;
    }

    /**
     * Reads the whole file and parses it; returns null for a null file or for content that
     * parsePatchInfo rejects, and an unreadable file gives "" and therefore null.
     */
    @Nullable
    private PatchInfo getPatchInfoFromFile(File file) {
        if (file == null) {
            return null;
        }
        String s = loadStringFromFile(file);
        return parsePatchInfo(s);
    }


    /**
     * Drops a path equal to the last one seen, since both config listeners can deliver the same
     * value again. mLastPatchPath is set before the async load, so a path whose load failed is not
     * tried again until a different path comes in.
     */
    private void handlePatchFile(@NonNull final String patchPath) {
        InstantLog.d(TAG, "handlePatchFile " + patchPath);

        if (TextUtils.isEmpty(patchPath)) {
            return;
        }

        if (TextUtils.equals(mLastPatchPath, patchPath)) {
            InstantLog.d(TAG, "handlePatchFile patchPath same return");
            return;
        }

        mLastPatchPath = patchPath;

        ThreadManager.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                loadPatch(patchPath);
            }
        });
    }

    /**
     * Called once from the constructor, before any caller can reach the instance; it registers the
     * patch loader listener and two config listeners whose callbacks drive clearing and loading.
     */
    private void init() {
        mInstantPatcher.setPatchLoaderListener(new PatchesLoader.PatchLoaderListener() {
            // Reports the overall load result only when the stored patch was built for the running
            // version name; otherwise it just logs. Any Throwable is caught, so reporting can
            // never break the loader callback.
            @Override
            public void onLoadAllFinish(boolean result) {
                try {
                    final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
                    if (patchInfo != null && TextUtils.equals(patchInfo.getBaseVersion(), getAppVersionName())) {

                        final Map<String, String> bizMap = InstantSeerTrace.getPatchBizMap(patchInfo, true);
                        if (result) {
                            InstantSeerTrace.trackState("instantfix_handle_patch_state", true, bizMap);
                            PatchFixMonitorUtil.successHandlePatch(patchInfo);

                        } else {
                            InstantSeerTrace.trackState("instantfix_handle_patch_state", false, bizMap);
                            PatchFixMonitorUtil.failHandlePatch("-11000", patchInfo);
                        }
                        InstantLog.d(TAG, "onLoadResult:" + result + ",patchInfo:" + InstantLog.patchInfoToString(patchInfo));
                    } else {
                        InstantLog.d(TAG, "version missed " + InstantLog.patchInfoToString(patchInfo));
                    }
                } catch (Throwable e) {
                    InstantLog.e(TAG, "onLoadAllFinish happen err,", e);
                }
            }

            @Override
            public boolean onPrePareLoad(String s) {
                return false;
            }

            @Override
            public void onLoadResult(String className, boolean result, Throwable throwable) {
                final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
                String msg = null;
                if (throwable != null) {
                    msg = throwable.toString();
                }
                InstantLog.d(TAG, StringUtils5.concat("patchInfo: ", InstantLog.patchInfoToString(patchInfo), ", onLoadResult",
                        String.valueOf(result), ", className:", className, ", errMsg:", msg));

            }
        });


        // Fires when the switch config changes. Off means clearPatch. A change from off to on
        // calls handleHotPatch(false), which also updates mLastEnablePatch. On both times does
        // nothing here and leaves file changes to the update listener.
        AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                final boolean enablePatch = isPatchFunctionEnabled();
                InstantLog.d(TAG, "IDataCallback, enablePatch: " + enablePatch + ",mLastEnablePatch: " + mLastEnablePatch);
                if (!enablePatch) {// 当前未开启热修
                    clearPatch();
                } else if (!mLastEnablePatch) {//上次没有开启,本次开启热修，需要手动执行
                    handleHotPatch(false);
                }
            }
        }, DYNAMIC_CENTER_CONFIG_ANDROID);
        // Acts only when the config has finished loading or is initialised. It refreshes
        // mLastEnablePatch and then clears, keeps or loads: switch off clears, an empty file key
        // clears unless the stored patch is a recorded scan patch, and any other path goes to
        // handlePatchFile.
        AguaEntry.getInstance().registerUpdateListener(new IDataCallback<AguaUpdateInfo>() {
            @Override
            public void onDataReceived(AguaUpdateInfo info) {
                if (info == null) {
                    return;
                }
                if (info.getStatus() == AguaUpdateInfo.Status.FINISHED || info.getStatus() == AguaUpdateInfo.Status.INITIALIZED) {
                    mLastEnablePatch = isPatchFunctionEnabled();//更新最后的状态
                    if (!mLastEnablePatch) {
                        clearPatch();
                    } else {
                        final String patchFile = AguaEntry.getInstance().getValue(DYNAMIC_CENTER_FILE_ANDROID);
                        InstantLog.d(TAG, "UpdateListener patchFile = " + patchFile);
                        if (TextUtils.isEmpty(patchFile)) {
                            InstantLog.d(TAG, "patchAgua offline");
                            if (!isScanTestPatchValid()) {
                                clearPatch();
                            } else {
                                InstantLog.d(TAG, "instantpatch scan test valid, not clear");
                            }
                        } else {
                            handlePatchFile(patchFile);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tests only for presence: a PatchInfo with a non-empty base version and a patchVersion other
     * than 0. It does not compare with the running version or build; parsePatchInfo defaults
     * patchVersion to 1, so a parsed patch without that field still passes.
     */
    private boolean isLocalPatchValid() {
        final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
        if (patchInfo == null || TextUtils.isEmpty(patchInfo.getBaseVersion()) || patchInfo.getPatchVersion() == 0) {
            return false;
        }
        return true;
    }

    /**
     * A missing KEY_ENABLE_PATCH counts as enabled, so patching stays on unless the config sets it
     * to false.
     */
    private boolean isPatchFunctionEnabled() {
        JSONObject jsonObject = AguaEntry.getInstance().getValue(DYNAMIC_CENTER_CONFIG_ANDROID, JSONObject.class);
        final boolean enablePatch = jsonObject.optBoolean(KEY_ENABLE_PATCH, true);
        InstantLog.d(TAG, "isPatchFunctionEnabled, enablePatch: " + enablePatch);
        return enablePatch;
    }

    /**
     * Defaults to false, so the scan path stays closed in release builds unless the config turns
     * it on.
     */
    private boolean isScanTestPatchEnable() {
        boolean result = AguaEntry.getInstance().getDictValue(DYNAMIC_CENTER_SCAN_TEST_PATCH_ANDROID, KEY_ENABLE_SCAN_TEST_PATCH, Boolean.FALSE).booleanValue();
        InstantLog.d(TAG, "isScanTestPatchEnable:" + result);
        return result;
    }

    /**
     * True when the scan record names the running version and the loaded patch's patchVersion
     * equals the recorded one. For example, record version V and patch version 3, app on V, loaded
     * patch at 3 gives true; a loaded patch at 4 gives false.
     */
    private boolean isScanTestPatchValid() {
        final String scanBaseVersion = SharedPrefsProvider.getDefault().getString(KEY_SP_INSTANT_SCAN_BASE_VERSION, "");
        final int scanPatchVersion = SharedPrefsProvider.getDefault().getInt(KEY_SP_INSTANT_SCAN_PATCH_VERSION, 0);
        final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
        if (patchInfo == null || !TextUtils.equals(scanBaseVersion, getAppVersionName()) || patchInfo.patchVersion != scanPatchVersion) {
            return false;
        }
        return true;
    }

    /**
     * Loads a config-delivered patch folder on a pool thread. The folder should hold a .json
     * description and a .ipatch payload; with several of one kind, the last in listFiles order
     * wins. The checks run in order, stopping at the first failure: info present, not already
     * patched, base version equals the version name, base build id equals the build sequence, copy
     * succeeds. Only then does handlePatches run.
     */
    private void loadPatch(String dir) {
        InstantLog.d(TAG, "loadPatch " + dir);
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        final File patchFile = new File(dir);
        final String folderName = patchFile.getName();
        Map<String, String> folderNameMap = new HashMap<>();
        folderNameMap.put("folder_name", folderName);
        InstantLog.d(TAG, "loadPatch, folderName:" + folderName);
        InstantSeerTrace.trackState("instantfix_agua_zip_state", true, folderNameMap);
        PatchInfo patchInfo = null;
        String iPatchFilePath = "";
        // A path that is not a directory leaves patchInfo null, so it stops at the -101 check
        // below.
        if (patchFile.isDirectory()) {
            File[] files = patchFile.listFiles();
            // listFiles returns null when the directory cannot be read.
            if (files == null) {
                InstantLog.d(TAG, "loadPatch files is null");
                InstantSeerTrace.trackPatchFileVerifyState(-100, "loadPatch files is null");
                PatchFixMonitorUtil.failHasPatch("-11001", null);
                return;
            }

            for (File file : files) {
                if (file != null) {
                    String filetype = getFileSuffix(file);
                    if (FILE_SUFFIX_JSON.equals(filetype)) {
                        patchInfo = getPatchInfoFromFile(file);
                    } else if (FILE_SUFFIX_IPATCH.equals(filetype)) {
                        iPatchFilePath = file.getAbsolutePath();
                    }
                }
            }
        } else {
            InstantLog.d(TAG, "loadPatch, patchFile is not a dir");
        }

        InstantLog.d(TAG, "loadPatch: patchInfo =  " + InstantLog.patchInfoToString(patchInfo));
        InstantLog.d(TAG, "loadPatch: iPatchPath = " + iPatchFilePath);


        if (patchInfo == null) {
            InstantLog.d(TAG, "loadPatch, patchInfo is null");
            InstantSeerTrace.trackPatchFileVerifyState(-101, "loadPatch, patch info is null");
            PatchFixMonitorUtil.failHasPatch("-11002", null);
            return;
        }
        PatchFixMonitorUtil.successHasPatch(patchInfo);
        Map<String, String> bizMap = InstantSeerTrace.getPatchBizMap(patchInfo);


        // A patch the patcher already holds is skipped without copying, so repeated config
        // callbacks do not reinstall it.
        if (mInstantPatcher.hasPatched(patchInfo)) {
            InstantLog.d(TAG, "loadPatch, hasPatched " + patchInfo);
            InstantSeerTrace.trackState("instantfix_has_patched_state", true, bizMap);
            return;
        }


        final String versionName = getAppVersionName();
        if (!TextUtils.equals(patchInfo.baseVersion, versionName)) {
            String msg = "versionName:" + versionName + "loadPatch, patch base version miss return, " + InstantLog.patchInfoToString(patchInfo);
            InstantLog.d(TAG, msg);
            InstantSeerTrace.trackPatchFileVerifyState(-102, msg);
            PatchFixMonitorUtil.failInstallPatch("-11004", patchInfo);
            return;
        }

        // The build sequence must match exactly, so a patch for the same version name but another
        // build is rejected.
        final String buildSeq = CrashWrapper.getBuildSeq(AppContextHolder3.getContext());
        if (!TextUtils.equals(patchInfo.baseBuildId, buildSeq)) {
            if (AppContextHolder3.isDebug()) {
                ToastManager.getInstance().showText("patchBuildId: " + patchInfo.baseBuildId + ",patch buildId version mismatch, not download patch.", Toast.LENGTH_LONG);
            }
            String msg = "patch buildId version mismatch, currentBuildId: " + buildSeq + " , patchInfo: " + InstantLog.patchInfoToString(patchInfo);
            InstantLog.d(TAG, msg);
            InstantSeerTrace.trackPatchFileVerifyState(-105, msg);
            PatchFixMonitorUtil.failInstallPatch("-11005", patchInfo);
            return;
        }

        InstantSeerTrace.trackState("instantfix_agua_json_state", true, bizMap);

        // A missing payload is only traced here; copyPatch then returns "" for the empty path and
        // the load stops below.
        if (!TextUtils.isEmpty(iPatchFilePath)) {
            InstantSeerTrace.trackState("instantfix_agua_ipatch_state", true, bizMap);
        } else {
            InstantSeerTrace.trackState("instantfix_agua_ipatch_state", false, bizMap);
            InstantSeerTrace.trackPatchFileVerifyState(-103, "ipatch file path null");
        }

        String destFilePath = copyPatch(iPatchFilePath, patchInfo);
        if (TextUtils.isEmpty(destFilePath)) {
            InstantLog.d(TAG, "loadPatch, destFilePath is empty");
            return;
        }

        InstantSeerTrace.trackState("instantfix_real_execute_state", true, bizMap);

        try {
            // Any exception from the patcher lands in the catch below and is reported with
            // result_type -1000 and monitor code -11000.
            PatchResult patchResult = mInstantPatcher.handlePatches(destFilePath, patchInfo);

            //使用安装过的补丁做一次清理
            SharedPrefsProvider.getDefault().putString(KEY_SP_INSTANT_SCAN_BASE_VERSION, "");
            SharedPrefsProvider.getDefault().putInt(KEY_SP_INSTANT_SCAN_PATCH_VERSION, 0);
            printPatchResult(patchResult);
            if (patchResult == null) {
                InstantLog.d(TAG, "loadPatch, patchResult_is_null");
                // getPatchBizMap may give null, so extra result fields are added only when a map
                // exists.
                if (bizMap != null) {
                    bizMap.put("result_msg", "patchResult_is_null");
                }
                InstantSeerTrace.trackState("instantfix_handle_patch_state", false, bizMap);
                PatchFixMonitorUtil.failHandlePatch("-11006", patchInfo);
                return;
            }

            // Codes 0 and 1 both count as success; any other code is reported with its own value
            // as the monitor failure code.
            if (patchResult.resCode == 0 || patchResult.resCode == 1) {
                InstantLog.d(TAG, "loadPatch, patch success");
                InstantSeerTrace.trackState("instantfix_handle_patch_state", true, bizMap);
                PatchFixMonitorUtil.successHandlePatch(patchInfo);
            } else {
                InstantLog.d(TAG, "loadPatch, patch failure, resCode: " + patchResult.resCode + " ,msg: " + patchResult.msg);
                if (bizMap != null) {
                    bizMap.put("result_type", String.valueOf(patchResult.resCode));
                    bizMap.put("result_msg", patchResult.msg);
                }
                InstantSeerTrace.trackState("instantfix_handle_patch_state", false, bizMap);
                PatchFixMonitorUtil.failHandlePatch(String.valueOf(patchResult.resCode), patchInfo);

            }
        } catch (Exception e) {
            InstantLog.e(TAG, "loadPatch, patch error", e);
            if (bizMap == null) {
                bizMap = new HashMap<>();
            }
            bizMap.put("result_type", "-1000");
            bizMap.put("result_msg", "patch ex:" + e.getMessage());
            InstantSeerTrace.trackState("instantfix_handle_patch_state", false, bizMap);
            PatchFixMonitorUtil.failHandlePatch("-11000", patchInfo);
        }
    }

    /**
     * Joins lines with no separators, which is harmless for JSON because line breaks there are
     * only whitespace. Read errors are logged and whatever was read so far is returned, possibly
     * "".
     */
    private String loadStringFromFile(File file) {
        StringBuilder ret = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line = "";
            while ((line = br.readLine()) != null) {
                ret.append(line);
            }
        } catch (Exception e) {
            InstantLog.e(TAG, "loadStringFromFile error", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return ret.toString();
    }

    /**
     * Creates the parent directory of a file path: "/a/b/c.temp" makes "/a/b". Returns true if it
     * already exists or mkdirs succeeds, and false when the path has no separator or creation
     * fails.
     */
    public static boolean makeDirs(String filePath) {
        InstantLog.d(TAG, "call makeDirs, filePath: " + filePath);
        String folderName = getFolderName(filePath);

        if (TextUtils.isEmpty(folderName)) {
            InstantLog.d(TAG, "makeDirs failure, folderName is empty");
            return false;
        }
        boolean result = false;
        File folder = new File(folderName);
        if (folder.exists() && folder.isDirectory()) {
            result = true;
        } else {
            result = folder.mkdirs();
        }

        InstantLog.d(TAG, "makeDirs result: " + result + " ,folderName: " + folderName);
        return result;
    }

    /**
     * Expects {"data":{"instantpatch":{...}}}; a missing level throws JSONException and yields
     * null. Missing fields take defaults: patchVersion 1, priority 0, size 0, and "" for optString
     * fields. With baseVersion "" the result fails isLocalPatchValid.
     */
    @Nullable
    private PatchInfo parsePatchInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        PatchInfo patchInfo = new PatchInfo();
        try {
            JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("instantpatch");
            patchInfo.setPatchVersion(jsonObject.optInt("patchVersion", 1));
            patchInfo.setBaseVersion(jsonObject.optString("baseVersion"));
            patchInfo.setPatchUrl(jsonObject.optString("patchUrl"));
            patchInfo.setMd5(jsonObject.optString("md5"));
            patchInfo.setPriority(jsonObject.optInt("priority", 0));
            patchInfo.setType(jsonObject.optString("type"));
            patchInfo.setSize(jsonObject.optLong("size"));
            patchInfo.setBaseBuildId(jsonObject.optString("baseBuildId"));
            return patchInfo;
        } catch (Exception e) {
            InstantLog.d(TAG, "parsePatchInfo error: " + e.getMessage());
        }
        return null;
    }

    private void printPatchResult(PatchResult patchResult) {
        if (patchResult == null) {
            InstantLog.d(TAG, "patchResult null");
        } else {
            InstantLog.d(TAG, "patchResult: " + patchResult.resCode + "," + patchResult.msg + "," + patchResult.t);
        }
    }

    /**
     * Writes the stream to "name.temp" and then renames it to "name", where name is everything
     * after the URL's last "/", query string included. For example ".../x.ipatch" is written as
     * x.ipatch.temp and then renamed to x.ipatch. The rename result is only logged, and the final
     * File is returned either way.
     */
    @Nullable
    private File saveToFile(String url, InputStream data) {
        InstantLog.d(TAG, "saveToFile, url: " + url);
        if (url == null || data == null) {
            return null;
        }
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final String tempFileName = fileName + ".temp";
        File dir = new File(Paths.getDataDirectory(sContext));

        if (!dir.exists()) {
            // mkdir creates only the last level; writeBytes calls makeDirs, which also creates any
            // missing parents.
            dir.mkdir();
        }
        File temp = new File(dir, tempFileName);
        // A leftover temp file from an earlier interrupted download is removed before writing
        // begins.
        if (temp.exists()) {
            temp.delete();
        }
        boolean result = writeBytes(temp, data, false);
        InstantLog.d(TAG, "saveToFile, result: " + result);
        if (result) {
            File downloadFile = new File(dir, fileName);
            //当前原始文件改成正式的名字
            boolean renameResult = temp.renameTo(downloadFile);
            InstantLog.d(TAG, "saveToFile, rename result: " + renameResult + " , downloadFile: " + downloadFile);
            return downloadFile;
        }
        return null;
    }

    /**
     * Keeps only the application context, so no Activity is held by the static field.
     */
    public static void setContext(final Context context) {
        InstantPatchUtil.sContext = context != null ? context.getApplicationContext() : null;
    }

    /**
     * Activates the already stored patch at launch when it matches the running app. There must be
     * stored info, the version name must match, and either the build id matches or the patch is a
     * recorded scan patch. A build mismatch clears the patch. Exceptions are reported as a failed
     * handle with code -11000.
     */
    private void tryApplyPatch(boolean isFDT) {
        InstantLog.d(TAG, "tryApplyPatch, coldLaunch:" + isFDT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
        if (patchInfo == null) {
            return;
        }
        try {
            if (!TextUtils.equals(patchInfo.getBaseVersion(), getAppVersionName())) {
                return;
            }
            final String patchBuildId = patchInfo.baseBuildId;
            final String buildId = CrashWrapper.getBuildSeq(AppContextHolder3.getContext());
            final String nowMsg = StringUtils5.concat("tryApplyPatch, coldLaunch:", String.valueOf(isFDT), ", patchBuildId:",
                    patchBuildId, ", buildId:", buildId);
            // Goes through getInstance, so it reads the singleton's patcher; when tryApplyPatch
            // runs on that singleton, this is the same object.
            boolean validScan = InstantPatchUtil.getInstance().isScanTestPatchValid();//仿制修复可以忽略buildId这个标识；
            if (TextUtils.equals(patchBuildId, buildId) || validScan) {
                mInstantPatcher.applyPatch();
                InstantLog.d(TAG, StringUtils5.concat(nowMsg, ", apply patch "));
            } else {
                clearPatch();
                InstantLog.d(TAG, StringUtils5.concat(nowMsg, ", buildId not match, not apply and clear patch"));
            }
        } catch (Exception e) {
            InstantLog.e(TAG, "tryApplyPatch, coldLaunch:" + isFDT, e);
            InstantSeerTrace.trackState("instantfix_handle_patch_state", false, InstantSeerTrace.getPatchBizMap(patchInfo, isFDT));
            PatchFixMonitorUtil.failHandlePatch("-11000", patchInfo);
        }
    }

    /**
     * Copies the stream in 1024-byte chunks, with append false, so the file is overwritten. It
     * returns true only after the full copy and flush. Both streams are closed in finally, and I/O
     * errors are rethrown as RuntimeException, which downloadPatch catches.
     */
    private boolean writeBytes(File file, InputStream data, boolean append) {
        InstantLog.d(TAG, "call writeBytes");

        OutputStream output = null;
        boolean flag = false;
        try {
            makeDirs(file.getAbsolutePath());
            output = new FileOutputStream(file, append);
            byte[] buffer = new byte[1024];
            int byteCount = 0;

            while ((byteCount = data.read(buffer)) != -1) {
                output.write(buffer, 0, byteCount);
            }

            output.flush();
            flag = true;
            InstantLog.d(TAG, "writeBytes, result: " + flag);

        } catch (FileNotFoundException e) {
            InstantLog.e(TAG, "writeBytes error", e);
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            InstantLog.e(TAG, "writeBytes error", e);
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            close(output);
            close(data);
        }
        return flag;
    }

    /**
     * Starts as "", so the first non-empty config path always passes the same-path check in
     * handlePatchFile.
     */
    private String mLastPatchPath = "";

    /**
     * Returns the patch version as text only when the stored patch matches both the running
     * version name and build sequence, otherwise "". For example, a patch built for V and B at
     * version 5, with the app on V and B, gives "5".
     */
    public String getPatchVersion() {
        InstantLog.d(TAG, "pre getPatchVersion()");
        if (mInstantPatcher == null || mInstantPatcher.getPatchInfo() == null) {
            return "";
        }

        final PatchInfo patchInfo = mInstantPatcher.getPatchInfo();
        InstantLog.d(TAG, "pre getPatchVersion,patchInfo :baseBuildId =  " + patchInfo.baseBuildId + ",baseVersion=" + patchInfo.baseVersion + ",patchVersion=" + patchInfo.patchVersion);
        final String versionName = getAppVersionName();
        final String buildId = CrashWrapper.getBuildSeq(AppContextHolder3.getContext());
        if (versionName.equals(patchInfo.baseVersion) && TextUtils.equals(buildId, patchInfo.baseBuildId)) {
            return String.valueOf(patchInfo.patchVersion);
        }
        return "";
    }

    /**
     * Applies any stored patch synchronously through tryApplyPatch, then checks config for a patch
     * folder, which loads asynchronously. The switch value is also saved into mLastEnablePatch so
     * the data listener can detect a later change from off to on. When the switch is off, the
     * stored patch is cleared and nothing else runs.
     */
    public void handleHotPatch(boolean isFDT) {
        InstantLog.d(TAG, "handleHotPatch, coldLaunch: " + isFDT);
        final boolean enablePatch = mLastEnablePatch = isPatchFunctionEnabled();
        if (!enablePatch) {
            InstantLog.d(TAG, "handleHotPatch patchAguaSwitch false return");
            clearPatch();
            return;
        }

        tryApplyPatch(isFDT);

        asyncHandlePatchIfHasNewAguaConfig();
    }

    /**
     * Reports presence only, using the same rules as isLocalPatchValid; it does not check that the
     * patch matches the running version or build.
     */
    public boolean hasValidPatch() {
        return isLocalPatchValid();
    }

    /**
     * 收到二维码的时候，快速进行静默安装，从线上拉去补丁包进行安装,需要非正式环境或者开启了这里一个开关
     * return true表示处理
     */
    public boolean processInstantFixScan(String content) {
        // Expects JSON with a "dynamicdeploy" object holding targetversion, targetbuildseq and
        // url. Text that is not JSON, targets that do not match the running app, or an empty url
        // give false, so a caller can hand the text to other handlers. True only means the fetch
        // was scheduled, not that a patch was applied.
        InstantLog.d(TAG, "processInstantFixScan, text: " + content);
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (AppContextHolder3.isRelease() && !isScanTestPatchEnable()) {
            InstantLog.d(TAG, "processInstantFixScan, return, isRelease: " + AppContextHolder3.isRelease() + " , isScanTestPatchEnable: " + isScanTestPatchEnable());
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(content).getJSONObject("dynamicdeploy");
            String targetVersion = jsonObject.optString("targetversion");
            String targetBuildSeq = jsonObject.optString("targetbuildseq");
            String localBuildSeq = CrashWrapper.getBuildSeq(AppContextHolder3.getContext());//获取buildSeq
            String localVersionName = getAppVersionName();
            if (!TextUtils.equals(localVersionName, targetVersion) || !TextUtils.equals(localBuildSeq, targetBuildSeq)) {
                if (AppContextHolder3.isDebug()) {
                    ToastManager.getInstance().showText("targetVersion/seq not match", Toast.LENGTH_LONG);
                }
                InstantLog.d(TAG, "processInstantFixScan, targetVersion not match, currentVersionName: " + localVersionName + " , targetVersion: " + targetVersion
                        + ", currentBuildSeq: " + localBuildSeq + ", targetBuildSeq: " + targetBuildSeq);
                return false;
            }
            final String patchInfoUrl = jsonObject.optString("url");

            InstantLog.d(TAG, "processInstantFixScan, patchInfoUrl: " + patchInfoUrl);

            if (TextUtils.isEmpty(patchInfoUrl)) {
                return false;
            }


            // The targets go along so that fetchPatchInfoByScan can stamp them onto the fetched
            // PatchInfo before it downloads.
            ThreadManager.runOnThreadPool(() -> fetchPatchInfoByScan(patchInfoUrl, targetVersion, targetBuildSeq));
            return true;
        } catch (JSONException e) {
            InstantLog.e(TAG, "processInstantFixScan", e);
        }

        return false;
    }

    /**
     * Holds the singleton so it is created when Holder is first initialised, on the first access
     * to INSTANCE. Since getInstance reads INSTANCE, this happens no earlier than the first
     * getInstance call.
     */
    public static class Holder {
        public static InstantPatchUtil INSTANCE = new InstantPatchUtil(sContext == null ? AppContextHolder3.getContext() : sContext);

        private Holder() {
        }
    }

    /**
     * Private, so the Holder is the only way to create an instance; the patcher must exist before
     * init, because the listeners registered there use mInstantPatcher.
     */
    private InstantPatchUtil(Context context) {
        mInstantPatcher = InstantPatcher.create(context);
        init();
    }
}
