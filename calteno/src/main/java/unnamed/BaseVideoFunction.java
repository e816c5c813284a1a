/*
 * Base for a video player function that mirrors chosen player states into its own PlayerStateData.
 * During construction the subclass names the IState classes it needs, the base registers itself
 * with the environment's state manager for each one, and it copies their current values into the
 * state data before the subclass sets up its initial data. After that, each state change arrives
 * through notifyStateChanged and replaces the stored entry. refreshStates reads every state again
 * on demand, and unregisterStateListeners detaches the listeners. By default, events and commands
 * are reported as not handled.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoFunction<T> implements StateChangedListener, IObserver, IProcessor {
    /**
     * Static hook read at the start of every method that has a body, constructors aside. When
     * AndroidInstantRuntime.support accepts it for that method's key, the call goes to
     * ipc$dispatch with the receiver and the arguments, and the dispatch result replaces the
     * method body.
     */
    private static transient IpChange $ipChange;

    /**
     * Made once in the constructor and final, so listener callbacks, refreshStates and
     * getStateData all work on the same object.
     */
    @NonNull
    public final PlayerStateData<T> stateData;

    @NonNull
    public Map<String, Object> extras;

    public Context context;
    public IObserver observer;
    public IVideoEnv videoEnv;
    /**
     * Filled by collectStateClasses during construction; its order sets the index order of the
     * states passed to stateData.setState.
     */
    public List<Class<? extends IState>> stateClasses;

    public BaseVideoFunction(Context context, IObserver observer, IVideoEnv env) {
        // Passing null extras gives an empty extras map.
        this(context, observer, env, null);
    }

    public BaseVideoFunction(Context context, IObserver observer, IVideoEnv videoEnv, @Nullable Map<String, Object> extras) {
        this.context = context;
        this.observer = observer;
        this.videoEnv = videoEnv;
        // The class keeps its own map and copies the caller's entries into it. Only the entries
        // are copied, so mutable values are still shared with the caller.
        this.extras = new HashMap<>();
        if (extras != null) {
            this.extras.putAll(extras);
        }
        this.stateData = new PlayerStateData<>();
        // Both calls run inside the base constructor, so subclass fields are not yet assigned when
        // collectStateClasses and setupStateData run. setupStateData already sees the states
        // loaded here.
        registerStateListeners();
        setupStateData(stateData);
    }

    /**
     * 用于state data的初始化数据
     */
    public abstract void setupStateData(PlayerStateData<T> stateData);

    @Nullable
    public <C extends AbstractFunctionController> C findFunction(@NonNull Class<C> clz) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32326")) {
            return (C) ipChange.ipc$dispatch("32326", new Object[]{this, clz});
        }
        return null;
    }

    @Nullable
    public <C extends BaseVideoFunction> C findSelf(@NonNull Class<C> clz) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32342")) {
            return (C) ipChange.ipc$dispatch("32342", new Object[]{this, clz});
        }
        // Matching is by exact class equality. A subclass instance asked for its parent class
        // returns null.
        if (clz.equals(this.getClass())) {
            return (C) this;
        }
        return null;
    }

    /**
     * 用于注册各种state
     */
    public abstract void collectStateClasses(List<Class<? extends IState>> stateClasses);

    public IVideoEnv getVideoEnv() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32354")) {
            return (IVideoEnv) ipChange.ipc$dispatch("32354", new Object[]{this});
        }
        return videoEnv;
    }

    @NonNull
    public PlayerStateData<T> getStateData() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32370")) {
            return (PlayerStateData<T>) ipChange.ipc$dispatch("32370", new Object[]{this});
        }
        return stateData;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> classType, IState oldState, IState newState) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32420")) {
            ipChange.ipc$dispatch("32420", new Object[]{this, classType, oldState, newState});
            return;
        }
        // Only newState is kept, stored under classType; oldState is not used.
        stateData.updateState(classType, newState);
    }

    public boolean isFullScreen() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32406")) {
            return (boolean) ipChange.ipc$dispatch("32406", new Object[]{this});
        }
        // Full screen means the environment's display status is DisplayStatus.FullScreen, as
        // checked by PlayerStateUtil2.
        return PlayerStateUtil2.isDisplayStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    /**
     * 实现此方法实现处理响应事件
     *
     * @param msgId   事件ID
     * @param request 请求对象，可携带事件附带的数据
     * @return 是否正常处理
     */
    @Override
    public boolean handleEvent(int msgId, RecyclableBundle request, RecyclableBundle response) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32383")) {
            return (boolean) ipChange.ipc$dispatch("32383", new Object[]{this, msgId, request, response});
        }
        return false;
    }

    public abstract View getView();

    /**
     * 刷新所有已注册state的State Data
     */
    public void refreshStates() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32443")) {
            ipChange.ipc$dispatch("32443", new Object[]{this});
            return;
        }
        // Reads each registered state again from the state manager and notifies stateData after
        // every update. Three classes therefore give three notifications.
        for (Class<? extends IState> stateClass : stateClasses) {
            stateData.updateState(stateClass, videoEnv.getStateManager().getState(stateClass));
            clearStateData();
        }
    }

    public void onThemeChanged() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32462")) {
            ipChange.ipc$dispatch("32462", new Object[]{this});
        }
    }

    @Override
    public boolean processCommand(int cmd, RecyclableBundle params, RecyclableBundle out) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32471")) {
            return (boolean) ipChange.ipc$dispatch("32471", new Object[]{this, cmd, params, out});
        }
        return false;
    }

    public void unregisterStateListeners() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32454")) {
            ipChange.ipc$dispatch("32454", new Object[]{this});
            return;
        }
        // Walks the list from last to first, the same order used for registration, and skips
        // entries when there is no environment or state manager.
        for (int i = stateClasses.size() - 1; i >= 0; i--) {
            if (videoEnv != null && videoEnv.getStateManager() != null) {
                videoEnv.getStateManager().unRegisterListener(stateClasses.get(i), this);
            }
        }
    }

    public void clearStateData() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32486")) {
            ipChange.ipc$dispatch("32486", new Object[]{this});
            return;
        }
        // Clears nothing itself; it only tells stateData that its contents changed.
        stateData.notifyChanged();
    }

    /**
     * Final, so the constructor's registration step cannot be overridden.
     */
    public final void registerStateListeners() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32499")) {
            ipChange.ipc$dispatch("32499", new Object[]{this});
            return;
        }
        // Builds a fresh list on each call. An empty result returns early, leaving stateData with
        // no state classes and no states.
        stateClasses = new ArrayList<>();
        collectStateClasses(stateClasses);
        if (stateClasses.size() <= 0) {
            return;
        }
        stateData.setStateClasses(stateClasses);
        // Listeners are added from last to first; for [A, B], B is registered before A.
        for (int i = stateClasses.size() - 1; i >= 0; i--) {
            if (videoEnv != null && videoEnv.getStateManager() != null) {
                videoEnv.getStateManager().registerListener(stateClasses.get(i), this);
            }
        }
        // Snapshot aligned with stateClasses by index: for [A, B] it holds [state of A, state of
        // B]. Entries stay null when the environment or state manager is missing.
        final IState[] currStates = new IState[stateClasses.size()];
        for (int i = 0, n = currStates.length; i < n; i++) {
            if (videoEnv != null && videoEnv.getStateManager() != null) {
                currStates[i] = videoEnv.getStateManager().getState(stateClasses.get(i));
            }
        }
        stateData.setState(currStates);
    }

}
