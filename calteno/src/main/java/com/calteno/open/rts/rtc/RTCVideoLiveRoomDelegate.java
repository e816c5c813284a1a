package com.calteno.open.rts.rtc;

/**
 * Told by the live engine, on the main thread, how joining the push channel went and when publishing fails.
 */
public interface RTCVideoLiveRoomDelegate {

    void onJoinChannelResult(int result);

    void onPublishOccurError(int code);
}
