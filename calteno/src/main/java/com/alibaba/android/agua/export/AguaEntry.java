/*
 * Process-wide facade over a single IAguaModel. Configuration, update checks, namespace and group
 * lookups, listeners and value reads are all forwarded to that model. A lazily created
 * IResourceFetchService is cleared alongside the model on logout, release and reset. updateConfig,
 * init, logout, release, reset's background work and the lazy creation of the fetch service all
 * lock the AguaEntry instance, while reads and listener calls take no lock here.
 */
package com.alibaba.android.agua.export;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.model.AguaFileCacheManager;
import com.alibaba.android.agua.model.AguaModel;
import com.alibaba.android.agua.model.AguaTokenHolder;
import com.alibaba.android.agua.model.IAguaModel;
import com.alibaba.android.agua.model.bean.AguaCdnInfo;
import com.alibaba.android.agua.model.utils.AguaFileBizHelper;
import com.alibaba.android.agua.operate.RequestLimit;
import com.alibaba.android.agua.resourcefetch.IResourceFetchService;
import com.alibaba.android.agua.resourcefetch.ResourceFetchServiceImpl;
import com.alibaba.android.agua.resourcefetch.fetcher.FetcherCacheManager;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.FileUtils;
import com.alibaba.android.agua.util.TraceUtil;

import java.util.List;

import unnamed.ThreadManager;

public class AguaEntry {

    /**
     * Assigned once with the entry and never reassigned, so every call works on the same model
     * state.
     */
    private IAguaModel mAguaModel = new AguaModel();
    /**
     * Null until getResourceFetchService first runs. It is volatile so the unlocked null check
     * there sees a fully constructed instance.
     */
    private volatile IResourceFetchService mResourceFetchService;

    /**
     * The instance is built when Holder is first loaded, which the JVM does once, on first use of
     * Holder.
     */
    public static class Holder {
        public static AguaEntry sInstance = new AguaEntry();

        private Holder() {}
    }

    public static AguaEntry getInstance() {
        return Holder.sInstance;
    }

    private AguaEntry() {
    }

    public synchronized void updateConfig(Context context, AguaConfig config) {
        mAguaModel.updateConfig(context, config);
    }

    /**
     * Uses the same lock as reset's background work, so an init cannot interleave with a reset in
     * progress.
     */
    public synchronized void init(Context context, AguaConfig config) {
        mAguaModel.init(context, config);
    }

    public boolean initialized() {
        return mAguaModel.initialized();
    }

    public void setService(Class iService, Object instance) {
        ServiceManager.setService(iService, instance);
    }

    @Deprecated
    public void checkUpdate(boolean isForce, int updateType) {
        // Unlike the three-argument form, no group is passed, so the model's update without a
        // group is used.
        mAguaModel.update(AguaUpdateType.getType(updateType), isForce);
    }

    public void checkUpdate(boolean isForce, int updateType, String group) {
        mAguaModel.update(AguaUpdateType.getType(updateType), isForce, group);
    }

    /**
     * Returns the model's candidate for the namespace directly. The overload below delivers it
     * through an IDataCallback instead.
     */
    @NonNull
    public AguaInfo getInfo(String nameSpace) {
        return mAguaModel.getCandidate(nameSpace);
    }

    public void getInfo(String nameSpace, IDataCallback<AguaInfo> callback) {
        mAguaModel.getInfo(nameSpace, callback);
    }

    public List<AguaInfo> getGroup(String group) {
        return mAguaModel.getGroup(group);
    }

    public void getGroup(String group, IDataCallback<List<AguaInfo>> callback) {
        mAguaModel.getGroup(group, callback);
    }

    public void getGroupNamespaces(String group, IDataCallback<List<AguaInfo>> callback) {
        mAguaModel.getGroupNamespaces(group, callback);
    }

    public void getNamespaceInfo(String nameSpace, IDataCallback<AguaInfo> callback) {
        mAguaModel.getNamespaceInfo(nameSpace, callback);
    }

    public boolean inGroup(String group, String nameSpace) {
        return mAguaModel.inGroup(group, nameSpace);
    }

    public void registerUpdateListener(IDataCallback<AguaUpdateInfo> updateCallback) {
        if (null == updateCallback) {
            return;
        }
        mAguaModel.registerUpdateListener(updateCallback);
    }

    public void unregisterUpdateListener(IDataCallback<AguaUpdateInfo> updateCallback) {
        if (null == updateCallback) {
            return;
        }
        mAguaModel.unregisterUpdateListener(updateCallback);
    }

