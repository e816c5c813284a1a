/*
 * Defines named int ids as static final fields, with no behaviour beyond holding the numbers;
 * nothing here computes, checks or changes them at run time. Most fields carry their value in the
 * declaration, so they are compile-time constants that callers' compiled code copies into itself.
 * Thirty-seven fields are declared without a value and are assigned once in the static block near
 * the end, so callers read them from this class when their code runs. Every value shares the high
 * half 0x7f0a, but the low halves have gaps and do not always rise with declaration order. Keep
 * each id in the group it is in: moving a field between the groups changes how callers may use it.
 */
package unnamed;

/**
 * View resource ids.
 */
public final class ViewIds3 {

  /**
   * Compile-time constant: code compiled against this class holds the literal 0x7f0a0001 itself,
   * so changing the value here reaches a caller only after that caller is recompiled too.
   */
  public static final int BLOCK = 0x7f0a0001;

  public static final int BOTH = 0x7f0a0002;

  public static final int BOTTOM = 0x7f0a0003;

  public static final int BOTTOM_END = 0x7f0a0004;

  /**
   * 0x7f0a0005 is skipped between BOTTOM_END (0x7f0a0004) and BOTTOM_START (0x7f0a0006), so no id
   * can be derived by adding one to a neighbour; always refer to the field by name.
   */
  public static final int BOTTOM_START = 0x7f0a0006;

  public static final int FixedBehind = 0x7f0a000e;

  public static final int FixedFront = 0x7f0a000f;

  public static final int MatchLayout = 0x7f0a0012;

  /**
   * Java names are case-sensitive, so NONE (0x7f0a0013) and none (0x7f0a04c8) further down are two
   * separate fields with different values; the same holds for NORMAL and normal, TOP and top, and
   * TRIANGLE and triangle.
   */
  public static final int NONE = 0x7f0a0013;

  public static final int NORMAL = 0x7f0a0014;

  public static final int NO_DEBUG = 0x7f0a0015;

  public static final int SELECT = 0x7f0a0016;

  public static final int SHOW_ALL = 0x7f0a0018;

  public static final int SHOW_PATH = 0x7f0a0019;

  public static final int SHOW_PROGRESS = 0x7f0a001a;

  /**
   * Scale (0x7f0a001c) and scale (0x7f0a05d3) differ only in the first letter's case; picking the
   * wrong one compiles cleanly but yields a different number.
   */
  public static final int Scale = 0x7f0a001c;

  public static final int TOP = 0x7f0a001d;

  public static final int TOP_END = 0x7f0a001e;

  public static final int TOP_START = 0x7f0a0020;

  public static final int TRIANGLE = 0x7f0a0021;

  public static final int Translate = 0x7f0a0022;

  public static final int accelerate = 0x7f0a0042;

  public static final int accessibility_action_clickable_span = 0x7f0a0043;

  /**
   * The 32 custom-action ids run without a gap from 0x7f0a0044 to 0x7f0a0063, in text order of
   * their names rather than numeric order: _0, _1, _10 through _19, _2, _20 through _29, _3, _30,
   * _31, then _4 through _9.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0044;

  public static final int accessibility_custom_action_1 = 0x7f0a0045;

  public static final int accessibility_custom_action_10 = 0x7f0a0046;

  public static final int accessibility_custom_action_11 = 0x7f0a0047;

  public static final int accessibility_custom_action_12 = 0x7f0a0048;

  public static final int accessibility_custom_action_13 = 0x7f0a0049;

  public static final int accessibility_custom_action_14 = 0x7f0a004a;

  public static final int accessibility_custom_action_15 = 0x7f0a004b;

  public static final int accessibility_custom_action_16 = 0x7f0a004c;

  public static final int accessibility_custom_action_17 = 0x7f0a004d;

  public static final int accessibility_custom_action_18 = 0x7f0a004e;

  public static final int accessibility_custom_action_19 = 0x7f0a004f;

  /**
   * Because of that text ordering, _2 is 0x7f0a0050, twelve places after _1 (0x7f0a0045) rather
   * than one, so an index cannot be added to _0 to reach a given action.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0050;

  public static final int accessibility_custom_action_20 = 0x7f0a0051;

  public static final int accessibility_custom_action_21 = 0x7f0a0052;

  public static final int accessibility_custom_action_22 = 0x7f0a0053;

  public static final int accessibility_custom_action_23 = 0x7f0a0054;

  public static final int accessibility_custom_action_24 = 0x7f0a0055;

  public static final int accessibility_custom_action_25 = 0x7f0a0056;

  public static final int accessibility_custom_action_26 = 0x7f0a0057;

  public static final int accessibility_custom_action_27 = 0x7f0a0058;

  public static final int accessibility_custom_action_28 = 0x7f0a0059;

  public static final int accessibility_custom_action_29 = 0x7f0a005a;

  public static final int accessibility_custom_action_3 = 0x7f0a005b;

  public static final int accessibility_custom_action_30 = 0x7f0a005c;

  public static final int accessibility_custom_action_31 = 0x7f0a005d;

  public static final int accessibility_custom_action_4 = 0x7f0a005e;

  public static final int accessibility_custom_action_5 = 0x7f0a005f;

  public static final int accessibility_custom_action_6 = 0x7f0a0060;

  public static final int accessibility_custom_action_7 = 0x7f0a0061;

  public static final int accessibility_custom_action_8 = 0x7f0a0062;

  public static final int accessibility_custom_action_9 = 0x7f0a0063;

  public static final int action0 = 0x7f0a0064;

  public static final int action_bar = 0x7f0a0065;

  public static final int action_bar_activity_content = 0x7f0a0066;

  public static final int action_bar_container = 0x7f0a0067;

  public static final int action_bar_root = 0x7f0a0068;

  public static final int action_bar_spinner = 0x7f0a0069;

  public static final int action_bar_subtitle = 0x7f0a006a;

  public static final int action_bar_title = 0x7f0a006b;

  public static final int action_container = 0x7f0a006c;

  public static final int action_context_bar = 0x7f0a006d;

  public static final int action_divider = 0x7f0a006e;

  public static final int action_image = 0x7f0a006f;

  /**
   * 0x7f0a0070 lies between action_image (0x7f0a006f) and this field but no field here holds it.
   */
  public static final int action_menu_divider = 0x7f0a0071;

