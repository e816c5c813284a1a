/*
 * Supplies a player top-bar layer whose back button calls a listener given by the caller and shows
 * the cancel icon whenever the theme changes. createBean builds the view and wraps it in a
 * PlayerLayerBean pinned to the top of a FrameLayout. Every method first checks the IpChange
 * runtime for its id; when that hook is supported, the call and its arguments go to it instead.
 * All overrides other than onThemeChanged have no local body, so this bar adds no extra views,
 * title or visibility handling of its own.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.topbar.AbstractTopBar;
import com.calteno.open.video.interfaces.IVideoEnv;

public class CancelTopBar extends AbstractTopBar {
    /**
     * Hook checked at the start of every method; while the runtime reports no support for a
     * method's id, that method's local code runs.
     */
    private static transient IpChange $ipChange;

    /**
     * backButton is inherited and must already exist once the super constructor returns, or the
     * listener line throws. The listener is attached once and is not replaced later.
     */
    public CancelTopBar(Context context, IObserver observer, IVideoEnv videoEnv, View.OnClickListener onBackClick) {
        super(context, observer, videoEnv);
        backButton.setOnClickListener(onBackClick);
    }

    /**
     * The view is laid out across the full parent width, as tall as its content, and anchored at
     * the top edge. The caller adds bean.layerView with bean.layoutParams to its player container.
     */
    public static PlayerLayerBean createBean(Context context, IObserver observer, IVideoEnv videoEnv, View.OnClickListener onBackClick) {
        IpChange change = $ipChange;
        // When supported, the hook builds the bean instead and the local construction below is
        // skipped.
        if (AndroidInstantRuntime.support(change, "42578")) {
            return (PlayerLayerBean) change.ipc$dispatch("42578", new Object[]{context, observer, videoEnv, onBackClick});
        }
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new CancelTopBar(context, observer, videoEnv, onBackClick);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        bean.layoutParams = layoutParams;
        return bean;
    }

    /**
     * With no local body, the left and right layouts get no children from this bar. After a hooked
     * dispatch, control still falls through to this empty body.
     */
    @Override
    public void attachLayouts(LinearLayout leftLayout, LinearLayout rightLayout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42573")) {
            change.ipc$dispatch("42573", new Object[]{this, leftLayout, rightLayout});
        }
    }

    @Override
    public void onLayoutChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42576")) {
            change.ipc$dispatch("42576", new Object[]{this});
        }
    }

    /**
     * Runs on each theme change, so the back icon is reset to the cancel drawable every time
     * rather than only once.
     */
    @Override
    public void onThemeChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42580")) {
            change.ipc$dispatch("42580", new Object[]{this});
            return;
        }
        // The return after dispatch keeps a hooked call from also setting the icon here.
        backButton.setImageResource(DrawableIds13.icon_c_cancel);
    }

    @Override
    public void onViewClicked(int id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42581")) {
            change.ipc$dispatch("42581", new Object[]{this, id});
        }
    }

    @Override
    public void setControlsVisible(boolean visible, boolean heroVisible, boolean animated) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42584")) {
            change.ipc$dispatch("42584", new Object[]{this, visible, heroVisible, animated});
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42588")) {
            change.ipc$dispatch("42588", new Object[]{this, title});
        }
    }
}
