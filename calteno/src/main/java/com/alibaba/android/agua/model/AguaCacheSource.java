/*
 * Keeps the current cache data in memory with a group index, and serves lookups of single
 * namespaces, of groups and of a weak clone of the whole data. Every method that reads or changes
 * both structures is synchronized on the instance, so the index and the item map change together.
 * updateCacheData replaces the data and rebuilds the index from scratch, while the updateNamespace
 * and deleteNamespace methods patch both in place. getNamespaceNotInOldData compares the held data
 * with incoming data and, when the versions differ, logs added, updated and deleted namespaces on
 * a pool thread.
 */
package com.alibaba.android.agua.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.model.bean.cache.CacheData;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.HashArrayMap;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.Eason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.ThreadManager;

public class AguaCacheSource {

    /**
     * Index from group name to the namespaces of mValidData in that group; it has to stay in step
     * with mValidData.items, so each method that adds, replaces or removes an item also files or
     * unfiles it here.
     */
    private final HashArrayMap<String, CacheNamespace> mGroupMap = new HashArrayMap<>();
    /**
     * Current data; replaced whole by updateCacheData and release, and changed in place by the
     * update and delete methods.
     */
    private CacheData mValidData = new CacheData();

    /**
     * Logs the namespaces that were added, updated or deleted between the old and the new data.
     */
    private void traceDiff(@NonNull final Map<String, CacheNamespace> oldData, @NonNull final Map<String, CacheNamespace> newData,
                           final List<String> deleteNamespaces) {
        // Runs on a pool thread so the JSON work below stays off the caller's thread; the caller
        // passes in copies of both maps, so later changes made under the lock do not touch the
        // maps walked here.
        ThreadManager.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                for (String newKey : newData.keySet()) {
                    CacheNamespace newNamespace = newData.get(newKey);
                    if (newNamespace == null || newNamespace.getItem() == null) {
                        continue;
                    }
                    if (!oldData.containsKey(newKey)) {
                        TraceUtil.detail("Namespace_Add", "id:" + newNamespace.getId() + " data:" + newNamespace.getItem().getData());
                    } else {
                        CacheNamespace oldNamespace = oldData.get(newKey);
                        // An existing key counts as updated only when the JSON forms of the old
                        // and new namespace differ; equal JSON logs nothing.
                        if (!TextUtils.equals(JsonUtils.toJson(newNamespace), JsonUtils.toJson(oldNamespace))) {
                            TraceUtil.detail("Namespace_Update", "id:" + newNamespace.getId() + " data:" + newNamespace.getItem().getData());
                        }
                    }
                }
                if (!CollectionUtil.isEmpty(deleteNamespaces)) {
                    TraceUtil.detail("Namespace_Delete", JsonUtils.toJson(deleteNamespaces));
                }
            }
        });
    }

    public synchronized void deleteNamespace(List<String> deleteNamespaces) {
        Map<String, CacheNamespace> namespaceMap = mValidData.items;
        if (CollectionUtil.isEmpty(namespaceMap) || CollectionUtil.isEmpty(deleteNamespaces)) {
            return;
        }
        // Each id is first unfiled from its group, using the namespace still in the map, and then
        // removed; ids not present are ignored.
        for (String namespaceId : deleteNamespaces) {
            CacheNamespace namespace = namespaceMap.get(namespaceId);
            if (namespace != null) {
                String id = namespace.getGroup();
                mGroupMap.removeElement(id, namespace);
            }
            namespaceMap.remove(namespaceId);
        }
    }

    /**
     * Synchronized; it clones whatever mValidData refers to at that moment.
     */
    public synchronized CacheData getCacheClone() {
        return mValidData.weakClone();
    }

    public synchronized List<CacheNamespace> getGroup(String key) {
        if (CollectionUtil.isEmpty(mGroupMap) || TextUtils.isEmpty(key)) {
            return Collections.emptyList();
        }
        return mGroupMap.get(key);
    }

    public synchronized CacheNamespace getNamespace(String namespaceId) {
        Map<String, CacheNamespace> namespaceMap = mValidData.items;
        if (CollectionUtil.isEmpty(namespaceMap)) {
            return null;
        }
        return namespaceMap.get(namespaceId);
    }

    @NonNull
    public synchronized List<String> getNamespaceNotInOldData(CacheData involveData) {
        // Returns the ids held now but missing from involveData, that is the namespaces the
        // incoming data drops; for example, held {a, b} and incoming {b, c} gives [a].
        if (involveData == null || involveData.items == null
                || mValidData == null) {
            return Collections.emptyList();
        }
        if (CollectionUtil.isEmpty(mValidData.items)) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        for (String key : mValidData.items.keySet()) {
            if (!involveData.items.containsKey(key)) {
                result.add(key);
            }
        }
        // Logging runs only when the versions differ; the maps are copied first so the pool thread
        // walks snapshots, not maps that later calls change.
        if (!TextUtils.equals(mValidData.version, involveData.version)) {
            traceDiff(new HashMap<>(mValidData.items), new HashMap<>(involveData.items), result);
        }
        return result;
    }

    public String getTransfer() {
        return mValidData.transfer;
    }

    public String getVersion() {
        return mValidData.version;
    }

    public synchronized String printCache() {
        return Eason.toString(mValidData);
    }

    public synchronized void release() {
        mValidData = new CacheData();
        mGroupMap.clear();
    }

    public synchronized void removeUserData() {
        Map<String, CacheNamespace> userNamespaces = mValidData.items;
        if (userNamespaces != null) {
            Iterator<Map.Entry<String, CacheNamespace>> iterator = userNamespaces.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, CacheNamespace> entry = iterator.next();
                // type 1 marks user namespaces
                if (entry.getValue().getType() == 1) {
                    iterator.remove();
                }
            }
        }
        // Rebuilds the group index from the filtered items so no group still lists a removed user
        // namespace.
        updateCacheData(mValidData);
    }

    public synchronized void updateCacheData(@NonNull CacheData cacheData) {
        mValidData = cacheData;
        mGroupMap.clear();
        // Precondition: cacheData.items is not null. Namespaces with an empty group are not
        // indexed.
        for (CacheNamespace namespace : cacheData.items.values()) {
            if (TextUtils.isEmpty(namespace.getGroup())) {
                continue;
            }
            mGroupMap.putElement(namespace.getGroup(), namespace);
        }
    }

    public synchronized void updateNamespace(CacheData newData, String namespaceId) {
        Map<String, CacheNamespace> newNamespaces = newData.items;
        if (CollectionUtil.isEmpty(newNamespaces) || !newNamespaces.containsKey(namespaceId)) {
            return;
        }
        CacheNamespace newNamespace = newNamespaces.get(namespaceId);
        // put returns the namespace previously held under this id; it is unfiled from its old
        // group before the new one is filed, so a namespace that moved groups is not listed under
        // both.
        CacheNamespace oldNamespace = mValidData.items.put(namespaceId, newNamespace);
        if (oldNamespace != null) {
            mGroupMap.removeElement(oldNamespace.getGroup(), oldNamespace);
        }

        mGroupMap.putElement(newNamespace.getGroup(), newNamespace);
    }

    public synchronized void updateNamespace(Map<String, CacheNamespace> namespaces) {
        if (CollectionUtil.isEmpty(namespaces)) {
            return;
        }
        for (Map.Entry<String, CacheNamespace> entry : namespaces.entrySet()) {
            CacheNamespace namespace = entry.getValue();
            // Same replace-then-reindex step as the single-namespace update, applied to each
            // entry.
            CacheNamespace oldNamespace = mValidData.items.put(entry.getKey(), namespace);
            if (oldNamespace != null) {
                mGroupMap.removeElement(oldNamespace.getGroup(), oldNamespace);
            }
            mGroupMap.putElement(namespace.getGroup(), namespace);
        }
    }

}
