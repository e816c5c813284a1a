package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A live room opened to listen to TV starts with TV audio only while it is live and its first camera is on air and allows it. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayHelperTest {

    private static LiveRoom room(int status, int allowTvAudio, int cut) {
        LiveRoom.LiveCamera camera = new LiveRoom.LiveCamera();
        camera.setIsAllowTvAudio(allowTvAudio);
        camera.setIsCut(cut);
        LiveRoom room = new LiveRoom();
        room.setLiveStatus(status);
        room.pageIndex = 1;
        room.setLiveCameraList(Collections.singletonList(camera));
        return room;
    }

    @Test
    public void tvAudioStartsOnlyOnALiveCameraThatAllowsIt() {
        assertTrue(LivePlayHelper.isFirstCameraPlayable(room(2, 1, 0)));
        assertFalse(LivePlayHelper.isFirstCameraPlayable(room(2, 0, 0)));
        assertFalse(LivePlayHelper.isFirstCameraPlayable(room(2, 1, 1)));
        assertFalse(LivePlayHelper.isFirstCameraPlayable(room(4, 1, 0)));
    }
}
