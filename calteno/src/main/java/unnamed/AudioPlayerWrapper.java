/*
 * Abstract base for audio player wrappers that holds the listeners and delegates a concrete player
 * needs, in public fields subclasses read directly. It answers the player interface with fixed
 * defaults: live time 0, state 0, SDK name "unknown", version "1.0.0" and a play call that does
 * nothing. The three listener setters only store their argument, so a later call replaces the
 * earlier listener and null clears it.
 */
package unnamed;

import com.calteno.open.audio.interfaces.IAudioPlayerWrapper;
import com.calteno.open.audio.interfaces.IHlsKeyDelegate;
import com.calteno.open.audio.interfaces.IHlsKeyInfoListener;
import com.calteno.open.audio.interfaces.IRadioShiftUrlAuthDelegate;
import com.calteno.open.audio.interfaces.IUrlAuthDelegate;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.listener.IPlayInfoListener;
import com.calteno.open.audio.outer.listener.IPlayStateListener;

public abstract class AudioPlayerWrapper implements IAudioPlayerWrapper {
    public IPlayInfoListener playInfoListener;
    public IPlayStateListener playStateListener;
    public IHlsKeyInfoListener hlsKeyInfoListener;

    /**
     * These delegate fields have no setters here, so they stay null unless a subclass or caller
     * assigns them directly.
     */
    public IUrlAuthDelegate urlAuthDelegate;
    public IRadioShiftUrlAuthDelegate radioShiftUrlAuthDelegate;
    public IHlsKeyDelegate hlsKeyDelegate;

    @Override
    public long getCurrentLiveTime() {
        return 0;
    }

    @Override
    public String getSdkName() {
        return "unknown";
    }

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public int getState() {
        return 0;
    }

    /**
     * Does nothing, so an item handed to a subclass that does not override this is silently
     * ignored.
     */
    @Override
    public void play(PlayItem playItem) {
    }

    @Override
    public void setHlsKeyInfoListener(IHlsKeyInfoListener listener) {
        this.hlsKeyInfoListener = listener;
    }

    @Override
    public void setPlayInfoListener(IPlayInfoListener listener) {
        this.playInfoListener = listener;
    }

    @Override
    public void setPlayStateListener(IPlayStateListener listener) {
        this.playStateListener = listener;
    }
}
