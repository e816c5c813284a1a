package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 用户认证配置
 */
public class AuthConfig {

    /**
     * 用户认证地址
     */
    @SerializedName(value = "authUrl")
    public String authUrl;

    /**
     * 用户认证原始地址
     */
    @SerializedName(value = "originUrl")
    public String originUrl;

    /**
     * 用户认证超时时间
     */
    @SerializedName(value = "connTimeout")
    public int connTimeout;

    /**
     * 用户认证重试次数
     */
    @SerializedName(value = "connRetryTime")
    public int connRetryTime;

    /**
     * 用户认证时间戳
     */
    @SerializedName(value = "timestamp")
    public long timestamp;
}
