/*
 * Keeps player state in per-class observers, routes events to them and tells registered listeners
 * about state changes. The constructor needs default states for PlayStatus and PlayExtendStatus;
 * initHandlers builds one handler for each, and reset rebuilds the PlayStatus one. handleEvent
 * sends an event either to an intercept list registered for its command, stopping at the first
 * handler that consumes it, or to every handler. Commands go straight to the injected processor,
 * and each method can be taken over by $ipChange when AndroidInstantRuntime.support reports its
 * id.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class StateManagerImpl implements IStateManager {

    /**
     * Maps a state class to the observer that holds its current state. Only the two classes set up
     * in initHandlers have entries.
     */
    public   Map<Class<? extends IState>, BaseStateObserver> stateHandlers;

    /**
     * Maps a command id to the ordered state classes allowed to handle it. The array is stored as
     * given, without a copy.
     */
    public   SparseArray<Class<? extends IState>[]> interceptInfo;

    /**
     * Caller-supplied states used to seed handlers and to roll states back in
     * resetStateExcludePlay.
     */
    public   Map<Class<? extends IState>, IState>   defaultStates;

    /**
     * Created lazily on the first registerListener call, so readers must treat null as "no
     * listeners".
     */
    public   Map<Class<? extends IState>, List<StateChangedListener>> stateListeners;

    public   IProcessor                                                processor;

    private transient static  IpChange  $ipChange;
    /**
     * initHandlers must run after defaultStates is assigned, since it validates and reads that
     * map. It throws IllegalArgumentException when either required class is missing.
     */
    public StateManagerImpl(IProcessor commandProcessor, Map<Class<? extends IState>, IState> defaultStates) {

        this.processor = commandProcessor;
            this.interceptInfo = new SparseArray();
            this.defaultStates = defaultStates;
            this.initHandlers();
    }

    @Override
    public <State extends IState> State getState(Class<State> stateClass) {

        if (AndroidInstantRuntime.support($ipChange,"22629")) {

            return (State)$ipChange.ipc$dispatch("22629", new Object[]{this, stateClass});
        } else {
            // Returns null for any class that has no handler.
            BaseStateObserver observer = (BaseStateObserver)this.stateHandlers.get(stateClass);
            return (State)(observer != null ? observer.getState() : null);
        }

    }

    @NonNull
    public <State extends IState> State getDefaultState(Class<State> stateClass) {
        if (AndroidInstantRuntime.support($ipChange,"22591")) {
            return (State)$ipChange.ipc$dispatch("22591", new Object[]{this, stateClass});
        } else {
            IState state = this.defaultStates.get(stateClass);
            AssertUtil.l(state);
            return (State)state;
        }
    }

    @Override
    public void switchState(Class<? extends IState> type, IState nextState) {

        if (AndroidInstantRuntime.support($ipChange,"23208")) {
            $ipChange.ipc$dispatch("23208", new Object[]{this, type, nextState});
        } else {
            // A switch request for a class without a handler is ignored.
            BaseStateObserver stateHandler = this.stateHandlers.get(type);
            if (stateHandler != null) {
                stateHandler.switchState(nextState);
            }

        }

    }

    @Override
    public void addInterceptInfo(int cmd, Class<? extends IState>... interceptList) {

        if (AndroidInstantRuntime.support($ipChange,"22378")) {
            $ipChange.ipc$dispatch("22378", new Object[]{this, cmd, interceptList});
        } else {
            // A second call for the same cmd replaces the earlier list.
            this.interceptInfo.put(cmd, interceptList);
        }

    }

    @Override
    public boolean processCommand(int cmd, RecyclableBundle data, RecyclableBundle extraData) {

        if (AndroidInstantRuntime.support($ipChange,"22986")) {
            return (Boolean)$ipChange.ipc$dispatch("22986", new Object[]{this, cmd, data, extraData});
        } else {
            return this.processor.processCommand(cmd, data, extraData);
        }

    }

    @Override
    public boolean handleEvent(int cmd, RecyclableBundle data, RecyclableBundle extraData) {

        if (AndroidInstantRuntime.support($ipChange,"22700")) {
            return (Boolean)$ipChange.ipc$dispatch("22700", new Object[]{this, cmd, data, extraData});
        } else {
            // For example, if cmd was registered with PlayStatus then PlayExtendStatus and the
            // PlayStatus handler consumes the event, the PlayExtendStatus handler is never called.
            // Without a registration every handler sees the event, and the result is true if any
            // of them consumed it.
            boolean hasFireEvent = false;
            Class[] interceptList = this.interceptInfo.get(cmd);
            if (interceptList != null) {
                hasFireEvent = this.dispatchToListedHandlers(cmd, data, extraData, interceptList);
            } else {
                hasFireEvent = this.dispatchToAllHandlers(cmd, data, extraData);
            }

            return hasFireEvent;
        }

    }

    /**
     * RelatedStateName ： 表示对应state,位于相应存储的map中对应的key名
     */
    @Override
    public void notifyCurrentState(Class<? extends IState> RelatedStateName, IState RelatedState) {

        if (AndroidInstantRuntime.support($ipChange,"22884")) {
            $ipChange.ipc$dispatch("22884", new Object[]{this, RelatedStateName, RelatedState});
        } else {
            // The handler's current state is passed as the old state and the given state as the
            // new one, so both can be the same object.
            this.notifyStateChanged(RelatedStateName, getState(RelatedStateName), RelatedState);
        }

    }

    @Override
    public void notifyStateChanged(Class<? extends IState> RelatedStateName, IState oldState, IState newState) {

        if (AndroidInstantRuntime.support($ipChange,"22910")) {
            $ipChange.ipc$dispatch("22910", new Object[]{this, RelatedStateName, oldState, newState});
        } else {
            // No listener has been registered yet, so there is nothing to notify.
            if (this.stateListeners == null) {
                return;
            }

            List<StateChangedListener> listeners = this.stateListeners.get(RelatedStateName);
            if (listeners != null) {
                Iterator iterator = listeners.iterator();

                while(iterator.hasNext()) {
                    StateChangedListener listener = (StateChangedListener)iterator.next();
                    // Listeners are called in registration order for that class only.
                    listener.notifyStateChanged(RelatedStateName, oldState, newState);
                }
            }

        }

    }

    @Override
    public void registerStateListener(@NonNull StateChangedListener listener, Class<? extends IState>... stateClasses) {

        if (AndroidInstantRuntime.support($ipChange,"23085")) {
            $ipChange.ipc$dispatch("23085", new Object[]{this, listener, stateClasses});
        } else {
            // A null varargs array registers nothing; otherwise the listener is added once per
            // class.
            if (stateClasses != null) {
                Class[] classes = stateClasses;
                int length = stateClasses.length;

                for(int i = 0; i < length; ++i) {
                    Class clazz = classes[i];
                    this.registerListener(clazz, listener);
                }
            }

        }

    }
    @Override
    public void unregisterListenerForAllState(@NonNull StateChangedListener listener) {

        if (AndroidInstantRuntime.support($ipChange,"23289")) {
            $ipChange.ipc$dispatch("23289", new Object[]{this, listener});
        } else {
            if (this.stateListeners == null) {
                return;
            }

            // Removes one occurrence from each list, which is enough because registerListener
            // never adds duplicates. Lists left empty stay in the map.
            Iterator iterator = this.stateListeners.keySet().iterator();

            while(iterator.hasNext()) {
                Class clazz = (Class)iterator.next();
                List<StateChangedListener> listeners = this.stateListeners.get(clazz);
                if (listeners != null && listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }

        }

    }

    @Override
    public void registerListener(Class<? extends IState> RelatedStateName, StateChangedListener listener) {

        if (AndroidInstantRuntime.support($ipChange,"23064")) {
            $ipChange.ipc$dispatch("23064", new Object[]{this, RelatedStateName, listener});
        } else {
            // The first registration creates the map, and the first listener for a class creates
            // its list.
            if (this.stateListeners == null) {
                this.stateListeners = new HashMap();
            }

            List<StateChangedListener> listeners = this.stateListeners.get(RelatedStateName);
            if (listeners == null) {
                listeners = new ArrayList();
                this.stateListeners.put(RelatedStateName, listeners);
            }

            // Adding the same listener twice for one class has no effect.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }

        }

    }
    @Override
    public <T extends IState> void switchState(@NonNull T nextState) {

        if (AndroidInstantRuntime.support($ipChange,"23215")) {
            $ipChange.ipc$dispatch("23215", new Object[]{this, nextState});
        } else {
            // The runtime class of nextState is used as the key, so it only reaches a handler when
            // that class is exactly a key in stateHandlers.
            this.switchState(nextState.getClass(), nextState);
        }

    }

    @Override
    public void resetStateExcludePlay() {

        if (AndroidInstantRuntime.support($ipChange,"23176")) {
            $ipChange.ipc$dispatch("23176", new Object[]{this});
        } else {
            // Every default except PlayStatus is switched back. Defaults whose class has no
            // handler are skipped by switchState.
            Iterator iterator = this.defaultStates.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<Class<? extends IState>, IState> entry = (Entry)iterator.next();
                if (entry.getKey() != PlayerStateData.PlayStatus.class) {
                    this.switchState((Class)entry.getKey(), (IState)entry.getValue());
                }
            }

        }

    }

    @Override
    public void clear() {

        if (AndroidInstantRuntime.support($ipChange,"22471")) {
            $ipChange.ipc$dispatch("22471", new Object[]{this});
        } else {
            // Empties every list and then the map itself; the map stays non-null afterwards.
            if (this.stateListeners != null) {
                Iterator iterator = this.stateListeners.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry<Class<? extends IState>, List<StateChangedListener>> entry = (Entry)iterator.next();
                    ((List)entry.getValue()).clear();
                }

                this.stateListeners.clear();
            }

        }

    }
    @Override
    public void unregisterAll() {

        if (AndroidInstantRuntime.support($ipChange,"23283")) {
            $ipChange.ipc$dispatch("23283", new Object[]{this});
        } else {
            // Empties each listener list but keeps the class keys in the map.
            if (this.stateListeners != null) {
                Iterator iterator = this.stateListeners.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry<Class<? extends IState>, List<StateChangedListener>> entry = (Entry)iterator.next();
                    List<StateChangedListener> listeners = (List)entry.getValue();
                    if (listeners != null && listeners.size() > 0) {
                        listeners.clear();
                    }
                }
            }

        }

    }
    @Override
    public void unRegisterListener(Class<? extends IState> RelatedStateName, StateChangedListener listener) {

        if (AndroidInstantRuntime.support($ipChange,"23260")) {
            $ipChange.ipc$dispatch("23260", new Object[]{this, RelatedStateName, listener});
        } else {
            if (this.stateListeners == null) {
                return;
            }

            List<StateChangedListener> listeners = this.stateListeners.get(RelatedStateName);
            // The size and contains checks only skip the removal when there is nothing to remove.
            if (listeners != null && listeners.size() > 0 && listeners.contains(listener)) {
                listeners.remove(listener);
            }

        }

    }
    @Override
    public void reset() {

        if (AndroidInstantRuntime.support($ipChange,"23148")) {
            $ipChange.ipc$dispatch("23148", new Object[]{this});
        } else {
            if (this.stateHandlers == null) {
                return;
            }

            // Only the PlayStatus handler is replaced by a fresh one seeded with its default. The
            // PlayExtendStatus handler and its current state are kept.
            this.stateHandlers.put(PlayerStateData.PlayStatus.class, new PlayerStateTransition(this, this, this.getDefaultState(PlayerStateData.PlayStatus.class)));
        }

    }

    @Override
    public Map<Class<? extends IState>, List<StateChangedListener>> getCurListeners() {

        if (AndroidInstantRuntime.support($ipChange,"22569")) {
            return (Map<Class<? extends IState>, List<StateChangedListener>>)$ipChange.ipc$dispatch("22569", new Object[]{this});
        } else {
            // Returns the live map, which is null before any registration.
            return this.stateListeners;
        }

    }

    @Override
    @NonNull
    public Map<Class<? extends IState>, IState> getCurAllStates() {

        if (AndroidInstantRuntime.support($ipChange,"22506")) {
            return (Map<Class<? extends IState>, IState>)$ipChange.ipc$dispatch("22506", new Object[]{this});
        } else {
            // Builds a new map each time with the current state of every handler, so later
            // switches do not change it.
            Map<Class<? extends IState>, IState> map = new HashMap<>();
            Iterator iterator = this.stateHandlers.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<Class<? extends IState>, BaseStateObserver> entry = (Entry)iterator.next();
                if (entry.getKey() != null) {
                    map.put(entry.getKey(), this.getState((Class)entry.getKey()));
                }
            }

            return map;
        }

    }

    public final void initHandlers() {

        if (AndroidInstantRuntime.support($ipChange,"22879")) {
            $ipChange.ipc$dispatch("22879", new Object[]{this});
        } else {
            // Only PlayExtendStatus and PlayStatus are checked, even though the message names more
            // classes.
            if (this.defaultStates == null || this.defaultStates.size() <= 0 || !this.defaultStates.containsKey(PlayerStateData.PlayExtendStatus.class) || !this.defaultStates.containsKey(PlayerStateData.PlayStatus.class)) {
                throw new IllegalArgumentException("defaultStates must contains HoverStatus, PlayStatus, DisplayStatus, LockStatus, ExtendStatus, MultiScreenConnectStatus, MultiScreenPlayStatus");
            }

            this.stateHandlers = new HashMap();
            this.stateHandlers.put(PlayerStateData.PlayStatus.class, new PlayerStateTransition(this, this, this.getDefaultState(PlayerStateData.PlayStatus.class)));
            this.stateHandlers.put(PlayerStateData.PlayExtendStatus.class, new PlayExtendStateHandler(this, this, this.getDefaultState(PlayerStateData.PlayExtendStatus.class)));
        }

    }

    public final boolean dispatchToAllHandlers(int cmd, RecyclableBundle data, RecyclableBundle extraData) {

        if (AndroidInstantRuntime.support($ipChange,"22756")) {
            return (Boolean)$ipChange.ipc$dispatch("22756", new Object[]{this, cmd, data, extraData});
        } else {
            boolean isConsume = false;

            BaseStateObserver handler;
            // handleEvent runs in the loop's update clause after the body picks the handler, and
            // |= does not short-circuit, so every handler is called even after one consumes the
            // event. The call order follows HashMap iteration order.
            for(Iterator iterator = this.stateHandlers.entrySet().iterator(); iterator.hasNext(); isConsume |= handler.handleEvent(cmd, data, extraData)) {
                Entry<Class<? extends IState>, BaseStateObserver> entry = (Entry)iterator.next();
                handler = (BaseStateObserver)entry.getValue();
            }

            return isConsume;
        }

    }

    public final boolean dispatchToListedHandlers(int cmd, RecyclableBundle data, RecyclableBundle extraData, Class<?>... classes) {

        if (AndroidInstantRuntime.support($ipChange,"22794")) {
            return (Boolean)$ipChange.ipc$dispatch("22794", new Object[]{this, cmd, data, extraData, classes});
        } else {
            // Handlers are tried in the given order, and classes without a handler are skipped.
            // The first one that returns true ends the dispatch.
            for(int i = 0; i < classes.length; ++i) {
                BaseStateObserver handler = this.stateHandlers.get(classes[i]);
                if (handler != null && handler.handleEvent(cmd, data, extraData)) {
                    return true;
                }
            }

            return false;
        }

    }

}
