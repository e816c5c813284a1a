/*
 * Checks permissions and opens app settings for them; permissions are named by the source-retained
 * Permission string codes.
 */
package com.calteno.open.service.module.services.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPermissionService {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            Permission.NOTIFICATION
    })
    @interface Permission {
        String NOTIFICATION = "notification";
    }

    boolean isPermissionEnabled(@NonNull Context context, @Permission String permission);

    void openAppSettings(@NonNull Context context, @Nullable @Permission String permission);
}
