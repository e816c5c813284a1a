/*
 * A process-wide singleton that coordinates loading, downloading and setting emotion packages for
 * several keyboards, each identified by a viewId. It keeps one data listener per viewId in
 * listeners and registers a download listener per viewId with the loader. Download events are
 * forwarded to whichever data listener is stored for that viewId when the event fires. As an
 * UpdateEmotionPkgListener it hands itself to settingManager, and it sends package loading,
 * downloading and removal to the loader, logging the package lists as JSON. unregister drops both
 * kinds of registration for a viewId.
 */
package com.calteno.open.emotionkeyboard.manager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.listener.LoadEmotionFromLocalListener;
import com.calteno.open.emotionkeyboard.listener.LoadEmotionListener;
import com.calteno.open.emotionkeyboard.listener.UpdateEmotionPkgListener;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.EmotionInfoManager;
import unnamed.EmotionItem;
import unnamed.ServiceLocator4;
import unnamed.EmotionSettingManager;
import unnamed.JsonUtils;

/**
 * 表情维护流程类
 */
public class TOCEmotionManager implements UpdateEmotionPkgListener {

    /**
     * key : viewId
     */
    public Map<Integer, LoadEmotionListener> listeners = new HashMap<>();

    /**
     * 表情维度设置和管理
     */
    public EmotionSettingManager settingManager = new EmotionSettingManager();

    /**
     * 表情加载器
     */
    public EmotionLoader loader = new EmotionLoader();


    /**
     * The holder class is initialized on first access, which Java class initialization makes both
     * lazy and thread-safe.
     */
    public static class InstanceHolder {
        public static TOCEmotionManager instance = new TOCEmotionManager();

        private InstanceHolder() {
        }

        public static TOCEmotionManager getInstance() {
            return instance;
        }
    }

    public static TOCEmotionManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private, so the only instance is the one created in InstanceHolder.
     */
    private TOCEmotionManager() {
    }

    public interface OwnerProvider {
        LifecycleOwner getOwner();
    }

    /**
     * 清理本地表情包数据
     */
    public void clearLocalEmotions() {
        // Clears the loader's local data and the setting state; the listener maps are left
        // untouched.
        loader.clearLocalEmotions();
        settingManager.clear();
    }

    /**
     * 下载单个表情包
     */
    public void retrySinglePackage(@NonNull IEmotionInfoSource source, long id, String title, String url) {
        // loader is a public, non-final field, so it is checked before use.
        if (loader != null) {
            loader.downloadEmotionPackage(source, id, title, url);
        }
    }

    /**
     * TOC端下载表情包
     */
    @Override
    public void downloadEmotionPackages(@NonNull IEmotionInfoSource source, ArrayList<ISingleEmotionPackageInfo> toDownLoadEmotions) {
        // On a null or empty list, every registered data listener immediately gets the current
        // emotion list; execution then continues, and the loader still receives that same list.
        if (toDownLoadEmotions == null || toDownLoadEmotions.isEmpty()) {
            for (Map.Entry<Integer, LoadEmotionListener> entry : listeners.entrySet()) {
                entry.getValue().onData(EmotionInfoManager.getInstance().getEmotions());
            }
        }
        if (loader != null) {
            // The JSON is built only for the log line; the loader receives the list object itself.
            String toDownLoadJson = JsonUtils.toJson(toDownLoadEmotions);
            ServiceLocator4.getEmotionLog().toDownloadPackage("待下载的表情包 = " + toDownLoadJson);
            loader.downloadEmotionPackages(source, toDownLoadEmotions);
        }
    }

    /**
     * TOC端加载表情
     *
     * @param globalViewId 监听者对应的 viewId
     */
    public void loadEmotions(final int globalViewId, @NonNull IEmotionInfoSource source, LoadEmotionListener loadEmotionListener) {
        // A null listener is not stored, but it is still passed to the loader, and the download
        // listener is still added; download events then go to whatever listener was stored for
        // this id earlier.
        if (loadEmotionListener != null) {
            listeners.put(globalViewId, loadEmotionListener);
        }
        loader.loadEmotions(source, loadEmotionListener);
        // 下载监听
        loader.addDownloadListener(globalViewId, new EmotionLoader.DownloadChangeListener() {
            @Override
            public void onDownloadChange(long emotionId, int process) {
                // Progress events deliver the whole current list from EmotionInfoManager;
                // emotionId and process are not used.
                ArrayList<EmotionItem> emotions = EmotionInfoManager.getInstance().getEmotions();
                if (listeners.get(globalViewId) != null) {
                    listeners.get(globalViewId).onData(emotions);// 数据交付
                }
            }

            @Override
            public void onDownloadFinish(ArrayList<EmotionItem> emotions) {
                if (listeners.get(globalViewId) != null) {
                    listeners.get(globalViewId).onData(emotions);
                }
            }

        });
    }

    /**
     * 反注册。
     */
    public void unregister(int globalViewId) {
        // Both registrations are removed together; loadEmotions or startEmotionSettingProcess add
        // them again for the same id.
        loader.removeDownloadListener(globalViewId);
        listeners.remove(globalViewId);
    }


    /**
     * 处理表情过程
     */
    public void startEmotionSettingProcess(int globalViewId, IEmotionInfoSource source, LoadEmotionListener onDataListener) {
        // Passes this object as the UpdateEmotionPkgListener, which gives settingManager access to
        // the package methods at the end of this class.
        this.settingManager.startSettingProcess(source, onDataListener, this);
        if (onDataListener == null) {
            // A null listener clears only the data listener of globalViewId.
            // Download listeners stay registered, but their lookups then find nothing.
            listeners.remove(globalViewId);
        } else {
            listeners.put(globalViewId, onDataListener);
            // 下载监听
            loader.addDownloadListener(globalViewId, new EmotionLoader.DownloadChangeListener() {
                @Override
                public void onDownloadChange(long emotionId, int process) {
                    ArrayList<EmotionItem> emotions = EmotionInfoManager.getInstance().getEmotions();
                    // If nothing is loaded yet, it falls back to loadEmotions for this id, which
                    // stores the same listener again and adds that method's forwarding download
                    // listener under the same id.
                    if (emotions.isEmpty()) {
                        loadEmotions(globalViewId, source, onDataListener);
                    } else {
                        if (listeners.get(globalViewId) != null) {
                            listeners.get(globalViewId).onData(emotions);// 数据交付
                        }
                    }
                }

                @Override
                public void onDownloadFinish(ArrayList<EmotionItem> emotions) {
                    if (listeners.get(globalViewId) != null) {
                        listeners.get(globalViewId).onData(emotions);// 数据交付
                    }
                }
            });
        }
    }

    // ---------------------------------------------
    // start of implement UpdateEmotionPkgListener interface
    // ---------------------------------------------

    @Override
    public void loadLocalExistPackages(LoadEmotionFromLocalListener listener) {
        // Delegates directly to the loader, which receives the caller's listener.
        loader.loadLocalEmotions(listener);
    }

    @Override
    public void removeEmotionPackages(ArrayList<ISingleEmotionPackageInfo> toRemoveEmotions) {
        // The JSON is built before the files are cleared and is logged only after
        // clearPackageFiles returns.
        String toRemoveJson = JsonUtils.toJson(toRemoveEmotions);
        loader.clearPackageFiles(toRemoveEmotions);
        ServiceLocator4.getEmotionLog().toRemovePackage("移除 toRemovedEmotion = " + toRemoveJson);
    }

}
