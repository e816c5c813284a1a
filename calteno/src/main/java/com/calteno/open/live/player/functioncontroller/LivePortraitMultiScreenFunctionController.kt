/*
 * Keeps a back-press handler that ends multi-screen playback active only while the player's model
 * status is MultiScreenModel. Building the controller registers the handler with the hosting
 * ComponentActivity's dispatcher and subscribes to PlayerModelStatus changes. After that,
 * notifyStateChanged turns the handler on or off on each change, and release undoes both
 * registrations. The companion factory wraps a new instance in a function-type player layer.
 */
package com.calteno.open.live.player.functioncontroller

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.calteno.open.foundation.utils.event.IObserver
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.torch.video.adapter.PlayerLayerBean
import com.calteno.open.video.controller.function.AbstractFunctionController
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus
import com.calteno.open.video.interfaces.IVideoEnv
import com.calteno.open.video.multiscreen.util.MultiScreenUtil
import unnamed.ActivityUtil
import unnamed.PlayerStateUtil2

/**
 * 直播竖屏多机位状态下的控制器
 */
@SuppressLint("ViewConstructor")
class LivePortraitMultiScreenFunctionController(
    context: Context,
    private var mObserver: IObserver,
    videoView: IVideoView,
    playerEnv: IVideoEnv
) : AbstractFunctionController(context, videoView, playerEnv) {

    /**
     * 仅在多机位模式下处理返回事件
     */
    private val mOnBackPressedCallbackOnlyMultiScreen = object : OnBackPressedCallback(false) {
        // Runs only while the callback is enabled. The callback is created disabled, so back
        // presses go to other handlers until notifyStateChanged sees MultiScreenModel.
        override fun handleOnBackPressed() {
            MultiScreenUtil.stopMultiScreen(mPlayer, mPlayerEnv)
        }
    }

    init {
        registerListener()
    }

    private fun registerListener() {
        // Removing first keeps the same callback object from being added to a dispatcher twice if
        // registration runs again.
        mOnBackPressedCallbackOnlyMultiScreen.remove()
        (ActivityUtil.getActivity(mContext) as? ComponentActivity)?.let {
            // With the activity as lifecycle owner, the dispatcher also drops the callback when
            // that activity is destroyed. If the context does not resolve to a ComponentActivity,
            // no back handling is installed.
            it.onBackPressedDispatcher.addCallback(it, mOnBackPressedCallbackOnlyMultiScreen)
        }
        PlayerStateUtil2.addStateListener(mPlayerEnv, PlayerModelStatus::class.java, this)
    }

    private fun unRegisterListener() {
        mOnBackPressedCallbackOnlyMultiScreen.remove()
        PlayerStateUtil2.removeStateListener(
            mPlayerEnv,
            PlayerModelStatus::class.java,
            this
        )
    }

    override fun interrupted(interruptedFrom: Int): Boolean {
        return false
    }

    override fun notifyStateChanged(
        clazz: Class<out IState>,
        preState: IState,
        curState: IState
    ) {
        if (clazz == PlayerModelStatus::class.java) {
            // For example, a change to MultiScreenModel enables the callback, and a later change
            // to any other model disables it again.
            mOnBackPressedCallbackOnlyMultiScreen.isEnabled =
                curState == PlayerModelStatus.MultiScreenModel
        }
    }

    override fun release() {
        unRegisterListener()
        super.release()
    }

    companion object {
        fun create(
            context: Context,
            observer: IObserver,
            view: IVideoView,
            env: IVideoEnv
        ): PlayerLayerBean {
            val layer = PlayerLayerBean()
            layer.controllerType = PlayerLayerBean.ControllerType.FUNCTION
            layer.functionController =
                LivePortraitMultiScreenFunctionController(context, observer, view, env)
            return layer
        }
    }
}
