/*
 * Tracks connectivity through one shared broadcast receiver and forwards changes to registered
 * listeners. observe registers the receiver on the application context once, adds the listener
 * once, and tells it the current state at once. onReceive notifies listeners only when the network
 * type changes or the network is lost. The receiver instance and listener list are static and
 * shared by all callers.
 */
package com.calteno.open.downloadx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Vector;

import unnamed.NetworkUtils;

public class NetWorkReceiver extends BroadcastReceiver {
	private static transient /* synthetic */ IpChange $ipChange;

    public static final String TAG = NetWorkReceiver.class.getSimpleName();

    /**
     * 事件监听器集合
     */
	public static Vector<OnNetWorkChangedListener> listeners = new Vector<>();
	public static NetWorkReceiver instance = null;
	
	/**
	 * 构造者中初始化网络状态
	 */
	public NetWorkReceiver(Context context) {
		// Seeding networkType lets observe report the current state before any broadcast arrives;
		// -1 means no active network.
		NetworkInfo networkInfo = NetworkUtils.getNetworkInfo(context);
		if (networkInfo == null) {
			networkType = -1;
		} else {
			networkType = networkInfo.getType();
		}
	}

	/**
	 * 注册网络状态监听器, 监听网络变化
	 */
	public static void observe(Context context, OnNetWorkChangedListener listener) {
        // When AndroidInstantRuntime supports this method's id, the call is dispatched through
        // $ipChange and the body below is skipped; the other methods that start with this check do
        // the same.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30025")) {
            ipChange.ipc$dispatch("30025", new Object[]{context, listener});
            return;
        }
		registerReceiver2(context, listener);
		// The new listener learns the current state right away instead of waiting for the next
		// change.
		instance.notifyCurrentState(listener);
	}

    public static void registerReceiver2(Context context,
                                            OnNetWorkChangedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30034")) {
            ipChange.ipc$dispatch("30034", new Object[]{context, listener});
            return;
        }
		// The null check keeps this to one receiver, registered on the application context.
		if (instance == null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			instance = new NetWorkReceiver(context);
			context.getApplicationContext().registerReceiver(instance, intentFilter);
		}
		// A listener that observes twice is still notified only once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除网络状态监听器
	 */
	public static void removeObserver(OnNetWorkChangedListener listener) {
		// The receiver stays registered after the last listener is removed.
		listeners.remove(listener);
	}

	/**
	 * notify the listener of the current network state immediately
	 */
	public final void notifyCurrentState(OnNetWorkChangedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30070")) {
            ipChange.ipc$dispatch("30070", new Object[]{this, listener});
            return;
        }
		if (networkType != -1) {
			listener.onNetWorkStateConnected(networkType);
		} else {
			listener.onNetWorkStateDisConnected();
		}
	}

	/**
	 * current network type, -1 when disconnected
	 */
	public int networkType;

	@Override
	public void onReceive(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30081")) {
            ipChange.ipc$dispatch("30081", new Object[]{this, context, intent});
            return;
        }
		String action = intent.getAction();
		if (action != null) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				NetworkInfo networkInfo = NetworkUtils.getNetworkInfo(context);
				if (networkInfo != null) {
					// Example: moving from TYPE_WIFI to TYPE_MOBILE calls
					// onNetWorkStateConnected(TYPE_MOBILE); another broadcast with the same type
					// calls nothing.
					if (networkType != networkInfo.getType()) {
						networkType = networkInfo.getType();
						// Walking backwards lets a listener remove itself in its callback without
						// the next one being skipped.
						for (int i = listeners.size() - 1; i >= 0; i--) {
							OnNetWorkChangedListener listener = listeners.get(i);
							listener.onNetWorkStateConnected(networkType);
						}
					}
				} else {
					// Already disconnected, so a repeated loss broadcast notifies no one.
					if (networkType == -1) {
						return;
					}
					networkType = -1;
					for (int i = listeners.size() - 1; i >= 0; i--) {
						OnNetWorkChangedListener listener = listeners.get(i);
						listener.onNetWorkStateDisConnected();
					}
				}
			}
		}
	}

    /**
     * 事件监听器
     */
	public interface OnNetWorkChangedListener {

        /**
         * 有网可用并通知网络类型
		 *
		 * @param type network type, e.g. {@link ConnectivityManager#TYPE_MOBILE}
		 *             or {@link ConnectivityManager#TYPE_WIFI}
		 */
		void onNetWorkStateConnected(int type);

        /**
         * 无网可用
         */
		void onNetWorkStateDisConnected();
	}

}
