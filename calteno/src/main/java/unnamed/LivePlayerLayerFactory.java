/*
 * Assembles the layers of the live player screen from the context, environment and video view held
 * by the base layer. It adds, in order: the activity list, the top bar, the bottom bar, the like
 * animation and the program list. The bottom bar and the like animation are linked after both are
 * built, so the bar holds the same animation view that goes into the list.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveActivityListController;
import com.calteno.open.live.player.LiveLikeAnimationController;
import com.calteno.open.live.player.LivePlayerBottomBar;
import com.calteno.open.live.player.ProgramListController;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the layer beans of the live player.
 *
 */
public class LivePlayerLayerFactory extends BaseVideoLayer {
    private static transient IpChange $ipChange;

    public LivePlayerLayerFactory(Context context, IObserver backObserver, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, backObserver, videoEnv, videoView);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48066")) {
            // When a replacement is registered for this id, its list is returned and none of the
            // layers below are built.
            return (List<PlayerLayerBean>) change.ipc$dispatch("48066", new Object[]{this});
        }
        // Each call builds a new list holding five beans.
        List<PlayerLayerBean> result = new ArrayList<>();
        result.add(LiveActivityListController.createPlayerLayer(context, this, videoEnv));
        //top
        result.add(LiveTopBarLayer2.create(context, this, videoEnv));
        //bottom
        PlayerLayerBean playerLayerBean = PortraitPlayerBottomBar.createBottomBarBean(context, this, videoEnv, videoView);
        // The cast assumes the bottom bar bean wraps a LivePlayerBottomBar. Any other layer view
        // type throws ClassCastException here.
        LivePlayerBottomBar bar = (LivePlayerBottomBar)playerLayerBean.layerView;
        result.add(playerLayerBean);
        // live like animation
        PlayerLayerBean likeAnimation = LiveLikeAnimationController.createLayerBean(context, this, videoEnv);
        ((DoLikeAnimationView)likeAnimation.layerView.getView()).setTranslationX(ResHelper.dpToPxInt(128.0F));
        ((DoLikeAnimationView)likeAnimation.layerView.getView()).setTranslationY(ResHelper.dpToPxInt(-2.0F));
        result.add(likeAnimation);
        // This must come after the like bean is created. The bar is given the exact view instance
        // placed in the list, not a copy.
        bar.setDoLikeAnimationView((DoLikeAnimationView)likeAnimation.layerView.getView());
        // program list
        result.add(ProgramListController.create(context, this, videoEnv));
        return result;
    }
}
