package unnamed;

import com.calteno.open.rts.rtc.RTCVideoLiveRoomDelegate;

/**
 * A push engine delegate whose callbacks do nothing; the live pages override the ones they need.
 */
public class RtcEventAdapter implements RTCVideoLiveRoomDelegate {

    @Override
    public void onJoinChannelResult(int result) {
    }

    @Override
    public void onPublishOccurError(int code) {
    }
}
