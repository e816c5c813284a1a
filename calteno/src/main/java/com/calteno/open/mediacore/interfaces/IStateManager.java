/*
 * Contract for a store of state objects keyed by their IState class, with listeners registered per
 * class; it is also an IObserver and an IProcessor.
 */
package com.calteno.open.mediacore.interfaces;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;

import java.util.List;
import java.util.Map;

public interface IStateManager extends IObserver, IProcessor {
    <T extends IState> T getState(Class<T> type);

    void notifyCurrentState(Class<? extends IState> state, IState data);
    void notifyStateChanged(Class<? extends IState> state, IState oldState, IState newState);

    /**
     * The first switchState takes the key class explicitly. The single-argument form receives only
     * the instance, so its key has to come from the instance itself.
     */
    void switchState(Class<? extends IState> state, IState data);
    <T extends IState> void switchState(@NonNull T state);

    void registerListener(Class<? extends IState> classIState, StateChangedListener listener);
    void unRegisterListener(Class<? extends IState> classIState, StateChangedListener listener);

    /**
     * Varargs lets one listener be registered for several state classes in a single call.
     */
    void registerStateListener(@NonNull StateChangedListener listener, Class<? extends IState>... classes);

    void unregisterListenerForAllState(@NonNull StateChangedListener listener);

    void resetStateExcludePlay();

    void reset();

    void clear();

    void unregisterAll();

    void addInterceptInfo(int durationInRange, Class<? extends IState>... interceptStateClass);

    @NonNull
    Map<Class<? extends IState>, IState> getCurAllStates();

    Map<Class<? extends IState>, List<StateChangedListener>> getCurListeners();
}
