/*
 * Forwards audio player calls to a bound audio service, and queues one play, pause or stop request
 * while no service is bound. A call that finds audioService null records its action in playState;
 * play and start also begin a bind. When the connection arrives, the service is stored and this
 * object is registered as its info listener. dispatchPendingAction then replays the recorded
 * action through the same public methods, which now reach the service. Disconnect and unbind both
 * clear audioService and reset bindState to unbound, so later calls queue again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.calteno.open.audio.interfaces.IAudioInfoCallback;
import com.calteno.open.audio.interfaces.IAudioService;
import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.AudioInfoCode;
import com.calteno.open.audio.playlist.PlaylistManager;
import com.calteno.open.audio.service.AudioForegroundService;

public abstract class AbstractAudioPlayer implements ISTAudioPlayer, AudioInfoCode, IAudioInfoCallback {
    /**
     * 绑定前待执行的播放操作：1 播放，2 暂停，3 停止
     */
    public int playState = 0;

    /**
     * audio service 的绑定状态：0 绑定中，1 已绑定，2 未绑定
     */
    public int bindState = 2;

    /**
     * Set by every play call and not cleared on dispatch, so a later queued start replays this
     * item through play instead of calling start.
     */
    public PlayItemWrapper pendingItem = null;

    public IAudioService audioService;


    /**
     * 绑定音频播放service
     */
    public synchronized void bindAudioService() {
        // A bind already in progress is not requested twice; repeated calls before the connection
        // only overwrite playState.
        if (bindState == 0) {
            return;
        }
        bindState = 0;

        Context context = AudioConfig2.getInstance().getContext();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(context, AudioForegroundService.class);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @NonNull
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger4.info("AbstractAudioPlayer", "onServiceConnected");
            bindState = 1;
            audioService = (IAudioService) iBinder;
            // Registered before dispatch so that info reports caused by the replayed action reach
            // onInfo.
            audioService.setOnInfoListener(asInfoCallback());
            dispatchPendingAction();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            handleDisconnect();
        }
    };

    public final void dispatchPendingAction() {
        // playState is read and reset before the switch so each recorded action runs once; the
        // called method then finds the service bound and forwards instead of queuing again.
        int action = playState;
        playState = 0;
        switch (action) {
            case 1:
                if (pendingItem == null) {
                    start();
                } else {
                    play(pendingItem);
                }
                break;
            case 2:
                pause();
                break;
            case 3:
                stop();
                break;
        }
    }

    @Override
    public long getCurrentLiveTime() {
        if (isServiceBound()) {
            return audioService.getCurrentLiveTime();
        }
        // -1 here, and null or 0 in the getters below, means no service is bound yet.
        return -1;
    }

    @Override
    public long getCurrentPosition() {
        if (isServiceBound()) {
            return audioService.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public long getDuration() {
        if (isServiceBound()) {
            return audioService.getDuration();
        }
        return -1;
    }

    @Override
    public PlaylistManager getPlayerInnerPlaylistManager() {
        if (isServiceBound()) {
            return audioService.getPlayerInnerPlaylistManager();
        }
        return null;
    }

    @Override
    public String getSdkName() {
        if (isServiceBound()) {
            return audioService.getSdkName();
        }
        return null;
    }

    @Override
    public String getSdkVersion() {
        if (isServiceBound()) {
            return audioService.getSdkVersion();
        }
        return null;
    }

    @Override
    public int getState() {
        if (isServiceBound()) {
            return audioService.getState();
        }
        return 0;
    }

    public boolean isServiceBound() {
        return audioService != null;
    }

    /**
     * 处理audio 断开链接
     */
    public void handleDisconnect() {
        Logger4.info("AbstractAudioPlayer", "onServiceDisconnected");
        // Code 100005 is reported to this player's own onInfo before the reference is dropped, so
        // isServiceBound still returns true during that call.
        onInfo(null, 100005L, null);
        audioService = null;
        bindState = 2;
    }

    public void unbindAudioService() {
        // A bind that is still pending is unbound as well, even though `audioService` is set only
        // on connect.
        if (isServiceBound() || bindState == 0) {
            AudioConfig2.getInstance().getContext().unbindService(serviceConnection);
            // Android does not call onServiceDisconnected for an explicit unbind, so the reference
            // and state are cleared here.
            audioService = null;
            bindState = 2;
        }
    }

    @Override
    public synchronized void pause() {
        if (isServiceBound()) {
            audioService.pause();
        } else {
            // 记录待执行的操作，绑定后再执行
            playState = 2;
        }
    }

    @Override
    public synchronized void play(PlayItemWrapper playItemWrapper) {
        // Stored before the bound check so a replay on connect has the item.
        pendingItem = playItemWrapper;
        DebugLog.log("play:" + pendingItem.playItem.name + ",isBind:" + isServiceBound() + ",playItemList:" + (pendingItem.playItemList != null ? pendingItem.playItemList.size() : 0) + ",cycleMode:" + (pendingItem.audioConfig == null ? "null" : pendingItem.audioConfig.cycleMode));
        if (isServiceBound()) {
            audioService.play(playItemWrapper);
        } else {
            // 记录待执行的操作，绑定后再执行
            playState = 1;
            // 如果没绑定就绑定service
            bindAudioService();
        }
    }

    @Override
    public void seekTo(long ms) {
        // Unlike the playback calls, a seek while unbound is dropped rather than queued.
        if (isServiceBound()) {
            audioService.seekTo(ms);
        }
    }

    @Override
    public synchronized void start() {
        if (isServiceBound()) {
            audioService.start();
        } else {
            // 记录待执行的操作，绑定后再执行
            playState = 1;
            // 如果没绑定就绑定service
            bindAudioService();
        }
    }

    @Override
    public void stop() {
        if (isServiceBound()) {
            audioService.stop();
        } else {
            // 记录待执行的操作，绑定后再执行
            playState = 3;
        }
    }

    @NonNull
    public final IAudioInfoCallback asInfoCallback() {
        // The service receives this object itself, so its info reports go to this player's onInfo.
        return this;
    }

}
