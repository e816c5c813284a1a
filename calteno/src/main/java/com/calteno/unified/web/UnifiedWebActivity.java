/*
 * Shows a web page full screen and decides what the back key does. onCreate reads the "url"
 * argument, falls back to about:blank, rewrites it through the style config and stores it back. It
 * then inflates the hybrid web view, attaches a loading handler that switches between a loading
 * view and the web view, and loads the page. Back presses go through one dispatcher callback that
 * forwards the press to the page, steps back in web history or finishes, based on flags in the
 * shared view model. The page can change those flags and the slide-back gesture through bridge
 * actions registered on the first resume that has a web view. As embed video host, the activity
 * relays scroll changes to listeners and places suspended views over the web view.
 */
package com.calteno.unified.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.hybrid.webview.adapter.TouchEnhancedWebView;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.calteno.unified.web.listener.IWebViewLoadingHandler;
import com.calteno.unified.web.monitor.NewsDetailMonitor;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.uc.webview.export.WebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WebMenuViewPosOptimizer;
import unnamed.JsPlugin;
import unnamed.FeedsDetailStatParser;
import unnamed.CollectionUtils3;
import unnamed.EventDispatcher;
import unnamed.UnifiedWebConfig;
import unnamed.ChannelUrlUtils;
import unnamed.JsonUtils2;
import unnamed.ViewModelUtil;
import unnamed.DimenResIds2;
import unnamed.WebViewLogger;
import unnamed.StatusBarUtils;
import unnamed.ViewIds13;
import unnamed.LayoutResIds;
import unnamed.DisplayUtils3;
import unnamed.WebViewInitializer;
import unnamed.StringUtils5;
import unnamed.NetworkStatus;
import unnamed.WebStyleConfig;
import unnamed.DefaultStyleConfig;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.WebViewStubHelper;
import unnamed.ViewUtils3;