  public static final int action_menu_presenter = 0x7f0a0072;

  public static final int action_mode_bar = 0x7f0a0073;

  public static final int action_mode_bar_stub = 0x7f0a0074;

  public static final int action_mode_close_button = 0x7f0a0075;

  public static final int action_text = 0x7f0a0076;

  public static final int actions = 0x7f0a0077;

  public static final int activity_chooser_view_content = 0x7f0a0078;

  public static final int activity_gray_injected = 0x7f0a0079;

  public static final int add = 0x7f0a007e;

  public static final int alertTitle = 0x7f0a0082;

  public static final int aligned = 0x7f0a0083;

  public static final int all = 0x7f0a0084;

  public static final int animateToEnd = 0x7f0a0086;

  public static final int animateToStart = 0x7f0a0087;

  public static final int arc = 0x7f0a008a;

  public static final int asConfigured = 0x7f0a008e;

  public static final int async = 0x7f0a008f;

  public static final int auto = 0x7f0a00c7;

  public static final int autoComplete = 0x7f0a00c8;

  public static final int autoCompleteToEnd = 0x7f0a00c9;

  public static final int autoCompleteToStart = 0x7f0a00ca;

  public static final int automatic = 0x7f0a00cb;

  public static final int barrier = 0x7f0a00d4;

  public static final int baseline = 0x7f0a00dc;

  public static final int blocking = 0x7f0a00e5;

  public static final int bottom = 0x7f0a00e8;

  public static final int bounce = 0x7f0a00f7;

  public static final int btnCancel = 0x7f0a00fb;

  public static final int btnSubmit = 0x7f0a00fd;

  /**
   * btn_close (0x7f0a0105) is declared before btn_default_state_error_diagnosis (0x7f0a0104) yet
   * holds the larger value, so field order does not give numeric order.
   */
  public static final int btn_close = 0x7f0a0105;

  public static final int btn_default_state_error_diagnosis = 0x7f0a0104;

  public static final int btn_default_state_error_retry = 0x7f0a0106;

  public static final int btn_first = 0x7f0a0109;

  public static final int btn_left = 0x7f0a010d;

  public static final int btn_more = 0x7f0a0111;

  public static final int btn_navigation = 0x7f0a0112;

  public static final int btn_right = 0x7f0a0120;

  public static final int btn_second = 0x7f0a0121;

  public static final int btn_third = 0x7f0a0126;

  public static final int buttonPanel = 0x7f0a012a;

  public static final int button_container = 0x7f0a012b;

  public static final int calendar = 0x7f0a0130;

  public static final int calendar_view = 0x7f0a0133;

  public static final int cancel_action = 0x7f0a0135;

  public static final int cancel_button = 0x7f0a0136;

  public static final int center = 0x7f0a0141;

  public static final int chain = 0x7f0a0149;

  public static final int checkbox = 0x7f0a0153;

  public static final int checked = 0x7f0a0154;

  public static final int chip = 0x7f0a0155;

  public static final int chip1 = 0x7f0a0156;

  public static final int chip2 = 0x7f0a0157;

  public static final int chip3 = 0x7f0a0158;

  public static final int chip_group = 0x7f0a0159;

  public static final int chronometer = 0x7f0a015a;

  public static final int circle_center = 0x7f0a015b;

  public static final int circle_image = 0x7f0a015c;

  public static final int circle_progressBar = 0x7f0a015d;

  public static final int clear_text = 0x7f0a016d;

  public static final int clockwise = 0x7f0a0170;

  public static final int commentButtonContent = 0x7f0a017b;

