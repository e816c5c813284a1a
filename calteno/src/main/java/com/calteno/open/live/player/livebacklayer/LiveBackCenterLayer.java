/*
 * Builds the centre layer for the live playback player: it assembles a larger layer stack with
 * live-status, multi-screen and share layers, maps player state changes to fixed command codes,
 * and switches playback lines. A line change flows from selectVideoLine or an incoming event 10069
 * into applyVideoLine, which rewrites the video source's extras and definition list before the
 * event reaches the base class. The room-config observer attached in refreshStates updates the
 * source options and refreshes the share panel once createLayerBeans has stored it.
 */
package com.calteno.open.live.player.livebacklayer;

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
import com.calteno.open.live.player.LivePlayerLiveStatusHolder;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel;
import com.calteno.open.torch.video.adapter.controller.PlayerInteractiveController;
import com.calteno.open.torch.video.adapter.controller.VideoSharePanel;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedPanel;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedTipsPanel;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLayer;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseVideoLayer;
import unnamed.EventKeys2;
import unnamed.ItemInfo4;
import unnamed.LiveStatusInfo;
import unnamed.LiveRoomHelper;
import unnamed.Definition;
import unnamed.MultiScreenGuideLayer;
import unnamed.MultiScreenPanel;
import unnamed.PlayerControllerFactory;
import unnamed.PlayerTipsLayer;
import unnamed.RecyclableBundle;
import unnamed.SpeedPlayTipsLayer;
import unnamed.PlayerStatusLayer;

public class LiveBackCenterLayer extends BaseVideoLayer {

    /**
     * Assigned in createLayerBeans; until then the room-config observer makes no changes.
     */
    public VideoSharePanel sharePanel;
    /**
     * Stays null unless the context is a ViewModelStoreOwner.
     */
    @Nullable
    public LiveViewModel liveViewModel;

