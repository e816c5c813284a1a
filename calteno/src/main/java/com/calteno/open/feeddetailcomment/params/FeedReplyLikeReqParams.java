/*
 * Request for liking or disliking a reply, identified by comment, item and reply ids; the int type
 * defaults to 0 when never set.
 */
package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedReplyLikeReqParams {

    public String comment_id; // 评论id
    public String item_id; // 文章/视频id
    public String reply_id; // 回复id
    public int type; // 回复点赞/点踩类型

    // 额外参数
    public Map<String, String> paramMap;
}
