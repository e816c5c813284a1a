/*
 * Checks whether the app holds every permission named in a list by asking the PackageManager about
 * the app's own package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.trace.plugin.IPermissionChecker;

/**
 * 权限检查执行类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PermissionChecker2 implements IPermissionChecker {
    private static transient IpChange $ipChange;

    public PermissionChecker2() {
    }

    @Override // com.calteno.httpdns.trace.plugin.IPermissionChecker
    public boolean permissionsAllGranted(Context context, String... permissions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14243")) {
            return ((Boolean) ipChange.ipc$dispatch("14243", new Object[]{this, context, permissions})).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // With no permissions to check, the answer is vacuously true.
            if (permissions == null || permissions.length == 0) {
                return true;
            }
            try {
                PackageManager packageManager = context.getPackageManager();
                boolean granted = true;
                for (String permission : permissions) {
                    // Empty names are skipped, so a list made only of empty strings gives true.
                    if (!TextUtils.isEmpty(permission)) {
                        // A result of 0 is PackageManager.PERMISSION_GRANTED; the loop stops at
                        // the first permission that is denied.
                        granted = packageManager.checkPermission(permission, context.getPackageName()) == 0;
                        if (!granted) {
                            return granted;
                        }
                    }
                }
                return granted;
            } catch (Throwable ignored) {
                // Any failure while querying the PackageManager is reported as not granted.
                return false;
            }
        }
    }
}
