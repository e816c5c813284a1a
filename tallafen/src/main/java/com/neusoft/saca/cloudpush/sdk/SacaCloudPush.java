/*
 * Public entry point of the push client. Every init, resume, password and unregister overload ends
 * in one private init. That init reads the app key, prepares local directories and checks the
 * network. It then resolves the server url and device id through CloudPushDatabaseManager and
 * starts CloudPushManager with an Intent whose extras carry the chosen control URL and options.
 * Static fields hold the context from the latest init, the url and debug flag from initDebug that
 * resumePush and passwordPush reuse, and the app keys that init adds and stopPush removes.
 * setAlias sends an alias change on a worker thread and waits for its Boolean result.
 */
package com.neusoft.saca.cloudpush.sdk;

import android.content.Context;
import android.content.Intent;

import com.neusoft.saca.cloudpush.sdk.database.CloudPushDatabaseManager;
import com.neusoft.saca.cloudpush.sdk.database.ServerUrlTable;
import com.neusoft.saca.cloudpush.sdk.database.UniqueIdTable;
import com.neusoft.saca.cloudpush.sdk.http.HTTPPersistentConnection;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;
import com.neusoft.saca.cloudpush.sdk.message.AliasMessage;
import com.neusoft.saca.cloudpush.sdk.task.AliasUpdateTask;
import com.neusoft.saca.cloudpush.sdk.util.CommonUtil;
import com.neusoft.saca.cloudpush.sdk.util.PathUtil;
import com.neusoft.saca.cloudpush.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 云推送sdk的入口类，初始化及其他sdk的控制操作类
 */
public class SacaCloudPush {
	private static final String TAG = SacaCloudPush.class.getSimpleName();
	public static final int RESULT_OK = 2000;
	/**
	 * These strings serve as Intent action names and extra keys. init puts EXTRA_APPKEY,
	 * EXTRA_CONTROL_URL and others on the service Intent, and uses ACTION_PASSWORD itself as a
	 * boolean extra key rather than as the Intent action.
	 */
	public final static String ACTION_PASSWORD = "com.neusoft.saca.cloudpush.sdk.ACTION_PASSWORD";
	public final static String ACTION_RECONNECT = "com.neusoft.saca.cloudpush.sdk.ACTION_RECONNECT";
	public final static String ACTION_HEART_BEAT = "com.neusoft.saca.cloudpush.sdk.ACTION_HEARTBEAT";
	public final static String ACTION_ANC_CONNECT = "com.neusoft.saca.cloudpush.sdk.ACTION_ANC_CONNECT";
	public final static String ACTION_REGISTER_ID = "com.neusoft.saca.cloudpush.sdk.REGISTRATION";
	public final static String ACTION_UNREGISTER_ID = "com.neusoft.saca.cloudpush.sdk.UNREGISTRATION";
	public final static String ACTION_MESSAGE_RECEIVED = "com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED";
	public final static String ACTION_SHOW_NOTIFICATION = "com.neusoft.saca.client.SHOW_NOTIFICATION";
	public final static String EXTRA_MESSAGE = "EXTRA_MESSAGE";// 消息体
	public final static String EXTRA_NOTIFICATION_TITLE = "EXTRA_NOTIFICATION_TITLE";// 消息通知的title
	public final static String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";// 弹出消息通知的id
	public final static String EXTRA_REGISTRATION_ID = "EXTRA_REGISTRATION_ID";// 注册ID
	public final static String EXTRA_RESUME = "EXTRA_RESUME";// 是否继续已有的注册
	public final static String EXTRA_UNREGISTER = "EXTRA_UNREGISTER";// 是否要注销
	public final static String EXTRA_ALIAS_NAME = "ANM";
	public final static String ACTION_NOTIFICATION_RECEIVED = "com.neusoft.saca.cloudpush.sdk.NOTIFICATION_RECEIVED";
	public final static String EXTRA_EXTRA = "EXTRA_EXTRA";
	public final static String EXTRA_ALERT = "EXTRA_ALERT";
	public final static String EXTRA_HEART_BEAT = "EXTRA_HEART_BEAT";
	public final static String EXTRA_APPKEY = "APPKEY";
	public final static String EXTRA_IMEI = "IMEI";
	public final static String EXTRA_MAIL = "MAIL";
	public final static String EXTRA_PHONE = "PHONE";
	public final static String EXTRA_ANC_URL = "ANC_URL";
	public final static String EXTRA_CONTROL_URL = "CONTROL_URL";
	public final static String EXTRA_DEVICE_TOKEN = "DEVICE_TOKEN";
	public final static String EXTRA_WEB_URL = "weburl";
	public final static String EXTRA_LOCAL_FILENAME = "localfile";
	public final static String EXTRA_REMOTE_PATHNAME = "remotepath";
	public final static String EXTRA_LOCAL_FILENAME_WEB = "localfile_web";
	public final static int SERVICESTOPPED = -99;
	public final static int CONNECTIONTHREADSTOPPED = -100;
	public final static String SERVICESTOPPEDINSTRINGMODE = "SERVICE STOPPED";
	/**
	 * mNewUrl and mDebug are set only by initDebug and read only by resumePush and passwordPush.
	 * If initDebug was never called, those two pass a null url and debug false.
	 */
	private static String mNewUrl = null;
	private static boolean mDebug = false;
	/**
	 * Overwritten on every pass through the private init before the app-key check, so it holds the
	 * latest context even when that init returned early. It is null until the first init.
	 */
	private static Context mContext = null;

