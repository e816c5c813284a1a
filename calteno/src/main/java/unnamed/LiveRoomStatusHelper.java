package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.video.bean.VideoSource;

/**
 * Rules on a live room's status: 0 unknown, 1 guide (coming), 2 live, 3 over, 4 playback. A room
 * of item type 116 is a TV live room. A null room passes none of the checks, except that it counts
 * as unavailable.
 */
public class LiveRoomStatusHelper {

    public static final int ITEM_TYPE_TV_LIVE = 116;

    private LiveRoomStatusHelper() {
    }

    /** The room is announced and has not started yet. */
    public static boolean isLiveGuide(@Nullable LiveRoom room) {
        return room != null && room.getLiveStatus() == 1;
    }

    /** A coming room that plays its preview video in the player instead of the guide cover. */
    public static boolean isVideoGuide(@Nullable LiveRoom room) {
        return isLiveGuide(room) && room.getPreviewVideo() != null;
    }

    public static boolean isGuidePlayer(@Nullable LiveRoom room) {
        return isVideoGuide(room);
    }

    /** The guide cover and its top bar give way to the preview video. */
    public static boolean isGuideHidden(@Nullable LiveRoom room) {
        return isVideoGuide(room);
    }

    public static boolean isLiveRoom(@Nullable LiveRoom room) {
        return room != null && room.getLiveStatus() == 2;
    }

    public static boolean isRoomClosed(@Nullable LiveRoom room) {
        return room != null && room.getLiveStatus() == 3;
    }

    /** A status outside 1..4 names no room that can be shown or played. */
    public static boolean isUnavailable(@Nullable LiveRoom room) {
        return room == null || room.getLiveStatus() < 1 || room.getLiveStatus() > 4;
    }

    public static boolean isRoomUnavailable(@Nullable LiveRoom room) {
        return isUnavailable(room);
    }

    /** Live and playback rooms play their streams, a video guide its preview video. */
    public static boolean isPlayableRoom(@Nullable LiveRoom room) {
        return isLiveRoom(room) || (room != null && room.getLiveStatus() == 4) || isVideoGuide(room);
    }

    public static boolean isTvLive(@Nullable LiveRoom room) {
        return room != null && room.itemType == ITEM_TYPE_TV_LIVE;
    }

    /**
     * The source of a room that cannot play: no lines, no autoplay, only the room's title and the
     * cover the live source also shows.
     */
    @NonNull
    public static VideoSource.VideoSourceBuilder buildUnavailableSource(@NonNull LiveRoom room) {
        return new VideoSource.VideoSourceBuilder()
                .withAutoPlay(false)
                .withBizType(VideoSource.BizType.BIZ_TYPE_LIVE)
                .withPlayKey(room.liveTitle)
                .withCover(room.getDefaultShareUrl());
    }
}
