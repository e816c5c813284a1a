/*
 * Hosts a web view inside a frame layout and switches between loading, content and error state
 * pages as pages load. The constructor finds the hosting FragmentActivity, builds the web view
 * container, installs the web, UC and chrome clients, and registers default state layouts.
 * bindToLifecycle must come next: it supplies the lifecycle owner and the PageStateViewModel that
 * the state methods dereference, registers the built-in JS bridges and observes the load timeout.
 * A page start shows loading and starts the timer. Page finish, UC event 7, a JS showStateView or
 * onPageStateChanged call, or the timeout then move the page to content or error, with
 * PageStateViewModel.canChangeState gating the moves.
 */
package com.calteno.unified.web;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Supplier;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.hybrid.webview.adapter.BaseWebView;
import com.calteno.open.hybrid.webview.container.ContainerType;
import com.calteno.open.hybrid.webview.container.WebViewContainerLifecycle;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.hybrid.webview.state.SwitchCoreStat;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.SeerJsPlugin;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.js.pojo.StateView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.calteno.unified.web.js.FeedsDetailSeerJsPlugin;
import com.calteno.unified.web.listener.IOnReloadListener;
import com.calteno.unified.web.listener.IWebViewLoadingHandler;
import com.calteno.unified.web.share.IWebPageInfoProvider;
import com.calteno.unified.web.vm.PageStateViewModel;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppWebViewClient;
import unnamed.BaseJsPlugin;
import unnamed.BundleUtils;
import unnamed.CollectionUtils;
import unnamed.CommonBizJsBridge;
import unnamed.EmbedVideoExtension;
import unnamed.FullscreenWebChromeClient;
import unnamed.JsBridgeManager;
import unnamed.JsonUtils;
import unnamed.LayoutResIds;
import unnamed.LogUtil;
import unnamed.NetworkOptions;
import unnamed.NetworkStatus;
import unnamed.PageStateJsBridge;
import unnamed.StringUtils;
import unnamed.UcWebViewAdapter;
import unnamed.UnifiedWebConfig;
import unnamed.ViewIds;
import unnamed.ViewModelUtil;
import unnamed.WebViewLogger;
import unnamed.WebViewStubHelper;
import unnamed.WebViewUtils;

/**
 * Implements IWebViewDelegate for callers that load and navigate pages, and IWebPageInfoProvider
 * so share code can read the current title and URL; BaseFrameLayout supplies the state-page
 * switching that the show methods build on.
 */
public class BizWebView extends BaseFrameLayout implements IWebViewDelegate, IWebPageInfoProvider
{
    /**
     * Every method first reads this field: when AndroidInstantRuntime.support reports a
     * replacement for the method's key, the arguments go to ipc$dispatch, its result is returned,
     * and the method's own body is skipped. Each anonymous class below keeps its own copy of the
     * field for the same check.
     */
    private static transient IpChange $ipChange;
    /**
     * Log tag built from the simple class name, so log lines read unified-web.BizWebView.
     */
    private static final String TAG = "unified-web." + BizWebView.class.getSimpleName();

    /**
     * Loaded by reload() right before WebView.reload(), so the web view first navigates away from
     * the current page and then reloads.
     */
    public static final String URL_BLANK = "about:blank";
    public static final int REQUEST_CODE_ROUTER = 1;
    /**
     * Error layout that setupStatePages registers for state 3; setErrorViewResId replaces it for a
     * single instance.
     */
    private static int DEFAULT_ERROR_LAYOUT_ID = LayoutResIds.layout_default_state_error;
    /**
     * Hosting activity found by getActivity in init. It is null only when no FragmentActivity
     * wraps the context; init then stops early and the web view is never created. The share and
     * more dialogs and onBackPressed use it.
     */
    @Nullable
    private FragmentActivity mActivity;
    /**
     * Created in init with the core flag passed to the constructor. It owns mWebView and receives
     * lifecycle events once bindToLifecycle adds a WebViewContainerLifecycle for it.
     */
    private UcWebViewAdapter mWebViewContainer;
    /**
     * Web view taken from mWebViewContainer. It stays null when init returned early because no
     * FragmentActivity was found.
     */
    @Nullable
    private WebView mWebView;
    /**
     * Created in setWebClient only when the web view returns a UCExtension. setUniqueId and
     * setEmbedVideoViewHost forward their values to it when it exists.
     */
    @Nullable
    private EmbedVideoExtension mUCClient;
    /**
     * Set by bindToLifecycle. registerJs(List) refuses to add plugins while it is null, and the
     * share panels receive it.
     */
    private LifecycleOwner mLifecycleOwner;
    /**
     * Supplies the timeout in milliseconds passed to startTimer, and the isEnabled flag that gates
     * the switch to content on page finish and on UC event 7. setBizWebConfig replaces it.
     */
    private NetworkOptions mBizWebConfig = NetworkOptions.create();
    /**
     * Obtained in bindToLifecycle. It records the current state page and runs the load timeout.
     * showContentPage, showLoadingPage, showErrorPage and handleStateView use it without a null
     * check, so they rely on bindToLifecycle having run.
     */
    private PageStateViewModel mPageStateViewModel;
    private boolean mHandleLoadingUI = true; // 是否处理统一loading，不处理交给业务方自己做
    private boolean mHandleErrorUI = true; // 是否处理错误页，不处理交给业务方自己做
    /**
     * loadUrl recomputes this from UnifiedWebConfig for each URL, so a value set through
     * enableShowLoading lasts only until the next loadUrl.
     */
    private boolean mEnableShowLoading = true; // 是否展示loading
    /**
     * Returned to JS by the loadUserData action. Null makes that action fail with "user data is
     * null", while an empty string succeeds.
     */
    private String mUserData;
    /**
     * Passed to the page monitor on each loadUrl and to mUCClient as its URL.
     */
    private String mUniqueId;
    @Nullable
    private IEmbedVideoViewHost mEmbedVideoViewHost; // 兼容视频
    /**
     * Source of the stat map given to FeedsDetailSeerJsPlugin. It is read each time the plugin
     * asks, so the supplier can return fresh data for each request.
     */
    @Nullable
    private Supplier<Map<String, String>> mStatSupplier;
    /**
     * Title captured by onReceivedTitle. It is reset to empty when a page starts and stays empty
     * when the current load reported an error.
     */
    @Nullable
    public String mCurrentPageTitle;
    /**
     * Told whether the web view can go back each time a page starts or finishes.
     */
    @Nullable
    private IWebGoBackChangedListener mWebGoBackChangedListener;
    /**
     * Called by reload() after the web view has been asked to reload, and also when there is no
     * web view.
     */
    @Nullable
    private IOnReloadListener mOnReloadListener;
    /**
     * Informed on each switch to loading, content or error, even when the business side handles
     * the loading or error UI itself.
     */
    @Nullable
    private IWebViewLoadingHandler mWebViewLoadingHandler;
    /**
     * Set by onReceivedError and cleared by onPageStarted. onReceivedTitle reads it so that an
     * error page's title is never stored.
     */
    private boolean isLoadCurrentPageReceivedError;
    /**
     * Last URL passed to loadUrl, empty ones included. It is used by the loading handler, the
     * timeout decision and the timeout logs.
     */
    @Nullable
    private String mUrl;
    /**
     * Created in init around the web view and handed to WVUCWebView. loadUrl notifies it when the
     * network is down.
     */
    @NonNull
    private BizWVUIModel mBizWVUIModel;
    /**
     * Looked up from ServiceManager in init. It may be null, so both places that use it check it
     * first.
     */
    @Nullable
    private IWebPageMonitor mWebPageMonitor;

