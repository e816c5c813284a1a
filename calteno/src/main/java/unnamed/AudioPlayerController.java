/*
 * Coordinates playback of PlayItem objects over a player wrapper chosen per play type, turning the
 * wrapper's callbacks into outer listener events that always carry currentItem. play(item) swaps
 * or reuses the wrapper, then resolveAndPlay runs the interrupter check, the network check and
 * optional URL authorisation before playUrl sets the data source, prepares and starts. The int
 * field state is rewritten by each wrapper callback and gates which commands reach the wrapper
 * directly. Commands issued before the player is ready are kept in targetState and
 * pendingSeekPosition and replayed from onPrepared. Most callbacks and play(item) assert that they
 * run on the main thread.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.interfaces.IAudioInterrupter;
import com.calteno.open.audio.interfaces.IAudioPlayerWrapper;
import com.calteno.open.audio.interfaces.IHlsKeyInfoListener;
import com.calteno.open.audio.interfaces.IRadioShiftUrlAuthDelegate;
import com.calteno.open.audio.interfaces.IUrlAuthDelegate;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayType;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayInfoListener;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioPlayerController extends AudioPlayerWrapper {

    public static final String TAG = "at0";

    /**
     * The wrapper in use, installed by switchWrapper and set to null by the onRelease callback;
     * most pass-through methods below check it for null before delegating.
     */
    public IAudioPlayerWrapper playerWrapper;

    // 状态：0空闲 1准备中 2已准备 3播放中 6暂停 7停止 8播放完成 9拖动完成 10已释放 -1错误
    public volatile int state = 0;

    /**
     * Every listener callback reports this item rather than whatever the wrapper passes, and the
     * auth callbacks compare against it to drop replies for an item that has since been replaced.
     */
    public PlayItem currentItem;

    /**
     * When non-null at onPrepared, this item is played instead of starting the current one;
     * play(item) clears it before switching.
     */
    public PlayItem nextItem;

    /**
     * Holds 3 or 6, written by start, play or pause when the wrapper cannot take the command yet;
     * onPrepared pauses only when it is 6 and plays in every other case.
     */
    public int targetState = 0;
    /**
     * A seek requested before the player was ready; zero means none is queued, so a queued seek to
     * 0 cannot be told apart from no seek.
     */
    public long pendingSeekPosition = 0;

    /**
     * Starts at construction time, so a completion within 600 ms of creating the controller is
     * also ignored.
     */
    public long lastCompleteTime = System.currentTimeMillis();

    /**
     * Copy-on-write, so isInterrupted can iterate while interrupters are added or cleared from
     * another call.
     */
    @NonNull
    public final List<IAudioInterrupter> interrupters = new CopyOnWriteArrayList<>();

    /**
     * The contains check keeps each interrupter at most once, so it is asked only once per check.
     */
    public void addInterrupter(@NonNull IAudioInterrupter interrupter) {
        if (!interrupters.contains(interrupter)) {
            interrupters.add(interrupter);
        }
    }

    public void clearInterrupters() {
        interrupters.clear();
    }

    /**
     * Forwards wrapper info events to the inherited playInfoListener, replacing the wrapper's item
     * with currentItem.
     */
    public IPlayInfoListener playInfoListener2 = new IPlayInfoListener() {
        @Override
        public void onInfo(PlayItem playItem, long type, Bundle bundle) {
            if (playInfoListener != null) {
                playInfoListener.onInfo(currentItem, type, bundle);
            }
        }
    };

    /**
     * Supplies HLS keys by adding the current item's business and URL to the wrapper's request;
     * with no current item these become null and an empty string, and with no hlsKeyDelegate no
     * key is returned.
     */
    public IHlsKeyInfoListener hlsKeyInfoListener2 = new IHlsKeyInfoListener() {

        @Nullable
        @Override
        public byte[] getHlsKey(String url) {
            String playUrl = "";
            if (currentItem != null) {
                playUrl = currentItem.url;
            }
            Business business = null;
            if (currentItem != null) {
                business = currentItem.business;
            }
            if (hlsKeyDelegate != null) {
                return hlsKeyDelegate.getHlsKey(business, playUrl, url);
            }
            return null;
        }

        @Override
        public void onHlsKeyInfoInit(String playUrl, int version) {
            String playUrl2 = "";
            if (currentItem != null) {
                playUrl2 = currentItem.url;
            }
            Business business = null;
            if (currentItem != null) {
                business = currentItem.business;
            }
            if (hlsKeyDelegate != null) {
                hlsKeyDelegate.onHlsKeyInfoInit(business, playUrl2, playUrl, version);
            }
        }
    };

    /**
     * Receives every wrapper state callback, records the matching state code and forwards the
     * event with currentItem to the inherited playStateListener.
     */
    @NonNull
    public IPlayStateListener playStateListener2 = new PlayStateAdapter() {
        @Override
        public void onPreparing() {

            AssertUtil.assertMainThread();

            Logger4.i(TAG, "onPreparing");

            state = 1;
            if (playStateListener != null) {
                playStateListener.onPreparing(currentItem);
            }
        }

        @Override
        public void onPrepared() {
            AssertUtil.assertMainThread();
            state = 2;
            Logger4.i(TAG, "onPrepared");
            if (playStateListener != null) {
                playStateListener.onPrepared(currentItem);
            }
            // Priority after preparing: a queued next item wins, then a pending seek, then
            // targetState. Example: pause() during preparing leaves state 1, so targetState
            // becomes 6 and this branch pauses instead of playing.
            if(nextItem != null){
                Logger4.i(TAG, "onPrepared:playNext--->"+nextItem.name);
                AudioPlayerController.this.play(nextItem);
            }else if(pendingSeekPosition > 0){
                Logger4.i(TAG, "onPrepared:seekTo--->"+pendingSeekPosition);
                AudioPlayerController.this.seekTo(pendingSeekPosition);
            }else{
                Logger4.debug(TAG, "onPrepared targetState:" + targetState);
                if (targetState != 6) {
                    AudioPlayerController.this.play();
                } else {
                    AudioPlayerController.this.pause();
                }
            }
        }

        @Override
        public void onBufferingStart() {
            if (playStateListener != null) {
                playStateListener.onBufferingStart(currentItem);
            }
        }

        @Override
        public void onBufferingDone() {
            if (playStateListener != null) {
                playStateListener.onBufferingDone(currentItem);
            }
        }

        @Override
        public void onBufferFinish() {
            if (playStateListener != null) {
                playStateListener.onBufferFinish(currentItem);
            }
        }

        @Override
        public void onSeekComplete() {
            // State 9 counts as both ready and active, so start, seek and pause reach the wrapper
            // after a seek.
            state = 9;
            if (playStateListener != null) {
                playStateListener.onSeekComplete(currentItem);
            }
        }

        @Override
        public void onComplete() {
            AssertUtil.assertMainThread();
            // A completion less than 600 ms after the last accepted one is dropped and the stamp
            // is zeroed. Example: accepted at 1000 stores 1000; one at 1300 gives 300 < 600, is
            // ignored and stores 0; one at 1400 is then accepted.
            if (System.currentTimeMillis() - lastCompleteTime < 600) {
                //距上次onComplete不足600ms则忽略本次
                lastCompleteTime = 0;
                return;
            }
            lastCompleteTime = System.currentTimeMillis();
            state = 8;
            if (playStateListener != null) {
                playStateListener.onComplete(currentItem);
            }
        }

        @Override
        public void onError(int code, String msg) {
            AssertUtil.assertMainThread();
            state = -1;
            if (null != playStateListener) {
                playStateListener.onError(currentItem, code, msg);
            }
            // The error report uses empty strings for the id and URL when no item is current.
            TrackerLogger2.create("audio", "core_player")
                    .message("audio play error, code: " + code + " ,msg: " + msg + ", itemId:" + (currentItem != null ? currentItem.itemId : "") + " url:" + (currentItem != null ? currentItem.url : ""))
                    .report();
        }

        @Override
        public void onStart() {
            AssertUtil.assertMainThread();
            if (playStateListener != null) {
                playStateListener.onStart(currentItem);
            }
            // The listener is notified before state becomes 3, so getState inside onStart still
            // returns the previous code.
            state = 3;
        }

        @Override
        public void onPause() {
            AssertUtil.assertMainThread();
            state = 6;
            if (playStateListener != null) {
                playStateListener.onPause(currentItem);
            }
        }

        @Override
        public void onStop() {
            AssertUtil.assertMainThread();
            state = 7;
            if (playStateListener != null) {
                playStateListener.onStop(currentItem);
            }
        }

        @Override
        public void onRelease() {
            AssertUtil.assertMainThread();
            state = 10;
            if (playStateListener != null) {
                playStateListener.onRelease(currentItem);
            }

            // Detaches this controller from the wrapper and drops it; afterwards playUrl returns
            // early and the position and duration getters return 0 until switchWrapper installs a
            // wrapper again.
            playerWrapper.setPlayInfoListener(null);
            playerWrapper.setPlayStateListener(null);
            playerWrapper = null;

            // An item that needed authorisation has its pending request for its URL cancelled.
            if(currentItem != null && currentItem.urlAuth && urlAuthDelegate != null) {
                urlAuthDelegate.cancelAuthUrl(currentItem.url);
            }
        }
    };

    public AudioPlayerManager wrapperFactory = new AudioPlayerManager();

    /**
     * The three delegates are inherited fields read once from the AudioConfig2 singleton; later
     * changes there do not reach an existing controller.
     */
    public AudioPlayerController() {
        this.urlAuthDelegate = AudioConfig2.getInstance().getUrlAuthDelegate();
        this.hlsKeyDelegate = AudioConfig2.getInstance().getHlsKeyDelegate();
        this.radioShiftUrlAuthDelegate = AudioConfig2.getInstance().getRadioShiftUrlAuthDelegate();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void play(PlayItem item){
        DebugLog.log("play:" + item.name);
        AssertUtil.assertMainThread();

        nextItem = null;
        pendingSeekPosition = 0;

        DebugLog.log("play:" + item.url);

        switchWrapper(item.playType);

        currentItem = item;

        resolveAndPlay();
    }

    /**
     * States in which pause goes straight to the wrapper; unlike isReadyState this includes 7
     * (stopped) and excludes 2 (prepared).
     */
    public final boolean isActiveState() {
        switch (state) {
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
                return true;
            default:
                return false;
        }
    }

    /**
     * 资源准备好，可以下发start、seek命令的状态
     */
    public final boolean isReadyState() {
        return state == 2 || state == 3
                || state == 6 || state == 8
                || state == 9;
    }

    public final void switchWrapper(PlayType playType) {
        IAudioPlayerWrapper tmpWrapper = wrapperFactory.getOrCreateWrapper(playType);
        // The same wrapper is reused for this play type, so only the current playback is stopped
        // and the listeners and headers set earlier stay in place.
        if (playerWrapper == tmpWrapper) {
            stopPlayback();
            return;
        }

        if (playerWrapper != null) {
            wrapperFactory.releaseWrapper(playerWrapper);
        }
        playerWrapper = tmpWrapper;

        // The referer comes from urlAuthDelegate when present, otherwise from
        // radioShiftUrlAuthDelegate; an empty value sets no header.
        String httpReferer = "";
        if (urlAuthDelegate != null) {
            httpReferer = urlAuthDelegate.getHttpReferer();
        } else if (radioShiftUrlAuthDelegate != null) {
            httpReferer = radioShiftUrlAuthDelegate.getHttpReferer();
        }
        if (!TextUtils.isEmpty(httpReferer)) {
            playerWrapper.setHttpHeaderParams(httpReferer, null);
        }

        playerWrapper.setPlayInfoListener(playInfoListener2);
        playerWrapper.setPlayStateListener(playStateListener2);
        playerWrapper.setHlsKeyInfoListener(hlsKeyInfoListener2);
    }

    /**
     * Steps run in a fixed order: interrupters, missing radio-shift URL (reported as stop, state
     * 7), onPreparing (state 1), network check (error -202), then authorisation or a direct play.
     * currentItem must be set before this is called.
     */
    public final void resolveAndPlay() {
        if (isInterrupted(currentItem, playerWrapper)) {
            return;
        }

        //电台时移没有播放地址，无法播放
        if (currentItem.business == Business.RADIO_SHIFT && TextUtils.isEmpty(currentItem.url)) {
            playStateListener2.onStop();
            return;
        }

        playStateListener2.onPreparing();

        if (!NetworkStatus.isNetworkConnected()) {
            // 没有网络
            playStateListener2.onError(-202, "");
            return;
        }

        //地址需要鉴权
        if (currentItem.urlAuth) {
            //电台时移在这些直播状态下，播放地址和timeline地址一起鉴权
            if (currentItem.business == Business.RADIO_SHIFT && (currentItem.liveStatus == 2
                    || currentItem.liveStatus == 4 || currentItem.liveStatus == 1)) {

                if (radioShiftUrlAuthDelegate != null) {
                    List<String> urlList = new ArrayList<>();
                    urlList.add(currentItem.url);
                    urlList.add(currentItem.timeLineUrl);

                    final PlayItem authItem = currentItem;
                    radioShiftUrlAuthDelegate.requestAuthUrl(currentItem.business, urlList, new IRadioShiftUrlAuthDelegate.UrlAuthCallBack() {
                        @Override
                        public void onAuthUrl(List<String> urlList) {
                            if (currentItem != authItem) {
                                return;
                            }
                            // Two returned URLs play with the authorised timeline, one plays
                            // without it, and any other count falls back to the item's own
                            // unauthorised URL.
                            if (!CollectionUtils3.isCollectionEmpty(urlList) && urlList.size() == 2) {
                                playUrlWithTimeLine(urlList.get(0), urlList.get(1));
                            } else if (!CollectionUtils3.isCollectionEmpty(urlList) && urlList.size() == 1) {
                                playUrl(urlList.get(0));
                            } else {
                                playUrl(currentItem.url);
                            }
                        }
                    });
                    return;
                }
            }

            // General authorisation of the single play URL; playback starts only when the callback
            // arrives for the same item.
            if (urlAuthDelegate != null) {
                Logger4.debug(TAG, "requestAuthUrl: business=" + currentItem.business.name);
                final PlayItem authItem = currentItem;
                urlAuthDelegate.requestAuthUrl(currentItem.business, currentItem.url, new IUrlAuthDelegate.UrlAuthCallBack() {
                    @Override
                    public void onAuthUrl(String url) {
                        Logger4.debug(TAG, "onAuthUrl:" + url);
                        if (currentItem != authItem) {
                            return;
                        }
                        // A reply for an item that is no longer current is ignored. An empty
                        // result falls back to the item's own URL.
                        String playUrl = StringUtils5.isNotEmpty(url) ? url : currentItem.url;
                        playUrl(playUrl);
                    }
                });
                return;
            }
        }

        // Reached when no authorisation is needed or no delegate is available, so the item's URL
        // is played as is.
        playUrl(currentItem.url);
    }

    /**
     * Because onPreparing has already set state 1, the start call here normally finds the player
     * not ready and only records targetState 3; the actual start comes from onPrepared.
     */
    public final void playUrl(String url) {
        DebugLog.log("play, url:" + url);
        if (playerWrapper == null) {
            return;
        }
        playerWrapper.play(currentItem);
        setDataSource(url);
        prepareAsync();
        start();
    }

    /**
     * 提供给RadioShiftUrlAuthDelegate鉴权回调使用的播放方法
     */
    public void playUrlWithTimeLine(String livePlayUrl, String liveTimeLineUrl) {
        if (playerWrapper == null) {
            return;
        }
        // Overwrites the item's timeline URL with the authorised one before playing.
        currentItem.timeLineUrl = liveTimeLineUrl;
        playUrl(livePlayUrl);
    }

    @Override
    public void prepareAsync() {
        playerWrapper.prepareAsync();
    }

    @Override
    public void reset() {
        // Returns the controller to idle so that start and seek are queued until the next prepare.
        state = 0;
        playerWrapper.reset();
    }

    @Override
    public void start() {
        // In a ready state the interrupters get a last chance to block the start; otherwise the
        // start is queued for onPrepared.
        if (isReadyState()) {
            if (isInterrupted(currentItem, playerWrapper)) {
                return;
            }

            playerWrapper.start();
        } else {
            targetState = 3;
        }
    }

    @Override
    public void pause() {
        // Outside the active states the pause is only recorded and applied when preparation
        // finishes.
        if (isActiveState()) {
            playerWrapper.pause();
        } else {
            targetState = 6;
        }
    }

    @Override
    public void stop() {
        if (playerWrapper != null){
            playerWrapper.stop();
        }
    }

    @Override
    public void seekTo(long millis) {
        // Example: seekTo(30000) while idle stores 30000 and re-runs resolveAndPlay; onPrepared
        // then calls seekTo(30000) again, which now finds a ready state, clears the pending value
        // and seeks the wrapper.
        if(isReadyState()) {
            Logger4.i(TAG, "seekTo:"+millis);
            pendingSeekPosition = 0;
            playerWrapper.seekTo(millis);
        }else{
            pendingSeekPosition = millis;
            resolveAndPlay();
        }
    }

    @Override
    public void release() {
        // Marks the controller released and releases all wrappers through the factory, then lets
        // the HLS key delegate release its own resources.
        state = 10;
        wrapperFactory.releaseAll();

        if(hlsKeyDelegate != null){
            hlsKeyDelegate.onRelease();
        }
    }

    @Override
    public void play() {
        // Same gating as start, but calls the wrapper's no-argument play.
        if (isReadyState()) {
            if (isInterrupted(currentItem, playerWrapper)) {
                return;
            }

            playerWrapper.play();
        } else {
            targetState = 3;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Position and duration read as 0 when no wrapper is installed.
        if(playerWrapper == null){
            return 0;
        }
        return playerWrapper.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if(playerWrapper == null){
            return 0;
        }
        return playerWrapper.getDuration();
    }

    @Override
    public long getCurrentLiveTime() {
        return playerWrapper == null ? 0 : playerWrapper.getCurrentLiveTime();
    }

    @Override
    public void setDataSource(String uri) {
        if(playerWrapper != null) {
            playerWrapper.setDataSource(uri);
        }
    }

    @Override
    public void setHttpHeaderParams(String referUrl, String userAgent) {
        if(playerWrapper != null) {
            playerWrapper.setHttpHeaderParams(referUrl, userAgent);
        }
    }

    @Override
    public String getSdkName() {
        // Without a wrapper the superclass supplies the name and version.
        if (playerWrapper != null) {
            return playerWrapper.getSdkName();
        }
        return super.getSdkName();
    }

    @Override
    public String getSdkVersion() {
        if (playerWrapper != null) {
            return playerWrapper.getSdkVersion();
        }
        return super.getSdkVersion();
    }

    /**
     * Stopping is a no-op when no wrapper is installed.
     */
    public final void stopPlayback() {
        stop();
    }

    /**
     * The first interrupter that returns true blocks the action; null entries are skipped and an
     * empty list never blocks. Both arguments may be null.
     */
    public final boolean isInterrupted(@Nullable PlayItem item, @Nullable IAudioPlayerWrapper player) {
        for (IAudioInterrupter interrupter : interrupters) {
            if (interrupter != null && interrupter.interrupted(item, player)) {
                return true;
            }
        }
        return false;
    }
}
