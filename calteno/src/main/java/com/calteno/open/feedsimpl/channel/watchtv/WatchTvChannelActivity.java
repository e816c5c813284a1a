/*
 * Hosts the watch-TV channel page. On creation it finishes any other tracked instance of itself,
 * inflates the layout, and builds a single WatchTvChannelFragment through a FragmentController
 * keyed by the channel type. It then sets up the status bar and the enter transition. The channel
 * type is read from the "tabId" intent extra, falling back to the default WATCH_TV_CHANNEL type
 * when that extra cannot be parsed. Theme changes recompute the status bar text color, and
 * finish() plays the matching exit transition.
 */
package com.calteno.open.feedsimpl.channel.watchtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.fragment.FragmentController;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.annotation.Page;

import java.util.Iterator;
import java.util.Stack;

import unnamed.AnimRes;
import unnamed.CollectionUtils;
import unnamed.FlagParser;
import unnamed.LayoutRes;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.StringResources;
import unnamed.TopActivityTracker;
import unnamed.ViewIds;

/**
 * WatchTv channel activity.
 */
@ParallaxBack
@Route(path = "/channel/watch_tv")
@Page(priority = -100)
public class WatchTvChannelActivity extends BaseActivity {
    /**
     * When a handler registered here supports a method's key, every method in this class forwards
     * its call to that handler and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * WatchTV频道在tab中的位置。
     */
    private static final int TAB_INDEX = 2;
    /**
     * Log tag used when the intent's tabId cannot be parsed.
     */
    private static final String TAG = WatchTvChannelActivity.class.getSimpleName();

    @Nullable
    private FragmentController mFragmentController;

    /**
     * Walks the tracked activity stack and finishes every other WatchTvChannelActivity, so that
     * among tracked activities only the newest instance stays open.
     */
    private void finishOtherWatchTvPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49057")) {
            change.ipc$dispatch("49057", new Object[]{this});
            return;
        }
        Stack<Activity> stack = TopActivityTracker.getActivityStack();
        if (!CollectionUtils.isCollectionEmpty(stack)) {
            Iterator<Activity> it = stack.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                // Skips this instance and any instance already finishing, so no activity receives
                // a second finish call.
                if ((activity instanceof WatchTvChannelActivity) && activity != this && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * The fragment tag is the decimal text of the channel type; for example, type 7 gives "7". The
     * controller and its fragment are created only on the first call, and later calls just switch
     * to the tag.
     */
    private void initFragmentController(@NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49058")) {
            change.ipc$dispatch("49058", new Object[]{this, channelType});
            return;
        }
        String fragmentTag = String.valueOf(channelType.type);
        if (mFragmentController == null) {
            mFragmentController = new FragmentController<>(
                    ViewIds.fragment_container,
                    getSupportFragmentManager()
            );
            Bundle args = new Bundle();
            args.putParcelable("navigationType", channelType);
            // The literal 2 here is the same value as TAB_INDEX.
            args.putInt("tabIndex", 2);
            mFragmentController.addFragment(fragmentTag, WatchTvChannelFragment.class, args);
        }
        mFragmentController.switchFragmentByTag(fragmentTag);
    }

    @NonNull
    private ChannelType parseChannelTypeFromBundle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49061")) {
            return (ChannelType) change.ipc$dispatch("49061", new Object[]{this});
        }
        Intent intent = getIntent();
        try {
            // A missing extra makes getStringExtra return null, and Integer.parseInt then throws.
            // Both that case and non-numeric text such as "abc" fall into the catch block below,
            // while "12" yields type 12.
            int type = Integer.parseInt(intent.getStringExtra("tabId"));
            // Only the numeric type comes from the intent; the name is always taken from the
            // default watch-TV channel.
            return new ChannelType(type, false, FeedsChannelType.WATCH_TV_CHANNEL.name);
        } catch (Throwable throwable) {
            Logger.d(TAG, "parseChannelTypeFromBundle: ", throwable);
            return FeedsChannelType.WATCH_TV_CHANNEL;
        }
    }

    private void updateStatusTextColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49062")) {
            change.ipc$dispatch("49062", new Object[]{this});
            return;
        }
        // The light-text flag is re-read from the current theme's string resource on every call,
        // which lets onThemeChanged reuse this method.
        StatusBarUtils.setStatusTextLight(
                this,
                FlagParser.isEnabledFlag(ResHelper.getString(StringResources.theme_header_statusbar_light_text_style))
        );
    }

    @Override
    public void finish() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49056")) {
            change.ipc$dispatch("49056", new Object[]{this});
            return;
        }
        // overridePendingTransition must directly follow super.finish() so the silent and exit
        // animations apply to this close. This mirrors the enter pairing in onCreate.
        super.finish();
        overridePendingTransition(
                AnimRes.bottom_silent_anim,
                AnimRes.bottom_exit_anim
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49059")) {
            change.ipc$dispatch("49059", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so older pages start finishing before this one builds its
        // content.
        finishOtherWatchTvPage();
        setContentView(LayoutRes.activity_watch_tv_channel);
        // Must come after setContentView, because the controller places the fragment into
        // ViewIds.fragment_container from that layout.
        initFragmentController(parseChannelTypeFromBundle());
        StatusBarUtils.setupStatusBar(getWindow());
        updateStatusTextColor();
        overridePendingTransition(
                AnimRes.bottom_enter_anim,
                AnimRes.bottom_silent_anim
        );
    }

    @Override
    public void onThemeChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49060")) {
            change.ipc$dispatch("49060", new Object[]{this});
            return;
        }
        super.onThemeChanged();
        // Keeps the status bar text in step with the new theme's flag.
        updateStatusTextColor();
    }
}
