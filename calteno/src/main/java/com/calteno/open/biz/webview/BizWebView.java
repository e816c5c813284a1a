/*
 * Hosts a UC-core web view inside a state-page frame layout and switches between the loading,
 * content and error pages as pages load. Both constructors run init, which finds the hosting
 * FragmentActivity, builds the container and web view, and installs the default state layouts.
 * bindToLifecycle must be called before any load, because it creates the view model that every
 * show method uses. Each load or reload shows the loading page and starts the view model's timer.
 * A timeout or empty input leads to the error page, while progress 100 or UC event 7 leads to
 * content; JS bridges let the page set the state view or read user data.
 */
package com.calteno.open.biz.webview;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.hybrid.webview.container.ContainerType;
import com.calteno.open.hybrid.webview.container.WebViewContainerLifecycle;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.hybrid.webview.state.SwitchCoreStat;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.SeerJsPlugin;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.js.pojo.StateView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.calteno.open.service.module.services.web.IWebView;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonBizJsBridge;
import unnamed.JsBridgeManager;
import unnamed.JsPlugin;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.StringUtils;
import unnamed.FullscreenWebChromeClient;
import unnamed.AppWebViewClient;
import unnamed.WebViewHelper;
import unnamed.BoolOptions;
import unnamed.MonitorWebViewClient;
import unnamed.UcWebViewAdapter;
import unnamed.WebViewUtils;
import unnamed.ViewIds;
import unnamed.LayoutIds;

/**
 * 基于Biz的通用的webview,业务中使用它就行
 */
public class BizWebView extends BaseFrameLayout implements IWebView {

    private static final String TAG = BizWebView.class.getSimpleName();

    /**
     * Made by the container in init; this same instance becomes the content view and is the target
     * of every JS bridge registration.
     */
    private WebView mWebView;

    /**
     * Set in init; it is never null after construction, because init throws when no
     * FragmentActivity is found.
     */
    private FragmentActivity mActivity;
    private UcWebViewAdapter mWebViewContainer;

    /**
     * Created in setWebClient only when the web view exposes a UC extension.
     */
    private MonitorWebViewClient mUCClient;
    /**
     * Read in setWebClient during bindToLifecycle and on every loadUrl, so setUniqueId must come
     * before bindToLifecycle for the UC client to receive it.
     */
    private String mUniqueId;
    /**
     * The Seer plugin reads this field on every call, so a later setStatMap is still seen by the
     * page.
     */
    private Map<String, String> mStatMap;
    /**
     * 页面附加数据
     */
    private String mUserData;
    @NonNull
    private BizWVUIModel mBizWVUIModel;
    /**
     * Null until bindToLifecycle runs; the show methods and the web clients dereference it.
     */
    private BizWebViewModel mViewModel;
    /**
     * 页面配置
     */
    private BoolOptions mBizWebConfig = BoolOptions.create();

    /**
     * init may throw if the context does not wrap a FragmentActivity.
     */
    public BizWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public BizWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The order matters: the view model must exist before the observers and web clients that use
     * it are installed. The lifecycle observer is added first so the container follows the owner's
     * lifecycle.
     */
    @Override
    public void bindToLifecycle(@NonNull ViewModelStoreOwner owner, @NonNull LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new WebViewContainerLifecycle(mWebViewContainer));

