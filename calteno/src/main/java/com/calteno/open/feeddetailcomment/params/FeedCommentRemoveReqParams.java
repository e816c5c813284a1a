/*
 * Request to remove a comment, identified by comment id and item id, plus extra parameters.
 */
package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedCommentRemoveReqParams {
    public String comment_id; // 评论id
    public String item_id; // 文章/视频id

    // 额外参数
    public Map<String, String> paramMap;
}
