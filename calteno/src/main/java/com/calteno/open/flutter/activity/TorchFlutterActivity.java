/*
 * Concrete Flutter page that, once the base onCreate has run, tags its FlutterView for Seer page
 * tracking, applies grayscale rules, sets the window background and status bar colours from URL
 * params, subscribes to status-bar style events and installs a route interceptor; onPause and
 * onDestroy undo the subscription and interceptor. The URL captured in onCreate as mContainerUrl
 * then drives the floating-window answers, knife interruption and the shooting interceptor. A
 * cached background image on the decor view is hidden once Flutter shows its first frame or the
 * screen size changes, and is refreshed on every pause.
 */
package com.calteno.open.flutter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.flutter.utils.TocEventListener;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.ThirdPartCallInterceptor;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.page.PageNode;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IFloatingConfig;
import com.calteno.open.service.module.services.knife.IInterruptKnife;
import com.calteno.open.service.module.services.launcher.IRouterRecordService;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;
import com.calteno.open.theme.extra.widget.GrayScaleFrameLayout;

import io.flutter.embedding.android.FlutterView;

import java.util.List;
import java.util.Map;

import unnamed.AguaManagerImpl;
import unnamed.JsonUtils;
import unnamed.PageRouteTable;
import unnamed.CollectionUtils;
import unnamed.ThirdPartCallHelper;
import unnamed.FlutterEventHub;
import unnamed.StringResources;
import unnamed.TopActivityTracker;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import unnamed.NetDiagnosisRoutes;
import unnamed.ImageCacheHelper;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.StringUtils;
import unnamed.FlutterRouter;
import unnamed.ResHelper;
import unnamed.FlutterBoostManager;

/**
 * flutter启动的Activity
 */
@Page(priority = -100)
@GrayScaleIgnore
public class TorchFlutterActivity extends FlutterActivity implements IFloatingConfig, IInterruptKnife {
    private static transient IpChange $ipChange;
    private static final boolean DEBUG = false;
    private static final String TAG = "TorchFlutterActivity";
    /**
     * URLs starting with this prefix make shouldInterruptKnife return true, make canShowFloating
     * return false, and make needRemove accept types 1, 2 and 5.
     */
    private static final String MOBILE_PRODUCE_PERFIX = "/mobile_produce/";
    /**
     * Ensures the container_id page info and page-change notification in onResume happen on the
     * first resume only.
     */
    private boolean isFirstResume = true;
    private View mFlutterView;
    /**
     * Set once in onCreate from getUrl, so it is an empty string if the base getUrl failed, and
     * null before onCreate runs.
     */
    private String mContainerUrl;
    /**
     * Two values from ScreenUtils compared against the configuration's width and height in
     * onConfigurationChanged; it is only assigned in onCreate.
     */
    private int[] mScreenSize;
    @NonNull
    private final ShootingRouteInterceptor mInterceptor = new ShootingRouteInterceptor();

    /**
     * 动态控制的页面列表
     */
    @NonNull
    private static final String[] DYNAMIC_CONTROL_PAGES = {"/mobile_produce/material_manager"};

    /**
     * 素材上传页面处于前台时拦截第三方路由跳转
     */
    public static class ShootingRouteInterceptor implements ThirdPartCallInterceptor {
        private static transient IpChange $ipChange;
        public static final String logTag = "TorchFlutterActivity$b";

        /**
         * Private, so only the enclosing activity creates instances.
         */
        private ShootingRouteInterceptor() {
        }

