/*
 * Checks Android permissions and drives the surrounding permission UI. A list of Permission
 * entries is turned into a name array and checked either through EasyPermissions or, for the
 * overlay, install-packages and write-settings permissions, through dedicated platform calls. The
 * result is written back onto each entry and the list is passed to an IActivityResultCallback. On
 * Android 8.0 and 8.1 devices that need polling, an overlay grant is rechecked on a timer after
 * returning from settings. It also picks guide dialog text, shows a guide dialog suited to the
 * host activity type, and starts activities while logging failures.
 */
package com.calteno.open.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.permission.interfaces.IActivityResultCallback;
import com.calteno.open.permission.interfaces.IDialogCallback;
import com.calteno.open.permission.view.PermissionGuideAppFragmentDialog;
import com.calteno.open.permission.view.PermissionGuideFragmentDialog;

import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.DeviceUtils;
import unnamed.ReflectionHelper2;

/**
 * 权限工具类
 */
public class PermissionUtil {
    /**
     * Hook consulted at the start of most methods and of each timer and click callback: when
     * AndroidInstantRuntime.support accepts the key, the arguments are forwarded to it and the
     * method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * 请求权限更新的结果
     *
     * @param list    权限列表
     * @param result  检查完成后的回调
     */
    public static void checkPermissions(final List<Permission> list, final IActivityResultCallback result) {
        // Has no hook check of its own, so the check happens inside checkAndNotifyPermissions.
        checkAndNotifyPermissions(list, result);
    }