        mViewModel = BaseViewModel.obtainViewModel(owner, lifecycleOwner, BizWebViewModel.class);
        registerJs(lifecycleOwner);
        observeLiveData(lifecycleOwner);
        setWebClient();
    }

    /**
     * Called from init during construction, so an override runs before any subclass fields are
     * initialised.
     */
    public AppWebViewClient createWebViewClient() {
        return new AppWebViewClient();
    }

    /**
     * Unwraps ContextWrapper layers until it reaches a FragmentActivity. For example, a
     * ContextThemeWrapper around an activity yields that activity after one getBaseContext step.
     */
    @Nullable
    private FragmentActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;

    }

    /**
     * 获取数据，主要用于JS调用
     */
    private void handleLoadUserData(@NonNull PluginContext context) {
        // An empty string still counts as data and is returned as a success; only null gives a
        // failure.
        if (mUserData != null) {
            context.success(Result.success(mUserData).toJSONObject());
        } else {
            context.fail(Result.failure("user data is null").toJSONObject());
        }
    }

    private void handleStateView(@NonNull PluginContext context) {
        // The JSON text comes from context.getPageUrl(), and a failure reply echoes that same text
        // back to the page.
        StateView stateView = JsonUtils.fromJson(context.getPageUrl(), StateView.class);
        if (null == stateView || !stateView.valid()) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        // A transition the view model rejects is only logged and still answered with success, so
        // the page sees no error.
        if (!mViewModel.isValidState(stateView.type)) {
            Logger.warn(TAG, "stateView type:" + stateView.type + ", current:" + mViewModel.currentStateViewType());
            context.success(Result.success().toJSONObject());
            return;
        }
        //展示loading
        if ("loading".equals(stateView.type)) {
            showLoadingPage();
        } else if ("content".equals(stateView.type)) {
            Logger.debug(TAG, "handleStateView ...showContentPage");
            showContentPage();
        } else if ("error".equals(stateView.type)) {
            Logger.warn(TAG, "handleStateView, error");
            // Texts are overwritten only when non-empty, so the layout's default title, message
            // and button text stay otherwise. A valid type other than the three handled here
            // changes no page but still gets a success reply.
            showErrorPage();
            updateStatePageTextIfNotEmpty(ViewIds.tv_default_state_error_title, stateView.title);
            updateStatePageTextIfNotEmpty(ViewIds.tv_default_state_error_message, stateView.message);
            updateStatePageTextIfNotEmpty(ViewIds.btn_default_state_error_retry, stateView.buttonText);
        }

        context.success(Result.success().toJSONObject());
    }

    private void init() {
        mActivity = getActivity();
        if (mActivity == null) {
            throw new RuntimeException("BizWebView can only be used in FragmentActivity and its subclasses.");
        }
        //初始化
        mWebViewContainer = UcWebViewAdapter.createConfig().createContainer(mActivity);

        // The web view is taken from the container, not created directly, so the container's
        // configuration applies to it.
        mWebView = mWebViewContainer.getWebView();
        // The web view fills this layout in both directions.
        setContentView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBizWVUIModel = new BizWVUIModel(getContext(), mWebView);

        mBizWVUIModel.setErrorPageShownListener(BizWebView.this::showErrorPage);

        // Only a WVUCWebView accepts the UI model; for other web views, mBizWVUIModel is still
        // kept and returned by getBizWVUIModel.
        if (mWebView instanceof WVUCWebView) {
            ((WVUCWebView) mWebView).setWvUIModel(mBizWVUIModel);
        }

        // Only the web view client is set here; the chrome client and the UC client are installed
        // later by setWebClient.
        mWebView.setWebViewClient(createWebViewClient());

        setupStatePages();
    }

    private void observeLiveData(@NonNull LifecycleOwner lifecycleOwner) {
        // The Boolean value is ignored: any emission stops the current load, shows a toast only in
        // debug builds, and shows the error page.
        mViewModel.mTimeoutLiveEvent.observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (mWebView != null) {
                    mWebView.stopLoading();
                }
                if (AppContextHolder.isDebug()) {
                    ToastManager.getInstance().showText("超时啦", Toast.LENGTH_SHORT);
                }
                showErrorPage();
            }
        });
    }

    /**
     * The timer started here is cancelled by showContentPage and showErrorPage, so whichever comes
     * first ends the countdown.
     */
    private void onWebViewLoadingFired() {
        //显示loading
        showLoadingPage();
        //开始倒计时
        mViewModel.startTimer();
    }

    /**
     * Empty hook called from showLoadingPage after the loading view is fixed in size.
     */
    public void onShowLoading() {
    }

    /**
     * The error layout, including one set through setErrorViewResId, must contain the retry button
     * id, because the lookup result is used without a null check.
     */
    public void onShowErrorView(@NonNull View errorView) {
        //初始化重试逻辑
        errorView.findViewById(ViewIds.btn_default_state_error_retry).setOnClickListener(getRetryClickListener());
    }


    /**
     * Three processors are bound to the owner's lifecycle. Action names are compared ignoring
     * case, and any other action falls through to the parent plugin.
     */
    private void registerJs(@NonNull LifecycleOwner lifecycleOwner) {
        JsBridgeManager.getInstance().attachDefaultBridges(lifecycleOwner, mWebView);

        //add default plugin for stateView
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, mWebView, new JsPlugin() {

            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext context) {
                if ("showStateView".equalsIgnoreCase(action)) {
                    handleStateView(context);
                    return true;
                }
                return super.execute(action, context);
            }
        });

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, mWebView, new SeerJsPlugin(new SeerJsPlugin.IParamGenerator() {

            @NonNull
            @Override
            public Map<String, String> param() {
                // When no stat map has been set, an empty immutable map is returned instead of
                // null.
                return mStatMap == null ? Collections.<String, String>emptyMap() : mStatMap;
            }
        }));

        //add js bridge for loadUserData
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, mWebView, new CommonBizJsBridge() {
            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext context) {
                if ("loadUserData".equalsIgnoreCase(action)) {
                    handleLoadUserData(context);
                    return true;
                }
                return super.execute(action, context);
            }
        });
    }

    /**
     * The UC client is built only when a UC extension exists, and it casts mWebView to
     * WVUCWebView. It captures mUniqueId as it is at this moment.
     */
    private void setWebClient() {
        UCExtension ucExtension = mWebView.getUCExtension();
        if (ucExtension != null) {
            //set client
            mUCClient = new MonitorWebViewClient((WVUCWebView) mWebView) {
                @Override
                public void onWebViewEvent(WebView webView, int type, Object data) {
                    super.onWebViewEvent(webView, type, data);
                    Logger.debug(TAG, "onWebViewEvent..." + type);
                    // 7: WEBVIEW_EVENT_TYPE_LOADING_STATUS_T2
                    if (7 == type) {
                        // Once the error page is showing, a late loading event must not replace it
                        // with content.
                        if (mViewModel.isErrorState()) {
                            return;
                        }
                        //显示内容
                        Logger.debug(TAG, "WEBVIEW_EVENT_TYPE_LOADING_STATUS_T2...showContentPage");

                        // loadUrl disables this flag for whitelisted URLs. Such pages stay on the
                        // loading page until they call showStateView, or until the timer fires.
                        if (mBizWebConfig.isEnabled()) {
                            showContentPage();
                        }
                    }
                }
            };

            //处理网页加载
            mUCClient.setUrl(mUniqueId);
            ucExtension.setClient(mUCClient);
        }

        mWebView.setWebChromeClient(new FullscreenWebChromeClient(mWebView) {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // This mirrors the event-7 path, so content appears on whichever signal arrives
                // first. showContentPage may then run twice, and each call cancels the timer
                // again.
                if (newProgress == 100) {
                    if (mViewModel.isErrorState()) {
                        return;
                    }
                    //显示内容
                    Logger.debug(TAG, "progress 为100 ...showContentPage");
                    if (mBizWebConfig.isEnabled()) {
                        showContentPage();
                    }
                }
            }
        });
    }

    /**
     * Type 1 is the loading page and type 3 is the error page, the same codes that
     * setLoadingViewResId and setErrorViewResId use.
     */
    private void setupStatePages() {
        //默认的loadingView和errorView
        setStatePageViewResId(1, LayoutIds.layout_default_state_loading);
        setStatePageViewResId(3, LayoutIds.layout_default_state_error);
    }

    private void updateStatePageTextIfNotEmpty(int idRes, String text) {
        // A null or empty text leaves the layout's text unchanged.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        setStatePageText(idRes, text);
    }

    /**
     * 错误布局的点击事件
     */
    public View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload shows the loading page again and restarts the timer, so a retry can time
                // out again.
                reload();
            }
        };
    }

    @NonNull
    public BizWVUIModel getBizWVUIModel() {
        return mBizWVUIModel;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public View getUCWebView() {
        return mWebView;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @NonNull
    public UcWebViewAdapter getWebViewContainer() {
        return mWebViewContainer;
    }

    /**
     * 是否切换了内核
     */
    @Override
    public boolean isUseSystemCore() {
        // Returns false until the container exists and its delegate reports ready.
        return mWebViewContainer != null && mWebViewContainer.isDelegateReady();
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // With empty data, nothing is loaded and no timer starts; the error page is shown at once.
        if (StringUtils.isEmpty(data)) {
            showErrorPage();
            return;
        }
        SwitchCoreStat.reportCoreDowngrade(mWebView, baseUrl);
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            onWebViewLoadingFired();
        }
    }

    @Override
    public void loadUrl(@Nullable String url) {
        // The monitor is notified before the empty check, so even an empty or null URL is
        // reported.
        IWebPageMonitor instance = ServiceManager.INSTANCE.getService(IWebPageMonitor.class);
        if (instance != null && mWebView != null) {
            instance.onLoadUrl(mUniqueId, mWebView, url);
        }

        if (StringUtils.isEmpty(url)) {
            Logger.error(TAG, "url is null,showErrorPage...");
            showErrorPage();
            return;
        }
        SwitchCoreStat.reportCoreDowngrade(mWebView, url);
        // The flag is set on whatever BoolOptions object is current, including one passed to
        // setBizWebConfig, so each load overwrites its enabled state.
        boolean inWhiteList = BizWebViewManager.getInstance().isWhiteListed(url);
        mBizWebConfig.setEnabled(!inWhiteList);
        if (mWebView != null) {
            mWebView.loadUrl(url);
            onWebViewLoadingFired();
        }

    }

    /**
     * Cancelling here stops a pending timeout from showing the error page after the view has left
     * the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mViewModel != null) {
            mViewModel.cancelTimer();
        }
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
            onWebViewLoadingFired();
        }
    }

    public void reset() {
        if (mViewModel != null) {
            mViewModel.reset();
        }
    }

    /**
     * @param enabled 页面配置
     */
    public BizWebView setBizWebConfig(@NonNull BoolOptions enabled) {
        // The object is held by reference, not copied; the caller's options are changed by the
        // next loadUrl.
        mBizWebConfig = enabled;
        return this;
    }

    /**
     * 设置上报数据
     */
    public BizWebView setStatMap(@Nullable Map<String, String> statMap) {
        // The map is copied so later changes to the caller's map have no effect. A null argument
        // keeps the previous map rather than clearing it.
        if (statMap != null) {
            mStatMap = new HashMap<>(statMap);
        }
        return this;
    }

    /**
     * 除了自定义的布局，还可以这里设置
     *
     * @param viewType  状态页类型
     * @param layoutRes 布局
     */
    @Override
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public void setStatePageViewResId(int viewType, @LayoutRes int layoutRes) {
        super.setStatePageViewResId(viewType, layoutRes);
    }

    /**
     * The value is used by the page monitor on each loadUrl, and by the UC client only if it is
     * set before bindToLifecycle.
     */
    public BizWebView setUniqueId(String uniqueId) {
        this.mUniqueId = uniqueId;
        return this;
    }

    /**
     * 页面需要的其它数据
     *
     * @param userData null（如果不用的话）
     */
    public BizWebView setUserData(@Nullable String userData) {
        this.mUserData = userData;
        return this;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public void showContentPage() {
        super.showContentPage();
        mViewModel.onShowContent();
        mViewModel.cancelTimer();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public BaseFrameLayout showErrorPage() {
        // The parent call makes the error view current, so the retry button is wired on the view
        // that is actually shown.
        BaseFrameLayout frameLayout = super.showErrorPage();
        onShowErrorView(getCurrentStatePageView());
        mViewModel.onShowError();
        mViewModel.cancelTimer();
        return frameLayout;
    }

    @Override
    public BaseFrameLayout showLoadingPage() {
        BaseFrameLayout baseFrameLayout = super.showLoadingPage();
        // The fixed size keeps the layout's width and height from changing while the loading view
        // is displayed.
        View loadingView = getCurrentStatePageView();
        //保证不出现宽高变化
        if (loadingView != null) {
            LayoutParams lp = (LayoutParams) loadingView.getLayoutParams();
            lp.setFixSize(true);
        }
        onShowLoading();
        //记录状态
        mViewModel.onShowLoading();
        return baseFrameLayout;
    }

    public void showMoreDialog(WebpageShareInfo webpageShareInfo, List<BaseActionPlugin> actionPlugins, String from, Map<String, String> webParams) {

        // The activity is passed twice because the panel takes both a context and an owner
        // argument.
        ShareMenuPanel shareMenuPanel = new ShareMenuPanel(mActivity, mActivity, actionPlugins, webpageShareInfo);
        shareMenuPanel.setShareStatInfo(from, webParams);
        // The tag suffix keeps the more panel apart from the share panel in the fragment manager.
        shareMenuPanel.show(mActivity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_more");
    }

    public void showShareDialog(WebpageShareInfo webpageShareInfo, IShareListener shareListener, String from, Map<String, String> webParams) {
        // A null share info shows nothing, and the listener is not called.
        if (webpageShareInfo == null) {
            return;
        }
        //分享面板
        ShareMenuPanel shareMenuPanel = new ShareMenuPanel(mActivity, mActivity, webpageShareInfo);
        shareMenuPanel.setShareStatInfo(from, webParams);
        shareMenuPanel.setShareListener(shareListener);
        shareMenuPanel.show(mActivity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
    }

    @Override
    public BizWebView setContainerType(@ContainerType String type) {
        WebViewUtils.setContainerType(mWebView, type);
        return this;
    }

    @Override
    public BizWebView setErrorViewResId(@LayoutRes int errorViewResId) {
        // Type 3 replaces the default error layout from setupStatePages.
        setStatePageViewResId(3, errorViewResId);
        return this;
    }

    @Override
    public BizWebView setLoadingViewResId(@LayoutRes int loadingViewResId) {
        // Type 1 replaces the default loading layout.
        setStatePageViewResId(1, loadingViewResId);
        return this;
    }

    /**
     * This overload only attaches data through WebViewHelper. The bridges are registered by the
     * private LifecycleOwner overload that bindToLifecycle calls.
     */
    @Override
    public void registerJs(Object lifecycleOwner) {
        WebViewHelper.attachData(this, lifecycleOwner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public static final int REQUEST_CODE_ROUTER = 1;
}
