/*
 * Sizes and positions the video container for a portrait live screen and chooses the video view's
 * scale mode. Subclasses supply the live room, the full-screen check and the video provider. Size
 * callbacks store the video dimensions and redo the layout. Display-state changes only recompute
 * the scale mode, and refreshLayout redoes both from the stored size. lastFullScreen holds the
 * full-screen result seen by the previous size callback, so a change in it forces a relayout even
 * when the size is unchanged.
 */
package com.calteno.open.live.helper

import android.view.Gravity
import android.widget.FrameLayout
import com.calteno.open.feeds.detail.pojo.LiveRoom
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.mediacore.interfaces.StateChangedListener
import com.calteno.open.video.PlayerCallBack
import com.calteno.open.video.VideoLayout
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus
import com.calteno.open.video.interfaces.IVideoProvider
import unnamed.DisplayUtils
import unnamed.LiveRoomHelper
import unnamed.PlayerStateUtil2
import unnamed.ResHelper

/**
 * 竖屏全屏的视频布局帮助类
 */
abstract class PortraitScreenVideoViewLayoutHelper(@JvmField val mVideoLayout: VideoLayout,
                                                   @JvmField val adaptiveScale: Boolean) :
    PlayerCallBack.OnVideoSizeChangedListener, StateChangedListener {

    /**
     * Picks the sizing rule in updateLayoutParams; the default from layoutType is ADAPTIVE.
     */
    enum class LayoutType {
        // 自适应，视频宽高占满屏幕宽、或者高的一边
        ADAPTIVE,

        // 固定为16:9的视频大小
        HORIZONTAL
    }

    /**
     * Last accepted video size, set by onVideoSizeChanged or setVideoSize and read by
     * refreshLayout; 0 means not known yet.
     */
    @JvmField
    var videoWidth = 0

    @JvmField
    var videoHeight = 0

    /**
     * Full-screen result seen by the previous onVideoSizeChanged call, compared with the current
     * one to detect an orientation switch.
     */
    @JvmField
    var lastFullScreen = false

    abstract val liveRoom: LiveRoom?
    abstract fun isFullScreen(): Boolean
    abstract val videoProvider: IVideoProvider?

    open val layoutType: LayoutType
        get() = LayoutType.ADAPTIVE

    /**
     * Call after anything that changes full-screen state or the room; it reuses the stored size
     * rather than waiting for a new size callback.
     */
    fun refreshLayout() {
        updateLayoutParams(videoWidth, videoHeight)
        updateScaleMode()
    }

    /**
     * Starts from MATCH_PARENT with no gravity or margin, which is what is kept when the size is
     * unknown (0 or negative) in ADAPTIVE mode.
     */
    fun updateLayoutParams(videoWidth: Int, videoHeight: Int) {
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        if (layoutType == LayoutType.HORIZONTAL) {
            lp.width = DisplayUtils.getResourcesWidth()
            // Integer 16:9 box across the screen width, e.g. a width of 1080 gives 1080 * 9 / 16 =
            // 607 px, placed 88 dp plus the status bar below the top.
            lp.height = lp.width * 9 / 16
            lp.topMargin = ResHelper.dpToPxInt(88f) + DisplayUtils.getStatusBarHeight()
        } else if (videoWidth > 0 && videoHeight > 0) {
            if (isFullScreen()) {
                lp.gravity = Gravity.CENTER
            } else {
                // Landscape or square video out of full screen is pinned under the top offset at
                // screen width; portrait video stays full size and centered.
                if (videoWidth >= videoHeight) {
                    lp.width = DisplayUtils.getResourcesWidth()
                    // Keeps the video's aspect ratio: a 1920x1080 video on a 1080 px wide screen
                    // gets 1080 / 1920 * 1080 = 607 px of height.
                    lp.height = (videoHeight.toDouble() / videoWidth * lp.width).toInt()
                    lp.topMargin = ResHelper.dpToPxInt(88f) + DisplayUtils.getStatusBarHeight()
                } else {
                    lp.gravity = Gravity.CENTER
                }
            }
        }
        mVideoLayout.layoutParams = lp
    }

    /**
     * Only stores the size; nothing is laid out until refreshLayout or updateLayoutParams runs.
     */
    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    /**
     * Does nothing if there is no provider or video view yet. Without adaptiveScale the mode is
     * always ASPECT_FILL.
     */
    fun updateScaleMode() {
        videoProvider?.getVideoView()?.run {
            mode = if (!adaptiveScale) {
                IVideoView.ScaleMode.SCALE_ASPECT_FILL
            } else {
                // Room status code -2 always fits the whole frame; any other code fits only while
                // the player env is in the FullScreen display state and fills otherwise.
                when (LiveRoomHelper.getRoomStatusCode(liveRoom)) {
                    -2 -> IVideoView.ScaleMode.SCALE_ASPECT_FIT
                    else -> {
                        if (videoProvider?.let { PlayerStateUtil2.isState(it.videoEnv, DisplayStatus.FullScreen) } == true) {
                            IVideoView.ScaleMode.SCALE_ASPECT_FIT
                        } else {
                            IVideoView.ScaleMode.SCALE_ASPECT_FILL
                        }
                    }
                }
            }
        }
    }

    /**
     * Only DisplayStatus transitions matter here, because only they feed the scale mode choice.
     */
    override fun notifyStateChanged(clazz: Class<out IState>,
                                    preState: IState,
                                    curState: IState) {
        if (clazz != DisplayStatus::class.java) {
            return
        }
        if (curState != preState) {
            updateScaleMode()
        }
    }

    /**
     * Stores the size and relayouts; the scale mode is left to the display-state path.
     */
    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        val orientationChanged = this.lastFullScreen != isFullScreen()
        this.lastFullScreen = isFullScreen()
        // Skips invalid or repeated sizes unless full-screen state flipped; after a flip even a 0
        // size is stored and yields the plain MATCH_PARENT layout.
        if ((videoWidth <= 0 || videoHeight <= 0 || this.videoWidth == videoWidth && this.videoHeight == videoHeight) && !orientationChanged) {
            return
        }
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        updateLayoutParams(videoWidth, videoHeight)
    }
}
