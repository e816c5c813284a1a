/*
 * Wraps a FlutterBoost container activity so that most lifecycle callbacks report throwables
 * through AssertUtil instead of crashing, and so that open and close transitions follow flags in
 * the url_param intent extra. onCreate is the hub: it records the previous container for onResume
 * to close or release, reads the animation direction that finish reuses, reads the memory-trim
 * switch checked by onLowMemory and onTrimMemory, may hand off to the safe-mode page, and builds
 * the restorer that onSaveInstanceState and onRestoreInstanceState depend on.
 */
package com.calteno.open.flutter.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.idlefish.flutterboost.containers.FlutterViewContainer;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import io.flutter.embedding.android.FlutterView;

import java.util.Arrays;
import java.util.Map;

import unnamed.AnimRes;
import unnamed.FlutterRestorer;
import unnamed.FlutterLogger;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.PluginUtils3;
import unnamed.FlutterSafeStrategy;

/**
 * 基于FlutterBoostActivity的封装，补充Activity生命周期中的容错与页面动画处理。
 */
public abstract class FlutterActivity extends FlutterBoostActivity {
    /**
     * When this dispatcher is set and AndroidInstantRuntime.support accepts a method's key, that
     * method forwards this and its arguments to ipc$dispatch and skips its own body; every method
     * below opens with this check.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = FlutterActivity.class.getSimpleName();
    public static final String FLUTTER_BOOST_NAMESPACE = "flutter_boost";
    /**
     * url参数的名称
     */
    public static final String KEY_URL_PARAMS = "url_param";
    /**
     * 当url为空抛异常的时候是否回退页面
     */
    public static final String EMPTY_URL_FINISH_ACTIVITY = "empty_url_finish";
    /**
     * flutter页面的的动画方向
     */
    private int mAnimationDirection = 0;
    /**
     * 尝试通知上一个Container
     */
    public FlutterViewContainer mLastContainer;
    /**
     * Stays false until onCreate reads the flutter_config dictionary; while false, onLowMemory and
     * onTrimMemory never reach the superclass handlers.
     */
    public boolean enableTrimMemory = false;
    /**
     * 页面恢复处理类
     */
    private FlutterRestorer mRestorationHandler;

