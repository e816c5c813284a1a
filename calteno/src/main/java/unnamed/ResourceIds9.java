/*
 * Maps a fixed set of names to int values and has no behaviour beyond class initialization. Most
 * fields are compile-time constants, so each caller gets the number copied into its own class file
 * when it is compiled and never reads this class at run time for them. Fourteen fields are blank
 * finals that the static block fills in, so reading any of them makes the JVM initialize this
 * class first. The class is final and has a private constructor, so static access through the
 * class name is the only way to use it.
 */
package unnamed;

/**
 * Final, and its only constructor is private, so it can't be subclassed or instantiated, and every
 * member is static. Names that differ only in case are separate fields with separate values, so
 * anything that looks a field up by a name built as a string must match the case exactly.
 */
public final class ResourceIds9 {
  /**
   * This field has a constant initializer, so it is a constant variable, as is every field here
   * that has an initializer. Each class that reads it gets the number copied in when that class is
   * compiled. A change made here therefore reaches a caller only after that caller is recompiled
   * too.
   */
  public static final int BLOCK = 2131361793;
  
  public static final int BOTH = 2131361794;
  
  /**
   * Java names are case-sensitive, so BOTTOM here and bottom further down are two fields with two
   * values, 2131361795 and 2131362024. Code that passes a number to something expecting the other
   * name gets a different value, not an alias.
   */
  public static final int BOTTOM = 2131361795;
  
  public static final int BOTTOM_END = 2131361796;
  
  /**
   * Values are not contiguous: BOTTOM_END is 2131361796 and this field is 2131361798, and no field
   * here holds 2131361797. A neighbouring field's value can't be worked out by adding or
   * subtracting one from a known field, so each field must be referred to by name.
   */
  public static final int BOTTOM_START = 2131361798;
  
  public static final int FixedBehind = 2131361806;
  
  public static final int FixedFront = 2131361807;
  
  public static final int MatchLayout = 2131361810;
  
  /**
   * NONE stays apart from the lower-case none (2131363016), and NORMAL below stays apart from
   * normal (2131363017). The pairs sit far apart in value even though the names read alike, so an
   * equality test against one never matches the other.
   */
  public static final int NONE = 2131361811;
  
  public static final int NORMAL = 2131361812;
  
  public static final int NO_DEBUG = 2131361813;
  
  public static final int SELECT = 2131361814;
  
  public static final int SHOW_ALL = 2131361816;
  
  public static final int SHOW_PATH = 2131361817;
  
  public static final int SHOW_PROGRESS = 2131361818;
  
  /**
   * Scale is 2131361820, while scale near the end is 2131363283. Translate next to it has no
   * lower-case partner in this class, so only the upper-case spelling exists for it.
   */
  public static final int Scale = 2131361820;
  
  /**
   * TOP is 2131361821, and the lower-case top further down is 2131363573. TOP_END and TOP_START
   * follow with 2131361822 and 2131361824, which again skips one number between them.
   */
  public static final int TOP = 2131361821;
  
  public static final int TOP_END = 2131361822;
  
  public static final int TOP_START = 2131361824;
  
  /**
   * TRIANGLE is 2131361825, and triangle near the end is 2131363607, so the two spellings are
   * separate values.
   */
  public static final int TRIANGLE = 2131361825;
  
  public static final int Translate = 2131361826;
  
  public static final int accelerate = 2131361858;
  
  public static final int accessibility_action_clickable_span = 2131361859;
  
  /**
   * The accessibility_custom_action fields appear in string order of their names, not numeric
   * order, and their values follow that source order. Adding n to accessibility_custom_action_0
   * does not give suffix n. For example, 2131361860 plus 2 is 2131361862, which is
   * accessibility_custom_action_10, not accessibility_custom_action_2.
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
  
  /**
   * Suffix 2 comes after suffix 19 here, so its value 2131361872 is accessibility_custom_action_0
   * plus 12, not plus 2. Code that needs the field for a given suffix must choose it by name, or
   * through a table keyed by the suffix.
   */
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
  
  public static final int accessibility_custom_action_4 = 2131361886;
  
  public static final int accessibility_custom_action_5 = 2131361887;
  
  public static final int accessibility_custom_action_6 = 2131361888;
  
  public static final int accessibility_custom_action_7 = 2131361889;
  
