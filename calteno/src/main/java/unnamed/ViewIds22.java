/*
 * Holds a fixed table of named int constants in a final class with a private constructor, so it is
 * read only through its static fields and never instantiated or extended. Most fields get their
 * value where they are declared and are compile-time constants; the rest are blank finals that
 * receive their values in the static block at the end. The two kinds behave differently for
 * callers: the first is copied into any class that uses it and can label a switch case, while the
 * second is read from this class at run time and causes it to be initialized.
 */
package unnamed;

public final class ViewIds22 {
    /**
     * Upper-case and lower-case names are separate fields with separate values, for example
     * BOTTOM_END is 2131361796 while bottom is 2131362024, so callers must use the exact case. The
     * numbers also skip: BOTTOM_START is 2131361798, not BOTTOM_END plus 1.
     */
    public static final int BOTTOM_END = 2131361796;

    public static final int BOTTOM_START = 2131361798;

    public static final int NO_DEBUG = 2131361813;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive (2131361816 to 2131361818), but
     * NO_DEBUG before them is 2131361813, so neighbours in this list are not always one apart.
     */
    public static final int SHOW_ALL = 2131361816;

    public static final int SHOW_PATH = 2131361817;

    public static final int SHOW_PROGRESS = 2131361818;

    public static final int TOP_END = 2131361822;

    public static final int TOP_START = 2131361824;

    public static final int accelerate = 2131361858;

    public static final int accessibility_action_clickable_span = 2131361859;

    /**
     * These values rise in the string order of the names, not the numeric order of the suffix: _0
     * is 2131361860, _1 is 2131361861, _10 is 2131361862 up to _19 at 2131361871, then _2 at
     * 2131361872. Finding index n as _0 plus n therefore fails; for n = 2 it yields 2131361862,
     * which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131361860;

    public static final int accessibility_custom_action_1 = 2131361861;

    public static final int accessibility_custom_action_10 = 2131361862;

    public static final int accessibility_custom_action_11 = 2131361863;

    public static final int accessibility_custom_action_12 = 2131361864;

    public static final int accessibility_custom_action_13 = 2131361865;

    public static final int accessibility_custom_action_14 = 2131361866;

    public static final int accessibility_custom_action_15 = 2131361867;

    public static final int accessibility_custom_action_16 = 2131361868;

    public static final int accessibility_custom_action_17 = 2131361869;

    public static final int accessibility_custom_action_18 = 2131361870;

    public static final int accessibility_custom_action_19 = 2131361871;

    public static final int accessibility_custom_action_2 = 2131361872;

    public static final int accessibility_custom_action_20 = 2131361873;

    public static final int accessibility_custom_action_21 = 2131361874;

    public static final int accessibility_custom_action_22 = 2131361875;

    public static final int accessibility_custom_action_23 = 2131361876;

    public static final int accessibility_custom_action_24 = 2131361877;

    public static final int accessibility_custom_action_25 = 2131361878;

    public static final int accessibility_custom_action_26 = 2131361879;

    public static final int accessibility_custom_action_27 = 2131361880;

    public static final int accessibility_custom_action_28 = 2131361881;

    public static final int accessibility_custom_action_29 = 2131361882;

    public static final int accessibility_custom_action_3 = 2131361883;

    public static final int accessibility_custom_action_30 = 2131361884;

    public static final int accessibility_custom_action_31 = 2131361885;

    /**
     * For the same reason _4 to _9 (2131361886 to 2131361891) come after _3, _30 and _31 at
     * 2131361883, 2131361884 and 2131361885.
     */
    public static final int accessibility_custom_action_4 = 2131361886;

    public static final int accessibility_custom_action_5 = 2131361887;

    public static final int accessibility_custom_action_6 = 2131361888;

    public static final int accessibility_custom_action_7 = 2131361889;

    public static final int accessibility_custom_action_8 = 2131361890;

    public static final int accessibility_custom_action_9 = 2131361891;

    public static final int action_bar = 2131361893;

    public static final int action_bar_activity_content = 2131361894;

    public static final int action_bar_container = 2131361895;

    public static final int action_bar_root = 2131361896;

