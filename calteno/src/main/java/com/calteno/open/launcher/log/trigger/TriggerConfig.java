/*
 * Settings for error-triggered log upload, parsed from the remote config through the
 * @SerializedName keys; field initializers give the values an instance has before any key
 * overrides them. The crash log size is also mirrored into SharedPreferences: onUpdated stores or
 * removes it, and the static crashLogSize() reads it back without a parsed instance.
 * enableSystemNetworkCase reads its flag straight from Agua instead of from a field.
 */
package com.calteno.open.launcher.log.trigger;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.SharedPrefsProvider;

/**
 *
 * api 异常触发日志上报 配置控制
 *
 * 注意：这里的字段属性要和云控配置对齐
 *
 */
@Keep
public class TriggerConfig {
    /**
     * Used both as the Agua namespace and as the SharedPreferences file name.
     */
    public static final String NAMESPACE = "remote_log_config";

    // 在 DEFAULT_WAF_BLOCKED_CODES 之前初始化
    @NonNull
    public static final TriggerConfig DEFAULT = new TriggerConfig();

    // 请求失败最大的上报次数
    @SerializedName("fail_count")
    public int failCount = 5;
    // 只针对 vip 启用
    @SerializedName("only_vip")
    public boolean onlyVip = true;
    // 内部白名单用户--正面触发拉取日志
    @SerializedName("internal_positive_upload")
    public boolean enableInternalPositiveUpload = true;
    // 请求失败上报的间隔, 默认 5s
    @SerializedName("fail_gap_sec")
    public long failGapSec = 5;
    // 主动拉取日志的间隔，默认 1h
    @SerializedName("time_gap_sec")
    public long timeGapSec = 60 * 60;// 1h触发一次
    // 忽略的 api
    @SerializedName(value = "filter_api")
    public List<String> filterApi;

    @SerializedName(value = "enable_screen_shot")
    public boolean enableScreenShot = true;
    @SerializedName(value = "enable_screen_record")
    public boolean enableScreenRecord = true;
    @SerializedName(value = "enable_net_work")
    public boolean enableNetWork = true;

    @SerializedName("enable_seer")
    public boolean enable_seer = false;

    @SerializedName("enable_log_upload")
    public boolean enable_log_upload = true;

    @SerializedName("enable_backup_upload")
    public boolean enable_backup_upload = true;

    @SerializedName("positive_upload_levels")
    public int positiveUploadLevels = 6;

    @SerializedName("enable_stat_upload")
    public boolean enableStatUpload = false;

    @SerializedName("disable_modules")
    public String disableModules = "";

    @SerializedName("tlog_max_size")
    public int tlogMaxSize = 30;

    @SerializedName("upload_level")
    public int uploadLevel = 3;

    /**
     * A double, so fractional delays such as 0.5 seconds can be configured.
     */
    @SerializedName(value = "level_trigger_delay_seconds")
    public double levelTriggerDelaySeconds = 1D;

    @SerializedName("level_trigger_max_seconds")
    public int levelTriggerMaxSeconds = 10;

    @SerializedName("local_to_remote_mini_level")
    public int transferLocalToRemoteMiniLevel = Integer.MAX_VALUE;
    /**
     * The parsed value takes effect for crashLogSize() only after onUpdated stores it.
     */
    @SerializedName("crash_log_size")
    public int crashLogSize = 1000;

    // 默认 waf 拦截 codes
    @NonNull
    private static final List<String> DEFAULT_WAF_BLOCKED_CODES = Arrays.asList("405", "444");

    /**
     * Reads the stored value, returning 1000 when none was stored or onUpdated removed it.
     */
    public static int crashLogSize() {
        return SharedPrefsProvider.getPreferencesByName(NAMESPACE).getInt(KEY_CRASH_LOG_SIZE, DEFAULT_VALUE_CRASH_LOG_SIZE);
    }

    /**
     * Read from the Agua dictionary on every call, defaulting to true when the key is absent.
     */
    public static boolean enableSystemNetworkCase(){
        return AguaEntry.getInstance()
                .getDictValue(NAMESPACE, "enable_system_network_case", true);
    }

    /**
     * A null config removes the stored size, so crashLogSize() falls back to 1000; otherwise the
     * config's crashLogSize is written under the same key.
     */
    public static void onUpdated(@Nullable TriggerConfig config){
        if(config == null){
            SharedPrefsProvider.getPreferencesByName(NAMESPACE).edit()
                .remove(KEY_CRASH_LOG_SIZE)
                .apply();
            return;
        }

        SharedPrefsProvider.getPreferencesByName(NAMESPACE).putInt(KEY_CRASH_LOG_SIZE,config.crashLogSize);
    }

    /////////////////// waf blocked begin /////////////
    // 触发时间间隔 默认5min
    @SerializedName(value = "waf_fail_gap_sec")
    public long wafFailUploadGapSec = 30 * 10;
    /**
     * Status codes are held as strings; the initializer points at the shared
     * DEFAULT_WAF_BLOCKED_CODES list, not a copy.
     */
    @SerializedName(value = "waf_blocked_codes")
    public List<String> wafBlockedCodes = DEFAULT_WAF_BLOCKED_CODES;

    /**
     * Never returns null: a null list, for example from an explicit JSON null, becomes an empty
     * list.
     */
    public List<String> getWafBlockedCodes(){
        return this.wafBlockedCodes == null ? Collections.<String>emptyList() : this.wafBlockedCodes;
    }
    /////////////////// waf blocked end /////////////

    /////////////////// crashSize  begin /////////////
    private static final int DEFAULT_VALUE_CRASH_LOG_SIZE = 1000;
    /**
     * Same text as the JSON key of crashLogSize, but used here as the SharedPreferences key.
     */
    private static final String KEY_CRASH_LOG_SIZE = "crash_log_size";
    /////////////////// crashSize  end /////////////

    @NonNull
    public List<String> ignoreApi(){
        // Never returns null, so callers can iterate without a check.
        return this.filterApi == null ? Collections.<String>emptyList() : this.filterApi;
    }

}