  public static final int accessibility_custom_action_8 = 2131361890;
  
  /**
   * This field closes the run. Together the thirty-two fields for suffixes 0 to 31 fill 2131361860
   * through 2131361891 with no gap, yet suffix 9 lands at offset 31 from the start. Each suffix
   * still has exactly one value, because every field in the run has its own number.
   */
  public static final int accessibility_custom_action_9 = 2131361891;
  
  public static final int action0 = 2131361892;
  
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
  
  public static final int action_menu_divider = 2131361905;
  
  public static final int action_menu_presenter = 2131361906;
  
  public static final int action_mode_bar = 2131361907;
  
  public static final int action_mode_bar_stub = 2131361908;
  
  public static final int action_mode_close_button = 2131361909;
  
  public static final int action_text = 2131361910;
  
  public static final int actions = 2131361911;
  
  public static final int activity_chooser_view_content = 2131361912;
  
  public static final int activity_gray_injected = 2131361913;
  
  public static final int add = 2131361918;
  
  public static final int alertTitle = 2131361922;
  
  public static final int aligned = 2131361923;
  
  public static final int all = 2131361924;
  
  public static final int animateToEnd = 2131361926;
  
  public static final int animateToStart = 2131361927;
  
  public static final int arc = 2131361930;
  
  public static final int asConfigured = 2131361934;
  
  public static final int async = 2131361935;
  
  public static final int auto = 2131361991;
  
  public static final int autoComplete = 2131361992;
  
  public static final int autoCompleteToEnd = 2131361993;
  
  public static final int autoCompleteToStart = 2131361994;
  
  public static final int automatic = 2131361995;
  
  public static final int barrier = 2131362004;
  
  public static final int baseline = 2131362012;
  
  public static final int blocking = 2131362021;
  
  public static final int bottom = 2131362024;
  
  public static final int bounce = 2131362039;
  
  public static final int btnCancel = 2131362043;
  
  public static final int btnSubmit = 2131362045;
  
  /**
   * Source order is not value order here: btn_close is 2131362053, while
   * btn_default_state_error_diagnosis just below is 2131362052 and btn_default_state_error_retry
   * is 2131362054. A search that assumes the fields rise steadily down the class would misplace
   * these.
   */
  public static final int btn_close = 2131362053;
  
  public static final int btn_default_state_error_diagnosis = 2131362052;
  
  public static final int btn_default_state_error_retry = 2131362054;
  
  public static final int btn_first = 2131362057;
  
  /**
   * Blank final: there is no value at the declaration, and the static block sets it to 2131362061.
   * The compiler requires exactly one assignment in that block, so dropping or duplicating that
   * line fails compilation. Because it is not a constant expression, it can't be a switch case
   * label, although comparison with == works.
   */
  public static final int btn_left;
  
  public static final int btn_more = 2131362065;
  
  public static final int btn_navigation = 2131362066;
  
  /**
   * The static block sets this to 2131362080, one below btn_second's 2131362081. Unlike
   * btn_second, a read of this field is resolved at run time and first triggers initialization of
   * this class if that has not happened yet.
   */
  public static final int btn_right;
  
  public static final int btn_second = 2131362081;
  
  public static final int btn_third = 2131362086;
  
  public static final int buttonPanel = 2131362090;
  
  public static final int button_container = 2131362091;
  
  public static final int calendar = 2131362096;
  
  public static final int calendar_view = 2131362099;
  
  public static final int cancel_action = 2131362101;
  
  public static final int cancel_button = 2131362102;
  
  public static final int center = 2131362113;
  
  public static final int chain = 2131362121;
  
  public static final int checkbox = 2131362131;
  
  public static final int checked = 2131362132;
  
  public static final int chip = 2131362133;
  
  /**
   * chip, chip1, chip2, chip3 and chip_group take the consecutive values 2131362133 to 2131362137,
   * so here the suffix matches the offset from chip. This is not a rule of the class: the
   * accessibility run above breaks it.
   */
  public static final int chip1 = 2131362134;
  
  public static final int chip2 = 2131362135;
  
  public static final int chip3 = 2131362136;
  
  public static final int chip_group = 2131362137;
  
  public static final int chronometer = 2131362138;
  
  public static final int circle_center = 2131362139;
  
  public static final int circle_image = 2131362140;
  
  public static final int circle_progressBar = 2131362141;
  
