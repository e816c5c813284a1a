/*
 * Keeps a keyed registry of ISocialPlugin objects plus a permission-request processor for the
 * share and authorization framework. Plugins are stored in a LinkedHashMap under
 * PluginInfo.pluginKey. getPluginInfos therefore reports them in insertion order, and a second
 * plugin with an existing key replaces the first. mCurrentPluginKey selects which plugin
 * getCurrentPlugin returns and which one receives onActivityResult; it is a public field and is
 * not assigned anywhere in this class. Registry access is guarded by synchronizing on mPluginMap
 * itself, while the processor and rationale fields are read and written without a lock.
 */
package com.calteno.open.authshareframework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.processor.IRequestPermissionsProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionRequester;

/**
 * Base service implemented<br/>
 * 基础服务&插件容器
 *
 * @param <T> plugin object<br/>
 *            插件对象
 */
public abstract class BaseSocialFrameworkService<T extends ISocialPlugin> implements ISocialFramework<T>, IRequestPermissionsContainer {
    private static transient IpChange $ipChange;

    /**
     * Serves as the lock object for every synchronized registry access. Reassigning the field
     * would leave threads locking different objects.
     */
    public Map<String, T> mPluginMap = new LinkedHashMap<>();
    /**
     * Key of the active plugin. Null or empty means there is no current plugin.
     */
    public String mCurrentPluginKey;
    /**
     * Created lazily by createDefaultRequestPermissionsProcessor or
     * ensureRequestPermissionsProcessor, or set directly through setRequestPermissionsProcessor.
     */
    public IRequestPermissionsProcessor mRequestPermissionProcessor;
    @IdRes
    public int permissionRationaleResId;

    public BaseSocialFrameworkService() {

    }

