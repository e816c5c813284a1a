package cn.tallafen.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把 HttpsUtil 在后台线程得到的结果交回主线程的回调
 */
public class HttpHandler extends Handler {

	public interface HttpCallBack {
		void onSuccess(String result);

		void onFailure(Throwable t, int errorNo, String strMsg);
	}

	private static final int MSG_SUCCESS = 1;
	private static final int MSG_FAILURE = 2;

	private final HttpCallBack callBack;

	public HttpHandler(HttpCallBack callBack) {
		super(Looper.getMainLooper());
		this.callBack = callBack;
	}

	void sendSuccess(String result) {
		obtainMessage(MSG_SUCCESS, result).sendToTarget();
	}

	void sendFailure(Throwable t, int errorNo, String strMsg) {
		obtainMessage(MSG_FAILURE, errorNo, 0, new Object[] { t, strMsg }).sendToTarget();
	}

	@Override
	public void handleMessage(Message msg) {
		if (callBack == null) {
			return;
		}
		if (msg.what == MSG_SUCCESS) {
			callBack.onSuccess((String) msg.obj);
		} else if (msg.what == MSG_FAILURE) {
			Object[] failure = (Object[]) msg.obj;
			callBack.onFailure((Throwable) failure[0], msg.arg1, (String) failure[1]);
		}
	}
}
