package unnamed;

import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * Reads and switches the player's states through the state manager of a player environment. A
 * state is asked for by its dimension (its enum class); a null environment is in no state.
 */
public final class PlayerStateUtil2 {
    private PlayerStateUtil2() {
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends IState> dimensionOf(IState state) {
        return state instanceof Enum ? (Class<? extends IState>) ((Enum<?>) state).getDeclaringClass() : state.getClass();
    }

    public static <T extends IState> T getState(IPlayerEnv env, Class<T> dimension) {
        return env == null ? null : env.getStateManager().getState(dimension);
    }

    /**
     * The env's state in the default's dimension, or the default when the env has none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IState> T getStateOrDefault(IPlayerEnv env, T defaultState) {
        T state = (T) getState(env, dimensionOf(defaultState));
        return state == null ? defaultState : state;
    }

    public static boolean isInState(IPlayerEnv env, IState state) {
        return state != null && getState(env, dimensionOf(state)) == state;
    }

    public static boolean isState(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean hasState(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean hasStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isPlayStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isPlayerState(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isDisplayStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isInDisplayStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isHoverStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean hasHoverStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isExtendStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean hasExtendStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isMultiScreenPlayStatus(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean isNetWorkLocked(IPlayerEnv env, IState state) { return isInState(env, state); }

    /** True when the player is in at least one of the states. */
    public static boolean isAnyState(IPlayerEnv env, IState... states) {
        for (IState state : states) {
            if (isInState(env, state)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInAnyState(IPlayerEnv env, IState... states) { return isAnyState(env, states); }
    public static boolean isAnyPlayExtendStatus(IPlayerEnv env, IState... states) { return isAnyState(env, states); }
    public static boolean isExtendStatusIn(IPlayerEnv env, IState... states) { return isAnyState(env, states); }

    /** True when the player is in every one of the states (each of another dimension). */
    public static boolean isInStates(IPlayerEnv env, IState... states) {
        for (IState state : states) {
            if (!isInState(env, state)) {
                return false;
            }
        }
        return states.length > 0;
    }

    public static boolean hasStates(IPlayerEnv env, IState... states) { return isInStates(env, states); }
    public static boolean isStatus(IPlayerEnv env, IState... states) { return isInStates(env, states); }
    public static boolean matchesAll(IPlayerEnv env, IState... states) { return isInStates(env, states); }
    public static boolean matches(IPlayerEnv env, IState state) { return isInState(env, state); }
    public static boolean matchesAny(IPlayerEnv env, IState... states) { return isAnyState(env, states); }
    public static boolean hasAnyState(IPlayerEnv env, IState... states) { return isAnyState(env, states); }
    public static boolean isExtendStatusAny(IPlayerEnv env, IState... states) { return isAnyState(env, states); }

    public static <T extends IState> T findState(IStateManager stateManager, Class<T> dimension) {
        return stateManager == null ? null : stateManager.getState(dimension);
    }

    public static void setState(IPlayerEnv env, IState state) {
        if (env != null && state != null) {
            env.getStateManager().switchState(dimensionOf(state), state);
        }
    }

    public static void setState(IPlayerEnv env, Class<? extends IState> dimension, IState state) {
        if (env != null) {
            env.getStateManager().switchState(dimension, state);
        }
    }

    public static void switchPlayStatus(IPlayerEnv env, IState playStatus, IState playExtendStatus) {
        setState(env, playStatus);
        setState(env, playExtendStatus);
    }

    public static IPlayerEnv setStatus(IPlayerEnv env, IState state) { setState(env, state); return env; }
    public static void setStatus(IPlayerEnv env, IState first, IState second) { setStates(env, first, second); }
    public static void updateState(IPlayerEnv env, IState state) { setState(env, state); }
    public static void setPlayerState(IPlayerEnv env, IState state) { setState(env, state); }
    public static void setPlayStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void setExtendStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void updateExtendStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void setFloatingModelStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void setLivePlayerStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void updateLivePlayerStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void updateHoverStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void showExtendStatus(IPlayerEnv env, IState state) { setState(env, state); }
    public static void switchExtendStatus(IPlayerEnv env, IState state) { setState(env, state); }

    /** Switches each state in its own dimension, in the order given. */
    public static void setStates(IPlayerEnv env, IState... states) {
        for (IState state : states) {
            setState(env, state);
        }
    }

    public static void setPlayerStates(IPlayerEnv env, IState... states) { setStates(env, states); }
    public static void updateStates(IPlayerEnv env, IState... states) { setStates(env, states); }
    public static void updateStatusPair(IPlayerEnv env, IState... states) { setStates(env, states); }
    public static void updateNetWorkLockStatus(IPlayerEnv env, IState... states) { setStates(env, states); }
    public static void setStatusFull(IPlayerEnv env, IState... states) { setStates(env, states); }
    public static void switchState(IPlayerEnv env, IState... states) { setStates(env, states); }

    public static void switchState(IStateManager stateManager, IState state) {
        stateManager.switchState(dimensionOf(state), state);
    }

    /** Goes to the second state when the player is in the first, else to the first. */
    public static void toggleStatus(IPlayerEnv env, IState first, IState second) {
        setState(env, isInState(env, first) ? second : first);
    }

    public static void toggleState(IPlayerEnv env, IState first, IState second) { toggleStatus(env, first, second); }

    public static void addStateListener(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) {
        if (env != null) {
            env.getStateManager().registerListener(dimension, listener);
        }
    }

    public static void removeStateListener(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) {
        if (env != null) {
            env.getStateManager().unRegisterListener(dimension, listener);
        }
    }

    public static void addStateChangedListener(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) { addStateListener(env, dimension, listener); }
    public static void registerObserver(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) { addStateListener(env, dimension, listener); }
    public static void unregisterObserver(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) { removeStateListener(env, dimension, listener); }
    public static void removeStateChangedListener(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) { removeStateListener(env, dimension, listener); }
    public static void registerStateListener(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) { addStateListener(env, dimension, listener); }
    public static void unregisterStateListener(IPlayerEnv env, Class<? extends IState> dimension, StateChangedListener listener) { removeStateListener(env, dimension, listener); }
    /** Files the listener under each PlayerCallBack listener interface it implements. */
    public static void registerListeners(IVideoEnv env, Object listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().registerListener(listener);
        }
    }

    public static void unregisterListeners(IVideoEnv env, Object listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().unregisterListener(listener);
        }
    }

    public static void registerAudioFocusListener(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void unregisterAudioFocusListener(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void addPlayerListener(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void removePlayerListener(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void addPositionListener(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void removePositionListener(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void addListener(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void removeListener(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void addPlayStateListener(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void removePlayStateListener(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void addCallback(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void removeCallback(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void registerPanel(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void unregisterPanel(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void registerListener(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void unregisterListener(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void registerHintListener(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static void unregisterHintListener(IVideoEnv env, Object listener) { unregisterListeners(env, listener); }
    public static void registerCallbacks(IVideoEnv env, Object listener) { registerListeners(env, listener); }
    public static <T> void addListener(IVideoEnv env, Class<T> listenerClass, T listener) { registerCallback(env, listenerClass, listener); }
    public static <T> void removeListener(IVideoEnv env, Class<T> listenerClass, T listener) { unregisterCallback(env, listenerClass, listener); }

    public static <T> void registerCallback(IVideoEnv env, Class<T> listenerClass, T listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().addListener(listenerClass, listener);
        }
    }

    public static <T> void unregisterCallback(IVideoEnv env, Class<T> listenerClass, T listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().removeListener(listenerClass, listener);
        }
    }

    public static void setHoverStatus(IPlayerEnv env, IState first, IState second) { toggleStatus(env, first, second); }

    /** The live room of the playing source, as the feed and live pages put it in the extras. */
    public static String getLiveRoomId(IVideoEnv env) {
        return env == null || env.getMediaSource_2() == null ? null : (String) env.getMediaSource_2().getExtras2().get("roomIdKey");
    }

    /**
     * Whether the source lets this gesture (0 swipe seek, 1 volume, 2 brightness, 3 rotate) act in
     * the current display: direction bit 2 stands for full screen, bit 1 for the small window.
     */
    public static boolean isGestureEnabled(IVideoEnv env, int gesture) {
        if (env == null || env.getMediaSource_2() == null) {
            return false;
        }
        int direction = isInState(env, com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus.FullScreen) ? 2 : 1;
        return env.getMediaSource_2().getOptions().isGestureEnabled(gesture, direction);
    }
}
