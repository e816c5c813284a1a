/*
 * Holds the network settings read from the "network" config namespace: timeout, queue timeout
 * switch, retry rules and the per-host request limit. parseJson turns JSON text into an instance,
 * falling back to defaults when the text is empty or cannot be parsed, and then replaces
 * out-of-range values. canRetry decides per API whether retrying is allowed. equals compares all
 * five settings, treating a null and an empty retry set as the same.
 */
package com.calteno.open.uninet.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

import unnamed.JsonUtils;

/**
 * 网络模块的Agua配置，其中"timeout"默认15秒
 */
public class NetworkAguaConfig {

    /**
     * Config namespace under which these keys are looked up.
     */
    public static final String NAMESPACE_NETWORK = "network";
    private static final String AGUA_TIMEOUT = "timeout";
    private static final String AGUA_ENABLE_QUEUE_TIMEOUT = "enable_queue_timeout";
    private static final String AGUA_CAN_RETRY_APIS = "canRetryApis";
    /** 是否全部请求api都需要重试，如果此字段为true，则{@link #canRetryApis}可以忽略 */
    private static final String AGUA_CAN_RETRY = "canRetry";
    private static final String AGUA_MAX_REQ_PER_HOST = "max_req_per_host";

    /**
     * 可以接受的最小超时时间，5秒
     */
    public static final int MIN_TIMEOUT_SECONDS = 5;
    /**
     * 可以接受的最大超时时间，30秒
     */
    public static final int MAX_TIMEOUT_SECONDS = 30;
    public static final int DEFAULT_TIMEOUT_SECONDS = 15;
    public static final boolean DEFAULT_ENABLE_QUEUE_TIMEOUT = true;
    public static final boolean DEFAULT_CAN_RETRY = false;

    /**
     * 请求API最小同域请求并发数
     */
    public static final int MIN_REQ_PER_HOST = 1;
    public static final int DEFAULT_MAX_REQ_PER_HOST = 5;

    /**
     * The SerializedName keys are the JSON field names; the constructor's values stay in place for
     * any key the JSON leaves out only if the parser builds through the no-arg constructor.
     */
    @SerializedName(AGUA_TIMEOUT)
    public int timeoutInSeconds;

    @SerializedName(AGUA_ENABLE_QUEUE_TIMEOUT)
    public boolean enableQueueTimeout;

    @SerializedName(AGUA_CAN_RETRY)
    public boolean canRetry;

    @SerializedName(AGUA_CAN_RETRY_APIS)
    public Set<String> canRetryApis;

    @SerializedName(AGUA_MAX_REQ_PER_HOST)
    public int maxReqPerHost;

    /**
     * The same defaults serve a fresh instance and the fallback when parsing yields nothing.
     */
    public NetworkAguaConfig() {
        timeoutInSeconds = DEFAULT_TIMEOUT_SECONDS;
        enableQueueTimeout = DEFAULT_ENABLE_QUEUE_TIMEOUT;
        canRetry = DEFAULT_CAN_RETRY;
        maxReqPerHost = DEFAULT_MAX_REQ_PER_HOST;
    }

    /**
     * Null and empty sets count as equal: null versus an empty set gives sizes 0 and 0 and returns
     * true. Only sets of the same nonzero size reach Set.equals, so thisSet is non-null there.
     */
    public static boolean equalsCanRetryApis(@Nullable Set<String> thisSet,
                                             @Nullable Set<String> thatSet) {
        final int thisSize = thisSet == null ? 0 : thisSet.size();
        final int thatSize = thatSet == null ? 0 : thatSet.size();
        if (thisSize != thatSize) {
            return false;
        }

        if (thisSize > 0) {
            return thisSet.equals(thatSet);
        }

        return true;
    }

    @NonNull
    public static NetworkAguaConfig parseJson(@Nullable String jsonStr) {
        NetworkAguaConfig agua = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            agua = JsonUtils.fromJson(jsonStr, NetworkAguaConfig.class);
        }
        if (agua == null) {
            // 无配置或解析失败
            agua = new NetworkAguaConfig();
        }

        if (agua.timeoutInSeconds < MIN_TIMEOUT_SECONDS || agua.timeoutInSeconds > MAX_TIMEOUT_SECONDS) {
            agua.timeoutInSeconds = DEFAULT_TIMEOUT_SECONDS;
        }

        if (agua.maxReqPerHost < MIN_REQ_PER_HOST) {
            agua.maxReqPerHost = DEFAULT_MAX_REQ_PER_HOST;
        }

        return agua;
    }

    /**
     * The global flag wins over the list. Otherwise every occurrence of apiPrefix is removed from
     * api, not only a leading one; for example "pre.user.get" with prefix "pre." gives "user.get",
     * which is then looked up in canRetryApis.
     */
    public boolean canRetry(@NonNull String api, @Nullable String apiPrefix) {
        if (canRetry) {
            return true;
        }

        if (canRetryApis != null) {
            final String realApi = (apiPrefix != null && apiPrefix.length() > 0) ? api.replace(apiPrefix, "") : api;
            if (canRetryApis.contains(realApi)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof NetworkAguaConfig)) {
            return false;
        }

        final NetworkAguaConfig t = (NetworkAguaConfig) o;
        return (timeoutInSeconds == t.timeoutInSeconds)
                && (enableQueueTimeout == t.enableQueueTimeout)
                && (canRetry == t.canRetry)
                && (maxReqPerHost == t.maxReqPerHost)
                && equalsCanRetryApis(canRetryApis, t.canRetryApis);
    }
}