    public LiveBackCenterLayer(Context context, IObserver rootObserver, IVideoEnv videoEnv, IVideoView videoView) {
        super(context,rootObserver,videoEnv,videoView);
        initLiveViewModel();

        //播放过程中，错误引导浮层管理
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, (oldStatus, newStatus) -> {
            onPlayStateChanged(oldStatus,newStatus);
        });
    }

    /**
     * Error sends two commands and Playing sends two others, each pair in a fixed order; other
     * statuses send nothing.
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

    private void initLiveViewModel() {
        if(context instanceof ViewModelStoreOwner){
            liveViewModel =  new ViewModelProvider((ViewModelStoreOwner)context).get(LiveViewModel.class);
        }
    }
    /**
     * 切换播放线路时，先更新下内部数据，再切换
     */
    public void selectVideoLine(ItemInfo4 videoLine) {
        // Applying the line before dispatch means the source is already updated when handleEvent
        // runs; its own 10069 branch then applies the same line again before calling the base
        // class's handleEvent.
        applyVideoLine(videoLine);
        // The bundle comes from a pool and is recycled right after handleEvent returns, so nothing
        // called from it may keep the bundle for later use.
        RecyclableBundle args = RecyclableBundle.obtain();
        args.put(EventKeys2.VIDEO_LINE, videoLine);
        handleEvent(10069,args,null);
        args.recycle();
    }

    /**
     * 初始化房间信息绑定监听，处理Live配置变化
     */
    @Override
    public void refreshStates() {
        super.refreshStates();

        // Only attached when a view model exists and the context can supply a lifecycle; LiveData
        // drops the observer when that lifecycle is destroyed.
        if  (null != liveViewModel
                && context instanceof LifecycleOwner) {
            liveViewModel.getRoomDynamicConfigData().observe((LifecycleOwner) context,roomConfigObserver);
        }
    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle args, @Nullable RecyclableBundle result) {
        // This branch reads args without a null check, so any sender of 10069 must pass a bundle
        // holding an ItemInfo4 under VIDEO_LINE.
        if (eventCode == 10069) {
            ItemInfo4 videoLine = (ItemInfo4) args.getValue(EventKeys2.VIDEO_LINE);
            applyVideoLine(videoLine);
        }
        return super.handleEvent(eventCode, args, result);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        // Only the room-config observer is removed here; removeObserver does nothing if it was
        // never attached.
        if (null != liveViewModel) {
            liveViewModel.getRoomDynamicConfigData().removeObserver(roomConfigObserver);
        }
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        // Starts from the extended full controller set rather than the standard one, then appends
        // the remaining layers in this order.
        List<PlayerLayerBean> layers = new ArrayList<>(PlayerControllerFactory.buildExtendedFullControllers(context, videoView, videoEnv));
        layers.add(PlayerStatusLayer.createLayer(context, this, videoEnv, videoView));

        layers.add(LivePlayerLiveStatusHolder.createLayerBean(context,this,videoEnv,videoView));
        layers.add(CVideoDefinitionPanel.createPanel(context, this, videoEnv));
        layers.add(PlayerTipsLayer.createDefinitionTipsLayer(context, this, videoEnv));
        layers.add(VideoSpeedPanel.create(context, this, videoEnv));
        layers.add(VideoSpeedTipsPanel.createLayer(context, this, videoEnv));
        layers.add(SpeedPlayTipsLayer.create(context, this, videoEnv, videoView));
        layers.add(CVideoLinePanel.createPlayerLayerBean(context, this, videoEnv));

        layers.add(MultiScreenPanel.createLayerBean(context, this, videoEnv));
        layers.add(MultiScreenGuideLayer.createLayerBean(context, this, videoEnv));
        layers.add(CMultiScreenLayer.createLayer(context, this, videoEnv));

        //分享
        PlayerLayerBean shareLayerBean = VideoSharePanel.create(context, this, videoEnv);
        // The cast relies on the share bean's view being a VideoSharePanel; keeping it lets the
        // room-config observer refresh the share items.
        sharePanel = (VideoSharePanel) shareLayerBean.layerView;
        layers.add(shareLayerBean);
        layers.add(PlayerInteractiveController.createLayerBean(context, this, videoEnv));

        return layers;
    }

    /**
     * Requires a non-null videoLine and video source; being final, subclasses cannot change how a
     * line is applied.
     */
    public final void applyVideoLine(ItemInfo4 videoLine) {
        List<Definition> definitions = videoLine.getSubItems();
        VideoSource mediaSource = videoEnv.getVideoSource();
        // The line's unique id is always recorded, even when no matching definition is found
        // below.
        mediaSource.getExtras2().put("video_line_extra_string", videoLine.getUniqueId());
        // For example, for a line with three definitions where the lookup returns 1, the second
        // definition's code is stored; a result of -1 leaves any earlier definition code in the
        // extras as it was.
        int definitionIndex = DefinitionUtil.findDefinitionIndex(definitions, videoEnv);
        if(-1 != definitionIndex){
            mediaSource.getExtras2().put("video_definition_extra_int", definitions.get(definitionIndex).getCode());
        }
        // The definition list is replaced last, after the extras that describe it have been
        // written.
        mediaSource.setDefinitions(definitions);
    }


    /**
     * 房间动态配置变化时，更新播放源参数并刷新分享面板
     */
    @NonNull
    public final Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo liveInfo) {
            // The early return covers a null config value and any null link from videoEnv down to
            // the source options.
            if (null == liveInfo
                    || null == videoEnv
                    ||  null == videoEnv.getVideoSource()
                    || null == videoEnv.getVideoSource().getOptions()) {
                return;
            }

            if (null != sharePanel) {
                videoEnv.getVideoSource().getOptions().setLiveId(liveInfo.liveId);
                videoEnv.getVideoSource().getOptions().setEnabledFlag(liveInfo.enabledFlag);
                // liveViewModel is non-null here because this class only attaches the observer
                // after checking it in refreshStates.
                videoEnv.getVideoSource().getOptions().setOtherLiveType(LiveRoomHelper.isOtherLiveType(liveViewModel.getLiveStatus()));
                sharePanel.refreshShareItems();
            }
        }
    };
}