  public static final int commentButtonForeground = 0x7f0a017c;

  public static final int commentTemplate = 0x7f0a017d;

  public static final int commentTemplateLayout = 0x7f0a017e;

  public static final int commentTitle = 0x7f0a017f;

  public static final int common_titlebar = 0x7f0a018b;

  public static final int compress = 0x7f0a018c;

  public static final int confirm_button = 0x7f0a018d;

  public static final int container = 0x7f0a018f;

  /**
   * Blank final: its value 0x7f0a0192 is set in the static block, which the language requires to
   * assign it exactly once; it cannot serve as a switch case label or an annotation value, because
   * those need constant expressions.
   */
  public static final int content;

  public static final int contentPanel = 0x7f0a0194;

  public static final int content_container = 0x7f0a0196;

  public static final int content_text = 0x7f0a019b;

  public static final int content_view = 0x7f0a019d;

  public static final int contiguous = 0x7f0a019e;

  public static final int coordinator = 0x7f0a01a4;

  public static final int cos = 0x7f0a01a6;

  public static final int counterclockwise = 0x7f0a01a7;

  public static final int custom = 0x7f0a01b7;

  public static final int customPanel = 0x7f0a01b9;

  public static final int customView = 0x7f0a01ba;

  public static final int cut = 0x7f0a01bb;

  public static final int dataBinding = 0x7f0a01be;

  public static final int date_picker_actions = 0x7f0a01c2;

  public static final int day = 0x7f0a01c3;

  public static final int decelerate = 0x7f0a01c6;

  public static final int decelerateAndComplete = 0x7f0a01c8;

  public static final int decor_content_parent = 0x7f0a01c9;

  public static final int defaultStrategy = 0x7f0a01ca;

  public static final int default_activity_button = 0x7f0a01cb;

  public static final int default_titlebar = 0x7f0a01cc;

  public static final int deltaRelative = 0x7f0a01cf;

  public static final int design_bottom_sheet = 0x7f0a01d1;

  public static final int design_menu_item_action_area = 0x7f0a01d2;

  public static final int design_menu_item_action_area_stub = 0x7f0a01d3;

  public static final int design_menu_item_text = 0x7f0a01d4;

  public static final int design_navigation_view = 0x7f0a01d5;

  public static final int dialog_button = 0x7f0a01d9;

  public static final int dialog_cancel = 0x7f0a01da;

  public static final int dialog_layout = 0x7f0a01db;

  public static final int disjoint = 0x7f0a01e1;

  public static final int divider = 0x7f0a01e2;

  public static final int dragDown = 0x7f0a01ea;

  public static final int dragEnd = 0x7f0a01eb;

  public static final int dragLeft = 0x7f0a01ec;

  public static final int dragRight = 0x7f0a01ed;

  public static final int dragStart = 0x7f0a01ee;

  public static final int dragUp = 0x7f0a01ef;

  public static final int dropdown_menu = 0x7f0a01f5;

  public static final int easeIn = 0x7f0a01fa;

  public static final int easeInOut = 0x7f0a01fb;

  public static final int easeOut = 0x7f0a01fc;

  public static final int ed_input = 0x7f0a01fd;

  public static final int ed_input_layout = 0x7f0a01fe;

  public static final int edit_query = 0x7f0a0200;

  public static final int elastic = 0x7f0a0206;

  public static final int end = 0x7f0a020e;

  public static final int endToStart = 0x7f0a020f;

  public static final int end_padder = 0x7f0a0210;

  public static final int expand_activities_button = 0x7f0a021c;

  public static final int expanded_menu = 0x7f0a021e;

  public static final int fade = 0x7f0a0225;

  public static final int fill = 0x7f0a022a;

  public static final int filled = 0x7f0a022f;

  public static final int first_letter = 0x7f0a0231;

  public static final int fixed = 0x7f0a0235;

  /**
   * Blank final set to 0x7f0a0236 in the static block; reading it causes this class to be
   * initialized if it is not already, whereas reading an inline constant such as fl_loading does
   * not.
   */
  public static final int fl_capture_view;

  public static final int fl_loading = 0x7f0a0245;

  public static final int fl_more = 0x7f0a0246;

  /**
   * Blank final set to 0x7f0a0255 in the static block, unlike its neighbours fl_more and flip,
   * which are inline constants.
   */
  public static final int fl_yangshi_capture_view;

  public static final int flip = 0x7f0a0258;

  public static final int floating = 0x7f0a0259;

  public static final int forever = 0x7f0a0268;

  public static final int fragment_container_view_tag = 0x7f0a026a;

  public static final int ghost_view = 0x7f0a0276;

  public static final int ghost_view_holder = 0x7f0a0277;

  public static final int glide_custom_view_target_tag = 0x7f0a0279;

  public static final int gone = 0x7f0a027a;

  public static final int group_divider = 0x7f0a0281;

  public static final int guide_line = 0x7f0a028b;

  public static final int guideline = 0x7f0a0290;

