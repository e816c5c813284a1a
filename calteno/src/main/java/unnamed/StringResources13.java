/*
 * Holds integer identifiers of string resources as static constants in a class that cannot be
 * instantiated.
 */
package unnamed;

public final class StringResources13 {

    public static final int app_name = 2131820595;

    public static final int network_error_please_retry;

    public static final int status_bar_notification_info_overflow = 2131821867;

    public static final int time_days = 2131821926;

    public static final int time_hours = 2131821927;

    public static final int time_just_now = 2131821928;

    public static final int time_minutes = 2131821929;

    static {
        // Assigned in the static initializer, so this field is read at run time rather than
        // inlined as a constant.
        network_error_please_retry = 2131821378;
    }

    private StringResources13() {
    }
}
