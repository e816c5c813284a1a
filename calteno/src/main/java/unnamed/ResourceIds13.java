package unnamed;

/**
 * Gathers named int id constants into one holder that cannot be instantiated. Most fields are set
 * from literal values, which makes them compile-time constants that javac copies into every class
 * that reads them. Fourteen blank finals instead get their values in the static block at the end,
 * so callers load those from this class at run time. The two kinds behave differently when a value
 * changes and when the class is first touched, as the comments below explain. No value here is
 * computed, checked or taken from another field.
 */
public final class ResourceIds13 {

    /**
     * Uppercase names sort before lowercase ones in plain character order, which is why these four
     * come first. Their values rise in the same order, from 2131361813 to 2131361818.
     */
    public static final int NO_DEBUG = 2131361813;
    public static final int SHOW_ALL = 2131361816;
    public static final int SHOW_PATH = 2131361817;
    public static final int SHOW_PROGRESS = 2131361818;
    /**
     * Because a literal field like this one is copied into callers at compile time, changing its
     * value has no effect on already compiled code until that code is rebuilt. Reading it also
     * does not initialize this class.
     */
    public static final int accelerate = 2131361858;
    public static final int accessibility_action_clickable_span = 2131361859;
    /**
     * The numbered actions are ordered by name as text, not by number. For example, _1
     * (2131361861) is followed by _10 (2131361862), and _19 (2131361871) by _2 (2131361872).
     * Adding an offset to _0 therefore does not reach the action with that number: _0 plus 2 gives
     * the value of _10, not _2.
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
    public static final int accessibility_custom_action_4 = 2131361886;
    public static final int accessibility_custom_action_5 = 2131361887;
    public static final int accessibility_custom_action_6 = 2131361888;
    public static final int accessibility_custom_action_7 = 2131361889;
    public static final int accessibility_custom_action_8 = 2131361890;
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
    public static final int animateToEnd = 2131361926;
    public static final int animateToStart = 2131361927;
    public static final int asConfigured = 2131361934;
    public static final int async = 2131361935;
    public static final int autoComplete = 2131361992;
    public static final int autoCompleteToEnd = 2131361993;
    public static final int autoCompleteToStart = 2131361994;
    public static final int baseline = 2131362012;
    public static final int blocking = 2131362021;
    public static final int boardRecyclerView = 2131362022;
    public static final int bottom = 2131362024;
    public static final int bounce = 2131362039;
    /**
     * btn_retry is a blank final that gets its value only in the static block, and each such field
     * must be assigned exactly once there or the class will not compile. Because it is not a
     * constant expression, it cannot serve as a case label in a switch, while a literal field such
     * as buttonPanel can.
     */
    public static final int btn_retry;
    public static final int buttonPanel = 2131362090;
    public static final int cancel_action = 2131362101;
    public static final int center = 2131362113;
    public static final int chain = 2131362121;
    public static final int checkbox = 2131362131;
    public static final int checked = 2131362132;
    public static final int chronometer = 2131362138;
    public static final int content = 2131362194;
    public static final int contentPanel = 2131362196;
    public static final int cos = 2131362214;
    public static final int custom = 2131362231;
    public static final int customPanel = 2131362233;
    public static final int decelerate = 2131362246;
    public static final int decelerateAndComplete = 2131362248;
    public static final int decor_content_parent = 2131362249;
    public static final int default_activity_button = 2131362251;
    public static final int deltaRelative = 2131362255;
    public static final int dialog_button = 2131362265;
    public static final int dragDown = 2131362282;
    public static final int dragEnd = 2131362283;
    public static final int dragLeft = 2131362284;
    public static final int dragRight = 2131362285;
    public static final int dragStart = 2131362286;
    public static final int dragUp = 2131362287;
    public static final int easeIn = 2131362298;
    public static final int easeInOut = 2131362299;
    public static final int easeOut = 2131362300;
    public static final int edit_query = 2131362304;
    public static final int emojListView = 2131362311;
    public static final int emotionTitle = 2131362313;
    public static final int end = 2131362318;
    public static final int end_padder = 2131362320;
    public static final int expand_activities_button = 2131362332;
    public static final int expanded_menu = 2131362334;
    public static final int fillView;
    public static final int flip = 2131362392;
    public static final int fltLoading;
    public static final int forever = 2131362408;
    public static final int fragment_container_view_tag = 2131362410;
    public static final int glide_custom_tag_for_android_api_above_14 = 2131362424;
    public static final int glide_custom_view_target_tag = 2131362425;
    public static final int gone = 2131362426;
    public static final int group_divider = 2131362433;
    public static final int home = 2131362458;
    public static final int honorRequest = 2131362463;
    public static final int icon = 2131362471;
    public static final int icon_group = 2131362475;
    public static final int ignore = 2131362477;
    public static final int ignoreRequest = 2131362478;
    public static final int image = 2131362481;
    public static final int image_magician_preload_url_drawable_cache_tag = 2131362491;
    public static final int info = 2131362526;
    public static final int invisible = 2131362541;
    public static final int italic = 2131362543;
    public static final int item_touch_helper_previous_elevation = 2131362554;
    /**
     * The four blank finals from here through iv_thumb are placed among the literal fields in name
     * order. Wherever a new blank final is declared, its assignment still has to go in the static
     * block.
     */
    public static final int ivEmotionCover;
    public static final int iv_default_state_error_icon;
    public static final int iv_image;
    public static final int iv_thumb;
    public static final int jumpToEnd = 2131362714;
    public static final int jumpToStart = 2131362715;
    public static final int layout = 2131362729;
    public static final int left = 2131362753;
    public static final int line1 = 2131362762;
    public static final int line3 = 2131362764;
    public static final int linear = 2131362766;
    public static final int listMode = 2131362769;
    public static final int list_item = 2131362772;
    public static final int ll_content_container = 2131362822;
    public static final int lltError;
    public static final int media_actions = 2131362935;
    public static final int message = 2131362938;
    public static final int middle = 2131362939;
    public static final int motion_base = 2131362960;
    public static final int multiply = 2131362992;
    public static final int none = 2131363016;
    public static final int normal = 2131363017;

