/*
 * Hosts a Flutter page shown as a dialog-style activity. It locks the screen to portrait, blocks
 * screenshots, and sets the status and navigation bar look. It also tags its Flutter view for page
 * tracking: the app's "appKey" meta-data becomes the business type, and the business page is
 * looked up from the route table by the page URL. The view is registered with the tracker in
 * onCreate and unregistered in onDestroy, where the URL is also popped from the router record
 * service.
 */
package com.calteno.open.flutter.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.page.PageNode;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.launcher.IRouterRecordService;
import com.calteno.open.service.module.services.video.DoNotPauseVideoWhenLogin;

import unnamed.AppContextHolder3;
import unnamed.ColorRes;
import unnamed.PageRouteTable;
import unnamed.ResHelper;
import unnamed.ScreenShotGuard;
import unnamed.StatusBarUtils;

@Page(priority = -100)
@FloatingHide({1, 3, 4})
@DoNotPauseVideoWhenLogin
public class TorchFlutterDialogActivity extends FlutterActivity {

    // Stays null if getFlutterView returned null or threw, which onDestroy checks before
    // unregistering.
    private View mFlutterView;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing happens with no exit animation, including when
        // onCreate closes the page on error.
        overridePendingTransition(0,0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait request is skipped only on API 26; every other level is forced to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ScreenShotGuard.disableScreenShot(getWindow());
        TrackerHelper.putPageArgs(this, "page_priority", String.valueOf(PageNode.Priority.IGNORE.priority));
        StatusBarUtils.setLightStatusBar(this, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The navigation bar colour set next only takes effect while the window draws the
            // system bar backgrounds.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(ResHelper.getColor(ColorRes.common_bg_base_color));
        }

        try {
            mFlutterView = getFlutterView();
            // The null check below still guards the tracking steps, so a missing view skips
            // tagging and registration.
            AssertUtil.assertNotNull(mFlutterView);

            // 添加业务标识
            if (mFlutterView != null) {
                // 这里用appkey作为biz_type
                String bizType = AppUtils.getMetaData(AppContextHolder3.getContext(), "appKey");
                AssertUtil.assertNotNull(bizType);
                if (bizType != null) {
                    TrackerHelper.putBizType(mFlutterView, bizType);
                }
                String url = getUrl();
                String bizPage = PageRouteTable.pageRoutes.get(url);
                // A URL with no route entry leaves the business page untagged, but the view is
                // still registered.
                if (bizPage != null) {
                    TrackerHelper.putBizPage(mFlutterView, bizPage);
                }
                Seer.getTracker().registerPageView(mFlutterView);
            }
        } catch (Exception e) {
            // 上报异常并关闭页面
            AssertUtil.reportFatal(e);
            // Any failure while tagging or registering ends the page instead of leaving it half
            // set up.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFlutterView != null) {
            Seer.getTracker().unregisterPageView(mFlutterView);
        }

        // The router service may be absent, and then no page is popped.
        IRouterRecordService routerRecordService = ServiceManager.instance.getService(IRouterRecordService.class);
        if (routerRecordService != null) {
            try {
                String url = getUrl();
                // Pops the same URL that getUrl returned during onCreate tagging, so the record
                // matches the page being closed.
                routerRecordService.popPage(url);
            } catch (Exception e) {
                AssertUtil.reportFatal(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
