/*
 * Maps names to fixed int identifiers as public static final fields of a final class that cannot
 * be instantiated, with no methods and no state beyond these fields. Most fields carry a literal
 * initializer and are compile-time constants, which javac copies into each class that reads them.
 * Twelve are blank finals, set once by the static initializer when the class is first initialized,
 * so reads of those load the field at run time. Every value shares the upper 16 bits 0x7f0a and
 * varies only in the lower 16 bits, mostly rising in declaration order.
 */
package unnamed;

/**
 * Marked final with only a private constructor, so it can be neither subclassed nor instantiated.
 * Callers reach it only through static field access such as ViewIds20.ALT, and no field can be
 * reassigned after initialization.
 */
public final class ViewIds20 {

	/**
	 * Declaring this private, empty constructor suppresses the implicit public no-argument
	 * constructor Java would otherwise add, so no code outside the class can create an instance.
	 */
	private ViewIds20() {
	}

	/**
	 * The lowest value in the class: 0x7f0a0000 is 32522 × 65536 = 2131361792 in decimal. The top
	 * bit is clear here and in every other value, since all start with 0x7f, so each is a positive
	 * int and signed int order matches hex order.
	 */
	public static final int ALT = 0x7f0a0000;
	public static final int BLOCK = 0x7f0a0001;
	public static final int BOTH = 0x7f0a0002;
	/**
	 * Java identifiers are case-sensitive, so BOTTOM (0x7f0a0003) and the lowercase bottom further
	 * down (0x7f0a00e8) are separate fields with different values. Writing the wrong case compiles
	 * without complaint and yields the other id.
	 */
	public static final int BOTTOM = 0x7f0a0003;
	public static final int BOTTOM_END = 0x7f0a0004;
	public static final int BOTTOM_LAYER_VIEW_ID = 0x7f0a0005;
	public static final int BOTTOM_START = 0x7f0a0006;
	public static final int CENTER_LAYOUT_VIEW_ID = 0x7f0a0007;
	public static final int CONTENT_LAYER_VIEW_ID = 0x7f0a0008;
	public static final int CTRL = 0x7f0a0009;
	/**
	 * Values are not consecutive, so no code may derive one id from another by adding an offset.
	 * CTRL is 0x7f0a0009 and the next field, EXTRA_INFO_LAYER_VIEW_ID, is 0x7f0a000c, a step of 3
	 * rather than 1.
	 */
	public static final int EXTRA_INFO_LAYER_VIEW_ID = 0x7f0a000c;
	public static final int FUNCTION = 0x7f0a000d;
	public static final int FixedBehind = 0x7f0a000e;
	public static final int FixedFront = 0x7f0a000f;
	public static final int META = 0x7f0a0011;
	public static final int MatchLayout = 0x7f0a0012;
	/**
	 * NONE (0x7f0a0013) and the lowercase none (0x7f0a04c8) are distinct fields, as are NORMAL and
	 * normal (0x7f0a0014 and 0x7f0a04c9), TOP and top (0x7f0a001d and 0x7f0a06f5), and TRIANGLE
	 * and triangle (0x7f0a0021 and 0x7f0a0717). Only the exact spelling picks the intended one.
	 */
	public static final int NONE = 0x7f0a0013;
	public static final int NORMAL = 0x7f0a0014;
	public static final int NO_DEBUG = 0x7f0a0015;
	public static final int SELECT = 0x7f0a0016;
	public static final int SHIFT = 0x7f0a0017;
	public static final int SHOW_ALL = 0x7f0a0018;
	public static final int SHOW_PATH = 0x7f0a0019;
	public static final int SHOW_PROGRESS = 0x7f0a001a;
	public static final int SYM = 0x7f0a001b;
	/**
	 * Scale here is 0x7f0a001c, while the lowercase scale later is 0x7f0a05d3. The two differ only
	 * in letter case, and swapping them changes the id by 0x5b7 without any compiler warning.
	 */
	public static final int Scale = 0x7f0a001c;
	public static final int TOP = 0x7f0a001d;
	public static final int TOP_END = 0x7f0a001e;
	public static final int TOP_LAYER_VIEW_ID = 0x7f0a001f;
	public static final int TOP_START = 0x7f0a0020;
	public static final int TRIANGLE = 0x7f0a0021;
	public static final int Translate = 0x7f0a0022;
	/**
	 * After Translate at 0x7f0a0022 the values jump to 0x7f0a0042 here, a gap of 0x20 (32). This
	 * is another reason a value must never be computed from its neighbor's.
	 */
	public static final int accelerate = 0x7f0a0042;
	public static final int accessibility_action_clickable_span = 0x7f0a0043;
	/**
	 * The accessibility_custom_action_N values follow the text order of the names, not the numeric
	 * suffix: _0 is 0x7f0a0044, _1 is 0x7f0a0045, then _10 is 0x7f0a0046. Adding N to _0 therefore
	 * gives the wrong field. For N = 2 it yields 0x7f0a0046, which is _10, not _2, so code needing
	 * the Nth entry has to name each field explicitly.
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
	 * Suffix 2 lands after _19 in value, at 0x7f0a0050, which is 12 above _0 at 0x7f0a0044,
	 * because every name with a suffix starting in 1 sorts before it. Likewise _3 (0x7f0a005b)
	 * follows _29, and _4 (0x7f0a005e) follows _31.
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
	/**
	 * _9 is the last of the 32 custom-action fields, whose suffixes run from 0 to 31. The series
	 * spans 0x7f0a0044 to 0x7f0a0063: 0x63 − 0x44 = 31, so 32 consecutive values with no gap, only
	 * in a shuffled order.
	 */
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
	public static final int action_list = 0x7f0a0070;
	public static final int action_menu_divider = 0x7f0a0071;
	public static final int action_menu_presenter = 0x7f0a0072;
	public static final int action_mode_bar = 0x7f0a0073;
	public static final int action_mode_bar_stub = 0x7f0a0074;
	public static final int action_mode_close_button = 0x7f0a0075;
	public static final int action_text = 0x7f0a0076;
	public static final int actions = 0x7f0a0077;
	public static final int activity_chooser_view_content = 0x7f0a0078;
	public static final int activity_gray_injected = 0x7f0a0079;
	/**
	 * Like every field here with a literal initializer, add is a constant variable, so javac
	 * writes 0x7f0a007e directly into each class that reads it. Reading it does not trigger
	 * initialization of ViewIds20. If this value is changed, classes compiled against the old
	 * value keep the old number until they are recompiled.
	 */
	public static final int add = 0x7f0a007e;
	public static final int alertTitle = 0x7f0a0082;
	public static final int aligned = 0x7f0a0083;
	public static final int all = 0x7f0a0084;
	public static final int always = 0x7f0a0085;
	public static final int animateToEnd = 0x7f0a0086;
	public static final int animateToStart = 0x7f0a0087;
	public static final int animation_view = 0x7f0a0088;
	public static final int arc = 0x7f0a008a;
	public static final int asConfigured = 0x7f0a008e;
	public static final int async = 0x7f0a008f;
	public static final int auto = 0x7f0a00c7;
	public static final int autoComplete = 0x7f0a00c8;
	public static final int autoCompleteToEnd = 0x7f0a00c9;
	public static final int autoCompleteToStart = 0x7f0a00ca;
	public static final int automatic = 0x7f0a00cb;
	public static final int back_tv = 0x7f0a00cf;
	public static final int barrier = 0x7f0a00d4;
	public static final int baseline = 0x7f0a00dc;
	public static final int beginning = 0x7f0a00de;
	/**
	 * Has no initializer here, so the compiler requires the static block below to assign it
	 * exactly once. Because it is not a constant expression, it cannot appear as a case label in a
	 * switch or as an annotation element value; code needing that must compare it in an if chain.
	 */
	public static final int bit_web_page;
	/**
	 * Assigned 0x7f0a00e4 in the static block, one above bit_web_page's 0x7f0a00e3. Both sit
	 * between beginning (0x7f0a00de) and blocking (0x7f0a00e5) in value as well as in declaration
	 * order.
	 */
	public static final int biz_web_view;
	public static final int blocking = 0x7f0a00e5;
	public static final int bottom = 0x7f0a00e8;
	public static final int botton_container = 0x7f0a00f6;
	public static final int bounce = 0x7f0a00f7;
	public static final int btnCancel = 0x7f0a00fb;
	public static final int btnSubmit = 0x7f0a00fd;
	/**
	 * Value order differs from declaration order here: btn_close is 0x7f0a0105, yet it is declared
	 * before btn_default_state_error_diagnosis at 0x7f0a0104. A listing of these fields sorted by
	 * value would not match the source order.
	 */
	public static final int btn_close = 0x7f0a0105;
	public static final int btn_default_state_error_diagnosis = 0x7f0a0104;
	/**
	 * Set to 0x7f0a0106 in the static block. Readers load this field at run time rather than
	 * copying a literal, so a changed value reaches callers without recompiling them. That differs
	 * from btn_default_state_error_diagnosis just above, whose 0x7f0a0104 is copied into each
	 * reader.
	 */
	public static final int btn_default_state_error_retry;
	public static final int btn_first = 0x7f0a0109;
	public static final int btn_left = 0x7f0a010d;
	public static final int btn_more = 0x7f0a0111;
	/**
	 * Holds 0x7f0a0112 once initialized. Reading this field, unlike reading a constant field, is
	 * resolved at run time and so is one of the reads that triggers initialization of ViewIds20
	 * and runs the static block.
	 */
	public static final int btn_navigation;
	public static final int btn_right = 0x7f0a0120;
	public static final int btn_second = 0x7f0a0121;
	public static final int btn_share_cancel = 0x7f0a0122;
	public static final int btn_third = 0x7f0a0126;
	public static final int buttonPanel = 0x7f0a012a;
	public static final int button_container = 0x7f0a012b;
	public static final int c_video_snapshot_btn = 0x7f0a012c;
	public static final int c_video_snapshot_preview = 0x7f0a012d;
	public static final int c_video_snapshot_previewContainer = 0x7f0a012e;
	public static final int calendar = 0x7f0a0130;
	public static final int calendar_view = 0x7f0a0133;
	public static final int cancel_action = 0x7f0a0135;
	public static final int cancel_button = 0x7f0a0136;
	public static final int cancel_tv = 0x7f0a0138;
	public static final int center = 0x7f0a0141;
	public static final int center_horizontal = 0x7f0a0145;
	public static final int center_vertical = 0x7f0a0147;
	public static final int chain = 0x7f0a0149;
	public static final int checkbox = 0x7f0a0153;
	public static final int checked = 0x7f0a0154;
	public static final int chip = 0x7f0a0155;
	/**
	 * chip1, chip2 and chip3 are consecutive (0x7f0a0156 to 0x7f0a0158), as are options1 to
	 * options3 further down (0x7f0a04db to 0x7f0a04dd). So here chip1 + 1 equals chip2, but that
	 * holds only for these runs and is no rule of the class.
	 */
	public static final int chip1 = 0x7f0a0156;
	public static final int chip2 = 0x7f0a0157;
	public static final int chip3 = 0x7f0a0158;
	public static final int chip_group = 0x7f0a0159;
	public static final int chronometer = 0x7f0a015a;
	public static final int circle_center = 0x7f0a015b;
	public static final int circle_image = 0x7f0a015c;
	public static final int circle_progressBar = 0x7f0a015d;
	public static final int clear_text = 0x7f0a016d;
	public static final int clip_horizontal = 0x7f0a016e;
	public static final int clip_vertical = 0x7f0a016f;
	public static final int clockwise = 0x7f0a0170;
	public static final int closeIV = 0x7f0a0172;
	public static final int close_btn = 0x7f0a0173;
	public static final int close_fl = 0x7f0a0175;
	public static final int close_iv = 0x7f0a0176;
	public static final int collapseActionView = 0x7f0a0178;
	public static final int commentButtonContent = 0x7f0a017b;
	public static final int commentButtonForeground = 0x7f0a017c;
	public static final int commentTemplate = 0x7f0a017d;
	public static final int commentTemplateLayout = 0x7f0a017e;
	public static final int commentTitle = 0x7f0a017f;
	public static final int common_titlebar = 0x7f0a018b;
	public static final int compress = 0x7f0a018c;
	public static final int confirm_button = 0x7f0a018d;
	public static final int constraintCL = 0x7f0a018e;
	public static final int container = 0x7f0a018f;
	public static final int container_video_speed_switch = 0x7f0a0191;
	public static final int content = 0x7f0a0192;
	public static final int contentPanel = 0x7f0a0194;
	public static final int content_cl = 0x7f0a0195;
	public static final int content_container = 0x7f0a0196;
	public static final int content_fl = 0x7f0a019a;
	public static final int content_text = 0x7f0a019b;
	public static final int content_view = 0x7f0a019d;
	public static final int contiguous = 0x7f0a019e;
	public static final int coordinator = 0x7f0a01a4;
	public static final int cos = 0x7f0a01a6;
	public static final int counterclockwise = 0x7f0a01a7;
	public static final int current_wifi_tv = 0x7f0a01b6;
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
	public static final int device_name_tv = 0x7f0a01d8;
	public static final int dialog_button = 0x7f0a01d9;
	public static final int dialog_cancel = 0x7f0a01da;
	public static final int dialog_layout = 0x7f0a01db;
	public static final int disableHome = 0x7f0a01de;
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
	public static final int fill_horizontal = 0x7f0a022d;
	public static final int fill_vertical = 0x7f0a022e;
	public static final int filled = 0x7f0a022f;
	public static final int first_letter = 0x7f0a0231;
	public static final int fixed = 0x7f0a0235;
	public static final int fl_capture_view = 0x7f0a0236;
	public static final int fl_extra_container = 0x7f0a023c;
	public static final int fl_loading = 0x7f0a0245;
	/**
	 * Holds 0x7f0a0246 after initialization. Its neighbors fl_loading (0x7f0a0245) and fl_speed
	 * (0x7f0a024d) are constants, so a switch over these ids can list those two as case labels but
	 * not fl_more.
	 */
	public static final int fl_more;
	public static final int fl_speed = 0x7f0a024d;
	public static final int fl_yangshi_capture_view = 0x7f0a0255;
	public static final int flip = 0x7f0a0258;
	public static final int floating = 0x7f0a0259;
	public static final int floating_goto_detail = 0x7f0a025a;
	public static final int floating_hover_container = 0x7f0a025b;
	public static final int floating_screen_cancel = 0x7f0a025d;
	public static final int floating_screen_loading = 0x7f0a025e;
	public static final int floating_screen_state = 0x7f0a025f;
	public static final int forever = 0x7f0a0268;
	/**
	 * Assigned 0x7f0a0269 in the static block, one below the constant fragment_container_view_tag
	 * (0x7f0a026a) on the next line. The two names share a prefix but are distinct ids.
	 */
	public static final int fragment_container;
	public static final int fragment_container_view_tag = 0x7f0a026a;
	public static final int front_tv = 0x7f0a026c;
	public static final int ghost_view = 0x7f0a0276;
	public static final int ghost_view_holder = 0x7f0a0277;
	public static final int glide_custom_tag_for_android_api_above_14 = 0x7f0a0278;
	public static final int glide_custom_view_target_tag = 0x7f0a0279;
	public static final int gone = 0x7f0a027a;
	public static final int group_divider = 0x7f0a0281;
	public static final int gudie_ll = 0x7f0a0289;
	public static final int guide_iv = 0x7f0a028a;
	public static final int guide_line = 0x7f0a028b;
	public static final int guide_tv = 0x7f0a028c;
	public static final int guideline = 0x7f0a0290;
	public static final int hardware = 0x7f0a0293;
	public static final int header_title = 0x7f0a0298;
	public static final int home = 0x7f0a029a;
	public static final int homeAsUp = 0x7f0a029b;
	public static final int homePlayerContainer = 0x7f0a029c;
	public static final int honorRequest = 0x7f0a029f;
	public static final int horizontal = 0x7f0a02a0;
	public static final int hour = 0x7f0a02a3;
	public static final int icon = 0x7f0a02a7;
	public static final int icon_group = 0x7f0a02ab;
	public static final int ifRoom = 0x7f0a02ac;
	public static final int ignore = 0x7f0a02ad;
	public static final int ignoreRequest = 0x7f0a02ae;
	public static final int image = 0x7f0a02b1;
	public static final int imageButton = 0x7f0a02b2;
	public static final int image_magician_preload_url_drawable_cache_tag = 0x7f0a02bb;
	public static final int include_default_bottom_view = 0x7f0a02d2;
	public static final int include_default_title_view = 0x7f0a02d3;
	public static final int include_publish_info_view = 0x7f0a02d4;
	public static final int include_yangshi_bottom_view = 0x7f0a02d5;
	public static final int info = 0x7f0a02de;
	public static final int inputExtractAccessories = 0x7f0a02e5;
	public static final int inputExtractAction = 0x7f0a02e6;
	public static final int invisible = 0x7f0a02ed;
	public static final int inward = 0x7f0a02ee;
	public static final int italic = 0x7f0a02ef;
	public static final int item_touch_helper_previous_elevation = 0x7f0a02fa;
	public static final int iv_author_icon = 0x7f0a030e;
	public static final int iv_author_icon_bg = 0x7f0a030f;
	public static final int iv_author_icon_parent = 0x7f0a0310;
	public static final int iv_bottom_bg = 0x7f0a031b;
	public static final int iv_bottom_logo = 0x7f0a031c;
	public static final int iv_bottom_qrcode = 0x7f0a031d;
	/**
	 * Set to 0x7f0a031f in the static block. The value lies between iv_bottom_qrcode (0x7f0a031d)
	 * and iv_cover (0x7f0a0323), following the rising order of the surrounding fields even though
	 * it is assigned separately.
	 */
	public static final int iv_close;
	public static final int iv_cover = 0x7f0a0323;
	public static final int iv_default_state_content_error_icon = 0x7f0a0329;
	public static final int iv_default_state_error_icon = 0x7f0a032a;
	public static final int iv_down_arrow = 0x7f0a0330;
	public static final int iv_head_image = 0x7f0a033f;
	public static final int iv_icon = 0x7f0a0341;
	public static final int iv_icon_view = 0x7f0a0344;
	public static final int iv_left = 0x7f0a034b;
	public static final int iv_left_arrow = 0x7f0a034c;
	public static final int iv_logo = 0x7f0a0356;
	public static final int iv_next = 0x7f0a035b;
	public static final int iv_poster = 0x7f0a0365;
	public static final int iv_prev = 0x7f0a0366;
	public static final int iv_previous = 0x7f0a0367;
	public static final int iv_top_bg = 0x7f0a0388;
	public static final int iv_top_logo = 0x7f0a0389;
	public static final int iv_yangshi_top_bg = 0x7f0a0393;
	public static final int jumpToEnd = 0x7f0a039a;
	public static final int jumpToStart = 0x7f0a039b;
	public static final int key_webview_container_id = 0x7f0a039d;
	public static final int key_webview_container_type = 0x7f0a039e;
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
	public static final int live_status_widget = 0x7f0a03f7;
	public static final int ll_bottom_qrcode = 0x7f0a03ff;
	public static final int ll_center_view = 0x7f0a0402;
	public static final int ll_content = 0x7f0a0405;
	public static final int ll_error_root = 0x7f0a0409;
	public static final int ll_fullscreen_container = 0x7f0a040c;
	public static final int ll_live_status = 0x7f0a0412;
	public static final int ll_middle_content = 0x7f0a0414;
	public static final int ll_no_content = 0x7f0a0418;
	public static final int ll_operation = 0x7f0a0419;
	public static final int ll_panel = 0x7f0a041a;
	public static final int ll_root_view = 0x7f0a0425;
	public static final int ll_top_and_bottom = 0x7f0a043a;
	public static final int ll_yangshi_middle_content = 0x7f0a0440;
	public static final int ll_yangshi_root_view = 0x7f0a0441;
	public static final int ll_yangshi_top_and_bottom = 0x7f0a0442;
	public static final int loading_view = 0x7f0a0449;
	public static final int lottie_action_tips = 0x7f0a044e;
	public static final int lottie_layer_name = 0x7f0a044f;
	public static final int lottie_playing = 0x7f0a0452;
	public static final int lottie_speed_play = 0x7f0a0453;
	public static final int lt_loading = 0x7f0a0455;
	public static final int lunar_day = 0x7f0a0458;
	public static final int lv_lottie = 0x7f0a045c;
	public static final int masked = 0x7f0a0462;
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
	/**
	 * more_image and more_text on the next line are both blank finals, set to 0x7f0a048c and
	 * 0x7f0a048f in the static block. Each read of them loads the field instead of using an
	 * inlined literal.
	 */
	public static final int more_image;
	public static final int more_text;
	public static final int motion_base = 0x7f0a0490;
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
	public static final int multi_connecting_tv = 0x7f0a04a9;
	public static final int multi_screen_iv = 0x7f0a04aa;
	public static final int multi_screen_left_button = 0x7f0a04ab;
	public static final int multi_screen_stop_tv = 0x7f0a04ac;
	public static final int multi_screen_switch_tv = 0x7f0a04ad;
	public static final int multi_screen_uhd = 0x7f0a04ae;
	public static final int multi_title_tv = 0x7f0a04af;
	public static final int multiply = 0x7f0a04b0;
	public static final int name = 0x7f0a04b2;
	public static final int navigation_bar_item_active_indicator_view = 0x7f0a04b3;
	public static final int navigation_bar_item_icon_container = 0x7f0a04b4;
	public static final int navigation_bar_item_icon_view = 0x7f0a04b5;
	public static final int navigation_bar_item_labels_group = 0x7f0a04b6;
	public static final int navigation_bar_item_large_label_view = 0x7f0a04b8;
	public static final int navigation_bar_item_small_label_view = 0x7f0a04b9;
	public static final int navigation_header_container = 0x7f0a04ba;
	public static final int nested_scroll_view = 0x7f0a04bb;
	public static final int never = 0x7f0a04be;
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
	public static final int playerContainer = 0x7f0a0503;
	public static final int player_on_touch_listener_id = 0x7f0a0507;
	public static final int player_playback_controls_shown_when_first_frame_id = 0x7f0a0508;
	public static final int pllayout = 0x7f0a050a;
	public static final int portrait_bottom_fullscreen = 0x7f0a0515;
	public static final int position = 0x7f0a0516;
	public static final int postLayout = 0x7f0a0517;
	public static final int pressed = 0x7f0a051a;
	public static final int program_list__recycler_view = 0x7f0a0529;
	public static final int program_list_stick_layout = 0x7f0a052c;
	public static final int progress_circular = 0x7f0a052e;
	public static final int progress_horizontal = 0x7f0a052f;
	public static final int qrcode_info_parent = 0x7f0a0541;
	public static final int radio = 0x7f0a0549;
	public static final int recommend_tv = 0x7f0a0558;
	public static final int rectangles = 0x7f0a055a;
	public static final int recycler_view = 0x7f0a055c;
	public static final int refresh_container = 0x7f0a0560;
	public static final int refresh_fl = 0x7f0a0561;
	public static final int refresh_iv = 0x7f0a0562;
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
	public static final int rl_root = 0x7f0a0598;
	public static final int root_view = 0x7f0a05a0;
	public static final int rounded = 0x7f0a05a2;
	public static final int row_index_key = 0x7f0a05a4;
	public static final int rv_list = 0x7f0a05c7;
	public static final int rv_topbar = 0x7f0a05c9;
	public static final int save_non_transition_alpha = 0x7f0a05cf;
	public static final int save_overlay_view = 0x7f0a05d0;
	public static final int sawtooth = 0x7f0a05d1;
	public static final int scale = 0x7f0a05d3;
	public static final int screen = 0x7f0a05da;
	public static final int scrollIndicatorDown = 0x7f0a05dc;
	public static final int scrollIndicatorUp = 0x7f0a05dd;
	public static final int scrollView = 0x7f0a05de;
	public static final int scroll_view = 0x7f0a05df;
	public static final int scrollable = 0x7f0a05e0;
	public static final int search_badge = 0x7f0a05e1;
	public static final int search_bar = 0x7f0a05e2;
	public static final int search_button = 0x7f0a05e3;
	public static final int search_close_btn = 0x7f0a05e4;
	public static final int search_device_container = 0x7f0a05e6;
	public static final int search_device_iv = 0x7f0a05e7;
	public static final int search_device_tv = 0x7f0a05e8;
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
	public static final int share_platform_list = 0x7f0a0608;
	public static final int shortcut = 0x7f0a0609;
	public static final int showCustom = 0x7f0a060a;
	public static final int showHome = 0x7f0a060b;
	public static final int showTitle = 0x7f0a060c;
	public static final int sin = 0x7f0a060d;
	public static final int single = 0x7f0a060e;
	public static final int slide = 0x7f0a0614;
	public static final int snackbar_action = 0x7f0a0618;
	public static final int snackbar_text = 0x7f0a0619;
	public static final int software = 0x7f0a061c;
	public static final int solar_day = 0x7f0a061d;
	public static final int spacer = 0x7f0a0621;
	public static final int special_effects_controller_view_tag = 0x7f0a0622;
	public static final int speed_play_container = 0x7f0a0626;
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
	public static final int subPlayersContainer = 0x7f0a0668;
	public static final int submenuarrow = 0x7f0a066f;
	public static final int submit_area = 0x7f0a0671;
	public static final int tabMode = 0x7f0a0687;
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
	public static final int tips_ll = 0x7f0a06cf;
	public static final int tips_reason_image = 0x7f0a06d0;
	public static final int tips_reason_text = 0x7f0a06d1;
	public static final int tips_text = 0x7f0a06d2;
	/**
	 * title breaks the rising order. Its 0x7f0a0678 is lower than tabMode's 0x7f0a0687, declared
	 * well above it, and it is followed by titleDividerNoCustom at 0x7f0a06d3. Code that takes
	 * source order as value order, such as a search over these ids in declaration order that stops
	 * at the first larger value, would not find it.
	 */
	public static final int title = 0x7f0a0678;
	public static final int titleDividerNoCustom = 0x7f0a06d3;
	public static final int title_container = 0x7f0a06d9;
	public static final int title_template = 0x7f0a06dd;
	public static final int title_text = 0x7f0a06de;
	public static final int title_tv = 0x7f0a06df;
	public static final int top = 0x7f0a06f5;
	public static final int topPanel = 0x7f0a06f7;
	public static final int top_time_content = 0x7f0a0700;
	public static final int top_time_day = 0x7f0a0701;
	public static final int top_time_divider = 0x7f0a0702;
	public static final int top_time_month = 0x7f0a0703;
	public static final int top_time_year = 0x7f0a0704;
	public static final int touch_outside = 0x7f0a070f;
	public static final int transition_current_scene = 0x7f0a0712;
	public static final int transition_layout_save = 0x7f0a0713;
	public static final int transition_position = 0x7f0a0714;
	public static final int transition_scene_layoutid_cache = 0x7f0a0715;
	public static final int transition_transform = 0x7f0a0716;
	public static final int triangle = 0x7f0a0717;
	public static final int tvTitle = 0x7f0a071d;
	public static final int tv_author_info = 0x7f0a0722;
	public static final int tv_back_to_today = 0x7f0a0724;
	public static final int tv_confirm = 0x7f0a0739;
	public static final int tv_content = 0x7f0a073a;
	public static final int tv_current_date = 0x7f0a073d;
	public static final int tv_date_picker = 0x7f0a0741;
	public static final int tv_date_picker_confirm = 0x7f0a0742;
	public static final int tv_date_picker_line = 0x7f0a0743;
	public static final int tv_date_picker_toolbar = 0x7f0a0744;
	public static final int tv_default_state_content_error_title = 0x7f0a0746;
	/**
	 * tv_default_state_error_message and tv_default_state_error_title on the next line are blank
	 * finals (0x7f0a0747 and 0x7f0a0748). tv_default_state_content_error_title just above is a
	 * constant at 0x7f0a0746, so only that one of the three can serve as a case label.
	 */
	public static final int tv_default_state_error_message;
	public static final int tv_default_state_error_title;
	public static final int tv_guide_title = 0x7f0a075f;
	public static final int tv_high_bit_subtitle_desc = 0x7f0a0763;
	public static final int tv_high_bit_title = 0x7f0a0764;
	public static final int tv_item_bit = 0x7f0a0769;
	public static final int tv_item_name = 0x7f0a076a;
	public static final int tv_live_datepicker_cancel = 0x7f0a077e;
	public static final int tv_live_datepicker_title = 0x7f0a077f;
	public static final int tv_live_start_time = 0x7f0a0781;
	public static final int tv_live_type = 0x7f0a0783;
	public static final int tv_message = 0x7f0a0789;
	public static final int tv_name = 0x7f0a078e;
	public static final int tv_ok = 0x7f0a0793;
	public static final int tv_position_view = 0x7f0a079c;
	public static final int tv_qrcode_effect_hint = 0x7f0a07a4;
	public static final int tv_qrcode_press_hint = 0x7f0a07a5;
	public static final int tv_send = 0x7f0a07b5;
	public static final int tv_show_time = 0x7f0a07b9;
	public static final int tv_special = 0x7f0a07bc;
	public static final int tv_speed = 0x7f0a07bd;
	public static final int tv_summary = 0x7f0a07c6;
	public static final int tv_tab_title = 0x7f0a07cc;
	public static final int tv_text = 0x7f0a07d0;
	/**
	 * tv_title (0x7f0a07d4) sits one below the constant tv_title_desc (0x7f0a07d5) on the next
	 * line. The two differ by exactly 1, but only the latter is copied into readers by the
	 * compiler.
	 */
	public static final int tv_title;
	public static final int tv_title_desc = 0x7f0a07d5;
	public static final int tv_title_view = 0x7f0a07dd;
	public static final int tv_view_count = 0x7f0a07ee;
	public static final int tv_yangshi_author_name = 0x7f0a07f5;
	public static final int tv_yangshi_desc = 0x7f0a07f6;
	public static final int tv_year_month = 0x7f0a07f8;
	public static final int unchecked = 0x7f0a0809;
	public static final int uniform = 0x7f0a080c;
	public static final int unlabeled = 0x7f0a080d;
	public static final int up = 0x7f0a080f;
	public static final int useLogo = 0x7f0a0810;
	public static final int v_foreground_stroke = 0x7f0a0819;
	public static final int vertical = 0x7f0a0825;
	public static final int view_font_resize = 0x7f0a0840;
	public static final int view_offset_helper = 0x7f0a0846;
	public static final int view_stub_end_view = 0x7f0a084c;
	public static final int view_tree_lifecycle_owner = 0x7f0a084e;
	public static final int view_tree_saved_state_registry_owner = 0x7f0a084f;
	public static final int view_tree_view_model_store_owner = 0x7f0a0850;
	public static final int visible = 0x7f0a0852;
	public static final int visible_removing_fragment_view_tag = 0x7f0a0853;
	public static final int vl_video = 0x7f0a0854;
	public static final int week_view = 0x7f0a0862;
	public static final int wifi_tips = 0x7f0a086b;
	public static final int withText = 0x7f0a086c;
	public static final int withinBounds = 0x7f0a086d;
	public static final int wrap = 0x7f0a086e;
	public static final int wrap_content = 0x7f0a086f;
	public static final int year = 0x7f0a0875;
	/**
	 * The highest value in the class is 0x7f0a0877, which is 2131361792 + 0x877 (2167) =
	 * 2131363959 in decimal. Every id here therefore falls between 2131361792 and 2131363959
	 * inclusive.
	 */
	public static final int zero_corner_chip = 0x7f0a0877;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// Runs once, when ViewIds20 is initialized, which the first read of any of the twelve
		// blank finals brings about; code that only reads constant fields never runs it. Each
		// blank final must be assigned here exactly once, so dropping or duplicating one of these
		// lines is a compile error.
		bit_web_page = 0x7f0a00e3;
		biz_web_view = 0x7f0a00e4;
		btn_default_state_error_retry = 0x7f0a0106;
		btn_navigation = 0x7f0a0112;
		fl_more = 0x7f0a0246;
		// The order of these assignments has no effect on the results, because each writes a
		// literal to a different field and none reads another field.
		fragment_container = 0x7f0a0269;
		iv_close = 0x7f0a031f;
		more_image = 0x7f0a048c;
		more_text = 0x7f0a048f;
		tv_default_state_error_message = 0x7f0a0747;
		tv_default_state_error_title = 0x7f0a0748;
		// This is the last of the twelve assignments. Once the block completes, every field in the
		// class holds its final value and none changes afterward.
		tv_title = 0x7f0a07d4;
	}

}
