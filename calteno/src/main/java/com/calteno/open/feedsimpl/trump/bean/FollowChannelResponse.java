/*
 * Holds a channel's id, follow flag and follow time. Each @SerializedName ties a camelCase field
 * to its snake_case JSON key for Gson.
 */
package com.calteno.open.feedsimpl.trump.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FollowChannelResponse {
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("is_followed")
    public boolean isFollowed;
    @SerializedName("follow_timestamp")
    public long followTimestamp;
}