@Route(path = "/unified/web")
@ParallaxBack
public class UnifiedWebActivity extends BaseActivity implements IEmbedVideoViewHost {
    private static final String TAG = "unified-web." + UnifiedWebActivity.class.getSimpleName();
    private static final String KEY_USER_DATA = "user_data";
    private static final String URL_BLANK = "about:blank";
    /**
     * A copy-on-write list lets notifyOnScrollChange iterate while a listener adds or removes
     * itself from inside its own callback.
     */
    private final @NonNull
    List<OnScrollChangeListener> mOnScrollChangeListeners =
            new CopyOnWriteArrayList<>();
    /**
     * Assigned in onCreate; the back callback and the bridge actions read it, so they rely on
     * onCreate having run.
     */
    private @NonNull
    FeedsDetailViewModel mViewModel;
    private IWebPageMonitor mWebPageMonitor;
    /**
     * Starts true; setEnableGesture compares each request against it and ignores requests that
     * match the current value.
     */
    private boolean mEnableGesture = true;
    private View mLoadingView;
    /**
     * Guards registerJs, because onResume runs on every return to the foreground but the bridge
     * plugin must be added once.
     */
    private boolean hasRegisterJs;
    private HybridStyleWebView mHybridStyleWebView;
    private WebMenuViewPosOptimizer mWebMenuViewPosOptimizer;
    private final @NonNull
    OnBackPressedCallback mBackPressedCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    WebView webView = mHybridStyleWebView == null ?
                            null : mHybridStyleWebView.getWebView();
                    if (webView != null && !webView.isDestroied()) {
                        // The page flag is checked before the go-back flag, so with both on the
                        // press goes only to H5. Boolean.TRUE.equals treats a null flag as off.
                        if (Boolean.TRUE.equals(mViewModel.getH5HandleBackPressed())) {
                            // dispatch event to H5
                            EventDispatcher.getInstance()
                                    .fireEvent(webView, "onBackPressed", null);
                        } else if (mViewModel.enableWebGoBack()) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                }
            };

    /**
     * Reads the text from getPageUrl as a JSON object and fails with an illegal-argument result if
     * it doesn't parse. A missing "enable" counts as 0, so {} turns history navigation off and
     * {"enable":1} turns it on.
     */
    private void enableWebGoBack(@NonNull PluginContext ctx) {
        JSONObject json = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (json == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        int enable = json.optInt("enable", 0);
        mViewModel.enableWebGoBack(enable == 1);
        ctx.success(Result.success().toJSONObject());
    }

    /**
     * The JSONObject constructor throws on malformed text, which is reported back with its stack
     * trace. optInt defaults to 0, so only {"handle":1} routes back presses to the page, and any
     * other value returns them to native handling.
     */
    private void handleBackPress(@NonNull PluginContext ctx) {
        try {
            JSONObject json = new JSONObject(ctx.getPageUrl());
            int handle = json.optInt("handle");
            mViewModel.setH5HandleBackPressed(handle == 1);
            ctx.success(Result.success().toJSONObject());
        } catch (JSONException e) {
            ctx.fail(Result.failure(Log.getStackTraceString(e)).toJSONObject());
        }
    }

    /**
     * Must run after setContentView, since it looks up the stub and the loading view in the
     * inflated layout. The loading handler is attached before loadUrl so that the first loading
     * callbacks already reach it.
     */
    private void initWebView(final String url) {
        ViewStub webViewStub = findViewById(ViewIds13.hybrid_style_web_view);
        mHybridStyleWebView = WebViewStubHelper.inflateWebView(webViewStub,
                WebViewInitializer.getInstance().shouldHandleUrl(url));
        mHybridStyleWebView.setUniqueId(WebViewStubHelper.getUniqueId(ensureArguments()));
        mHybridStyleWebView.setEmbedVideoViewHost(this);
        mHybridStyleWebView.setContainerType("hybrid");
        mHybridStyleWebView.hideNativeUI(false);
        mLoadingView = findViewById(ViewIds13.view_loading);
        // The status bar is made transparent in onCreate, so the loading view is padded to keep
        // its navigation button clear of it.
        StatusBarUtils.addStatusBarPadding(mLoadingView, this);
        ImageView navigation = mLoadingView.findViewById(ViewIds13.btn_navigation);
        navigation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Routed through onBackPressed so that the dispatcher callback makes the same back
                // decision as the hardware key.
                onBackPressed();
            }
        });
        // The web view's own loading UI is turned off; WebLoadingHandler toggles the visibility of
        // both views instead.
        mHybridStyleWebView.setHandleLoadingUI(false);
        WebLoadingHandler loadingHandler = new WebLoadingHandler(mHybridStyleWebView, mLoadingView);
        mHybridStyleWebView.setWebViewLoadingHandler(loadingHandler);
        mHybridStyleWebView.bindToLifecycle(this, this);
        // User data is optional and is passed on only when the argument is non-empty.
        String userData = ensureArguments().getString(KEY_USER_DATA);
        if (StringUtils5.isNotEmpty(userData)) {
            mHybridStyleWebView.setUserData(userData);
        }
        mHybridStyleWebView.setStat(FeedsDetailStatParser.getStatOrDefault(ensureArguments()));
        mHybridStyleWebView.loadUrl(url);

        WebView webView = mHybridStyleWebView.getWebView();
        // Menu height is the default title bar height plus the status bar height, the same offset
        // addSuspendView uses for its top margin.
        int menuViewHeight = ResHelper.getDimenAsInt(DimenResIds2.titlebar_default_height) + DisplayUtils3.getStatusBarHeight();
        mWebMenuViewPosOptimizer = new WebMenuViewPosOptimizer(webView, menuViewHeight);
        mWebMenuViewPosOptimizer.optimize();
        if (webView instanceof TouchEnhancedWebView) {
            TouchEnhancedWebView touchEnhancedWebView = (TouchEnhancedWebView) webView;
            touchEnhancedWebView.setAllowInterceptTouchEventY(true);
        }
    }

    /**
     * The plugin is tied to this activity's lifecycle. Action names match without regard to case,
     * so "ENABLEWEBGOBACK" is handled, and unknown actions fall through to the base plugin.
     */
    private void registerJs() {
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mHybridStyleWebView.getWebView(),
                new JsPlugin() {
                    @Override
                    public boolean execute(@NonNull String action,
                                           @NonNull PluginContext ctx) {
                        if ("handleBackPress".equalsIgnoreCase(action)) {
                            handleBackPress(ctx);
                            return true;
                        } else if ("enableWebGoBack".equalsIgnoreCase(action)) {
                            enableWebGoBack(ctx);
                            return true;
                        } else if ("enableSlideBack"
                                .equalsIgnoreCase(action)) {
                            setSlideBackState(ctx);
                            return true;
                        }

                        return super.execute(action, ctx);
                    }
                });
    }


    /**
     * Returns early when the layout has no drag helper. Drag state 0 is idle, so the value is
     * applied at once. Otherwise a slide callback holding the requested value applies it on the
     * next state change that finds the helper idle, unless the activity is finishing.
     */
    private void setEnableGesture(@NonNull ParallaxBackLayout layout, boolean enableGesture) {
        if (layout.getDragHelper() == null) {
            return;
        }

        // mEnableGesture holds the value last applied to the layout, either at once when idle or
        // after a drag ended.
        if (mEnableGesture != enableGesture) {
            ParallaxBackLayout.ParallaxSlideCallback slideCallback;
            // Handle state_idle state change props
            if (layout.getDragHelper().getViewDragState() == 0) {
                mEnableGesture = enableGesture;
                layout.setEnableGesture(enableGesture);
            } else {
                // If touch slip state is changed, the slip attribute will be set after the user press is completed
                slideCallback = new ParallaxBackLayout.ParallaxSlideCallback() {

                    @Override
                    public void onPositionChanged(float fractionAnchor) {
                    }

                    @Override
                    public void onSlideFinished() {
                    }

                    @Override
                    public void onStateChanged(int state) {
                        // Rechecks the helper's own state rather than the passed state, so the
                        // value is applied only once the drag has fully settled.
                        if (layout.getDragHelper().getViewDragState() == 0) {
                            if (!isFinishing()) {
                                mEnableGesture = enableGesture;
                                layout.setEnableGesture(enableGesture);
                            }
                        }
                    }
                };
                layout.setSlideCallback(slideCallback);
            }
        }
    }


    /**
     * Runs on every resume and writes into the launch intent a four-int array with zeros in the
     * first three slots and the web tool bar height in the last, overwriting any earlier value
     * under that key.
     */
    private void setPoplayerSafeArea() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        int webToolbarHeight = ResHelper.getDimenAsInt(DimenResIds2.web_container_tool_bar_height);
        intent.putExtra("poplayer_safe_areahome_page_bottom_banner", new int[]{0, 0, 0, webToolbarHeight});

    }

    /**
     * A missing "enable" counts as 1, so {} keeps the gesture on and {"enable":0} turns it off.
     * The call reports success even when the activity has no back layout.
     */
    private void setSlideBackState(@NonNull PluginContext ctx) {
        JSONObject json = JsonUtils2.parseJsonObject(ctx.getPageUrl());
        if (json == null) {
            ctx.fail(Result.illegalArgumentFailure(ctx.getPageUrl()).toJSONObject());
            return;
        }

        int enable = json.optInt("enable", 1);
        ParallaxBackLayout layout = ParallaxHelper.getBackLayout(this);
        if (layout != null) {
            setEnableGesture(layout, enable == 1);
        }

        ctx.success(Result.success().toJSONObject());
    }

    /**
     * Passes the "action" extra to the view model; with no extras the view model is left
     * untouched, and a bundle without the key passes null.
     */
    private void setUpAction() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        String action = bundle.getString("action");
        mViewModel.setUpAction(action);
    }

    /**
     * Set gesture back state
     */
    private void setupParallaxBackLayout(String url) {
        // If there is no current layout and layout is not available temporarily, do not process
        ParallaxBackLayout layout = ParallaxHelper.getBackLayout(this);
        if (layout == null) {
            return;
        }

        // Only the channel parameter "feeds_with_close", in any case, turns the gesture off at
        // start; every other channel leaves the layout's default in place.
        String channel = ChannelUrlUtils.extractChannelParam(url);
        if ("feeds_with_close".equalsIgnoreCase(channel)) {
            setEnableGesture(layout, false);
        }
    }

    @Override
    public void addOnScrollChangeListener(
            @NonNull OnScrollChangeListener listener) {
        // The contains check keeps at most one entry per listener, so a listener added twice is
        // still notified once per scroll.
        if (!mOnScrollChangeListeners.contains(listener)) {
            mOnScrollChangeListeners.add(listener);
        }
    }

    /**
     * Detaches the view from any parent and copies its margins into new FrameLayout params, which
     * needs its current params to be margin params. It then anchors the view at the end and adds
     * the status bar and title bar heights to its top margin. The view starts GONE, and
     * mHybridStyleWebView must already exist.
     */
    @Override
    public void addSuspendView(@NonNull View view) {
        ViewUtils3.removeViewFromParent(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        lp.gravity = Gravity.END;
        lp.topMargin += DisplayUtils3.getStatusBarHeight() + ResHelper.getDimenAsInt(DimenResIds2.titlebar_default_height);
        view.setLayoutParams(lp);
        view.setVisibility(View.GONE);
        mHybridStyleWebView.addView(view);
    }

    @NonNull
    @Override
    public Map<String, String> getStatBizArgs() {
        return mHybridStyleWebView.getStatBizArgs();
    }

    @Override
    public void notifyOnScrollChange(@NonNull View webView, int left, int top,
                                     int oldLeft, int oldTop) {
        // Iterates a snapshot, so listeners removed during dispatch still get this call and
        // listeners added during dispatch start with the next one.
        for (final OnScrollChangeListener listener : mOnScrollChangeListeners) {
            listener.onScrollChange(webView, left, top, oldLeft, oldTop);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the web view after the framework handles it, so file choosers
        // and similar page requests receive their data.
        mHybridStyleWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the styled URL is stored back so later readers of the arguments see it,
        // and the view model must exist before setUpAction and initWebView use it. The back
        // callback is added last, after the web view exists.
        super.onCreate(savedInstanceState);

        mWebPageMonitor =
                ServiceManager.instance.getService(IWebPageMonitor.class);
        if (mWebPageMonitor != null) {
            mWebPageMonitor.onWebActivityCreated(WebViewStubHelper.getUniqueId(ensureArguments()), this);
        }
        setContentView(LayoutResIds.activity_unified_web);
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarTextDark(this, false);
        String url = ensureArguments().getString("url");
        if (StringUtils5.isEmpty(url)) {
            url = URL_BLANK;
        }
        // For example an empty "url" argument becomes about:blank, which the style config then
        // rewrites like any other URL.
        String styleUrl = WebStyleConfig.getInstance().applyStyle(url);
        ensureArguments().putString("url", styleUrl);

        mViewModel = ViewModelUtil
                .getViewModel(this, this, FeedsDetailViewModel.class);
        mViewModel.setUniqueId(WebViewStubHelper.getUniqueId(ensureArguments()));

        setUpAction();
        setupParallaxBackLayout(styleUrl);
        TrackerHelper.putPageType(this, "web_container");
        initWebView(styleUrl);
        getOnBackPressedDispatcher().addCallback(this,mBackPressedCallback);
        // The keyboard layout workaround is attached only when the unified web config enables it.
        if (UnifiedWebConfig.getInstance().getConfig().enableFixKeyboard) {
            AndroidBug5497Workaround.attach(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // container_id is the web view's hash code, refreshed on each resume. Bridge registration
        // waits until a web view exists.
        if (null != mHybridStyleWebView && null != mHybridStyleWebView.getWebView()) {
            TrackerHelper.putPageInfo(this, "container_id", String.valueOf(mHybridStyleWebView.getWebView().hashCode()));
            if (!hasRegisterJs) {
                registerJs();
                hasRegisterJs = true;
            }
        }
        setPoplayerSafeArea();
    }

    @Override
    public void removeOnScrollChangeListener(
            @NonNull final OnScrollChangeListener listener) {
        mOnScrollChangeListeners.remove(listener);
    }

    /**
     * Replaces the handler attached in initWebView, and null is passed through. Before the web
     * view exists the call does nothing.
     */
    public void setWebViewLoadingListenerWrapper(@Nullable IWebViewLoadingHandler wrapper) {
        if (mHybridStyleWebView != null) {
            mHybridStyleWebView.setWebViewLoadingHandler(wrapper);
        }
    }

    @NonNull
    @Override
    public Activity getActivity() {
        return this;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Switches between the loading view and the web view. It reports a failed load at most once
     * per handler, because reported stays true after the first error page.
     */
    public static class WebLoadingHandler implements IWebViewLoadingHandler {
        @NonNull
        public final HybridStyleWebView webView;
        @NonNull
        public final View loadingView;
        public boolean reported = false;

        public WebLoadingHandler(@NonNull HybridStyleWebView webView, @NonNull View loadingView) {
            this.webView = webView;
            this.loadingView = loadingView;
        }

        public final void reportLoadFailure(@NonNull WebView webView, @Nullable Map<String, String> errorMap) {
            if (reported) {
                return;
            }

            reported = true;
            // The error type depends on connectivity at report time: no network gives
            // "no_network", otherwise "h5_load_failed".
            final String errorType = !NetworkStatus.isNetworkConnected()
                    ? "no_network" : "h5_load_failed";
            final String coreType = NewsDetailMonitor.getCoreType(webView);
            // The cause stays null when the error map is null or empty; otherwise it is whatever
            // the map holds under "cause", which may also be null.
            final String cause = CollectionUtils3.isMapEmpty(errorMap) ? null : errorMap.get("cause");
            NewsDetailMonitor.reportLoadError(webView.getUrl(), coreType, errorType, cause);
        }

        @Override
        public void onShowContentPage() {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onShowErrorPage(@Nullable Map<String, String> errorMap) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebViewLogger.logInfo("WebActivity onShowErrorPage..." + errorMap);
            reportLoadFailure(webView.getWebView(), errorMap);
        }

        @Override
        public void onShowLoadingPage(@NonNull String defaultStyleId) {
            // After normalizing, "feeds_default" and "video_default" show the web view at once.
            // Any other style, for example "custom_style", shows the loading view and makes the
            // web view INVISIBLE, which keeps its layout space until content or an error page is
            // shown.
            String styleId = DefaultStyleConfig.normalizeStyleId(defaultStyleId);
            boolean isURNStyle = "feeds_default".equals(styleId)
                    || "video_default".equals(styleId);
            boolean showLoadingView = !isURNStyle;

            if (showLoadingView) {
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }
}
