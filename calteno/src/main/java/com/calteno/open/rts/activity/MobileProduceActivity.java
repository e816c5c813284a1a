/*
 * Hosts a production screen whose bottom tab bar drives a ViewPager2 with swiping turned off,
 * holding up to two pages: a Flutter material page and a live channel-join page. onCreate parses
 * string launch arguments, configures the shared LiveRoomNetViewModel and computes the bottom-area
 * height, all before super.onCreate, because initView reads these values. Tabs 0 and 1 pick a
 * media type and show page 0, tab 2 shows page 1, and each switch sets the shooting flag and
 * notifies Flutter. Flutter events can close the page or hide the bottom bar. A route interceptor
 * blocks third-party route calls while this activity is on top in a shooting tab.
 */
package com.calteno.open.rts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;
import androidx.viewpager2ex.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.flutter.fragment.FlutterFragment;
import com.calteno.open.flutter.utils.TocEventListener;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.ThirdPartCallInterceptor;
import com.calteno.open.rts.fragment.JoinChannelFragment;
import com.calteno.open.rts.model.net.LiveRoomNetViewModel;
import com.calteno.open.rts.view.BottomView;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.ThirdPartCallHelper;
import unnamed.FlutterEventHub;
import unnamed.TopActivityTracker;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.LiveFeatureFlags;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StringRes;

@Page(bizPage = "material_produce_page")
@GrayScaleIgnore
@FloatingHide
@FloatingRemove({2, 5, 1})
@Route(path = "/mobile_produce/produce_edit_page")
public class MobileProduceActivity extends BaseLiveActivity {

    // Page keys stored in mFragmentList, and the order they are added sets each page's position.
    private final String FRAGMENT_MATERIAL = "FRAGMENT_MATERIAL";

    private final String FRAGMENT_LIVE = "FRAGMENT_LIVE";

    private ViewPager2 mViewPager;

    private BottomView mBottomView;

    // Material is added before live, so when material is disabled the live page sits at position
    // 0.
    private List<String> mFragmentList = new ArrayList<>();

    public String matrixUserToken;

    private int tabIndex;

    // Set to 2 by tab 0 and to 1 by tab 1, and sent as media_type when the Flutter page is
    // created; it stays 0 until a shooting tab is chosen.
    private int mediaType;

    private String permissions;

    private boolean isNoAudit;

    @NonNull
    private final ShootingRouteInterceptor mInterceptor = new ShootingRouteInterceptor();

    // True while tab 0 or 1 is selected; ShootingRouteInterceptor reads it through isShooting.
    private boolean mIsShooting;

    private View mBottomContent;

    // Space left below a full-width 16:9 area after the status bar; for example, 2340 - 1080*16/9
    // - 80 = 2340 - 1920 - 80 = 340 px. It can be zero or negative on short screens.
    private int height;

    // 44 dp converted to pixels; initView compares it against height to choose the bottom layout.
    private int heightIndex;

    private int pushFlowBitRate;

    private LiveRoomNetViewModel mLiveRoomNetViewModel;

    // Armed by choosing tab 0 or 1 and used up on the next choice of tab 2, so the view model
    // hears of a tab-change entry only when live follows a shooting tab.
    private boolean mIsEnterLiveFromTabChange;

    // Any non-empty event name closes the activity, whatever its arguments.
    public TocEventListener mEventPageFinishListener = (eventName, args) -> {
        if (!StringUtils.isEmpty(eventName)){
            finish();
        }
    };

    public TocEventListener mEventTabListener = (eventName, args) -> {
        if (args == null||args.get("tab_visible_status") == null) return;
        // The cast assumes an integer value. Zero hides the bar, and any other value shows it.
        int visible = (int) args.get("tab_visible_status");
        if (visible == 0) {
            mBottomView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the content keeps its space in the layout.
            mBottomContent.setVisibility(View.INVISIBLE);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
            mBottomContent.setVisibility(View.VISIBLE);
        }
    };

