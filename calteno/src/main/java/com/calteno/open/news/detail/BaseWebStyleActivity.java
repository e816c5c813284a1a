/*
 * Hosts a web page inside a detail screen whose surrounding chrome comes from a style controller.
 * onCreate reads and cleans the url extra and builds the subclass's view model, then wires stats,
 * action, callback, controller, WebView, JS bridges and LiveData observers in a fixed order. The
 * WebView is taken from a preload cache when one is available and is otherwise built fresh. A
 * preloaded WebView may already hold the document, in which case it gets a webviewResume event
 * instead of a load. Page requests arrive through JS plugins and UI events through view-model
 * LiveData, and both end in the controller's processCommand or the share helper.
 */
package com.calteno.open.news.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.ShareBizMonitorUtil;
import com.calteno.open.cauthshareimpl.ShareHelper;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.hybrid.webview.adapter.BaseWebView;
import com.calteno.open.hybrid.webview.adapter.IPreloadWebView;
import com.calteno.open.hybrid.webview.adapter.PreloadWebView;
import com.calteno.open.hybrid.webview.adapter.TouchEnhancedWebView;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.hybrid.webview.state.SwitchCoreStat;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.biz.BizShareJsPlugin;
import com.calteno.open.js.pojo.HeaderUi;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.js.pojo.Share;
import com.calteno.open.js.pojo.StatusBarUI;
import com.calteno.open.news.detail.js.CustomInteractionJsPlugin;
import com.calteno.open.news.detail.monitor.NewsDetailMonitor;
import com.calteno.open.news.detail.seerplugin.FeedsDetailSeerJsPlugin;
import com.calteno.open.news.detail.style.WebViewCallback;
import com.calteno.open.news.detail.utils.ArticleUtils;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.calteno.open.service.module.services.web.IWebStyleService;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCExtension;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsPlugin;
import unnamed.CommentCallbacks;
import unnamed.ShareHelper2;
import unnamed.JsonUtils;
import unnamed.FeedsDetailStatParser;
import unnamed.FeedsDetailTracker;
import unnamed.EventDispatcher;
import unnamed.StateHolder2;
import unnamed.StatusBarUtils;
import unnamed.JsBridgeManager;
import unnamed.Logger4;
import unnamed.MonitorWebViewClient;
import unnamed.WebViewInitializer;
import unnamed.StringUtils5;
import unnamed.FullscreenWebChromeClient;
import unnamed.AppWebViewClient;
import unnamed.NewsDetailLayoutCreator;
import unnamed.NetworkStatus;
import unnamed.UcWebViewAdapter;
import unnamed.LayoutCreatorFactory;
import unnamed.BundleUtils2;
import unnamed.BizStyleController;
import unnamed.RecyclableBundle;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.WebStateDispatcher;
import unnamed.ViewIds27;
import unnamed.WebPreloadCache;
import unnamed.ViewIds28;
import unnamed.LayoutIds8;
import unnamed.WebViewPool2;

/**
 * Subclasses supply the view model through createViewModel. The parallax annotation pairs with
 * setupParallaxBackLayout, which can switch the back gesture off.
 */
@ParallaxBack
public abstract class BaseWebStyleActivity<T extends BaseWebStyleViewModel> extends BaseActivity {
    /**
     * Created lazily by createWebViewIfNull, either from initWebView or earlier through
     * ActivityWebViewCallback.getWebView. It stays null if both creation paths return null, so
     * later uses check it.
     */
    public WebView mWebView;
    /**
     * After onCreate this is non-empty, trimmed, free of CR and LF, and may carry the appended web
     * style id.
     */
    public String mUrl;
    public T mViewModel;

    public static final String TAG = BaseWebStyleActivity.class.getSimpleName();
    /**
     * A latch, so each activity instance reports at most its first page error.
     */
    private boolean mTrackErrorStat = false;
    /**
     * Every ensureShareService call replaces this with a fresh instance.
     */
    public ShareHelper2 mShareService;
    @Nullable
    public String mCurrentPageTitle;
    /**
     * Only DetailWebViewClient sets and clears this flag. A subclass client that does not extend
     * it leaves the flag false, so error-page titles are kept.
     */
    private boolean isLoadCurrentPageReceivedError;

    /**
     * Built in initWebStyleContainer before initWebView runs, because initWebView calls
     * applyConfig on it.
     */
    public BizStyleController mWebViewLayoutProvider;
    /**
     * Must exist before the controller is built, since LayoutCreatorFactory receives it.
     */
    private WebViewCallback mWebViewCallback;

