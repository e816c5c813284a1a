/*
 * Holds the settings for fetching Cloud data: a requestType defaulting to CloudRequestType's
 * default type and a timeoutMillis of 5000, both public and changeable after construction.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.cloud.CloudRequestType;

import org.jetbrains.annotations.NotNull;

/**
 * 获取Cloud数据的配置项
 */
public final class CloudRequestConfig {
    private static transient IpChange $ipChange;
    @NotNull
    public String requestType;
    public long timeoutMillis;

    public CloudRequestConfig() {
        this.requestType = CloudRequestType.Companion.getDefaultType();
        this.timeoutMillis = 5000L;
    }
}
