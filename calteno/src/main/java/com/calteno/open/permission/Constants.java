/*
 * Holds shared permission constants: a request-code bound, three special-access permissions
 * grouped as sensitive, and a title and a body text for each of them. The static block fills the
 * set and both maps once, when the class loads. It reads every text through ResHelper.getString3,
 * so those string resources must be readable at that point. Both maps are keyed by the same three
 * permission strings.
 */
package com.calteno.open.permission;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ResHelper;

public class Constants {
    /**
     * Equals 2^16, one more than the largest value a 16-bit code can hold.
     */
    public static final int REQUEST_CODE_BOUND = 65536;
    /**
     * The reference is not final, so it can be reassigned. The set it starts with holds the three
     * permissions added in the static block.
     */
    @NonNull
    public static Set<String> SENSITIVE_PERMISSIONS = new HashSet<>();
    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String PERMISSION_WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    public static final String PERMISSION_REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    /**
     * 权限的描述
     */
    public static final Map<String, String> PERMISSIONS_TO_TITLE_MAP = new HashMap<>();
    public static final Map<String, String> PERMISSIONS_TO_CONTENT_MAP = new HashMap<>();
    public static final String LIVE_COMMENT_LOCATION_REASON = "live_location_comment";

    static {
        // These three are the only members added here; any other permission string is not in the
        // set.
        SENSITIVE_PERMISSIONS.add(PERMISSION_WRITE_SETTINGS);
        SENSITIVE_PERMISSIONS.add(PERMISSION_SYSTEM_ALERT_WINDOW);
        SENSITIVE_PERMISSIONS.add(PERMISSION_REQUEST_INSTALL_PACKAGES);

        // Each title entry gets a matching content entry below under the same key, so at load time
        // a key found in one map is also in the other.
        PERMISSIONS_TO_TITLE_MAP.put(PERMISSION_SYSTEM_ALERT_WINDOW,
            ResHelper.getString3(R.string.request_system_alert_window_title));
        PERMISSIONS_TO_TITLE_MAP.put(PERMISSION_WRITE_SETTINGS,
            ResHelper.getString3(R.string.request_write_settings_title));
        PERMISSIONS_TO_TITLE_MAP.put(PERMISSION_REQUEST_INSTALL_PACKAGES,
            ResHelper.getString3(R.string.request_install_packages_title));

        PERMISSIONS_TO_CONTENT_MAP.put(PERMISSION_SYSTEM_ALERT_WINDOW,
            ResHelper.getString3(R.string.request_system_alert_window_content));
        PERMISSIONS_TO_CONTENT_MAP.put(PERMISSION_WRITE_SETTINGS,
            ResHelper.getString3(R.string.request_write_settings_content));
        PERMISSIONS_TO_CONTENT_MAP.put(PERMISSION_REQUEST_INSTALL_PACKAGES,
            ResHelper.getString3(R.string.request_install_packages_content));
    }

}
