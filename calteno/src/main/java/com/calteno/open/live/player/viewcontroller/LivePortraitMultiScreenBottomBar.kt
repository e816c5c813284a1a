/*
 * Builds the bottom control bar for the portrait multi-screen live player: a play button, a seek
 * bar and time labels inside a FrameLayout that is shown or hidden by a state table. User input
 * goes out as numbered events through the IObserver, and player position and availability come
 * back through the PositionListener and AvailableListener callbacks. The room config LiveData from
 * the shared LiveViewModel decides whether the seek bar and time labels appear. refreshStates and
 * unregisterStateListeners must be called as a pair, because each one registers or removes the
 * same listeners and observer.
 */
package com.calteno.open.live.player.viewcontroller

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calteno.open.foundation.utils.event.IObserver
import com.calteno.open.live.LiveViewModel
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.state.PlayerStateData
import com.calteno.open.torch.video.adapter.PlayerLayerBean
import com.calteno.open.torch.video.adapter.bottombar.AbstractBottomBar
import com.calteno.open.torch.video.adapter.bottombar.BasicPlayerBottomBarView
import com.calteno.open.video.PlayerCallBack
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus
import com.calteno.open.video.controller.view.constant.PlayerViewId
import com.calteno.open.video.interfaces.IVideoEnv

import unnamed.BaseVideoFunction
import unnamed.DimenResources
import unnamed.PlayButtonController
import unnamed.ContextUtils
import unnamed.LiveStatusInfo
import unnamed.PlayerStateUtil2
import unnamed.RecyclableBundle
import unnamed.ResHelper
import unnamed.EventKeys2

