/*
 * Holds the server API name used to request an article.
 */
package com.calteno.open.common.adapter.constant;

public interface UrlConstant {

    /**
     * 文章接口.
     */
    String URL_ARTICLE = "emas.feed.article.server.getArticle";
}
