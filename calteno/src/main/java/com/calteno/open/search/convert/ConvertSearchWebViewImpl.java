/*
 * Provides ISearchWebViewProvider by returning an ISearchWebView that wraps one Android WebView,
 * created lazily with the captured Context. The loadUrl, clear and scroll-listener methods all go
 * through getView, so whichever of them runs first creates the view. Link navigations are loaded
 * back into that same WebView.
 */
package com.calteno.open.search.convert;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConvertSearchWebViewImpl implements ConvertInterface.ISearchWebViewProvider {

    @Override
    public ConvertInterface.ISearchWebView obtainSearchWebView(Context context, ConvertInterface.ISearchOptions config) {
        // Each call to obtainSearchWebView builds a new wrapper, and each wrapper holds its own
        // WebView.
        return new ConvertInterface.ISearchWebView() {
            //复用同一个 WebView，保证加载和展示的是同一个实例
            private WebView wv;

            @Override
            @NonNull
            public View getView() {
                // Once created, the same WebView is returned on every later call, so the view
                // shown and the one loading pages are the same instance.
                if (wv != null) {
                    return wv;
                }
                wv = new WebView(context);
                // Returning true after view.loadUrl means the link is handled here by loading it
                // into this same WebView.
                wv.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                return wv;
            }

            @Override
            public void loadUrl(String url) {
                // Calling getView here creates the WebView if it does not exist yet, so loadUrl
                // works even before the view is attached anywhere.
                if (getView() instanceof WebView) {
                    ((WebView) getView()).loadUrl(url);
                }
            }

            @Override
            public void setOnCoreScrollChangeListener(final View.OnClickListener listener) {
                // View.setOnScrollChangeListener exists only from API 23 (M). Below that the
                // listener is never registered and never fires.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getView() instanceof WebView) {
                        getView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Every scroll change is reported as an onClick on the scrolled
                                // view, and the scroll offsets are dropped.
                                listener.onClick(v);
                            }
                        });
                    }
                }
            }

            @Override
            public boolean canGoBack() {
                return false;
            }

            @Override
            public void goBack() {

            }

            @Override
            public void clear() {
                // Clearing loads the bundled empty.html asset over the current page instead of
                // resetting the WebView.
                if (getView() instanceof WebView) {
                    ((WebView) getView()).loadUrl("file:///android_asset/empty.html");
                }
            }

            @Override
            public void handleCreate() {

            }

            @Override
            public void handleDestory() {

            }

            @Override
            public void handlePause() {

            }

            @Override
            public void handleResume() {

            }

            @Override
            public void registerJsPlugin(@Nullable ConvertInterface.IJSPlugin jsPlugin) {

            }
        };
    }
}
