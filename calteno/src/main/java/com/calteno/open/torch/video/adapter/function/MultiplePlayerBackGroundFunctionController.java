/*
 * Keeps a play-state record in the player environment in step with this live background
 * controller, so playing checks read that shared record instead of asking the player. Pause and
 * start first run the base behaviour, then write Paused or Playing through PlayerStateUtil2. The
 * playing check reads the same record back. Play while the app is in the background is switched
 * off here.
 */
package com.calteno.open.torch.video.adapter.function;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.PlayerStateUtil2;

/**
 * 多目播放器所使用的 backHome 类型的 FunctionContoller，在直播模式下使用
 */
@SuppressLint("ViewConstructor")
public class MultiplePlayerBackGroundFunctionController extends LiveBackGroundFunctionController {
    public MultiplePlayerBackGroundFunctionController(Context context, IVideoView player, IVideoEnv env, boolean isForeground) {
        super(context, player, env, isForeground);
    }

    /**
     * Reports true only once something has written Playing to mPlayerEnv, such as playerStart
     * below.
     */
    @Override
    public boolean playerIsPlaying() {
        //对IPlayerController进行扩展后，需要通过env获取player状态
        return PlayerStateUtil2.isStatus(mPlayerEnv, PlayerStateData.PlayStatus.Playing);
    }

    @Override
    public void playerPause() {
        super.playerPause();
        /**
         * 需要根据业务实现扩展IPlayerStateController时，需要在IPlayerController的暂停，播放中
         * 回调中进行状态的更新
         */
        PlayerStateUtil2.setStatus(mPlayerEnv, PlayerStateData.PlayStatus.Paused);
    }

    @Override
    public void playerStart() {
        super.playerStart();
        /**
         * 需要根据业务实现扩展IPlayerStateController时，需要在IPlayerController的暂停，播放中
         * 回调中进行状态的更新
         */
        PlayerStateUtil2.setStatus(mPlayerEnv, PlayerStateData.PlayStatus.Playing);
    }

    @Override
    public boolean isEnablePlayWhenAppInBackGround() {
        return false;
    }
}
