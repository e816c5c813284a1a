package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

/**
 * Carries a feed article's or a detail's fields onto its live room beyond the switches their callers
 * (LiveMessageManager, LiveRoomHelper.fromFeedsDetail) copy themselves: the op mark label, which the
 * room shows as its own.
 */
public final class FeedsRoomMapper {
    public static void applyToRoom(@NonNull ArticleItem article, @NonNull LiveRoom room) {
        room.setOpMarkLabel(article.label);
    }

    public static void fillRoom(@NonNull FeedsDetail detail, @NonNull LiveRoom room) {
        room.setOpMarkLabel(detail.getOpMarkLabel());
    }
}
