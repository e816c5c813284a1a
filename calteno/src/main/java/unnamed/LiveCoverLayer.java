/*
 * Video layer that supplies a single cover layer to the player and gives it a default background
 * drawable. createLayerBeans builds that layer through PlayerCoverController.create and keeps it
 * in coverLayer, and setupCoverBackground, called from the constructor, sets the cover drawable on
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class LiveCoverLayer extends BaseVideoLayer {
    private static transient IpChange $ipChange;
    public PlayerCoverController coverLayer;

    public LiveCoverLayer(Context context, IObserver observer, IVideoEnv env, IVideoView view) {
        super(context, observer, env, view);
        this.setupCoverBackground();
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48079")) {
            return (List) change.ipc$dispatch("48079", new Object[]{this});
        }

        // The list holds exactly one bean.
        List<PlayerLayerBean> list = new ArrayList<>();
        PlayerLayerBean bean = PlayerCoverController.create(super.context, super.videoEnv);
        // The bean's view is cast to PlayerCoverController, so create must return a bean whose
        // layerView is of that type.
        this.coverLayer = (PlayerCoverController) bean.layerView;
        list.add(bean);
        return list;
    }

    /**
     * 配置播放器封面背景
     */
    public void setupCoverBackground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48081")) {
            change.ipc$dispatch("48081", new Object[]{this});
            return;
        }
        // 配置播放器封面背景
        Drawable coverBg = ResHelper.getDrawable(DrawableResources4.st_tv_live_cover_bg);
        // Depends on coverLayer having been assigned by createLayerBeans before this runs.
        coverLayer.setDefaultCover(coverBg);
    }
}
