/*
 * Request fields for posting a comment: the message text, the target article or video id, and a
 * map of extra parameters.
 */
package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedCommentAddReqParams {
    public String message; // 留言内容
    public String item_id; // 文章/视频id

    // 额外参数
    public Map<String, String> paramMap;
}
