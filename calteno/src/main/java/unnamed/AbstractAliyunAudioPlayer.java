/*
 * Wraps an Aliyun IPlayer, built by the subclass through createPlayer, behind the
 * AudioPlayerWrapper controls, and turns the player's callbacks into playStateListener events. The
 * constructor runs four steps in order: it creates a session id, builds and wires the player, runs
 * an empty state hook, then registers an HLS key listener under that session id. The state field
 * holds the last state the player reported, and start and play read it to choose between prepare
 * and start. Release frees the player, sets state back to -1 and removes the HLS key listener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.HlsKeyGenerator;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

public abstract class AbstractAliyunAudioPlayer<T extends IPlayer> extends AudioPlayerWrapper {

    /**
     * Random id from initUserData, given to the player as user data and used as the HlsKeyManager
     * key both when the HLS key listener is added and when it is removed.
     */
    public
    @NonNull
    String sessionId = "";
    public T player;
    /**
     * Last state reported by the player's state-change callback, or -1 after reset or release;
     * startOrPrepare reads it to choose between prepare and start.
     */
    public int state;
    public HlsKeyGenerator.OnKeyGenerateListener keyGenerateListener;

    public AbstractAliyunAudioPlayer() {
        // initUserData must run before the other steps: initPlayer passes sessionId to the player
        // and initHlsKeyGenerator registers under it, so running either one earlier would use the
        // empty default id.
        initUserData();
        initPlayer();
        initState();
        initHlsKeyGenerator();
    }

    @Override
    public long getDuration() {
        // player stays null when initPlayer found no context, so duration falls back to 0.
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }

    @Override
    public String getSdkVersion() {
        return AliPlayerFactory.getSdkVersion();
    }

    @Override
    public void pause() {
        if (player != null) {
            LogUtil.log("AbstractAliyunAudioPlay", "pause");
            player.pause();
        }
    }

    @Override
    public void prepareAsync() {
        if (player != null) {
            // Buffer settings are applied for the current source before every prepare, here and in
            // startOrPrepare.
            PlayerUtils.configurePlayerBuffer(player, getSource());
            LogUtil.log("AbstractAliyunAudioPlay", "prepare");
            player.prepare();
        }
    }

    @Override
    public void start() {
        // start and play behave the same: both call startOrPrepare and then report onStart, even
        // when the player is missing.
        startOrPrepare();
        if (this.playStateListener != null) {
            this.playStateListener.onStart();
        }
    }

    @Override
    public void play() {
        startOrPrepare();
        if (this.playStateListener != null) {
            this.playStateListener.onStart();
        }
    }

    public final void startOrPrepare() {
        // A state below 2 or equal to 5 takes the prepare path, and so does -1, which reset and
        // release set; any other state calls start. For example, after reset the state is -1, so
        // the next play prepares the source again.
        if (this.state < 2 || this.state == 5) {
            PlayerUtils.configurePlayerBuffer(this.player, getSource());
            LogUtil.log("AbstractAliyunAudioPlay", "prepare");
            if (this.player != null) {
                this.player.prepare();
            }
        } else {
            LogUtil.log("AbstractAliyunAudioPlay", "start");
            if (this.player != null) {
                this.player.start();
            }
        }
    }

    @Override
    public void setHttpHeaderParams(String referer, String ua) {
        LogUtil.log("AbstractAliyunAudioPlay", "setHttpHeaderParams: referer = " + referer + " ua = " + ua);
        if (this.player != null) {
            // The fetched config is changed and then passed back with setConfig; only values that
            // pass StringUtils5.isNotEmpty replace the current referrer or user agent.
            PlayerConfig config = this.player.getConfig();
            if (StringUtils5.isNotEmpty(referer)) {
                config.mReferrer = referer;
            }
            if (StringUtils5.isNotEmpty(ua)) {
                config.mUserAgent = ua;
            }
            this.player.setConfig(config);
        }
    }

    @Override
    public void reset() {
        // State is set to -1 even when there is no player, so the next start or play goes down the
        // prepare path.
        this.state = -1;
        if (this.player != null) {
            LogUtil.log("AbstractAliyunAudioPlay", "reset");
            this.player.reset();
        }
    }

    @Override
    public void release() {
        if (this.player != null) {
            LogUtil.log("AbstractAliyunAudioPlay", "release");
            this.player.release();
        }
        if (this.playStateListener != null) {
            this.playStateListener.onRelease();
        }
        // The state is cleared and the HLS key listener removed even when the player is null, and
        // this happens after onRelease has been sent.
        this.state = -1;
        releaseHlsKeyGenerator();
    }

    @Override
    public long getCurrentLiveTime() {
        return 0L;
    }

    @Override
    public String getSdkName() {
        return "aliyun";
    }

    @Override
    public void stop() {
        if (this.player != null) {
            LogUtil.log("AbstractAliyunAudioPlay", "stop");
            this.player.stop();
        }
        if (this.playStateListener != null) {
            this.playStateListener.onStop();
        }
    }

    public abstract T createPlayer(Context context);

    @Nullable
    public abstract String getSource();

    public void initPlayer() {
        LogUtil.log("AbstractAliyunAudioPlay", "initAliPlayer");
        Context context = AudioConfig2.getInstance().getContext();
        // Without a context the player is never created, and the methods that null-check player do
        // nothing.
        if (context == null) {
            return;
        }
        this.player = createPlayer(context);
        this.player.enableHardwareDecoder(false);
        AliPlayerGlobalSettings.setUseHttp2(false);
        AliPlayerGlobalSettings.setOption(6, 0);
        this.player.setUserData(this.sessionId);
        this.player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                LogUtil.log("AbstractAliyunAudioPlay", "onStateChanged " + newState);
                // onPause fires only on a change into state 4; a repeated report of 4 finds the
                // stored state already 4 and stays silent.
                if (newState == 4 && AbstractAliyunAudioPlayer.this.state != 4 && AbstractAliyunAudioPlayer.this.playStateListener != null) {
                    AbstractAliyunAudioPlayer.this.playStateListener.onPause();
                }
                // The new state is stored only after the comparison above, since that check needs
                // the previous value.
                AbstractAliyunAudioPlayer.this.state = newState;
            }
        });
        this.player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtil.log("AbstractAliyunAudioPlay", "onPrepared");
                if (AbstractAliyunAudioPlayer.this.playStateListener != null) {
                    AbstractAliyunAudioPlayer.this.playStateListener.onPrepared();
                }
            }
        });
        this.player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                LogUtil.log("AbstractAliyunAudioPlay", "onLoadingBegin");
                if (AbstractAliyunAudioPlayer.this.playStateListener != null) {
                    AbstractAliyunAudioPlayer.this.playStateListener.onBufferingStart();
                }
            }

            @Override
            public void onLoadingEnd() {
                LogUtil.log("AbstractAliyunAudioPlay", "onLoadingEnd");
                if (AbstractAliyunAudioPlayer.this.playStateListener != null) {
                    AbstractAliyunAudioPlayer.this.playStateListener.onBufferingDone();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }
        });
        this.player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                LogUtil.log("AbstractAliyunAudioPlay", "onSeekComplete");
                if (AbstractAliyunAudioPlayer.this.playStateListener != null) {
                    AbstractAliyunAudioPlayer.this.playStateListener.onSeekComplete();
                }
            }
        });
        this.player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtil.log("AbstractAliyunAudioPlay", "onCompletion");
                if (AbstractAliyunAudioPlayer.this.playStateListener != null) {
                    AbstractAliyunAudioPlayer.this.playStateListener.onComplete();
                }
            }
        });
        this.player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtil.log("AbstractAliyunAudioPlay", "onError, code = " + errorInfo.getCode() + " extra = " + errorInfo.getExtra() + " msg = " + errorInfo.getMsg());
                if (AbstractAliyunAudioPlayer.this.playStateListener != null) {
                    // Only the numeric value of the error code and the message reach the listener;
                    // the extra text is logged but not passed on.
                    AbstractAliyunAudioPlayer.this.playStateListener.onError(errorInfo.getCode().getValue(), errorInfo.getMsg());
                }
            }
        });
        // On SDK 25 and below, the display surface is attached only when
        // ErrorTipsProvider.isEnabled() is true; on newer versions it is always attached.
        if (Build.VERSION.SDK_INT <= 25) {
            if (ErrorTipsProvider.isEnabled()) {
                initDisplay(context);
            }
        } else {
            initDisplay(context);
        }
    }

    public final void initHlsKeyGenerator() {
        // An existing listener is kept, so a repeated call registers the same object again under
        // the current sessionId.
        if (this.keyGenerateListener == null) {
            this.keyGenerateListener = new HlsKeyGenerator.OnKeyGenerateListener() {
                @Override
                @Nullable
                public byte[] getHlsKey(String keyGenUrl, String keyId) {
                    // Only the URL's hashCode is logged, so the URL text itself never appears in
                    // the log.
                    LogUtil.log("AbstractAliyunAudioPlay", "getHlsKey, keyGenUrl = " + keyGenUrl.hashCode());
                    if (AbstractAliyunAudioPlayer.this.hlsKeyInfoListener != null) {
                        // keyId is not passed on; with no hlsKeyInfoListener set, null is
                        // returned.
                        return AbstractAliyunAudioPlayer.this.hlsKeyInfoListener.getHlsKey(keyGenUrl);
                    }
                    return null;
                }

                @Override
                public void onHlsKeyInfoInit(String keyGenUrl, int time, String keyInfo) {
                    LogUtil.log("AbstractAliyunAudioPlay", "onHlsKeyInfoInit, keyGenUrl = " + keyGenUrl.hashCode() + " time = " + time);
                    if (AbstractAliyunAudioPlayer.this.hlsKeyInfoListener != null) {
                        AbstractAliyunAudioPlayer.this.hlsKeyInfoListener.onHlsKeyInfoInit(keyGenUrl, time);
                    }
                }
            };
        }
        HlsKeyManager.getInstance().addListener(this.sessionId, this.keyGenerateListener);
    }

    public void initUserData() {
        this.sessionId = PlayerUtils.generateRandomId();
    }

    public final void initState() {
    }

    public final void initDisplay(Context context) {
        SurfaceView surfaceView = new SurfaceView(context);
        this.player.setDisplay(surfaceView.getHolder());
    }

    public final void releaseHlsKeyGenerator() {
        // The field is cleared so that a later initHlsKeyGenerator builds a new listener rather
        // than reusing this one.
        HlsKeyManager.getInstance().removeListener(this.sessionId);
        this.keyGenerateListener = null;
    }
}