  public static final int hardware = 0x7f0a0293;

  public static final int header_title = 0x7f0a0298;

  public static final int home = 0x7f0a029a;

  public static final int honorRequest = 0x7f0a029f;

  public static final int horizontal = 0x7f0a02a0;

  public static final int hour = 0x7f0a02a3;

  public static final int icon = 0x7f0a02a7;

  public static final int icon_group = 0x7f0a02ab;

  public static final int ignore = 0x7f0a02ad;

  public static final int ignoreRequest = 0x7f0a02ae;

  public static final int image = 0x7f0a02b1;

  public static final int imageButton = 0x7f0a02b2;

  /**
   * First of four consecutive blank finals (0x7f0a02d2 through 0x7f0a02d5) assigned in the static
   * block; code comparing a view id against them must use if/else or a map, not a switch.
   */
  public static final int include_default_bottom_view;

  public static final int include_default_title_view;

  public static final int include_publish_info_view;

  public static final int include_yangshi_bottom_view;

  public static final int info = 0x7f0a02de;

  public static final int inputExtractAccessories = 0x7f0a02e5;

  public static final int inputExtractAction = 0x7f0a02e6;

  public static final int invisible = 0x7f0a02ed;

  public static final int inward = 0x7f0a02ee;

  public static final int italic = 0x7f0a02ef;

  public static final int item_touch_helper_previous_elevation = 0x7f0a02fa;

  /**
   * Blank final set to 0x7f0a030e, while iv_author_icon_bg just below is an inline constant at
   * 0x7f0a030f and iv_author_icon_parent is a blank final at 0x7f0a0310, so three adjacent values
   * fall in different groups.
   */
  public static final int iv_author_icon;

  /**
   * Inline constant; unlike the two fields around it, this one may appear as a case label.
   */
  public static final int iv_author_icon_bg = 0x7f0a030f;

  public static final int iv_author_icon_parent;

  /**
   * Blank finals from here through iv_cover take 0x7f0a031b, 0x7f0a031c, 0x7f0a031d and 0x7f0a0323
   * in the static block.
   */
  public static final int iv_bottom_bg;

  public static final int iv_bottom_logo;

  public static final int iv_bottom_qrcode;

  public static final int iv_cover;

  public static final int iv_default_state_content_error_icon = 0x7f0a0329;

  public static final int iv_default_state_error_icon = 0x7f0a032a;

  public static final int iv_head_image = 0x7f0a033f;

  public static final int iv_icon = 0x7f0a0341;

  public static final int iv_left = 0x7f0a034b;

  public static final int iv_left_arrow;

  public static final int iv_next = 0x7f0a035b;

  public static final int iv_poster;

  public static final int iv_prev = 0x7f0a0366;

  public static final int iv_previous = 0x7f0a0367;

  public static final int iv_top_bg;

  public static final int iv_top_logo;

  public static final int iv_yangshi_top_bg;

  public static final int jumpToEnd = 0x7f0a039a;

  public static final int jumpToStart = 0x7f0a039b;

  public static final int labeled = 0x7f0a03a0;

  public static final int last_click_time_tag = 0x7f0a03a1;

  public static final int layout = 0x7f0a03a9;

  public static final int left = 0x7f0a03c1;

  public static final int leftToRight = 0x7f0a03c2;

  public static final int line1 = 0x7f0a03ca;

  public static final int line3 = 0x7f0a03cc;

  public static final int linear = 0x7f0a03ce;

  public static final int listMode = 0x7f0a03d1;

  public static final int list_item = 0x7f0a03d4;

  public static final int ll_bottom_qrcode;

  public static final int ll_center_view;

  public static final int ll_content = 0x7f0a0405;

  public static final int ll_error_root = 0x7f0a0409;

  public static final int ll_live_status = 0x7f0a0412;

  public static final int ll_middle_content;

  public static final int ll_no_content = 0x7f0a0418;

  public static final int ll_root_view = 0x7f0a0425;

  public static final int ll_top_and_bottom = 0x7f0a043a;

  public static final int ll_yangshi_middle_content;

  public static final int ll_yangshi_root_view = 0x7f0a0441;

  public static final int ll_yangshi_top_and_bottom = 0x7f0a0442;

  public static final int lottie_layer_name = 0x7f0a044f;

  public static final int lt_loading = 0x7f0a0455;

  public static final int lunar_day = 0x7f0a0458;

  public static final int lv_lottie = 0x7f0a045c;

  public static final int masked = 0x7f0a0462;

  /**
   * The material_ ids that follow run without a gap from 0x7f0a0463 to 0x7f0a0475.
   */
  public static final int material_clock_display = 0x7f0a0463;

  public static final int material_clock_face = 0x7f0a0464;

  public static final int material_clock_hand = 0x7f0a0465;

  public static final int material_clock_period_am_button = 0x7f0a0466;

  public static final int material_clock_period_pm_button = 0x7f0a0467;

  public static final int material_clock_period_toggle = 0x7f0a0468;

