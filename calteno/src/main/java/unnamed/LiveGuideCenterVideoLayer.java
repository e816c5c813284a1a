/*
 * Centre player layer for the guide page that builds its speed-play tips layer from a custom
 * controller state and opts out of the standard controls.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.liveGuideLayer.LiveGuideVideoCenterLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * 引导页 - 播放器中间层
 */
public class LiveGuideCenterVideoLayer extends LiveGuideVideoCenterLayer {

    public LiveGuideCenterVideoLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
    }

    @Override
    public PlayerLayerBean createSpeedPlayTipsBean() {
        // The state's sceneType and displayStatus are fixed here and passed, with this layer as
        // parent, to SpeedPlayTipsLayer.createWithMode.
        VideoControllerState data = new VideoControllerState();
        data.sceneType = 2;
        data.displayStatus = 1;
        return SpeedPlayTipsLayer.createWithMode(context, this, videoEnv, videoView, data);
    }

    @Override
    public boolean useStandardControls() {
        return false;
    }
}
