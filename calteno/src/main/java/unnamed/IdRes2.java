package unnamed;

public final class IdRes2 {
	// aapt resource value: 0x7F0A0001
	public static final int BLOCK = 2131361793;
	// aapt resource value: 0x7F0A0002
	public static final int BOTH = 2131361794;
	// aapt resource value: 0x7F0A0003
	public static final int BOTTOM = 2131361795;
	// aapt resource value: 0x7F0A0004
	public static final int BOTTOM_END = 2131361796;
	// aapt resource value: 0x7F0A0006
	public static final int BOTTOM_START = 2131361798;
	// aapt resource value: 0x7F0A000E
	public static final int FixedBehind = 2131361806;
	// aapt resource value: 0x7F0A000F
	public static final int FixedFront = 2131361807;
	// aapt resource value: 0x7F0A0012
	public static final int MatchLayout = 2131361810;
	// aapt resource value: 0x7F0A0013
	public static final int NONE = 2131361811;
	// aapt resource value: 0x7F0A0014
	public static final int NORMAL = 2131361812;
	// aapt resource value: 0x7F0A0015
	public static final int NO_DEBUG = 2131361813;
	// aapt resource value: 0x7F0A0016
	public static final int SELECT = 2131361814;
	// aapt resource value: 0x7F0A0018
	public static final int SHOW_ALL = 2131361816;
	// aapt resource value: 0x7F0A0019
	public static final int SHOW_PATH = 2131361817;
	// aapt resource value: 0x7F0A001A
	public static final int SHOW_PROGRESS = 2131361818;
	// aapt resource value: 0x7F0A001C
	public static final int Scale = 2131361820;
	// aapt resource value: 0x7F0A001D
	public static final int TOP = 2131361821;
	// aapt resource value: 0x7F0A001E
	public static final int TOP_END = 2131361822;
	// aapt resource value: 0x7F0A0020
	public static final int TOP_START = 2131361824;
	// aapt resource value: 0x7F0A0021
	public static final int TRIANGLE = 2131361825;
	// aapt resource value: 0x7F0A0022
	public static final int Translate = 2131361826;
	// aapt resource value: 0x7F0A0042
	public static final int accelerate = 2131361858;
	// aapt resource value: 0x7F0A0043
	public static final int accessibility_action_clickable_span = 2131361859;
	// aapt resource value: 0x7F0A0044
	public static final int accessibility_custom_action_0 = 2131361860;
	// aapt resource value: 0x7F0A0045
	public static final int accessibility_custom_action_1 = 2131361861;
	// aapt resource value: 0x7F0A0046
	public static final int accessibility_custom_action_10 = 2131361862;
	// aapt resource value: 0x7F0A0047
	public static final int accessibility_custom_action_11 = 2131361863;
	// aapt resource value: 0x7F0A0048
	public static final int accessibility_custom_action_12 = 2131361864;
	// aapt resource value: 0x7F0A0049
	public static final int accessibility_custom_action_13 = 2131361865;
	// aapt resource value: 0x7F0A004A
	public static final int accessibility_custom_action_14 = 2131361866;
	// aapt resource value: 0x7F0A004B
	public static final int accessibility_custom_action_15 = 2131361867;
	// aapt resource value: 0x7F0A004C
	public static final int accessibility_custom_action_16 = 2131361868;
	// aapt resource value: 0x7F0A004D
	public static final int accessibility_custom_action_17 = 2131361869;
	// aapt resource value: 0x7F0A004E
	public static final int accessibility_custom_action_18 = 2131361870;
	// aapt resource value: 0x7F0A004F
	public static final int accessibility_custom_action_19 = 2131361871;
	// aapt resource value: 0x7F0A0050
	public static final int accessibility_custom_action_2 = 2131361872;
	// aapt resource value: 0x7F0A0051
	public static final int accessibility_custom_action_20 = 2131361873;
	// aapt resource value: 0x7F0A0052
	public static final int accessibility_custom_action_21 = 2131361874;
	// aapt resource value: 0x7F0A0053
	public static final int accessibility_custom_action_22 = 2131361875;
	// aapt resource value: 0x7F0A0054
	public static final int accessibility_custom_action_23 = 2131361876;
	// aapt resource value: 0x7F0A0055
	public static final int accessibility_custom_action_24 = 2131361877;
	// aapt resource value: 0x7F0A0056
	public static final int accessibility_custom_action_25 = 2131361878;
	// aapt resource value: 0x7F0A0057
	public static final int accessibility_custom_action_26 = 2131361879;
	// aapt resource value: 0x7F0A0058
	public static final int accessibility_custom_action_27 = 2131361880;
	// aapt resource value: 0x7F0A0059
	public static final int accessibility_custom_action_28 = 2131361881;
	// aapt resource value: 0x7F0A005A
	public static final int accessibility_custom_action_29 = 2131361882;
	// aapt resource value: 0x7F0A005B
	public static final int accessibility_custom_action_3 = 2131361883;
	// aapt resource value: 0x7F0A005C
	public static final int accessibility_custom_action_30 = 2131361884;
	// aapt resource value: 0x7F0A005D
	public static final int accessibility_custom_action_31 = 2131361885;
	// aapt resource value: 0x7F0A005E
	public static final int accessibility_custom_action_4 = 2131361886;
	// aapt resource value: 0x7F0A005F
	public static final int accessibility_custom_action_5 = 2131361887;
	// aapt resource value: 0x7F0A0060
	public static final int accessibility_custom_action_6 = 2131361888;
	// aapt resource value: 0x7F0A0061
	public static final int accessibility_custom_action_7 = 2131361889;
	// aapt resource value: 0x7F0A0062
	public static final int accessibility_custom_action_8 = 2131361890;
	// aapt resource value: 0x7F0A0063
	public static final int accessibility_custom_action_9 = 2131361891;
	// aapt resource value: 0x7F0A0064
	public static final int action0 = 2131361892;
	// aapt resource value: 0x7F0A0065
	public static final int action_bar = 2131361893;
	// aapt resource value: 0x7F0A0066
	public static final int action_bar_activity_content = 2131361894;
	// aapt resource value: 0x7F0A0067
	public static final int action_bar_container = 2131361895;
	// aapt resource value: 0x7F0A0068
	public static final int action_bar_root = 2131361896;
	// aapt resource value: 0x7F0A0069
	public static final int action_bar_spinner = 2131361897;
	// aapt resource value: 0x7F0A006A
	public static final int action_bar_subtitle = 2131361898;
	// aapt resource value: 0x7F0A006B
	public static final int action_bar_title = 2131361899;
	// aapt resource value: 0x7F0A006C
	public static final int action_container = 2131361900;
	// aapt resource value: 0x7F0A006D
	public static final int action_context_bar = 2131361901;
	// aapt resource value: 0x7F0A006E
	public static final int action_divider = 2131361902;
	// aapt resource value: 0x7F0A006F
	public static final int action_image = 2131361903;
	// aapt resource value: 0x7F0A0071
	public static final int action_menu_divider = 2131361905;
	// aapt resource value: 0x7F0A0072
	public static final int action_menu_presenter = 2131361906;
	// aapt resource value: 0x7F0A0073
	public static final int action_mode_bar = 2131361907;
	// aapt resource value: 0x7F0A0074
	public static final int action_mode_bar_stub = 2131361908;
	// aapt resource value: 0x7F0A0075
	public static final int action_mode_close_button = 2131361909;
	// aapt resource value: 0x7F0A0076
	public static final int action_text = 2131361910;
	// aapt resource value: 0x7F0A0077
	public static final int actions = 2131361911;
	// aapt resource value: 0x7F0A0078
	public static final int activity_chooser_view_content = 2131361912;
	// aapt resource value: 0x7F0A0079
	public static final int activity_gray_injected = 2131361913;
	// aapt resource value: 0x7F0A007E
	public static final int add = 2131361918;
	// aapt resource value: 0x7F0A0082
	public static final int alertTitle = 2131361922;
	// aapt resource value: 0x7F0A0083
	public static final int aligned = 2131361923;
	// aapt resource value: 0x7F0A0084
	public static final int all = 2131361924;
	// aapt resource value: 0x7F0A0086
	public static final int animateToEnd = 2131361926;
	// aapt resource value: 0x7F0A0087
	public static final int animateToStart = 2131361927;
	// aapt resource value: 0x7F0A008A
	public static final int arc = 2131361930;
	// aapt resource value: 0x7F0A008E
	public static final int asConfigured = 2131361934;
	// aapt resource value: 0x7F0A008F
	public static final int async = 2131361935;
	// aapt resource value: 0x7F0A00C7
	public static final int auto = 2131361991;
	// aapt resource value: 0x7F0A00C8
	public static final int autoComplete = 2131361992;
	// aapt resource value: 0x7F0A00C9
	public static final int autoCompleteToEnd = 2131361993;
	// aapt resource value: 0x7F0A00CA
	public static final int autoCompleteToStart = 2131361994;
	// aapt resource value: 0x7F0A00CB
	public static final int automatic = 2131361995;
	// aapt resource value: 0x7F0A00D4
	public static final int barrier = 2131362004;
	// aapt resource value: 0x7F0A00DC
	public static final int baseline = 2131362012;
	// aapt resource value: 0x7F0A00E5
	public static final int blocking = 2131362021;
	// aapt resource value: 0x7F0A00E8
	public static final int bottom = 2131362024;
	// aapt resource value: 0x7F0A00F7
	public static final int bounce = 2131362039;
	// aapt resource value: 0x7F0A00FB
	public static final int btnCancel = 2131362043;
	// aapt resource value: 0x7F0A00FD
	public static final int btnSubmit = 2131362045;
	// aapt resource value: 0x7F0A0105
	public static final int btn_close = 2131362053;
	// aapt resource value: 0x7F0A0104
	public static final int btn_default_state_error_diagnosis = 2131362052;
	// aapt resource value: 0x7F0A0106
	public static final int btn_default_state_error_retry = 2131362054;
	// aapt resource value: 0x7F0A0109
	public static final int btn_first = 2131362057;
	// aapt resource value: 0x7F0A010D
	public static final int btn_left = 2131362061;
	// aapt resource value: 0x7F0A0111
	public static final int btn_more = 2131362065;
	// aapt resource value: 0x7F0A0112
	public static final int btn_navigation = 2131362066;
	// aapt resource value: 0x7F0A0120
	public static final int btn_right = 2131362080;
	// aapt resource value: 0x7F0A0121
	public static final int btn_second = 2131362081;
	// aapt resource value: 0x7F0A0126
	public static final int btn_third = 2131362086;
	// aapt resource value: 0x7F0A012A
	public static final int buttonPanel = 2131362090;
	// aapt resource value: 0x7F0A012B
	public static final int button_container = 2131362091;
	// aapt resource value: 0x7F0A0130
	public static final int calendar = 2131362096;
	// aapt resource value: 0x7F0A0133
	public static final int calendar_view = 2131362099;
	// aapt resource value: 0x7F0A0135
	public static final int cancel_action = 2131362101;
	// aapt resource value: 0x7F0A0136
	public static final int cancel_button = 2131362102;
	// aapt resource value: 0x7F0A0141
	public static final int center = 2131362113;
	// aapt resource value: 0x7F0A0149
	public static final int chain = 2131362121;
	// aapt resource value: 0x7F0A0153
	public static final int checkbox = 2131362131;
	// aapt resource value: 0x7F0A0154
	public static final int checked = 2131362132;
	// aapt resource value: 0x7F0A0155
	public static final int chip = 2131362133;
	// aapt resource value: 0x7F0A0156
	public static final int chip1 = 2131362134;
	// aapt resource value: 0x7F0A0157
	public static final int chip2 = 2131362135;
	// aapt resource value: 0x7F0A0158
	public static final int chip3 = 2131362136;
	// aapt resource value: 0x7F0A0159
	public static final int chip_group = 2131362137;
	// aapt resource value: 0x7F0A015A
	public static final int chronometer = 2131362138;
	// aapt resource value: 0x7F0A015B
	public static final int circle_center = 2131362139;
	// aapt resource value: 0x7F0A015C
	public static final int circle_image = 2131362140;
	// aapt resource value: 0x7F0A015D
	public static final int circle_progressBar = 2131362141;
	// aapt resource value: 0x7F0A016D
	public static final int clear_text = 2131362157;
	// aapt resource value: 0x7F0A0170
	public static final int clockwise = 2131362160;
	// aapt resource value: 0x7F0A0171
	public static final int close;
	// aapt resource value: 0x7F0A017B
	public static final int commentButtonContent = 2131362171;
	// aapt resource value: 0x7F0A017C
	public static final int commentButtonForeground = 2131362172;
	// aapt resource value: 0x7F0A017D
	public static final int commentTemplate = 2131362173;
	// aapt resource value: 0x7F0A017E
	public static final int commentTemplateLayout = 2131362174;
	// aapt resource value: 0x7F0A017F
	public static final int commentTitle = 2131362175;
	// aapt resource value: 0x7F0A018B
	public static final int common_titlebar = 2131362187;
	// aapt resource value: 0x7F0A018C
	public static final int compress = 2131362188;
	// aapt resource value: 0x7F0A018D
	public static final int confirm_button;
	// aapt resource value: 0x7F0A018F
	public static final int container = 2131362191;
	// aapt resource value: 0x7F0A0192
	public static final int content = 2131362194;
	// aapt resource value: 0x7F0A0194
	public static final int contentPanel = 2131362196;
	// aapt resource value: 0x7F0A0196
	public static final int content_container = 2131362198;
	// aapt resource value: 0x7F0A019B
	public static final int content_text;
	// aapt resource value: 0x7F0A019D
	public static final int content_view = 2131362205;
	// aapt resource value: 0x7F0A019E
	public static final int contiguous = 2131362206;
	// aapt resource value: 0x7F0A01A4
	public static final int coordinator = 2131362212;
	// aapt resource value: 0x7F0A01A6
	public static final int cos = 2131362214;
	// aapt resource value: 0x7F0A01A7
	public static final int counterclockwise = 2131362215;
	// aapt resource value: 0x7F0A01B7
	public static final int custom = 2131362231;
	// aapt resource value: 0x7F0A01B9
	public static final int customPanel = 2131362233;
	// aapt resource value: 0x7F0A01BA
	public static final int customView = 2131362234;
	// aapt resource value: 0x7F0A01BB
	public static final int cut = 2131362235;
	// aapt resource value: 0x7F0A01C2
	public static final int date_picker_actions = 2131362242;
	// aapt resource value: 0x7F0A01C3
	public static final int day = 2131362243;
	// aapt resource value: 0x7F0A01C6
	public static final int decelerate = 2131362246;
	// aapt resource value: 0x7F0A01C8
	public static final int decelerateAndComplete = 2131362248;
	// aapt resource value: 0x7F0A01C9
	public static final int decor_content_parent = 2131362249;
	// aapt resource value: 0x7F0A01CA
	public static final int defaultStrategy = 2131362250;
	// aapt resource value: 0x7F0A01CB
	public static final int default_activity_button = 2131362251;
	// aapt resource value: 0x7F0A01CC
	public static final int default_titlebar = 2131362252;
	// aapt resource value: 0x7F0A01CF
	public static final int deltaRelative = 2131362255;
	// aapt resource value: 0x7F0A01D1
	public static final int design_bottom_sheet = 2131362257;
	// aapt resource value: 0x7F0A01D2
	public static final int design_menu_item_action_area = 2131362258;
	// aapt resource value: 0x7F0A01D3
	public static final int design_menu_item_action_area_stub = 2131362259;
	// aapt resource value: 0x7F0A01D4
	public static final int design_menu_item_text = 2131362260;
	// aapt resource value: 0x7F0A01D5
	public static final int design_navigation_view = 2131362261;
	// aapt resource value: 0x7F0A01D9
	public static final int dialog_button = 2131362265;
	// aapt resource value: 0x7F0A01DA
	public static final int dialog_cancel;
	// aapt resource value: 0x7F0A01DB
	public static final int dialog_layout = 2131362267;
	// aapt resource value: 0x7F0A01E1
	public static final int disjoint = 2131362273;
	// aapt resource value: 0x7F0A01E2
	public static final int divider = 2131362274;
	// aapt resource value: 0x7F0A01EA
	public static final int dragDown = 2131362282;
	// aapt resource value: 0x7F0A01EB
	public static final int dragEnd = 2131362283;
	// aapt resource value: 0x7F0A01EC
	public static final int dragLeft = 2131362284;
	// aapt resource value: 0x7F0A01ED
	public static final int dragRight = 2131362285;
	// aapt resource value: 0x7F0A01EE
	public static final int dragStart = 2131362286;
	// aapt resource value: 0x7F0A01EF
	public static final int dragUp = 2131362287;
	// aapt resource value: 0x7F0A01F5
	public static final int dropdown_menu = 2131362293;
	// aapt resource value: 0x7F0A01FA
	public static final int easeIn = 2131362298;
	// aapt resource value: 0x7F0A01FB
	public static final int easeInOut = 2131362299;
	// aapt resource value: 0x7F0A01FC
	public static final int easeOut = 2131362300;
	// aapt resource value: 0x7F0A01FD
	public static final int ed_input = 2131362301;
	// aapt resource value: 0x7F0A01FE
	public static final int ed_input_layout = 2131362302;
	// aapt resource value: 0x7F0A0200
	public static final int edit_query = 2131362304;
	// aapt resource value: 0x7F0A0206
	public static final int elastic = 2131362310;
	// aapt resource value: 0x7F0A020E
	public static final int end = 2131362318;
	// aapt resource value: 0x7F0A020F
	public static final int endToStart = 2131362319;
	// aapt resource value: 0x7F0A0210
	public static final int end_padder = 2131362320;
	// aapt resource value: 0x7F0A021C
	public static final int expand_activities_button = 2131362332;
	// aapt resource value: 0x7F0A021E
	public static final int expanded_menu = 2131362334;
	// aapt resource value: 0x7F0A0225
	public static final int fade = 2131362341;
	// aapt resource value: 0x7F0A022A
	public static final int fill = 2131362346;
	// aapt resource value: 0x7F0A022F
	public static final int filled = 2131362351;
	// aapt resource value: 0x7F0A0231
	public static final int first_letter = 2131362353;
	// aapt resource value: 0x7F0A0235
	public static final int fixed = 2131362357;
	// aapt resource value: 0x7F0A0245
	public static final int fl_loading = 2131362373;
	// aapt resource value: 0x7F0A0246
	public static final int fl_more = 2131362374;
	// aapt resource value: 0x7F0A0258
	public static final int flip = 2131362392;
	// aapt resource value: 0x7F0A0259
	public static final int floating = 2131362393;
	// aapt resource value: 0x7F0A0268
	public static final int forever = 2131362408;
	// aapt resource value: 0x7F0A026A
	public static final int fragment_container_view_tag = 2131362410;
	// aapt resource value: 0x7F0A0276
	public static final int ghost_view = 2131362422;
	// aapt resource value: 0x7F0A0277
	public static final int ghost_view_holder = 2131362423;
	// aapt resource value: 0x7F0A0279
	public static final int glide_custom_view_target_tag = 2131362425;
	// aapt resource value: 0x7F0A027A
	public static final int gone = 2131362426;
	// aapt resource value: 0x7F0A0281
	public static final int group_divider = 2131362433;
	// aapt resource value: 0x7F0A0290
	public static final int guideline = 2131362448;
	// aapt resource value: 0x7F0A0293
	public static final int hardware = 2131362451;
	// aapt resource value: 0x7F0A0298
	public static final int header_title = 2131362456;
	// aapt resource value: 0x7F0A029A
	public static final int home = 2131362458;
	// aapt resource value: 0x7F0A029F
	public static final int honorRequest = 2131362463;
	// aapt resource value: 0x7F0A02A0
	public static final int horizontal = 2131362464;
	// aapt resource value: 0x7F0A02A3
	public static final int hour = 2131362467;
	// aapt resource value: 0x7F0A02A7
	public static final int icon;
	// aapt resource value: 0x7F0A02AB
	public static final int icon_group = 2131362475;
	// aapt resource value: 0x7F0A02AD
	public static final int ignore = 2131362477;
	// aapt resource value: 0x7F0A02AE
	public static final int ignoreRequest = 2131362478;
	// aapt resource value: 0x7F0A02B1
	public static final int image = 2131362481;
	// aapt resource value: 0x7F0A02B2
	public static final int imageButton = 2131362482;
	// aapt resource value: 0x7F0A02DE
	public static final int info = 2131362526;
	// aapt resource value: 0x7F0A02E5
	public static final int inputExtractAccessories = 2131362533;
	// aapt resource value: 0x7F0A02E6
	public static final int inputExtractAction = 2131362534;
	// aapt resource value: 0x7F0A02ED
	public static final int invisible = 2131362541;
	// aapt resource value: 0x7F0A02EE
	public static final int inward = 2131362542;
	// aapt resource value: 0x7F0A02EF
	public static final int italic = 2131362543;
	// aapt resource value: 0x7F0A02FA
	public static final int item_touch_helper_previous_elevation = 2131362554;
	// aapt resource value: 0x7F0A0323
	public static final int iv_cover = 2131362595;
	// aapt resource value: 0x7F0A0329
	public static final int iv_default_state_content_error_icon = 2131362601;
	// aapt resource value: 0x7F0A032A
	public static final int iv_default_state_error_icon = 2131362602;
	// aapt resource value: 0x7F0A033F
	public static final int iv_head_image = 2131362623;
	// aapt resource value: 0x7F0A0341
	public static final int iv_icon = 2131362625;
	// aapt resource value: 0x7F0A034B
	public static final int iv_left = 2131362635;
	// aapt resource value: 0x7F0A035B
	public static final int iv_next = 2131362651;
	// aapt resource value: 0x7F0A0366
	public static final int iv_prev = 2131362662;
	// aapt resource value: 0x7F0A0367
	public static final int iv_previous = 2131362663;
	// aapt resource value: 0x7F0A039A
	public static final int jumpToEnd = 2131362714;
	// aapt resource value: 0x7F0A039B
	public static final int jumpToStart = 2131362715;
	// aapt resource value: 0x7F0A03A0
	public static final int labeled = 2131362720;
	// aapt resource value: 0x7F0A03A1
	public static final int last_click_time_tag = 2131362721;
	// aapt resource value: 0x7F0A03A9
	public static final int layout = 2131362729;
	// aapt resource value: 0x7F0A03C1
	public static final int left = 2131362753;
	// aapt resource value: 0x7F0A03C2
	public static final int leftToRight = 2131362754;
	// aapt resource value: 0x7F0A03CA
	public static final int line1 = 2131362762;
	// aapt resource value: 0x7F0A03CC
	public static final int line3 = 2131362764;
	// aapt resource value: 0x7F0A03CE
	public static final int linear = 2131362766;
	// aapt resource value: 0x7F0A03D1
	public static final int listMode = 2131362769;
	// aapt resource value: 0x7F0A03D4
	public static final int list_item = 2131362772;
	// aapt resource value: 0x7F0A0405
	public static final int ll_content = 2131362821;
	// aapt resource value: 0x7F0A0409
	public static final int ll_error_root = 2131362825;
	// aapt resource value: 0x7F0A0412
	public static final int ll_live_status = 2131362834;
	// aapt resource value: 0x7F0A0418
	public static final int ll_no_content = 2131362840;
	// aapt resource value: 0x7F0A0417
	public static final int logo = 2131362839;
	// aapt resource value: 0x7F0A044F
	public static final int lottie_layer_name = 2131362895;
	// aapt resource value: 0x7F0A0455
	public static final int lt_loading = 2131362901;
	// aapt resource value: 0x7F0A0458
	public static final int lunar_day = 2131362904;
	// aapt resource value: 0x7F0A045C
	public static final int lv_lottie = 2131362908;
	// aapt resource value: 0x7F0A0462
	public static final int masked = 2131362914;
	// aapt resource value: 0x7F0A0463
	public static final int material_clock_display = 2131362915;
	// aapt resource value: 0x7F0A0464
	public static final int material_clock_face = 2131362916;
	// aapt resource value: 0x7F0A0465
	public static final int material_clock_hand = 2131362917;
	// aapt resource value: 0x7F0A0466
	public static final int material_clock_period_am_button = 2131362918;
	// aapt resource value: 0x7F0A0467
	public static final int material_clock_period_pm_button = 2131362919;
	// aapt resource value: 0x7F0A0468
	public static final int material_clock_period_toggle = 2131362920;
	// aapt resource value: 0x7F0A0469
	public static final int material_hour_text_input = 2131362921;
	// aapt resource value: 0x7F0A046A
	public static final int material_hour_tv = 2131362922;
	// aapt resource value: 0x7F0A046B
	public static final int material_label = 2131362923;
	// aapt resource value: 0x7F0A046C
	public static final int material_minute_text_input = 2131362924;
	// aapt resource value: 0x7F0A046D
	public static final int material_minute_tv = 2131362925;
	// aapt resource value: 0x7F0A046E
	public static final int material_textinput_timepicker = 2131362926;
	// aapt resource value: 0x7F0A046F
	public static final int material_timepicker_cancel_button = 2131362927;
	// aapt resource value: 0x7F0A0470
	public static final int material_timepicker_container = 2131362928;
	// aapt resource value: 0x7F0A0471
	public static final int material_timepicker_edit_text = 2131362929;
	// aapt resource value: 0x7F0A0472
	public static final int material_timepicker_mode_button = 2131362930;
	// aapt resource value: 0x7F0A0473
	public static final int material_timepicker_ok_button = 2131362931;
	// aapt resource value: 0x7F0A0474
	public static final int material_timepicker_view = 2131362932;
	// aapt resource value: 0x7F0A0475
	public static final int material_value_index = 2131362933;
	// aapt resource value: 0x7F0A0477
	public static final int media_actions = 2131362935;
	// aapt resource value: 0x7F0A047A
	public static final int message = 2131362938;
	// aapt resource value: 0x7F0A047B
	public static final int middle = 2131362939;
	// aapt resource value: 0x7F0A0480
	public static final int min = 2131362944;
	// aapt resource value: 0x7F0A0481
	public static final int mini = 2131362945;
	// aapt resource value: 0x7F0A0482
	public static final int month = 2131362946;
	// aapt resource value: 0x7F0A0483
	public static final int month_grid = 2131362947;
	// aapt resource value: 0x7F0A0484
	public static final int month_navigation_bar = 2131362948;
	// aapt resource value: 0x7F0A0485
	public static final int month_navigation_fragment_toggle = 2131362949;
	// aapt resource value: 0x7F0A0486
	public static final int month_navigation_next = 2131362950;
	// aapt resource value: 0x7F0A0487
	public static final int month_navigation_previous = 2131362951;
	// aapt resource value: 0x7F0A0488
	public static final int month_solar_tag = 2131362952;
	// aapt resource value: 0x7F0A0489
	public static final int month_title = 2131362953;
	// aapt resource value: 0x7F0A048C
	public static final int more_image = 2131362956;
	// aapt resource value: 0x7F0A048F
	public static final int more_text = 2131362959;
	// aapt resource value: 0x7F0A0490
	public static final int motion_base = 2131362960;
	// aapt resource value: 0x7F0A0491
	public static final int mtrl_anchor_parent = 2131362961;
	// aapt resource value: 0x7F0A0492
	public static final int mtrl_calendar_day_selector_frame = 2131362962;
	// aapt resource value: 0x7F0A0493
	public static final int mtrl_calendar_days_of_week = 2131362963;
	// aapt resource value: 0x7F0A0494
	public static final int mtrl_calendar_frame = 2131362964;
	// aapt resource value: 0x7F0A0495
	public static final int mtrl_calendar_main_pane = 2131362965;
	// aapt resource value: 0x7F0A0496
	public static final int mtrl_calendar_months = 2131362966;
	// aapt resource value: 0x7F0A0497
	public static final int mtrl_calendar_selection_frame = 2131362967;
	// aapt resource value: 0x7F0A0498
	public static final int mtrl_calendar_text_input_frame = 2131362968;
	// aapt resource value: 0x7F0A0499
	public static final int mtrl_calendar_year_selector_frame = 2131362969;
	// aapt resource value: 0x7F0A049A
	public static final int mtrl_card_checked_layer_id = 2131362970;
	// aapt resource value: 0x7F0A049B
	public static final int mtrl_child_content_container = 2131362971;
	// aapt resource value: 0x7F0A049C
	public static final int mtrl_internal_children_alpha_tag = 2131362972;
	// aapt resource value: 0x7F0A049D
	public static final int mtrl_motion_snapshot_view = 2131362973;
	// aapt resource value: 0x7F0A049E
	public static final int mtrl_picker_fullscreen = 2131362974;
	// aapt resource value: 0x7F0A049F
	public static final int mtrl_picker_header = 2131362975;
	// aapt resource value: 0x7F0A04A0
	public static final int mtrl_picker_header_selection_text = 2131362976;
	// aapt resource value: 0x7F0A04A1
	public static final int mtrl_picker_header_title_and_selection = 2131362977;
	// aapt resource value: 0x7F0A04A2
	public static final int mtrl_picker_header_toggle = 2131362978;
	// aapt resource value: 0x7F0A04A3
	public static final int mtrl_picker_text_input_date = 2131362979;
	// aapt resource value: 0x7F0A04A4
	public static final int mtrl_picker_text_input_range_end = 2131362980;
	// aapt resource value: 0x7F0A04A5
	public static final int mtrl_picker_text_input_range_start = 2131362981;
	// aapt resource value: 0x7F0A04A6
	public static final int mtrl_picker_title_text = 2131362982;
	// aapt resource value: 0x7F0A04A7
	public static final int mtrl_view_tag_bottom_padding = 2131362983;
	// aapt resource value: 0x7F0A04A8
	public static final int multi = 2131362984;
	// aapt resource value: 0x7F0A04B0
	public static final int multiply = 2131362992;
	// aapt resource value: 0x7F0A04B2
	public static final int name = 2131362994;
	// aapt resource value: 0x7F0A04B3
	public static final int navigation_bar_item_active_indicator_view = 2131362995;
	// aapt resource value: 0x7F0A04B4
	public static final int navigation_bar_item_icon_container = 2131362996;
	// aapt resource value: 0x7F0A04B5
	public static final int navigation_bar_item_icon_view = 2131362997;
	// aapt resource value: 0x7F0A04B6
	public static final int navigation_bar_item_labels_group = 2131362998;
	// aapt resource value: 0x7F0A04B8
	public static final int navigation_bar_item_large_label_view = 2131363000;
	// aapt resource value: 0x7F0A04B9
	public static final int navigation_bar_item_small_label_view = 2131363001;
	// aapt resource value: 0x7F0A04BA
	public static final int navigation_header_container = 2131363002;
	// aapt resource value: 0x7F0A04C7
	public static final int nonExistent = 2131363015;
	// aapt resource value: 0x7F0A04C8
	public static final int none = 2131363016;
	// aapt resource value: 0x7F0A04C9
	public static final int normal = 2131363017;
	// aapt resource value: 0x7F0A04CC
	public static final int notification_background = 2131363020;
	// aapt resource value: 0x7F0A04CD
	public static final int notification_main_column = 2131363021;
	// aapt resource value: 0x7F0A04CE
	public static final int notification_main_column_container = 2131363022;
	// aapt resource value: 0x7F0A04D0
	public static final int off = 2131363024;
	// aapt resource value: 0x7F0A04D4
	public static final int on = 2131363028;
	// aapt resource value: 0x7F0A04DB
	public static final int options1 = 2131363035;
	// aapt resource value: 0x7F0A04DC
	public static final int options2 = 2131363036;
	// aapt resource value: 0x7F0A04DD
	public static final int options3 = 2131363037;
	// aapt resource value: 0x7F0A04DE
	public static final int optionspicker = 2131363038;
	// aapt resource value: 0x7F0A04DF
	public static final int outline = 2131363039;
	// aapt resource value: 0x7F0A04E0
	public static final int outmost_container = 2131363040;
	// aapt resource value: 0x7F0A04E1
	public static final int outward = 2131363041;
	// aapt resource value: 0x7F0A04E6
	public static final int packed = 2131363046;
	// aapt resource value: 0x7F0A04E7
	public static final int parallax = 2131363047;
	// aapt resource value: 0x7F0A04E8
	public static final int parent = 2131363048;
	// aapt resource value: 0x7F0A04EA
	public static final int parentPanel = 2131363050;
	// aapt resource value: 0x7F0A04EB
	public static final int parentRelative = 2131363051;
	// aapt resource value: 0x7F0A04EC
	public static final int parent_matrix = 2131363052;
	// aapt resource value: 0x7F0A04F0
	public static final int password_toggle = 2131363056;
	// aapt resource value: 0x7F0A04F1
	public static final int path = 2131363057;
	// aapt resource value: 0x7F0A04F2
	public static final int pathRelative = 2131363058;
	// aapt resource value: 0x7F0A04F4
	public static final int pb_loading = 2131363060;
	// aapt resource value: 0x7F0A04F6
	public static final int percent;
	// aapt resource value: 0x7F0A04F9
	public static final int pin = 2131363065;
	// aapt resource value: 0x7F0A050A
	public static final int pllayout = 2131363082;
	// aapt resource value: 0x7F0A0516
	public static final int position = 2131363094;
	// aapt resource value: 0x7F0A0517
	public static final int postLayout = 2131363095;
	// aapt resource value: 0x7F0A051A
	public static final int pressed = 2131363098;
	// aapt resource value: 0x7F0A0529
	public static final int program_list__recycler_view = 2131363113;
	// aapt resource value: 0x7F0A052C
	public static final int program_list_stick_layout = 2131363116;
	// aapt resource value: 0x7F0A04E9
	public static final int progress_bar;
	// aapt resource value: 0x7F0A052E
	public static final int progress_circular = 2131363118;
	// aapt resource value: 0x7F0A052F
	public static final int progress_horizontal = 2131363119;
	// aapt resource value: 0x7F0A0549
	public static final int radio = 2131363145;
	// aapt resource value: 0x7F0A055A
	public static final int rectangles = 2131363162;
	// aapt resource value: 0x7F0A057C
	public static final int restart = 2131363196;
	// aapt resource value: 0x7F0A0588
	public static final int reverse = 2131363208;
	// aapt resource value: 0x7F0A0589
	public static final int reverseSawtooth = 2131363209;
	// aapt resource value: 0x7F0A058A
	public static final int right = 2131363210;
	// aapt resource value: 0x7F0A058B
	public static final int rightToLeft = 2131363211;
	// aapt resource value: 0x7F0A058E
	public static final int right_icon = 2131363214;
	// aapt resource value: 0x7F0A0590
	public static final int right_side = 2131363216;
	// aapt resource value: 0x7F0A0591
	public static final int ripple = 2131363217;
	// aapt resource value: 0x7F0A05A0
	public static final int root_view = 2131363232;
	// aapt resource value: 0x7F0A05A2
	public static final int rounded = 2131363234;
	// aapt resource value: 0x7F0A05A4
	public static final int row_index_key = 2131363236;
	// aapt resource value: 0x7F0A05C9
	public static final int rv_topbar = 2131363273;
	// aapt resource value: 0x7F0A05CF
	public static final int save_non_transition_alpha = 2131363279;
	// aapt resource value: 0x7F0A05D0
	public static final int save_overlay_view = 2131363280;
	// aapt resource value: 0x7F0A05D1
	public static final int sawtooth = 2131363281;
	// aapt resource value: 0x7F0A05D3
	public static final int scale = 2131363283;
	// aapt resource value: 0x7F0A05DA
	public static final int screen = 2131363290;
	// aapt resource value: 0x7F0A05DC
	public static final int scrollIndicatorDown = 2131363292;
	// aapt resource value: 0x7F0A05DD
	public static final int scrollIndicatorUp = 2131363293;
	// aapt resource value: 0x7F0A05DE
	public static final int scrollView = 2131363294;
	// aapt resource value: 0x7F0A05DF
	public static final int scroll_view = 2131363295;
	// aapt resource value: 0x7F0A05E0
	public static final int scrollable = 2131363296;
	// aapt resource value: 0x7F0A05E1
	public static final int search_badge = 2131363297;
	// aapt resource value: 0x7F0A05E2
	public static final int search_bar = 2131363298;
	// aapt resource value: 0x7F0A05E3
	public static final int search_button = 2131363299;
	// aapt resource value: 0x7F0A05E4
	public static final int search_close_btn = 2131363300;
	// aapt resource value: 0x7F0A05E9
	public static final int search_edit_frame = 2131363305;
	// aapt resource value: 0x7F0A05EA
	public static final int search_go_btn = 2131363306;
	// aapt resource value: 0x7F0A05EC
	public static final int search_mag_icon = 2131363308;
	// aapt resource value: 0x7F0A05EF
	public static final int search_plate = 2131363311;
	// aapt resource value: 0x7F0A05F3
	public static final int search_src_text = 2131363315;
	// aapt resource value: 0x7F0A05F5
	public static final int search_voice_btn = 2131363317;
	// aapt resource value: 0x7F0A05F7
	public static final int second = 2131363319;
	// aapt resource value: 0x7F0A05FD
	public static final int select_dialog_listview = 2131363325;
	// aapt resource value: 0x7F0A05FF
	public static final int selected = 2131363327;
	// aapt resource value: 0x7F0A0601
	public static final int selection_type = 2131363329;
	// aapt resource value: 0x7F0A0609
	public static final int shortcut = 2131363337;
	// aapt resource value: 0x7F0A060D
	public static final int sin = 2131363341;
	// aapt resource value: 0x7F0A060E
	public static final int single = 2131363342;
	// aapt resource value: 0x7F0A0611
	public static final int size;
	// aapt resource value: 0x7F0A0614
	public static final int slide = 2131363348;
	// aapt resource value: 0x7F0A0618
	public static final int snackbar_action = 2131363352;
	// aapt resource value: 0x7F0A0619
	public static final int snackbar_text = 2131363353;
	// aapt resource value: 0x7F0A061C
	public static final int software = 2131363356;
	// aapt resource value: 0x7F0A061D
	public static final int solar_day = 2131363357;
	// aapt resource value: 0x7F0A0621
	public static final int spacer = 2131363361;
	// aapt resource value: 0x7F0A0622
	public static final int special_effects_controller_view_tag = 2131363362;
	// aapt resource value: 0x7F0A0628
	public static final int spline = 2131363368;
	// aapt resource value: 0x7F0A0629
	public static final int split_action_bar = 2131363369;
	// aapt resource value: 0x7F0A062A
	public static final int spread = 2131363370;
	// aapt resource value: 0x7F0A062B
	public static final int spread_inside = 2131363371;
	// aapt resource value: 0x7F0A062C
	public static final int square = 2131363372;
	// aapt resource value: 0x7F0A062F
	public static final int src_atop = 2131363375;
	// aapt resource value: 0x7F0A0630
	public static final int src_in = 2131363376;
	// aapt resource value: 0x7F0A0631
	public static final int src_over = 2131363377;
	// aapt resource value: 0x7F0A0637
	public static final int srl_tag = 2131363383;
	// aapt resource value: 0x7F0A0655
	public static final int standard = 2131363413;
	// aapt resource value: 0x7F0A0656
	public static final int start = 2131363414;
	// aapt resource value: 0x7F0A0657
	public static final int startHorizontal = 2131363415;
	// aapt resource value: 0x7F0A0658
	public static final int startToEnd = 2131363416;
	// aapt resource value: 0x7F0A0659
	public static final int startVertical = 2131363417;
	// aapt resource value: 0x7F0A065E
	public static final int staticLayout = 2131363422;
	// aapt resource value: 0x7F0A065F
	public static final int staticPostLayout = 2131363423;
	// aapt resource value: 0x7F0A0661
	public static final int status_bar_latest_event_content = 2131363425;
	// aapt resource value: 0x7F0A0665
	public static final int stop = 2131363429;
	// aapt resource value: 0x7F0A0667
	public static final int stretch = 2131363431;
	// aapt resource value: 0x7F0A066F
	public static final int submenuarrow = 2131363439;
	// aapt resource value: 0x7F0A0671
	public static final int submit_area = 2131363441;
	// aapt resource value: 0x7F0A0687
	public static final int tabMode = 2131363463;
	// aapt resource value: 0x7F0A068C
	public static final int tag_accessibility_actions = 2131363468;
	// aapt resource value: 0x7F0A068D
	public static final int tag_accessibility_clickable_spans = 2131363469;
	// aapt resource value: 0x7F0A068E
	public static final int tag_accessibility_heading = 2131363470;
	// aapt resource value: 0x7F0A068F
	public static final int tag_accessibility_pane_title = 2131363471;
	// aapt resource value: 0x7F0A0693
	public static final int tag_on_apply_window_listener = 2131363475;
	// aapt resource value: 0x7F0A0694
	public static final int tag_on_receive_content_listener = 2131363476;
	// aapt resource value: 0x7F0A0695
	public static final int tag_on_receive_content_mime_types = 2131363477;
	// aapt resource value: 0x7F0A0696
	public static final int tag_screen_reader_focusable = 2131363478;
	// aapt resource value: 0x7F0A0697
	public static final int tag_state_description = 2131363479;
	// aapt resource value: 0x7F0A0698
	public static final int tag_transition_group = 2131363480;
	// aapt resource value: 0x7F0A0699
	public static final int tag_unhandled_key_event_manager = 2131363481;
	// aapt resource value: 0x7F0A069A
	public static final int tag_unhandled_key_listeners = 2131363482;
	// aapt resource value: 0x7F0A069B
	public static final int tag_window_insets_animation_callback = 2131363483;
	// aapt resource value: 0x7F0A06A1
	public static final int test_checkbox_android_button_tint = 2131363489;
	// aapt resource value: 0x7F0A06A2
	public static final int test_checkbox_app_button_tint = 2131363490;
	// aapt resource value: 0x7F0A06A4
	public static final int test_radiobutton_android_button_tint = 2131363492;
	// aapt resource value: 0x7F0A06A5
	public static final int test_radiobutton_app_button_tint = 2131363493;
	// aapt resource value: 0x7F0A06A8
	public static final int text = 2131363496;
	// aapt resource value: 0x7F0A06A9
	public static final int text2 = 2131363497;
	// aapt resource value: 0x7F0A06AB
	public static final int textSpacerNoButtons = 2131363499;
	// aapt resource value: 0x7F0A06AC
	public static final int textSpacerNoTitle = 2131363500;
	// aapt resource value: 0x7F0A06AF
	public static final int textView = 2131363503;
	// aapt resource value: 0x7F0A06B1
	public static final int text_input_end_icon = 2131363505;
	// aapt resource value: 0x7F0A06B2
	public static final int text_input_error_icon = 2131363506;
	// aapt resource value: 0x7F0A06B3
	public static final int text_input_start_icon = 2131363507;
	// aapt resource value: 0x7F0A06BF
	public static final int textinput_counter = 2131363519;
	// aapt resource value: 0x7F0A06C0
	public static final int textinput_error = 2131363520;
	// aapt resource value: 0x7F0A06C1
	public static final int textinput_helper_text = 2131363521;
	// aapt resource value: 0x7F0A06C2
	public static final int textinput_placeholder = 2131363522;
	// aapt resource value: 0x7F0A06C3
	public static final int textinput_prefix_text = 2131363523;
	// aapt resource value: 0x7F0A06C4
	public static final int textinput_suffix_text = 2131363524;
	// aapt resource value: 0x7F0A06C8
	public static final int time = 2131363528;
	// aapt resource value: 0x7F0A06CC
	public static final int timepicker = 2131363532;
	// aapt resource value: 0x7F0A0678
	public static final int title;
	// aapt resource value: 0x7F0A06D3
	public static final int titleDividerNoCustom = 2131363539;
	// aapt resource value: 0x7F0A06D9
	public static final int title_container = 2131363545;
	// aapt resource value: 0x7F0A06DD
	public static final int title_template = 2131363549;
	// aapt resource value: 0x7F0A06DE
	public static final int title_text;
	// aapt resource value: 0x7F0A06F5
	public static final int top = 2131363573;
	// aapt resource value: 0x7F0A06F7
	public static final int topPanel = 2131363575;
	// aapt resource value: 0x7F0A070F
	public static final int touch_outside = 2131363599;
	// aapt resource value: 0x7F0A0712
	public static final int transition_current_scene = 2131363602;
	// aapt resource value: 0x7F0A0713
	public static final int transition_layout_save = 2131363603;
	// aapt resource value: 0x7F0A0714
	public static final int transition_position = 2131363604;
	// aapt resource value: 0x7F0A0715
	public static final int transition_scene_layoutid_cache = 2131363605;
	// aapt resource value: 0x7F0A0716
	public static final int transition_transform = 2131363606;
	// aapt resource value: 0x7F0A0717
	public static final int triangle = 2131363607;
	// aapt resource value: 0x7F0A071D
	public static final int tvTitle = 2131363613;
	// aapt resource value: 0x7F0A0724
	public static final int tv_back_to_today = 2131363620;
	// aapt resource value: 0x7F0A0739
	public static final int tv_confirm = 2131363641;
	// aapt resource value: 0x7F0A073A
	public static final int tv_content = 2131363642;
	// aapt resource value: 0x7F0A073D
	public static final int tv_current_date = 2131363645;
	// aapt resource value: 0x7F0A0741
	public static final int tv_date_picker = 2131363649;
	// aapt resource value: 0x7F0A0742
	public static final int tv_date_picker_confirm = 2131363650;
	// aapt resource value: 0x7F0A0743
	public static final int tv_date_picker_line = 2131363651;
	// aapt resource value: 0x7F0A0744
	public static final int tv_date_picker_toolbar = 2131363652;
	// aapt resource value: 0x7F0A0746
	public static final int tv_default_state_content_error_title = 2131363654;
	// aapt resource value: 0x7F0A0747
	public static final int tv_default_state_error_message = 2131363655;
	// aapt resource value: 0x7F0A0748
	public static final int tv_default_state_error_title = 2131363656;
	// aapt resource value: 0x7F0A077E
	public static final int tv_live_datepicker_cancel = 2131363710;
	// aapt resource value: 0x7F0A077F
	public static final int tv_live_datepicker_title = 2131363711;
	// aapt resource value: 0x7F0A0781
	public static final int tv_live_start_time = 2131363713;
	// aapt resource value: 0x7F0A0783
	public static final int tv_live_type = 2131363715;
	// aapt resource value: 0x7F0A07B5
	public static final int tv_send = 2131363765;
	// aapt resource value: 0x7F0A07CC
	public static final int tv_tab_title = 2131363788;
	// aapt resource value: 0x7F0A07D0
	public static final int tv_text = 2131363792;
	// aapt resource value: 0x7F0A07D4
	public static final int tv_title = 2131363796;
	// aapt resource value: 0x7F0A07EE
	public static final int tv_view_count = 2131363822;
	// aapt resource value: 0x7F0A07F8
	public static final int tv_year_month = 2131363832;
	// aapt resource value: 0x7F0A0809
	public static final int unchecked = 2131363849;
	// aapt resource value: 0x7F0A080C
	public static final int uniform = 2131363852;
	// aapt resource value: 0x7F0A080D
	public static final int unlabeled = 2131363853;
	// aapt resource value: 0x7F0A080F
	public static final int up = 2131363855;
	// aapt resource value: 0x7F0A0819
	public static final int v_foreground_stroke = 2131363865;
	// aapt resource value: 0x7F0A0825
	public static final int vertical = 2131363877;
	// aapt resource value: 0x7F0A0846
	public static final int view_offset_helper = 2131363910;
	// aapt resource value: 0x7F0A084C
	public static final int view_stub_end_view = 2131363916;
	// aapt resource value: 0x7F0A084E
	public static final int view_tree_lifecycle_owner = 2131363918;
	// aapt resource value: 0x7F0A084F
	public static final int view_tree_saved_state_registry_owner = 2131363919;
	// aapt resource value: 0x7F0A0850
	public static final int view_tree_view_model_store_owner = 2131363920;
	// aapt resource value: 0x7F0A0852
	public static final int visible = 2131363922;
	// aapt resource value: 0x7F0A0853
	public static final int visible_removing_fragment_view_tag = 2131363923;
	// aapt resource value: 0x7F0A0862
	public static final int week_view = 2131363938;
	// aapt resource value: 0x7F0A086D
	public static final int withinBounds = 2131363949;
	// aapt resource value: 0x7F0A086E
	public static final int wrap = 2131363950;
	// aapt resource value: 0x7F0A086F
	public static final int wrap_content = 2131363951;
	// aapt resource value: 0x7F0A0875
	public static final int year = 2131363957;
	// aapt resource value: 0x7F0A0877
	public static final int zero_corner_chip = 2131363959;

