/*
 * Signs the user in through a third-party login page shown in a WebView, then fetches the profile
 * and records the login. The int extra "name" picks the page: 0 loads the configured QQ page with
 * a from parameter, 2 loads renren_url, and other values load nothing. MyWebViewClient inspects
 * each finished page. When a login-host URL carries cookies with userSeqId and verifycode, it
 * stores them in the "userInfo" and "cookie" preferences and calls toLogin. toLogin fetches the
 * nickname and face; on code "0" it saves the user, posts message 9 to the app handler, opens
 * LoginSuccessActivity and finishes. doRefreshData reruns goLogin after a load error.
 */
package cn.tallafen.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.user.HttpsUtil;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//实现第三方登录
public class ThirdPartyLoginActivity extends BaseSwipeBackActivity{
	private static final String TAG = "ThirdPartyLoginActivity";

	private SharedPreferences cookie_config;

	private WebView webView;

	private WebSettings webSettings;

	private ProgressBar progressBar;

	/**
	 * Latest WebView load progress, from 0 to 100, stored by the chrome client and read by
	 * setProgressBar.
	 */
	protected int wvProgress;

	private String addons = "";

	private String uc_client = "";

	private ProgressBar progressBar2;

	/**
	 * Both stay null until read from the login cookies. Once both are set, onPageFinished stops
	 * processing pages, so toLogin runs only once.
	 */
	public String userSeqId;
	public String verifycode;
	private HashMap<String, String> map;
	private SharedPreferences sp;

	private String qq_url = "";

	private String renren_url = "";

	/**
	 * Selects the login page in goLogin. Only 0 and 2 have cases.
	 */
	private int name;

	private HttpsUtil httpsUtil;

