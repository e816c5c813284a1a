package com.neusoft.saca.cloudpush.sdk.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The push service's interface, bound by CloudPushManager in the app's own process.
 */
public interface ICloudPushService extends IInterface {

	int register(String url, RegInfo info) throws RemoteException;

	int password(String url, RegInfo info) throws RemoteException;

	int unregister(String url, RegInfo info) throws RemoteException;

	void disconnect() throws RemoteException;

	boolean isConnected() throws RemoteException;

	void heartbeat() throws RemoteException;

	int sendMessage(String url, Message message) throws RemoteException;

	String getDeviceToken() throws RemoteException;

	void setDebug(boolean debug) throws RemoteException;

	abstract class Stub extends Binder implements ICloudPushService {
		private static final String DESCRIPTOR = "com.neusoft.saca.cloudpush.sdk.service.aidl.ICloudPushService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The service behind a binder of this process. */
		public static ICloudPushService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			return (ICloudPushService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
