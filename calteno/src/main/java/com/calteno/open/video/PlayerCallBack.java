/*
 * Fans player events out to typed listener interfaces. A listener object is registered once. The
 * IListener sub-interfaces its class names become keys in listenerMap; they are found by walking
 * the class and its superclasses, and the result is cached per class. Each dispatch method loops
 * over the CopyOnWriteArrayList kept under one such key. attachPlayer stores the player and
 * subscribes eight StateChangedListener fields to its state manager, and each of them turns a
 * state transition into one or more dispatch calls; the play-state, play-extend and network-lock
 * handlers read the player again to pass error info or the current PlayStatus. Other dispatch
 * methods are called from outside, and every method that reads $ipChange first offers the call to
 * that hook and skips its own body when the hook accepts it.
 */
package com.calteno.open.video;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Definition;
import unnamed.FavoriteData;
import unnamed.ItemInfo4;

public class PlayerCallBack {

    /**
     * Static, so shared by every instance and every anonymous subclass here. Each method passes
     * its own key string to AndroidInstantRuntime.support together with this field; when support
     * accepts, the receiver and arguments are boxed into an Object array for ipc$dispatch, and the
     * method returns that result (or nothing) without running its local body.
     */
    private static transient IpChange $ipChange;
    /**
     * Assigned only by attachPlayer in this class and stays null until then. This is why every
     * state handler that reads it checks for null first. The static getPlayer exposes it too.
     */
    public AbstractMediaPlayer player;
    /**
     * Maps an IListener sub-interface to the listeners registered under it. Lists are created by
     * getOrCreateListeners as CopyOnWriteArrayList, so each dispatch loop iterates a snapshot: a
     * listener may register or unregister listeners inside its callback without breaking the loop,
     * and the change shows only from the next dispatch. A listener whose class implements three
     * IListener interfaces sits in three lists.
     */
    @NonNull
    public Map<Class<?>, List<Object>> listenerMap = new HashMap<Class<?>, List<Object>>();
    // Caches the IListener interfaces implemented by each listener class.
    @NonNull
    public static Map<Class<?>, Set<Class<?>>> listenerInterfaceCache = new ConcurrentHashMap<>();
    /**
     * Casts both states to HoverStatus, which holds only because registerStateListeners subscribes
     * this field under HoverStatus.class; the clazz argument is never read.
     */
    public StateChangedListener hoverListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            // The same guard opens every handler and method below: if support accepts this key,
            // the call goes through ipc$dispatch and the return skips the local body.
            if (AndroidInstantRuntime.support(ipChange, "6356")) {
                ipChange.ipc$dispatch("6356", new Object[]{this, clazz, oldState, newState});
                return;
            }
            PlayerCallBack.this.dispatchHoverState((PlayerExtendStateData.HoverStatus) oldState, (PlayerExtendStateData.HoverStatus) newState);
        }
    };
    /**
     * Subscribed under PlayStatus. On a transition into Error it sends three dispatches in this
     * order: dispatchError (only when a player is attached), dispatchPlayReadyToShow with Error,
     * then dispatchPlayState. Every other transition sends only dispatchPlayState.
     */
    public StateChangedListener playStateListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6407")) {
                ipChange.ipc$dispatch("6407", new Object[]{this, clazz, oldState, newState});
                return;
            }
            if (newState == PlayerStateData.PlayStatus.Error) {
                if (player != null) {
                    // Both values come from the player data's error info: getType() fills
                    // errorCode and getUrl() fills errorMsg, so ErrorListener.onError receives
                    // that url string as its message.
                    PlayerCallBack.this.dispatchError(player.getPlayerData().getErrorInfo().getType(), player.getPlayerData().getErrorInfo().getUrl());
                }
                // Outside the player check, so ready-to-show listeners hear of Error even when no
                // player is attached.
                PlayerCallBack.this.dispatchPlayReadyToShow((PlayerStateData.PlayStatus) newState);
            }
            PlayerCallBack.this.dispatchPlayState((PlayerStateData.PlayStatus) oldState, (PlayerStateData.PlayStatus) newState);
        }
    };
    /**
     * Subscribed under MultiScreenPlayStatus. It forwards every transition unfiltered, and the
     * cast depends on that pairing.
     */
    public StateChangedListener multiScreenPlayListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6504")) {
                ipChange.ipc$dispatch("6504", new Object[]{this, clazz, oldState, newState});
                return;
            }
            PlayerCallBack.this.dispatchMultiScreenPlayState((PlayerExtendStateData.MultiScreenPlayStatus) oldState, (PlayerExtendStateData.MultiScreenPlayStatus) newState);
        }
    };
    /**
     * Subscribed under DisplayStatus. It forwards every transition to dispatchDisplayState with
     * both states cast.
     */
    public StateChangedListener displayListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6744")) {
                ipChange.ipc$dispatch("6744", new Object[]{this, clazz, oldState, newState});
                return;
            }
            PlayerCallBack.this.dispatchDisplayState((PlayerExtendStateData.DisplayStatus) oldState, (PlayerExtendStateData.DisplayStatus) newState);
        }
    };
    /**
     * Subscribed under LockStatus. It forwards every transition to dispatchLockState with both
     * states cast.
     */
    public StateChangedListener lockListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6945")) {
                ipChange.ipc$dispatch("6945", new Object[]{this, clazz, oldState, newState});
                return;
            }
            PlayerCallBack.this.dispatchLockState((PlayerExtendStateData.LockStatus) oldState, (PlayerExtendStateData.LockStatus) newState);
        }
    };
    /**
     * Subscribed under PlayExtendStatus. It maps selected new states to dispatches and never casts
     * or reads oldState.
     */
    public StateChangedListener playExtendListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "7018")) {
                ipChange.ipc$dispatch("7018", new Object[]{this, clazz, oldState, newState});
                return;
            }
            // Only five values produce a dispatch: SeekEnd, RenderingStart, Loading, LoadingEnd
            // and NetTips. Any other PlayExtendStatus falls through every branch and sends
            // nothing.
            if (newState == PlayerStateData.PlayExtendStatus.SeekEnd) {
                PlayerCallBack.this.dispatchSeekComplete();
            } else if (newState == PlayerStateData.PlayExtendStatus.RenderingStart) {
                PlayerCallBack.this.dispatchRenderingStart();
                // The status sent is the PlayStatus held by the state manager at this moment, not
                // the PlayExtendStatus that triggered the event. So ready-to-show listeners see
                // rendering start paired with whatever play state is current, and they get it only
                // after the rendering-start listeners have run.
                if (player != null) {
                    PlayerCallBack.this.dispatchPlayReadyToShow(player.getStateManager().getState(PlayerStateData.PlayStatus.class));
                }
            } else if (newState == PlayerStateData.PlayExtendStatus.Loading) {
                PlayerCallBack.this.dispatchLoading(true);
            } else if (newState == PlayerStateData.PlayExtendStatus.LoadingEnd) {
                PlayerCallBack.this.dispatchLoading(false);
            } else if (newState == PlayerStateData.PlayExtendStatus.NetTips) {
                PlayerCallBack.this.dispatchNetTips();
            }
        }
    };
    /**
     * Acts only when the new state is NetWorkLock. It shows net tips first and then, if a player
     * is attached, re-sends ready-to-show with the current PlayStatus. A transition to any other
     * NetWorkLockStatus sends nothing.
     */
    public StateChangedListener netWorkLockListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "7173")) {
                ipChange.ipc$dispatch("7173", new Object[]{this, clazz, oldState, newState});
                return;
            }
            if (newState == PlayerExtendStateData.NetWorkLockStatus.NetWorkLock) {
                PlayerCallBack.this.dispatchNetTips();
                if (player != null) {
                    PlayerCallBack.this.dispatchPlayReadyToShow(player.getStateManager().getState(PlayerStateData.PlayStatus.class));
                }
            }
        }
    };
    /**
     * Subscribed under FloatingModelStatus. It forwards both statuses unfiltered to
     * dispatchFloatingModelStatus.
     */
    public StateChangedListener floatingModelListener = new StateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "7245")) {
                ipChange.ipc$dispatch("7245", new Object[]{this, clazz, oldState, newState});
                return;
            }
            PlayerCallBack.this.dispatchFloatingModelStatus((PlayerExtendStateData.FloatingModelStatus) oldState, (PlayerExtendStateData.FloatingModelStatus) newState);
        }
    };
    // Callback whose listener registration methods do nothing.
    public static final PlayerCallBack emptyCallBack = new PlayerCallBack() {
        private static transient IpChange $ipChange;

        // The hook is still offered the call, but there is no local body after it, so nothing
        // reaches listenerMap through the four registration methods. The dispatch methods and
        // attachPlayer are not overridden; they still run on this shared static instance and
        // simply find empty lists.
        @Override
        public <T> void addListener(@NonNull Class<T> listenerClass, T listener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "7374")) {
                ipChange.ipc$dispatch("7374", new Object[]{this, listenerClass, listener});
            }
        }

        @Override
        public <T> void removeListener(@NonNull Class<T> listenerClass, T listener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "7550")) {
                ipChange.ipc$dispatch("7550", new Object[]{this, listenerClass, listener});
            }
        }

        @Override
        public <T> void registerListener(@NonNull T listener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "7471")) {
                ipChange.ipc$dispatch("7471", new Object[]{this, listener});
            }
        }

        @Override
        public <T> void unregisterListener(@NonNull T listener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "7701")) {
                ipChange.ipc$dispatch("7701", new Object[]{this, listener});
            }
        }
    };

    /**
     * Static accessor for the player field. It returns null before attachPlayer has run on that
     * callback, and a null callBack throws NullPointerException.
     */
    public static AbstractMediaPlayer getPlayer(PlayerCallBack callBack) {
        return callBack.player;
    }

    /**
     * Returns a new HashSet of the interfaces that clazz or any of its superclasses names directly
     * and that are assignable to at least one of parents. Interfaces reached only through other
     * interfaces are not expanded: a class implementing Foo, where Foo extends
     * PlayStateChangedListener, is collected as {Foo}.
     * getListeners(PlayStateChangedListener.class) therefore never returns it.
     */
    public static <T> Set<Class<?>> findListenerInterfaces(@NonNull Class<T> clazz, @NonNull Class<?>... parents) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8011")) {
            return (Set) ipChange.ipc$dispatch("8011", new Object[]{clazz, parents});
        }
        Set<Class<?>> classes = new HashSet<>();
        collectListenerInterfaces(clazz, classes, parents);
        return classes;
    }

    /**
     * Recurses up getSuperclass and adds matches into dstClasses. Because the target is a set, an
     * interface named at several levels is kept once. The walk ends at Object or at a null
     * superclass. Example: B extends A, B implements SeekListener, and A implements
     * PositionListener; the result is {SeekListener, PositionListener}.
     */
    public static <T> void collectListenerInterfaces(@NonNull Class<T> clazz, @NonNull Set<Class<?>> dstClasses, @NonNull Class<?>... parents) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8089")) {
            ipChange.ipc$dispatch("8089", new Object[]{clazz, dstClasses, parents});
        } else if (clazz != Object.class) {
            for (Class<?> clz : clazz.getInterfaces()) {
                // getInterfaces returns only the interfaces this class declares itself, in
                // declaration order; superclass interfaces are picked up by the recursive call
                // below.
                if (clz != null && isAssignableToAny(clz, parents)) {
                    dstClasses.add(clz);
                }
            }
            Class<? super T> superClass = clazz.getSuperclass();
            if (superClass != null) {
                collectListenerInterfaces(superClass, dstClasses, parents);
            }
        }
    }

    /**
     * Returns true at the first parent that is clazz itself or a supertype of clazz. Null parents
     * are skipped, and an empty parents array gives false. Example: SeekListener against
     * {IListener} is true because SeekListener extends IListener, while Runnable against
     * {IListener} is false.
     */
    public static boolean isAssignableToAny(@NonNull Class<?> clazz, @NonNull Class<?>... parents) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8385")) {
            return ((Boolean) ipChange.ipc$dispatch("8385", new Object[]{clazz, parents})).booleanValue();
        }
        for (Class<?> parent : parents) {
            if (parent != null && parent.isAssignableFrom(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null listener is ignored. Otherwise the list for listenerClass is fetched or created, and
     * the listener is appended only if no equal element is there already. Adding the same listener
     * twice leaves one entry. Dispatch order follows the order of first addition.
     */
    @Deprecated
    public <T> void addListener(@NonNull Class<T> listenerClass, T listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12676")) {
            ipChange.ipc$dispatch("12676", new Object[]{this, listenerClass, listener});
        } else if (listener != null) {
            List<T> listeners = getOrCreateListeners(listenerClass);
            // contains compares with equals, so an object equal to a registered one counts as a
            // duplicate even when it is a different instance.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Null listeners and keys with no list are ignored. findListeners is used instead of
     * getOrCreateListeners so that removing never creates an entry. Only one equal element is
     * removed, and a list left empty stays in listenerMap under its key.
     */
    @Deprecated
    public <T> void removeListener(@NonNull Class<T> listenerClass, T listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12917")) {
            ipChange.ipc$dispatch("12917", new Object[]{this, listenerClass, listener});
        } else if (listener != null) {
            List<T> listeners = findListeners(listenerClass);
            if (listeners != null && listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Files the listener under every IListener sub-interface found for its runtime class, in the
     * cached set's iteration order. A listener whose class names none of them is stored nowhere
     * and never receives events. When the local body runs, a null listener throws
     * NullPointerException at getClass in getListenerInterfaces.
     */
    public <T> void registerListener(@NonNull T listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12725")) {
            ipChange.ipc$dispatch("12725", new Object[]{this, listener});
            return;
        }
        // Calls the overridable addListener, so a subclass such as emptyCallBack that replaces
        // addListener also controls what registration stores.
        for (Class listenerInterface : getListenerInterfaces(listener)) {
            if (listenerInterface != null) {
                addListener(listenerInterface, listener);
            }
        }
    }

    /**
     * Uses the same cached interface set as registerListener for this class. It therefore removes
     * exactly the entries that registration made, through the overridable removeListener. Lists it
     * empties remain in the map.
     */
    public <T> void unregisterListener(@NonNull T listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12934")) {
            ipChange.ipc$dispatch("12934", new Object[]{this, listener});
            return;
        }
        for (Class listenerInterface : getListenerInterfaces(listener)) {
            if (listenerInterface != null) {
                removeListener(listenerInterface, listener);
            }
        }
    }

    /**
     * Keyed by the listener's concrete class, so every instance of one class shares one computed
     * set. The set returned is the cached object itself, not a copy, so changing it would change
     * what every later registration of that class uses.
     */
    @NonNull
    public final <T> Set<Class<?>> getListenerInterfaces(@NonNull T listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12731")) {
            return (Set) ipChange.ipc$dispatch("12731", new Object[]{this, listener});
        }
        Set<Class<?>> set = listenerInterfaceCache.get(listener.getClass());
        // On a miss the set is computed and stored. If two threads miss together, each computes an
        // equal set and the later put replaces the earlier one.
        if (set == null) {
            // IListener is the only parent passed, so any directly named interface that extends
            // IListener at any depth qualifies.
            set = findListenerInterfaces(listener.getClass(), new Class[]{IListener.class});
            listenerInterfaceCache.put(listener.getClass(), set);
        }
        return set;
    }

    /**
     * Never returns null: a class with no list yields Collections.emptyList(), so dispatch loops
     * run zero times. A non-empty result is the live CopyOnWriteArrayList from listenerMap, not a
     * copy.
     */
    @NonNull
    public final <T> List<T> getListeners(@NonNull Class<T> listenerClass) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12796")) {
            return (List) ipChange.ipc$dispatch("12796", new Object[]{this, listenerClass});
        }
        List<T> listeners = findListeners(listenerClass);
        return listeners == null ? Collections.emptyList() : listeners;
    }

    /**
     * Returns null when nothing has ever been added under listenerClass. The cast is unchecked, so
     * an element of the wrong type would only surface as ClassCastException inside the caller's
     * loop.
     */
    @Nullable
    public final <T> List<T> findListeners(@NonNull Class<T> listenerClass) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8311")) {
            return (List) ipChange.ipc$dispatch("8311", new Object[]{this, listenerClass});
        }
        return (List<T>) this.listenerMap.get(listenerClass);
    }

    /**
     * Get-or-insert. An existing list is returned as is; otherwise a new CopyOnWriteArrayList is
     * put under the key before it is returned, so the caller's add lands in the stored list rather
     * than a detached one.
     */
    @NonNull
    public final <T> List<T> getOrCreateListeners(@NonNull Class<T> listenerClass) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8252")) {
            return (List) ipChange.ipc$dispatch("8252", new Object[]{this, listenerClass});
        }
        List<T> listeners = (List<T>) this.listenerMap.get(listenerClass);
        if (listeners != null) {
            return listeners;
        }
        List<Object> listeners2 = new CopyOnWriteArrayList<>();
        this.listenerMap.put(listenerClass, listeners2);
        return (List<T>) listeners2;
    }

    /**
     * Reached from playStateListener for every PlayStatus transition, after the Error-only
     * dispatches. Each listener receives the same pair in registration order.
     */
    public void dispatchPlayState(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10492")) {
            ipChange.ipc$dispatch("10492", new Object[]{this, oldState, newState});
            return;
        }
        for (PlayStateChangedListener listener : getListeners(PlayStateChangedListener.class)) {
            listener.notifyPlayStateChanged(oldState, newState);
        }
    }

    /**
     * Shares the PlayerChangeUrlListener list with dispatchPlayerChangeUrlStart. Nothing here
     * checks that a start was sent before this end.
     */
    public void dispatchPlayerChangeUrlEnd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10523")) {
            ipChange.ipc$dispatch("10523", new Object[]{this});
            return;
        }
        for (PlayerChangeUrlListener listener : getListeners(PlayerChangeUrlListener.class)) {
            listener.notifyPlayerChangeUrlEnd();
        }
    }

    /**
     * Same listener list as the end dispatch; each registered listener gets the start callback
     * once per call.
     */
    public void dispatchPlayerChangeUrlStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10531")) {
            ipChange.ipc$dispatch("10531", new Object[]{this});
            return;
        }
        for (PlayerChangeUrlListener listener : getListeners(PlayerChangeUrlListener.class)) {
            listener.notifyPlayerChangeUrlStart();
        }
    }

    /**
     * An ad of the player started or ended: tells the listeners of the ad state.
     */
    public void onAdStateChanged() {
        // Unlike the dispatch methods, this reads no $ipChange and always runs its loop.
        for (AdStateChangedListener listener : getListeners(AdStateChangedListener.class)) {
            listener.notifyAdStateChanged();
        }
    }

    /**
     * Forwards the visibility flag unchanged to every cover listener.
     */
    public void dispatchPlayerCover(boolean coverVisible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10535")) {
            ipChange.ipc$dispatch("10535", new Object[]{this, Boolean.valueOf(coverVisible)});
            return;
        }
        for (PlayerRenderCoverListener listener : getListeners(PlayerRenderCoverListener.class)) {
            listener.notifyPlayerCover(coverVisible);
        }
    }

    /**
     * The two asserts check favoriteData and its itemId before any listener is called. Null list
     * entries are skipped. Listeners that keep the interface's default notifyPlayerFavorite get a
     * call that does nothing.
     */
    public void dispatchPlayerFavorite(@NonNull FavoriteData favoriteData, boolean pageVisible) {
        Class<PlayerFavoriteListener> cls = PlayerFavoriteListener.class;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10544")) {
            ipChange.ipc$dispatch("10544", new Object[]{this, favoriteData, Boolean.valueOf(pageVisible)});
            return;
        }
        // These checks run only on the local path; a call taken by the hook above skips them.
        AssertUtil.assertNotNull(favoriteData);
        AssertUtil.assertNotNull(favoriteData.itemId);
        for (PlayerFavoriteListener listener : getListeners(cls)) {
            if (listener != null) {
                listener.notifyPlayerFavorite(favoriteData, pageVisible);
            }
        }
    }

    /** The page's auto-play switch changed (the article page's ON_AUTO_PLAY_CHANGED command). */
    public void onAutoPlayFlagChanged(@NonNull FavoriteData favoriteData, boolean autoPlay) {
        // No hook and no checks on favoriteData here, unlike the two favorite dispatches; each
        // listener receives the object exactly as passed.
        for (AutoPlayFlagListener listener : getListeners(AutoPlayFlagListener.class)) {
            listener.onAutoPlayFlagChanged(favoriteData, autoPlay);
        }
    }

    /**
     * Same listener list and the same two asserts as dispatchPlayerFavorite, but it calls
     * onPlayerFavoriteStateChanged, the PlayerFavoriteListener method that has no default body.
     */
    public void dispatchPlayerFavoriteStateChanged(@NonNull FavoriteData favoriteData, boolean pageVisible) {
        Class<PlayerFavoriteListener> cls = PlayerFavoriteListener.class;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12541")) {
            ipChange.ipc$dispatch("12541", new Object[]{this, favoriteData, Boolean.valueOf(pageVisible)});
            return;
        }
        AssertUtil.assertNotNull(favoriteData);
        AssertUtil.assertNotNull(favoriteData.itemId);
        for (PlayerFavoriteListener listener : getListeners(cls)) {
            if (listener != null) {
                listener.onPlayerFavoriteStateChanged(favoriteData, pageVisible);
            }
        }
    }

    /**
     * Within this class it is reached from three places: the Error transition, which passes Error
     * itself, and RenderingStart and NetWorkLock, which both pass the PlayStatus current at that
     * time. A listener may therefore see the same status several times in a row.
     */
    public void dispatchPlayReadyToShow(PlayerStateData.PlayStatus val) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10605")) {
            ipChange.ipc$dispatch("10605", new Object[]{this, val});
            return;
        }
        for (PlayReadyToShowListener listener : getListeners(PlayReadyToShowListener.class)) {
            listener.notifyPlayerReadyToShow(val);
        }
    }

    /**
     * Shares PlayerRequestAudioFocusListener with dispatchAbandonAudioFocus; this entry point
     * calls only notifyRequestAudioFocus.
     */
    public void dispatchRequestAudioFocus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10682")) {
            ipChange.ipc$dispatch("10682", new Object[]{this});
            return;
        }
        for (PlayerRequestAudioFocusListener listener : getListeners(PlayerRequestAudioFocusListener.class)) {
            listener.notifyRequestAudioFocus();
        }
    }

    /**
     * Forwards progress unchanged; it is not clamped or converted here.
     */
    public void dispatchSeekTo(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10690")) {
            ipChange.ipc$dispatch("10690", new Object[]{this, Integer.valueOf(progress)});
            return;
        }
        for (PlayerSeekToListener listener : getListeners(PlayerSeekToListener.class)) {
            listener.notifyPlayerSeekTo(progress);
        }
    }

    /**
     * Shares PlayerReplayListener with dispatchShowReplayButton; this one calls notifyStartReplay.
     */
    public void dispatchStartReplay() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10744")) {
            ipChange.ipc$dispatch("10744", new Object[]{this});
            return;
        }
        for (PlayerReplayListener listener : getListeners(PlayerReplayListener.class)) {
            listener.notifyStartReplay();
        }
    }

    /**
     * msg may be null and is passed through as is; duration is not interpreted here.
     */
    public void dispatchToast(@Nullable String msg, int duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10761")) {
            ipChange.ipc$dispatch("10761", new Object[]{this, msg, Integer.valueOf(duration)});
            return;
        }
        for (PlayerToastListener listener : getListeners(PlayerToastListener.class)) {
            listener.notifyPlayerToast(msg, duration);
        }
    }

    /**
     * Same list as dispatchRequestAudioFocus; only notifyAbandonAudioFocus is called.
     */
    public void dispatchAbandonAudioFocus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10834")) {
            ipChange.ipc$dispatch("10834", new Object[]{this});
            return;
        }
        for (PlayerRequestAudioFocusListener listener : getListeners(PlayerRequestAudioFocusListener.class)) {
            listener.notifyAbandonAudioFocus();
        }
    }

    /**
     * All five values reach each non-null listener unchanged and in the same order.
     */
    public void dispatchPositionChanged(boolean fromUser, boolean isDragging, int progress, int duration, boolean isError) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10860")) {
            ipChange.ipc$dispatch("10860", new Object[]{this, Boolean.valueOf(fromUser), Boolean.valueOf(isDragging), Integer.valueOf(progress), Integer.valueOf(duration), Boolean.valueOf(isError)});
            return;
        }
        for (PositionListener listener : getListeners(PositionListener.class)) {
            if (listener != null) {
                listener.notifyPositionChanged(fromUser, isDragging, progress, duration, isError);
            }
        }
    }

    /**
     * Sends the pre-change notice; the change itself goes out separately through
     * dispatchDefinitionChanged.
     */
    public void dispatchPreDefinitionChange() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10997")) {
            ipChange.ipc$dispatch("10997", new Object[]{this});
            return;
        }
        for (PreSwitchDefinitionListener listener : getListeners(PreSwitchDefinitionListener.class)) {
            listener.notifyPreDefinitionChange();
        }
    }

    /**
     * Takes no arguments; each PreErrorRetryStopListener gets one call per dispatch.
     */
    public void dispatchPreErrorRetryStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11077")) {
            ipChange.ipc$dispatch("11077", new Object[]{this});
            return;
        }
        for (PreErrorRetryStopListener listener : getListeners(PreErrorRetryStopListener.class)) {
            listener.notifyPreErrorRetryStop();
        }
    }

    /**
     * Forwards recordPos unchanged to each RecordPosListener.recordPos.
     */
    public void dispatchRecordPos(int recordPos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11085")) {
            ipChange.ipc$dispatch("11085", new Object[]{this, Integer.valueOf(recordPos)});
            return;
        }
        for (RecordPosListener listener : getListeners(RecordPosListener.class)) {
            listener.recordPos(recordPos);
        }
    }

    /**
     * Also driven by playExtendListener on RenderingStart, where it runs before the ready-to-show
     * dispatch.
     */
    public void dispatchRenderingStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11129")) {
            ipChange.ipc$dispatch("11129", new Object[]{this});
            return;
        }
        for (RenderListener listener : getListeners(RenderListener.class)) {
            listener.notifyRenderingStart();
        }
    }

    /**
     * Driven by playExtendListener when PlayExtendStatus becomes SeekEnd; it is public for direct
     * calls too.
     */
    public void dispatchSeekComplete() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11216")) {
            ipChange.ipc$dispatch("11216", new Object[]{this});
            return;
        }
        for (SeekListener listener : getListeners(SeekListener.class)) {
            listener.notifySeekComplete();
        }
    }

    /**
     * Passes the DisplayStatus the caller supplies, not one read from the player.
     */
    public void dispatchShareClick(PlayerExtendStateData.DisplayStatus status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11220")) {
            ipChange.ipc$dispatch("11220", new Object[]{this, status});
            return;
        }
        for (ShareClickListener listener : getListeners(ShareClickListener.class)) {
            listener.notifyPlayerShareClick(status);
        }
    }

    /**
     * Shares PlayerDefinitionTipsListener with dispatchHideDefinitionTips; this one calls
     * notifyShowDefinitionTips.
     */
    public void dispatchShowDefinitionTips() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11285")) {
            ipChange.ipc$dispatch("11285", new Object[]{this});
            return;
        }
        for (PlayerDefinitionTipsListener listener : getListeners(PlayerDefinitionTipsListener.class)) {
            listener.notifyShowDefinitionTips();
        }
    }

    /**
     * Same list as dispatchStartReplay; only notifyShowReplayButton is called.
     */
    public void dispatchShowReplayButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11351")) {
            ipChange.ipc$dispatch("11351", new Object[]{this});
            return;
        }
        for (PlayerReplayListener listener : getListeners(PlayerReplayListener.class)) {
            listener.notifyShowReplayButton();
        }
    }

    /**
     * Shares LiveFloatingInterceptVrPlayerListener with dispatchInterceptVrStart; this calls
     * onStartPlayerNotVr.
     */
    public void dispatchStartPlayerNotVr() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11385")) {
            ipChange.ipc$dispatch("11385", new Object[]{this});
            return;
        }
        for (LiveFloatingInterceptVrPlayerListener listener : getListeners(LiveFloatingInterceptVrPlayerListener.class)) {
            listener.onStartPlayerNotVr();
        }
    }

    /**
     * Same list as dispatchStartPlayerNotVr; only onInterceptVrStart is called.
     */
    public void dispatchInterceptVrStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9824")) {
            ipChange.ipc$dispatch("9824", new Object[]{this});
            return;
        }
        for (LiveFloatingInterceptVrPlayerListener listener : getListeners(LiveFloatingInterceptVrPlayerListener.class)) {
            listener.onInterceptVrStart();
        }
    }

    /**
     * The same map object goes to every listener in turn, so a change one listener makes to it is
     * seen by the listeners after it.
     */
    public void dispatchPerformanceEvent(Map<String, String> param) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11394")) {
            ipChange.ipc$dispatch("11394", new Object[]{this, param});
            return;
        }
        for (PlayerPerformanceListener listener : getListeners(PlayerPerformanceListener.class)) {
            listener.notifyPerformanceEventParam(param);
        }
    }

    /**
     * Forwards the allow flag unchanged to each AllowPlayInMobileNetworkListener.
     */
    public void dispatchAllowPlayInMobileNetwork(boolean allow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8452")) {
            ipChange.ipc$dispatch("8452", new Object[]{this, Boolean.valueOf(allow)});
            return;
        }
        for (AllowPlayInMobileNetworkListener listener : getListeners(AllowPlayInMobileNetworkListener.class)) {
            listener.notifyAllowPlayVideoInMobileNetwork(allow);
        }
    }

    /**
     * Forwards the flag unchanged to each AudioFocusLossListener.
     */
    public void dispatchAudioFocusLoss(boolean audioFocusLoss) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8526")) {
            ipChange.ipc$dispatch("8526", new Object[]{this, Boolean.valueOf(audioFocusLoss)});
            return;
        }
        for (AudioFocusLossListener listener : getListeners(AudioFocusLossListener.class)) {
            listener.onAudioFocusLoss(audioFocusLoss);
        }
    }

    /**
     * Null entries are skipped; both flags are forwarded unchanged.
     */
    public void dispatchAvailableChanged(boolean available, boolean fromUser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8596")) {
            ipChange.ipc$dispatch("8596", new Object[]{this, Boolean.valueOf(available), Boolean.valueOf(fromUser)});
            return;
        }
        for (AvailableListener listener : getListeners(AvailableListener.class)) {
            if (listener != null) {
                listener.notifyAvailableChanged(available, fromUser);
            }
        }
    }

    /**
     * Goes to PlayerAdCompletedListener, the same list that dispatchBeginAdCompleted uses, not to
     * PlayerBeginAdListener.
     */
    public void dispatchAdStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11703")) {
            ipChange.ipc$dispatch("11703", new Object[]{this});
            return;
        }
        for (PlayerAdCompletedListener listener : getListeners(PlayerAdCompletedListener.class)) {
            listener.notifyAdStart();
        }
    }

    /**
     * Only PlayerBeginAdListener implementers get notifyNeed2ShowBeginAd; the ad-completed list is
     * not touched.
     */
    public void dispatchBeginAd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10416")) {
            ipChange.ipc$dispatch("10416", new Object[]{this});
            return;
        }
        for (PlayerBeginAdListener listener : getListeners(PlayerBeginAdListener.class)) {
            listener.notifyNeed2ShowBeginAd();
        }
    }

    /**
     * Shares PlayerAdCompletedListener with dispatchAdStart; this calls notifyBeginAdCompleted.
     */
    public void dispatchBeginAdCompleted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8726")) {
            ipChange.ipc$dispatch("8726", new Object[]{this});
            return;
        }
        for (PlayerAdCompletedListener listener : getListeners(PlayerAdCompletedListener.class)) {
            listener.notifyBeginAdCompleted();
        }
    }

    /**
     * One of three brightness dispatches on the same BrightnessChangedListener list; null entries
     * are skipped.
     */
    public void dispatchBrightnessChangeEnd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8742")) {
            ipChange.ipc$dispatch("8742", new Object[]{this});
            return;
        }
        for (BrightnessChangedListener listener : getListeners(BrightnessChangedListener.class)) {
            if (listener != null) {
                listener.notifyBrightnessChangeEnd();
            }
        }
    }

    /**
     * Carries no value; the level itself goes out through dispatchBrightnessChanged.
     */
    public void dispatchBrightnessChangeStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8897")) {
            ipChange.ipc$dispatch("8897", new Object[]{this});
            return;
        }
        for (BrightnessChangedListener listener : getListeners(BrightnessChangedListener.class)) {
            if (listener != null) {
                listener.notifyBrightnessChangeStart();
            }
        }
    }

    /**
     * Forwards the brightness float unchanged; no range check is made here.
     */
    public void dispatchBrightnessChanged(float brightness) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8962")) {
            ipChange.ipc$dispatch("8962", new Object[]{this, Float.valueOf(brightness)});
            return;
        }
        for (BrightnessChangedListener listener : getListeners(BrightnessChangedListener.class)) {
            if (listener != null) {
                listener.notifyBrightnessChanged(brightness);
            }
        }
    }

    /**
     * Forwards all three values unchanged; percent is not clamped here.
     */
    public void dispatchBufferChanged(boolean buffering, boolean fromUser, int percent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9095")) {
            ipChange.ipc$dispatch("9095", new Object[]{this, Boolean.valueOf(buffering), Boolean.valueOf(fromUser), Integer.valueOf(percent)});
            return;
        }
        for (BufferChangedListener listener : getListeners(BufferChangedListener.class)) {
            if (listener != null) {
                listener.notifyBufferChanged(buffering, fromUser, percent);
            }
        }
    }

    /**
     * Shares MultiplePlayerListener with dispatchToMultiplePlayer; this calls
     * onCloseMultiplePlayer.
     */
    public void dispatchCloseMultiplePlayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9102")) {
            ipChange.ipc$dispatch("9102", new Object[]{this});
            return;
        }
        for (MultiplePlayerListener listener : getListeners(MultiplePlayerListener.class)) {
            listener.onCloseMultiplePlayer();
        }
    }

    /**
     * Both ints are forwarded unchanged; this path does not go through dispatchError or
     * ErrorListener.
     */
    public void dispatchCoreErrorInterrupted(int errorCode, int errorExtra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9222")) {
            ipChange.ipc$dispatch("9222", new Object[]{this, Integer.valueOf(errorCode), Integer.valueOf(errorExtra)});
            return;
        }
        for (PlayerCoreErrorInterruptedListener listener : getListeners(PlayerCoreErrorInterruptedListener.class)) {
            listener.notifyCoreErrorInterrupted(errorCode, errorExtra);
        }
    }

    /**
     * Follows dispatchPreDefinitionChange on the caller's side; the definition object is passed
     * through as is.
     */
    public void dispatchDefinitionChanged(Definition definition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11415")) {
            ipChange.ipc$dispatch("11415", new Object[]{this, definition});
            return;
        }
        for (SwitchDefinitionListener listener : getListeners(SwitchDefinitionListener.class)) {
            listener.notifyDefinitionChanged(definition);
        }
    }

    /**
     * No arguments; each PlayerDefinitionClickListener gets one call.
     */
    public void dispatchDefinitionTipsClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9346")) {
            ipChange.ipc$dispatch("9346", new Object[]{this});
            return;
        }
        for (PlayerDefinitionClickListener listener : getListeners(PlayerDefinitionClickListener.class)) {
            listener.notifyDefinitionTipsClick();
        }
    }

    /**
     * Driven by displayListener for every DisplayStatus transition.
     */
    public void dispatchDisplayState(PlayerExtendStateData.DisplayStatus oldState, PlayerExtendStateData.DisplayStatus newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9431")) {
            ipChange.ipc$dispatch("9431", new Object[]{this, oldState, newState});
            return;
        }
        for (DisplayStateChangedListener listener : getListeners(DisplayStateChangedListener.class)) {
            listener.notifyDisplayStateChanged(oldState, newState);
        }
    }

    /**
     * Called by playStateListener on entry into Error, with the values described there; it is
     * public for direct calls too.
     */
    public void dispatchError(int errorCode, String errorMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9584")) {
            ipChange.ipc$dispatch("9584", new Object[]{this, Integer.valueOf(errorCode), errorMsg});
            return;
        }
        for (ErrorListener listener : getListeners(ErrorListener.class)) {
            listener.onError(errorCode, errorMsg);
        }
    }

    /**
     * No arguments; each FloatEntranceClickListener gets one call.
     */
    public void dispatchFloatEntranceClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9615")) {
            ipChange.ipc$dispatch("9615", new Object[]{this});
            return;
        }
        for (FloatEntranceClickListener listener : getListeners(FloatEntranceClickListener.class)) {
            listener.notifyFloatEntranceClick();
        }
    }

    /**
     * Driven by floatingModelListener for every FloatingModelStatus transition.
     */
    public void dispatchFloatingModelStatus(PlayerExtendStateData.FloatingModelStatus oldStatus, PlayerExtendStateData.FloatingModelStatus newStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9691")) {
            ipChange.ipc$dispatch("9691", new Object[]{this, oldStatus, newStatus});
            return;
        }
        for (FloatingModelStatusChangedListener listener : getListeners(FloatingModelStatusChangedListener.class)) {
            listener.notifyFloatingModelStatusChanged(oldStatus, newStatus);
        }
    }

    /**
     * Same list as dispatchShowDefinitionTips; only notifyHideDefinitionTips is called.
     */
    public void dispatchHideDefinitionTips() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9762")) {
            ipChange.ipc$dispatch("9762", new Object[]{this});
            return;
        }
        for (PlayerDefinitionTipsListener listener : getListeners(PlayerDefinitionTipsListener.class)) {
            listener.notifyHideDefinitionTips();
        }
    }

    /**
     * Driven by hoverListener for every HoverStatus transition.
     */
    public void dispatchHoverState(PlayerExtendStateData.HoverStatus oldState, PlayerExtendStateData.HoverStatus newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9777")) {
            ipChange.ipc$dispatch("9777", new Object[]{this, oldState, newState});
            return;
        }
        for (HoverStateChangedListener listener : getListeners(HoverStateChangedListener.class)) {
            listener.notifyHoverStateChanged(oldState, newState);
        }
    }

    /**
     * Stops at the first listener that returns true and returns true; later listeners are not
     * called. With no listeners, or none returning true, it returns false. Example: replies false,
     * true, true give true, and the third listener never runs.
     */
    public boolean dispatchLongPressEnd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12198")) {
            return ((Boolean) ipChange.ipc$dispatch("12198", new Object[]{this})).booleanValue();
        }
        boolean handle = false;
        for (LongPressListener listener : getListeners(LongPressListener.class)) {
            handle = listener.onLongPressEnd();
            if (handle) {
                break;
            }
        }
        return handle;
    }

    /**
     * Same first-true-wins rule as dispatchLongPressEnd. Both MotionEvent objects are handed by
     * reference to each listener tried.
     */
    public boolean dispatchLongPressScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12269")) {
            return ((Boolean) ipChange.ipc$dispatch("12269", new Object[]{this, e1, e2, Float.valueOf(distanceX), Float.valueOf(distanceY)})).booleanValue();
        }
        boolean handle = false;
        for (LongPressListener listener : getListeners(LongPressListener.class)) {
            handle = listener.onLongPressScroll(e1, e2, distanceX, distanceY);
            if (handle) {
                break;
            }
        }
        return handle;
    }

    /**
     * Same first-true-wins rule. The listener that handles the start is not tracked, so the scroll
     * and end dispatches again try listeners from the top of the list.
     */
    public boolean dispatchLongPressStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12456")) {
            return ((Boolean) ipChange.ipc$dispatch("12456", new Object[]{this})).booleanValue();
        }
        boolean handle = false;
        for (LongPressListener listener : getListeners(LongPressListener.class)) {
            handle = listener.onLongPressStart();
            if (handle) {
                break;
            }
        }
        return handle;
    }

    /**
     * The four longs are forwarded unchanged and in the same order to each non-null listener.
     */
    public void dispatchLiveShiftPosition(long position, long duration, long timeMs, long seekPos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9957")) {
            ipChange.ipc$dispatch("9957", new Object[]{this, Long.valueOf(position), Long.valueOf(duration), Long.valueOf(timeMs), Long.valueOf(seekPos)});
            return;
        }
        for (LiveShiftPositionListener listener : getListeners(LiveShiftPositionListener.class)) {
            if (listener != null) {
                listener.notifyLiveShiftPositionChanged(position, duration, timeMs, seekPos);
            }
        }
    }

    /**
     * Driven by playExtendListener: Loading sends true and LoadingEnd sends false.
     */
    public void dispatchLoading(boolean isLoading) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10101")) {
            ipChange.ipc$dispatch("10101", new Object[]{this, Boolean.valueOf(isLoading)});
            return;
        }
        for (LoadingListener listener : getListeners(LoadingListener.class)) {
            if (listener != null) {
                listener.notifyLoadingChanged(isLoading);
            }
        }
    }

    /**
     * Driven by lockListener for every LockStatus transition.
     */
    public void dispatchLockState(PlayerExtendStateData.LockStatus oldState, PlayerExtendStateData.LockStatus newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10120")) {
            ipChange.ipc$dispatch("10120", new Object[]{this, oldState, newState});
            return;
        }
        for (LockStateChangedListener listener : getListeners(LockStateChangedListener.class)) {
            listener.notifyLockStateChanged(oldState, newState);
        }
    }

    // Returns true only if listeners exist and every one of them handled the change.
    public boolean dispatchVideoLineChanged(ItemInfo4 videoLine, Definition definition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11518")) {
            return ((Boolean) ipChange.ipc$dispatch("11518", new Object[]{this, videoLine, definition})).booleanValue();
        }
        // Without this check, zero listeners would report true, because handled starts true and
        // the loop would not run.
        if (getListeners(SwitchVideoLineListener.class).isEmpty()) {
            return false;
        }
        // The compound &= always evaluates the call, so every listener is notified even after one
        // returns false. Example: replies true, false, true give false.
        boolean handled = true;
        for (SwitchVideoLineListener listener : getListeners(SwitchVideoLineListener.class)) {
            handled &= listener.notifyVideoLineChanged(videoLine, definition);
        }
        return handled;
    }

    /**
     * The DeviceItem and both connect statuses reach each non-null listener unchanged.
     */
    public void dispatchMultiScreenDeviceConnect(PlayerExtendStateData.MultiScreenConnectStatus oldState, PlayerExtendStateData.MultiScreenConnectStatus newState, DeviceItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10124")) {
            ipChange.ipc$dispatch("10124", new Object[]{this, oldState, newState, item});
            return;
        }
        for (MultiScreenDeviceConnectListener listener : getListeners(MultiScreenDeviceConnectListener.class)) {
            if (listener != null) {
                listener.notifyMultiScreenDeviceConnectChanged(oldState, newState, item);
            }
        }
    }

    /**
     * Forwards the searching flag to each non-null MultiScreenDeviceSearchListener.
     */
    public void dispatchMultiScreenDeviceSearch(boolean searching) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10141")) {
            ipChange.ipc$dispatch("10141", new Object[]{this, Boolean.valueOf(searching)});
            return;
        }
        for (MultiScreenDeviceSearchListener listener : getListeners(MultiScreenDeviceSearchListener.class)) {
            if (listener != null) {
                listener.notifyMultiScreenDeviceSearchChanged(searching);
            }
        }
    }

    /**
     * The same list object goes to every listener, so one listener's change to it is seen by the
     * listeners after it.
     */
    public void dispatchMultiScreenDevices(List<DeviceItem> devicesList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10260")) {
            ipChange.ipc$dispatch("10260", new Object[]{this, devicesList});
            return;
        }
        for (MultiScreenDevicesListener listener : getListeners(MultiScreenDevicesListener.class)) {
            if (listener != null) {
                listener.notifyMultiScreenDevicesChanged(devicesList);
            }
        }
    }

    /**
     * Forwards both values unchanged; networkName may be whatever the caller passes.
     */
    public void dispatchMultiScreenNetWorkChanged(boolean isMobile, String networkName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10284")) {
            ipChange.ipc$dispatch("10284", new Object[]{this, Boolean.valueOf(isMobile), networkName});
            return;
        }
        for (MultiScreenNetWorkChangedListener listener : getListeners(MultiScreenNetWorkChangedListener.class)) {
            if (listener != null) {
                listener.notifyMultiScreenNetWorkChanged(isMobile, networkName);
            }
        }
    }

    /**
     * Driven by multiScreenPlayListener for every MultiScreenPlayStatus transition.
     */
    public void dispatchMultiScreenPlayState(PlayerExtendStateData.MultiScreenPlayStatus oldState, PlayerExtendStateData.MultiScreenPlayStatus newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10358")) {
            ipChange.ipc$dispatch("10358", new Object[]{this, oldState, newState});
            return;
        }
        for (MultiScreenPlayStateChangedListener listener : getListeners(MultiScreenPlayStateChangedListener.class)) {
            listener.notifyMultiScreenPlayStateChanged(oldState, newState);
        }
    }

    /**
     * Forwards the scale float unchanged to each MultipleItemPlayerSyncControllerSizeListener.
     */
    public void dispatchSyncControllerSize(float scale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10393")) {
            ipChange.ipc$dispatch("10393", new Object[]{this, Float.valueOf(scale)});
            return;
        }
        for (MultipleItemPlayerSyncControllerSizeListener listener : getListeners(MultipleItemPlayerSyncControllerSizeListener.class)) {
            listener.syncControllerSize(scale);
        }
    }

    /**
     * Reached from playExtendListener on NetTips and from netWorkLockListener on NetWorkLock, as
     * well as from outside.
     */
    public void dispatchNetTips() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10483")) {
            ipChange.ipc$dispatch("10483", new Object[]{this});
            return;
        }
        for (NetTipsListener listener : getListeners(NetTipsListener.class)) {
            listener.notifyNetTipsShow();
        }
    }

    /**
     * Forwards the muted flag to each VideoCardMutedUpdate listener.
     */
    public void dispatchMutedUpdate(boolean muted) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11795")) {
            ipChange.ipc$dispatch("11795", new Object[]{this, Boolean.valueOf(muted)});
            return;
        }
        for (VideoCardMutedUpdate listener : getListeners(VideoCardMutedUpdate.class)) {
            listener.notifyMutedUpdate(muted);
        }
    }

    /**
     * Width and height are forwarded unchanged; zero or negative values are not filtered here.
     */
    public void dispatchVideoSizeChanged(int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11877")) {
            ipChange.ipc$dispatch("11877", new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        for (OnVideoSizeChangedListener listener : getListeners(OnVideoSizeChangedListener.class)) {
            listener.onVideoSizeChanged(width, height);
        }
    }

    /**
     * Forwards the flag to each VideoTouchScaleListener.
     */
    public void dispatchVideoTouchScale(boolean canTouchScale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11955")) {
            ipChange.ipc$dispatch("11955", new Object[]{this, Boolean.valueOf(canTouchScale)});
            return;
        }
        for (VideoTouchScaleListener listener : getListeners(VideoTouchScaleListener.class)) {
            listener.onVideoTouchScale(canTouchScale);
        }
    }

    /**
     * Uses the separate VideoTouchScaleStopListener list, not VideoTouchScaleListener.
     */
    public void dispatchVideoTouchScaleStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12022")) {
            ipChange.ipc$dispatch("12022", new Object[]{this});
            return;
        }
        for (VideoTouchScaleStopListener listener : getListeners(VideoTouchScaleStopListener.class)) {
            listener.onVideoTouchScaleStop();
        }
    }

    /**
     * Carries no value and skips null entries, like the other two volume dispatches.
     */
    public void dispatchVolumeChangeEnd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12077")) {
            ipChange.ipc$dispatch("12077", new Object[]{this});
            return;
        }
        for (VolumeChangedListener listener : getListeners(VolumeChangedListener.class)) {
            if (listener != null) {
                listener.notifyVolumeChangeEnd();
            }
        }
    }

    /**
     * Passes the volume at the moment the change begins.
     */
    public void dispatchVolumeChangeStart(float volume) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12107")) {
            ipChange.ipc$dispatch("12107", new Object[]{this, Float.valueOf(volume)});
            return;
        }
        for (VolumeChangedListener listener : getListeners(VolumeChangedListener.class)) {
            if (listener != null) {
                listener.notifyVolumeChangeStart(volume);
            }
        }
    }

    /**
     * Forwards the current volume unchanged; no range check is made here.
     */
    public void dispatchVolumeChanged(float volume) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12183")) {
            ipChange.ipc$dispatch("12183", new Object[]{this, Float.valueOf(volume)});
            return;
        }
        for (VolumeChangedListener listener : getListeners(VolumeChangedListener.class)) {
            if (listener != null) {
                listener.notifyVolumeChanged(volume);
            }
        }
    }

    /**
     * Forwards the flag through AudioRecoverListener.setNeedAudioRecover.
     */
    public void dispatchAudioRecover(boolean needAudioRecover) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9486")) {
            ipChange.ipc$dispatch("9486", new Object[]{this, Boolean.valueOf(needAudioRecover)});
            return;
        }
        for (AudioRecoverListener listener : getListeners(AudioRecoverListener.class)) {
            listener.setNeedAudioRecover(needAudioRecover);
        }
    }

    /**
     * Passes the ItemInfo4 through unchanged, as the only argument.
     */
    public void dispatchTypeChanged(ItemInfo4 videoLine) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11585")) {
            ipChange.ipc$dispatch("11585", new Object[]{this, videoLine});
            return;
        }
        for (PlayerTypeChangedListener listener : getListeners(PlayerTypeChangedListener.class)) {
            listener.notifyTypeChanged(videoLine);
        }
    }

    /**
     * Same list as dispatchCloseMultiplePlayer; only onToMultiplePlayer is called.
     */
    public void dispatchToMultiplePlayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11561")) {
            ipChange.ipc$dispatch("11561", new Object[]{this});
            return;
        }
        for (MultiplePlayerListener listener : getListeners(MultiplePlayerListener.class)) {
            listener.onToMultiplePlayer();
        }
    }

    /**
     * player is set before subscribing, so any state callback that reads it sees the new player,
     * even one fired during registration. Calling this again with another player also subscribes
     * the same eight listener objects there; nothing here unregisters them from the previous
     * player.
     */
    public void attachPlayer(@NonNull AbstractMediaPlayer player2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7995")) {
            ipChange.ipc$dispatch("7995", new Object[]{this, player2});
            return;
        }
        this.player = player2;
        registerStateListeners(player2);
    }

    /**
     * The casts inside each handler hold only because of this pairing of status class and listener
     * field. Registering a handler under a different status class would throw ClassCastException
     * at its first transition.
     */
    public final void registerStateListeners(@NonNull AbstractMediaPlayer player2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8380")) {
            ipChange.ipc$dispatch("8380", new Object[]{this, player2});
            return;
        }
        player2.getStateManager().registerListener(PlayerExtendStateData.HoverStatus.class, this.hoverListener);
        player2.getStateManager().registerListener(PlayerStateData.PlayStatus.class, this.playStateListener);
        player2.getStateManager().registerListener(PlayerExtendStateData.MultiScreenPlayStatus.class, this.multiScreenPlayListener);
        player2.getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class, this.displayListener);
        player2.getStateManager().registerListener(PlayerExtendStateData.LockStatus.class, this.lockListener);
        player2.getStateManager().registerListener(PlayerStateData.PlayExtendStatus.class, this.playExtendListener);
        player2.getStateManager().registerListener(PlayerExtendStateData.NetWorkLockStatus.class, this.netWorkLockListener);
        player2.getStateManager().registerListener(PlayerExtendStateData.FloatingModelStatus.class, this.floatingModelListener);
    }

    public interface AudioFocusLossListener extends IListener {
        void onAudioFocusLoss(boolean audioFocusLoss);
    }

    public interface AudioRecoverListener extends IListener {
        void setNeedAudioRecover(boolean needAudioRecover);
    }

    public interface AvailableListener extends IListener {
        void notifyAvailableChanged(boolean available, boolean fromUser);
    }

    /**
     * Start and end carry no value; only notifyBrightnessChanged receives the level.
     */
    public interface BrightnessChangedListener extends IListener {
        void notifyBrightnessChangeEnd();

        void notifyBrightnessChangeStart();

        void notifyBrightnessChanged(float brightness);
    }

    public interface BufferChangedListener extends IListener {
        void notifyBufferChanged(boolean buffering, boolean fromUser, int percent);
    }

    public interface DestroyListener extends IListener {
        void onDestroy();
    }

    public interface DisplayStateChangedListener extends IListener {
        void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus oldState, PlayerExtendStateData.DisplayStatus newState);
    }

    public interface ErrorListener extends IListener {
        void onError(int errorCode, String errorMsg);
    }

    public interface FloatEntranceClickListener extends IListener {
        void notifyFloatEntranceClick();
    }

    public interface FloatingModelStatusChangedListener extends IListener {
        void notifyFloatingModelStatusChanged(PlayerExtendStateData.FloatingModelStatus oldStatus, PlayerExtendStateData.FloatingModelStatus newStatus);
    }

    public interface HoverStateChangedListener extends IListener {
        void notifyHoverStateChanged(PlayerExtendStateData.HoverStatus oldState, PlayerExtendStateData.HoverStatus newState);
    }

    /**
     * Marker with no methods. An interface extending it becomes a listenerMap key when a
     * registered listener's class names it directly.
     */
    public interface IListener {
    }

    public interface AllowPlayInMobileNetworkListener extends IListener {
        void notifyAllowPlayVideoInMobileNetwork(boolean allow);
    }

    public interface LiveCommentShowListener extends IListener {
        void notifyCommentStatus(boolean show);
    }

    /**
     * Both callbacks share one list, fed by dispatchInterceptVrStart and dispatchStartPlayerNotVr.
     */
    public interface LiveFloatingInterceptVrPlayerListener extends IListener {
        void onInterceptVrStart();

        void onStartPlayerNotVr();
    }

    public interface LiveShiftPositionListener extends IListener {
        void notifyLiveShiftPositionChanged(long position, long duration, long timeMs, long seekPos);
    }

    public interface LoadingListener extends IListener {
        void notifyLoadingChanged(boolean isLoading);
    }

    public interface LockStateChangedListener extends IListener {
        void notifyLockStateChanged(PlayerExtendStateData.LockStatus oldState, PlayerExtendStateData.LockStatus newState);
    }

    /**
     * Each method returns whether the listener consumed the gesture; a true return stops the
     * matching dispatch from calling any later listener.
     */
    public interface LongPressListener extends IListener {
        boolean onLongPressEnd();

        boolean onLongPressScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY);

        boolean onLongPressStart();
    }

    public interface MultiScreenDeviceConnectListener extends IListener {
        void notifyMultiScreenDeviceConnectChanged(PlayerExtendStateData.MultiScreenConnectStatus oldState, PlayerExtendStateData.MultiScreenConnectStatus newState, DeviceItem item);
    }

    public interface MultiScreenDeviceSearchListener extends IListener {
        void notifyMultiScreenDeviceSearchChanged(boolean searching);
    }

    public interface MultiScreenDevicesListener extends IListener {
        void notifyMultiScreenDevicesChanged(List<DeviceItem> devicesList);
    }

    public interface MultiScreenNetWorkChangedListener extends IListener {
        void notifyMultiScreenNetWorkChanged(boolean isMobile, String networkName);
    }

    public interface MultiScreenPlayStateChangedListener extends IListener {
        void notifyMultiScreenPlayStateChanged(PlayerExtendStateData.MultiScreenPlayStatus oldState, PlayerExtendStateData.MultiScreenPlayStatus newState);
    }

    /**
     * Receives both onToMultiplePlayer and onCloseMultiplePlayer from their two dispatch methods.
     */
    public interface MultiplePlayerListener extends IListener {
        void onCloseMultiplePlayer();

        void onToMultiplePlayer();
    }

    public interface MultipleItemPlayerSyncControllerSizeListener extends IListener {
        void syncControllerSize(float scale);
    }

    public interface NetTipsListener extends IListener {
        void notifyNetTipsShow();
    }

    public interface OnVideoSizeChangedListener extends IListener {
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * The status is the PlayStatus at dispatch time; on the Error path it is Error itself.
     */
    public interface PlayReadyToShowListener extends IListener {
        void notifyPlayerReadyToShow(PlayerStateData.PlayStatus status);
    }

    public interface PlayStateChangedListener extends IListener {
        void notifyPlayStateChanged(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState);
    }

    /**
     * Fed by both dispatchAdStart and dispatchBeginAdCompleted.
     */
    public interface PlayerAdCompletedListener extends IListener {
        void notifyAdStart();

        void notifyBeginAdCompleted();

        void notifyEndAdCompleted(boolean completed);
    }

    public interface PlayerBeginAdListener extends IListener {
        void notifyNeed2ShowBeginAd();
    }

    /**
     * Start and end arrive through two separate dispatch methods on this one list.
     */
    public interface PlayerChangeUrlListener extends IListener {
        void notifyPlayerChangeUrlEnd();

        void notifyPlayerChangeUrlStart();
    }

    public interface PlayerCoreErrorInterruptedListener extends IListener {
        void notifyCoreErrorInterrupted(int errorCode, int errorExtra);
    }

    public interface PlayerDefinitionClickListener extends IListener {
        void notifyDefinitionTipsClick();
    }

    public interface PlayerDefinitionTipsListener extends IListener {
        void notifyHideDefinitionTips();

        void notifyShowDefinitionTips();
    }

    public interface AutoPlayFlagListener extends IListener {
        void onAutoPlayFlagChanged(@NonNull FavoriteData favoriteData, boolean autoPlay);
    }

    /**
     * Both dispatch methods for this interface assert favoriteData and its itemId before calling
     * it.
     */
    public interface PlayerFavoriteListener extends IListener {
        /** The page-side listeners (the detail pages' VideoLifecycle) leave this to the panel that shows it. */
        default void notifyPlayerFavorite(@NonNull FavoriteData favoriteData, boolean pageVisible) {
        }

        void onPlayerFavoriteStateChanged(@NonNull FavoriteData favoriteData, boolean pageVisible);
    }

    /**
     * Does not extend IListener, so registerListener never files an implementer under this
     * interface.
     */
    public interface PlayerOuterFavoriteListener {
        void notifyPlayerOuterFavorite(boolean favorite);
    }

    public interface PlayerPerformanceListener extends IListener {
        void notifyPerformanceEventParam(Map<String, String> param);
    }

    public interface AdStateChangedListener extends IListener {
        void notifyAdStateChanged();
    }

    public interface PlayerRenderCoverListener extends IListener {
        void notifyPlayerCover(boolean coverVisible);
    }

    /**
     * Receives notifyStartReplay and notifyShowReplayButton from two separate dispatch methods.
     */
    public interface PlayerReplayListener extends IListener {
        void notifyShowReplayButton();

        void notifyStartReplay();
    }

    /**
     * Request and abandon share this one list; each dispatch calls only its own method.
     */
    public interface PlayerRequestAudioFocusListener extends IListener {
        void notifyAbandonAudioFocus();

        void notifyRequestAudioFocus();
    }

    public interface PlayerSeekToListener extends IListener {
        void notifyPlayerSeekTo(int progress);
    }

    public interface PlayerToastListener extends IListener {
        void notifyPlayerToast(@Nullable String msg, int duration);
    }

    public interface PlayerTypeChangedListener extends IListener {
        void notifyTypeChanged(ItemInfo4 videoLine);
    }

    public interface PositionListener extends IListener {
        void notifyPositionChanged(boolean fromUser, boolean isDragging, int progress, int duration, boolean isError);
    }

    public interface PreErrorRetryStopListener extends IListener {
        void notifyPreErrorRetryStop();
    }

    public interface PreSwitchDefinitionListener extends IListener {
        void notifyPreDefinitionChange();
    }

    public interface RecordPosListener extends IListener {
        void recordPos(int recordPos);
    }

    public interface RenderListener extends IListener {
        void notifyRenderingStart();
    }

    public interface SeekListener extends IListener {
        void notifySeekComplete();
    }

    public interface ShareClickListener extends IListener {
        void notifyPlayerShareClick(PlayerExtendStateData.DisplayStatus status);
    }

    public interface SwitchDefinitionListener extends IListener {
        void notifyDefinitionChanged(Definition definition);
    }

    /**
     * The boolean reply feeds the AND in dispatchVideoLineChanged, so a single false makes that
     * dispatch return false.
     */
    public interface SwitchVideoLineListener extends IListener {
        boolean notifyVideoLineChanged(ItemInfo4 videoLine, Definition definition);
    }

    public interface VideoCardMutedUpdate extends IListener {
        void notifyMutedUpdate(boolean muted);
    }

    public interface VideoTouchScaleListener extends IListener {
        void onVideoTouchScale(boolean canTouchScale);
    }

    public interface VideoTouchScaleStopListener extends IListener {
        void onVideoTouchScaleStop();
    }

    /**
     * Start carries the volume but end does not; notifyVolumeChanged carries the current level.
     */
    public interface VolumeChangedListener extends IListener {
        void notifyVolumeChangeEnd();

        void notifyVolumeChangeStart(float volume);

        void notifyVolumeChanged(float volume);
    }
}
