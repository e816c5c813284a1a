/*
 * Holds configuration values read from JSON through Gson, with each field mapped to a snake_case
 * key by its SerializedName annotation: a minimum device spec object, a preload network type code,
 * two feature switches and an asset validity period in days. The no-argument constructor fills
 * every field with a default through the mask constructor, so an instance Gson builds with it
 * starts from those defaults. Getters only read, and equals, hashCode and toString cover all five
 * fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AguaConfig 模型
 */
public final class AguaConfig2 {
    /**
     * Not null after any constructor shown here, because the mask constructor substitutes a fresh
     * DeviceSpecs whenever bit 1 is set.
     */
    @SerializedName("minimum_device_specs")
    @NotNull
    private DeviceSpecs minimumDeviceSpecs;
    @SerializedName("support_preload_networktype")
    private int supportPreloadNetworkType;
    @SerializedName("enable_hardware_decoder")
    private boolean enableHardwareDecoder;
    @SerializedName("enable_effect_banner_log")
    private boolean enableEffectBannerLog;
    @SerializedName("effect_asset_validity_period_days")
    private int effectAssetValidityPeriodDays;

    public final int getEffectAssetValidityPeriodDays() {
        return effectAssetValidityPeriodDays;
    }

    public final boolean isEnableEffectBannerLog() {
        return enableEffectBannerLog;
    }

    public final boolean isEnableHardwareDecoder() {
        return enableHardwareDecoder;
    }

    @NotNull
    public final DeviceSpecs getMinimumDeviceSpecs() {
        return minimumDeviceSpecs;
    }

    public final int getSupportPreloadNetworkType() {
        return supportPreloadNetworkType;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same reference returns true at once; otherwise the argument must be an AguaConfig2
        // and all five fields must match, with the spec objects compared null-safely through
        // Intrinsics.areEqual.
        if (this != o) {
            return o instanceof AguaConfig2
                    && kotlin.jvm.internal.Intrinsics.areEqual(this.minimumDeviceSpecs, ((AguaConfig2) o).minimumDeviceSpecs)
                    && this.supportPreloadNetworkType == ((AguaConfig2) o).supportPreloadNetworkType
                    && this.enableHardwareDecoder == ((AguaConfig2) o).enableHardwareDecoder
                    && this.enableEffectBannerLog == ((AguaConfig2) o).enableEffectBannerLog
                    && this.effectAssetValidityPeriodDays == ((AguaConfig2) o).effectAssetValidityPeriodDays;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31, counting a null spec as 0
        // and each boolean as 1 or 0, so objects that equals calls equal get equal hashes.
        int result = ((((this.minimumDeviceSpecs != null ? this.minimumDeviceSpecs.hashCode() : 0) * 31 + this.supportPreloadNetworkType) * 31 + (this.enableHardwareDecoder ? 1 : 0)) * 31 + (this.enableEffectBannerLog ? 1 : 0)) * 31 + this.effectAssetValidityPeriodDays;
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "AguaConfig(minimumDeviceSpecs=" + this.minimumDeviceSpecs + ", supportPreloadNetworkType=" + this.supportPreloadNetworkType + ", enableHardwareDecoder=" + this.enableHardwareDecoder + ", enableEffectBannerLog=" + this.enableEffectBannerLog + ", effectAssetValidityPeriodDays=" + this.effectAssetValidityPeriodDays + ")";
    }

    public AguaConfig2(
            @NotNull DeviceSpecs minimumDeviceSpecs,
            int supportPreloadNetworkType,
            boolean enableHardwareDecoder,
            boolean enableEffectBannerLogs,
            int effectAssetValidityPeriodDays
    ) {
        super();
        this.minimumDeviceSpecs = minimumDeviceSpecs;
        this.supportPreloadNetworkType = supportPreloadNetworkType;
        this.enableHardwareDecoder = enableHardwareDecoder;
        this.enableEffectBannerLog = enableEffectBannerLogs;
        this.effectAssetValidityPeriodDays = effectAssetValidityPeriodDays;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public AguaConfig2(DeviceSpecs az, int i, boolean z, boolean z1, int i1, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit values per argument: 1 spec, 2 network type (default 1), 4 hardware decoder (default
        // false), 8 banner log (default true), 16 validity days (default 7); for example mask 6
        // keeps the given spec, banner flag and days but forces network type 1 and hardware
        // decoder false.
        this(
                (mask & 1) != 0 ? new DeviceSpecs() : az
                , (mask & 2) != 0 ? 1 : i
                , (mask & 4) == 0 && z
                , (mask & 8) != 0 || z1
                , (mask & 16) != 0 ? 7 : i1
        );
    }

    public AguaConfig2() {
        // Mask 31 is 1+2+4+8+16, so every passed argument is ignored and the result is new
        // DeviceSpecs(), 1, false, true, 7; the null spec here never reaches the field.
        this((DeviceSpecs) null, 0, false, false, 0, 31, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
