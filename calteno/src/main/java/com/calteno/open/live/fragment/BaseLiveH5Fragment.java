/*
 * Hosts a live-room H5 page in a web view created through the web view provider service and placed
 * inside this fragment's root view. The web view is built lazily by loadData or loadUrl through
 * configWebViewIfNeed. That method rebuilds the view when the requested core type changes or when
 * the view is no longer a child of the current root. onViewCreated gets the view model, starts
 * observing, may replay saved state through onRefreshData, and then adds a background view behind
 * the fragment. onPageShow and onPageHide toggle the web view's visibility when a config switch
 * allows it.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.js.IJsPluginOwner;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.widget.LiveFragmentBackGroundView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebView;
import com.calteno.open.service.module.services.web.IWebViewProviderService;
import com.uc.webview.export.WebView;

import java.util.List;

import unnamed.AguaManagerImpl;
import unnamed.AppContextHolder3;
import unnamed.AppLogger;
import unnamed.BaseJsPlugin;
import unnamed.LayoutRes9;
import unnamed.WebViewInitializer;
import unnamed.ViewUtils3;

/**
 * 直播间H5模块基类
 */
public abstract class BaseLiveH5Fragment extends BaseFragment implements IFragmentNotify {
    /**
     * Created lazily by the first loadData or loadUrl call, and created again when the requested
     * core type changes or the fragment view has been recreated.
     */
    private IWebView mBizWebView;

    private LiveViewModel mViewModel;

    private LiveFragmentBackGroundView liveFragmentBackGroundView;

    @Nullable
    private List<BaseJsPlugin> mJsPluginList;

    @Nullable
    private ViewGroup mRootView;

