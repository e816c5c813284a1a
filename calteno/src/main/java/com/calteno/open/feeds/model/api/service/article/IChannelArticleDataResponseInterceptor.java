/*
 * Hooks into channel article requests: intercept sees the request together with its response data,
 * while failed receives only the request and no data.
 */
package com.calteno.open.feeds.model.api.service.article;

import androidx.annotation.NonNull;

import unnamed.ChannelArticleRequest;
import unnamed.ArticleResponseData;

/**
 * 由频道文章请求带回来的数据进行校验拦截
 */
public interface IChannelArticleDataResponseInterceptor {
    /**
     * 当获取到了正确的请求数据
     * @param request 对应本次的请求
     * @param data 频道请求的Response
     * @return true:拦截无效后续处理;false:数据暂时没问题
     */
    boolean intercept(@NonNull ChannelArticleRequest request, @NonNull ArticleResponseData data);

    void failed(@NonNull ChannelArticleRequest request);
}
