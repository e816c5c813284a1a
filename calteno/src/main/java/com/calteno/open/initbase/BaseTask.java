package com.calteno.open.initbase;

import android.app.Activity;
import android.app.Application;

import com.taobao.android.job.core.task.Task;

import java.lang.ref.WeakReference;

/**
 * Base of the start-up tasks: a named task that the task graph runs once, with the Application
 * (and the current Activity, if any) handed in before it runs. A task's body stands under one of
 * the names execute, run, runTask, c or onRun; each default hands on to the next, so the one a task
 * overrides is the one that runs. A task built with mainThread true runs on the main thread (Seer's
 * start, the search widgets, the Flutter engine need it), the others on the task graph's threads.
 */
public abstract class BaseTask extends Task<String, Boolean> {
    public final boolean mainThread;
    public Application context;
    public Application application;
    public Activity activity;
    public WeakReference<Activity> activityRef;

    public BaseTask(String name) {
        this(name, false);
    }

    public BaseTask(String name, boolean mainThread) {
        super(name);
        this.mainThread = mainThread;
    }

    @Override
    public boolean runsOnMainThread() {
        return mainThread;
    }

    public void setApplication(Application application) {
        this.application = application;
        this.context = application;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public Boolean call() {
        execute();
        return Boolean.TRUE;
    }

    public void execute() {
        run();
    }

    public void run() {
        runTask();
    }

    public void runTask() {
        c();
    }

    public void c() {
        onRun();
    }

    public void onRun() {
    }
}