  public static final int material_hour_text_input = 0x7f0a0469;

  public static final int material_hour_tv = 0x7f0a046a;

  public static final int material_label = 0x7f0a046b;

  public static final int material_minute_text_input = 0x7f0a046c;

  public static final int material_minute_tv = 0x7f0a046d;

  public static final int material_textinput_timepicker = 0x7f0a046e;

  public static final int material_timepicker_cancel_button = 0x7f0a046f;

  public static final int material_timepicker_container = 0x7f0a0470;

  public static final int material_timepicker_edit_text = 0x7f0a0471;

  public static final int material_timepicker_mode_button = 0x7f0a0472;

  public static final int material_timepicker_ok_button = 0x7f0a0473;

  public static final int material_timepicker_view = 0x7f0a0474;

  public static final int material_value_index = 0x7f0a0475;

  public static final int media_actions = 0x7f0a0477;

  public static final int message = 0x7f0a047a;

  public static final int middle = 0x7f0a047b;

  public static final int min = 0x7f0a0480;

  public static final int mini = 0x7f0a0481;

  public static final int month = 0x7f0a0482;

  public static final int month_grid = 0x7f0a0483;

  public static final int month_navigation_bar = 0x7f0a0484;

  public static final int month_navigation_fragment_toggle = 0x7f0a0485;

  public static final int month_navigation_next = 0x7f0a0486;

  public static final int month_navigation_previous = 0x7f0a0487;

  public static final int month_solar_tag = 0x7f0a0488;

  public static final int month_title = 0x7f0a0489;

  public static final int more_image = 0x7f0a048c;

  public static final int more_text = 0x7f0a048f;

  public static final int motion_base = 0x7f0a0490;

  /**
   * The mtrl_ ids that follow run without a gap from 0x7f0a0491 to 0x7f0a04a7, 23 values in all.
   */
  public static final int mtrl_anchor_parent = 0x7f0a0491;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0492;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0493;

  public static final int mtrl_calendar_frame = 0x7f0a0494;

  public static final int mtrl_calendar_main_pane = 0x7f0a0495;

  public static final int mtrl_calendar_months = 0x7f0a0496;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0497;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0498;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0499;

  public static final int mtrl_card_checked_layer_id = 0x7f0a049a;

  public static final int mtrl_child_content_container = 0x7f0a049b;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a049c;

  public static final int mtrl_motion_snapshot_view = 0x7f0a049d;

  public static final int mtrl_picker_fullscreen = 0x7f0a049e;

  public static final int mtrl_picker_header = 0x7f0a049f;

  public static final int mtrl_picker_header_selection_text = 0x7f0a04a0;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a04a1;

  public static final int mtrl_picker_header_toggle = 0x7f0a04a2;

  public static final int mtrl_picker_text_input_date = 0x7f0a04a3;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a04a4;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a04a5;

  public static final int mtrl_picker_title_text = 0x7f0a04a6;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a04a7;

  public static final int multi = 0x7f0a04a8;

  public static final int multiply = 0x7f0a04b0;

  public static final int name = 0x7f0a04b2;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a04b3;

  public static final int navigation_bar_item_icon_container = 0x7f0a04b4;

  public static final int navigation_bar_item_icon_view = 0x7f0a04b5;

  public static final int navigation_bar_item_labels_group = 0x7f0a04b6;

  public static final int navigation_bar_item_large_label_view = 0x7f0a04b8;

  public static final int navigation_bar_item_small_label_view = 0x7f0a04b9;

  public static final int navigation_header_container = 0x7f0a04ba;

  public static final int nonExistent = 0x7f0a04c7;

  public static final int none = 0x7f0a04c8;

  public static final int normal = 0x7f0a04c9;

  public static final int notification_background = 0x7f0a04cc;

  public static final int notification_main_column = 0x7f0a04cd;

  public static final int notification_main_column_container = 0x7f0a04ce;

  public static final int off = 0x7f0a04d0;

  public static final int on = 0x7f0a04d4;

  public static final int onAttachStateChangeListener = 0x7f0a04d5;

  public static final int onDateChanged = 0x7f0a04d6;

  public static final int options1 = 0x7f0a04db;

  public static final int options2 = 0x7f0a04dc;

  public static final int options3 = 0x7f0a04dd;

  public static final int optionspicker = 0x7f0a04de;

  public static final int outline = 0x7f0a04df;

  public static final int outmost_container = 0x7f0a04e0;

  public static final int outward = 0x7f0a04e1;

  public static final int packed = 0x7f0a04e6;

  public static final int parallax = 0x7f0a04e7;

  public static final int parent = 0x7f0a04e8;

  public static final int parentPanel = 0x7f0a04ea;

  public static final int parentRelative = 0x7f0a04eb;

  public static final int parent_matrix = 0x7f0a04ec;

  public static final int password_toggle = 0x7f0a04f0;

  public static final int path = 0x7f0a04f1;

  public static final int pathRelative = 0x7f0a04f2;

