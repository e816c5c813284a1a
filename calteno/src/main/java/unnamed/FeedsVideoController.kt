/*
 * Logs tab, channel and card visibility events and forwards each one to a VideoPlaybackController
 * as a pause or resume call. A card start-play request passes through a chain of checks before
 * calling play. The activity must be a BaseActivity and must hold a visible feeds fragment. That
 * fragment's current pager item must be a channel view, and the card's video view must be visible,
 * attached and inside that channel view. The companion's lookup and naming helpers are shared by
 * these checks and by the log messages.
 */
package unnamed

import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView
import com.calteno.open.feedsimpl.channel.widget.video.ICardVideoAnchor
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment
import com.calteno.open.framework.ui.base.BaseActivity
import com.calteno.open.framework.ui.util.ViewUtils
import com.calteno.open.video.lifecycle.VideoLifecycle
import com.calteno.open.service.module.services.president.IPresidentFragment
import android.view.View

class FeedsVideoController {

    @JvmField
    var videoManager = VideoPlaybackController()

    /**
     * Read from whatever videoManager currently holds, so replacing that field changes which
     * lifecycle this returns.
     */
    val lifecycle: VideoLifecycle
        get() = videoManager.videoLifecycle

    init {
        // Runs after videoManager is initialised because it is declared below it; the observer
        // only logs resume and pause.
        lifecycle.addObserver(VideoLifecycleListener())
    }

    fun onCardHide(anchor: ICardVideoAnchor) {
        AutoPlayLogger.logDebug("onCardHideVideoView ${cardDescription(anchor)}")
        videoManager.onCardPause(anchor)
    }

    fun onChannelHide(view: CChannelPagerItemView) {
        AutoPlayLogger.logDebug("onChannelHide ${channelName(view)}")
        // Goes through onExitChannel, so a hide is logged twice and ends as a channel pause.
        onExitChannel(view)
    }

    fun onChannelShow(view: CChannelPagerItemView) {
        AutoPlayLogger.logDebug("onChannelShow ${channelName(view)}")
        onEnterChannel(view)
    }

    fun onEnterChannel(view: CChannelPagerItemView) {
        AutoPlayLogger.logDebug("onEnterChannel ${channelName(view)}")
        videoManager.onChannelResume(view)
    }

    fun onExitChannel(view: CChannelPagerItemView) {
        AutoPlayLogger.logDebug("onExitChannel ${channelName(view)}")
        videoManager.onChannelPause(view)
    }

    fun onFragmentHide(fragment: BaseFeedsFragment) {
        AutoPlayLogger.logDebug("onFragmentHide ${tabName(fragment)}")
        videoManager.onTabPause(fragment)
    }

    fun onFragmentShow(fragment: BaseFeedsFragment) {
        AutoPlayLogger.logDebug("onFragmentShow ${tabName(fragment)}")
        videoManager.onTabResume(fragment)
    }

    fun onResumePlay(anchor: ICardVideoAnchor) {
        // Only logs; it does not call the playback manager.
        AutoPlayLogger.logDebug("onResumePlay ${cardDescription(anchor)}")
    }

    fun onCardStartPlay(anchor: ICardVideoAnchor) {
        val activity = anchor.context as? BaseActivity ?: return
        val fragment = findVisibleFragment(activity)
        val channelView = findChannelView(fragment)
        // canStartPlay returns false for a null fragment or channel view, which is what makes the
        // !! uses below hold.
        if (!canStartPlay(fragment, channelView, anchor.videoView)) return
        if (!anchor.isVideoViewAttached) {
            AutoPlayLogger.logInfo("card :${cardDescription(anchor)} is not attachVideoView, do not start play")
            return
        }
        // A card whose video view sits outside the current channel page, for example one still in
        // a neighbouring page, is not played.
        if (!ViewUtils.isDescendantOf(anchor.videoView, channelView!!)) {
            AutoPlayLogger.logInfo("card :${cardDescription(anchor)} is not child of ${channelName(channelView)}")
            return
        }
        AutoPlayLogger.logDebug("tab :${tabName(fragment)}" +
                "channel ${channelName(channelView)} card ${cardDescription(anchor)} onStartPlay")
        videoManager.play(activity, fragment!!, channelView, anchor)
    }

    class VideoLifecycleListener : VideoLifecycle.LifecycleObserver {
        override fun onResume() {
            AutoPlayLogger.logDebug("video lifecycle onResume")
        }

        override fun onPause() {
            AutoPlayLogger.logDebug("video lifecycle onPause")
        }

    }

    companion object VideoPlayHelper {

        @JvmStatic
        fun channelName(view: CChannelPagerItemView?): String {
            // Falls back to an empty string when the view, its channel item or the name is null.
            return view?.channelItem?.name ?: ""
        }

        @JvmStatic
        fun tabName(fragment: BaseFeedsFragment?): String {
            return fragment?.navigationType?.name ?: ""
        }

        fun findChannelView(fragment: BaseFeedsFragment?): CChannelPagerItemView? {
            fragment ?: return null
            // Returns null when the fragment's current pager item is not a channel view.
            return fragment.currentPagerItemView() as? CChannelPagerItemView
        }

        // The last shown feeds fragment wins, whether hosted directly or inside a president fragment
        fun findVisibleFragment(activity: BaseActivity?): BaseFeedsFragment? {
            activity ?: return null
            var visibleFragment: BaseFeedsFragment? = null
            activity.supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is BaseFeedsFragment && fragment.isPageShow) {
                    visibleFragment = fragment
                    // This only skips to the next fragment, like continue; the loop still runs
                    // over all fragments.
                    return@forEach
                }
                // A president fragment counts only through the feeds fragment it wraps, and only
                // while that inner fragment is shown.
                if (fragment is IPresidentFragment && fragment.baseFeedFragment is BaseFeedsFragment) {
                    val feedsFragment = fragment.baseFeedFragment as BaseFeedsFragment
                    if (feedsFragment.isPageShow) {
                        visibleFragment = feedsFragment
                    }
                }
            }
            return visibleFragment
        }

        @JvmStatic
        fun cardDescription(anchor: ICardVideoAnchor?): String {
            // String templates print a null article as "null : null".
            return "${anchor?.article?.title} : ${anchor?.article?.id}"
        }

        @JvmStatic
        fun canStartPlay(fragment: BaseFeedsFragment?, channelView: CChannelPagerItemView?, videoView: View?): Boolean {
            // Missing inputs refuse playback without logging.
            if (fragment == null || channelView == null || videoView == null) return false

            if (!fragment.isPageShow) {
                AutoPlayLogger.logInfo("tab :${tabName(fragment)} is not resumed, do not start play")
                return false
            }

            if (!channelView.isTabOnResumed) {
                AutoPlayLogger.logInfo("channel :${channelName(channelView)} is not resumed, do not start play")
                return false
            }

            // The view must be both VISIBLE and attached to a window; either failure gives the
            // same log line.
            if (videoView.visibility != View.VISIBLE
                    || !videoView.isAttachedToWindow) {
                AutoPlayLogger.logInfo("videoView is not isAttachedToWindow, do not start play")
                return false
            }

            return true
        }
    }
}
