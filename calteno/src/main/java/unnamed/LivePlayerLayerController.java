/*
 * Assembles the live player's overlay layers and keeps references to the top bar, the bottom bar
 * and, for live-shift sources, the shift bar so later calls can update them. The constructor
 * registers a play-state listener that turns Error and Playing transitions into numeric commands
 * sent through processCommand. createLayerBeans must run before updateTopBarHover or
 * refreshTopBar, which use topBar without a null check. The start time from the constructor
 * reaches the shift bar only if interactionBar is already set when the constructor body runs.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveActivityListController;
import com.calteno.open.live.player.LiveCommentUpWallController;
import com.calteno.open.live.player.LiveLikeAnimationController;
import com.calteno.open.live.player.LivePlayerBottomBar;
import com.calteno.open.live.player.LiveTopBar;
import com.calteno.open.live.player.ProgramListController;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and drives the layers of the live player.
 */
@SuppressWarnings("WeakerAccess")
public class LivePlayerLayerController extends BaseVideoLayer {

    /**
     * Set by createLayerBeans from the top bar bean; still null before that.
     */
    public LiveTopBar topBar;
    /**
     * Holds whichever bottom bar createLayerBeans built, for either kind of source; showBottomText
     * is a no-op while it is null.
     */
    @Nullable
    public LivePlayerBottomBar bottomBar;
    /**
     * Set only on the live-shift path, so it stays null for other sources.
     */
    @Nullable
    public LiveShiftBottomBar interactionBar;

    public LivePlayerLayerController(Context context, IObserver member, IVideoEnv videoEnv, IVideoView videoView,
            long startServerTime) {
        super(context, member, videoEnv, videoView);

        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (before, after) -> onPlayStateChanged(before, after));
        if (null != interactionBar) {
            interactionBar.setStartTime(startServerTime);
        }
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus before, PlayerStateData.PlayStatus after) {
        // Error sends commands 123 then 119, Playing sends 121 then 118, and every other state
        // sends nothing.
        if (after == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (after == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        PlayerLayerBean activityListBean = LiveActivityListController.createPlayerLayer(context, this, videoEnv);
        layerBeans.add(activityListBean);

        final PlayerLayerBean topBarBean = LiveTopBar.create(context, this, videoEnv);
        topBar = (LiveTopBar) topBarBean.layerView;
        layerBeans.add(topBarBean);

        PlayerLayerBean bottomBarBean;
        // A live-shift source gets the shift bar, which is also kept as interactionBar; the same
        // bean then fills bottomBar below.
        if (PlayerControllerFactory.isLiveShiftSource(videoEnv)) {
            bottomBarBean = LiveShiftBottomBar
                    .createBottomBarBean(context, this, videoEnv, videoView);
            interactionBar = (LiveShiftBottomBar) bottomBarBean.layerView;
        } else {
            bottomBarBean = LivePlayerBottomBar.createBottomBarBean(context, this, videoEnv, videoView);
        }
        bottomBar = (LivePlayerBottomBar) bottomBarBean.layerView;
        layerBeans.add(bottomBarBean);

        final PlayerLayerBean snapshot = VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView);
        layerBeans.add(snapshot);

        final PlayerLayerBean likeLayerBean = LiveLikeAnimationController
                .createLayerBean(context, this, videoEnv);
        layerBeans.add(likeLayerBean);
        // The like animation view is offset 128dp right and 2dp up, then handed to the bottom bar;
        // bottomBar was assigned just above, so it is set here.
        likeLayerBean.layerView.getView().setTranslationX(ResHelper.dpToPxInt(128.0F));
        likeLayerBean.layerView.getView().setTranslationY(ResHelper.dpToPxInt(-2.0F));
        bottomBar.setDoLikeAnimationView((DoLikeAnimationView) likeLayerBean.layerView.getView());

        final PlayerLayerBean danmu = LiveCommentUpWallController
                .createLayerBean(context, this, videoEnv, videoView);
        layerBeans.add(danmu);

        final PlayerLayerBean tips = DefinitionTipsLayer.createLayerBean(context, this, videoEnv, false);
        layerBeans.add(tips);

        layerBeans.add(ProgramListController.create(context, this, videoEnv));
        layerBeans.add(VrGuideLayer.create(context, this, videoEnv));

        //检测不支持显示提示
        layerBeans.add(UnsupportedHintLayer.createLayerBean(context, this, videoEnv));

        return layerBeans;
    }

    public void updateTopBarHover(boolean hovered) {
        // The bar state mixes the media-source option with the hovered argument, but visibility
        // follows the environment's hover status, not the argument.
        topBar.setTopBarState(videoEnv.getMediaSource().getOptions().isTopBarVisible(), hovered);
        topBar.updateVisibility(
                PlayerStateUtil2.isHoverStatus(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn));
    }

    public void refreshTopBar(boolean enableMultiScreen) {
        // The flag is set before updateTitleAndButtons, so the refresh already sees the new value.
        topBar.setMultiScreenEnabled(enableMultiScreen);
        topBar.updateTitleAndButtons();
    }

    public void showBottomText(@Nullable String text) {
        if (null != bottomBar) {
            // Text may be null and is passed through unchanged.
            bottomBar.sendComment(text);
        }
    }

    public void resetTopBar() {
        // Unlike updateTopBarHover and refreshTopBar, this is guarded and does nothing before
        // createLayerBeans has run.
        if (null != topBar) {
            topBar.onMoreClick();
        }
    }
}
