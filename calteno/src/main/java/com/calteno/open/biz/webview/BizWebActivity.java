/*
 * Hosts one BizWebFragment under a translucent status bar and passes it the launch arguments,
 * which also supply the page url and the unique id reported to the optional page monitor. The
 * fragment is created on first launch and looked up again after recreation. Once its WebView
 * exists, onResume registers a JS plugin: setStatusBarUI restyles the status bar, and
 * handleBackPress toggles a back callback that, while enabled, absorbs back presses so the page
 * handles them itself. Each back press is first announced to the page as an onBackPressed event.
 */
package com.calteno.open.biz.webview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.js.pojo.StatusBarUI;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebPageMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleUtils2;
import unnamed.EventDispatcher;
import unnamed.JsPlugin;
import unnamed.JsonUtils;
import unnamed.LayoutIds7;
import unnamed.Logger4;
import unnamed.StatusBarUtils;
import unnamed.ViewIds20;

@ParallaxBack
@Route(path = "/biz/web")
public class BizWebActivity extends BaseActivity {

    public static final String KEY_USER_DATA = "user_data";

    private static final String TAG = "BizWeb-Activity";

    /**
     * disable_drag_slide 参数, 为 1 时禁止侧滑
     */
    public static final String VALUE_DISABLE_DRAG_SLIDE = "1";


    private BizWebFragment mBizWebFragment;


    private boolean hasRegisterJs;
    private OnBackPressedCallback mH5BackPressedCallback;

    /**
     * Reads the handle flag from the JSON text that getPageUrl returns. {"handle":1} enables
     * interception; 0, any other number or a missing key (optInt yields 0) disables it. Text that
     * is not a JSON object is reported as a failure carrying the stack trace. The callback already
     * exists here because onCreate builds it before onResume can register this plugin.
     */
    private void handleBackPress(@NonNull PluginContext context) {
        // setEnabled 设置为 false 表现不拦截 onBackPressed 操作
        // setEnabled 设置为 true 表现为拦截 onBackPressed 操作
        try {
            JSONObject params = new JSONObject(context.getPageUrl());
            int handle = params.optInt("handle");
            if (handle == 1) {
                mH5BackPressedCallback.setEnabled(true);
            } else {
                mH5BackPressedCallback.setEnabled(false);
            }
            context.success(Result.success().toJSONObject());
        } catch (JSONException e) {
            context.fail(Result.failure(Log.getStackTraceString(e)).toJSONObject());
        }
    }
    /**
     * Parses the getPageUrl text into StatusBarUI, and unparsable input fails with that text
     * echoed back. The dark-text flag is the inverse of statusBarTextWhite: true there turns dark
     * text off.
     */
    private void setStatusBarUI(@NonNull PluginContext context) {
        StatusBarUI statusBarUI = JsonUtils.parseObject(context.getPageUrl(), StatusBarUI.class);
        if (statusBarUI == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        mBizWebFragment.overlayStatusBar(statusBarUI.isOverlayStatusBar());
        StatusBarUtils.setStatusBarDarkText(this, !statusBarUI.isStatusBarTextWhite());
        context.success(Result.success().toJSONObject());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the fragment that onCreate assigned.
        mBizWebFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The page is notified before the default handling, so it sees every back press whether or
        // not the H5 callback then absorbs it; the null checks cover a fragment or web view that
        // does not exist yet.
        if (mBizWebFragment != null
                && mBizWebFragment.getBizWebView() != null
                && mBizWebFragment.getBizWebView().getWebView() != null) {
            EventDispatcher.getInstance().fireEvent(mBizWebFragment.getBizWebView().getWebView(), "onBackPressed", null);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds7.activity_biz_web);


        // 状态栏使用透明沉浸实现
        StatusBarUtils.setTranslucentStatusBar(getWindow());
        // 设置全局状态栏字体颜色
        StatusBarUtils.setStatusBarDarkText(this, false);


        String url = ensureArguments().getString("url");
        Logger4.debug(TAG, "url = " + url);

        // The constant-first comparison stops a missing parameter (null) from throwing. Only the
        // exact value "1" disables the swipe-back gesture, and only when a back layout exists.
        String param = URLUtil.getParam(url, "disable_drag_slide");

        if (VALUE_DISABLE_DRAG_SLIDE.equals(param)) {
            ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(this);
            if (backLayout != null)
                backLayout.setEnableGesture(false);
        }


        // After recreation the fragment manager restores the fragment itself, so adding a new one
        // would stack a second copy; it is found by container id instead.
        if (savedInstanceState == null) {
            mBizWebFragment = BizWebFragment.newInstance(ensureArguments());
            getSupportFragmentManager().beginTransaction().add(ViewIds20.fragment_container, mBizWebFragment).commit();
        } else {
            mBizWebFragment = (BizWebFragment) getSupportFragmentManager().findFragmentById(ViewIds20.fragment_container);
        }

        // 监控回调开始运行
        IWebPageMonitor pageMonitor = ((IWebPageMonitor) ServiceManager.instance.getService(IWebPageMonitor.class));
        if (pageMonitor != null) {
            pageMonitor.onWebActivityCreated(BundleUtils2.getUniqueId(ensureArguments()),this);
        }

        TrackerHelper.putPageType(this, "web_container");
        // Starts disabled, so back presses pass through until the page sends handleBackPress with
        // handle 1. Registering it with this activity as owner ties its removal to the activity
        // lifecycle.
        mH5BackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // 启用时仅拦截返回操作, 由 H5 自行处理
            }
        };
        getOnBackPressedDispatcher().addCallback(this, mH5BackPressedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the container id is refreshed each time, but hasRegisterJs lets
        // the plugin be added only once. If the web view is not ready yet, registration waits for
        // a later resume.
        if (mBizWebFragment != null
                && mBizWebFragment.getBizWebView() != null
                && mBizWebFragment.getBizWebView().getWebView() != null) {
            TrackerHelper.putPageInfo(this,"container_id",String.valueOf(mBizWebFragment.getBizWebView().getWebView().hashCode()));
            if (!hasRegisterJs) {
                JsBridgeDispatcher.getInstance()
                        .addLifecycleProcessor(this, mBizWebFragment.getBizWebView().getWebView(), new JsPlugin() {
                            @Override
                            public boolean execute(@NonNull String action, @NonNull PluginContext context) {
                                // Actions match case-insensitively; returning true marks an action
                                // handled, and any other action goes to the base plugin.
                                if ("setStatusBarUI".equalsIgnoreCase(action)) {
                                    setStatusBarUI(context);
                                    return true;
                                }if ("handleBackPress".equalsIgnoreCase(action)) {
                                    handleBackPress(context);
                                    return true;
                                }
                                return super.execute(action, context);
                            }
                        });

                hasRegisterJs = true;
            }
        }
    }

}
