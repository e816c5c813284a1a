/*
 * Bottom bar layer for the video player that reports the mini screen as never visible. A factory
 * wraps a new instance in a PlayerLayerBean together with layout parameters. Both methods first
 * yield to the $ipChange hook when it supports their key.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.CPlayerBottomBar;
import com.calteno.open.video.interfaces.IVideoEnv;

public class PlayerBottomBarLayer extends CPlayerBottomBar {
    private static transient IpChange $ipChange;

    public PlayerBottomBarLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
    }

    public static PlayerLayerBean createLayerBean(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16779")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("16779", new Object[]{context, iObserver, iVideoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new PlayerBottomBarLayer(context, iObserver, iVideoEnv);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the bar spans the full
        // width and is only as tall as its content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // 80 is Gravity.BOTTOM, which pins the bar to the bottom of its FrameLayout parent.
        layoutParams.gravity = 80;
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    @Override
    public boolean isMiniScreenVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16832")) {
            return ((Boolean) ipChange.ipc$dispatch("16832", new Object[]{this})).booleanValue();
        }
        return false;
    }
}
