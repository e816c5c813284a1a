/*
 * Provides the playback-speed button layer of the video player. A state table over floating model,
 * display status and hover status decides its visibility and reports changes to
 * onShouldShowChanged. A play-state callback refreshes the label when playback enters Prepare;
 * refreshStates registers it and unregisterStateListeners removes it. A click marks hover on,
 * takes the next speed from PlaybackSpeedHelper and asks the observer to apply it before updating
 * the label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class SpeedSwitchController extends BaseVideoFunction<SpeedSwitchController.VisibilityState> implements PlayerCallBack.PlayStateChangedListener {
    public static final String TAG = "xh4";
    @Nullable
    public FrameLayout speedView;
    @Nullable
    public TextView speedText;

    /**
     * initView runs in the constructor, so speedView and speedText exist, with the layer hidden,
     * before any state callback arrives.
     */
    public SpeedSwitchController(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv env) {
        super(context, observer, env);
        initView();
    }

    public static PlayerLayerBean createLayerBean(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv env) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new SpeedSwitchController(context, observer, env);
        // Both -1 values are MATCH_PARENT, so the layer fills its container.
        bean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return bean;
    }

    private void onShouldShowChanged(int id, SpeedSwitchController.VisibilityState state) {
        // Callbacks with a null state are dropped, and only an id equal to speedView's own id
        // changes visibility.
        if (state == null) return;
        if (speedView != null && id == speedView.getId()) {
            Logger4.info(TAG, "shouldShow=" + state.visible + " DisplayStatus:" + PlayerStateUtil2.getState(videoEnv, PlayerExtendStateData.DisplayStatus.class) + " HoverStatus:" + PlayerStateUtil2.getState(videoEnv, PlayerExtendStateData.HoverStatus.class) + " FloatingModelStatus:" + PlayerStateUtil2.getState(videoEnv, PlayerExtendStateData.FloatingModelStatus.class));
            if (state.visible) {
                speedView.setVisibility(View.VISIBLE);
                // 恢复弹窗中倍速值
                showSpeedText(getSpeed2());
            } else {
                speedView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void collectStateClasses(@NonNull List<Class<? extends IState>> list) {
        // These dimensions are listed in the same order as the arguments of each
        // setDimensionConditions call below.
        list.add(PlayerExtendStateData.FloatingModelStatus.class);
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerExtendStateData.HoverStatus.class);
    }

    @Override
    public void setupStateData(@NonNull PlayerStateData<VisibilityState> stateData) {
        //仅在普通浮层、迷你屏且悬停时显示
        stateData.setPrimaryKeys(ViewIds26.container_video_speed_switch)
                .setDimensionConditions(PlayerExtendStateData.FloatingModelStatus.CommonModel.value(), PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value()).fillValues(new VisibilityState(true))
                .setDimensionConditions(PlayerExtendStateData.FloatingModelStatus.CommonModel.value(), PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value()).fillValues(new VisibilityState(false))
                .setDimensionConditions(PlayerExtendStateData.FloatingModelStatus.CommonModel.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL).fillValues(new VisibilityState(false))
                .setDimensionConditions(PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.HoverStatus.ALL).fillValues(new VisibilityState(false));
        stateData.setListener((id, state) -> onShouldShowChanged(id, state));
    }

    @Override
    public View getView() {
        return speedView;
    }

    @Override
    public void refreshStates() {
        super.refreshStates();
        // The play-state callback is added after the base refresh and removed in
        // unregisterStateListeners, so it lives as long as the state listeners.
        PlayerStateUtil2.registerCallback(videoEnv, PlayerCallBack.PlayStateChangedListener.class, this);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        PlayerStateUtil2.unregisterCallback(videoEnv, PlayerCallBack.PlayStateChangedListener.class, this);
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus prevStatus, PlayerStateData.PlayStatus newStatus) {
        // Only the move into Prepare refreshes the label, showing whatever speed getSpeed2 reports
        // at that point.
        if (newStatus == PlayerStateData.PlayStatus.Prepare) {
            showSpeedText(getSpeed2());
        }
    }

    public final float getSpeed2() {
        // When the environment is not a VideoViewImpl2 the speed cannot be read, and 1 is
        // returned.
        if (videoEnv instanceof VideoViewImpl2) {
            VideoViewImpl2 impl = (VideoViewImpl2) videoEnv;
            return impl.getSpeed();
        }
        return 1;
    }

    public final void initView() {
        // Inflated with a null parent and hidden at once; only onShouldShowChanged makes it
        // visible.
        speedView = (FrameLayout) LayoutInflater.from(context).inflate(LayoutIds.c_video_speed_switch_controller, null);
        speedView.setVisibility(View.GONE);
        speedText = (TextView) speedView.findViewById(ViewIds26.tv_speed);
        speedView.findViewById(ViewIds26.fl_speed).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // HoverOn is set first so that, in the common model on a mini screen, the state
                // table keeps the button visible while it is tapped.
                PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn);
                float nextSpeed = PlaybackSpeedHelper.nextSpeed(getSpeed2());
                // The label changes only when applySpeed reports that a speed request was sent.
                if (applySpeed(nextSpeed)) {
                    showSpeedText(nextSpeed);
                }
            }
        });
    }

    public final boolean applySpeed(float newSpeed) {
        // With no observer nothing can be sent, so false is returned and the label stays as it
        // was.
        if (observer == null) {
            return false;
        }
        RecyclableBundle bundle = RecyclableBundle.obtain();
        boolean speedChanged = true;
        // In the Error play status no speed is requested. Event 10127 goes out with an empty
        // bundle and false is returned.
        if (PlayerStateUtil2.isPlayStatus(videoEnv, PlayerStateData.PlayStatus.Error)) {
            speedChanged = false;
            observer.handleEvent(10127, bundle, null);
        } else {
            // Otherwise event 10088 carries the new speed and a false speed flag. True is returned
            // whatever the observer does with it.
            bundle.put(EventKeys2.KEY_SPEED, newSpeed);
            bundle.put(EventKeys2.KEY_SPEED_FLAG, false);
            observer.handleEvent(10088, bundle, null);
        }
        // The bundle is obtained before the branch and recycled after whichever handleEvent call
        // ran has returned.
        bundle.recycle();
        return speedChanged;
    }

    public final void showSpeedText(float speed) {
        if (speedText != null) {
            // Does nothing while speedText is null; otherwise formats the speed into the
            // speed_text_x resource.
            speedText.setText(ResHelper.getFormattedString(StringResourceIds.speed_text_x, speed));
        }
    }

    @Override
    public boolean handleEvent(int code, RecyclableBundle rBundle, RecyclableBundle outputBundle) {
        // Returns false for every event, and processCommand below does the same for commands, so
        // this layer consumes none of them.
        return false;
    }

    @Override
    public boolean processCommand(int code, RecyclableBundle rBundle, RecyclableBundle outputBundle) {
        return false;
    }

    public static class VisibilityState {
        public boolean visible;

        public VisibilityState(boolean visible) {
            this.visible = visible;
        }
    }
}
