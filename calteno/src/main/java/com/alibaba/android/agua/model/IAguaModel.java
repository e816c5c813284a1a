/*
 * Contract of the config model. It covers initialization and config changes; reads of namespaces,
 * groups, typed values and candidates; and listener registration for updates and downloads. It
 * also declares triggers for network or CDN updates, along with logout, reset and release. It
 * declares signatures only, so behaviour and threading depend on the implementation.
 */
package com.alibaba.android.agua.model;

import android.content.Context;

import com.alibaba.android.agua.export.DownloadResp;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.model.bean.AguaCdnInfo;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;

import java.util.List;

public interface IAguaModel {

    AguaInfo getCandidate(String namespaceId);

    String getCurrentValidVersion();

    <T> T getDictValue(String namespace, String key, T defaultValue);

    List<AguaInfo> getGroup(String configGroup);

    /**
     * Deprecated; getGroupNamespaces takes the same arguments.
     */
    @Deprecated
    void getGroup(String configGroup, IDataCallback<List<AguaInfo>> result);

    void getGroupNamespaces(String configGroup, IDataCallback<List<AguaInfo>> result);

    /**
     * Deprecated; getNamespaceInfo takes the same arguments.
     */
    @Deprecated
    void getInfo(String namespace, IDataCallback<AguaInfo> result);

    CacheNamespace getNamespace(String namespace);

    void getNamespaceInfo(String namespaceId, IDataCallback<AguaInfo> result);

    String getStringValue(String key);

    <T> T getValue(String key, Class<T> clazz, T value);

    boolean inGroup(String namespaceId, String group);

    void init(Context context, AguaConfig config);

    boolean initialized();

    void logout();

    String readCache();

    void registerDownloadListener(IDataCallback<DownloadResp> listener);

    void registerUpdateListener(IDataCallback<AguaUpdateInfo> update);

    void registerUpdateListener(String namespaceId, IDataCallback<AguaInfo> update);

    void release();

    void reset();

    void unregisterDownloadListener(IDataCallback<DownloadResp> listener);

    void unregisterUpdateListener(IDataCallback<AguaUpdateInfo> update);

    void unregisterUpdateListener(String namespaceId, IDataCallback<AguaInfo> update);

    void update(AguaUpdateType updateType, boolean up, String proof);

    void update(AguaUpdateType updateType, boolean now);

    void updateConfig(Context context, AguaConfig config);

    void updateFromCdn(AguaCdnInfo cdnInfo);
}
