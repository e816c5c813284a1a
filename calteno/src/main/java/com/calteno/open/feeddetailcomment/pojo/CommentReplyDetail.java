/*
 * One reply under a comment, bound from JSON like the comment itself, with the same author, text,
 * count and label fields plus a reply id. It has no nested replies and no item id. Its int flags
 * keep their initial values when the JSON leaves out their keys.
 */
package com.calteno.open.feeddetailcomment.pojo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 评论的回复实体对象
 */
public class CommentReplyDetail {

    /**
     * Same defaults as on a comment: on, off, on.
     */
    @JSONField(name = "show_user_mark")
    public int showUserMark = 1;
    @JSONField(name = "hide_unaudited_comment")
    public int hideUnauditedComment = 0;
    @JSONField(name = "show_toast")
    public int showToast = 1;
    /**
     * Left as a plain int with default 0; unlike the delete result types, this class has no
     * boolean accessor for it.
     */
    @JSONField(name = "add_replies_num_on_total")
    public int addRepliesNumOnTotal = 0;
    @JSONField(name = "label_info")
    public CommentMark commentMark;
    @JSONField(name = "verified_icon")
    public String verifiedIcon;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "user_name")
    public String userName;
    @JSONField(name = "pos")
    public long pos;
    @JSONField(name = "extra")
    public String extra;
    @JSONField(name = "create_time")
    public long createTime;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "user_image")
    public String userImage;
    @JSONField(name = "like")
    public long like;
    @JSONField(name = "unlike")
    public long unlike;
    /**
     * Points to the parent comment, while replyId names this reply.
     */
    @JSONField(name = "comment_id")
    public String commentId;
    @JSONField(name = "reply_id")
    public String replyId; // 回复id
    @JSONField(name = "verified_info")
    public String verifiedInfo;
    @JSONField(name = "toast_message")
    public String toastMessage;
}