    public void registerDownloadListener(IDataCallback<DownloadResp> downloadResp) {
        if (null == downloadResp) {
            return;
        }
        mAguaModel.registerDownloadListener(downloadResp);
    }

    public void unregisterDownloadListener(IDataCallback<DownloadResp> downloadResp) {
        if (null == downloadResp) {
            return;
        }
        mAguaModel.unregisterDownloadListener(downloadResp);
    }

    /**
     * A null or empty namespace list does nothing. Otherwise the same callback is registered once
     * per namespace, and unlike the update and download listener methods, a null callback is not
     * filtered out here.
     */
    public void registerListener(IDataCallback<AguaInfo> callback, String... nameSpaces) {
        if (null != nameSpaces && nameSpaces.length != 0) {
            for (String nameSpace : nameSpaces) {
                mAguaModel.registerUpdateListener(nameSpace, callback);
            }
        }
    }

    public void unregisterListener(IDataCallback<AguaInfo> callback, String... nameSpaces) {
        if (null != nameSpaces && nameSpaces.length != 0) {
            for (String nameSpace : nameSpaces) {
                mAguaModel.unregisterUpdateListener(nameSpace, callback);
            }
        }
    }

    /**
     * All getValue overloads go through the same model call and differ only in the type and the
     * default they pass, which is null when none is given.
     */
    public String getValue(String key, String defaultValue) {
        return mAguaModel.getValue(key, String.class, defaultValue);
    }

    public String getValue(String key) {
        return mAguaModel.getValue(key, String.class, null);
    }

    @NonNull
    public <T> T getValue(@NonNull String key, @NonNull Class<T> typeOfT) {
        return mAguaModel.getValue(key, typeOfT, null);
    }

    public <T> T getDictValue(String namespace, String dictKey, T defValue) {
        return mAguaModel.getDictValue(namespace, dictKey, defValue);
    }

    /**
     * Asks the RequestLimit singleton directly rather than the model.
     */
    public boolean isInRequestLimit() {
        return RequestLimit.instance().isInRequestLimit();
    }

    public String getCurrentValidVersion() {
        return mAguaModel.getCurrentValidVersion();
    }

    public void updateFromCdn(AguaCdnInfo cdnInfo) {
        mAguaModel.updateFromCdn(cdnInfo);
    }

    public String readCache() {
        return mAguaModel.readCache();
    }

    // 登出
    public synchronized void logout() {
        mAguaModel.logout();
        // The fetch service exists only if getResourceFetchService was called, so otherwise there
        // is nothing to clear.
        if (null != mResourceFetchService) {
            mResourceFetchService.clear();
        }
    }

    // 释放
    public synchronized void release() {
        mAguaModel.release();
        if (null != mResourceFetchService) {
            mResourceFetchService.clear();
        }
    }

    // 重置
    public synchronized void reset() {
        // The work runs on a pool thread, so reset returns before any state is cleared. Inside the
        // Runnable, the work holds the AguaEntry lock, which init below re-enters.
        ThreadManager.executeInPool(new Runnable() {
            @Override
            public void run() {
                synchronized (AguaEntry.this) {
                    TraceUtil.detail("reset", "start");
                    mAguaModel.reset();
                    if (null != mResourceFetchService) {
                        mResourceFetchService.clear();
                    }
                    // The model and fetch service are cleared first. Then the files under the root
                    // path are deleted and the file cache, token holder and fetcher cache are
                    // reset, so the init below runs only after all of them.
                    FileUtils.delete(AguaFileBizHelper.getRootPath());
                    AguaFileCacheManager.reset();
                    AguaTokenHolder.reset();
                    FetcherCacheManager.reset();
                    AguaConfig config = AguaEnv.getInstance().getAguaConfig();
                    // Without a stored config the entry is left reset and init is not called
                    // again.
                    if (null != config) {
                        TraceUtil.detail("reset", "reset and init again");
                        AguaEntry.this.init(AguaEnv.getInstance().getContext(), config);
                    }
                }
            }
        }, null, -2);
    }

    @NonNull
    public IResourceFetchService getResourceFetchService() {
        // Double-checked creation: the outer check avoids the lock once the service exists, and
        // the inner check stops two threads that both saw null from creating two instances.
        if (null == mResourceFetchService) {
            synchronized (AguaEntry.this) {
                if (null == mResourceFetchService) {
                    mResourceFetchService = new ResourceFetchServiceImpl();
                }
            }
        }
        return mResourceFetchService;
    }
}
