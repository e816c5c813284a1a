/*
 * Request to remove a reply, identified by its comment id, item id and reply id, with extra
 * parameters.
 */
package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedReplyRemoveReqParams {
    public String comment_id;
    public String item_id;

    public String reply_id; // 回复id

    // 额外参数
    public Map<String, String> paramMap;

}
