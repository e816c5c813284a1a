/*
 * Callback for the outcome of a comment send: success, failure with a message, or cancel.
 */
package com.calteno.open.feeddetailcomment.input;

public interface ISendCommentListener {
    void success();

    void failure(String message);

    void cancel();
}
