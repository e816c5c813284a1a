/*
 * Video layer that assembles the full-playback child layers and reacts to player state through its
 * own processCommand. Error issues commands 123 then 119, and Playing issues 121 then 118. On
 * event 10069 it copies the item's definition list into the video source and records the code of
 * the matching definition, then passes the event on to the base handler. The play-state listener
 * is registered in the constructor on the env's player callback.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.PlayerInteractiveController;
import com.calteno.open.torch.video.adapter.controller.VideoSharePanel;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLayer;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerLayerController2 extends BaseVideoLayer {

    public PlayerLayerController2(Context context, IObserver commonEventStore, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, commonEventStore, videoEnv, videoView);
        // Registration happens during construction, so videoEnv and its player callback must
        // already be non-null once the base constructor returns.
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (PlayerCallBack.PlayStateChangedListener) this::onPlayStateChanged);
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus prevPlayStatus, PlayerStateData.PlayStatus playStatus) {
        if (playStatus == PlayerStateData.PlayStatus.Error) {
            // Both commands run with null params and user data, in this order.
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (playStatus == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle params, @Nullable RecyclableBundle userData) {
        if (eventCode == 10069) {
            // No null check is made here, and applyDefinitions dereferences itemInfo, so event
            // 10069 must carry an ItemInfo4 under KEY_ITEM_INFO.
            ItemInfo4 itemInfo = (ItemInfo4) params.getValue(EventKeys2.KEY_ITEM_INFO);
            applyDefinitions(itemInfo);
        }
        return super.handleEvent(eventCode, params, userData);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        // Builds a new list on each call, with the full-playback controllers first and the
        // remaining layers appended in this fixed order.
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        layerBeans.addAll(PlayerControllerFactory.buildFullPlaybackControllers(context, videoView, videoEnv));
        layerBeans.add(VideoCoverLayer.createLayer(context, this, videoEnv, videoView));
        layerBeans.add(MultiScreenPanel.createLayerBean(context, this, videoEnv));
        layerBeans.add(MultiScreenGuideLayer.createLayerBean(context, this, videoEnv));
        layerBeans.add(CMultiScreenLayer.createLayer(context, this, videoEnv));
        layerBeans.add(VideoSharePanel.create(context, this, videoEnv));
        layerBeans.add(PlayerInteractiveController.createLayerBean(context, this, videoEnv));
        layerBeans.add(VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView));
        return layerBeans;
    }

    public final void applyDefinitions(ItemInfo4 itemInfo) {
        List<Definition> definitions = itemInfo.getSubItems();
        VideoSource videoSource = videoEnv.getVideoSource();
        int index = DefinitionUtil.findDefinitionIndex(definitions, videoEnv);
        // An index of -1 means no matching definition, so the extra keeps its earlier value; the
        // definition list is replaced in either case.
        if (index != -1) {
            videoSource.getExtras2().put("video_definition_extra_int", definitions.get(index).getCode());
        }
        videoSource.setDefinitions(definitions);
    }
}