	public final static String EXTRA_DEBUG = "DEBUG";
	public final static String COM_NEUSOFT_SACA_REMOTE_SERVICE = "com.neusoft.saca.REMOTE_SERVICE";
	public static final String PERM_BROADCAST = "com.neusoft.saca.cloudpush.sdk";
	public static final String SHARE_PREFERENCES = "saca_client_share_prefercences";
	public static final String EXTRA_MESSAGE_TYPE = "messagetype";
	public static final String KEY_USER_NAME = "username";
	public static final String KEY_ACTION = "action";
	public static final int REGISTER_OVER = 55;

	public static final String DEVICETOKEN = "devicetoken";
	public static final String UNIQUEID = "uniqueid";

	/**
	 * App keys for which init got past the network check. The contains test keeps each key once,
	 * and stopPush removes the key for its context.
	 */
	private static List<String> appKeys = new ArrayList<String>();

	/**
	 * 消息推送sdk初始化入口方法
	 * 
	 * @param context
	 *            上下文环境
	 */
	public static void init(Context context) {
		// Uses every default: a stored or device-derived id, the stored server url, no debug, no
		// alias, and no mail or phone.
		SacaCloudPush.init(context, null, false, false, null, false, false, null);
	}

	/**
	 * 初始化开发模式，在开发测试阶段使用
	 * 
	 * @param context
	 *            上下文环境
	 * @param url
	 *            负载服务器url
	 * @param debug
	 *            调试模式开关
	 */
	public static void initDebug(Context context, String url, boolean debug) {
		// Stored before init runs so that later resumePush and passwordPush calls send the same
		// url and debug flag.
		mNewUrl = url;
		mDebug = debug;
		SacaCloudPush.init(context, null, false, false, url, debug, false, null);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param imei
	 *            自定义的imei码
	 */
	public static void init(Context context, String imei) {
		SacaCloudPush.init(context, imei, false, false, null, false, false, null);
	}

	/**
	 * Mail and phone are put on the service Intent only when non-empty.
	 */
	public static void init(Context context, String imei, String MAIL, String PHONE) {
		SacaCloudPush.init(context, imei, false, false, null, false, false, null, MAIL, PHONE);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param imei
	 *            自定义的imei码
	 * @param url
	 *            负载服务器url
	 * @param debug
	 *            调试模式开关
	 */

	public static void init(Context context, String imei, String url, boolean debug) {
		SacaCloudPush.init(context, imei, false, false, url, debug, false, null);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param imei
	 *            设备标识
	 * @param url
	 *            负载服务器url
	 * @param MAIL
	 *            邮箱
	 * @param PHONE
	 *            手机号
	 */

	public static void init(Context context, String imei, String url, String MAIL, String PHONE) {
		SacaCloudPush.init(context, imei, false, false, url, false, false, null, MAIL, PHONE);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param imei
	 *            设备标识
	 * @param url
	 *            负载服务器url
	 * @param debug
	 *            调试模式开关
	 * @param MAIL
	 *            邮箱
	 * @param PHONE
	 *            手机号
	 */
	public static void init(Context context, String imei, String url, boolean debug, String MAIL, String PHONE) {
		SacaCloudPush.init(context, imei, false, false, url, debug, false, null, MAIL, PHONE);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param imei
	 *            自定义的imei码
	 * @param url
	 *            负载服务器url
	 * @param debug
	 *            调试模式开关
	 * @param alias
	 *            别名
	 */

	public static void init(Context context, String imei, String url, boolean debug, String alias) {
		SacaCloudPush.init(context, imei, false, false, url, debug, false, alias);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param imei
	 *            自定义的imei码
	 * @param url
	 *            负载服务器url
	 * @param debug
	 *            调试模式开关
	 * @param alias
	 *            别名
	 * @param MAIL
	 *            邮箱
	 * @param PHONE
	 *            手机号
	 */

	public static void init(Context context, String imei, String url, boolean debug, String alias, String MAIL,
			String PHONE) {
		SacaCloudPush.init(context, imei, false, false, url, debug, false, alias, MAIL, PHONE);
	}

	/**
	 * Forwards with null mail and phone, which the full init then leaves off the Intent.
	 */
	private static void init(Context context, String imei, boolean isResume, boolean isUnRegister, String url,
			boolean logDebug, boolean isPasswordPush, String aliasName) {

		init(context, imei, isResume, isUnRegister, url, logDebug, isPasswordPush, aliasName, null, null);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param imei
	 *            自定义的imei码
	 * @param url
	 *            负载服务器url
	 * @param logDebug
	 *            调试模式开关
	 */
	private static void init(Context context, String imei, boolean isResume, boolean isUnRegister, String url,
			boolean logDebug, boolean isPasswordPush, String aliasName, String MAIL, String PHONE) {
		mContext = context;
		// The log flag is applied before any early return, so even a call that fails on app key or
		// network changes logging.
		CPLog.debug = logDebug;
		String appKey = null;

		// Without an app key nothing further runs: no directories, no stored url or id, and no
		// service start.
		if ((appKey = CommonUtil.getAppKey(context)) == null) {
			CPLog.e(TAG, "appKey not config!");
			return;
		}
		// 初始化本地目录
		PathUtil.initDirs(appKey, context);
		// When this check fails the directories already exist, but the stored url and id are left
		// untouched and the service is not started.
		if (!CommonUtil.isNetworkAvailable(context)) {
			CPLog.e(TAG, "network not connected!");
			return;
		}
		// The returned key is not kept here.
		CommonUtil.getEncryptKey(context);
		Intent startService = new Intent(context, CloudPushManager.class);
		startService.putExtra(EXTRA_APPKEY, appKey);
		// An empty or null alias leaves EXTRA_ALIAS_NAME off the Intent.
		if (!StringUtil.isEmpty(aliasName))
			startService.putExtra(EXTRA_ALIAS_NAME, aliasName);
		CloudPushDatabaseManager cloudPushDB = CloudPushDatabaseManager.getInstance(context);

		// With no url argument the url last stored in the database is used. A given url goes
		// through delete then insert on the database manager before being used, so later calls
		// without a url read it back.
		if (StringUtil.isEmpty(url)) {
			url = cloudPushDB.getServerUrl();
		} else {
			ServerUrlTable t = new ServerUrlTable();
			t.setUrl(url);
			cloudPushDB.delete(t, 0);
			cloudPushDB.insert(t);
		}

		// Id resolution has three cases. A given imei is stored and used. With an empty imei the
		// stored id is used. Only when no id is stored is CommonUtil.getUniqueId called, and its
		// result is stored for next time.
		if (StringUtil.isEmpty(imei)) {
			imei = cloudPushDB.getUniqueId();
			if (imei == null) {
				imei = CommonUtil.getUniqueId(context);
				UniqueIdTable t = new UniqueIdTable();
				t.setUdid(imei);
				cloudPushDB.delete(t, 0);
				cloudPushDB.insert(t);
			}
		} else {
			UniqueIdTable t = new UniqueIdTable();
			t.setUdid(imei);
			cloudPushDB.delete(t, 0);
			cloudPushDB.insert(t);
		}

		String controlURL = null;
		// Unregister takes precedence over password. unRegister passes isUnRegister true, giving
		// the unregister URL plus EXTRA_UNREGISTER. passwordPush passes false and true, giving the
		// password URL plus the ACTION_PASSWORD flag. Every other caller, resumePush included,
		// gets the register URL.
		if (!isUnRegister) {
			if (isPasswordPush) {
				controlURL = CommonUtil.getPasswordURL(context, url);
				startService.putExtra(ACTION_PASSWORD, true);
			} else {
				controlURL = CommonUtil.getRegisterURL(context, url);
			}
		} else {
			controlURL = CommonUtil.getUnRegisterURL(context, url);
			startService.putExtra(EXTRA_UNREGISTER, true);
		}
		// appKey is non-null at this point; empty keys are not added.
		if (!StringUtil.isEmpty(appKey)) {
			if (!appKeys.contains(appKey)) {
				appKeys.add(appKey);
			}
		}

		// The control URL is put even when null, unlike the optional extras below, which appear
		// only when set.
		startService.putExtra(EXTRA_CONTROL_URL, controlURL);
		if (!StringUtil.isEmpty(imei)) {
			startService.putExtra(EXTRA_IMEI, imei);
		}

		// Boolean flags are added only when true, so the service sees a missing extra for false.
		if (isResume) {
			startService.putExtra(EXTRA_RESUME, true);
		}

		if (logDebug) {
			startService.putExtra(EXTRA_DEBUG, true);
		}

		if (!StringUtil.isEmpty(MAIL)) {
			startService.putExtra(EXTRA_MAIL, MAIL);
		}
		if (!StringUtil.isEmpty(PHONE)) {
			startService.putExtra(EXTRA_PHONE, PHONE);
		}

		// The token comes from CommonUtil and is added only when non-empty; on a first
		// registration there may be none to send.
		String deviceToken = CommonUtil.getDeviceToken(context);
		if (!StringUtil.isEmpty(deviceToken)) {
			startService.putExtra(EXTRA_DEVICE_TOKEN, deviceToken);
		}

		startService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each init call delivers a new start Intent to the same CloudPushManager service.
		context.startService(startService);

	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param isResume
	 *            是否继续原有注册
	 */
	public static void init(Context context, String imei, boolean isResume) {
		// isResume true makes init add EXTRA_RESUME; url, debug and alias stay at their defaults.
		init(context, imei, isResume, false, null, false, false, null);
	}

	/**
	 * 初始化推送客户端
	 * 
	 * @param context
	 *            上下文环境
	 * @param isResume
	 *            是否继续原有注册
	 * @param logDebug
	 *            调试模式开关
	 */
	public static void init(Context context, String imei, boolean isResume, boolean logDebug) {
		init(context, imei, isResume, false, null, logDebug, false, null);
	}

	/**
	 * 停止云推送服务
	 * 
	 * @param context
	 *            上下文环境
	 */
	public static void stopPush(Context context) {
		String appKey;
		// Removal is attempted even if the key was never added. The stop Intent names only the
		// service class and carries no extras.
		if (!StringUtil.isEmpty((appKey = CommonUtil.getAppKey(context)))) {
			appKeys.remove(appKey);
		}
		Intent stopService = new Intent(context, CloudPushManager.class);
		stopService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.stopService(stopService);
	}

	/**
	 * 启动云推送服务
	 * 
	 * @param context
	 *            上下文环境
	 */
	public static void resumePush(Context context) {
		// Resumes with the url and debug flag saved by initDebug, keeping the stored or
		// device-derived id.
		init(context, null, true, false, mNewUrl, mDebug, false, null);
	}

	/**
	 * 密码验证
	 * 
	 * @param context
	 *            上下文环境
	 */
	public static void passwordPush(Context context) {
		// The password URL and flag are chosen because isPasswordPush is true and isUnRegister is
		// false.
		init(context, null, false, false, mNewUrl, mDebug, true, null);
	}

	/**
	 * 设置debug状态模式
	 * 
	 * @param debug
	 *            是否为调试模式
	 */
	public static void setDebugMode(boolean debug) {
		// Goes to CommonUtil, not to the CPLog.debug flag that init sets from its debug argument.
		CommonUtil.setDebugMode(debug);
	}

	/**
	 * 是否处于调试模式
	 */
	public static boolean isDebugMode() {
		return CommonUtil.debugMode();
	}

	/**
	 * 获取Appkey
	 * 
	 * @param context
	 *            上下文环境
	 * @return appkey
	 */
	public static String getAppkey(Context context) {
		return CommonUtil.getAppKey(context);
	}

	/**
	 * 获取Udid
	 * 
	 * @param context
	 *            上下文环境
	 * @return Udid
	 */
	public static String getUdid(Context context) {
		// Returns CommonUtil.getUniqueId directly, without the database lookup init performs and
		// ignoring any imei passed to init.
		return CommonUtil.getUniqueId(context);
	}

	/**
	 * 返回固定的占位值，不向服务器发起注册
	 * 
	 * @param context
	 *            上下文环境
	 * @param appKey
	 *            appKey
	 * @return deviceID
	 */

	public static String register(Context context, String appKey) {
		// Returns this literal whatever context and appKey are given, with no network call.
		return "deviceID";
	}

	/**
	 * 消息推送sdk注销入口方法，注销后不再接收消息
	 * 
	 * @param context
	 */
	public static void unRegister(Context context) {
		// Starts the service with the unregister URL and EXTRA_UNREGISTER, using the stored url
		// and id.
		init(context, null, false, true, null, false, false, null);
	}

	/**
	 * 消息推送sdk注销入口方法，注销后不再接收消息
	 * 
	 * @param context
	 * @param debug
	 *            是否打开调试模式
	 */
	public static void unRegister(Context context, boolean debug) {
		init(context, null, false, true, null, debug, false, null);
	}

	/**
	 * 消息推送sdk注销入口方法，注销后不再接收消息
	 * 
	 * @param context
	 * @param cpServer
	 *            与路由服务器连接连接的地址
	 */
	public static void unRegister(Context context, String cpServer, boolean debug) {
		CPLog.d(TAG, "begin uninit");
		// A non-empty cpServer replaces the stored server url before the unregister URL is built
		// from it.
		init(context, null, false, true, cpServer, debug, false, null);
	}

	/**
	 * 获取当前应用注册后得到的token码。
	 * 
	 * @param context
	 * @return 当前应用的token码
	 */
	public static String getDeviceToken(Context context) {
		return CommonUtil.getDeviceToken(context);
	}

	public static String getConnectionURL(Context context) {
		return CommonUtil.getConnectionURL(context);
	}

	public static String getLoginURL(Context context, String serverURl) {
		return CommonUtil.getLoginURL(context, serverURl);
	}

	public static String getLoginURL(Context context) {
		// Passes a null server url, leaving CommonUtil to pick the address.
		return CommonUtil.getLoginURL(context, null);
	}

	/**
	 * 获取当前SDK的版本号。
	 * 
	 * @param context
	 * @return 返回SDK版本
	 */
	public static String GetVersion(Context context) {
		// A fixed string, independent of context.
		return "1.01";
	}

	/**
	 * 设置别名
	 * 
	 * @param context
	 *            上下文
	 * @param deviceId
	 *            设备唯一标识
	 * @param aliasName
	 *            别名
	 * @return 是否设置成功
	 */
	public static boolean setAlias(Context context, String deviceId, String aliasName) {
		// A null server url makes setAlias use the url stored by an earlier init or setAlias.
		return setAlias(context, null, deviceId, aliasName);
	}

	/**
	 * 设置别名
	 * 
	 * @param context
	 *            上下文
	 * @param serverUrl
	 *            服务器连接地址，如http://ip:port
	 * @param deviceId
	 *            设备唯一标识
	 * @param aliasName
	 *            别名
	 * @return 是否设置成功
	 */
	public static boolean setAlias(Context context, String serverUrl, String deviceId, String aliasName) {
		String appKey = CommonUtil.getAppKey(context);
		// Returns false before any database or network work when no app key is configured.
		if (StringUtil.isEmpty(appKey)) {
			CPLog.i(TAG, "app key is null");
			return false;
		}

		boolean isSuccess = false;
		CloudPushDatabaseManager cloudPushDB = CloudPushDatabaseManager.getInstance(context);

		// Same url rule as init: a given url is written through delete then insert, otherwise the
		// stored one is read.
		if (StringUtil.isEmpty(serverUrl)) {
			serverUrl = cloudPushDB.getServerUrl();
		} else {
			ServerUrlTable t = new ServerUrlTable();
			t.setUrl(serverUrl);
			cloudPushDB.delete(t, 0);
			cloudPushDB.insert(t);
		}

		String aliasURL = CommonUtil.getAliasURL(context, serverUrl);
		HTTPPersistentConnection hpc = new HTTPPersistentConnection(aliasURL);
		AliasMessage am = new AliasMessage();
		am.setAppid(appKey);
		am.setToken(deviceId);
		// The action depends on aliasName. For example, a null or empty aliasName sends action
		// "remove" with no alias, while "car01" sends "set" with alias "car01".
		if (StringUtil.isEmpty(aliasName)) {
			am.setAction("remove");
		} else {
			am.setAction("set");
			am.setAlias(aliasName);
		}
		// Each call builds its own thread pool. shutdown right after submit still lets the
		// submitted task run, then lets the pool threads end.
		ExecutorService exec = Executors.newCachedThreadPool();
		AliasUpdateTask srt = new AliasUpdateTask(hpc, am);
		FutureTask<Boolean> future = new FutureTask<Boolean>(srt);
		exec.submit(future);
		exec.shutdown();
		try {
			// Blocks the calling thread until the task finishes. On interruption or an exception
			// inside the task, the stack trace is printed and false is returned.
			isSuccess = future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return isSuccess;
	}

	/**
	 * 设置应用角标
	 * 
	 * @param context
	 *            上下文环境
	 * @param badge
	 *            需要显示的角标数字
	 * @return 是否设置成功
	 */
	public static boolean setBadge(Context context, int badge) {
		// Only non-negative counts reach ShortcutBadger. For example, 0 is passed through, while
		// -1 returns false without calling it.
		if (badge >= 0) {
			return ShortcutBadger.applyCount(context, badge);
		}
		return false;
	}

	/**
	 * Returns the context saved by the latest init, or null if init has not run.
	 */
	public static Context getContext() {
		return mContext;
	}
}
