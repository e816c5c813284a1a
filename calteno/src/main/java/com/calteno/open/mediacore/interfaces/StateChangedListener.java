package com.calteno.open.mediacore.interfaces;

/**
 * Told by the state manager when the state of a class it was registered for changes.
 */
public interface StateChangedListener {
    void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState);
}
