/*
 * Registry of resource fetchers keyed first by namespace and then by bizName, with one
 * FetcherManager per namespace created on first registration. Every public method is synchronized
 * on this instance, so registration, lookup and listener changes run one at a time. Registration
 * keeps the first fetcher for a namespace and bizName pair and ignores later ones. Lookups that
 * find no fetcher return null or false, or do nothing for listener calls. getResource delegates to
 * the fetcher and casts its result to the caller's type.
 */
package com.alibaba.android.agua.resourcefetch;

import com.alibaba.android.agua.resourcefetch.fetcher.FetcherManager;
import com.alibaba.android.agua.resourcefetch.fetcher.IResourceFetcher;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.TraceUtil;

import java.util.HashMap;
import java.util.Map;

public class ResourceFetchServiceImpl implements IResourceFetchService {

    /**
     * Maps namespace to the manager that holds that namespace's fetchers by bizName.
     */
    private Map<String, FetcherManager> mFetcherManagers;

    public ResourceFetchServiceImpl() {
        mFetcherManagers = new HashMap<String, FetcherManager>(5);
    }

    @Override
    public synchronized void clear() {
        // Each manager is cleared before the map is emptied, so nothing stays registered through a
        // manager held elsewhere.
        if (!CollectionUtil.isEmpty(mFetcherManagers)) {
            for (FetcherManager manager : mFetcherManagers.values()) {
                manager.clear();
            }
            mFetcherManagers.clear();
        }
    }

    @Override
    public synchronized <T, F> T getResource(String namespace, String bizName, F param) {
        FetcherManager fetcherManager = mFetcherManagers.get(namespace);
        IResourceFetcher fetcher = null;
        if (fetcherManager != null) {
            fetcher = fetcherManager.get(bizName);
        }
        T result = null;
        if (fetcher != null) {
            try {
                result = (T) fetcher.getResource(param);
            } catch (ClassCastException e) {
                TraceUtil.errorAndMonitor("getResource", "namespace:" + namespace + " opId:" + bizName, e);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean hasResourceFetcherRegistered(String namespace, String bizName) {
        FetcherManager fetcherManager = mFetcherManagers.get(namespace);
        return fetcherManager != null && fetcherManager.get(bizName) != null;
    }

    @Override
    public synchronized void registerOnResourceReadyListener(String namespace, String bizName, OnResourceReadyListener listener) {
        if (listener == null) {
            return;
        }
        FetcherManager fetcherManager = mFetcherManagers.get(namespace);
        IResourceFetcher fetcher = null;
        if (fetcherManager != null) {
            fetcher = fetcherManager.get(bizName);
        }
        if (fetcher != null) {
            fetcher.registerOnResourceReadyListener(listener);
        }
    }

    @Override
    public synchronized <T extends IResourceFetcher> void registerResourceFetcher(String namespace, String bizName, T resourceFetcher) {
        FetcherManager fetcherManager = mFetcherManagers.get(namespace);
        if (fetcherManager == null) {
            fetcherManager = new FetcherManager(namespace);
            mFetcherManagers.put(namespace, fetcherManager);
        }
        IResourceFetcher existsFetcher = fetcherManager.get(bizName);
        if (existsFetcher == null) {
            fetcherManager.put(bizName, resourceFetcher);
        }
    }

    @Override
    public synchronized void unRegisterOnResourceReadyListener(String namespace, String bizName, OnResourceReadyListener listener) {
        if (listener == null) {
            return;
        }
        FetcherManager fetcherManager = mFetcherManagers.get(namespace);
        IResourceFetcher fetcher = null;
        if (fetcherManager != null) {
            fetcher = fetcherManager.get(bizName);
        }
        if (fetcher != null) {
            fetcher.unRegisterOnResourceReadyListener(listener);
        }
    }

    @Override
    public synchronized void unRegisterResourceFetcher(String namespace, String bizName) {
        FetcherManager fetcherManager = mFetcherManagers.get(namespace);
        if (fetcherManager != null) {
            fetcherManager.remove(bizName);
        }
    }
}
