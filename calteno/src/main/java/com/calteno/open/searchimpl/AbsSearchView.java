package com.calteno.open.searchimpl;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.seer.util.AssertUtil;
import com.uc.webview.export.WebView;

import java.util.Map;

import org.json.JSONObject;

import unnamed.JsonUtils2;
import unnamed.SearchJSBridge;
import unnamed.SearchLogger;
import unnamed.ThreadManager;

/**
 * Base web-view container for search results that implements the ISearchWebView contract;
 * subclasses supply the WebView, reload and destroy. Most methods first ask
 * AndroidInstantRuntime.support with a per-method key, and when it answers true they hand their
 * arguments to ipc$dispatch and skip their own body. Lifecycle calls drive pre-render mode: clear
 * turns it on and handleResume turns it off. handleDestory unregisters the JS bridge before
 * calling destroy. registerJsPlugin keeps at most one bridge from this view registered with
 * JsBridgeDispatcher, and the retry listener uses isPending so only one delayed reload is queued
 * at a time.
 */
public abstract class AbsSearchView extends FrameLayout implements ConvertInterface.ISearchWebView {
    private static transient IpChange $ipChange;
    public static final String BLANK = "about:blank";
    public static final int RELOAD_DELAY = 100;
    public static final int TIMEOUT = 8000;
    /**
     * Bridge currently registered with JsBridgeDispatcher, or null; replaced by registerJsPlugin
     * and cleared by removeSearchJsRequestPlugin.
     */
    @Nullable
    private SearchJSBridge mSearchJsRequestPlugin;
    /**
     * Stored by setSearchOptions and not read anywhere in this class.
     */
    public ConvertInterface.ISearchOptions mSearchOptions;
    /**
     * True from an accepted retry click until the delayed reload has run; clicks in that window
     * are ignored.
     */
    public boolean isPending = false;

    public AbsSearchView(@NonNull Context context) {
        this(context, null);
    }

    public AbsSearchView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AbsSearchView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public abstract void destroy();

