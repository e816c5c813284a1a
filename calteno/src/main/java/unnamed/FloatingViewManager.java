/*
 * Keeps at most one floating window per integer window type, holding its wrapper, last config and
 * view in three maps keyed by that type, and tracks activities through an
 * ActivityLifecycleCallbacks object. showWithPermissionCheck either calls realShow directly or
 * first requests the overlay permission and reaches realShow through PermissionGrantConsumer and
 * DelayedShowRunnable. When the last started activity stops, shown windows are closed, hidden, or
 * hidden and queued in pendingShows, and the queue is replayed when an activity starts again.
 * register() must run before lifecycle and night-mode events reach the manager, and destroy()
 * undoes it.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.floating.FloatingViewWrapper;
import com.calteno.open.floating.config.FloatingExtraStatus;
import com.calteno.open.floating.interfaces.IFloatingView;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.permission.PermissionUtil;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.service.module.services.floating.IFloatingStateListener;
import com.calteno.open.theme.extra.nightmode.NightModeHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingViewManager {

    /**
     * Windows hidden while cancelable, waiting to be shown again by showAllPending or
     * showPendingOfType; entries match by instance, so one type can have several entries, and only
     * showPendingOfType locks this list.
     */
    private final List<PendingShow> pendingShows = new ArrayList<>();
    /**
     * Optional; every use is null-checked, and it supplies the show-window delegate and the
     * statistics delegate.
     */
    public FloatingSdkConfig navigator;
    /**
     * Last resumed activity; cleared when the activity is paused while finishing or when it is
     * destroyed. realShow binds views to it, and the permission request uses it.
     */
    @Nullable
    private Activity mCurrentActivity;
    /**
     * key:FloatingWindowConfig中的type字段,即windowType
     * 管理所有悬浮窗实例
     * 划重点：使用type作为key，保证了每种类型的悬浮窗都是单例的
     * 这样就很容易通过type管理悬浮窗。\(∩_∩)/
     */
    @NonNull
    private Map<Integer, FloatingViewWrapper> mFloatingWrappers = new HashMap<>(3);
    /**
     * 管理所有悬浮窗的配置信息，保存悬浮窗最后一次配置
     */
    @NonNull
    private Map<Integer, FloatingWindowConfig> mFloatingConfigs = new HashMap<>(3);
    /**
     * 管理所有悬浮窗，创建悬浮窗后，会把悬浮窗所有对象放入到这个HashMap中
     */
    @NonNull
    private Map<Integer, IFloatingView> floatingViews = new HashMap<>(3);
    /**
     * Copy-on-write, so adding or removing a listener while notifyShow or notifyExit iterates does
     * not throw; null entries are accepted and skipped when notifying.
     */
    @NonNull
    private final List<IFloatingStateListener> stateListeners;
    /**
     * Local class names of activities started but not yet stopped. It is a list, not a set, so two
     * started instances of one class count twice, and remove drops one occurrence; an empty list
     * means the app is in the background.
     */
    private ArrayList<String> foregroundActivityNames = new ArrayList<>();
    /**
     * Resource height divided by width, for example 2340 / 1080 ≈ 2.17; it stays 0 when the width
     * is 0.
     */
    private float scaleRatio;
    /**
     * Drives foreground/background changes, current-activity tracking and rebinding; installed by
     * registerLifecycleCallbacks.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Held weakly so a finished activity can still be collected; it is compared with each
        // resumed activity to decide whether a rebind is needed.
        private WeakReference<Activity> lastResumedActivityRef;

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger4.info("FloatingViewManager",
                    "onActivityStarted, activity=" + activity.getLocalClassName() + "，mActivityForegroundCount=" + foregroundActivityNames.size());

            // Checked before adding, so enterForeground runs only on the change from zero to one
            // started activity: with an empty list, starting A replays pending windows and the
            // list becomes [A].
            if (hasNoForegroundActivities()) {
                enterForeground();
            }
            //activity started回调早于activity resumed回调
            foregroundActivityNames.add(activity.getLocalClassName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger4.info("FloatingViewManager",
                    "onActivityResumed, activity=" + activity.getLocalClassName());
            // Set before registerWindowSwitchCallbacks2, which reads this field.
            mCurrentActivity = activity;
            registerWindowSwitchCallbacks2();

            // Rebinding happens only when a different activity resumes; resuming the same activity
            // again skips it, but checkViewsNeedShow still runs.
            if (lastResumedActivityRef == null || lastResumedActivityRef.get() != activity) {
                lastResumedActivityRef = new WeakReference<>(activity);
                rebindViewsToActivity(activity);
            }
            checkViewsNeedShow(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            // Clears the current activity at pause time for any finishing activity, without
            // checking that it is the tracked one.
            if (activity.isFinishing()) {
                handleActivityDestroyed();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger4.info("FloatingViewManager",
                    "onActivityStopped, activity=" + activity.getLocalClassName() + ",mActivityForegroundCount=" + foregroundActivityNames.size());

            foregroundActivityNames.remove(activity.getLocalClassName());

            // The emptiness check runs later inside the posted task, so it reads the list as it is
            // then; if another activity has started in between, enterBackground is skipped.
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    if (hasNoForegroundActivities()) {
                        enterBackground();
                    }
                }
            });
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Only destroying the tracked activity clears the field; any other activity is just
            // logged.
            if (mCurrentActivity == activity) {
                handleActivityDestroyed();
            } else {
                Logger4.info("FloatingViewManager",
                        "onActivityDestroyed, activity=" + activity.getLocalClassName() + ",mActivityForegroundCount=" + foregroundActivityNames.size());
            }
            // With no started activity left, every stored view loses its activity reference, while
            // the maps keep their entries.
            if (hasNoForegroundActivities()) {
                detachViews();
            }
        }
    };

    public FloatingViewManager() {
        stateListeners = new CopyOnWriteArrayList<>();

        // Guards the division; for example, a width of 0 leaves scaleRatio at 0 instead of
        // producing infinity.
        if (DisplayUtils3.getResourcesWidth() != 0) {
            scaleRatio = DisplayUtils3.getResourcesHeight() * 1.0f / DisplayUtils3.getResourcesWidth();
        }
    }

    /**
     * Created once, on first call, through SingletonHolder.
     */
    @NonNull
    public static FloatingViewManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * True as soon as any listed type has a wrapper, whether it is showing or not; a null or empty
     * argument gives false.
     */
    public boolean containsFloatingTypes(int... windowTypes) {
        if (windowTypes != null) {
            for (int type : windowTypes) {
                FloatingViewWrapper floatingViewWrapper = mFloatingWrappers.get(type);
                if (floatingViewWrapper != null) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasForegroundActivities() {
        return foregroundActivityNames.size() > 0;
    }

    public boolean hasNoForegroundActivities() {
        return foregroundActivityNames.size() == 0;
    }

    public boolean isBlackState(int type) {
        FloatingViewWrapper wrapper = mFloatingWrappers.get(type);
        // True only when a wrapper exists and its config keeps the screen on.
        return wrapper != null && wrapper.getFloatingConfig() != null && wrapper.getFloatingConfig().isKeepScreenOn();
    }

    public void applyExtraStatus(int type, FloatingExtraStatus status) {
        if (status == null) {
            return;
        }
        FloatingViewWrapper wrapper = mFloatingWrappers.get(type);
        // Applies the status only to a showing window whose config lists it among its extra
        // statuses; any status other than EXPAND or COLLAPSE falls through the switch unchanged.
        if (wrapper != null && wrapper.isShowing() && wrapper.getFloatingConfig().getExtraStatuses().contains(status)) {
            IFloatingView view = wrapper.getFloatingView();
            switch (status) {
                case EXPAND:
                    view.expand();
                    break;
                case COLLAPSE:
                    view.collapse();
                    break;
            }
        }
    }

    /**
     * Listeners are told first, then an EventBus Pair2 of the type and 2 is posted; notifyShow
     * does the same with 1.
     */
    private void notifyExit(int type) {
        for (IFloatingStateListener listener : stateListeners) {
            if (listener != null) {
                listener.onExit(type);
            }
        }

        Pair2 pair = new Pair2(type, 2);
        EventBus.getDefault().post(pair);
    }

    private void notifyShow(int type) {
        for (IFloatingStateListener listener : stateListeners) {
            if (listener != null) {
                listener.onShow(type);
            }
        }

        Pair2 pair = new Pair2(type, 1);
        EventBus.getDefault().post(pair);
    }

    /**
     * @param visibility 显示or隐藏
     * @param windowType 悬浮窗类型
     */
    public void setVisibilityForTypes(boolean visibility, @NonNull int... windowType) {
        // Only showing wrappers are touched: visibility true turns on wrappers not in black state,
        // false turns off wrappers in black state, and every other combination is left as it is.
        for (int i = 0; i < windowType.length; i++) {
            FloatingViewWrapper wrapper = mFloatingWrappers.get(windowType[i]);
            if (wrapper != null && wrapper.isShowing()) {
                if (!wrapper.isFloatingViewBlackState() && visibility) {
                    wrapper.setFloatingViewVisibility(true);
                } else if (wrapper.isFloatingViewBlackState() && !visibility) {
                    wrapper.setFloatingViewVisibility(false);
                }
            }
        }
    }

    /**
     * Clears the activity of every stored view without hiding or removing any window.
     */
    private void detachViews() {
        if (!CollectionUtils3.isMapEmpty(floatingViews)) {
            for (int key : floatingViews.keySet()) {
                IFloatingView view = floatingViews.get(key);
                if (view != null) {
                    view.setCurrentActivity(null);
                }
            }
        }
    }

    private void handleActivityDestroyed() {
        Logger4.info("FloatingViewManager", "onDestroyed,mCurrentResumeActivity = null");
        mCurrentActivity = null;
    }

    /**
     * Runs once no activity is started; windows that are missing, not showing or without a config
     * are skipped.
     */
    private void enterBackground() {
        Logger4.info("FloatingViewManager", "onEnterBackground");
        if (CollectionUtils3.isMapEmpty(mFloatingWrappers)) {
            return;
        }

        Collection<FloatingViewWrapper> wrappers = mFloatingWrappers.values();
        // Wrappers to close are collected first and closed only after the loop over the map's
        // values has finished.
        List<FloatingViewWrapper> dismissWrappers = new ArrayList<>();
        for (FloatingViewWrapper wrapper : wrappers) {
            if (wrapper == null || !wrapper.isShowing() || wrapper.getFloatingConfig() == null) {
                continue;
            }

            FloatingWindowConfig config = wrapper.getFloatingConfig();
            // A window is closed outright only when MyActivityManager reports no activities and
            // its config asks to be dismissed on back; otherwise hideOrKeepFloating decides.
            if (MyActivityManager.getInstance().isEmpty() && config.isDismissOnBack()) {
                //直接强杀
                dismissWrappers.add(wrapper);
            } else {
                hideOrKeepFloating(wrapper, config);
            }
        }

        for (FloatingViewWrapper wrapper : dismissWrappers) {
            wrapper.closeFloatingView();
        }
    }

    private void enterForeground() {
        Logger4.info("FloatingViewManager", "onEnterForeground");
        showAllPending();
    }

    /**
     * Moves the wrapper, view and config of oldType to newType, rewriting the window type in both
     * configs; an existing entry under newType is overwritten, and a missing oldType changes
     * nothing.
     */
    public void changeFloatingType(int oldType, int newType) {
        if (mFloatingWrappers.containsKey(oldType)) {
            FloatingViewWrapper wrapper = mFloatingWrappers.remove(oldType);
            if (wrapper != null) {
                FloatingWindowConfig config = wrapper.getFloatingConfig();
                if (config != null) {
                    config.setWindowType(newType);
                    wrapper.setFloatingConfig(config);
                }
                mFloatingWrappers.put(newType, wrapper);
            }
        }
        if (floatingViews.containsKey(oldType)) {
            floatingViews.put(newType, floatingViews.remove(oldType));
        }
        if (mFloatingConfigs.containsKey(oldType)) {
            FloatingWindowConfig config = mFloatingConfigs.remove(oldType);
            if (config != null) {
                config.setWindowType(newType);
                mFloatingConfigs.put(newType, config);
            }
        }
    }

    /**
     * clearAll is posted, so hiding happens after this returns; the maps keep their entries.
     */
    public void destroy() {
        unregisterLifecycleCallbacks();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearAll();

    }

    /**
     * With removeFromPending, only the first pending entry of this type is dropped before
     * returning, and any exception during that search is swallowed; an unknown type touches
     * neither the window nor the pending list.
     */
    private void hideFloatingView(final int type, boolean removeFromPending) {
        FloatingViewWrapper wrapper = mFloatingWrappers.get(type);
        if (wrapper != null) {
            wrapper.hide();

            if (removeFromPending) {
                if (!pendingShows.isEmpty()) {
                    try {
                        Iterator<PendingShow> it = pendingShows.iterator();
                        while (it.hasNext()) {
                            PendingShow pop = it.next();
                            if (pop.config.getWindowType() == type) {
                                it.remove();
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            Logger4.debug("FloatingViewManager", "invalid floating type");
        }
    }

    /**
     * 真正的进行显示悬浮窗操作
     */
    public final void realShow(@NonNull IFloatingView view, @NonNull FloatingWindowConfig config) {

        int windowType = config.getWindowType();
        // Each anchor id is a window type: it is hidden, closed and dropped from all maps. If the
        // list holds this window's own type, its old wrapper goes too, and a new one is created
        // below.
        if (config.getAnchorIds() != null) {
            removeFloatingViews(config.getAnchorIds());
        }

        mFloatingConfigs.put(windowType, config);
        floatingViews.put(windowType, view);

        Logger4.info("FloatingViewManager", "realShow, mCurrentResumeActivity:" + mCurrentActivity);

        Context context = view.setCurrentActivity(mCurrentActivity);

        if (view.canShow(mCurrentActivity)) {
            FloatingViewWrapper wrapper = mFloatingWrappers.get(windowType);
            //如果floatingViewWrapper为null时创建一个新的
            if (wrapper == null && context != null) {
                // Uses the returned context only when it is a MutableContextWrapper, otherwise the
                // current activity.
                context = context instanceof MutableContextWrapper ? context : mCurrentActivity;
                wrapper = new FloatingViewWrapper(context, config);
                mFloatingWrappers.put(windowType, wrapper);
            }

            //把view显示在windowManager中
            if (wrapper != null) {
                wrapper.showFloatingView(view, config);
                //  通知外部悬浮窗显示回调
                notifyShow(windowType);
            }
        }
    }

    /**
     * Callbacks registered now do not report activities that already started, so the activity from
     * TopActivityTracker is seeded as the current and a foreground activity.
     */
    public void registerLifecycleCallbacks() {
        Logger4.debug("FloatingViewManager", "registerActivityLifecycleCallbacks");
        AppContextHolder3.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Activity activity = TopActivityTracker.getPreviousActivity();
        Logger4.debug("FloatingViewManager", "getStartedActivity, activity is null:" + (activity == null));
        if (activity != null) {
            mCurrentActivity = activity;
            foregroundActivityNames.add(activity.getLocalClassName());
        }
    }

    /**
     * Passes the current activity, which may be null, to the show-window delegate when one is
     * configured.
     */
    private void registerWindowSwitchCallbacks2() {
        if (navigator != null && navigator.getShowWindowDelegate() != null) {
            navigator.getShowWindowDelegate().registerWindowSwitchCallbacks(mCurrentActivity);
        }
    }

    /**
     * Drops the type from all three maps without hiding or closing anything; callers hide first.
     */
    private void removeFloatingView(int type) {
        mFloatingWrappers.remove(type);
        floatingViews.remove(type);
        mFloatingConfigs.remove(type);
    }

    /**
     * @param listener 悬浮窗状态监听者
     */
    public void removeStateListener(@Nullable IFloatingStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Anything but an Activity, null included, gives false at once; PermissionGrantConsumer
     * ignores false, so the window is neither shown nor reported as denied.
     */
    private Observable<Boolean> requestAlertPermission(Context context) {
        if (!(context instanceof Activity)) {
            return Observable.just(false);
        }
        RxPermissions permission = RxPermissions.newInstance((Activity) context);
        return permission.ensureSensitive(null, null, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    public void showPending(int type) {
        showPendingOfType(type);
    }

    /**
     * Iterates a copy because showing can reach hideFloatingView(id, true) through anchor removal,
     * which deletes entries from pendingShows; the contains check skips entries removed that way.
     * Entries waiting on a permission request are cleared too, since that show finishes later.
     */
    private void showAllPending() {
        if (pendingShows.isEmpty()) {
            return;
        }

        for (PendingShow pop : new ArrayList<>(pendingShows)) {
            if (pendingShows.contains(pop)) {
                showWithPermissionCheck(pop.view, pop.config);
            }
        }

        pendingShows.clear();
    }

    /**
     * Shows every pending entry of the type, not just the first; an entry that another path
     * already removed fails the locked remove and is skipped, and exceptions are swallowed.
     */
    private void showPendingOfType(int type) {
        if (pendingShows.isEmpty()) {
            return;
        }

        try {
            Iterator<PendingShow> it = new ArrayList<>(pendingShows).iterator();
            while (it.hasNext()) {
                PendingShow pop = it.next();
                if (pop != null && pop.config != null && pop.config.getWindowType() == type) {
                    synchronized (pendingShows) {
                        if (!pendingShows.remove(pop)) {
                            continue;
                        }
                    }
                    showWithPermissionCheck(pop.view, pop.config);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 这里并不直接关闭浮层, 只是隐藏浮层View; 可取消的浮层会加入待显示列表.
     *
     * @param type 要隐藏的悬浮窗类型
     */
    private void saveAndHideFloatingView(final int type) {
        if (mFloatingWrappers.isEmpty()) {
            return;
        }
        FloatingViewWrapper wrapper = mFloatingWrappers.get(type);
        if (wrapper != null && wrapper.isShowing()) {
            FloatingWindowConfig floatingWindowConfig = wrapper.getFloatingConfig();
            if (floatingWindowConfig != null) {
                if (floatingWindowConfig.isCancelable()) {
                    pendingShows.add(new PendingShow(wrapper.getFloatingView(), floatingWindowConfig));
                }
                hideFloatingView(floatingWindowConfig.getWindowType(), false);
            }
        }
    }

    /**
     * Windows that keep the screen on stay visible in the background. Others are hidden, and are
     * also queued when cancelable: cancelable with keepScreenOn false gives queued and hidden,
     * while keepScreenOn true leaves the window untouched.
     */
    private void hideOrKeepFloating(@Nullable FloatingViewWrapper wrapper, @Nullable FloatingWindowConfig config) {
        if (wrapper == null || config == null) {
            return;
        }
        boolean needToHide = !config.isKeepScreenOn();
        if (config.isCancelable() && needToHide) {
            pendingShows.add(new PendingShow(wrapper.getFloatingView(), config));
        }

        if (needToHide) {
            hideFloatingView(config.getWindowType(), false);
        }
    }

    /**
     * 手动隐藏悬浮窗, 不销毁实例
     *
     * @param type 悬浮窗类型
     */
    public void dismissFloatingView(int type) {
        saveAndHideFloatingView(type);
    }

    public void setNavigator(FloatingSdkConfig navigator) {
        this.navigator = navigator;
    }

    /**
     * The permission is requested only for keep-screen-on windows without overlay permission. A
     * granted result shows the window after a delay through PermissionGrantConsumer, an error
     * reports denial, and a false result does nothing; every other case shows at once and records
     * a popup statistic.
     */
    public void showWithPermissionCheck(@NonNull IFloatingView view, @NonNull FloatingWindowConfig config) {
        boolean needToRequestPermission = config.isKeepScreenOn() && !PermissionUtil.hadAlertPermission();
        if (needToRequestPermission) {
            if (navigator != null && navigator.getStatisticsDelegate() != null) {
                navigator.getStatisticsDelegate().statAlertPermissionShow(view.getComponentName());
            }
            // Requests for mCurrentActivity, so with no resumed activity the result is false.
            requestAlertPermission(mCurrentActivity).subscribe(new PermissionGrantConsumer(this, view, config), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    Logger4.error("FloatingViewManager", "requestPermissions:Throwable", throwable);
                    view.onPermissionDenied();
                    if (navigator != null && navigator.getStatisticsDelegate() != null) {
                        navigator.getStatisticsDelegate().statAlertPermissionFailed(view.getComponentName());
                    }
                }
            });
        } else {
            view.onPermissionHasGranted();
            realShow(view, config);

            if (navigator != null && navigator.getStatisticsDelegate() != null) {
                navigator.getStatisticsDelegate().statPopup(view.getComponentName(), String.valueOf(config.getWindowType()));
            }
        }
    }

    public void unregisterLifecycleCallbacks() {
        AppContextHolder3.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * @param listener 悬浮窗状态监听者
     */
    public void addStateListener(@Nullable IFloatingStateListener listener) {
        stateListeners.add(listener);
    }

    /**
     * Each showing wrapper checks itself against the given activity; hidden wrappers are left
     * alone.
     */
    public void checkViewsNeedShow(Activity activity) {
        if (mFloatingWrappers.isEmpty()) {
            Logger4.info("FloatingViewManager", "checkViewsNeedShow, mFloatingLayerMap is empty");
            return;
        }

        Collection<FloatingViewWrapper> wrappers = mFloatingWrappers.values();
        for (FloatingViewWrapper wrapper : wrappers) {
            if (wrapper != null && wrapper.isShowing()) {
                wrapper.checkShowFloatingView(activity);
            }
        }
    }

    /**
     * Delivered on the main thread only after register() subscribes; night mode is reapplied only
     * to views whose stored config keeps the screen on, since the rebind path skips those windows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightModeChanged(NightModeChangedEvent event) {
        Iterator<Map.Entry<Integer, FloatingViewWrapper>> iterator = mFloatingWrappers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, FloatingViewWrapper> entry = iterator.next();
            if (entry == null) {
                continue;
            }

            FloatingWindowConfig config = mFloatingConfigs.get(entry.getKey());
            if (config == null || !config.isKeepScreenOn()) {
                continue;
            }

            IFloatingView floatingView = floatingViews.get(entry.getKey());
            if (floatingView != null) {
                NightModeHelper.getInstance().applyToView(floatingView.getContentView());
            }
        }
    }

    /**
     * 抽象，所有悬浮窗页面的rebind处理
     *
     * @param activity 当前resume的Activity
     */
    private void rebindViewsToActivity(@NonNull Activity activity) {
        if (CollectionUtils3.isMapEmpty(floatingViews)) {
            return;
        }

        List<IFloatingView> needToBeRemovedViews = new ArrayList<>();
        Iterator<Integer> iterator = floatingViews.keySet().iterator();

        while (iterator.hasNext()) {
            int type = iterator.next();
            IFloatingView floatingView = floatingViews.get(type);
            if (floatingView == null) {
                continue;
            }

            FloatingWindowConfig config = mFloatingConfigs.get(type);
            if (config == null) {
                continue;
            }

            if (floatingView.isShowing() && floatingView.needRemoveWhenNewActivity(activity)) {
                needToBeRemovedViews.add(floatingView);
                continue;
            }

            if (!floatingView.canShow(activity) || config.isKeepScreenOn()) {
                continue;
            }

            FloatingViewWrapper wrapper = mFloatingWrappers.get(type);
            Activity preActivity = null;
            if (wrapper != null) {
                // Stays null without a wrapper, which forces a new wrapper below.
                preActivity = ContextUtils2.getActivity(wrapper.getContext());
            }

            Context context = floatingView.setCurrentActivity(activity);
            // Showing on another activity: hide here, then a new wrapper on this activity is
            // created below. Hidden but bound to this activity: shown again, with no new wrapper.
            // Hidden and bound elsewhere: a new wrapper is created. Showing on this activity:
            // nothing changes.
            if (wrapper != null) {
                if (wrapper.isShowing()) {
                    //如果已经显示,则隐藏,重绑Activity
                    if (preActivity != activity) {
                        wrapper.hide();
                    }
                } else {
                    //如果被隐藏了,检查一下当前界面是否可见
                    if (preActivity == activity) {
                        wrapper.showFloatingView(floatingView, config);
                    }
                }
            }

            if (wrapper == null || preActivity != activity) {
                // Same context choice as in realShow.
                context = context instanceof MutableContextWrapper ? context : activity;
                wrapper = new FloatingViewWrapper(context, config);
                wrapper.showFloatingView(floatingView, config);
                mFloatingWrappers.put(type, wrapper);
            }
        }

        for (IFloatingView view : needToBeRemovedViews) {
            view.release();
        }
    }

    /**
     * Posted, so it runs later: it hides showing wrappers and empties the pending list, but leaves
     * all three maps filled.
     */
    public void clearAll() {
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                Collection<FloatingViewWrapper> wrappers = mFloatingWrappers.values();
                for (FloatingViewWrapper wrapper : wrappers) {
                    if (wrapper.isShowing()) {
                        wrapper.hide();
                    }
                }

                if (!pendingShows.isEmpty()) {
                    pendingShows.clear();
                }
            }
        });
    }

    /**
     * For each id, it hides the window and drops one pending entry, closes the wrapper, then
     * removes the type from the maps; no exit is notified.
     */
    private void removeFloatingViews(@NonNull int[] ids) {
        for (int id : ids) {
            hideFloatingViewById(id);
            FloatingViewWrapper wrapper = mFloatingWrappers.get(id);
            if (wrapper != null) {
                wrapper.closeFloatingView();
            }
            removeFloatingView(id);
        }
    }

    /**
     * Hides the window and drops one pending entry, removes the type from all maps, then notifies
     * listeners and EventBus of the exit.
     */
    public void closeFloatingView(int type) {
        hideFloatingView(type, true);
        removeFloatingView(type);
        notifyExit(type);
    }

    public FloatingSdkConfig getNavigatorCallback() {
        return navigator;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    public void hideFloatingViewById(int type) {
        hideFloatingView(type, true);
    }

    /**
     * Lifecycle registration comes first so that the seeded current activity is set before the
     * window-switch registration reads it; the isRegistered check avoids a second EventBus
     * registration, which EventBus rejects.
     */
    public void register() {
        registerLifecycleCallbacks();
        registerWindowSwitchCallbacks2();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Has no equals, so contains and remove in pendingShows match only the same instance.
     */
    private static class PendingShow {
        FloatingWindowConfig config;
        IFloatingView view;

        PendingShow(IFloatingView view, FloatingWindowConfig config) {
            this.view = view;
            this.config = config;
        }
    }

    /**
     * Class initialization creates the instance lazily and thread-safely on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final FloatingViewManager instance = new FloatingViewManager();

        private SingletonHolder() {
        }

        static FloatingViewManager getInstance() {
            return instance;
        }
    }

}
