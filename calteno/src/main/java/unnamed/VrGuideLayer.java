/*
 * Provides a player layer that shows a VR guide widget when the player reports a render and the
 * video qualifies. create wraps a new layer in a PlayerLayerBean; the constructor builds the
 * hidden widget and then registers a render listener whose callback runs showGuideIfEligible. That
 * method shows the widget, posts a hide task for three seconds later and stores a flag in the
 * "vr_pref" preferences that makes later renders skip it. hide, reached from that task or from
 * event 10120, cancels the pending task and sets the widget to GONE.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.widget.CVRGuideWidget;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class VrGuideLayer extends BaseVideoFunction {
    private static transient IpChange $ipChange;
    public CVRGuideWidget guideWidget;
    public Runnable hideTask;

    /**
     * Wraps a new layer in a view-type PlayerLayerBean that fills its parent: -1 is MATCH_PARENT
     * for both sizes, and gravity 112 is Gravity.FILL_VERTICAL.
     */
    public static PlayerLayerBean create(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29108")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("29108", new Object[]{context,
                    iObserver, iVideoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new VrGuideLayer(context, iObserver, iVideoEnv);
        playerLayerBean.controllerType = PlayerLayerBean.ControllerType.VIEW;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 112;
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    public VrGuideLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
        // The widget must exist before the listener is added, because a render callback reaches
        // showGuideIfEligible, which does nothing while guideWidget is null.
        initWidget();
        registerRenderListener();
    }

    private void onRenderReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29273")) {
            ipChange.ipc$dispatch("29273", new Object[]{this});
        } else {
            showGuideIfEligible();
        }
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29131")) {
            return (View) ipChange.ipc$dispatch("29131", new Object[]{this});
        }
        // Returns the widget built in initWidget, which starts hidden.
        return this.guideWidget;
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle recyclableBundle, @Nullable RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29136")) {
            return ((Boolean) ipChange.ipc$dispatch("29136", new Object[]{this, new Integer(eventId),
                    recyclableBundle, recyclableBundle2})).booleanValue();
        }
        // Event 10120 hides the guide at once; every event, this one included, returns false.
        if (eventId == 10120) {
            hide();
        }
        return false;
    }

    public final Runnable getHideTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29097")) {
            return (Runnable) ipChange.ipc$dispatch("29097", new Object[]{this});
        }
        // Created once and reused, so the object hide passes to removeCallbacks is the same one
        // posted in showGuideIfEligible.
        if (this.hideTask == null) {
            this.hideTask = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange innerChange = $ipChange;
                    if (AndroidInstantRuntime.support(innerChange, "29072")) {
                        innerChange.ipc$dispatch("29072", new Object[]{this});
                    } else {
                        VrGuideLayer.this.hide();
                    }
                }
            };
        }
        return this.hideTask;
    }

    public void hide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29151")) {
            ipChange.ipc$dispatch("29151", new Object[]{this});
        } else if (this.guideWidget != null) {
            // Cancels any pending timed hide before hiding.
            this.guideWidget.removeCallbacks(this.hideTask);
            // GONE also releases the widget's layout space, unlike INVISIBLE.
            this.guideWidget.setVisibility(View.GONE);
        }
    }

    public final void registerRenderListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29185")) {
            ipChange.ipc$dispatch("29185", new Object[]{this});
        } else if (this.videoEnv != null && this.videoEnv.getPlayerCallBack() != null) {
            // Registered only when both the environment and its callback exist; otherwise no
            // render event arrives and the guide is never shown.
            this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.RenderListener.class, (PlayerCallBack.RenderListener) () -> onRenderReady());
        }
    }

    @SuppressLint({"InflateParams"})
    public final void initWidget() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29234")) {
            ipChange.ipc$dispatch("29234", new Object[]{this});
            return;
        }
        // Starts GONE so nothing appears until showGuideIfEligible shows it; the layer's observer
        // is forwarded to the widget.
        this.guideWidget = new CVRGuideWidget(this.context);
        this.guideWidget.setObserver(this.observer);
        this.guideWidget.setVisibility(View.GONE);
    }

    public final boolean isGuideShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29258")) {
            return ((Boolean) ipChange.ipc$dispatch("29258", new Object[]{this})).booleanValue();
        }
        // Reads the flag written by showGuideIfEligible; false when it has never been stored.
        return SharedPrefsProvider.getPreferences(this.context, "vr_pref").getBoolean("is_vr_guide_show", false);
    }

    // Shows the guide at most once; the shown flag is persisted in preferences
    public final void showGuideIfEligible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29302")) {
            ipChange.ipc$dispatch("29302", new Object[]{this});
        } else if (isGuideShown() || this.guideWidget == null) {
        } else {
            // The flag is stored only when the guide is actually shown, so a video without the
            // special source, or with VR disabled, leaves later renders free to try again.
            if (VideoPlayUtils.hasSpecialSource(this.videoEnv) && VrHelper.isEnabled()) {
                this.guideWidget.setVisibility(View.VISIBLE);
                // 3000 ms after showing, the reused hide task runs hide.
                this.guideWidget.postDelayed(getHideTask(), 3000L);
                SharedPrefsProvider.getPreferences(this.context, "vr_pref").putBoolean("is_vr_guide_show", true);
            }
        }
    }

    @Override
    public void collectStateClasses(List list) {
        IpChange ipChange = $ipChange;
        // Apart from the dispatch branch this adds no state classes, and setupStateData below
        // likewise ignores its data.
        if (AndroidInstantRuntime.support(ipChange, "29175")) {
            ipChange.ipc$dispatch("29175", new Object[]{this, list});
        }
    }

    @Override
    public void setupStateData(PlayerStateData playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29210")) {
            ipChange.ipc$dispatch("29210", new Object[]{this, playerStateData});
        }
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29290")) {
            return ((Boolean) ipChange.ipc$dispatch("29290", new Object[]{this, new Integer(commandId),
                    recyclableBundle, recyclableBundle2})).booleanValue();
        }
        // Commands are never handled here.
        return false;
    }
}
