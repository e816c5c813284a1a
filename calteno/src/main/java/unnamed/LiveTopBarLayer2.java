/*
 * Supplies a variant of the live player's top bar for use as a player layer. create wraps a new
 * instance in a PlayerLayerBean, with layout params that place it across the top of a FrameLayout.
 * onLayoutChanged then re-applies a fixed state after each layout change: the panel is reset, the
 * bar is shown, and the multi-screen and listen-TV options are disabled. Both methods first defer
 * to $ipChange when AndroidInstantRuntime.support reports a handler for their id.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveTopBar;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

public class LiveTopBarLayer2 extends LiveTopBar {
    private static transient IpChange $ipChange;

    public LiveTopBarLayer2(Context context, IObserver globalObserver, IVideoEnv videoEnv) {
        super(context, globalObserver, videoEnv);
    }

    public static PlayerLayerBean create(Context context, IObserver globalObserver, IVideoEnv videoEnv) {
        if (AndroidInstantRuntime.support($ipChange, "47790")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("47790", new Object[] {context, globalObserver, videoEnv});
        }
        // The bean carries both the view and its layout params, so a caller can add it to a
        // FrameLayout as given: full width, content height, gravity TOP.
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new LiveTopBarLayer2(context, globalObserver, videoEnv);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        bean.layoutParams = lp;
        return bean;
    }

    @Override
    public void onLayoutChanged() {
        if (AndroidInstantRuntime.support($ipChange, "47788")) {
            $ipChange.ipc$dispatch("47788", new Object[] {this});
            return;
        }
        // The superclass runs first, so the calls after it override whatever state it sets for the
        // bar and its options.
        super.onLayoutChanged();
        resetPanel();
        showBar();
        setMultiScreenEnabled(false);
        setListenTvEnabled(false);
    }
}
