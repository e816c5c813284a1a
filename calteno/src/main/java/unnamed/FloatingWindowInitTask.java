/*
 * Sets up the floating-window service when the first activity is created. It builds a delegate
 * that decides, for an activity and a floating mode, whether the window should show or be removed,
 * and hands it to the floating service. It then preloads a login activity class and registers a
 * layer injector with the task context. The delegate decides from annotations found up the
 * activity's class chain, from the activity's own IFloatingConfig answers, and from two fixed
 * class-name tables. In those tables each int array lists the modes it matches, and 0 matches
 * every mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.calteno.open.floating.interfaces.IFloatingService;
import com.calteno.open.floating.interfaces.IShowFloatingWindowDelegate;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.service.module.services.floating.FloatingShow;
import com.calteno.open.service.module.services.floating.IFloatingConfig;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗 inittask
 */
@InitTask(name = "inittask_floating", stages = InitStage.MAIN_FIRST_ACT_CREATE)
public class FloatingWindowInitTask extends BaseTask {

    public FloatingWindowInitTask() {
        super("inittask_floating", false);
    }

    @Override
    public void execute() {
        // The floating setup runs before the layer injector is registered; context is the field
        // inherited from BaseTask.
        initFloatingWindow();
        FloatLayerManager.registerLayerInjector(context);
    }

