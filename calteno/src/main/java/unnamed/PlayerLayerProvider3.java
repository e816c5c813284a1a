/*
 * Builds the layer set for a video player and reacts to play-state changes. The constructor
 * registers a listener on the environment's PlayerCallBack that routes each change to
 * onPlayStateChanged. That method turns Error and Playing into fixed command pairs through
 * processCommand. createLayerBeans assembles the top bar, bottom bar, unsupported hint, title and
 * sound-switch layers, with the top bar built by createPlayerLayerBean.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class PlayerLayerProvider3 extends BaseVideoLayer {
    private static transient IpChange $ipChange;

    public PlayerLayerProvider3(Context context, IObserver iObserver, IVideoEnv iVideoEnv,
                                IVideoView iVideoView) {
        super(context, iObserver, iVideoEnv, iVideoView);
        // Uses videoEnv, which is read only after super has run; the lambda forwards both the old
        // and the new status.
        this.videoEnv.getPlayerCallBack().addListener(
                PlayerCallBack.PlayStateChangedListener.class,
                (PlayerCallBack.PlayStateChangedListener) (oldStatus, newStatus) ->
                    PlayerLayerProvider3.this.onPlayStateChanged(oldStatus, newStatus));
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus playStatus,
                                    PlayerStateData.PlayStatus status) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41344")) {
            change.ipc$dispatch("41344", new Object[]{this, playStatus, status});
            return;
        }
        // Only the new status is checked; playStatus is ignored. Error sends commands 123 then
        // 119, Playing sends 121 then 118, and any other status sends nothing.
        if (status == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (status == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @Override
    @NonNull
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41335")) {
            return (List) change.ipc$dispatch("41335", new Object[]{this});
        }
        // Layers are added in this order: the top bar comes from createPlayerLayerBean and the
        // rest from their own factories, each given this.videoEnv.
        List<PlayerLayerBean> newArrayList = new ArrayList<>();
        newArrayList.add(createPlayerLayerBean(context, this, this.videoEnv));
        newArrayList.add(BottomBarLayer.createLayerBean(context, this, this.videoEnv));
        newArrayList.add(UnsupportedHintLayer.createLayerBean(context, this, this.videoEnv));
        newArrayList.add(VideoTitleLayer.create(context, this, this.videoEnv));
        newArrayList.add(SoundSwitchController.newPlayerLayerFull(context, this.videoEnv, this.videoView, this,
            false, true));
        return newArrayList;
    }

    public final PlayerLayerBean createPlayerLayerBean(Context context, IObserver iObserver,
                                                       IVideoEnv iVideoEnv) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41339")) {
            return (PlayerLayerBean) change.ipc$dispatch("41339",
                new Object[]{this, context, iObserver, iVideoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        ListenTvTopBar listenTvTopBar =
            new ListenTvTopBar(context, iObserver, iVideoEnv);
        // The top bar's multi-screen and listen-TV features are switched off for this player.
        listenTvTopBar.setMultiScreenEnabled(false);
        listenTvTopBar.setListenTvEnabled(false);
        playerLayerBean.layerView =
            listenTvTopBar;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 48 is Gravity.TOP, so the bar
        // spans the full width, takes its own height and sits at the top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 48;
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }
}
