/*
 * Keeps the fetchers for one namespace, keyed by op id, and feeds them configuration data from
 * AguaEntry. The constructor registers this object as the namespace's listener. Each update
 * empties the namespace's shared cache and pushes the new AguaInfo to every fetcher as remote
 * data. A fetcher added with put is primed with the current info, marked as cached data, when the
 * namespace already has a value; clear undoes the registration and clears every fetcher.
 */
package com.alibaba.android.agua.resourcefetch.fetcher;

import android.text.TextUtils;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 解析器的管理器
 */
public class FetcherManager implements IDataCallback<AguaInfo> {

    private final Map<String, IResourceFetcher> mFetchers;
    private final String mNameSpace;

    public FetcherManager(String nameSpace) {
        mNameSpace = nameSpace;
        mFetchers = new HashMap<>(5);
        AguaEntry.getInstance().registerListener(this, nameSpace);
    }

    private void notifyUpdateResource(AguaInfo aguaInfo) {
        if (mFetchers.isEmpty()) {
            return;
        }
        for (IResourceFetcher fetcher : mFetchers.values()) {
            fetcher.updateResource(aguaInfo, false);
        }
    }

    public void clear() {
        FetcherCacheManager.getInstance().clear(mNameSpace);
        AguaEntry.getInstance().unregisterListener(this, mNameSpace);
        if (!CollectionUtil.isEmpty(mFetchers)) {
            for (IResourceFetcher fetcher : mFetchers.values()) {
                fetcher.clear();
            }
            mFetchers.clear();
        }
    }

    public IResourceFetcher get(String key) {
        return mFetchers.get(key);
    }

    public void put(String opId, IResourceFetcher fetcher) {
        if (fetcher != null) {
            // The value is read before the fetcher is stored; a null or empty value means no
            // priming, and the fetcher waits for the next onDataReceived.
            String value = AguaEntry.getInstance().getValue(mNameSpace);
            mFetchers.put(opId, fetcher);
            if (!TextUtils.isEmpty(value)) {
                AguaEntry.getInstance().getInfo(mNameSpace, new IDataCallback<AguaInfo>() {
                    @Override
                    public void onDataReceived(AguaInfo data) {
                        // true marks this as cached data, so listeners get onCacheResourceReady
                        // rather than onRemoteResourceReady.
                        fetcher.updateResource(data, true);
                    }
                });
            }
        }
    }

    public void remove(String key) {
        // Removing a fetcher also drops its listeners and memory cache.
        IResourceFetcher fetcher = mFetchers.remove(key);
        if (fetcher != null) {
            fetcher.clear();
        }
    }

    @Override
    public void onDataReceived(AguaInfo data) {
        FetcherCacheManager.getInstance().clear(mNameSpace);
        notifyUpdateResource(data);
    }
}
