/*
 * Callbacks that VideoAd.onADEvent calls to report loading, failures, clicks, playback start, skip
 * clicks and dismissal.
 */
package com.dalvofen.ads.video;

import unnamed.NameHolder;
import unnamed.StatusInfo;

public interface VideoAdListener {
    public void onADLoaded(String appIcon);
    public void onNoAD(StatusInfo adError);
    public void onADDismissed();
    public void onADClicked(NameHolder bean);
    public void onADVideoStartsPlaying();
    public void onSkipClick();
}
