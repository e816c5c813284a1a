/*
 * Top bar layer for the player, built on ListenTvTopBar. The create factory wraps a new instance
 * in a PlayerLayerBean with layout parameters that pin it to the top of a FrameLayout.
 * Multi-screen is turned off in the constructor, and mini items are never shown unless the
 * IpChange hook takes over canShowMiniItems.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * 播放器顶部栏
 */
public class TopPlayerLayer extends ListenTvTopBar {

    private static transient IpChange $ipChange;

    /**
     * Multi-screen is switched off only after the superclass constructor has finished setting up
     * the bar.
     */
    public TopPlayerLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
        setMultiScreenEnabled(false);
    }

    public static PlayerLayerBean create(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42760")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("42760", new Object[]{context, iObserver, iVideoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new TopPlayerLayer(context, iObserver, iVideoEnv);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the bar spans the full
        // width and is only as tall as its content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // 48 is Gravity.TOP, which places the bar at the top edge of the FrameLayout.
        layoutParams.gravity = 48;
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    @Override // unnamed.ListenTvTopBar
    public boolean canShowMiniItems() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "42762") ? ((Boolean) ipChange.ipc$dispatch("42762", new Object[]{this})).booleanValue() : false;
    }
}