    public static final int action_bar_spinner = 2131361897;

    public static final int action_bar_subtitle = 2131361898;

    public static final int action_bar_title = 2131361899;

    public static final int action_container = 2131361900;

    public static final int action_context_bar = 2131361901;

    public static final int action_divider = 2131361902;

    public static final int action_image = 2131361903;

    /**
     * The action_ run has a hole: action_image is 2131361903 and action_menu_divider 2131361905,
     * with nothing at 2131361904.
     */
    public static final int action_menu_divider = 2131361905;

    public static final int action_menu_presenter = 2131361906;

    public static final int action_mode_bar = 2131361907;

    public static final int action_mode_bar_stub = 2131361908;

    public static final int action_mode_close_button = 2131361909;

    public static final int action_text = 2131361910;

    public static final int actions = 2131361911;

    public static final int activity_chooser_view_content = 2131361912;

    public static final int add = 2131361918;

    public static final int alertTitle = 2131361922;

    public static final int aligned = 2131361923;

    public static final int animateToEnd = 2131361926;

    public static final int animateToStart = 2131361927;

    public static final int arc = 2131361930;

    public static final int asConfigured = 2131361934;

    public static final int async = 2131361935;

    public static final int auto = 2131361991;

    public static final int autoComplete = 2131361992;

    public static final int autoCompleteToEnd = 2131361993;

    public static final int autoCompleteToStart = 2131361994;

    public static final int barrier = 2131362004;

    public static final int baseline = 2131362012;

    public static final int blocking = 2131362021;

    public static final int bottom = 2131362024;

    public static final int bounce = 2131362039;

    public static final int buttonPanel = 2131362090;

    /**
     * No initializer here: the static block sets cancel_button to 2131362102, so it is not a
     * constant expression and cannot appear as a switch case label, whereas buttonPanel just above
     * (2131362090) can.
     */
    public static final int cancel_button;

    /**
     * A constant variable such as center is copied as 2131362113 into each class that reads it,
     * and that read does not trigger this class's static block.
     */
    public static final int center = 2131362113;

    public static final int chain = 2131362121;

    public static final int checkbox = 2131362131;

    public static final int checked = 2131362132;

    public static final int chip = 2131362133;

    public static final int chip1 = 2131362134;

    public static final int chip2 = 2131362135;

    public static final int chip3 = 2131362136;

    public static final int chip_group = 2131362137;

    public static final int chronometer = 2131362138;

    /**
     * Assigned 2131362139 in the static block, one above chronometer at 2131362138, yet only
     * chronometer is a compile-time constant; the kind of a field, not its value, decides how
     * callers can use it.
     */
    public static final int circle_center;

    public static final int clear_text = 2131362157;

    public static final int clockwise = 2131362160;

    public static final int compress = 2131362188;

    /**
     * A change to confirm_button in the static block reaches callers without recompiling them,
     * while a change to compress (2131362188) or container (2131362191) reaches a caller only once
     * that caller is recompiled, because those values were inlined into it.
     */
    public static final int confirm_button;

    public static final int container = 2131362191;

    public static final int content = 2131362194;

    public static final int contentPanel = 2131362196;

    public static final int contiguous = 2131362206;

    /**
     * The first read of coordinator, or of any other blank final, from another class initializes
     * this class, and its static block assigns every blank final, so the value is set by the time
     * the read returns.
     */
    public static final int coordinator;

    public static final int cos = 2131362214;

    public static final int counterclockwise = 2131362215;

    public static final int custom = 2131362231;

    public static final int customPanel = 2131362233;

    public static final int cut = 2131362235;

    public static final int date_picker_actions = 2131362242;

    public static final int decelerate = 2131362246;

    public static final int decelerateAndComplete = 2131362248;

    public static final int decor_content_parent = 2131362249;

    public static final int default_activity_button = 2131362251;

    public static final int deltaRelative = 2131362255;

    /**
     * The five design_ fields hold 2131362257 to 2131362261 in a row but alternate in kind:
     * design_menu_item_action_area and design_navigation_view carry their values here, the other
     * three are set in the static block.
     */
    public static final int design_bottom_sheet;

