/*
 * A single comment as bound from JSON by fastjson, where each @JSONField name is the JSON key for
 * the field below it. It holds author, text, counts and label data, plus its nested replies as
 * CommentReplyDetail objects. The three int flags start at fixed values, so they keep those values
 * when the JSON has no matching key.
 */
package com.calteno.open.feeddetailcomment.pojo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 评论详情对象
 */
public class CommentDetail {

    /**
     * Defaults to 1, so an absent key leaves this flag on.
     */
    @JSONField(name = "show_user_mark")
    public int showUserMark = 1;
    /**
     * Defaults to 0, unlike its two neighbours.
     */
    @JSONField(name = "hide_unaudited_comment")
    public int hideUnauditedComment = 0;
    @JSONField(name = "show_toast")
    public int showToast = 1;
    /**
     * Bound from the JSON key item_id, even though the Java name differs.
     */
    @JSONField(name = "item_id")
    public String articleId;
    @JSONField(name = "label_info")
    public CommentMark commentMark;
    @JSONField(name = "reply_count")
    public long replyCount;
    @JSONField(name = "verified_icon")
    public String verifiedIcon;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "user_name")
    public String userName;
    /**
     * Read as a long number, not a boolean.
     */
    @JSONField(name = "is_expend_reply")
    public long isExpendReply;
    @JSONField(name = "pos")
    public long pos;
    @JSONField(name = "extra")
    public String extra;
    @JSONField(name = "create_time")
    public long createTime; // 创建时间
    @JSONField(name = "message")
    public String message; // 留言内容
    @JSONField(name = "user_image")
    public String userImage; // 用户头像
    @JSONField(name = "like")
    public long like;
    @JSONField(name = "unlike")
    public long unlike;
    @JSONField(name = "comment_id")
    public String commentId;
    @JSONField(name = "verified_info")
    public String verifiedInfo;
    @JSONField(name = "toast_message")
    public String toastMessage;

    /**
     * Stays null, not empty, when the JSON has no replies key.
     */
    @JSONField(name = "replies")
    public List<CommentReplyDetail> replies; // 评论回复

}
