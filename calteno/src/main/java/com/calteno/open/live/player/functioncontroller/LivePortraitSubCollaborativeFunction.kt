/*
 * Drives a secondary camera player so that it follows the main player in a portrait multi-camera
 * live room. The main side reports through the IPlayerMessageChannel callbacks. A stopped, failed
 * or completed main player stops this player, while preparing, returning to the foreground, an
 * interruption code of 0, or shrinking to mini screen while playing can restart it. Errors raised
 * by this player are flagged as selected and forwarded to the channel given through
 * setPlayerStatusSync. A main-player pause matches none of these rules, so pauses are not
 * mirrored.
 */
package com.calteno.open.live.player.functioncontroller

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calteno.open.foundation.utils.event.IObserver
import com.calteno.open.live.LiveViewModel
import com.calteno.open.mediacore.ErrorCodeUtil
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus
import com.calteno.open.video.PlayerCallBack
import com.calteno.open.video.controller.function.AbstractFunctionController
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus
import com.calteno.open.video.interfaces.IVideoEnv
import com.calteno.open.video.multiple.IPlayerMessageChannel
import unnamed.EventMessage
import unnamed.TrackerLogger2
import unnamed.LiveRoomHelper
import unnamed.Definition
import unnamed.ItemInfo3
import unnamed.PlayerStateUtil2

/**
 * 直播竖屏多机位协同的主副机位
 * 1. 副机位和主机位联动，主机位处于Stopped、Error、Completed时，副机位进行停止
 * 2. 主副机位主动触发暂停不联动
 */
