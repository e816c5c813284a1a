/*
 * Runs as a started Android service that binds to CloudPushService over its AIDL interface and
 * drives registration with a push server. onStartCommand stores each start intent's app key,
 * server URL, token, identity and flag extras in fields. The connection callback and
 * startNotificationService then build a RegInfo from those fields and call register, password or
 * unregister remotely. Start intents without an app key and URL are handled as heartbeats.
 * disconnect ends the remote session and the binding on destroy or stop.
 */
package com.neusoft.saca.cloudpush.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;

import com.neusoft.saca.cloudpush.sdk.log.CPLog;
import com.neusoft.saca.cloudpush.sdk.service.CloudPushService;
import com.neusoft.saca.cloudpush.sdk.service.aidl.ICloudPushService;
import com.neusoft.saca.cloudpush.sdk.service.aidl.RegInfo;
import com.neusoft.saca.cloudpush.sdk.util.CommonUtil;

import java.util.List;

/**
 * 连接云消息推送服务唯一访问点
 */
public class CloudPushManager extends Service {

	private static final String TAG = "CloudPushManager";

	private static final String CP_SERVICE_NAME = CloudPushService.class.getName();

	private static final String EXTRA_UNREGISTER = "EXTRA_UNREGISTER";

    private AsyncTask<ICloudPushService, Integer, Integer> mTask;

	/*
	 * 用来和远程服务通信访问接口
	 */
	private ICloudPushService cloudPushIf;

	/**
	 * True once bindService accepts the request, and cleared only by disconnect, so it stays true
	 * after an unexpected remote disconnect and the binding is still released later.
	 */
	private boolean mBound = false;

	private String mHttpUrl;

	private String mAppKey;

	private String mUniqueId;

	private String mDeviceToken = null;

	private String mPackageName = null;

	private String aliasName = null;

	private String mail = null;

	private String phone = null;

	private boolean mDebug = false;

	/**
	 * Starts true and is not reassigned here, so every new connection registers first.
	 */
	private boolean isRegister = true;

	private boolean isPassword = false;

	private boolean isUnRegister = false;

