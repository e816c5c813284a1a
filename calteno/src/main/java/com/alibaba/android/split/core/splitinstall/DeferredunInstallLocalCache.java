/*
 * Keeps a set of module names in the private SharedPreferences file "flexa_split_install_internal"
 * under the key "deferred_uninstall_module_list". addModules reads a copy through getModules,
 * merges in the new names and writes back only when the set grew. Both methods lock the instance,
 * so the read, merge and write of one cache object are not interleaved.
 */
package com.alibaba.android.split.core.splitinstall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DeferredunInstallLocalCache {
    private final Context mContext;

    public DeferredunInstallLocalCache(Context context) {
        this.mContext = context;
    }

    private final SharedPreferences getSp() {
        return this.mContext.getSharedPreferences("flexa_split_install_internal", 0);
    }

    public final synchronized void addModules(Collection<String> moduleNames) {
        Set modules = getModules();
        boolean changed = false;
        Iterator iterator = moduleNames.iterator();
        while (iterator.hasNext()) {
            String module = (String)iterator.next();
            // Set.add returns false for names already stored, so duplicates cause no write. For
            // example, stored {a} plus [a, b] writes {a, b}, while [a] alone writes nothing.
            if (modules.add(module)) {
                changed = true;
            }
        }
        if (!changed) {
            return;
        }
        getSp().edit().putStringSet("deferred_uninstall_module_list", modules).apply();
    }

    public final synchronized Set<String> getModules() {
        Object fallback = new HashSet();
        try {
            Set<String> set = getSp().getStringSet("deferred_uninstall_module_list", new HashSet<>());
            if (set != null) {
                // Copy, since the set returned by SharedPreferences must not be modified
                return new HashSet<>(set);
            }
            return new HashSet<>();
        } catch (Exception ex) {
            // Any exception while reading the preference yields an empty, modifiable set.
            return (Set<String>)fallback;
        }
    }
}
