/*
 * One entry in a user's comment history, bound from JSON. It can carry a comment, a reply to it
 * and the parent reply, each with its own author, text and delete status. Fields with an
 * @JSONField use that name as the JSON key, and the others (type, extra, pos, like, unlike) bind
 * by their Java names. Every field starts null or zero until the JSON supplies it.
 */
package com.calteno.open.feeddetailcomment.pojo;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentHistory {

    /**
     * No annotation, so the JSON key is literally type.
     */
    public int type; // 评论记录类型

    @JSONField(name = "comment_message")
    public String commentMessage;

    @JSONField(name = "comment_id")
    public String commentId;

    @JSONField(name = "user_name")
    public String userName; // 用户昵称
    @JSONField(name = "user_id")
    public String userId; // 用户id
    @JSONField(name = "user_image")
    public String userImage; // 用户头像
    public String extra;

    public long pos;
    public long like; // 点赞数

    @JSONField(name = "reply_message")
    public String replyMessage;

    @JSONField(name = "reply_id")
    public String replyId; // 回复id

    /**
     * The comment author's id, name and image keep the comment_user prefix, so the fields for that
     * author should stay under that key family.
     */
    @JSONField(name = "comment_user_id")
    public String commentUserId;

    /**
     * The key is comment_user, not comment_user_name, even though the field is named
     * commentUserName.
     */
    @JSONField(name = "comment_user")
    public String commentUserName;

    @JSONField(name = "comment_user_image")
    public String commentUserImage;

    @JSONField(name = "parent_reply_user_name")
    public String parentReplyUserName;

    @JSONField(name = "parent_reply_user_image")
    public String parentReplyUserImage;

    @JSONField(name = "parent_reply_message")
    public String parentReplyMessage;

    @JSONField(name = "parent_reply_id")
    public String parentReplyId; // 父回复id

    @JSONField(name = "parent_reply_user_id")
    public String parentReplyUserId;

    /**
     * Plain int status, 0 when the key is absent.
     */
    @JSONField(name = "parent_reply_delete_status")
    public int parentReplyDeleteStatus; // 父回复删除状态

    @JSONField(name = "comment_delete_status")
    public int commentDeleteStatus; // 父评论删除状态

    public long unlike; // 点踩数

}
