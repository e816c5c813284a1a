/*
 * Bottom control bar for the video player. createLayerBean wraps a new bar in a PlayerLayerBean
 * laid out full width and pinned to the bottom of a FrameLayout. The bar inserts a flexible spacer
 * into its control row and, after the base class handles a click, forwards full-play and
 * fullscreen button clicks to its ControlPanelLayer as events 10001 and 10002.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.AbstractBottomBar;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

public class VideoBottomBar extends AbstractBottomBar {
    private static transient IpChange $ipChange;
    public ControlPanelLayer panelObserver;

    public static PlayerLayerBean createLayerBean(Context context, IObserver observer, IVideoEnv env, IVideoView iVideoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47866")) {
            return (PlayerLayerBean) change.ipc$dispatch("47866", new Object[]{context, observer, env, iVideoView});
        }

        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new VideoBottomBar(context, iVideoView, observer, env);

        // Wrap-content height keeps the bar to its own size, while gravity BOTTOM places it at the
        // foot of the player.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        bean.layoutParams = params;
        return bean;
    }

    public VideoBottomBar(Context context, IVideoView iVideoView, IObserver observer, IVideoEnv env) {
        super(context, observer, env);
        this.panelObserver = new ControlPanelLayer(iVideoView, env);
    }

    /**
     * 添加一个占满剩余宽度的间隔视图
     */
    @Override
    public void addExtraControls(LinearLayout container) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47865")) {
            change.ipc$dispatch("47865", new Object[]{this, container});
            return;
        }
        View spacer = new View(this.context);
        // The height comes from a dimension resource; the width is left to the weight.
        int height = (int) ResHelper.getDimen(DimenResources.infoflow_common_dimen_24);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.CENTER_VERTICAL;
        // In a horizontal row, weight 1 makes the spacer take up the leftover width, pushing views
        // added after it toward the end.
        params.weight = 1;
        container.addView(spacer, params);
    }

    /**
     * 处理控制按钮的点击事件
     */
    @Override
    public void onViewClicked(int viewId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47867")) {
            change.ipc$dispatch("47867", new Object[]{this, viewId});
            return;
        }
        // The base handling runs first, for every id, before the bar's own forwarding.
        super.onViewClicked(viewId);
        // Guards against a missing panel; panelObserver is public and can be set to null.
        if (panelObserver == null) {
            return;
        }
        if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FULL_PLAY_BTN) {
            this.panelObserver.handleEvent(10001, null, null);
        } else if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN) {
            this.panelObserver.handleEvent(10002, null, null);
        }

    }
}
