/*
 * Android string resource ids gathered as constants, grouped by feature, used to look up the
 * matching text.
 */
package unnamed;

public final class StringResources7 {
    /**
     * Only the value assigned here is used. Lookups go through the app's Resources.
     */
    public static final int status_bar_notification_info_overflow = 2131821867;

    // Time
    public static final int time_days = 2131821926;
    public static final int time_hours = 2131821927;
    public static final int time_minutes = 2131821929;
    public static final int time_just_now = 2131821928;

    // Record messages
    public static final int record_msg_record_error;
    public static final int record_msg_beauty_error;
    public static final int record_msg_storage_not_enough;
    public static final int record_msg_combine_error;

    // Errors
    public static final int error_code_tips_license_file_not_set = 2131820820;
    public static final int error_code_tips_license_file_not_exist = 2131820819;
    public static final int error_code_tips_license_key_not_set = 2131820821;

    // Crop
    public static final int crop_video_tip_crop_failed = 2131820781;

    // App name
    public static final int app_name = 2131820595;

    static {
        record_msg_beauty_error = 2131821493;
        record_msg_combine_error = 2131821494;
        record_msg_record_error = 2131821495;
        record_msg_storage_not_enough = 2131821496;
    }

    /**
     * The private constructor means the class only holds constants and is never instantiated.
     */
    private StringResources7() {}
}
