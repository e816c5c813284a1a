/*
 * Hosts the app's main screen: a bottom tab bar whose tab views map, through an insertion-ordered
 * TabConfig table, either to content fragments managed by a FragmentController or to an action
 * that runs on click. onCreate builds the tab table first. It then builds the controller through
 * initByData, which reads tab and channel extras from the intent and switches tab and channel;
 * onNewIntent repeats that step for later intents. Controller callbacks keep the tab highlight and
 * status bar style in step with the shown fragment and post ChannelTabState events on EventBus.
 * The activity also fades an overlay container's background as the overlay's X translation
 * changes. When a splash animation is shown, it defers the alert, upgrade and preload work until
 * the splash ends.
 */
package com.calteno.open.homeimpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.fragment.FragmentController;
import com.calteno.fragment.LifecycleFragment;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.ui.framework.pager.RecycleViewPager;
import com.calteno.open.feedsimpl.cctv.CCTVFragment;
import com.calteno.open.feedsimpl.channel.hours24.TimelineFeedsFragment;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment;
import com.calteno.open.feedsimpl.feeds.FeedsFragmentHasBottomPadding;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.widget.IHostTakeOverListener;
import com.calteno.open.homeimpl.splash.SplashScreen;
import com.calteno.open.homeimpl.widget.TranslationXListenerFrameLayout;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.event.home.DialogEvent;
import com.calteno.open.service.module.home.IHomeFeedsFragmentContainer;
import com.calteno.open.service.module.home.IHomeOverlayViewContainer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.feeds.IInteractiveService;
import com.calteno.open.service.module.services.floating.FloatingShow;
import com.calteno.open.service.module.services.home.IHomePageService;
import com.calteno.open.service.module.services.mine.IMinePageService;
import com.calteno.open.service.module.services.mine.IUserUnreadMsgService;
import com.calteno.open.service.module.services.president.IPresidentHost;
import com.calteno.open.upgrade.UpgradeService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityRef;
import unnamed.AguaManagerImpl;
import unnamed.ChannelTabState;
import unnamed.CollectionUtils3;
import unnamed.DimenResourceIds2;
import unnamed.DrawableResources5;
import unnamed.FlagParser;
import unnamed.FontLoader;
import unnamed.FragmentCallbacksKt;
import unnamed.PresidentHostHelper;
import unnamed.ResourceIds6;
import unnamed.TrackerLogger2;
import unnamed.LayoutResourceIds;
import unnamed.PrimaryAlertHandler;
import com.calteno.open.permission.reminder.PermissionReminder;
import unnamed.StringResourceIds7;
import unnamed.StatusBarUtils;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.TimeUtils2;
import unnamed.UpgradeConfig;
import unnamed.ResHelper;
import unnamed.RecommendRecallGuide;
import unnamed.AccountFacade;

/**
 * Implements several host interfaces, so child fragments and services can reach the overlay
 * container, the current feeds tag, the preload and close hooks, and the splash callbacks. It
 * registers on EventBus in onCreate and unregisters in onDestroy.
 */
@Route(path = "/home/main")
@Page(priority = -100)
@FloatingShow(value = 3)
public class HomeActivity extends BaseActivity implements View.OnClickListener, IHomeOverlayViewContainer, IHostTakeOverListener, IHomeFeedsFragmentContainer, IPresidentHost, SplashScreen.OnSplashAnimationListener {

    /**
     * Keys for intent extras and fragment argument bundles. TAB_ID is read from incoming intents
     * as a string but written into fragment arguments as an int.
     */
    private static final String TAB_INDEX = "tabIndex";
    public static final String TAB_ID = "tabId";
    private static final String TAB_HEADER_BACKGROUND_ID = "tabHeaderBackgroundId";
    private static final String NAVIGATION_TYPE = "navigationType";
    private static final String CHANNEL_ID = "channelId";
    private static final String CHANNEL_NAME = "channelName";

    /**
     * Created by the first initFragmentController call, which initByData makes during onCreate. It
     * is null before that, which is why onThemeChanged, preLoadPresidentFragment and the overlay
     * callbacks check it.
     */
    @VisibleForTesting
    public FragmentController mFragmentController;
    private static final String TAG = "HomeActivity";

    /**
     * Two back presses within this window of 3000 ms finish the activity. For example, presses at
     * t=0 and t=2500 ms finish it, while presses at t=0 and t=3500 ms only show the toast again
     * and restart the window at 3500.
     */
    private static final long MIN_BACK_PRESS_INTERVAL = 3 * 1000;
    /**
     * Starts at 0, so a first press measured against the wall clock falls far outside the window
     * and only shows the toast.
     */
    private long mLastPressBackTs;
    /**
     * Tag of the mine page fragment. Unlike feeds tags it is not numeric, so statTabClick reports
     * the numeric STR_MINE_TAB_ID in its place.
     */
    public static final String FRAGMENT_TAB_MINE = "tab_mine";
    public static final int INT_MINE_TAB_ID = 1083;
    public static final String STR_MINE_TAB_ID = String.valueOf(INT_MINE_TAB_ID);
    /**
     * Written in onSaveInstanceState. The saved pid lets disableReuseRestorationIfNecessary tell a
     * restore inside the same process from one after the process was recreated.
     */
    private static final String SAVE_STATE_KEY_CURRENT_TAG = "save_state_key_current_tag";
    private static final String SAVE_STATE_PID = "save_state_pid";
    /**
     * Default route for the third tab's action, used when the feed_common_config dictionary has no
     * bottom_tab_2_jump_url value.
     */
    private static final String ROUTER_WATCH_TV = "ccnews://appclient/page/channel/watch_tv?tabId=18";
    private LinearLayout mBottomContainer;
    private TranslationXListenerFrameLayout mOverlayViewContainer;
    private View mOverlayViewContainerBg;

    /**
     * Keyed by bottom tab view id and kept in insertion order. That order decides the default
     * first tab, the TAB_INDEX written into fragment arguments and the positions returned by
     * indexOfTabId.
     */
    private LinkedHashMap<Integer, TabConfig> mTabConfigs;
    /**
     * The highlighted tab view. selectTab sets it when selecting and clears it when deselecting,
     * and onClick compares against it to tell a re-click from a switch.
     */
    @Nullable
    private View mCurSelected;
    /**
     * Kept so that a new selection can cancel the previous icon animation while it is still
     * running.
     */
    @Nullable
    private AnimatorSet mIconSelectAnimatorSet;
    /**
     * False while an overlay or a view that has taken over covers the home content. checkUpgrade
     * shows the upgrade dialog only while this is true.
     */
    private boolean mHomeContentVisible = true;

