package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

import io.reactivex.rxjava3.core.Observable;

/**
 * The feed's live calls: a live article's detail (emas.feed.article.live.detail, as the room asks
 * it) as JSON, its live status, and a room's player source.
 */
public class LiveDetailApi {

    public static Observable<String> requestDetail(@NonNull String articleId, @Nullable String channelId, @Nullable String sceneType) {
        return LiveMessageManager.fetchFeedsDetail(articleId, channelId, sceneType).map(detail -> detail.originalJsonContent);
    }

    public static Observable<String> getLiveDetail(@NonNull String articleId, @Nullable String liveId, @Nullable String sceneType) {
        return requestDetail(articleId, liveId, sceneType);
    }

    public static Observable<Integer> getLiveStatus(@NonNull String articleId, @Nullable String liveId, @Nullable String sceneType) {
        return LiveMessageManager.fetchFeedsDetail(articleId, liveId, sceneType).map(FeedsDetail::getLiveStatus);
    }

    /** A room's player source builder, or null for anything but a room. */
    public static Object buildVideoSourceBuilder(@NonNull Object liveDetail) {
        return liveDetail instanceof LiveRoom ? LiveVideoSourceHelper.buildDefaultVideoSource((LiveRoom) liveDetail) : null;
    }

    /** A room has a live line when it has a camera. */
    public static boolean hasLiveLine(@NonNull Object itemInfo) {
        return itemInfo instanceof LiveRoom && !CollectionUtils3.isCollectionEmpty(((LiveRoom) itemInfo).getLiveCameraList());
    }
}