	private HashMap<String, String> nicknameHeaders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getmHeaderTitleBtn().setText(R.string.login_mean);
		// The intent must carry extras; getInt returns 0 when "name" is absent from them.
		name = getIntent().getExtras().getInt("name");
		try {
			goLogin();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void setListensers() {
		super.setListensers();
	}

	private void goLogin() throws UnsupportedEncodingException {
		Log.i(TAG, "goLogin()");
		// When config is not enabled, no page is loaded. A network toast is shown and the web view
		// is hidden.
		if (MainConfig.isEnable()) {
			addons = MainConfig.getConfigData("mark_url");
			uc_client = MainConfig.getConfigData("uc_client");
			qq_url = MainConfig.getConfigData("oauthQzoneClient");
			cookie_config = getSharedPreferences("cookie", MODE_PRIVATE);
			sp = getSharedPreferences("userInfo", MODE_PRIVATE);

			setWebView();
			map = new HashMap<String, String>();
			// There is no default case, so any other name leaves the WebView empty.
			switch (name) {
			case 0:
				// addons is URL-encoded as UTF-8, which is why goLogin declares
				// UnsupportedEncodingException. The encoded pair is then combined with qq_url by
				// BaseUtil.formatUrlString.
				String params = "from="
						+ URLEncoder.encode(addons, "UTF-8");
				String qqRul = BaseUtil.formatUrlString(qq_url, params);
				webView.loadUrl(qqRul);
				break;
			
			case 2:
				webView.loadUrl(renren_url);
				break;
			}
		} else {
			ToastUtil.showToast(this, R.string.network_exception, ToastUtil.LENGTH_SHORT);
			webView.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置webview
	 */
	private void setWebView() {
		// JavaScript is enabled for the login page. LOAD_NO_CACHE fetches each page from the
		// network instead of the cache.
		webSettings = webView.getSettings();
		webView.setBackgroundColor(Color.TRANSPARENT);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true); // 打开JS
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Progress is stored in the field before setProgressBar runs, because
				// setProgressBar reads wvProgress rather than a parameter.
				wvProgress = progress;
				setProgressBar();
				super.onProgressChanged(view, progress);
			}
		});
		webView.setWebViewClient(new MyWebViewClient());
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation is kept inside this WebView. Returning true tells the WebView the
			// host has handled it.
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.e(TAG, "onReceivedError errorCode = " + errorCode);
			Log.e(TAG, "onReceivedError failingUrl = " + failingUrl);
			// Swaps the spinner for loadingLayout with the failure text. doRefreshData reverses
			// this when the user retries.
			progressBar2.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			setTextLoadingFailed();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.e(TAG, "onPageStarted url = " + url);
			// The page is hidden while loading. onPageFinished shows it again only while
			// credentials are still missing.
			webView.setVisibility(View.GONE);
			progressBar2.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.e(TAG, "onPageFinished url = " + url);
			// The check uses OR, so a page that supplied only one value is parsed again on the
			// next finish, and both values are re-read.
			if (TextUtils.isEmpty(userSeqId)||TextUtils.isEmpty(verifycode)){
				webView.setVisibility(View.VISIBLE);
				progressBar2.setVisibility(View.GONE);
				try {
					String CookieStr = null;
					CookieManager cookieManager = CookieManager.getInstance();
					if (url.startsWith("http://i.login.example")) {
						if (TextUtils.isEmpty(cookieManager.getCookie(url)))
							return;
						CookieStr = cookieManager.getCookie(url);
						// Spaces are removed so each pair split on ";" starts with its key. For
						// example, "a=1; userSeqId=42; verifycode=x" becomes
						// "a=1;userSeqId=42;verifycode=x", and getCookieValue then returns "42".
						CookieStr = CookieStr.replaceAll(" ", "");
						// 从登录页的cookie中截取userSeqId和verifycode
						userSeqId = getCookieValue(CookieStr, "userSeqId");
						verifycode = getCookieValue(CookieStr, "verifycode");
						if (TextUtils.isEmpty(userSeqId) || TextUtils.isEmpty(verifycode))
							return;
						SharedPreferences.Editor editor = sp.edit();
						// commit writes synchronously, so the flag and userid are stored before
						// toLogin starts the network request.
						editor.putString("LOGINFALG", "1");
						editor.putString("userid", userSeqId); 
						editor.commit();
						// verifycode goes into the separate "cookie" preferences. toLogin reads it
						// back from there to build the request cookie.
						cookie_config.edit().putString("verifycode", verifycode).commit();
						webView.setVisibility(View.GONE);
						toLogin();
					}
					
				} catch (Exception e) {
					ToastUtil.showToast(mContext, "登录失败！", ToastUtil.LENGTH_SHORT);
					Log.e(TAG, e.getMessage());
				}
			}
			
		}
	}

	/**
	 * Returns the text after "key=" in the first pair that starts with it, or null if none does.
	 * The value may itself contain "=", because only key.length()+1 characters are dropped; for
	 * example, "verifycode=a=b" gives "a=b".
	 */
	private String getCookieValue(String cookies, String key) {
		for (String pair : cookies.split(";")) {
			if (pair.startsWith(key + "=")) {
				return pair.substring(key.length() + 1);
			}
		}
		return null;
	}

	@SuppressLint("NewApi")
	protected void setProgressBar() {
		// Below 100, the bar is made visible, reset to full opacity and set to the progress value.
		// At 100, on API 11 or later, it is filled and its alpha fades to 0 over 300 ms. The bar
		// stays VISIBLE, and the next load resets the alpha to 1. On older APIs nothing changes at
		// 100.
		progressBar.incrementProgressBy(1);
		progressBar.setMax(100);
		if (wvProgress < 100) {
			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			if (Utils.getSDKVersionNumber() >= 11) {
				progressBar.setAlpha(1.0f);
			}
			progressBar.setProgress(wvProgress);
		} else {
			if (Utils.getSDKVersionNumber() >= 11) {
				progressBar.setProgress(100);
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
						progressBar, "alpha", new float[] { 1.0f, 0.0f });
				objectAnimator.setDuration(300);
				objectAnimator.start();
			}
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		webView = (WebView) findViewById(R.id.third_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NeuService.onResume(mContext, "第三方登录");
	}

	@Override
	protected void onPause() {
		super.onPause();
		NeuService.onPause(mContext, "第三方登录");
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_thridparty_login;
	}
	public void toLogin() {
		String getNicknameUrl = MainConfig.getConfigData("newuser_center_api_url");
		// userSeqId is appended to the query without encoding.
		getNicknameUrl += "?client=cctv_news_mobile&method=user.getNickNameAndFace&userid="+userSeqId;
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Referer", addons);
		headers.put("User-Agent", "CNTV_APP_CLIENT_" + uc_client);
		// The stored verifycode is sent as the request cookie. If it was never stored, the cookie
		// becomes "verifycode=".
		String cookie = "verifycode=" + cookie_config.getString("verifycode", "");
		NetRequestUtils.getInstance().requestGet(getNicknameUrl, null, headers, cookie, new NetRequestUtils.NetRequestCallback() {
			@Override
			public void onRequestSuccess(String response) {
				try{
					JSONObject jsonbject = new JSONObject(response);
					String code = jsonbject.getString("code");
					// code is compared as the string "0". Any other code shows the reply's "error"
					// text, and a missing key throws JSONException, which is caught below and
					// shown as the generic failure toast.
					if(code.equals("0")){
						JSONObject content = jsonbject.getJSONObject("content");
						String nickname = content.getString("nickname");
						// A current-millis query suffix makes the face URL differ on each login.
						String userface = content.getString("userface")+"?"+System.currentTimeMillis();
						//保存登陆用户信息
						UserUtil.saveLoginUserInfo(userSeqId, nickname, userface);
						MyToast.showToast(ThirdPartyLoginActivity.this, R.string.login_weixin, MyToast.LENGTH_LONG);
						// 登录到我的界面
						Intent intent = new Intent(ThirdPartyLoginActivity.this, LoginSuccessActivity.class);
						// FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target on to
						// LoginSuccessActivity.
						intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
						startActivity(intent);
						overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
						//登录成功
						Handler mHandler = app.getHandler();
						Message msg = new Message();
						// Message 9 is posted to the handler returned by app.getHandler().
						msg.what = 9;
						mHandler.sendMessage(msg);
						MobileAppTracker.setUserId(userSeqId, ThirdPartyLoginActivity.this);
						MobileAppTracker.trackEvent("登录", "QQ", "我", 15, "", "", ThirdPartyLoginActivity.this);
						finish();
					}else{
						String magerr = jsonbject.getString("error");
						Toast.makeText(ThirdPartyLoginActivity.this, magerr,
								Toast.LENGTH_SHORT).show();
					}
				}catch(Exception e){
					e.printStackTrace();
					ToastUtil.showToast(mContext, "登录失败！", ToastUtil.LENGTH_SHORT);
				}
			}
			
			@Override
			public void onRequestFailure(Exception e) {
				ToastUtil.showToast(mContext, "登录失败！", ToastUtil.LENGTH_SHORT);
				
			}
		});
	}
	
	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		// Restores the views hidden by onReceivedError. It then reruns goLogin, which reconfigures
		// the WebView and reloads the selected page.
		progressBar.setVisibility(View.VISIBLE);
		webView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		try {
			goLogin();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
	}	
}
