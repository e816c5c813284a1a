package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

/**
 * Carries a feed article's fields onto its live room beyond the switches LiveMessageManager copies
 * itself: the article's op mark label, which the room shows as its own.
 */
public final class FeedsRoomMapper {
    public static void applyToRoom(@NonNull ArticleItem article, @NonNull LiveRoom room) {
        room.setOpMarkLabel(article.label);
    }
}
