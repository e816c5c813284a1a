package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.video.bean.VideoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A room's camera lines switch to their signed addresses only once every line has them; a room that cannot play gets no lines. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoSourceHelperTest {

    private static ItemInfo4 line(String number, boolean signed) {
        LiveRoom.StreamInfo stream = new LiveRoom.StreamInfo();
        stream.setPullAddress("http://127.0.0.1/" + number + ".m3u8");
        if (signed) {
            LiveRoom.AuthInfo2 auth = new LiveRoom.AuthInfo2();
            auth.originUrl = stream.getPullAddress();
            auth.authUrl = stream.getPullAddress() + "?auth=1";
            stream.authResultUrl = Collections.singletonList(auth);
        }
        LiveRoom.LiveCamera camera = new LiveRoom.LiveCamera();
        camera.setLiveCameraNumber(number);
        camera.setPullUrlList(new ArrayList<>(Collections.singletonList(stream)));
        return LiveVideoSourceHelper.createStream(camera, 1, 2);
    }

    private static String key(ItemInfo4 line) {
        return line.getSubItems().get(0).getKey();
    }

    @Test
    public void signedAddressesApplyOnlyWhenEveryLineHasThem() {
        ItemInfo4 a = line("a", true);
        ItemInfo4 b = line("b", false);
        assertFalse(LiveVideoSourceHelper.prepareStreams(Arrays.asList(a, b)));
        assertEquals("http://127.0.0.1/a.m3u8", key(a));

        ItemInfo4 c = line("c", true);
        assertTrue(LiveVideoSourceHelper.prepareStreams(Arrays.asList(a, c)));
        assertEquals("http://127.0.0.1/a.m3u8?auth=1", key(a));
        assertEquals("http://127.0.0.1/c.m3u8?auth=1", key(c));
    }

    @Test
    public void aRoomThatCannotPlayGetsNoLines() {
        LiveRoom room = new LiveRoom();
        room.setLiveStatus(0);
        room.setLiveTitle("Closed room");
        VideoSource source = LiveVideoSourceHelper.buildDefaultVideoSource(room).build();
        assertTrue(source.getLines() == null || source.getLines().isEmpty());
        assertFalse(source.getOptions().getAutoPlay());
        assertEquals("Closed room", source.getPlayKey());
    }
}
