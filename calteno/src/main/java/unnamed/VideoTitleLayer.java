/*
 * Player overlay layer that shows the video title bar and keeps its visibility and text in step
 * with player state. Visibility comes from a state table keyed by display mode and hover status,
 * and its cell values flow into setContainerVisible. The title text is set at construction and
 * again on certain play-state changes. The play-state listener is attached in refreshStates and
 * detached in unregisterStateListeners, so those two calls bracket the time the title follows
 * playback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class VideoTitleLayer extends BaseVideoFunction<VideoTitleLayer.VisibilityState> implements PlayerCallBack.PlayStateChangedListener {
    @NonNull
    public FrameLayout container;
    @NonNull
    public ThemeLottieView lottieView;
    public TextView titleView;

    /**
     * One cell value of the visibility table; visible maps to VISIBLE, otherwise GONE.
     */
    public static class VisibilityState {
        public boolean visible;

        public VisibilityState(boolean visible) {
            this.visible = visible;
        }
    }


    public VideoTitleLayer(@NonNull Context context, @Nullable IObserver observer, @Nullable IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        // Views are built during construction, so getView returns a non-null container as soon as
        // the layer exists.
        initViews(context);
    }


    public static PlayerLayerBean create(@NonNull Context context, @Nullable IObserver observer, @Nullable IVideoEnv videoEnv) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new VideoTitleLayer(context, observer, videoEnv);
        // Full width, with the height wrapping the inflated title layout.
        layerBean.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return layerBean;
    }


    private void handleStateChanged(int key, VisibilityState state) {
        // A null state leaves the current visibility unchanged.
        if (state == null) {
            return;
        }
        setContainerVisible(state.visible);
    }


    /**
     * Registers the two dimensions that index the table in setupStateData, display status first
     * and hover status second, the same order its conditions use.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.HoverStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<VisibilityState> stateData) {
        // The title bar is only visible on the mini screen while hovering
        stateData.setPrimaryKeys(PlayerViewId.VIDEO_145_TOP_BAR)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value())
                .fillValues(new VisibilityState(true))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value())
                .fillValues(new VisibilityState(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value())
                .fillValues(new VisibilityState(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value())
                .fillValues(new VisibilityState(false));
        // Example: switching to full screen while hovering selects a false cell, so the container
        // becomes GONE.
        stateData.setListener((key, state) -> handleStateChanged(key, state));
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void refreshStates() {
        // Registering here means a refresh also restores title updates from play-state changes.
        super.refreshStates();
        registerListeners();
    }

    @Override
    public void unregisterStateListeners() {
        // Detaches the play-state listener as well, pairing with refreshStates.
        super.unregisterStateListeners();
        unregisterListeners();
    }


    public final void initViews(@NonNull Context context) {
        container = new FrameLayout(context);
        // Inflated without attaching and then added explicitly, so the layout becomes the
        // container's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.c_video_card_145_title_layout, container, false);
        container.addView(view);
        lottieView = container.findViewById(R.id.lottie_playing);
        titleView = container.findViewById(R.id.title);
        titleView.setTypeface(FontLoader.getBoldTypeface());
        // The title stays empty until a media source exists; notifyPlayStateChanged fills it in
        // later.
        if (videoEnv != null && videoEnv.getMediaSource_2() != null) {
            titleView.setText(videoEnv.getMediaSource_2().getTitle());
        }
    }


    /**
     * Events and commands are not consumed by this layer; both handlers return false.
     */
    @Override
    public boolean handleEvent(int window, RecyclableBundle type, @Nullable RecyclableBundle extraMessage) {
        return false;
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle event, RecyclableBundle extra) {
        return false;
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState) {
        // The title is refreshed when playback is initialized, preparing or playing, so it picks
        // up the current media source's title; other states keep the current text.
        if (newState == PlayerStateData.PlayStatus.Initialized || newState == PlayerStateData.PlayStatus.Prepare || newState == PlayerStateData.PlayStatus.Playing) {
            if (videoEnv != null && videoEnv.getMediaSource_2() != null && titleView != null) {
                titleView.setText(videoEnv.getMediaSource_2().getTitle());
            }
        }
    }

    public final void registerListeners() {
        PlayerStateUtil2.addPlayStateListener(videoEnv, this);
    }

    public void setContainerVisible(boolean show) {
        // GONE also removes the bar from layout, not just from sight.
        container.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void unregisterListeners() {
        PlayerStateUtil2.removePlayStateListener(videoEnv, this);
    }
}
