/*
 * Stores device-evaluation results in the preferences file "sp_device_evaluation_cache": an info
 * string, a last-modified time and a system version. Each getter and setter opens the file by name
 * and reads or writes one key.
 */
package unnamed;

import android.os.Build;

import com.calteno.open.device.interfaces.IStorage;

import org.jetbrains.annotations.NotNull;

/**
 * 设备性能评估缓存实现
 */
public final class DeviceEvaluationStorage implements IStorage {
    @NotNull
    @Override
    public String getDeviceInfoString() {
        String data = SharedPrefsProvider.getPreferencesByName("sp_device_evaluation_cache")
                .getString("key_device_evaluation_info", "");

        // The guard means callers never receive null, matching the @NotNull contract, even though
        // the default is already "".
        if (data == null) {
            return "";
        }

        return data;
    }

    @Override
    public long getLastModifyTime() {
        // Returns 0 if no time has ever been stored.
        return SharedPrefsProvider.getPreferencesByName("sp_device_evaluation_cache")
                .getLong("key_last_modify_time", 0L);
    }

    @Override
    public int getSystemVersion() {
        int version = SharedPrefsProvider.getPreferencesByName("sp_device_evaluation_cache")
                .getInt("key_device_system_version", -1);
        // The -1 default means no version has been stored yet. The current SDK_INT is written
        // back, so later reads return that first recorded value until setSystemVersion changes it.
        if (version == -1) {
            version = Build.VERSION.SDK_INT;
            setSystemVersion(version);
        }
        return version;
    }

    @Override
    public void setDeviceInfoString(@NotNull String data) {
        SharedPrefsProvider.getPreferencesByName("sp_device_evaluation_cache")
                .putString("key_device_evaluation_info", data);
    }

    @Override
    public void setLastModifyTime(long time) {
        SharedPrefsProvider.getPreferencesByName("sp_device_evaluation_cache")
                .putLong("key_last_modify_time", time);
    }

    @Override
    public void setSystemVersion(int version) {
        SharedPrefsProvider.getPreferencesByName("sp_device_evaluation_cache")
                .putInt("key_device_system_version", version);
    }
}
