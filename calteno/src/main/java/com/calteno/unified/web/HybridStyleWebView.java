/*
 * A FrameLayout that wraps a BizWebView, forwards most calls to it and adds a style layer on top.
 * Construction creates the BizWebView, connects its back-navigation and stat callbacks to a
 * WebPageBinder, may inject a meta tag, and builds a BizStyleController whose DefaultLayoutCreator
 * reads shared state from this view. Loading rewrites the URL with WebStyleConfig, then hands the
 * rewritten URL to the controller, the binder and the BizWebView in that order. The lifecycle and
 * ViewModel owners are set only in bindToLifecycle, so the layout creator's provider returns them
 * only after that call.
 */
package com.calteno.unified.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.hybrid.webview.container.ContainerType;
import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;
import com.calteno.unified.web.listener.IOnReloadListener;
import com.calteno.unified.web.listener.IWebViewLoadingHandler;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.test.WebABTestManager;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCExtension;

import java.util.List;
import java.util.Map;

import unnamed.BizStyleController;
import unnamed.BaseJsPlugin;
import unnamed.NetworkOptions;
import unnamed.RecyclableBundle;
import unnamed.UCWebViewHelper;
import unnamed.ViewUtils;
import unnamed.WebPageBinder;
import unnamed.WebStyleConfig;

public class HybridStyleWebView extends FrameLayout implements IWebViewDelegate {

    public static final int NO_RESOURCE_ID = -1;

    /**
     * Set only in init, which throws unless the context resolves to a FragmentActivity, so it is
     * non-null once construction finishes.
     */
    @NonNull
    private FragmentActivity mActivity;

    /**
     * Inner view that receives almost every delegated call; it is created in init before anything
     * else uses it.
     */
    @NonNull
    private BizWebView mBizWebView;
    /**
     * Cached from the BizWebView in init; getWebView asks the BizWebView again each time instead
     * of reading this field.
     */
    @NonNull
    private WebView mWebView;

    /**
     * Created in initWebStyleContainer with this view as its container, and added as a lifecycle
     * observer in bindToLifecycle.
     */
    @NonNull
    private BizStyleController mWebViewLayoutProvider;

    /**
     * Gathers the page state: whether back navigation is possible, the current URL, stat arguments
     * and events from the style controller.
     */
    @NonNull
    private final WebPageBinder mViewModelWrapper = new WebPageBinder();

    /**
     * The same instance is handed to the layout creator through getConfig, so changes made by
     * initConfig or hideNativeUI reach it without being re-sent.
     */
    private DefaultLayoutCreator.LayoutConfig mConfig = new DefaultLayoutCreator.LayoutConfig();

    /**
     * Both stay null until bindToLifecycle runs.
     */
    private LifecycleOwner mLifecycleOwner;
    private ViewModelStoreOwner mViewModelStoreOwner;

    public HybridStyleWebView(@NonNull Context context, boolean useSystemCore) {
        this(context, null, useSystemCore);
    }

    public HybridStyleWebView(@NonNull Context context, @Nullable AttributeSet attrs, boolean useSystemCore) {
        this(context, attrs, 0, useSystemCore);
    }

