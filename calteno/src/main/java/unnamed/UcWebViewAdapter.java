/*
 * Implements the hybrid web view adapter by forwarding each lifecycle and client call to a
 * WebViewDelegate. buildWebView creates the delegate, so it must run before any forwarded call;
 * until then delegate is null, those calls throw a NullPointerException, and isDelegateReady
 * reports false.
 */
package unnamed;

import android.taobao.windvane.extra.uc.WVUCWebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.calteno.open.hybrid.webview.container.IWebViewAdapter;
import com.uc.webview.export.WebView;

@UiThread
public class UcWebViewAdapter implements IWebViewAdapter {

	public static final String TAG = "te2";

	public static HybridWebViewBuilder createConfig() {
		return new HybridWebViewBuilder();
	}

	public WebViewDelegate delegate;

	public boolean isDelegateReady() {
		return delegate != null && delegate.isReady();
	}

	@Override
	public void buildWebView(@NonNull HybridWebViewBuilder builder) {
		// Each call replaces the delegate with a new one built from the given builder.
		delegate = new WebViewDelegate();
		delegate.build(builder);
	}

	@Override
	public void destroy() {
		// destroy logs before forwarding; onDestroy forwards to the delegate's own onDestroy
		// without logging.
		Logger4.log(TAG, "destroy");

		delegate.destroy();
	}

	@Override
	@Nullable
	public WebView getWebView() {
		return delegate.getWebView();
	}

	@Override
	public boolean onBackPressed() {
		return delegate.onBackPressed();
	}

	@Override
	public void onDestroy() {
		delegate.onDestroy();
	}

	@Override
	public void onLowMemory() {
		delegate.onLowMemory();
	}

	@Override
	public void onPause() {
		delegate.onPause();
	}

	@Override
	public void onResume() {
		delegate.onResume();
	}

	@Override
	public void setWebChromeClient(BaseWebChromeClient chromeClient) {
		delegate.setWebChromeClient(chromeClient);
	}

	@Override
	public void setWebViewClient(WVUCWebViewClient webViewClient) {
		delegate.setWebViewClient(webViewClient);
	}
}
