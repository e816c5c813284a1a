/*
 * Holds a fixed table of named int identifiers as public static final fields in a class that can
 * be neither instantiated nor subclassed, so callers only ever read the fields. Most fields are
 * initialized with literals, which makes them compile-time constants that the compiler copies into
 * every class that reads them. Ten fields are blank finals assigned in the static initializer at
 * the bottom, so reads of those go through the field at run time and first trigger class
 * initialization. Every value lies between 0x7f0a0001 and 0x7f0a0877, and a trailing comment gives
 * each one in hex.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so it acts purely as a namespace.
 * Nothing can extend it or create an instance, and each member is read as ViewIds7.NAME. Checked
 * one field at a time, no two fields share a value, so any value maps back to exactly one name.
 */
public final class ViewIds7 {
  /**
   * Each literal is the decimal form of its trailing hex. All the hex values begin with 0x7f0a,
   * which is 2131361792 in decimal, so BLOCK's low half 0x0001 gives 2131361792 + 1 = 2131361793.
   * The same sum checks that an edited decimal and hex pair still agree.
   */
  public static final int BLOCK = 2131361793; // 0x7f0a0001

  /**
   * BOTH is a static final int initialized by a constant expression, so any class that reads it
   * has 2131361794 compiled into its own bytecode. If the literal changes here, those callers keep
   * the old number until they are recompiled as well.
   */
  public static final int BOTH = 2131361794; // 0x7f0a0002

  /**
   * BOTTOM (0x7f0a0003) and the lowercase bottom further down (0x7f0a00e8) are separate fields,
   * because Java identifiers are case sensitive. Writing one in place of the other compiles
   * without error but yields a different number.
   */
  public static final int BOTTOM = 2131361795; // 0x7f0a0003

  /**
   * The values are sparse. Nothing here holds 0x7f0a0005, which falls between BOTTOM_END at 0x0004
   * and BOTTOM_START at 0x0006, so a field's value cannot be found by adding one to its
   * neighbour's.
   */
  public static final int BOTTOM_END = 2131361796; // 0x7f0a0004

  /**
   * Worked check: low half 0x0006 is 6, and 2131361792 + 6 = 2131361798, which matches the
   * literal.
   */
  public static final int BOTTOM_START = 2131361798; // 0x7f0a0006

  /**
   * The values climb from here through 0x000f with 0x0007 to 0x000d unused, so the gap after
   * BOTTOM_START spans seven values.
   */
  public static final int FixedBehind = 2131361806; // 0x7f0a000e

  public static final int FixedFront = 2131361807; // 0x7f0a000f

  /**
   * Low half 0x0012 is 18, and 2131361792 + 18 = 2131361810. Values 0x0010 and 0x0011 are skipped
   * between FixedFront and MatchLayout.
   */
  public static final int MatchLayout = 2131361810; // 0x7f0a0012

  /**
   * NONE (0x7f0a0013) is separate from the lowercase none (0x7f0a04c8). The same upper and lower
   * split gives separate values for NORMAL/normal, TOP/top, Scale/scale and TRIANGLE/triangle.
   */
  public static final int NONE = 2131361811; // 0x7f0a0013

  /**
   * NORMAL is 0x0014, one above NONE. Its lowercase twin normal sits at 0x04c9, right after none
   * at 0x04c8.
   */
  public static final int NORMAL = 2131361812; // 0x7f0a0014

  /**
   * NORMAL comes before NO_DEBUG because, by character code, 'R' (82) is lower than '_' (95), and
   * the values follow that order: 0x0014, then 0x0015.
   */
  public static final int NO_DEBUG = 2131361813; // 0x7f0a0015

  /**
   * SELECT at 0x0016 closes a run of four consecutive values that begins at NONE (0x0013).
   */
  public static final int SELECT = 2131361814; // 0x7f0a0016

  /**
   * 0x0017 is unused, so SHOW_ALL starts a new run at 0x0018 that continues through SHOW_PROGRESS
   * at 0x001a.
   */
  public static final int SHOW_ALL = 2131361816; // 0x7f0a0018

  public static final int SHOW_PATH = 2131361817; // 0x7f0a0019

  public static final int SHOW_PROGRESS = 2131361818; // 0x7f0a001a

  /**
   * Scale is 0x7f0a001c, while scale further down is 0x7f0a05d3, far apart despite the
   * near-identical names.
   */
  public static final int Scale = 2131361820; // 0x7f0a001c

  /**
   * TOP is 0x7f0a001d, and the lowercase top is 0x7f0a06f5.
   */
  public static final int TOP = 2131361821; // 0x7f0a001d

  public static final int TOP_END = 2131361822; // 0x7f0a001e

  /**
   * 0x001f is unused, so TOP_START lands on 0x0020 even though TOP_END just above it is 0x001e.
   */
  public static final int TOP_START = 2131361824; // 0x7f0a0020

  /**
   * TRIANGLE (0x0021) and the lowercase triangle (0x0717) differ only in case but hold different
   * values.
   */
  public static final int TRIANGLE = 2131361825; // 0x7f0a0021

  /**
   * Translate at 0x0022 is the highest value among the capitalized names. The next field jumps to
   * 0x0042, which leaves 0x0023 through 0x0041 unassigned here.
   */
  public static final int Translate = 2131361826; // 0x7f0a0022

  /**
   * From here on the names are lowercase. Low half 0x0042 is 66, and 2131361792 + 66 = 2131361858.
   */
  public static final int accelerate = 2131361858; // 0x7f0a0042

  public static final int accessibility_action_clickable_span = 2131361859; // 0x7f0a0043

  /**
   * The values of the accessibility_custom_action_ series follow the text order of the names, not
   * the numeric suffix. _0 is 0x0044 and _1 is 0x0045, then _10 through _19 take 0x0046 to 0x004f
   * before _2 appears.
   */
  public static final int accessibility_custom_action_0 = 2131361860; // 0x7f0a0044

  public static final int accessibility_custom_action_1 = 2131361861; // 0x7f0a0045

  /**
   * _10 is 0x0046, directly after _1 at 0x0045, because "10" sorts after "1" as text.
   */
  public static final int accessibility_custom_action_10 = 2131361862; // 0x7f0a0046

  public static final int accessibility_custom_action_11 = 2131361863; // 0x7f0a0047

  public static final int accessibility_custom_action_12 = 2131361864; // 0x7f0a0048

  public static final int accessibility_custom_action_13 = 2131361865; // 0x7f0a0049

  public static final int accessibility_custom_action_14 = 2131361866; // 0x7f0a004a

