/*
 * Gson-mapped entry for one playback URL: the original and authorised URLs, an expiry timestamp
 * kept as a string, and connection timeout and retry values.
 */
package com.calteno.open.torch.video.adapter.function;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerControlEntity implements Serializable {
    @SerializedName("origin_url")
    public String originUrl;
    @SerializedName("auth_url")
    public String authUrl;
    @SerializedName("expiry_timestamp")
    public String expiryTimestamp;
    @SerializedName("conn_timeout")
    public int connTimeout;
    @SerializedName("conn_retry_time")
    public int connRetryTime;
}