    /**
     * Server time of the last finished upgrade check. Together with mLatestCheckIsForce it decides
     * whether checkUpgrade may skip the network check.
     */
    private long mLatestCheckTime;
    private boolean mLatestCheckIsForce = false;
    /**
     * Status bar style last computed in onThemeChanged; onBeginExitOverlay restores it.
     */
    private boolean isCurrentStatusBarLightState;

    /**
     * Set to false in onCreate when a splash animation starts, so onResume does not start the
     * alert handlers while the splash is showing. onSplashScreenExit sets it back to true.
     */
    private boolean mStartHomeAlertHandlerProcessWhenOnResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveInstanceStateNeedCallSuper(false);
        // Registered early so the activity receives AccountEvent posts; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        printJumpParamsFromIntent(getIntent(), "onCreate");

        // The activity is the lifecycle owner, so the callback goes away with it. Being enabled,
        // it replaces the default back handling with the double-press check.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long now = System.currentTimeMillis();
                if (now - mLastPressBackTs < MIN_BACK_PRESS_INTERVAL) {
                    finish();
                } else {
                    mLastPressBackTs = now;
                    ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds7.back_double_check), 0);
                }
            }
        });
        Logger4.info("DAGLauncher", "HomeActivity onCreate");
        // Publishes this activity, wrapped in an ActivityRef, to EventBus subscribers.
        EventBus.getDefault().post(new ActivityRef(this));
        setContentView(LayoutResourceIds.activity_home);
        StatusBarUtils.initWindow(getWindow());

        // Must run after setContentView, because it looks up the third tab icon as the animation
        // target. Its result decides at the end of onCreate whether the alert handlers and the
        // preload wait for the splash.
        boolean showSplashScreen = startShowSplashScreen(getIntent(), savedInstanceState);

        // The tab table must exist before initTabClickListener, and before initByData, which takes
        // the table's first entry as the default tag.
        initTabConfigs();
        final IMinePageService minePageService = ServiceManager.INSTANCE.getService(IMinePageService.class);
        // Without a mine page service the fifth tab view is hidden. This matches initTabConfigs,
        // which then adds no table entry for that view.
        if (minePageService == null) {
            findViewById(ResourceIds6.ll_tab_five).setVisibility(View.GONE);
        }
        initBottomContainer();
        initTabClickListener();

        mOverlayViewContainer = findViewById(ResourceIds6.overlay_view_container);
        mOverlayViewContainerBg = findViewById(ResourceIds6.overlay_view_container_bg);
        // Two listeners cover both ways the overlay can move: updates from the view property
        // animator, and translationX changes reported directly by the custom frame layout. Both
        // pass the current X to updateOverlayViewContainerAndBg.
        mOverlayViewContainer.animate().setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateOverlayViewContainerAndBg(mOverlayViewContainer.getTranslationX());
            }
        });
        mOverlayViewContainer.setOnTranslationXChangeListener(new TranslationXListenerFrameLayout.OnTranslationXChangeListener() {
            @Override
            public void onTranslationXChanged(float x) {
                updateOverlayViewContainerAndBg(x);
            }
        });

        // Must run before initByData, so that a dropped saved tag makes initByData fall back to
        // the requested or default tab.
        disableReuseRestorationIfNecessary(savedInstanceState);
        initByData(getIntent(), savedInstanceState);
        // Runs once the controller exists, so it can set the status bar style for the current tab
        // as well as the tab labels.
        onThemeChanged();

        IDevConfigService devConfigService = ServiceManager.INSTANCE.getService(IDevConfigService.class);
        if (devConfigService != null) {
            devConfigService.mockCrash();
        }

        if (showSplashScreen) {
            // the alert handlers and the preload run in onSplashScreenExit()
            mStartHomeAlertHandlerProcessWhenOnResume = false;
        } else {
            // With no splash, the news tab's preload starts at once, and onResume starts the alert
            // handlers as usual.
            preLoadPresidentFragment();
        }
    }

    /**
     * IPresidentHost hook: attaches this activity through PresidentHostHelper.
     */
    @Override
    public void preLoadFragment() {
        PresidentHostHelper.attach(this);
    }

    /**
     * Drops the saved current-tab tag only when all four conditions hold: there is saved state,
     * the saved tag is the mine tab, the home dictionary flag disable_restore_user_center is true
     * (true by default), and the saved pid differs from this process's pid. In that case
     * initByData opens the intent's or default tab instead of restoring the mine tab.
     */
    private void disableReuseRestorationIfNecessary(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (!FRAGMENT_TAB_MINE.equals(savedInstanceState.getString(SAVE_STATE_KEY_CURRENT_TAG, ""))) {
            return;
        }
        String key = "disable_restore_user_center";
        boolean execute = AguaEntry.getInstance().getDictValue("home", key, Boolean.TRUE);
        if (!execute) {
            return;
        }
        // The same pid means the activity was recreated inside the running process, so the mine
        // tab is restored as usual.
        if (savedInstanceState.getInt(SAVE_STATE_PID) == Process.myPid()) {
            return;
        }
        // Logged only when the saved mine tab is about to be dropped.
        TrackerLogger2.info("home", "restoration")
                .message("HomeActivity-onCreate, savedInstanceState != null && pid changed.  current pid: " + Process.myPid())
                .commit();
        savedInstanceState.remove(SAVE_STATE_KEY_CURRENT_TAG);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Re-runs tab and channel routing for an intent delivered to the running activity. Passing
        // null saved state means a requested tab is switched to directly, not replaced by a saved
        // tag.
        super.onNewIntent(intent);
        printJumpParamsFromIntent(intent, "onNewIntent");
        initByData(intent, null);
    }

    /**
     * Logs the routing extras. Any exception is swallowed, so logging cannot interrupt onCreate or
     * onNewIntent.
     */
    private void printJumpParamsFromIntent(@NonNull Intent intent, @NonNull String from) {
        try {
            RemoteLogger.debug(TAG, from, "tabId:" + intent.getStringExtra(TAB_ID)
                    + ", channelId:" + intent.getStringExtra(CHANNEL_ID)
                    + ", channelName:" + intent.getStringExtra(CHANNEL_NAME));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reports the bottom bar's on-screen rectangle once, after its first layout, and then removes
     * the listener; onResume reports it again on every resume.
     */
    private void initBottomContainer() {
        mBottomContainer = findViewById(ResourceIds6.bottom_container);
        mBottomContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateBottomContainerRect();
                mBottomContainer.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Resolves which tab and channel to show from the tabId, channelId and channelName extras.
     * With no tab id but a channel id, or with a tab id that matches no configured tag, it stays
     * on the current or first tab and shows a failure toast. With a valid tab id it also parses
     * the channel id, except for the mine tab. Finally it builds the controller if needed,
     * switches tab when the target differs, and asks a feeds fragment to switch channel.
     */
    private void initByData(Intent intent, Bundle savedInstanceState) {
        // The default is the controller's current tag once the controller exists. Before that it
        // is the tag of the first table entry, the news feeds tab.
        String fragmentTag = mFragmentController != null ? mFragmentController.getCurrentTag() : mTabConfigs.entrySet().iterator().next().getValue().tag;
        String tabId = fragmentTag;
        String channelName = null;
        // -1 means no channel was requested. It stays -1 for the mine tab, for a missing tab id
        // and when parsing fails.
        long channelIdValue = -1;
        try {
            String requestedTabId = intent.getStringExtra(TAB_ID);
            String channelId = intent.getStringExtra(CHANNEL_ID);
            channelName = intent.getStringExtra(CHANNEL_NAME);
            // With neither a tab id nor a channel id, tabId keeps the current or default tag, so
            // the only effect is building the controller on first use.
            if (TextUtils.isEmpty(requestedTabId)) {
                if (!TextUtils.isEmpty(channelId)) {
                    initFragmentController(fragmentTag, -1);
                    mFragmentController.switchFragmentByTag(fragmentTag);
                    ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds7.switch_channel_failed), 0);
                    return;
                }
            } else {
                boolean isInvalidTag = true;
                // Tags are compared case-insensitively. Action tabs have a null tag, so they never
                // match and a request naming one is rejected.
                for (TabConfig config : mTabConfigs.values()) {
                    if (requestedTabId.equalsIgnoreCase(config.tag)) {
                        isInvalidTag = false;
                        break;
                    }
                }

                if (isInvalidTag) {
                    initFragmentController(fragmentTag, -1);
                    mFragmentController.switchFragmentByTag(fragmentTag);
                    Logger4.warn(TAG, "invalid tab name:" + requestedTabId);
                    ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds7.switch_channel_failed), 0);
                    return;
                }

                // the requested tab is kept even if the channel id can't be parsed
                tabId = requestedTabId;
                if (!FRAGMENT_TAB_MINE.equalsIgnoreCase(tabId)) {
                    // A null or non-numeric channelId throws NumberFormatException, which is
                    // caught below and leaves channelIdValue at -1.
                    channelIdValue = Long.parseLong(channelId);
                }
            }
        } catch (Throwable t) {
            ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds7.switch_channel_failed), 0);
        }

        // Only the first call builds the controller, so the initial channel id reaches the
        // argument bundles only on that first call. Later requests rely on the argument update or
        // on switchToChannel below.
        initFragmentController(tabId, channelIdValue);
        // Compared case-insensitively, so a request for the tab already shown, in any casing, does
        // not switch.
        boolean doSwitchTab = !tabId.equalsIgnoreCase(mFragmentController.getCurrentTag());
        if (doSwitchTab) {
            // On a restore, the saved tag (when still present) is shown in place of the requested
            // tab. Without saved state the requested tab is used.
            String currentShownTageTag = null != savedInstanceState ? savedInstanceState.getString(SAVE_STATE_KEY_CURRENT_TAG, tabId) : tabId;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentShownTageTag);
            // Only a fragment that has not been created yet receives the channel through its
            // arguments. An existing fragment is reached by switchToChannel below.
            if (fragment == null && channelIdValue != -1) {
                Bundle bundle = mFragmentController.getArguments(currentShownTageTag);
                bundle.putLong("initialChannelId", channelIdValue);
                bundle.putString("initialChannelName", channelName);
                mFragmentController.setArguments(currentShownTageTag, bundle);
            }
            // Switching fires the controller callbacks, which move the highlight and post the tab
            // state.
            mFragmentController.switchFragmentByTag(currentShownTageTag);
        }

        if (channelIdValue != -1) {
            Fragment currentFragment = mFragmentController.getCurrentFragment();
            if (currentFragment instanceof BaseFeedsFragment) {
                BaseFeedsFragment feedsFragment = (BaseFeedsFragment) currentFragment;
                // The timeline fragment gets no error callback, so a failed switch there shows no
                // toast; other feeds fragments toast on failure.
                Runnable errorCallBack = currentFragment instanceof TimelineFeedsFragment ? null :
                        () -> ToastManager.getInstance().showText(ResHelper.getString3(StringResourceIds7.switch_channel_failed), 0);
                feedsFragment.switchToChannel(channelIdValue, channelName, errorCallBack);
            }
        }
    }

    /**
     * Builds the controller once and registers one fragment for each tab that has a tag. Feeds
     * tabs get a bundle with the channel type, tab id, header background and, for the current tag
     * only, the initial channel id. The mine tab gets the bundle made by its service. Action tabs
     * register nothing but still use up a tab index, so the fourth table entry gets TAB_INDEX 3
     * even though the third registers no fragment.
     */
    private void initFragmentController(@NonNull String currentTag, long initialChannelId) {
        if (mFragmentController == null) {
            mFragmentController = new FragmentController<>(ResourceIds6.fragment_container, getSupportFragmentManager());
            int tabIndex = 0;
            Bundle bundle;
            for (TabConfig tabConfig : mTabConfigs.values()) {
                if (!TextUtils.isEmpty(tabConfig.tag) && tabConfig.channelType != null) {
                    bundle = new Bundle();
                    bundle.putParcelable(NAVIGATION_TYPE, tabConfig.channelType);
                    if (tabConfig.tag.equalsIgnoreCase(currentTag)) {
                        if (initialChannelId != -1) {
                            bundle.putLong("initialChannelId", initialChannelId);
                        }
                    }
                    bundle.putInt(TAB_ID, tabConfig.tabId);
                    bundle.putInt(TAB_HEADER_BACKGROUND_ID, tabConfig.backgroundResId);
                } else if (!TextUtils.isEmpty(tabConfig.tag) && FRAGMENT_TAB_MINE.equalsIgnoreCase(tabConfig.tag)) {
                    final IMinePageService minePageService = ServiceManager.INSTANCE.getService(IMinePageService.class);
                    if (minePageService != null) {
                        bundle = minePageService.makeInitBundle(null);
                        bundle.putInt(TAB_ID, tabConfig.tabId);
                    } else {
                        bundle = null;
                    }
                } else {
                    tabIndex++;
                    continue;
                }
                bundle.putInt(TAB_INDEX, tabIndex++);
                // Registered under the tab's tag; switchFragmentByTag and findFragmentByTag later
                // use that same tag.
                mFragmentController.addFragment(tabConfig.tag, tabConfig.fragmentClass, bundle);
            }
            mFragmentController.setCallbacksListener(new FragmentController.OnFragmentCallbacksListener() {
                // Holds the tab id from the previously posted state, or -1 before the first post.
                // It is passed as the previous id and, through indexOfTabId, as the previous
                // position.
                int lastTabIndex = -1;

                // Posts a ChannelTabState with the previous and new tab ids, their table
                // positions, and the current channel id and type of a feeds fragment; other
                // fragments post -1 for both and selected false. Fragments without a TAB_ID
                // argument post nothing and leave the previous id unchanged. Exceptions are
                // swallowed.
                private void postTabChangeEvent(@NonNull Fragment fragment) {
                    try {
                        Bundle bundle = fragment.getArguments();
                        if (bundle != null && bundle.containsKey(TAB_ID)) {
                            int tabId = bundle.getInt(TAB_ID, -1);
                            boolean selected;
                            long channelId = -1;
                            int channelType = -1;
                            if (fragment instanceof BaseFeedsFragment) {
                                selected = true;
                                channelId = ((BaseFeedsFragment) fragment).getCurrentChannelId();
                                channelType = ((BaseFeedsFragment) fragment).getCurrentChannelItemType();
                            } else {
                                selected = false;
                            }
                            ChannelTabState state = new ChannelTabState(lastTabIndex, indexOfTabId(lastTabIndex), tabId, indexOfTabId(tabId), channelId, channelType);
                            state.selected = selected;
                            EventBus.getDefault().post(state);
                            lastTabIndex = tabId;
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }

                @Override
                public void onFragmentEnter(@NonNull Fragment fragment) {
                    Logger4.debug(TAG, "onFragmentEnter:" + fragment);
                    String tag = fragment.getTag();
                    postTabChangeEvent(fragment);
                    // when tab changed programmatically, update the selected tab
                    for (TabConfig tabConfig : mTabConfigs.values()) {
                        if (tag.equalsIgnoreCase(tabConfig.tag)) {
                            selectTab(findViewById(tabConfig.viewId), true);
                            break;
                        }
                    }
                }

                @Override
                public void onFragmentExit(@NonNull Fragment fragment) {
                    Logger4.debug(TAG, "onFragmentExit:" + fragment);
                    if (mCurSelected != null) {
                        selectTab(mCurSelected, false);
                    }
                }

                @Override
                public void onFragmentShow(@NonNull Fragment fragment) {
                    // A LifecycleFragment that already reports its page as shown is skipped, so no
                    // second tab state is posted for it.
                    if (fragment instanceof LifecycleFragment && ((LifecycleFragment) fragment).isPageShow()) {
                        return;
                    }
                    Logger4.debug(TAG, "onFragmentShow:" + fragment);
                    postTabChangeEvent(fragment);
                }

                @Override
                public void onFragmentHide(Fragment fragment) {
                    FragmentCallbacksKt.dispatchResumed(this, fragment);
                }
            });
        }
    }

    /**
     * Returns the table position of the first entry with the given tab id, in insertion order, or
     * -1 if none matches. For example, the mine tab id 1083 gives 4 when all five tabs exist.
     */
    private int indexOfTabId(int tab) {
        int index = 0;
        for (TabConfig tabConfig : mTabConfigs.values()) {
            if (tabConfig.tabId == tab) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        if (mFragmentController == null) return;
        String tag = mFragmentController.getCurrentTag();
        if (!String.valueOf(FeedsChannelType.NEWS_24_HOURS.type).equals(tag)) {
            // The result is remembered so that onBeginExitOverlay can restore the same style.
            isCurrentStatusBarLightState = updateStatusBarTextColorFromRes(tag);
        }
        ((TextView) findViewById(ResourceIds6.tv_tab_one)).setText(ResHelper.getText(StringResourceIds7.theme_bottom_tab_0_text));
        ((TextView) findViewById(ResourceIds6.tv_tab_two)).setText(ResHelper.getText(StringResourceIds7.theme_bottom_tab_1_text));
        ((TextView) findViewById(ResourceIds6.tv_tab_four)).setText(ResHelper.getText(StringResourceIds7.theme_bottom_tab_3_text));
        ((TextView) findViewById(ResourceIds6.tv_tab_five)).setText(ResHelper.getText(StringResourceIds7.theme_bottom_tab_4_text));
    }

    /**
     * Reads the tab's style string resource, parses it with FlagParser, passes the flag to
     * StatusBarUtils.setLightStatusBar and returns it.
     */
    private boolean updateStatusBarTextColorFromRes(String tag) {
        String lightStr = ResHelper.getString3(defaultStatusBarTextStyleIdOfFragmentTag(tag));
        boolean isLightSBTextColor = FlagParser.isEnabledFlag(lightStr);
        StatusBarUtils.setLightStatusBar(this, isLightSBTextColor);
        return isLightSBTextColor;
    }

    /**
     * Looks up the tag case-insensitively and returns -1 when no entry matches. The 24-hours tab
     * is also configured with -1, but both callers skip that tab before reaching this lookup.
     */
    private int defaultStatusBarTextStyleIdOfFragmentTag(String tag) {
        for (TabConfig tabConfig : mTabConfigs.values()) {
            if (tabConfig.tag != null && tabConfig.tag.equalsIgnoreCase(tag)) {
                return tabConfig.statusBarTextStyleRes;
            }
        }
        return -1;
    }

    private static final int INVALID_RES_ID = -1;

    /**
     * Describes one bottom tab. A feeds tab or fragment tab has a tag and a fragment class and is
     * shown through the controller. An action tab has no tag and, on click, routes its jump url or
     * runs its action. The private constructor limits creation to the three factory methods.
     */
    public static final class TabConfig {
        @IdRes
        public int viewId; // for bottom bar
        @DrawableRes
        public int backgroundResId; // for tab header
        @Nullable
        public Class<? extends Fragment> fragmentClass; // for content fragment
        @Nullable
        public ChannelType channelType; // for content
        @Nullable
        public String tag; // for content
        /**
         * -1 until a factory sets it. It is reported in ChannelTabState events and in click
         * statistics.
         */
        public int tabId = -1;

        /**
         * String resource whose text FlagParser reads as the light status bar flag; -1 when the
         * tab sets none.
         */
        @StringRes
        public int statusBarTextStyleRes;

        // for action
        @Nullable
        public String jumpUrl;
        /**
         * Run on click when the tab has no tag and no jump url.
         */
        @Nullable
        public Runnable action;

        /**
         * The channel type's numeric type serves as the tab id and, converted to a string, as the
         * fragment tag. That is why feeds tags are numeric strings, compared with String.valueOf
         * of a type elsewhere.
         */
        public static TabConfig createFeedsTab(@IdRes int viewId, @DrawableRes int resId,
                @NonNull Class<? extends BaseFeedsFragment> clazz, @NonNull ChannelType channelType, int statusBarTextStyleRes) {
            TabConfig tabConfig = new TabConfig();
            tabConfig.viewId = viewId;
            tabConfig.backgroundResId = resId;
            tabConfig.fragmentClass = clazz;
            tabConfig.channelType = channelType;
            tabConfig.tag = String.valueOf(channelType.type);
            tabConfig.tabId = channelType.type;
            tabConfig.statusBarTextStyleRes = statusBarTextStyleRes;
            return tabConfig;
        }

        //for action
        public static TabConfig createActionTab(@IdRes int viewId, int tabId, int statusBarTextStyleRes, @NonNull Runnable action) {
            // With no tag and no fragment class, initFragmentController skips this tab, and
            // onClick runs the action instead of switching fragments.
            TabConfig tabConfig = new TabConfig();
            tabConfig.viewId = viewId;
            tabConfig.tabId = tabId;
            tabConfig.action = action;
            tabConfig.statusBarTextStyleRes = statusBarTextStyleRes;
            return tabConfig;
        }

        //for page
        public static TabConfig createFragmentTab(@IdRes int viewId,
                @NonNull Class<? extends Fragment> clazz,
                @NonNull String tag, int tabId, int statusBarTextStyleRes) {
            // A page that is not a feeds tab and has no channel type. initFragmentController
            // builds a bundle for it only when its tag is the mine tab's.
            TabConfig tabConfig = new TabConfig();
            tabConfig.viewId = viewId;
            tabConfig.fragmentClass = clazz;
            tabConfig.tag = tag;
            tabConfig.tabId = tabId;
            tabConfig.statusBarTextStyleRes = statusBarTextStyleRes;
            return tabConfig;
        }

        private TabConfig() {
        }
    }

    /**
     * Only records the flag; checkUpgrade, onSmallestScreenSize and onFinishedOpenOverlay read it.
     */
    private void onHomeContentVisible(boolean visible) {
        mHomeContentVisible = visible;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SAVE_STATE_KEY_CURRENT_TAG, mFragmentController.getCurrentTag());
        outState.putInt(SAVE_STATE_PID, Process.myPid());
    }

    /**
     * Builds the table once, in bottom bar order: news feeds, 24-hours timeline, an action tab
     * routing to a dictionary-configured url, CCTV feeds, and the mine page only when its service
     * exists. Insertion order matters, because the first entry is the default tab and positions
     * become tab indices.
     */
    private void initTabConfigs() {
        if (CollectionUtils3.isMapEmpty(mTabConfigs)) {
            mTabConfigs = new LinkedHashMap<>();
            mTabConfigs.put(ResourceIds6.ll_tab_one,
                    TabConfig.createFeedsTab(ResourceIds6.ll_tab_one, DrawableResources5.theme_header_tab_0_background_image, FeedsFragmentHasBottomPadding.class, FeedsChannelType.NEWS, StringResourceIds7.theme_header_statusbar_light_text_style));

            // With a -1 style resource, this tab never changes the status bar style when selected.
            mTabConfigs.put(ResourceIds6.ll_tab_two,
                    TabConfig.createFeedsTab(ResourceIds6.ll_tab_two, DrawableResources5.theme_header_tab_16_background_image, TimelineFeedsFragment.class, FeedsChannelType.NEWS_24_HOURS, -1));

            // The lambda reads the dictionary on each click, so a changed url takes effect without
            // rebuilding the table.
            mTabConfigs.put(ResourceIds6.ll_tab_three,
                    TabConfig.createActionTab(ResourceIds6.ll_tab_three, FeedsChannelType.WATCH_TV_CHANNEL.type, StringResourceIds7.theme_header_statusbar_light_text_style, () -> CRouter.postcardForPath(
                                    AguaManagerImpl.getInstance().getDictValue("feed_common_config", "bottom_tab_2_jump_url", ROUTER_WATCH_TV)
                            ).navigation()));

            mTabConfigs.put(ResourceIds6.ll_tab_four,
                    TabConfig.createFeedsTab(ResourceIds6.ll_tab_four, DrawableResources5.theme_header_tab_12_background_image, CCTVFragment.class, FeedsChannelType.CCTV, StringResourceIds7.theme_header_statusbar_light_text_style));

            final IMinePageService minePageService = ServiceManager.INSTANCE.getService(IMinePageService.class);
            if (minePageService != null) {
                mTabConfigs.put(ResourceIds6.ll_tab_five, TabConfig.createFragmentTab(ResourceIds6.ll_tab_five,
                        minePageService.getMinePageFragmentClass(), FRAGMENT_TAB_MINE, INT_MINE_TAB_ID, StringResourceIds7.theme_header_statusbar_light_text_style));
                // The interactive service is initialised only when the mine tab exists.
                final IInteractiveService service = ServiceManager.INSTANCE.getService(IInteractiveService.class);
                if (service != null) {
                    service.init();
                }
            }
        }
    }

    private void initTabClickListener() {
        // Every configured tab view sends its clicks to onClick. A hidden fifth tab has no entry,
        // so it gets no listener.
        for (TabConfig tabConfig : mTabConfigs.values()) {
            findViewById(tabConfig.viewId).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCurSelected) {
            Fragment fragment = mFragmentController.getCurrentFragment();
            if (fragment instanceof BaseFeedsFragment) {
                BaseFeedsFragment feedsFragment = (BaseFeedsFragment) fragment;
                feedsFragment.onBottomTabClick();
            }
        } else {
            TabConfig tabConfig;
            // A tag means the tab owns a fragment. An action tab leaves the current highlight in
            // place, because the shown fragment does not change.
            boolean isSwitchFragment = !TextUtils.isEmpty((tabConfig = mTabConfigs.get(v.getId())).tag);
            if (mCurSelected != null) {
                statTabClick(mCurSelected.getId(), v.getId());
                if (isSwitchFragment) {
                    selectTab(mCurSelected, false);
                }
            }
            tabConfig = mTabConfigs.get(v.getId());
            if (isSwitchFragment) {
                // The controller's exit and enter callbacks then clear the old highlight and
                // highlight the new tab.
                mFragmentController.switchFragmentByTag(tabConfig.tag);
            } else if (!TextUtils.isEmpty(tabConfig.jumpUrl)) {
                CRouter.postcardForPath(tabConfig.jumpUrl).navigation(this);
            } else if (tabConfig.action != null) {
                tabConfig.action.run();
            } else {
                ToastManager.getInstance().showText("没有实现", 0);
            }
        }
    }

    /**
     * Sends a bottom toolbar click event carrying the previous and new tab ids. The mine tab is
     * reported as 1083, and the action tab, which has no tag, is reported by its numeric tab id.
     */
    private void statTabClick(int oldViewId, int newViewId) {
        final ClickEvent event = new ClickEvent();
        event.setModule("toolbar_bottom");
        event.setModulePosition("0");
        event.setElement("tab_btn");
        event.setElementPosition("0");
        Map<String, String> args = new HashMap<>();
        String oldTag = mTabConfigs.get(oldViewId).tag;
        if (!FRAGMENT_TAB_MINE.equalsIgnoreCase(oldTag)) {
            args.put("pre_tabid", oldTag);
        } else {
            args.put("pre_tabid", STR_MINE_TAB_ID);
        }
        String newTag = mTabConfigs.get(newViewId).tag;
        if (newViewId == ResourceIds6.ll_tab_five) {
            args.put("tabid", STR_MINE_TAB_ID);
        } else if (newTag != null) {
            args.put("tabid", newTag);
        } else if (mTabConfigs.get(newViewId).tabId != -1) {
            args.put("tabid", String.valueOf(mTabConfigs.get(newViewId).tabId));
        }
        event.setBizArgs(args);
        Seer.getTracker().click(event);
    }

    /**
     * Maps a tab container view to its icon and label; the third tab has only an icon. Selecting
     * sets their selected state, bolds the label, records the view as current, updates the status
     * bar style and plays the icon animation. Deselecting clears mCurSelected without any
     * animation.
     */
    private void selectTab(View view, boolean selected) {
        View selectIcon = null;
        TextView textView = null;
        int id = view.getId();
        if (id == ResourceIds6.ll_tab_one) {
            selectIcon = view.findViewById(ResourceIds6.iv_tab_one);
            textView = view.findViewById(ResourceIds6.tv_tab_one);
        } else if (id == ResourceIds6.ll_tab_two) {
            selectIcon = view.findViewById(ResourceIds6.iv_tab_two);
            textView = view.findViewById(ResourceIds6.tv_tab_two);
        } else if (id == ResourceIds6.ll_tab_three) {
            selectIcon = view.findViewById(ResourceIds6.iv_tab_three);
        } else if (id == ResourceIds6.ll_tab_four) {
            selectIcon = view.findViewById(ResourceIds6.iv_tab_four);
            textView = view.findViewById(ResourceIds6.tv_tab_four);
        } else if (id == ResourceIds6.ll_tab_five) {
            selectIcon = view.findViewById(ResourceIds6.iv_tab_five);
            textView = view.findViewById(ResourceIds6.tv_tab_five);
        }
        if (selectIcon != null) {
            selectIcon.setSelected(selected);
        }
        if (textView != null) {
            textView.setSelected(selected);
            textView.setTypeface(selected ? FontLoader.getBoldTypeface() : FontLoader.getTypeface());
        }
        if (selected) {
            mCurSelected = view;
            TabConfig tabConfig = mTabConfigs.get(id);
            updateStatusBarTextColorOnSelectTab(tabConfig.tag);
            if (selectIcon != null) {
                startIconSelectAnimator(selectIcon);
            }
        } else {
            mCurSelected = null;
        }
    }

    /**
     * Leaves the status bar style untouched for the 24-hours tab.
     */
    private void updateStatusBarTextColorOnSelectTab(String tag) {
        if (String.valueOf(FeedsChannelType.NEWS_24_HOURS.type).equals(tag)) {
            return;
        }
        updateStatusBarTextColorFromRes(tag);
    }

    /**
     * Pops the icon in two steps: 160 ms growing from 0.75 to 1.15 scale while fading in, then 120
     * ms settling back to 1.0, 280 ms in all. A running animation is cancelled first. Its cancel
     * listener still fires before removeAllListeners and resets that icon's scale and alpha to 1,
     * so the previous icon is not left half-scaled.
     */
    private void startIconSelectAnimator(@NonNull View view) {
        if (mIconSelectAnimatorSet != null && mIconSelectAnimatorSet.isRunning()) {
            mIconSelectAnimatorSet.cancel();
            mIconSelectAnimatorSet.removeAllListeners();
            mIconSelectAnimatorSet = null;
        }

        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.75f, 1.15f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.75f, 1.15f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f)
        );
        animatorSet1.setDuration(160);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.15f, 1.0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.15f, 1.0f));
        animatorSet2.setDuration(120);
        mIconSelectAnimatorSet = new AnimatorSet();
        mIconSelectAnimatorSet.playSequentially(animatorSet1, animatorSet2);
        mIconSelectAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setScaleX(1);
                view.setScaleY(1);
                view.setAlpha(1.0f);
            }
        });
        mIconSelectAnimatorSet.start();
    }

    @Override
    public void onSmallestScreenSize(boolean smallestScreenSize) {
        super.onSmallestScreenSize(smallestScreenSize);
        if (mFragmentController != null && mFragmentController.getCurrentFragment() instanceof BaseFeedsFragment) {
            FeedsFragmentHasBottomPadding feedsFragment = (FeedsFragmentHasBottomPadding) mFragmentController.getCurrentFragment();
            feedsFragment.onSmallestScreenSize(mHomeContentVisible);
        }
    }

    @Override
    public void onFinishedOpenOverlay() {
        onHomeContentVisible(!overlayViewVisible());
        if (mFragmentController != null && mFragmentController.getCurrentFragment() instanceof BaseFeedsFragment) {
            FeedsFragmentHasBottomPadding feedsFragment = (FeedsFragmentHasBottomPadding) mFragmentController.getCurrentFragment();
            feedsFragment.onFinishedOpenOverlay(mHomeContentVisible);
        }
    }

    @Override
    public void onBeginExitOverlay(boolean isPortal, boolean newIntent) {
        // Restores the style saved in onThemeChanged as the overlay starts to leave.
        StatusBarUtils.setLightStatusBar(this, isCurrentStatusBarLightState);
    }

    @Override
    public void onBeginOpenOverlay() {

    }

    @Override
    public void onFinishedExitOverlay(boolean isPortal, boolean newIntent) {
        // The container's visibility comes from updateOverlayViewContainerAndBg, which hides it
        // once its X reaches minus the screen width.
        onHomeContentVisible(!overlayViewVisible());
    }

    private boolean overlayViewVisible() {
        return mOverlayViewContainer != null && mOverlayViewContainer.getVisibility() == View.VISIBLE;
    }

    @NonNull
    @Override
    public ViewGroup getOverlayViewContainer() {
        return mOverlayViewContainer;
    }

    @Override
    @Nullable
    public String getCurrentShownFeedsFragmentTag() {
        return mFragmentController != null ? mFragmentController.getCurrentTag() : null;
    }

    @Override
    public void onTakeOverByView(boolean takeOver) {
        boolean homeContentVisible = !takeOver;
        if (homeContentVisible && overlayViewVisible()) {
            homeContentVisible = false;
        }
        if (homeContentVisible != mHomeContentVisible) {
            onHomeContentVisible(homeContentVisible);
        }
    }

    @Override
    public void onResume() {
        // The alert handlers run on every resume unless a splash is still showing. Each resume
        // also requests unread messages and refreshes the bottom bar rectangle and the popup safe
        // area in the intent.
        super.onResume();

        if (mStartHomeAlertHandlerProcessWhenOnResume) {
            startHomeAlertHandlerProcess();
        }

        AccountFacade.requestUnreadMessages();
        updateBottomContainerRect();
        setPoplayerSafeArea();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns page preload back on, since onSplashScreenEnter may have turned it off.
        RecycleViewPager.enablePagePreload(true);
    }

    /**
     * When the upgrade config reports a downgraded service, only the primary alert handler runs,
     * and only if it needs to. Otherwise the upgrade check runs when the network is connected, and
     * the permission reminder runs if it needs to. The recommend guide is tried in both cases.
     */
    private void startHomeAlertHandlerProcess() {
        boolean hasAgua = UpgradeConfig.instance.isServiceDowngrade();
        if (hasAgua) {
            boolean needProcess = PrimaryAlertHandler.getInstance().needProcess();
            if (needProcess) {
                PrimaryAlertHandler.getInstance().process(HomeActivity.this);
            }
        } else {
            if (NetworkStatus.isNetworkConnected()) {
                checkUpgrade();
            }

            boolean needProcess = PermissionReminder.getInstance().needProcess();
            if (needProcess) {
                PermissionReminder.getInstance().process(HomeActivity.this);
            }
        }

        RecommendRecallGuide.maybeShowRecommendGuide(this);
    }

    /**
     * Skips the network check while the gray interval has not passed since the last finished
     * check, unless that check found a forced upgrade. With an interval of 3,600,000 ms and a last
     * check at T, a resume at T+1,000,000 only updates progress, while a resume at T+3,600,001
     * checks again. The first check runs because mLatestCheckTime starts at 0.
     */
    private void checkUpgrade() {
        long checkTime = UpgradeConfig.instance.getGrayCheckIntervalMs();
        if (!mLatestCheckIsForce &&
                (TimeUtils2.getCurrentServerTime() - mLatestCheckTime) <= checkTime) {
            UpgradeService.Companion.getInstance().updateProgress(checkTime, mLatestCheckTime);
            RemoteLogger.debug("home", "upgrade", "is not over check time interval, the check time Interval is = " + checkTime);
            return;
        }

        UpgradeService.Companion.getInstance().checkUpgrade((hasNew, forceUpgrade) -> {
            // The time is recorded on every reply, with or without an update. The force flag
            // changes only when an update exists.
            mLatestCheckTime = TimeUtils2.getCurrentServerTime();
            if (hasNew) {
                mLatestCheckIsForce = forceUpgrade;
                // The dialog appears only while home content is visible. Otherwise the upgrade is
                // cancelled, and a later resume checks again after the interval, or at once if the
                // update was forced.
                if (mHomeContentVisible) {
                    UpgradeService.Companion.getInstance().showUpgradeDialog(HomeActivity.this);
                } else {
                    UpgradeService.Companion.getInstance().cancelUpgrade();
                    RemoteLogger.debug("home", "upgrade", "home content is not visible.");
                }
            }
        });
    }

    private void controlMsgTipsVisible(boolean visible) {
        // The red dot on the bottom bar.
        final ImageView msgTips = findViewById(ResourceIds6.home_bottom_tab_red_dot);
        msgTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadMsgEvent(AccountEvent event) {
        if (!CollectionUtils3.isCollectionEmpty(event.getMessages())) {
            final IUserUnreadMsgService service = ServiceManager.INSTANCE.getService(IUserUnreadMsgService.class);
            controlMsgTipsVisible(service.verifyMsgDependsAguaConfig(event.getMessages()));
        } else {
            controlMsgTipsVisible(false);
        }
    }

    /**
     * Forwards the preload to the news feeds fragment when that fragment exists and implements
     * IPresidentHost. Nothing happens before the controller exists or before that fragment has
     * been added.
     */
    public void preLoadPresidentFragment() {
        if (mFragmentController != null) {
            Fragment fragment = mFragmentController.fragmentManager.findFragmentByTag(String.valueOf(FeedsChannelType.NEWS.type));
            if (fragment instanceof IPresidentHost) {
                ((IPresidentHost) fragment).preLoadFragment();
            }
        }
    }

    @Override
    public void close() {
        if (mFragmentController != null) {
            Fragment fragment = mFragmentController.fragmentManager.findFragmentByTag(String.valueOf(FeedsChannelType.NEWS.type));
            if (fragment instanceof IPresidentHost) {
                ((IPresidentHost) fragment).close();
            }
        }
    }

    /**
     * Stores in the activity's own intent an int array under the key
     * poplayer_safe_areahome_page_bottom_banner. The array holds three zeros followed by the
     * bottom bar height.
     */
    private void setPoplayerSafeArea() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        final int bottomPadding = ResHelper.getDimenAsInt(DimenResourceIds2.home_bottom_bar_height);
        String key = "home_page_bottom_banner";
        intent.putExtra("poplayer_safe_area" + key, new int[]{
                0,
                0,
                0,
                bottomPadding
        });
    }

    /**
     * Returns true only for a fresh launch, with no saved state, whose extras set
     * home_page_show_splash_screen and whose layout has the third tab icon; each early return is
     * logged. The start delay is clamped at zero, so -200 becomes 0. On success the splash
     * animates toward that icon and a splash_screen_anim DialogEvent with 0 is posted.
     */
    private boolean startShowSplashScreen(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        // Preload is turned on first, so that every early return leaves it on.
        RecycleViewPager.enablePagePreload(true);

        if (savedInstanceState != null) {
            TrackerLogger2.info("splash", "splash_anim")
                    .message("startShowSplashScreen: activity recreated.")
                    .step("anim_step2")
                    .commit();
            return false;
        }

        final View animTargetView = findViewById(ResourceIds6.iv_tab_three);
        if (animTargetView == null) {
            TrackerLogger2.info("splash", "splash_anim")
                    .message("startShowSplashScreen: animation target view not found.")
                    .step("anim_step2")
                    .commit();
            return false;
        }

        final Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            TrackerLogger2.info("splash", "splash_anim")
                    .message("startShowSplashScreen: extras is null.")
                    .step("anim_step2")
                    .commit();
            return false;
        }

        final boolean showSplashScreen = extras.getBoolean("home_page_show_splash_screen", false);
        final float splashScreenBgInitRotation = extras.getFloat("splash_screen_bg_init_rotation", 0f);
        final long splashScreenStartDelay = Math.max(0, extras.getLong("splash_screen_step2_start_delay", 0));
        TrackerLogger2.info("splash", "splash_anim")
                .message("startShowSplashScreen: showSplashScreen=" + showSplashScreen +
                        " splashScreenBgInitRotation=" + splashScreenBgInitRotation +
                        " splashScreenStartDelay=" + splashScreenStartDelay)
                .step("anim_step2")
                .commit();

        if (!showSplashScreen) {
            return false;
        }

        final SplashScreen splashScreen = SplashScreen.create(this);
        splashScreen.startAnimationWithView(this, animTargetView, splashScreenBgInitRotation, true, splashScreenStartDelay);

        EventBus.getDefault().post(new DialogEvent("splash_screen_anim", 0));
        return true;
    }

    @Override
    public void onSplashScreenEnter() {
        String key = "anim_step_two_disabled_iflow_page_preload";
        boolean disabled = AguaEntry.getInstance().getDictValue("yxw_splash", key, Boolean.TRUE);
        if (disabled) {
            RecycleViewPager.enablePagePreload(false);
        }
    }

    @Override
    public void onSplashScreenExit(@NonNull SplashScreen splashScreen, boolean animTimeout) {
        RecycleViewPager.enablePagePreload(true);
        splashScreen.removeSplashScreenView();
        EventBus.getDefault().post(new DialogEvent("splash_screen_anim", 1));

        mStartHomeAlertHandlerProcessWhenOnResume = true;
        startHomeAlertHandlerProcess();

        preLoadPresidentFragment();

        TrackerLogger2.info("splash", "splash_anim")
                .message("startShowSplashScreen: animTimeout=" + animTimeout)
                .step("anim_step2")
                .commit();
    }

    /**
     * Hands the bar's visible rectangle, in root view coordinates, to the home page service when
     * that service is present.
     */
    private void updateBottomContainerRect() {
        if (mBottomContainer != null) {
            Rect rect = new Rect();
            mBottomContainer.getGlobalVisibleRect(rect);
            IHomePageService service = ServiceManager.INSTANCE.getService(IHomePageService.class);
            if (service != null) {
                service.updateBottomContainerRect(rect);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity no longer receives
        // EventBus posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fades the background with the overlay's X using alpha = (x + width) / width, clamped to
     * 0..1. With a width of 1080, x = 0 gives 1, x = -540 gives 0.5, and x = -1080 or less gives 0
     * and hides both views. The background also hides when alpha is at most 0.02; for example, x =
     * -1060 gives about 0.019 while the container stays visible.
     */
    private void updateOverlayViewContainerAndBg(float x) {
        float alpha = (x + DisplayUtils3.getResourcesWidth()) / DisplayUtils3.getResourcesWidth();
        if (alpha < 0f) {
            alpha = 0f;
        } else if (alpha > 1) {
            alpha = 1f;
        }
        mOverlayViewContainerBg.setAlpha(alpha);
        int mockVisibility = x > -DisplayUtils3.getResourcesWidth() ? View.VISIBLE : View.GONE;
        if (alpha > 0.02f && mockVisibility == View.VISIBLE) {
            mOverlayViewContainerBg.setVisibility(View.VISIBLE);
        } else {
            mOverlayViewContainerBg.setVisibility(View.GONE);
        }
        mOverlayViewContainer.setVisibility(mockVisibility);
        RemoteLogger.debug("home", "overlay", "updateOverlayViewContainerAndBg, translationX: " + mOverlayViewContainer.getTranslationX() + ", alpha: " + alpha + ", visibility: " + mockVisibility);
    }
}