  public static final int accessibility_custom_action_15 = 2131361867; // 0x7f0a004b

  public static final int accessibility_custom_action_16 = 2131361868; // 0x7f0a004c

  public static final int accessibility_custom_action_17 = 2131361869; // 0x7f0a004d

  public static final int accessibility_custom_action_18 = 2131361870; // 0x7f0a004e

  public static final int accessibility_custom_action_19 = 2131361871; // 0x7f0a004f

  /**
   * _2 lands on 0x0050, after _19 at 0x004f. Low half 0x0050 is 80, and 2131361792 + 80 =
   * 2131361872. A suffix of 2 does not give an offset of 2 from _0.
   */
  public static final int accessibility_custom_action_2 = 2131361872; // 0x7f0a0050

  public static final int accessibility_custom_action_20 = 2131361873; // 0x7f0a0051

  public static final int accessibility_custom_action_21 = 2131361874; // 0x7f0a0052

  public static final int accessibility_custom_action_22 = 2131361875; // 0x7f0a0053

  public static final int accessibility_custom_action_23 = 2131361876; // 0x7f0a0054

  public static final int accessibility_custom_action_24 = 2131361877; // 0x7f0a0055

  public static final int accessibility_custom_action_25 = 2131361878; // 0x7f0a0056

  public static final int accessibility_custom_action_26 = 2131361879; // 0x7f0a0057

  public static final int accessibility_custom_action_27 = 2131361880; // 0x7f0a0058

  public static final int accessibility_custom_action_28 = 2131361881; // 0x7f0a0059

  public static final int accessibility_custom_action_29 = 2131361882; // 0x7f0a005a

  /**
   * _3 is 0x005b, after _29 at 0x005a, so the same text-order rule places it behind the whole
   * twenties block.
   */
  public static final int accessibility_custom_action_3 = 2131361883; // 0x7f0a005b

  public static final int accessibility_custom_action_30 = 2131361884; // 0x7f0a005c

  /**
   * _31 is 0x005d, the highest suffix in the series, yet _4 through _9 still follow it with larger
   * values.
   */
  public static final int accessibility_custom_action_31 = 2131361885; // 0x7f0a005d

  public static final int accessibility_custom_action_4 = 2131361886; // 0x7f0a005e

  public static final int accessibility_custom_action_5 = 2131361887; // 0x7f0a005f

  public static final int accessibility_custom_action_6 = 2131361888; // 0x7f0a0060

  public static final int accessibility_custom_action_7 = 2131361889; // 0x7f0a0061

  public static final int accessibility_custom_action_8 = 2131361890; // 0x7f0a0062

  /**
   * _9 closes the series at 0x0063. Across the 32 names, the values run without a gap from 0x0044
   * to 0x0063.
   */
  public static final int accessibility_custom_action_9 = 2131361891; // 0x7f0a0063

  /**
   * action0 continues at 0x0064, directly after the last accessibility value, so the two groups
   * share one unbroken run.
   */
  public static final int action0 = 2131361892; // 0x7f0a0064

  public static final int action_bar = 2131361893; // 0x7f0a0065

  public static final int action_bar_activity_content = 2131361894; // 0x7f0a0066

  public static final int action_bar_container = 2131361895; // 0x7f0a0067

  public static final int action_bar_root = 2131361896; // 0x7f0a0068

  public static final int action_bar_spinner = 2131361897; // 0x7f0a0069

  public static final int action_bar_subtitle = 2131361898; // 0x7f0a006a

  public static final int action_bar_title = 2131361899; // 0x7f0a006b

  public static final int action_container = 2131361900; // 0x7f0a006c

  public static final int action_context_bar = 2131361901; // 0x7f0a006d

  public static final int action_divider = 2131361902; // 0x7f0a006e

  public static final int action_image = 2131361903; // 0x7f0a006f

  /**
   * 0x0070 is unused between action_image (0x006f) and action_menu_divider (0x0071).
   */
  public static final int action_menu_divider = 2131361905; // 0x7f0a0071

  public static final int action_menu_presenter = 2131361906; // 0x7f0a0072

  public static final int action_mode_bar = 2131361907; // 0x7f0a0073

  public static final int action_mode_bar_stub = 2131361908; // 0x7f0a0074

  public static final int action_mode_close_button = 2131361909; // 0x7f0a0075

  public static final int action_text = 2131361910; // 0x7f0a0076

  /**
   * actions at 0x0077 is followed by three more consecutive values up to 0x007a... no gap until
   * after activity_gray_injected at 0x0079.
   */
  public static final int actions = 2131361911; // 0x7f0a0077

  public static final int activity_chooser_view_content = 2131361912; // 0x7f0a0078

  public static final int activity_gray_injected = 2131361913; // 0x7f0a0079

  /**
   * add jumps to 0x007e, so 0x007a through 0x007d are unassigned here.
   */
  public static final int add = 2131361918; // 0x7f0a007e

  public static final int alertTitle = 2131361922; // 0x7f0a0082

  public static final int aligned = 2131361923; // 0x7f0a0083

  public static final int all = 2131361924; // 0x7f0a0084

  public static final int animateToEnd = 2131361926; // 0x7f0a0086

  public static final int animateToStart = 2131361927; // 0x7f0a0087

  public static final int arc = 2131361930; // 0x7f0a008a

  public static final int asConfigured = 2131361934; // 0x7f0a008e

  public static final int async = 2131361935; // 0x7f0a008f

  /**
   * auto is 0x00c7 and async is 0x008f, so they sit 56 apart and none of the 55 values between
   * them is used here.
   */
  public static final int auto = 2131361991; // 0x7f0a00c7

  public static final int autoComplete = 2131361992; // 0x7f0a00c8

  public static final int autoCompleteToEnd = 2131361993; // 0x7f0a00c9

  public static final int autoCompleteToStart = 2131361994; // 0x7f0a00ca

  public static final int automatic = 2131361995; // 0x7f0a00cb

  /**
   * barrier at 0x00d4 follows automatic at 0x00cb, so 0x00cc through 0x00d3 are unassigned here.
   */
  public static final int barrier = 2131362004; // 0x7f0a00d4

  public static final int baseline = 2131362012; // 0x7f0a00dc

  public static final int blocking = 2131362021; // 0x7f0a00e5

  public static final int bottom = 2131362024; // 0x7f0a00e8

  public static final int bounce = 2131362039; // 0x7f0a00f7

  public static final int btnCancel = 2131362043; // 0x7f0a00fb

  public static final int btnSubmit = 2131362045; // 0x7f0a00fd

