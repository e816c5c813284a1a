/*
 * Adds event routing and a pause timer on top of the base player. Every playback event goes
 * through onInfo. onInfo keeps track of the current item, reacts to a few event codes and starts
 * or stops the timer. It then forwards the event to the audio info wrapper and after that to the
 * state dispatcher. The timer runs on the main looper: startDelay posts stopRunnable, which emits
 * event 1000012 through onInfo once a second while paused is set, and resolveDelay cancels it.
 * Changing the business emits event 88888, and a new item whose business differs from the
 * wrapper's releases that wrapper.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calteno.open.audio.interfaces.IAudioInfoWrapper;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayStateListener;

public class AudioPlayer extends AbstractAudioPlayer {

    /**
     * Set by startDelay and cleared only by resolveDelay; stopRunnable reschedules itself only
     * while this is true.
     */
    public volatile boolean paused = false;
    public IAudioInfoWrapper audioInfoWrapper;
    public PlayItem playItem;
    public Business business;

    // Repeats every second while a delay is pending
    public Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            onInfo(playItem, 1000012L, null);
            // Clearing every pending callback before rescheduling keeps at most one post of this
            // runnable in the queue.
            handler.removeCallbacksAndMessages(null);
            if (paused) {
                startDelay();
            }
        }
    };

    public Handler handler = new Handler(Looper.getMainLooper());
    public PlayStateDispatcher stateDispatcher = new PlayStateDispatcher(this);

    @Nullable
    public PlayErrorToastHandler errorController = new PlayErrorToastHandler();

    @Override
    public void changeScene(int scene) {
        if (audioInfoWrapper != null) {
            audioInfoWrapper.sceneChange(String.valueOf(scene));
        }
    }

    @Override
    public IAudioInfoWrapper getAudioInfoWrapper() {
        return audioInfoWrapper;
    }

    @Override
    public Business getBusiness() {
        return business;
    }

    @Override
    public void handleDisconnect() {
        super.handleDisconnect();
        AppLog.info("AbstractAudioPlayer", "onDisconnected");
        setBusiness(Business.UNKNOWN);
    }

    @Override
    public void onInfo(PlayItem playItem, long what, Bundle extra) {
        if (what != 1000012L) {
            DebugLog.log("onInfo:" + (playItem == null ? "null" : playItem.business) + "|" + what);
        }

        if (playItem == null) {
            return;
        }

        // Because && binds tighter than ||, the item is replaced only when none is held yet, or
        // when event 100000 or 100002 arrives for a different itemId. For example, with item "a"
        // held, event 100002 for "b" switches to "b", but event 100003 for "b" keeps "a".
        if (this.playItem == null || (what == 100000L || what == 100002L) && !TextUtils.equals(this.playItem.itemId, playItem.itemId)) {
            this.playItem = playItem;
        }

        int event = (int) what;
        switch (event) {
            case 100005:
                unbindAudioService();
                break;
            case 100009:
                if (errorController != null) {
                    errorController.onPlayError(playItem, what, extra);
                }
                break;
        }

        if (what == 1000012L) {
            // Carry the current playback position on the item
            playItem.currentPosition = getCurrentPosition();
        }

        // This runs before forwarding. When resolveDelay(true) emits its 1000012 event through a
        // nested onInfo call, listeners see that event ahead of the one that triggered it.
        handleStateChange(playItem, event);

        if (audioInfoWrapper != null) {
            audioInfoWrapper.onInfo(playItem, what, extra);
        }

        stateDispatcher.onInfo(playItem, what, extra);
    }

    /**
     * Acts only for the four businesses accepted by isSupportedBusiness. Event 100002 starts the
     * timer. Events 100003 and 1000010 stop it and, if it was running, emit one last 1000012
     * event. Events 100005, 100009 and 1000011 stop it without emitting anything.
     */
    public final void handleStateChange(PlayItem playItem, int event) {
        if (!isSupportedBusiness(playItem)) {
            return;
        }

        switch (event) {
            case 100002:
                startDelay();
                break;
            case 100003:
            case 1000010:
                resolveDelay(true);
                break;
            case 100005:
            case 100009:
            case 1000011:
                resolveDelay(false);
                break;
        }
    }

    @Override
    public void play(PlayItemWrapper playItemWrapper) {
        playItem = playItemWrapper.playItem;
        stateDispatcher.notifyNewPlay(playItemWrapper);
        // Items with insertPosition 3 or 4 are announced to the dispatcher through notifyNewPlay
        // but do not get the 99999 event.
        if (playItemWrapper.insertPosition != 4 && playItemWrapper.insertPosition != 3) {
            stateDispatcher.onInfo(playItemWrapper.playItem, 99999L, null);
        }
        // Runs before super.play, so a wrapper from another business is dropped before the new
        // item starts.
        releaseMismatchedWrapper(playItemWrapper);
        super.play(playItemWrapper);
    }

    public final void releaseMismatchedWrapper(PlayItemWrapper playItemWrapper) {
        if (playItemWrapper.playItem == null) {
            return;
        }

        // The wrapper is kept when the new item's business matches its own, and released and
        // cleared otherwise.
        if (audioInfoWrapper != null &&
                playItemWrapper.playItem.business != audioInfoWrapper.getBusiness()) {
            audioInfoWrapper.release();
            audioInfoWrapper = null;
        }
    }

    public final boolean isSupportedBusiness(PlayItem playItem) {
        if (playItem == null) {
            return false;
        }
        // Returns false for any other business, including UNKNOWN.
        return playItem.business == Business.ARTICLE
                || playItem.business == Business.MUSIC
                || playItem.business == Business.RADIO_SHIFT
                || playItem.business == Business.LIANBO;
    }

    @Override
    public void registerStateListener(IPlayStateListener listener) {
        stateDispatcher.addListener(listener);
    }

    @Override
    public synchronized void release() {
        // Sends event 100005 through onInfo, which unbinds the audio service and stops the timer.
        // With no current item, onInfo returns at once, so only the business is reset.
        onInfo(playItem, 100005L, null);
        setBusiness(Business.UNKNOWN);
    }

    @Override
    public void removeFromPlayList(PlayItemWrapper playItemWrapper) {
        stateDispatcher.notifyPlayChanged(playItemWrapper);
    }

    public final void releaseAudioInfo() {
        if (audioInfoWrapper != null) {
            audioInfoWrapper.release();
            audioInfoWrapper = null;
        }
    }

    @Override
    public void setAudioErrorController(@Nullable PlayErrorToastHandler controller) {
        errorController = controller;
    }

    @Override
    public void setAudioInfoWrapper(IAudioInfoWrapper audioInfoWrapper) {
        // Releases only when the wrapper actually changes, so setting the same instance again does
        // not release the wrapper being kept.
        if (this.audioInfoWrapper != audioInfoWrapper) {
            releaseAudioInfo();
        }
        this.audioInfoWrapper = audioInfoWrapper;
    }

    @Override
    public void setBusiness(Business business) {
        if (business != this.business) {
            if (this.playItem != null) {
                // Emitted before the field changes, so listeners handling 88888 still get the old
                // value from getBusiness.
                onInfo(this.playItem, 88888L, null);
            }
        }
        this.business = business;
    }

    public final void startDelay() {
        paused = true;
        handler.postDelayed(stopRunnable, 1000);
    }

    /**
     * Emits the 1000012 event only when the timer was running and playback resumes. Both paths
     * then clear paused and drop any pending post, so a stray stopRunnable cannot fire afterwards.
     */
    public final void resolveDelay(boolean istoPlay) {
        if (paused && istoPlay) {
            onInfo(playItem, 1000012L, null);
            paused = false;
        }
        paused = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void unRegisterStateListener(IPlayStateListener listener) {
        stateDispatcher.removeListener(listener);
    }
}
