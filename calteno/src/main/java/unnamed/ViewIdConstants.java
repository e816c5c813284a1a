/*
 * A table of named int constants with no behavior, and the private constructor keeps the class
 * from being instantiated. The names run in alphabetical order and the values mostly climb with
 * them, in consecutive runs for related names and with gaps between groups. Each constant is
 * static final and set from a literal, which makes it a compile-time constant. javac copies the
 * number into every class that uses it, and it can serve as a switch case label. A changed value
 * therefore takes effect only in classes that are compiled again.
 */
package unnamed;

public final class ViewIdConstants {
  public static final int accessibility_action_clickable_span = 2131361859;

  /**
   * The accessibility_custom_action_N names are sorted as text, so _10 to _19 come right after _1
   * and _2 follows _19. Their 32 values, for N from 0 to 31, step by one from 2131361860 to
   * 2131361891 in that text order, so N cannot be found by subtracting the value of _0.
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

  /**
   * The action_bar group is one consecutive run, 2131361893 to 2131361899.
   */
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
   * 2131361904 is skipped between action_image and action_menu_divider, so neighbouring names
   * differ by one only inside a run.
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

  public static final int async = 2131361935;

  public static final int bg_img = 2131362018;

  public static final int blocking = 2131362021;

  public static final int bottom = 2131362024;

  public static final int buttonPanel = 2131362090;

  public static final int cancel_action = 2131362101;

  public static final int checkbox = 2131362131;

  public static final int chronometer = 2131362138;

  public static final int content = 2131362194;

  public static final int contentPanel = 2131362196;

  public static final int custom = 2131362231;

  public static final int customPanel = 2131362233;

  public static final int decor_content_parent = 2131362249;

  public static final int default_activity_button = 2131362251;

  public static final int dialog_button = 2131362265;

  public static final int edit_query = 2131362304;

  public static final int end = 2131362318;

  public static final int end_padder = 2131362320;

  public static final int expand_activities_button = 2131362332;

  public static final int expanded_menu = 2131362334;

  public static final int forever = 2131362408;

  public static final int glide_custom_tag_for_android_api_above_14 = 2131362424;

  public static final int glide_custom_view_target_tag = 2131362425;

  public static final int gone = 2131362426;

  public static final int group_divider = 2131362433;

  public static final int home = 2131362458;

  public static final int icon = 2131362471;

  public static final int icon_group = 2131362475;

  public static final int image = 2131362481;

  public static final int image_magician_preload_url_drawable_cache_tag = 2131362491;

  /**
   * The four indicator values are consecutive, 2131362522 to 2131362525.
   */
  public static final int indicator = 2131362522;

  public static final int indicator_left_icon = 2131362523;

  public static final int indicator_mask_layout = 2131362524;

  public static final int indicator_right_icon = 2131362525;

  public static final int info = 2131362526;

  public static final int invisible = 2131362541;

  public static final int italic = 2131362543;

  public static final int item_touch_helper_previous_elevation = 2131362554;

  public static final int left = 2131362753;

  public static final int left_indicator_text = 2131362758;

  public static final int line1 = 2131362762;

  public static final int line3 = 2131362764;

  public static final int listMode = 2131362769;

  public static final int list_item = 2131362772;

  public static final int media_actions = 2131362935;

  public static final int message = 2131362938;

  public static final int multiply = 2131362992;

  public static final int none = 2131363016;

  public static final int normal = 2131363017;

  /**
   * The notification_ values form a consecutive run, 2131363020 to 2131363022.
   */
  public static final int notification_background = 2131363020;

  public static final int notification_main_column = 2131363021;

  public static final int notification_main_column_container = 2131363022;

  public static final int packed = 2131363046;

  public static final int parent = 2131363048;

  public static final int parentPanel = 2131363050;

  /**
   * The participate_ values are consecutive, 2131363053 to 2131363055.
   */
  public static final int participate_desc = 2131363053;

  public static final int participate_layout = 2131363054;

  public static final int participate_num = 2131363055;

  public static final int percent = 2131363062;

  public static final int progress_circular = 2131363118;

  public static final int progress_horizontal = 2131363119;

  public static final int radio = 2131363145;

  /**
   * The result_ names take nine consecutive values, 2131363199 to 2131363207.
   */
  public static final int result_layout = 2131363199;

  public static final int result_left_icon = 2131363200;

  public static final int result_left_num = 2131363201;

  public static final int result_left_text = 2131363202;

  public static final int result_num = 2131363203;

  public static final int result_right_icon = 2131363204;

  public static final int result_right_num = 2131363205;

  public static final int result_right_text = 2131363206;

  public static final int result_select = 2131363207;

  public static final int right = 2131363210;

  public static final int right_icon = 2131363214;

  public static final int right_indicator_text = 2131363215;

  public static final int right_side = 2131363216;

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

  public static final int spacer = 2131363361;

  public static final int split_action_bar = 2131363369;

  public static final int spread = 2131363370;

  public static final int spread_inside = 2131363371;

  public static final int src_atop = 2131363375;

  public static final int src_in = 2131363376;

  public static final int src_over = 2131363377;

  public static final int start = 2131363414;

  public static final int status_bar_latest_event_content = 2131363425;

  public static final int status_desc = 2131363427;

  public static final int submenuarrow = 2131363439;

  public static final int submit = 2131363440;

  public static final int submit_area = 2131363441;

  public static final int tabMode = 2131363463;

  /**
   * The four tag_accessibility_ values are consecutive, 2131363468 to 2131363471; the tag_ values
   * after them are not consecutive with these.
   */
  public static final int tag_accessibility_actions = 2131363468;

  public static final int tag_accessibility_clickable_spans = 2131363469;

  public static final int tag_accessibility_heading = 2131363470;

  public static final int tag_accessibility_pane_title = 2131363471;

  public static final int tag_screen_reader_focusable = 2131363478;

  public static final int tag_transition_group = 2131363480;

  public static final int tag_unhandled_key_event_manager = 2131363481;

  public static final int tag_unhandled_key_listeners = 2131363482;

  public static final int text = 2131363496;

  public static final int text2 = 2131363497;

  public static final int textSpacerNoButtons = 2131363499;

  public static final int textSpacerNoTitle = 2131363500;

  public static final int time = 2131363528;

  public static final int title = 2131363448;

  public static final int titleDividerNoCustom = 2131363539;

  public static final int title_template = 2131363549;

  public static final int title_tv = 2131363551;

  public static final int top = 2131363573;

  public static final int topPanel = 2131363575;

  public static final int uniform = 2131363852;

  public static final int up = 2131363855;

  public static final int vote_list = 2131363928;

  public static final int vs_icon = 2131363931;

  public static final int wrap = 2131363950;

  public static final int wrap_content = 2131363951;

  private ViewIdConstants() {
  }
}
