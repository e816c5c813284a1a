/*
 * Chooses and applies a skin for the home screen's current tab and channel, and removes it when
 * none is cached. EventBus events (channel switch, tab switch, home creation, entering and leaving
 * single channel pages), app foregrounding and resource-ready callbacks all lead into
 * applyThemeWithListener. That method looks up a cached skin, records its filter and the current
 * skin, and hands it to changeTheme, which loads it through ThemeManager. The static
 * lastInstalledSkinInfo remembers the identity last sent for loading, so applying the same skin
 * again does not reload it; removeCurrentTheme and load failures clear it. init must run first to
 * register for events and preload the default channel's skin.
 */
package com.calteno.open.themeadapter;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.theme.IHomeThemeService;
import com.calteno.open.skinmanager.plugin.ISkinFilterService;
import com.calteno.open.theme.inflate.IThemeObserver;
import com.calteno.open.theme.listener.ThemeLoadListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelSwitchEvent;
import unnamed.ActivityRef;
import unnamed.ChannelTabState;
import unnamed.EnterSingleChannelPageEvent;
import unnamed.LeaveSingleChannelPageEvent;
import unnamed.ThemeLoadMonitor;
import unnamed.JsonUtils;
import unnamed.SkinManager;
import unnamed.ServiceLocator;
import unnamed.WeakRefList;
import unnamed.SharedPrefsProvider;
import unnamed.TrackerLogger2;
import unnamed.TopActivityTracker;
import unnamed.SkinInfo;
import unnamed.ThemeManager;
import unnamed.ChannelConfig2;
import unnamed.SkinIdentity;
import unnamed.SkinFindFilter;

/**
 * Registered through AutoService so ServiceManager can return this instance; ResourceReadyHandler
 * depends on that lookup yielding a HomeThemeAdapter.
 */
@AutoService(IHomeThemeService.class)
public class HomeThemeAdapter implements IHomeThemeService {
    /**
     * Preference key that keeps the default channel id across launches; read in init, written in
     * updateDefaultChannelId, with -1 meaning nothing stored.
     */
    private static final String DEF_CHANNEL_ID = "com.calteno.open.default.channel.id";
    private static final String MODULE = "theme";
    private static final String TAG = "homeThemeAdapter";
    /**
     * State codes sent to the monitor: "0" the load succeeded, "1" no cached skin existed but a
     * channel skin did, "2" the load failed.
     */
    private static final String THEME_APPLY_LOAD_FALL_BACK = "1";
    private static final String THEME_APPLY_LOAD_SUCCESS = "0";
    private static final String THEME_APPLY_LOAD_FAIL = "2";
    private static final String THEME_ALIAS_PATH_INSIDE = "file:///android_asset/";
    private static final String THEME_ALIAS_PATH_INSIDE_TEMP = "file:///android_asset/themes/";

    public long defaultChannelId = -1L;

    /**
     * Tab and channel from the latest apply call, stored even when no skin is found; -1 marks
     * nothing applied yet. Foregrounding, resource-ready and leaving single channel pages re-apply
     * from these.
     */
    public int tabIndex = -1;
    public long channelId = -1L;

    /**
     * Set only when entering a single channel page actually removed a theme, and cleared when the
     * last leave re-applies successfully; pageRefCount counts the nested pages.
     */
    public boolean themeSuspended;
    public int pageRefCount;

    /**
     * Set by onHomeCreate; the single channel page handlers return early while it is null. The
     * weak reference does not keep the activity alive.
     */
    @Nullable
    public WeakReference<Activity> homeActivityRef;
    /**
     * Filter config resolved for the applied skin; non-null is what hasApplyTheme reports, and
     * isTarget asks it whether a tab and channel are covered.
     */
    @Nullable
    public ChannelConfig2 appliedFilter;

    /**
     * Static, so shared by every instance. Identity of the skin last handed to ThemeManager for
     * loading; isSkinInstalled compares against it to skip reloads.
     */
    @Nullable
    public static SkinIdentity lastInstalledSkinInfo;
    /**
     * Observers taken from the home activity when the first single channel page opens and
     * registered back on the last leave.
     */
    @Nullable
    public WeakRefList<IThemeObserver> themeObserverHandle;

    @Nullable
    public SkinInfo currentSkin;

    /**
     * A copy-on-write list lets notifyChangeThemeFired iterate over a snapshot while a listener
     * unregisters itself.
     */
    public List<IChangeThemeFiredListener> changeThemeFiredListeners = new CopyOnWriteArrayList<>();

    /**
     * Forwards the resource-ready callback to the registered home theme service; it does nothing
     * if that service is another implementation.
     */
    public static class ResourceReadyHandler implements IResourceReady{

