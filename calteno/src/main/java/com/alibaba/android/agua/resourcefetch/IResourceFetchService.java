package com.alibaba.android.agua.resourcefetch;

import com.alibaba.android.agua.resourcefetch.fetcher.IResourceFetcher;

/**
 * 按 namespace 与业务名管理资源获取器
 */
public interface IResourceFetchService {
    void clear();

    <T, F> T getResource(String namespace, String bizName, F param);

    boolean hasResourceFetcherRegistered(String namespace, String bizName);

    void registerOnResourceReadyListener(String namespace, String bizName, OnResourceReadyListener listener);

    void unRegisterOnResourceReadyListener(String namespace, String bizName, OnResourceReadyListener listener);

    <T extends IResourceFetcher> void registerResourceFetcher(String namespace, String bizName, T resourceFetcher);

    void unRegisterResourceFetcher(String namespace, String bizName);
}