    public static final int notification_background = 2131363020;
    public static final int notification_main_column = 2131363021;
    public static final int notification_main_column_container = 2131363022;
    public static final int off = 2131363024;
    public static final int on = 2131363028;
    public static final int packed = 2131363046;
    public static final int parent = 2131363048;
    public static final int parentPanel = 2131363050;
    public static final int parentRelative = 2131363051;
    public static final int path = 2131363057;
    public static final int pathRelative = 2131363058;
    public static final int percent = 2131363062;
    public static final int position = 2131363094;
    public static final int postLayout = 2131363095;
    public static final int preContainer;
    public static final int progress_circular = 2131363118;
    public static final int progress_horizontal = 2131363119;
    public static final int radio = 2131363145;
    public static final int rectangles = 2131363162;
    public static final int reverseSawtooth = 2131363209;
    public static final int right = 2131363210;
    public static final int right_icon = 2131363214;
    public static final int right_side = 2131363216;
    public static final int rltContainer;
    public static final int sawtooth = 2131363281;
    public static final int screen = 2131363290;
    public static final int scrollIndicatorDown = 2131363292;
    public static final int scrollIndicatorUp = 2131363293;
    public static final int scrollView = 2131363294;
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
    public static final int shortcut = 2131363337;
    public static final int sin = 2131363341;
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
    public static final int standard = 2131363413;
    public static final int start = 2131363414;
    public static final int startHorizontal = 2131363415;
    public static final int startVertical = 2131363417;
    public static final int staticLayout = 2131363422;
    public static final int staticPostLayout = 2131363423;
    public static final int status_bar_latest_event_content = 2131363425;
    public static final int stop = 2131363429;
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
    public static final int text = 2131363496;
    public static final int text2 = 2131363497;
    public static final int textSpacerNoButtons = 2131363499;
    public static final int textSpacerNoTitle = 2131363500;
    public static final int time = 2131363528;
    public static final int title = 2131363448;
    public static final int titleDividerNoCustom = 2131363539;
    public static final int title_template = 2131363549;
    public static final int top = 2131363573;
    public static final int topPanel = 2131363575;
    public static final int triangle = 2131363607;
    public static final int tvTitle;
    public static final int tv_default_state_error_message;
    public static final int tv_default_state_error_title;
    /**
     * Unlike the neighbouring tv_ fields, this one has a literal value, so callers hold their own
     * copy of it.
     */
    public static final int tv_header_tips = 2131363682;
    public static final int tv_name;
    public static final int unchecked = 2131363849;
    public static final int uniform = 2131363852;
    public static final int up = 2131363855;
    public static final int v_bottom_line = 2131363858;
    public static final int view_tree_lifecycle_owner = 2131363918;
    public static final int view_tree_saved_state_registry_owner = 2131363919;
    public static final int view_tree_view_model_store_owner = 2131363920;
    public static final int visible = 2131363922;
    public static final int visible_removing_fragment_view_tag = 2131363923;
    public static final int wrap = 2131363950;
    public static final int wrap_content = 2131363951;

    // assigned at class init, so these ids are not compile-time constants
    static {
        // This block runs once, when the class is initialized, before any outside read of these
        // fields can complete. Reading one of them triggers that initialization, unlike reading a
        // literal field. None of these assignments reads another field, so their order does not
        // matter. Changing a value here takes effect for every caller once this class alone is
        // rebuilt.
        btn_retry = 2131362079;
        fillView = 2131362348;
        fltLoading = 2131362402;
        ivEmotionCover = 2131362560;
        iv_default_state_error_icon = 2131362602;
        iv_image = 2131362629;
        iv_thumb = 2131362692;
        lltError = 2131362883;
        preContainer = 2131363096;
        rltContainer = 2131363227;
        tvTitle = 2131363613;
        tv_default_state_error_message = 2131363655;
        tv_default_state_error_title = 2131363656;
        tv_name = 2131363726;
    }

    /**
     * The private constructor blocks instances. Together with the final modifier, it leaves the
     * class serving only its static fields.
     */
    private ResourceIds13() {
    }


}