        @Override
        public void onResourceReady() {
            IHomeThemeService service = ServiceManager.instance.getService(IHomeThemeService.class);
            if(service instanceof HomeThemeAdapter){
                ((HomeThemeAdapter)service).handleResourceReady();
            }
        }

        @Override
        public void bind() {
        }

        @Override
        public void unbind() {
        }

    }

    @Override
    public void init() {
        // Without this registration the @Subscribe handlers below receive no events and no tab or
        // channel switch applies a theme.
        EventBus.getDefault().register(this);
        TopActivityTracker.addAppStateListener(appStateListener);
        // preload default channel
        defaultChannelId = SharedPrefsProvider.getDefault()
                .getLong(DEF_CHANNEL_ID, -1L);
        // The default channel's skin is only preloaded with loadSkin, not applied, so no state
        // here changes and no listener is called.
        SkinInfo skinInfo = SkinManager
                .getInstance()
                .getSkinForChannel(0, defaultChannelId);
        if (skinInfo != null) {
            TrackerLogger2
                .debug(MODULE, TAG)
                .setTag(String.format("init, preload skin of " + defaultChannelId))
                .commit();
            ThemeManager
                .instance
                .loadSkin(getThemeName(skinInfo),
                          skinInfo.scope,
                          skinInfo.sourceSign,
                          getThemeType(skinInfo));
        }
    }

    @Override
    public boolean hasApplyTheme() {
        return this.appliedFilter != null;
    }

    @Override
    public boolean hasSkinInfo(int tabIndex, long channelId) {
        return SkinManager
                   .getInstance()
                   .getCachedSkin(tabIndex, channelId) != null;
    }

    @Override
    public boolean isTarget(int tabIndex, long channelId) {
        return appliedFilter != null ? appliedFilter.hasTabChannel(tabIndex, channelId) : false;
    }

    @Nullable
    @Override
    public String getCurrentSkinInfo() {
        if (currentSkin != null) {
            // Serialized on each call; null when no skin is applied, after removal, or after a
            // failed load.
            return JsonUtils.toJson(currentSkin);
        }

        return null;
    }

    @Override
    @MainThread
    public void registerChangeThemeFiredListener(@NonNull IChangeThemeFiredListener listener) {
        // Duplicates are ignored so each listener is told once per fired change.
        if (listener != null && !changeThemeFiredListeners.contains(listener)) {
            changeThemeFiredListeners.add(listener);
        }
    }

    @Override
    @MainThread
    public void unregisterChangeThemeFiredListener(@NonNull IHomeThemeService.IChangeThemeFiredListener listener) {
        if (listener != null) {
            changeThemeFiredListeners.remove(listener);
        }
    }

    @Override
    public void updateDefaultChannelId(long defaultChannelId) {
        // Persists only when the id changes, avoiding a preferences write for repeated calls with
        // the same value.
        if (this.defaultChannelId != defaultChannelId) {
            this.defaultChannelId = defaultChannelId;
            TrackerLogger2
                .debug(MODULE, TAG)
                .setTag(String.format("updateDefaultChannelId to: " + this.defaultChannelId))
                .commit();
            SharedPrefsProvider.getDefault().putLong(DEF_CHANNEL_ID, this.defaultChannelId);
        }
    }

    // 3 for skins inside the assets, 1 otherwise
    public final int getThemeType(@NonNull SkinInfo skinInfo) {
        int targetThemeType = 1;
        String dataSkinPath = skinInfo.dataSkinPath;
        if (dataSkinPath != null && dataSkinPath.startsWith(THEME_ALIAS_PATH_INSIDE)) {
            targetThemeType = 3;
        }
        return targetThemeType;
    }

    public final String getThemeName(@NonNull SkinInfo skinInfo) {
        String dataSkinPath = skinInfo.dataSkinPath;
        if (dataSkinPath != null && dataSkinPath.startsWith(THEME_ALIAS_PATH_INSIDE)) {
            return dataSkinPath.replaceFirst(THEME_ALIAS_PATH_INSIDE_TEMP, "");
        }
        return dataSkinPath;
    }

    public final boolean applyTheme(int tabIndex, long channelId) {
        return applyThemeWithListener(tabIndex, channelId, null);
    }

