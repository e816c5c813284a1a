/*
 * Carries the result of one config fetch between stages. It holds the parsed CacheData, the config
 * and update types, deleted namespaces, the publish time and a queue of fetch-status events.
 */
package com.alibaba.android.agua.model.bean;

import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.model.bean.cache.CacheData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AguaDataTransfer {
    public CacheData cacheData;
    public int configType;
    public List<String> deleteNamespace;
    public boolean isUpdated;
    /**
     * Copy-on-write, so events can be added while another thread iterates or copies the list.
     */
    private List<AguaFetchResult> mFetchResourcesResult = new CopyOnWriteArrayList<AguaFetchResult>();
    private boolean mSuccess = true;
    public long publishTime;
    public int updateType;

    /**
     * Shorthand result whose update type is FAILED and whose success flag is false.
     */
    public static AguaDataTransfer fail() {
        AguaDataTransfer dataTransfer = new AguaDataTransfer();
        dataTransfer.updateType = AguaUpdateType.FAILED.updateType;
        dataTransfer.setSuccess(false);
        return dataTransfer;
    }

    /**
     * Returns a snapshot of the queued events and empties the queue, so a later call does not
     * return them again.
     */
    public List<AguaFetchResult> cloneFetchResourcesResult() {
        List<AguaFetchResult> list = new ArrayList<>(mFetchResourcesResult);
        mFetchResourcesResult.clear();
        return list;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public AguaFetchResult putFetchResult(AguaFetchResult.FetchStatus status) {
        AguaFetchResult fetchResult = new AguaFetchResult(status);
        mFetchResourcesResult.add(fetchResult);
        return fetchResult;
    }

    /**
     * mSuccess is private and changes only here, so once it is false it can never become true
     * again on the same instance.
     */
    public void setSuccess(boolean success) {
        //如果有一次失败则失败
        this.mSuccess &= success;
    }

}
