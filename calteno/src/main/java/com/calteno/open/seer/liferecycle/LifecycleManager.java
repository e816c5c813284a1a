/*
 * Keeps one process-wide registry of lifecycle observers and broadcasts login, connection, app
 * foreground/background and uploader start/stop events to them. registerObserver files an observer
 * under each of the four observer interfaces it implements, so one object can receive several
 * event families. Each do* method calls notifyObservers with the interface type and a task that
 * invokes the right callback. registerObserver and unRegisterObserver, together with the snapshot
 * taken in notifyObservers, synchronize on the instance. The callbacks themselves run outside the
 * lock, on the thread that called the do* method.
 */
package com.calteno.open.seer.liferecycle;

import androidx.annotation.NonNull;

import com.calteno.open.seer.liferecycle.observer.IAppLifecycleObserver;
import com.calteno.open.seer.liferecycle.observer.IConnectLifecycleObserver;
import com.calteno.open.seer.liferecycle.observer.ILoginLifecycleObserver;
import com.calteno.open.seer.liferecycle.observer.IUploaderEngineObserver;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 生命周期观察者管理者
 */
public class LifecycleManager implements ILifecycleManagerInner {

    /**
     * The map is keyed by observer interface, and each list keeps registration order, which is the
     * order of notification. A list may be left empty after unregistering, and notifyObservers
     * skips it.
     */
    public Map<Class<? extends ILifecycleObserver>, List<ILifecycleObserver>> observersByType = new HashMap<>(3);

    public static ILifecycleManagerInner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The interface field is created lazily and thread-safely when getInstance first touches
     * SingletonHolder.
     */
    public interface SingletonHolder {
        LifecycleManager INSTANCE = new LifecycleManager();
    }

    private LifecycleManager() {
    }

    /**
     * 注册观察者
     *
     * @param observer 待注册的事件观察者
     */
    @Override
    public synchronized void registerObserver(@NonNull ILifecycleObserver observer) {
        // An observer that implements none of the four interfaces yields no types and is therefore
        // not stored.
        for (Class<? extends ILifecycleObserver> type : resolveObserverTypes(observer)) {
            List<ILifecycleObserver> observers = observersByType.get(type);
            if (observers == null) {
                observers = new ArrayList<>();
                observersByType.put(type, observers);
            }
            // Registering the same observer twice is a no-op, so each event reaches it once.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 注销观察者
     *
     * @param observer 已经注册过的事件观察者
     */
    @Override
    public synchronized void unRegisterObserver(@NonNull ILifecycleObserver observer) {
        for (Class<? extends ILifecycleObserver> type : resolveObserverTypes(observer)) {
            List<ILifecycleObserver> observers = observersByType.get(type);
            // Unregistering an observer that was never registered does nothing.
            if (observers != null && observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    /**
     * 让该类型注册的所有观察者执行通知操作
     */
    public final <T extends ILifecycleObserver> void notifyObservers(Class<T> type, INotifyTask<T> task) {
        List<ILifecycleObserver> observers;
        synchronized (this) {
            observers = observersByType.get(type);
            // Iterating a copy lets callbacks register or unregister observers without a
            // ConcurrentModificationException; such changes take effect from the next event.
            observers = observers == null ? null : new ArrayList<>(observers);
        }
        if (!CollectionUtil.isEmpty(observers)) {
            for (ILifecycleObserver observer : observers) {
                // The cast cannot fail: the list for a type holds only observers that passed the
                // instanceof check for that type.
                T t = (T) observer;
                // An exception thrown by a callback escapes and skips the observers that come
                // after it.
                task.call(t);
            }
        }
    }

    /**
     * 匹配观察者实现的所有类型
     */
    private List<Class<? extends ILifecycleObserver>> resolveObserverTypes(ILifecycleObserver observer) {
        // The order of these checks sets the key order only; each matching interface is added
        // independently of the others.
        List<Class<? extends ILifecycleObserver>> types = new ArrayList<>();
        if (observer instanceof ILoginLifecycleObserver) {
            types.add(ILoginLifecycleObserver.class);
        }
        if (observer instanceof IConnectLifecycleObserver) {
            types.add(IConnectLifecycleObserver.class);
        }
        if (observer instanceof IAppLifecycleObserver) {
            types.add(IAppLifecycleObserver.class);
        }
        if (observer instanceof IUploaderEngineObserver) {
            types.add(IUploaderEngineObserver.class);
        }
        return types;
    }

    /**
     * 登录
     */
    @Override
    public void doLogin() {
        // Login and logout share the ILoginLifecycleObserver list, so one observer receives both
        // events.
        notifyObservers(ILoginLifecycleObserver.class, new INotifyTask<ILoginLifecycleObserver>() {
            @Override
            public void call(ILoginLifecycleObserver observer) {
                observer.onLogin();
            }
        });
    }

    /**
     * 登出
     */
    @Override
    public void doLogout() {
        notifyObservers(ILoginLifecycleObserver.class, new INotifyTask<ILoginLifecycleObserver>() {
            @Override
            public void call(ILoginLifecycleObserver observer) {
                observer.onLogout();
            }
        });
    }

    @Override
    public void doConnect() {
        notifyObservers(IConnectLifecycleObserver.class, new INotifyTask<IConnectLifecycleObserver>() {
            @Override
            public void call(IConnectLifecycleObserver observer) {
                observer.onConnected();
            }
        });
    }

    @Override
    public void doDisconnect() {
        notifyObservers(IConnectLifecycleObserver.class, new INotifyTask<IConnectLifecycleObserver>() {
            @Override
            public void call(IConnectLifecycleObserver observer) {
                observer.onDisconnected();
            }
        });
    }

    /**
     * app 进入后台
     */
    @Override
    public void doEnterBackground() {
        notifyObservers(IAppLifecycleObserver.class, new INotifyTask<IAppLifecycleObserver>() {
            @Override
            public void call(IAppLifecycleObserver observer) {
                observer.onEnterBackground();
            }
        });
    }

    /**
     * app 回到前台
     */
    @Override
    public void doEnterForeground() {
        notifyObservers(IAppLifecycleObserver.class, new INotifyTask<IAppLifecycleObserver>() {
            @Override
            public void call(IAppLifecycleObserver observer) {
                observer.onEnterForeground();
            }
        });
    }

    /**
     * 告诉观察者上传引擎可以工作了
     */
    @Override
    public void doUploadStart() {
        notifyObservers(IUploaderEngineObserver.class, new INotifyTask<IUploaderEngineObserver>() {
            @Override
            public void call(IUploaderEngineObserver observer) {
                observer.onStart();
            }
        });
    }

    /**
     * 告诉观察者停止上传
     */
    @Override
    public void doUploadStop() {
        notifyObservers(IUploaderEngineObserver.class, new INotifyTask<IUploaderEngineObserver>() {
            @Override
            public void call(IUploaderEngineObserver observer) {
                observer.onStop();
            }
        });
    }

    /**
     * Holds the action for one event, applied to each observer of the matching type inside
     * notifyObservers.
     */
    public interface INotifyTask<T extends ILifecycleObserver> {
        void call(T observer);
    }
}
