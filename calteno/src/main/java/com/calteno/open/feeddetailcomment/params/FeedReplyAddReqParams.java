/*
 * Request for posting a reply under a comment on an item; besides the new message it carries the
 * id, text and author of the reply being answered, all plain nullable strings.
 */
package com.calteno.open.feeddetailcomment.params;

import java.util.Map;

public class FeedReplyAddReqParams {
    public String message;
    public String item_id;
    public String comment_id;

    public String parent_reply_id; // 被回复的回复id
    public String parent_reply_message; // 被回复的回复内容
    public String parent_reply_author; // 被回复的回复作者

    // 额外参数
    public Map<String, String> paramMap;
}
