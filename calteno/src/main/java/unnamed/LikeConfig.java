/*
 * Holds like-related settings mapped from JSON keys through Gson's @SerializedName. Each field's
 * initializer is the value kept when its key is absent from the JSON, and the two getters clamp
 * raw values into the ranges the rest of the code can use.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class LikeConfig {
    private static transient IpChange $ipChange;

    /**
     * Evaluated once when the class is initialised, so the text comes from the string resource at
     * that moment; it also serves as the initial likeCountLimitText.
     */
    public static final String DEFAULT_LIMIT_TEXT = ResHelper.getString(R.string.live_likes_reached_the_limit);

    /**
     * 点赞数量限制提示文案
     */
    @SerializedName("like_count_limit_text")
    public String likeCountLimitText = DEFAULT_LIMIT_TEXT;

    /**
     * 点赞作品最多重试次数
     */
    @SerializedName("like_download_max_retry_count")
    public int likeDownloadMaxRetryCount = 3;


    /**
     * 动态点赞浮层, 最多展示的作品数量
     */
    @SerializedName("max_dynamic_list_size")
    public int maxDynamicListSize = 10;

    /**
     * 点赞数量为0等文案
     */
    @SerializedName("like_zero_placeholder")
    public String likeZeroPlaceHolder = ResHelper.getString(R.string.live_no_like_text);


    /**
     * 点赞时是否震动
     */
    @SerializedName("enable_do_like_vibrate")
    public boolean supportDoLikeShockEnable = true;


    @SerializedName("old_protocol_adaptor")
    public boolean oldProtocolAdaptor = true;

    /**
     * 点赞消息聚合时间间隔(毫秒)
     */
    @SerializedName("like_upload_aggregation_interval_in_ms")
    public long likeUploadAggregationIntervalInMs = 1000;

    /**
     * 获取点赞消息聚合时间间隔(毫秒) <br/>
     * 有效范围: [1000, 5000]
     *
     * @return 有效性校验后的点赞消息聚合时间间隔
     */
    public long getAggregationIntervalMs() {
        if (AndroidInstantRuntime.support($ipChange, "40983")) {
            return ((Long) $ipChange.ipc$dispatch("40983", new Object[]{this})).longValue();
        }
        // Clamps into [1000, 5000]: a configured 200 becomes 1000, 8000 becomes 5000, and 3000
        // passes through unchanged.
        return Math.max(1000L, Math.min(this.likeUploadAggregationIntervalInMs, 5000L));
    }

    /**
     * 获取动态点赞浮层的作品数量
     *
     * @return 最终可生效的作品数量
     */
    public int getDynamicListSize() {
        if (AndroidInstantRuntime.support($ipChange, "40989")) {
            return ((Integer) $ipChange.ipc$dispatch("40989", new Object[]{this})).intValue();
        }
        int i = this.maxDynamicListSize;
        // Values outside 1..10 fall back to 10, not to the nearest bound, so 0 and 15 both give 10
        // while 6 stays 6.
        if (i <= 0 || i > 10) {
            return 10;
        }
        return i;
    }
}