    public static final int design_menu_item_action_area = 2131362258;

    public static final int design_menu_item_action_area_stub;

    public static final int design_menu_item_text;

    public static final int design_navigation_view = 2131362261;

    public static final int dialog_button = 2131362265;

    public static final int disjoint = 2131362273;

    public static final int dragDown = 2131362282;

    public static final int dragEnd = 2131362283;

    public static final int dragLeft = 2131362284;

    public static final int dragRight = 2131362285;

    public static final int dragStart = 2131362286;

    public static final int dragUp = 2131362287;

    public static final int dropdown_menu = 2131362293;

    public static final int easeIn = 2131362298;

    public static final int easeInOut = 2131362299;

    public static final int easeOut = 2131362300;

    public static final int edit_query = 2131362304;

    public static final int elastic = 2131362310;

    public static final int end = 2131362318;

    public static final int endToStart = 2131362319;

    public static final int expand_activities_button = 2131362332;

    public static final int expanded_menu = 2131362334;

    public static final int fade = 2131362341;

    public static final int fill = 2131362346;

    public static final int filled = 2131362351;

    public static final int fixed = 2131362357;

    public static final int flip = 2131362392;

    public static final int floating = 2131362393;

    public static final int forever = 2131362408;

    public static final int ghost_view = 2131362422;

    public static final int ghost_view_holder = 2131362423;

    public static final int gone = 2131362426;

    public static final int group_divider = 2131362433;

    public static final int guideline = 2131362448;

    public static final int header_title;

    public static final int home = 2131362458;

    public static final int honorRequest = 2131362463;

    public static final int icon = 2131362471;

    public static final int icon_group = 2131362475;

    public static final int ignore = 2131362477;

    public static final int ignoreRequest = 2131362478;

    public static final int image = 2131362481;

    public static final int info = 2131362526;

    public static final int invisible = 2131362541;

    public static final int inward = 2131362542;

    public static final int italic = 2131362543;

    public static final int item_touch_helper_previous_elevation = 2131362554;

    public static final int jumpToEnd = 2131362714;

    public static final int jumpToStart = 2131362715;

    public static final int labeled = 2131362720;

    public static final int layout = 2131362729;

    public static final int left = 2131362753;

    public static final int leftToRight = 2131362754;

    public static final int line1 = 2131362762;

    public static final int line3 = 2131362764;

    public static final int linear = 2131362766;

    public static final int listMode = 2131362769;

    public static final int list_item = 2131362772;

    public static final int masked = 2131362914;

    /**
     * From material_clock_display to material_value_index every field is a blank final except
     * material_timepicker_container (2131362928) and material_timepicker_edit_text (2131362929);
     * the static block fills the rest with 2131362915 to 2131362933 around those two.
     */
    public static final int material_clock_display;

    public static final int material_clock_face;

    public static final int material_clock_hand;

    public static final int material_clock_period_am_button;

    public static final int material_clock_period_pm_button;

    public static final int material_clock_period_toggle;

    public static final int material_hour_text_input;

    public static final int material_hour_tv;

    public static final int material_label;

    public static final int material_minute_text_input;

    public static final int material_minute_tv;

    public static final int material_textinput_timepicker;

    public static final int material_timepicker_cancel_button;

    public static final int material_timepicker_container = 2131362928;

    public static final int material_timepicker_edit_text = 2131362929;

    public static final int material_timepicker_mode_button;

    public static final int material_timepicker_ok_button;

    public static final int material_timepicker_view;

    public static final int material_value_index;

    public static final int message = 2131362938;

    public static final int middle = 2131362939;

    public static final int mini = 2131362945;

    /**
     * Of the month_ fields only month_navigation_bar (2131362948) is set here. month_title is
     * 2131362953, skipping 2131362952 after month_navigation_previous at 2131362951.
     */
    public static final int month_grid;

    public static final int month_navigation_bar = 2131362948;

    public static final int month_navigation_fragment_toggle;

    public static final int month_navigation_next;

    public static final int month_navigation_previous;

    public static final int month_title;

    public static final int motion_base = 2131362960;

