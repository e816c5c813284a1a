/* Stand-in for the AliRTC SDK's engine event listener (com.alivc.rtc, served by no registry). */
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {
    public void onJoinChannelResult(int result, String channel, int elapsed) {
    }

    public void onOccurError(int error, String message) {
    }

    public void onTryToReconnect() {
    }

    public void onConnectionRecovery() {
    }

    public void onConnectionLost() {
    }
}
