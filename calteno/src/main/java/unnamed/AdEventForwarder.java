/*
 * Relays video-player callbacks to the splash ad view that owns this object. When playback is
 * prepared, it attaches and shows the skip control and starts the owner's countdown. When playback
 * completes, it stops the countdown and sends the owner's play listener an ArgHolder built with
 * the value 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import app.ad.splash.SplashAdView;
import app.ads.video.ReportingVideoController;

public class AdEventForwarder implements ReportingVideoController.ReportingListener {

    public final SplashAdView owner;

    public final ViewGroup adContainer;

    public AdEventForwarder(SplashAdView owner, ViewGroup container) {
        this.owner = owner;
        this.adContainer = container;
    }


    @Override
    public void onPrePared() {
        owner.addSkipView(adContainer);

        if (owner.skipContainer != null) {
            owner.skipContainer.setVisibility(View.VISIBLE);
        }

        if (owner.adData.skipTime > 0) {
            // skipTime is multiplied by 1000 and 150 is added, so a skipTime of 5 passes 5150 to
            // startCountDown.
            owner.startCountDown(150 + owner.adData.skipTime * 1000);
        } else {
            // With no positive skip time, the countdown lasts the whole video, using the player's
            // reported duration.
            owner.startCountDown(owner.videoView.getDuration());
        }
    }

    @Override
    public void onCompleted() {
        // A countdown still running is cancelled so it cannot fire after playback has ended.
        if (null != owner.countDownTimer) {
            owner.countDownTimer.cancel();
        }
        ArgHolder errorEvent = new ArgHolder(1);
        owner.PlayListener.onADEvent(errorEvent);
    }
}
