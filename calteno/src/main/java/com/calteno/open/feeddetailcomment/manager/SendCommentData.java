/*
 * Holds one outgoing comment or reply: a type string, the comment data key, the parent comment
 * model, the text, and two flags for where the reply was started. copy builds a separate instance
 * whose key comes from CommentDataKey's constructor and whose parent model comes from that model's
 * copy(). The text, type and flags are carried over as they are.
 */
package com.calteno.open.feeddetailcomment.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Send Comment Model
 *
 */
public class SendCommentData {

    /**
     * 类型，见 {@link Type}
     */
    public String mType;

    @NonNull
    public CommentDataKey mCommentDataKey;

    /**
     * 父评论Model
     */
    public CommentModel mCommentModel;

    /**
     * 发布的回复
     */
    public String mComment;

    /**
     * 是否从详情回复评论
     */
    public boolean isFromDetail;

    /**
     * 是否从 Activity 中回复评论
     */
    public boolean isFromActivity;

    public SendCommentData(String type,
                           @NonNull CommentDataKey commentDataKey,
                           CommentModel commentModel,
                           String comment,
                           boolean isFromDetail,
                           boolean isFromActivity) {
        this.mType = type;
        this.mCommentDataKey = commentDataKey;
        this.mCommentModel = commentModel;
        this.mComment = comment;
        this.isFromDetail = isFromDetail;
        this.isFromActivity = isFromActivity;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time, so it only marks which
     * strings belong in mType for source checks and enforces nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String COMMENT = "comment";
        String REPLY = "reply";
    }

    @Nullable
    public static SendCommentData copy(SendCommentData data) {
        // A null input gives null instead of throwing.
        if (data == null) {
            return null;
        }
        // A null parent model stays null in the copy, while the key is always rebuilt through its
        // constructor.
        return new SendCommentData(data.mType,
                new CommentDataKey(data.mCommentDataKey),
                data.mCommentModel != null ? data.mCommentModel.copy() : null,
                data.mComment,
                data.isFromDetail,
                data.isFromActivity);
    }
}
