/*
 * Keeps a per-task stack of live activities, filled and emptied by the application's activity
 * lifecycle callbacks once register has been called. onActivityCreated pushes each new activity
 * onto the stack for its task id. The activity is popped when it pauses while finishing, or else
 * when it is destroyed. currentTaskId follows the task id of the last created, started or resumed
 * activity, and getCurrentActivity reads the top of that task's stack. activityCount and
 * recreatePending together decide when the startup listener is told that the first activity has
 * been created; a configuration-change restart does not count as a startup.
 */
package com.calteno.open.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CollectionUtils;

/**
 * 代码简介： Activity管理类
 */
public class MyActivityManager implements Application.ActivityLifecycleCallbacks {


    /**
     * Maps each task id to its activities in push order, with the newest on top. An entry exists
     * only while its stack is non-empty, because removeActivity deletes the entry when the last
     * activity leaves.
     */
    @NonNull
    public final SparseArray<Stack<Activity>> activityStacks = new SparseArray<>();

    /**
     * -1 means no task has been seen yet. It is volatile because the lifecycle callbacks write it
     * without holding the lock.
     */
    public volatile int currentTaskId = -1;

    /**
     * Counts activities that have been created and not yet destroyed. For example, with one
     * activity alive the value is 1, and it returns to 0 after that activity is destroyed.
     */
    public final AtomicInteger activityCount = new AtomicInteger();

    @NonNull
    public static MyActivityManager getInstance() {
        return Index.getInstance();
    }

    /**
     * Holder class: instance is built when Index is first initialized, which happens on the first
     * getInstance call, and the JVM makes that initialization thread-safe.
     */
    public static class Index {
        public static final MyActivityManager instance = new MyActivityManager();

        private Index() {
        }

        public static MyActivityManager getInstance() {
            return instance;
        }
    }


    private MyActivityManager() {
    }

    public IStartupListener startupListener;

    /**
     * Set by onActivityDestroyed when the activity is being recreated for a configuration change,
     * and consumed by the next onActivityCreated.
     */
    private boolean recreatePending;

    /**
     * Activities that report task id -1 are not tracked at all.
     */
    public final synchronized void addActivity(@NonNull Activity activity) {
        int taskId = activity.getTaskId();
        if (taskId != -1) {
            Stack<Activity> stack = activityStacks.get(taskId);
            if (stack == null) {
                stack = new Stack<>();
                stack.push(activity);
                activityStacks.put(taskId, stack);
            } else {
                stack.push(activity);
            }
            currentTaskId = taskId;
        }
    }

    @NonNull
    public synchronized SparseArray<Stack<Activity>> getActivityStacks() {
        // Copies only the map. The Stack objects are the same instances as in activityStacks, so a
        // caller that changes them changes this manager's state.
        SparseArray<Stack<Activity>> array = new SparseArray<>();
        for (int i = 0; i < activityStacks.size(); i++) {
            array.put(
                    activityStacks.keyAt(i),
                    activityStacks.valueAt(i)
            );
        }
        return array;
    }

    @Nullable
    public synchronized Activity getCurrentActivity() {
        if (currentTaskId != -1) {
            Stack<Activity> stack = activityStacks.get(currentTaskId);
            if (!CollectionUtils.isCollectionEmpty(stack)) {
                // The last index of a Stack is its top, so this returns the activity pushed most
                // recently for the current task.
                return stack.get(stack.size() - 1);
            }
        }
        return null;
    }

    public void register(@NonNull Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }


    public synchronized boolean isEmpty() {
        return activityStacks.size() == 0;
    }

    public final synchronized void removeActivity(@NonNull Activity activity) {
        int taskId = activity.getTaskId();
        if (taskId != -1) {
            Stack<Activity> stack = activityStacks.get(taskId);
            if (stack != null) {
                stack.remove(activity);
                // The empty entry is dropped so that isEmpty stays true only when no task has any
                // tracked activity. Removing an activity that is not present does nothing, so a
                // second call from onActivityDestroyed is harmless.
                if (stack.isEmpty()) {
                    activityStacks.remove(taskId);
                }
            }
        }
    }

    public interface IStartupListener {
        void onFirstActivityCreated(Activity activity);
    }

    public void setStartupListener(IStartupListener listener) {
        this.startupListener = listener;
    }

    /**
     * getAndIncrement returns the old value, so only the 0 -> 1 step notifies, unless it follows a
     * destroy for a configuration change. The listener runs before the activity is pushed.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        boolean recreated = recreatePending;
        recreatePending = false;
        // The flag is read and cleared before the check, so it suppresses at most one creation:
        // the recreated activity that follows a configuration-change destroy.
        if (activityCount.getAndIncrement() == 0 && !recreated && startupListener != null) {
            startupListener.onFirstActivityCreated(activity);
        }
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentTaskId = activity.getTaskId();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentTaskId = activity.getTaskId();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // A finishing activity is dropped at pause, so getCurrentActivity stops returning it
        // before it is destroyed.
        if (activity.isFinishing()) {
            removeActivity(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        removeActivity(activity);
        // Set after the removal and before the decrement, so the count can reach 0 without the
        // next create being treated as a startup.
        if (activity.isChangingConfigurations()) {
            recreatePending = true;
        }
        activityCount.getAndDecrement();
    }

}
