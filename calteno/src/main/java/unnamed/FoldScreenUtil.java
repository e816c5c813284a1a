/*
 * Decides whether the device gets the fold-screen layout, and sizes dialogs and views to match.
 * isFoldScreen first needs the foldOverride switch. It then checks Build.MODEL against the
 * flex-fold and fold model lists, and otherwise falls back to isFoldDevice. isFoldDevice tries
 * each manufacturer probe in turn and keeps the answer in foldScreenCache for the life of the
 * process. Width and height come from lastConfiguration only when one of those probes matches and
 * the field is set; otherwise they come from resources. Dialog width changes run directly on the
 * main thread, or are posted through ThreadManager when called from another thread.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.fold.UpdateViewSizeListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 折叠屏工具类
 */
public class FoldScreenUtil {

    /**
     * Read by getWindowHeight and getScreenWidth; nothing here assigns it, so while it is null
     * both fall back to resource sizes.
     */
    public static Configuration lastConfiguration;

    /**
     * 折叠屏判断结果缓存
     */
    public static Boolean foldScreenCache;

    /**
     * 是否折叠屏覆盖
     */
    public static boolean foldOverride;
    /**
     * 折叠屏机型列表
     */
    @Nullable
    public static List<String> foldModels;
    /**
     * 柔性折叠屏机型列表
     */
    @Nullable
    public static List<String> flexFoldModels;

    /**
     * Name of the preferences store that getSpStore opens.
     */
    private static final String FOLD_SCREEN_SP = "FOLD_SCREEN_SP";

    /**
     * Key read by isActivityEmbeddingEnabled, which treats an absent entry as false.
     */
    private static final String ACTIVITY_EMBEDDING_SWITCH = "activity_embedding_switch";

    public static void updateViewSize(Context context, View view, UpdateViewSizeListener resize) {
        applyViewSize(context, view, resize);
    }

    /**
     * Goes through adjustDialogWidthWhenReady, so it may be called from any thread.
     */
    public static void adjustDialogWidth(Context context, Dialog dialog) {
        adjustDialogWidthWhenReady(context, dialog);
    }

    public static void applyDialogWidth(Context context, Dialog dialog) {
        setDialogWidth(context, dialog);
    }

    /**
     * Returns false when the list is null or empty or the model is empty. Otherwise it is a
     * case-sensitive List.contains match against the exact model string.
     */
    public static boolean isFlexFoldModel(String model) {

        if (CollectionUtils3.isCollectionEmpty(getFlexFoldModels()) || !StringUtils5.isNotEmpty(model)) {
            return false;
        }
        return FoldScreenUtil.getFlexFoldModels().contains(model);
    }

    /**
     * Same rules as isFlexFoldModel, applied to the fold list.
     */
    public static boolean isFoldModel(String model) {

        if (CollectionUtils3.isCollectionEmpty(getFoldModels()) || !StringUtils5.isNotEmpty(model)) {
            return false;
        }
        return FoldScreenUtil.getFoldModels().contains(model);
    }

    public static SharedPrefsProvider.SafeSharedPreferences getSpStore() {
        return SharedPrefsProvider.getPreferencesByName(FOLD_SCREEN_SP);
    }

    @Nullable
    public static List<String> getFlexFoldModels() {
        return flexFoldModels;
    }

    @Nullable
    public static List<String> getFoldModels() {
        return foldModels;
    }

    /**
     * Looks up the platform class by name and calls getString on its getInstance result through
     * reflection. Any failure, such as the class not being found, is swallowed and the empty
     * string is returned.
     */
    public static String getFloatingFeature(String name) {
        String featureString = "";
        try {
            Class instance = Class.forName("com.samsung.android.feature.SemFloatingFeature");

            featureString = (String) instance.getDeclaredMethod(
                    "getString", new Class[]{String.class}).invoke(instance.getMethod("getInstance").invoke(null, new Object[0]), new Object[]{name});

        } catch (Throwable unused) {
            //ignore
        }
        return featureString;
    }


    /**
     * Example: with lastConfiguration.screenHeightDp of 800 on a matching device, the result is
     * 800 dp converted by DisplayUtils3. Without a configuration, it is DisplayUtils3's resource
     * height.
     */
    public static int getWindowHeight(Context context) {
        int windowHeight;
        if (FoldScreenUtil.isVivoFoldScreen(context) && FoldScreenUtil.lastConfiguration != null) {
            final Configuration configuration = FoldScreenUtil.lastConfiguration;
            windowHeight = DisplayUtils3.dpToPxFromResources(configuration.screenHeightDp);
        } else {
            windowHeight = DisplayUtils3.getResourcesHeight();
        }
        Logger4.i("FoldScreenUtil", " FoldScreenUtil  getWindowHeight " + windowHeight);
        return windowHeight;

    }

