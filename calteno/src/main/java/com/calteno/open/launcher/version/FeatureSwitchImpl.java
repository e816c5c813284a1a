/*
 * Resolves a version-like feature switch string and gates features on it, registered through
 * AutoService as the IFeatureSwitch implementation. getSwitch prefers the value from the
 * dev-config service and falls back to the manifest meta-data value under the same key.
 * isVersionAtLeast compares that switch with a required version. Both enable overloads build on
 * that comparison, and the three-argument one also requires an Agua dictionary flag.
 */
package com.calteno.open.launcher.version;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import unnamed.AppContextHolder3;

@AutoService(IFeatureSwitch.class)
public class FeatureSwitchImpl implements IFeatureSwitch {
    private static transient IpChange $ipChange;
    
    /**
     * 获取本地配置的功能开关
     */
    @NonNull
    public static @IFeatureSwitch.SWITCH_VERSION String getLocalSwitch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34936")) {
            return (String) change.ipc$dispatch("34936", new Object[0]);
        }
        
        String switchValue =
                AppUtils.getMetaData(AppContextHolder3.getContext(), "feature.version.switch");
        // 默认值为 "1"
        if (switchValue == null || switchValue.isEmpty()) {
            // A missing or empty meta-data value counts as "1", which still satisfies enable().
            switchValue = "1";
        }
        // 去掉第一个下划线
        return switchValue.replaceFirst("_", "");
    }
    
    /**
     * 从 IDevConfigService 获取功能开关
     */
    public static @NonNull String getRemoteSwitch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34940")) {
            return (String) change.ipc$dispatch("34940", new Object[0]);
        }
        
        // When no dev-config service is registered, the empty string tells getSwitch to fall back
        // to the local value.
        IDevConfigService service = ServiceManager.instance.getService(IDevConfigService.class);
        if (service != null) {
            return service.getValue("feature.version.switch", "");
        }
        return "";
    }
    
    @Override
    @NonNull
    public @SWITCH_VERSION String getSwitch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34944")) {
            return (String) change.ipc$dispatch("34944", new Object[]{this});
        }
        
        // 优先采用 IDevConfigService 中的开关，未配置时采用本地开关
        String remoteSwitch = getRemoteSwitch();
        // TextUtils.isEmpty treats both null and "" as not configured.
        if (TextUtils.isEmpty(remoteSwitch)) {
            remoteSwitch = getLocalSwitch();
        }
        return remoteSwitch;
    }
    
    public final boolean isVersionAtLeast(@IFeatureSwitch.SWITCH_VERSION String version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34947")) {
            return (Boolean) change.ipc$dispatch("34947", new Object[]{this, version});
        }
        
        // String.compareTo is lexicographic by character, so "2" is at least "1", but "10" sorts
        // before "2". An equal string passes.
        return !(getSwitch().compareTo(version) < 0);
    }
    
    @Override
    public boolean enable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34926")) {
            return (Boolean) change.ipc$dispatch("34926", new Object[]{this});
        }
        // 功能开关需要 >= "1"
        return isVersionAtLeast("1");
    }
    
    @Override
    public boolean enable(@NonNull String namespace, @NonNull String key,
                          @SWITCH_VERSION String specifyVersion) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34932")) {
            return (Boolean) change.ipc$dispatch("34932", new Object[]{this, namespace, key,
                    specifyVersion});
        }
        
        // 版本开关检查
        if (!isVersionAtLeast(specifyVersion)) {
            // The version gate runs first, so Agua is not queried when the switch is too low.
            return false;
        }
        // 检查 Agua 中的配置
        return AguaEntry.getInstance().getDictValue(namespace, key, Boolean.TRUE).booleanValue();
    }
}
