/*
 * Reacts to ThirdPartPullUpEvent for a playing video. The constructor subscribes to the default
 * EventBus and to top-activity changes. onThirdPartPullUp either pauses at once, when the remote
 * flag video_bg_tp_pause is set, or, with background play enabled, parks a pause runnable. The
 * listener runs that runnable on the next top-activity change if this helper's activity is no
 * longer on top. release undoes both subscriptions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lifecycle.TopActivityChangedListener;
import com.calteno.open.mediacore.interfaces.IVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方将app拉起到前台时暂停视频播放
 */

public class BackgroundPauseHelper {

    @Nullable
    public IVideoView videoView;

    /**
     * Shared state: the event handler sets it, and the top-activity listener runs it and then
     * clears it.
     */
    @Nullable
    public Runnable pendingPauseRunnable;
    @Nullable
    public final TopActivityChangedListener topActivityListener;

    public BackgroundPauseHelper(final Context context, @Nullable IVideoView iVideoView) {
        videoView = iVideoView;
        // The check ensures this instance is never registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topActivityListener = new TopActivityChangedListener() {
            @Override
            public void onTopActivityChanged(@Nullable Activity oldActivity, @Nullable Activity newActivity) {
                // The field is cleared on every top-activity change whether or not it ran, so a
                // parked pause applies only to the next change, and only when the context's
                // activity is not the current top.
                if (pendingPauseRunnable != null && ContextUtils.findActivity(context) != TopActivityTracker.getCurrentActivity()) {
                    pendingPauseRunnable.run();
                }
                pendingPauseRunnable = null;
            }
        };
        TopActivityTracker.addTopActivityListener(topActivityListener);
    }

    public final boolean isBackgroundPlayEnabled() {
        // Reads the enable_play_bg flag, with the VideoConfig default as the fallback value.
        return FlagStore.getBoolean("enable_play_bg",VideoConfig.isDefaultUserSettingBackgroundPlay());
    }

    public void clearPendingPauseRunnable() {
        pendingPauseRunnable = null;
    }

    public final void pauseVideo(){
        if(videoView != null) {
            videoView.pause();
        }
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        TopActivityTracker.removeTopActivityListener(topActivityListener);
        pendingPauseRunnable = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdPartPullUp(ThirdPartPullUpEvent event) {
        // Nothing to do if there is no video, the video is not playing, or it is in
        // floating-screen mode.
        if (videoView == null || !videoView.isPlaying() || videoView.isFloatingScreen()) {
            return;
        }
        if(AguaManagerImpl.getInstance().getDictValue("video_bg_tp_config", "video_bg_tp_pause", false)) {
            pauseVideo();
            return;
        }

        // With background play disabled, no runnable is parked and this handler leaves playback
        // alone.
        final boolean canBackgroundPlay = isBackgroundPlayEnabled();

        // 允许后台播放时，等顶层Activity切换后再暂停
        if (canBackgroundPlay) {
            pendingPauseRunnable = new Runnable() {
                @Override
                public void run() {
                    pauseVideo();
                    TrackerLogger2.debug("video", "VideoBackGroundThirdPartPullUpHelper")
                            .message("execute mForegroundPauseRunnable, video pause")
                            .log();
                }
            };
        }

    }
}