  /**
   * btn_close (0x0105) is declared before btn_default_state_error_diagnosis (0x0104). This is the
   * first of only two places where a value is lower than the one declared just before it.
   */
  public static final int btn_close = 2131362053; // 0x7f0a0105

  /**
   * Low half 0x0104 is 260, and 2131361792 + 260 = 2131362052, one below btn_close.
   */
  public static final int btn_default_state_error_diagnosis = 2131362052; // 0x7f0a0104

  /**
   * btn_default_state_error_retry at 0x0106 resumes the rising order that btn_close briefly broke.
   */
  public static final int btn_default_state_error_retry = 2131362054; // 0x7f0a0106

  public static final int btn_first = 2131362057; // 0x7f0a0109

  public static final int btn_left = 2131362061; // 0x7f0a010d

  public static final int btn_more = 2131362065; // 0x7f0a0111

  public static final int btn_navigation = 2131362066; // 0x7f0a0112

  public static final int btn_right = 2131362080; // 0x7f0a0120

  public static final int btn_second = 2131362081; // 0x7f0a0121

  public static final int btn_third = 2131362086; // 0x7f0a0126

  public static final int buttonPanel = 2131362090; // 0x7f0a012a

  public static final int button_container = 2131362091; // 0x7f0a012b

  public static final int calendar = 2131362096; // 0x7f0a0130

  public static final int calendar_view = 2131362099; // 0x7f0a0133

  public static final int cancel_action = 2131362101; // 0x7f0a0135

  public static final int cancel_button = 2131362102; // 0x7f0a0136

  /**
   * center at 0x0141 follows cancel_button at 0x0136, leaving ten values between them unassigned
   * here.
   */
  public static final int center = 2131362113; // 0x7f0a0141

  public static final int chain = 2131362121; // 0x7f0a0149

  /**
   * Declared blank, so the static initializer must assign it exactly once; the compiler rejects a
   * missing or repeated assignment. Because it is not a constant variable, it cannot appear as a
   * switch case label or an annotation element, and each read from another class fetches it at run
   * time. Its value, 0x7f0a0151, keeps the rising order between chain and checkbox.
   */
  public static final int channel_title_edit_btn_id;

  /**
   * checkbox (0x0153) sits two above the value given to channel_title_edit_btn_id in the static
   * block, 0x0151.
   */
  public static final int checkbox = 2131362131; // 0x7f0a0153

  public static final int checked = 2131362132; // 0x7f0a0154

  public static final int chip = 2131362133; // 0x7f0a0155

  /**
   * chip1 through chip3 take 0x0156 to 0x0158, one past chip (0x0155), and chip_group follows at
   * 0x0159.
   */
  public static final int chip1 = 2131362134; // 0x7f0a0156

  public static final int chip2 = 2131362135; // 0x7f0a0157

  public static final int chip3 = 2131362136; // 0x7f0a0158

  public static final int chip_group = 2131362137; // 0x7f0a0159

  public static final int chronometer = 2131362138; // 0x7f0a015a

  public static final int circle_center = 2131362139; // 0x7f0a015b

  public static final int circle_image = 2131362140; // 0x7f0a015c

  public static final int circle_progressBar = 2131362141; // 0x7f0a015d

  public static final int clear_text = 2131362157; // 0x7f0a016d

  /**
   * clockwise (0x0170) and counterclockwise (0x01a7) are separate values 55 apart, not a pair of
   * adjacent codes.
   */
  public static final int clockwise = 2131362160; // 0x7f0a0170

  public static final int commentButtonContent = 2131362171; // 0x7f0a017b

  public static final int commentButtonForeground = 2131362172; // 0x7f0a017c

  public static final int commentTemplate = 2131362173; // 0x7f0a017d

  public static final int commentTemplateLayout = 2131362174; // 0x7f0a017e

  public static final int commentTitle = 2131362175; // 0x7f0a017f

  public static final int common_titlebar = 2131362187; // 0x7f0a018b

  public static final int compress = 2131362188; // 0x7f0a018c

  public static final int confirm_button = 2131362189; // 0x7f0a018d

  public static final int container = 2131362191; // 0x7f0a018f

  /**
   * content, contentPanel, content_container, content_text and content_view rise 0x0192, 0x0194,
   * 0x0196, 0x019b, 0x019d, with the odd values in between unused here.
   */
  public static final int content = 2131362194; // 0x7f0a0192

  public static final int contentPanel = 2131362196; // 0x7f0a0194

  public static final int content_container = 2131362198; // 0x7f0a0196

  public static final int content_text = 2131362203; // 0x7f0a019b

  public static final int content_view = 2131362205; // 0x7f0a019d

  public static final int contiguous = 2131362206; // 0x7f0a019e

  public static final int coordinator = 2131362212; // 0x7f0a01a4

  public static final int cos = 2131362214; // 0x7f0a01a6

  public static final int counterclockwise = 2131362215; // 0x7f0a01a7

  public static final int custom = 2131362231; // 0x7f0a01b7

  public static final int customPanel = 2131362233; // 0x7f0a01b9

  public static final int customView = 2131362234; // 0x7f0a01ba

  public static final int cut = 2131362235; // 0x7f0a01bb

  public static final int date_picker_actions = 2131362242; // 0x7f0a01c2

  public static final int day = 2131362243; // 0x7f0a01c3

  public static final int decelerate = 2131362246; // 0x7f0a01c6

  public static final int decelerateAndComplete = 2131362248; // 0x7f0a01c8

  public static final int decor_content_parent = 2131362249; // 0x7f0a01c9

  public static final int defaultStrategy = 2131362250; // 0x7f0a01ca

  public static final int default_activity_button = 2131362251; // 0x7f0a01cb

  public static final int default_titlebar = 2131362252; // 0x7f0a01cc

  public static final int deltaRelative = 2131362255; // 0x7f0a01cf

  public static final int design_bottom_sheet = 2131362257; // 0x7f0a01d1

  public static final int design_menu_item_action_area = 2131362258; // 0x7f0a01d2

  public static final int design_menu_item_action_area_stub = 2131362259; // 0x7f0a01d3

  public static final int design_menu_item_text = 2131362260; // 0x7f0a01d4

  public static final int design_navigation_view = 2131362261; // 0x7f0a01d5

  public static final int dialog_button = 2131362265; // 0x7f0a01d9

  public static final int dialog_cancel = 2131362266; // 0x7f0a01da

  public static final int dialog_layout = 2131362267; // 0x7f0a01db

  public static final int disjoint = 2131362273; // 0x7f0a01e1

  public static final int divider = 2131362274; // 0x7f0a01e2

