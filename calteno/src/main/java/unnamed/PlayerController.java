/*
 * Connects an audio player, a playlist manager and a floating audio view. Player state callbacks
 * keep the playlist's selected item in step with what the player reports. Clicks on the floating
 * view's buttons move through the playlist, toggle or stop playback, and are then forwarded to an
 * optional floating state listener. Every playback request is wrapped with the current list and
 * audio config before it reaches the player. setPlayer must bind a player before any button
 * handler or togglePlayback runs, because those call the player directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.playlist.PlaylistManager;
import com.calteno.open.floating.audio.BaseAudioFloatingView;
import com.calteno.open.floating.audio.service.AudioFloatingStateListener;
import com.calteno.open.floating.audio.service.controller.IAudioPlayListHandler;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.List;

/**
 * Controller对象，处理音频播放与Floating逻辑；
 */
public class PlayerController {

    //播放器
    public ISTAudioPlayer player;
    //播放器状态监听
    public PlayStateAdapter playerStateListener;
    //悬浮控件监听
    @NonNull
    public BaseAudioFloatingView.OnAudioFloatingListener<PlayItem> floatingListener;
    /**
     * Optional; every floating callback checks it for null and forwards the click only after the
     * controller has acted on it.
     */
    public AudioFloatingStateListener floatingStateListener;
    //播放管理器
    public PlaylistManager playlistManager;
    //上下文
    public Context context;
    //默认播放模式
    public int playMode;
    /**
     * Exposes the same playlistManager instance, so other components read the list this controller
     * keeps updated.
     */
    @NonNull
    public IAudioPlayListHandler playListHandler;

    public PlayerController(final Context context) {
        playlistManager = new PlaylistManager();
        // Registered on the player in setPlayer; each callback moves the playlist selection to the
        // item the player reports.
        playerStateListener = new PlayStateAdapter() {
            @Override
            public void onDataSource(@NonNull final PlayItem playItem) {
                playlistManager.selectItem(playItem);
            }

            @Override
            public void onNewPlay(final PlayItemWrapper wrapper) {
                // A null wrapper leaves the playlist unchanged. Otherwise the list and config are
                // replaced first, so the selection is made within the new list.
                if (wrapper == null) {
                    return;
                }
                playlistManager.setPlaylist(wrapper.playItemList);
                playlistManager.setAudioConfig(wrapper.audioConfig);
                playlistManager.selectItem(wrapper.playItem);
            }

            @Override
            public void onPreparing(final PlayItem playItem) {
                playlistManager.selectItem(playItem);
            }

            @Override
            public void onStart(final PlayItem playItem) {
                playlistManager.selectItem(playItem);
            }
        };
        // Default value handed to closeFloatingView when the stop button is pressed, unless
        // setPlayMode has changed it.
        playMode = 1;

        floatingListener = new BaseAudioFloatingView.OnAudioFloatingListener<PlayItem>() {
            @Override
            public void onClickNextBtn(final PlayItem item) {
                // A null result means there is no following item: the user gets a toast and
                // nothing new plays, but the listener is still notified.
                final PlayItem nextItem = playlistManager.getNextItem(true);
                if (nextItem == null) {
                    //播放结束
                    ToastManager.getInstance().showText(ResourceUtils.getResString(
                        StringResIds.st_feeds_audio_playlist_the_last_one), Toast.LENGTH_SHORT);
                } else {
                    play(nextItem);
                }
                if (floatingStateListener != null) {
                    floatingStateListener.onClickNextBtn(item);
                }
            }

            @Override
            public void onClickPauseBtn(final PlayItem item) {
                togglePlayback();
                if (floatingStateListener != null) {
                    floatingStateListener.onClickPauseBtn(item);
                }
            }

            @Override
            public void onClickPlayBtn(final PlayItem item) {
                togglePlayback();
                if (floatingStateListener != null) {
                    floatingStateListener.onClickPlayBtn(item);
                }
            }

            @Override
            public void onClickPreviousBtn(final PlayItem item) {
                // Same as the next button in reverse: null means the current item is the first
                // one, so only a toast is shown.
                final PlayItem preItem = playlistManager.getPreviousItem();
                if (preItem == null) {
                    //第一首
                    ToastManager.getInstance().showText(ResourceUtils.getResString(
                        StringResIds.st_feeds_audio_playlist_the_first_one), Toast.LENGTH_SHORT);
                } else {
                    play(preItem);
                }
                if (floatingStateListener != null) {
                    floatingStateListener.onClickPreviousBtn(item);
                }
            }

            @Override
            public void onClickStopBtn(final PlayItem item) {
                // The floating view is closed before the player is released, and the listener
                // hears about the stop last.
                FloatingViewManager.getInstance().closeFloatingView(playMode);
                player.release();
                if (floatingStateListener != null) {
                    floatingStateListener.onClickStopBtn(item);
                }
            }

            @Override
            public void onCollapse(final PlayItem item) {
                if (floatingStateListener != null) {
                    floatingStateListener.onCollapse(item);
                }
            }

            @Override
            public void onExpand(final PlayItem item) {
                if (floatingStateListener != null) {
                    floatingStateListener.onExpand(item);
                }
            }

            //跳转详情页
            @Override
            public void onToDetail(final PlayItem item) {
                if (isItemNull(item)) {
                    return;
                }
                // The wrapper is built from the playlist's current item, not the clicked one, and
                // its position is refreshed from the player so the wrapper carries where playback
                // stands.
                PlayItem playItem = playlistManager.getCurrentItem();
                if (playItem != null) {
                    playItem.currentPosition = player.getCurrentPosition();
                }
                PlayItemWrapper wrapper = new PlayItemWrapper.Builder()
                    .audioConfig(playlistManager.getAudioConfig())
                    .insertPosition(2)
                    .playItemList(playlistManager.getPlayList())
                    .playItem(playItem)
                    .build();

                if (floatingStateListener != null) {
                    floatingStateListener.onToDetail(context, wrapper);
                }

            }
        };

        playListHandler = new IAudioPlayListHandler() {
            @Nullable
            @Override
            public PlaylistManager getPlayListManager() {
                return playlistManager;
            }
        };

        this.context = context;

    }

