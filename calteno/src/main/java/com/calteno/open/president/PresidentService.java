/*
 * Registered through AutoService under three interfaces, it supplies the president feature's feeds
 * views, fragment, page navigation and settings. Channel types are first mapped to pager view
 * types by getChannelPagerViewType, and createChannelPagerItemView then builds the view for that
 * pager type. openPresidentPage routes to the feeds path with an entry-dependent transition, where
 * PresidentRouterInterceptor sees it. initialize loads resource config and then copies the video
 * files. The two update methods persist settings in the "president" shared preferences.
 */
package com.calteno.open.president;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feedsimpl.channel.PagerViewType;
import com.calteno.open.feedsimpl.pageritem.SimplePagerItemView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.president.feeds.PresidentLearningPagerItemView;
import com.calteno.open.president.guide.PresidentGuidePagerItemView;
import com.calteno.open.president.util.PresidentVideoUtils;
import com.calteno.open.president.welcome.PresidentResManager;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;
import com.calteno.open.service.module.services.president.IPresidentFragment;
import com.calteno.open.service.module.services.president.IPresidentService;
import com.calteno.open.service.module.services.president.OpenPresidentPageScene;
import com.calteno.open.service.module.services.router.IModuleRouterRedirect;
import com.calteno.open.service.module.services.router.IMultiRouter;

import java.util.List;

import unnamed.AnimResIds;
import unnamed.FeedsExtensionHooks;
import unnamed.PlayerOptions2;
import unnamed.SharedPrefsProvider;

@AutoService({IModuleRouterRedirect.class, IFeedsExtension.class, IPresidentService.class})
public class PresidentService implements IModuleRouterRedirect, IFeedsExtension, IPresidentService {

    // Copies the video file for each of modes 0, 1 and 2.
    public void resetVideoModes() {
        PresidentVideoUtils.copyVideoFile(0);
        PresidentVideoUtils.copyVideoFile(1);
        PresidentVideoUtils.copyVideoFile(2);
    }

    @Override
    public Object createChannelPagerItemView(Context ctx, int type, IObserver observer) {
        // Expects a pager view type as produced by getChannelPagerViewType, not a channel type;
        // any other value yields null.
        switch (PagerViewType.from(type)) {
            case PAGER_VIEW_TYPE_PRESIDENT:
                SimplePagerItemView view = new PresidentGuidePagerItemView(ctx);
                view.setObserver(observer);
                return view;
            case PAGER_VIEW_PRESIDENT_LEARNING_CALENDER:
                // The learning view starts unselected, hidden and at index 0.
                PlayerOptions2 options = new PlayerOptions2();
                options.selected = false;
                options.index = 0;
                options.visible = false;
                return new PresidentLearningPagerItemView(ctx, options, observer);
            default:
                return null;
        }
    }

    @Override
    public View createAbstractCard(int type, @NonNull Context ctx, @NonNull IObserver observer) {
        // No abstract cards are provided, so callers get null for every type.
        return null;
    }

    @Override
    public View createSubItemWidget(int parentType, int type, @NonNull Context ctx, @NonNull IObserver observer) {
        // No sub-item widgets are provided; always null.
        return null;
    }

    @Override
    public void initCardTypeCount() {
    }

    @Override
    public IPresidentFragment createPresidentFragment(boolean openCloseBtn) {
        return PresidentHomeFragment.newInstance(openCloseBtn);
    }

    @Override
    public int getChannelPagerViewType(int channelType) {
        // For example, a PRESIDENT_GUIDE channel maps to PAGER_VIEW_TYPE_PRESIDENT, which
        // createChannelPagerItemView turns into a PresidentGuidePagerItemView; unmatched types
        // give -1.
        if (channelType == ChannelItemType.PRESIDENT_GUIDE.type) {
            return PagerViewType.PAGER_VIEW_TYPE_PRESIDENT.type;
        } else if (channelType == ChannelItemType.PRESIDENT_LEARNING_CALENDAR.type) {
            return PagerViewType.PAGER_VIEW_PRESIDENT_LEARNING_CALENDER.type;
        }
        return -1;
    }

    @Override
    public void onChannelDataRefreshed(Context ctx, long channelId) {
        // Passes this service along so the shared hook can call back into it.
        FeedsExtensionHooks.onChannelDataRefreshed(this, ctx, channelId);
    }

    @Override
    public void onChannelPageViewDestroyed(Context ctx, long channelId) {
        FeedsExtensionHooks.onChannelPageViewDestroyed(this, ctx, channelId);
    }

    @NonNull
    @Override
    public String getPresidentActivityPath() {
        // Returns the activity's class name rather than a router path.
        return PresidentActivity.class.getName();
    }

    @Override
    public void initialize() {
        // Resource config is loaded first, then the three video modes are copied.
        PresidentResManager.getInstance().initFromConfig();
        resetVideoModes();
    }

    @Override
    public void init(@NonNull IMultiRouter router) {
    }

    @Override
    public void registerCardRuleTo(@NonNull List cards) {
    }

    @Override
    public void openPresidentPage(@NonNull Context ctx, @OpenPresidentPageScene String enterFrom) {
        // This is the path PresidentRouterInterceptor inspects; the postcard carries no
        // "channelId", so it is not redirected to the sub channel page.
        Postcard pc = CRouter.postcardForPath("/chuanxilu/feeds");
        // "feeds" and "feeds_side_slip" slide in from the left, "feeds_bottom_line" fades in, and
        // any other scene keeps the default transition.
        if (TextUtils.equals("feeds", enterFrom) || TextUtils.equals("feeds_side_slip", enterFrom)) {
            pc.withTransition(AnimResIds.president_left_enter_anim, AnimResIds.president_fade_out);
        } else if (TextUtils.equals("feeds_bottom_line", enterFrom)) {
            pc.withTransition(AnimResIds.president_fade_in, AnimResIds.president_fade_out);
        }
        // The entry scene travels with the navigation as the "enter_from" string extra.
        pc.withString("enter_from", enterFrom).navigation(ctx);
    }

    @Override
    public void updateEnterAnimConfig(int animMode) {
        // The mode is stored as "playEnterVideoMode" in the "president" preferences.
        SharedPrefsProvider.getPreferencesByName("president").putInt("playEnterVideoMode", animMode);
    }

    @Override
    public void updateJumpText(@Nullable String jumpText) {
        // The value is stored as given, including null, under "jumpText".
        SharedPrefsProvider.getPreferencesByName("president").putString("jumpText", jumpText);
    }
}
