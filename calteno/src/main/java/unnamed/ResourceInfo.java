/*
 * Describes one named, versioned resource bundle: two readiness flags, a map from entry keys to
 * values, an optional extra map and an optional key set. Value and key lookups read entryMap
 * directly. containsEntry consults only entrySet, so the two give different answers unless they
 * are filled with matching keys. Equality depends on name and version alone. Each method first
 * offers the call to the hot-patch hook.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;
import java.util.Set;

public class ResourceInfo {
    // hot-patch hook; when a patch supports a method, the call is dispatched to it
    private static transient IpChange $ipChange;

    /**
     * 资源名
     */
    @NonNull
    public String name;

    /**
     * 资源版本
     */
    @NonNull
    public String version;

    /**
     * 资源加载成功
     */
    public boolean remoteResReady;

    /**
     * entryMap数据就绪
     */
    public boolean entryMapReady;

    /**
     * 所有资源集合
     */
    @NonNull
    public Map<String, String> entryMap;

    /**
     * 额外的资源集合
     */
    @Nullable
    public Map<String, String> extraEntryMap;

    /**
     * 资源key集合
     */
    @Nullable
    public Set<String> entrySet;

    /**
     * 资源是否存在于entryMap中
     */
    @UiThread
    public boolean containsEntryValue(@NonNull String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33453")) {
            return (Boolean) change.ipc$dispatch("33453", new Object[]{this, path});
        }
        // Searches the map's values, not its keys, so each call scans every entry in turn.
        return entryMap.values().contains(path);
    }

    @Nullable
    @UiThread
    public String getEntry(@NonNull String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33471")) {
            return (String) change.ipc$dispatch("33471", new Object[]{this, key});
        }
        // Returns null for an unknown key. entryMap must already be set, or this call throws.
        return entryMap.get(key);
    }

    /**
     * key是否存在于{@link ResourceInfo#entrySet}中
     *
     * @param key 资源key
     */
    @UiThread
    public boolean containsEntry(@NonNull String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33479")) {
            return (Boolean) change.ipc$dispatch("33479", new Object[]{this, key});
        }
        // A null entrySet answers false rather than throwing.
        return entrySet != null && entrySet.contains(key);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33463")) {
            return (Boolean) change.ipc$dispatch("33463", new Object[]{this, obj});
        }
        // Null and any object that is not a ResourceInfo are unequal. The other object's name is
        // dereferenced, so it must be set, while the versions are compared through the string
        // helper.
        if (!(obj instanceof ResourceInfo)) {
            return false;
        }
        final ResourceInfo other = (ResourceInfo) obj;
        // Two infos with the same name and version are equal, even as distinct objects.
        return other.name.equals(this.name) && StringUtils5.isEqual(other.version, version);
    }

    @NonNull
    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33489")) {
            return (String) change.ipc$dispatch("33489", new Object[]{this});
        }
        // Prints entryMap through its own toString, so a large map yields a long string.
        // extraEntryMap and entrySet are left out.
        return   "{" + name + ",ver:" + version
                + ",remoteResReady:" + remoteResReady
                + ",entryMapReady:" + entryMapReady
                + ",entry:" + entryMap + "}";
    }
}
