// Stand-in for the UC web core's WebView: a FrameLayout holding one android.webkit.WebView (the core view), to
// which loading, navigation, JavaScript and settings are handed on. UC's own clients are adapted to the core's.
// Same-layer views: once a page has loaded, each of its <embed> elements is handed (its index as id, its type
// attribute as type, its size in CSS pixels and its attributes as object params) to the extension client's
// getEmbedView, and the view it gives is laid over the element in the core view, scrolling with the page.
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.uc.webview.export.extension.UCExtension;

import java.util.Map;

public class WebView extends FrameLayout {
    private final android.webkit.WebView mCore;
    private final UCExtension mExtension = new UCExtension(this);
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;
    private WebSettings mSettings;
    private boolean mDestroyed;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCore = new android.webkit.WebView(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return WebView.this.coreDispatchTouchEvent(ev);
            }

            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                WebView.this.OnScrollChanged(l, t, oldl, oldt);
            }

            @Override
            protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                return WebView.this.coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent);
            }
        };
        addView(mCore, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCore.addJavascriptInterface(new Object() {
            @android.webkit.JavascriptInterface
            public void embed(int id, String type, int left, int top, int width, int height, String params) {
                post(() -> embedView(id, type, left, top, width, height, params));
            }
        }, "__ucembed__");
        mCore.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (mClient != null) mClient.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (mClient != null) mClient.onPageFinished(WebView.this, url);
                UCExtension.InjectJSProvider provider = mExtension.getInjectJSProvider();
                int type = mExtension.getInjectType();
                String script = provider == null ? null : provider.getJS(type, url);
                if (script != null && !script.isEmpty() && type != 0) {
                    script = "document.head.insertAdjacentHTML('beforeend', " + org.json.JSONObject.quote(script) + ")";
                }
                if (script != null && !script.isEmpty()) mCore.evaluateJavascript(script, null);
                mCore.evaluateJavascript(EMBED_SCAN, null);
                // 7: the page has shown its first content
                if (mExtension.getClient() != null) mExtension.getClient().onWebViewEvent(WebView.this, 7, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return mClient != null && mClient.shouldOverrideUrlLoading(WebView.this, new WebResourceRequest(request));
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                    android.webkit.WebResourceRequest request) {
                WebResourceResponse response = mClient == null ? null
                        : mClient.shouldInterceptRequest(WebView.this, new WebResourceRequest(request));
                return response == null ? null : response.toCore();
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                    android.webkit.WebResourceError error) {
                if (mClient == null) return;
                mClient.onReceivedError(WebView.this, new WebResourceRequest(request),
                        new WebResourceError(error.getErrorCode(), error.getDescription()));
                if (request.isForMainFrame()) {
                    mClient.onReceivedError(WebView.this, error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
                if (mClient != null) mClient.onReceivedSslError(WebView.this, new SslErrorHandler(handler), error);
                else handler.cancel();
            }
        });
        mCore.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (mChromeClient != null) mChromeClient.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (mChromeClient != null) mChromeClient.onReceivedTitle(WebView.this, title);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return mChromeClient == null ? null : mChromeClient.getDefaultVideoPoster();
            }

            @Override
            public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
                if (mChromeClient != null) mChromeClient.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                if (mChromeClient != null) mChromeClient.onHideCustomView();
            }

            @Override
            public void onPermissionRequest(android.webkit.PermissionRequest request) {
                if (mChromeClient != null) mChromeClient.onPermissionRequest(new PermissionRequest(request));
                else request.deny();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                    android.webkit.GeolocationPermissions.Callback callback) {
                if (mChromeClient != null) mChromeClient.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                return mChromeClient != null && mChromeClient.onShowFileChooser(WebView.this, filePathCallback,
                        new WebChromeClient.FileChooserParams(fileChooserParams));
            }
        });
    }

    private static final String EMBED_SCAN = "(function(){var es=document.getElementsByTagName('embed');"
            + "for(var i=0;i<es.length;i++){var e=es[i],r=e.getBoundingClientRect(),p={};"
            + "for(var j=0;j<e.attributes.length;j++){p[e.attributes[j].name]=e.attributes[j].value;}"
            + "window.__ucembed__&&__ucembed__.embed(i,e.getAttribute('type')||'',Math.round(r.left+window.scrollX),"
            + "Math.round(r.top+window.scrollY),Math.round(r.width),Math.round(r.height),JSON.stringify(p));}})()";

    private void embedView(int id, String type, int left, int top, int width, int height, String params) {
        com.uc.webview.export.extension.UCClient client = mExtension.getClient();
        if (client == null || mDestroyed) return;
        com.uc.webview.export.extension.EmbedViewConfig config = new com.uc.webview.export.extension.EmbedViewConfig();
        config.mEmbedViewID = id;
        config.mType = type;
        config.mWidth = width;
        config.mHeight = height;
        try {
            org.json.JSONObject attributes = new org.json.JSONObject(params);
            for (java.util.Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.mObjectParam.put(key, attributes.optString(key));
            }
        } catch (org.json.JSONException ignored) {
        }
        com.uc.webview.export.extension.IEmbedView embedded = client.getEmbedView(config, null);
        View view = embedded == null ? null : embedded.getView();
        if (view == null) return;
        float density = getResources().getDisplayMetrics().density;
        mCore.addView(view, new android.widget.AbsoluteLayout.LayoutParams(Math.round(width * density),
                Math.round(height * density), Math.round(left * density), Math.round(top * density)));
    }

    /** The android.webkit.WebView that does the work. */
    public View getCoreView() {
        return mCore;
    }

    public View getView() {
        return mCore;
    }

    public UCExtension getUCExtension() {
        return mExtension;
    }

    public boolean coreDispatchTouchEvent(MotionEvent ev) {
        return mCore.onTouchEvent(ev);
    }

    public boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return false;
    }

    /** Called when the core view's page scrolls (UC's hook, named so). */
    public void OnScrollChanged(int l, int t, int oldl, int oldt) {
    }

    /** 2: the system core (android.webkit) renders the page. */
    public int getCurrentViewCoreType() {
        return 2;
    }

    public void flingScroll(int vx, int vy) {
        mCore.flingScroll(vx, vy);
    }

    public WebSettings getSettings() {
        if (mSettings == null) mSettings = new WebSettings(mCore.getSettings());
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mClient = client;
    }

    public WebViewClient getWebViewClient() {
        return mClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return mChromeClient;
    }

    public void loadUrl(String url) {
        mCore.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mCore.loadUrl(url, additionalHttpHeaders);
    }

    public void postUrl(String url, byte[] postData) {
        mCore.postUrl(url, postData);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mCore.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mCore.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mCore.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mCore.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mCore.removeJavascriptInterface(name);
    }

    public String getUrl() {
        return mCore.getUrl();
    }

    public String getOriginalUrl() {
        return mCore.getOriginalUrl();
    }

    public String getTitle() {
        return mCore.getTitle();
    }

    public int getProgress() {
        return mCore.getProgress();
    }

    public void reload() {
        mCore.reload();
    }

    public void stopLoading() {
        mCore.stopLoading();
    }

    public boolean canGoBack() {
        return mCore.canGoBack();
    }

    public void goBack() {
        mCore.goBack();
    }

    public boolean canGoForward() {
        return mCore.canGoForward();
    }

    public void goForward() {
        mCore.goForward();
    }

    public void clearHistory() {
        mCore.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mCore.clearCache(includeDiskFiles);
    }

    public int getContentHeight() {
        return mCore.getContentHeight();
    }

    public float getScale() {
        return getResources().getDisplayMetrics().density;
    }

    public void onPause() {
        mCore.onPause();
    }

    public void onResume() {
        mCore.onResume();
    }

    public boolean isDestroied() {
        return mDestroyed;
    }

    public void destroy() {
        mDestroyed = true;
        mCore.destroy();
    }
}