  public static final int clear_text = 2131362157;
  
  public static final int clockwise = 2131362160;
  
  public static final int commentButtonContent = 2131362171;
  
  public static final int commentButtonForeground = 2131362172;
  
  public static final int commentTemplate = 2131362173;
  
  public static final int commentTemplateLayout = 2131362174;
  
  public static final int commentTitle = 2131362175;
  
  public static final int common_titlebar = 2131362187;
  
  public static final int compress = 2131362188;
  
  public static final int confirm_button = 2131362189;
  
  public static final int container = 2131362191;
  
  public static final int content = 2131362194;
  
  public static final int contentPanel = 2131362196;
  
  public static final int content_container = 2131362198;
  
  public static final int content_text = 2131362203;
  
  public static final int content_view = 2131362205;
  
  public static final int contiguous = 2131362206;
  
  public static final int coordinator = 2131362212;
  
  public static final int cos = 2131362214;
  
  public static final int counterclockwise = 2131362215;
  
  /**
   * cover is 2131362210, lower than coordinator (2131362212) and counterclockwise (2131362215)
   * declared above it. A lookup that walks the fields in source order and stops at the first value
   * above a target would miss this one.
   */
  public static final int cover = 2131362210;
  
  public static final int custom = 2131362231;
  
  public static final int customPanel = 2131362233;
  
  public static final int customView = 2131362234;
  
  public static final int cut = 2131362235;
  
  public static final int date_picker_actions = 2131362242;
  
  public static final int day = 2131362243;
  
  public static final int decelerate = 2131362246;
  
  public static final int decelerateAndComplete = 2131362248;
  
  public static final int decor_content_parent = 2131362249;
  
  public static final int defaultStrategy = 2131362250;
  
  public static final int default_activity_button = 2131362251;
  
  public static final int default_titlebar = 2131362252;
  
  public static final int deltaRelative = 2131362255;
  
  public static final int design_bottom_sheet = 2131362257;
  
  public static final int design_menu_item_action_area = 2131362258;
  
  public static final int design_menu_item_action_area_stub = 2131362259;
  
  public static final int design_menu_item_text = 2131362260;
  
  public static final int design_navigation_view = 2131362261;
  
  public static final int dialog_button = 2131362265;
  
  public static final int dialog_cancel = 2131362266;
  
  public static final int dialog_layout = 2131362267;
  
  public static final int disjoint = 2131362273;
  
  public static final int divider = 2131362274;
  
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
  
  public static final int ed_input = 2131362301;
  
  public static final int ed_input_layout = 2131362302;
  
  public static final int edit_query = 2131362304;
  
  public static final int elastic = 2131362310;
  
  public static final int end = 2131362318;
  
  public static final int endToStart = 2131362319;
  
  public static final int end_padder = 2131362320;
  
  public static final int expand_activities_button = 2131362332;
  
  public static final int expanded_menu = 2131362334;
  
  public static final int fade = 2131362341;
  
  public static final int fill = 2131362346;
  
  public static final int filled = 2131362351;
  
  public static final int first_letter = 2131362353;
  
  public static final int fixed = 2131362357;
  
  public static final int fl_loading = 2131362373;
  
  public static final int fl_more = 2131362374;
  
  public static final int flip = 2131362392;
  
  public static final int floating = 2131362393;
  
  public static final int forever = 2131362408;
  
  public static final int fragment_container_view_tag = 2131362410;
  
  public static final int ghost_view = 2131362422;
  
  public static final int ghost_view_holder = 2131362423;
  
  public static final int glide_custom_view_target_tag = 2131362425;
  
  public static final int gone = 2131362426;
  
  public static final int group_divider = 2131362433;
  
  public static final int guideline = 2131362448;
  
  public static final int hardware = 2131362451;
  
  public static final int header_title = 2131362456;
  
  public static final int home = 2131362458;
  
  public static final int honorRequest = 2131362463;
  
  public static final int horizontal = 2131362464;
  
  public static final int hour = 2131362467;
  
  public static final int icon = 2131362471;
  
  public static final int icon_group = 2131362475;
  
  public static final int ignore = 2131362477;
  
  public static final int ignoreRequest = 2131362478;
  
  public static final int image = 2131362481;
  
  public static final int imageButton = 2131362482;
  
  public static final int info = 2131362526;
  
