package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedReplyListReqParams {
    public String item_id; // 文章/视频id
    public String comment_id; // 评论 id
    /**
     * Replies under one comment are paged by this token as well as page numbers.
     */
    public String transferInfo; // 翻页参数

    public Integer page; // 当前第几页
    public Integer page_size; // 一页加载数量

    // 额外参数
    public Map<String, String> paramMap;
}
