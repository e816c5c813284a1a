/*
 * Player layer that stacks minimal controllers, a cover layer and a toast layer, and sizes the
 * cover view to a 16:9 box derived from the screen. It redoes that layout whenever the display
 * status changes or the controller size sync reports a new scale. release removes both listeners.
 * The constructor starts stat tracking only if a media state function is already set and the video
 * is playing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.function.CMediaStateFunction;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class VideoFullScreenLayer extends BaseVideoLayer {

    /**
     * Assigned in createLayerBeans. updateLayout dereferences it, so layer beans must be created
     * before any layout pass.
     */
    public VideoCoverLayer coverLayer;

    /**
     * Holds the last CMediaStateFunction found among the layer beans, or null if none of them has
     * one.
     */
    public CMediaStateFunction mediaStateFunction;

    /**
     * Starts at 0 and changes only in onSizeChanged. It is the factor applyScale puts on the
     * cover's children.
     */
    public float scale;

    /**
     * Both listeners are kept as fields so that release can unregister the same instances.
     */
    public final StateChangedListener displayStatusListener = (stateClass, lastState, newState) -> {
        onStateChanged(stateClass, lastState, newState);
    };

    private final PlayerCallBack.MultipleItemPlayerSyncControllerSizeListener sizeListener =
        size -> onSizeChanged(size);

    public VideoFullScreenLayer(Context context, IObserver observer, IVideoEnv videoEnv,
                                IVideoView videoView, boolean startTracker) {
        super(context, observer, videoEnv, videoView);
        // The size listener is registered only when a player callback exists, and release checks
        // for that callback again before removing it.
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().addListener(
                PlayerCallBack.MultipleItemPlayerSyncControllerSizeListener.class,
                sizeListener);
        }
        this.videoEnv.getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class,
            displayStatusListener);
        // Tracking starts only when all three hold: startTracker is true, a media state function
        // exists, and the video is already playing.
        if (startTracker && mediaStateFunction != null && this.videoView.isPlaying()) {
            mediaStateFunction.coreStatTrackerStart();
            mediaStateFunction.coreStatTrackerFirstRenger();
        }
    }

    private void onStateChanged(Class stateClass, IState lastState, IState newState) {
        if (stateClass == PlayerExtendStateData.DisplayStatus.class) {
            //只检测下是否全屏
            getView().post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout(VideoFullScreenLayer.this);
                }
            });
        }
    }

    private void onSizeChanged(float size) {
        scale = size;
        updateLayout();
    }

    @Override
    public void release() {
        // The parent releases first, then both listeners are detached so that no later state or
        // size change triggers updateLayout.
        super.release();
        videoEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class,
            displayStatusListener);
        if (videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().removeListener(
                PlayerCallBack.MultipleItemPlayerSyncControllerSizeListener.class, sizeListener);
        }
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        layerBeans.addAll(PlayerControllerFactory.buildMinimalControllers(context, videoView, videoEnv));
        PlayerLayerBean coverLayerBean = VideoCoverLayer.createLayer(context, this, videoEnv, videoView);
        coverLayer = ((VideoCoverLayer) coverLayerBean.layerView);
        layerBeans.add(coverLayerBean);
        layerBeans.add(PlayerToastLayer.createLayerBean(context, this, videoEnv));
        // If several beans carry a CMediaStateFunction, the last one in list order wins.
        for (PlayerLayerBean layerBean : layerBeans) {
            if (layerBean.functionController instanceof CMediaStateFunction) {
                mediaStateFunction = ((CMediaStateFunction) layerBean.functionController);
            }
        }
        return layerBeans;
    }

    public static void refreshLayout(VideoFullScreenLayer videoFullScreenLayer) {
        videoFullScreenLayer.updateLayout();
    }

    public void applyScale(View view, float scale, int width, int height) {
        if (view == null) {
            return;
        }
        // Offsets the view by half the size lost to scaling. For example, scale 0.8 with width
        // 1000 gives diffRatio 0.1, so X becomes -100. At scale 1 the offset is 0.
        float diffRatio = 0.5f - scale / 2;
        float translateX = -1 * diffRatio * width;
        float translateY = -1 * diffRatio * height;
        view.setX(translateX);
        view.setY(translateY);
        // Only the children are scaled, each about its own pivot. The view itself is only moved.
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child != null) {
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }
        }
    }

    public final void updateLayout() {
        int screenWidth;
        //全屏时按 16:9 计算宽度，且不超过屏幕长边
        if (PlayerStateUtil2.isInDisplayStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen)) {
            screenWidth = Math.min(DisplayUtils3.getMinScreenSide() * 16 / 9, DisplayUtils3.getMaxScreenSide());
        } else {
            screenWidth = DisplayUtils3.getMinScreenSide();
        }
        // Assumes the cover view sits in a FrameLayout, since the cast fails for any other
        // parameter type.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) coverLayer.getView().getLayoutParams();
        // With no params yet, new ones are built. Otherwise the existing params are edited in
        // place and then set again so the view relayouts.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth * 9 / 16.0f));
        } else {
            lp.width = screenWidth;
            lp.height = (int) (screenWidth * 9 / 16.0f);
        }
        coverLayer.getView().setLayoutParams(lp);
        // Scaling runs after sizing, so the offsets use the new width and height.
        applyScale(coverLayer.getView(), scale, lp.width, lp.height);
    }

}
