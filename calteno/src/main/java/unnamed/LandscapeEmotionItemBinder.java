package unnamed;

import androidx.annotation.NonNull;

/**
 * The landscape comment list's row for comments of types 1 and 3 (the types the portrait list's
 * location row takes), drawn as the landscape text row.
 */
public class LandscapeEmotionItemBinder extends LandscapeCommentDelegate {

    @Override
    public boolean isForViewType(@NonNull Object obj, int position) {
        return obj instanceof CommentBean
                && (((CommentBean) obj).getType() == 1 || ((CommentBean) obj).getType() == 3);
    }
}