	/**
	 * 监听器，用来检测云消息推送服务状态
	 */
	private ServiceConnection cloudPushConn = new ServiceConnection() {

		// Runs after bindService connects. The current fields form a RegInfo, and registration
		// always happens first; a password request then follows if set, or else an unregister
		// request.
		public void onServiceConnected(ComponentName real, IBinder iServer) {
			CPLog.d(TAG, "onServiceConnected");

			cloudPushIf = ICloudPushService.Stub.asInterface(iServer);

			RegInfo regInfo = new RegInfo(mAppKey, mDeviceToken, mUniqueId, mPackageName);
			regInfo.setAliasName(aliasName);
			regInfo.setMail(mail);
			regInfo.setPhone(phone);
			// Register Action
			if (isRegister) {
				register(regInfo);  
			}
            if (isPassword) {
				password(regInfo);
			} else if (isUnRegister) {
				unRegister(regInfo);
			}			
		}

		// Clears the interface, so a later start that carries an app key and URL binds again;
		// mBound is left as it is.
		public void onServiceDisconnected(ComponentName name) {
			if (cloudPushIf != null) {
				try {
					cloudPushIf.disconnect();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			cloudPushIf = null;
		}
	};

	@Override
	public void onDestroy() {
		CPLog.d(TAG, "onDestroy");
		disconnect();
		super.onDestroy();
	}

	@Override
	public boolean stopService(Intent name) {
		CPLog.d(TAG, "stopService");
		disconnect();
		return super.stopService(name);
	}

	/**
	 * mBound is cleared after unbinding, so a second call skips unbindService.
	 */
	private void disconnect() {
		// The remote session is ended before unbinding, and the interface is cleared even if that
		// call fails.
		if (cloudPushIf != null) {
			try {
				cloudPushIf.disconnect();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		cloudPushIf = null;
		if (mBound) {
			unbindService(cloudPushConn);
			mBound = false;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		CPLog.d(TAG, "onStartCommand");
		// With START_STICKY, the system may restart the service with a null intent; there are no
		// extras to act on then.
		if (intent == null) {
			return START_STICKY;
		}
		String appKey = intent.getStringExtra("APPKEY");
		String httpUrl = intent.getStringExtra("CONTROL_URL");
		String deviceToken = intent.getStringExtra("DEVICE_TOKEN");
		String uuid = intent.getStringExtra("IMEI");		
		mDebug = intent.getBooleanExtra("DEBUG", false);
		isPassword = intent.getBooleanExtra("EXTRA_PASSWORD", false);
        aliasName = intent.getStringExtra("ANM");
		isUnRegister = intent.getBooleanExtra(EXTRA_UNREGISTER, false);
        mail = intent.getStringExtra("MAIL");
		phone = intent.getStringExtra("PHONE");

		// An IMEI extra overrides the unique ID; otherwise the earlier value is kept, and
		// CommonUtil supplies one on first use.
		if (uuid != null) {
			mUniqueId = uuid;
		}

		if (mUniqueId == null) {
			mUniqueId = CommonUtil.getUniqueId(getApplicationContext());
		}
		mPackageName = getPackageName();

		boolean bResume = intent.getBooleanExtra("EXTRA_RESUME", false);

		// For unregister requests an existing connection is torn down first, so
		// startNotificationService binds afresh. The connection callback then registers and
		// unregisters, unless a password request is also set.
		if (isUnRegister && cloudPushIf != null) {
			disconnect();
		}

		if (appKey != null && httpUrl != null) {
			CPLog.d(TAG, "start register.");
			// Also true on the first start, when mAppKey is still null.
			boolean bNewApp = !appKey.equals(mAppKey);
			mAppKey = appKey;
			mHttpUrl = httpUrl;

			// The device token falls back first to the previous token and then to the unique ID.
			mDeviceToken = deviceToken == null ? mDeviceToken : deviceToken;

			if (mDeviceToken == null) {
				mDeviceToken = mUniqueId;
			}
			startNotificationService(mAppKey, bNewApp, bResume, isUnRegister);
		} else {
			CPLog.d(TAG, "start heartbeat");

			if (intent != null) {
				String heartbeat = intent.getStringExtra("EXTRA_HEART_BEAT");

				// A heartbeat is sent only when the extra names the heartbeat action and a
				// connection exists; every other case hands off to SacaCloudPush.resumePush.
				if ("com.neusoft.saca.cloudpush.sdk.ACTION_HEARTBEAT".equals(heartbeat) && cloudPushIf != null) {
					CPLog.d(TAG, "onStartCommand send heartbeat.");
					try {
						cloudPushIf.heartbeat();
					} catch (RemoteException e) {
						CPLog.e(TAG, "start heartbeat error.", e);
					}
				} else {
					CPLog.d(TAG, "cloudPushIf = null, start reconnect.");
					SacaCloudPush.resumePush(getApplicationContext());
				}
			}
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    /**
     * 获取正在运行的CloudPushService所在的包名
     * 
     * @param mContext Context
     * @return
     */
    private String getRunningCloudPushServicePkg(Context mContext) {
        ActivityManager activityManager =
                (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 10000 running services and takes the package of the first one whose class
        // is CloudPushService.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(10000);
        if (!(serviceList.size() > 0)) {
            return null;
        }
        String pkgName = null;
        for (int i=0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(CP_SERVICE_NAME)) {
                pkgName = serviceList.get(i).service.getPackageName();
                break;
            }
        }
        return pkgName;
    }
	
	private void startNotificationService(String appkey, boolean newApp, boolean resume, boolean unRegister) {
		if (cloudPushIf == null) {

			CPLog.d(TAG, "connection to remote service...");
			Intent intent = new Intent();

            // Binds to the CloudPushService in whichever package already runs it, or to this app's
            // own copy if none is running.
            String pkgName = getRunningCloudPushServicePkg(this);
            if (pkgName == null) {
                pkgName = getPackageName();
            }
            CPLog.d(TAG, "cloudPushIf pkgName =" + pkgName);

            ComponentName comp = new ComponentName(pkgName, CloudPushService.class.getName());
			intent.setComponent(comp);
			intent.putExtra("APPKEY", appkey);
			// The interface itself arrives later in onServiceConnected, which performs the
			// registration with the fields set before this call.
			mBound = bindService(intent, cloudPushConn, Service.BIND_AUTO_CREATE);
		} else {			
			if (unRegister && cloudPushIf != null) {
				RegInfo regInfo = new RegInfo(mAppKey, mDeviceToken, mUniqueId, mPackageName);
				regInfo.setDeviceToken(mDeviceToken);
                regInfo.setAliasName(aliasName);
				unRegister(regInfo);
				return;
			}
			// On resume, the remote side drops its current connection before the request below
			// registers again.
			if (resume && cloudPushIf != null) {
				try {
					cloudPushIf.disconnect();
				} catch (RemoteException e) {
					CPLog.e(TAG, "stop pre connection error.", e);
				}
			}

			// A new app key, a resume or a password request forces a fresh request; password
			// replaces register when it is set.
			if ((newApp || resume || isPassword) && cloudPushIf != null) {
				RegInfo regInfo = new RegInfo(mAppKey, mDeviceToken, mUniqueId, mPackageName);
				regInfo.setUniqueId(mUniqueId);
                regInfo.setAliasName(aliasName);
				regInfo.setMail(mail);
				regInfo.setPhone(phone);
                if (isPassword) {
					password(regInfo);
				} else {
					register(regInfo);
				}				
			} else {
				if (cloudPushIf != null) {
					try {
						// Otherwise register only if the remote side reports it is not connected,
						// so repeated starts with the same key leave a live session alone.
						if (!cloudPushIf.isConnected()) {
							RegInfo regInfo = new RegInfo(mAppKey, mDeviceToken, mUniqueId, mPackageName);
							regInfo.setDeviceToken(mDeviceToken);
                            regInfo.setAliasName(aliasName);
							regInfo.setMail(mail);
							regInfo.setPhone(phone);
							register(regInfo);
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * Registers and then passes on the debug flag. If cloudPushIf is null, the resulting
	 * NullPointerException is caught and only logged.
	 */
	private void register(final RegInfo regInfo) {
		try {
			cloudPushIf.register(mHttpUrl, regInfo);
			cloudPushIf.setDebug(mDebug);
		} catch (RemoteException e) {
			e.printStackTrace();
			CPLog.e(TAG, "register", e);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
			CPLog.e(TAG, "register", ne);
		}
	}

	/**
	 * Same flow as register but sends a password request, followed by the debug flag.
	 */
	private void password(final RegInfo regInfo) {
		try {
			cloudPushIf.password(mHttpUrl, regInfo);
			cloudPushIf.setDebug(mDebug);
		} catch (RemoteException e) {
			e.printStackTrace();
			CPLog.e(TAG, "password", e);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
			CPLog.e(TAG, "password", ne);
		}
	}
	
	/**
	 * Sends no debug flag, and catches only RemoteException.
	 */
	private void unRegister(final RegInfo regInfo) {
		try {
			cloudPushIf.unregister(mHttpUrl, regInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
			CPLog.e(TAG, "unregister", e);
		}
	}
}
