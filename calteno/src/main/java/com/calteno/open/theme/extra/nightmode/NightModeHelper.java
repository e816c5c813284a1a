/*
 * Singleton that dims activity, dialog and DialogFragment windows by putting a translucent view on
 * the host ViewGroup's overlay whenever the persisted "night_mode" flag is on. Building the
 * instance runs init, which loads the blacklist and the enabled switch from NightModeConfig. It
 * then registers activity lifecycle callbacks that reapply the mask on create, start and resume,
 * and that track activities by weak reference. Each tracked FragmentActivity also gets a fragment
 * callback that masks DialogFragment dialogs when they start. Masks are held in a map keyed by the
 * host's hash code, so one host gets at most one mask. setNightMode saves the flag, reapplies it
 * to the current activity and posts a NightModeChangedEvent.
 */
package com.calteno.open.theme.extra.nightmode;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import unnamed.NightModeChangedEvent;
import unnamed.NightModeConfig;
import unnamed.TrackerLogger2;
import com.calteno.open.framework.MyActivityManager;
import unnamed.ActivityLifecycleListener;
import unnamed.FlagStore;
import unnamed.Logger;
import unnamed.AppContextHolder;

/**
 * 夜间模式：给activity、dialog等的窗口添加半透明遮罩
 */
public class NightModeHelper {

    /**
     * The instance is created when this holder class is first initialized, so the first
     * getInstance call also triggers config loading and callback registration through the
     * constructor.
     */
    public static class InstanceHolder {

        public static final NightModeHelper instance = new NightModeHelper();

        private InstanceHolder() {
        }

        public static NightModeHelper getInstance() {
            return instance;
        }
    }

    /**
     * 是否已经初始化过
     */
    public boolean initialized;
    /**
     * Mirrors NightModeConfig.enable as of the last refreshConfig; while false, setMaskOnView
     * returns at once and registerCallbacks registers nothing.
     */
    public boolean enabled;

    /**
     * 忽略的activity列表
     */
    public final Set<String> ignoredActivities = new HashSet<>();

    /**
     * 遮罩view的映射，因此activity内部view不会泄漏 <br> viewgroup.hashcode - WeakReference<maskView>
     */
    public final Map<Integer, WeakReference<NightModeMaskView>> maskViews = new HashMap<>();

    /**
     * 被{@link #trackActivity(Activity)}跟踪到的activity列表
     */
    public final List<WeakReference<Activity>> trackedActivities = new ArrayList<>();

    /**
     * private，单例
     */
    private NightModeHelper() {

        init();
    }

    @NonNull
    public static final NightModeHelper getInstance() {

        return InstanceHolder.getInstance();
    }

    /**
     * 重新加载黑名单等配置
     */
    public final void refreshConfig() {

        NightModeConfig config = NightModeConfig.getInstance();

        // Clearing first means classes removed from the config blacklist stop being ignored.
        ignoredActivities.clear();
        ignoredActivities.addAll(config.blackList);

        enabled = config.enable;
        // When the config turns the feature off but the saved flag is still on,
        // setNightMode(false) clears the flag and posts the change event.
        if (!enabled && isNightModePersisted()) { // 后台不支持时，关闭夜间模式
            TrackerLogger2.info("theme", "night_mode").message("agua disable 关闭夜间").log();
            setNightMode(false);
        }
    }

