/*
 * Tracks which activity, feed tab, channel page and video view currently own playback, holding
 * each only weakly, and moves a shared VideoLifecycle between RESUMED and PAUSED. play records
 * these targets and hooks an attach listener on the video view. Tab, channel and card callbacks
 * and the listener compare the incoming object with the stored one and act only on a match. Every
 * resume goes through resumeIfReady, which asks VideoPlayHelper.canStartPlay about the stored
 * fragment, channel and view. releaseVideoView drops the view, channel and fragment but keeps
 * activityRef and the lifecycle.
 */
package unnamed;

import android.view.View;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.widget.video.ICardVideoAnchor;
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.video.lifecycle.VideoLifecycle;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [频道页面功能]视频的播放控制器
 */
public final class VideoPlaybackController {

    /**
     * Weak references keep the controller from holding pages alive; a collected referent reads as
     * null, so the matching checks fail for it.
     */
    public WeakReference<CChannelPagerItemView> channelRef;
    public WeakReference<BaseFeedsFragment>     fragmentRef;
    public WeakReference<BaseActivity>          activityRef;
    public WeakReference<View>                  videoViewRef;
    /**
     * Exposed through getVideoLifecycle; this class only ever sets PAUSED or RESUMED on it.
     */
    public VideoLifecycle     mLifecycle = new VideoLifecycle();

