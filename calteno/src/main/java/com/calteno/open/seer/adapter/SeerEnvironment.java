/*
 * Holds process-wide static settings for the tracking code: init copies an Application and a
 * SeerConfig into static fields and then sets up logging flags, parameter handling, page tracking
 * and network handling, in that order. Other classes read these fields directly; Tracker.track
 * checks sEnable and sDebug before recording anything. onConfigChange later overwrites the two
 * volatile switches from a ConfigItem. Each method first asks the IpChange dispatcher whether it
 * supports that method's key, and if so forwards the call and skips its own body.
 */
package com.calteno.open.seer.adapter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.service.SeerParamsUtils;
import com.calteno.open.seer.trigger.ground.GroundChangeHandler;
import com.calteno.open.seer.trigger.network.NetworkHandler;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.Log;
import com.calteno.open.seer.util.ground.SeerActivityLifecycleHandler;

public class SeerEnvironment {

    /**
     * Consulted at the top of every method here; when it reports support for a key, its dispatch
     * replaces the normal body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public static Application sApplicationContext;
    public static boolean sDebug;
    public static boolean sMonkey;
    public static volatile boolean sEnableMonitor;
    /**
     * Starts true so events are recorded before any ConfigItem arrives; onConfigChange may later
     * turn it off.
     */
    public static volatile boolean sEnable = true;
    /**
     * Starts as the default config so isVerifyPageUniqueId has a value to read before init
     * replaces it with the caller's config.
     */
    public static SeerConfig config = SeerConfig.getDefault();
    public static boolean sWeakerAsIos = true;
    public static volatile boolean initialized;
    public static boolean sAutoTrackPage = true;

    public static void configureLogging() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3852")) {
            ipChange.ipc$dispatch("3852", new Object[0]);
            return;
        }
        // Log and assertion output are enabled when either debug or monkey mode is set; this reads
        // the static flags, so it reflects the caller's config only after init has assigned them.
        Log.DEBUG = sDebug || sMonkey;
        AssertUtil.DEBUG = sDebug || sMonkey;
    }

    public static void initPageTracking() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3860")) {
            ipChange.ipc$dispatch("3860", new Object[0]);
        } else {
            // Reads sApplicationContext, which stays null until init assigns it.
            SeerActivityLifecycleHandler.init(sApplicationContext);
            GroundChangeHandler.getInstance().init();
        }
    }

    public static void initNetwork() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3868")) {
            ipChange.ipc$dispatch("3868", new Object[0]);
        } else {
            NetworkHandler.init(sApplicationContext);
        }
    }

    public static void init(@NonNull Application application, @NonNull SeerConfig config2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3847")) {
            ipChange.ipc$dispatch("3847", new Object[]{application, config2});
            return;
        }
        // The fields are assigned before the helper calls because configureLogging,
        // initPageTracking and initNetwork read sDebug, sMonkey and sApplicationContext.
        sApplicationContext = application;
        sDebug = config2.isDebug();
        sMonkey = config2.isMonkey();
        config = config2;
        sAutoTrackPage = config2.isAutoTrackPage();
        configureLogging();
        SeerParamsUtils.init(application);
        initPageTracking();
        initNetwork();
        // Set last, so isInitialized turns true only after every setup step above has returned
        // without throwing.
        initialized = true;
    }

    public static boolean isDebugOrMonkey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4028")) {
            return ((Boolean) ipChange.ipc$dispatch("4028", new Object[0])).booleanValue();
        }
        return sDebug || sMonkey;
    }

    public static boolean isInitialized() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4127")) {
            return ((Boolean) ipChange.ipc$dispatch("4127", new Object[0])).booleanValue();
        }
        return initialized;
    }

    public static boolean isVerifyPageUniqueId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4223")) {
            return ((Boolean) ipChange.ipc$dispatch("4223", new Object[0])).booleanValue();
        }
        return config.isVerifyPageUniqueId();
    }

    public static void onConfigChange(ConfigItem configItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4233")) {
            ipChange.ipc$dispatch("4233", new Object[]{configItem});
            return;
        }
        // Both flags are volatile, so a thread running Tracker.track sees the new values without
        // locking.
        sEnable = configItem.enable;
        sEnableMonitor = configItem.monitorEnable;
    }
}
