/*
 * Implements IPermissionService and is registered for it through the AutoService annotation, so
 * ServiceLoader can find it without a direct reference. Only the permission type "notification"
 * gets its own handling: its checks and settings go to NotificationUtils. Every other type reports
 * false and opens the general app details screen through NavigationUtils.
 */
package com.calteno.open.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.permission.IPermissionService;

/**
 * 权限服务
 */
@AutoService(IPermissionService.class)
public class PermissionServiceImpl implements IPermissionService {
    private static transient IpChange $ipChange;

    @Override
    public boolean isPermissionEnabled(@NonNull Context context, String permissionType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1536")) {
            return ((Boolean) ipChange.ipc$dispatch("1536", new Object[]{this, context, permissionType})).booleanValue();
        } else if ("notification".equals(permissionType)) {
            // Checks NOTIFICATION_CHANNEL_ID, so a channel that is off or a blocked group reads as
            // disabled even when app notifications are on.
            return NotificationUtils.isNotificationEnabled(context, NotificationUtils.NOTIFICATION_CHANNEL_ID);
        } else {
            // Any other type, including null, gives false rather than a real status.
            return false;
        }
    }

    @Override
    public void openAppSettings(@NonNull Context context, @Nullable String permissionType) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1606")) {
            if ("notification".equals(permissionType)) {
                NotificationUtils.gotoNotificationSettings(context);
            } else {
                // A null or unknown type lands here; the boolean from gotoSettings is not used.
                NavigationUtils.gotoSettings(context);
            }
        } else {
            ipChange.ipc$dispatch("1606", new Object[]{this, context, permissionType});
        }
    }
}
