/*
 * Static callbacks that take a comment listener, the comment's data key, and either the resulting
 * model or the failure. Both methods have empty bodies, so a call neither notifies the listener
 * nor reads the other arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;
import com.calteno.open.service.module.services.interaction.IInteractionComment;

public final class CommentCallbacks {
    /**
     * 评论成功
     */
    public static void onCommentSuccess(
            @NonNull IInteractionComment.ICommentListener listener,
            @NonNull CommentDataKey commentDataKey,
             CommentModel commentModel
    ) {
    }

    /**
     * 评论失败
     */
    public static void onCommentError(
            @NonNull IInteractionComment.ICommentListener listener,
            CommentDataKey commentDataKey,
             Throwable throwable
    ) {
    }

}
