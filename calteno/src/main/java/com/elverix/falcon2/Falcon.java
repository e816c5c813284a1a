/*
 * Facade whose instance methods all forward unchanged to the IFalcon proxy chosen at construction,
 * while its static methods manage the process-wide native SDK. initSDK and unInitSDK switch the
 * isSDKInit flag under INIT_LOCK. The extra-data, version and touch helpers check that flag and do
 * nothing, or return a fallback, until initSDK has returned 0.
 */
package com.elverix.falcon2;

import android.content.Context;
import android.view.MotionEvent;

import com.elverix.falcon2.base.DefaultAdditionalConfigProcessor;
import com.elverix.falcon2.base.DefaultSensor;
import com.elverix.falcon2.base.IClock;
import com.elverix.falcon2.base.TouchEvent;
import com.elverix.falcon2.cport.FalconNative;

/**
 * <p>
 * falcon 门面类
 * </p>
 * 
 */
public class Falcon implements IFalcon {
    /**
     * Set only after native init returns 0 and cleared by unInitSDK. It is public and is read
     * outside the lock by the static helpers.
     */
    public static boolean isSDKInit = false;
    private static final Object INIT_LOCK = new Object();
    /**
     * Taken from the context given to initSDK. It is assigned even when native init then fails,
     * and it stays null until initSDK first runs past the already-initialized check.
     */
    private static Context application;

    private IFalcon proxy;

    public Falcon(IFalcon proxy) {
        this.proxy = proxy;
    }

    @Override
    public void setBeautyParam(BeautyParam param) {
        proxy.setBeautyParam(param);
    }

    @Override
    public void setEffectPosition(String guid, float x, float y, float z) {
        proxy.setEffectPosition(guid, x, y, z);
    }

    @Override
    public State getState() {
        return proxy.getState();
    }

    public static Context getApplicationContext() {
        return application;
    }

    @Override
    public void addEffect(String zipPath) {
        proxy.addEffect(zipPath);
    }

    @Override
    public void addEffect(Effect effect) {
        proxy.addEffect(effect);
    }

    @Override
    public int setEffect(String zipPath) {
        return proxy.setEffect(zipPath);
    }

    @Override
    public void setTimer(IClock timer) {
        proxy.setTimer(timer);
    }

    @Override
    public void removeEffect(String zipPath) {
        proxy.removeEffect(zipPath);
    }

    @Override
    public void addEffectByOrder(String zipPath, int index) {
        proxy.addEffectByOrder(zipPath, index);
    }

    @Override
    public void disableEffect(String zipPath, boolean state) {
        proxy.disableEffect(zipPath, state);
    }

    @Override
    public void setParam(int key, int value) {
        proxy.setParam(key, value);
    }

    @Override
    public int glProcess(int texture, int width, int height, int flags) {
        return proxy.glProcess(texture, width, height, flags);
    }

    @Override
    public void init() {
        proxy.init();
    }

    @Override
    public void restart() {
        proxy.restart();
    }

    public static String getExtraData(String key) {
        if (isSDKInit) {
            return FalconNative.getEngineParam(key);
        }
        return null;
    }

    public static void setExtraData(String key, String value) {
        if (isSDKInit) {
            FalconNative.setEngineParam(key, value);
        }
    }

    public static int getVersionCode() {
        if (isSDKInit) {
            return FalconNative.getVersionCode();
        }
        // Fixed fallback returned while the SDK is not initialized, because cGetVersionCode is not
        // called then.
        return 21500;
    }

    public static int initSDK(Context context) {
        return initSDK(context, null);
    }

    /**
     * A repeat call after success returns 0 at once and ignores the new context and config. A null
     * config passes a null reporter and requester with a default sensor and processor. Otherwise
     * config.check() runs first, then the config's four members are passed. Any non-zero result,
     * such as -1 when the library fails to load, leaves isSDKInit false, so a later call retries.
     */
    public static int initSDK(Context context, Config config) {
        synchronized (INIT_LOCK) {
            if (isSDKInit) {
                return 0;
            }
            int result;
            application = context.getApplicationContext();
            if (config == null) {
                result = FalconNative.initSDK(context.getApplicationContext(),
                        null, null, new DefaultSensor(),
                        new DefaultAdditionalConfigProcessor());
            } else {
                config.check();
                result = FalconNative.initSDK(context.getApplicationContext(),
                        config.reporter, config.requester, config.sensor,
                        config.processor);
            }
            if (result == 0) {
                isSDKInit = true;
            }
            return result;
        }
    }

    /**
     * Coordinates are normalized to the view size, e.g. x 540 on width 1080 gives 0.5; width and
     * height must be non-zero, or the float division gives infinity or NaN. Only down and move map
     * to 1 and 2. Up, cancel and any action value that getAction packs with a pointer index fall
     * to 0.
     */
    public static void postMotionEvent(MotionEvent event, int width, int height) {
        if (isSDKInit) {
            TouchEvent cEvent = new TouchEvent();
            cEvent.x = event.getX() / width;
            cEvent.y = event.getY() / height;
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cEvent.actionType = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                cEvent.actionType = 2;
                break;
            default:
                cEvent.actionType = 0;
                break;
            }
            FalconNative.cTouchEvent(cEvent);
        }
    }

    /**
     * Native uninit runs only while initialized, and the flag is cleared so initSDK can run again;
     * the stored application context is kept.
     */
    public static void unInitSDK() {
        synchronized (INIT_LOCK) {
            if (isSDKInit) {
                FalconNative.unInitSDK();
                isSDKInit = false;
            }
        }
    }

    @Override
    public void pause() {
        proxy.pause();
    }

    @Override
    public void resume() {
        proxy.resume();
    }

    @Override
    public void glDestroy() {
        proxy.glDestroy();
    }
}