    // Pauses when the current video view leaves the window and tries to resume when it comes back
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@Nullable View v) {
            AppLogger.warn("lifecycle", "on video view attach to window");
            if (isCurrentVideoView(v)) {
                resumeIfReady();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@Nullable View v) {
            AppLogger.warn("lifecycle", "on video view  Detached from window");
            // Detaching only pauses and keeps the stored refs, so reattaching the same view can
            // resume.
            if (isCurrentVideoView(v)) {
                mLifecycle.setState(VideoLifecycle.State.PAUSED);
            }
        }
    };

    /**
     * The listener must come off before the ref is cleared, because afterwards the view can no
     * longer be reached to unhook it.
     */
    public void releaseVideoView() {
        if (videoViewRef != null) {
            View view = videoViewRef.get();
            if (view != null) {
                view.removeOnAttachStateChangeListener(attachListener);
            }
        }
        if (videoViewRef != null) {
            videoViewRef.clear();
        }
        videoViewRef = null;
        if (channelRef != null) {
            channelRef.clear();
        }
        channelRef = null;
        if (fragmentRef != null) {
            fragmentRef.clear();
        }
        fragmentRef = null;
    }

    public void onCardPause(@NotNull ICardVideoAnchor card) {
        // Pauses from cards that are not current are ignored; after the release, channel and tab
        // resumes find nothing stored and do nothing until play runs again.
        if (isCurrentVideoView(card.getVideoView())) {
            releaseVideoView();
            mLifecycle.setState(VideoLifecycle.State.PAUSED);
        }
    }

    @NotNull
    public VideoLifecycle getVideoLifecycle() {
        return mLifecycle;
    }

    public boolean isCurrentVideoView(View videoView) {
        // A null argument never matches, and a collected stored view never matches a non-null one.
        return videoView != null && Intrinsics.areEqual(videoView, videoViewRef != null ? videoViewRef.get() : null);
    }

    public boolean isCurrentChannel(CChannelPagerItemView channelView) {
        return channelView != null && Intrinsics.areEqual(channelView,
                                                          channelRef != null ? channelRef.get() : null);
    }

    public boolean isCurrentFragment(BaseFeedsFragment fragment) {
        return fragment != null && Intrinsics.areEqual(fragment,
                                                       fragmentRef != null ? fragmentRef.get() : null);
    }

    public boolean canResume() {
        return FeedsVideoController.VideoPlayHelper.canStartPlay(
                fragmentRef != null ? fragmentRef.get() : null,
                channelRef != null ? channelRef.get() : null,
                videoViewRef != null ? videoViewRef.get() : null);
    }

    /**
     * When a different channel resumes, the stored channel is paused instead; with nothing stored,
     * or a collected channel, the call does nothing.
     */
    public void onChannelResume(@NotNull CChannelPagerItemView channel) {
        if (channelRef != null) {
            CChannelPagerItemView it = channelRef.get();
            if (it != null) {
                if (!isCurrentChannel(channel)) {
                    onChannelPause(it);
                } else {
                    AutoPlayLogger.logDebug("channel :" + FeedsVideoController.VideoPlayHelper.channelName(channel) + " onResume");
                    resumeIfReady();
                }
            }
        }
    }

    public void onChannelPause(@NotNull CChannelPagerItemView channel) {
        if (isCurrentChannel(channel)) {
            AutoPlayLogger.logDebug("channel :" + FeedsVideoController.VideoPlayHelper.channelName(channel) + " onPause");
            mLifecycle.setState(VideoLifecycle.State.PAUSED);
        }
    }

    public void play(@NotNull BaseActivity activity, @NotNull BaseFeedsFragment tab, @NotNull CChannelPagerItemView channel,
                     @NotNull ICardVideoAnchor card) {
        // Without a video view, nothing is stored or hooked and the state is left unchanged.
        if (card.getVideoView() == null) {
            AssertUtil.d("start play parmas error ");
            return;
        }
        activityRef = new WeakReference(activity);
        // Switching to a new view first unhooks the old one, so the old view's detach events stop
        // pausing playback.
        if (videoViewRef != null && !isCurrentVideoView(card.getVideoView())) {
            AppLogger.warn("lifecycle", "replace video view ");
            if (videoViewRef != null) {
                View view = videoViewRef.get();
                if (view != null) {
                    view.removeOnAttachStateChangeListener(attachListener);
                }
            }
            if (videoViewRef != null) {
                videoViewRef.clear();
            }
            videoViewRef = null;
        }
        // This also runs when the stored view was collected; the listener is added only here, so
        // repeated play calls on the same view never hook it twice.
        if ((videoViewRef != null ? videoViewRef.get() : null) == null) {
            videoViewRef = new WeakReference(card.getVideoView());
            View videoView = card.getVideoView();
            if (videoView != null) {
                videoView.addOnAttachStateChangeListener(attachListener);
            }
        }
        // Fragment and channel are replaced together whenever either one differs from the stored
        // pair.
        if ((!isCurrentFragment(tab)) || (!isCurrentChannel(channel))) {
            fragmentRef = new WeakReference(tab);
            channelRef = new WeakReference(channel);
        }
        this.resumeIfReady();
    }

    public void onTabPause(@NotNull BaseFeedsFragment tab) {
        if (isCurrentFragment(tab)) {
            AutoPlayLogger.logDebug("tab :" + FeedsVideoController.VideoPlayHelper.tabName(tab) + " onPause");
            mLifecycle.setState(VideoLifecycle.State.PAUSED);
        }
    }

    /**
     * Follows the same rules as onChannelResume, using the stored fragment instead of the channel.
     */
    public void onTabResume(@NotNull BaseFeedsFragment tab) {
        if (fragmentRef != null) {
            BaseFeedsFragment it = fragmentRef.get();
            if (it != null) {
                if (!isCurrentFragment(tab)) {
                    onTabPause(it);

                } else {
                    AutoPlayLogger.logDebug("tab :" + FeedsVideoController.VideoPlayHelper.tabName(tab) + " onResume");
                    resumeIfReady();
                }
            }
        }
    }

    /**
     * This never sets PAUSED; if the check fails, the previous state stays as it was.
     */
    public void resumeIfReady() {
        if (canResume()) {
            mLifecycle.setState(VideoLifecycle.State.RESUMED);
        }
    }

    @Override
    @NotNull
    public String toString() {
        // The result is only used in logs; a missing channel or name gives an empty channel part,
        // for example "tab:X,channel:".
        String tabName = FeedsVideoController.VideoPlayHelper.tabName(
            (fragmentRef != null) ? fragmentRef.get() : null);
        CChannelPagerItemView channel = channelRef != null ? channelRef.get() : null;
        ChannelItem channelItem = channel != null ? channel.getChannelItem() : null;
        String channelName = (channelItem != null && channelItem.name != null) ? channelItem.name : "";
        return "tab:" + tabName + ",channel:" + channelName;
    }
}
