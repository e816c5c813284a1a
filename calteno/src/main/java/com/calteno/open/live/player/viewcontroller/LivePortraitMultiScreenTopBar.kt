/*
 * Builds the title bar for the portrait multi-screen live player: a LiveVideoActivityTitleBar
 * inside a FrameLayout, placed just below the status bar. Its visibility comes from the same
 * three-row state table the bottom bar uses, so the title bar appears only in multi-screen model
 * with MiniScreen. The back button stops multi-screen mode for the given player and environment.
 * The title follows defaultShareTitle from the room config LiveData of the shared LiveViewModel,
 * which is observed in refreshStates and removed in unregisterStateListeners.
 */
package com.calteno.open.live.player.viewcontroller

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calteno.open.foundation.utils.event.IObserver
import com.calteno.open.live.LiveViewModel
import com.calteno.open.live.widget.LiveVideoActivityTitleBar
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.mediacore.state.PlayerStateData
import com.calteno.open.torch.video.adapter.PlayerLayerBean
import com.calteno.open.torch.video.adapter.topbar.AbstractTopBar
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus
import com.calteno.open.video.controller.view.constant.PlayerViewId
import com.calteno.open.video.interfaces.IVideoEnv
import com.calteno.open.video.multiscreen.util.MultiScreenUtil

import unnamed.BaseVideoFunction
import unnamed.ColorResources6
import unnamed.ContextUtils
import unnamed.DisplayUtils3
import unnamed.LiveStatusInfo
import unnamed.SafeClickListener

class LivePortraitMultiScreenTopBar(
    context: Context,
    observer: IObserver,
    private val mPlayer: IVideoView,
    playerEnv: IVideoEnv
) : BaseVideoFunction<AbstractTopBar.TopBarState>(context, observer, playerEnv) {

    private val container: FrameLayout
    private val titleBar: LiveVideoActivityTitleBar
    /**
     * Stays null when no ViewModelStoreOwner is found, and the title is then never updated from
     * the room config.
     */
    private var liveViewModel: LiveViewModel? = null

    init {
        liveViewModel = ContextUtils.findViewModelStoreOwner(context)?.let {
            ViewModelProvider(it).get(LiveViewModel::class.java)
        }
        container = FrameLayout(context)
        container.id = PlayerViewId.LIVE_PORTRAIT_MULTI_SCREEN_TITLE_BAR
        titleBar = LiveVideoActivityTitleBar(context)

        // Inflates the title bar's own layout, passing the container as parent. The returned view
        // is added below with explicit layout params.
        val tView = titleBar.onCreateView(LayoutInflater.from(context), container, null)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // Offsets the bar by the status bar height so it is not drawn under the status bar.
        layoutParams.topMargin = DisplayUtils3.getStatusBarHeight()

        container.addView(tView, layoutParams)
        titleBar.setBackgroundColorRes(ColorResources6.common_default_translate)
        titleBar.setOnBackClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                // Uses the player passed to the constructor together with the base class's
                // environment.
                MultiScreenUtil.stopMultiScreen(mPlayer, videoEnv)
            }
        })
    }

    override fun collectStateClasses(stateList: MutableList<Class<out IState>>) {
        stateList.add(PlayerModelStatus::class.java)
        stateList.add(DisplayStatus::class.java)
    }

    override fun setupStateData(
        stateData: PlayerStateData<AbstractTopBar.TopBarState>
    ) {
        // Multi-screen model plus MiniScreen shows the bar, and multi-screen model plus FullScreen
        // hides it. The bitwise complement of the multi-screen value, with any display status,
        // also hides it.
        stateData
            .setPrimaryKeys(PlayerViewId.LIVE_PORTRAIT_MULTI_SCREEN_TITLE_BAR)

            .setDimensionConditions(
                PlayerModelStatus.MultiScreenModel.value(),
                DisplayStatus.MiniScreen.value()
            )
            .fillValues(
                AbstractTopBar.TopBarState(
                    true
                )
            )

            .setDimensionConditions(
                PlayerModelStatus.MultiScreenModel.value(),
                DisplayStatus.FullScreen.value()
            )
            .fillValues(
                AbstractTopBar.TopBarState(false)
            )


            .setDimensionConditions(
                PlayerModelStatus.MultiScreenModel.value().inv(),
                DisplayStatus.ALL
            )
            .fillValues(
                AbstractTopBar.TopBarState(false)
            )

        stateData.setListener { id, state ->
            if (state == null) {
                return@setListener
            }
            when (id) {
                PlayerViewId.LIVE_PORTRAIT_MULTI_SCREEN_TITLE_BAR -> {
                    container.visibility = if (state.visible) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun getView(): View {
        return container
    }

    override fun refreshStates() {
        super.refreshStates()
        // Observation needs a LifecycleOwner found from the context. Without one, no title updates
        // arrive.
        ContextUtils.findLifecycleOwner(context)?.let {
            liveViewModel?.getRoomDynamicConfigData()?.observe(it, roomConfigObserver)
        }
    }

    override fun unregisterStateListeners() {
        super.unregisterStateListeners()
        // Removes the observer added in refreshStates, whether or not it was actually added.
        liveViewModel?.getRoomDynamicConfigData()?.removeObserver(roomConfigObserver)
    }

    private val roomConfigObserver = object : Observer<LiveStatusInfo> {
        override fun onChanged(data: LiveStatusInfo) {
            // Each config update replaces the title with its defaultShareTitle.
            setTitle(data.defaultShareTitle)
        }

    }

    /**
     * Passes the text straight to the title bar, and can also be called directly outside the room
     * config observer.
     */
    fun setTitle(title: String) {
        titleBar.setTitle(title)
    }

    companion object {
        /**
         * Wraps a new title bar in a PlayerLayerBean whose layout params span the full width and
         * pin it to the top of the parent.
         */
        fun create(
            context: Context,
            observer: IObserver,
            view: IVideoView,
            env: IVideoEnv
        ): PlayerLayerBean {
            val layerBean = PlayerLayerBean()
            layerBean.layerView = LivePortraitMultiScreenTopBar(context, observer, view, env)

            val lps = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )

            layerBean.layoutParams = lps
            return layerBean
        }
    }
}
