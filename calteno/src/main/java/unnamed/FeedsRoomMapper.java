package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

/**
 * Carries a feed article's or a detail's fields onto its live room, or a detail's onto its short
 * video, beyond the switches their callers (LiveMessageManager, LiveRoomHelper.fromFeedsDetail,
 * ImmersiveVideoModelHelper, SmallVideoFillRouterParams) copy themselves: the op mark label, which the room shows as its own.
 */
public final class FeedsRoomMapper {
    public static void applyToRoom(@NonNull ArticleItem article, @NonNull LiveRoom room) {
        room.setOpMarkLabel(article.label);
    }

    public static void fillRoom(@NonNull FeedsDetail detail, @NonNull LiveRoom room) {
        room.setOpMarkLabel(detail.getOpMarkLabel());
    }

    public static void fillVideoData(@NonNull ArticleItem article, @NonNull VideoData videoData) {
        videoData.setOpMarkLabel(article.label);
    }

    public static void fillVideoData(@NonNull FeedsDetail detail, @NonNull VideoData videoData) {
        videoData.setOpMarkLabel(detail.getOpMarkLabel());
    }
}