    private void setIsLiveFromTabChange(int index) {
        if (index == 0 || index == 1) {
            mIsEnterLiveFromTabChange = true;
        }
        if (mIsEnterLiveFromTabChange && index == 2) {
            mIsEnterLiveFromTabChange = false;
            mLiveRoomNetViewModel.setIsEnterFromTabChange(true);
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.activity_mobile_produce;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBarVisibility(View.GONE);

        mViewPager = findViewById(ViewIds.viewpager);
        mViewPager.setUserInputEnabled(false);
        mBottomView = findViewById(ViewIds.bottomView);
        mBottomContent = findViewById(ViewIds.bottom_content);
        // With heightIndex at 132 px, a height of 340 gives the whole bar 340 px and a bottom of
        // 340. A height of 100 keeps the bar, removes its background, gives the content 100 px and
        // reports 232. A height of zero or less reports only 132.
        if (height > heightIndex){
            mBottomView.getLayoutParams().height = height;
            mLiveRoomNetViewModel.setBottom(height);
        }else if (height > 0){
            mBottomView.setBackground(null);
            mBottomContent.getLayoutParams().height = height;
            mLiveRoomNetViewModel.setBottom(height + heightIndex);
        }else {
            mBottomView.setBackground(null);
            mLiveRoomNetViewModel.setBottom(heightIndex);
        }
        mBottomView.init();
        mBottomView.setSelectedIndexListener(index -> {
            setIsLiveFromTabChange(index);
            Map params = new HashMap(1);
            switch (index) {
                case 0:
                    mediaType = 2;
                    mViewPager.setCurrentItem(0, false);
                    break;
                case 1:
                    mediaType = 1;
                    mViewPager.setCurrentItem(0, false);
                    break;
                case 2:
                    mViewPager.setCurrentItem(1, false);
                    break;
                default:
            }
            // Set after the page switch, so the interceptor sees the new tab's state from here on.
            mIsShooting = index == 0 || index == 1;
            params.put("tab", index);
            // Hub errors are swallowed, so a failed notification never blocks the tab switch.
            try {
                FlutterEventHub.sendEvent("produce_tab_changed", params);
            } catch (Exception e) {
            }
        });

        if (LiveFeatureFlags.isMaterialEnabled()) {
            mFragmentList.add(FRAGMENT_MATERIAL);
        }
        if (LiveFeatureFlags.isLiveEnabled()) {
            mFragmentList.add(FRAGMENT_LIVE);
        }
        // Neither feature is enabled, so the user is told the parameters are wrong and the
        // activity closes.
        if (CollectionUtils.isEmpty(mFragmentList)) {
            ToastManager.getInstance().showText(ResHelper.getString(StringRes.mobile_produce_param_error),
                    Toast.LENGTH_SHORT);
            finish();
        }
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The Flutter page captures tabIndex and mediaType when it is created. Any other
                // key yields a JoinChannelFragment.
                if (FRAGMENT_MATERIAL.equals(mFragmentList.get(position))) {
                    Map<String,Object> fragmentLaunchParams = new HashMap<>();
                    fragmentLaunchParams.put("tabIndex", tabIndex);
                    fragmentLaunchParams.put("media_type", mediaType);
                    fragmentLaunchParams.put("status_bar_height",(double) DisplayUtils.getStatusBarHeight());
                    fragmentLaunchParams.put("fragment_need_handle_back_event",true);
                    return FlutterFragment.createFlutterFragment("/mobile_produce/material_produce", fragmentLaunchParams);
                }
                return new JoinChannelFragment();
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });
        // Tab views for disabled features are removed from the bar, so only reachable tabs remain.
        if (!LiveFeatureFlags.isLiveEnabled()) {
            ((ViewGroup) findViewById(ViewIds.camera_scroller)).removeView(findViewById(ViewIds.tv_tab_live));
        }
        if (!LiveFeatureFlags.isMaterialEnabled()) {
            ((ViewGroup) findViewById(ViewIds.camera_scroller)).removeView(findViewById(ViewIds.tv_photo));
            ((ViewGroup) findViewById(ViewIds.camera_scroller)).removeView(findViewById(ViewIds.tv_video));
        }
        // Tabs 0 and 1 share page 0 and tab 2 is page 1, so valid tab indexes run up to the page
        // count. With two pages, an index of 3 or more falls back to 0.
        // Without material, only the live tab is left.
        if (!LiveFeatureFlags.isMaterialEnabled()) {
            tabIndex = 2;
        } else if(tabIndex >= mFragmentList.size() + 1){
            tabIndex = 0;
        }
        mBottomView.setSelectedIndex(tabIndex);
    }


    public boolean isShooting() {
        return mIsShooting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //将onActivityResult分发给Fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every fragment receives every result whatever its request code, so each fragment has to
        // check requestCode itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both transition animations are turned off for the opening of this screen.
        overridePendingTransition(0, 0);
        matrixUserToken = ensureArguments().getString("matrixUserToken");
        // Arguments arrive as strings. A missing tabIndex defaults to 1, and a non-numeric value
        // makes parseInt throw.
        tabIndex = ensureArguments().get("tabIndex")==null?1:Integer.parseInt((String) ensureArguments().get("tabIndex"));
        permissions = (String) ensureArguments().get("permissions");
        // A missing value defaults to 1, and the parsed value is passed on with isNoAudit to
        // setRole.
        pushFlowBitRate = ensureArguments().get("pushFlowBitRate")==null?1:Integer.parseInt((String) ensureArguments().get("pushFlowBitRate"));
        // Absent means false, and only the text "true" in any letter case gives true.
        isNoAudit = ensureArguments().get("isNoAudit")!=null && Boolean.parseBoolean((String) ensureArguments().get("isNoAudit"));
        // Missing permissions or token only shows a toast, and setup continues.
        if (StringUtils.isEmpty(permissions)
                || StringUtils.isEmpty(matrixUserToken)) {
            ToastManager.getInstance().showText(ResHelper.getString(StringRes.mobile_produce_param_error),
                    Toast.LENGTH_SHORT);
        }
        // Stored in a static field of LiveFeatureFlags before the feature checks run in initView.
        LiveFeatureFlags.permissions = permissions;
        try {
            // The same listener instances are removed in onDestroy, which is why they are kept in
            // fields.
            FlutterEventHub.addEventListener("mobile_produce_page_finish", mEventPageFinishListener);
            FlutterEventHub.addEventListener("produce_tab_visible_update", mEventTabListener);
        } catch (Exception e) {
        }
        mLiveRoomNetViewModel = obtainViewModel(LiveRoomNetViewModel.class);
        mLiveRoomNetViewModel.setMatrixUserToken(matrixUserToken);
        mLiveRoomNetViewModel.setRole(pushFlowBitRate, isNoAudit);
        // The screen height minus the 16:9 area for the full width and the status bar; the numbers
        // are worked on the height field.
        height = DisplayUtils.getResourcesHeight() - DisplayUtils.getResourcesWidth() * 16 / 9 - DisplayUtils.getStatusBarHeight();
        heightIndex = DisplayUtils.dpToPx(44.0F);
        super.onCreate(savedInstanceState);
        setLoadingCloseVisible(true);
        // Registered after super.onCreate, and removed in onPause when finishing or in onDestroy,
        // whichever runs first.
        ThirdPartCallHelper.addInterceptor(mInterceptor);
    }

    @Override
    public void onDestroy() {
        ThirdPartCallHelper.removeInterceptor(mInterceptor);
        try {
            FlutterEventHub.removeEventListener("mobile_produce_page_finish", mEventPageFinishListener);
            FlutterEventHub.removeEventListener("produce_tab_visible_update", mEventTabListener);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen stays on only between onResume and onPause.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //页面销毁时移除拦截器
        if (isFinishing()) {
            ThirdPartCallHelper.removeInterceptor(mInterceptor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onSmallestScreenSize(boolean isResumed) {
        super.onSmallestScreenSize(isResumed);
        // Any smallest-screen-size change closes the screen instead of adapting the layout.
        finish();
    }

    /**
     * 拍摄过程中中拦截路由跳转
     */
    public static class ShootingRouteInterceptor implements ThirdPartCallInterceptor {

        public static final String TAG = "MobileProduceActivity$a";

        /**
         * With the constructor private, only the enclosing activity creates instances.
         */
        private ShootingRouteInterceptor() {
        }

        @Override
        public boolean interrupt() {
            // The check uses whichever activity is on top, not the instance that registered, so
            // any MobileProduceActivity in a shooting tab blocks the call.
            Activity currentActivity = TopActivityTracker.getCurrentActivity();
            if (currentActivity instanceof MobileProduceActivity &&
                    ((MobileProduceActivity) currentActivity).isShooting()) {
                Logger.info(TAG, "interrupt: intercept routing during take photos and videos.");
                ToastManager.getInstance().showText(ResHelper.getString(StringRes.not_supported_router_during_shooting),
                        Toast.LENGTH_SHORT);
                // Returning true blocks the route call after the toast, and false lets it through.
                return true;
            }
            return false;
        }
    }

}
