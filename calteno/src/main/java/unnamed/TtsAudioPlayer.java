/*
 * Reads an item's text aloud through a TTS engine, one part at a time, behind the
 * AudioPlayerWrapper interface. play(PlayItem) only records the item id and font. prepareAsync
 * then fetches the text parts through the read-data delegate, and loadParts initialises the
 * engine, fills textQueue and reports onPrepared. start or play then begins reading, and each
 * onPlayOver moves on to the next part until the queue yields empty text, which reports
 * onComplete. The isRunning, pendingResume and pendingPlayNext flags are shared by the player
 * callbacks and the control methods and decide whether start resumes the engine, rereads the
 * current part or moves on.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.open.torch.tts.ITTSStateCallBack;
import com.open.torch.tts.TTSEngineWrapper;
import com.open.torch.tts.TTSPlayer;
import com.calteno.open.audio.interfaces.ITTSReadDataDelegate;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.listener.IBaseAudioStateListener;

import java.util.List;

public class TtsAudioPlayer extends AudioPlayerWrapper {
    private static transient IpChange $ipChange;
    /**
     * The part being read, or the last one read; it is reread when playback resumes after an
     * interruption and is null after clearPlayback.
     */
    public String currentText;
    /**
     * Set true by prepareAsync and start, and false by pause, clearPlayback, release and the end
     * of the queue; pause does nothing while it is false.
     */
    public boolean isRunning;
    @NonNull
    public TTSEngineWrapper engineWrapper;
    @NonNull
    public TtsItemData textQueue;
    public ITTSReadDataDelegate readDataDelegate;
    /**
     * Set by play(PlayItem); prepareAsync refuses to load without it.
     */
    public String playItemId;
    /**
     * Set when a network loss or TTS error interrupted a part, so that the next start rereads
     * currentText from its beginning.
     */
    public boolean pendingResume;
    /**
     * Set when a part ended while not running, so that the next start advances to the next part
     * instead of resuming the engine.
     */
    public boolean pendingPlayNext;
    public TTSPlayer ttsPlayer;

    public TtsAudioPlayer() {
        this.textQueue = new TtsItemData();
        // ttsPlayer must exist before engineWrapper, which is constructed around it.
        this.ttsPlayer = new TTSPlayer(new TTSPlayer.TTSPlayerCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onPlayStart() {
                if (AndroidInstantRuntime.support($ipChange, "8086")) {
                    $ipChange.ipc$dispatch("8086", new Object[]{this});
                    return;
                }
                String tag = "TTSAudioPlayer";
                Logger4.info(tag, "start play");
            }

            @Override
            public void onPlayOver() {
                if (AndroidInstantRuntime.support($ipChange, "7881")) {
                    $ipChange.ipc$dispatch("7881", new Object[]{this});
                    return;
                }
                String tag = "TTSAudioPlayer";
                Logger4.info(tag, "play over, mIsRunning=" + isRunning);

                // The network is checked at each part boundary; a lost connection reports -202 and
                // marks the part for resume before pausing.
                if (!NetworkStatus.isNetworkConnected()) {
                    IBaseAudioStateListener listener = playStateListener;
                    if (listener != null) {
                        listener.onError(-202, "");
                    }
                    pendingResume = true;
                    pause();
                } else {
                    if (isRunning) {
                        // 播放下一句TTS
                        pendingPlayNext = false;
                        playNext();
                    } else {
                        // 等待播放存在加载可能，后续加载完毕开始播放
                        pendingPlayNext = true;
                    }
                }
            }

            @Override
            public void onTTSError(int error, String msg) {
                if (AndroidInstantRuntime.support($ipChange, "8106")) {
                    $ipChange.ipc$dispatch("8106", new Object[]{this, error, msg});
                    return;
                }
                IBaseAudioStateListener listener = playStateListener;
                if (listener != null) {
                    listener.onError(error, msg);
                }
                // pendingResume is set before pause, so the flag stays set even when pause returns
                // early because isRunning is already false.
                pendingResume = true;
                pause();
            }
        });
        this.engineWrapper = new TTSEngineWrapper(AppContextHolder3.getContext(), ttsPlayer);
        this.readDataDelegate = AudioConfig2.getInstance().getTtsReadDataDelegate();
    }

    @Override
    public void prepareAsync() {
        if (AndroidInstantRuntime.support($ipChange, "9183")) {
            $ipChange.ipc$dispatch("9183", new Object[]{this});
            return;
        }
        String tag = "TTSAudioPlayer";
        Logger4.debug(tag, "prepareAsync");
        // Both the delegate from AudioConfig2 and an id from play(PlayItem) are needed; otherwise
        // -204 is reported and isRunning is left as it was.
        if (readDataDelegate == null || TextUtils.isEmpty(playItemId)) {
            Logger4.debug(tag, "prepareAsync, cancelTts");
            IBaseAudioStateListener listener = playStateListener;
            if (listener != null) {
                listener.onError(-204, "mITTSReadDataDelegate is null:" + (readDataDelegate == null) + " or mPlayItemId is null:" + (playItemId == null));
            }
            return;
        }
        // isRunning turns true before the data arrives, so a pause during loading takes effect and
        // a later onPlayOver advances.
        isRunning = true;
        readDataDelegate.requestReadData(playItemId, new ITTSReadDataDelegate.TTSDataCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(String tts, List<String> parts) {
                if (AndroidInstantRuntime.support($ipChange, "8357")) {
                    $ipChange.ipc$dispatch("8357", new Object[]{this, tts, parts});
                    return;
                }
                // An empty part list reports -206 and loads nothing; the tts string passed
                // alongside is not used.
                if (CollectionUtils3.isCollectionEmpty(parts)) {
                    IBaseAudioStateListener listener = playStateListener;
                    if (listener != null) {
                        listener.onError(-206, "request tts part is null");
                    }
                    return;
                }
                loadParts(parts);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (AndroidInstantRuntime.support($ipChange, "8257")) {
                    $ipChange.ipc$dispatch("8257", new Object[]{this, code, msg});
                    return;
                }
                IBaseAudioStateListener listener = playStateListener;
                if (listener != null) {
                    listener.onError(code, msg);
                }

            }
        });
    }

    public void loadParts(@Nullable List<String> list) {
        if (AndroidInstantRuntime.support($ipChange, "9131")) {
            $ipChange.ipc$dispatch("9131", new Object[]{this, list});
            return;
        }
        // On an empty list it returns silently without touching the engine or the queue.
        if (CollectionUtils3.isCollectionEmpty(list)) {
            return;
        }
        // The queue is replaced only after engine init succeeds, so a failed init (-207) leaves
        // the previous parts in place.
        engineWrapper.initIfNeeded(new ITTSStateCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onInitSuccess() {
                if (AndroidInstantRuntime.support($ipChange, "8509")) {
                    $ipChange.ipc$dispatch("8509", new Object[]{this});
                    return;
                }
                if (!CollectionUtils3.isCollectionEmpty(list)) {
                    textQueue.setChildren(list);
                }
                // The playing index is reset so that play() reads the first part of the new list.
                textQueue.resetPlayingIndex();
                IBaseAudioStateListener listener = playStateListener;
                if (listener != null) {
                    listener.onPrepared();
                }
            }

            @Override
            public void onInitFailed() {
                if (AndroidInstantRuntime.support($ipChange, "8503")) {
                    $ipChange.ipc$dispatch("8503", new Object[]{this});
                    return;
                }
                IBaseAudioStateListener listener = playStateListener;
                if (listener != null) {
                    listener.onError(-207, "tts init error");
                }
            }
        });
    }

    public final void playNext() {
        if (AndroidInstantRuntime.support($ipChange, "9059")) {
            $ipChange.ipc$dispatch("9059", new Object[]{this});
            return;
        }
        // When nextText returns null or empty text, the queue counts as finished: isRunning drops,
        // onComplete fires and the engine finishes reading.
        currentText = textQueue.nextText();
        Logger4.info("TTSAudioPlayer", "playNext, part is empty:" + currentText);
        if (!TextUtils.isEmpty(currentText)) {
            engineWrapper.startReading(currentText);
        } else {
            // 如果数据为空，则说明播放结束
            isRunning = false;
            IBaseAudioStateListener listener = this.playStateListener;
            if (listener != null) {
                listener.onComplete();
            }
            engineWrapper.finishReading();
        }
    }

    @Override
    public void start() {
        if (AndroidInstantRuntime.support($ipChange, "9538")) {
            $ipChange.ipc$dispatch("9538", new Object[]{this});
            return;
        }
        String tag = "TTSAudioPlayer";
        Logger4.debug(tag, "start");

        // Unlike onPlayOver, this path leaves pendingResume as it is.
        if (!NetworkStatus.isNetworkConnected()) {
            IBaseAudioStateListener listener = playStateListener;
            if (listener != null) {
                listener.onError(-202, "");
            }
            pause();
            return;
        }

        // The first matching flag picks the action. After an error with currentText "Hello",
        // "Hello" is read again from its start; after a part ended while paused, playNext moves
        // on; otherwise the engine resumes mid-part. onStart is reported in each case.
        isRunning = true;
        if (pendingResume) {
            pendingResume = false;
            if (!TextUtils.isEmpty(currentText)) {
                // 继续播放当前tts
                engineWrapper.startReading(currentText);

            } else {
                // 继续播放
                playNext();
            }
        } else if (pendingPlayNext) {
            pendingPlayNext = false;
            playNext();
        } else {
            engineWrapper.resume();
        }

        IBaseAudioStateListener listener = playStateListener;
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void pause() {
        if (AndroidInstantRuntime.support($ipChange, "8937")) {
            $ipChange.ipc$dispatch("8937", new Object[]{this});
            return;
        }
        // Returning early while not running keeps repeated pauses from sending extra onPause
        // events.
        if (!this.isRunning) {
            return;
        }
        Logger4.debug("TTSAudioPlayer", "pause");
        engineWrapper.pause();
        isRunning = false;

        IBaseAudioStateListener listener = playStateListener;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void stop() {
        if (AndroidInstantRuntime.support($ipChange, "9596")) {
            $ipChange.ipc$dispatch("9596", new Object[]{this});
            return;
        }
        Logger4.debug("TTSAudioPlayer", "stop, cancelTts");
        // After stop the queue and current text are gone, so playing again needs prepareAsync to
        // reload the parts.
        clearPlayback();
        IBaseAudioStateListener listener = playStateListener;
        if (listener != null) {
            listener.onStop();
        }
    }

    public final void clearPlayback() {
        if (AndroidInstantRuntime.support($ipChange, "8571")) {
            $ipChange.ipc$dispatch("8571", new Object[]{this});
            return;
        }
        isRunning = false;
        pendingResume = false;
        currentText = null;
        engineWrapper.cancel();
        textQueue.clearData();
    }

    @Override
    public void release() {
        if (AndroidInstantRuntime.support($ipChange, "9189")) {
            $ipChange.ipc$dispatch("9189", new Object[]{this});
            return;
        }
        // Only isRunning is reset here; the queue, currentText and the pending flags keep their
        // values.
        isRunning = false;
        engineWrapper.release();
        IBaseAudioStateListener listener = playStateListener;
        if (listener != null) {
            listener.onRelease();
        }
    }

    @Override
    public void reset() {
        if (AndroidInstantRuntime.support($ipChange, "9263")) {
            $ipChange.ipc$dispatch("9263", new Object[]{this});
            return;
        }
        String tag = "TTSAudioPlayer";
        // Reset only logs; the queue and flags are untouched.
        Logger4.debug(tag, "reset");
    }

    @Override
    public void play(@NonNull PlayItem item) {
        if (AndroidInstantRuntime.support($ipChange, "8991")) {
            $ipChange.ipc$dispatch("8991", new Object[]{this, item});
            return;
        }
        // The font is changed only when the item names a non-empty one; otherwise the engine keeps
        // its previous font.
        if (!TextUtils.isEmpty(item.ttsFontName) && engineWrapper != null) {
            engineWrapper.setFontName(item.ttsFontName);
        }

        // No reading starts here; the stored id is used by the next prepareAsync.
        playItemId = item.itemId;
    }

    @Override
    public void play() {
        if (AndroidInstantRuntime.support($ipChange, "8997")) {
            $ipChange.ipc$dispatch("8997", new Object[]{this});
            return;
        }
        String tag = "TTSAudioPlayer";
        Logger4.debug(tag, "play");
        // The part at the current index is read without advancing it; text that is missing or
        // empty reports -206 and isRunning is not changed.
        currentText = textQueue.getChildText(textQueue.getPlayingIndex());
        if (!TextUtils.isEmpty(currentText)) {
            engineWrapper.startReading(currentText);

            IBaseAudioStateListener listener = playStateListener;
            if (listener != null) {
                listener.onStart();
            }
        } else {
            IBaseAudioStateListener listener = playStateListener;
            if (listener != null) {
                listener.onError(-206, "tts part is null");
            }
        }
    }

    @Override
    public long getDuration() {
        if (AndroidInstantRuntime.support($ipChange, "8856")) {
            return (Long) $ipChange.ipc$dispatch("8856", new Object[]{this});
        }
        // Text playback has no timeline here, so duration and position are both reported as 0.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (AndroidInstantRuntime.support($ipChange, "8785")) {
            return (Long) $ipChange.ipc$dispatch("8785", new Object[]{this});
        }
        return 0;
    }

    /**
     * Seeking, data paths and HTTP headers play no part in text playback; these bodies do nothing
     * apart from the hook check.
     */
    @Override
    public void seekTo(long msec) {
        if (AndroidInstantRuntime.support($ipChange, "9316")) {
            $ipChange.ipc$dispatch("9316", new Object[]{this, Long.valueOf(msec)});
        }
    }

    @Override
    public void setDataSource(String dataPath) {
        if (AndroidInstantRuntime.support($ipChange, "9322")) {
            $ipChange.ipc$dispatch("9322", new Object[]{this, dataPath});
        }
    }

    @Override
    public void setHttpHeaderParams(String key, String value) {
        if (AndroidInstantRuntime.support($ipChange, "9531")) {
            $ipChange.ipc$dispatch("9531", new Object[]{this, key, value});
        }
    }

}