    public static void initFloatingWindow() {
        final FloatingSdkConfig config = new FloatingSdkConfig.FloatingSdkConfigBuilder()
                .setShowWindowDelegate(new IShowFloatingWindowDelegate() {
                    @NonNull
                    public final Map<String, int[]> hideBlacklist = new HashMap<>();
                    {
                        hideBlacklist.put("com.mobile.auth.gatewayauth.LoginAuthActivity", new int[] {0});
                        hideBlacklist.put("com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity", new int[] {0});
                        hideBlacklist.put("com.sina.weibo.sdk.web.WebActivity", new int[] {0});
                        hideBlacklist.put("com.sina.weibo.sdk.share.ShareTransActivity", new int[] {0});
                        hideBlacklist.put("com.tencent.connect.common.AssistActivity", new int[] {0});
                        hideBlacklist.put("com.dalvofen.comm.plugin.AdActivity", new int[] {0});
                        hideBlacklist.put("com.yalantis.ucrop.UCropActivity", new int[] {0});
                    }
                    @NonNull
                    public final Map<String, int[]> removeBlacklist = new HashMap<>();
                    {
                        removeBlacklist.put("com.sina.weibo.sdk.web.WebActivity", new int[] {2, 5});
                        removeBlacklist.put("com.sina.weibo.sdk.share.ShareTransActivity", new int[] {2, 5});
                        removeBlacklist.put("com.tencent.connect.common.AssistActivity", new int[] {2, 5});
                        removeBlacklist.put("com.yalantis.ucrop.UCropActivity", new int[] {2, 5});
                    }
                    @Override
                    public boolean needShowWhenActivityResume(@NonNull Activity activity, int floatingMode) {
                        FloatingHide floatingHide = (FloatingHide) findAnnotation(activity.getClass(), FloatingHide.class);
                        if (floatingHide != null && isModeListed(floatingMode, floatingHide.value())) {
                            Logger.log("InitFloatingTask", "needRemoveWhenActivityResume: " + activity.getClass() + " 命中隐藏标签 ");
                            return false;
                        }

                        if (activity instanceof IFloatingConfig) {
                            if (!((IFloatingConfig) activity).canShowFloating(floatingMode)) {
                                Logger.log("InitFloatingTask", "needRemoveWhenActivityResume: " + activity.getClass() + " 实例要求隐藏 ");
                                return false;
                            }
                        }
                        // Compares the runtime class name exactly, so a subclass of a listed
                        // activity is not matched here.
                        for (String actName : hideBlacklist.keySet()) {
                            if (!StringUtils.isEmpty(actName) && actName.equals(activity.getClass().getName())) {
                                if (isModeListed(floatingMode, hideBlacklist.get(actName))) {
                                    Logger.log("InitFloatingTask", "needRemoveWhenActivityResume: " + activity.getClass() + " 命中隐藏黑名单 ");
                                    return false;
                                }
                            }
                        }

                        // Reached only when nothing above hid the window; a FloatingShow
                        // annotation listing the mode is the one way to show in mode 3.
                        FloatingShow floatingShow = (FloatingShow) findAnnotation(activity.getClass(), FloatingShow.class);
                        if (floatingShow != null && isModeListed(floatingMode, floatingShow.value())) {
                            return true;
                        }

                        if (floatingMode == 3) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public boolean needRemoveWhenActivityResume(@NonNull Activity activity, int floatingMode) {
                        // 先判断黑名单
                        for (String actName : removeBlacklist.keySet()) {
                            if (!StringUtils.isEmpty(actName) && actName.equals(activity.getClass().getName())) {
                                if (isModeListed(floatingMode, removeBlacklist.get(actName))) {
                                    Logger.log("InitFloatingTask", "needRemoveWhenActivityResume: " + actName + " 命中黑名单 ");
                                    return true;
                                }
                            }
                        }
                        if (activity instanceof IFloatingConfig) {
                            if (((IFloatingConfig) activity).needRemove(floatingMode)) {
                                Logger.log("InitFloatingTask", "needRemoveWhenActivityResume: " + activity.getClass() + " 实例要求移除 ");
                                return true;
                            }
                        }

                        FloatingRemove clsFloatingRemove = (FloatingRemove) findAnnotation(activity.getClass(), FloatingRemove.class);
                        if (clsFloatingRemove != null && isModeListed(floatingMode, clsFloatingRemove.value())) {
                            Logger.log("InitFloatingTask", "needRemoveWhenActivityResume: " + activity.getClass() + " 命中移除标签 ");
                            return true;
                        }

                        return false;
                    }

                    @Nullable
                    @Override
                    public Object getWindow(Context context) {
                        return null;
                    }

                    @Nullable
                    @Override
                    public String getWindowName(Context context) {
                        return null;
                    }

                    @Override
                    public void registerWindowSwitchCallbacks(Context context) {

                    }
                })
                .build();

        // If the lookup returns null, init is skipped and the config is not applied, but the
        // preload below still runs.
        IFloatingService iFloatingService = ServiceManager.instance
                .getService(IFloatingService.class);
        if (iFloatingService != null) {
            // init runs before setSdkConfig, so the config is applied to an already initialised
            // service.
            iFloatingService.init();
            iFloatingService.setSdkConfig(config);
        }

        // 预加载阿里一件登录页面
        preloadAliAuthActivity();
    }

    /**
     * Class.forName loads and initialises the activity class ahead of use, only when the enabled
     * flag is set. Any Throwable, including a missing class, is passed to reportFatal and not
     * rethrown, so startup continues.
     */
    public static void preloadAliAuthActivity() {
        try {
            if (AppContextHolder3.isAliAuthEnabled()){
                Class.forName("com.calteno.open.account.method.aliauth.AliAuthLoadingActivity");
            }

        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
    }

    @VisibleForTesting
    public static boolean isModeListed(int mode, @Nullable int[] modeList) {
        if (modeList == null) {
            return false;
        }
        for (int type : modeList) {
            // 0 表示匹配所有模式
            if (type == 0) {
                return true;
            }
            if (type == mode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Class name at which the annotation search stops; annotations on this class and its
     * superclasses are never read.
     */
    public static String activityClassName = "android.app.Activity";

    /**
     * Raw-typed entry point, so callers cast the result to the annotation type they asked for.
     */
    public static Annotation findAnnotation(Class clazz, Class annotationClass) {
        return findAnnotationInHierarchy(clazz, annotationClass);
    }

    @Nullable
    public static<A extends Annotation> A findAnnotationInHierarchy(@NonNull Class<?> clazz, @NonNull Class<A> annotationClass) {
        A annotationInstance = clazz.getAnnotation(annotationClass);
        if ((annotationInstance != null) || clazz.getSuperclass() == null || clazz.getSuperclass().getName().equals(activityClassName)) {
            return annotationInstance;
        }
        else
            return findAnnotationInHierarchy(clazz.getSuperclass(), annotationClass);
    }
}
