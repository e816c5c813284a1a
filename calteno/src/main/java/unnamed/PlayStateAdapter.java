package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayStateListener;

/** An IPlayStateListener that does nothing, for listeners that override only the events they need. */
public abstract class PlayStateAdapter implements IPlayStateListener {
    @Override public void onPreparing() { }
    @Override public void onPrepared() { }
    @Override public void onStart() { }
    @Override public void onPause() { }
    @Override public void onSeekComplete() { }
    @Override public void onRelease() { }
    @Override public void onBufferingStart() { }
    @Override public void onBufferingDone() { }
    @Override public void onBufferFinish() { }
    @Override public void onError(int code, String msg) { }
    @Override public void onComplete() { }
    @Override public void onProgress() { }
    @Override public void onStop() { }
    @Override public void onDataSource() { }
    @Override public void onPreparing(PlayItem playItem) { }
    @Override public void onPrepared(PlayItem playItem) { }
    @Override public void onStart(PlayItem playItem) { }
    @Override public void onPause(PlayItem playItem) { }
    @Override public void onSeekComplete(PlayItem playItem) { }
    @Override public void onRelease(PlayItem playItem) { }
    @Override public void onBufferingStart(PlayItem playItem) { }
    @Override public void onBufferingDone(PlayItem playItem) { }
    @Override public void onBufferFinish(PlayItem playItem) { }
    @Override public void onError(PlayItem playItem, int code, String msg) { }
    @Override public void onComplete(PlayItem playItem) { }
    @Override public void onStop(PlayItem playItem) { }
    @Override public void onDataSource(@NonNull PlayItem playItem) { }
    @Override public void onProgress(PlayItem playItem, long currentPosition, long duration) { }
    @Override public void onNewPlay(PlayItemWrapper item) { }
    @Override public void onBusinessSwitch(Business business) { }
}
