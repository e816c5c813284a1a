package unnamed;

import static org.junit.Assert.assertEquals;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Which player, cover and checks a room gets as its status moves from guide to live to over to playback. */
public class LiveRoomStatusHelperTest {

    private static String rules(LiveRoom room) {
        List<String> held = new ArrayList<>();
        if (LiveRoomStatusHelper.isLiveGuide(room)) held.add("guide");
        if (LiveRoomStatusHelper.isVideoGuide(room)) held.add("videoGuide");
        if (LiveRoomStatusHelper.isGuidePlayer(room)) held.add("guidePlayer");
        if (LiveRoomStatusHelper.isGuideHidden(room)) held.add("guideHidden");
        if (LiveRoomStatusHelper.isLiveRoom(room)) held.add("live");
        if (LiveRoomStatusHelper.isRoomClosed(room)) held.add("closed");
        if (LiveRoomStatusHelper.isUnavailable(room)) held.add("unavailable");
        if (LiveRoomStatusHelper.isRoomUnavailable(room)) held.add("roomUnavailable");
        if (LiveRoomStatusHelper.isPlayableRoom(room)) held.add("playable");
        if (LiveRoomStatusHelper.isTvLive(room)) held.add("tv");
        return String.join(",", held);
    }

    private static LiveRoom room(int status) {
        LiveRoom room = new LiveRoom();
        room.setLiveStatus(status);
        return room;
    }

    @Test
    public void aRoomsStatusDecidesItsRules() {
        assertEquals("unavailable,roomUnavailable", rules(null));
        assertEquals("unavailable,roomUnavailable", rules(room(0)));
        assertEquals("guide", rules(room(1)));
        LiveRoom withPreview = room(1);
        withPreview.setPreviewVideo(new UmsArticleInfo());
        assertEquals("guide,videoGuide,guidePlayer,guideHidden,playable", rules(withPreview));
        assertEquals("live,playable", rules(room(2)));
        assertEquals("closed", rules(room(3)));
        assertEquals("playable", rules(room(4)));
        assertEquals("unavailable,roomUnavailable", rules(room(5)));
        withPreview.setLiveStatus(2);
        assertEquals("live,playable", rules(withPreview));
    }

    @Test
    public void onlyItemType116IsTvLive() {
        LiveRoom tv = room(2);
        tv.setItemType(116);
        assertEquals("live,playable,tv", rules(tv));
        tv.setItemType(117);
        assertEquals("live,playable", rules(tv));
    }
}
