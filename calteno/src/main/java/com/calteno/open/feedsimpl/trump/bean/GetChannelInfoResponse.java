/*
 * Wraps a list of ChannelInfo in one public field named channel.
 */
package com.calteno.open.feedsimpl.trump.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GetChannelInfoResponse {
    public List<ChannelInfo> channel;
}
