/*
 * Assembles the live-room player control layer. It builds the child layers, keeps the share panel
 * and comment controller it creates, and switches video lines by rewriting the media source's line
 * id, definition code and definition list. Room configuration is pushed into the share options by
 * an observer on LiveViewModel data, which is registered in refreshStates and removed in
 * unregisterStateListeners. Player state changes to Error or Playing are turned into fixed pairs
 * of commands.
 */
package com.calteno.open.live.player.livelayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
import com.calteno.open.live.player.commnet.LiveCommentController;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel;
import com.calteno.open.torch.video.adapter.controller.LiveTVAudioTimePickerPanel;
import com.calteno.open.torch.video.adapter.controller.PlayerInteractiveController;
import com.calteno.open.torch.video.adapter.controller.VideoSharePanel;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLayer;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultiScreenGuideLayer;
import unnamed.MultiScreenPanel;
import unnamed.LiveTvAudioLayer;
import unnamed.LiveStatusInfo;
import unnamed.TvAudioStatusController;
import unnamed.BaseVideoLayer;
import unnamed.PlayerControllerFactory;
import unnamed.LiveRoomHelper;
import unnamed.PlayerTipsLayer;
import unnamed.PlayerToastLayer;
import unnamed.Definition;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;
import unnamed.VideoCoverLayer;
import unnamed.EventKeys;

/**
 * 直播控制层
 */
public class LiveCenterLayer extends BaseVideoLayer {
    /**
     * Assigned only in createLayerBeans, so it stays null until the layer beans are built;
     * roomConfigObserver returns early while it is null.
     */
    public VideoSharePanel sharePanel;
    /**
     * Also assigned in createLayerBeans; until then releaseComments does nothing.
     */
    public LiveCommentController commentController;

    /**
     * Null when the context is not a ViewModelStoreOwner; in that case the room config observer is
     * never registered.
     */
    @Nullable
    public LiveViewModel viewModel;

