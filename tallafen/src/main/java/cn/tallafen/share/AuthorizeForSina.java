package cn.tallafen.share;

import android.app.Activity;

import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Stand-in for sign-in and share through Weibo (not rebuilt), see AbsAuthorizeForX; it holds the Weibo
 * handlers that the screens pass on their activity results.
 */
public class AuthorizeForSina extends AbsAuthorizeForX {

	private final SsoHandler mSsoHandler;
	private final WbShareHandler mShareHandler;

	public AuthorizeForSina(Activity activity, ShareData shareData, ShareTrackData shareTrackData) {
		this(activity, shareData, shareTrackData, new SsoHandler(activity));
	}

	public AuthorizeForSina(Activity activity, ShareData shareData, ShareTrackData shareTrackData, SsoHandler ssoHandler) {
		super(activity, shareData, shareTrackData);
		mSsoHandler = ssoHandler;
		mShareHandler = new WbShareHandler(activity);
	}

	/** isShare 为 false 时只授权不分享 */
	public void doAuth(boolean isShare) {
	}

	public SsoHandler getSsoHandler() {
		return mSsoHandler;
	}

	public WbShareHandler getShareHandler() {
		return mShareHandler;
	}
}