    /**
     * Unregisters and forgets the current bridge; with none registered it does nothing, so calling
     * it twice has no extra effect.
     */
    private void removeSearchJsRequestPlugin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2042")) {
            ipChange.ipc$dispatch("2042", new Object[]{this});
        } else if (this.mSearchJsRequestPlugin != null) {
            JsBridgeDispatcher.getInstance().removeProcessor(this.mSearchJsRequestPlugin);
            // Nulling the field keeps a later call from removing the same processor again.
            this.mSearchJsRequestPlugin = null;
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public boolean canGoBack() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "567")) {
            return ((Boolean) ipChange.ipc$dispatch("567", new Object[]{this})).booleanValue();
        }
        // Without a dispatch handler the view never reports back history, and goBack likewise has
        // no body of its own.
        return false;
    }

    /**
     * Has no default behaviour beyond the dispatch check; the retry click calls it with state 2
     * and a null map before scheduling the reload.
     */
    public void changeWebViewState(int state, @Nullable Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "679")) {
            ipChange.ipc$dispatch("679", new Object[]{this, Integer.valueOf(state), map});
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void clear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "867")) {
            ipChange.ipc$dispatch("867", new Object[]{this});
            return;
        }
        // Clearing puts the view back into pre-render mode; handleResume is the call that takes it
        // out again.
        setIsPreRender(true);
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    @NonNull
    public View getView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1140")) {
            return (View) ipChange.ipc$dispatch("1140", new Object[]{this});
        }
        // The container itself is the view handed to callers, not the inner WebView.
        return this;
    }

    @Nullable
    public abstract WebView getWebView();

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void goBack() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1249")) {
            ipChange.ipc$dispatch("1249", new Object[]{this});
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void handleCreate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1371")) {
            ipChange.ipc$dispatch("1371", new Object[]{this});
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void handleDestory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1444")) {
            ipChange.ipc$dispatch("1444", new Object[]{this});
            return;
        }
        // The bridge is removed before destroy, so the dispatcher no longer holds this view's
        // processor while the subclass tears its web view down.
        removeSearchJsRequestPlugin();
        destroy();
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void handlePause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1547")) {
            ipChange.ipc$dispatch("1547", new Object[]{this});
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void handleResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1745")) {
            ipChange.ipc$dispatch("1745", new Object[]{this});
            return;
        }
        setIsPreRender(false);
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    @CallSuper
    public void loadUrl(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1849")) {
            ipChange.ipc$dispatch("1849", new Object[]{this, str});
            return;
        }
        SearchLogger.logSearchEvent("触发搜索，load url: " + str);
    }

    public abstract void reload();

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void registerJsPlugin(@Nullable final ConvertInterface.IJSPlugin iJSPlugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1904")) {
            ipChange.ipc$dispatch("1904", new Object[]{this, iJSPlugin});
            return;
        }
        // Without a WebView or a plugin nothing changes, and any bridge already registered stays
        // in place.
        WebView webView = getWebView();
        if (webView != null && iJSPlugin != null) {
            // The old bridge is dropped first so that only one processor from this view is
            // registered with the dispatcher.
            removeSearchJsRequestPlugin();
            this.mSearchJsRequestPlugin = new SearchJSBridge() {
                private static transient IpChange $ipChange;

                @Override
                public boolean execute(@NonNull String str, @NonNull PluginContext pluginContext) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "65")) {
                        return ((Boolean) ipChange.ipc$dispatch("65", new Object[]{this, str, pluginContext})).booleanValue();
                    }
                    ConvertInterface.JsPluginCall jsPluginCall = new ConvertInterface.JsPluginCall();
                    jsPluginCall.params = pluginContext.getName();
                    jsPluginCall.name = pluginContext.getBizId();
                    jsPluginCall.callbackId = pluginContext.getWebView().getUrl();
                    jsPluginCall.data = JsonUtils2.parseJsonObject(pluginContext.getPageUrl());
                    JSONObject response = iJSPlugin.execute(jsPluginCall);
                    if (response != null) {
                        // The plugin reports its outcome through this flag, which is stripped before replying
                        Object successful = response.remove("__js_result__");
                        // For a reply {"__js_result__": true, "q": "x"} the flag is removed and
                        // success receives {"q": "x"}. A missing or non-Boolean flag is sent as
                        // fail and is also reported through AssertUtil.fail.
                        if (Boolean.TRUE.equals(successful)) {
                            pluginContext.success(response);
                        } else if (Boolean.FALSE.equals(successful)) {
                            pluginContext.fail(response);
                        } else {
                            pluginContext.fail(response);
                            AssertUtil.fail("successful must be true or false");
                        }
                        return true;
                    }
                    return false;
                }
            };
            JsBridgeDispatcher.getInstance().addProcessor(webView, this.mSearchJsRequestPlugin);
        }
    }

    public void setIsPreRender(boolean isPreRender) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2181")) {
            ipChange.ipc$dispatch("2181", new Object[]{this, Boolean.valueOf(isPreRender)});
        } else if (getWebView() != null && getWebView().getUCExtension() != null) {
            getWebView().getUCExtension().setIsPreRender(isPreRender);
        }
    }

    @Override // com.calteno.open.search.convert.ConvertInterface.ISearchWebView
    public void setOnCoreScrollChangeListener(final View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2428")) {
            ipChange.ipc$dispatch("2428", new Object[]{this, onClickListener});
        } else if (Build.VERSION.SDK_INT >= 23 && getWebView() != null) {
            getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                private static transient IpChange $ipChange;

                @Override // android.view.View.OnScrollChangeListener
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "399")) {
                        ipChange.ipc$dispatch("399", new Object[]{this, view, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)});
                        return;
                    }
                    onClickListener.onClick(view);
                }
            });
        }
    }

    public void setRetryClickListener(ErrorView errorView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2460")) {
            ipChange.ipc$dispatch("2460", new Object[]{this, errorView});
            return;
        }
        errorView.serOnRetryClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "310")) {
                    ipChange.ipc$dispatch("310", new Object[]{this, view});
                } else if (!AbsSearchView.this.isPending) {
                    AbsSearchView.this.isPending = true;
                    AbsSearchView.this.changeWebViewState(2, null);
                    ThreadManager.postToDelayed(2, new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override // java.lang.Runnable
                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "192")) {
                                ipChange.ipc$dispatch("192", new Object[]{this});
                                return;
                            }
                            AbsSearchView.this.reload();
                            AbsSearchView.this.isPending = false;
                        }
                    }, 100L);
                }
            }
        });
    }

    public void setSearchOptions(ConvertInterface.ISearchOptions iSearchOptions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2545")) {
            ipChange.ipc$dispatch("2545", new Object[]{this, iSearchOptions});
            return;
        }
        this.mSearchOptions = iSearchOptions;
    }
}
