/*
 * Loads emoji packages into the shared EmotionInfoManager list, downloads and unpacks package
 * archives, and reports each package's download result to registered listeners. loadEmotions
 * rebuilds the list from setting data, and loadLocalEmotions refreshes the items already in it
 * from disk. Both do their per-item work on a new-thread scheduler and finish on the Android main
 * thread. Downloads go through the caller's IEmotionInfoSource, unzipEmotion2 extracts the
 * archive, and each download result ends in notifyDownloadStatus, which writes the status into the
 * matching item and calls the listeners. The volatile loading flag links these paths: while a load
 * runs, download results may still update items but listeners are not called.
 */
package com.calteno.open.emotionkeyboard.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister;
import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.listener.LoadEmotionFromLocalListener;
import com.calteno.open.emotionkeyboard.listener.LoadEmotionListener;
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Supplier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.EmotionInfo;
import unnamed.EmotionInfoManager;
import unnamed.EmotionItem;
import unnamed.EmotionPackageUtils;
import unnamed.JsonUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.DownloadDirProvider;
import unnamed.RxSchedulers;
import unnamed.ServiceLocator4;
import unnamed.StringUtils5;
import unnamed.ZipExtractor;

public class EmotionLoader {
    /**
     * When $ipChange is set and supports a method's key, that method hands its arguments to it and
     * skips its own body; the same guard opens most methods below.
     */
    private static transient IpChange $ipChange;
    /**
     * Set when loadEmotions or loadLocalEmotions starts background work and cleared by each of
     * their finish and error callbacks; notifyDownloadStatus reads it from its main-thread
     * consumer to decide whether listeners are called.
     */
    public volatile boolean loading;

    /**
     * Receives each package's final status, DOWNLOAD_SUC (4) or DOWNLOAD_FAIL (5), and after the
     * last package of a batch a copy of the whole emotion list.
     */
    public interface DownloadChangeListener {
        void onDownloadChange(long packageId, int status);
        void onDownloadFinish(ArrayList<EmotionItem> packages);
    }

    /**
     * Listeners keyed by a caller-chosen int; adding again with the same key replaces the earlier
     * listener.
     */
    public Map<Integer, DownloadChangeListener> downloadListeners = new HashMap();

