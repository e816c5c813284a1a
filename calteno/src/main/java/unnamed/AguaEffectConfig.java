/*
 * Holds the live-effect feature configuration, parsed from a dictionary entry, and answers whether
 * hardware decoding and preloading may be used on this device. The static block fills the shared
 * static config before any getter runs, so every method reads that one parsed object. Device
 * checks compare the Android SDK level, CPU core count and total memory against the configured
 * minimums. updateAguaInfo also reports the configured and current values as a monitor event and a
 * tracker log.
 */
package unnamed;

import android.os.Build;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.seer.adapter.Seer;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class AguaEffectConfig {
    /**
     * Shared by all methods; it is null only until the static block below has run updateAguaInfo.
     */
    public static AguaConfig2 config;
    @NotNull
    public static final AguaEffectConfig INSTANCE = new AguaEffectConfig();

    static {
        // This block must come after the INSTANCE initializer, because static initializers run in
        // source order and INSTANCE would otherwise still be null here.
        INSTANCE.updateAguaInfo();
    }

    private AguaEffectConfig() {
    }

    /**
     * 资源有效期（天）
     */
    public final int getAssetValidityPeriodDays() {
        return config.getEffectAssetValidityPeriodDays();
    }

    /**
     * 是否开启特效横幅日志
     */
    public final boolean isEffectBannerLogEnabled() {
        return config.isEnableEffectBannerLog();
    }

    /**
     * 是否开启硬解：
     * 1、开启硬件解码功能
     * 2、满足资源最小设备条件
     */
    public final boolean canEnableHardwareDecoder() {
        return config.isEnableHardwareDecoder() && meetsMinimumDeviceSpecs();
    }

    /**
     * 当前设备是否满足最小资源规格
     */
    public final boolean meetsMinimumDeviceSpecs() {
        int cpuCores = DeviceMemoryUtil.getCpuCoreCount();
        long ramSize = DeviceMemoryUtil.getTotalMemory();
        // All three conditions must hold. The RAM minimum is multiplied by 1024*1024 to match
        // getTotalMemory's unit, the inverse of the division in updateAguaInfo; for example, a
        // minimum of 2048 needs getTotalMemory to return at least 2048*1048576.
        return Build.VERSION.SDK_INT >= config.getMinimumDeviceSpecs().getOsVersion() &&
                cpuCores >= config.getMinimumDeviceSpecs().getCpuCores() &&
                ramSize >= config.getMinimumDeviceSpecs().getRam() * 1024*1024;
    }

    /**
     * 当前网络类型是否支持预加载
     */
    public final boolean isPreloadNetworkTypeAllowed() {
        // Preloading is refused outright on devices below the minimum specs, whatever the network.
        if (!meetsMinimumDeviceSpecs()) {
            return false;
        }
        // Mode 0 allows only fast Wi-Fi, mode 1 also allows any non-Wi-Fi network, and any other
        // value disables preloading.
        if (config.getSupportPreloadNetworkType() == 0) {
            return NetworkStatus.isWifiFast();
        } else if (config.getSupportPreloadNetworkType() == 1) {
            return NetworkStatus.isWifiFast() || NetworkStatus.isNonWifiNetwork();
        }
        return false;
    }

    public final void reportAguaConfig(DeviceSpecs deviceSpecs) {
        // Ten string dimensions put each configured minimum beside the current device value, so
        // the monitor can show why a device passes or fails.
        Map<String, String> dims = MapsKt.mapOf(
            TuplesKt.to("support_preload_networktype", String.valueOf(config.getSupportPreloadNetworkType())),
            TuplesKt.to("enable_hardware_decoder", String.valueOf(config.isEnableHardwareDecoder())),
            TuplesKt.to("enable_effect_banner_log", String.valueOf(config.isEnableEffectBannerLog())),
            TuplesKt.to("effect_asset_validity_period_days", String.valueOf(config.getEffectAssetValidityPeriodDays())),
            TuplesKt.to("minimum_os_version", String.valueOf(config.getMinimumDeviceSpecs().getOsVersion())),
            TuplesKt.to("minimum_cpu_cores", String.valueOf(config.getMinimumDeviceSpecs().getCpuCores())),
            TuplesKt.to("minimum_ram", String.valueOf(config.getMinimumDeviceSpecs().getRam())),
            TuplesKt.to("cur_os_version", String.valueOf(deviceSpecs.getOsVersion())),
            TuplesKt.to("cur_cpu_cores", String.valueOf(deviceSpecs.getCpuCores())),
            TuplesKt.to("cur_ram", String.valueOf(deviceSpecs.getRam()))
        );
        Seer.getMonitorTracker().monitor(MonitorTargetFactory.create("live_effect", "agua_config")
            .addDimensions(dims).build());
    }

    public final void updateAguaInfo() {
        // The "{}" default means a missing dictionary entry parses as an empty object instead of
        // failing.
        String aguaInfo = AguaEntry.getInstance().getDictValue(
            "live_feature",
            "live_effect",
            "{}"
        );
        AguaConfig2 parsed = JsonUtils.fromJson(aguaInfo, AguaConfig2.class);
        // A failed parse falls back to a default-constructed config, so config is not left null
        // after this runs.
        config = parsed == null ? new AguaConfig2() : parsed;
        DeviceSpecs curDeviceSpecs = new DeviceSpecs();
        curDeviceSpecs.setOsVersion(Build.VERSION.SDK_INT);
        curDeviceSpecs.setCpuCores(DeviceMemoryUtil.getCpuCoreCount());
        // Dividing by 1024*1024 puts current RAM in the same unit as the configured minimum_ram.
        curDeviceSpecs.setRam(DeviceMemoryUtil.getTotalMemory() / (1024*1024));
        reportAguaConfig(curDeviceSpecs);
        TrackerLogger.info("live", "effect_agua_config")
            .setTag(
                "updateAguaInfo: curDeviceSpecs=" + curDeviceSpecs + " " +
                        "minimumDeviceSpecs=" + config.getMinimumDeviceSpecs() + " " +
                        "supportPreloadNetworkType=" + config.getSupportPreloadNetworkType() + " " +
                        "enableHardwareDecoder=" + config.isEnableHardwareDecoder() + " " +
                        "enableEffectBannerLog=" + config.isEnableEffectBannerLog() + " " +
                        "effectAssetValidityPeriodDays=" + config.getEffectAssetValidityPeriodDays()
            )
            .commit();
    }
}