  /**
   * The six drag names take the consecutive values 0x01ea to 0x01ef in the order Down, End, Left,
   * Right, Start, Up, which is alphabetical rather than paired by axis.
   */
  public static final int dragDown = 2131362282; // 0x7f0a01ea

  public static final int dragEnd = 2131362283; // 0x7f0a01eb

  public static final int dragLeft = 2131362284; // 0x7f0a01ec

  public static final int dragRight = 2131362285; // 0x7f0a01ed

  public static final int dragStart = 2131362286; // 0x7f0a01ee

  public static final int dragUp = 2131362287; // 0x7f0a01ef

  public static final int dropdown_menu = 2131362293; // 0x7f0a01f5

  public static final int easeIn = 2131362298; // 0x7f0a01fa

  public static final int easeInOut = 2131362299; // 0x7f0a01fb

  public static final int easeOut = 2131362300; // 0x7f0a01fc

  public static final int ed_input = 2131362301; // 0x7f0a01fd

  public static final int ed_input_layout = 2131362302; // 0x7f0a01fe

  public static final int edit_query = 2131362304; // 0x7f0a0200

  public static final int elastic = 2131362310; // 0x7f0a0206

  /**
   * end is 0x020e, and endToStart follows at 0x020f. Its counterpart startToEnd is much higher, at
   * 0x0658.
   */
  public static final int end = 2131362318; // 0x7f0a020e

  public static final int endToStart = 2131362319; // 0x7f0a020f

  public static final int end_padder = 2131362320; // 0x7f0a0210

  public static final int expand_activities_button = 2131362332; // 0x7f0a021c

  public static final int expanded_menu = 2131362334; // 0x7f0a021e

  public static final int fade = 2131362341; // 0x7f0a0225

  public static final int fill = 2131362346; // 0x7f0a022a

  public static final int filled = 2131362351; // 0x7f0a022f

  public static final int first_letter = 2131362353; // 0x7f0a0231

  public static final int fixed = 2131362357; // 0x7f0a0235

  public static final int fl_loading = 2131362373; // 0x7f0a0245

  public static final int fl_more = 2131362374; // 0x7f0a0246

  public static final int flip = 2131362392; // 0x7f0a0258

  public static final int floating = 2131362393; // 0x7f0a0259

  public static final int forever = 2131362408; // 0x7f0a0268

  public static final int fragment_container_view_tag = 2131362410; // 0x7f0a026a

  /**
   * Another blank final, filled in the static block with 0x7f0a026f: low half 623, and 2131361792
   * + 623 = 2131362415. Like the other nine blank finals, it is unusable as a case label.
   */
  public static final int general_card_divider_line_id;

  public static final int ghost_view = 2131362422; // 0x7f0a0276

  public static final int ghost_view_holder = 2131362423; // 0x7f0a0277

  /**
   * glide_custom_view_target_tag is 0x0279. It sits between ghost_view_holder (0x0277) and gone
   * (0x027a).
   */
  public static final int glide_custom_view_target_tag = 2131362425; // 0x7f0a0279

  public static final int gone = 2131362426; // 0x7f0a027a

  public static final int group_divider = 2131362433; // 0x7f0a0281

  public static final int guideline = 2131362448; // 0x7f0a0290

  public static final int hardware = 2131362451; // 0x7f0a0293

  public static final int header_title = 2131362456; // 0x7f0a0298

  public static final int home = 2131362458; // 0x7f0a029a

  public static final int honorRequest = 2131362463; // 0x7f0a029f

  public static final int horizontal = 2131362464; // 0x7f0a02a0

  public static final int hour = 2131362467; // 0x7f0a02a3

  public static final int icon = 2131362471; // 0x7f0a02a7

  public static final int icon_group = 2131362475; // 0x7f0a02ab

  public static final int ignore = 2131362477; // 0x7f0a02ad

  public static final int ignoreRequest = 2131362478; // 0x7f0a02ae

  public static final int image = 2131362481; // 0x7f0a02b1

  public static final int imageButton = 2131362482; // 0x7f0a02b2

  /**
   * info jumps from imageButton at 0x02b2 to 0x02de, so 43 values between them are unassigned
   * here.
   */
  public static final int info = 2131362526; // 0x7f0a02de

  public static final int inputExtractAccessories = 2131362533; // 0x7f0a02e5

  public static final int inputExtractAction = 2131362534; // 0x7f0a02e6

  public static final int invisible = 2131362541; // 0x7f0a02ed

  public static final int inward = 2131362542; // 0x7f0a02ee

  public static final int italic = 2131362543; // 0x7f0a02ef

  public static final int item_touch_helper_previous_elevation = 2131362554; // 0x7f0a02fa

  /**
   * iv_cover begins the iv_ names at 0x0323. Four of them are placed in increasing order even
   * though two, iv_error and iv_label, get their values later in the static block.
   */
  public static final int iv_cover = 2131362595; // 0x7f0a0323

  public static final int iv_default_state_content_error_icon = 2131362601; // 0x7f0a0329

  public static final int iv_default_state_error_icon = 2131362602; // 0x7f0a032a

  /**
   * Blank final; the static block gives it 0x7f0a0335 (low half 821, 2131361792 + 821 =
   * 2131362613). That places it between iv_default_state_error_icon at 0x032a and iv_head_image at
   * 0x033f.
   */
  public static final int iv_error;

  public static final int iv_head_image = 2131362623; // 0x7f0a033f

  public static final int iv_icon = 2131362625; // 0x7f0a0341

  /**
   * Blank final; the static block gives it 0x7f0a034a (low half 842, 2131362634). That is one
   * below iv_left at 0x034b.
   */
  public static final int iv_label;

  public static final int iv_left = 2131362635; // 0x7f0a034b

  public static final int iv_next = 2131362651; // 0x7f0a035b

  public static final int iv_prev = 2131362662; // 0x7f0a0366

  public static final int iv_previous = 2131362663; // 0x7f0a0367

  /**
   * jumpToEnd (0x039a) and jumpToStart (0x039b) are adjacent. Before them, iv_previous (0x0367)
   * leaves 50 values unassigned here.
   */
  public static final int jumpToEnd = 2131362714; // 0x7f0a039a

  public static final int jumpToStart = 2131362715; // 0x7f0a039b

  public static final int labeled = 2131362720; // 0x7f0a03a0

  public static final int last_click_time_tag = 2131362721; // 0x7f0a03a1

  public static final int layout = 2131362729; // 0x7f0a03a9

  public static final int layout_root = 2131362744; // 0x7f0a03b8

  public static final int left = 2131362753; // 0x7f0a03c1

