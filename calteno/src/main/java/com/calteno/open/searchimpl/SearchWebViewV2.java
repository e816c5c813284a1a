/*
 * Wraps a HybridStyleWebView that fills this search view, and maps numeric states from the
 * superclass onto its error, content and loading pages. The host context must be both a
 * LifecycleOwner and a ViewModelStoreOwner, because init binds the wrapped view to them. Each
 * loadUrl records the query parameter of the URL. Whenever the wrapped view switches to an
 * ErrorView, that view receives the retry listener, the search options and the last recorded
 * query.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.unified.web.HybridStyleWebView;
import com.uc.webview.export.WebView;

import java.util.Map;

import unnamed.NetworkOptions;
import unnamed.SearchLayoutIds;

public class SearchWebViewV2 extends AbsSearchView {

    private static final String TAG = SearchWebViewV2.class.getSimpleName();
    @NonNull
    private HybridStyleWebView mHybridStyleWebView;
    @NonNull
    private WebView mWebView;
    @Nullable
    private String mQuery;
    private ErrorView mErrorView;

    public SearchWebViewV2(@NonNull Context context) {
        this(context, null);
    }

    public SearchWebViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWebViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHybridStyleWebView = new HybridStyleWebView(getContext(), false);
        LifecycleOwner lifecycleOwner = null;
        if (getContext() instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) getContext();
        }
        ViewModelStoreOwner viewModelStoreOwner = null;
        if (getContext() instanceof ViewModelStoreOwner) {
            viewModelStoreOwner = (ViewModelStoreOwner) getContext();
        }
        // Both owners come from the context itself, and this check reports a context that lacks
        // either one before they are passed to bindToLifecycle.
        if (lifecycleOwner == null || viewModelStoreOwner == null) {
            AssertUtil.failWith("context must be LifecycleOwner & ViewModelStoreOwner!!!!");
        }
        mHybridStyleWebView.setErrorViewResId(SearchLayoutIds.search_layout_error);
        mHybridStyleWebView.setBizWebConfig(NetworkOptions.create()
                .setEnabled(false)
                .setTimeoutMillis(8000L));
        mHybridStyleWebView.bindToLifecycle(viewModelStoreOwner, lifecycleOwner);
        // Runs on each state-view change, and keeps the error view reference only while an
        // ErrorView is the shown state view, so changeWebViewState can check whether it is
        // visible.
        mHybridStyleWebView.setOnStateViewChangedListener((state, stateView) -> {
            if (stateView instanceof ErrorView) {
                mErrorView = (ErrorView) stateView;
                setRetryClickListener(mErrorView);
                mErrorView.setSearchOptions(mSearchOptions);
                mErrorView.setQuery(mQuery);
            } else {
                mErrorView = null;
            }
        });
        mWebView = mHybridStyleWebView.getWebView();
        // A width and height of -1 is MATCH_PARENT in both directions, so the wrapped view fills
        // this one.
        addView(mHybridStyleWebView, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void changeWebViewState(int state, @Nullable Map<String, String> extItems) {
        // The superclass sees every state first. State 0 shows the error page, state 2 shows the
        // loading page, and any other unlisted value reaches only the superclass.
        super.changeWebViewState(state, extItems);
        switch (state) {
            case 0:
                mHybridStyleWebView.showErrorPage();
                break;
            case 1:
                // A visible error view blocks state 1, so a content signal that arrives after a
                // failure does not hide the error page: state 0 followed by state 1 leaves the
                // error page shown.
                if (mErrorView != null
                        && mErrorView.getVisibility() == View.VISIBLE) {
                    return;
                }
                mHybridStyleWebView.showContentPage();
                break;
            case 2:
                mHybridStyleWebView.showLoadingPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Loads an empty page into the wrapped view, and the view itself stays alive for later
        // loads.
        mHybridStyleWebView.loadUrl("about:blank");
    }

    @Override
    public void destroy() {
        try {
            // A WebView that is already destroyed is skipped, so a second destroy call does
            // nothing. Any exception from destroy is swallowed and not passed to the caller.
            if (mWebView != null && !mWebView.isDestroied()) {
                mWebView.destroy();
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void loadUrl(@Nullable String url) {
        super.loadUrl(url);
        mHybridStyleWebView.loadUrl(url);
        // The query is taken after the load starts, and an ErrorView shown later receives it: a
        // URL with query=cats gives cats.
        mQuery = URLUtil.getParam(url, "query");
    }

    @Override
    public void reload() {
        // Only the wrapped view reloads, and unlike loadUrl and clear, the superclass is not
        // called.
        mHybridStyleWebView.reload();
    }
}
