package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.audio.interfaces.IAudioInfoWrapper;
import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.audio.playlist.PlaylistManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One business's handle on the shared player: playing through it switches the player to this
 * business, and its listeners hear only the items of this business (all of them for Business.ALL).
 */
public class BusinessAudioPlayer implements ISTAudioPlayer {
    public Business business;
    public final ISTAudioPlayer player;
    public final Map<IPlayStateListener, FilteredPlayStateListener> listeners = new ConcurrentHashMap<>();

    public BusinessAudioPlayer(Business business, ISTAudioPlayer player) {
        this.business = business;
        this.player = player;
    }

    @Override
    public void play(PlayItemWrapper playItem) {
        player.setBusiness(business);
        player.play(playItem);
    }

    @Override
    public void registerStateListener(IPlayStateListener listener) {
        if (listener == null || listeners.containsKey(listener)) {
            return;
        }
        FilteredPlayStateListener filtered = new FilteredPlayStateListener();
        filtered.setBusiness(business);
        filtered.setListener(listener);
        listeners.put(listener, filtered);
        player.registerStateListener(filtered);
    }

    @Override
    public void unRegisterStateListener(IPlayStateListener listener) {
        FilteredPlayStateListener filtered = listener == null ? null : listeners.remove(listener);
        if (filtered != null) {
            player.unRegisterStateListener(filtered);
        }
    }

    /** Drops this business's listeners; the shared player is released only while it plays for this business. */
    @Override
    public void release() {
        for (IPlayStateListener listener : listeners.keySet()) {
            unRegisterStateListener(listener);
        }
        if (player.getBusiness() == business) {
            player.release();
        }
    }

    @Override
    public Business getBusiness() {
        return business;
    }

    @Override
    public void setBusiness(Business business) {
        this.business = business;
        for (FilteredPlayStateListener filtered : listeners.values()) {
            filtered.setBusiness(business);
        }
    }

    @Override
    public IAudioInfoWrapper getAudioInfoWrapper() {
        return player.getAudioInfoWrapper();
    }

    @Override
    public PlaylistManager getPlayerInnerPlaylistManager() {
        return player.getPlayerInnerPlaylistManager();
    }

    @Override
    public void setAudioInfoWrapper(IAudioInfoWrapper wrapper) {
        player.setAudioInfoWrapper(wrapper);
    }

    @Override
    public void setAudioErrorController(@Nullable PlayErrorToastHandler handler) {
        player.setAudioErrorController(handler);
    }

    @Override
    public void changeScene(int audioFront) {
        player.changeScene(audioFront);
    }

    @Override
    public void removeFromPlayList(PlayItemWrapper currentPlayItem) {
        player.removeFromPlayList(currentPlayItem);
    }

    @Override
    public String getSdkName() {
        return player.getSdkName();
    }

    @Override
    public String getSdkVersion() {
        return player.getSdkVersion();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getCurrentLiveTime() {
        return player.getCurrentLiveTime();
    }

    @Override
    public int getState() {
        return player.getState();
    }
}
