/*
 * Stretches the video to SCALE_TO_FILL when its width-to-height ratio is within a configured
 * tolerance of this view's ratio, and otherwise restores a backed-up scale mode. A config flag
 * plus the media source's keepScreenOn option enable the feature; only then does init register the
 * video-size and DisplayStatus listeners, which release removes. interrupted with code 3 resets
 * the expected ratio, snapshots the source's scale mode and clears the fixed flag; later view or
 * video size changes re-run tryFixVideoAspectRatioOnSizeChanged. Entering full screen undoes a
 * stretch and leaving it reapplies one, but only while a stretch is in effect.
 */
package com.calteno.open.video.controller.function

import android.annotation.SuppressLint
import android.content.Context
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.mediacore.interfaces.IState
import com.calteno.open.mediacore.interfaces.IVideoView
import com.calteno.open.video.PlayerCallBack.OnVideoSizeChangedListener
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus
import com.calteno.open.video.interfaces.IVideoEnv
import unnamed.AguaManagerImpl
import unnamed.Logger4
import unnamed.MathUtils
import unnamed.TrackerLogger2
import unnamed.VideoParams

/**
 * 分辨率调整控制器
 *
 * 如果屏幕宽高比与视频宽高相比，接近相等，
 * 则调整播放器的ScaleMode为SCALE_TO_FILL，缩放视频，使其填充整个屏幕
 */