  public static final int leftToRight = 2131362754; // 0x7f0a03c2

  public static final int line1 = 2131362762; // 0x7f0a03ca

  public static final int line3 = 2131362764; // 0x7f0a03cc

  public static final int linear = 2131362766; // 0x7f0a03ce

  public static final int listMode = 2131362769; // 0x7f0a03d1

  public static final int list_item = 2131362772; // 0x7f0a03d4

  /**
   * ll_content at 0x0405 follows list_item at 0x03d4, a gap of 49 values.
   */
  public static final int ll_content = 2131362821; // 0x7f0a0405

  public static final int ll_error_root = 2131362825; // 0x7f0a0409

  public static final int ll_live_status = 2131362834; // 0x7f0a0412

  public static final int ll_no_content = 2131362840; // 0x7f0a0418

  public static final int lottie_layer_name = 2131362895; // 0x7f0a044f

  public static final int lt_loading = 2131362901; // 0x7f0a0455

  public static final int lunar_day = 2131362904; // 0x7f0a0458

  public static final int lv_lottie = 2131362908; // 0x7f0a045c

  public static final int masked = 2131362914; // 0x7f0a0462

  /**
   * The material_ names hold 19 consecutive values, 0x0463 through 0x0475, with no gap.
   */
  public static final int material_clock_display = 2131362915; // 0x7f0a0463

  public static final int material_clock_face = 2131362916; // 0x7f0a0464

  public static final int material_clock_hand = 2131362917; // 0x7f0a0465

  public static final int material_clock_period_am_button = 2131362918; // 0x7f0a0466

  public static final int material_clock_period_pm_button = 2131362919; // 0x7f0a0467

  public static final int material_clock_period_toggle = 2131362920; // 0x7f0a0468

  public static final int material_hour_text_input = 2131362921; // 0x7f0a0469

  public static final int material_hour_tv = 2131362922; // 0x7f0a046a

  public static final int material_label = 2131362923; // 0x7f0a046b

  public static final int material_minute_text_input = 2131362924; // 0x7f0a046c

  public static final int material_minute_tv = 2131362925; // 0x7f0a046d

  public static final int material_textinput_timepicker = 2131362926; // 0x7f0a046e

  public static final int material_timepicker_cancel_button = 2131362927; // 0x7f0a046f

  public static final int material_timepicker_container = 2131362928; // 0x7f0a0470

  public static final int material_timepicker_edit_text = 2131362929; // 0x7f0a0471

  public static final int material_timepicker_mode_button = 2131362930; // 0x7f0a0472

  public static final int material_timepicker_ok_button = 2131362931; // 0x7f0a0473

  public static final int material_timepicker_view = 2131362932; // 0x7f0a0474

  public static final int material_value_index = 2131362933; // 0x7f0a0475

  public static final int media_actions = 2131362935; // 0x7f0a0477

  public static final int message = 2131362938; // 0x7f0a047a

  public static final int middle = 2131362939; // 0x7f0a047b

  public static final int min = 2131362944; // 0x7f0a0480

  public static final int mini = 2131362945; // 0x7f0a0481

  public static final int month = 2131362946; // 0x7f0a0482

  public static final int month_grid = 2131362947; // 0x7f0a0483

  public static final int month_navigation_bar = 2131362948; // 0x7f0a0484

  public static final int month_navigation_fragment_toggle = 2131362949; // 0x7f0a0485

  public static final int month_navigation_next = 2131362950; // 0x7f0a0486

  public static final int month_navigation_previous = 2131362951; // 0x7f0a0487

  public static final int month_solar_tag = 2131362952; // 0x7f0a0488

  public static final int month_title = 2131362953; // 0x7f0a0489

  public static final int more_image = 2131362956; // 0x7f0a048c

  public static final int more_text = 2131362959; // 0x7f0a048f

  public static final int motion_base = 2131362960; // 0x7f0a0490

  /**
   * mtrl_anchor_parent starts another unbroken run, 0x0491 through mtrl_view_tag_bottom_padding at
   * 0x04a7.
   */
  public static final int mtrl_anchor_parent = 2131362961; // 0x7f0a0491

  public static final int mtrl_calendar_day_selector_frame = 2131362962; // 0x7f0a0492

  public static final int mtrl_calendar_days_of_week = 2131362963; // 0x7f0a0493

  public static final int mtrl_calendar_frame = 2131362964; // 0x7f0a0494

  public static final int mtrl_calendar_main_pane = 2131362965; // 0x7f0a0495

  public static final int mtrl_calendar_months = 2131362966; // 0x7f0a0496

  public static final int mtrl_calendar_selection_frame = 2131362967; // 0x7f0a0497

  public static final int mtrl_calendar_text_input_frame = 2131362968; // 0x7f0a0498

  public static final int mtrl_calendar_year_selector_frame = 2131362969; // 0x7f0a0499

  public static final int mtrl_card_checked_layer_id = 2131362970; // 0x7f0a049a

  public static final int mtrl_child_content_container = 2131362971; // 0x7f0a049b

  public static final int mtrl_internal_children_alpha_tag = 2131362972; // 0x7f0a049c

  public static final int mtrl_motion_snapshot_view = 2131362973; // 0x7f0a049d

  public static final int mtrl_picker_fullscreen = 2131362974; // 0x7f0a049e

  public static final int mtrl_picker_header = 2131362975; // 0x7f0a049f

  public static final int mtrl_picker_header_selection_text = 2131362976; // 0x7f0a04a0

  public static final int mtrl_picker_header_title_and_selection = 2131362977; // 0x7f0a04a1

  public static final int mtrl_picker_header_toggle = 2131362978; // 0x7f0a04a2

  public static final int mtrl_picker_text_input_date = 2131362979; // 0x7f0a04a3

  public static final int mtrl_picker_text_input_range_end = 2131362980; // 0x7f0a04a4

  public static final int mtrl_picker_text_input_range_start = 2131362981; // 0x7f0a04a5

  public static final int mtrl_picker_title_text = 2131362982; // 0x7f0a04a6

  public static final int mtrl_view_tag_bottom_padding = 2131362983; // 0x7f0a04a7

  public static final int multi = 2131362984; // 0x7f0a04a8

  public static final int multiply = 2131362992; // 0x7f0a04b0

  public static final int name = 2131362994; // 0x7f0a04b2

  public static final int navigation_bar_item_active_indicator_view = 2131362995; // 0x7f0a04b3

  public static final int navigation_bar_item_icon_container = 2131362996; // 0x7f0a04b4

  public static final int navigation_bar_item_icon_view = 2131362997; // 0x7f0a04b5

