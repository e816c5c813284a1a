package cn.ixtato.encapsulation;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import com.cctv.c2u.Service.OAidlService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 对外封装的接收器基类
 * 
 * 
 */
public abstract class C2DBaseReceiver extends IntentService {

	private static final String WAKELOCK_KEY = "C2D_LIB";
	private static final String TAG = "C2DBaseReceiver";
	public static final String CID = "cid"; // 透穿唯一码
	private String ACTION_BIND = null;
	private String ACTION_MESSAGE = null;
	private Context context = null;
	/**
	 * wake lock
	 */
	private static PowerManager.WakeLock mWakeLock;

	/**
	 * The name passed to super only labels the worker thread; it has no effect on which intents
	 * are handled.
	 */
	public C2DBaseReceiver() {
		super("appId");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		context = this.getApplicationContext();
		// The expected actions come from the host package, e.g. package "com.x" gives
		// "com.x.REGISTRATION" and "com.x.MESSAGE"; any other action is ignored.
		ACTION_BIND = context.getPackageName() + ".REGISTRATION";
		ACTION_MESSAGE = context.getPackageName() + ".MESSAGE";
		// The finally block is paired with the acquire in runIntentService, giving one release for
		// each intent delivered here.
		try {
			if (ACTION_BIND.equals(intent.getAction())) {
				handleRegistration(context, intent);
			} else if (ACTION_MESSAGE.equals(intent.getAction())) {
				handlerMessage(intent);
			}
		} catch (Exception e) {
			Log.d(TAG, "-onHandleIntent-Exception:" + e.toString() + "---------");
		} finally {
			// Release the power lock, so phone can get back to sleep.
			// The lock is reference counted by default, so multiple
			// messages are ok.
			// If onMessage() needs to spawn a thread or do something else,
			// it should use it's own lock.
			mWakeLock.release();
		}
	}

	/**
	 * Called when the push role register or unregister error.
	 */
	public abstract void onError(Context context, String error);

	/**
	 * 处理注册结果返回的CID
	 */
	private void handleRegistration(final Context context, Intent intent) {
		String error = intent.getStringExtra("error");
		String unregistered = intent.getStringExtra("unregistered");
		// An error extra takes precedence over the unregistered flag. Only the value "1" counts as
		// unregistered, so onUnRegistered always gets true.
		if (error != null) {
			onError(context, error);
		} else if (unregistered != null && unregistered.equals("1")) {
			onUnRegistered(context, unregistered.equals("1"));
		} else {
			try {
				// The cid is stored only after onRegistered returns. If the callback throws
				// IOException, nothing is saved.
				String cid = OAidlService.getInstance().getClientId(context);
				// 注册成功Callback
				onRegistered(context, cid);

				// 保存cid
				SharedPreferences sp = getSharedPreferences(C2DBaseReceiver.CID, Context.MODE_PRIVATE);
				sp.edit().putString(C2DBaseReceiver.CID, cid).commit();

			} catch (RemoteException e) {
				Log.e(TAG, e.toString());
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			}
		}
	}

	public abstract void onRegistered(Context context, String cid) throws IOException;

	public abstract void onUnRegistered(Context context, boolean success);

	/**
	 * Called when the push role message arrived.
	 * 
	 * @param context
	 * @param message
	 */
	protected abstract void onMessage(Context context, byte[] message);

	private void handlerMessage(Intent intent) {
		String msgId = intent.getStringExtra("msgId");
		List<byte[]> arrayList = null;
		try {
			arrayList = OAidlService.getInstance().getMessage(context);
			Log.d(TAG, "message list count:" + arrayList.size());
		} catch (RemoteException e) {
			Log.e(TAG, "getArrayList error =>" + e.toString());
		}
		// A null list after a RemoteException means no onMessage calls. Messages are delivered in
		// list order.
		if (arrayList != null) {
			Iterator<byte[]> it = arrayList.iterator();
			while (it.hasNext()) {
				byte[] message = it.next();
				onMessage(context, message);
			}
		}
	}

	public static void runIntentService(Context context, Intent intent) {
		// The lock is static and created once, on first use, then shared by every request in the
		// process.
		if (mWakeLock == null) {
			// This is called from BroadcastReceiver, there is no init.
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_KEY);
		}
		// The lock is acquired before startService so the device stays awake until onHandleIntent
		// releases it.
		mWakeLock.acquire();

		// Every forwarded intent goes to this fixed service class, whatever the caller passed.
		String receiverClassName = "cn.ixtato.encapsulation.CCTVPushReceiver"; // 推送用服务类名

		intent.setClassName(context, receiverClassName);
		context.startService(intent);
	}
}
