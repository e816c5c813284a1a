/*
 * Builds the centre layer for the live guide player: it assembles the stack of player layers,
 * turns player state changes into fixed command codes, and keeps the video source options and
 * share panel in step with the room's dynamic config. The constructor registers the play-state
 * listener, and refreshStates puts it back after unregisterStateListeners has removed it, with
 * playStateListenerAdded tracking which case applies. The room-config observer only has an effect
 * once createLayerBeans has stored sharePanel.
 */
package com.calteno.open.live.player.liveGuideLayer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.player.CVideoLinePanel;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel;
import com.calteno.open.torch.video.adapter.controller.PlayerInteractiveController;
import com.calteno.open.torch.video.adapter.controller.VideoSharePanel;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedPanel;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedTipsPanel;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseVideoLayer;
import unnamed.LiveStatusInfo;
import unnamed.LiveRoomHelper;
import unnamed.PlayerControllerFactory;
import unnamed.PlayerTipsLayer;
import unnamed.RecyclableBundle;
import unnamed.SpeedPlayTipsLayer;
import unnamed.PlayerStatusLayer;

public class LiveGuideVideoCenterLayer extends BaseVideoLayer {

    /**
     * Set by createLayerBeans from the share layer bean's view; it stays null until then, and the
     * room-config observer skips its updates while it is null.
     */
    public VideoSharePanel sharePanel;
    /**
     * Null when the context is not a ViewModelStoreOwner; every use in this class checks it first.
     */
    @Nullable
    public LiveViewModel liveViewModel;

    /**
     * Held in a field so the same instance can be removed in unregisterStateListeners and added
     * again in refreshStates; a fresh lambda each time could not be matched for removal.
     */
    private final PlayerCallBack.PlayStateChangedListener playStateListener = (oldStatus, newStatus) -> {
        onPlayStateChanged(oldStatus,newStatus);
    };
    /**
     * True while playStateListener is registered with the player callback; it prevents adding the
     * listener twice and removing it when it is absent.
     */
    private boolean playStateListenerAdded;

    public LiveGuideVideoCenterLayer(Context context, IObserver rootObserver, IVideoEnv videoEnv, IVideoView videoView) {
        super(context,rootObserver,videoEnv,videoView);
        initLiveViewModel();

        //播放过程中，错误引导浮层管理
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, playStateListener);
        playStateListenerAdded = true;
    }

    /**
     * Only the Error and Playing statuses send commands, two each and in a fixed order; every
     * other status is ignored.
     */
    private void onPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus)  {
        if(newStatus == PlayerStateData.PlayStatus.Error){
            processCommand(123, null, null);
            processCommand(119, null, null);
        }

        if(newStatus == PlayerStateData.PlayStatus.Playing){
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }


    /**
     * ViewModelProvider returns the instance already held by the store owner, so this layer shares
     * its LiveViewModel with other code using the same owner.
     */
    private void initLiveViewModel() {
        if(context instanceof ViewModelStoreOwner){
            liveViewModel =  new ViewModelProvider((ViewModelStoreOwner)context).get(LiveViewModel.class);
        }
    }

    /**
     * 初始化房间信息绑定监听，处理Live配置变化
     */
    @Override
    public void refreshStates() {
        super.refreshStates();
        // After unregisterStateListeners the flag is false, so a later refresh puts the listener
        // back; on the first refresh after construction it is already true and nothing is added.
        if (!playStateListenerAdded) {
            videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, playStateListener);
            playStateListenerAdded = true;
        }

        // Observing needs a LifecycleOwner context; LiveData removes the observer itself when that
        // lifecycle is destroyed and delivers the latest config value once it is active.
        if (null != liveViewModel && context instanceof LifecycleOwner) {
            liveViewModel.getRoomDynamicConfigData().observe((LifecycleOwner) context, roomConfigObserver);
        }
    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle args, @Nullable RecyclableBundle result) {
        return super.handleEvent(eventCode, args, result);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        if (playStateListenerAdded) {
            videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayStateChangedListener.class, playStateListener);
            playStateListenerAdded = false;
        }
        // Removed whether or not it was ever observed; removing an absent observer does nothing in
        // LiveData.
        if (null != liveViewModel) {
            liveViewModel.getRoomDynamicConfigData().removeObserver(roomConfigObserver);
        }
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        // The standard controllers come first and the other layers are appended in this order;
        // useStandardControls() decides the flag passed to the factory.
        List<PlayerLayerBean> layers = new ArrayList<>(PlayerControllerFactory.buildStandardControllers(context, videoView, videoEnv, useStandardControls()));
        layers.add(PlayerStatusLayer.createLayer(context, this, videoEnv, videoView));
        layers.add(CVideoDefinitionPanel.createPanel(context, this, videoEnv));
        layers.add(PlayerTipsLayer.createDefinitionTipsLayer(context, this, videoEnv));
        layers.add(VideoSpeedPanel.create(context, this, videoEnv));
        layers.add(VideoSpeedTipsPanel.createLayer(context, this, videoEnv));
        // Built through an overridable method so a subclass can supply its own speed-play tips
        // layer.
        layers.add(createSpeedPlayTipsBean());
        layers.add(CVideoLinePanel.createPlayerLayerBean(context, this, videoEnv));
        //分享
        PlayerLayerBean shareLayerBean = VideoSharePanel.create(context, this, videoEnv);
        // The cast assumes the share bean's layerView is a VideoSharePanel; the reference is kept
        // so the room-config observer can refresh its items.
        sharePanel = (VideoSharePanel) shareLayerBean.layerView;
        layers.add(shareLayerBean);
        layers.add(PlayerInteractiveController.createLayerBean(context, this, videoEnv));
        layers.add(VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView));
        return layers;
    }

    public PlayerLayerBean createSpeedPlayTipsBean(){
        return SpeedPlayTipsLayer.create(context, this, videoEnv, videoView);
    }

    /**
     * Overridable switch passed to PlayerControllerFactory.buildStandardControllers; this class
     * always returns true.
     */
    public boolean useStandardControls() {
        return true;
    }

    /**
     * 房间动态配置变化时，更新播放源参数并刷新分享面板
     */
    @NonNull
    public final Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo liveInfo) {
            // Any missing link from videoEnv down to the source options ends the update, as does a
            // null config value.
            if (null == liveInfo
                    || null == videoEnv
                    ||  null == videoEnv.getVideoSource()
                    || null == videoEnv.getVideoSource().getOptions()) {
                return;
            }

            if (null != sharePanel) {
                videoEnv.getVideoSource().getOptions().setLiveId(liveInfo.liveId);
                videoEnv.getVideoSource().getOptions().setEnabledFlag(liveInfo.enabledFlag);
                // liveViewModel is non-null here because this class only registers the observer
                // through it, after a null check in refreshStates.
                videoEnv.getVideoSource().getOptions().setOtherLiveType(LiveRoomHelper.isOtherLiveType(liveViewModel.getLiveStatus()));
                sharePanel.refreshShareItems();
            }
        }
    };



}