  public static final int navigation_bar_item_labels_group = 2131362998; // 0x7f0a04b6

  public static final int navigation_bar_item_large_label_view = 2131363000; // 0x7f0a04b8

  public static final int navigation_bar_item_small_label_view = 2131363001; // 0x7f0a04b9

  public static final int navigation_header_container = 2131363002; // 0x7f0a04ba

  /**
   * Blank final; the static block assigns 0x7f0a04c2 (low half 1218, 2131363010). That places it
   * after navigation_header_container at 0x04ba.
   */
  public static final int no_content_icon;

  /**
   * Blank final; the static block assigns 0x7f0a04c4 (low half 1220, 2131363012), leaving 0x04c3
   * between it and no_content_icon unused.
   */
  public static final int no_content_text;

  /**
   * nonExistent at 0x04c7 is an ordinary literal-initialized field despite its name, so like the
   * others it is a compile-time constant.
   */
  public static final int nonExistent = 2131363015; // 0x7f0a04c7

  public static final int none = 2131363016; // 0x7f0a04c8

  public static final int normal = 2131363017; // 0x7f0a04c9

  public static final int notification_background = 2131363020; // 0x7f0a04cc

  public static final int notification_main_column = 2131363021; // 0x7f0a04cd

  public static final int notification_main_column_container = 2131363022; // 0x7f0a04ce

  public static final int off = 2131363024; // 0x7f0a04d0

  /**
   * Blank final; the static block assigns 0x7f0a04d1 (low half 1233, 2131363025), directly after
   * off at 0x04d0.
   */
  public static final int off_line_icon;

  /**
   * Blank final; the static block assigns 0x7f0a04d2 (low half 1234, 2131363026). Because of that,
   * on at 0x04d4 follows with only 0x04d3 unused.
   */
  public static final int off_line_text;

  public static final int on = 2131363028; // 0x7f0a04d4

  public static final int options1 = 2131363035; // 0x7f0a04db

  public static final int options2 = 2131363036; // 0x7f0a04dc

  public static final int options3 = 2131363037; // 0x7f0a04dd

  public static final int optionspicker = 2131363038; // 0x7f0a04de

  public static final int outline = 2131363039; // 0x7f0a04df

  public static final int outmost_container = 2131363040; // 0x7f0a04e0

  public static final int outward = 2131363041; // 0x7f0a04e1

  public static final int packed = 2131363046; // 0x7f0a04e6

  public static final int parallax = 2131363047; // 0x7f0a04e7

  /**
   * parent, parentPanel, parentRelative and parent_matrix take 0x04e8, 0x04ea, 0x04eb and 0x04ec.
   * Names differing only by a suffix still carry unrelated values.
   */
  public static final int parent = 2131363048; // 0x7f0a04e8

  public static final int parentPanel = 2131363050; // 0x7f0a04ea

  public static final int parentRelative = 2131363051; // 0x7f0a04eb

  public static final int parent_matrix = 2131363052; // 0x7f0a04ec

  public static final int password_toggle = 2131363056; // 0x7f0a04f0

  public static final int path = 2131363057; // 0x7f0a04f1

  public static final int pathRelative = 2131363058; // 0x7f0a04f2

  public static final int pb_loading = 2131363060; // 0x7f0a04f4

  public static final int percent = 2131363062; // 0x7f0a04f6

  public static final int pin = 2131363065; // 0x7f0a04f9

  public static final int pllayout = 2131363082; // 0x7f0a050a

  public static final int position = 2131363094; // 0x7f0a0516

  public static final int postLayout = 2131363095; // 0x7f0a0517

  public static final int pressed = 2131363098; // 0x7f0a051a

  public static final int program_list__recycler_view = 2131363113; // 0x7f0a0529

  public static final int program_list_stick_layout = 2131363116; // 0x7f0a052c

  public static final int progress_circular = 2131363118; // 0x7f0a052e

  public static final int progress_horizontal = 2131363119; // 0x7f0a052f

  public static final int radio = 2131363145; // 0x7f0a0549

  public static final int rectangles = 2131363162; // 0x7f0a0559

  /**
   * restart at 0x057c follows rectangles at 0x0559, leaving 34 values unassigned here.
   */
  public static final int restart = 2131363196; // 0x7f0a057c

  public static final int reverse = 2131363208; // 0x7f0a0588

  public static final int reverseSawtooth = 2131363209; // 0x7f0a0589

  public static final int right = 2131363210; // 0x7f0a058a

  public static final int rightToLeft = 2131363211; // 0x7f0a058b

  public static final int right_icon = 2131363214; // 0x7f0a058e

  public static final int right_side = 2131363216; // 0x7f0a0590

  public static final int ripple = 2131363217; // 0x7f0a0591

  public static final int root_view = 2131363232; // 0x7f0a05a0

  public static final int rounded = 2131363234; // 0x7f0a05a2

  public static final int row_index_key = 2131363236; // 0x7f0a05a4

  public static final int rv_topbar = 2131363273; // 0x7f0a05c9

  public static final int save_non_transition_alpha = 2131363279; // 0x7f0a05cf

  public static final int save_overlay_view = 2131363280; // 0x7f0a05d0

  public static final int sawtooth = 2131363281; // 0x7f0a05d1

  /**
   * scale is 0x05d3, unrelated to the capitalized Scale at 0x001c.
   */
  public static final int scale = 2131363283; // 0x7f0a05d3

  public static final int screen = 2131363290; // 0x7f0a05da

  public static final int scrollIndicatorDown = 2131363292; // 0x7f0a05dc

  public static final int scrollIndicatorUp = 2131363293; // 0x7f0a05dd

  /**
   * scrollView (0x05de) and scroll_view (0x05df) differ only in spelling, yet they are separate
   * fields with separate values.
   */
  public static final int scrollView = 2131363294; // 0x7f0a05de

  public static final int scroll_view = 2131363295; // 0x7f0a05df

  public static final int scrollable = 2131363296; // 0x7f0a05e0

  public static final int search_badge = 2131363297; // 0x7f0a05e1

  public static final int search_bar = 2131363298; // 0x7f0a05e2

  public static final int search_button = 2131363299; // 0x7f0a05e3

  public static final int search_close_btn = 2131363300; // 0x7f0a05e4

  public static final int search_edit_frame = 2131363305; // 0x7f0a05e9

  public static final int search_go_btn = 2131363306; // 0x7f0a05ea

  public static final int search_mag_icon = 2131363308; // 0x7f0a05ec

  public static final int search_plate = 2131363311; // 0x7f0a05ef

