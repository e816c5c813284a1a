/*
 * Provides a player layer that hosts a PlayerDefinitionTipsView and keeps the view's left margin
 * in step with the player's display status. The constructor creates and initialises the view.
 * refreshStates registers a listener for DisplayStatus changes, and that listener recomputes the
 * margin through VideoFullScreenHelper. unregisterStateListeners releases the view and removes the
 * same listener. createLayerBean wraps a new layer in a PlayerLayerBean, and most methods first
 * forward to $ipChange when the runtime reports support for their id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.widget.PlayerDefinitionTipsView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class DefinitionTipsLayer extends BaseVideoFunction {
    private static transient IpChange $ipChange;
    @NonNull
    public PlayerDefinitionTipsView definitionTipsView;
    /**
     * Passed only to the PlayerDefinitionTipsView constructor in initTipsView.
     */
    public final boolean isCompact;
    public final Context context8;
    /**
     * Ignores the class and state arguments, so any notified DisplayStatus change recomputes the
     * margin. This one instance is used for both registration and removal, so the two calls match.
     */
    public final StateChangedListener stateListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> sClass, IState iState, IState iState1) {
            IpChange ipChange = $ipChange;
            // When the runtime reports support for this id, the call and its arguments go to
            // $ipChange and the local body is skipped; the same check opens the other methods.
            if (AndroidInstantRuntime.support(ipChange, "25917")) {
                ipChange.ipc$dispatch("25917", new Object[]{this, sClass, iState, iState1});
            } else {
                DefinitionTipsLayer.onDisplayStatusChanged(DefinitionTipsLayer.this);
            }

        }
    };

    public DefinitionTipsLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv, boolean compact) {
        super(context, iObserver, iVideoEnv);
        this.context8 = context;
        this.isCompact = compact;
        // Runs after context8 and isCompact are assigned, because initTipsView reads both, and
        // after super has supplied observer and videoEnv.
        this.initTipsView();
    }

    public static void onDisplayStatusChanged(DefinitionTipsLayer definitionTipsLayer) {
        definitionTipsLayer.updateTipsMargin();
    }

    public final void updateTipsMargin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26231")) {
            ipChange.ipc$dispatch("26231", new Object[]{this});
        } else {
            // The tips view must already hold FrameLayout.LayoutParams for this cast. Only
            // leftMargin changes, and setLayoutParams is called again so the new margin takes
            // effect.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.definitionTipsView.getLayoutParams();
            lp.leftMargin = VideoFullScreenHelper.getFullScreenValue(this.videoEnv);
            this.definitionTipsView.setLayoutParams(lp);
        }
    }

    public final void initTipsView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26137")) {
            ipChange.ipc$dispatch("26137", new Object[]{this});
        } else {
            this.definitionTipsView = new PlayerDefinitionTipsView(this.context8, this.isCompact);
            this.definitionTipsView.init(this.observer, this.videoEnv);
        }
    }

    /**
     * Without a dispatch target this adds nothing to list.
     */
    @Override
    public void collectStateClasses(List list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26117")) {
            ipChange.ipc$dispatch("26117", new Object[]{this, list});
        }
    }

    /**
     * Without a dispatch target stateData is left untouched.
     */
    @Override
    public void setupStateData(PlayerStateData stateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26130")) {
            ipChange.ipc$dispatch("26130", new Object[]{this, stateData});
        }
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "26036") ? (View) ipChange.ipc$dispatch("26036", new Object[]{this}) : this.definitionTipsView;
    }

    /**
     * Without a dispatch target every event and command gets false.
     */
    @Override
    public boolean handleEvent(int event, RecyclableBundle oldEvent, RecyclableBundle newEvent) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "26062") ? (Boolean) ipChange.ipc$dispatch("26062", new Object[]{this, event, oldEvent, newEvent}) : false;
    }

    @Override
    public boolean processCommand(int code, RecyclableBundle command, RecyclableBundle evt) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "26197") ? (Boolean) ipChange.ipc$dispatch("26197", new Object[]{this, code, command, evt}) : false;
    }

    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26172")) {
            ipChange.ipc$dispatch("26172", new Object[]{this});
        } else {
            // The superclass refresh runs first; after this registration, each DisplayStatus
            // change calls updateTipsMargin.
            super.refreshStates();
            this.videoEnv.getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class, this.stateListener);
        }
    }

    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26178")) {
            ipChange.ipc$dispatch("26178", new Object[]{this});
        } else {
            // Releases the tips view and then removes the listener that refreshStates registered.
            super.unregisterStateListeners();
            this.definitionTipsView.release();
            this.videoEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, this.stateListener);
        }
    }

    public static PlayerLayerBean createLayerBean(Context context, IObserver observer, IVideoEnv videoEnv, boolean compact) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25973")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("25973", new Object[]{context, observer, videoEnv, compact});
        } else {
            PlayerLayerBean bean = new PlayerLayerBean();
            bean.layerView = new DefinitionTipsLayer(context, observer, videoEnv, compact);
            // Both dimensions are -1, which is MATCH_PARENT, so the layer fills its parent.
            bean.layoutParams = new android.widget.FrameLayout.LayoutParams(-1, -1);
            return bean;
        }
    }
}
