/*
 * Lists integer ids of string resources as compile-time constants, grouped by name prefix, for
 * code that refers to those strings by id.
 */
package unnamed;

/**
 * Being static final ints, these values are copied into calling classes when compiled, so a
 * changed value only reaches callers after they are recompiled.
 */
public final class StringRes3 {
    /**
     * Private so the class only serves as a holder of constants and is never instantiated.
     */
    private StringRes3() {
    }

    /**
     * Each value has to equal the id the resource table assigns to the same string name; a
     * mismatch makes a lookup return another string or find none.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;

    /**
     * Values jump between groups, so a new constant cannot be derived by counting from a
     * neighbour; it has to come from the resource table.
     */
    public static final int crop_image_activity_no_permissions = 0x7f1100e5;
    public static final int crop_image_activity_title = 0x7f1100e6;
    public static final int crop_image_menu_crop = 0x7f1100e7;
    public static final int crop_image_menu_flip = 0x7f1100e8;
    public static final int crop_image_menu_flip_horizontally = 0x7f1100e9;
    public static final int crop_image_menu_flip_vertically = 0x7f1100ea;
    public static final int crop_image_menu_rotate_left = 0x7f1100eb;
    public static final int crop_image_menu_rotate_right = 0x7f1100ec;
    public static final int pick_image_intent_chooser_title = 0x7f11035f;

    public static final int search_menu_title = 0x7f110401;
    public static final int status_bar_notification_info_overflow = 0x7f11052b;
}