  public static final int pb_loading = 0x7f0a04f4;

  public static final int percent = 0x7f0a04f6;

  public static final int pin = 0x7f0a04f9;

  public static final int pllayout = 0x7f0a050a;

  public static final int position = 0x7f0a0516;

  public static final int postLayout = 0x7f0a0517;

  public static final int pressed = 0x7f0a051a;

  public static final int program_list__recycler_view = 0x7f0a0529;

  public static final int program_list_stick_layout = 0x7f0a052c;

  public static final int progress_circular = 0x7f0a052e;

  public static final int progress_horizontal = 0x7f0a052f;

  /**
   * Blank final set to 0x7f0a0541 in the static block, the only one among the fields starting with
   * q or r.
   */
  public static final int qrcode_info_parent;

  public static final int radio = 0x7f0a0549;

  public static final int rectangles = 0x7f0a055a;

  public static final int refresh_container = 0x7f0a0560;

  public static final int refresh_loading = 0x7f0a0564;

  public static final int refresh_text_tips = 0x7f0a0566;

  public static final int restart = 0x7f0a057c;

  public static final int reverse = 0x7f0a0588;

  public static final int reverseSawtooth = 0x7f0a0589;

  public static final int right = 0x7f0a058a;

  public static final int rightToLeft = 0x7f0a058b;

  public static final int right_icon = 0x7f0a058e;

  public static final int right_side = 0x7f0a0590;

  public static final int ripple = 0x7f0a0591;

  public static final int root_view = 0x7f0a05a0;

  public static final int rounded = 0x7f0a05a2;

  public static final int row_index_key = 0x7f0a05a4;

  public static final int rv_topbar = 0x7f0a05c9;

  public static final int save_non_transition_alpha = 0x7f0a05cf;

  public static final int save_overlay_view = 0x7f0a05d0;

  public static final int sawtooth = 0x7f0a05d1;

  public static final int scale = 0x7f0a05d3;

  public static final int screen = 0x7f0a05da;

  public static final int scrollIndicatorDown = 0x7f0a05dc;

  public static final int scrollIndicatorUp = 0x7f0a05dd;

  /**
   * scrollView (0x7f0a05de) and scroll_view (0x7f0a05df) are distinct fields one value apart; the
   * underscore alone separates them.
   */
  public static final int scrollView = 0x7f0a05de;

  public static final int scroll_view = 0x7f0a05df;

  public static final int scrollable = 0x7f0a05e0;

  public static final int search_badge = 0x7f0a05e1;

  public static final int search_bar = 0x7f0a05e2;

  public static final int search_button = 0x7f0a05e3;

  public static final int search_close_btn = 0x7f0a05e4;

  public static final int search_edit_frame = 0x7f0a05e9;

  public static final int search_go_btn = 0x7f0a05ea;

  public static final int search_mag_icon = 0x7f0a05ec;

  public static final int search_plate = 0x7f0a05ef;

  public static final int search_src_text = 0x7f0a05f3;

  public static final int search_voice_btn = 0x7f0a05f5;

  public static final int second = 0x7f0a05f7;

  public static final int select_dialog_listview = 0x7f0a05fd;

  public static final int selected = 0x7f0a05ff;

  public static final int selection_type = 0x7f0a0601;

  public static final int shortcut = 0x7f0a0609;

  public static final int sin = 0x7f0a060d;

  public static final int single = 0x7f0a060e;

  public static final int slide = 0x7f0a0614;

  public static final int snackbar_action = 0x7f0a0618;

  public static final int snackbar_text = 0x7f0a0619;

  public static final int software = 0x7f0a061c;

  public static final int solar_day = 0x7f0a061d;

  /**
   * Blank final set to 0x7f0a0621, one below special_effects_controller_view_tag (0x7f0a0622),
   * which is an inline constant.
   */
  public static final int spacer;

  public static final int special_effects_controller_view_tag = 0x7f0a0622;

  public static final int spline = 0x7f0a0628;

  public static final int split_action_bar = 0x7f0a0629;

  public static final int spread = 0x7f0a062a;

  public static final int spread_inside = 0x7f0a062b;

  public static final int square = 0x7f0a062c;

  public static final int src_atop = 0x7f0a062f;

  public static final int src_in = 0x7f0a0630;

  public static final int src_over = 0x7f0a0631;

  public static final int srl_tag = 0x7f0a0637;

  public static final int standard = 0x7f0a0655;

  public static final int start = 0x7f0a0656;

  public static final int startHorizontal = 0x7f0a0657;

  public static final int startToEnd = 0x7f0a0658;

  public static final int startVertical = 0x7f0a0659;

  public static final int staticLayout = 0x7f0a065e;

  public static final int staticPostLayout = 0x7f0a065f;

  public static final int status_bar_latest_event_content = 0x7f0a0661;

  public static final int stop = 0x7f0a0665;

  public static final int stretch = 0x7f0a0667;

  public static final int submenuarrow = 0x7f0a066f;