  public static final int inputExtractAccessories = 2131362533;
  
  public static final int inputExtractAction = 2131362534;
  
  public static final int invisible = 2131362541;
  
  public static final int inward = 2131362542;
  
  public static final int italic = 2131362543;
  
  public static final int item_touch_helper_previous_elevation = 2131362554;
  
  public static final int iv_cover = 2131362595;
  
  public static final int iv_default_state_content_error_icon = 2131362601;
  
  public static final int iv_default_state_error_icon = 2131362602;
  
  public static final int iv_head_image = 2131362623;
  
  public static final int iv_icon = 2131362625;
  
  public static final int iv_left = 2131362635;
  
  public static final int iv_next = 2131362651;
  
  public static final int iv_prev = 2131362662;
  
  public static final int iv_previous = 2131362663;
  
  public static final int jumpToEnd = 2131362714;
  
  public static final int jumpToStart = 2131362715;
  
  public static final int labeled = 2131362720;
  
  public static final int last_click_time_tag = 2131362721;
  
  public static final int layout = 2131362729;
  
  public static final int left = 2131362753;
  
  public static final int leftToRight = 2131362754;
  
  public static final int line1 = 2131362762;
  
  public static final int line3 = 2131362764;
  
  public static final int linear = 2131362766;
  
  public static final int listMode = 2131362769;
  
  public static final int list_item = 2131362772;
  
  public static final int ll_content = 2131362821;
  
  public static final int ll_error_root = 2131362825;
  
  public static final int ll_live_status = 2131362834;
  
  public static final int ll_no_content = 2131362840;
  
  public static final int lottie_layer_name = 2131362895;
  
  public static final int lt_loading = 2131362901;
  
  public static final int lunar_day = 2131362904;
  
  public static final int lv_lottie = 2131362908;
  
  public static final int masked = 2131362914;
  
  public static final int material_clock_display = 2131362915;
  
  public static final int material_clock_face = 2131362916;
  
  public static final int material_clock_hand = 2131362917;
  
  public static final int material_clock_period_am_button = 2131362918;
  
  public static final int material_clock_period_pm_button = 2131362919;
  
  public static final int material_clock_period_toggle = 2131362920;
  
  public static final int material_hour_text_input = 2131362921;
  
  public static final int material_hour_tv = 2131362922;
  
  public static final int material_label = 2131362923;
  
  public static final int material_minute_text_input = 2131362924;
  
  public static final int material_minute_tv = 2131362925;
  
  public static final int material_textinput_timepicker = 2131362926;
  
  public static final int material_timepicker_cancel_button = 2131362927;
  
  public static final int material_timepicker_container = 2131362928;
  
  public static final int material_timepicker_edit_text = 2131362929;
  
  public static final int material_timepicker_mode_button = 2131362930;
  
  public static final int material_timepicker_ok_button = 2131362931;
  
  public static final int material_timepicker_view = 2131362932;
  
  public static final int material_value_index = 2131362933;
  
  public static final int media_actions = 2131362935;
  
  public static final int message = 2131362938;
  
  public static final int middle = 2131362939;
  
  public static final int min = 2131362944;
  
  public static final int mini = 2131362945;
  
  public static final int month = 2131362946;
  
  public static final int month_grid = 2131362947;
  
  public static final int month_navigation_bar = 2131362948;
  
  public static final int month_navigation_fragment_toggle = 2131362949;
  
  public static final int month_navigation_next = 2131362950;
  
  public static final int month_navigation_previous = 2131362951;
  
  public static final int month_solar_tag = 2131362952;
  
  public static final int month_title = 2131362953;
  
  public static final int more_image = 2131362956;
  
  public static final int more_text = 2131362959;
  
  public static final int motion_base = 2131362960;
  
  public static final int mtrl_anchor_parent = 2131362961;
  
  public static final int mtrl_calendar_day_selector_frame = 2131362962;
  
  public static final int mtrl_calendar_days_of_week = 2131362963;
  
  public static final int mtrl_calendar_frame = 2131362964;
  
  public static final int mtrl_calendar_main_pane = 2131362965;
  
  public static final int mtrl_calendar_months = 2131362966;
  
  public static final int mtrl_calendar_selection_frame = 2131362967;
  
  public static final int mtrl_calendar_text_input_frame = 2131362968;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362969;
  
