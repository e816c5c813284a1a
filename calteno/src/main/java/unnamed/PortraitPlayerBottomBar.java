/*
 * Supplies the portrait player's bottom bar. createBottomBarBean wraps a new bar in a
 * PlayerLayerBean with full-width, wrap-content FrameLayout params and a fixed gravity, ready to
 * be added as a player layer. setChildrenVisibleByState shows or hides all of the bar's children
 * together, depending on the player state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LivePlayerBottomBar;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * 竖屏播放器底部
 */
public class PortraitPlayerBottomBar extends LivePlayerBottomBar {

    private static transient IpChange $ipChange;

    //--------------------------------------------------------------------------------------
    //
    // 构造方法
    //
    //--------------------------------------------------------------------------------------

    public PortraitPlayerBottomBar(Context context, IObserver frontendObserver, IVideoEnv env, IVideoView videoView) {
        // All four arguments go straight to LivePlayerBottomBar; this subclass adds no state of
        // its own.
        super(context, frontendObserver, env, videoView);
    }



    //--------------------------------------------------------------------------------------
    //
    // 静态方法
    //
    //--------------------------------------------------------------------------------------

    public static PlayerLayerBean createBottomBarBean(Context context, IObserver frontendObserver, IVideoEnv env, IVideoView videoView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47786")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("47786", new Object[]{context, frontendObserver, env, videoView});
        } else {
            // A fresh bar is created for each call, so every bean owns its own view.
            PlayerLayerBean bottomBar = new PlayerLayerBean();
            bottomBar.layerView = new PortraitPlayerBottomBar(context, frontendObserver, env, videoView);
            // Spans the parent's width and takes only the bar's own height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 80;
            bottomBar.layoutParams = params;
            return bottomBar;
        }
    }



    //--------------------------------------------------------------------------------------
    //
    // 方法重写
    //
    //--------------------------------------------------------------------------------------

    @Override
    public void setChildrenVisibleByState(int state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47787")) {
            ipChange.ipc$dispatch("47787", new Object[]{this, Integer.valueOf(state)});
            return;
        }
        // getView must return a ViewGroup, or this cast throws ClassCastException.
        ViewGroup view = (ViewGroup) getView();
        // Only states 2 and 5 show the children. Every other state sets each child to GONE, so it
        // takes no space.
        if (state != 2 && state != 5) {
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setVisibility(View.GONE);
            }
            return;
        }
        // Reached only for states 2 and 5, which restore every child that an earlier state had
        // hidden.
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