    /**
     * The useSystemCore flag is passed unchanged to the BizWebView that init creates.
     */
    public HybridStyleWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean useSystemCore) {
        super(context, attrs, defStyleAttr);
        init(useSystemCore);
    }

    /**
     * Children added without their own params fill this view in both directions.
     */
    @Override
    public BaseFrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new BaseFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Setters from the delegate interface forward to the BizWebView and return this so calls can
     * be chained.
     */
    @Override
    public HybridStyleWebView setUniqueId(@Nullable String uniqueId) {
        mBizWebView.setUniqueId(uniqueId);
        return this;
    }

    @Override
    public HybridStyleWebView setUserData(@Nullable String userData) {
        mBizWebView.setUserData(userData);
        return this;
    }

    @Override
    public HybridStyleWebView setErrorViewResId(@LayoutRes int errorViewResId) {
        mBizWebView.setErrorViewResId(errorViewResId);
        return this;
    }

    @Override
    public HybridStyleWebView setLoadingViewResId(@LayoutRes int loadingViewResId) {
        mBizWebView.setLoadingViewResId(loadingViewResId);
        return this;
    }

    @Override
    public HybridStyleWebView setBizWebConfig(@NonNull NetworkOptions options) {
        mBizWebView.setBizWebConfig(options);
        return this;
    }

    @Override
    public HybridStyleWebView setContainerType(@ContainerType String containerType) {
        mBizWebView.setContainerType(containerType);
        return this;
    }

    @Override
    public HybridStyleWebView showLoadingPage() {
        mBizWebView.showLoadingPage();
        return this;
    }

    @Override
    public HybridStyleWebView showErrorPage() {
        mBizWebView.showErrorPage();
        return this;
    }

    public void enableShowLoading(boolean enable) {
        mBizWebView.enableShowLoading(enable);
    }

    public void setOnStateViewChangedListener(@Nullable BaseFrameLayout.IOnStateViewChangedListener listener) {
        mBizWebView.setOnStateViewChangedListener(listener);
    }

    public void setOnReloadListener(@Nullable IOnReloadListener onReloadListener) {
        mBizWebView.setOnReloadListener(onReloadListener);
    }

    @NonNull
    public BizWebView getBizWebView() {
        return mBizWebView;
    }

    /**
     * Kept here as well as in the BizWebView so that the layout creator's provider can return it.
     */
    @Nullable
    private IEmbedVideoViewHost iEmbedVideoViewHost;

    @Override
    public void setEmbedVideoViewHost(@Nullable IEmbedVideoViewHost iEmbedVideoViewHost) {
        this.iEmbedVideoViewHost = iEmbedVideoViewHost;
        mBizWebView.setEmbedVideoViewHost(iEmbedVideoViewHost);
    }

    /**
     * The order matters: the activity check runs first, then the BizWebView is created, because
     * the callbacks, meta injection and style container all use it.
     */
    private void init(boolean isUseSystemWebView) {
        Activity activity = ViewUtils.getActivity(getContext());
        if (activity instanceof FragmentActivity) {
            mActivity = (FragmentActivity) activity;
        }

        if (mActivity == null) {
            throw new RuntimeException("BizWebView can only be used in FragmentActivity and its subclasses.");
        }

        mBizWebView = new BizWebView(getContext(), isUseSystemWebView);
        mWebView = mBizWebView.getWebView();
        // Both lambdas call the binder when they are invoked, not when they are registered, so
        // they always read its current state.
        mBizWebView.setWebGoBackChangedListener(canGoBack -> mViewModelWrapper.notifyCanGoBack(canGoBack));
        mBizWebView.setStatMapSupplier(() -> mViewModelWrapper.getStatArgs());
        // Runs before the style container is built, and only affects the WebView that was just
        // created.
        injectMetaForITrace();

        initWebStyleContainer();
        //初始化WebStyle的各丛配置
        initConfig();
       }

    /**
     * 初始化WebStyle的各丛配置。
     */
    private void initConfig() {
        // Native UI starts enabled; hideNativeUI can change the flag later.
        mConfig.setEnabled(true);
    }

    private void initWebStyleContainer() {
        // Each provider method reads a field of this view at call time, so owners, the video host
        // or config changes set after construction are visible to the creator.
        DefaultLayoutCreator pageCreator = new DefaultLayoutCreator(new DefaultLayoutCreator.IContextProvider() {
            @Override
            @NonNull
            public HybridStyleWebView getHybridStyleWebView() {
                return HybridStyleWebView.this;
            }

            @Override
            @NonNull
            public ViewModelStoreOwner getViewModelStoreOwner() {
                return mViewModelStoreOwner;
            }

            @Override
            @NonNull
            public LifecycleOwner getLifecycleOwner() {
                return mLifecycleOwner;
            }

            @Override
            @Nullable
            public IEmbedVideoViewHost getEmbedVideoViewHost() {
                return iEmbedVideoViewHost;
            }

            @Override
            @NonNull
            public DefaultLayoutCreator.LayoutConfig getConfig() {
                return mConfig;
            }
        });

        // Controller events go to the binder unchanged; its boolean result is returned as the
        // handled flag.
        mWebViewLayoutProvider = new BizStyleController(getContext(), new IObserver() {
            @Override
            public boolean handleEvent(int i, RecyclableBundle bundle, @Nullable RecyclableBundle recyclableBundle) {
                return mViewModelWrapper.handleEvent(i, bundle, recyclableBundle);
            }
        }, pageCreator);

        mWebViewLayoutProvider.setContainer(this);
    }

    @Override
    public void bindToLifecycle(@NonNull ViewModelStoreOwner viewModelStoreOwner, @NonNull LifecycleOwner lifecycleOwner) {
        mBizWebView.bindToLifecycle(viewModelStoreOwner, lifecycleOwner);

        // The controller follows the owner's lifecycle through an observer that wraps it.
        lifecycleOwner.getLifecycle().addObserver(new WebViewLayoutProviderLifecycle(mWebViewLayoutProvider));
        mLifecycleOwner = lifecycleOwner;
        mViewModelStoreOwner = viewModelStoreOwner;

        // The binder gets the same owners, then the style controller and the BizWebView as the
        // source of page information.
        mViewModelWrapper.bindToLifecycle(viewModelStoreOwner, lifecycleOwner);
        mViewModelWrapper.setLayoutProvider(mWebViewLayoutProvider);
        mViewModelWrapper.setPageInfoProvider(mBizWebView);
    }

    @NonNull
    public Map<String, String> getStatBizArgs() {
        // Stat arguments come from the binder's getStatArgsSafe variant.
        return mViewModelWrapper.getStatArgsSafe();
    }

    @Override
    public void loadUrl(@NonNull String url) {
        // The URL is rewritten first, so the controller, the binder and the actual load all see
        // the same styled URL rather than the caller's original.
        String newUrl = WebStyleConfig.getInstance().applyStyle(url);

        mWebViewLayoutProvider.applyConfig(newUrl);
        mViewModelWrapper.setUrl(newUrl);

        mBizWebView.loadUrl(newUrl);
    }

    @Override
    public IWebViewDelegate hideNativeUI(boolean isHide) {
        // The flag is written as-is into the shared config, and this is returned for chaining.
        mConfig.setEnabled(isHide);
        return this;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Only the base URL is styled and recorded; data, MIME type, encoding and history URL pass
        // through unchanged.
        String newUrl = WebStyleConfig.getInstance().applyStyle(baseUrl);

        mWebViewLayoutProvider.applyConfig(newUrl);
        mViewModelWrapper.setUrl(newUrl);

        mBizWebView.loadDataWithBaseURL(newUrl, data, mimeType, encoding, historyUrl);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public WebView getWebView() {
        return mBizWebView.getWebView();
    }

    @Override
    @NonNull
    public View getUCWebView() {
       // Resolved through UCWebViewHelper from this wrapper, not from the BizWebView directly.
       return UCWebViewHelper.getUCWebView(this);
    }


    public void setHandleErrorUI(boolean handleError) {
        mBizWebView.setHandleErrorUI(handleError);
    }

    public void setHandleLoadingUI(boolean handleLoading) {
        mBizWebView.setHandleLoadingUI(handleLoading);
    }

    @Override
    public boolean isUseSystemCore() {
        return mBizWebView.isUseSystemCore();
    }

    public void setWebViewLoadingHandler(@Nullable IWebViewLoadingHandler webViewLoadingHandler) {
        mBizWebView.setWebViewLoadingHandler(webViewLoadingHandler);
    }

    public void setStat(@NonNull final FeedsDetailStat stat) {
        mViewModelWrapper.setFeedsDetailStat(stat);
    }

    public void showMoreDialog(WebpageShareInfo webpageShareInfo, List<BaseActionPlugin> plugins, String sub, Map<String, String> statArgs) {
        mBizWebView.showMoreDialog(webpageShareInfo, plugins, sub, statArgs);
    }

    public void registerJs(@NonNull BaseJsPlugin jsbHandler) {
        mBizWebView.registerJs(jsbHandler);
    }

    public void registerJs(List<BaseJsPlugin> jsbHandlers) {
        mBizWebView.registerJs(jsbHandlers);
    }

    @Override
    public void registerJs(@Nullable Object jsbHandler) {
        mBizWebView.registerJs(jsbHandler);
    }


    /**
     * WebPage 适配小屏
     */
    public void adaptErrorViewOnMiniScreen() {
        // Acts only when the current state page type equals 3 and its view exists; it then clears
        // the bottom padding and keeps the other three sides.
        if (mBizWebView.getCurrentStatePageType() == 3) {
            View errorView = mBizWebView.getCurrentStatePageView();
            if (errorView != null) {
                errorView.setPadding(errorView.getPaddingLeft(), errorView.getPaddingTop(), errorView.getPaddingRight(), 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mBizWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        mBizWebView.onBackPressed();
    }

    @Override
    public void reload() {
        mBizWebView.reload();
    }

    @Override
    public void showContentPage() {
        mBizWebView.showContentPage();
    }

    /**
     * 为 ITrace 注入 Meta 数据
     */
    private void injectMetaForITrace() {
        // Injection happens only when the A/B flag is on and the WebView exposes a UCExtension;
        // otherwise nothing is registered.
        if (WebABTestManager.getInstance().isInjectMetaForITrace()) {
            UCExtension ucExtension = mBizWebView.getWebView().getUCExtension();
            if (ucExtension != null) {
                // Built once; the provider ignores both of its arguments and returns the same meta
                // string on every call, registered with the value 16.
                StringBuilder meta = new StringBuilder();
                meta.append("<meta name=\"wpk-c1\" content=\"unified-web\">");
                ucExtension.setInjectJSProvider(new UCExtension.InjectJSProvider() {
                    @Override
                    public String getJS(int i, String s) {
                        return meta.toString();
                    }
                }, 16);
            }
        }
    }
}
