/*
 * Builds the ordered layer list for the portrait multi-screen live view: a speed-play tips layer
 * in a loading state, the function controller, the multi-screen layer, then the top and bottom
 * bars. Every call to createLayerBeans returns a new list in that order. Each layer factory
 * receives the context, this provider and the video environment taken from the base class; some
 * also receive the video view.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.functioncontroller.LivePortraitMultiScreenFunctionController;
import com.calteno.open.live.player.viewcontroller.LivePortraitMultiScreenBottomBar;
import com.calteno.open.live.player.viewcontroller.LivePortraitMultiScreenTopBar;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLayer;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏多屏互动布局划分类，用于定义竖屏多屏互动时，需要渲染的模块Layer类
 */
public class PortraitMultiScreenLayerProvider extends BaseVideoLayer {
    /**
     * Hook checked by createLayerBeans and by the touch listener it installs.
     */
    private static transient IpChange $ipChange;

    public PortraitMultiScreenLayerProvider(@NonNull Context context, @Nullable IObserver playerEventBus, @NonNull IVideoEnv videoEnv,
                                      @NonNull IVideoView videoView) {
        super(context, playerEventBus, videoEnv, videoView);
    }

    @Override
    @NonNull
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48076")) {
            return (List<PlayerLayerBean>) change.ipc$dispatch("48076", new Object[]{this});
        }
        List<PlayerLayerBean> layerList = new ArrayList<>();
        // Both mode fields are set to 2 before createWithMode builds the tips layer from this
        // state.
        VideoControllerState loadingState = new VideoControllerState();
        loadingState.sceneType = 2;
        loadingState.displayStatus = 2;
        PlayerLayerBean loadingLayerBean = SpeedPlayTipsLayer.createWithMode(context, this, videoEnv, videoView, loadingState);
        layerList.add(loadingLayerBean);

        layerList.add(LivePortraitMultiScreenFunctionController.Companion.create(context, this, videoView, videoEnv));

        // The config's layoutStyle of 2 is passed to the multi-screen layer when it is created.
        CMultiScreenLayer.MultiScreenLayerConfig config = new CMultiScreenLayer.MultiScreenLayerConfig();
        config.layoutStyle = 2;
        PlayerLayerBean multiScreenBean = CMultiScreenLayer.createLayerWithConfig(context, this, videoEnv, config);
        // 拦截多屏层上的全部触摸事件
        multiScreenBean.layerView.getView().setOnTouchListener((v, event) -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "48078")) {
                return (Boolean) lambdaChange.ipc$dispatch("48078", new Object[]{v, event});
            }
            return true;
        });
        layerList.add(multiScreenBean);

        // 顶部
        layerList.add(LivePortraitMultiScreenTopBar.Companion.create(context, this, videoView, videoEnv));
        // 底部
        layerList.add(LivePortraitMultiScreenBottomBar.Companion.create(context, this, videoEnv));
        return layerList;
    }
}