    @Override
    public void onAttach(@NonNull final Context context) {
        //noinspection DrHardcodedAndroid
        super.onAttach(context);
        if (context instanceof IJsPluginOwner) {
            // The plugin list comes from the host activity and is registered on each new web view.
            // If the context does not implement IJsPluginOwner, the list stays null.
            mJsPluginList = ((IJsPluginOwner) context).getJsPluginList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes9.live_h5_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mViewModel = obtainActivityViewModel(LiveViewModel.class);
        super.onViewCreated(view, savedInstanceState);
        mRootView = (ViewGroup) view;
        // 观察LiveData
        observeLiveData();
        // 恢复状态
        if (savedInstanceState != null && !mViewModel.needPullLiveMenuContentData(getMenuType())) {
            this.onRefreshData(null, savedInstanceState);
        }
        addBackGroundView();
    }

    private void addBackGroundView() {
        // The background view is created at once but attached later, inside the posted task below.
        liveFragmentBackGroundView = new LiveFragmentBackGroundView(getContext(), getMenuType(), mViewModel);
        View currentView = getView();
        if (currentView != null) {
            // Posting moves the parent lookup to a later pass of the message loop. If the fragment
            // view still has no parent by then, no background is attached.
            currentView.post(() -> {
                ViewGroup parent = (ViewGroup) currentView.getParent();
                if (parent != null) {
                    BaseFrameLayout.LayoutParams layoutParams = new BaseFrameLayout.LayoutParams(-1, -1);
                    //添加背景
                    if (liveFragmentBackGroundView != null) {
                        liveFragmentBackGroundView.setLayoutParams(layoutParams);
                        // Index 0 draws the background before its siblings, so it sits behind the
                        // fragment view. This is why the web view backgrounds are made transparent
                        // in createBizWebView.
                        parent.addView(liveFragmentBackGroundView, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onRefreshBackGround() {
        // Both fields are set only in onViewCreated, so a call made before then does nothing.
        if (liveFragmentBackGroundView != null && mViewModel != null) {
            liveFragmentBackGroundView.renderSelf(mViewModel.getRoomMenuList(), mViewModel.getRoomDetail());
        }
    }

    /**
     * 配置WebView
     */
    private void configWebViewIfNeed(@Nullable View parent, boolean useSystemCore) {
        // Both callers pass mRootView as parent, so this check also keeps createBizWebView from
        // getting a null root.
        if (parent == null) {
            return;
        }
        // The web view must match the requested core and sit in the current root view. Otherwise
        // the old view is detached and its UC core destroyed, then a new one is built and the
        // plugins are registered again.
        boolean rebuildWebView = false;
        if (mBizWebView == null) {
            rebuildWebView = true;
        } else {
            if (useSystemCore != mBizWebView.isUseSystemCore() || mBizWebView.getView().getParent() != parent) {
                AppLogger.warn("BaseLiveH5Fragment", "内核类型发生变化，重新创建webview");
                ViewUtils3.removeViewFromParent(mBizWebView.getView());
                // Only a UC WebView is destroyed explicitly. A system-core view is only detached
                // from its parent.
                if (mBizWebView.getUCWebView() instanceof WebView) {
                    ((WebView) mBizWebView.getUCWebView()).destroy();
                }
                // Clearing the field means that if creation below fails, mBizWebView stays null
                // and the load methods skip their calls.
                mBizWebView = null;
                rebuildWebView = true;
            }
        }
        if (rebuildWebView) {
            createBizWebView(mRootView, useSystemCore);
        }
    }

    /**
     * 创建BizWebView
     */
    private void createBizWebView(@NonNull ViewGroup parent, boolean useSystemCore) {
        IWebViewProviderService webViewProviderService = ServiceManager.INSTANCE.getService(IWebViewProviderService.class);
        if (webViewProviderService != null) {
            mBizWebView = webViewProviderService.getWebViewProvider("live").createIWebView(parent.getContext(), useSystemCore);
        } else {
            // If failWith returns instead of throwing, mBizWebView keeps its previous value, which
            // is null on every path that reaches here.
            AssertUtil.failWith("IWebViewService is null!!!!!");
        }

        if (mBizWebView != null && mRootView != null) {
            parent.addView(mBizWebView.getView(), new ViewGroup.LayoutParams(-1, -1));
            // 设置加载中、加载失败时的view
            mBizWebView.setLoadingViewResId(LayoutRes9.layout_default_state_loading_center);
            mBizWebView.setErrorViewResId(LayoutRes9.layout_default_state_error_scroll_no_background);
            // 绑定生命周期
            mBizWebView.bindToLifecycle(this, getViewLifecycleOwner());
            //设置 webViewType
            mBizWebView.setContainerType("web");
            // 注册js插件
            mBizWebView.registerJs(mJsPluginList);
            View ucWebView = mBizWebView.getUCWebView();
            // Clearing both the WebView and its core view backgrounds lets the background view
            // added behind the fragment show through.
            if (ucWebView instanceof WebView) {
                ((WebView) ucWebView).setBackgroundColor(Color.TRANSPARENT);
                final View coreView = ((WebView) ucWebView).getCoreView();
                if (coreView != null) {
                    coreView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * 是否在页面不可见时隐藏WebView，由配置项控制，默认开启
     */
    private boolean enableOptimizeWebVisibility() {
        // When the config entry is absent, the default TRUE keeps the optimization on.
        boolean enable = AguaManagerImpl.getInstance().getDictValue("biz_web_view_config", "optimize_web_visibility", Boolean.TRUE);
        return enable;
    }

    @Override
    public void onPageShow() {
        //noinspection DrHardcodedAndroid
        super.onPageShow();
        View webView = getWebView();
        if (webView != null && enableOptimizeWebVisibility()) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        View webView = getWebView();
        if (webView != null && enableOptimizeWebVisibility()) {
            // INVISIBLE keeps the web view's layout size while it stops drawing.
            webView.setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    private View getWebView() {
        return mBizWebView == null ? null : mBizWebView.getView();
    }

    /**
     * 要观察的LiveData，ViewModel中定义LiveData
     */
    public void observeLiveData() {

    }

    /**
     * 取消观察要观察的LiveData，ViewModel中定义LiveData
     */
    public void unObserveLiveData() {

    }

    @Override
    public void onPageRemoving() {
        // Removal only stops observation. The web view itself is not destroyed here.
        unObserveLiveData();
    }

    /**
     * 获取该Fragment对应的菜单类型
     * 如果没有设置，则会返回-1
     */
    public int getMenuType() {
        // Subclasses override this method. For example, CommonH5Fragment returns 6, and that value
        // is used for the background view and the restore check in onViewCreated.
        return -1;
    }

    public LiveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * 加载静态html
     */
    public void loadData(String data) {
        // Static HTML always asks for the non-system core. After a loadUrl that chose the system
        // core, this call therefore rebuilds the web view.
        configWebViewIfNeed(mRootView, false);
        if (mBizWebView != null) {
            // The base URL is read from the manifest meta-data, so relative references inside the
            // HTML resolve against it.
            String baseUrl = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.liveRoomProfileBaseUrl");
            mBizWebView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", "");
        }
    }

    /**
     * 加载链接
     */
    public void loadUrl(String defaultUrl) {
        // shouldHandleUrl decides the core: true asks for the system core, false for the UC core.
        // A URL that needs a different core than the current view causes a rebuild before loading.
        configWebViewIfNeed(mRootView, WebViewInitializer.getInstance().shouldHandleUrl(defaultUrl));
        if (mBizWebView != null) {
            mBizWebView.loadUrl(defaultUrl);
        }
    }

    /**
     * 设置WebView的LayerType
     */
    public void setWebViewLayerType(int layerType) {
        // This does nothing until a web view exists, and it applies only to the current web view
        // instance.
        if (mBizWebView != null) {
            mBizWebView.setLayerType(layerType, null);
        }
    }
}
