/*
 * Callbacks for a comment input being shown and dismissed.
 */
package com.calteno.open.framework.ui.widget.comment;

public interface IInputCommentListener {

    void onDismiss(boolean isKeyboardToFocus);

    void onShow();
}
