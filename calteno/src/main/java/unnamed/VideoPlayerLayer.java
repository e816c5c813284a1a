/*
 * Builds the player overlay for a standalone video screen: a top bar whose back action closes the
 * hosting activity, and a full-screen-only bottom bar. It also reacts to playback state changes by
 * sending commands through processCommand. The state listener is registered in the constructor on
 * the video environment's player callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.FullScreenOnlyBottomBar;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerLayer extends BaseVideoLayer {
    public VideoPlayerLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView view) {
        super(context, observer, videoEnv, view);
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, (oldS, newS) -> {
            onPlayStateChanged(oldS, newS);
        });
    }

    private void onBackClick(View view) {
        // The activity is looked up from the layer's context; if none is found, the back click
        // does nothing.
        Activity activity = ActivityUtil.findActivity(context);
        if (activity != null) {
            activity.finish();
        }
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        // Commands are sent in pairs, 123 then 119 on Error and 121 then 118 on Playing; any other
        // state sends nothing.
        if (newStatus == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (newStatus == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> list = new ArrayList<>();
        list.add(CancelTopBar.createBean(context, this, videoEnv, view -> {
            onBackClick(view);
        }));
        list.add(FullScreenOnlyBottomBar.createPlayerLayer(context, this, videoEnv, videoView));
        return list;
    }
}
