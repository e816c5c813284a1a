/*
 * Picks a system settings screen for permissions granted outside runtime dialogs (overlay, write
 * settings, unknown-source installs), or the app details page for location, and launches it. When
 * invokeRequest has stored a non-zero request code and a host fragment is set, the screen is
 * started for a result through that fragment; otherwise it is started from the context.
 * invokeRequest runs one pass of the chain and then clears that state.
 */
package com.calteno.open.permission.handler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.permission.IRxPermissionsFragment;
import com.calteno.open.permission.Permission;
import com.calteno.open.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger4;

public class SpecialJumpHandler<T extends IRxPermissionsFragment> extends AbstractJumpHandler {


    /**
     * Host that receives the result; set by the second constructor and cleared by resetRequest.
     */
    @Nullable
    public T fragment;
    /**
     * Zero means no result is expected, so handle launches from the context instead.
     */
    public int requestCode;

    public SpecialJumpHandler(@NonNull Context context) {
        super(context);
    }

    public SpecialJumpHandler(@Nullable T host) {
        super(host.getHostActivity());
        this.fragment = host;
    }



    @Override
    public boolean handle(@NonNull List<String> permissions) {
        if (context == null) {
            return false;
        }
        Intent intent = null;
        // Only the first matching case in this order is used, e.g. a list holding both
        // SYSTEM_ALERT_WINDOW and a location permission opens the overlay screen. Below API 23 (26
        // for installs) the intent stays null.
        if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
            }
        } else if (permissions.contains(Manifest.permission.WRITE_SETTINGS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
            }
        } else if (permissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                        Uri.parse("package:" + context.getPackageName()));
            }
        } else if (permissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                permissions.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }

        if (requestCode != 0 && fragment != null) {
            return PermissionUtil.startActivityForResult(fragment, intent, requestCode);
        } else {
            return PermissionUtil.startActivity(context, intent, false);
        }
    }

    public final void resetRequest() {
        requestCode = 0;
        fragment = null;
    }

    /**
     * Converts Permission objects to names, runs handle and the chain fallback like invoke, then
     * resets so later calls on this handler launch without a result.
     */
    public void invokeRequest(List<Permission> permissions, int requestCode) {
        List<String> names = new ArrayList<>();
        for (Permission permission : permissions) {
            names.add(permission.name);
            this.requestCode = requestCode;
        }

        boolean success = handle(names);
        if (!success) {
            if (mNextJumpHandler != null) {
                mNextJumpHandler.invoke(names);
            } else {
                Logger4.warn("SpecialJumpHandler", "invoke-mNextJumpHandler:NULL");
            }
        }
        resetRequest();
    }
}
