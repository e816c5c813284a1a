/*
 * Shows a web page inside a WebView, framed by the title bar and error-page state that
 * BaseLayoutActivity supplies; the page's address arrives as the "url" intent extra. initView
 * turns JavaScript on and installs two clients before loading the URL. One client turns main-frame
 * load errors and every SSL error into the error page. The other copies the page title into the
 * title bar. The mShowError flag is shared by these callbacks: it keeps the error page from being
 * built twice, and it stops titles from replacing the bar while that page is up. The retry button
 * clears the flag, reloads and goes back to the content page.
 */
package com.calteno.open.privacy;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;

import unnamed.DialogLayoutIds;
import unnamed.DialogViewIds;
import unnamed.DrawableIds6;
import unnamed.StatusBarUtils;
import unnamed.StringResources10;
import unnamed.StringUtils5;

public class PrivacyWebActivity extends BaseLayoutActivity {
	/**
	 * Same forwarding hook as the first check in each method: when support accepts the id,
	 * ipc$dispatch runs instead of the body.
	 */
	private static transient IpChange $ipChange;

	/**
	 * Intent extra key that initView reads for the address to load.
	 */
	public static final String URL = "url";

	private WebView mWebView;
	/**
	 * Set by showErrorPage and cleared by a fresh load or a retry. onReceivedTitle and
	 * showErrorPage both read it.
	 */
	private boolean mShowError;

	@Override
	public int getLayoutResId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2577")) {
			return (Integer)ipChange.ipc$dispatch("2577", new Object[] {this});
		}
		return DialogLayoutIds.activity_privacy;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView(@Nullable Bundle state) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "3106")) {
			ipChange.ipc$dispatch("3106", new Object[] {this, state});
			return;
		}
		mLayoutDelegate.setTitleBarOverlay(false);
		// Without an intent nothing is set up and mWebView stays null, which the retry listener
		// checks for.
		if (null == getIntent()) {
			return;
		}
		String url = getIntent().getStringExtra(URL);
		mWebView = findViewById(DialogViewIds.privacy_webview);
		WebSettings webSettings = mWebView.getSettings();
		if (null != webSettings) {
			//允许使用js
			webSettings.setJavaScriptEnabled(true);
		}
		mWebView.setWebViewClient(new WebViewClient() {
			private static transient IpChange $ipChange;

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "1650")) {
					ipChange.ipc$dispatch("1650", new Object[] {this, webView, errorCode, description, failingUrl});
					return;
				}
				super.onReceivedError(webView, errorCode, description, failingUrl);
				String currentUrl = webView.getUrl();
				// Only errors that isMainFrameError counts as belonging to the page itself switch
				// to the error page.
				if (isMainFrameError(currentUrl, failingUrl)) {
					showErrorPage();
				}
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "1807")) {
					ipChange.ipc$dispatch("1807", new Object[] {this, webView, handler, error});
					return;
				}
				// cancel stops the load rather than proceeding past the certificate error, and the
				// error page is shown in its place.
				if (null != handler) {
					handler.cancel();
				}
				showErrorPage();
			}

		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			private static transient IpChange $ipChange;

			@Override
			public void onReceivedTitle(WebView view, String title) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "2074")) {
					ipChange.ipc$dispatch("2074", new Object[] {this, view, title});
					return;
				}
				if (!mShowError && null != mTitleBar && !isCommonUrl(title)) {
					mTitleBar.setTitle(title);
				}
			}
		});
		// When StringUtils5.e accepts url, nothing is loaded and the error page shows at once.
		if (StringUtils5.e(url)) {
			showErrorPage();
		}
		else {
			mWebView.loadUrl(url);
			// Cleared before showContentPage so that a later error can show the error page again.
			mShowError = false;
			showContentPage();
		}
	}

	private boolean isCommonUrl(String url) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "3356")) {
			return (Boolean)ipChange.ipc$dispatch("3356", new Object[] {this, url});
		}
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://");
	}

	private boolean isMainFrameError(@Nullable String currentUrl, @Nullable String failingUrl) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "3693")) {
			return (Boolean)ipChange.ipc$dispatch("3693", new Object[] {this, currentUrl, failingUrl});
		}
		if (Build.VERSION.SDK_INT >= 23) {
			return true;
		}
		return null == currentUrl ? true : currentUrl.equals(failingUrl);
	}

	@Override
	public void onCreate(Bundle state) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "4392")) {
			ipChange.ipc$dispatch("4392", new Object[] {this, state});
			return;
		}
		super.onCreate(state);
		StatusBarUtils.c(getWindow());
		StatusBarUtils.p(this, false);
		// The title bar may be absent. When present, its back action finishes the activity and its
		// right-side view is hidden.
		if (null != mTitleBar) {
			mTitleBar.setOnBackClickListener(view -> {
				IpChange $ipChange2 = $ipChange;
				if (AndroidInstantRuntime.support($ipChange2, "3949")) {
					$ipChange2.ipc$dispatch("3949", new Object[] {this, view});
					return;
				}
				finish();
			});
			mTitleBar.setRightVisibility(View.GONE);
		}
	}

	@Override
	public void showErrorPage() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "4568")) {
			ipChange.ipc$dispatch("4568", new Object[] {this});
			return;
		}
		// Guard so repeated error callbacks during one failed load build the state page only once.
		if (!mShowError) {
			mShowError = true;
			mLayoutDelegate.showErrorPage().setStatePageIcon2(DrawableIds6.img_network_error).setStatePageTitle(StringResources10.default_state_error_title).setStatePageText2(StringResources10.default_state_error_message).setRetryListener(view -> {
				IpChange $ipChange2 = $ipChange;
				if (AndroidInstantRuntime.support($ipChange2, "4129")) {
					$ipChange2.ipc$dispatch("4129", new Object[] {this, view});
					return;
				}
				// mWebView is null when initView returned early for a missing intent, and then
				// retry does nothing.
				if (null != mWebView) {
					mWebView.reload();
					mShowError = false;
					showContentPage();
				}
			});
		}
	}
}
