/*
 * Paging request for comment history: page number and page size as nullable Integers, plus a map
 * of extra parameters.
 */
package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedCommentHistoryReqParams {

    public Integer page; // 分页页码
    public Integer page_size; // 分页 pagesize

    // 额外参数
    public Map<String, String> paramMap;
}
