/*
 * Callbacks for a live comment input box: sending comment text with or without an int type,
 * reporting success with the user info or failure with an optional error, and reporting text
 * edits.
 */
package com.calteno.open.live.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.comment.IInputCommentListener;

import unnamed.UserResponse;

public interface LiveInputCommentListener extends IInputCommentListener {

    /**
     * 发送评论
     */
    void onSendComment(String text);

    /**
     * 发送评论
     */
    void onSendComment(String text, int type);

    /**
     * 成功回调
     */
    void onSendSuccess(@NonNull UserResponse.UserInfo userInfo);

    /**
     * 错误回调
     */
    void onSendFailed(@Nullable Throwable error);

    /**
     * 文本内容变化
     */
    void onTextChanged(String text);
}
