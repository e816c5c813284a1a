/*
 * Displays the mine page as a Flutter page and, through AutoService registration of
 * IMinePageService, lets other modules build and recognise it. instance() and makeInitBundle()
 * both make sure the arguments hold a tag. onCreateView tags its root view for tracking and pushes
 * getUrl() to the router record service, and onDestroyView unregisters that same view and pops the
 * same URL. The screen size saved when the view is created is compared on each configuration
 * change to decide when to refresh.
 */
package com.calteno.open.account.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.flutter.fragment.FlutterFragment;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.launcher.IRouterRecordService;
import com.calteno.open.service.module.services.mine.IMinePageService;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import unnamed.FlagParser;
import unnamed.FlutterBoostManager;
import unnamed.ImageCacheHelper;
import unnamed.LoginMethodPlugin;
import unnamed.Logger4;
import unnamed.PageTrackArgs;
import unnamed.ResHelper;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import unnamed.StringResources3;
import unnamed.TrackerLogger2;

@AutoService(IMinePageService.class)
public class MineFragment extends FlutterFragment implements IMinePageService {
    /**
     * When this hook is set and AndroidInstantRuntime supports a method's key, each method that
     * checks it passes its arguments to the hook and returns that result instead of running its
     * own body.
     */
    private static transient IpChange $ipChange;

    public static final String MINE_FLUTTER_PAGE = "/mine/page";

    /**
     * Kept so that onDestroyView unregisters exactly the view that onCreateView registered with
     * the tracker.
     */
    private View rootView;

    /**
     * Index 0 is compared with screenWidthDp and index 1 with screenHeightDp; the array is filled
     * in onCreateView and overwritten in place when both values change.
     */
    private int[] mScreenSize;

    /**
     * Fragment recreation and ServiceLoader instantiation of the AutoService registration both
     * need this public no-argument constructor.
     */
    public MineFragment() {
        Logger4.info("flutter_tag", "MineFragment");
    }

    /**
     * For example, instance("mine") returns a fragment whose arguments are exactly {tag="mine"}.
     */
    public static MineFragment instance(String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10647")) {
            return (MineFragment) change.ipc$dispatch("10647", new Object[]{tag});
        }

        MineFragment myFragment = new MineFragment();
        myFragment.setTabTag(tag);
        return myFragment;
    }

    @Override
    public Map getUrlParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10515")) {
            return (Map) change.ipc$dispatch("10515", new Object[]{this});
        }

        // Returns a new map on every call, with the single-record flag set before the snapshot
        // parameters are added.
        Map<String, Object> param = new HashMap<>();
        param.put("__push_single_record_key__", "true");
        FlutterBoostManager.getInstance().addSnapshotParams(param);
        return param;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10700")) {
            change.ipc$dispatch("10700", new Object[]{this, newConfig});
            return;
        }

        // 宽高都变化时刷新布局
        super.onConfigurationChanged(newConfig);
        // Example: with 360x780 stored, a rotation to 780x360 changes both values, so the array is
        // updated and the refresh runs; a change from 360x780 to 400x780 keeps the height, so
        // nothing runs and 360x780 stays stored.
        if (mScreenSize.length == 2) {
            if (mScreenSize[0] != newConfig.screenWidthDp && mScreenSize[1] != newConfig.screenHeightDp) {
                mScreenSize[0] = newConfig.screenWidthDp;
                mScreenSize[1] = newConfig.screenHeightDp;
                ImageCacheHelper.hideCacheImage((ViewGroup) getView());
                ScreenUtils.refreshScreen();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10835")) {
            return (View) change.ipc$dispatch("10835", new Object[]{this, inflater, container, savedInstanceState});
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        mScreenSize = ScreenUtils.getScreenSize(getActivity());
        TrackerHelper.putBizPage(rootView, "home_page");
        TrackerHelper.putPageArgs(rootView, PageTrackArgs.key, PageTrackArgs.value);
        Seer.getTracker().registerPageView(rootView);
        // The router record service may be absent; then the push is skipped here, and
        // onDestroyView skips the matching pop the same way.
        IRouterRecordService service = ServiceManager.instance.getService(IRouterRecordService.class);
        if (service != null) {
            service.pushPage(getUrl(), null);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10928")) {
            change.ipc$dispatch("10928", new Object[]{this});
            return;
        }

        super.onDestroyView();
        Seer.getTracker().unregisterPageView(rootView);
        IRouterRecordService service = ServiceManager.instance.getService(IRouterRecordService.class);
        if (service != null) {
            service.popPage(getUrl());
        }
    }

    @Override
    public void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11031")) {
            change.ipc$dispatch("11031", new Object[]{this});
            return;
        }

        // super.onResume() is inside the try as well, so a Throwable from it or from the status
        // bar update is logged and swallowed; the text turns light only when the theme string
        // parses as an enabled flag.
        try {
            super.onResume();
            StatusBarUtils.setLightStatusBarText(getActivity(), FlagParser.isEnabledFlag(ResHelper.getString3(StringResources3.theme_header_statusbar_light_text_style)));
        } catch (Throwable e) {
            TrackerLogger2.error("flutter", "flutter_tag").message("MineFragment onResume Exception!").commit();
        }
    }

    @Override
    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10506")) {
            return (String) change.ipc$dispatch("10506", new Object[]{this});
        }

        return MINE_FLUTTER_PAGE;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11100")) {
            change.ipc$dispatch("11100", new Object[]{this, view, savedInstanceState});
            return;
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public SplashScreen provideSplashScreen() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11163")) {
            return (SplashScreen) change.ipc$dispatch("11163", new Object[]{this});
        }

        // A fully transparent, centred drawable with a 200 ms cross-fade, so no visible image is
        // drawn while Flutter shows its first frame.
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        return new DrawableSplashScreen(
                transparent,
                ImageView.ScaleType.CENTER,
                200L);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11243")) {
            change.ipc$dispatch("11243", new Object[]{this, args});
            return;
        }

        // Only a null bundle is replaced: setArguments(null) stores {tag=""}, while a non-null
        // bundle passes through unchanged even if it has no tag key.
        if (args == null) {
            args = new Bundle();
            args.putString("tag", "");
        }
        super.setArguments(args);
    }

    /**
     * Replaces any existing arguments with a new bundle that holds only the tag, and calls super
     * directly so the null handling in setArguments above is bypassed.
     */
    public void setTabTag(String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11309")) {
            change.ipc$dispatch("11309", new Object[]{this, tag});
            return;
        }

        Bundle args = new Bundle();
        args.putString("tag", tag);
        super.setArguments(args);
    }

    /**
     * Like isMineFragment and makeInitBundle, this skips the hook and reads no instance state, so
     * an instance created only as a service answers the same as a displayed one.
     */
    @NonNull
    @Override
    public Class<? extends Fragment> getMinePageFragmentClass() {
        return MineFragment.class;
    }

    @Override
    public boolean isMineFragment(@NonNull Fragment fragment) {
        return fragment instanceof MineFragment;
    }

    @NonNull
    @Override
    public Bundle makeInitBundle(@Nullable Bundle extras) {
        // The copy constructor fills a new bundle, so the caller's extras are left unchanged. For
        // example, null gives {tag=""} and {tag="mine"} is kept as it is; a tag key mapped to null
        // is also kept, because only the key's presence is checked.
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        if (!args.containsKey("tag")) {
            args.putString("tag", "");
        }
        return args;
    }

    @Override
    public void switchLoginMethod(@NonNull String loginMethod) {
        LoginMethodPlugin.getInstance().switchLoginMethod(loginMethod);
    }
}
