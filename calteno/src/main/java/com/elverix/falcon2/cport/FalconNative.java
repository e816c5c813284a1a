/*
 * Bridges Java to the native engine. Static methods act on the whole engine: initSDK loads the
 * library and initializes it, and the version, engine-parameter and touch calls go straight to
 * native code. Each instance owns one native context handle made in the constructor and used by
 * drawing, lifecycle, effect add and remove, and context-parameter calls. The effect ids returned
 * by addEffect address the per-effect calls. initSDK must succeed before any other call, including
 * the constructor, because native methods cannot link until the library is loaded.
 */
package com.elverix.falcon2.cport;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.elverix.falcon2.base.DataRequest;
import com.elverix.falcon2.base.IAdditionalConfigProcessor;
import com.elverix.falcon2.base.IReporter;
import com.elverix.falcon2.base.ISensor;
import com.elverix.falcon2.base.OnDetectListener;
import com.elverix.falcon2.base.OnVoiceListener;
import com.elverix.falcon2.base.TouchEvent;

import java.io.File;

/**
 * <p>
 * C SDK 引擎的native 接口层
 * </p>
 * 
 */
public class FalconNative {
    /**
     * Native context handle. It keeps its value after release, so no instance method may run after
     * release.
     */
    private long contextId;

    private static native boolean cRemoveEffect(long handle, long effectId);

    private static native long cAddEffect(long handle, String path);

    private static native long cAddEffectByOrder(long handle, String path,
            int order);

    private static native void cDestroyContext(long handle);

    private static native int cDrawToTexture(long handle, int tex, int width,
            int height, int type, long timestamp);

    private static native void cDrawToFbo(long handle, int tex, int width,
            int height, int type);

    private static native void cDraw(long handle, int width, int height,
            int type);

    private static native void cContextRestart(long handle);

    private static native void cContextResume(long handle);

    private static native void cContextPause(long handle);

    private static native void cClearPlayer(long handle);

    /**
     * Effect-level natives take only the effect id, not the context handle.
     */
    private static native void cDisableEffectById(long effectId, boolean state);

    private static native void cSetContextParam(long handle, int key, int value);

    /**
     * The three overloads differ only in value type. Java picks one by argument type, and an int
     * argument widens to the float one.
     */
    private static native void cSetEffectUnitParam(long effectKey,
            String funcKey, String paramKey, float value);

    private static native void cSetEffectUnitParam(long effectKey,
            String funcKey, String paramKey, String value);

    private static native void cSetEffectUnitParam(long effectKey,
            String funcKey, String paramKey, boolean value);

    private static native void cSetEffectPosition(long effectKey, float x,
            float y, float z);

    private static native long cCreateContext(OnVoiceListener voiceListener,
            OnDetectListener detectListener, int palmSwipeGuesture,
            int distance);

    public static native void cOnResult(long handle, int type, String data,
            long timestamp);

    private static native int cInitSDK(AssetManager assetManager,
            IReporter reporter, DataRequest requester, ISensor sensor,
            IAdditionalConfigProcessor processor);

    private native static void cUnInitSDK();

    private native static int cGetVersionCode();

    private native static void cSetEngineParam(String key, String data);

    private native static String cGetEngineParam(String key);

    /**
     * Public and called directly, e.g. Falcon.postMotionEvent sends its normalized TouchEvent
     * through it without a wrapper.
     */
    public static native void cTouchEvent(TouchEvent event);

