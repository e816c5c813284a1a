/*
 * Process-wide holder of the emotion setting status, which is persisted in a shared-preferences
 * namespace and pushed to registered listeners. setSettingStatus stores the value before
 * notifying, and addSettingListener sends the stored value to a new listener at once, so a
 * listener starts from the current state. getDownloadStatus answers for one package by combining
 * the in-memory emotion list with the files on disk.
 */
package com.calteno.open.emotionkeyboard.manager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.DownloadDirProvider;
import unnamed.EmotionInfoManager;
import unnamed.EmotionItem;
import unnamed.ServiceLocator4;
import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;

public class StatusManager {
    private static transient IpChange $ipChange;
    public final Map<Long, Integer> packageStatuses = new HashMap();
    public final Map<Integer, EmotionSettingListener> settingListeners = new HashMap();

    public interface EmotionSettingListener {
        void onStatus(@Status int status);
    }

    /**
     * Values 4, 5 and 7 describe a package download and are also written into EmotionItem.status
     * by EmotionLoader; the rest describe the setting status.
     */
    public @interface Status {
        public static final int DOWNLOAD_FAIL = 5;
        public static final int DOWNLOAD_RUNNING = 7;
        public static final int DOWNLOAD_SUC = 4;
        public static final int ON_CLEAR = 6;
        public static final int ON_ERROR = 3;
        public static final int ON_FINISH = 2;
        public static final int ON_IDL = -1;
        public static final int ON_LOADING = 1;
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first initialized, which the JVM does
     * once and thread-safely.
     */
    public static class InstanceHolder {
        public static final StatusManager INSTANCE = new StatusManager();

        private InstanceHolder() {
        }

        public static StatusManager getInstance() {
            return INSTANCE;
        }
    }

    public static StatusManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8926")) {
            return (StatusManager) ipChange.ipc$dispatch("8926", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Persists status first, then calls each registered listener with it on the calling thread.
     */
    public void setSettingStatus(@Status int status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9116")) {
            ipChange.ipc$dispatch("9116", new Object[]{this, Integer.valueOf(status)});
            return;
        }
        SharedPrefsProvider.getPreferencesByName("namespace_emotion_status").putInt("key_emotion_setting_status", status);
        if (!this.settingListeners.isEmpty()) {
            for (Map.Entry<Integer, EmotionSettingListener> entry : this.settingListeners.entrySet()) {
                entry.getValue().onStatus(status);
            }
        }
    }

    public int getSettingStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8858")) {
            return ((Integer) ipChange.ipc$dispatch("8858", new Object[]{this})).intValue();
        }
        // ON_IDL is returned when no status has ever been stored.
        return SharedPrefsProvider.getPreferencesByName("namespace_emotion_status").getInt("key_emotion_setting_status", Status.ON_IDL);
    }

    /**
     * Drops all setting listeners; the stored status is kept.
     */
    public void clearSettingListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8792")) {
            ipChange.ipc$dispatch("8792", new Object[]{this});
        } else if (!this.settingListeners.isEmpty()) {
            this.settingListeners.clear();
        }
    }

    /**
     * Replaces any listener with the same key and immediately sends it the stored status; a null
     * listener is ignored.
     */
    public void addSettingListener(int key, EmotionSettingListener emotionSettingListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8656")) {
            ipChange.ipc$dispatch("8656", new Object[]{this, Integer.valueOf(key), emotionSettingListener});
        } else if (emotionSettingListener != null) {
            this.settingListeners.put(Integer.valueOf(key), emotionSettingListener);
            emotionSettingListener.onStatus(getSettingStatus());
        }
    }

    /**
     * An unknown key changes nothing.
     */
    public void removeSettingListener(int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8998")) {
            ipChange.ipc$dispatch("8998", new Object[]{this, Integer.valueOf(key)});
        } else if (this.settingListeners.get(Integer.valueOf(key)) != null) {
            this.settingListeners.remove(Integer.valueOf(key));
        }
    }

    private StatusManager() {
    }

    /**
     * Starts from DOWNLOAD_FAIL, becomes DOWNLOAD_RUNNING if an item with this id is marked
     * running in the manager list, and becomes DOWNLOAD_SUC if <emotion dir>/<id>/info.json
     * exists. Example: an item still marked running with info.json already present yields 4; no
     * item and no file yields 5.
     */
    public int getDownloadStatus(long packageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8848")) {
            return ((Integer) ipChange.ipc$dispatch("8848", new Object[]{this, Long.valueOf(packageId)})).intValue();
        }
        String infoPath = StringUtils5.concat(DownloadDirProvider.getEmotionDir(), File.separator, String.valueOf(packageId), File.separator, "info.json");
        File file = new File(infoPath);
        int status = Status.DOWNLOAD_FAIL;
        Iterator<EmotionItem> it = EmotionInfoManager.getInstance().getEmotions().iterator();
        while (it.hasNext()) {
            EmotionItem next = it.next();
            // Null entries are skipped, and the search stops at the first running item with this
            // id.
            if (next != null && next.emotionPackageId == packageId && next.status == Status.DOWNLOAD_RUNNING) {
                status = Status.DOWNLOAD_RUNNING;
                break;
            }
        }
        // an unpacked info.json means the package is available, whatever the in-memory state says
        if (file.exists()) {
            status = Status.DOWNLOAD_SUC;
        }
        ServiceLocator4.getEmotionLog().uploadCommonMsg(StringUtils5.concat("获取下载状态_getDownloadStatus = ", infoPath, " status = ", String.valueOf(status), " 【成功 = 4，失败 = 5】"));
        return status;
    }
}
