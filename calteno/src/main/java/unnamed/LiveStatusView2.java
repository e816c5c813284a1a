/*
 * Player overlay that shows a looping Lottie animation beside a text label, placed in the
 * bottom-end corner of the video. The label first shows the media source's "durationKey" value
 * formatted as a duration, or "00:00" when that value is empty. During playback it counts down the
 * remaining time from position callbacks. Visibility follows the play status registered in
 * setupStateData: Playing maps to visible, while Completed, Error and Stopped map to hidden.
 * applyProgressState then either shows the container after 400 ms and starts the animation, or
 * cancels that pending show, hides the container and stops the animation. The constructor builds
 * the views before it registers the listeners, so the callbacks find the views in place.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class LiveStatusView2 extends BaseVideoFunction<LiveStatusView2.ProgressState>
        implements PlayerCallBack.PositionListener,
        PlayerCallBack.PlayStateChangedListener {
    public TextView durationText;
    public LinearLayout container;
    public ThemeLottieView lottieView;
    public final Context context6;

    public LiveStatusView2(Context context, IVideoEnv videoEnv) {
        super(context, null, videoEnv);
        // Assigned before initViews, which creates every view with context6.
        context6 = context;
        initViews();
        registerListeners();
    }

    @NonNull
    public final Runnable showContainerTask = new Runnable() {
        @Override
        public void run() {
            container.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Wraps a new view in a layer bean whose wrap-content params anchor it at END|BOTTOM, inset by
     * the right and bottom dimension margins.
     */
    public static PlayerLayerBean createPlayerLayer(Context context, IVideoEnv videoEnv) {
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LiveStatusView2(context, videoEnv);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.rightMargin = ResHelper.getDimenAsInt(DimenResources4.common_dimen_10);
        params.bottomMargin = ResHelper.getDimenAsInt(DimenResources4.common_dimen_8);
        playerLayerBean.layoutParams = params;

        return playerLayerBean;
    }

    /**
     * Listener installed in setupStateData. It ignores null data, views that are not built yet,
     * and any view id other than the Lottie one.
     */
    private void applyProgressState(int viewId, ProgressState data) {
        if (data == null) {
            return;
        }

        if (lottieView == null || container == null) {
            return;
        }

        if (viewId == PlayerViewId.VIDEO_CARD_PROGRESS_LOTTIE) {
            if (data.visible) {
                // show the container after a short delay
                ThreadManager.postToDelayed(2, showContainerTask, 400L);

                // The isAnimating check keeps a repeated visible state from restarting an
                // animation already in progress.
                if (!lottieView.isAnimating()) {
                    lottieView.playAnimation();
                }
            } else {
                // Cancel first, so a show still pending from a recent visible state cannot make
                // the container visible after it is set GONE.
                ThreadManager.cancelTask(showContainerTask);
                container.setVisibility(View.GONE);
                if (lottieView.isAnimating()) {
                    lottieView.stopAnimation();
                }
            }
        }
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> states) {
        // Registers PlayStatus as the dimension that the conditions in setupStateData are matched
        // against.
        states.add(PlayerStateData.PlayStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<ProgressState> data) {
        // The three statuses are combined into one bit mask that maps to hidden, and Playing alone
        // maps to visible; other statuses are not listed.
        data.setPrimaryKeys(PlayerViewId.VIDEO_CARD_PROGRESS_LOTTIE)
                .setDimensionConditions(PlayerStateData.PlayStatus.Completed.value() |
                        PlayerStateData.PlayStatus.Error.value() |
                        PlayerStateData.PlayStatus.Stopped.value())
                .fillValues(new ProgressState(false))
                .setDimensionConditions(PlayerStateData.PlayStatus.Playing.value())
                .fillValues(new ProgressState(true));
        data.setListener(this::applyProgressState);
    }

    @Override
    public View getView() {
        // The container, not the Lottie view, is the layer's root view, and it starts as GONE.
        return container;
    }

    @Override
    public void unregisterStateListeners() {
        // Calls the base first, then removes the position and play-state listeners that
        // registerListeners added.
        super.unregisterStateListeners();
        PlayerStateUtil2.removeListener(videoEnv, LiveStatusView2.this);
    }

    public final void registerListeners() {
        PlayerStateUtil2.addListener(videoEnv, LiveStatusView2.this);
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus fromStatus, PlayerStateData.PlayStatus to) {
        // On Initialized the label is reset to the full duration from the media source, without
        // the hours flag, or to "00:00" when that value is empty.
        if (to == PlayerStateData.PlayStatus.Initialized) {
            String durationStr = VideoMediaSourceUtil.getMediaSourceString(videoEnv, "durationKey");
            if (!TextUtils.isEmpty(durationStr)) {
                if (durationText != null) {
                    durationText.setText(TimeUtils.formatDurationWithHours(NumberUtils.parseLong(
                            VideoMediaSourceUtil.getMediaSourceString(videoEnv, "durationKey")), false));
                }
            } else {
                if (durationText != null) {
                    durationText.setText("00:00");
                }
            }
        }
    }

    @Override
    public void notifyPositionChanged(
            boolean inPlaybackState, boolean isFragmentStopped, int duration, int currentPos, boolean fromUser) {
        // Skips the update before the views exist, outside playback, and when the duration is zero
        // or negative.
        if (durationText == null) {
            return;
        }

        if (!inPlaybackState) {
            return;
        }

        if (duration <= 0) {
            return;
        }

        // Shows the remaining time. The hours flag depends on the total, not the remainder: with
        // duration 4,000,000 and position 1,000,000 it formats 3,000,000 with hours on, because
        // 4,000,000 exceeds 3,600,000.
        String formatDuration = TimeUtils.formatDurationWithHours(duration - currentPos,
                duration > 3600 * 1000);
        VideoFullScreenHelper.setTextIfChanged(durationText, formatDuration);
    }

    public final void initViews() {
        container = new LinearLayout(context6);
        // Horizontal row with the Lottie view first and the text after it.
        container.setOrientation(LinearLayout.HORIZONTAL);

        {
            lottieView = new ThemeLottieView(context6);
            // The same id is given as the primary key in setupStateData and checked in
            // applyProgressState.
            lottieView.setId(PlayerViewId.VIDEO_CARD_PROGRESS_LOTTIE);
            int size = ResHelper.getDimenAsInt(DimenResources4.common_dimen_12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = ResHelper.getDimenAsInt(DimenResources4.common_dimen_4);
            params.gravity = Gravity.CENTER_VERTICAL;
            lottieView.setLayoutParams(params);
            lottieView.setAnimation("live_status.json");
            // Loops until applyProgressState calls stopAnimation.
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
            container.addView(lottieView);
        }
        {
            durationText = new TextView(context6);
            durationText.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
            durationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            durationText.setTypeface(FontLoader.getBoldTypeface());
            // Same initial text rule as the Initialized branch of notifyPlayStateChanged.
            String durationStr = VideoMediaSourceUtil.getMediaSourceString(videoEnv, "durationKey");
            if (!TextUtils.isEmpty(durationStr)) {
                durationText.setText(TimeUtils.formatDurationWithHours(NumberUtils.parseLong
                                (VideoMediaSourceUtil.getMediaSourceString(videoEnv, "durationKey")),
                        false));
            } else {
                durationText.setText("00:00");
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            container.addView(durationText, params);
        }

        // Starts hidden; within this class, only showContainerTask makes it visible.
        container.setVisibility(View.GONE);
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle state, RecyclableBundle e) {
        return false;
    }

    @Override
    public boolean processCommand(int eventId, RecyclableBundle state, RecyclableBundle e) {
        return false;
    }

    /**
     * Value stored per play-status condition; visible decides between show and hide in
     * applyProgressState.
     */
    public static class ProgressState {

        public ProgressState(boolean visible) {
            this.visible = visible;
        }

        public boolean visible;
    }
}
