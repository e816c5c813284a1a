/*
 * Relays audio player events to registered IPlayStateListener objects. Each notification is
 * wrapped in a Runnable and handed to ThreadManager.postTo with target 0x02, and the listener
 * calls happen when that Runnable runs. onInfo turns a numeric event code into one callback per
 * listener through notifyListeners, while notifyNewPlay and notifyPlayChanged deliver a
 * PlayItemWrapper. The list is copy-on-write, so each dispatch pass walks a snapshot unaffected by
 * concurrent add or remove.
 */
package unnamed;

import android.os.Bundle;

import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.AudioInfoCode;
import com.calteno.open.audio.outer.listener.IPlayStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayStateDispatcher implements AudioInfoCode {

    private ISTAudioPlayer player;

    private List<IPlayStateListener> listeners = new CopyOnWriteArrayList<>();

    public PlayStateDispatcher(AudioPlayer player) {
        this.player = player;
    }

    private void notifyListeners(PlayItem playItem, int event, Bundle extras) {
        for (IPlayStateListener listener : listeners) {
            if (listener == null) { continue; }
            // Codes not matched by any case are ignored, so an unknown event reaches no listener.
            switch (event) {
                case 88888: // 事件通知
                    listener.onBusinessSwitch(player.getBusiness());
                    break;

                case 99999: // 播放器事件
                    // The data-source callback is skipped for a null item; the other cases pass
                    // playItem on as given, null included.
                    if (playItem != null) {
                        listener.onDataSource(playItem);
                    }
                    break;
                case 100000:
                    listener.onPreparing(playItem);
                    break;
                case 100001:
                    listener.onPrepared(playItem);
                    break;
                case 100002:
                    listener.onStart(playItem);
                    break;
                case 100003:
                    listener.onPause(playItem);
                    break;
                case 100004:
                    listener.onSeekComplete(playItem);
                    break;
                case 100005:
                    listener.onRelease(playItem);
                    break;
                case 1000010:
                    listener.onComplete(playItem);
                    break;
                case 100009: // codeError、errorMsg
                    // Without extras the error is not reported at all; with extras, a missing
                    // "code" reads as 0 and a missing "msg" as null per Bundle's getters.
                    if (extras == null) { break; }
                    int code = extras.getInt("code");
                    String msg = extras.getString("msg");
                    listener.onError(playItem, code, msg);
                    break;
                case 1000011:
                    listener.onStop(playItem);
                    break;
                case 100006:
                    listener.onBufferingStart(playItem);
                    break;
                case 100007:
                    listener.onBufferingDone(playItem);
                    break;
                case 1000012:
                    // Position and duration are read from the player when the posted Runnable
                    // runs, so they reflect that moment rather than when onInfo was called.
                    listener.onProgress(playItem, player.getCurrentPosition(),
                            player.getDuration());
                    break;

                case 1000071:
                    listener.onBufferFinish(playItem);
                    break;
            }
        }
    }

    public void notifyNewPlay(final PlayItemWrapper wrapper) {
        ThreadManager.postTo(0x02, new Runnable() {
            @Override
            public void run() {
                for (IPlayStateListener l : PlayStateDispatcher.this.listeners) {
                    l.onNewPlay(wrapper);
                }
            }
        });
    }

    public void notifyPlayChanged(final PlayItemWrapper wrapper) {
        ThreadManager.postTo(0x02, new Runnable() {
            @Override
            public void run() {
                for (IPlayStateListener l : PlayStateDispatcher.this.listeners) {
                    l.onNewPlay(wrapper);
                }
            }
        });
    }

    public void addListener(IPlayStateListener listener) {
        // The contains check keeps a listener from being registered twice and so from receiving
        // each event twice.
        if (!this.listeners.contains(listener)) { this.listeners.add(listener); }
    }

    public void removeListener(IPlayStateListener listener) {
        this.listeners.remove(listener);
    }

    public void onInfo(final PlayItem playItem, final long event, final Bundle extras) {
        ThreadManager.postTo(0x02, new Runnable() {
            @Override
            public void run() {
                // The long code is narrowed to int, keeping only its low 32 bits: 4294967296L +
                // 100002 becomes 100002 and reaches onStart.
                notifyListeners(playItem, (int) event, extras);
            }
        });
    }
}
