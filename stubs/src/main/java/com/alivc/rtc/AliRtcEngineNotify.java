/* Stand-in for the AliRTC SDK's remote-user notifications (com.alivc.rtc, served by no registry); none are called. */
package com.alivc.rtc;

public abstract class AliRtcEngineNotify {
}
