/*
 * Carries one follow-status update request for a media id.
 */
package com.calteno.open.service.module.services.subscribe;

import androidx.annotation.Keep;

@Keep
public class SubscribeRequestParams {
    public String weMediaId;
    public String weMediaName;
    public String weMediaType;
    /**
     * Starts at -1 unless the caller assigns a channel.
     */
    public long channelId = -1;
    public boolean isFollowed;
}
