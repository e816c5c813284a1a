/*
 * Runs Sina Weibo single sign-on authorization as soon as it is created and closes itself when the
 * login listener fires. doAuthSina builds the Weibo instance and the SsoHandler. onActivityResult
 * forwards results to that handler, which the SSO flow needs in order to finish.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AuthorizeForSina;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * 中央微博授权界面 对中央微博授权 
 */
public class TallafenWeiboAuthActivity extends Activity {
	private Weibo mWeibo;// 新浪微博 类
	private AbsAuthorizeForX share;
	private SsoHandler mSsoHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		doAuthSina();
	}

	// 重写Activity的onActivityResult()方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 对新浪微博授权
	 */
	private void doAuthSina() {
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
				"http://app.example",
				"email,direct_messages_read,direct_messages_write,"
						+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		mSsoHandler = new SsoHandler(this, mWeibo);
		share = new AuthorizeForSina(this, null, null, mSsoHandler);
		share.setLoginListener(new AbsAuthorizeForX.LoginListeners() {

			@Override
			public void callback() {
				// Finishing returns control to the caller. TallafenWeiboListFragment starts this
				// activity with request code 99 and requests the list again when it returns.
				TallafenWeiboAuthActivity.this.finish();
			}
		});
		share.doAuth();
	}

}
