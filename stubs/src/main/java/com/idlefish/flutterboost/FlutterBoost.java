/*
 * Stand-in for flutter_boost's FlutterBoost (com.idlefish.flutterboost, a Flutter plug-in no registry
 * serves; the program calls some members by their shrunk names j, f, g, i, l). It runs no Dart code,
 * so the route delegate given to setup is never asked to push a page: setup starts the stand-in
 * FlutterEngine and tells the callback, and it follows the activities so that the top one and the
 * top Flutter container can be asked for. Events between pages and the app travel on one channel of
 * the engine's in-process messenger: l sends one to the pages, and one a page sends reaches the
 * listeners added under its key.
 */
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterViewContainer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    /** The channel name events between the pages and the app travel on. */
    public static final String EVENT_CHANNEL = "flutter_boost/events";

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final LinkedList<Activity> activities = new LinkedList<>();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public static FlutterBoost j() {
        return INSTANCE;
    }

    public void setup(Application application, Object delegate, Callback callback, FlutterBoostConfig config) {
        engine = new FlutterEngine(application);
        new MethodChannel(engine.getDartExecutor(), EVENT_CHANNEL).setMethodCallHandler(this::onPageEvent);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.remove(activity);
                activities.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activities.remove(activity);
                activities.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    /** The top activity. */
    public Activity f() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    /** The engine, null before setup. */
    public FlutterEngine g() {
        return engine;
    }

    /** The top activity that shows a Flutter page. */
    public FlutterViewContainer i() {
        for (int index = activities.size() - 1; index >= 0; index--) {
            if (activities.get(index) instanceof FlutterViewContainer) {
                return (FlutterViewContainer) activities.get(index);
            }
        }
        return null;
    }

    /** Sends an event to the pages. */
    public void l(String key, Map<String, Object> args) {
        if (engine != null) {
            new MethodChannel(engine.getDartExecutor(), EVENT_CHANNEL).invokeMethod(key, args);
        }
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        final List<EventListener> added = list;
        return () -> added.remove(listener);
    }

    private void onPageEvent(MethodCall call, MethodChannel.Result result) {
        List<EventListener> list = listeners.get(call.method);
        if (list != null) {
            for (EventListener listener : new ArrayList<>(list)) {
                listener.onEvent(call.method, call.<Map<String, Object>>arguments());
            }
        }
        result.success(null);
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }
}