    /**
     * add object implementing ISocialPlugin interface to plugin container<br/>
     * 实现了ISocialPlugin接口的对象添加到插件容器
     *
     * @param plugin plugin instance<br/>
     *               插件对象
     * @return plugin previously registered under the same key, or null<br/>
     * 同一Key下此前注册的插件，没有或添加失败则返回null<br/>
     */
    public T addPlugin(T plugin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "64")) {
            return (T) change.ipc$dispatch("64", new Object[]{this, plugin});
        }
        // A null plugin, a null PluginInfo or an empty key is skipped and yields null, the same
        // result as adding a new key. This method takes no lock itself; registerPlugin and
        // registerPluginList call it while holding the map lock.
        if (plugin != null) {
            PluginInfo pluginInfo = plugin.getPluginInfo();
            if (pluginInfo != null) {
                String key = pluginInfo.pluginKey;
                if (!TextUtils.isEmpty(key)) {
                    // Map.put returns the previous plugin under this key. For example, adding a
                    // second plugin with key k returns the first one, which is replaced without
                    // clean() being called on it.
                    return mPluginMap.put(key, plugin);
                }
            }
        }
        return null;
    }

    /**
     * create default request permission process object<br/>
     * 创建默认的请求危险权限处理工具对象
     *
     * @param context context to request permissions<br/>
     *                请求权限的context
     * @return true successfully, or else false<br/>
     * true 创建成功, false 创建失败
     */
    public boolean createDefaultRequestPermissionsProcessor(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "188")) {
            return (Boolean) change.ipc$dispatch("188", new Object[]{this, context});
        }
        // An existing processor, whether default or custom, is kept and reported as success. Only
        // a FragmentActivity context can create the default PermissionRequester.
        if (mRequestPermissionProcessor != null) {
            return true;
        } else if (context instanceof FragmentActivity) {
            mRequestPermissionProcessor = new PermissionRequester((FragmentActivity) context);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public IRequestPermissionsProcessor ensureRequestPermissionsProcessor(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "323")) {
            return (IRequestPermissionsProcessor) change.ipc$dispatch("323", new Object[]{this, context});
        }
        // Same lazy creation as createDefaultRequestPermissionsProcessor, but returns the
        // processor itself. The result stays null for a non-FragmentActivity context when no
        // processor was set.
        if (mRequestPermissionProcessor == null) {
            if (context instanceof FragmentActivity) {
                mRequestPermissionProcessor = new PermissionRequester((FragmentActivity) context);
            }
        }
        return mRequestPermissionProcessor;
    }

    /**
     * 获取当前插件对象
     *
     * @return 当前使用的插件对象
     */
    public ISocialPlugin getCurrentPlugin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403")) {
            return (ISocialPlugin) change.ipc$dispatch("403", new Object[]{this});
        }
        // An empty key returns null without taking the lock. A key with no registered plugin also
        // yields null from the map.
        if (TextUtils.isEmpty(mCurrentPluginKey)) {
            return null;
        } else {
            synchronized (this.mPluginMap) {
                return this.mPluginMap.get(mCurrentPluginKey);
            }
        }

    }

    public String getCurrentPluginKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "507")) {
            return (String) change.ipc$dispatch("507", new Object[]{this});
        }
        return mCurrentPluginKey;
    }

    @Override
    public int getPermissionRationaleResId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "607")) {
            return (Integer) change.ipc$dispatch("607", new Object[]{this});
        }
        return permissionRationaleResId;
    }

    @Override
    public T getPlugin(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "631")) {
            return (T) change.ipc$dispatch("631", new Object[]{this, key});
        }
        synchronized (mPluginMap) {
            // The isEmpty and containsKey checks only guard the get. For any non-empty key the
            // result equals mPluginMap.get(key).
            if (!TextUtils.isEmpty(key) && !mPluginMap.isEmpty() && mPluginMap.containsKey(key)) {
                return mPluginMap.get(key);
            } else {
                return null;
            }
        }
    }

    @Override
    public List<PluginInfo> getPluginInfos() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "815")) {
            return (List<PluginInfo>) change.ipc$dispatch("815", new Object[]{this});
        }
        synchronized (this.mPluginMap) {
            List<PluginInfo> pluginInfos = new ArrayList<>();
            // Copies each PluginInfo into a new list under the lock and wraps it read-only, so
            // later registry changes do not alter the returned list.
            for (T plugin : this.mPluginMap.values()) {
                pluginInfos.add(plugin.getPluginInfo());
            }
            return Collections.unmodifiableList(pluginInfos);
        }
    }

    @Override
    public IRequestPermissionsProcessor getRequestPermissionsProcessor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "889")) {
            return (IRequestPermissionsProcessor) change.ipc$dispatch("889", new Object[]{this});
        }
        return mRequestPermissionProcessor;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1110")) {
            change.ipc$dispatch("1110", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        // Only the current plugin receives the result, and its callback runs while the map lock is
        // held.
        if (TextUtils.isEmpty(mCurrentPluginKey)) {
            return;
        }
        synchronized (this.mPluginMap) {
            ISocialPlugin plugin = mPluginMap.get(mCurrentPluginKey);
            if (plugin != null) {
                plugin.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public T registerPlugin(T plugin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1241")) {
            return (T) change.ipc$dispatch("1241", new Object[]{this, plugin});
        }
        synchronized (this.mPluginMap) {
            // Passes on addPlugin's result: the replaced plugin, or null for a new key or a
            // rejected plugin.
            T addedPlugin = addPlugin(plugin);
            if (addedPlugin != null) {
                return addedPlugin;
            }
            return null;
        }
    }

    @Override
    public void registerPluginList(List<T> pluginList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1275")) {
            change.ipc$dispatch("1275", new Object[]{this, pluginList});
            return;
        }
        synchronized (this.mPluginMap) {
            // Null entries and plugins that addPlugin rejects are skipped. Plugins replaced by a
            // later entry with the same key are discarded without clean().
            if (pluginList != null && !pluginList.isEmpty()) {
                for (T plugin : pluginList) {
                    if (plugin != null) {
                        addPlugin(plugin);
                    }
                }
            }
        }
    }

    @Override
    public void setPermissionRationaleResId(@StringRes int permissionRationaleResId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1334")) {
            change.ipc$dispatch("1334", new Object[]{this, permissionRationaleResId});
            return;
        }
        // Stored as given, with no check of the resource ID.
        this.permissionRationaleResId = permissionRationaleResId;
    }

    @Override
    public void setRequestPermissionsProcessor(IRequestPermissionsProcessor processor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1457")) {
            change.ipc$dispatch("1457", new Object[]{this, processor});
            return;
        }
        this.mRequestPermissionProcessor = processor;
    }

    @Override
    public void unRegisterAllPlugin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1459")) {
            change.ipc$dispatch("1459", new Object[]{this});
            return;
        }
        synchronized (this.mPluginMap) {
            if (mPluginMap.isEmpty()) {
                return;
            }
            // Removing through the iterator avoids a ConcurrentModificationException. Each plugin
            // is cleaned before its entry is dropped, and all of it happens under the lock.
            Iterator<Map.Entry<String, T>> iterator = mPluginMap.entrySet().iterator();
            while (iterator.hasNext()) {
                T plugin = iterator.next().getValue();
                if (plugin != null) {
                    plugin.clean();
                }
                iterator.remove();
            }
        }
    }

    @Override
    public T unRegisterPlugin(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1477")) {
            return (T) change.ipc$dispatch("1477", new Object[]{this, key});
        }
        synchronized (this.mPluginMap) {
            // Cleans the plugin and then returns the removed one; an empty or unknown key returns
            // null. mCurrentPluginKey is left unchanged even when it names the removed plugin, and
            // getCurrentPlugin then returns null.
            if (!TextUtils.isEmpty(key)) {
                T plugin = mPluginMap.get(key);
                if (plugin != null) {
                    plugin.clean();
                }
                return mPluginMap.remove(key);
            }
        }
        return null;
    }
}
