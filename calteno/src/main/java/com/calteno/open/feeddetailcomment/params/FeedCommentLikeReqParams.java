/*
 * Request for liking or disliking a comment on an item; type is a primitive int, so it reads 0
 * when never set.
 */
package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedCommentLikeReqParams {

    public String comment_id; // 评论id
    public String item_id; // 文章/视频id
    public int type; // 评论点赞/点踩类型

    // 额外参数
    public Map<String, String> paramMap;
}
