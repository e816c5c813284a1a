/*
 * Adds replay and tip handling for one IVideoView on top of the base status controller. State
 * changes arrive in onViewStateChanged, which lets the base class act and then recomputes the
 * replay view's visibility from the media source, play position and tip. View taps arrive in
 * onViewAction, which starts or replays the held player.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * 根据播放状态控制重播与提示视图的状态控制器
 */
public abstract class VideoStatusController extends BaseStatusController {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Player that the tip and replay taps drive; its current position also decides replay
     * visibility.
     */
    @NonNull
    public final IVideoView videoView;

    public VideoStatusController(@NonNull Context context, @NonNull IVideoView videoView, @NonNull IObserver observer, @NonNull IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        this.videoView = videoView;
    }

    /**
     * The base handling runs first for every view id; only the replay id with a non-null tip gets
     * extra work.
     */
    @Override // com.calteno.open.torch.video.adapter.controller.BaseStatusController
    public void onViewStateChanged(@NonNull PlayerStateData<BaseStatusController.StatusTip> playerStateData, int i, @Nullable BaseStatusController.StatusTip statusTip) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19969")) {
            ipChange.ipc$dispatch("19969", new Object[]{this, playerStateData, Integer.valueOf(i), statusTip});
            return;
        }
        super.onViewStateChanged(playerStateData, i, statusTip);
        // Runs after the base handling, so within this call this sets the replay view's final
        // visibility. The view shows only when the media source is not live, the
        // position is not 0 and the tip is visible. Otherwise it is hidden. A null tip
        // leaves the base result unchanged.
        if (i == PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY && statusTip != null) {
            this.replayView.setVisibility((this.videoEnv.getCurrentMediaSource().isLiveOrShift() || this.videoView.getCurrentPosition() == 0 || !statusTip.visible) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Tapping the tip resumes playback with start() and hides the tip; tapping replay calls
     * replay() and changes no view here. Other ids are ignored, and the view argument is not used.
     */
    @Override // com.calteno.open.torch.video.adapter.controller.BaseStatusController
    public void onViewAction(int i, @NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20020")) {
            ipChange.ipc$dispatch("20020", new Object[]{this, Integer.valueOf(i), view});
        } else if (i == PlayerViewId.VIDEO_CONTROL_VIEW_TIP) {
            IVideoView iVideoView = this.videoView;
            if (iVideoView != null) {
                iVideoView.start();
                this.tipsView.setVisibility(View.GONE);
            }
        } else if (i == PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY) {
            IVideoView replayVideoView = this.videoView;
            if (replayVideoView != null) {
                replayVideoView.replay();
            }
        }
    }
}
