package com.calteno.open.oss;

/**
 * Rewrites a request before its task runs; OssClient's interceptors run in list order.
 */
public interface OssInterceptor {
    OssRequest intercept(OssRequest request);
}
