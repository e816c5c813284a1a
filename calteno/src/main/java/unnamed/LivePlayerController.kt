/*
 * Builds the layer stack for a live video player and keeps the chosen video line in the current
 * VideoSource. createLayerBeans starts from the factory's live controllers and appends the top
 * bar, a bottom bar picked by the room's liveStatus, and the snapshot, definition tips, program
 * list, unsupported hint, portrait bottom bar and function layers. applyVideoLine writes a line's
 * id, a matching definition code and its definition list into the source extras. selectVideoLine
 * applies the line, then sends event 10069, which handleEvent treats as a line change. A listener
 * registered at construction turns Error and Playing states into layer commands.
 */
package unnamed

import android.content.Context
import com.calteno.open.feeds.detail.pojo.LiveRoom
import com.calteno.open.foundation.utils.event.IObserver
import com.calteno.open.live.player.LivePlayerBackBottomBar
import com.calteno.open.live.player.LivePlayerBottomBar
import com.calteno.open.live.player.LiveTopBar
import com.calteno.open.live.player.ProgramListController
import com.calteno.open.live.player.functioncontroller.LivePortraitMainCollaborativeFunction
import com.calteno.open.live.player.viewcontroller.PortraitLiveBottomBarViewController
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus
import com.calteno.open.torch.video.adapter.PlayerLayerBean
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController
import com.calteno.open.video.PlayerCallBack.PlayStateChangedListener
import com.calteno.open.video.bean.VideoSource
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus
import com.calteno.open.video.interfaces.IVideoEnv
import com.calteno.open.video.util.DefinitionUtil

class LivePlayerController(
    context: Context?,
    observer: IObserver?,
    env: IVideoEnv?,
    view: IVideoView?,
    params: Map<String, Any>?
) : BaseVideoLayer(context, observer, env, view, params) {

    companion object

    /**
     * Set only in createLayerBeans, so it stays null until the layers are built and
     * updateTopBarHover does nothing before then.
     */
    @JvmField
    var topBar: LiveTopBar? = null

    override fun createLayerBeans(): MutableList<PlayerLayerBean?> {
        // The factory's list is extended in place, so the order of the adds below is the order of
        // the layers in the returned list.
        val layerBeans = PlayerControllerFactory.buildLiveControllers(context, videoView, videoEnv)

        val topBarBean: PlayerLayerBean = LiveTopBarLayer.FACTORY.create(context, this, videoEnv)
        // Unchecked cast: a layerView that is not a LiveTopBar throws ClassCastException here.
        topBar = topBarBean.layerView as LiveTopBar
        layerBeans.add(topBarBean)

        val liveRoom: LiveRoom? = getLiveRoom()
        // Only a room whose liveStatus equals 4 gets the back bottom bar; a missing room or any
        // other status gets the regular bottom bar.
        if ((liveRoom != null) && (liveRoom.liveStatus == 4)) {
            val backBottomBarBean: PlayerLayerBean? =
                LivePlayerBackBottomBar.createLayerBean(context, this, videoEnv)
            layerBeans.add(backBottomBarBean)
        } else {
            val bottomBarBean: PlayerLayerBean? =
                LivePlayerBottomBar.createBottomBarBean(context, this, videoEnv, videoView)
            layerBeans.add(bottomBarBean)
        }

        val snapshotControllerBean: PlayerLayerBean? = VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView)
        layerBeans.add(snapshotControllerBean)

        val definitionTipsLayerBean: PlayerLayerBean? =
            DefinitionTipsLayer.createLayerBean(context, this, videoEnv, true)
        layerBeans.add(definitionTipsLayerBean)

        val programListController = ProgramListController.create(context, this, videoEnv)
        layerBeans.add(programListController)

        val unsupportedHintLayerBean: PlayerLayerBean? =
            UnsupportedHintLayer.createLayerBean(context, this, videoEnv)
        layerBeans.add(unsupportedHintLayerBean)

        layerBeans.add(PortraitLiveBottomBarViewController.create(context, this, videoEnv))

        // The function controller has no layer view of its own, so it is wrapped in a bean marked
        // FUNCTION.
        val functionLayerBean = PlayerLayerBean()
        functionLayerBean.controllerType = PlayerLayerBean.ControllerType.FUNCTION
        functionLayerBean.functionController = LivePortraitMainCollaborativeFunction(context, videoView, videoEnv)
        layerBeans.add(functionLayerBean)

        return layerBeans
    }

    fun getLiveRoom(): LiveRoom? {
        // The safe cast yields null both when the key is absent and when it holds something other
        // than a LiveRoom.
        return extras.get("LIVE_ROOM") as? LiveRoom
    }

    override fun handleEvent(eventCode: Int, event: RecyclableBundle?, ret: RecyclableBundle?): Boolean {
        // The event carries the newly chosen video line
        if (eventCode == 10069) {
            // A missing value stays null and is skipped, but a value of another type makes this
            // cast throw.
            val videoLine = event?.getValue(EventKeys2.KEY_VIDEO_LINE_INFO) as ItemInfo4?
            videoLine?.let { this.applyVideoLine(it) }
        }
        return super.handleEvent(eventCode, event, ret)
    }

    fun applyVideoLine(videoLine: ItemInfo4) {
        val definitions = videoLine.getSubItems()
        val source: VideoSource = videoEnv.getVideoSource()
        source.extras.put(
            "video_line_extra_string",
            videoLine.getUniqueId()
        )

        // When no index is found (-1), any definition code already in the extras is left as it
        // was.
        val defIndex: Int = DefinitionUtil.findDefinitionIndex(definitions, videoEnv)
        if (defIndex != -1) {
            source.extras.put("video_definition_extra_int", definitions.get(defIndex).code)
        }

        // The list is replaced even when no matching definition index was found.
        source.definitions = definitions
    }


    fun updateTopBarHover(visible: Boolean) {
        // The visible flag only reaches setTopBarState; visibility itself follows whether the
        // env's hover status is HoverOn.
        topBar?.setTopBarState(false, visible)
        topBar?.updateVisibility(
            PlayerStateUtil2.isHoverStatus(
                videoEnv,
                HoverStatus.HoverOn
            )
        )
    }

    fun selectVideoLine(videoLine: ItemInfo4) {
        applyVideoLine(videoLine)
        val bundle = RecyclableBundle.obtain()
        bundle.put(EventKeys2.KEY_VIDEO_LINE_INFO, videoLine)
        // This goes through the same path as an incoming line-change event, so the line is applied
        // again by handleEvent.
        this.handleEvent(10069, bundle, null)
        // Recycled once handleEvent returns, so handlers must not keep the bundle.
        bundle.recycle()
    }



    init {
        // Forward play state changes to the layers as commands
        videoEnv.playerCallBack.addListener(PlayStateChangedListener::class.java, object : PlayStateChangedListener {
            override fun notifyPlayStateChanged(
                oldStatus: PlayStatus?,
                status: PlayStatus
            ) {
                // Each of the two states sends its two commands in this fixed order; every other
                // state sends none.
                if (status == PlayStatus.Error) {
                    processCommand(123, null, null)
                    processCommand(119, null, null)
                }
                if (status == PlayStatus.Playing) {
                    processCommand(121, null, null)
                    processCommand(118, null, null)
                }
            }
        })
    }
}
