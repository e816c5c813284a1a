/*
 * Shows one switch per share service and logs each in or out. onCreate builds three authorizers
 * with no share data, keyed in authmap by switch id, plus titleMap with their event titles.
 * refreshStatus reads each authorizer's login state into the icon, the switch background and the
 * sina_text, tencent_text and renren_text markers. A click reads that marker to decide between
 * logout and authorization, and every change is reported through MobileAppTracker.trackEvent.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AuthorizeForRenren;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.share.AuthorizeForTencent;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.HashMap;

public class ShareSettingActivity extends BaseSwipeBackActivity {
	private ImageButton sinaBtn;
	private ImageButton renrenBtn;
	private ImageButton tencentBtn;
	private ImageView sinaIcon;
	private ImageView renrenIcon;
	private ImageView tencentIcon;
	private AuthInfo mWeibo;
	/**
	 * "1" means logged in and "0" not; apart from these initial values only refreshStatus writes
	 * them, so they can lag a login change until it runs again.
	 */
	private String sina_text = "0";
	private String renren_text = "0";
	private String tencent_text = "0";
	private SsoHandler mSsoHandler;
	private AbsAuthorizeForX authSina;
	private AuthorizeForTencent authTencent;
	private AuthorizeForRenren authRenren;
	private HashMap<Integer, AbsAuthorizeForX> authmap = new HashMap<Integer, AbsAuthorizeForX>();
	/**
	 * Titles per switch id, passed as the first argument of each trackEvent call.
	 */
	private HashMap<Integer, String> titleMap = new HashMap<Integer, String>();
	/**
	 * Last tapped switch. The "off" events read it right after the tap; login callbacks use the
	 * id of their own switch.
	 */
	private int curId = R.id.sina_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getmHeaderTitleBtn().setText("分享设置");
		showBackHeadBar();
		
		mWeibo = new AuthInfo(mContext, "YOUR_SINA_APP_KEY", "http://app.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		mSsoHandler = new SsoHandler(this, mWeibo);
		
		// Share and track data are null because this screen only logs in and out; share is never
		// called here.
		authSina = new AuthorizeForSina(this, null, null, mSsoHandler);
		authTencent = new AuthorizeForTencent(this, null, null);
		authRenren = new AuthorizeForRenren(this, null, null);
		
		authmap.put(R.id.sina_btn, authSina);
		authmap.put(R.id.tencent_btn, authTencent);
		authmap.put(R.id.renren_btn, authRenren);
		
		titleMap.put(R.id.sina_btn, "新浪微博");
		titleMap.put(R.id.tencent_btn, "腾讯微博");
		titleMap.put(R.id.renren_btn, "人人网");


	}

	@Override
	protected int setContentView() {
		return R.layout.activity_share_setting;
	}

	@Override
	protected void findViews() {
		super.findViews();
		sinaIcon = (ImageView) findViewById(R.id.icon_sina);
		tencentIcon = (ImageView) findViewById(R.id.icon_tencent);
		renrenIcon = (ImageView) findViewById(R.id.icon_renren);
		sinaBtn = (ImageButton) findViewById(R.id.sina_btn);
		tencentBtn = (ImageButton) findViewById(R.id.tencent_btn);
		renrenBtn = (ImageButton) findViewById(R.id.renren_btn);
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		View.OnClickListener clickListener = new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.sina_btn:
					final AuthorizeForSina authSina = (AuthorizeForSina) authmap.get(v.getId());
					curId = v.getId();
					// Decides from the marker set by the last refreshStatus, not from a fresh
					// islogin call, so the refreshes in onResume and in each branch keep it
					// current.
					if (sina_text.equals("1")) {
						// Refreshing right after logout turns the switch off at once, before the
						// toast and the "off" event.
						authSina.logout();
						refreshStatus();
						Toast.makeText(ShareSettingActivity.this,
								R.string.share_logout, Toast.LENGTH_SHORT)
								.show();
						MobileAppTracker.trackEvent(titleMap.get(curId), "off", "分享设置", 15, ShareSettingActivity.this);
					} else {
						authSina.setLoginListener(new AbsAuthorizeForX.LoginListeners() {
							
							@Override
							public void callback() {
								refreshStatus();
								// Uses the fixed id because by the time the login completes curId
								// may name a different switch.
								MobileAppTracker.trackEvent(titleMap.get(R.id.sina_btn), "on", "分享设置", 15, ShareSettingActivity.this);
							}
						});
						// Starting authorization does not refresh anything; the switch turns on
						// only when the callback or onResume calls refreshStatus.
						authSina.doAuth();
					}
					break;
				case R.id.tencent_btn:
					// Typed as the base class, unlike the sina branch; logout, setLoginListener
					// and doAuth are all this branch needs.
					final AbsAuthorizeForX authTencent = authmap.get(v.getId());
					curId = v.getId();
					if (tencent_text.equals("1")) {
						authTencent.logout();
						refreshStatus();
						Toast.makeText(ShareSettingActivity.this,
								R.string.share_logout, Toast.LENGTH_SHORT)
								.show();
						MobileAppTracker.trackEvent(titleMap.get(curId), "off", "分享设置", 15, ShareSettingActivity.this);
					} else {
						authTencent.setLoginListener(new AbsAuthorizeForX.LoginListeners() {
							
							@Override
							public void callback() {
								refreshStatus();
								MobileAppTracker.trackEvent(titleMap.get(R.id.tencent_btn), "on", "分享设置", 15, ShareSettingActivity.this);
							}
						});
						authTencent.doAuth();
					}
					break;
				case R.id.renren_btn:
					final AbsAuthorizeForX authRenren = authmap.get(v.getId());
					curId = v.getId();
					
					String sss = v.getBackground().toString();
					// Same pattern as the other two: logout, refresh, toast and "off" event when
					// on, otherwise authorization with an "on" event in the callback.
					if (renren_text.equals("1")) {
						authRenren.logout();
						refreshStatus();
						Toast.makeText(ShareSettingActivity.this,
								R.string.share_logout, Toast.LENGTH_SHORT)
								.show();
						MobileAppTracker.trackEvent(titleMap.get(curId), "off", "分享设置", 15, ShareSettingActivity.this);
					} else {
						
						authRenren.setLoginListener(new AbsAuthorizeForX.LoginListeners() {
							
							@Override
							public void callback() {
								refreshStatus();
								MobileAppTracker.trackEvent(titleMap.get(R.id.renren_btn), "on", "分享设置", 15, ShareSettingActivity.this);
							}
						});
						authRenren.doAuth();
						
					}
					break;

				default:
					break;
				}

			}
		};
		sinaBtn.setOnClickListener(clickListener);
		tencentBtn.setOnClickListener(clickListener);
		renrenBtn.setOnClickListener(clickListener);
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes after any flow that took the user away from this screen, so switches match
		// current login state.
		refreshStatus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// SSO 授权回调
		// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Colored icon and on background for a logged-in service, grey icon and off background
	 * otherwise; needs the views from findViews and the three authorizers from onCreate.
	 */
	@SuppressLint("ResourceAsColor")
	private void refreshStatus() {
		if (authSina.islogin()) {
			sinaIcon.setImageResource(R.drawable.logo_sina);
			sinaBtn.setBackgroundResource(R.drawable.setting_btn_on);
			sina_text = "1";
		} else {
			sinaIcon.setImageResource(R.drawable.logo_sina_grey);
			sinaBtn.setBackgroundResource(R.drawable.setting_btn_off);
			sina_text = "0";
		}
		if (authTencent.islogin()) {
			tencentIcon.setImageResource(R.drawable.logo_txwb);
			tencentBtn.setBackgroundResource(R.drawable.setting_btn_on);
			tencent_text = "1";
		} else {
			tencentIcon.setImageResource(R.drawable.logo_txwb_grey);
			tencentBtn.setBackgroundResource(R.drawable.setting_btn_off);
			tencent_text = "0";
		}
		if (authRenren.islogin()) {
			renrenIcon.setImageResource(R.drawable.logo_rr);
			renrenBtn.setBackgroundResource(R.drawable.setting_btn_on);
			renren_text = "1";
		} else {
			renrenIcon.setImageResource(R.drawable.logo_rr_grey);
			renrenBtn.setBackgroundResource(R.drawable.setting_btn_off);
			renren_text = "0";
		}
	}

}
