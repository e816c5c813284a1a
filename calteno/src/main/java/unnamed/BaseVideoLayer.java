/*
 * Builds a player overlay from a list of layer beans supplied by a subclass, stacking each bean's
 * layer view or function controller inside one FrameLayout that becomes this layer's view. The
 * constructor stores the video view and then calls initView, which calls createLayerBeans, so
 * subclasses can read the video view, context, environment and observer while creating beans.
 * After that the bean list drives the rest: state refreshes, listener removal and commands go to
 * the view beans, and lookups search the beans before deferring to the superclass. Events are
 * relayed to a separate observer list given through setObservers.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoLayer extends BaseVideoFunction {
    /**
     * Instant-runtime hook: each method first asks AndroidInstantRuntime whether a replacement is
     * registered for its id and, if so, returns the dispatched result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;
    /**
     * Created in initView and returned from getView; it is null until initView has run.
     */
    public FrameLayout container;
    /**
     * Result of createLayerBeans, kept in the order returned; that order is also the stacking
     * order in the container, since FrameLayout draws later children above earlier ones.
     */
    public List<PlayerLayerBean> layerBeans;
    /**
     * Receivers for handleEvent, set only through setObservers; it is null until then, and events
     * go nowhere.
     */
    public List<IObserver> observers;
    /**
     * Assigned in the constructor before initView so that createLayerBeans can pass it on to the
     * layers it builds.
     */
    public IVideoView videoView;

    /**
     * Called once from initView inside the constructor, so it runs before the subclass's own field
     * initializers and constructor body; it must not return null, because initView reads the size
     * straight away.
     */
    @NonNull
    public abstract List<PlayerLayerBean> createLayerBeans();

    public BaseVideoLayer(Context context, IObserver observer, IVideoEnv env, IVideoView vv) {
        this(context, observer, env, vv, null);
    }

    @Override
    @Nullable
    public AbstractFunctionController findFunction(@NonNull Class cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40856")) {
            return (AbstractFunctionController) ipChange.ipc$dispatch("40856", new Object[]{this, cls});
        }
        // Walks only FUNCTION beans and matches with isAssignableFrom, so asking for a superclass
        // or interface returns the first controller that extends it; e.g. asking for
        // AbstractFunctionController returns the first non-null function controller in bean order.
        for (AbstractFunctionController fc : getFunctionControllers()) {
            if (fc != null && cls.isAssignableFrom(fc.getClass())) {
                return fc;
            }
        }
        return super.findFunction(cls);
    }

    @Override
    @Nullable
    public BaseVideoFunction findSelf(@NonNull Class cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40861")) {
            return (BaseVideoFunction) ipChange.ipc$dispatch("40861", new Object[]{this, cls});
        }
        // Unlike findFunction this needs an exact class match on VIEW beans, so a subclass of the
        // requested class is not returned here and the search falls through to the superclass.
        for (BaseVideoFunction vl : getViewControllers()) {
            if (vl != null && cls.equals(vl.getClass())) {
                return vl;
            }
        }
        return super.findSelf(cls);
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "40879") ? (View) ipChange.ipc$dispatch("40879", new Object[]{this}) : this.container;
    }

    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40898")) {
            ipChange.ipc$dispatch("40898", new Object[]{this});
            return;
        }
        // Own state is refreshed first, then each VIEW bean, but only when the video view is a
        // VideoViewImpl2; with any other video view implementation the child layers are left
        // untouched.
        super.refreshStates();
        for (PlayerLayerBean bean : this.layerBeans) {
            if (this.videoView instanceof VideoViewImpl2) {
                if (bean.controllerType == PlayerLayerBean.ControllerType.VIEW) {
                    bean.layerView.refreshStates();
                }
            }
        }
    }

    @Override
    public void collectStateClasses(List clses) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40890")) {
            ipChange.ipc$dispatch("40890", new Object[]{this, clses});
        }
    }

    @Override
    public void setupStateData(PlayerStateData state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40893")) {
            ipChange.ipc$dispatch("40893", new Object[]{this, state});
        }
    }

    @Override
    public boolean handleEvent(int eventId, @Nullable RecyclableBundle preEvent, @Nullable RecyclableBundle currEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40885")) {
            return ((Boolean) ipChange.ipc$dispatch("40885", new Object[]{this, Integer.valueOf(eventId), preEvent, currEvent})).booleanValue();
        }
        // Each non-null observer sees the event; their results are ignored and false is always
        // returned, so the event is never reported as consumed here.
        if (this.observers != null && this.observers.size() > 0) {
            for (IObserver observer : this.observers) {
                if (observer != null) {
                    observer.handleEvent(eventId, preEvent, currEvent);
                }
            }
        }
        return false;
    }

    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40921")) {
            ipChange.ipc$dispatch("40921", new Object[]{this});
            return;
        }
        // Mirrors refreshStates: the same VideoViewImpl2 condition and the same VIEW-only filter.
        super.unregisterStateListeners();
        for (PlayerLayerBean bean : this.layerBeans) {
            if (this.videoView instanceof VideoViewImpl2) {
                if (bean.controllerType == PlayerLayerBean.ControllerType.VIEW) {
                    bean.layerView.unregisterStateListeners();
                }
            }
        }
    }

    @NonNull
    public List<AbstractFunctionController> getFunctionControllers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40864")) {
            return (List) ipChange.ipc$dispatch("40864", new Object[]{this});
        }
        // A new list is built on each call, so callers may change it without touching layerBeans;
        // null beans are skipped, and before initView has filled layerBeans the list is empty.
        List<AbstractFunctionController> functionControllers = new ArrayList<>();
        if (this.layerBeans != null) {
            for (PlayerLayerBean bean : this.layerBeans) {
                if (bean != null && bean.controllerType == PlayerLayerBean.ControllerType.FUNCTION) {
                    functionControllers.add(bean.functionController);
                }
            }
        }
        return functionControllers;
    }

    @NonNull
    public List<BaseVideoFunction> getViewControllers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40868")) {
            return (List) ipChange.ipc$dispatch("40868", new Object[]{this});
        }
        // Collects the layerView of each VIEW bean, with the same fresh-list and null-handling
        // rules as getFunctionControllers.
        List<BaseVideoFunction> viewControllers = new ArrayList<>();
        if (this.layerBeans != null) {
            for (PlayerLayerBean bean : this.layerBeans) {
                if (bean != null && bean.controllerType == PlayerLayerBean.ControllerType.VIEW) {
                    viewControllers.add(bean.layerView);
                }
            }
        }
        return viewControllers;
    }

    @NonNull
    public List<IObserver> getObservers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40872")) {
            return (List) ipChange.ipc$dispatch("40872", new Object[]{this});
        }
        // Exposes each VIEW bean's layer view as an observer; unlike the two lists above it has no
        // null checks, so it expects initView to have filled layerBeans.
        List<IObserver> viewControllers = new ArrayList<>();
        for (PlayerLayerBean bean : this.layerBeans) {
            if (bean.controllerType == PlayerLayerBean.ControllerType.VIEW) {
                viewControllers.add(bean.layerView);
            }
        }
        return viewControllers;
    }

    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40896")) {
            ipChange.ipc$dispatch("40896", new Object[]{this});
            return;
        }
        this.container = new FrameLayout(this.context);
        if (AppContextHolder3.isDebug()) {
            this.container.setContentDescription(getClass().getSimpleName());
        }
        this.container.setId(PlayerViewId.VIDEO_MANIPULATOR);
        this.layerBeans = createLayerBeans();
        if (this.layerBeans.size() > 0) {
            // A VIEW bean contributes its layer view with the bean's layout params, while a
            // FUNCTION bean adds the controller itself as a child with default params; a bean of
            // neither type adds nothing.
            for (PlayerLayerBean bean : this.layerBeans) {
                if (bean.controllerType == PlayerLayerBean.ControllerType.VIEW) {
                    this.container.addView(bean.layerView.getView(), bean.layoutParams);
                    if (AppContextHolder3.isDebug()) {
                        bean.layerView.getView().setContentDescription(bean.layerView.getClass().getSimpleName());
                    }
                }
                if (bean.controllerType == PlayerLayerBean.ControllerType.FUNCTION) {
                    this.container.addView(bean.functionController);
                    if (AppContextHolder3.isDebug()) {
                        bean.functionController.setContentDescription(bean.functionController.getClass().getSimpleName());
                    }
                }
            }
        }
    }

    @Override
    public boolean processCommand(int command, @Nullable RecyclableBundle preEvent, @Nullable RecyclableBundle currEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40926")) {
            return ((Boolean) ipChange.ipc$dispatch("40926", new Object[]{this, Integer.valueOf(command), preEvent, currEvent})).booleanValue();
        }
        // Commands go to VIEW beans only, function controllers are not called, and each layer's
        // return value is ignored, so this always returns false.
        if (this.layerBeans != null && this.layerBeans.size() > 0) {
            for (PlayerLayerBean bean : this.layerBeans) {
                if (bean.controllerType == PlayerLayerBean.ControllerType.VIEW) {
                    bean.layerView.processCommand(command, preEvent, currEvent);
                }
            }
        }
        return false;
    }

    public void setObservers(List<IObserver> observers) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40933")) {
            ipChange.ipc$dispatch("40933", new Object[]{this, observers});
            return;
        }
        this.observers = observers;
    }

    public BaseVideoLayer(Context context, IObserver observer, IVideoEnv env, IVideoView vv, @Nullable Map<String, Object> options) {
        // Superclass setup runs first, then videoView is assigned, then initView builds the
        // container and beans; moving the assignment after initView would hand a null video view
        // to createLayerBeans.
        super(context, observer, env, options);
        this.videoView = vv;
        initView();
    }
}