    /**
     * The mtrl_ fields cover 2131362961 to 2131362983 without a gap. Only six are given their
     * value here: mtrl_calendar_selection_frame, mtrl_calendar_text_input_frame,
     * mtrl_picker_fullscreen, mtrl_picker_header, mtrl_picker_header_title_and_selection and
     * mtrl_view_tag_bottom_padding. The other seventeen are set in the static block.
     */
    public static final int mtrl_anchor_parent;

    public static final int mtrl_calendar_day_selector_frame;

    public static final int mtrl_calendar_days_of_week;

    public static final int mtrl_calendar_frame;

    public static final int mtrl_calendar_main_pane;

    public static final int mtrl_calendar_months;

    public static final int mtrl_calendar_selection_frame = 2131362967;

    public static final int mtrl_calendar_text_input_frame = 2131362968;

    public static final int mtrl_calendar_year_selector_frame;

    public static final int mtrl_card_checked_layer_id;

    public static final int mtrl_child_content_container;

    public static final int mtrl_internal_children_alpha_tag;

    public static final int mtrl_motion_snapshot_view;

    public static final int mtrl_picker_fullscreen = 2131362974;

    public static final int mtrl_picker_header = 2131362975;

    public static final int mtrl_picker_header_selection_text;

    public static final int mtrl_picker_header_title_and_selection = 2131362977;

    public static final int mtrl_picker_header_toggle;

    public static final int mtrl_picker_text_input_date;

    public static final int mtrl_picker_text_input_range_end;

    public static final int mtrl_picker_text_input_range_start;

    public static final int mtrl_picker_title_text;

    public static final int mtrl_view_tag_bottom_padding = 2131362983;

    public static final int multiply = 2131362992;

    /**
     * All six navigation_bar_item_ fields are blank finals. Their values jump from 2131362998 for
     * the labels group to 2131363000 for the large label view, skipping 2131362999.
     */
    public static final int navigation_bar_item_active_indicator_view;

    public static final int navigation_bar_item_icon_container;

    public static final int navigation_bar_item_icon_view;

    public static final int navigation_bar_item_labels_group;

    public static final int navigation_bar_item_large_label_view;

    public static final int navigation_bar_item_small_label_view;

    public static final int navigation_header_container = 2131363002;

    public static final int none = 2131363016;

    public static final int normal = 2131363017;

    public static final int notification_background = 2131363020;

    public static final int notification_main_column = 2131363021;

    public static final int notification_main_column_container = 2131363022;

    public static final int off = 2131363024;

    public static final int on = 2131363028;

    public static final int outline = 2131363039;

    public static final int outward = 2131363041;

    public static final int packed = 2131363046;

    public static final int parallax = 2131363047;

    public static final int parent = 2131363048;

    public static final int parentPanel = 2131363050;

    public static final int parentRelative = 2131363051;

    public static final int parent_matrix = 2131363052;

    public static final int password_toggle = 2131363056;

    public static final int path = 2131363057;

    public static final int pathRelative = 2131363058;

    public static final int percent = 2131363062;

    public static final int pin = 2131363065;

    public static final int position = 2131363094;

    public static final int postLayout = 2131363095;

    public static final int progress_circular = 2131363118;

    public static final int progress_horizontal = 2131363119;

    public static final int radio = 2131363145;

    public static final int rectangles = 2131363162;

    public static final int reverseSawtooth = 2131363209;

    public static final int right = 2131363210;

    public static final int rightToLeft = 2131363211;

    public static final int right_icon = 2131363214;

    public static final int right_side = 2131363216;

    public static final int rounded = 2131363234;

    public static final int row_index_key;

    public static final int save_non_transition_alpha = 2131363279;

    public static final int save_overlay_view = 2131363280;

    public static final int sawtooth = 2131363281;

    public static final int scale = 2131363283;

    public static final int screen = 2131363290;

    public static final int scrollIndicatorDown = 2131363292;

    public static final int scrollIndicatorUp = 2131363293;

    public static final int scrollView = 2131363294;

    public static final int scrollable = 2131363296;

    public static final int search_badge = 2131363297;