    /**
     * The view model is resolved before the play-state listener is added, and the listener routes
     * every state change through onPlayStateChanged.
     */
    public LiveCenterLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
        initViewModel();

        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                this::onPlayStateChanged
        );

    }

    /**
     * Only two target states act: Error sends command 123 then 119, and Playing sends 121 then
     * 118. All other transitions, and the previous state, are ignored.
     */
    private void onPlayStateChanged(PlayerStateData.PlayStatus from, PlayerStateData.PlayStatus to) {
        if (to == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (to == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    private void initViewModel() {
        if (context instanceof ViewModelStoreOwner) {
            // ViewModelProvider returns the existing LiveViewModel held by this owner's store, so
            // other code using the same activity shares the same instance.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(LiveViewModel.class);
        }
    }

    public void releaseComments() {
        if (commentController != null) {
            commentController.destroyCommentList();
        }
    }

    /**
     * Applies the line here first, then broadcasts event 10069. Because this class's own
     * handleEvent also reacts to 10069, applyLines runs a second time for the same target before
     * the event reaches super. The bundle is recycled right after dispatch, so handlers must read
     * it synchronously and not keep it.
     */
    public void notifyLineChanged(ItemInfo4 target) {
        applyLines(target);
        RecyclableBundle event = RecyclableBundle.obtain();
        event.put(EventKeys.VIDEO_LINE, target);
        handleEvent(10069, event, null);
        event.recycle();
    }

    @Override
    public void refreshStates() {
        super.refreshStates();
        if (viewModel != null) {
            if (context instanceof LifecycleOwner) {
                // LiveData delivers the latest value to a newly added observer once the owner is
                // active, so the share options are refreshed right after registration.
                viewModel.getRoomDynamicConfigData().observe((LifecycleOwner) context, roomConfigObserver);
            }
        }
    }

    @Override
    public boolean handleEvent(int type, RecyclableBundle event, @Nullable RecyclableBundle extra) {
        // line switch event: apply the definitions of the new line
        if (type == 10069) {
            // The event must carry an ItemInfo4 under VIDEO_LINE, because applyLines reads its
            // sub-items straight away.
            ItemInfo4 target = (ItemInfo4) event.getValue(EventKeys.VIDEO_LINE);
            applyLines(target);
        }

        // The result always comes from super, so handling the line switch here never consumes the
        // event.
        return super.handleEvent(type, event, extra);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        if (viewModel != null) {
            // Pairs with the registration in refreshStates, so the observer stops touching the
            // share panel once listeners are unregistered.
            viewModel.getRoomDynamicConfigData().removeObserver(roomConfigObserver);
        }
    }

    @NonNull
    public final Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo config) {
            if (config == null) {
                return;
            }
            if (videoEnv.getMediaSource_2() == null || videoEnv.getMediaSource_2().getOptions() == null || sharePanel == null) {
                return;
            }
            videoEnv.getMediaSource_2().getOptions().setShareInfo(config.shareInfo);
            videoEnv.getMediaSource_2().getOptions().setShareExtra(config.shareExtra);
            videoEnv.getMediaSource_2().getOptions().setOtherLiveType(LiveRoomHelper.isOtherLiveType(viewModel.getLiveStatus()));
            sharePanel.refreshShareItems();
        }
    };


    @Override
    @NonNull
    public List<PlayerLayerBean> createLayerBeans() {
        // Clipping is turned off on the container and, once it is attached, on its parent too, so
        // child panels can draw outside the container's bounds. The parent is only known after
        // attachment, which is why that step waits for the listener.
        container.setClipChildren(false);
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                ((ViewGroup) container.getParent()).setClipChildren(false);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        List<PlayerLayerBean> list = new ArrayList<>();
        // Live-shift sources get the tiny full-screen controller set and other sources the
        // extended set; either set goes at the head of the list.
        if (PlayerControllerFactory.isLiveShiftSource(videoEnv)) {
            list.addAll(PlayerControllerFactory.buildTinyFullControllers(context, videoView, videoEnv));
        } else {
            list.addAll(PlayerControllerFactory.buildExtendedFullControllers(context, videoView, videoEnv));
        }
        list.add(VideoCoverLayer.createLayer(context, this, videoEnv, videoView));
        list.add(LivePlayerLiveStatusHolder.createLayerBean(context, this, videoEnv, videoView));
        list.add(CVideoLinePanel.createPlayerLayerBean(context, this, videoEnv));
        list.add(CVideoDefinitionPanel.createPanel(context, this, videoEnv));
        list.add(PlayerTipsLayer.createDefinitionTipsLayer(context, this, videoEnv));
        list.add(LiveTvAudioLayer.createLayerBean(context, this, videoEnv));
        list.add(TvAudioStatusController.createPlayerLayer(context, this, videoEnv));
        list.add(LiveTVAudioTimePickerPanel.createPanel(context, this, videoEnv));
        list.add(MultiScreenPanel.createLayerBean(context, this, videoEnv));
        list.add(MultiScreenGuideLayer.createLayerBean(context, this, videoEnv));
        list.add(CMultiScreenLayer.createLayer(context, this, videoEnv));
        //视频分享
        PlayerLayerBean shareLayerBean = VideoSharePanel.create(context, this, videoEnv);
        // The layer view is kept so roomConfigObserver and releaseComments can reach it after the
        // list is returned.
        sharePanel = (VideoSharePanel) shareLayerBean.layerView;
        list.add(shareLayerBean);
        PlayerLayerBean commentsLayerBean = LiveCommentController.createPlayerLayer(context, this, videoEnv);
        commentController = (LiveCommentController) commentsLayerBean.layerView;
        list.add(commentsLayerBean);
        list.add(PlayerInteractiveController.createLayerBean(context, this, videoEnv));
        list.add(PlayerToastLayer.createLayerBean(context, this, videoEnv));
        return list;
    }

    /**
     * Stores the line's unique id in the source extras, asks DefinitionUtil which of the line's
     * definitions matches the current environment, and installs the line's definitions. A result
     * of -1 means no match, so the previous definition code in the extras is left unchanged. For
     * example, with three definitions and a returned index of 1, the second definition's code is
     * stored.
     */
    public final void applyLines(ItemInfo4 target) {
        List<Definition> targetDefinitions = target.getSubItems();
        VideoSource mediaSource = videoEnv.getMediaSource_2();
        mediaSource.getExtras2().put("video_line_extra_string", target.getUniqueId());
        int definitionIndex = DefinitionUtil.findDefinitionIndex(targetDefinitions, videoEnv);
        if (definitionIndex != -1) {
            mediaSource.getExtras2().put("video_definition_extra_int", targetDefinitions.get(definitionIndex).getCode());
        }
        mediaSource.setDefinitions(targetDefinitions);
    }
}
