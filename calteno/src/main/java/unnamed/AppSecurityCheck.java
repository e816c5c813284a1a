/*
 * Decides whether the root, hook, simulator and UI hijack checks apply on this device, and
 * supplies the texts and delay those checks use, all from one SecurityConfig. getConfig loads that
 * config as JSON from the "app_security_config" dictionary entry on first use and caches it in the
 * static field, so every other getter reads the same object. The detection flags combine an
 * enabled switch with a model whitelist and a television check. isRooted does the actual root
 * probe through the ro.secure property and known su file paths.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.launcher.util.SimulatorCheckUtil;

import java.io.File;
import java.util.Locale;

public class AppSecurityCheck {

    /**
     * Cache filled by getConfig; because it is public it can be set or cleared from outside, and
     * clearing it makes the next getConfig call reload.
     */
    @Nullable
    public static SecurityConfig securityConfig;

    /**
     * 获得模拟器检测条件
     */
    @Nullable
    public static SecurityConfig.SimulatorCheckConfig getSimulatorCondition() {
        return getConfig().simulatorCondition;
    }

    @Nullable
    public static String getSimulatorToastMessage(@Nullable String text) {
        // A configured message wins and the caller's text is only the fallback, so null comes back
        // only when both are null.
        return getConfig().simulatorToastMessage != null ? getConfig().simulatorToastMessage : text;
    }

    @Nullable
    public static String getUnsafeToastMessage(@Nullable String text) {
        return getConfig().unsafeToastMessage != null ? getConfig().unsafeToastMessage : text;
    }

    @Nullable
    public static String getHookToastMessage(@Nullable String text) {
        return getConfig().hookToastMessage != null ? getConfig().hookToastMessage : text;
    }

    @Nullable
    public static String getUiHijackToastMessage() {
        // Unlike the other message getters this has no fallback and returns null when nothing is
        // configured.
        return getConfig().uiHijackToastMessage;
    }

    public static long getUiHijackDelay() {
        return getConfig().uiHijackDelay;
    }

    public static boolean isRootDetected(@NonNull Context context) {
        // Reports whether the root check should run, not whether the device is rooted: the check
        // must be enabled, the model not whitelisted and the device not a television; the switch
        // is read first, so a disabled check skips the model and UI mode lookups.
        return isRootCheckEnabled() && !isDeviceWhitelisted() && !isTelevision(context);
    }

    public static boolean isHookDetected(@NonNull Context context) {
        return isHookCheckEnabled() && !isDeviceWhitelisted() && !isTelevision(context);
    }

    public static boolean isSimulatorDetected(@NonNull Context context) {
        return isSimulatorCheckEnabled() && !isDeviceWhitelisted() && !isTelevision(context);
    }

    public static boolean isSimulatorCheckEnabled() {
        return getConfig().enableSimulatorCheck;
    }

    public static boolean isRootCheckEnabled() {
        return getConfig().enableRootCheck;
    }

    public static boolean isHookCheckEnabled() {
        return getConfig().enableHookCheck;
    }

    public static boolean isFridaEnabled() {
        return getConfig().enableFrida;
    }

    /**
     * 模拟器检测
     * 未配置检测条件则使用{@link SecurityConfig.SimulatorCheckConfig}的默认配置值
     */
    public static boolean checkSimulator(@NonNull Context context, @Nullable SimulatorCheckUtil.SimulatorCheckCallback callback) {
        SecurityConfig.SimulatorCheckConfig config = getSimulatorCondition();
        // The default config is built on each call and not stored back into the cached config.
        if (config == null) {
            config = SecurityConfig.SimulatorCheckConfig.create();
        }
        return SimulatorCheckUtil.getInstance().performCheck(context, config, callback);
    }

    /**
     * 检测是否为电视
     * @param context 上下文，用于判断
     */
    public static boolean isTelevision(@NonNull Context context) {
        try {
            // An exception from the service lookup or a null manager counts as not a television,
            // so detection stays active.
            UiModeManager modeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
            //noinspection WrongConstant
            return modeManager != null && modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否手机ROOT，判断方法如下
     * 1.ro.secure = 0；满足条件一即认为设备被ROOT
     * 2.判断常见ROOT文件是否存在。满足条件二即认为设备被ROOT
     *
     */
    public static boolean isRooted() {
        int secure = getSecureFlag();
        // A zero flag decides root at once without touching the file system.
        if (secure == 0) {
            return true;
        }
        return hasSuBinary();
    }

    /**
     * 安卓用户版设备默认设置为 ro.secure = 1
     * 安卓研发版设备默认设置为 ro.secure = 0
     * 获得ro.secure，若为0则表示设备非用户版，可能被Root
     *
     */
    public static int getSecureFlag() {
        try {
            String secure = SystemPropertyReader.getInstance().getSystemProperty("ro.secure");
            if (secure != null) {
                // Only the exact string "0" maps to 0; any other value, such as "1", maps to 1.
                return "0".equals(secure) ? 0 : 1;
            }
        } catch (Exception e) {
            TrackerLogger2.error("AppSecurity", "root").message(Log.getStackTraceString(e)).commit();
        }

        // A missing property or a failed read falls through to 1, so the device is treated as a
        // user build and isRooted goes on to the su file check.
        return 1;
    }

    /**
     * 检测Su文件是否存在，若存在则认为设备被ROOT
     */
    public static boolean hasSuBinary() {
        String[] paths = {
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
        };

        // Stops at the first path that exists; false only when none of the eight exists.
        for(String path : paths) {
            if ((new File(path)).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前设备型号是否在白名单中
     */
    public static boolean isDeviceWhitelisted() {
        String model = Build.MODEL;
        if (StringUtils5.isEmpty(model)) {
            return false;
        }
        model =  model.toLowerCase(Locale.ROOT);
        if (!StringUtils5.isEmpty(getConfig().deviceWhiteList)) {
            // The lowercase model must equal one entry of the comma separated list. For example,
            // the model "Mi 9" becomes "mi 9" and matches the list "mi 9,mi 10".
            for (String entry : getConfig().deviceWhiteList.toLowerCase(Locale.ROOT).split(",")) {
                // Entries are trimmed but the model is not, so a model with surrounding spaces
                // never matches.
                if (entry.trim().equals(model)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isUiHijackEnabled() {
        return getConfig().enableUIHijack;
    }

    @NonNull
    public static SecurityConfig getConfig() {
        if (securityConfig == null) {
            // Security Config
            String conf = AguaManagerImpl.getInstance().getDictValue("app_security_config", "check_config", "");
            if (!StringUtils5.isEmpty(conf)) {
                // If parsing yields null, the check below still falls back to a default
                // SecurityConfig, so getConfig never returns null.
                securityConfig = JsonUtils.fromJson(conf, SecurityConfig.class);
            }
            if (securityConfig == null) {
                securityConfig = new SecurityConfig();
            }
        }
        return securityConfig;
    }
}