  /**
   * search_src_text is 0x05f3, and search_voice_btn follows at 0x05f5, so the search_ values are
   * not consecutive.
   */
  public static final int search_src_text = 2131363315; // 0x7f0a05f3

  public static final int search_voice_btn = 2131363317; // 0x7f0a05f5

  public static final int second = 2131363319; // 0x7f0a05f7

  public static final int select_dialog_listview = 2131363325; // 0x7f0a05fd

  public static final int selected = 2131363327; // 0x7f0a05ff

  public static final int selection_type = 2131363329; // 0x7f0a0601

  public static final int shortcut = 2131363337; // 0x7f0a0609

  public static final int sin = 2131363341; // 0x7f0a060d

  public static final int single = 2131363342; // 0x7f0a060e

  public static final int slide = 2131363348; // 0x7f0a0614

  public static final int snackbar_action = 2131363352; // 0x7f0a0618

  public static final int snackbar_text = 2131363353; // 0x7f0a0619

  public static final int software = 2131363356; // 0x7f0a061c

  public static final int solar_day = 2131363357; // 0x7f0a061d

  public static final int spacer = 2131363361; // 0x7f0a0621

  public static final int special_effects_controller_view_tag = 2131363362; // 0x7f0a0622

  public static final int spline = 2131363368; // 0x7f0a0628

  public static final int split_action_bar = 2131363369; // 0x7f0a0629

  public static final int spread = 2131363370; // 0x7f0a062a

  public static final int spread_inside = 2131363371; // 0x7f0a062b

  public static final int square = 2131363372; // 0x7f0a062c

  public static final int src_atop = 2131363375; // 0x7f0a062f

  public static final int src_in = 2131363376; // 0x7f0a0630

  public static final int src_over = 2131363377; // 0x7f0a0631

  public static final int srl_tag = 2131363383; // 0x7f0a0637

  /**
   * standard at 0x0655 follows srl_tag at 0x0637, leaving 29 values unassigned here.
   */
  public static final int standard = 2131363413; // 0x7f0a0655

  public static final int start = 2131363414; // 0x7f0a0656

  public static final int startHorizontal = 2131363415; // 0x7f0a0657

  /**
   * startToEnd is 0x0658, far from endToStart at 0x020f. The two directions cannot be derived from
   * one another.
   */
  public static final int startToEnd = 2131363416; // 0x7f0a0658

  public static final int startVertical = 2131363417; // 0x7f0a0659

  public static final int staticLayout = 2131363422; // 0x7f0a065e

  public static final int staticPostLayout = 2131363423; // 0x7f0a065f

  public static final int status_bar_latest_event_content = 2131363425; // 0x7f0a0661

  public static final int stop = 2131363429; // 0x7f0a0665

  public static final int stretch = 2131363431; // 0x7f0a0667

  public static final int submenuarrow = 2131363439; // 0x7f0a066f

  public static final int submit_area = 2131363441; // 0x7f0a0671

  public static final int tabMode = 2131363463; // 0x7f0a0687

  /**
   * The tag_ values run 0x068c to 0x069b with gaps at 0x0690 to 0x0692, so even names that belong
   * together are not fully consecutive.
   */
  public static final int tag_accessibility_actions = 2131363468; // 0x7f0a068c

  public static final int tag_accessibility_clickable_spans = 2131363469; // 0x7f0a068d

  public static final int tag_accessibility_heading = 2131363470; // 0x7f0a068e

  public static final int tag_accessibility_pane_title = 2131363471; // 0x7f0a068f

  public static final int tag_on_apply_window_listener = 2131363475; // 0x7f0a0693

  public static final int tag_on_receive_content_listener = 2131363476; // 0x7f0a0694

  public static final int tag_on_receive_content_mime_types = 2131363477; // 0x7f0a0695

  public static final int tag_screen_reader_focusable = 2131363478; // 0x7f0a0696

  public static final int tag_state_description = 2131363479; // 0x7f0a0697

  public static final int tag_transition_group = 2131363480; // 0x7f0a0698

  public static final int tag_unhandled_key_event_manager = 2131363481; // 0x7f0a0699

  public static final int tag_unhandled_key_listeners = 2131363482; // 0x7f0a069a

  public static final int tag_window_insets_animation_callback = 2131363483; // 0x7f0a069b

  public static final int test_checkbox_android_button_tint = 2131363489; // 0x7f0a06a1

  public static final int test_checkbox_app_button_tint = 2131363490; // 0x7f0a06a2

  public static final int test_radiobutton_android_button_tint = 2131363492; // 0x7f0a06a4

  public static final int test_radiobutton_app_button_tint = 2131363493; // 0x7f0a06a5

  public static final int text = 2131363496; // 0x7f0a06a8

  public static final int text2 = 2131363497; // 0x7f0a06a9

  public static final int textSpacerNoButtons = 2131363499; // 0x7f0a06ab

  public static final int textSpacerNoTitle = 2131363500; // 0x7f0a06ac

  public static final int textView = 2131363503; // 0x7f0a06af

  public static final int text_input_end_icon = 2131363505; // 0x7f0a06b1

  public static final int text_input_error_icon = 2131363506; // 0x7f0a06b2

  public static final int text_input_start_icon = 2131363507; // 0x7f0a06b3

  public static final int textinput_counter = 2131363519; // 0x7f0a06bf

  public static final int textinput_error = 2131363520; // 0x7f0a06c0

  public static final int textinput_helper_text = 2131363521; // 0x7f0a06c1

  public static final int textinput_placeholder = 2131363522; // 0x7f0a06c2

  public static final int textinput_prefix_text = 2131363523; // 0x7f0a06c3

  public static final int textinput_suffix_text = 2131363524; // 0x7f0a06c4

  public static final int time = 2131363528; // 0x7f0a06c8

  /**
   * timepicker is 0x06cc. Low half 1740 gives 2131361792 + 1740 = 2131363532.
   */
  public static final int timepicker = 2131363532; // 0x7f0a06cc

  /**
   * title is 0x0678 (low half 1656, 2131363448), lower than timepicker just above it. This is the
   * second and last place where a value is lower than the one declared before it.
   */
  public static final int title = 2131363448; // 0x7f0a0678

  /**
   * titleDividerNoCustom at 0x06d3 resumes the rising order after title's lower value.
   */
  public static final int titleDividerNoCustom = 2131363539; // 0x7f0a06d3

  public static final int title_container = 2131363545; // 0x7f0a06d9

  public static final int title_template = 2131363549; // 0x7f0a06dd

  public static final int title_text = 2131363550; // 0x7f0a06de

