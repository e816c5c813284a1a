/*
 * Holds int constants that name string resources: support-library strings (abc_*), app and
 * favorite messages, search and notification strings, time phrases, database-library metadata
 * entries and a network error message. The class is final and has a private constructor, so it
 * serves only as a namespace for these values. Each field is a compile-time constant, so code that
 * uses it gets the number inlined at compile time and must be recompiled if a value here changes.
 */
package unnamed;

public final class StringResourceIds14 {

    /**
     * The abc_* ids run consecutively from 2131820544 to 2131820570, one per name, in the same
     * order as the names sort alphabetically.
     */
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
    /**
     * Only favo_add_fail and favo_cancel_fail are adjacent in value here. The other ids stand
     * apart, so no id should be derived by adding an offset to a neighbour.
     */
    public static final int app_name = 2131820595;
    public static final int del_favo_fail = 2131820803;
    public static final int favo_add_fail = 2131820957;
    public static final int favo_cancel_fail = 2131820958;

    public static final int search_menu_title = 2131821569;

    public static final int status_bar_notification_info_overflow = 2131821867;

    /**
     * These four time_* ids run consecutively from 2131821926 to 2131821929. They are larger than
     * the library ids declared after them, so declaration order does not follow value order.
     */
    public static final int time_days = 2131821926;
    public static final int time_hours = 2131821927;
    public static final int time_just_now = 2131821928;
    public static final int time_minutes = 2131821929;

    /**
     * The nine library_android_database_sqlcipher_* ids run consecutively from 2131821126 to
     * 2131821134, in declaration order.
     */
    public static final int library_android_database_sqlcipher_author = 2131821126;

    public static final int library_android_database_sqlcipher_authorWebsite = 2131821127;

    public static final int library_android_database_sqlcipher_isOpenSource = 2131821128;

    public static final int library_android_database_sqlcipher_libraryDescription = 2131821129;

    public static final int library_android_database_sqlcipher_libraryName = 2131821130;

    public static final int library_android_database_sqlcipher_libraryVersion = 2131821131;

    public static final int library_android_database_sqlcipher_libraryWebsite = 2131821132;

    public static final int library_android_database_sqlcipher_licenseLink = 2131821133;

    public static final int library_android_database_sqlcipher_repositoryLink = 2131821134;

    public static final int network_error_please_retry = 2131821378;
    
    private StringResourceIds14() {
    }
}
