package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tallafen.R;

/**
 * 广告落地页（action cn.ixtato.emptywebview）：打开 extra "url"；
 * TAG_GO_TO_MAIN 为 true 时（从启动页的广告进入），关闭后进入首页。
 */
public class WebActivityAd extends Activity {

	public static final String TAG_GO_TO_MAIN = "tag_go_to_main";

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_ad);
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		findViewById(R.id.base_header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void finish() {
		if (getIntent().getBooleanExtra(TAG_GO_TO_MAIN, false)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		super.finish();
	}
}
