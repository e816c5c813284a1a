/*
 * Tries to open the Meizu security app's per-app screen through an implicit action with the
 * default category and the package name extra, returning the launch result so a failure falls
 * through to the next handler.
 */
package com.calteno.open.permission.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calteno.open.permission.PermissionUtil;

import java.util.List;

public class MeiZuJumpHandler extends AbstractJumpHandler {

    public MeiZuJumpHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean handle(@NonNull List<String> permissions) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("packageName", context.getPackageName());
        return PermissionUtil.startActivity(context, intent, true);
    }
}
