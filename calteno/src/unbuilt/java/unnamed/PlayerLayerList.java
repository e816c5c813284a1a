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

  public PlayerLayerList(Context context, IObserver observer, IVideoEnv env,
      IVideoView videoView) {
    super(context, observer, env, videoView);
  }

  /**
   * Builds a new list on every call. Entries are returned in the order they are added, with the
   * factory layers first, so moving a line changes its position relative to the other layers.
   */
  @Override
  public List<PlayerLayerBean> createLayerBeans() {
    //构建图层集合
    List<PlayerLayerBean> beans = new ArrayList<>();
    //播放器控制布局
    beans.addAll(
        PlayerControllerFactory.createLayers(context, mVideoView, mVideoEnv));
    // Each panel receives this manager plus the shared environment; some also take the video view.
    beans.add(PlayerControlLayer.createLayer(context, this, mVideoEnv,
        mVideoView));
    //清晰度选择布局
    beans.add(CVideoDefinitionPanel.createLayer(context, this, mVideoEnv));
    beans.add(PlayerTipsLayer.createLayer(context, this, mVideoEnv));
    //倍速弹出层
    beans.add(
        VideoSpeedPanel.createLayer(context, this, mVideoEnv, 3));
    beans.add(VideoSpeedTipsPanel.createLayer(context, this, mVideoEnv));
    // A fresh state object owned only by the speed tips layer.
    VideoControllerState state = new VideoControllerState();
    state.sceneType = 3;
    beans.add(SpeedPlayTipsLayer.createLayer(context, this, mVideoEnv, mVideoView, state));
    //分屏弹出层
    beans.add(MultiScreenPanel.createLayer(context, this, mVideoEnv));
    beans.add(MultiScreenGuideLayer.createLayer(context, this, mVideoEnv));
    beans.add(CMultiScreenLayer.createLayer(context, this, mVideoEnv));
    //分享弹出层
    beans.add(VideoSharePanel.createLayer(context, this, mVideoEnv));
    beans.add(PlayerInteractiveController.createLayer(context, this, mVideoEnv, true));
    //截屏模块
    beans.add(VideoSnapshotController.createLayer(context, this, mVideoEnv, mVideoView));

    beans.add(TinyVideoTimePickerController.createLayer(context, this, mVideoEnv, mVideoView));

    return beans;
  }
}
