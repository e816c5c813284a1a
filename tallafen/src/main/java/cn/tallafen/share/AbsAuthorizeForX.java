package cn.tallafen.share;

import android.app.Activity;

import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;

/**
 * Stand-in for the sign-in and share through the Weibo, Tencent Weibo and Renren services, which are not
 * rebuilt: no account is ever signed in, authorising brings no result back, and nothing is shared.
 */
public abstract class AbsAuthorizeForX implements IShare {

	/** 授权成功后的回调 */
	public interface LoginListeners {
		void callback();
	}

	protected final Activity mActivity;
	protected final ShareData mShareData;
	protected final ShareTrackData mShareTrackData;
	protected LoginListeners mLoginListener;

	protected AbsAuthorizeForX(Activity activity, ShareData shareData, ShareTrackData shareTrackData) {
		mActivity = activity;
		mShareData = shareData;
		mShareTrackData = shareTrackData;
	}

	public void setLoginListener(LoginListeners listener) {
		mLoginListener = listener;
	}

	public boolean islogin() {
		return false;
	}

	/** 发起授权：服务不可用，回调不会到来 */
	public void doAuth() {
	}

	public void logout() {
	}

	/** 某个微博账号的微博列表（开放接口）：没有账号登录，接口拒绝，回调 onError */
	public void getWeiboList(String appKey, String screenName, int count, int page,
			com.weibo.sdk.android.net.RequestListener listener) {
		listener.onError(new com.weibo.sdk.android.WeiboException("no Weibo account is signed in"));
	}

	@Override
	public void share(String content, String detailUrl) {
	}
}
