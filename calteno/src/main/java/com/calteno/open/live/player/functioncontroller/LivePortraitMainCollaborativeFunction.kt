/*
 * Bridges the main live player to an external IPlayerMessageChannel set via
 * setPlayerMessageChannel. Construction registers play-state, definition and display-state
 * listeners on the player callback plus a foreground listener on TopActivityTracker, and each one
 * forwards to the channel. Until a channel is set, events are dropped because every forward goes
 * through mChannel?. When onError is called, the main player is stopped and switched to Error
 * unless it is already stopped, errored or in full screen, and the event is logged. release
 * removes all four listeners, so it must run once the controller is done.
 */
package com.calteno.open.live.player.functioncontroller

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calteno.open.foundation.utils.lifecycle.AppStateListener
import com.calteno.open.live.LiveViewModel
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus
import com.calteno.open.video.PlayerCallBack.DisplayStateChangedListener
import com.calteno.open.video.PlayerCallBack.PlayStateChangedListener
import com.calteno.open.video.PlayerCallBack.SwitchDefinitionListener
import com.calteno.open.video.controller.function.AbstractFunctionController
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus
import com.calteno.open.video.interfaces.IVideoEnv
import com.calteno.open.video.multiple.IPlayerMessageChannel
import unnamed.ItemInfo3
import unnamed.Definition
import unnamed.TopActivityTracker
import unnamed.TrackerLogger
import unnamed.getState
import unnamed.isAnyState

