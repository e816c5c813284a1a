package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calteno.open.upgrade.UpgradeInfo;

/**
 * The upgrade flow's saved download task (UpgradeStateMachineV2): the task's snapshot, whose
 * localPath holds the flow's state and backupUrl the downloaded file, and the upgrade it belongs
 * to, kept in the "upgrade" preferences so that the flow resumes after a restart.
 */
public class UpgradeTaskStore {
    private static final String KEY_TASK_ID = "upgrade_task_unique_id";
    private static final String KEY_TASK_URL = "upgrade_task_url";
    private static final String KEY_TASK_TAG = "upgrade_task_tag";
    private static final String KEY_TASK_STATUS = "upgrade_task_status";
    private static final String KEY_TASK_FILE = "upgrade_task_file";
    private static final String KEY_INFO = "upgrade_task_info";

    private SharedPrefsProvider.SafeSharedPreferences prefs() {
        return SharedPrefsProvider.getPreferencesByName("upgrade");
    }

    /** True when a task is saved for this same upgrade (its url and md5). */
    public boolean hasTask(@Nullable UpgradeInfo info) {
        if (info == null || queryTask() == null) {
            return false;
        }
        UpgradeInfo saved = JSON.parseObject(prefs().getString(KEY_INFO, null), UpgradeInfo.class);
        return saved != null && StringUtils5.equals(saved.getUrl(), info.getUrl())
                && StringUtils5.equals(saved.getMd5(), info.getMd5());
    }

    @Nullable
    public DownloadTaskSnapshot queryTask() {
        String url = prefs().getString(KEY_TASK_URL, null);
        if (url == null) {
            return null;
        }
        DownloadConfig config = new DownloadConfig();
        config.downloadUrl = url;
        config.mimeType = prefs().getString(KEY_TASK_ID, "");
        config.tag = prefs().getString(KEY_TASK_TAG, "");
        DownloadTaskSnapshot task = new DownloadTaskSnapshot(config);
        task.localPath = prefs().getString(KEY_TASK_STATUS, null);
        task.backupUrl = prefs().getString(KEY_TASK_FILE, null);
        return task;
    }

    public void saveTask(@Nullable DownloadTaskSnapshot task) {
        if (task == null) {
            return;
        }
        prefs().putString(KEY_TASK_URL, task.downloadUrl);
        prefs().putString(KEY_TASK_ID, task.uniqueId);
        prefs().putString(KEY_TASK_TAG, task.tag);
        prefs().putString(KEY_TASK_STATUS, task.localPath);
        prefs().putString(KEY_TASK_FILE, task.backupUrl);
    }

    public void saveInfo(@Nullable UpgradeInfo info) {
        prefs().putString(KEY_INFO, info == null ? null : JSON.toJSONString(info));
    }

    /** Writes the flow's state into the saved task of this upgrade. */
    public void updateStatus(@Nullable UpgradeInfo info, String status) {
        if (hasTask(info)) {
            prefs().putString(KEY_TASK_STATUS, status);
        }
    }

    public void resetTask(@Nullable UpgradeInfo info) {
        for (String key : new String[]{KEY_TASK_ID, KEY_TASK_URL, KEY_TASK_TAG, KEY_TASK_STATUS, KEY_TASK_FILE, KEY_INFO}) {
            prefs().putString(key, null);
        }
    }
}
