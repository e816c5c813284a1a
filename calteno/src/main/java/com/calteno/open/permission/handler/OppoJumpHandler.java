/*
 * Tries to launch the com.color.safecenter permission manager activity by explicit class name with
 * this app's package as an extra; a false result hands the list to the next handler.
 */
package com.calteno.open.permission.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calteno.open.permission.PermissionUtil;

import java.util.List;

public class OppoJumpHandler extends AbstractJumpHandler {

    public OppoJumpHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean handle(@NonNull List<String> permissions) {
        Intent intent = new Intent();
        intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
        intent.putExtra("packageName", context.getPackageName());
        return PermissionUtil.startActivity(context, intent, true);
    }
}
