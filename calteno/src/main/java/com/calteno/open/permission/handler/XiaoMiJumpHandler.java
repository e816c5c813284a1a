/*
 * Opens the MIUI security center permission editor for this app, choosing the screen by the MIUI
 * version read from a system property. Versions below 6, including the -1 returned when the
 * property is missing or unparsable, make handle return false so the chain continues.
 */
package com.calteno.open.permission.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.permission.PermissionUtil;

import java.util.List;

import unnamed.Logger4;
import unnamed.SystemPropertiesReader;

public class XiaoMiJumpHandler extends AbstractJumpHandler {

    public XiaoMiJumpHandler(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean handle(@NonNull List<String> permissions) {
        int ver = getMiuiVersion();
        if (ver < 6) {
            return false;
        }
        // Versions 6 and 7 use the app permissions editor; 8 and above use the permissions editor
        // reached through the APP_PERM_EDITOR action.
        Intent intent = (ver == 6 || ver == 7) ? createAppPermissionsIntent(context) : createPermissionsEditorIntent(context);
        return PermissionUtil.startActivity(context, intent, true);
    }

    /**
     * Strips the first character of the version name and parses the rest, e.g. "V10" gives 10; a
     * null or empty name keeps -1, and a non-numeric rest throws, is logged and also yields -1.
     */
    public final int getMiuiVersion() {
        int version = -1;
        try {
            String versionName = SystemPropertiesReader.getProperty("ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(versionName)) {
                version = Integer.parseInt(versionName.substring(1));
            }
        } catch (Throwable e) {
            Logger4.error("XiaoMiJumpHandler", "getMiUiVersion:Throwable", e);
        }
        return version;
    }

    // MIUI 6 or MIUI 7
    public final Intent createAppPermissionsIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return intent;
    }

    // MIUI 8 and later
    public final Intent createPermissionsEditorIntent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return intent;
    }
}