    /**
     * Mirrors getWindowHeight, but uses screenWidthDp and the resource width.
     */
    public static int getScreenWidth(Context context) {
        int screenWidth;
        if (FoldScreenUtil.isVivoFoldScreen(context) && FoldScreenUtil.lastConfiguration != null) {
            final Configuration configuration = FoldScreenUtil.lastConfiguration;
            screenWidth = DisplayUtils3.dpToPxFromResources(configuration.screenWidthDp);
        } else {
            screenWidth = DisplayUtils3.getResourcesWidth();
        }
        Logger4.i("FoldScreenUtil", " FoldScreenUtil  getScreenWidth " + screenWidth);
        return screenWidth;
    }



    /**
     * 是否已经开启了ActivityEmbedding开关
     */
    public static boolean isActivityEmbeddingEnabled() {
        return getSpStore().getBoolean(ACTIVITY_EMBEDDING_SWITCH, false);
    }

    /**
     * The order of checks matters. The override gate comes first, and a flex-fold model match then
     * forces false even when the model is also in the fold list. Only models in neither list reach
     * device detection. Example: foldOverride true and Build.MODEL in both lists gives false.
     */
    public static boolean isFoldScreen() {
        if (!foldOverride){
            return false;
        }

        //过滤手机模型柔性屏指定机型
        if (isFlexFoldModel(Build.MODEL)) {
            return false;
        }
        //指定机型强制切换为折叠机布局
        if (isFoldModel(Build.MODEL)) {
            return true;
        }
        // Uses the application context from AppContextHolder3, not a caller's context.
        return FoldScreenUtil.isFoldDevice(AppContextHolder3.getAppContext());
    }

    /**
     * The first call runs the probes and stores the result, and later calls return the cached
     * value whatever context is passed. The || chain stops at the first true, so later probes run
     * only when earlier ones return false. A throw from any probe caches false.
     */
    public static boolean isFoldDevice(@NonNull Context context) {
        if (foldScreenCache != null) {
            return foldScreenCache;
        }
        try {
            foldScreenCache = isHuaweiFoldScreen(context)
                              || isHonorFoldScreen(context)
                              || isSamsungFoldScreen()
                              || isVivoFoldScreen(context)
                              || isOppoFoldScreen(context)
                              || isXiaomiFoldScreen();
        } catch (Throwable e) {
            foldScreenCache = Boolean.FALSE;
        }
        return foldScreenCache;
    }

    /**
     * True only with a non-null context, a matching manufacturer, a package manager and the
     * posture system feature.
     */
    public static boolean isHonorFoldScreen(Context context) {
        if (context != null
            && "HONOR".equalsIgnoreCase(Build.MANUFACTURER)
            && context.getPackageManager() != null) {
            if (context.getPackageManager().hasSystemFeature("com.hihonor.hardware.sensor.posture")) {
                Logger4.i("FoldScreenUtil", "isHonorFoldScreen true manufacturer HONOR");
                return true;
            }
        }
        return false;
    }

    /**
     * Same three conditions as isHonorFoldScreen, with its own manufacturer name and posture
     * feature.
     */
    public static boolean isHuaweiFoldScreen(Context context) {
        if (context != null
            && "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
            && context.getPackageManager() != null) {
            if (context.getPackageManager().hasSystemFeature("com.huawei.hardware.sensor.posture")) {
                Logger4.i("FoldScreenUtil", "isHwFoldScreen true manufacturer HUAWEI");
                return true;
            }
        }
        return false;
    }

    /**
     * 是否需要开启折叠屏布局
     */
    public static boolean isFoldLayoutEnabled(Context context) {

        // isNonFoldLayout already returns true whenever isFoldScreen is false, so this equals the
        // negation of isNonFoldLayout, with isFoldScreen evaluated twice.
        return isFoldScreen() && !isNonFoldLayout(context);
    }


    /**
     * 是否不开启折叠屏布局
     */
    public static boolean isNonFoldLayout(Context context) {
        if (!isFoldScreen()) {
            return true;
        }

        // A device that passes the floating-feature probe also needs the activity-embedding
        // preference switched on before it gets the fold layout.
        if (isSamsungFoldScreen() && !isActivityEmbeddingEnabled()) {
            return true;
        }
        return false;
    }