  public static final int top = 2131363573; // 0x7f0a06f5

  public static final int topPanel = 2131363575; // 0x7f0a06f7

  public static final int touch_outside = 2131363599; // 0x7f0a070f

  public static final int transition_current_scene = 2131363602; // 0x7f0a0712

  public static final int transition_layout_save = 2131363603; // 0x7f0a0713

  public static final int transition_position = 2131363604; // 0x7f0a0714

  public static final int transition_scene_layoutid_cache = 2131363605; // 0x7f0a0715

  public static final int transition_transform = 2131363606; // 0x7f0a0716

  /**
   * triangle is 0x0717, unrelated to TRIANGLE at 0x0021.
   */
  public static final int triangle = 2131363607; // 0x7f0a0717

  public static final int tvTitle = 2131363613; // 0x7f0a071d

  public static final int tv_back_to_today = 2131363620; // 0x7f0a0724

  public static final int tv_confirm = 2131363641; // 0x7f0a0739

  public static final int tv_content = 2131363642; // 0x7f0a073a

  public static final int tv_current_date = 2131363645; // 0x7f0a073d

  public static final int tv_date_picker = 2131363649; // 0x7f0a0741

  public static final int tv_date_picker_confirm = 2131363650; // 0x7f0a0742

  public static final int tv_date_picker_line = 2131363651; // 0x7f0a0743

  public static final int tv_date_picker_toolbar = 2131363652; // 0x7f0a0744

  public static final int tv_default_state_content_error_title = 2131363654; // 0x7f0a0746

  public static final int tv_default_state_error_message = 2131363655; // 0x7f0a0747

  public static final int tv_default_state_error_title = 2131363656; // 0x7f0a0748

  /**
   * Blank final; the static block assigns 0x7f0a0754 (low half 1876, 2131363668). That places it
   * between tv_default_state_error_title at 0x0748 and tv_label.
   */
  public static final int tv_error;

  /**
   * Blank final; the static block assigns 0x7f0a076b (low half 1899, 2131363691), below
   * tv_live_datepicker_cancel at 0x077e.
   */
  public static final int tv_label;

  public static final int tv_live_datepicker_cancel = 2131363710; // 0x7f0a077e

  public static final int tv_live_datepicker_title = 2131363711; // 0x7f0a077f

  public static final int tv_live_start_time = 2131363713; // 0x7f0a0781

  public static final int tv_live_type = 2131363715; // 0x7f0a0783

  /**
   * tv_send at 0x07b5 follows tv_live_type at 0x0783, a gap of 49 unassigned values.
   */
  public static final int tv_send = 2131363765; // 0x7f0a07b5

  public static final int tv_tab_title = 2131363788; // 0x7f0a07cc

  public static final int tv_text = 2131363792; // 0x7f0a07d0

  public static final int tv_title = 2131363796; // 0x7f0a07d4

  public static final int tv_view_count = 2131363822; // 0x7f0a07ee

  public static final int tv_year_month = 2131363832; // 0x7f0a07f8

  /**
   * unchecked (0x0809) and checked (0x0154) are separate, unrelated values.
   */
  public static final int unchecked = 2131363849; // 0x7f0a0809

  public static final int uniform = 2131363852; // 0x7f0a080c

  public static final int unlabeled = 2131363853; // 0x7f0a080d

  public static final int up = 2131363855; // 0x7f0a080f

  public static final int v_foreground_stroke = 2131363865; // 0x7f0a0819

  public static final int vertical = 2131363877; // 0x7f0a0825

  public static final int view_offset_helper = 2131363910; // 0x7f0a0846

  public static final int view_stub_end_view = 2131363916; // 0x7f0a084c

  public static final int view_tree_lifecycle_owner = 2131363918; // 0x7f0a084e

  public static final int view_tree_saved_state_registry_owner = 2131363919; // 0x7f0a084f

  public static final int view_tree_view_model_store_owner = 2131363920; // 0x7f0a0850

  /**
   * visible (0x0852), invisible (0x02ed) and gone (0x027a) are three independent values with no
   * arithmetic link between them.
   */
  public static final int visible = 2131363922; // 0x7f0a0852

  public static final int visible_removing_fragment_view_tag = 2131363923; // 0x7f0a0853

  public static final int week_view = 2131363938; // 0x7f0a0862

  public static final int withinBounds = 2131363949; // 0x7f0a086d

  public static final int wrap = 2131363950; // 0x7f0a086e

  public static final int wrap_content = 2131363951; // 0x7f0a086f

  /**
   * year at 0x0875 is second highest, two below the last field.
   */
  public static final int year = 2131363957; // 0x7f0a0875

  /**
   * zero_corner_chip holds the highest value in the table: low half 0x0877 is 2167, and 2131361792
   * + 2167 = 2131363959.
   */
  public static final int zero_corner_chip = 2131363959; // 0x7f0a0877

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // These ten assignments run once, when the class is first initialized, which a read of any of
    // these ten fields triggers. Until then the fields read as 0. Reading a literal-initialized
    // field does not trigger this block, because the compiler has already copied that value into
    // the caller.
    channel_title_edit_btn_id = 2131362129; // 0x7f0a0151
    // Low half 0x026f is 623, and 2131361792 + 623 = 2131362415.
    general_card_divider_line_id = 2131362415; // 0x7f0a026f
    // Low half 0x0335 is 821, and 2131361792 + 821 = 2131362613.
    iv_error = 2131362613; // 0x7f0a0335
    // Low half 0x034a is 842, giving 2131362634.
    iv_label = 2131362634; // 0x7f0a034a
    // Low half 0x04c2 is 1218, giving 2131363010.
    no_content_icon = 2131363010; // 0x7f0a04c2
    // Low half 0x04c4 is 1220, giving 2131363012.
    no_content_text = 2131363012; // 0x7f0a04c4
    // Low half 0x04d1 is 1233, giving 2131363025.
    off_line_icon = 2131363025; // 0x7f0a04d1
    // Low half 0x04d2 is 1234, giving 2131363026.
    off_line_text = 2131363026; // 0x7f0a04d2
    // Low half 0x0754 is 1876, giving 2131363668.
    tv_error = 2131363668; // 0x7f0a0754
    // Low half 0x076b is 1899, giving 2131363691. Each blank final must be assigned exactly once
    // here, or the class fails to compile.
    tv_label = 2131363691; // 0x7f0a076b
  }

  /**
   * Private and empty, so no code outside the class can create an instance. Because it is the only
   * constructor, no subclass could call it either, which matches the final modifier.
   */
  private ViewIds7() {
  }
}