    /**
     * Creates a full-size view without XML attributes; forceAppCore becomes init's core flag.
     */
    public BizWebView(@NonNull Context context, boolean forceAppCore)
    {
        this(context, null, forceAppCore);
    }

    public BizWebView(@NonNull Context context, @Nullable AttributeSet attrs, boolean forceAppCore)
    {
        // super must run first so that getContext() inside init returns the context passed here.
        super(context, attrs);
        // -1 is MATCH_PARENT for both width and height, so the view fills its parent.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // init runs last because it needs the fully constructed frame layout for setContentView
        // and the state pages.
        init(forceAppCore);
    }

    // 绑定生命周期，获取页面状态ViewModel，注册JS插件并监听加载超时
    @Override
    public void bindToLifecycle(@NonNull ViewModelStoreOwner viewModelStoreOwner, @NonNull LifecycleOwner lifecycleOwner)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3507")) {
            ipChange.ipc$dispatch("3507", new Object[]{this, viewModelStoreOwner, lifecycleOwner});
            return;
        }

        // Order matters here. mLifecycleOwner must be set before the built-in bridges are
        // registered and before any caller's registerJs(List), and mPageStateViewModel must exist
        // before observeLiveData subscribes to its timeout event.
        mLifecycleOwner = lifecycleOwner;
        // Forwards lifecycle events to the web view container.
        lifecycleOwner.getLifecycle().addObserver(new WebViewContainerLifecycle(mWebViewContainer));
        mPageStateViewModel = obtainViewModel(viewModelStoreOwner, lifecycleOwner, PageStateViewModel.class);
        registerJs(lifecycleOwner);
        observeLiveData(lifecycleOwner);
    }

    /**
     * 注册浏览插件
     *
     * @param plugin
     */
    public void registerJs(@NonNull BaseJsPlugin plugin)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7118")) {
            ipChange.ipc$dispatch("7118", new Object[]{this, plugin});
            return;
        }

        // Wraps the single plugin in a list so that the list overload performs the empty and
        // binding checks.
        registerJs(Collections.singletonList(plugin));
    }

    /**
     * 注册浏览插件集合
     *
     * @param pluginList
     */
    public void registerJs(List<BaseJsPlugin> pluginList)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7340")) {
            ipChange.ipc$dispatch("7340", new Object[]{this, pluginList});
            return;
        }

        // A null or empty list is a no-op and returns before the binding check, so it raises no
        // assertion.
        if (CollectionUtils.isCollectionEmpty(pluginList)) {
            return;
        }

        // Plugins are tied to mLifecycleOwner, so a call made before bindToLifecycle, or without a
        // web view, is reported through AssertUtil and adds nothing.
        if (mLifecycleOwner == null || mWebView == null) {
            AssertUtil.failWith("必须要首先调用bindToLifecycle()");
            return;
        }
        // Each plugin is added on its own; the dispatcher ties it to this lifecycle owner and web
        // view.
        for (BaseJsPlugin plugin : pluginList) {
            JsBridgeDispatcher.getInstance().addLifecycleProcessor(mLifecycleOwner, mWebView, plugin);
        }
    }

    /**
     * 注册浏览插件
     *
     * @param jsPluginList 列表类型
     */
    @Override
    public void registerJs(@Nullable Object jsPluginList)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7421")) {
            ipChange.ipc$dispatch("7421", new Object[]{this, jsPluginList});
            return;
        }

        // Null input is ignored without an assertion. Any other non-list value is reported below.
        if (jsPluginList == null) {
            return;
        }
        // Elements that are not BaseJsPlugin are skipped silently. A list of three items with two
        // plugins therefore registers two.
        List<BaseJsPlugin> list = new ArrayList<>();
        try {
            if (jsPluginList instanceof List) {
                List<Object> originList = (List<Object>) jsPluginList;
                for (Object obj : originList) {
                    if (obj instanceof BaseJsPlugin) {
                        list.add((BaseJsPlugin) obj);
                    }
                }
            } else {
                // After this report an empty list goes to registerJs(List), which returns at once.
                AssertUtil.failWith("jsPluginList must be List.");
            }
        } catch (Throwable e) {
            // Any throwable during the copy is reported, and the plugins collected before it are
            // still registered below.
            AssertUtil.reportFatal(e);
        }

        registerJs(list);
    }

    /**
     * Builds the WebViewClient that setWebClient installs. Each override calls super first and
     * then updates this view's go-back, error and title state.
     */
    public AppWebViewClient createWebViewClient()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3589")) {
            return (AppWebViewClient) ipChange.ipc$dispatch("3589", new Object[]{this});
        }

        return new AppWebViewClient()
        {
            private static transient IpChange $ipChange;

            @Override
            public void onPageFinished(WebView webView, String url)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "3123")) {
                    ipChange.ipc$dispatch("3123", new Object[]{this, webView, url});
                    return;
                }

                super.onPageFinished(webView, url);
                // Go-back state is reported again once the page has finished, in addition to the
                // report at page start.
                notifyCanWebGoBack();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "3137")) {
                    ipChange.ipc$dispatch("3137", new Object[]{this, webView, url, favicon});
                    return;
                }

                super.onPageStarted(webView, url, favicon);
                notifyCanWebGoBack();
                // Starting a new page clears the error flag and the title, so nothing carries over
                // from the previous page; onReceivedTitle fills the title in again.
                isLoadCurrentPageReceivedError = false;
                mCurrentPageTitle = "";
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "3232")) {
                    ipChange.ipc$dispatch("3232", new Object[]{this, webView, errorCode, description, failingUrl});
                    return;
                }

                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Marks the current load as failed, so a title received for it is discarded.
                isLoadCurrentPageReceivedError = true;
            }
        };
    }

    /**
     * 是否启用loading展示。禁用loading时，页面开始加载即直接显示正常页面。
     *
     * @param enable
     */
    public void enableShowLoading(boolean enable)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3667")) {
            ipChange.ipc$dispatch("3667", new Object[]{this, enable});
            return;
        }

        // Read by onWebViewLoadingFired when a page starts. loadUrl overwrites it for every URL.
        this.mEnableShowLoading = enable;
    }

    /**
     * 为当前页面设置userData，供JS的loadUserData获取
     *
     * @param userData
     * @return
     */
    @Override
    public BizWebView setUserData(@Nullable String userData)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9163")) {
            return (BizWebView) ipChange.ipc$dispatch("9163", new Object[]{this, userData});
        }

        this.mUserData = userData;
        return this;
    }

    /**
     * 设置当前展示的Web页面的唯一值。
     *
     * @param uniqueId
     * @return
     */
    @Override
    public BizWebView setUniqueId(String uniqueId)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9028")) {
            return (BizWebView) ipChange.ipc$dispatch("9028", new Object[]{this, uniqueId});
        }

        // The field is stored first so that it and the UC client hold the same id.
        this.mUniqueId = uniqueId;
        if (mUCClient != null) {
            mUCClient.setUrl(mUniqueId);
        }
        return this;
    }

    public void reset()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7822")) {
            ipChange.ipc$dispatch("7822", new Object[]{this});
            return;
        }

        // Before bindToLifecycle there is no view model, so this does nothing.
        if (mPageStateViewModel != null) {
            mPageStateViewModel.reset();
        }
    }

    @Override
    public void setEmbedVideoViewHost(@Nullable IEmbedVideoViewHost videoViewHost)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8196")) {
            ipChange.ipc$dispatch("8196", new Object[]{this, videoViewHost});
            return;
        }

        // The host is kept even when no UC client exists; it is forwarded only when mUCClient is
        // present.
        mEmbedVideoViewHost = videoViewHost;
        if (mUCClient != null) {
            mUCClient.setVideoViewHost(mEmbedVideoViewHost);
        }
    }

    public BizWebView setStatMapSupplier(@Nullable Supplier<Map<String, String>> statSupplier)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8670")) {
            return (BizWebView) ipChange.ipc$dispatch("8670", new Object[]{this, statSupplier});
        }

        // Replaces the supplier the Seer plugin reads on each request; null makes that plugin
        // receive an empty map.
        mStatSupplier = statSupplier;
        return this;
    }

    public void setWebGoBackChangedListener(@Nullable IWebGoBackChangedListener goBackChangedListener)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9297")) {
            ipChange.ipc$dispatch("9297", new Object[]{this, goBackChangedListener});
            return;
        }

        mWebGoBackChangedListener = goBackChangedListener;
    }

    public void setOnReloadListener(@Nullable IOnReloadListener reloadListener)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8629")) {
            ipChange.ipc$dispatch("8629", new Object[]{this, reloadListener});
            return;
        }

        mOnReloadListener = reloadListener;
    }

    public void setWebViewLoadingHandler(@Nullable IWebViewLoadingHandler handler)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9435")) {
            ipChange.ipc$dispatch("9435", new Object[]{this, handler});
            return;
        }

        mWebViewLoadingHandler = handler;
    }

    /**
     * 设置是否由本控件处理loading页面
     *
     * @param handleLoadingUI true--lib处理，false--业务方自己处理
     */
    public void setHandleLoadingUI(boolean handleLoadingUI)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8538")) {
            ipChange.ipc$dispatch("8538", new Object[]{this, handleLoadingUI});
            return;
        }

        this.mHandleLoadingUI = handleLoadingUI;
    }

    /**
     * 设置是否由本控件处理错误页面
     *
     * @param handleErrorUI true--lib处理，false--业务方自己处理
     */
    public void setHandleErrorUI(boolean handleErrorUI)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8414")) {
            ipChange.ipc$dispatch("8414", new Object[]{this, handleErrorUI});
            return;
        }

        this.mHandleErrorUI = handleErrorUI;
    }

    @Override
    public BizWebView setBizWebConfig(@NonNull NetworkOptions config)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7981")) {
            return (BizWebView) ipChange.ipc$dispatch("7981", new Object[]{this, config});
        }

        mBizWebConfig = config;
        return this;
    }

    @NonNull
    public BizWVUIModel getBizWVUIModel()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3932")) {
            return (BizWVUIModel) ipChange.ipc$dispatch("3932", new Object[]{this});
        }

        return mBizWVUIModel;
    }

    public View.OnClickListener getRetryClickListener()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3970")) {
            return (View.OnClickListener) ipChange.ipc$dispatch("3970", new Object[]{this});
        }

        // Each call returns a new listener; a click on it runs reload().
        return (view) -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "5464")) {
                ipChange2.ipc$dispatch("5464", new Object[]{this, view});
                return;
            }

            reload();
        };
    }

    @Override
    public WebView getWebView()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4504")) {
            return (WebView) ipChange.ipc$dispatch("4504", new Object[]{this});
        }

        return mWebView;
    }

    @NonNull
    public UcWebViewAdapter getWebViewContainer()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4607")) {
            return (UcWebViewAdapter) ipChange.ipc$dispatch("4607", new Object[]{this});
        }

        return mWebViewContainer;
    }

    @NonNull
    @Override
    public View getUCWebView()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4100")) {
            return (View) ipChange.ipc$dispatch("4100", new Object[]{this});
        }

        return mWebView;
    }

    @NonNull
    @Override
    public View getView()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4277")) {
            return (View) ipChange.ipc$dispatch("4277", new Object[]{this});
        }

        return this;
    }

    @Nullable
    @Override
    public String getWebPageTitle()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4350")) {
            return (String) ipChange.ipc$dispatch("4350", new Object[]{this});
        }

        return mCurrentPageTitle;
    }

    @Nullable
    @Override
    public String getWebPageUrl()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4400")) {
            return (String) ipChange.ipc$dispatch("4400", new Object[]{this});
        }

        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }

    @Override
    public IWebViewDelegate hideNativeUI(boolean hide)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4995")) {
            return (IWebViewDelegate) ipChange.ipc$dispatch("4995", new Object[]{this, hide});
        }

        return this;
    }

    @Override
    public boolean isUseSystemCore()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5340")) {
            return (Boolean) ipChange.ipc$dispatch("5340", new Object[]{this});
        }

        return mWebViewContainer != null && mWebViewContainer.isDelegateReady();
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String historyUrl, String mimeType, String encoding)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5646")) {
            ipChange.ipc$dispatch("5646", new Object[]{this, baseUrl, data, historyUrl, mimeType, encoding});
            return;
        }

        // Empty content shows the error page and loads nothing into the web view.
        if (StringUtils.isEmpty(data)) {
            showErrorPage();
            return;
        }

        // Same downgrade report loadUrl makes, here keyed by the base URL.
        SwitchCoreStat.reportCoreDowngrade(mWebView, baseUrl);
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(baseUrl, data, historyUrl, mimeType, encoding);
        }
    }

    @Override
    public void loadUrl(@Nullable String url)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5752")) {
            ipChange.ipc$dispatch("5752", new Object[]{this, url});
            return;
        }

        // The monitor is told about every call, empty URLs included, before any check.
        if (mWebPageMonitor != null && mWebView != null) {
            mWebPageMonitor.onLoadUrl(mUniqueId, mWebView, url);
        }
        showToast(); // 测试使用的
        // mUrl is stored before the empty check, so an empty URL is still what the loading handler
        // and the timeout logic later see.
        mUrl = url;
        if (StringUtils.isEmpty(url)) {
            LogUtil.e(TAG, "url is null,showErrorPage...");
            showErrorPage();
            return;
        }

        // Whether loading is shown is decided per URL from UnifiedWebConfig, overriding any
        // earlier enableShowLoading call.
        enableShowLoading(UnifiedWebConfig.getInstance().shouldShowLoadingPage(url));
        SwitchCoreStat.reportCoreDowngrade(mWebView, url);
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }

        // 无网络时通知容器网络已断开
        if (!NetworkStatus.isNetworkConnected()) {
            mBizWVUIModel.onNetworkDisconnected();
            // For a WVUCWebView the page also gets message 402, carrying the cause "network
            // disconnected" and the requested URL.
            if (mWebView instanceof WVUCWebView) {
                Map eventDataDict = new HashMap<>(3);
                eventDataDict.put("cause", "network disconnected");
                eventDataDict.put("url", mUrl);
                ((WVUCWebView) mWebView).onMessage(402, eventDataDict);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6415")) {
            ipChange.ipc$dispatch("6415", new Object[]{this, requestCode, resultCode, data});
            return;
        }

        // Only a WVUCWebView receives activity results; for any other web view they are dropped.
        if (mWebView instanceof WVUCWebView) {
            ((WVUCWebView) mWebView).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6705")) {
            ipChange.ipc$dispatch("6705", new Object[]{this});
            return;
        }

        if (mWebView.canGoBack()) { // H5页面后退
            mWebView.goBack();
        } else { // 网页返回到第一页，交给Activity处理返回
            mActivity.onBackPressed();
        }
    }

    // 离开窗口时取消定时任务
    @Override
    public void onDetachedFromWindow()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6852")) {
            ipChange.ipc$dispatch("6852", new Object[]{this});
            return;
        }

        super.onDetachedFromWindow();
        // The view model is null if bindToLifecycle never ran, so the timer is cancelled only
        // after the null check.
        if (mPageStateViewModel != null) {
            mPageStateViewModel.cancelTimer();
        }
    }

    // 为错误页的重试按钮设置点击事件
    public void onShowErrorView(@Nullable View curStateView)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6921")) {
            ipChange.ipc$dispatch("6921", new Object[]{this, curStateView});
            return;
        }

        // A null view, or a layout without the default retry button, leaves nothing to wire. This
        // covers custom error layouts set through setErrorViewResId.
        View btnRetry = curStateView == null ? null : curStateView.findViewById(ViewIds.btn_default_state_error_retry);
        if (btnRetry != null) {
            btnRetry.setOnClickListener(getRetryClickListener());
        }
    }

    @Override
    public void reload()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7659")) {
            ipChange.ipc$dispatch("7659", new Object[]{this});
            return;
        }

        if (mWebView != null) {
            // 先加载空白页，再重新加载
            mWebView.loadUrl(URL_BLANK);
            mWebView.reload();
        }

        // The listener runs even when there is no web view to reload.
        if (mOnReloadListener != null) {
            mOnReloadListener.onReload();
        }
    }

    @Override
    public void showContentPage()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9606")) {
            ipChange.ipc$dispatch("9606", new Object[]{this});
            return;
        }

        // super switches the visible page; the handler and the view model are updated afterwards.
        super.showContentPage();
        if (mWebViewLoadingHandler != null) {
            mWebViewLoadingHandler.onShowContentPage();
        }
        mPageStateViewModel.onShowContent();
        // Cancelling the timer after content is shown keeps a later timeout event from replacing
        // it with an error or content page.
        mPageStateViewModel.cancelTimer();
    }

    // ---------   状态页面接口  -------------------

    @Override
    public BizWebView setContainerType(@ContainerType String type)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8059")) {
            return (BizWebView) ipChange.ipc$dispatch("8059", new Object[]{this, type});
        }

        // Forwards the container type to the web view through WebViewUtils; this view keeps no
        // copy.
        WebViewUtils.setContainerType(mWebView, type);
        return this;
    }

    /**
     * Only narrows visibility to subclasses and defers to BaseFrameLayout.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    public void setStatePageViewResId(int state, @LayoutRes int resId)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8739")) {
            ipChange.ipc$dispatch("8739", new Object[]{this, state, resId});
            return;
        }

        super.setStatePageViewResId(state, resId);
    }

    @Override
    public BizWebView setLoadingViewResId(@LayoutRes int layoutResId)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8609")) {
            return (BizWebView) ipChange.ipc$dispatch("8609", new Object[]{this, layoutResId});
        }

        // State 1 is the loading page, the same key setupStatePages uses for the default loading
        // layout.
        setStatePageViewResId(1, layoutResId);
        return this;
    }

    @Override
    public BizWebView setErrorViewResId(@LayoutRes int layoutResId)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8341")) {
            return (BizWebView) ipChange.ipc$dispatch("8341", new Object[]{this, layoutResId});
        }

        // State 3 is the error page, the same key setupStatePages uses for
        // DEFAULT_ERROR_LAYOUT_ID.
        setStatePageViewResId(3, layoutResId);
        return this;
    }

    @Override
    public BizWebView showLoadingPage()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9879")) {
            return (BizWebView) ipChange.ipc$dispatch("9879", new Object[]{this});
        }

        // When the business side owns the loading UI, only a log line is written here. The handler
        // and the view model below are still updated, so state tracking matches the page
        // lifecycle.
        if (!mHandleLoadingUI) {
            LogUtil.d(TAG, "业务方接管了showLoadingPage...");
        } else {
            super.showLoadingPage();
            // 尺寸设置为固定宽高
            View curStateView = getCurrentStatePageView();
            if (curStateView != null) {
                BaseFrameLayout.LayoutParams layoutParams = (BaseFrameLayout.LayoutParams) curStateView.getLayoutParams();
                layoutParams.setFixSize(true);
            }
        }

        if (mWebViewLoadingHandler != null) {
            mWebViewLoadingHandler.onShowLoadingPage(mUrl);
        }
        // No timer starts here; onWebViewLoadingFired starts it right after calling this method.
        mPageStateViewModel.onShowLoading();
        return this;
    }

    @Override
    public BizWebView showErrorPage()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9729")) {
            return (BizWebView) ipChange.ipc$dispatch("9729", new Object[]{this});
        }

        // Delegates with a null error map, which the loading handler then receives.
        return showErrorPage(null);
    }

    public BizWebView showErrorPage(@Nullable Map<String, String> errMap)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9805")) {
            return (BizWebView) ipChange.ipc$dispatch("9805", new Object[]{this, errMap});
        }

        // As in showLoadingPage, taking over the error UI skips only the page switch and the retry
        // wiring, not the notifications below.
        if (!mHandleErrorUI) {
            LogUtil.d(TAG, "业务方接管了showErrorPage...");
        } else {
            super.showErrorPage();
            // Wires the retry button of the error page just shown, so a click calls reload().
            onShowErrorView(getCurrentStatePageView());
        }

        // errMap is non-null only when the error came from onPageError.
        if (mWebViewLoadingHandler != null) {
            mWebViewLoadingHandler.onShowErrorPage(errMap);
        }
        mPageStateViewModel.onShowError();
        // Cancelling the timer keeps a later timeout from switching the page again.
        mPageStateViewModel.cancelTimer();
        return this;
    }

    public void showShareDialog(WebpageShareInfo info, IShareListener listener, String refPage, Map<String, String> refParam)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9994")) {
            ipChange.ipc$dispatch("9994", new Object[]{this, info, listener, refPage, refParam});
            return;
        }

        // Without share info no panel is created.
        if (info == null) {
            return;
        }
        // The panel gets mActivity for its fragment manager. The tag suffix _share keeps it apart
        // from the _more panel.
        ShareMenuPanel sharePanel = new ShareMenuPanel(mLifecycleOwner, mActivity, info);
        sharePanel.setShareStatInfo(refPage, refParam);
        sharePanel.setShareListener(listener);
        sharePanel.show(mActivity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
    }

    public void showMoreDialog(WebpageShareInfo info, List<BaseActionPlugin> actionPluginList, String refPage, Map<String, String> refParam)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9919")) {
            ipChange.ipc$dispatch("9919", new Object[]{this, info, actionPluginList, refPage, refParam});
            return;
        }

        if (info == null) {
            return;
        }
        // Same panel class, built with the extra action plugins and shown under the _more tag
        // suffix; no share listener is attached.
        ShareMenuPanel actionSheetPanel = new ShareMenuPanel(mLifecycleOwner, mActivity, actionPluginList, info);
        actionSheetPanel.setShareStatInfo(refPage, refParam);
        actionSheetPanel.show(mActivity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_more");
    }

    private void compatSearchStateUi(@NonNull PluginContext pluginContext)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3533")) {
            ipChange.ipc$dispatch("3533", new Object[]{this, pluginContext});
            return;
        }

        // The original argument is kept only for the log line below.
        String oldParam = pluginContext.getPageUrl();
        // handleStateChange rewrites the context's getPageUrl text in place. On success, the same
        // handler as showStateView parses the rewritten text.
        boolean parseSucc = PageStateJsBridge.handleStateChange(pluginContext); // 兼容完成
        if (parseSucc) {
            WebViewLogger.logWarnTo("biz.js", "原始JS参数是：" + oldParam + ",兼容后的JS参数是：" + pluginContext.getPageUrl());
            handleStateView(pluginContext);
        } else {
            // When the rewrite fails, the current text is returned to JS in an illegal-argument
            // result.
            Result result = Result.illegalArgumentFailure(pluginContext.getPageUrl());
            pluginContext.fail(result.toJSONObject());
        }
    }

    // ---------   JS处理  -------------------

    @Nullable
    private FragmentActivity getActivity()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3807")) {
            return (FragmentActivity) ipChange.ipc$dispatch("3807", new Object[]{this});
        }

        Context context = getContext();
        // Unwraps ContextWrapper layers until a FragmentActivity appears; a theme wrapper around
        // the activity, for example, takes one step. A plain activity is itself a wrapper, so
        // unwrapping goes past it to its base context, and the method returns null.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        return null;
    }

    private void handleLoadUserData(@NonNull PluginContext pluginContext)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4687")) {
            ipChange.ipc$dispatch("4687", new Object[]{this, pluginContext});
            return;
        }

        // mUserData is sent as is, so an empty string still counts as success.
        if (mUserData != null) {
            Result result = Result.success(mUserData);
            pluginContext.success(result.toJSONObject());
        } else {
            Result result = Result.failure("user data is null");
            pluginContext.fail(result.toJSONObject());
        }
    }

    private void handleStateView(@NonNull PluginContext pluginContext)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4795")) {
            ipChange.ipc$dispatch("4795", new Object[]{this, pluginContext});
            return;
        }

        // The argument text is parsed as StateView JSON; text that does not parse, or fails
        // valid(), is answered with an illegal-argument result.
        StateView stateView = JsonUtils.parseObject(pluginContext.getPageUrl(), StateView.class);
        if (stateView == null || !stateView.valid()) {
            Result result = Result.illegalArgumentFailure(pluginContext.getPageUrl());
            pluginContext.fail(result.toJSONObject());
            return;
        }

        // A transition the view model rejects is logged but answered with success, so the page
        // does not see it as an error.
        if (!mPageStateViewModel.canChangeState(stateView.type)) {
            LogUtil.w(TAG, "stateView type:" + stateView.type + ", current:" + mPageStateViewModel.currentStateViewType());
            Result result = Result.success();
            pluginContext.success(result.toJSONObject());
            return;
        }

        // A type matching none of the three branches changes nothing but still reports success
        // below.
        if ("loading".equals(stateView.type)) {
            showLoadingPage();
        } else if ("content".equals(stateView.type)) {
            LogUtil.d(TAG,"handleStateView ...showContentPage");
            showContentPage();
        } else if ("error".equals(stateView.type)) {
            LogUtil.w(TAG,"handleStateView, error");
            showErrorPage();
            // Texts are set after showErrorPage so they go into the error page just shown. Empty
            // fields keep the layout's own texts.
            updateStatePageTextIfNotEmpty(ViewIds.tv_default_state_error_title, stateView.title);
            updateStatePageTextIfNotEmpty(ViewIds.tv_default_state_error_message, stateView.message);
            updateStatePageTextIfNotEmpty(ViewIds.btn_default_state_error_retry, stateView.buttonText);
        }

        Result result = Result.success();
        pluginContext.success(result.toJSONObject());
    }

    private void init(boolean useSystemCore)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5217")) {
            ipChange.ipc$dispatch("5217", new Object[]{this, useSystemCore});
            return;
        }

        mActivity = getActivity();
        // Without a FragmentActivity the failure is reported and init stops, so the container, web
        // view and clients stay null and the view stays empty.
        if (mActivity == null) {
            AssertUtil.failWith("BizWebView can only be used in FragmentActivity and its subclasses.");
            return;
        }

        // The constructor's core flag selects the container's core.
        mWebViewContainer = UcWebViewAdapter.createConfig().useSystemCore(useSystemCore).createContainer(mActivity);
        mWebView = mWebViewContainer.getWebView();
        mWebPageMonitor = ServiceManager.instance.getService(IWebPageMonitor.class);
        if (mWebPageMonitor != null && mWebView != null) {
            // Uses the id from the activity extras, because init runs inside the constructor,
            // before setUniqueId can be called.
            mWebPageMonitor.onWebViewCreated(WebViewStubHelper.getUniqueId(BundleUtils.getActivityExtras(mActivity)), mWebView.getCurrentViewCoreType());
        }
        // The web view becomes the full-size content view that the state pages switch against.
        setContentView(mWebView, new ViewGroup.LayoutParams(-1, -1));
        // The UI model wraps the same web view. Only a WVUCWebView receives it; for other web
        // views it is used only by loadUrl.
        mBizWVUIModel = new BizWVUIModel(getContext(), mWebView);
        if (mWebView instanceof WVUCWebView) {
            ((WVUCWebView) mWebView).setWvUIModel(mBizWVUIModel);
        }

        if (mWebView instanceof BaseWebView) { // 监听网页状态，完成loading、错误、成功的切换
            ((BaseWebView) mWebView).setOnWebStateChangeListener(new BaseWebView.OnWebStateChangeListener()
            {
                private static transient IpChange $ipChange;

                @Override
                public void onPageError(@NonNull Map<String, String> errMap)
                {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1782")) {
                        ipChange.ipc$dispatch("1782", new Object[]{this, errMap});
                        return;
                    }

                    // Web-level errors take the same path as a manual showErrorPage, but they pass
                    // the error map on to the loading handler.
                    showErrorPage(errMap);
                }

                @Override
                public void onPageFinish()
                {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1903")) {
                        ipChange.ipc$dispatch("1903", new Object[]{this});
                        return;
                    }

                    // Content is shown on finish only if the view model allows the move and the
                    // config is enabled. Otherwise the current page stays until JS, UC event 7 or
                    // the timeout changes it.
                    if (mPageStateViewModel.canChangeState("content")) {
                        if (mBizWebConfig.isEnabled()) {
                            showContentPage();
                        }
                    }
                }

                @Override
                public void onPageStart()
                {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2031")) {
                        ipChange.ipc$dispatch("2031", new Object[]{this});
                        return;
                    }

                    // Page start goes through onWebViewLoadingFired, so the loading-or-content
                    // choice and the timer start live in one place.
                    onWebViewLoadingFired();
                }
            });
        }
        // Registers the default loading and error layouts, so the state pages work even when
        // callers set none.
        setupStatePages();
        // Installs the WebViewClient, the UC extension client when one is available, and the
        // chrome client.
        setWebClient();
        // 标记Web容器类型
        WebViewUtils.appendUserAgentToken(mWebView, "CCombinedContainer", "true");
    }

    private void notifyCanWebGoBack()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5873")) {
            ipChange.ipc$dispatch("5873", new Object[]{this});
            return;
        }

        // Without a listener canGoBack is not queried.
        if (mWebGoBackChangedListener != null) {
            mWebGoBackChangedListener.onGoBackChanged(mWebView.canGoBack());
        }
    }

    private void observeLiveData(@NonNull LifecycleOwner lifecycleOwner)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6026")) {
            ipChange.ipc$dispatch("6026", new Object[]{this, lifecycleOwner});
            return;
        }

        // Observed with the bound lifecycle owner, so LiveData stops delivering timeouts once that
        // owner is destroyed.
        mPageStateViewModel.mTimeoutLiveEvent.observe(lifecycleOwner, new Observer<Boolean>()
        {
            private static transient IpChange $ipChange;

            @Override
            public void onChanged(Boolean aBoolean)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2586")) {
                    ipChange.ipc$dispatch("2586", new Object[]{this, aBoolean});
                    return;
                }

                // UnifiedWebConfig decides per URL whether a timeout counts as an error. If it
                // does not, the content page is shown even though loading never reported
                // completion.
                if (UnifiedWebConfig.getInstance().shouldShowErrorWhenTimeout(mUrl)) {
                    // 超时按错误处理，停止继续加载
                    if (mWebView != null) {
                        mWebView.stopLoading();
                    }
                    showErrorPage();
                    WebViewLogger.logWarnTo("biz.native", String.format("加载超时，showErrorPage.mUrl = %s", mUrl));
                } else {
                    showContentPage();
                    WebViewLogger.logWarnTo("biz.native", String.format("加载超时，showContentPage.mUrl = %s", mUrl));
                }
            }
        });
    }

    private <T extends BaseViewModel> T obtainViewModel(@NonNull ViewModelStoreOwner viewModelStoreOwner, @NonNull LifecycleOwner lifecycleOwner, @NonNull Class<T> viewModelClass)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6183")) {
            return (T) ipChange.ipc$dispatch("6183", new Object[]{this, viewModelStoreOwner, lifecycleOwner, viewModelClass});
        }

        // Delegates to ViewModelUtil with both owners, which picks the store and lifecycle for the
        // view model.
        return ViewModelUtil.getViewModel(viewModelStoreOwner, lifecycleOwner, viewModelClass);
    }

    private void onWebViewLoadingFired()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6981")) {
            ipChange.ipc$dispatch("6981", new Object[]{this});
            return;
        }

        // With loading enabled, the loading page shows and the timer starts with the configured
        // timeout in milliseconds. Otherwise content shows at once and no timer runs, so no
        // timeout can follow.
        if (mEnableShowLoading) {
            showLoadingPage();
            mPageStateViewModel.startTimer(mBizWebConfig.getTimeoutMillis());
        } else {
            showContentPage();
        }
    }

    // 注册容器内置的JS插件
    private void registerJs(@NonNull LifecycleOwner lifecycleOwner)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7522")) {
            ipChange.ipc$dispatch("7522", new Object[]{this, lifecycleOwner});
            return;
        }

        // Default bridges are attached first, then four processors: showStateView, the Seer plugin
        // with stat params, loadUserData and onPageStateChanged. Each custom bridge claims its one
        // action case-insensitively and passes any other action to its superclass.
        JsBridgeManager.getInstance().attachDefaultBridges(lifecycleOwner, mWebView);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, mWebView, new CommonBizJsBridge()
        {
            private static transient IpChange $ipChange;

            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2053")) {
                    return (Boolean) ipChange.ipc$dispatch("2053", new Object[]{this, action, pluginContext});
                }

                // Claims showStateView; returning true tells the dispatcher the action is handled.
                if ("showStateView".equalsIgnoreCase(action)) {
                    handleStateView(pluginContext);
                    return true;
                }
                return super.execute(action, pluginContext);
            }
        });
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, mWebView, new FeedsDetailSeerJsPlugin(new SeerJsPlugin.IParamGenerator()
        {
            private static transient IpChange $ipChange;

            @NonNull
            @Override
            public Map<String, String> param()
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2155")) {
                    return (Map<String, String>) ipChange.ipc$dispatch("2155", new Object[]{this});
                }

                // A missing supplier or a null map gives an empty map, so this method never
                // returns null to the plugin.
                Map<String, String> statMap = mStatSupplier == null ? null : mStatSupplier.get();
                return statMap == null ? Collections.emptyMap() : statMap;
            }
        }));
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, mWebView, new CommonBizJsBridge()
        {
            private static transient IpChange $ipChange;

            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2345")) {
                    return (Boolean) ipChange.ipc$dispatch("2345", new Object[]{this, action, pluginContext});
                }

                // Claims loadUserData and answers it from mUserData.
                if ("loadUserData".equalsIgnoreCase(action)) {
                    handleLoadUserData(pluginContext);
                    return true;
                }
                return super.execute(action, pluginContext);
            }
        });
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, mWebView, new PageStateJsBridge()
        {
            private static transient IpChange $ipChange;

            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2495")) {
                    return (Boolean) ipChange.ipc$dispatch("2495", new Object[]{this, action, pluginContext});
                }

                // Claims onPageStateChanged and routes it through the rewrite in
                // compatSearchStateUi.
                if ("onPageStateChanged".equalsIgnoreCase(action)) {
                    compatSearchStateUi(pluginContext);
                    return true;
                }
                return super.execute(action, pluginContext);
            }
        });
    }

    private void setWebClient()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9287")) {
            ipChange.ipc$dispatch("9287", new Object[]{this});
            return;
        }

        // The client from createWebViewClient tracks load errors, page titles and go-back state.
        mWebView.setWebViewClient(createWebViewClient());
        UCExtension ucExtension = mWebView.getUCExtension();
        // When getUCExtension returns null, no EmbedVideoExtension is created, and setUniqueId and
        // setEmbedVideoViewHost then only store their values.
        if (ucExtension != null) {
            (mUCClient = new EmbedVideoExtension(((WVUCWebView) mWebView))
            {
                private static transient IpChange $ipChange;

                @Override
                public void onWebViewEvent(WebView webView, int eventType, Object param)
                {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2738")) {
                        ipChange.ipc$dispatch("2738", new Object[]{this, webView, eventType, param});
                        return;
                    }

                    // super runs first so the base extension still sees every event before the
                    // check for event 7.
                    super.onWebViewEvent(webView, eventType, param);

                    // 7：loading status T2 事件
                    if (7 == eventType) {
                        // Same content gate as onPageFinish: the view model must allow the move
                        // and the config must be enabled.
                        if (mPageStateViewModel.canChangeState("content")) {
                            LogUtil.d(TAG, "WEBVIEW_EVENT_TYPE_LOADING_STATUS_T2...showContentPage");
                            if (mBizWebConfig.isEnabled()) {
                                showContentPage();
                            }
                        }
                    }
                }
            }).setUrl(mUniqueId);
            // The client already carries mUniqueId from setUrl when it is installed on the
            // extension.
            ucExtension.setClient(mUCClient);
        }

        // Chrome client for fullscreen handling, extended here to capture the page title.
        mWebView.setWebChromeClient(new FullscreenWebChromeClient(mWebView)
        {
            private static transient IpChange $ipChange;

            @Override
            public void onReceivedTitle(WebView webView, String title)
            {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "3049")) {
                    ipChange.ipc$dispatch("3049", new Object[]{this, webView, title});
                    return;
                }

                super.onReceivedTitle(webView, title);
                if (isLoadCurrentPageReceivedError) { // 当前页面加载失败，不获取标题。
                    mCurrentPageTitle = "";
                } else {
                    mCurrentPageTitle = title;
                }
            }
        });
    }

    private void setupStatePages()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9440")) {
            ipChange.ipc$dispatch("9440", new Object[]{this});
            return;
        }

        // 1 and 3 are the loading and error states, matching setLoadingViewResId and
        // setErrorViewResId, which callers may use later to replace these defaults.
        setStatePageViewResId(1, LayoutResIds.layout_default_state_loading);
        setStatePageViewResId(3, DEFAULT_ERROR_LAYOUT_ID);
    }

    /**
     * 开发配置开启时，Toast展示当前的UA
     */
    private void showToast()
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10063")) {
            ipChange.ipc$dispatch("10063", new Object[]{this});
            return;
        }

        IDevConfigService configService = ServiceManager.instance.getService(IDevConfigService.class);
        if (configService != null) {
            // The toast shows only when a dev config service exists and web_ua_toast parses as
            // true. A missing value falls back to "false", and any other text also parses as
            // false.
            boolean enableToast = Boolean.parseBoolean(configService.getValue("web_ua_toast", "false"));
            if (enableToast) {
                String userAgent = mWebView.getSettings().getUserAgentString();
                ToastManager.getInstance().showText("当前使用的是统一web容器" + "\n" + userAgent, Toast.LENGTH_SHORT);
            }
        }
    }

    private void updateStatePageTextIfNotEmpty(int viewId, String content)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10075")) {
            ipChange.ipc$dispatch("10075", new Object[]{this, Integer.valueOf(viewId), content});
            return;
        }

        // Null or empty text leaves the layout's own text in place.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        setStatePageText(viewId, content);
    }

    /**
     * Receives the web view's canGoBack result at each page start and finish, so callers can
     * update a back button.
     */
    public interface IWebGoBackChangedListener
    {
        void onGoBackChanged(boolean canGoBack);
    }
}