@SuppressLint("ViewConstructor")
class LivePortraitMainCollaborativeFunction(context: Context?,
                                            videoView: IVideoView?,
                                            playerEnv: IVideoEnv?) :
    AbstractFunctionController(context, videoView, playerEnv),
    IPlayerMessageChannel {

    /**
     * Receiver of forwarded events; null until setPlayerMessageChannel is called and may be reset
     * to null.
     */
    private var mChannel: IPlayerMessageChannel? = null
    private var mViewModel: LiveViewModel? = null

    /**
     * These four are assigned in initListener during init and reused by unRegisterListener, which
     * must remove the same instances that were registered.
     */
    private lateinit var mPlayStatusListener: PlayStateChangedListener
    private lateinit var mSwitchDefinitionListener: SwitchDefinitionListener
    private lateinit var mDisplayStateChangedListener: DisplayStateChangedListener
    private lateinit var mAppStateListener: AppStateListener

    /**
     * initListener runs first, so the listeners exist before anything else in the constructor; the
     * view model is obtained only when the context is both a ViewModelStoreOwner and a
     * LifecycleOwner, otherwise it stays null.
     */
    init {
        initListener()
        mContext?.let {
            if (it is ViewModelStoreOwner && it is LifecycleOwner) {
                // ViewModelProvider returns the instance kept in this owner's store, so it is
                // shared with other code asking the same owner for LiveViewModel.
                mViewModel = ViewModelProvider(it).get(LiveViewModel::class.java)
            }
        }
    }

    private fun initListener() {
        mPlayStatusListener = object : PlayStateChangedListener {
            override fun notifyPlayStateChanged(preStatus: PlayStatus?, curStatus: PlayStatus) {
                mChannel?.onPlayStateChanged(preStatus, curStatus)
            }
        }

        mSwitchDefinitionListener = object : SwitchDefinitionListener {
            override fun notifyDefinitionChanged(up: Definition?) {
                mChannel?.onSwitchDefinition(up)
            }
        }

        mDisplayStateChangedListener = object : DisplayStateChangedListener {
            override fun notifyDisplayStateChanged(fromDisplayStatus: DisplayStatus,
                                                   toDisplayStatus: DisplayStatus) {
                // Adds the main player's current PlayStatus so the channel sees display and play
                // state together; it is null when there is no player env.
                mChannel?.onDisplayStateChanged(fromDisplayStatus, toDisplayStatus,
                    mPlayerEnv?.getState(PlayStatus::class.java))
            }
        }

        // With no player env or callback nothing is registered, and the three player listeners
        // then never fire.
        mPlayerEnv?.playerCallBack?.run {
            registerListener(mPlayStatusListener)
            registerListener(mSwitchDefinitionListener)
            registerListener(mDisplayStateChangedListener)
        }

        mAppStateListener = object : AppStateListener {
            override fun onEnterForeground() {
                // Foreground events are forwarded only when a player env exists, together with its
                // current PlayStatus.
                mPlayerEnv?.let { env ->
                    mChannel?.onEnterForeground(env.getState(PlayStatus::class.java))
                }
            }

            // Background events are not forwarded.
            override fun onEnterBackground() {

            }
        }.apply {
            TopActivityTracker.addAppStateListener(this)
        }
    }

    private fun unRegisterListener() {
        mPlayerEnv?.playerCallBack?.run {
            unregisterListener(mPlayStatusListener)
            unregisterListener(mSwitchDefinitionListener)
            unregisterListener(mDisplayStateChangedListener)
        }
        TopActivityTracker.removeAppStateListener(mAppStateListener)
    }

    /**
     * Forwards the interruption source to the channel and always returns false.
     */
    override fun interrupted(interruptedFrom: Int): Boolean {
        mChannel?.onInterrupted(interruptedFrom)
        return false
    }

    override fun onError(errorInfo: ItemInfo3?) {
        // The main player is stopped and moved to Error only when isAnyState reports none of
        // Stopped, Error or the FullScreen display state, so an already stopped or failed player,
        // or one in full screen, is left as is.
        if (!mPlayerEnv.isAnyState(
                PlayStatus.Stopped, PlayStatus.Error,
                DisplayStatus.FullScreen
            )
        ) {
            mPlayer?.stop()
            // The failing item is stored as the current item before the state switch, so code
            // reacting to Error can read it.
            mPlayerEnv?.getPlayerData()?.currentItem = errorInfo
            mPlayerEnv?.getStateManager()?.switchState(PlayStatus.Error)
        }
        // Both states are read after any switch above, so the log shows the resulting main player
        // state.
        val mainPlayStatus = mPlayerEnv?.getState(PlayStatus::class.java)
        val mainDisplayStatus = mPlayerEnv?.getState(DisplayStatus::class.java)
        TrackerLogger.error("live", "portrait_layout")
            .tag("status_sync")
            .message("背景机位异常，通知主播放器异常 mainPlayStatus: $mainPlayStatus, mainDisplayStatus: $mainDisplayStatus, error: ${errorInfo?.type}")
            .report()
    }

    /**
     * This override and the four below add nothing and defer to the IPlayerMessageChannel
     * defaults.
     */
    override fun onInterrupted(from: Int) {
        super<IPlayerMessageChannel>.onInterrupted(from)
    }

    override fun onPlayStateChanged(preStatus: PlayStatus?, curState: PlayStatus) {
        super<IPlayerMessageChannel>.onPlayStateChanged(
            preStatus,
            curState
        )
    }

    override fun onSwitchDefinition(up: Definition?) {
        super<IPlayerMessageChannel>.onSwitchDefinition(up)
    }

    override fun onDisplayStateChanged(fromDisplayStatus: DisplayStatus?,
                                       toDisplayStatus: DisplayStatus?,
                                       playStatus: PlayStatus?) {
        super<IPlayerMessageChannel>.onDisplayStateChanged(
            fromDisplayStatus, toDisplayStatus, playStatus
        )
    }

    override fun onEnterForeground(playStatus: PlayStatus) {
        super<IPlayerMessageChannel>.onEnterForeground(playStatus)
    }

    /**
     * Listeners are removed before the base release, so app and player events stop reaching the
     * channel through this controller.
     */
    override fun release() {
        unRegisterListener()
        super.release()
    }

    /**
     * Left empty; state reaches the channel through the listeners registered in initListener.
     */
    override fun notifyStateChanged(clazz: Class<out IState>, preState: IState, curState: IState) {
    }

    /**
     * Can be called at any time; events before the first call, or after passing null, are dropped.
     */
    fun setPlayerMessageChannel(channel: IPlayerMessageChannel?) {
        this.mChannel = channel
    }
}
