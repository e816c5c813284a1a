/*
 * Keeps a static picture of the app's activities, fed by the lifecycle callbacks that register
 * installs on an Application. Creates push onto createdStack; on fold screens starts and resumes
 * also fill startedStack and resumedStack, and pauses, stops and destroys remove entries.
 * startedCount rises on each start and falls on each stop, and its passage to and from 0 drives
 * onEnterForeground and onEnterBackground for AppStateListeners, while setTopActivity tells
 * TopActivityChangedListeners when the current activity changes. getCurrentActivity and
 * getPreviousActivity read weak references, switching to a stack search when the fold layout check
 * passes. Nothing is tracked until register has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.foundation.utils.lifecycle.TopActivityChangedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public class TopActivityTracker {
    private static transient IpChange $ipChange;
    /**
     * Guarded by synchronizing on the list itself; notification loops run over a toArray copy, so
     * a listener can add or remove listeners from its callback without disturbing the loop.
     */
    public static final List<AppStateListener> appStateListeners = new ArrayList(8);
    /**
     * Holds strong references in creation order, newest on top; an entry leaves when its activity
     * pauses while finishing or is destroyed.
     */
    public static Stack<Activity> createdStack = new Stack<>();
    /**
     * Replaced on every setTopActivity call; being weak, it can be cleared once the activity is
     * collected, which getAliveActivity treats as no activity.
     */
    public static WeakReference<Activity> currentActivityRef;
    public static final String logTag = TopActivityTracker.class.getSimpleName();
    /**
     * Set to each activity as it starts, so it names the most recently started one, which right
     * after a start equals the current activity.
     */
    public static WeakReference<Activity> previousActivityRef;
    /**
     * Created lazily on the first resume when FoldScreenUtil.isFoldScreen is true and left null
     * otherwise; startedStack follows the same rule on start.
     */
    public static Stack<Activity> resumedStack;

    public static Stack<Activity> startedStack;

    public static final List<TopActivityChangedListener> topActivityListeners = new ArrayList(8);
    /**
     * Started-but-not-stopped activities; 0 means background, and onActivityStopped clamps it so
     * it does not stay below 0.
     */
    public static int startedCount = 0;

    public static String getLogTag() {
        return logTag;
    }

    public static Stack getCreatedStack() {
        return createdStack;
    }

    public static Stack getStartedStack() {
        return startedStack;
    }

    public static Stack setStartedStack(Stack stack) {
        startedStack = stack;
        return stack;
    }

    public static void changeTopActivity(Activity activity) {
        setTopActivity(activity);
    }

    public static WeakReference setPreviousActivityRef(WeakReference ref) {
        previousActivityRef = ref;
        return ref;
    }

    /**
     * Alias of snapshotAppStateListeners used by the lifecycle callbacks, so it also returns null
     * with no listeners registered.
     */
    public static Object[] snapshotListeners() {
        return snapshotAppStateListeners();
    }

    public static int setStartedCount(int count) {
        startedCount = count;
        return count;
    }

    /**
     * Returns the value after decrementing, which can be -1 when called at 0; onActivityStopped
     * clamps that back to 0.
     */
    public static int decrementStartedCount() {
        return --startedCount;
    }

    // Returns the count before the increment.
    public static int incrementStartedCount() {
        return startedCount++;
    }

    public static Stack getResumedStack() {
        return resumedStack;
    }

    public static Stack setResumedStack(Stack stack) {
        resumedStack = stack;
        return stack;
    }

    public static void addAppStateListener(AppStateListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30573")) {
            Object[] objArr = new Object[1];
            objArr[0] = listener;
            change.ipc$dispatch("30573", objArr);
            return;
        }
        synchronized (appStateListeners) {
            appStateListeners.add(listener);
        }
    }

    public static void addTopActivityListener(TopActivityChangedListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30586")) {
            Object[] objArr = new Object[1];
            objArr[0] = listener;
            change.ipc$dispatch("30586", objArr);
            return;
        }
        synchronized (topActivityListeners) {
            topActivityListeners.add(listener);
        }
    }

    // Returns null when no listener is registered.
    public static Object[] snapshotAppStateListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30427")) {
            return (Object[]) change.ipc$dispatch("30427", new Object[0]);
        }
        Object[] result = null;
        synchronized (appStateListeners) {
            if (appStateListeners.size() > 0) {
                // The copy is taken under the lock, so callers iterate it after release without
                // racing concurrent add or remove calls.
                result = appStateListeners.toArray();
            }
        }
        return result;
    }

    // Returns null when no listener is registered.
    public static Object[] snapshotTopActivityListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30436")) {
            return (Object[]) change.ipc$dispatch("30436", new Object[0]);
        }
        Object[] result = null;
        synchronized (topActivityListeners) {
            if (topActivityListeners.size() > 0) {
                result = topActivityListeners.toArray();
            }
        }
        return result;
    }

    @Nullable
    public static Activity getAliveActivity(WeakReference<Activity> ref) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30447")) {
            return (Activity) change.ipc$dispatch("30447", new Object[]{ref});
        }
        Activity result = null;
        if (ref != null && ref.get() != null) {
            Activity activity = ref.get();
            if (!activity.isFinishing()) {
                result = activity;
            }
        }
        return result;
    }

    @UiThread
    public static Stack<Activity> getActivityStack() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30456")) {
            return (Stack) change.ipc$dispatch("30456", new Object[0]);
        }
        return createdStack;
    }

    @Nullable
    public static Activity findResumedActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30464")) {
            return (Activity) change.ipc$dispatch("30464", new Object[0]);
        }
        try {
            if (!FoldScreenUtil.isFoldLayoutEnabled(AppContextHolder3.getAppContext())) {
                return getAliveActivity(currentActivityRef);
            }
            // Copying first means the loop below works on fixed snapshots even if lifecycle
            // callbacks change the stacks meanwhile.
            CopyOnWriteArrayList<Activity> list = new CopyOnWriteArrayList<>(createdStack);
            CopyOnWriteArrayList<Activity> resumedlist = new CopyOnWriteArrayList<>(resumedStack);
            if (CollectionUtils3.isCollectionEmpty(list) || CollectionUtils3.isCollectionEmpty(resumedlist)) {
                return getAliveActivity(currentActivityRef);
            }
            Collections.reverse(list);
            Collections.reverse(resumedlist);
            for (Activity activity : list) {
                if (activity != null && !activity.isFinishing() && resumedlist.contains(activity)) {
                    return activity;
                }
            }
            return getAliveActivity(currentActivityRef);
        } catch (Throwable t) {
            return null;
        }
    }

    @Nullable
    public static Activity findStartedActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30484")) {
            return (Activity) change.ipc$dispatch("30484", new Object[0]);
        }
        try {
            if (!FoldScreenUtil.isFoldLayoutEnabled(AppContextHolder3.getAppContext())) {
                return getAliveActivity(previousActivityRef);
            }
            CopyOnWriteArrayList<Activity> list = new CopyOnWriteArrayList<>(createdStack);
            CopyOnWriteArrayList<Activity> startedlist = new CopyOnWriteArrayList<>(startedStack);
            if (CollectionUtils3.isCollectionEmpty(list) || CollectionUtils3.isCollectionEmpty(startedlist)) {
                return getAliveActivity(previousActivityRef);
            }
            Collections.reverse(list);
            Collections.reverse(startedlist);
            for (Activity activity : list) {
                if (activity != null && !activity.isFinishing() && startedlist.contains(activity)) {
                    return activity;
                }
            }
            return getAliveActivity(previousActivityRef);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Fold layout is checked with the found activity itself as argument, which may be null; when
     * it passes, the result comes from findStartedActivity instead.
     */
    public static Activity getPreviousActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30502")) {
            return (Activity) change.ipc$dispatch("30502", new Object[0]);
        }
        Activity result = getAliveActivity(previousActivityRef);
        if (FoldScreenUtil.isFoldLayoutEnabled(result)) {
            return findStartedActivity();
        }
        return result;
    }

    /**
     * Same shape as getPreviousActivity, deferring to findResumedActivity when the fold layout
     * check on the alive current activity passes.
     */
    public static Activity getCurrentActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30518")) {
            return (Activity) change.ipc$dispatch("30518", new Object[0]);
        }
        Activity result = getAliveActivity(currentActivityRef);
        if (FoldScreenUtil.isFoldLayoutEnabled(result)) {
            return findResumedActivity();
        }
        return result;
    }

    /**
     * Each call installs another callback set, so calling it twice would count every start and
     * stop twice; call it once, before activities are created.
     */
    public static void register(Application app) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30525")) {
            Object[] objArr = new Object[1];
            objArr[0] = app;
            change.ipc$dispatch("30525", objArr);
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private static transient IpChange $ipChange;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "30308")) {
                    change.ipc$dispatch("30308", new Object[]{this, activity, savedInstanceState});
                    return;
                }
                Logger4.log(TopActivityTracker.logTag, activity + " onActivityCreated ");
                // Every created activity is pushed, with no duplicate check; pause-while-finishing
                // and destroy take it back out.
                TopActivityTracker.getCreatedStack().push(activity);
            }

            @Override
            public void onActivityStarted(@NonNull final Activity activity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "30373")) {
                    change.ipc$dispatch("30373", new Object[]{this, activity});
                    return;
                }
                // Started and resumed stacks are only kept on fold screens, created lazily on
                // first use.
                if (FoldScreenUtil.isFoldScreen()) {
                    if (TopActivityTracker.getStartedStack() == null) {
                        TopActivityTracker.setStartedStack(new Stack<>());
                    }
                    TopActivityTracker.getStartedStack().push(activity);
                }
                Logger4.log(TopActivityTracker.logTag, activity + " onActivityStarted ");
                TopActivityTracker.setTopActivity(activity);
                // Both references now point at the starting activity; a later resume of another
                // activity moves only the current one.
                TopActivityTracker.setPreviousActivityRef(new WeakReference<>(activity));
                // No activity was started before this one: the app enters the foreground.
                if (TopActivityTracker.isInBackground()) {
                    Logger4.log(TopActivityTracker.logTag, " onEnterForeground ");
                    Object[] listeners = TopActivityTracker.snapshotListeners();
                    if (listeners != null) {
                        for (Object listener : listeners) {
                            ((AppStateListener) listener).onEnterForeground();
                        }
                    }
                }
                // Incremented after the foreground check so the first start still sees 0: with
                // count 0, listeners get onEnterForeground and the count becomes 1; a second start
                // at count 1 triggers nothing.
                incrementStartedCount();
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "30342")) {
                    change.ipc$dispatch("30342", new Object[]{this, activity});
                    return;
                }
                Logger4.log(TopActivityTracker.logTag, activity + " onActivityResumed ");
                if (FoldScreenUtil.isFoldScreen()) {
                    if (TopActivityTracker.getResumedStack() == null) {
                        TopActivityTracker.setResumedStack(new Stack<>());
                    }
                    TopActivityTracker.getResumedStack().push(activity);
                }
                // getCurrentActivity may answer from the fold-layout stack search; setTopActivity
                // runs only when that answer differs from the resumed activity.
                if (TopActivityTracker.getCurrentActivity() != activity) {
                    TopActivityTracker.setTopActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "30328")) {
                    change.ipc$dispatch("30328", new Object[]{this, activity});
                    return;
                }
                Logger4.log(TopActivityTracker.logTag, activity + " onActivityPaused ");
                // A finishing activity leaves createdStack already at pause, so stack searches
                // skip it before onActivityDestroyed; the later remove there then finds nothing.
                if (activity.isFinishing()) {
                    TopActivityTracker.getCreatedStack().remove(activity);
                }
                if (FoldScreenUtil.isFoldScreen() && TopActivityTracker.getResumedStack() != null) {
                    TopActivityTracker.getResumedStack().remove(activity);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "30395")) {
                    change.ipc$dispatch("30395", new Object[]{this, activity});
                    return;
                }
                Logger4.log(TopActivityTracker.logTag, activity + " onActivityStopped ");
                // decrementStartedCount gives the new value and Math.max stops it at 0: a stop at
                // count 1 leaves 0, and one at 0 gives -1, stored as 0.
                TopActivityTracker.setStartedCount(Math.max(TopActivityTracker.decrementStartedCount(), 0));
                if (FoldScreenUtil.isFoldScreen() && TopActivityTracker.getStartedStack() != null) {
                    TopActivityTracker.getStartedStack().remove(activity);
                }
                // Checked after the decrement, so the stop that brings the count to 0 reports
                // background, while with two started activities the first stop leaves 1 and stays
                // silent.
                if (TopActivityTracker.isInBackground()) {
                    Logger4.log(TopActivityTracker.logTag, " onEnterBackground ");
                    Object[] listeners = TopActivityTracker.snapshotListeners();
                    if (listeners != null) {
                        for (Object listener : listeners) {
                            ((AppStateListener) listener).onEnterBackground();
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "30356")) {
                    change.ipc$dispatch("30356", new Object[]{this, activity, outState});
                    return;
                }
                Logger4.log(TopActivityTracker.logTag, activity + " onActivitySaveInstanceState ");
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "30319")) {
                    change.ipc$dispatch("30319", new Object[]{this, activity});
                    return;
                }
                Logger4.log(TopActivityTracker.logTag, activity + " onActivityDestroyed ");
                // Removal compares with equals and drops the first matching entry; if pause
                // already removed it, nothing changes.
                TopActivityTracker.getCreatedStack().remove(activity);
            }
        });
    }

    public static boolean isInBackground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30553")) {
            return ((Boolean) change.ipc$dispatch("30553", new Object[0])).booleanValue();
        }
        // True before any activity has started, since startedCount starts at 0.
        return startedCount == 0;
    }

    public static boolean isInForeground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30561")) {
            return ((Boolean) change.ipc$dispatch("30561", new Object[0])).booleanValue();
        }
        return !isInBackground();
    }

    public static void setTopActivity(@NonNull Activity topActivity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30601")) {
            Object[] objArr = new Object[1];
            objArr[0] = topActivity;
            change.ipc$dispatch("30601", objArr);
            return;
        }
        // oldActivity stays null when no activity was set or the previous one has been collected.
        Activity oldActivity = null;
        if (!(currentActivityRef == null || currentActivityRef.get() == null)) {
            oldActivity = currentActivityRef.get();
        }
        currentActivityRef = new WeakReference(topActivity);
        // Identity comparison: setting the same activity again notifies nobody, while a change
        // from A to B calls onTopActivityChanged(A, B) on each listener in the snapshot, and a
        // first set passes null as the old activity.
        if (oldActivity != currentActivityRef.get()) {
            Object[] listeners = snapshotTopActivityListeners();
            if (listeners != null) {
                for (Object object : listeners) {
                    ((TopActivityChangedListener) object).onTopActivityChanged(oldActivity, currentActivityRef.get());
                }
            }
        }
    }

    public static void removeAppStateListener(AppStateListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30627")) {
            Object[] objArr = new Object[1];
            objArr[0] = listener;
            change.ipc$dispatch("30627", objArr);
            return;
        }
        synchronized (appStateListeners) {
            // ArrayList.remove drops only the first equal entry, so a listener added twice stays
            // registered once after one removal; removing an absent listener does nothing.
            appStateListeners.remove(listener);
        }
    }

    public static void removeTopActivityListener(TopActivityChangedListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30633")) {
            Object[] objArr = new Object[1];
            objArr[0] = listener;
            change.ipc$dispatch("30633", objArr);
            return;
        }
        synchronized (topActivityListeners) {
            topActivityListeners.remove(listener);
        }
    }

}