  public static final int submit_area = 0x7f0a0671;

  public static final int tabMode = 0x7f0a0687;

  /**
   * The tag_ ids run 0x7f0a068c to 0x7f0a068f, then skip three values and resume at 0x7f0a0693
   * through 0x7f0a069b.
   */
  public static final int tag_accessibility_actions = 0x7f0a068c;

  public static final int tag_accessibility_clickable_spans = 0x7f0a068d;

  public static final int tag_accessibility_heading = 0x7f0a068e;

  public static final int tag_accessibility_pane_title = 0x7f0a068f;

  public static final int tag_on_apply_window_listener = 0x7f0a0693;

  public static final int tag_on_receive_content_listener = 0x7f0a0694;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0695;

  public static final int tag_screen_reader_focusable = 0x7f0a0696;

  public static final int tag_state_description = 0x7f0a0697;

  public static final int tag_transition_group = 0x7f0a0698;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0699;

  public static final int tag_unhandled_key_listeners = 0x7f0a069a;

  public static final int tag_window_insets_animation_callback = 0x7f0a069b;

  public static final int test_checkbox_android_button_tint = 0x7f0a06a1;

  public static final int test_checkbox_app_button_tint = 0x7f0a06a2;

  public static final int test_radiobutton_android_button_tint = 0x7f0a06a4;

  public static final int test_radiobutton_app_button_tint = 0x7f0a06a5;

  public static final int text = 0x7f0a06a8;

  public static final int text2 = 0x7f0a06a9;

  public static final int textSpacerNoButtons = 0x7f0a06ab;

  public static final int textSpacerNoTitle = 0x7f0a06ac;

  public static final int textView = 0x7f0a06af;

  public static final int textWatcher = 0x7f0a06b0;

  public static final int text_input_end_icon = 0x7f0a06b1;

  public static final int text_input_error_icon = 0x7f0a06b2;

  public static final int text_input_start_icon = 0x7f0a06b3;

  public static final int textinput_counter = 0x7f0a06bf;

  public static final int textinput_error = 0x7f0a06c0;

  public static final int textinput_helper_text = 0x7f0a06c1;

  public static final int textinput_placeholder = 0x7f0a06c2;

  public static final int textinput_prefix_text = 0x7f0a06c3;

  public static final int textinput_suffix_text = 0x7f0a06c4;

  public static final int time = 0x7f0a06c8;

  public static final int timepicker = 0x7f0a06cc;

  /**
   * Blank final set to 0x7f0a0678, which is lower than tabMode (0x7f0a0687) declared above it, so
   * this field also breaks the rise of values with declaration order.
   */
  public static final int title;

  public static final int titleDividerNoCustom = 0x7f0a06d3;

  public static final int title_container = 0x7f0a06d9;

  public static final int title_template = 0x7f0a06dd;

  public static final int title_text = 0x7f0a06de;

  public static final int top = 0x7f0a06f5;

  public static final int topPanel = 0x7f0a06f7;

  /**
   * The top_time_ ids occupy 0x7f0a0700 to 0x7f0a0704 with no gap, but top_time_divider
   * (0x7f0a0702) is an inline constant while the other four are blank finals, so only the divider
   * may appear in a switch.
   */
  public static final int top_time_content;

  public static final int top_time_day;

  public static final int top_time_divider = 0x7f0a0702;

  public static final int top_time_month;

  public static final int top_time_year;

  public static final int touch_outside = 0x7f0a070f;

  public static final int transition_current_scene = 0x7f0a0712;

  public static final int transition_layout_save = 0x7f0a0713;

  public static final int transition_position = 0x7f0a0714;

  public static final int transition_scene_layoutid_cache = 0x7f0a0715;

  public static final int transition_transform = 0x7f0a0716;

  public static final int triangle = 0x7f0a0717;

  public static final int tvTitle = 0x7f0a071d;

  /**
   * Blank final set to 0x7f0a0722 in the static block.
   */
  public static final int tv_author_info;

  public static final int tv_back_to_today = 0x7f0a0724;

  public static final int tv_confirm = 0x7f0a0739;

  public static final int tv_content = 0x7f0a073a;

  public static final int tv_current_date = 0x7f0a073d;

  public static final int tv_date_picker = 0x7f0a0741;

  public static final int tv_date_picker_confirm = 0x7f0a0742;

  public static final int tv_date_picker_line = 0x7f0a0743;

  public static final int tv_date_picker_toolbar = 0x7f0a0744;

  public static final int tv_default_state_content_error_title = 0x7f0a0746;

  public static final int tv_default_state_error_message = 0x7f0a0747;

  public static final int tv_default_state_error_title = 0x7f0a0748;

  public static final int tv_live_datepicker_cancel = 0x7f0a077e;

  public static final int tv_live_datepicker_title = 0x7f0a077f;

  public static final int tv_live_start_time = 0x7f0a0781;

  public static final int tv_live_type = 0x7f0a0783;

