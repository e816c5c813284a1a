/*
 * Reads OSS client limits from AguaManagerImpl's "aliyun_oss_config" dictionary, passing a default
 * for each key.
 */
package com.calteno.open.oss;

import unnamed.AguaManagerImpl;

public class OssAguaConfig {
    public static final int TIMEOUT_FOR_SOCKET = 60;

    //超时等待时间（请求时间）
    public static final int TIMEOUT_INTERVAL_FOR_REQUEST = 60;

    public static int getMaxConcurrentRequestCount() {
        return AguaManagerImpl.getInstance().getDictValue("aliyun_oss_config","max_concurrent_request_count",5);
    }

    public static int getMaxRetryCount() {
        int retryCount = AguaManagerImpl.getInstance().getDictValue("aliyun_oss_config","max_retry_count",2);
        // A value below 1 is replaced by 2, so a configured 0 gives 2 retries.
        return retryCount < 1 ? 2 : retryCount;
    }

    public static int getSocketTimeout() {
        // The value is multiplied by 1000, so the default 60 becomes 60000.
        return AguaManagerImpl.getInstance().getDictValue("aliyun_oss_config", "timeout_for_socket", TIMEOUT_FOR_SOCKET) * 1000;
    }

    public static int getConnectionTimeout() {
        return AguaManagerImpl.getInstance().getDictValue("aliyun_oss_config", "timeout_interval_for_request", TIMEOUT_INTERVAL_FOR_REQUEST) * 1000;
    }

}
