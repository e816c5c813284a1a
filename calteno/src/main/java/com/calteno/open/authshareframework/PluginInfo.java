/*
 * Describes a plugin by display name, registry key and icon resource. Equality and hashing use
 * only pluginKey, so two infos with the same key but different names or icons are equal. Null
 * handling for the key is left to SocialFrameworkUtil.
 */
package com.calteno.open.authshareframework;

import androidx.annotation.DrawableRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.util.SocialFrameworkUtil;

public class PluginInfo {
    private static transient IpChange $ipChange;

    /**
     * 插件名
     */
    public String name;

    /**
     * 插件Key
     */
    public String pluginKey;

    /**
     * 插件Icon资源ID
     */
    @DrawableRes
    public int iconResource;

    @Override
    public boolean equals(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1619")) {
            return (Boolean) change.ipc$dispatch("1619", new Object[]{this, o});
        }
        if (this == o) return true;
        // Compares getClass rather than using instanceof, so a subclass instance is never equal to
        // a plain PluginInfo.
        if (o == null || getClass() != o.getClass()) return false;

        PluginInfo pluginInfo = (PluginInfo) o;

        return SocialFrameworkUtil.equals(pluginKey, pluginInfo.pluginKey);
    }

    @Override
    public int hashCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1626")) {
            return (Integer) change.ipc$dispatch("1626", new Object[]{this});
        }
        return SocialFrameworkUtil.hash(pluginKey);
    }
}