  public static final int mtrl_card_checked_layer_id = 2131362970;
  
  public static final int mtrl_child_content_container = 2131362971;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362972;
  
  public static final int mtrl_motion_snapshot_view = 2131362973;
  
  public static final int mtrl_picker_fullscreen = 2131362974;
  
  public static final int mtrl_picker_header = 2131362975;
  
  public static final int mtrl_picker_header_selection_text = 2131362976;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362977;
  
  public static final int mtrl_picker_header_toggle = 2131362978;
  
  public static final int mtrl_picker_text_input_date = 2131362979;
  
  public static final int mtrl_picker_text_input_range_end = 2131362980;
  
  public static final int mtrl_picker_text_input_range_start = 2131362981;
  
  public static final int mtrl_picker_title_text = 2131362982;
  
  public static final int mtrl_view_tag_bottom_padding = 2131362983;
  
  public static final int multi = 2131362984;
  
  public static final int multiply = 2131362992;
  
  public static final int name = 2131362994;
  
  public static final int navigation_bar_item_active_indicator_view = 2131362995;
  
  public static final int navigation_bar_item_icon_container = 2131362996;
  
  public static final int navigation_bar_item_icon_view = 2131362997;
  
  public static final int navigation_bar_item_labels_group = 2131362998;
  
  public static final int navigation_bar_item_large_label_view = 2131363000;
  
  public static final int navigation_bar_item_small_label_view = 2131363001;
  
  public static final int navigation_header_container = 2131363002;
  
  public static final int nonExistent = 2131363015;
  
  public static final int none = 2131363016;
  
  public static final int normal = 2131363017;
  
  public static final int notification_background = 2131363020;
  
  public static final int notification_main_column = 2131363021;
  
  public static final int notification_main_column_container = 2131363022;
  
  public static final int off = 2131363024;
  
  public static final int on = 2131363028;
  
  /**
   * options1, options2 and options3 hold 2131363035, 2131363036 and 2131363037, and optionspicker
   * follows with 2131363038. Each is a constant variable, inlined into callers like the rest.
   */
  public static final int options1 = 2131363035;
  
  public static final int options2 = 2131363036;
  
  public static final int options3 = 2131363037;
  
  public static final int optionspicker = 2131363038;
  
  public static final int outline = 2131363039;
  
  public static final int outmost_container = 2131363040;
  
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
  
  public static final int pb_loading = 2131363060;
  
  public static final int percent = 2131363062;
  
  public static final int pin = 2131363065;
  
  public static final int pllayout = 2131363082;
  
  public static final int position = 2131363094;
  
  public static final int postLayout = 2131363095;
  
  public static final int pressed = 2131363098;
  
  public static final int program_list__recycler_view = 2131363113;
  
  public static final int program_list_stick_layout = 2131363116;
  
  public static final int progress_circular = 2131363118;
  
  public static final int progress_horizontal = 2131363119;
  
  public static final int radio = 2131363145;
  
  public static final int rectangles = 2131363162;
  
  public static final int restart = 2131363196;
  
  public static final int reverse = 2131363208;
  
  public static final int reverseSawtooth = 2131363209;
  
  public static final int right = 2131363210;
  
  public static final int rightToLeft = 2131363211;
  
  public static final int right_icon = 2131363214;
  
  public static final int right_side = 2131363216;
  
  public static final int ripple = 2131363217;
  
  public static final int root_view = 2131363232;
  
  public static final int rounded = 2131363234;
  
  public static final int row_index_key = 2131363236;
  
  public static final int rv_topbar = 2131363273;
  
  public static final int save_non_transition_alpha = 2131363279;
  
  public static final int save_overlay_view = 2131363280;
  
  public static final int sawtooth = 2131363281;
  
  public static final int scale = 2131363283;
  
  /**
   * Blank final, set to 2131363284 in the static block. That sits between scale (2131363283) and
   * scan_ray_container (2131363286), so the numbering runs on across fields with and without
   * initializers.
   */
  public static final int scale_finder_view;
  
  public static final int scan_ray_container = 2131363286;
  
  /**
   * This field and the two scan_title fields below are set in the static block to 2131363287,
   * 2131363288 and 2131363289. Callers read them at run time, so they see whatever the block
   * assigns even if they were compiled against an older copy of this class. scan_ray_container, by
   * contrast, is baked into callers as 2131363286.
   */
  public static final int scan_ray_view;
  
