/*
 * Request for loading comment templates for an item, keyed by item id and the item's tag id.
 */
package com.calteno.open.feeddetailcomment.params;

/**
 * 加载文章评论模板列表接口请求参数
 */

public class FeedCommentTemplateParams {

    public String itemId; // 文章/视频id

    public String itemCategoryId; // 文章相关的标签id

}
