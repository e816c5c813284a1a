/*
 * Builds the portrait live player's center layer: it supplies the child layer beans (gesture
 * controller, player and status holders, definition, multi-screen, share and speed panels, tips,
 * toasts, interactive controller) and keeps the video source in step with live room state. A
 * LiveViewModel taken from the context feeds room config through an observer that rewrites source
 * options and refreshes the share panel captured in createLayerBeans. The observer is attached in
 * refreshStates and detached in unregisterStateListeners, so those two calls must pair up.
 * Play-state changes are turned into numeric commands, and event 10069 applies a chosen video line
 * and its definitions.
 */
package com.calteno.open.live.player.livelayer

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calteno.open.foundation.utils.event.IObserver
import com.calteno.open.live.LiveViewModel
import com.calteno.open.live.player.LivePlayerLiveStatusHolder
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.mediacore.state.PlayerStateData
import com.calteno.open.torch.video.adapter.PlayerLayerBean
import com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel
import com.calteno.open.torch.video.adapter.controller.PlayerInteractiveController
import com.calteno.open.torch.video.adapter.controller.VideoSharePanel
import com.calteno.open.torch.video.adapter.controller.VideoSpeedPanel
import com.calteno.open.torch.video.adapter.function.CGestureStatusController
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLayer
import com.calteno.open.video.PlayerCallBack
import com.calteno.open.video.bean.VideoSource
import com.calteno.open.video.controller.state.PlayerExtendStateData
import com.calteno.open.video.interfaces.IVideoEnv
import com.calteno.open.video.util.DefinitionUtil
import unnamed.BaseVideoLayer
import unnamed.MultiScreenGuideLayer
import unnamed.MultiScreenPanel
import unnamed.EventKeys2
import unnamed.ItemInfo4
import unnamed.LivePlayerLayer
import unnamed.LiveRoomHelper
import unnamed.LiveStatusInfo
import unnamed.PlayerStateUtil2
import unnamed.RecyclableBundle
import unnamed.VideoControllerState
import unnamed.PlayerToastLayer
import unnamed.SpeedPlayTipsLayer

class LivePortraitCenterLayer(context: Context?,
                              observer: IObserver?,
                              env: IVideoEnv?, videoView: IVideoView?) :
        BaseVideoLayer(context, observer, env, videoView) {
    private var sharePanel: VideoSharePanel? = null
    private var liveViewModel: LiveViewModel? = null

    init {
        // The view model comes from the context's store, so components using the same owner share
        // one instance; it is null when the context is not a ViewModelStoreOwner, and every later
        // use checks for that.
        liveViewModel = if (context is ViewModelStoreOwner) ViewModelProvider(context as ViewModelStoreOwner).get(LiveViewModel::class.java) else null
    }

    /**
     * Declared after the first init block, so liveViewModel is already set here; null config
     * values are ignored.
     */
    private val roomConfigObserver = Observer<LiveStatusInfo> {
        if (it != null) {
            videoEnv?.videoSource?.options?.apply {
                showNetwork = it.showNetwork
                showBattery = it.showBattery
                // The clock flag comes from the view model's liveStatus, not from the config, and
                // falls back to 0 when there is no view model.
                showClock = LiveRoomHelper.isOtherLiveType(liveViewModel?.liveStatus ?: 0)
            }
            // sharePanel stays null until createLayerBeans has run, so earlier updates skip the
            // refresh.
            sharePanel?.refreshShareItems()
        }
    }

    init {
        // The listener is added only when both the environment and its callback exist.
        if (videoEnv != null && videoEnv!!.playerCallBack != null) {
            videoEnv!!.playerCallBack.addListener(PlayerCallBack.PlayStateChangedListener::class.java, object : PlayerCallBack.PlayStateChangedListener {
                override fun notifyPlayStateChanged(old: PlayerStateData.PlayStatus?,
                                                    curStatus: PlayerStateData.PlayStatus) {
                    // Error sends 123 then 119, Playing sends 121 then 118, and every other status
                    // sends nothing.
                    if (curStatus == PlayerStateData.PlayStatus.Error) {
                        processCommand(123, null, null)
                        processCommand(119, null, null)
                    }
                    if (curStatus == PlayerStateData.PlayStatus.Playing) {
                        processCommand(121, null, null)
                        processCommand(118, null, null)
                    }
                }
            })
        }
    }

    override fun refreshStates() {
        super.refreshStates()

        val viewModel = liveViewModel
        // The observation is tied to the context's lifecycle; if the context is not a
        // LifecycleOwner, room config is never observed.
        if (viewModel != null && context is LifecycleOwner) {
            viewModel.roomDynamicConfigData.observe(context as LifecycleOwner, roomConfigObserver)
        }
    }

    override fun handleEvent(event: Int, bundle: RecyclableBundle?, extraBundle: RecyclableBundle?): Boolean {
        if (event == 10069) {
            // The event is still passed to super afterwards, so the base class handles it as well.
            applyVideoLines(bundle?.getValue(EventKeys2.KEY_VIDEO_LINE_INFO) as ItemInfo4?)
        }
        return super.handleEvent(event, bundle, extraBundle)
    }

    override fun unregisterStateListeners() {
        super.unregisterStateListeners()
        // Undoes the registration made in refreshStates.
        liveViewModel?.roomDynamicConfigData?.removeObserver(roomConfigObserver)
    }

    override fun createLayerBeans(): List<PlayerLayerBean> {
        return listOf(
                PlayerLayerBean().apply {
                    controllerType = PlayerLayerBean.ControllerType.FUNCTION
                    functionController = object : CGestureStatusController(context, videoView, videoEnv) {
                        // Double tap works only while the display status is full screen.
                        override fun enableDoubleTap(): Boolean = PlayerStateUtil2.isDisplayStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen)
                    }.apply {
                        setVRGestureMode(2)
                    }
                },
                LivePlayerLayer.createLayerBean(context, this, videoEnv, videoView),
                LivePlayerLiveStatusHolder.createLayerBean(context, this, videoEnv, videoView),
                CVideoDefinitionPanel.createPanel(context, this, videoEnv),
                MultiScreenPanel.createLayerBean(context, this, videoEnv),
                MultiScreenGuideLayer.createLayerBean(context, this, videoEnv),
                CMultiScreenLayer.createLayer(context, this, videoEnv),
                VideoSharePanel.create(context, this, videoEnv).also { sharePanel = it.layerView as VideoSharePanel },
                VideoSpeedPanel.create(context, this, videoEnv),
                SpeedPlayTipsLayer.createWithMode(context, this, videoEnv, videoView, VideoControllerState().apply { this.sceneType = 2;this.displayStatus = 1 }),
                PlayerToastLayer.createLayerBean(context, this, videoEnv),
                PlayerInteractiveController.createLayerBean(context, this, videoEnv),
        )
    }

    /**
     * 应用线路清晰度
     */
    fun applyVideoLines(lineInfo: ItemInfo4?) {
        // Stores the line's uniqueId, looks up a definition index in the new sub-item list, saves
        // that item's code when found, and then replaces the source definitions; with three items
        // and index 1, list[1].code is saved, and with -1 the earlier definition code is left as
        // it was.
        val list = lineInfo!!.subItems
        val env: IVideoEnv = videoEnv
        val source: VideoSource = env.videoSource

        source.extraParams["video_line_extra_string"] = lineInfo.uniqueId
        val index: Int = DefinitionUtil.findDefinitionIndex(list, videoEnv)
        if (index != -1) {
            source.extraParams["video_definition_extra_int"] = list[index].code
        }
        source.definitions = list
    }
}
