/*
 * Builds a bottom bar layer for the portrait live room whose single button asks the player to go
 * full screen, and shows the bar only when the player is in mini-screen common mode and the room
 * is a camera live room. create wraps a new controller in a PlayerLayerBean with layout params.
 * The constructor inflates the layout and wires the button. It also recomputes visibility when the
 * LiveViewModel's room detail changes, when the env reports a display or player-model status
 * change, and once at the end of the constructor. If the context is not both a ViewModelStoreOwner
 * and a LifecycleOwner, no room data is observed and the room check receives null.
 */
package com.calteno.open.live.player.viewcontroller

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calteno.open.feeds.detail.pojo.LiveRoom
import com.calteno.open.foundation.utils.event.IObserver
import com.calteno.open.live.LiveViewModel
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.StateChangedListener
import com.calteno.open.mediacore.state.PlayerStateData
import com.calteno.open.torch.video.adapter.PlayerLayerBean
import com.calteno.open.video.controller.state.PlayerExtendStateData
import com.calteno.open.video.interfaces.IVideoEnv

import kotlin.jvm.JvmStatic

import unnamed.BaseVideoFunction
import unnamed.LayoutIds
import unnamed.LiveRoomHelper
import unnamed.PlayerStateUtil2
import unnamed.SafeClickListener
import unnamed.ViewIds26

/**直播间竖屏底部栏，目前只有一个功能，点击全屏*/
class PortraitLiveBottomBarViewController(
    context: Context?, observer: IObserver?,
    videoEnv: IVideoEnv?,
) : BaseVideoFunction<Any>(context, observer, videoEnv) {
    companion object {
        /**
         * Static so Java callers can call it directly; the caller gets the controller only through
         * the bean's layerView.
         */
        @JvmStatic
        @SuppressLint("RtlHardcoded")
        fun create(context: Context?, observer: IObserver?, env: IVideoEnv?): PlayerLayerBean {
            val bean = PlayerLayerBean()
            bean.layerView = PortraitLiveBottomBarViewController(context, observer, env)
            // The layer fills its parent in both directions, and right-bottom gravity is passed as
            // the third argument.
            bean.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT or Gravity.BOTTOM
            )
            return bean
        }
    }

    /**
     * Set only inside the owner check in init, so updateVisibility may pass a null room detail to
     * LiveRoomHelper.
     */
    private var liveViewModel: LiveViewModel? = null

    /**
     * Inflated with a null parent, so the layout's root attributes are not turned into parameters
     * here; the bean's layoutParams are used for placement instead.
     */
    private val bottomBarView: View = LayoutInflater.from(context)
        .inflate(LayoutIds.portrait_live_bottom_bar, null)

    init {
        // The safe call means no click handler is attached if the layout lacks this id.
        bottomBarView.findViewById<View>(ViewIds26.portrait_bottom_fullscreen)?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                switchToFullScreen()
            }
        })

        // Both interfaces are required: ViewModelProvider needs the store owner, and observe needs
        // the lifecycle owner.
        if (context is ViewModelStoreOwner && context is LifecycleOwner) {
            val lVM = ViewModelProvider(context as ViewModelStoreOwner).get(
                LiveViewModel::class.java
            )
            // The observer is tied to the context's lifecycle, so LiveData stops calling it once
            // that owner is destroyed.
            lVM.getRoomDetailData().observe(context as LifecycleOwner, object : Observer<LiveRoom?> {
                override fun onChanged(t: LiveRoom?) {
                    updateVisibility()
                }
            })
            liveViewModel = lVM
        }

        // Only changes of these two status classes reach this listener; changes of other states do
        // not refresh visibility.
        this.videoEnv.getStateManager().registerStateListener(object : StateChangedListener {
            override fun notifyStateChanged(status: Class<out IState?>, from: IState?, to: IState?) {
                updateVisibility()
            }
        },
        PlayerExtendStateData.DisplayStatus::class.java,
        PlayerExtendStateData.PlayerModelStatus::class.java)

        // Sets the right visibility at once instead of waiting for the first LiveData or state
        // callback.
        updateVisibility()
    }

    override fun setupStateData(stateData: PlayerStateData<Any>) {
    }

    override fun collectStateClasses(stateList: MutableList<Class<out IState?>>) {
    }

    override fun getView(): View {
        return bottomBarView
    }

    fun isMiniScreenCommonModel(): Boolean {
        return PlayerStateUtil2.isStatus(
            this.videoEnv,
            PlayerExtendStateData.DisplayStatus.MiniScreen,
            PlayerExtendStateData.PlayerModelStatus.CommonModel
        )
    }

    /**
     * The innermost call runs first, so ExtendStatus is set to None, then Screen, then None again,
     * each call taking the previous call's return value as input.
     */
    fun switchToFullScreen() {
        PlayerStateUtil2.setStatus(
            PlayerStateUtil2.setStatus(
                PlayerStateUtil2.setStatus(this.videoEnv, PlayerExtendStateData.ExtendStatus.None),
                PlayerExtendStateData.ExtendStatus.Screen
            ),
            PlayerExtendStateData.ExtendStatus.None
        )
    }

    /**
     * Example: MiniScreen with CommonModel in a camera room gives VISIBLE, while FullScreen, or a
     * null liveViewModel that the helper rejects, leaves GONE.
     */
    fun updateVisibility() {
        var v = View.GONE
        if (isMiniScreenCommonModel()) {
            if (LiveRoomHelper.isCameraLiveRoom(liveViewModel?.getRoomDetail())) {
                v = View.VISIBLE
            }
        }

        bottomBarView.visibility = v
    }
}
