/*
 * Holds network-layer switches read from JSON through Gson field names: a master enable flag, a
 * blocked API name list, retry settings, and a body switch with an allowed API name list. Field
 * initializers supply the defaults when a key is absent, since Gson runs the implicit no-arg
 * constructor. An explicit JSON null can still replace an object field, which is why retryConfig
 * is nullable. Getters return the stored lists themselves, so changes made by a caller affect this
 * instance.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.uninet.api.Uninet;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UninetConfig {
    @SerializedName("enable")
    private boolean enable = true;
    @SerializedName("black_api_list")
    @NotNull
    private List<String> blackApiList = new ArrayList<>();
    @SerializedName("retry_config")
    @Nullable
    private RetryConfig retryConfig = new RetryConfig();

    @SerializedName("body_enable")
    private boolean bodyEnable = true;
    /**
     * Each default entry is built at construction time by prepending Uninet.getApiNamePrefix() to
     * a fixed API name.
     */
    @SerializedName("body_white_api_list")
    @NotNull
    private List<String> bodyWhiteApiList = ListUtils.mutableListOf(new String[]{
            Uninet.getApiNamePrefix() + "emas.zrgj.demo.app.userCommentOperation",
            Uninet.getApiNamePrefix() + "emas.live.online.comment.send",
            Uninet.getApiNamePrefix() + "emas.zrgj.demo.app.userOperation",
            Uninet.getApiNamePrefix() + "emas.live.online.like"
    });


    public final boolean isBodyEnable() {
        return this.bodyEnable;
    }

    @NotNull
    public final List<String> getBodyWhiteApiList() {
        return this.bodyWhiteApiList;
    }

    @Nullable
    public final RetryConfig getRetryConfig() {
        return this.retryConfig;
    }

    /**
     * Defaults are retries enabled, a 30000 ms (30 s) interval read from the JSON key
     * "upload_time_interval_in_ms", and 2 for retry_times.
     */
    public final static class RetryConfig {
        @SerializedName("enable")
        private boolean enable = true;

        /**
         * 重试最小时间间隔
         */
        @SerializedName("upload_time_interval_in_ms")
        private long retryTimeInterval = 30000;

        /**
         * 重试包最大数
         */
        @SerializedName("retry_times")
        private int retryTimes = 2;

        public final boolean isEnable() {
            return this.enable;
        }

        public final long getRetryTimeInterval() {
            return this.retryTimeInterval;
        }

        public final int getRetryTimes() {
            return this.retryTimes;
        }
    }

    @NotNull
    public final List<String> getBlackApiList() {
        return this.blackApiList;
    }

    public final boolean isEnable() {
        return this.enable;
    }
}
