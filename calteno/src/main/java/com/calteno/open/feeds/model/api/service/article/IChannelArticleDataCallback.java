/*
 * Receives a channel's article result as an InfoFlowResponse tagged with its channel id, and
 * offers validateResponse as a boolean check over raw ArticleResponseData.
 */
package com.calteno.open.feeds.model.api.service.article;

import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;

import unnamed.ArticleResponseData;

public interface IChannelArticleDataCallback {
    /**
     * 请求到了channel的新闻list
     *  @param channelId channelId
     */
    void onChannelArticleDataCallback(long channelId, InfoFlowResponse infoFlowResponse);

    boolean validateResponse(ArticleResponseData response);
}