        @Override
        public boolean interrupt() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10")) {
                return (Boolean) change.ipc$dispatch("10", new Object[]{this});
            }
            // Checks whichever activity is on top, not the one that registered this interceptor,
            // so every registered instance gives the same answer; returning true blocks the
            // third-party route and shows a toast.
            Activity activity = TopActivityTracker.getCurrentActivity();
            if (activity instanceof TorchFlutterActivity && ((TorchFlutterActivity) activity).isMaterialUploadPage()) {
                Logger.log(logTag, "interrupt: intercept routing during shooting.");
                ToastManager.getInstance().showText(ResHelper.getString(StringResources.not_supported_router_during_shooting), 0);
                return true;
            }
            return false;
        }
    }

    /**
     * Bound once per instance so that removeEventListener in onDestroy receives the same object
     * that onCreate added.
     */
    public TocEventListener mEventStatusBarListener = this::onStatusBarStyleChanged;

    /**
     * Builds a new-engine intent that targets this class instead of the plain Flutter activity.
     */
    public static io.flutter.embedding.android.FlutterActivity.NewEngineIntentBuilder withNewEngine() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4601")) {
            return (io.flutter.embedding.android.FlutterActivity.NewEngineIntentBuilder) change.ipc$dispatch("4601", new Object[0]);
        }
        return new io.flutter.embedding.android.FlutterActivity.NewEngineIntentBuilder(TorchFlutterActivity.class);
    }

    private void onStatusBarStyleChanged(String event, Map param) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1793")) {
            change.ipc$dispatch("1793", new Object[]{this, event, param});
            return;
        }
        if (param != null
                && param.get("statusBarStyle") instanceof Integer
                && TopActivityTracker.getCurrentActivity() == this) {
            // Example: statusBarStyle 0 sets a dark status bar, while 1 or any other integer sets
            // it light; events arriving while another activity is on top are ignored.
            boolean isDark = (int) param.get("statusBarStyle") == 0;
            StatusBarUtils.setStatusBarDark(this, isDark);
        }
    }

    private void hideCacheBgImageView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1336")) {
            change.ipc$dispatch("1336", new Object[]{this});
            return;
        }
        // Only the top activity hides its cached image, so a page sitting in the back keeps its
        // image.
        if (this == TopActivityTracker.getCurrentActivity()) {
            ImageCacheHelper.hideCacheImage((ViewGroup) getWindow().getDecorView());
        }
    }

    private void appendDrawSnapShotParams(Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "546")) {
            change.ipc$dispatch("546", new Object[]{this, params});
            return;
        }
        // Only these two routes get snapshot parameters added, and they are added into the same
        // map that getUrlParams returns.
        if (TextUtils.equals(getUrl(), "/mine/settings") || TextUtils.equals(getUrl(), "/mine/history")) {
            FlutterBoostManager.getInstance().addSnapshotParams(params);
        }
    }


    private void configActivity(Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "972")) {
            change.ipc$dispatch("972", new Object[]{this, params});
            return;
        }
        // Background is applied before status-bar colour; both read the same URL params map.
        updateBackgroundColor(params);
        updateStatusBarTextColor(params);
    }

    @Override
    public Map<String, Object> getUrlParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1150")) {
            return (Map<String, Object>) change.ipc$dispatch("1150", new Object[]{this});
        }
        // Every caller, including configActivity during onCreate, receives the map with snapshot
        // parameters appended for the two routes above.
        Map<String, Object> urlParams = super.getUrlParams();
        appendDrawSnapShotParams(urlParams);
        return urlParams;
    }

    /**
     * 更新Activity的背景色
     *
     * @param params 页面参数
     */
    private void updateBackgroundColor(Map params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3985")) {
            change.ipc$dispatch("3985", new Object[]{this, params});
            return;
        }
        // Only a String value is parsed; any other type, or a missing key, leaves the window
        // background untouched.
        if (params != null && params.get("background_color") instanceof String) {
            String bgColor = (String) params.get("background_color");
            int bgColorInt = StringUtils.parseColor(bgColor);
            getWindow().setBackgroundDrawable(new ColorDrawable(bgColorInt));
        }
    }

    /**
     * 更新状态栏的文字颜色
     *
     * @param params 页面参数
     */
    private void updateStatusBarTextColor(Map params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4250")) {
            change.ipc$dispatch("4250", new Object[]{this, params});
            return;
        }
        // Example: is_status_bar_dark 1 calls setStatusBarDark with false, any other integer calls
        // it with true, and a missing or non-Integer value calls it with false.
        if (params != null && params.get("is_status_bar_dark") instanceof Integer) {
            int isStatusBarDark = (int) params.get("is_status_bar_dark");
            StatusBarUtils.setStatusBarDark(this, isStatusBarDark != 1);
        } else {
            StatusBarUtils.setStatusBarDark(this, false);
        }
    }

    /**
     * 是否是素材上传页面
     *
     * @return 返回是否是素材上传页面
     */
    public boolean isMaterialUploadPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1670")) {
            return (Boolean) change.ipc$dispatch("1670", new Object[]{this});
        }
        // An exact match is required; the shooting interceptor uses this to decide whether to
        // block routes.
        return "/mobile_produce/material_upload".equals(mContainerUrl);
    }

    /**
     * 注入页面灰度
     *
     * @param url 路由的地址
     */
    private void injectNativeGrayscalePage(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1654")) {
            change.ipc$dispatch("1654", new Object[]{this, url});
            return;
        }
        // Grayscale is injected only when the route appears exactly in the configured or fallback
        // list.
        List<String> useNativeEngineControl = useNativeGrayscalePageList();
        if (!CollectionUtils.isCollectionEmpty(useNativeEngineControl)
                && useNativeEngineControl.contains(url)) {
            GrayScaleFrameLayout.injectActivity(this);
        }
    }

    /**
     * 忽略页面灰度
     *
     * @param url 路由的地址
     */
    private void ignoreGray(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1534")) {
            change.ipc$dispatch("1534", new Object[]{this, url});
            return;
        }
        // Preloaded Flutter paths have their window excluded from grayscale.
        if (FlutterRouter.getInstance17().isPreloadPath(url) && getWindow() != null) {
            GrayScaleFrameLayout.ignoreWindow(getWindow());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2746")) {
            change.ipc$dispatch("2746", new Object[]{this, savedInstanceState});
            return;
        }
        // The base onCreate may already have finished this page, for safe mode or an empty URL,
        // yet the setup below still runs.
        super.onCreate(savedInstanceState);
        TrackerHelper.putPageArgs(this, "page_priority", String.valueOf(PageNode.Priority.IGNORE.priority));
        mFlutterView = getFlutterView();
        AssertUtil.assertNotNull(mFlutterView);
        String bizType = AppUtils.getMetaData(AppContextHolder.getContext(), "appKey");
        AssertUtil.assertNotNull(bizType);
        mContainerUrl = getUrl();
        // Routes absent from the table leave pageName null, so no biz page tag is set on the view.
        String pageName = PageRouteTable.pageRoutes.get(mContainerUrl);

        mScreenSize = ScreenUtils.getScreenSize(this);

        if (mFlutterView != null) {
            if (pageName != null) {
                TrackerHelper.putBizPage(mFlutterView, pageName, "web_container", false);
            }
            if (bizType != null) {
                TrackerHelper.putBizType(mFlutterView, bizType);
            }
            Seer.getTracker().registerPageView(mFlutterView);
        }

        ignoreGray(mContainerUrl);
        injectNativeGrayscalePage(mContainerUrl);
        // Grayscale handling runs before colours are configured, and colours use the
        // snapshot-extended params from getUrlParams.
        configActivity(getUrlParams());

        // Failures to subscribe are silently ignored, so the page still opens without status-bar
        // style events.
        try {
            FlutterEventHub.addEventListener("changeStatusBarStyle", mEventStatusBarListener);
        } catch (Exception e) {
        }

        ThirdPartCallHelper.addInterceptor(mInterceptor);

        logD("onCreate");
    }

    /**
     * Flutter 首帧显示后隐藏缓存的背景图
     */
    @Override
    public void onFlutterUiDisplayed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3143")) {
            change.ipc$dispatch("3143", new Object[]{this});
            return;
        }
        super.onFlutterUiDisplayed();
        hideCacheBgImageView();
    }

    /**
     * 确定KnifeProcessor是否拦截Knife。
     *
     * @return Knife拦截。
     */
    @Override
    public boolean shouldInterruptKnife() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3735")) {
            return (Boolean) change.ipc$dispatch("3735", new Object[]{this});
        }
        // A null or empty URL returns false; only URLs under the mobile_produce prefix interrupt
        // knife processing.
        if (StringUtils.isNotEmpty(mContainerUrl) && mContainerUrl.startsWith(MOBILE_PRODUCE_PERFIX)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2996")) {
            change.ipc$dispatch("2996", new Object[]{this});
            return;
        }
        // Removing again covers pages destroyed without isFinishing having been true in onPause;
        // this happens before super.onDestroy.
        ThirdPartCallHelper.removeInterceptor(mInterceptor);
        try {
            FlutterEventHub.removeEventListener("changeStatusBarStyle", mEventStatusBarListener);
        } catch (Exception e) {
        }
        super.onDestroy();
        if (mFlutterView != null) {
            Seer.getTracker().unregisterPageView(this.mFlutterView);
        }
        mFlutterView = null;
        // getUrl is read again here after super.onDestroy, and its result is what gets popped from
        // the router record.
        IRouterRecordService service = ServiceManager.instance.getService(IRouterRecordService.class);
        if (service != null) {
            service.popPage(getUrl());
        }

        logD("onDestroy");
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3308")) {
            change.ipc$dispatch("3308", new Object[]{this, intent});
            return;
        }
        super.onNewIntent(intent);

        logD("onNewIntent");
    }

    @Override
    public void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3482")) {
            change.ipc$dispatch("3482", new Object[]{this});
            return;
        }
        super.onPause();
        // The cached image is refreshed on every pause, so it reflects the page as it was when
        // left.
        ImageCacheHelper.refreshCacheImage((ViewGroup) getWindow().getDecorView(), true);
        // A finishing page stops blocking third-party routes as soon as it pauses, without waiting
        // for onDestroy.
        if (isFinishing()) {
            ThirdPartCallHelper.removeInterceptor(mInterceptor);
        }
    }

    @Override
    public void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3641")) {
            change.ipc$dispatch("3641", new Object[]{this});
            return;
        }
        super.onResume();
        if (this.isFirstResume) {
            this.isFirstResume = false;
            if (this.mFlutterView != null) {
                TrackerHelper.putPageInfo(this.mFlutterView, "container_id", String.valueOf(hashCode()));
                Seer.getTracker().notifyPageChanged(this.mFlutterView);
            }
        }

        FlutterView flutterView = getFlutterView();
        // Also hides the cached image when resuming a page that has already rendered its first
        // frame.
        if (flutterView != null && flutterView.hasRenderedFirstFrame()) {
            hideCacheBgImageView();
        }
    }

    @Override
    public boolean canShowFloating(int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "707")) {
            return (Boolean) change.ipc$dispatch("707", new Object[]{this, Integer.valueOf(type)});
        }
        // The type argument is ignored. Example: null returns true, "/mobile_produce/x" returns
        // false, and "/page/radio_detail" returns false.
        return (mContainerUrl == null
                || !mContainerUrl.startsWith(MOBILE_PRODUCE_PERFIX))
                && !"/media/choose".equals(mContainerUrl)
                && !"/audio/play".equals(mContainerUrl)
                && !"/material/modify_title".equals(mContainerUrl)
                && !"/page/radio_detail".equals(mContainerUrl);
    }

    /**
     * 是否移除
     *
     * @param type 显示类型
     * @return true 移除
     */
    @Override
    public boolean needRemove(int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2286")) {
            return (Boolean) change.ipc$dispatch("2286", new Object[]{this, Integer.valueOf(type)});
        }
        // Example: for "/media/choose" types 1, 2 and 5 return true; for "/page/radio_detail" only
        // types 2 and 5 do, so type 1 returns false; any other URL returns false.
        if ((mContainerUrl != null
                && mContainerUrl.startsWith(MOBILE_PRODUCE_PERFIX))
                || "/media/choose".equals(mContainerUrl)
                || "/audio/play".equals(mContainerUrl)
                || "/material/modify_title".equals(mContainerUrl)) {
            return type == 2
                    || type == 5
                    || type == 1;
        } else if ("/page/radio_detail".equals(mContainerUrl)) {
            return type == 2
                    || type == 5;
        }
        return false;
    }

    /**
     * 获取需要注入原生灰度的页面路由
     *
     * @return 返回路由列表
     */
    private List<String> useNativeGrayscalePageList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4420")) {
            return (List<String>) change.ipc$dispatch("4420", new Object[]{this});
        }
        // An empty default means that when the dictionary has no entry, the fallback list below is
        // used.
        String json = AguaManagerImpl.getInstance().getDictValue("global_grayscale", "blacklist_android_flutter", "");
        List<String> list = null;
        if (StringUtils.isNotEmpty(json)) {
            list = (List<String>) JsonUtils.fromJson(json, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
        }
        // An empty or null parse result also falls back to NetDiagnosisRoutes.diagnosisPaths.
        return CollectionUtils.isCollectionEmpty(list) ? NetDiagnosisRoutes.diagnosisPaths : list;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2643")) {
            change.ipc$dispatch("2643", new Object[]{this, newConfig});
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Both dimensions must change. Example: stored {400, 800} and a new 800 by 400
        // configuration updates and hides the image; keeping width 400 and changing only the
        // height does nothing.
        if (mScreenSize.length == 2
                && mScreenSize[0] != newConfig.screenWidthDp
                && mScreenSize[1] != newConfig.screenHeightDp) {
            mScreenSize[0] = newConfig.screenWidthDp;
            mScreenSize[1] = newConfig.screenHeightDp;
            ImageCacheHelper.hideCacheImage((ViewGroup) getWindow().getDecorView());

            ScreenUtils.refreshScreen();
        }
    }

    private void logD(String content) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2145")) {
            change.ipc$dispatch("2145", new Object[]{this, content});
        }
    }


}