    /**
     * Safe to call repeatedly: once mWebView is set, both creation branches are skipped. The
     * layout creator can reach it through the callback before initWebView does.
     */
    private void createWebViewIfNull() {
        if (mWebView == null) {
            // 优先使用预加载的webView
            mWebView = WebPreloadCache.getInstance().obtainPreloadWebView(this, mUrl);
        }
        // Fallback when the cache has no WebView for this url. The initializer's shouldHandleUrl
        // decides whether the system core is used, and reportCoreDowngrade records the result.
        if (mWebView == null) {
            mWebView = UcWebViewAdapter.createConfig()
                    .useSystemCore(WebViewInitializer.getInstance().shouldHandleUrl(mUrl))
                    .withLifecycle(getLifecycle())
                    .createContainer(this).getWebView();
            SwitchCoreStat.reportCoreDowngrade(mWebView, mUrl);
        }

        if (mWebView instanceof TouchEnhancedWebView) {
            // 允许拦截Y轴触摸事件
            ((TouchEnhancedWebView) mWebView).setAllowInterceptTouchEventY(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds8.activity_feeds_detail);

        // Without extras mUrl stays null and falls through to the empty-url handling below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString("url");
        }
        if (!TextUtils.isEmpty(mUrl)) {
            mUrl = mUrl.trim().replaceAll("\r|\n", "");
        }
        RemoteLogger.debug("web", "feeds-web.native", "onCreate...mUrl = " + mUrl + " ,this = " + this);

        // After the assertion call the url becomes about:blank, so the rest of setup always works
        // with a non-empty url.
        if (TextUtils.isEmpty(mUrl)) {
            AssertUtil.failWith("url is null");
            mUrl = "about:blank";
        }

        // The service is optional; when it is absent the url is used unchanged.
        IWebStyleService webStyleService = ServiceManager.instance.getService(IWebStyleService.class);
        if (webStyleService != null) {
            // 添加webStyleId参数
            mUrl = webStyleService.addWebStyleId(mUrl);
        }

        // The view model has to exist first, because receiveFeedsDetailStat and setUpAction write
        // into it.
        mViewModel = createViewModel();
        mViewModel.setUrl(mUrl);
        mViewModel.setUniqueId(BundleUtils2.getUniqueId(ensureArguments()));

        // Order matters here: the controller needs the callback, initWebView needs the controller
        // for applyConfig, and registerJsPlugin needs the WebView created by initWebView.
        receiveFeedsDetailStat();
        setUpAction();
        this.initStyleFactory();
        this.initWebStyleContainer();

        this.initWebView();
        this.registerJsPlugin();
        this.observeLiveData();

        updateTitleBarState();
        this.setupParallaxBackLayout();
    }

    public abstract T createViewModel();

