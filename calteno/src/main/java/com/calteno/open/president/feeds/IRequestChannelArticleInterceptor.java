/*
 * Hook around a channel article request: it receives the channel type, the request and the data
 * callback, and reports its outcome through a separate continue-or-interrupt callback.
 */
package com.calteno.open.president.feeds;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;

import unnamed.ChannelArticleRequest;

public interface IRequestChannelArticleInterceptor {
    void doRequestChannelArticle(
            ChannelType channelType,
            ChannelArticleRequest request,
            IChannelArticleDataCallback callback,
            IRequestChannelArticleInterceptorCallback interceptorCallback);
}
