package com.calteno.open.seer.service;

import android.app.Application;

import com.calteno.open.seer.liferecycle.LifecycleManager;
import com.calteno.open.seer.liferecycle.observer.IAppLifecycleObserver;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.util.ThreadPool;

import java.util.UUID;

import unnamed.DeviceInfo2;
import unnamed.DisplayUtils3;
import unnamed.NetworkStatus;

/**
 * Static holder for per-session parameters. sessionKey is replaced on each background or
 * foreground transition, but only after init has registered the lifecycle observer.
 */
public class SeerParamsUtils {
    public static String sessionKey;
    public static Application application;
    // Guarded by SeerParamsUtils.class; true between onEnterBackground and onEnterForeground.
    private static boolean inBackground;
    static {
        // Starts empty, so getSessionKey returns "" rather than null until the first transition.
        sessionKey = "";
    }

    public static void refreshOnBackground() {
        generateBackgroundKey();
    }

    public static void refreshOnForeground() {
        generateForegroundKey();
    }

    // Session key: "b_" prefix while in background, then a random UUID and the server time.
    public static void generateBackgroundKey() {
        sessionKey = "b_" + randomUuid() + "_" + getServerTime();
    }

    // Session key: "f_" prefix while in foreground, then a random UUID and the server time.
    public static void generateForegroundKey() {
        sessionKey = "f_" + randomUuid() + "_" + getServerTime();
    }

    public static String getAccessKey() {
        return ServiceManager.getService(IKnife.class).getAccess();
    }

    public static long getServerTime() {
        return ServiceManager.getService(IKnife.class).getServerTimeMillion();
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getCarrier() {
        return NetworkStatus.getCarrierName();
    }

    public static String getImei() {
        return DeviceInfo2.getDeviceId();
    }

    public static String getResolution() {
        // Reads application, so init must run first. Width comes before height, joined by "*", for
        // example "1080*1920".
        return DisplayUtils3.getWindowWidth(application) + "*" + DisplayUtils3.getWindowHeight(application);
    }

    /**
     * Each call returns a new random UUID; no track id is kept between calls.
     */
    public static String getTrackId() {
        return randomUuid();
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static void registerLifecycleObserver() {
        LifecycleManager.getInstance().registerObserver(new IAppLifecycleObserver() {
            @Override
            public void onEnterBackground() {
                // The background key is set later on the UI thread, unless the app has returned to
                // the foreground by then, while the foreground key below is set at once on the
                // calling thread.
                synchronized (SeerParamsUtils.class) {
                    inBackground = true;
                }
                ThreadPool.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (SeerParamsUtils.class) {
                            if (inBackground) {
                                SeerParamsUtils.refreshOnBackground();
                            }
                        }
                    }
                });
            }

            @Override
            public void onEnterForeground() {
                synchronized (SeerParamsUtils.class) {
                    inBackground = false;
                    SeerParamsUtils.refreshOnForeground();
                }
            }
        });
    }

    public static String getSdkVersion() {
        return "2.0.1.24-torch";
    }

    /**
     * Call once. Each call registers another observer, so the key would be regenerated once per
     * registration.
     */
    public static void init(Application app) {
        application = app;
        registerLifecycleObserver();
    }

}
