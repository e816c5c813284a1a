/*
 * Keeps a push-server connection alive for client apps and turns what arrives on it into
 * broadcasts and notifications. Clients bind and call the AIDL stub to register, fetch decryption
 * keys, unregister or connect. Each request runs on an HTTPPersistentConnection, which reports
 * back through ConnectionListener callbacks on the stub. Those callbacks post Messages to
 * centerHandler, which decrypts encrypted messages, drops duplicates using the database and
 * broadcasts intents aimed at the package stored for each appKey. A login reply leads to connect
 * on the returned access node, a successful connection starts the heartbeat runnable, and errors
 * or a closed connection swap it for the reconnect runnable.
 */
package com.neusoft.saca.cloudpush.sdk.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.saca.cloudpush.sdk.Exception.BaseException;
import com.neusoft.saca.cloudpush.sdk.code.ConnectionType;
import com.neusoft.saca.cloudpush.sdk.database.AppInfoTable;
import com.neusoft.saca.cloudpush.sdk.database.CloudPushDatabaseManager;
import com.neusoft.saca.cloudpush.sdk.database.MessageEncTable;
import com.neusoft.saca.cloudpush.sdk.database.MessageTable;
import com.neusoft.saca.cloudpush.sdk.heartbeat.HeartbeatService;
import com.neusoft.saca.cloudpush.sdk.http.ConnectionListener;
import com.neusoft.saca.cloudpush.sdk.http.HTTPPersistentConnection;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;
import com.neusoft.saca.cloudpush.sdk.message.AckMessage;
import com.neusoft.saca.cloudpush.sdk.message.CloudPushMessage;
import com.neusoft.saca.cloudpush.sdk.message.ContentObj;
import com.neusoft.saca.cloudpush.sdk.message.MessageType;
import com.neusoft.saca.cloudpush.sdk.message.OfflineMessageResp;
import com.neusoft.saca.cloudpush.sdk.reconnect.ReconnectService;
import com.neusoft.saca.cloudpush.sdk.service.aidl.ICloudPushService;
import com.neusoft.saca.cloudpush.sdk.service.aidl.RegInfo;
import com.neusoft.saca.cloudpush.sdk.task.LoadVideoImageTask;
import com.neusoft.saca.cloudpush.sdk.task.OfflineMsgUpdateTask;
import com.neusoft.saca.cloudpush.sdk.util.CommonUtil;
import com.neusoft.saca.cloudpush.sdk.util.DownloadFileUtil;
import com.neusoft.saca.cloudpush.sdk.util.EncryptUtil;
import com.neusoft.saca.cloudpush.sdk.util.JsonUtil;
import com.neusoft.saca.cloudpush.sdk.util.PathUtil;
import com.neusoft.saca.cloudpush.sdk.util.StringUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;

/**
 * <p>
 * 推送服务：维持与推送服务器的连接，并把收到的消息以广播和通知的形式分发出去。
 * </p>
 */
public class CloudPushService extends Service {
	private static final String TAG = "CloudPushService";
	/**
	 * Source of notification ids, incremented after each notify call. It is static, so the count
	 * keeps rising across service instances in one process. It is not the message id.
	 */
	private static int notifyId = 0;
	
	private CloudPushServiceImpl cloudPushImpl;
	private Context mContext;
	/**
	 * Set true in onCreate and passed to every connection.start call in connect.
	 */
	private boolean isSocket;
	/**
	 * Codes for messages posted to centerHandler. Each one selects a title and which of the ack,
	 * register, unregister or offline paths handleMessage takes.
	 */
	private final int WHAT_NOTIFICATION_MESSAGE = 1;
	private final int WHAT_NOTIFICATION_FAILURE = 2;
	private final int WHAT_NOTIFICATION_SUCCESS = 3;
	private final int WHAT_NOTIFICATION_UNREGISTER = 4;
	private final int WHAT_NOTIFICATION_REGISTER = 5;
	private final int WHAT_NOTIFICATION_OFFLINE_MSG = 6;
	/**
	 * Four runnables built once in onCreate. Each use runs one of them on a fresh Thread, so
	 * starts and stops issued from different callbacks can overlap.
	 */
	private HeartbeatService startHeartbeat;
	private HeartbeatService stopHeartbeat;
	private ReconnectService startReconnect;
	private ReconnectService stopReconnect;
	private PackageManager mPackageManager = null;
	/**
	 * Built lazily on the first offline-message report and reused afterwards, so it keeps the URL
	 * computed at that time.
	 */
	HTTPPersistentConnection offlineOkSender = null;
	private CloudPushDatabaseManager mDbmanager = null;
	private String mMessageTitle = "New Message";
	/** 按appKey保存解密密码（第一个/第二个） */
	private Map<String, String[]> mapPwd = new HashMap<String, String[]>();
	/** 按appKey保存解密salt（第一个/第二个） */
	private Map<String, String[]> mapSalt = new HashMap<String, String[]>();

