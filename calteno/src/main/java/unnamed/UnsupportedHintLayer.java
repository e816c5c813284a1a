/*
 * Player layer holding a hint view that starts hidden and is shown when the player reports it is
 * ready to show, but only if the video environment has a special source and VR is off.
 * refreshStates registers this layer as a hint listener through PlayerStateUtil2 under the same
 * condition, and unregisterStateListeners removes it. A display change from mini to full screen
 * reveals the view's back button, and any other change hides it. handleEvent relays one event code
 * to the observer. Every method other than the constructor first offers the call to the IpChange
 * hook.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.widget.CVRUnSupportHintView;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class UnsupportedHintLayer extends BaseVideoFunction implements PlayerCallBack.PlayReadyToShowListener, PlayerCallBack.DisplayStateChangedListener {
    private static transient IpChange $ipChange;
    public CVRUnSupportHintView hintView;

    public UnsupportedHintLayer(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        initView();
    }

    public static PlayerLayerBean createLayerBean(Context context, IObserver observer, IVideoEnv videoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29332")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("29332", new Object[]{context, observer, videoEnv});
        }
        PlayerLayerBean layerBean = new PlayerLayerBean();
        // The params are -1 by -1, which is MATCH_PARENT in both directions, so the hint covers
        // the whole container it is added to.
        layerBean.layerView = new UnsupportedHintLayer(context, observer, videoEnv);
        layerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return layerBean;
    }

    @Override
    public void collectStateClasses(List list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29430")) {
            ipChange.ipc$dispatch("29430", new Object[]{this, list});
        }
    }

    @Override
    public void setupStateData(PlayerStateData data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29434")) {
            ipChange.ipc$dispatch("29434", new Object[]{this, data});
        }
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "29367") ? (View) ipChange.ipc$dispatch("29367", new Object[]{this}) : this.hintView;
    }

    @Override
    public boolean handleEvent(int eventType, RecyclableBundle bundle, @Nullable RecyclableBundle extraBundle) {
        IObserver iObserver;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29387")) {
            return ((Boolean) ipChange.ipc$dispatch("29387", new Object[]{this, Integer.valueOf(eventType), bundle, extraBundle})).booleanValue();
        }
        // Only event 10126 is acted on, and it is forwarded as 10002 with the same bundles; the
        // result is false in every case, including when there is no observer.
        if (eventType == 10126 && (iObserver = this.observer) != null) {
            iObserver.handleEvent(10002, bundle, extraBundle);
        }
        return false;
    }

    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29528")) {
            ipChange.ipc$dispatch("29528", new Object[]{this});
            return;
        }
        // The parent's teardown runs first, then the hint listener is removed.
        super.unregisterStateListeners();
        unregisterEvents();
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle bundle, RecyclableBundle extraBundle) {
        IpChange ipChange = $ipChange;
        // No commands are handled: false is returned unless the hook takes the call.
        return AndroidInstantRuntime.support(ipChange, "29544") ? ((Boolean) ipChange.ipc$dispatch("29544", new Object[]{this, Integer.valueOf(command), bundle, extraBundle})).booleanValue() : false;
    }

    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29515")) {
            ipChange.ipc$dispatch("29515", new Object[]{this});
            return;
        }
        // Listener registration follows each state refresh, after the parent's refresh has run.
        super.refreshStates();
        registerEvents();
    }

    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29465")) {
            ipChange.ipc$dispatch("29465", new Object[]{this});
            return;
        }
        this.hintView = new CVRUnSupportHintView(this.context);
        this.hintView.setObserver(this);
        // Starts hidden; showHintView makes it visible.
        this.hintView.setVisibility(View.GONE);
    }

    public final void registerEvents() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29597")) {
            ipChange.ipc$dispatch("29597", new Object[]{this});
        } else if (VideoPlayUtils.hasSpecialSource(this.videoEnv) && !VrHelper.isEnabled()) {
            PlayerStateUtil2.registerHintListener(this.videoEnv, this);
        }
    }

    @Override // com.calteno.open.video.PlayerCallBack.DisplayStateChangedListener
    public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus oldStatus, PlayerExtendStateData.DisplayStatus newStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29478")) {
            ipChange.ipc$dispatch("29478", new Object[]{this, oldStatus, newStatus});
        } else if (VideoPlayUtils.hasSpecialSource(this.videoEnv) && !VrHelper.isEnabled()) {
            // Example: MiniScreen to FullScreen passes 0 (View.VISIBLE) for the back button;
            // FullScreen back to MiniScreen, or any other pair, passes 8 (View.GONE).
            if (oldStatus == PlayerExtendStateData.DisplayStatus.MiniScreen && newStatus == PlayerExtendStateData.DisplayStatus.FullScreen) {
                this.hintView.setBackBtnVisibility(0);
            } else {
                this.hintView.setBackBtnVisibility(8);
            }
        }
    }

    @Override // com.calteno.open.video.PlayerCallBack.PlayReadyToShowListener
    public void notifyPlayerReadyToShow(PlayerStateData.PlayStatus playStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29491")) {
            ipChange.ipc$dispatch("29491", new Object[]{this, playStatus});
        } else {
            // The play status is ignored; any ready signal leads to the visibility check in
            // showHintView.
            showHintView();
        }
    }

    public final void showHintView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29606")) {
            ipChange.ipc$dispatch("29606", new Object[]{this});
        } else if (VideoPlayUtils.hasSpecialSource(this.videoEnv) && !VrHelper.isEnabled()) {
            this.hintView.setVisibility(View.VISIBLE);
        }
    }

    public final void unregisterEvents() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29643")) {
            ipChange.ipc$dispatch("29643", new Object[]{this});
        } else {
            // Removal runs without the condition that guards registration, so it also runs when
            // registerEvents added nothing.
            PlayerStateUtil2.unregisterHintListener(this.videoEnv, this);
        }
    }
}
