/*
 * Tracks which network the device is connected to and tells registered listeners when that
 * connection changes. A broadcast receiver on the main thread reacts to connectivity-change
 * broadcasts by queuing one event on a private handler thread. That thread polls the connectivity
 * manager for the first connected network type, finds its network interface, and posts the result
 * back to the main handler. There, setConnectivity stores the new type and info and passes it to
 * listeners, inserting a NONE notification when one connection replaces another. createInstance
 * builds and starts the single instance; destroyInstance must follow only after every listener has
 * been removed.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.AppEnv;
import unnamed.LogUtil;
import unnamed.NetworkAddressUtils;
import unnamed.DebugAsserts;

@SuppressWarnings("deprecation")
public class _ConnMonitor {

    /**
     * Registered in start and unregistered in release; it reacts only to the connectivity-change
     * action and does no work on the main thread itself.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.debug(getLogTag(), "receive action: " + action);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                /*
                 * invoked on the main thread, the work is done on the handler thread.
                 */
                getHandler(_ConnMonitor.this).cancelEvent(ConnEvtHandler.MethodType.CONN_EVT);
                // The cancel just before removes any event still waiting in the queue, so a burst
                // of broadcasts collapses into one poll of the current state.
                getHandler(_ConnMonitor.this).sendEvent(ConnEvtHandler.MethodType.CONN_EVT);
            }
        }
    };

    /**
     * Asserts that no instance exists yet, so a second call without destroyInstance trips the
     * assertion.
     */
    public static void createInstance() {
        DebugAsserts.assertTrue(null == instance);
        // The static field must be set before start, because start builds a ConnEvtHandler whose
        // constructor reaches the thread through getInstance, and getInstance asserts a non-null
        // instance.
        instance = new _ConnMonitor();
        instance.start();
    }

    /**
     * Does nothing when no instance exists, so repeated calls are harmless.
     */
    public static void destroyInstance() {
        if (null != instance) {
            _ConnMonitor tmp = instance;
            instance = null;
            tmp.release();
        }
    }

    public static _ConnMonitor getInstance() {
        DebugAsserts.assertTrue(null != instance);
        return instance;
    }

    /**
     * Expects every listener to have been removed first. An IllegalArgumentException from
     * unregisterReceiver, which Android throws for a receiver that is not registered, is only
     * logged. Quitting the thread's looper discards any connectivity event still queued.
     */
    public final void release() {
        LogUtil.info(getLogTag(), "hit");
        DebugAsserts.assertEmpty(listeners.toArray(), "connectivity listener");
        DebugAsserts.assertTrue(listenerTypes.isEmpty());
        try {
            AppEnv.getAppContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException iae) {
            LogUtil.warn(getLogTag(), "IllegalArgumentException: " + iae.toString());
        }
        handler = null;
        handlerThread.quit();        
    }

    /**
     * Returns NONE both before the first report, while the field is still null, and when no
     * network is connected.
     */
    public ConnectivityMgr.ConnectivityType getConnectivityType() {
        return null == connectivityType? ConnectivityMgr.ConnectivityType.NONE : connectivityType;
    }

    /**
     * Holds the singleton between createInstance and destroyInstance; reading the field directly
     * skips the null assertion in getInstance.
     */
    public static _ConnMonitor instance;
    private _ConnMonitor() {
        // Exists to prevent instantiation
    }

    /**
     * The handler thread is started before the handler is built, because ConnEvtHandler takes the
     * thread's looper and getLooper returns null on a thread that has not started. A
     * SecurityException from registerReceiver is logged, and the monitor then gets no broadcasts.
     */
    public final void start() {
        LogUtil.info(getLogTag(), "hit");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            AppEnv.getAppContext().registerReceiver(receiver, filter);
        } catch (SecurityException se) {
            LogUtil.warn(getLogTag(), "SecurityException: " + se.toString());
        } // if
        handlerThread.start();
        handler = new ConnEvtHandler();
    }

    /**
     * Iterates over an array snapshot, so a listener that adds or removes listeners inside its
     * callback does not disturb the loop.
     */
    public final void notifyListeners(ConnectivityMgr.ConnectivityType type) {
        DebugAsserts.assertTrue(null != type);

        LogUtil.info(getLogTag(), "notify: " + type);
        Object[] items = listeners.toArray();
        if (ConnectivityMgr.ConnectivityType.NONE != type) {
            for (Object obj : items) {
                notifyListener((ConnectivityMgr.IConnectivityListener) obj, type);
            } // for
        } else {
            // A real connection reaches listeners in registration order, while NONE goes in
            // reverse. For example, with A, B and C registered in that order, a connection type
            // reaches A, B, C, but a loss reaches C, B, A.
            for (int i = items.length - 1; i >= 0; --i) {
                notifyListener((ConnectivityMgr.IConnectivityListener) items[i], type);
            }
        }
    }

    /**
     * Calls back only when the type differs from the last one this listener received, so repeated
     * reports of the same type are dropped per listener. A listener with no recorded type gets any
     * type, including NONE.
     */
    public final void notifyListener(ConnectivityMgr.IConnectivityListener listener, ConnectivityMgr.ConnectivityType type) {
        DebugAsserts.assertTrue(null != listener);
        DebugAsserts.assertTrue(null != type);

        if (type != listenerTypes.get(listener)) {
            listenerTypes.put(listener, type);
            listener.onConnectivityChanged(type);
        }
    }

    /**
     * Runs on the main thread when posted by NotifyTask. connectivityInfo is compared with
     * equalsIgnoreCase, so info must be non-null whenever the previous and new types are both
     * connections; reportConnectivity always passes at least an empty string.
     */
    public final void setConnectivity(ConnectivityMgr.ConnectivityType type, String info) {
        DebugAsserts.assertTrue(null != type);

        ConnectivityMgr.ConnectivityType previous = connectivityType;
        String previousInfo = connectivityInfo;
        connectivityType = type;
        connectivityInfo = info;
        LogUtil.info(getLogTag(), "previous connectivity type: " + previous + "(" + previousInfo + "), " + "current: " + connectivityType + "(" + connectivityInfo + ")");
        // a direct switch between two connections is reported as previous -> NONE -> current
        if (previous != null && ConnectivityMgr.ConnectivityType.NONE != previous
                && ConnectivityMgr.ConnectivityType.NONE != connectivityType
                && (connectivityType != previous || !connectivityInfo.equalsIgnoreCase(previousInfo)))
        {
            // Example: type T with interface info "a" followed by the same type T with info "b"
            // differs only in info. NONE is therefore sent first, and each listener whose last
            // type was T sees NONE and then T again instead of nothing. The first report, where
            // previous is null, and any change to or from NONE skip this step.
            LogUtil.info(getLogTag(), "force a none notify");
            notifyListeners(ConnectivityMgr.ConnectivityType.NONE);
        }
        notifyListeners(connectivityType);
    }

    /**
     * Asserts that the listener is not already registered. The listener is recorded and called at
     * once only when a real connection is already known; otherwise its first callback comes with
     * the next report.
     */
    public void addListener(ConnectivityMgr.IConnectivityListener listener) {
        DebugAsserts.assertTrue(null != listener);
        DebugAsserts.assertWithMessage("duplicated register", !listeners.contains(listener) && !listenerTypes.containsKey(listener));
        listeners.add(listener);
        if (null != connectivityType && ConnectivityMgr.ConnectivityType.NONE != connectivityType) {
            listenerTypes.put(listener, connectivityType);
            listener.onConnectivityChanged(connectivityType);
        }//if
    }


    public final String getLogTag() {
        return LogUtil.identityHexWithTag("_ConnMonitor", this);
    }

    /**
     * Removing a listener that was never added leaves both collections unchanged.
     */
    public void removeListener(ConnectivityMgr.IConnectivityListener listener) {
        DebugAsserts.assertTrue(null != listener);
        listenerTypes.remove(listener);
        listeners.remove(listener);
    }

    /**
     * Null until the first setConnectivity call; getConnectivityType maps null to NONE.
     */
    public ConnectivityMgr.ConnectivityType connectivityType;
    public String connectivityInfo;
    /**
     * Registration order decides the order used by notifyListeners.
     */
    public final LinkedList<ConnectivityMgr.IConnectivityListener> listeners = new LinkedList<ConnectivityMgr.IConnectivityListener>();
    /**
     * The last type delivered to each listener, used by notifyListener to suppress repeats; a
     * listener that has not received a type yet has no entry.
     */
    public final HashMap<ConnectivityMgr.IConnectivityListener, ConnectivityMgr.ConnectivityType> listenerTypes = new HashMap<ConnectivityMgr.IConnectivityListener, ConnectivityMgr.ConnectivityType>();

    /**
     * Runs on the monitor's handler thread, and each message's what field is the ordinal of a
     * MethodType.
     */
    public static class ConnEvtHandler extends Handler {

        public enum MethodType {

            CONN_EVT,
        }

        public void sendEvent(MethodType event) {
            // handleMessage turns the ordinal back into a constant with values()[what], so the
            // sending and receiving sides rely on the same enum order.
            sendMessage(obtainMessage(event.ordinal()));
        }

        public void cancelEvent(MethodType event) {
            removeMessages(event.ordinal());
        }

        public ConnEvtHandler() {
            // Binds to the monitor's own thread, which is why createInstance sets the instance and
            // start starts the thread before this constructor runs.
            super(getThread(getInstance()).getLooper());
        }

        /**
         * Walks the ConnectivityType constants from index 1 on, queries getNetworkInfo with each
         * constant's sdkValue, and returns the first one whose state is CONNECTED. An exception or
         * a null NetworkInfo is logged and counts as not connected.
         */
        public final ConnectivityMgr.ConnectivityType getCurrentConnectivity() {
            /*
             * runs on the handler thread
             */

            //! NOTE: get only one connected network, although multiple network connected is possible
            boolean isConnected = false;
            // The constant at index 0 is never queried.
            int index = 1;
            ConnectivityMgr.ConnectivityType[] types = ConnectivityMgr.ConnectivityType.values();
            for (; index < types.length; ++index) {
                NetworkInfo info = null;
                try {
                    info = AppEnv.getConnectivityManager().getNetworkInfo(types[index].param().sdkValue);
                } catch (RuntimeException rte) {
                    LogUtil.error(getLogTag(getInstance()), "conn: " + types[index] + ", failed to getNetworkInfo: " + rte);
                }

                if (null == info) {
                    LogUtil.debug(getLogTag(getInstance()), "conn: " + types[index] + ", null getNetworkInfo");
                } else {
                    NetworkInfo.State state = info.getState();
                    if (state != NetworkInfo.State.CONNECTED) {
                        LogUtil.debug(getLogTag(getInstance()), "conn: " + types[index] + ", not connected, stat: " + state);
                    } else {
                        isConnected = true;
                        LogUtil.info(getLogTag(getInstance()), "found conn: " + types[index]);
                    }
                } // if
                // Breaking here leaves index on the connected type, which the return statement
                // reads.
                if (isConnected)
                    break;
            }
            // Example: with constants [X, A, B] where only B is connected, A is skipped and the
            // loop stops at index 2, so B is returned. If none is connected, index ends at 3, but
            // types[index] is never read because isConnected is false.
            return isConnected ? types[index] : ConnectivityMgr.ConnectivityType.NONE;
        }

        /**
         * info stays empty for NONE or when no interface is found for the type. The result is
         * posted to the main handler, so setConnectivity and every listener callback run on the
         * main thread, not here.
         */
        public final void reportConnectivity() {
            ConnectivityMgr.ConnectivityType type = getCurrentConnectivity();
            String info = "";
            if (ConnectivityMgr.ConnectivityType.NONE != type) {
                NetworkInterface ni = NetworkAddressUtils.findNetworkInterface(type);
                if (null != ni)
                    info = ni.toString();
            } // if
            LogUtil.info(getLogTag(getInstance()), "current connectivity info: " + type + "(" + info + ")");
            AppEnv.getMainHandler().post(new NotifyTask(type, info));
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A what value outside the enum's range would throw ArrayIndexOutOfBoundsException
            // before the dispatch.
            MethodType m = MethodType.values()[msg.what];
            if (MethodType.CONN_EVT == m)
                reportConnectivity();
            else {
                DebugAsserts.assertTrue(false);
            } // if
        }
    }

    /**
     * Carries one immutable report from the handler thread to the main thread.
     */
    public static class NotifyTask implements Runnable {

        public final ConnectivityMgr.ConnectivityType type;
        public final String info;

        public NotifyTask(ConnectivityMgr.ConnectivityType type, String info) {
            DebugAsserts.assertTrue(null != type);
            this.type = type;
            this.info = info;
        }

        @Override
        public void run() {
            // Looks up the singleton when the task runs, not when it is posted.
            updateConnectivity(getInstance(), type, info);
        }
    }

    /**
     * Null before start and after release; the receiver reaches it through getHandler.
     */
    public ConnEvtHandler handler;
    /**
     * Named after the class. It is started in start and quit in release, and a Java thread cannot
     * be started twice, so a released instance is not restarted; createInstance builds a new one.
     */
    public final HandlerThread handlerThread = new HandlerThread(_ConnMonitor.class.getName());

    public static ConnEvtHandler getHandler(_ConnMonitor instance) {
        return instance.handler;
    }

    public static HandlerThread getThread(_ConnMonitor instance) {
        return instance.handlerThread;
    }

    public static String getLogTag(_ConnMonitor instance) {
        return instance.getLogTag();
    }

    public static void updateConnectivity(_ConnMonitor instance, ConnectivityMgr.ConnectivityType type, String info) {
        instance.setConnectivity(type, info);
    }
}