class LivePortraitMultiScreenBottomBar(context: Context, observer: IObserver, playerEnv: IVideoEnv) :
    BaseVideoFunction<AbstractBottomBar.VisibilityState>(context, observer, playerEnv),
    PlayerCallBack.PositionListener, PlayerCallBack.AvailableListener {
    private val container: FrameLayout
    private val bottomBarView: BasicPlayerBottomBarView
    private val presenter: PlayButtonController
    /**
     * Stays null when no ViewModelStoreOwner is found for the context, and then the room config
     * observation is skipped. Otherwise ViewModelProvider gives back the instance scoped to that
     * owner, so other views on that owner get the same LiveViewModel.
     */
    private var liveViewModel: LiveViewModel? = null

    init {
        liveViewModel = ContextUtils.findViewModelStoreOwner(context)?.let {
            ViewModelProvider(it).get(LiveViewModel::class.java)
        }
        container = FrameLayout(context)
        container.id = PlayerViewId.LIVE_PORTRAIT_MULTI_SCREEN_BOTTOM_BAR
        bottomBarView = BasicPlayerBottomBarView(context)
        bottomBarView.isEnabled = true

        // Hides the full-screen button, so the empty onFullScreenClick below is never reached by a
        // click on it.
        bottomBarView.setFullScreenBtnVisibility(View.GONE)

        bottomBarView.setMyOnClickListener(object : BasicPlayerBottomBarView.MyOnClickListener {
            override fun onPlayClick() {
                observer.handleEvent(10001, null, null)
            }

            override fun onFullScreenClick() {
            }
        })

        bottomBarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var mStartDragProgress = 0
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Ignores programmatic changes, so progress written by notifyPositionChanged never
                // comes back as a seek event.
                if (!fromUser) {
                    return
                }
                // The direction is measured against the progress at touch start, and an unchanged
                // value counts as forward.
                val forward = progress >= mStartDragProgress
                // The progress is turned into a float by dividing it by 1000, so a progress of 250
                // is sent as 0.25.
                val mPosition = progress.toFloat() / 1000
                RecyclableBundle.obtain()
                    .put(EventKeys2.SEEK_FORWARD, forward)
                    .put(EventKeys2.SEEK_POSITION, mPosition)
                    .dispatchEvent(10003, observer)
                    .recycle()

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Stores the start point that later onProgressChanged calls use to work out the
                // seek direction.
                mStartDragProgress = seekBar.progress
                observer.handleEvent(10004, null, null)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                observer.handleEvent(10005, null, null)
            }
        })

        // The controller gets the same observer and environment as this bar, and its refresh and
        // unregister calls are forwarded from this class's lifecycle methods.
        presenter = PlayButtonController(context, observer, videoEnv)
        presenter.bindPlayButton(bottomBarView.playButton)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The bottom margin lifts the bar inside its container by the common_dimen_42 dimension.
        layoutParams.bottomMargin = ResHelper.getDimenAsInt(DimenResources.common_dimen_42)
        container.addView(bottomBarView, layoutParams)
    }

    override fun collectStateClasses(stateList: MutableList<Class<out IState>>) {
        stateList.add(PlayerModelStatus::class.java)
        stateList.add(DisplayStatus::class.java)
    }

    override fun setupStateData(
        stateData: PlayerStateData<AbstractBottomBar.VisibilityState>
    ) {
        // The table has three rows. Multi-screen model plus MiniScreen shows the bar, and
        // multi-screen model plus FullScreen hides it. The bitwise complement of the multi-screen
        // value, paired with every display status, also hides it.
        stateData
            .setPrimaryKeys(PlayerViewId.LIVE_PORTRAIT_MULTI_SCREEN_BOTTOM_BAR)

            .setDimensionConditions(
                PlayerModelStatus.MultiScreenModel.value(),
                DisplayStatus.MiniScreen.value()
            )
            .fillValues(
                AbstractBottomBar.VisibilityState(
                    true,
                    null
                )
            )

            .setDimensionConditions(
                PlayerModelStatus.MultiScreenModel.value(),
                DisplayStatus.FullScreen.value()
            )
            .fillValues(
                AbstractBottomBar.VisibilityState(
                    false,
                    null
                )
            )

            .setDimensionConditions(
                PlayerModelStatus.MultiScreenModel.value().inv(),
                DisplayStatus.ALL
            )
            .fillValues(
                AbstractBottomBar.VisibilityState(
                    false,
                    null
                )
            )

        stateData.setListener { id, state ->
            if (state == null) {
                return@setListener
            }
            when (id) {
                PlayerViewId.LIVE_PORTRAIT_MULTI_SCREEN_BOTTOM_BAR -> {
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
        presenter.refreshStates()
        // Registers this object for the environment's player callbacks, and
        // unregisterStateListeners removes the same registration.
        PlayerStateUtil2.registerListeners(videoEnv, this)
        // When no LifecycleOwner is found, the room config is not observed and the seek controls
        // keep their last visibility.
        ContextUtils.findLifecycleOwner(context)?.let {
            liveViewModel?.getRoomDynamicConfigData()?.observe(it, roomConfigObserver)
        }
    }

    override fun unregisterStateListeners() {
        super.unregisterStateListeners()
        presenter.unregisterStateListeners()
        PlayerStateUtil2.unregisterListeners(videoEnv, this)
        liveViewModel?.getRoomDynamicConfigData()?.removeObserver(roomConfigObserver)
    }

    override fun notifyAvailableChanged(
        available: Boolean,
        available2: Boolean
    ) {
        // Only the second flag is used, and the first flag has no effect on the bar.
        bottomBarView.isEnabled = available2
    }

    override fun notifyPositionChanged(
        valid: Boolean,
        init: Boolean,
        duration: Int,
        position: Int,
        manual: Boolean
    ) {
        // An invalid position clears the progress, the secondary progress, both time labels and
        // the duration.
        if (!valid) {
            bottomBarView.progress = 0
            bottomBarView.setSecondaryProgress(0)
            bottomBarView.setProcessTime(0, 0)
            bottomBarView.setDuration(0)
            return
        }
        // A duration of zero or less returns before the division, and it also leaves the time
        // labels unchanged.
        if (duration <= 0) {
            return
        }
        // Scales the position to the bar's range and truncates it. For example, position 30000
        // with duration 60000 and max 1000 gives 500.
        val progress = (position.toFloat() / duration * bottomBarView.max).toInt()

        if (progress != bottomBarView.progress) {
            val max = bottomBarView.max
            // A position past the duration would give a value above max, and that value is dropped
            // instead of being clamped.
            if (progress <= max)
                bottomBarView.progress = progress
        }

        bottomBarView.setProcessTime(position, duration.toLong())
        bottomBarView.setDuration(duration.toLong())
    }

    private val roomConfigObserver = object : Observer<LiveStatusInfo> {
        override fun onChanged(data: LiveStatusInfo) {
            setControlsVisibility(data.controlsMode)
        }

    }

    /**
     * Called from roomConfigObserver. It changes only the two time labels and the seek bar, and
     * the play button keeps its state in every mode.
     */
    fun setControlsVisibility(finalMode: Int) {
        // Time labels and seek bar are shown only in mode 4
        val visibility = if (finalMode == 4) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bottomBarView.setCurrentTimeVisibility(visibility)
        bottomBarView.setTotalTimeVisibility(visibility)
        bottomBarView.setSeekBarVisibility(visibility)
    }

    companion object {
        /**
         * Wraps a new bar in a PlayerLayerBean whose layout params span the full width and pin it
         * to the bottom of the parent.
         */
        fun create(context: Context, observer: IObserver, env: IVideoEnv): PlayerLayerBean {

            val bean = PlayerLayerBean()
            bean.layerView = LivePortraitMultiScreenBottomBar(context, observer, env)
            val lps = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

            bean.layoutParams = lps
            return bean
        }
    }
}
