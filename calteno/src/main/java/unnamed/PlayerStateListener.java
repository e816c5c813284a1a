/*
 * Turns video progress-controller callbacks into UI changes on one shared SplashAdPresenter.
 * Buffering shows the gif view. Preparing and playing hide or show the skip layout, mute button,
 * ad container and content view. Preparing and completing also report events through the
 * presenter's event listener. Progress is turned into remaining time before it is passed to a
 * static presenter helper. Buffered and prepared both clear all pending work on the presenter's
 * uiHandler, so delayed work scheduled there is dropped at those points.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.video.ProgressVideoController;
import player.audio.VolumeObserver;

public class PlayerStateListener implements ProgressVideoController.ProgressListener {

    public final SplashAdPresenter playerView;

    @Override
    public void onProgress(long position) {
        // Remaining time is duration minus position, in the video view's units; for example, a
        // duration of 15000 and a position of 4000 give 11000.
        long remaining = playerView.videoView.getDuration() - position;
        SplashAdPresenter.handleVideoProgress(playerView, remaining);
    }


    public PlayerStateListener(SplashAdPresenter playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onBuffering() {
        ImageView gifView = playerView.gifView;
        if (gifView != null) {
            gifView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBuffered() {
        ImageView gifView = playerView.gifView;
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }
        // A null token removes every pending callback and message on the handler, not just one of
        // them.
        playerView.uiHandler.removeCallbacksAndMessages(null);

    }


    @Override
    public void onPrePared() {

        // Reads the music-stream volume at prepare time so the listener learns the mute state; a
        // volume of 0 counts as muted and anything else as unmuted.
        VolumeObserver volumeObserver = VolumeObserver.SingletonHolder.INSTANCE;
        AudioManager audioManager = volumeObserver.audioManager;
        if (audioManager != null) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            String volume = "getCurrentVolume --- " + currentVolume;
            VolumeObserver.VolumeListener listener = volumeObserver.listener;
            if (listener != null) {
                if (currentVolume == 0) {
                    listener.onMuteChanged(true);
                } else {
                    listener.onMuteChanged(false);
                }
            }
        }

        // Resets the seconds counter and drops pending handler work before the prepared video
        // starts playing.
        playerView.totalSeconds = 0;
        playerView.uiHandler.removeCallbacksAndMessages(null);

        LinearLayout skipLayout = playerView.skipLayout;
        if (skipLayout != null) {
            skipLayout.setVisibility(View.GONE);
        }
        playerView.adContainer.setVisibility(View.VISIBLE);
        ImageView gifView = playerView.gifView;
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }

        playerView.eventListener.onADEvent(new ArgHolder(10));

    }

    @Override
    public void onPlaying() {
        SplashAdPresenter.setVideoPlaying(playerView, true);
        ImageView gifView = playerView.gifView;
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }

        LinearLayout skipLayout = playerView.skipLayout;
        if (skipLayout != null) {
            skipLayout.setVisibility(View.VISIBLE);
        }

        ImageView muteButton = playerView.muteButton;
        if (muteButton != null) {
            // displayMode is used directly as a View visibility value, so it must hold a constant
            // such as VISIBLE, INVISIBLE or GONE.
            muteButton.setVisibility(playerView.displayMode);

        }

        View contentView = playerView.contentView;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCompleted() {
        playerView.eventListener.onADEvent(new ArgHolder(1));
        LinearLayout skipLayout = playerView.skipLayout;
        if (skipLayout != null) {
            skipLayout.setVisibility(View.GONE);
        }
    }
}
