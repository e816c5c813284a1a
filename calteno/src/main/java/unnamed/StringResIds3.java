/*
 * Names string resource identifiers as int constants, in three groups by prefix: abc_, ucrop_,
 * plus two single entries. The values rise by one within each group. The private constructor means
 * the class is never instantiated and serves only as a holder of constants. All fields are static
 * final ints with constant initialisers, so Java inlines them into the code that reads them. A
 * changed value therefore reaches other classes only when they are recompiled. Each constant has
 * to equal the identifier the app's resources actually hold for that string, or lookups by these
 * ids will find the wrong entry or none at all.
 */
package unnamed;

/**
 *
 * string资源Ids表
 */
public final class StringResIds3 {
    private StringResIds3() {
    }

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
    public static final int search_menu_title = 2131821569;
    public static final int status_bar_notification_info_overflow = 2131821867;
    public static final int ucrop_crop = 2131821967;
    public static final int ucrop_crop_complete = 2131821968;
    public static final int ucrop_crop_title = 2131821969;
    public static final int ucrop_error_input_data_is_absent = 2131821970;
    public static final int ucrop_label_edit_photo = 2131821971;
    public static final int ucrop_label_original = 2131821972;
    public static final int ucrop_menu_crop = 2131821973;
    public static final int ucrop_mutate_exception_hint = 2131821974;
    public static final int ucrop_rotate = 2131821975;
    public static final int ucrop_scale = 2131821976;
}
