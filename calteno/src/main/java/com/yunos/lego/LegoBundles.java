/*
 * Keeps one process-wide list of bundles read from a JSON asset and moves each bundle through
 * IDLE, CREATED and STARTED in list order. init must run once before get. loadPresetBundles then
 * picks the list for the current process, instantiates each class by reflection, keeps only the
 * ones that succeed and posts preloadTask. activateBundle creates and then starts every bundle
 * that is not yet active, up to and including the requested one. preloadTask repeats this one idle
 * entry per handler message until none is idle.
 */
package com.yunos.lego;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.LegoAppHolder;
import unnamed.ProcessUtils2;
import unnamed.StopWatch;
import unnamed.TraceLog2;

public class LegoBundles {

    /**
     * Only init assigns this; get and init both assert on it, so init has to be called once before
     * any get.
     */
    public static LegoBundles instance;

    private LegoBundles() {
        TraceLog2.info(logTag(), "hit");
    }

    public static void init() {
        DebugAsserts.assertTrue(null == instance);
        instance = new LegoBundles();
    }

    public static LegoBundles get() {
        DebugAsserts.assertTrue(null != instance);
        return instance;
    }

    /**
     * text names an asset file; each failure along the way logs and returns early, leaving bundles
     * untouched.
     */
    public void loadPresetBundles(String text) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(text));

        TraceLog2.info(logTag(), "hit, load from: " + text);
        List<String> bundleList = null;

        // The process name selects which key of the JSON map applies, so each process can load a
        // different bundle list.
        String procName = ProcessUtils2.getCurrentProcessName();
        TraceLog2.info(logTag(), "proc: " + procName);

        if (CommonUtils2.isNotEmpty(procName)) {
            // good
        } else {
            TraceLog2.error(logTag(), "get proc name failed, use default");
            // On Android the package name is also the default process name, so this falls back to
            // the main process's list.
            procName = LegoAppHolder.getApplication().getPackageName();

            if (CommonUtils2.isNotEmpty(procName)) {
                // good
            } else {
                TraceLog2.error(logTag(), "get proc name failed, getPackageName return null");
                TraceLog2.info(logTag(), "done");
                return;
            }
        }

        String json = CommonUtils2.readAssetText(LegoAppHolder.getApplication(), text);

        if (CommonUtils2.isNotEmpty(json)) {
            // good
        } else {
            TraceLog2.error(logTag(), "failed to read asset");
            TraceLog2.info(logTag(), "done");
            return;
        }

        // multi-proc: {procName-proc2|procName-proc2|...: [bundle1, bundle2, ...], ...}
        // single-proc: {defaultProcName: [bundle1, bundle2, ...]}
        Map<String, List<String>> procBundleMap = null;

        try {
            // The anonymous TypeReference keeps the generic type, so values come back as lists of
            // strings; a parse error leaves the map null and is handled below.
            procBundleMap = JSON.parseObject(json, new TypeReference<Map<String, List<String>>>(){});
        } catch (JSONException e) {
            TraceLog2.error(logTag(), "json parse failed: " + e.toString());
        }

        if (null == procBundleMap || procBundleMap.isEmpty()) {
            TraceLog2.error(logTag(), "parse json failed");
            TraceLog2.info(logTag(), "done");
            return;
        }

        // The loop stops at the first key that lists this process, so if several keys list it,
        // only one of their lists is used.
        for (Map.Entry<String, List<String>> procBundles : procBundleMap.entrySet()) {
            if (CommonUtils2.isNotEmpty(procBundles.getKey())) {
                // good
            } else {
                continue;
            }

            // TextUtils.split takes a regex, hence the escaped bar; for example
            // "com.app|com.app:push" yields [com.app, com.app:push], and procName must equal one
            // of them exactly.
            List<String> procs = Arrays.asList(TextUtils.split(procBundles.getKey(), "\\|"));

            if (procs.contains(procName)) {
                bundleList = procBundles.getValue();
                break;
            }
        }

        if (null == bundleList) {
            TraceLog2.warn(logTag(), "no preset bundle for process: " + procName);
            TraceLog2.info(logTag(), "done");
            return;
        }

        // Entries whose class could not be instantiated are skipped, so every entry in bundles
        // holds a non-null bundle and later code calls it without checks.
        for (String bundleName : bundleList) {
            BundleEntry bundleEntry = new BundleEntry(bundleName);

            if (null == bundleEntry.bundle) {
                // bad, newBundleInstance error
            } else {
                bundles.add(bundleEntry);
            }
        }

        // Preloading runs later on the app handler, so this method returns before any bundle is
        // created.
        LegoAppHolder.getHandler().post(preloadTask);
        TraceLog2.info(logTag(), "done");
    }

    @Nullable
    public final LegoBundle newBundleInstance(String bundleName) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(bundleName));

        try {
            Class clazz = getClass().getClassLoader().loadClass(bundleName);
            Class clazz2 = clazz.asSubclass(LegoBundle.class);
            Constructor constructor = clazz2.getDeclaredConstructor();
            constructor.setAccessible(true);
            LegoBundle bundle = (LegoBundle) constructor.newInstance();
            return bundle;
        } catch (ClassNotFoundException e) {
            TraceLog2.error(logTag(), bundleName + ", " + e.toString());
        } catch (NoSuchMethodException e) {
            TraceLog2.error(logTag(), bundleName + ", " + e.toString());
        } catch (InstantiationException e) {
            TraceLog2.error(logTag(), bundleName + ", " + e.toString());
        } catch (IllegalAccessException e) {
            TraceLog2.error(logTag(), bundleName + ", " + e.toString());
        } catch (InvocationTargetException e) {
            TraceLog2.error(logTag(), bundleName + ", " + e.toString());
        } catch (ClassCastException e) {
            TraceLog2.error(logTag(), bundleName + ", " + e.toString());
        }

        return null;
    }

    /**
     * Finds the first entry with that name; for list [A, B, C] with A started, activating C
     * creates B then C, then starts B then C, stopping at C each time, and returns C's instance.
     */
    public LegoBundle activateBundle(String bundleName) {
        BundleEntry bundleEntry = null;

        for (BundleEntry entry : bundles) {
            if (entry.name.equals(bundleName)) {
                bundleEntry = entry;
                break;
            }
        }

        DebugAsserts.assertWithMessage("bundle not existed: " + bundleName, null != bundleEntry);

        // A bundle at CREATED or beyond is returned as it is.
        if (bundleEntry.state.isCreated()) {
        } else {
            // create every idle bundle up to and including the requested one
            for (Object obj : bundles.toArray()) {
                BundleEntry entry = (BundleEntry) obj;

                if (BundleStat.IDLE == entry.state) {
                    StopWatch watch = new StopWatch();
                    watch.start();
                    // The state is set before the callback, so a nested activateBundle from inside
                    // onBundleCreate sees this entry as created and does not create it again.
                    entry.state = BundleStat.CREATED;
                    entry.bundle.onBundleCreate();
                    TraceLog2.info(logTag(), "bundle onCreate done: " + entry.name + " (" + bundleName + "), time: " + watch.elapsed());
                }

                if (entry.name.equals(bundleName)) {
                    break;
                }
            }

            // then start them in the same order
            for (Object obj : bundles.toArray()) {
                BundleEntry entry = (BundleEntry) obj;

                if (BundleStat.CREATED == entry.state) {
                    StopWatch watch = new StopWatch();
                    watch.start();
                    entry.state = BundleStat.STARTED;
                    entry.bundle.onBundleStart();
                    TraceLog2.info(logTag(), "bundle onStart done: " + entry.name + " (" + bundleName + "), time: " + watch.elapsed());
                }

                if (entry.name.equals(bundleName)) {
                    break;
                }
            }

            DebugAsserts.assertTrue(bundleEntry.state.isStarted());
        }

        return bundleEntry.bundle;
    }

    /**
     * Activating the last entry cascades through the whole list, creating and starting every
     * bundle that is not yet active.
     */
    public void startLastBundle() {
        if (bundles.isEmpty()) {
            TraceLog2.info(logTag(), "no bundle");
            return;
        }

        TraceLog2.info(logTag(), "hit, last bundle: " + bundles.getLast().name);
        activateBundle(bundles.getLast().name);
    }

    public final String logTag() {
        return TraceLog2.identityHex(this);
    }

    public class BundleEntry {

        public final String name;
        public final LegoBundle bundle;
        public BundleStat state;

        public BundleEntry(String name) {
            this.name = name;
            this.bundle = newBundleInstance(name);
            this.state = BundleStat.IDLE;
        }

        @NonNull
        @Override
        public String toString() {
            return "[" + name + ", " + state + "]";
        }
    }

    /**
     * The order follows the asset's list, and bundles are created and started in this order.
     */
    public LinkedList<BundleEntry> bundles = new LinkedList<>();

    /**
     * isCreated and isStarted compare ordinals, so the constants must stay in this lifecycle
     * order.
     */
    public enum BundleStat {

        IDLE,
        CREATED,
        STARTED,
        ;

        public boolean isCreated() {
            return ordinal() >= CREATED.ordinal();
        }

        public boolean isStarted() {
            return ordinal() >= STARTED.ordinal();
        }
    }

    /**
     * Each run activates the first idle entry, which also brings up any earlier ones, then reposts
     * itself. Bundles therefore come up one step per handler message, leaving the looper free
     * between steps. It stops once no entry is idle.
     */
    public Runnable preloadTask = new Runnable() {
        @Override
        public void run() {
            BundleEntry bundleEntry = null;

            // find IDLE
            for (BundleEntry entry : bundles) {
                if (BundleStat.IDLE == entry.state) {
                    bundleEntry = entry;
                    break;
                }
            }

            if (null != bundleEntry) {
            } else {
                TraceLog2.debug(logTag(), "nothing to preload");
                return;
            }

            TraceLog2.debug(logTag(), "preload: " + bundleEntry.toString());
            activateBundle(bundleEntry.name);
            LegoAppHolder.getHandler().post(preloadTask);
        }
    };
}