  public static final int scan_title_back;
  
  public static final int scan_title_bar;
  
  public static final int screen = 2131363290;
  
  public static final int scrollIndicatorDown = 2131363292;
  
  public static final int scrollIndicatorUp = 2131363293;
  
  public static final int scrollView = 2131363294;
  
  public static final int scroll_view = 2131363295;
  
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
  
  public static final int second = 2131363319;
  
  public static final int select_dialog_listview = 2131363325;
  
  public static final int selected = 2131363327;
  
  public static final int selection_type = 2131363329;
  
  public static final int shortcut = 2131363337;
  
  public static final int sin = 2131363341;
  
  public static final int single = 2131363342;
  
  public static final int slide = 2131363348;
  
  public static final int snackbar_action = 2131363352;
  
  public static final int snackbar_text = 2131363353;
  
  public static final int software = 2131363356;
  
  public static final int solar_day = 2131363357;
  
  public static final int spacer = 2131363361;
  
  public static final int special_effects_controller_view_tag = 2131363362;
  
  public static final int spline = 2131363368;
  
  public static final int split_action_bar = 2131363369;
  
  public static final int spread = 2131363370;
  
  public static final int spread_inside = 2131363371;
  
  public static final int square = 2131363372;
  
  public static final int src_atop = 2131363375;
  
  public static final int src_in = 2131363376;
  
  public static final int src_over = 2131363377;
  
  public static final int srl_tag = 2131363383;
  
  public static final int standard = 2131363413;
  
  public static final int start = 2131363414;
  
  public static final int startHorizontal = 2131363415;
  
  public static final int startToEnd = 2131363416;
  
  public static final int startVertical = 2131363417;
  
  public static final int staticLayout = 2131363422;
  
  public static final int staticPostLayout = 2131363423;
  
  public static final int status_bar_latest_event_content = 2131363425;
  
  public static final int stop = 2131363429;
  
  public static final int stretch = 2131363431;
  
  public static final int submenuarrow = 2131363439;
  
  public static final int submit_area = 2131363441;
  
  /**
   * Blank final, set to 2131363459 in the static block. Since the value is not a compile-time
   * constant, it can't be used where Java requires a constant expression, such as a switch case
   * label or an annotation element.
   */
  public static final int surfaceView;
  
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
  
  public static final int textView = 2131363503;
  
  public static final int text_input_end_icon = 2131363505;
  
  public static final int text_input_error_icon = 2131363506;
  
  public static final int text_input_start_icon = 2131363507;
  
  public static final int textinput_counter = 2131363519;
  
  public static final int textinput_error = 2131363520;
  
  public static final int textinput_helper_text = 2131363521;
  
  public static final int textinput_placeholder = 2131363522;
  
  public static final int textinput_prefix_text = 2131363523;
  
  public static final int textinput_suffix_text = 2131363524;
  
  /**
   * Blank final, set to 2131363525 in the static block. This falls between textinput_suffix_text
   * (2131363524) and time (2131363528).
   */
  public static final int textureView;
  
  public static final int time = 2131363528;
  
  public static final int timepicker = 2131363532;
  
  /**
   * title is 2131363448, lower than tabMode's 2131363463 and every value declared after tabMode,
   * and lower than surfaceView's 2131363459 as well. It is another place where source order and
   * value order diverge.
   */
  public static final int title = 2131363448;
  
  public static final int titleDividerNoCustom = 2131363539;
  
  public static final int title_container = 2131363545;
  
  public static final int title_template = 2131363549;
  
  public static final int title_text = 2131363550;
  
  public static final int top = 2131363573;
  
  public static final int topPanel = 2131363575;
  
  /**
   * top_view and the three torch fields below are blank finals. The static block sets them to
   * 2131363591, 2131363594, 2131363595 and 2131363596, all between topPanel (2131363575) and
   * touch_outside (2131363599).
   */
  public static final int top_view;
  
  public static final int torch_image_view;
  
  public static final int torch_tips_view;
  
  public static final int torch_view;
  
  public static final int touch_outside = 2131363599;
  
  public static final int transition_current_scene = 2131363602;
  
  public static final int transition_layout_save = 2131363603;
  
  public static final int transition_position = 2131363604;
  
  public static final int transition_scene_layoutid_cache = 2131363605;
  