    /**
     * Loads libFalcon2.so only on API 18 or later. Below that, or when loading throws
     * UnsatisfiedLinkError, it returns false, and initSDK reports -1 without calling native init.
     */
    private static boolean loadLibrary(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                System.loadLibrary("Falcon2");
                return true;
            } catch (java.lang.UnsatisfiedLinkError e) {
                File libFile = new File(
                        context.getApplicationInfo().nativeLibraryDir
                        + "/libFalcon2.so");
                String errMsg = " " + libFile.getAbsolutePath() + " exists="
                        + libFile.exists();
                return false;
            }
        }
        return false;
    }

    /**
     * 初始化C引擎
     * 
     * @param applicationContext
     * @param reporter
     * @param requester
     * @param sensor
     * @param processor
     * @return 0 = 成功, -1 = 加载native库失败
     */
    public static int initSDK(Context applicationContext,
            IReporter reporter, DataRequest requester, ISensor sensor,
            IAdditionalConfigProcessor processor) {
        if (!loadLibrary(applicationContext)) {
            return -1;
        }
        // Returns cInitSDK's code unchanged; Falcon treats only 0 as success.
        return cInitSDK(applicationContext.getAssets(), reporter, requester,
                sensor, processor);
    }

    /**
     * 反初始化
     */
    public static void unInitSDK() {
        cUnInitSDK();
    }

    public static int getVersionCode() {
        return cGetVersionCode();
    }

    /**
     * set global param
     * 
     * @param key
     * @param data
     */
    public static void setEngineParam(String key, String data) {
        cSetEngineParam(key, data);
    }

    /**
     * get global param
     * 
     * @param key
     */
    public static String getEngineParam(String key) {
        return cGetEngineParam(key);
    }

    /**
     * Creates the native context, passing the listeners and the two ints through unchanged. The
     * library must already be loaded, or this throws UnsatisfiedLinkError.
     */
    public FalconNative(OnVoiceListener voiceListener,
            OnDetectListener detectListener, int palmSwipeGuesture, int distance) {
        contextId = cCreateContext(voiceListener, detectListener,
                palmSwipeGuesture, distance);
    }

    /**
     * 释放c对象
     */
    public void release() {
        cDestroyContext(contextId);
    }

    /**
     * 给SDK当前的特效列表加上新的特效
     * 
     * @param guid
     *            特效路径
     * @return 特效的id
     */
    public long addEffect(String guid) {
        // The returned id is what removeEffect, setEffectParam, setEffectPosition and
        // changeEffectState expect.
        return cAddEffect(contextId, guid);
    }

    /**
     * 指定顺序给SDK当前的特效列表加上新的特效
     * 
     * @param guid
     * @param order
     */
    public long addEffectByOrder(String guid, int order) {
        return cAddEffectByOrder(contextId, guid, order);
    }

    /**
     * 给SDK当前的特效列表移除对应的特效
     * 
     * @param effectKey
     *            特效id
     * @return 特效是否存在,且成功移除
     */
    public boolean removeEffect(long effectKey) {
        return cRemoveEffect(contextId, effectKey);
    }

    /**
     * 设置特效里的某个参数
     * 
     * @param effectKey
     * @param funcKey
     * @param paramKey
     * @param value
     */
    public void setEffectParam(long effectKey, String funcKey,
            String paramKey, float value) {
        // Float values, including ints widened from EpInt, go through this overload.
        cSetEffectUnitParam(effectKey, funcKey, paramKey, value);
    }

    /**
     * 设置特效里的某个参数
     * 
     * @param effectKey
     */
    public void setEffectParam(long effectKey, String funcKey,
            String paramKey, String value) {
        cSetEffectUnitParam(effectKey, funcKey, paramKey, value);
    }

    /**
     * 设置特效里的某个参数
     * 
     * @param effectKey
     */
    public void setEffectParam(long effectKey, String funcKey,
            String paramKey, boolean value) {
        cSetEffectUnitParam(effectKey, funcKey, paramKey, value);
    }

    /**
     * 跳转特效里的时间轴
     * 
     * @param effectKey
     * @param x
     *            绝对位置x轴
     * @param y
     *            绝对位置y轴
     * @param z
     *            绝对位置z轴
     */
    public void setEffectPosition(long effectKey, float x, float y, float z) {
        cSetEffectPosition(effectKey, x, y, z);
    }

    /**
     * 禁用/启用指定Effect中的特效
     * 
     * @param effectKey
     *            指定特效id
     * @param state
     *            true表示禁用, false表示启用
     */
    public void changeEffectState(long effectKey, boolean state) {
        cDisableEffectById(effectKey, state);
    }

    /**
     * 将当前特效列表合成到指定的fbo
     */
    public void drawToFbo(int textureId, int width, int height, int rotatePic) {
        // Unlike draw, it returns nothing and takes no timestamp.
        cDrawToFbo(contextId, textureId, width, height, rotatePic);
    }

    /**
     * 合成当前特效列表,返回结果texture
     */
    public int draw(int textureId, int rotation, int width, int height,
            long timestamp) {
        // Reorders the arguments: rotation, second here, is passed after width and height into
        // cDrawToTexture's type slot. The texture id returned comes from native code.
        return cDrawToTexture(contextId, textureId, width, height, rotation,
                timestamp);
    }

    /**
     * 设置Context级别的参数
     * 
     * @param key
     * @param value
     */
    public void setContextParam(int key, int value) {
        // Takes the context handle, unlike setEffectParam, which addresses a single effect by id.
        cSetContextParam(contextId, key, value);
    }

    /**
     * 调用该接口后特效播放会被重置,声音资源会被释放
     */
    public void restart() {
        // Acts on this context only; the static SDK initialization stays in place.
        cContextRestart(contextId);
    }

    /**
     * 当对应的fragment或activity onResume状态时,请调用该接口
     */
    public void resume() {
        // Pause and resume pass straight through and keep no Java-side state, so the caller must
        // keep them paired.
        cContextResume(contextId);
    }

    /**
     * 当对应的fragment或activity onStop状态时,请调用该接口
     */
    public void pause() {
        cContextPause(contextId);
    }

    /**
     * 删除Context的所有滤镜
     */
    public void clearPlayer() {
        cClearPlayer(contextId);
    }
}