    /**
     * Passes the "action" extra, which may be null, to the view model. When there are no extras
     * nothing is set.
     */
    private void setUpAction() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String action = extras.getString("action");
        mViewModel.setUpAction(action);
    }

    /**
     * The parser returns the stat from the extras or a default. The page type "web_container" is
     * also tagged for the tracker; both steps are skipped when there are no extras.
     */
    public void receiveFeedsDetailStat() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        FeedsDetailStat feedsDetailStat = FeedsDetailStatParser.getStatOrDefault(extras);
        RemoteLogger.debug("web", "feeds-web.native", "feedsDetailStat = " + feedsDetailStat);
        mViewModel.setFeedsDetailStat(feedsDetailStat);
        TrackerHelper.putPageType(this, "web_container");
    }

    private void initStyleFactory() {
        this.mWebViewCallback = new ActivityWebViewCallback(this);
    }

    /**
     * The layout creator is chosen by url and holds the callback, so it can create the WebView on
     * demand. The controller is then attached to the web_container view and shared with the view
     * model.
     */
    private void initWebStyleContainer() {
        mWebViewLayoutProvider = new BizStyleController(
                this,
                mViewModel,
                LayoutCreatorFactory.create(mUrl, this, mWebViewCallback)) {
            @Override
            public void onBizConfigChanged(StateHolder2 lastConfig, StateHolder2 nConfig) {
                super.onBizConfigChanged(lastConfig, nConfig);
            }
        };

        ViewGroup container = findViewById(ViewIds27.web_container);
        mWebViewLayoutProvider
                .setContainer(container);
        mViewModel.setWebViewLayoutProvider(mWebViewLayoutProvider);
    }

    /**
     * The optional page monitor is told about the activity before the WebView is created, then
     * about the WebView with its core type. The preload type is reported as "none" unless the
     * WebView is a PreloadWebView.
     */
    private void initWebView() {
        String uniqueId = BundleUtils2.getUniqueId(ensureArguments());
        IWebPageMonitor webPageMonitor = ServiceManager.instance.getService(IWebPageMonitor.class);
        if (webPageMonitor != null) {
            webPageMonitor.onWebActivityCreated(uniqueId, this);
        }

        createWebViewIfNull();

        String preloadType = "none";
        if (webPageMonitor != null) {
            if (mWebView instanceof PreloadWebView) {
                preloadType = ((PreloadWebView) mWebView).getPreloadType();
            }
            webPageMonitor.onWebViewCreated(uniqueId, mWebView.getCurrentViewCoreType(), preloadType);
        }

        // Everything below assumes a non-null WebView.
        if (mWebView == null) {
            return;
        }

        // The tracker's container id is the WebView instance's hashCode.
        TrackerHelper.putPageInfo(this, "container_id", String.valueOf(mWebView.hashCode()));

        // Three cases follow. If the url has no preload enabled, mUrl is loaded. If preload is
        // enabled but the WebView has no url yet, the cache's preload url is loaded. If preload is
        // enabled and the document is already present, nothing is loaded and the page resumes
        // through onDocumentPreload.
        if (!WebPreloadCache.getInstance().isPreloadEnabled(mUrl)) {
            RemoteLogger.debug("web", "feeds-web.native", "url暂未配置预加载，loadUrl...." + mUrl);
            mWebView.loadUrl(mUrl);
            if (webPageMonitor != null) {
                webPageMonitor.onLoadUrl(uniqueId, mWebView, mUrl);
            }
        } else {
            // Registered before any loadUrl, so the H5 finish notification cannot arrive before
            // the callback exists.
            onDocumentPreload();

            if (StringUtils5.isEmpty(mWebView.getUrl())) {
                String url = WebPreloadCache.getPreloadUrl(mUrl);
                RemoteLogger.debug("web", "feeds-web.native", "url配置了预加载，但该webView尚未预加载主文档，loadUrl...." + url);
                mWebView.loadUrl(url);
                if (webPageMonitor != null) {
                    webPageMonitor.onLoadUrl(uniqueId, mWebView, mUrl);
                }
            } else {
                RemoteLogger.debug("web", "feeds-web.native", "url配置了预加载，且webView已预加载主文档");
            }
        }

        // Only a BaseWebView reports state. Its errors go to trackShowErrorStat, which reports
        // once per activity.
        if (mWebView instanceof BaseWebView) {
            ((BaseWebView) mWebView).setOnWebStateChangeListener(new BaseWebView.OnWebStateChangeListener() {
                @Override
                public void onPageStart() {
                    WebStateDispatcher.notifyStateStart(this);
                }

                @Override
                public void onPageError(@NonNull Map<String, String> error) {
                    RemoteLogger.error("web", "feeds-web.native", "loadErrorPage..." + error);
                    trackShowErrorStat(error);
                }

                @Override
                public void onPageFinish() {
                    WebStateDispatcher.notifyStateEnd(this);
                }
            });
        }

        // The client comes from the overridable createWebViewClient. Both clients are installed
        // before the controller's applyConfig.
        mWebView.setWebViewClient(createWebViewClient());
        // The title is read against the error flag that the detail client sets in onReceivedError
        // and clears in onPageStarted.
        mWebView.setWebChromeClient(new FullscreenWebChromeClient(mWebView) {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (isLoadCurrentPageReceivedError) {
                    // 页面加载错误时清空标题
                    mCurrentPageTitle = "";
                } else {
                    mCurrentPageTitle = title;
                }
            }
        });
        mWebViewLayoutProvider.applyConfig(mUrl);

        // When the UC extension is present, a monitoring client keyed by the page's unique id is
        // attached to it.
        UCExtension ucExtension = mWebView.getUCExtension();
        if (ucExtension != null) {
            MonitorWebViewClient monitorWebViewClient = new MonitorWebViewClient((WVUCWebView) mWebView);
            monitorWebViewClient.setUrl(uniqueId);
            ucExtension.setClient(monitorWebViewClient);
        }
        RemoteLogger.debug("web", "feeds-web.native", "getUserAgentString = " + mWebView.getSettings().getUserAgentString());

        // When the device is offline, the error view is shown right away instead of waiting for
        // the load to fail.
        if (!NetworkStatus.isNetworkConnected() && mWebView instanceof WVUCWebView) {
            ((WVUCWebView) mWebView).getWvUIModel().showErrorView();
        }
    }

    /**
     * 使用预加载主文档的WebView时，H5通知onPageFinished后向页面派发webviewResume事件
     */
    private void onDocumentPreload() {
        // Only a PreloadWebView takes part. setUsed marks it as taken, and onDestroy clears the
        // inner callback again.
        if (mWebView instanceof PreloadWebView) {
            ((PreloadWebView) mWebView).setInnerPreloadWebView(new IPreloadWebView() {
                @Override
                public void onPageFinished() {
                    RemoteLogger.debug("web", "feeds-webh5", "H5 notify onPageFinished,native notifyWebViewResume...");
                    notifyWebViewResume();
                }
            });
            ((PreloadWebView) mWebView).setUsed();
        }
    }

    private void notifyWebViewResume() {
        // The event payload is the JSON object {"url": mUrl}, fired on this activity's WebView.
        JSONObject specializedParams = new JSONObject();
        try {
            specializedParams.put("url", mUrl);
            EventDispatcher.getInstance().fireEvent(mWebView, "webviewResume", specializedParams.toString());
            Logger4.i(WebViewPool2.TAG, mWebView + ",fireEvent webviewResume...");
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * 子类可重写这个方法
     *
     * @return 使用的 WebViewClient
     */
    @NotNull
    public AppWebViewClient createWebViewClient() {
        // DetailWebViewClient keeps the close button, the error flag and the title in step with
        // page loads; a replacement client gives up those updates unless it extends it.
        return new DetailWebViewClient();
    }

    /**
     * Clearing the inner callback removes the anonymous listener, which references this activity,
     * from the WebView before the controller is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView instanceof PreloadWebView) {
            ((PreloadWebView) mWebView).setInnerPreloadWebView(null);
        }

        if (mWebViewLayoutProvider != null) {
            mWebViewLayoutProvider.destroy();
        }
    }

    /**
     * Default bridges are attached first. Each later processor is bound to this activity and
     * mWebView, so the WebView must already exist. The seer plugin reads stat args from the view
     * model and writes parsed JSON back into mFeedsDetailStat.
     */
    public void registerJsPlugin() {
        JsBridgeManager.getInstance().attachDefaultBridges(this, mWebView);

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView, new FeedsDetailSeerJsPlugin(
                () -> mViewModel.feedsDetailStatArgs(),
                (json) -> FeedsDetailTracker.bindStatFromJson(mViewModel.mFeedsDetailStat, json)
        ));

        // 支持自定义样式交互用的jsBridge
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView, new CustomInteractionJsPlugin(mViewModel));

        // Every share is checked by the biz monitor first. Without a chosen channel the share menu
        // opens; with one, the share goes straight to that plugin's key.
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView, new BizShareJsPlugin(this, new BizShareJsPlugin.IJsShare() {
            @Override
            public void share(@Nullable ISharePlugin sharePlugin, @NonNull Share shareInfo, @Nullable IShareListener listener) {
                WebpageShareInfo shareContent = shareInfo.toWebpageShareInfo();
                ShareBizMonitorUtil.checkShareContentAndAddBizMonitorIfNeeded(mViewModel.getItemId(), shareContent, "1");
                if (sharePlugin == null) {
                    // 没有选择分享渠道
                    ensureShareService();
                    mShareService.showShareMenu(BaseWebStyleActivity.this, shareContent);
                } else {
                    ShareHelper.share(BaseWebStyleActivity.this, sharePlugin.getPluginInfo().pluginKey, shareInfo.toWebpageShareInfo(), listener);
                }
            }
        }));

        // Action names match case-insensitively. Returning true marks the action as handled, and
        // unknown actions go to the base plugin.
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView, new JsPlugin() {
            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext context) {
                if ("setStatusBarUI".equalsIgnoreCase(action)) {
                    BaseWebStyleActivity.this.setStatusBarUI(context);
                    return true;
                }

                // For feeds default-type urls the header request is ignored but still counts as
                // handled, and no reply is sent to the page.
                if ("setHeaderUI".equalsIgnoreCase(action)) {
                    if (!NewsDetailLayoutCreator.isFeedsDefaultType(mUrl)) {
                        BaseWebStyleActivity.this.setHeaderUi(context);
                    }
                    return true;
                }

                // The activity finishes first and the page then receives a success result.
                if ("closeWindow".equalsIgnoreCase(action)) {
                    BaseWebStyleActivity.this.finish();
                    context.success(Result.success().toJSONObject());
                    return true;
                }

                return super.execute(action, context);
            }
        });
    }

    /**
     * Every observer is bound to this activity's lifecycle and turns a view-model event into a
     * screen action.
     */
    public void observeLiveData() {
        mViewModel.mBackClickLiveEvent.observe(this, new Observer<Void>() {

            @Override
            public void onChanged(Void voidObj) {
                onTitleBackClick();
            }
        });

        mViewModel.mCloseClickLiveEvent.observe(this, new Observer<Void>() {

            @Override
            public void onChanged(Void aVoid) {
                finish();
            }
        });

        mViewModel.mShowInputCommentLiveEvent.observe(this, new Observer<CommentDataKey>() {
            @Override
            public void onChanged(CommentDataKey commentDataKey) {
                showInputCommentDialogFragment(commentDataKey);
            }
        });

        // Null or empty messages produce no toast.
        mViewModel.mToastLiveEvent.observe(this, new Observer<String>() {

            @Override
            public void onChanged(@Nullable String message) {
                if (StringUtils5.isNotEmpty(message)) {
                    ToastManager.getInstance().showText(message, 0);
                }
            }
        });

        mViewModel.mShareClickLiveEvent.observe(this, new Observer<WebpageShareInfo>() {
            @Override
            public void onChanged(WebpageShareInfo share) {
                ensureShareService();
                mShareService.showShareMenu(BaseWebStyleActivity.this, share);
            }
        });

        // Same flow as the share event, but it shows the extended menu with extra action plugins.
        mViewModel.mMoreClickLiveEvent.observe(this, new Observer<Value2<WebpageShareInfo, List<BaseActionPlugin>>>() {
            @Override
            public void onChanged(Value2<WebpageShareInfo, List<BaseActionPlugin>> shareInfoListValue2) {
                ensureShareService();
                // a is the share content and b is the list of extra action plugins shown
                // in the menu.
                mShareService.showMoreShareMenu(BaseWebStyleActivity.this, shareInfoListValue2.a, shareInfoListValue2.b);
            }
        });
    }

    /**
     * Only the close-with-back style walks WebView history first, finishing once there is nothing
     * to go back to. Every other style finishes at once.
     */
    public void onTitleBackClick() {
        if (mViewModel.isFeedsWithCloseStyle()) {

            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * A null key is ignored. A missing comment service triggers an assertion failure instead of
     * opening the panel.
     */
    public void showInputCommentDialogFragment(CommentDataKey commentDataKey) {
        if (commentDataKey == null) {
            return;
        }
        IInteractionComment iComment = ServiceManager.instance.getService(IInteractionComment.class);
        if (iComment != null) {
            iComment.showInputCommentPanel(this,
                    getSupportFragmentManager(),
                    "InputComment",
                    commentDataKey,
                    false,
                    mViewModel.feedsDetailStatArgs(), mCommentListener);
        } else {
            AssertUtil.failWith("Didn't find comment interface.");
        }
    }

    /**
     * A success is always forwarded to CommentCallbacks. COMMENT_ADDED reaches the controller only
     * when the comment's article matches the item being shown and the model allows unaudited
     * content. For example, with item id "42", a comment on "42" is pushed to the controller and
     * one on "43" is not.
     */
    private final IInteractionComment.ICommentListener mCommentListener = new IInteractionComment.ICommentListener() {
        @Override
        public void onAddCommentSuccess(@NonNull CommentDataKey dataKey, @NonNull CommentModel model) {
            CommentCallbacks.onCommentSuccess(this, dataKey, model);
            if (StringUtils5.isNotEmpty(dataKey.articleId)) {
                if (mViewModel != null && dataKey.articleId.equals(mViewModel.getItemId())) {
                    if (model.showUnauditedCommentOrReply()) {
                        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
                            @Override
                            public void accept(RecyclableBundle data) throws Throwable {
                                mWebViewLayoutProvider.processCommand(CommandIds.COMMENT_ADDED, data, null);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onAddCommentFailure(CommentDataKey dataKey, Throwable throwable) {
            CommentCallbacks.onCommentError(this, dataKey, throwable);
        }
    };

    private void updateTitleBarState() {
        mViewModel.updateTitleIfNecessary();
    }

    /**
     * The view model gets canGoBack and decides the close button's state. It runs on every page
     * start and finish.
     */
    private void updateTitleBarCloseBtnState() {

        if (mWebView != null) {
            mViewModel.updateTitleBarCloseBtnStateIfNecessary(mWebView.canGoBack());
        }
    }

    public class DetailWebViewClient extends AppWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updateTitleBarCloseBtnState();
        }

        /**
         * The error flag and title are reset before the new page can report a title or an error.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            updateTitleBarCloseBtnState();
            isLoadCurrentPageReceivedError = false;
            mCurrentPageTitle = "";
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isLoadCurrentPageReceivedError = true;
        }
    }

    /**
     * The error type is "no_network" when offline and "h5_load_failed" otherwise. The cause is the
     * map's "cause" entry, which may be missing.
     */
    private void trackShowErrorStat(@NonNull Map<String,String> errorMap) {
        if(mTrackErrorStat){
            return ;
        }
        mTrackErrorStat = true;

        String errorType = "h5_load_failed";
        if (!NetworkStatus.isNetworkConnected()) {
            errorType = "no_network";
        }

        String coreType = NewsDetailMonitor.getCoreType(mWebView);
        String cause = errorMap.get("cause");
        NewsDetailMonitor.reportLoadError(mUrl,coreType,errorType,cause);

    }

    /**
     * Holds the activity only weakly, so a layout creator keeping this callback does not keep the
     * activity alive.
     */
    public static class ActivityWebViewCallback implements WebViewCallback {

        public WeakReference<BaseWebStyleActivity> activityRef;

        public ActivityWebViewCallback(BaseWebStyleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public WebView getWebView() {
            BaseWebStyleActivity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }
            if (activity != null) {
                activity.createWebViewIfNull();
                return activity.mWebView;
            }
            return null;
        }
    }

    /**
     * Builds a new helper on every call with the current stat. Each menu path calls it right
     * before showing a menu.
     */
    private void ensureShareService() {
        mShareService = new ShareHelper2();
        mShareService.setStat(mViewModel.getFeedsDetailStat());
    }

    /**
     * The parse source is the context's page url string. When the parse returns null, the page
     * gets an illegal-argument failure carrying that same string.
     */
    private void setHeaderUi(@NonNull PluginContext context) {
        HeaderUi headerUi = JsonUtils.parseObject(context.getPageUrl(), HeaderUi.class);
        if (headerUi == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        // The parsed HeaderUi travels in the bundle under HEADER_UI with the SET_HEADER_UI
        // command, and success is reported once safelyProcess returns.
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle data) throws Throwable {
                data.put(CommandKeys.HEADER_UI, headerUi);
                mWebViewLayoutProvider.processCommand(CommandIds.SET_HEADER_UI, data, null);
            }
        });

        context.success(Result.success().toJSONObject());
    }

    /**
     * Parsing and failure handling work as in setHeaderUi.
     */
    private void setStatusBarUI(@NonNull PluginContext context) {
        StatusBarUI statusBarUI = JsonUtils.parseObject(context.getPageUrl(), StatusBarUI.class);
        if (statusBarUI == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        // Overlay mode makes the status bar transparent and sends SET_STATUS_BAR_OVERLAY with no
        // data.
        if (statusBarUI.isOverlayStatusBar()) {
            StatusBarUtils.setTransparentStatusBar(getWindow());
            findViewById(ViewIds28.TOP_LAYER_VIEW_ID);
            mWebViewLayoutProvider.processCommand(CommandIds.SET_STATUS_BAR_OVERLAY, null, null);
        }
        // 按需修改status状态
        StatusBarUtils.setStatusBarTextWhite(this, statusBarUI.isStatusBarTextWhite());
        context.success(Result.success().toJSONObject());
    }

    /**
     * The gesture is turned off only when the layout exists and the view model asks for it.
     * Nothing here turns it back on.
     */
    private void setupParallaxBackLayout() {
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getBackLayout(this);
        if (parallaxBackLayout != null && mViewModel != null) {
            if (mViewModel.disableDragSlide()) {
                parallaxBackLayout.setEnableGesture(false);
            }
        }
    }
}
