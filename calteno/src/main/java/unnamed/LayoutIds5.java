/*
 * Holds int identifiers named after layouts, one public constant per name, so other code can refer
 * to a layout by field instead of by a literal number. The values rise in declaration order but
 * are not contiguous, and the class carries no state or behaviour beyond these fields.
 */
package unnamed;

public final class LayoutIds5 {
    /**
     * Each field is static final with a constant initializer, so javac copies the value into every
     * class that reads it; a changed value here reaches callers only after they are recompiled.
     */
    public static final int abc_action_bar_title_item = 2131558400;
    public static final int abc_action_bar_up_container = 2131558401;
    public static final int abc_action_menu_item_layout = 2131558402;
    public static final int abc_action_menu_layout = 2131558403;
    public static final int abc_action_mode_bar = 2131558404;
    public static final int abc_action_mode_close_item_material = 2131558405;
    public static final int abc_activity_chooser_view = 2131558406;
    public static final int abc_activity_chooser_view_list_item = 2131558407;
    public static final int abc_alert_dialog_button_bar_material = 2131558408;
    public static final int abc_alert_dialog_material = 2131558409;
    public static final int abc_alert_dialog_title_material = 2131558410;
    public static final int abc_cascading_menu_item_layout = 2131558411;
    public static final int abc_dialog_title_material = 2131558412;
    public static final int abc_expanded_menu_layout = 2131558413;
    public static final int abc_list_menu_item_checkbox = 2131558414;
    public static final int abc_list_menu_item_icon = 2131558415;
    public static final int abc_list_menu_item_layout = 2131558416;
    public static final int abc_list_menu_item_radio = 2131558417;
    public static final int abc_popup_menu_header_item_layout = 2131558418;
    public static final int abc_popup_menu_item_layout = 2131558419;
    public static final int abc_screen_content_include = 2131558420;
    public static final int abc_screen_simple = 2131558421;
    public static final int abc_screen_simple_overlay_action_mode = 2131558422;
    public static final int abc_screen_toolbar = 2131558423;
    public static final int abc_search_dropdown_item_icons_2line = 2131558424;
    public static final int abc_search_view = 2131558425;
    public static final int abc_select_dialog_material = 2131558426;
    public static final int abc_tooltip = 2131558427;
    /**
     * The sequence jumps here: abc_tooltip is 2131558427 and this is 2131558476, a gap of 49, so
     * no id can be derived from a neighbour by adding an offset.
     */
    public static final int activity_temp = 2131558476;
    public static final int authsdk_dialog_layout = 2131558508;
    public static final int authsdk_loading_dialog_layout = 2131558509;
    public static final int custom_dialog = 2131558561;
    /**
     * Another jump: custom_dialog is 2131558561 and this is 2131558952, so ordering by value
     * matches ordering in this list but the spacing between values does not.
     */
    public static final int notification_action = 2131558952;
    public static final int notification_action_tombstone = 2131558953;
    public static final int notification_template_custom_big = 2131558960;
    public static final int notification_template_icon_group = 2131558961;
    public static final int notification_template_part_chronometer = 2131558965;
    public static final int notification_template_part_time = 2131558966;
    public static final int select_dialog_item_material = 2131559065;
    public static final int select_dialog_multichoice_material = 2131559066;
    public static final int select_dialog_singlechoice_material = 2131559067;
    public static final int support_simple_spinner_dropdown_item = 2131559107;
    public static final int widget_pns_action_bar = 2131559192;
    public static final int widget_pns_optional_viewgroup = 2131559193;
    public static final int widget_pns_protocol = 2131559194;

    /**
     * Private constructor: the class only holds constants and cannot be instantiated from outside.
     */
    private LayoutIds5() {
    }
}
