/*
 * Keeps a device info string in a static cache shared by all instances, backed by an IStorage that
 * also holds a last modification time and a system version. Callers read through getDeviceInfo,
 * decide whether to refresh with isConfigExpired and isSystemVersionChanged, and write back with
 * updateDeviceInfo and saveSystemVersion. Expiry is measured against the cache duration of the
 * replaceable PlayerConfig3. Each method first forwards to $ipChange when AndroidInstantRuntime
 * supports its key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.device.interfaces.IStorage;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceEvaluator {

    private static transient IpChange $ipChange;


    public static final Companion Companion = new Companion(null);
    /**
     * Empty means not loaded; because the field is static, a value set by one instance is seen by
     * every other.
     */
    public static String cachedDeviceInfo = "";
    public final IStorage storage;
    public PlayerConfig3 config;

    public DeviceEvaluator(@NotNull IStorage iStorage, @NotNull PlayerConfig3 playerConfig) {
        Intrinsics.checkNotNullParameter(iStorage, "storage");
        Intrinsics.checkNotNullParameter(playerConfig, "config");
        this.storage = iStorage;
        this.config = playerConfig;
    }

    /**
     * Returns the static cache when it is non-empty, otherwise reads storage on each call; that
     * read does not fill the cache, only updateDeviceInfo does.
     */
    @NotNull
    public final String getDeviceInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2494")) {
            return (String) ipChange.ipc$dispatch("2494", new Object[]{this});
        } else if (cachedDeviceInfo.length() > 0) {
            return cachedDeviceInfo;
        } else {
            return loadDeviceInfo();
        }
    }

    public final String loadDeviceInfo() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2501") ? (String) ipChange.ipc$dispatch("2501", new Object[]{this}) : this.storage.getDeviceInfoString();
    }

    public final long getLastModifyTime() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2510") ? ((Long) ipChange.ipc$dispatch("2510", new Object[]{this})).longValue() : this.storage.getLastModifyTime();
    }

    public final int getSystemVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2601") ? ((Integer) ipChange.ipc$dispatch("2601", new Object[]{this})).intValue() : this.storage.getSystemVersion();
    }

    public final boolean isConfigExpired() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2682")) {
            return ((Boolean) ipChange.ipc$dispatch("2682", new Object[]{this})).booleanValue();
        } else if (getLastModifyTime() == 0) {
            DeviceEvaluationLogger3.logWithDefaults(DeviceEvaluationLogger3.instance, "DeviceEvaluationLogger", "没有修改过", null, 4, null);
            return true;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long lastModifyTime = getLastModifyTime();
            DeviceEvaluationLogger3.logWithDefaults(DeviceEvaluationLogger3.instance, "DeviceEvaluationLogger", "上次修改时间 = " + lastModifyTime + ", 当前时间 = " + currentTimeMillis + ", 配置时间间隔 = " + this.config.getCacheDurationSeconds(), null, 4, null);
            // The duration is in seconds and elapsed time in milliseconds; for example, 3600 s
            // with last 1,000,000 and now 4,600,000 gives an elapsed 3,600,000, which is at least
            // 3,600,000, so the config is expired.
            return currentTimeMillis - lastModifyTime >= this.config.getCacheDurationSeconds() * 1000;
        }
    }

    public final boolean isSystemVersionChanged() {
        IpChange ipChange = $ipChange;
        // True whenever the stored version differs from the running Build.VERSION.SDK_INT;
        // saveSystemVersion must record the new version for this to turn false.
        return AndroidInstantRuntime.support(ipChange, "2710") ? ((Boolean) ipChange.ipc$dispatch("2710", new Object[]{this})).booleanValue() : getSystemVersion() != Build.VERSION.SDK_INT;
    }

    public final void updateDeviceInfo(@NotNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2756")) {
            ipChange.ipc$dispatch("2756", new Object[]{this, str});
            return;
        }
        Intrinsics.checkNotNullParameter(str, "data");
        // The timestamp is saved on every call, even when the data is unchanged, which restarts
        // the expiry interval.
        saveLastModifyTime(System.currentTimeMillis());
        // Storage is written only when the data differs from the static cache, and the cache is
        // updated first.
        if (!Intrinsics.areEqual(cachedDeviceInfo, str)) {
            cachedDeviceInfo = str;
            saveDeviceInfo(str);
        }
    }

    /**
     * Replaces the config used by later isConfigExpired calls.
     */
    public final void setConfig(@NotNull PlayerConfig3 playerConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2839")) {
            ipChange.ipc$dispatch("2839", new Object[]{this, playerConfig});
            return;
        }
        Intrinsics.checkNotNullParameter(playerConfig, "config");
        this.config = playerConfig;
    }

    public final void saveDeviceInfo(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2862")) {
            ipChange.ipc$dispatch("2862", new Object[]{this, str});
            return;
        }
        this.storage.setDeviceInfoString(str);
    }

    public final void saveLastModifyTime(long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2903")) {
            ipChange.ipc$dispatch("2903", new Object[]{this, Long.valueOf(j)});
            return;
        }
        this.storage.setLastModifyTime(j);
    }

    public final void saveSystemVersion(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2910")) {
            ipChange.ipc$dispatch("2910", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.storage.setSystemVersion(i);
    }

    /**
     * Empty holder; the constructor taking a DefaultConstructorMarker just delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