	/**
	 * Builds the stub and the four heartbeat and reconnect runnables before any bind can arrive.
	 * It then empties the received-message table, so duplicate detection in handleMessage only
	 * covers messages received since this service instance started.
	 */
	@Override
	public void onCreate() {
		cloudPushImpl = new CloudPushServiceImpl();
		// 启动心跳
		startHeartbeat = new HeartbeatService(getApplicationContext(), false);
		// 停止心跳
		stopHeartbeat = new HeartbeatService(getApplicationContext(), true);
		// 启动重连
		startReconnect = new ReconnectService(getApplicationContext(), false);
		// 停止重连
		stopReconnect = new ReconnectService(getApplicationContext(), true);
		mContext = this;
		isSocket = true;
		mDbmanager = CloudPushDatabaseManager
				.getInstance(getApplicationContext());
		// 清空以前缓存的消息
		mDbmanager.deleteMessage();
		mMessageTitle = "CloudPush通知消息";
		super.onCreate();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return cloudPushImpl;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		// Disconnect runs on a new thread that first gets its own Looper, so the destroy callback
		// returns without waiting for the connection to stop. The stub reference is dropped only
		// after disconnect returns without a RemoteException.
		super.onDestroy();
		CPLog.i(TAG, "onDestroy");
		new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				try {
					if (null != cloudPushImpl) {
						cloudPushImpl.disconnect();
						cloudPushImpl = null;
					}
				} catch (RemoteException e) {
					CPLog.e(TAG, "onDestroy", e);
				}
			}
		}).start();
	}

	public class CloudPushServiceBinder extends Binder {
		CloudPushService getService() {
			return CloudPushService.this;
		}
	}

	/**
	 * Binder stub that onBind hands to clients; it is also the listener for every
	 * HTTPPersistentConnection it creates. connection is the long-lived message channel, and
	 * register carries one login, password or unregister request at a time. isConnecting and
	 * isConnected gate connect, and the callbacks post results to centerHandler instead of
	 * handling them on their own thread.
	 */
	@NBSInstrumented
	private class CloudPushServiceImpl extends ICloudPushService.Stub
			implements ConnectionListener {
		private HTTPPersistentConnection connection;
		private HTTPPersistentConnection register;
		private HTTPPersistentConnection sender;
		private boolean isConnected = false;
		private boolean isUnRegister = false;
		private boolean isConnecting = false;

		public CloudPushServiceImpl() {
		}

		/**
		 * Stops the heartbeat and reconnect runnables asynchronously, then drops the request
		 * connections. Only a connection flagged connected is stopped and dropped; one that has
		 * not yet reported CONNECTION or RECONNECTION keeps its reference. An exception while
		 * stopping still drops it, and isConnected ends false in every case. connect calls this
		 * before each new connection, and heartbeat calls it on a timeout.
		 */
		public synchronized void disconnect() throws RemoteException {
			new Thread(stopHeartbeat).start();
			new Thread(stopReconnect).start();
			try {
				if (null != register) {
					register = null;
				}
				if (null != sender) {
					sender = null;
				}
				if (null != connection && isConnected()) {
					connection.stop();
					connection = null;
				}
				CPLog.v(TAG, "stop listen success!");
			} catch (Exception e) {
				connection = null;
				CPLog.e(TAG, "stop listen error: ", e);
			}
			isConnected = false;
		}

		public boolean isConnected() throws RemoteException {
			return isConnected;
		}

		public void heartbeat() throws RemoteException {
			CPLog.d(TAG, "heartbeat begin");
			// Works on a local copy because callbacks can null the field in the meantime. A
			// missing or stopped connection only swaps heartbeat for reconnect. A failed server
			// check disconnects first.
			HTTPPersistentConnection conn = connection;
			if (conn == null || conn.isStoped()) {
				// 连接不存在或已停止，停止心跳
				new Thread(stopHeartbeat).start();
				// 执行重连
				new Thread(startReconnect).start();
				CPLog.d(TAG, "connection is null or stoped. restart connect...");
			} else {
				CPLog.d(TAG, "check heartbeat from server.");
				boolean isOK = conn.heartbeat();
				if (!isOK) {
					CPLog.d(TAG, "server is timeout...");
					disconnect();
					// 停止旧的心跳
					new Thread(stopHeartbeat).start();
					// 执行重连
					new Thread(startReconnect).start();
				}
			}
		}

		/**
		 * Runs on the connection's thread, so the payload is handed to centerHandler as a MESSAGE.
		 * The heartbeat marker is replaced by a fixed placeholder body before posting. Every
		 * received message, the marker included, starts the heartbeat runnable again.
		 */
		@Override
		public void onMessage(String message) {
			Message msg = centerHandler.obtainMessage();
			if (!"EXTRA_HEART_BEAT".equals(message)) {
				msg.obj = message;
			} else {
				msg.obj = "{ok:1}\r\n";
			}
			msg.what = WHAT_NOTIFICATION_MESSAGE;
			centerHandler.sendMessage(msg);
			// 启动心跳服务
			new Thread(startHeartbeat).start();
		}

		/**
		 * Posts the error text as a FAILURE message, which handleMessage only shows as a
		 * notification in debug mode. It clears both flags so a later connect is not blocked by
		 * its pending check, and swaps heartbeat for reconnect.
		 */
		@Override
		public void onError(BaseException e) {
			Message msg = centerHandler.obtainMessage();
			msg.obj = e.getMessage();
			msg.what = WHAT_NOTIFICATION_FAILURE;
			centerHandler.sendMessage(msg);
			isConnecting = false;
			isConnected = false;
			new Thread(stopHeartbeat).start();
			// 执行重连
			new Thread(startReconnect).start();
		}

		/**
		 * Any earlier request connection is replaced, not stopped. The login reply arrives in
		 * onSuccessful as LOGIN, and that reply triggers connect to the access node. Always
		 * returns 0.
		 */
		@Override
		public synchronized int register(String url, RegInfo info) throws RemoteException {
			if (null != register) {
				register = null;
			}
			register = new HTTPPersistentConnection(url, "", "");
			register.setOnConnectionListener(this);
			register.login(info);
			// Only the first registration of an appKey writes its package name, and later
			// registrations keep the stored one. getPkgNameByAppKey uses that name to target every
			// broadcast for the key, so it is written only for a caller that is that package and
			// declares that appKey in its manifest.
			AppInfoTable appinfo = mDbmanager.findAppInfo(info.getAppKey());
			if ((null == appinfo || null == appinfo.getAppKey()) && isCallerApp(info)) {
				appinfo = new AppInfoTable();
				appinfo.setAppKey(info.getAppKey());
				appinfo.setPackageName(info.getAppPackageName());
				mDbmanager.insert(appinfo);
			}
			return 0;
		}
		
		/**
		 * Binder.getCallingUid names the remote caller only while this runs inside the incoming
		 * binder call, so it belongs on the register call path. It returns false when the package
		 * is null, is not among the caller uid's packages, is not installed, has no meta-data or
		 * declares a different appKey under CommonUtil.META_APPKEY. A null appKey also yields
		 * false.
		 */
		private boolean isCallerApp(RegInfo info) {
			String pkgName = info.getAppPackageName();
			String[] callerPkgs = getPackageManager().getPackagesForUid(Binder.getCallingUid());
			if (null == pkgName || null == callerPkgs || !Arrays.asList(callerPkgs).contains(pkgName)) {
				return false;
			}
			try {
				Bundle metaData = getPackageManager().getApplicationInfo(pkgName,
						PackageManager.GET_META_DATA).metaData;
				return null != metaData && null != info.getAppKey()
						&& info.getAppKey().equals(metaData.getString(CommonUtil.META_APPKEY));
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		/**
		 * Handles the request connection the same way as register. The reply comes back as
		 * PASSWORD in onSuccessful, which stores the keys and replays stored encrypted messages.
		 * Returns 0.
		 */
		@Override
		public synchronized int password(String url, RegInfo info) throws RemoteException {
			if (null != register) {
				register = null;
			}
			register = new HTTPPersistentConnection(url, "", "");
			register.setOnConnectionListener(this);
			register.password(info);
			return 0;
		}

		/**
		 * The reply comes back as UNREGISTER, which clears the stored device token and stops
		 * heartbeat and reconnect. Returns 0.
		 */
		public int unregister(String url, RegInfo info) throws RemoteException {
			if (null != register) {
				register = null;
			}
			register = new HTTPPersistentConnection(url, "", "");
			register.setOnConnectionListener(this);
			register.unregister(info);
			return 0;
		}

		/**
		 * Always returns 0, and the outcome is reported later through onSuccessful or onError. It
		 * returns early and changes nothing when a connection exists and is not stopped, when url
		 * or deviceToken is empty, or while a previous connect is pending (isConnecting set,
		 * isConnected not). Otherwise it disconnects, marks itself connecting and starts a new
		 * connection. isConnecting is cleared by a CONNECTION, RECONNECTION or UNREGISTER success,
		 * or by onError.
		 */
		public synchronized int connect(String url, String deviceToken,
				String verifyCode, boolean isOffline) throws RemoteException {
			if (null != connection && !connection.isStoped()) {
				CPLog.i(TAG, "connection is null or IS NOT STOP.");
				return 0;
			}

			if (StringUtil.isEmpty(url) || StringUtil.isEmpty(deviceToken)) {
				CPLog.i(TAG, "connect url/deviceToken is oempty");
				return 0;
			}

			if (isConnecting && !isConnected) {
				CPLog.i(TAG, "connecting...");
				return 0;
			}

			// 连接前先断开旧连接
			CPLog.d(TAG, "before connecting, disconnect old connection.");
			// Clears isConnected and stops the heartbeat and reconnect runnables before the new
			// connection exists.
			disconnect();

			isConnecting = true;
			connection = new HTTPPersistentConnection(url, deviceToken,
					verifyCode);
			connection.setOnConnectionListener(this);
			connection.start(isSocket);
			return 0;
		}

		/**
		 * Dropping the reference makes connect's first check and heartbeat see no live connection.
		 */
		public void onConnectionClosed() {
			connection = null;
			// 连接已关闭，停止心跳并重连
			new Thread(stopHeartbeat).start();
			new Thread(startReconnect).start();
		}

		/**
		 * Each branch sets the text and code of the single handler message posted at the end, and
		 * every success also stops the reconnect runnable. For example, PASSWORD leaves resultMsg
		 * empty, so the handler gets an empty SUCCESS message, which is visible only in debug
		 * mode.
		 */
		@Override
		public void onSuccessful(ConnectionType connectType, String message) {
			String resultMsg = "";
			int msgWhat = WHAT_NOTIFICATION_SUCCESS;
			if (ConnectionType.LOGIN.equals(connectType)) {
				Gson gson = new Gson();
				AckMessage logAck = gson.fromJson(message, AckMessage.class);
				if (logAck != null) {
					// A LOGIN reply while the message connection is alive only reports SUCCESS
					// with empty text. Otherwise the raw ack JSON is forwarded as REGISTER so
					// handleMessage can read its appKey. The access node URL, token and
					// verification code from the ack then drive connect.
					if (connection != null && !connection.isStoped()) {
						// 已经连接接收消息服务器了。不再连接。
						CPLog.d(TAG, "already connected the server : " + logAck.getAccessNodeURL());
					} else {
						try {
							CPLog.d(TAG, "connect to access node server:"
									+ logAck.getAccessNodeURL());
							String url = logAck.getAccessNodeURL();
							resultMsg = "register successed. url=" + url;
							CommonUtil.getDeviceToken(mContext);
							String deviceToken = logAck.getDeviceToken();
							CommonUtil.setDeviceToken(logAck.getDeviceToken());
							resultMsg = message;
							msgWhat = WHAT_NOTIFICATION_REGISTER;
							CommonUtil.setConnectionURL(url);
							connect(url, deviceToken,
									logAck.getVerificationCode(), false);
						} catch (RemoteException e) {
							CPLog.e(TAG, "error", e);
						}
					}
				}
			} else if (ConnectionType.PASSWORD.equals(connectType)) {
				Gson gson = new Gson();
				AckMessage logAck = gson.fromJson(message, AckMessage.class);
				if (logAck != null) {
					/*保存密码*/
					String appKey = logAck.getAppKey();
					String pwd = logAck.getPwd();
					// Locks the service instance, the same monitor the synchronized getPasswd and
					// getSalt use, so handleMessage never reads a half-updated pair.
					synchronized (CloudPushService.this) {
						String[] pwds = mapPwd.get(appKey);
						if (null == pwds) {
							pwds = new String[2];
							mapPwd.put(appKey, pwds);
						}
						if (null != pwd) {
							// For example, pwd "a:b" stores "a" at index 0 and "b" at index 1. pwd
							// "a" replaces only index 0, so index 1 keeps any earlier second
							// password. A null pwd leaves both unchanged, and salts follow the
							// same rule.
							String[] temp = pwd.split(":");
							pwds[0] = temp[0];
							if (temp.length > 1) {
								pwds[1] = temp[1];
							}
						}
						/*保存Salt*/
						String salt = logAck.getSalt();
						String[] salts = mapSalt.get(appKey);
						if (null == salts) {
							salts = new String[2];
							mapSalt.put(appKey, salts);
						}
						if (null != salt) {
							String[] temp = salt.split(":");
							salts[0] = temp[0];
							if (temp.length > 1) {
								salts[1] = temp[1];
							}
						}
					}
					/*回放以前的数据*/
					List<MessageEncTable> msgs = mDbmanager.findMessageEnc();
					if (null != msgs) {
						int size = msgs.size();
						for (int i = 0; i < size; ++ i) {
							Message msg = centerHandler.obtainMessage();
							msg.obj = msgs.get(i).getContent();
							msg.what = WHAT_NOTIFICATION_MESSAGE;
							centerHandler.sendMessage(msg);
						}
					}
				}
			} else if (ConnectionType.CONNECTION.equals(connectType)
					|| ConnectionType.RECONNECTION.equals(connectType)) {
				// Clearing isConnecting here lets a later connect get past its pending check.
				isConnecting = false;
				isConnected = true;
				resultMsg = "connection/reconnection server ok.";
				CPLog.d(TAG, resultMsg);
				// 连接成功后启动心跳服务
				new Thread(startHeartbeat).start();
			} else if (ConnectionType.UNREGISTER.equals(connectType)) {
				isConnecting = false;
				CommonUtil.setDeviceToken(null);
				msgWhat = WHAT_NOTIFICATION_UNREGISTER;
				resultMsg = message;
				// 终止心跳
				new Thread(stopHeartbeat).start();
				// 终止重连服务
				new Thread(stopReconnect).start();
				CPLog.d(TAG, resultMsg);
			}

			Message msg = centerHandler.obtainMessage();
			msg.obj = resultMsg;
			msg.what = msgWhat;
			centerHandler.sendMessage(msg);
			// 执行连接成功，关闭重连服务
			new Thread(stopReconnect).start();
		}
		
		/**
		 * Both arguments are ignored. Only an ack goes out on the current message connection, and
		 * nothing is sent when there is none.
		 */
		@Override
		public int sendMessage(String url, com.neusoft.saca.cloudpush.sdk.service.aidl.Message message) throws RemoteException {
			if (null != connection) {
				connection.sendAck();
			}
			return 0;
		}

		@Override
		public String getDeviceToken() throws RemoteException {
			return CommonUtil.getDeviceToken(mContext);
		}
		
		@Override
		public void setDebug(boolean debug) throws RemoteException {
			CommonUtil.setDebugMode(debug);
		}

		/**
		 * Replies that fail to parse or carry no message ids are dropped. Otherwise the current
		 * device token is attached and the object itself, not a string, is posted. handleMessage
		 * casts it back when it sends the offline report.
		 */
		@Override
		public void onOfflineMsg(String message) {
			OfflineMessageResp offlineMsg = JsonUtil.fromJson(message,
					OfflineMessageResp.class);
			if (offlineMsg != null && offlineMsg.getMessageIds() != null
					&& offlineMsg.getMessageIds().size() != 0) {
				String deviceToken = CommonUtil.getDeviceToken(mContext);
				offlineMsg.setDeviceToken(deviceToken);
				Message msg = centerHandler.obtainMessage();
				msg.obj = offlineMsg;
				msg.what = WHAT_NOTIFICATION_OFFLINE_MSG;
				centerHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 中心处理程序，从线程中接收到消息。
	 */
	private Handler centerHandler = new Handler() {
		// Runs on the main thread, because centerHandler is created in a field initializer while
		// the service is constructed there, so connection callbacks are handled one at a time in
		// posting order. Only MESSAGE, REGISTER and UNREGISTER reach the parsing block. FAILURE
		// and SUCCESS only ever surface as debug notifications.
		@Override
		public void handleMessage(Message msg) {
			String title = "Default";
			boolean isAck = false;
			boolean isOfflineOk = false;
			boolean isNotification = false;
			boolean isUnregisterOk = false;
			boolean isRegisterOk = false;
			switch (msg.what) {
			case WHAT_NOTIFICATION_MESSAGE:
				title = mMessageTitle;
				isAck = true;
				break;
			case WHAT_NOTIFICATION_FAILURE:
				title = "Error";
				break;
			case WHAT_NOTIFICATION_SUCCESS:
				title = "Success";
				break;
			case WHAT_NOTIFICATION_UNREGISTER:
				isAck = true;
				isUnregisterOk = true;
				title = "UnRegister OK";
				break;
			case WHAT_NOTIFICATION_REGISTER:
				isAck = true;
				isRegisterOk = true;
				break;
			case WHAT_NOTIFICATION_OFFLINE_MSG:
				isOfflineOk = true;
				title = "Offline";
				break;
			default:
				break;
			}

			String appKey = null;
			// show holds the raw payload, and only a NOTIFICATION message replaces it with its
			// content.
			String receverMsg = String.valueOf(msg.obj);
			String show = String.valueOf(msg.obj);
			CPLog.d(TAG, "receverMsg=" + receverMsg);
			if (isAck) {
				receverMsg = String.valueOf(msg.obj);
				CloudPushMessage recvMsg = JsonUtil.fromJson(receverMsg, CloudPushMessage.class);
				boolean isMatchBroadcast = true;
				Intent intent = new Intent();
				// Register and unregister acks are broadcast here. A MESSAGE whose JSON does not
				// parse or has empty content is dropped without a broadcast, though a debug
				// notification may still follow.
				if (recvMsg == null || StringUtil.isEmpty(recvMsg.getContent()) || isRegisterOk || isUnregisterOk) {
					if (isUnregisterOk || isRegisterOk) {
						AckMessage ackMsg = JsonUtil.fromJson(receverMsg, AckMessage.class);
						appKey = ackMsg.getAppKey();
						intent.setPackage(getPkgNameByAppKey(mContext, appKey));
						intent.putExtra("EXTRA_MESSAGE", receverMsg);
						if (isUnregisterOk) {
							intent.setAction("com.neusoft.saca.cloudpush.sdk.UNREGISTRATION");
						} else if (isRegisterOk) {
							intent.setAction("com.neusoft.saca.cloudpush.sdk.REGISTRATION");
							intent.putExtra("DEVICE_TOKEN", CommonUtil.getDeviceToken(mContext));
						}
						intent.putExtra("APPKEY", appKey);
						getApplicationContext().sendBroadcast(intent);  
					}
				} else {
					appKey = recvMsg.getAppKey();
					// setPackage limits delivery to the package stored for the appKey, or to this
					// service's own package when none is stored.
					intent.setPackage(getPkgNameByAppKey(mContext, appKey));
					// The message id must be numeric; Long.valueOf throws NumberFormatException
					// otherwise. This local id keys both tables and goes into the broadcast, while
					// notifications use the static counter.
					long notifyId = Long.valueOf(recvMsg.getMessageId());
					boolean isDecrypt = true;
					// 加密消息
					if (1 == recvMsg.getEncrypt()) {
						String ti = recvMsg.getTitle();
						String content = recvMsg.getContent();
						String extras = recvMsg.getExtras();
						String andExtra = recvMsg.getAndroidExtras();
						// For example, with keys stored as "a:b", a message encrypted with b fails
						// with a, so the second pair is chosen. Content, title and both extras are
						// then all decrypted with that pair. If content still fails, only the
						// title is replaced by an error text, and receverMsg keeps the encrypted
						// JSON.
						String pwd = getPasswd(appKey, 0);
						String salt = getSalt(appKey, 0);
						if (null != pwd) {
							String econtent = EncryptUtil.decryptData(content, pwd, salt);
							if (null == econtent) {
								// 第一个密码解密失败，改用第二个密码
								pwd = getPasswd(appKey, 1);
								salt = getSalt(appKey, 1);
							}
							if (null != pwd) {
								econtent = EncryptUtil.decryptData(content, pwd, salt);
								ti = EncryptUtil.decryptData(ti, pwd, salt);
								extras = EncryptUtil.decryptData(extras, pwd, salt);
								andExtra = EncryptUtil.decryptData(andExtra, pwd, salt);
								if (null == econtent) {
									recvMsg.setTitle("!!Decrypt Data Error!!");
									isDecrypt = false;
								} else {
									recvMsg.setTitle(ti);
									recvMsg.setContent(econtent);
									recvMsg.setExtras(extras);
									recvMsg.setAndroidExtras(andExtra);
									// On success, the broadcast and the stored row both carry the
									// decrypted JSON.
									receverMsg = JsonUtil.toJson(recvMsg);
								}
							} else {
								isDecrypt = false;
							}
						} else {
							isDecrypt = false;
						}
						
						// times counts how often this message id has been seen encrypted. Any
						// earlier copy is deleted first, so at most one row per appKey and id
						// exists, and a successful decryption leaves none.
						int times = 0;
						MessageEncTable dbMessage = mDbmanager.findMessageEnc(appKey, notifyId);
						// 删除以前保存的同一条加密消息
						if (null != dbMessage) {
							times = dbMessage.getTime() + 1;
							long id = dbMessage.getId();
							mDbmanager.delete(dbMessage, (int) id);
						}
						// 未能解密时保存到本地数据库，等收到密码后再处理
						if (!isDecrypt) {
							dbMessage = new MessageEncTable();
							dbMessage.setMsgId(notifyId);
							dbMessage.setAppKey(appKey);
							dbMessage.setContent(receverMsg);
							dbMessage.setReceiveTime(Calendar.getInstance().getTimeInMillis());
							dbMessage.setTime(times);
							mDbmanager.insert(dbMessage);
							// 同一条消息重复次数不超过3次时请求密码
							if (times <= 3) {
								intent.setAction("com.neusoft.saca.cloudpush.sdk.ACTION_PASSWORD");
								getApplicationContext().sendBroadcast(intent);
								return;
							}
						}
					}
					
					// Duplicates end here without a broadcast or notification. The table is
					// emptied in onCreate.
					MessageTable dbMessage = mDbmanager.findMessage(appKey, notifyId);
					// 如果数据存在，直接返回。
					if (null != dbMessage) {
						return;
					}
					// 插入本地数据库
					dbMessage = new MessageTable();
					dbMessage.setMsgId(notifyId);
					dbMessage.setAppKey(appKey);
					dbMessage.setContent(receverMsg);
					dbMessage.setReceiveTime(Calendar.getInstance().getTimeInMillis());
					mDbmanager.insert(dbMessage);
					
					intent.setAction("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED");
					intent.putExtra("APPKEY", appKey);
					intent.putExtra("EXTRA_MESSAGE", receverMsg);
					intent.putExtra("EXTRA_NOTIFICATION_ID", notifyId);

					String temp = recvMsg.getTitle();
					if (!StringUtil.isEmpty(temp)) {
						title = temp;
					}
					// The MESSAGE_RECEIVED action set above stays for TXT, COMMAND, USERDEF, AUDIO
					// and FILE, and NOTIFICATION replaces it. TXT, COMMAND and USERDEF take the
					// message title even when it is empty.
					MessageType type = MessageType.valueOf(recvMsg.getType());
					ContentObj obj;
					List<ContentObj.DataObj> dataList = null;
					// Shared by every download of this message, so the intent is broadcast once,
					// by the callback that brings the count back to zero.
					final AtomicInteger pending = new AtomicInteger();
					switch (type) {
					case NOTIFICATION:
						// 只有通知消息会显示在通知栏，加入显示内容
						isNotification = true;
						show = recvMsg.getContent();
						intent.setAction("com.neusoft.saca.cloudpush.sdk.NOTIFICATION_RECEIVED");
						break;
					case TXT:
						title = recvMsg.getTitle();
						intent.setAction("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED");
						break;
					case COMMAND:
						title = recvMsg.getTitle();
						intent.setAction("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED");  
						break;
					case USERDEF:
						title = recvMsg.getTitle();
						intent.setAction("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED");  
						break;
					case WEBLINK:
						// 下载完成后再发送广播
						isMatchBroadcast = false;
						obj = JsonUtil.fromJson(recvMsg.getContent(), ContentObj.class);
						if (obj != null) {
							dataList = obj.getDataList();
							if (dataList != null) {
								for (ContentObj.DataObj dataObj : dataList) {
									String remoteFilePath = dataObj.getThumbnailUrl();
									if (remoteFilePath != null) {
										String localPathFile = PathUtil.getLocalPathFile(
												type, appKey, notifyId, remoteFilePath);
										pending.incrementAndGet();
										DownloadFileUtil.getInstance().downloadFile(
												mContext, remoteFilePath, null,
												getResponseHandler(localPathFile, intent, pending));
									} else {
										isMatchBroadcast = true;
									}
								}
							}
						}
						break;
					case IMAGE:
						// 下载完成后再发送广播
						isMatchBroadcast = false;
						obj = JsonUtil.fromJson(recvMsg.getContent(), ContentObj.class);
						if (obj != null) {
							dataList = obj.getDataList();
							if (dataList != null) {
								for (ContentObj.DataObj dataObj : dataList) {
									String  remoteFilePath = dataObj.getThumbnailUrl();
									if (remoteFilePath != null) {
										String localPathFile = PathUtil.getLocalPathFile(
												type, appKey, notifyId, remoteFilePath);
										pending.incrementAndGet();
										DownloadFileUtil.getInstance().downloadFile(
												mContext, remoteFilePath, null,
												getResponseHandler(localPathFile, intent, pending));
									} else {
										isMatchBroadcast = true;
									}
								}
							}
						}
						break;
					case VIDEO:
						// 生成视频缩略图后再发送广播
						isMatchBroadcast = false;
						obj = JsonUtil.fromJson(recvMsg.getContent(), ContentObj.class);
						if (obj != null) {
							dataList = obj.getDataList();
							if (dataList != null) {
								for (ContentObj.DataObj dataObj : dataList) {
									String remoteFilePath = dataObj.getMainUrl();
									if (remoteFilePath == null) {
										isMatchBroadcast = true;
										continue;
									}
									String videothn = PathUtil.getLocalPathFileVideoThn(
											appKey, notifyId);
									new LoadVideoImageTask(
											mContext.getApplicationContext(), intent,
											remoteFilePath, videothn, 160, 160).execute();
								}
							}
						}
						break;
					case AUDIO:
						break;
					case FILE:
						break;
					}
					// True for every type that defers nothing, and for deferring types that had an
					// item without a URL.
					if (isMatchBroadcast) {
						getApplicationContext().sendBroadcast(intent);
					}
				}
			}

			// appKey stays null for FAILURE, SUCCESS and OFFLINE messages and for unparsed
			// payloads, so the icon and launch intent fall back to this service's package.
			final String depKey = appKey;
			// Shown for NOTIFICATION messages, or for every handled message in debug mode, except
			// those that returned early. The static counter gives each notification its own id, so
			// earlier ones are not replaced. Tapping one opens the target package's launch intent.
			if (CommonUtil.debugMode() || isNotification) {
				NotificationManager notificationManager = (NotificationManager) 
						CloudPushService.this.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(
						getAppIcon(mContext, depKey), title, System.currentTimeMillis());
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				Intent notificationIntent = getStartIntent(mContext, depKey);
				// 设置PendingIntent
				PendingIntent contentItent = PendingIntent.getActivity(
						getApplicationContext(), 0, notificationIntent, 0);
				notification.setLatestEventInfo(getApplicationContext(),
						title, show, contentItent);
				notificationManager.notify(notifyId++, notification);
			}

			if (isOfflineOk) {
				if (null == offlineOkSender) {
					CloudPushDatabaseManager cpDbMgr = CloudPushDatabaseManager.getInstance(mContext);
					final String serverUrl = cpDbMgr.getServerUrl();
					String httpUrl = CommonUtil.getOfflineURL(mContext, serverUrl);
					String deviceToken = CommonUtil.getDeviceToken(mContext);
					offlineOkSender = new HTTPPersistentConnection(httpUrl, "", "");
				}
				
				// Each offline report gets its own pool. Calling shutdown right after submit lets
				// the thread end once the task finishes, and the task's result is never read.
				ExecutorService executor = Executors.newCachedThreadPool();
				OfflineMsgUpdateTask task = new OfflineMsgUpdateTask(
						offlineOkSender, (OfflineMessageResp) msg.obj);
				FutureTask<Boolean> futureTask = new FutureTask<Boolean>(task);
				executor.submit(futureTask);
				executor.shutdown();
			}
		}
	};
	
	/**
	 * The same intent is broadcast whether the download succeeds or fails, so the receiver hears
	 * of the message either way. Downloads that share one counter broadcast it once, when the
	 * last of them ends.
	 */
	private ResponseHandlerInterface getResponseHandler(String localPathFile, final Intent intent,
			final AtomicInteger pending) {
		// Writes the download into localPathFile. The intent passed in is the one built in
		// handleMessage, whose action and extras are already set before any download starts.
		FileAsyncHttpResponseHandler responseHandler = new FileAsyncHttpResponseHandler(
				new File(localPathFile)) {
			public void onStart() {
				CPLog.d(TAG, "offline file download start.");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, File file) {
				CPLog.e(TAG, "offline file transfer error:" + statusCode);
				if (pending.decrementAndGet() == 0) {
					getApplicationContext().sendBroadcast(intent);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				CPLog.d(TAG, "offline file transfer ok:" + statusCode);
				if (pending.decrementAndGet() == 0) {
					getApplicationContext().sendBroadcast(intent);
				}
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		};
		return responseHandler;
	}

	/**
	 * Looks up the package mapped to appKey. A package that is not found falls back to a system
	 * info icon, and the manager is fetched once and cached.
	 */
	private int getAppIcon(Context context, String appKey) {
		String pkgName = getPkgNameByAppKey(context, appKey);
		if (null == mPackageManager) {
			mPackageManager = context.getPackageManager();
		}
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = mPackageManager.getPackageInfo(pkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			CPLog.e(TAG, "Could'nt retrieve package:" + pkgName);
		}
		if (null != pkgInfo) {
			return pkgInfo.applicationInfo.icon;
		} else {
			return android.R.drawable.ic_dialog_info;
		}
	}

	/**
	 * Reads the package that register stored for this appKey. A null key, a missing row or a row
	 * without a package name falls back to this service's own package.
	 */
	private String getPkgNameByAppKey(Context context, String appKey) {
		if (appKey != null) {
			AppInfoTable appinfo = mDbmanager.findAppInfo(appKey);
			if (null != appinfo && null != appinfo.getPackageName()) {
				return appinfo.getPackageName();
			}
		}
		return context.getPackageName();
	}

	/**
	 * Returns an empty Intent when the package has no launcher entry, so the PendingIntent still
	 * has an intent to wrap.
	 */
	private Intent getStartIntent(Context context, String appKey) {
		String pkgName = getPkgNameByAppKey(context, appKey);
		if (null == mPackageManager) {
			mPackageManager = context.getPackageManager();
		}
		Intent startIntent = mPackageManager
				.getLaunchIntentForPackage(pkgName);
		if (startIntent == null) {
			startIntent = new Intent();
		}
		return startIntent;
	}

	/**
	 * 获取appKey对应的解密密码
	 * @param appKey
	 * @param idx 密码的序号（0：第一个密码，1：第二个密码）
	 * @return 解密的密码/有可能为空表示没有接收到密码
	 */
	private synchronized String getPasswd(String appKey, int idx) {
		// idx must be 0 or 1, since each stored array has length 2. The result is also null at idx
		// 1 when the password reply carried only one part.
		String[] value = mapPwd.get(appKey);
		if (null == value) {
			return null;
		}
		return value[idx];
	}
	
	/**
	 * 获取appKey对应的解密salt
	 * @param appKey
	 * @param idx salt的序号（0：第一个，1：第二个）
	 * @return 解密的salt值/有可能为空表示没有接收到
	 */
	private synchronized String getSalt(String appKey, int idx) {
		// Uses the same index rule as getPasswd, and is null at idx 1 when the reply carried a
		// single salt.
		String[] value = mapSalt.get(appKey);
		if (null == value) {
			return null;
		}
		return value[idx];
	}
}