    /**
     * 验证并且通知状态
     */
    public static void checkAndNotifyPermissions(final List<Permission> list, final IActivityResultCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "2522")) {
            $ipChange.ipc$dispatch("2522", new Object[]{list, callback});
            return;
        }

        // transformPermission returns null for a null or empty list, which makes the block below
        // skip, so the callback is not invoked in that case.
        String[] permissions = transformPermission(list);
        final boolean result;
        if (callback != null && permissions != null) {
            // One combined answer for all names: true only if every permission passes, via
            // EasyPermissions unless the array holds exactly one sensitive permission.
            result = hasPermissions(AppContextHolder3.getContext(), permissions);

            Iterator<Permission> iterator = list.iterator();
            while (iterator.hasNext()) {
                Permission permission = iterator.next();
                // Every entry receives the same flag, e.g. CAMERA granted and RECORD_AUDIO denied
                // gives false on both entries.
                permission.granted = result;
            }

            // The same list instance, updated in place, is handed back to the caller.
            callback.onChecked(list);
        }
    }

    /**
     * Check if the calling context has the {@link android.Manifest.permission#SYSTEM_ALERT_WINDOW} permission.
     *
     * @param context the calling context.
     * @return true if the calling context can draw overlays.
     */
    public static boolean canDrawOverlays(@NonNull final Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1915")) {
            return (boolean) $ipChange.ipc$dispatch("1915", new Object[]{context});
        }

        // Despite the NonNull annotation, a null context is handled and reported as not granted.
        if (context == null) {
            return false;
        }
        // Below Android 6.0 this always returns false; hadAlertPermission covers older versions
        // through app ops instead.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && Settings.canDrawOverlays(context);
    }

    /**
     * Check if the calling context has the {@link android.Manifest.permission#REQUEST_INSTALL_PACKAGES} permission.
     *
     * @param context the calling context.
     * @return true if the calling context can request package installation.
     */
    public static boolean canRequestPackageInstalls(@NonNull final Context context) {
        if (AndroidInstantRuntime.support($ipChange, "2069")) {
            return (boolean) $ipChange.ipc$dispatch("2069", new Object[]{context});
        }

        if (context == null) {
            return false;
        }
        // The per-app install check exists only from Android 8.0, so older versions are reported
        // as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                return packageManager.canRequestPackageInstalls();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Check if the calling context has the {@link android.Manifest.permission#WRITE_SETTINGS} permission.
     *
     * @param context the calling context.
     * @return true if the calling context can modify settings.
     */
    public static boolean canWriteSettings(@NonNull final Context context) {
        if (AndroidInstantRuntime.support($ipChange, "2151")) {
            return (boolean) $ipChange.ipc$dispatch("2151", new Object[]{context});
        }

        if (context == null) {
            return false;
        }

        // Like canDrawOverlays, versions below Android 6.0 report false.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && Settings.System.canWrite(context);
    }

    /**
     * Android 8、8.1 权限的 onActivityResult 无法接受 需要轮询
     */
    public static void checkPermissionOnActivityResult(final Context context, final List<Permission> list, IActivityResultCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "2231")) {
            $ipChange.ipc$dispatch("2231", new Object[]{context, list, callback});
            return;
        }

        // When the device check says no polling is needed, the permission state is read and
        // reported at once.
        if (!DeviceUtils.needsPermissionPolling()) {
            // 不需要轮询的机型直接检查
            checkAndNotifyPermissions(list, callback);
            return;
        }

        // Polling applies only to API 26–27 and only when the first list entry is
        // SYSTEM_ALERT_WINDOW; later entries do not affect this choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            if (!CollectionUtils3.isEmpty(list)
                    && Manifest.permission.SYSTEM_ALERT_WINDOW.equals(list.get(0).name)) {
                // The timer runs 1000 ms with ticks every 200 ms, giving roughly five checks. If
                // the overlay grant appears, e.g. on the third tick at about 400 ms, the list is
                // reported and the timer cancelled, so onFinish does not fire. Otherwise onFinish
                // reports the final state once.
                new CountDownTimer(1000, 200) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (AndroidInstantRuntime.support($ipChange, "1830")) {
                            $ipChange.ipc$dispatch("1830", new Object[]{this, millisUntilFinished});
                            return;
                        }

                        // Only the overlay state is polled, so other entries in the list cannot
                        // end polling early.
                        if (canDrawOverlays(context)) {
                            checkPermissions(list, callback);
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (AndroidInstantRuntime.support($ipChange, "1813")) {
                            $ipChange.ipc$dispatch("1813", new Object[]{this});
                            return;
                        }

                        // On the tick path a null callback is skipped inside
                        // checkAndNotifyPermissions instead.
                        if (null != callback) {
                            checkPermissions(list, callback);
                        }
                    }
                }.start();
            } else {
                checkAndNotifyPermissions(list, callback);
            }
        } else {
            checkAndNotifyPermissions(list, callback);
        }
    }

    /**
     * 传入的文案不为空时使用传入的文案，否则使用第一个权限对应的默认文案
     */
    public static String getSensitiveDialogContent(String[] permissions, String cameraDesc) {
        if (AndroidInstantRuntime.support($ipChange, "2272")) {
            return (String) $ipChange.ipc$dispatch("2272", new Object[]{permissions, cameraDesc});
        }

        // A caller-supplied text wins; otherwise the first permission's default text is used.
        if (StringUtils5.isNotEmpty(cameraDesc)) {
            return cameraDesc;
        }
        if (!CollectionUtils3.isArrayEmpty(permissions) && permissions.length > 0) {
            // A permission missing from the map yields null here, not an empty string.
            return Constants.PERMISSIONS_TO_CONTENT_MAP.get(permissions[0]);
        }
        // Empty string when no text is given and no permissions are passed.
        return "";
    }

    /**
     * 传入的标题不为空时使用传入的标题，否则使用第一个权限对应的默认标题
     */
    public static String getSensitiveDialogTitle(String[] permissions, String cameraTitle) {
        if (AndroidInstantRuntime.support($ipChange, "2455")) {
            return (String) $ipChange.ipc$dispatch("2455", new Object[]{permissions, cameraTitle});
        }

        // Same rule as getSensitiveDialogContent, using the title map; an unmapped permission
        // yields null.
        if (StringUtils5.isNotEmpty(cameraTitle)) {
            return cameraTitle;
        }
        if (!CollectionUtils3.isArrayEmpty(permissions) && permissions.length > 0) {
            return Constants.PERMISSIONS_TO_TITLE_MAP.get(permissions[0]);
        }
        return "";
    }

    /**
     * Reports the overlay permission by version: before 4.4 it is assumed granted, 4.4 to 5.1 it
     * is read from app ops, and from 6.0 RxPermissions.hasPermissions decides.
     */
    public static boolean hadAlertPermission() {
        if (AndroidInstantRuntime.support($ipChange, "2475")) {
            return (boolean) $ipChange.ipc$dispatch("2475", new Object[]{});
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A missing app-ops service is treated as not granted.
            AppOpsManager appOpsManager = (AppOpsManager) AppContextHolder3.getContext().getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }

            // checkOp is reached by reflection with op, uid and package name; any exception,
            // including a failed cast of the result, ends in false. Outside an incoming binder
            // call, Binder.getCallingUid returns the app's own uid.
            try {
                // 24 is the hidden AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                Object invokeMethod = ReflectionHelper2.invokeMethod(appOpsManager, "checkOp", new Class[]{int.class, int.class, String.class},
                        new Object[]{24, Binder.getCallingUid(),
                                AppContextHolder3.getContext().getApplicationContext().getPackageName()});

                // Only MODE_ALLOWED counts; ignored, errored or default modes all return false.
                return (int)invokeMethod == AppOpsManager.MODE_ALLOWED;
            } catch (Exception ignore) {
                // explicit ignore
            }
            return false;
        } else {
            return RxPermissions.hasPermissions(AppContextHolder3.getContext(), Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
    }

    /**
     * 检测权限
     *
     * @param context     上下文
     * @param permissions 权限列表
     * @return boolean值，true表示所有权限都通过，false表示有权限没通过
     */
    public static boolean hasPermissions(@Nullable Context context, @NonNull @Size(min = 1) String... permissions) {
        if (AndroidInstantRuntime.support($ipChange, "2564")) {
            return (boolean) $ipChange.ipc$dispatch("2564", new Object[]{context, permissions});
        }

        if (context == null) {
            return false;
        }

        // Only a single-element array goes to the sensitive check. {SYSTEM_ALERT_WINDOW} reaches
        // canDrawOverlays, while {SYSTEM_ALERT_WINDOW, CAMERA} is checked entirely by
        // EasyPermissions.
        if (permissions.length == 1 && isSensitivePermissions(permissions[0])) {
            return hasSensitivePermission(context, permissions);
        }

        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * 判断是否有对应权限
     */
    public static boolean hasSensitivePermission(Context context, @NonNull String[] permissions) {
        if (AndroidInstantRuntime.support($ipChange, "2661")) {
            return (boolean) $ipChange.ipc$dispatch("2661", new Object[]{context, permissions});
        }

        // Only the first element is examined; any further names are ignored.
        if (context == null || CollectionUtils3.isArrayEmpty(permissions)) {
            return false;
        }
        String permission = permissions[0];
        if (StringUtils5.isEmpty(permission)) {
            return false;
        }

        // Below Android 6.0, and for any name other than the three handled ones, the answer is
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (permission) {
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    return canDrawOverlays(context);
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    return canRequestPackageInstalls(context);
                case Manifest.permission.WRITE_SETTINGS:
                    return canWriteSettings(context);
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否有位置权限
     */
    public static boolean isLocationPermissionGranted(List<Permission> list) {
        if (AndroidInstantRuntime.support($ipChange, "2811")) {
            return (boolean) $ipChange.ipc$dispatch("2811", new Object[]{list});
        }

        // A null or empty list returns false; the first non-null coarse or fine location entry
        // marked granted returns true.
        if (!(list == null || list.isEmpty())) {
            for (Permission permission : list) {
                if (permission != null
                        && (TextUtils.equals(permission.name, Manifest.permission.ACCESS_COARSE_LOCATION)
                        || TextUtils.equals(permission.name, Manifest.permission.ACCESS_FINE_LOCATION))
                        && permission.granted) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是敏感权限
     */
    public static boolean isSensitivePermissions(String permission) {
        if (AndroidInstantRuntime.support($ipChange, "2897")) {
            return (boolean) $ipChange.ipc$dispatch("2897", new Object[]{permission});
        }

        if (StringUtils5.isEmpty(permission)) {
            return false;
        }

        // Below Android 6.0 nothing counts as sensitive, so hasPermissions falls through to
        // EasyPermissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // A name must be both in Constants.SENSITIVE_PERMISSIONS and one of the three cases
        // hasSensitivePermission can answer.
        if (Constants.SENSITIVE_PERMISSIONS.contains(permission)) {
            switch (permission) {
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                case Manifest.permission.WRITE_SETTINGS:
                    return true;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Shows the permission guide dialog on the fragment's host activity.
     *
     * @param title   title for permission dialog
     * @param content content for permission dialog
     */
    public static void showPermissionGuideDialog(IRxPermissionsFragment fragment, final String title, final String content, final IDialogCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "3382")) {
            $ipChange.ipc$dispatch("3382", new Object[]{fragment, title, content, callback});
            return;
        }

        // Nothing is shown, and the callback is never called, when there is no host activity or
        // both texts are empty; either text alone is enough.
        if (fragment.getHostActivity() == null
                || (StringUtils5.isEmpty(title) && StringUtils5.isEmpty(content))) {
            return;
        }

        Activity activity = fragment.getHostActivity();
        // FragmentActivity hosts get the dialog shown through the support fragment manager; other
        // activities get the framework-fragment variant. Both use the same tag.
        if (activity instanceof FragmentActivity) {
            final PermissionGuideFragmentDialog dialog = new PermissionGuideFragmentDialog();
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setCancelButtonClickListener(view -> {
                if (AndroidInstantRuntime.support($ipChange, "2938")) {
                    $ipChange.ipc$dispatch("2938", new Object[]{dialog, callback, view});
                    return;
                }
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another screen starts with this dialog already closed.
                dialog.dismiss();
                callback.onCancel();
            });
            dialog.setConfirmButtonClickListener(view -> {
                if (AndroidInstantRuntime.support($ipChange, "3100")) {
                    $ipChange.ipc$dispatch("3100", new Object[]{dialog, callback, view});
                    return;
                }
                dialog.dismiss();
                callback.onConfirm();
            });
            final FragmentActivity fragmentActivity = (FragmentActivity) activity;
            dialog.show(fragmentActivity.getSupportFragmentManager(), "PermissionGuideDialog");
        } else {
            final PermissionGuideAppFragmentDialog dialog = new PermissionGuideAppFragmentDialog();
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setCancelButtonClickListener(view -> {
                if (AndroidInstantRuntime.support($ipChange, "3206")) {
                    $ipChange.ipc$dispatch("3206", new Object[]{dialog, callback, view});
                    return;
                }
                dialog.dismiss();
                callback.onCancel();
            });
            dialog.setConfirmButtonClickListener(view -> {
                if (AndroidInstantRuntime.support($ipChange, "3374")) {
                    $ipChange.ipc$dispatch("3374", new Object[]{dialog, callback, view});
                    return;
                }
                dialog.dismiss();
                callback.onConfirm();
            });

            dialog.show(activity.getFragmentManager(), "PermissionGuideDialog");
        }
    }

    /**
     * 通过 context 启动 Activity
     *
     * @param checkExist 是否校验对应的Intent是否存在
     * @return true: 跳转执行了；false：执行异常或Intent不存在，或传入的Intent为null，都会返回false
     */
    public static boolean startActivity(Context context, Intent intent, boolean checkExist) {
        if (AndroidInstantRuntime.support($ipChange, "3512")) {
            return (boolean) $ipChange.ipc$dispatch("3512", new Object[]{context, intent, checkExist});
        }

        if (intent == null) {
            return false;
        }

        try {
            // With checkExist, resolution uses MATCH_DEFAULT_ONLY, so only activities accepting
            // the default category count; no match returns false without trying to start.
            if (checkExist && intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) == null) {
                return false;
            }

            // The flags are added to the caller's intent object. NEW_TASK lets a non-activity
            // context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            // Any Throwable, such as a missing activity or a security denial, is logged and turned
            // into false.
            Logger4.logThrowable("PermissionUtil", "startActivity:Throwable", t);
        }
        return false;
    }

    /**
     * 通过 fragment 调用 startActivityForResult，并捕获异常
     *
     * @return true: 跳转执行了；false：执行异常或传入的参数为null
     */
    public static boolean startActivityForResult(IRxPermissionsFragment fragment, Intent intent, int requestCode) {
        if (AndroidInstantRuntime.support($ipChange, "3644")) {
            return (boolean) $ipChange.ipc$dispatch("3644", new Object[]{fragment, intent, requestCode});
        }

        if (intent == null || fragment == null) {
            return false;
        }
        try {
            // requestCode comes back through the fragment's activity-result handling; failures are
            // logged under the same message as startActivity.
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable t) {
            Logger4.logThrowable("PermissionUtil", "startActivity:Throwable", t);
        }
        return false;
    }


    /**
     * 转换权限
     */
    @Nullable
    public static String[] transformPermission(List<Permission> list) {
        if (AndroidInstantRuntime.support($ipChange, "3842")) {
            return (String[]) $ipChange.ipc$dispatch("3842", new Object[]{list});
        }

        // Returns null rather than an empty array, and checkAndNotifyPermissions relies on that to
        // skip its callback.
        if (CollectionUtils3.isEmpty(list)) {
            return null;
        }

        final String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Names keep list order, which matters because dialog text and the sensitive check
            // read element 0.
            array[i] = list.get(i).name;
        }
        return array;
    }
}
