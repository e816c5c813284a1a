/*
 * One event in a fetch's progress: a FetchStatus value and, where set, a namespace id or a map of
 * namespaces. The setters return this, so an event created by AguaDataTransfer.putFetchResult can
 * be filled in a chain.
 */
package com.alibaba.android.agua.model.bean;

import com.alibaba.android.agua.model.bean.cache.CacheNamespace;

import java.util.Map;

public class AguaFetchResult {
    private FetchStatus mFetchStatus;
    /**
     * The namespace id and map start null and stay null unless a setter is called.
     */
    private String mNamespaceId;
    private Map<String, CacheNamespace> mNamespaceMap;

    public enum FetchStatus {
        INIT_DONE, NAMESPACE_READY, NAMESPACE_UPDATED, ALL_DONE
    }

    public AguaFetchResult(FetchStatus fetchStatus) {
        this.mFetchStatus = fetchStatus;
    }

    public FetchStatus getFetchStatus() {
        return mFetchStatus;
    }

    public String getNamespaceId() {
        return mNamespaceId;
    }

    public Map<String, CacheNamespace> getNamespaceMap() {
        return mNamespaceMap;
    }

    public AguaFetchResult setNamespaceId(String namespaceId) {
        this.mNamespaceId = namespaceId;
        return this;
    }

    public AguaFetchResult setNamespaceMap(Map<String, CacheNamespace> namespaceMap) {
        this.mNamespaceMap = namespaceMap;
        return this;
    }

}
