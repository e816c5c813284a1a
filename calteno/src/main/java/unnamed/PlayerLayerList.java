/*
 * Assembles the layers of a video player: control, definition, tips, speed, multi-screen, share,
 * interactive title bar, snapshot and time-picker layers. Each layer comes from its own factory,
 * which receives this manager together with the context, environment and video view held by
 * VideoLayerManager.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel;
import com.calteno.open.torch.video.adapter.controller.PlayerInteractiveController;
import com.calteno.open.torch.video.adapter.controller.TinyVideoTimePickerController;
import com.calteno.open.torch.video.adapter.controller.VideoSharePanel;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedPanel;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedTipsPanel;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLayer;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器布局管理器
 */
public class PlayerLayerList extends VideoLayerManager {

  /**
   * Passes all four dependencies to VideoLayerManager, whose context, videoEnv and videoView
   * fields the factories in createLayerBeans read.
   */
  public PlayerLayerList(Context context, IObserver observer, IVideoEnv env,
      IVideoView videoView) {
    super(context, observer, env, videoView);
  }

  /**
   * Builds a fresh list on each call; entries are appended in the order written, with the base and
   * VR controllers added first as one group.
   */
  @Override
  public List<PlayerLayerBean> createLayerBeans() {
    //构建图层集合
    List<PlayerLayerBean> beans = new ArrayList<>();
    //播放器控制布局
    beans.addAll(
        PlayerControllerFactory.buildBaseWithVrControllers(context, videoView, videoEnv));
    beans.add(PlayerControlLayer.createLayerBean(context, this, videoEnv,
        videoView));
    //清晰度选择布局
    beans.add(CVideoDefinitionPanel.createPanel(context, this, videoEnv));
    beans.add(PlayerTipsLayer.createTipsLayer(context, this, videoEnv));
    //倍速弹出层
    beans.add(
        VideoSpeedPanel.createWithScene(context, this, videoEnv, 3));
    beans.add(VideoSpeedTipsPanel.createLayer(context, this, videoEnv));
    // The speed-play tips layer gets a state object with sceneType 3, the same scene value passed
    // to the speed panel just above, so the two speed layers share one scene value.
    VideoControllerState state = new VideoControllerState();
    state.sceneType = 3;
    beans.add(SpeedPlayTipsLayer.createWithMode(context, this, videoEnv, videoView, state));
    //分屏弹出层
    beans.add(MultiScreenPanel.createLayerBean(context, this, videoEnv));
    beans.add(MultiScreenGuideLayer.createLayerBean(context, this, videoEnv));
    beans.add(CMultiScreenLayer.createLayer(context, this, videoEnv));
    //分享弹出层
    beans.add(VideoSharePanel.create(context, this, videoEnv));
    beans.add(PlayerInteractiveController.createLayerBeanWithTitleBar(context, this, videoEnv, true));
    //截屏模块
    beans.add(VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView));

    // Like the base controllers and the snapshot layer, the time picker also receives the video
    // view, not only the environment.
    beans.add(TinyVideoTimePickerController.createPanelLayer(context, this, videoEnv, videoView));

    return beans;
  }
}
