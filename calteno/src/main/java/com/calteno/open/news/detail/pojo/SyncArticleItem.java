/*
 * Holds article sync data; fastjson maps the JSON keys articleId and share_url onto id and
 * shareUrl.
 */
package com.calteno.open.news.detail.pojo;

import com.alibaba.fastjson.annotation.JSONField;

public class SyncArticleItem {
    @JSONField(name = "articleId")
    public String id;
    @JSONField(name = "share_url")
    public String shareUrl;
    public int htmlContentHeight;
}
