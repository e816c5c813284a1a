/*
 * Network operations the feeds model issues: channel articles, mock articles, channel info, the
 * channel list, subscription status reports and sub-channel items. Every method returns nothing
 * and reports through the listener it is given. Article requests take a
 * PositionedResponseListener, while the others take a plain ResponseListener. Requests carry
 * either a ChannelArticleRequest or ChannelParams, apart from the status-map upload and the keyed
 * mock request.
 */
package com.calteno.open.feeds.model.api.network.api;

import com.calteno.open.feeds.model.base.network.response.ResponseListener;

import java.util.Map;

import unnamed.ChannelArticleRequest;
import unnamed.PositionedResponseListener;
import unnamed.ChannelParams;

public interface IFeedsNetWorkApi {
    /**
     * 请求频道中的列表数据
     *
     * @param channelRequest 频道的请求参数
     */
    void requestChannelArticle(ChannelArticleRequest channelRequest, PositionedResponseListener listener);

    /**
     * 获取mockChannel数据
     */
    void requestMockChannelArticle(String key, ChannelParams channelParams, ResponseListener listener);

    /**
     * 请求ChannelInfo
     * @param channelParams 请求channel列表的参数
     * @param listener 监听器
     */
    void requestChannelInfo(ChannelParams channelParams, ResponseListener listener);

    /**
     * 获取频道列表
     */
    void requestChannelList(ChannelParams params, ResponseListener listener);

    /**
     * 上报回收的频道id或者其他状态
     * @param statusHashMap 状态map
     */
    void updateSubscriptionInfo(Map<String, String> statusHashMap, ResponseListener listener);

    /**
     * 请求二级频道的子项数据
     */
    void requestDataSourceItems(ChannelArticleRequest childChannelRequest, ResponseListener listener);
}