    public static final int search_bar = 2131363298;

    public static final int search_button = 2131363299;

    public static final int search_close_btn = 2131363300;

    public static final int search_edit_frame = 2131363305;

    public static final int search_go_btn = 2131363306;

    public static final int search_mag_icon = 2131363308;

    public static final int search_plate = 2131363311;

    public static final int search_src_text = 2131363315;

    public static final int search_voice_btn = 2131363317;

    public static final int select_dialog_listview = 2131363325;

    public static final int selected = 2131363327;

    public static final int selection_type;

    public static final int shortcut = 2131363337;

    public static final int sin = 2131363341;

    public static final int slide = 2131363348;

    public static final int snackbar_action;

    public static final int snackbar_text;

    public static final int spacer = 2131363361;

    public static final int spline = 2131363368;

    public static final int split_action_bar = 2131363369;

    public static final int spread = 2131363370;

    public static final int spread_inside = 2131363371;

    public static final int square = 2131363372;

    public static final int src_atop = 2131363375;

    public static final int src_in = 2131363376;

    public static final int src_over = 2131363377;

    public static final int standard = 2131363413;

    public static final int start = 2131363414;

    public static final int startHorizontal = 2131363415;

    public static final int startToEnd = 2131363416;

    public static final int startVertical = 2131363417;

    public static final int staticLayout = 2131363422;

    public static final int staticPostLayout = 2131363423;

    public static final int stop = 2131363429;

    public static final int stretch = 2131363431;

    public static final int submenuarrow = 2131363439;

    public static final int submit_area = 2131363441;

    public static final int tabMode = 2131363463;

    public static final int tag_accessibility_actions = 2131363468;

    public static final int tag_accessibility_clickable_spans = 2131363469;

    public static final int tag_accessibility_heading = 2131363470;

    public static final int tag_accessibility_pane_title = 2131363471;

    public static final int tag_on_apply_window_listener = 2131363475;

    public static final int tag_on_receive_content_listener = 2131363476;

    public static final int tag_on_receive_content_mime_types = 2131363477;

    public static final int tag_screen_reader_focusable = 2131363478;

    public static final int tag_state_description = 2131363479;

    public static final int tag_transition_group = 2131363480;

    public static final int tag_unhandled_key_event_manager = 2131363481;

    public static final int tag_unhandled_key_listeners = 2131363482;

    public static final int tag_window_insets_animation_callback = 2131363483;

    public static final int test_checkbox_android_button_tint = 2131363489;

    public static final int test_checkbox_app_button_tint = 2131363490;

    public static final int test_radiobutton_android_button_tint = 2131363492;

    public static final int test_radiobutton_app_button_tint = 2131363493;

    public static final int text = 2131363496;

    public static final int text2 = 2131363497;

    public static final int textSpacerNoButtons = 2131363499;

    public static final int textSpacerNoTitle = 2131363500;

    public static final int text_input_end_icon = 2131363505;

    /**
     * Of the three text_input_ icons, text_input_end_icon (2131363505) and text_input_start_icon
     * (2131363507) carry their values here. This one gets 2131363506 from the static block, so it
     * alone cannot label a case.
     */
    public static final int text_input_error_icon;

    public static final int text_input_start_icon = 2131363507;

    /**
     * All six textinput_ fields are blank finals, set to 2131363519 through 2131363524 in
     * declaration order.
     */
    public static final int textinput_counter;

    public static final int textinput_error;

    public static final int textinput_helper_text;

    public static final int textinput_placeholder;

    public static final int textinput_prefix_text;

    public static final int textinput_suffix_text;

    public static final int time = 2131363528;

    /**
     * Declaration order is not numeric order here: title is 2131363448, below time (2131363528)
     * declared just before it and below tabMode (2131363463), so code must not assume the list is
     * sorted by value.
     */
    public static final int title = 2131363448;

    public static final int titleDividerNoCustom = 2131363539;

    public static final int title_template = 2131363549;

    public static final int top = 2131363573;

    public static final int topPanel = 2131363575;

    public static final int touch_outside;

    public static final int transition_current_scene = 2131363602;