@SuppressLint("ViewConstructor")
class ResolutionFixController(context: Context, videoView: IVideoView, playerEnv: IVideoEnv)
    : AbstractFunctionController(context, videoView, playerEnv) {

    /**
     * Read once in init; isPluginEnable also requires keepScreenOn.
     */
    private var mAguaEnableFix = false

    /**
     * Tolerance passed to MathUtils.nearlyEquals; init replaces any value outside this range with
     * 0.01.
     */
    private var mVideoAspectRatioFixTol = 0F // at (0, 0.1]
    /**
     * True while this controller has applied SCALE_TO_FILL; notifyStateChanged only reacts to
     * full-screen changes when it is set.
     */
    private var mHasFixedAspectRatio = false
    /**
     * This view's width/height, e.g. about 1.776 for a 1080x608 view; stays 0 until a positive
     * size is seen, and 0 makes the size check restore the backup mode.
     */
    private var mExpectRatioWH = 0F
    /**
     * Scale mode restored when not stretching. It is taken from the media source in interrupted;
     * null falls back to VideoParams.defaultScaleMode.
     */
    private var mBackupScaleMode: IVideoView.ScaleMode? = null

    /**
     * 如果视频长宽比与播放器的长宽比很小，则将视频拉伸充满全屏
     */
    private val mVideoSizeChangedListener: OnVideoSizeChangedListener = object : OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(w: Int, h: Int) {
            // The w and h passed in are ignored; the size is read from playerData instead.
            tryFixVideoAspectRatioOnSizeChanged()
        }
    }

    private fun fixVideoAspectRatio(fix: Boolean) {
        if (fix) {
            mPlayer?.setMode(IVideoView.ScaleMode.SCALE_TO_FILL)
        } else {
            mPlayer?.setMode(getBackupScaleMode())
        }
        // The flag is updated even when mPlayer is null and no mode was set.
        mHasFixedAspectRatio = fix
    }

    /**
     * Returns true if scale mode has changed.
     */
    private fun fixVideoAspectRatioIfNeeded(videoW: Int, videoH: Int): Boolean {
        // Without a state manager nothing is checked and false is returned.
        mPlayerEnv?.stateManager?.let {
            val state: DisplayStatus? = mPlayerEnv?.stateManager?.getState(DisplayStatus::class.java)

            // 全屏的情况下不拉伸充满全屏
            if (state == DisplayStatus.FullScreen) {
                return false
            }

            // A 1920x1080 video gives about 1.7778; against a 1.776 view, that gap of about 0.0018
            // is what nearlyEquals compares with the tolerance.
            val videoRatio = videoW.toFloat() / videoH
            // An exact match is skipped because aspect fit already fills the view; returning false
            // makes the caller restore the backup mode.
            if (videoRatio != mExpectRatioWH && isAspectRatioAlmostTheSame(videoRatio)) {
                trackAspectFix("Change scaleMode to SCALE_TO_FILL, expect: $mExpectRatioWH , video: $videoRatio")
                fixVideoAspectRatio(true)
                return true
            }
        }
        return false
    }

    private fun getBackupScaleMode(): IVideoView.ScaleMode {
        return mBackupScaleMode ?: VideoParams.defaultScaleMode
    }

    // ratioWH = videoW / videoH, range for ratioWH is (0, +INF)
    private fun isAspectRatioAlmostTheSame(videoRatioWH: Float): Boolean {
        // Holds because init forces the tolerance into (0, 0.1].
        AssertUtil.assertTrue(mVideoAspectRatioFixTol > 0)

        return MathUtils.nearlyEquals(videoRatioWH, mExpectRatioWH, mVideoAspectRatioFixTol)
    }

    private fun isPluginEnable(): Boolean {
        // A null media source or options counts as keepScreenOn false, which disables the feature.
        val isKeepScreenOn = mPlayerEnv?.mediaSource?.options?.keepScreenOn ?: false
        return isKeepScreenOn && mAguaEnableFix
    }

    private fun register() {
        val playerEnv: IVideoEnv = this.mPlayerEnv ?: return
        // Both listeners are added only when a player callback exists.
        if (playerEnv.playerCallBack != null) {
            playerEnv.playerCallBack?.addListener(
                OnVideoSizeChangedListener::class.java, mVideoSizeChangedListener)
            playerEnv.stateManager?.registerListener(DisplayStatus::class.java, this)
        }
    }

    /**
     * Recomputes mExpectRatioWH from this view's current size.
     */
    private fun resetExpectRatioWH() {
        // A zero-sized view leaves the previous ratio in place.
        if (width > 0 && height > 0) {
            mExpectRatioWH = width.toFloat() / height
        }
    }

    private fun trackAspectFix(msg: String) {
        TrackerLogger2
          .debug("feeds", "video")
          .setTag(msg)
          .addParam("title", mPlayerEnv?.mediaSource?.title)
          .addParam("id", mPlayerEnv?.mediaSource?.videoId)
          .commit()
    }

    private fun tryFixVideoAspectRatioOnSizeChanged() {
        val playerEnv: IVideoEnv = mPlayerEnv ?: return

        // Missing player data gives 0, which leads to the invalid-size branch below.
        val w = playerEnv.playerData?.videoWidth ?: 0
        val h = playerEnv.playerData?.videoHeight ?: 0

        // Float division keeps an h of 0 from throwing; the logged ratio is then Infinity or NaN.
        Logger4.debug("feeds-video", "tryFixVideoAspectRatioOnSizeChanged " +
            "w*h = ($w*$h), mExpectRatioWH = $mExpectRatioWH, videoRatio = ${w.toFloat() / h}")

        val mediaSource = playerEnv.mediaSource
        // Only sources with time shift off that request SCALE_ASPECT_FIT are touched; others keep
        // whatever mode they have.
        if (mediaSource != null
            && !mediaSource.isTimeShiftEnabled
            && mediaSource.scaleMode == IVideoView.ScaleMode.SCALE_ASPECT_FIT) {
            // Zero or below until the view has been laid out with a positive size.
            if (mExpectRatioWH <= 0) {
                trackAspectFix("Reset scaleMode to SCALE_ASPECT_FIT cause expectRatio invalid")
                fixVideoAspectRatio(false)
            } else if (w != 0 && h != 0) {
                // On a match, SCALE_TO_FILL stays applied; otherwise the backup mode is restored.
                if (fixVideoAspectRatioIfNeeded(w, h)) {
                    return
                }
                trackAspectFix("Reset scaleMode to SCALE_ASPECT_FIT")
                fixVideoAspectRatio(false)
            } else { // video size is invalid
                trackAspectFix("Reset scaleMode to SCALE_ASPECT_FIT cause video size invalid")
                fixVideoAspectRatio(false)
            }
        }
    }

    override fun interrupted(interruptedFrom: Int): Boolean {
        // Only interruptedFrom 3 triggers a reset; every call returns false.
        if (isPluginEnable() && interruptedFrom == 3) {
            resetExpectRatioWH()
            if (mPlayerEnv?.mediaSource != null) {
                // The snapshot of the source's requested mode is restored when not stretching; a
                // null source keeps the previous backup.
                mBackupScaleMode = mPlayerEnv?.mediaSource?.scaleMode
            }
            // Cleared without changing the player mode, so full-screen changes are ignored until a
            // size check applies a stretch again.
            mHasFixedAspectRatio = false
        }
        return false
    }

    override fun notifyStateChanged(clazz: Class<out IState>, preState: IState, curState: IState) {
        if (isPluginEnable() && DisplayStatus::class.java == clazz) {
            val isFullScreen = curState == DisplayStatus.FullScreen

            // Also returns when time shift is on or unknown, since a null source makes the
            // comparison with false fail.
            if (mPlayerEnv == null || mPlayer == null ||
                mPlayerEnv?.mediaSource?.isTimeShiftEnabled != false ||
                !mHasFixedAspectRatio) {
                return
            }
            if (isFullScreen) {
                // 全屏的情况下不拉伸充满全屏
                trackAspectFix("Reset scaleMode to SCALE_ASPECT_FIT in full screen.")
                // setMode is called directly, not through fixVideoAspectRatio, so
                // mHasFixedAspectRatio stays true and leaving full screen reapplies the fill.
                mPlayer?.setMode(getBackupScaleMode())
            } else {
                // from full screen to recover small screen
                trackAspectFix("Change scaleMode to SCALE_TO_FILL when restore to mini screen.")
                // Reapplies without rechecking the ratio, relying on the match that set the flag.
                fixVideoAspectRatio(true)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w > 0 && h > 0) {
            // Uses the new size directly, because width and height may not yet reflect it.
            mExpectRatioWH = w.toFloat() / h
        }
        val videoW = mPlayerEnv?.playerData?.videoWidth ?: 0
        val videoH = mPlayerEnv?.playerData?.videoHeight ?: 0
        // Re-evaluates only when enabled and once the video size is known.
        if (isPluginEnable() && videoW != 0 && videoH != 0) {
            tryFixVideoAspectRatioOnSizeChanged()
        }
    }

    override fun release() {
        mPlayerEnv?.let {
            // Removal runs whenever a callback exists, even if register was skipped because the
            // feature was disabled at init.
            if (mPlayerEnv?.playerCallBack != null) {
                mPlayerEnv?.playerCallBack?.removeListener(
                    OnVideoSizeChangedListener::class.java, mVideoSizeChangedListener)
                mPlayerEnv?.stateManager?.unRegisterListener(DisplayStatus::class.java, this)
            }
        }
        super.release()
    }

    init {
        // Read once; true is passed as the default value.
        mAguaEnableFix = AguaManagerImpl.getInstance()
            .getDictValue("video_config", "enable_video_aspect_fix", true) as Boolean
        mVideoAspectRatioFixTol = (AguaManagerImpl.getInstance()
            .getDictValue("video_config", "video_aspect_fix_tol", 0.01f) as Number?)!!.toFloat()
        // For example, a configured 0.2 or 0 becomes 0.01, while 0.05 is kept.
        if (mVideoAspectRatioFixTol <= 0 || mVideoAspectRatioFixTol > 0.1f) {
            mVideoAspectRatioFixTol = 0.01f
        }
        // Registration happens only here, so if keepScreenOn is false at construction, the
        // listeners stay unregistered even if it later becomes true.
        if (isPluginEnable()) {
            register()
        }
    }
}