    /**
     * 获取flutter页面的动画
     *
     * @return -1（不需要动画）， 0 （默认动画）， 1 （向上动画）
     */
    private int getFlutterAnimationDirection() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1274")) {
            return (Integer) change.ipc$dispatch("1274", new Object[]{this});
        }
        // Example: params {"__flutter_animation__": false} gives -1 whatever the direction key
        // holds; {"__flutter_animation_direction__": 1} gives 1; a map with neither key gives 0. A
        // value of the wrong type fails its cast, which the try in onCreate catches.
        int direction = 0;
        boolean animation = true;
        // The unchecked cast is guarded by onCreate, the only caller, which first checks that the
        // extra is a Map.
        Map<String, Object> params = (Map<String, Object>) getIntent().getSerializableExtra(KEY_URL_PARAMS);
        if (params != null && params.containsKey("__flutter_animation__")) {
            animation = (boolean) params.get("__flutter_animation__");
        }
        if (animation) {
            if (params != null && params.containsKey("__flutter_animation_direction__")) {
                direction = (int) params.get("__flutter_animation_direction__");
            }
        } else {
            direction = -1;
        }
        return direction;
    }

    /**
     * 当 Flutter 不可用的时候，打开安全模式页面并关闭当前页面
     */
    private void jumpToErrorIfNeed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1750")) {
            change.ipc$dispatch("1750", new Object[]{this});
            return;
        }
        // When Flutter is unavailable, super.finish is called directly, bypassing this class's
        // finish, so no exit transition override is applied on this path.
        if (FlutterSafeStrategy.getInstance().isFlutterAvailable()) {
            return;
        }
        FlutterSafeStrategy.getInstance().openSafeModePage(AppContextHolder.getContext());
        super.finish();
    }

    /**
     * 结束Activity
     */
    @Override
    public void finish() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1128")) {
            change.ipc$dispatch("1128", new Object[]{this});
            return;
        }
        // The transition override comes after super.finish so it applies to this closing page: -1
        // removes the animation, 1 slides the page out to the bottom while the page beneath stays,
        // and any other stored value keeps the system default.
        super.finish();
        switch (mAnimationDirection) {
            case -1:
                overridePendingTransition(AnimRes.flutter_activity_anim_none, AnimRes.flutter_activity_anim_none);
                break;
            default:
                Logger.log(TAG, "finish flutter page by default animation");
                break;
            case 1:
                overridePendingTransition(AnimRes.flutter_activity_out_stay, AnimRes.flutter_activity_slide_out_bottom);
                break;
        }
    }

    /**
     * 获取flutterView
     *
     * @return 返回flutterView
     */
    public FlutterView getFlutterView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1463")) {
            return (FlutterView) change.ipc$dispatch("1463", new Object[]{this});
        }
        return PluginUtils3.findFlutterView(getWindow().getDecorView());
    }

    @Override
    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1660")) {
            return (String) change.ipc$dispatch("1660", new Object[]{this});
        }
        // On failure the page falls back to an empty URL and, unless the dictionary switch is
        // false, finishes itself through the overridden finish. onCreate passes this result to
        // FlutterRestorer, so the restorer can receive an empty string.
        try {
            return super.getUrl();
        } catch (Exception e) {
            FlutterLogger.log("FlutterActivity", e.getMessage());

            // 此处保留容错处理，默认是 true
            Boolean isFinish = AguaEntry.getInstance().getDictValue(FLUTTER_BOOST_NAMESPACE, EMPTY_URL_FINISH_ACTIVITY, true);
            if (isFinish) {
                finish();
            }
        }
        return "";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1789")) {
            change.ipc$dispatch("1789", new Object[]{this, savedInstanceState});
            return;
        }
        // 判断FlutterBoost是否有栈顶页面且不是当前页面，有的话要通知它把Engine脱离
        mLastContainer = FlutterBoost.j().i();
        if (mLastContainer != null && mLastContainer != this) {
            mLastContainer.detachFromEngineIfNeeded();
        }

        // A throwable from super.onCreate or the animation setup is only reported, so the memory
        // switch, safe-mode check and restorer creation that follow still run.
        try {
            super.onCreate(savedInstanceState);
            // Without a Map extra the direction stays at 0, which both this switch and finish
            // treat as the default animation.
            if (getIntent() != null && getIntent().getSerializableExtra(KEY_URL_PARAMS) instanceof Map) {
                mAnimationDirection = getFlutterAnimationDirection();
                switch (mAnimationDirection) {
                    case -1:
                        overridePendingTransition(AnimRes.flutter_activity_anim_none, AnimRes.flutter_activity_anim_none);
                        break;
                    default:
                        Logger.log(TAG, "show flutter page by default animation");
                        break;
                    case 1:
                        // Direction 1 slides the new page up from the bottom while the previous
                        // one stays in place; finish plays the reverse.
                        overridePendingTransition(AnimRes.flutter_activity_slide_in_up, AnimRes.flutter_activity_out_stay);
                        break;
                }
            }
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
            FlutterLogger.log(null, Arrays.toString(t.getStackTrace()));
        }

        // 获取配置的状态，决定是否需要开启内存优化（默认关闭）
        enableTrimMemory = AguaEntry.getInstance().getDictValue("flutter_config", "enable_trim_memory", false);

        // 当 Flutter 不可用的时候，打开安全模式页面
        jumpToErrorIfNeed();

        // 初始化页面恢复处理类
        mRestorationHandler = new FlutterRestorer(this, getUrl());
    }

    /**
     * Detaching runs before super.onDestroy in the same try, so if detaching throws,
     * super.onDestroy is skipped and only the report is made.
     */
    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1958")) {
            change.ipc$dispatch("1958", new Object[]{this});
            return;
        }
        try {
            detachFromEngineIfNeeded();
            super.onDestroy();
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }

    @Override
    public void onLowMemory() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2172")) {
            change.ipc$dispatch("2172", new Object[]{this});
            return;
        }
        // With trimming disabled the callback is swallowed entirely.
        if (enableTrimMemory) {
            super.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2318")) {
            change.ipc$dispatch("2318", new Object[]{this});
            return;
        }
        try {
            super.onPause();
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2541")) {
            change.ipc$dispatch("2541", new Object[]{this, savedInstanceState});
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // The handler is created at the end of onCreate, so restoring depends on onCreate having
        // run its own body.
        mRestorationHandler.restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2614")) {
            change.ipc$dispatch("2614", new Object[]{this});
            return;
        }
        try {
            super.onResume();
            // 上一个容器为透明页面且未暂停时，关闭其所在的Activity
            if (mLastContainer != null && !(mLastContainer.isOpaque() || mLastContainer.isPausing())) {
                mLastContainer.getContextActivity().finish();
            }

            // 清空上一个Container
            if (mLastContainer != null) {
                // Clearing after the first resume means later resumes never finish or reconsider
                // that container.
                mLastContainer = null;
            }
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2917")) {
            change.ipc$dispatch("2917", new Object[]{this, outState});
            return;
        }
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
        // Saving restorer state sits outside the try, so it still runs when
        // super.onSaveInstanceState throws.
        mRestorationHandler.saveInstanceState(outState);
    }

    @Override
    public void onStop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3078")) {
            change.ipc$dispatch("3078", new Object[]{this});
            return;
        }
        try {
            super.onStop();
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3296")) {
            change.ipc$dispatch("3296", new Object[]{this, level});
            return;
        }
        if (enableTrimMemory) {
            // Forwarded only when enableTrimMemory was switched on in onCreate.
            super.onTrimMemory(level);
        }
    }
}