    public static boolean isOppoFoldScreen(Context context) {
        boolean result = false;
        if (context != null
            && "oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
            // The resource is looked up by name, and an identifier of 0 means it was not found, so
            // the bool is read only when it exists.
            int identifier = context.getResources().getIdentifier("config_lidControlsDisplayFold", "bool", "android");
            if (identifier > 0 && context.getResources().getBoolean(identifier)) {
                Logger4.i("FoldScreenUtil", "isOppoFoldScreen true manufacturer oppo");
                return true;
            }
            // This is the fallback when the resource check fails: a reflective hasFeature call on
            // the feature manager. A reflection failure or a non-Boolean result leaves result
            // false.
            try {
                Class<?> oplusFeatureConfigManagerClass = Class.forName("com.oplus.content.OplusFeatureConfigManager");
                Object mInstance =oplusFeatureConfigManagerClass.getMethod("getInstance").invoke(null);
                Method hasFeature = oplusFeatureConfigManagerClass.getDeclaredMethod("hasFeature",String.class);
                Object result1 = hasFeature.invoke(mInstance, "oplus.hardware.type.fold");

                if(result1 instanceof Boolean){
                    result = (Boolean) result1;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static boolean isSamsungFoldScreen() {
        String feature = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD";
        // Needs the feature string to equal "TRUE" exactly, case included; the empty string from a
        // failed lookup gives false.
        boolean isSF = "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                       && getFloatingFeature(feature).equals("TRUE");
        if (isSF) {
            Logger4.i("FoldScreenUtil", "isSmFoldScreen true manufacturer samsung");
            return true;
        }
        return false;
    }

    public static boolean isVivoFoldScreen(Context context) {
        if (context != null
            && "vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Class clazz = Class.forName("android.util.FtDeviceInfo");
                // The static getDeviceType is called through reflection, and any reflection
                // failure is caught and gives false.
                String deviceType = (String) clazz.getMethod("getDeviceType").invoke(clazz);
                if (deviceType != null && deviceType.equalsIgnoreCase("foldable")) {
                    Logger4.i("FoldScreenUtil", "isVivoFoldScreen true manufacturer vivo");
                    return true;
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return false;
    }


    public static boolean isXiaomiFoldScreen() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Class systemPropertiesClazz = Class.forName("android.os.SystemProperties");

                Method get = systemPropertiesClazz.getMethod("get", String.class);

                // The hidden SystemProperties.get is reached through reflection. Only the value
                // "2", compared case-insensitively, counts as a fold screen.
                String foldMode = (String) get.invoke(systemPropertiesClazz, "persist.sys.muiltdisplay_type");

                if (foldMode != null && foldMode.equalsIgnoreCase("2")) {
                    Logger4.i("FoldScreenUtil", "isXiaomiFoldScreen true manufacturer Xiaomi");
                    return true;
                }
            } catch (Exception e) {
                //ignore
            }
        }

        return false;
    }

    /**
     * 设置是否覆盖默认折叠形态
     */
    public static void setFoldOverride(boolean override) {
        // Until this is set to true, every isFoldScreen call returns false. It does not touch
        // foldScreenCache.
        FoldScreenUtil.foldOverride = override;
    }


    public static void adjustDialogWidthWhenReady(final Context context, final Dialog dialog) {
        if (ThreadManager.isMainThread()) {
            setDialogWidth(context, dialog);
            return;
        }
        // Off the main thread, a Runnable is posted through ThreadManager with the id 2. The
        // Runnable calls applyDialogWidth, which reaches setDialogWidth.
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                FoldScreenUtil.applyDialogWidth(context, dialog);
            }
        });


    }

    public static void setDialogWidth(Context context, Dialog dialog) {
        // Does nothing unless the dialog is showing and its window has attributes.
        if (context == null || dialog == null || !dialog.isShowing()) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null || window.getAttributes() == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The width becomes getScreenWidth, and the current height is kept.
        window.setLayout(FoldScreenUtil.getScreenWidth(context), params.height);
    }

    public static void applyViewSize(Context context, View view, UpdateViewSizeListener sizeListener) {
        // A null context, view or layout params is logged and ignored, and a null listener leaves
        // the view untouched.
        if (context == null || view == null || view.getLayoutParams() == null) {
            Logger4.i("FoldScreenUtil", "updateViewSize params is null");
            return;
        }
        if (sizeListener != null) {
            sizeListener.updateViewSize(context, view, view.getLayoutParams());
            // The listener edits the layout params in place, so requestLayout and invalidate are
            // what make the new size take effect.
            view.requestLayout();
            view.invalidate();
        }
    }
}
