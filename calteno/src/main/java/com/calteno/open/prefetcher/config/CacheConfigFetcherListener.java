/*
 * Callback type that receives the newest server-sent PrefetchConfig, which the caller hands on to
 * prefetching.
 */
package com.calteno.open.prefetcher.config;

import androidx.annotation.NonNull;

import unnamed.PrefetchConfig;

public interface CacheConfigFetcherListener {


    /**
     * 当Server端HttpCache配置更新后，会回调这个接口；
     * 这里可以获取到Server端下发的最新HttpCache配置，最终交由预拉取使用；
     *
     * @param config 服务端下发的预拉取配置
     */
    void onConfigUpdated(@NonNull PrefetchConfig config);

}
