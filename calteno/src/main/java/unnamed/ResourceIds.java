/*
 * Holds Android resource identifiers as int constants, mostly string resources, so other code,
 * such as the string lookups in this program, can name them instead of repeating raw numbers. The
 * class is final with a private constructor, so it is never instantiated or extended and only its
 * static fields are used.
 */
package unnamed;

public final class ResourceIds {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int app_name = 2131820595;
    public static final int network_error_please_retry = 2131821378;
    /**
     * Assigned in the static block rather than in its declaration, so unlike the other fields it
     * is not a compile-time constant. Callers read it from this class at run time instead of
     * copying the value into their own compiled code.
     */
    public static final int qrcode_content_empty;
    public static final int search_menu_title = 2131821569;
    public static final int status_bar_notification_info_overflow = 2131821867;
    public static final int time_days = 2131821926;
    public static final int time_hours = 2131821927;
    public static final int time_just_now = 2131821928;
    public static final int time_minutes = 2131821929;
    public static final int width_or_height_illegal;

    static {
        qrcode_content_empty = 2131821484;
        width_or_height_illegal = 2131822017;
    }

    /**
     * The private constructor leaves the class as a holder of constants only.
     */
    private ResourceIds() {}

    /**
     * These three follow the constructor but are ordinary compile-time constants like the string
     * entries above; declaration order does not change their values.
     */
    public static final int activity_gray_injected = 2131361913;
    public static final int alpha_10 = 2131296259;
    public static final int program_list = 2131363112;
}