    /**
     * Main-thread success path of loadEmotions. collected is the same list object as
     * loadedPackages, because the collect supplier returns loadedPackages, so the built items are
     * appended to the manager's list and that same list goes to the listener. loading is cleared
     * first, so download results arriving afterwards reach listeners.
     */
    private void onEmotionsLoaded(LoadEmotionListener loadEmotionListener, ArrayList loadedPackages, List collected) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7388")) {
            ipChange.ipc$dispatch("7388", new Object[]{this, loadEmotionListener, loadedPackages, collected});
            return;
        }
        this.loading = false;
        EmotionInfoManager.getInstance().getEmotions().addAll(collected);
        if (loadEmotionListener != null) {
            loadEmotionListener.onData(loadedPackages);
        }
    }

    /**
     * Error path of loadEmotions: clears loading so later download results are announced again,
     * and logs the throwable; the LoadEmotionListener gets no call on this path.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7445")) {
            ipChange.ipc$dispatch("7445", new Object[]{this, throwable});
            return;
        }
        this.loading = false;
        RemoteLogger.error("Emotion_Module", "EmotionLoader", StringUtils5.concat("加载本地表情包后回调异常，throwable = ", throwable.toString()));
    }

    /**
     * Main-thread success path of loadLocalEmotions. map holds refreshed copies keyed by package
     * id; each list item with a copy takes that copy's status and emotions, and items without one
     * keep their old values. Example: list ids 1 and 2, map holds only 2, so item 1 stays as it
     * was and item 2 is updated.
     */
    private void onLocalLoadFinish(LoadEmotionFromLocalListener loadEmotionFromLocalListener, Map map) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7531")) {
            ipChange.ipc$dispatch("7531", new Object[]{this, loadEmotionFromLocalListener, map});
            return;
        }
        // Builds a log line such as mainPackageInfo:[{packageId :1}{packageId :2, status :4,
        // emotions.size : 10 ,emotion0 : {...}}] describing what was refreshed.
        String info = "mainPackageInfo:[";
        for (EmotionItem emotionItem : EmotionInfoManager.getInstance().getEmotions()) {
            info = StringUtils5.concat(info, "{packageId :", String.valueOf(emotionItem.emotionPackageId));
            // The lookup matches because keys were put as Long and the long id autoboxes to an
            // equal Long.
            if (map.get(emotionItem.emotionPackageId) != null) {
                emotionItem.status = ((EmotionItem) map.get(emotionItem.emotionPackageId)).status;
                emotionItem.emotions = ((EmotionItem) map.get(emotionItem.emotionPackageId)).emotions;
                info = StringUtils5.concat(info, ", status :", String.valueOf(emotionItem.status));
                ArrayList<EmotionInfo> emotions = emotionItem.emotions;
                // Only non-empty emotion lists are described, with just the first entry serialized
                // as JSON.
                if (emotions != null && !emotions.isEmpty()) {
                    info = StringUtils5.concat(info, ", emotions.size : ", String.valueOf(emotionItem.emotions.size()), " ,emotion0 : ", JsonUtils.toJson(emotionItem.emotions.get(0)));
                }
            }
            info = StringUtils5.concat(info, "}");
        }
        String packageInfo = StringUtils5.concat(info, "]");
        ServiceLocator4.getEmotionLog().loadLocalEmotionPkg(StringUtils5.concat("加载成功，mainPackageInfo = ", packageInfo));
        // loading is cleared only after the list has been patched, so listeners notified
        // afterwards see the refreshed items.
        this.loading = false;
        if (loadEmotionFromLocalListener != null) {
            loadEmotionFromLocalListener.loadFinish();
        }
    }

    /**
     * Error path of loadLocalEmotions: clears loading, tells the listener through loadError, then
     * logs; items already in the manager list keep whatever they had.
     */
    private void onLocalLoadFailed(LoadEmotionFromLocalListener loadEmotionFromLocalListener, Throwable throwable) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7577")) {
            ipChange.ipc$dispatch("7577", new Object[]{this, loadEmotionFromLocalListener, throwable});
            return;
        }
        this.loading = false;
        if (loadEmotionFromLocalListener != null) {
            loadEmotionFromLocalListener.loadError();
        }
        RemoteLogger.error("Emotion_Module", "EmotionLoader", StringUtils5.concat("加载本地表情包后回调异常，throwable = ", throwable.toString()));
    }

    /**
     * Main-thread continuation after a successful extraction; logs the package id and reports
     * success, passing the batch's isLast flag through unchanged.
     */
    private void onUnzipSuccess(long packageId, boolean isLast, String path) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7807")) {
            ipChange.ipc$dispatch("7807", new Object[]{this, Long.valueOf(packageId), Boolean.valueOf(isLast), path});
            return;
        }
        ServiceLocator4.getEmotionLog().unzipEmotion(StringUtils5.concat("解压表情包成功，packageId = ", String.valueOf(packageId)));
        notifyDownloadStatus(packageId, true, isLast);
    }

    /**
     * Extraction failed: reports DOWNLOAD_FAIL with the same isLast flag, then logs the throwable.
     */
    private void onUnzipError(long packageId, boolean isLast, Throwable throwable) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7835")) {
            ipChange.ipc$dispatch("7835", new Object[]{this, Long.valueOf(packageId), Boolean.valueOf(isLast), throwable});
            return;
        }
        notifyDownloadStatus(packageId, false, isLast);
        ServiceLocator4.getEmotionLog().unzipEmotion(StringUtils5.concat("解压表情包异常，packageId = ", String.valueOf(packageId), " throwable = ", throwable.toString()));
    }

    /**
     * An unknown key changes nothing.
     */
    public void removeDownloadListener(int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8118")) {
            ipChange.ipc$dispatch("8118", new Object[]{this, Integer.valueOf(key)});
        } else if (this.downloadListeners.get(Integer.valueOf(key)) != null) {
            this.downloadListeners.remove(Integer.valueOf(key));
        }
    }

    /**
     * Extracts a downloaded archive for packageId and reports the result. The path must be
     * non-empty, end in "zip" and name an existing file; otherwise DOWNLOAD_FAIL is reported
     * straight away without touching the disk. isLast is carried to notifyDownloadStatus on every
     * path, so a batch still gets its completion signal when its last package fails here.
     */
    public void unzipEmotion2(String path, long packageId, boolean isLast) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8211")) {
            ipChange.ipc$dispatch("8211", new Object[]{this, path, Long.valueOf(packageId), Boolean.valueOf(isLast)});
        } else if (!TextUtils.isEmpty(path) && path.endsWith("zip")) {
            File file = new File(path);
            if (file.exists()) {
                // unzip into <emotion dir>/<packageId> off the main thread, then drop the archive
                Observable.<String>create(emitter -> {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "7677")) {
                        ipChange2.ipc$dispatch("7677", new Object[]{Long.valueOf(packageId), path, file, emitter});
                        return;
                    }
                    String targetDir = StringUtils5.concat(DownloadDirProvider.getEmotionDir(), File.separator, String.valueOf(packageId));
                    // The old package directory is removed first so files from an earlier unpack
                    // of the same package cannot remain mixed with the new ones.
                    DownloadDirProvider.delete(targetDir);
                    // If extraction throws, the archive is not deleted, nothing is emitted and the
                    // error consumer reports failure.
                    ZipExtractor.unzip(path, targetDir);
                    // The archive is removed only after a successful extraction.
                    file.delete();
                    // The emitted directory becomes the path argument of onUnzipSuccess.
                    emitter.onNext(targetDir);
                }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> onUnzipSuccess(packageId, isLast, result),
                        throwable -> onUnzipError(packageId, isLast, throwable));
            } else {
                // The file named by path is missing, so failure is reported without scheduling any
                // extraction.
                notifyDownloadStatus(packageId, false, isLast);
            }
        } else {
            notifyDownloadStatus(packageId, false, isLast);
        }
    }

    /**
     * Writes status into the first item in the manager list with this id and stops; with no match
     * nothing changes. For DOWNLOAD_SUC it also reloads the package's emotions from disk and fills
     * their paths so a newly unpacked package is usable; DOWNLOAD_FAIL only adds a log entry, and
     * other values such as DOWNLOAD_RUNNING just set the field.
     */
    public void updatePackageStatus(long packageId, int status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8340")) {
            ipChange.ipc$dispatch("8340", new Object[]{this, Long.valueOf(packageId), Integer.valueOf(status)});
            return;
        }
        for (EmotionItem emotionItem : EmotionInfoManager.getInstance().getEmotions()) {
            if (emotionItem.emotionPackageId == packageId) {
                emotionItem.status = status;
                if (status == StatusManager.Status.DOWNLOAD_FAIL) {
                    ServiceLocator4.getEmotionLog().updateStatus(StringUtils5.concat("更新CurrentPackages中表情包状态,pkgId = ", String.valueOf(packageId), " status = Status.DOWNLOAD_FAIL"));
                } else if (status == StatusManager.Status.DOWNLOAD_SUC) {
                    EmotionItem loadPackageInfo = EmotionPackageUtils.loadPackageInfo(packageId);
                    // If the package info cannot be loaded the item keeps its previous emotions,
                    // but fillPaths still runs on it.
                    if (loadPackageInfo != null) {
                        emotionItem.emotions = loadPackageInfo.emotions;
                        ServiceLocator4.getEmotionLog().updateStatus(StringUtils5.concat("更新CurrentPackages中表情包状态,pkgId = ", String.valueOf(packageId), " status = Status.DOWNLOAD_SUC"));
                    }
                    EmotionPackageUtils.fillPaths(emotionItem);
                }
                return;
            }
        }
    }

    /**
     * Turns a download result into status 4 or 5, applies it to the item on a new thread, then
     * calls listeners on the main thread. isLast marks the final package of a batch and
     * additionally triggers onDownloadFinish.
     */
    public final void notifyDownloadStatus(final long packageId, boolean success, boolean isLast) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8545")) {
            ipChange.ipc$dispatch("8545", new Object[]{this, Long.valueOf(packageId), Boolean.valueOf(success), Boolean.valueOf(isLast)});
            return;
        }
        final int status = success ? StatusManager.Status.DOWNLOAD_SUC : StatusManager.Status.DOWNLOAD_FAIL;
        ServiceLocator4.getEmotionLog().uploadCommonMsg(StringUtils5.concat("保存表情包下载状态，packageId = ", String.valueOf(packageId), " ，status = ", String.valueOf(status), " [下载成功=4，下载失败=5]"));
        Observable.create(new ObservableOnSubscribe<List<EmotionItem>>() {
            private static transient IpChange $ipChange;

            @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
            public void subscribe(@NonNull ObservableEmitter<List<EmotionItem>> observableEmitter) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "6574")) {
                    ipChange2.ipc$dispatch("6574", new Object[]{this, observableEmitter});
                    return;
                }
                // With an empty list there is no item to update; the list is still emitted so the
                // consumer runs.
                if (!EmotionInfoManager.getInstance().getEmotions().isEmpty()) {
                    EmotionLoader.this.updatePackageStatus(packageId, status);
                }
                observableEmitter.onNext(EmotionInfoManager.getInstance().getEmotions());
                observableEmitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<EmotionItem>>() {
            private static transient IpChange $ipChange;

            @Override // io.reactivex.rxjava3.functions.Consumer
            public void accept(List<EmotionItem> list) throws Throwable {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "6447")) {
                    ipChange2.ipc$dispatch("6447", new Object[]{this, list});
                } else if (!EmotionLoader.isLoading(EmotionLoader.this) && !EmotionLoader.getDownloadListeners(EmotionLoader.this).isEmpty()) {
                    // Every listener gets onDownloadChange; with isLast each also gets
                    // onDownloadFinish with its own copy of the list, so one listener changing its
                    // copy cannot affect the shared list or the other listeners.
                    for (Map.Entry entry : (Set<Map.Entry>) EmotionLoader.getDownloadListeners(EmotionLoader.this).entrySet()) {
                        ((DownloadChangeListener) entry.getValue()).onDownloadChange(packageId, status);
                        if (isLast) {
                            ((DownloadChangeListener) entry.getValue()).onDownloadFinish(new ArrayList<>(list));
                        }
                    }
                    ServiceLocator4.getEmotionLog().callback(StringUtils5.concat("回调刷新表情包， id = ", String.valueOf(packageId), " status = ", String.valueOf(status)));
                }
            }
        }, throwable -> {
            // Exceptions from the update or from a listener callback end up here and are only
            // logged.
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "7888")) {
                ipChange2.ipc$dispatch("7888", new Object[]{Long.valueOf(packageId), Integer.valueOf(status), throwable});
                return;
            }
            ServiceLocator4.getEmotionLog().callback(StringUtils5.concat("回调刷新表情包异常，throw = ", throwable.toString(), " id = ", String.valueOf(packageId), " status = ", String.valueOf(status)));
        });
    }

    /**
     * A null listener is ignored; otherwise it replaces any listener already stored under key.
     */
    public void addDownloadListener(int key, DownloadChangeListener downloadChangeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6897")) {
            ipChange.ipc$dispatch("6897", new Object[]{this, Integer.valueOf(key), downloadChangeListener});
        } else if (downloadChangeListener != null) {
            this.downloadListeners.put(Integer.valueOf(key), downloadChangeListener);
        }
    }

    /**
     * Deletes the whole emotion directory, including every unpacked package, but leaves the
     * in-memory lists untouched.
     */
    public void clearLocalEmotions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6910")) {
            ipChange.ipc$dispatch("6910", new Object[]{this});
            return;
        }
        ServiceLocator4.getEmotionLog().uploadCommonMsg("清除本地表情文件");
        String rootDir = DownloadDirProvider.getEmotionDir();
        DownloadDirProvider.delete(rootDir);
    }

    /**
     * Deletes the unpacked directory <emotion dir>/<id> of each listed package when it exists,
     * then clears the manager's package list as a whole, not only the listed entries.
     */
    public void clearPackageFiles(List<ISingleEmotionPackageInfo> packages) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7053")) {
            ipChange.ipc$dispatch("7053", new Object[]{this, packages});
            return;
        }
        String rootDir = DownloadDirProvider.getEmotionDir();
        for (ISingleEmotionPackageInfo info : packages) {
            String packageDir = StringUtils5.concat(rootDir, File.separator, String.valueOf(info.id()));
            if (DownloadDirProvider.exists(packageDir)) {
                DownloadDirProvider.delete(packageDir);
            }
        }
        EmotionInfoManager.getInstance().getPackages().clear();
    }

    /**
     * Starts one download per package through source; a null or empty list does nothing. Each item
     * is first marked DOWNLOAD_RUNNING so getDownloadStatus reports it as running. Downloads can
     * finish in any order, so finishedCount, shared by all callbacks of this batch, counts
     * completions of either kind.
     */
    public void downloadEmotionPackages(@androidx.annotation.NonNull IEmotionInfoSource source, ArrayList<ISingleEmotionPackageInfo> packages) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7131")) {
            ipChange.ipc$dispatch("7131", new Object[]{this, source, packages});
        } else if (packages != null && !packages.isEmpty()) {
            final AtomicInteger finishedCount = new AtomicInteger();
            for (ISingleEmotionPackageInfo info : packages) {
                updatePackageStatus(info.id(), StatusManager.Status.DOWNLOAD_RUNNING);
                source.downloadEmotions(info.zipUrl(), info.sign(), new DownloadEmotionsLister() {
                    private static transient IpChange $ipChange;

                    @Override // com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister
                    public void onSuccess(String path) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "6142")) {
                            ipChange2.ipc$dispatch("6142", new Object[]{this, path});
                            return;
                        }
                        ServiceLocator4.getEmotionLog().downloadEmotion(StringUtils5.concat("列表下载表情包成功！！，packageId = ", String.valueOf(info.id()), " zipUrl = ", info.zipUrl()));
                        // Example with 3 packages: whichever success or failure callback runs
                        // third sees finished == 3 and passes isLast true; the first two pass
                        // false.
                        int finished = finishedCount.incrementAndGet();
                        // the download that finishes last marks the batch as complete
                        EmotionLoader.this.unzipEmotion2(path, info.id(), finished == packages.size());
                    }

                    @Override // com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister
                    public void onException(@Nullable String errorCode, @Nullable String reason) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "5986")) {
                            ipChange2.ipc$dispatch("5986", new Object[]{this, errorCode, reason});
                            return;
                        }
                        ServiceLocator4.getEmotionLog().downloadEmotion(StringUtils5.concat("列表下载表情包异常，packageId = ", String.valueOf(info.id()), " zipUrl = ", info.zipUrl(), " ,errorCode = ", errorCode, " reason = ", reason));
                        int finished = finishedCount.incrementAndGet();
                        // Failures count toward the same total, so the batch still completes when
                        // some downloads fail; a failed download skips extraction and reports
                        // DOWNLOAD_FAIL directly.
                        EmotionLoader.dispatchDownload(EmotionLoader.this, info.id(), false, finished == packages.size());
                    }
                });
            }
        }
    }

    /**
     * Downloads a single package; zipUrl and sign must both be non-empty, otherwise the call
     * returns without any notification. The outcome is always reported with isLast true, so
     * listeners get onDownloadFinish for this one package. Unlike downloadEmotionPackages, the
     * item is not marked DOWNLOAD_RUNNING first.
     */
    public void downloadEmotionPackage(@androidx.annotation.NonNull IEmotionInfoSource source, final long packageId, final String zipUrl, String sign) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7192")) {
            ipChange.ipc$dispatch("7192", new Object[]{this, source, Long.valueOf(packageId), zipUrl, sign});
        } else if (!TextUtils.isEmpty(zipUrl) && !TextUtils.isEmpty(sign)) {
            source.downloadEmotions(zipUrl, sign, new DownloadEmotionsLister() {
                private static transient IpChange $ipChange;

                @Override // com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister
                public void onSuccess(@Nullable String path) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "6316")) {
                        ipChange2.ipc$dispatch("6316", new Object[]{this, path});
                        return;
                    }
                    ServiceLocator4.getEmotionLog().downloadEmotion(StringUtils5.concat("单个下载表情包成功！！，packageId = ", String.valueOf(packageId), " zipUrl = ", zipUrl));
                    EmotionLoader.this.unzipEmotion2(path, packageId, true);
                }

                @Override // com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister
                public void onException(@Nullable String errorCode, @Nullable String reason) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "6234")) {
                        ipChange2.ipc$dispatch("6234", new Object[]{this, errorCode, reason});
                        return;
                    }
                    EmotionLoader.dispatchDownload(EmotionLoader.this, packageId, false, true);
                    ServiceLocator4.getEmotionLog().downloadEmotion(StringUtils5.concat("单个下载表情包异常，packageId = ", String.valueOf(packageId), " zipUrl = ", zipUrl, "errorCode = ", errorCode, " reason = ", reason));
                }
            });
        }
    }

    /**
     * Rebuilds the manager's list when it is empty or the enabled flag is set; otherwise the
     * listener just gets the current list. A rebuild clears the flag and the list, reads setting
     * data from source, and builds one item per package entry on a new thread. Absent or empty
     * setting data gives the listener an empty list without starting a load.
     */
    public void loadEmotions(@androidx.annotation.NonNull IEmotionInfoSource source, final LoadEmotionListener loadEmotionListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7969")) {
            ipChange.ipc$dispatch("7969", new Object[]{this, source, loadEmotionListener});
        } else if (EmotionInfoManager.getInstance().getEmotions().isEmpty() || EmotionInfoManager.getInstance().getEnabled()) {
            EmotionInfoManager.getInstance().setEnabled(false);
            EmotionInfoManager.getInstance().clearEmotions();
            IEmotionSettingData loadSettingData = EmotionInfoManager.getInstance().loadSettingData(source);
            if (loadSettingData == null || loadSettingData.emotions() == null || loadSettingData.emotions().isEmpty()) {
                if (loadEmotionListener != null) {
                    loadEmotionListener.onData(new ArrayList());
                }
                return;
            }
            // Set only once there is work to do; from here until onEmotionsLoaded or onLoadError,
            // download results are not passed to listeners.
            this.loading = true;
            ArrayList<ISingleEmotionPackageInfo> emotions = loadSettingData.emotions();
            // The entries are copied to an array, and that array is what gets emitted.
            final ISingleEmotionPackageInfo[] packageInfos = (ISingleEmotionPackageInfo[]) emotions.toArray(new ISingleEmotionPackageInfo[emotions.size()]);
            final ArrayList loadedPackages = new ArrayList();
            // collect runs the builder once per package on the new thread and emits the filled
            // list after the last one.
            Observable.fromArray(packageInfos).subscribeOn(RxSchedulers.getNewThread()).collect(() -> {
                IpChange ipChange2 = $ipChange;
                return AndroidInstantRuntime.support(ipChange2, "7476") ? (List) ipChange2.ipc$dispatch("7476", new Object[]{loadedPackages}) : loadedPackages;
            }, (items, info) -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "7257")) {
                    ipChange2.ipc$dispatch("7257", new Object[]{items, info});
                    return;
                }
                // A package that fails to build is logged and left out, so one bad entry does not
                // fail the whole load.
                try {
                    EmotionItem buildFromInfoWithStatus = EmotionPackageUtils.buildFromInfoWithStatus(info);
                    EmotionPackageUtils.fillPaths(buildFromInfoWithStatus);
                    items.add(buildFromInfoWithStatus);
                } catch (Throwable throwable) {
                    RemoteLogger.error("Emotion_Module", "EmotionLoader", StringUtils5.concat("加载本地表情包异常，packageId = ", String.valueOf(info.id()), " throwable = ", throwable.toString()));
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    result -> onEmotionsLoaded(loadEmotionListener, loadedPackages, result),
                    throwable -> onLoadError(throwable));
        } else if (loadEmotionListener != null) {
            // The list is non-empty and not enabled, so the items already built are returned
            // without a reload.
            loadEmotionListener.onData(EmotionInfoManager.getInstance().getEmotions());
        }
    }

    /**
     * Refreshes each item already in the manager list from disk; with an empty list it does
     * nothing and the listener is not called. The items are copied to an array, refreshPackage
     * runs on a new thread, and onLocalLoadFinish merges the results into the list on the main
     * thread.
     */
    public void loadLocalEmotions(LoadEmotionFromLocalListener loadEmotionFromLocalListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8075")) {
            ipChange.ipc$dispatch("8075", new Object[]{this, loadEmotionFromLocalListener});
        } else if (!EmotionInfoManager.getInstance().getEmotions().isEmpty()) {
            this.loading = true;
            // With enabled cleared, a later loadEmotions call returns the current list instead of
            // rebuilding it, as long as the list is not empty.
            EmotionInfoManager.getInstance().setEnabled(false);
            int size = EmotionInfoManager.getInstance().getEmotions().size();
            final EmotionItem[] emotionItems = (EmotionItem[]) EmotionInfoManager.getInstance().getEmotions().toArray(new EmotionItem[size]);
            final HashMap refreshedPackages = new HashMap();
            Observable.fromArray(emotionItems).subscribeOn(RxSchedulers.getNewThread()).collect(new Supplier<Map<Long, EmotionItem>>() {
                private static transient IpChange $ipChange;

                @Override // io.reactivex.rxjava3.functions.Supplier
                public Map<Long, EmotionItem> get() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "6646")) {
                        return (Map) ipChange2.ipc$dispatch("6646", new Object[]{this});
                    }
                    return refreshedPackages;
                }
            }, new BiConsumer<Map<Long, EmotionItem>, EmotionItem>() {
                private static transient IpChange $ipChange;

                @Override // io.reactivex.rxjava3.functions.BiConsumer
                public void accept(Map<Long, EmotionItem> map, EmotionItem emotionItem) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "6750")) {
                        ipChange2.ipc$dispatch("6750", new Object[]{this, map, emotionItem});
                        return;
                    }
                    // A null refresh leaves the id out of the map, so onLocalLoadFinish keeps that
                    // item's old status and emotions.
                    EmotionItem refreshPackage = EmotionPackageUtils.refreshPackage(emotionItem);
                    if (refreshPackage != null) {
                        map.put(Long.valueOf(refreshPackage.emotionPackageId), refreshPackage);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    map -> onLocalLoadFinish(loadEmotionFromLocalListener, map),
                    throwable -> onLocalLoadFailed(loadEmotionFromLocalListener, throwable));
        }
    }

    /**
     * Static helpers through which the inner callbacks reach notifyDownloadStatus, loading and
     * downloadListeners of the given instance.
     */
    public static void dispatchDownload(EmotionLoader emotionLoader, long packageId, boolean success, boolean isLast) {
        emotionLoader.notifyDownloadStatus(packageId, success, isLast);
    }

    public static boolean isLoading(EmotionLoader emotionLoader) {
        return emotionLoader.loading;
    }

    public static Map getDownloadListeners(EmotionLoader emotionLoader) {
        return emotionLoader.downloadListeners;
    }
}