	static {
		// The ten fields assigned in this block have no initializer where they are declared. That
		// makes them blank finals rather than compile-time constants. Callers read them from this
		// class at run time instead of having the value copied in. Reading any of them first runs
		// this static initializer. They can't be used as switch case labels or annotation element
		// values, because those need constant expressions. Each must be assigned exactly once on
		// every path through this block, or javac rejects the class. A second assignment is also a
		// compile error. Each value must still agree with its declaration comment: close is
		// 0x7F0A0000 + 0x0171 = 2131361792 + 369 = 2131362161.
		close = 2131362161;
		// confirm_button is 0x7F0A018D: the index 0x018D is 397, and 2131361792 + 397 =
		// 2131362189.
		confirm_button = 2131362189;
		// content_text is 0x7F0A019B: the index 0x019B is 411, and 2131361792 + 411 = 2131362203.
		content_text = 2131362203;
		// dialog_cancel is 0x7F0A01DA: the index 0x01DA is 474, and 2131361792 + 474 = 2131362266.
		// It sits one index after dialog_button (0x01D9) and one before dialog_layout (0x01DB).
		dialog_cancel = 2131362266;
		// icon is 0x7F0A02A7: the index 0x02A7 is 679, and 2131361792 + 679 = 2131362471.
		icon = 2131362471;
		// percent is 0x7F0A04F6: the index 0x04F6 is 1270, and 2131361792 + 1270 = 2131363062.
		percent = 2131363062;
		// progress_bar is 0x7F0A04E9: the index 0x04E9 is 1257, and 2131361792 + 1257 =
		// 2131363049. By value it falls between parent (0x04E8) and parentPanel (0x04EA). It is
		// declared after program_list_stick_layout only because of name order. Its value is lower
		// than that of percent, which is assigned just above.
		progress_bar = 2131363049;
		// size is 0x7F0A0611: the index 0x0611 is 1553, and 2131361792 + 1553 = 2131363345.
		size = 2131363345;
		// title is 0x7F0A0678: the index 0x0678 is 1656, and 2131361792 + 1656 = 2131363448. That
		// is below timepicker (0x06CC), even though title is declared after it.
		title = 2131363448;
		// title_text is 0x7F0A06DE: the index 0x06DE is 1758, and 2131361792 + 1758 = 2131363550.
		// It is one index after title_template (0x06DD). It must stay distinct from title's
		// 2131363448, since the two names differ only by a suffix.
		title_text = 2131363550;
	}

	/**
	 * Together with the final class modifier, this private constructor allows no instances and no
	 * subclasses. Every member is a static int, so there is never a reason to create one.
	 */
	private IdRes2() {
	}
}
