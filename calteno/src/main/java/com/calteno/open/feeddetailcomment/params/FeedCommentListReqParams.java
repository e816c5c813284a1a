package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedCommentListReqParams {
    public String item_id; // 文章/视频id
    public Integer page; // 分页页码
    public Integer page_size; // 分页 page size
    /**
     * Same paging token as CommentPageInfo.transferInfo, which clear() resets to null.
     */
    public String transferInfo; // 翻页参数

    // 额外参数
    public Map<String, String> paramMap;
}