  /**
   * This field and tv_qrcode_press_hint are blank finals set to the adjacent values 0x7f0a07a4 and
   * 0x7f0a07a5.
   */
  public static final int tv_qrcode_effect_hint;

  public static final int tv_qrcode_press_hint;

  public static final int tv_send = 0x7f0a07b5;

  /**
   * Blank finals tv_show_time (0x7f0a07b9), tv_summary (0x7f0a07c6) and tv_title_desc (0x7f0a07d5)
   * are assigned in the static block; their inline neighbours are ordinary constants.
   */
  public static final int tv_show_time;

  public static final int tv_special = 0x7f0a07bc;

  public static final int tv_summary;

  public static final int tv_tab_title = 0x7f0a07cc;

  public static final int tv_text = 0x7f0a07d0;

  public static final int tv_title = 0x7f0a07d4;

  public static final int tv_title_desc;

  public static final int tv_view_count = 0x7f0a07ee;

  /**
   * This field and tv_yangshi_desc are the last blank finals in field order, set to 0x7f0a07f5 and
   * 0x7f0a07f6.
   */
  public static final int tv_yangshi_author_name;

  public static final int tv_yangshi_desc;

  public static final int tv_year_month = 0x7f0a07f8;

  public static final int unchecked = 0x7f0a0809;

  public static final int uniform = 0x7f0a080c;

  public static final int unlabeled = 0x7f0a080d;

  public static final int up = 0x7f0a080f;

  public static final int v_foreground_stroke = 0x7f0a0819;

  public static final int vertical = 0x7f0a0825;

  public static final int view_offset_helper = 0x7f0a0846;

  public static final int view_stub_end_view = 0x7f0a084c;

  public static final int view_tree_lifecycle_owner = 0x7f0a084e;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a084f;

  public static final int view_tree_view_model_store_owner = 0x7f0a0850;

  public static final int visible = 0x7f0a0852;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0853;

  public static final int week_view = 0x7f0a0862;

  public static final int withinBounds = 0x7f0a086d;

  public static final int wrap = 0x7f0a086e;

  public static final int wrap_content = 0x7f0a086f;

  public static final int year = 0x7f0a0875;

  /**
   * Last inline constant, holding the highest value in this class, 0x7f0a0877.
   */
  public static final int zero_corner_chip = 0x7f0a0877;

  // Assigned here rather than inline, so these ids are not compile-time constants.
  static {
    // Runs once, when this class is first initialized; the statements follow the fields'
    // declaration order, and each blank final above needs exactly one assignment here, else the
    // class does not compile.
    content = 0x7f0a0192;
    fl_capture_view = 0x7f0a0236;
    fl_yangshi_capture_view = 0x7f0a0255;
    include_default_bottom_view = 0x7f0a02d2;
    include_default_title_view = 0x7f0a02d3;
    include_publish_info_view = 0x7f0a02d4;
    include_yangshi_bottom_view = 0x7f0a02d5;
    iv_author_icon = 0x7f0a030e;
    iv_author_icon_parent = 0x7f0a0310;
    iv_bottom_bg = 0x7f0a031b;
    iv_bottom_logo = 0x7f0a031c;
    iv_bottom_qrcode = 0x7f0a031d;
    iv_cover = 0x7f0a0323;
    iv_left_arrow = 0x7f0a034c;
    iv_poster = 0x7f0a0365;
    iv_top_bg = 0x7f0a0388;
    iv_top_logo = 0x7f0a0389;
    iv_yangshi_top_bg = 0x7f0a0393;
    ll_bottom_qrcode = 0x7f0a03ff;
    ll_center_view = 0x7f0a0402;
    ll_middle_content = 0x7f0a0414;
    ll_yangshi_middle_content = 0x7f0a0440;
    qrcode_info_parent = 0x7f0a0541;
    spacer = 0x7f0a0621;
    // title gets 0x7f0a0678; a field added as a blank final needs its own line in this block,
    // while one given an inline value must not appear here, since a final field cannot be assigned
    // twice.
    title = 0x7f0a0678;
    top_time_content = 0x7f0a0700;
    top_time_day = 0x7f0a0701;
    top_time_month = 0x7f0a0703;
    top_time_year = 0x7f0a0704;
    tv_author_info = 0x7f0a0722;
    tv_qrcode_effect_hint = 0x7f0a07a4;
    tv_qrcode_press_hint = 0x7f0a07a5;
    tv_show_time = 0x7f0a07b9;
    tv_summary = 0x7f0a07c6;
    tv_title_desc = 0x7f0a07d5;
    tv_yangshi_author_name = 0x7f0a07f5;
    // Last assignment in the block; once it finishes, all 37 blank finals hold their values, and
    // code reading them from then on sees those values.
    tv_yangshi_desc = 0x7f0a07f6;
  }

  /**
   * Private and empty so no instance is ever made; together with the final class this leaves the
   * static fields as the only way to use the type.
   */
  private ViewIds3() {
  }
}
