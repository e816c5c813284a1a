/*
 * Holds the prefetch configuration and derives the safe time and the SDK switch from its global
 * config, falling back to 0 and disabled when that config is absent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class SdkConfigHolder {
    private static transient IpChange $ipChange;
    public AdDataBean cacheConfig;
    @Nullable
    public List<SkinConfig2.SkinItem.SkinChannel> prefetchItems;
    @Nullable
    public SkinConfig2.GlobalConfig sdkConfig;

    public long getSafeTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15302")) {
            return ((Long) ipChange.ipc$dispatch("15302", new Object[]{this})).longValue();
        }
        // Reads the field once, so the null check and the read use the same object.
        SkinConfig2.GlobalConfig globalConfig = this.sdkConfig;
        if (globalConfig != null) {
            return NumberUtils.parseLong(globalConfig.safeTime);
        }
        return 0;
    }

    public boolean isSdkEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15288")) {
            return ((Boolean) ipChange.ipc$dispatch("15288", new Object[]{this})).booleanValue();
        }
        SkinConfig2.GlobalConfig globalConfig = this.sdkConfig;
        // Only the exact string "1" enables the SDK; a null sdkEnable or any other value, such as
        // "true", counts as disabled.
        return globalConfig != null && "1".equals(globalConfig.sdkEnable);
    }
}