    /**
     * Stores the tab and channel first, so later re-applies use them even when this call finds no
     * skin. Returns true once a cached skin is handed to changeTheme, even if the load is skipped
     * or later fails.
     */
    public final boolean applyThemeWithListener(int tabIndex, long channelId, @Nullable ThemeLoadListener listener) {
        this.tabIndex = tabIndex;
        this.channelId = channelId;

        final SkinInfo skinInfo = SkinManager
                                      .getInstance()
                                      .getCachedSkin(tabIndex, channelId);
        if (skinInfo != null) {
            ISkinFilterService service = ServiceLocator
                    .getService(ISkinFilterService.class);
            // If the filter service is another implementation, appliedFilter keeps its earlier
            // value.
            if (service instanceof SkinFindFilter) {
                this.appliedFilter = ((SkinFindFilter) service).getCachedSkin(skinInfo);
            }
            this.currentSkin = skinInfo;
            // Wraps the caller's listener to add monitor reporting and the failure cleanup before
            // forwarding each callback.
            changeTheme(skinInfo, new ThemeLoadListener() {
                public long startTime;

                @Override
                public void onStart() {
                    startTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void onFailed(@Nullable String msg) {
                    // On failure the skin is forgotten and, if it is the one recorded as
                    // installed, the record is cleared so the next apply reloads it instead of
                    // skipping it.
                    currentSkin = null;
                    if (new SkinIdentity(skinInfo.sourceSign, skinInfo.scope).equals(lastInstalledSkinInfo)) {
                        lastInstalledSkinInfo = null;
                    }
                    reportThemeMonitor(skinInfo, THEME_APPLY_LOAD_FAIL, 0);
                    if (listener != null) {
                        listener.onFailed(msg);
                    }
                }

                @Override
                public void onSuccess() {
                    long duration = 0;
                    // startTime is zero when onStart never ran, giving a cost of 0; resetting it
                    // makes any second onSuccess report 0 too.
                    if (startTime > 0) {
                        duration = System.currentTimeMillis() - startTime;
                        startTime = 0;
                    }
                    reportThemeMonitor(skinInfo, THEME_APPLY_LOAD_SUCCESS, duration);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            });

            return true;
        }
        // Reached when no cached skin exists; a skin known for the channel is reported as
        // fallback, and then the current theme is removed either way.
        SkinInfo fallbackSkinInfo = SkinManager
                .getInstance()
                .getSkinForChannel(tabIndex, channelId);
        if (fallbackSkinInfo != null) {
            reportThemeMonitor(fallbackSkinInfo, THEME_APPLY_LOAD_FALL_BACK, 0);
        }
        // remove theme if no theme
        TrackerLogger2.warn(MODULE, TAG)
                      .setTag("applyTheme, skinInfo:NULL")
                      .commit();
        removeCurrentTheme();
        return false;
    }

    @SuppressLint("DefaultLocale")
    public final void changeTheme(SkinInfo skinInfo, @Nullable ThemeLoadListener listener) {
        // Skins are told apart only by sourceSign and scope, so two skins sharing both count as
        // the same installed skin.
        SkinIdentity curSkinInfo = new SkinIdentity(skinInfo.sourceSign, skinInfo.scope);
        boolean hasInstalled = isSkinInstalled(curSkinInfo);
        TrackerLogger2
            .debug(MODULE, TAG)
            .setTag(String.format(
                "changeTheme, skinInfo, tabIndex:%d, channelId:%d, scope:%s, dataSkinPath:%s, sourceSign:%s, hasInstalled:%d",
                tabIndex,
                (int) channelId,
                skinInfo.scope,
                skinInfo.dataSkinPath,
                skinInfo.sourceSign,
                hasInstalled ? 1 : 0))
            .commit();
        // When the skin is already installed nothing happens: no fired notification, no load, and
        // the passed listener gets no callback.
        if (!hasInstalled) {
            // Recorded before the load starts, so an apply of the same skin while loading is
            // skipped; onFailed in applyThemeWithListener clears it again.
            lastInstalledSkinInfo = curSkinInfo;
            notifyChangeThemeFired();

            ThemeManager.instance.loadThemeFromLocate(getThemeName(skinInfo),
                    skinInfo.scope,
                    skinInfo.sourceSign,
                    getThemeType(skinInfo),
                    listener);
        }
    }

    public final boolean isSkinInstalled(SkinIdentity skinIdentity) {
        // With nothing recorded no skin counts as installed, so the first apply always loads.
        if (lastInstalledSkinInfo == null) {
            TrackerLogger2.debug(MODULE, TAG)
                    .setTag("hadSkinInstalled, mLastInstalledSkinInfo:NULL")
                    .commit();
            return false;
        }

        TrackerLogger2.debug(MODULE, TAG)
                .setTag(String.format("hadSkinInstalled, mLastInstalledSkinInfo, scope:%s, sourceSign:%s",
                        lastInstalledSkinInfo.scope, lastInstalledSkinInfo.sourceSign))
                .commit();
        return skinIdentity.equals(lastInstalledSkinInfo);
    }


    /**
     * Called just before a new skin load starts, not when it finishes.
     */
    public final void notifyChangeThemeFired() {
        for (IChangeThemeFiredListener listener : changeThemeFiredListeners) {
            listener.onChangeThemeFired();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // theme resources ready listener
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void handleResourceReady() {
        // Suspended or no tab yet: if nothing is installed, preload the cached skin for tab 0 with
        // channel -1; otherwise only log. With an active tab, re-apply only for tab 4 or a set
        // channel, e.g. tab 2 with channel -1 just logs.
        if (this.themeSuspended || tabIndex == -1) {
            if (lastInstalledSkinInfo == null) {
                final SkinInfo skinInfo = SkinManager
                        .getInstance().getCachedSkin(0, -1L);
                if (skinInfo != null) {
                    TrackerLogger2
                            .info(MODULE, TAG)
                            .setTag("onResourceReady, preload first tab skin")
                            .commit();
                    ThemeManager
                            .instance
                            .loadSkin(getThemeName(skinInfo),
                                    skinInfo.scope,
                                    skinInfo.sourceSign,
                                    getThemeType(skinInfo));
                }
            } else {
                TrackerLogger2
                        .debug(MODULE, TAG)
                        .setTag("onResourceReady")
                        .commit();
            }
        } else if (tabIndex == 4 || channelId != -1L) {
            TrackerLogger2
                    .debug(MODULE, TAG)
                    .setTag("onResourceReady, call applyTheme")
                    .commit();
            applyTheme(tabIndex, channelId);
        } else {
            TrackerLogger2
                    .debug(MODULE, TAG)
                    .setTag("onResourceReady")
                    .commit();
        }
    }

    /**
     * Registered with TopActivityTracker in init.
     */
    public AppStateListener appStateListener = new AppStateListener() {
        @Override
        @SuppressLint("DefaultLocale")
        public void onEnterForeground() {
            TrackerLogger2
                    .debug(MODULE, TAG)
                    .setTag(String.format("onEnterForeground, tabIndex:%d, channelId:%d",
                                          tabIndex, (int) channelId))
                    .commit();
            // Re-applies only when a channel is set, so a top tab with channel -1 is not
            // re-applied on foregrounding.
            if (!themeSuspended && tabIndex != -1 && channelId != -1) {
                applyTheme(HomeThemeAdapter.this.tabIndex, HomeThemeAdapter.this.channelId);
            }
        }

        @Override
        public void onEnterBackground() {
            TrackerLogger2
                    .debug(MODULE, TAG)
                    .setTag("onEnterBackground")
                    .commit();
        }
    };

    public final void reportThemeMonitor(@NonNull SkinInfo skinInfo, @NonNull String state, long cost) {
        // The skin's name and version identify the load in the monitor event, along with the state
        // code and cost in milliseconds.
        Seer.getMonitorTracker().monitor
                (ThemeLoadMonitor
                         .Builder
                         .create()
                         .withId(skinInfo.name)
                         .withVersion(skinInfo.version)
                         .withState(state)
                         .withCost(cost)
                         .build());
    }

    /**
     * Always clears the filter and current skin, but only removes a scope from ThemeManager when a
     * skin is recorded; returns true only then, which decides whether entering a single channel
     * page suspends the theme.
     */
    public final boolean removeCurrentTheme() {
        appliedFilter = null;
        currentSkin = null;
        if (lastInstalledSkinInfo != null) {
            TrackerLogger2
                    .warn(MODULE, TAG)
                    .setTag(String.format("removeThemeOfCurrentScope, scope:%s",
                            lastInstalledSkinInfo.scope))
                    .commit();
            ThemeManager.instance.removeScope(lastInstalledSkinInfo.scope);
            lastInstalledSkinInfo = null;
            return true;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // theme change listener
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelSwitch(ChannelSwitchEvent event) {
        TrackerLogger2
                .debug(MODULE, TAG)
                .setTag("onChannelSwitch," + event.toString())
                .commit();
        // Switches for tabs that are not showing are ignored.
        if (event.currentTabShowing) {
            this.applyTheme(event.tabIndex, event.channelId);
        }
    }

    // 进单频，需要优先收拢主题
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEnterSingleChannelPage(EnterSingleChannelPageEvent event) {
        TrackerLogger2
            .debug(MODULE, TAG)
            .setTag("onEnterSingleChannelPage, ref:" + pageRefCount)
            .commit();

        // With no home activity known, nothing is counted; the leave handler returns early under
        // the same check, so the count stays balanced.
        if (homeActivityRef == null) {
            return;
        }

        // Only the first page saves the observers and removes the theme; nested pages just raise
        // the count.
        if (pageRefCount == 0) {
            if (homeActivityRef.get() != null) {
                this.themeObserverHandle = ThemeManager.instance.getObservers(homeActivityRef.get());
            }
            // The theme counts as suspended only if one was actually removed.
            if (removeCurrentTheme()) {
                this.themeSuspended = true;
            }
        }
        pageRefCount++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeCreate(ActivityRef ref) {
        TrackerLogger2
                .info(MODULE, TAG)
                .setTag("onHomeCreate")
                .commit();
        // Kept weakly so this long-lived service does not hold the home activity.
        this.homeActivityRef = new WeakReference<>(ref.activity);
    }

    // 频道切换
    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTabSwitch(ChannelTabState state) {
        // switch to subTab
        if (state.channelId != -1) {
            // subTab switch skin for sure
            TrackerLogger2
                .debug(MODULE, TAG)
                .setTag("onHomeTabSwitch," + state)
                .commit();
            // A sub tab with a channel always goes through applyTheme, which removes the theme
            // when no skin is cached.
            applyTheme(state.tabIndex, state.channelId);
        } else {
            // switch to topTab
            final SkinInfo skinInfo = SkinManager
                    .getInstance()
                    .getCachedSkin(state.tabIndex, state.channelId);
            if (skinInfo != null) {
                // skin is exists
                if (state.selected) {
                    ISkinFilterService service = ServiceLocator
                            .getService(ISkinFilterService.class);
                    boolean hasApplyTheme = false;
                    if (service instanceof SkinFindFilter) {
                        ChannelConfig2 skinInfo2 = ((SkinFindFilter) service).getCachedSkin(skinInfo);
                        // Applied with channel -1 only when the filter covers this tab; otherwise
                        // the skin is just preloaded and the current theme stays.
                        if (skinInfo2 != null && skinInfo2.hasTab(state.tabIndex)) {
                            // the filter covers this tab, so apply the theme
                            TrackerLogger2
                                    .debug(MODULE, TAG)
                                    .setTag(String.format("onHomeTabSwitch, %s, apply theme to tab:%d",state, state.tabIndex))
                                    .commit();
                            applyTheme(state.tabIndex, -1L);
                            hasApplyTheme = true;
                        }
                    }
                    if (!hasApplyTheme) {
                        TrackerLogger2
                                .debug(MODULE, TAG)
                                .setTag(String.format("onHomeTabSwitch, %s, skip changeTheme, but preload fired", state))
                                .commit();
                        // first selected, preload skin
                        ThemeManager.instance.loadSkin(getThemeName(skinInfo),
                                skinInfo.scope,
                                skinInfo.sourceSign,
                                getThemeType(skinInfo));
                    }
                } else {
                    // An unselected top tab with a cached skin is applied directly, without the
                    // filter check.
                    applyTheme(state.tabIndex, -1L);
                }
            } else {
                TrackerLogger2
                        .warn(MODULE, TAG)
                        .setTag(String.format("onHomeTabSwitch, %s, without skin", state))
                        .commit();
                // 没有主题，取消主题
                removeCurrentTheme();
            }
        }
    }

    // 离开单频，需要恢复主题
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLeaveSingleChannelPage(LeaveSingleChannelPageEvent event) {
        TrackerLogger2
            .debug(MODULE, TAG)
            .setTag("onLeaveSingleChannelPage, ref:" + pageRefCount)
            .commit();

        if (homeActivityRef == null) {
            return;
        }

        // An unmatched leave drives the count below zero; that raises an assertion and the count
        // is clamped to 0.
        pageRefCount--;
        if (pageRefCount < 0) {
            AssertUtil.failWith("Unknown error with :" + pageRefCount);
            pageRefCount = 0;
        }
        // Only the last leave restores anything, and only if a tab was active before the pages
        // opened.
        if (pageRefCount == 0) {
            // 处理频道主题
            if (tabIndex >= 0) {
                // The saved observers are registered back once and then dropped.
                if (homeActivityRef.get() != null && themeObserverHandle != null) {
                    ThemeManager.instance.registerObservers(homeActivityRef.get(), themeObserverHandle);
                    themeObserverHandle = null;
                }
                // themeSuspended stays true when no cached skin is found, since applyTheme then
                // returns false after removing the theme.
                if (applyTheme(tabIndex, channelId)) {
                    themeSuspended = false;
                }
            }
        }
    }
}
