/*
 * Opens the standard Android app details settings page for this app, whatever permissions were
 * asked for, and returns whether the launch succeeded.
 */
package com.calteno.open.permission.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.calteno.open.permission.PermissionUtil;

import java.util.List;

import unnamed.Logger4;

public class SystemJumpHandler extends AbstractJumpHandler {

    public SystemJumpHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean handle(@NonNull List<String> permissions) {
        Logger4.debug("SystemJumpHandler", "onProcess");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK lets the page start from a non-activity context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the recents list
        // once the user leaves.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return PermissionUtil.startActivity(context, intent, true);
    }
}