@SuppressLint("ViewConstructor")
class LivePortraitSubCollaborativeFunction(
    context: Context,
    videoView: IVideoView,
    playerEnv: IVideoEnv,
    private var mObserver: IObserver
) : AbstractFunctionController(context, videoView, playerEnv), IPlayerMessageChannel {
    /**
     * Stays null until setPlayerStatusSync is called, and the safe call drops any errors that
     * occur before then.
     */
    private var mPlayerStatusSync: IPlayerMessageChannel? = null

    /**
     * Assigned by initListener during init, so it is set before unRegisterListener can read it.
     */
    private lateinit var mSubPlayerErrorListener: PlayerCallBack.ErrorListener

    private var mViewModel: LiveViewModel? = null

    init {
        initListener()
        (mContext as? ViewModelStoreOwner)?.let { owner ->
            (mContext as? LifecycleOwner)?.let {
                // Obtained only when the context is both a ViewModelStoreOwner and a
                // LifecycleOwner; otherwise it stays null.
                mViewModel = ViewModelProvider(owner).get(LiveViewModel::class.java)
            }
        }
    }

    private fun initListener() {
        // 副机位播放失败时，通过mPlayerStatusSync上报错误
        mSubPlayerErrorListener = object : PlayerCallBack.ErrorListener {
            override fun onError(errorCode: Int, extra: String) {
                // mViewModel is read when the error arrives, not when the listener is built, so it
                // does not matter that init sets it after initListener runs.
                if (!LiveRoomHelper.isCameraLiveRoom(mViewModel?.roomDetail)) {
                    traceE("非竖屏多机位布局，但是背景机位回调异常")
                    return
                }
                mPlayerStatusSync?.onError(ErrorCodeUtil.buildErrorInfo(errorCode, extra).apply {
                    this.selected = true
                })
            }
        }
        mPlayerEnv?.let {
            it.playerCallBack?.registerListener(mSubPlayerErrorListener)
        }
    }

    /**
     * Paused counts as stopped here, so the rules below can restart a paused secondary player.
     */
    private fun isSubPlayerStopped(): Boolean {
        return PlayerStateUtil2.isInStates(
            mPlayerEnv,
            PlayStatus.Paused,
            PlayStatus.Stopped,
            PlayStatus.Error,
            PlayStatus.Completed
        )
    }

    private fun onSwitchToMiniScreen(playStatus: PlayStatus?) {
        // Only a main player in Playing restarts this one; any other status, including null,
        // leaves it unchanged.
        if (playStatus != PlayStatus.Playing) {
            return
        }

        // 副机位已停止时需要恢复播放，这里采用播放器状态做判断
        if (isSubPlayerStopped()) {
            mPlayer?.start()
            traceD("SubPlayer start by onSwitchToMiniScreen")
        }
    }

    private fun traceD(message: String) {
        TrackerLogger2
            .debug("live", "portrait_layout")
            .setEvent("status_sync")
            .setMessage(message)
            .report()
    }

    private fun traceE(message: String) {
        TrackerLogger2
            .error("live", "portrait_layout")
            .setEvent("status_sync")
            .setMessage(message)
            .report()
    }

    private fun unRegisterListener() {
        mPlayerEnv?.let {
            it.playerCallBack?.unregisterListener(mSubPlayerErrorListener)
        }
    }

    override fun onDisplayStateChanged(
        preState: DisplayStatus?,
        curState: DisplayStatus?,
        playStatus: PlayStatus?
    ) {
        if (curState == DisplayStatus.MiniScreen) {
            onSwitchToMiniScreen(playStatus)
        }
    }

    override fun onEnterForeground(playStatus: PlayStatus) {
        if (playStatus == PlayStatus.Playing) {
            mPlayer?.start()
            traceD("SubPlayer start by onEnterForeground")
        }
    }

    override fun onError(errorInfo: ItemInfo3?) {
        super<IPlayerMessageChannel>.onError(errorInfo)
    }

    override fun onInterrupted(interruptedFrom: Int) {
        // interruptedFrom为0且副机位不在准备或播放状态时，恢复副机位播放
        if (interruptedFrom == 0
            && !PlayerStateUtil2.isInStates(mPlayerEnv, PlayStatus.Prepare, PlayStatus.Playing)
        ) {
            traceD("SubPlayer start by interrupt")
            mPlayer?.start()
        }
    }

    override fun onPlayStateChanged(preState: PlayStatus?, curState: PlayStatus) {
        // Example: the main player goes from Playing to Stopped, so syncStatus is true and this
        // player stops. If the main player enters Prepare while this one is Paused, this one
        // starts. A main player in Paused hits neither branch.
        val syncStatus =
            curState == PlayStatus.Stopped || curState == PlayStatus.Error || curState == PlayStatus.Completed
        // Read before any stop or start, so the Prepare check uses the state this player had on
        // entry.
        val subPlayerStopped = isSubPlayerStopped()
        traceD(
            "syncStatus in SubPlayer."
                    + " curMainState:$curState"
                    + "; curSubState:${mPlayerEnv?.let { PlayerStateUtil2.getState(it, PlayStatus::class.java) }}"
        )
        if (syncStatus) {
            mPlayer?.stop()
            traceD("SubPlayer stop;")
        } else if (curState == PlayStatus.Prepare && subPlayerStopped) {
            mPlayer?.start()
            traceD("SubPlayer start by sync")
        }
    }

    override fun onSwitchDefinition(definition: Definition?) {
        traceD("SubPlayer switchDefinition ${definition?.code}")
        // Only notifies the observer with this event code; the definition value itself is used
        // just in the trace.
        EventMessage.obtain().build(10067, mObserver).send()
    }

    override fun notifyStateChanged(
        clazz: Class<out IState>,
        preState: IState,
        curState: IState
    ) {
    }

    override fun release() {
        // Unregistering the error listener stops a released player from forwarding further errors
        // to the channel.
        unRegisterListener()
        super.release()
    }

    override fun interrupted(interruptedFrom: Int): Boolean {
        return false
    }

    /**
     * Passing null detaches the channel, and any errors forwarded after that are discarded.
     */
    fun setPlayerStatusSync(playerStatusSync: IPlayerMessageChannel?) {
        mPlayerStatusSync = playerStatusSync
    }
}