    /**
     * An offline current item only shows its own toast and blocks every playback change. Otherwise
     * state 3 pauses, state 6 resumes, and any other state starts the current playable item again
     * through play, which does nothing if that lookup returns null.
     */
    public final void togglePlayback() {
        PlayItem current = playlistManager.getCurrentItem();
        if (current != null && current.offline) {
            String msg = current.getOfflineToast();
            ToastManager.getInstance().showText(msg,Toast.LENGTH_SHORT);
            return;
        }

        // state 3: playing, state 6: paused
        if (player.getState() == 3) {
            player.pause();
        } else if (player.getState() == 6) {
            player.start();
        } else {
            play(PlayableChecker.getCurrentPlayableItem(playlistManager));
        }
    }

    public final boolean isItemNull(final PlayItem item) {
        return null == item;
    }

    @NonNull
    public IAudioPlayListHandler getPlayListHandler() {
        return playListHandler;
    }

    @NonNull
    public BaseAudioFloatingView.OnAudioFloatingListener<PlayItem> getFloatingListener() {
        return floatingListener;
    }

    /**
     * True for state 3 or 1, and false while no player is bound; unlike togglePlayback, this
     * method checks the player for null.
     */
    public boolean isPlaying() {
        return player != null
            && (player.getState() == 3
            || player.getState() == 1);
    }

    /**
     * Null items are ignored. Each call sends the whole current list and audio config along with
     * the item, so the player gets the playlist context and not a single item.
     */
    public final void play(final PlayItem playItem) {
        List<PlayItem> list = playlistManager.getPlayList();

        if (playItem != null) {
            PlayItemWrapper wrapper = new PlayItemWrapper.Builder()
                .audioConfig(playlistManager.getAudioConfig())
                .insertPosition(2)
                .playItemList(list)
                .playItem(playItem)
                .build();
            player.play(wrapper);

        }
    }

    public void setFloatingStateListener(final AudioFloatingStateListener floatingStateListener) {
        this.floatingStateListener = floatingStateListener;
    }

    /**
     * 设置播放模式
     *
     * @param playMode 播放模式
     */
    public void setPlayMode(final int playMode) {
        this.playMode = playMode;
    }

    /**
     * 绑定播放器
     */
    public void setPlayer(final ISTAudioPlayer audioPlayer) {
        // Binds only once: later calls are ignored, so the state listener is registered a single
        // time and the first player stays in use.
        if (player == null) {
            player = audioPlayer;
            player.registerStateListener(playerStateListener);
        }
    }

    /**
     * Replaces the list and config but leaves the selected item as it is, unlike onNewPlay; a null
     * wrapper throws.
     */
    public void updatePlaylist(final PlayItemWrapper wrapper) {
        playlistManager.setPlaylist(wrapper.playItemList);
        playlistManager.setAudioConfig(wrapper.audioConfig);
    }

}
