package com.alibaba.android.agua.resourcefetch.fetcher;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.resourcefetch.OnResourceReadyListener;

/**
 * 资源获取器：按参数取出由配置构建的资源
 */
public interface IResourceFetcher<F, R> {
    R getResource(F param);

    void updateResource(AguaInfo aguaInfo, boolean isCacheResource);

    void registerOnResourceReadyListener(OnResourceReadyListener listener);

    void unRegisterOnResourceReadyListener(OnResourceReadyListener listener);

    void clear();
}