  public static final int transition_transform = 2131363606;
  
  public static final int triangle = 2131363607;
  
  public static final int tvTitle = 2131363613;
  
  public static final int tv_back_to_today = 2131363620;
  
  public static final int tv_confirm = 2131363641;
  
  /**
   * Blank final, set to 2131363642 in the static block, between tv_confirm (2131363641) and
   * tv_current_date (2131363645). Reading it initializes this class if that has not already
   * happened.
   */
  public static final int tv_content;
  
  public static final int tv_current_date = 2131363645;
  
  public static final int tv_date_picker = 2131363649;
  
  public static final int tv_date_picker_confirm = 2131363650;
  
  public static final int tv_date_picker_line = 2131363651;
  
  public static final int tv_date_picker_toolbar = 2131363652;
  
  public static final int tv_default_state_content_error_title = 2131363654;
  
  public static final int tv_default_state_error_message = 2131363655;
  
  public static final int tv_default_state_error_title = 2131363656;
  
  public static final int tv_live_datepicker_cancel = 2131363710;
  
  public static final int tv_live_datepicker_title = 2131363711;
  
  public static final int tv_live_start_time = 2131363713;
  
  public static final int tv_live_type = 2131363715;
  
  public static final int tv_send = 2131363765;
  
  public static final int tv_tab_title = 2131363788;
  
  public static final int tv_text = 2131363792;
  
  /**
   * Blank final, set to 2131363796 in the static block, between tv_text (2131363792) and
   * tv_view_count (2131363822).
   */
  public static final int tv_title;
  
  public static final int tv_view_count = 2131363822;
  
  public static final int tv_year_month = 2131363832;
  
  public static final int txt_qr_barcode_tip = 2131363833;
  
  public static final int unchecked = 2131363849;
  
  public static final int uniform = 2131363852;
  
  public static final int unlabeled = 2131363853;
  
  public static final int up = 2131363855;
  
  public static final int v_foreground_stroke = 2131363865;
  
  public static final int vertical = 2131363877;
  
  public static final int view_offset_helper = 2131363910;
  
  public static final int view_stub_end_view = 2131363916;
  
  public static final int view_tree_lifecycle_owner = 2131363918;
  
  public static final int view_tree_saved_state_registry_owner = 2131363919;
  
  public static final int view_tree_view_model_store_owner = 2131363920;
  
  public static final int visible = 2131363922;
  
  public static final int visible_removing_fragment_view_tag = 2131363923;
  
  public static final int web_progressBar = 2131363933;
  
  public static final int web_root_layout = 2131363934;
  
  public static final int week_view = 2131363938;
  
  public static final int withinBounds = 2131363949;
  
  public static final int wrap = 2131363950;
  
  public static final int wrap_content = 2131363951;
  
  public static final int year = 2131363957;
  
  /**
   * At 2131363959, this is the highest value among all fields declared before the static block. It
   * is the last constant in the name-ordered part of the class.
   */
  public static final int zero_corner_chip = 2131363959;
  
  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each of the fourteen blank finals declared above receives its one assignment in this block.
    // The order of these lines has no effect, because none of them reads another field. The JVM
    // runs the block once, during class initialization and before any outside read of these fields
    // completes. A new field declared without an initializer must also be assigned here, or the
    // class will not compile.
    btn_left = 2131362061;
    btn_right = 2131362080;
    scale_finder_view = 2131363284;
    scan_ray_view = 2131363287;
    scan_title_back = 2131363288;
    scan_title_bar = 2131363289;
    surfaceView = 2131363459;
    textureView = 2131363525;
    top_view = 2131363591;
    torch_image_view = 2131363594;
    torch_tips_view = 2131363595;
    torch_view = 2131363596;
    tv_content = 2131363642;
    tv_title = 2131363796;
  }
  
  /**
   * Private, so no code outside this class can create an instance. Because the class is final and
   * every member is static, an instance would have nothing of its own to hold.
   */
  private ResourceIds9() {}

  /**
   * Declared after the constructor, but field position within the class does not change how it
   * behaves. It is still a constant variable, inlined into callers like the others. Its value,
   * 2131820630, lies far above every other value in this class, so a range check built from the
   * other fields' lowest and highest values would exclude it.
   */
  public static final int authshareframework_weibo_plugin_name = 2131820630;
}