    /**
     * 给指定activity应用夜间模式
     */
    public final void applyToActivity(@NonNull Activity activity) {

        String classname = activity.getClass().getName();

        // Matched against the fully qualified class name, so the blacklist entries must be exact
        // class names.
        if (ignoredActivities.contains(classname)) {
            // 黑名单里的直接跳过
            TrackerLogger2.info("theme", "night_mode").message(classname + " 被忽略").log();
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        // The saved flag decides whether the mask is added or removed, so this one call both
        // applies and clears night mode; 0x66000000 is black with alpha 0x66 (102 of 255, about
        // 40%).
        setMaskOnView(decorView, FlagStore.getBooleanSafe("night_mode"), 0x66000000);
    }

    /**
     * 给dialog添加夜间模式
     */
    public void applyToDialog(@NonNull Dialog dialog) {

        // Unlike activities, dialogs are not checked against the blacklist.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        setMaskOnView(decorView, FlagStore.getBooleanSafe("night_mode"), 0x66000000);
    }

    /**
     * 给某个view显示遮罩效果
     */
    public void applyToView(@Nullable View view) {

        if (view == null) {
            return;
        }

        setMaskOnView(view, FlagStore.getBooleanSafe("night_mode"), 0x66000000);
    }

    /**
     * 给某个view添加一个浮层
     *
     * @param on    代表需要添加还是移除
     * @param color 颜色 - [[a r g b]]
     */
    public final void setMaskOnView(@Nullable View view, boolean on, int color) {

        if (view == null) {
            return;
        }
        // View overlays exist only from API 18, so older devices get no mask.
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        if (!enabled) { // 关闭夜间不可用
            return;
        }

        // 其他类型的先不适配了，先支持viewgroup
        if (view instanceof ViewGroup) {

            ViewGroup vg = (ViewGroup) view;
            // The key is the host's hash code, and the map holds only weak references to the
            // masks, so hosts are not kept alive by it.
            int hashcode = vg.hashCode();

            if (on) {
                // 保证只添加一次
                WeakReference<NightModeMaskView> ref = maskViews.get(hashcode);
                NightModeMaskView maskView = ref != null ? ref.get() : null;
                // A mask that was garbage collected counts as absent, so a new one is built and
                // the map entry is replaced.
                if (maskView == null) {

                    maskView = new NightModeMaskView(vg.getContext());
                    maskView.setId(1740816258);
                    ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    maskView.setLayoutParams(lps);
                    maskView.setBackgroundColor(color);

                    // Views on an overlay are not measured or laid out by the host, so the mask
                    // sizes itself to the screen here and again whenever the host's size changes.
                    maskView.layoutMaskView();
                    // 监听vg尺寸变化，当大小变化时，修改maskview大小
                    vg.addOnLayoutChangeListener(maskView.getLayoutTrigger());
                    // 添加mask到viewgroup overlay上，以免影响到viewgroup内部的逻辑
                    vg.getOverlay().add(maskView);

                    maskViews.put(hashcode, new WeakReference<>(maskView));
                }
            } else {

                // The entry is removed from the map even if its mask was already collected, in
                // which case there is nothing left to detach.
                WeakReference<NightModeMaskView> ref = maskViews.remove(hashcode);
                if (ref != null) {
                    NightModeMaskView maskView = ref.get();
                    if (maskView != null) {
                        vg.getOverlay().remove(maskView);
                        // This only works because getLayoutTrigger returns the same listener
                        // instance that was added.
                        vg.removeOnLayoutChangeListener(maskView.getLayoutTrigger());
                    }
                }

            }

        } else {
            // Non-ViewGroup views get no mask; the case is only reported through AssertUtil.
            AssertUtil.failWith("目前不支持给非 viewgroup 增加蒙层");
        }

    }

    /**
     * 是否已经被跟踪
     */
    public final boolean isTracked(Activity activity) {

        // While scanning, this also prunes entries whose activity was collected; it returns at the
        // first match, so cleared entries after that match stay in the list.
        for (Iterator<WeakReference<Activity>> iterator = trackedActivities.iterator(); iterator.hasNext(); ) {
            WeakReference<Activity> wr = iterator.next();
            if (wr != null) {
                Activity ta = wr.get();
                if (ta == null) {
                    iterator.remove();
                } else {
                    // Activities are compared by identity, not equals.
                    if (ta == activity) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void init() {

        // The guard keeps repeated init calls from registering the lifecycle callbacks twice.
        if (!initialized) {
            TrackerLogger2.info("theme", "night_mode").message("init night mode").log();
            refreshConfig();
            registerCallbacks(AppContextHolder.getInstance());
            initialized = true;
        }
    }
    
    /**
     * 获取本地是否处于夜间模式
     */
    public boolean isNightModePersisted() {

        return FlagStore.getBooleanSafe("night_mode");
    }

    public boolean isEnabled() {

        return enabled;
    }

    public final void trackActivity(@NonNull Activity activity) {

        if (!isTracked(activity)) {
            // Because isTracked guards this step, each activity is added once and gets at most one
            // fragment callback.
            trackedActivities.add(new WeakReference(activity));

            // 给DialogFragment的dialog应用夜间模式
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            // The true argument makes the callback recursive, so DialogFragments
                            // nested in child fragment managers are masked too.
                            @Override
                            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {

                                if (f instanceof DialogFragment) {
                                    DialogFragment df = (DialogFragment) f;
                                    Dialog dialog = df.getDialog();
                                    // getDialog can return null, for example when the fragment
                                    // does not show as a dialog, so such fragments are skipped.
                                    if (dialog != null) {
                                        applyToDialog(dialog);
                                    }
                                }
                            }
                        }, true);
            }
        }

    }

    /**
     * 注册activity的生命周期回调，在里面给activity应用遮罩并跟踪activity
     */
    public final void registerCallbacks(@NonNull Application application) {

        // init runs only once, so if the feature is off at that moment, a later refreshConfig that
        // enables it does not register these callbacks.
        if (!enabled) {
            TrackerLogger2.info("theme", "night_mode").message("关闭夜间不可用").log();
            return;
        }

        TrackerLogger2.info("theme", "night_mode").message("注册activity和fragment的关键回调").log();

        // 注册activity的关键回调
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                // Reapplying on create, start and resume is harmless, because setMaskOnView adds
                // at most one mask per decor view; it also picks up flag changes made while the
                // activity was in the background.
                applyActivityStatic(NightModeHelper.this, activity);
                trackActivityStatic(NightModeHelper.this, activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                super.onActivityDestroyed(activity);

                // Stops tracking the destroyed activity; cleared references are pruned in the same
                // pass.
                untrackActivityStatic(NightModeHelper.this, activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

                applyActivityStatic(NightModeHelper.this, activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

                applyActivityStatic(NightModeHelper.this, activity);
                trackActivityStatic(NightModeHelper.this, activity);
            }
        });
    }

    public final void untrackActivity(Activity activity) {

        for (Iterator<WeakReference<Activity>> iterator = trackedActivities.iterator(); iterator.hasNext(); ) {

            WeakReference<Activity> wr = iterator.next();
            if (wr != null) {

                Activity anActivity = wr.get();
                // Every entry is scanned, and both the matching activity and any collected ones
                // are removed.
                if (anActivity == null || anActivity == activity) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 切换夜间模式
     */
    public void setNightMode(boolean on) {

        TrackerLogger2.info("theme", "night_mode").message("切换夜间模式").log();

        // 保存开关值
        FlagStore.putBooleanAsync("night_mode", on);

        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            applyToActivity(activity);
        }

        if (EventBus.getDefault() != null) {
            NightModeChangedEvent event = new NightModeChangedEvent();
            // A failure while posting is logged instead of thrown, so the toggle itself still
            // completes.
            try {
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                Logger.e("NightModeHelper", e);
            }
        }
    }

    /**
     * The lifecycle listener calls these static wrappers with the helper passed in explicitly.
     */
    public static void applyActivityStatic(NightModeHelper mode, Activity activity) {

        mode.applyToActivity(activity);
    }

    public static void trackActivityStatic(NightModeHelper mode, Activity activity) {

        mode.trackActivity(activity);
    }

    public static void untrackActivityStatic(NightModeHelper mode, Activity activity) {

        mode.untrackActivity(activity);
    }
}
