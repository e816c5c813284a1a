/*
 * Exposes one static hook that receives an IInputCommentListener; the shown body performs no work.
 */
package unnamed;

import com.calteno.open.framework.ui.widget.comment.IInputCommentListener;

public final class CommentInputUtils {
    public static void registerCommentListener(final IInputCommentListener iInputCommentListener) {
    }
}
