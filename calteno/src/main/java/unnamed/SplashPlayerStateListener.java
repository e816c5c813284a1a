package unnamed;

import app.ad.splash.SplashAdView;
import player.audio.Releasable;

/**
 * The splash video's end: the player is freed. The close event itself comes from the
 * controller's onCompleted (AdEventForwarder).
 */
public class SplashPlayerStateListener implements Releasable {

    public final SplashAdView splashView;

    public SplashPlayerStateListener(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onVolumeChanged() {
        splashView.videoView.release();
    }
}