    public static final int transition_layout_save = 2131363603;

    public static final int transition_position = 2131363604;

    public static final int transition_scene_layoutid_cache = 2131363605;

    public static final int transition_transform = 2131363606;

    public static final int triangle = 2131363607;

    public static final int unchecked = 2131363849;

    public static final int uniform = 2131363852;

    public static final int unlabeled = 2131363853;

    public static final int up = 2131363855;

    public static final int view_offset_helper;

    public static final int visible = 2131363922;

    public static final int withinBounds = 2131363949;

    public static final int wrap = 2131363950;

    public static final int wrap_content = 2131363951;

    public static final int zero_corner_chip = 2131363959;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only
        // assignment. Java rejects a second assignment, and rejects the class if a blank final is
        // left unassigned, so a new field without an initializer needs a matching line here. The
        // assignments follow declaration order, and none reads another field, so reordering them
        // would not change any value.
        cancel_button = 2131362102;
        circle_center = 2131362139;
        confirm_button = 2131362189;
        coordinator = 2131362212;
        design_bottom_sheet = 2131362257;
        design_menu_item_action_area_stub = 2131362259;
        design_menu_item_text = 2131362260;
        header_title = 2131362456;
        material_clock_display = 2131362915;
        material_clock_face = 2131362916;
        material_clock_hand = 2131362917;
        material_clock_period_am_button = 2131362918;
        material_clock_period_pm_button = 2131362919;
        material_clock_period_toggle = 2131362920;
        material_hour_text_input = 2131362921;
        material_hour_tv = 2131362922;
        material_label = 2131362923;
        material_minute_text_input = 2131362924;
        material_minute_tv = 2131362925;
        material_textinput_timepicker = 2131362926;
        material_timepicker_cancel_button = 2131362927;
        material_timepicker_mode_button = 2131362930;
        material_timepicker_ok_button = 2131362931;
        material_timepicker_view = 2131362932;
        material_value_index = 2131362933;
        month_grid = 2131362947;
        month_navigation_fragment_toggle = 2131362949;
        month_navigation_next = 2131362950;
        month_navigation_previous = 2131362951;
        month_title = 2131362953;
        mtrl_anchor_parent = 2131362961;
        mtrl_calendar_day_selector_frame = 2131362962;
        mtrl_calendar_days_of_week = 2131362963;
        mtrl_calendar_frame = 2131362964;
        mtrl_calendar_main_pane = 2131362965;
        mtrl_calendar_months = 2131362966;
        mtrl_calendar_year_selector_frame = 2131362969;
        mtrl_card_checked_layer_id = 2131362970;
        mtrl_child_content_container = 2131362971;
        mtrl_internal_children_alpha_tag = 2131362972;
        mtrl_motion_snapshot_view = 2131362973;
        mtrl_picker_header_selection_text = 2131362976;
        mtrl_picker_header_toggle = 2131362978;
        mtrl_picker_text_input_date = 2131362979;
        mtrl_picker_text_input_range_end = 2131362980;
        mtrl_picker_text_input_range_start = 2131362981;
        mtrl_picker_title_text = 2131362982;
        navigation_bar_item_active_indicator_view = 2131362995;
        navigation_bar_item_icon_container = 2131362996;
        navigation_bar_item_icon_view = 2131362997;
        navigation_bar_item_labels_group = 2131362998;
        navigation_bar_item_large_label_view = 2131363000;
        navigation_bar_item_small_label_view = 2131363001;
        row_index_key = 2131363236;
        selection_type = 2131363329;
        snackbar_action = 2131363352;
        snackbar_text = 2131363353;
        text_input_error_icon = 2131363506;
        textinput_counter = 2131363519;
        textinput_error = 2131363520;
        textinput_helper_text = 2131363521;
        textinput_placeholder = 2131363522;
        textinput_prefix_text = 2131363523;
        textinput_suffix_text = 2131363524;
        touch_outside = 2131363599;
        view_offset_helper = 2131363910;
    }

    /**
     * Private and empty, so no instance can be made outside this class and all access goes through
     * the static fields.
     */
    private ViewIds22() {}
}
