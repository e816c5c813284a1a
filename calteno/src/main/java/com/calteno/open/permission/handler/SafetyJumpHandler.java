package com.calteno.open.permission.handler;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.calteno.open.permission.PermissionUtil;

import java.util.List;

/**
 * The chain's last link: when no maker's permission screen opened, the system settings open.
 */
public class SafetyJumpHandler extends AbstractJumpHandler {

    public SafetyJumpHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean handle(@NonNull List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PermissionUtil.startActivity(context, intent, true);
    }
}
