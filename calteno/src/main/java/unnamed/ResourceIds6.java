/*
 * Gives names to fixed int identifiers, held as public static final fields of a final class that
 * has no instances and no behaviour of its own. Most fields carry their value in the declaration,
 * which makes them compile-time constants that reading classes copy into their own compiled code.
 * Thirty are declared blank and filled by the static initializer at the end, so they are read from
 * this class at run time, after it has been initialised. The values lie between 2131361792 and
 * 2131363959 and mostly rise by one from field to field, with scattered gaps and a handful of
 * entries out of numeric order.
 */
package unnamed;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated and is
 * used only through its static fields. Reading one of the blank fields triggers class
 * initialisation, which runs the static initializer once before the value is returned. Reading an
 * inline constant from another class does not trigger it, because that number was already copied
 * into the reader when it was compiled.
 */
public final class ResourceIds6 {
  /**
   * Lowest value in the class. zero_corner_chip at the end holds the highest, 2131363959, which is
   * 2167 above this one, so the numbers span 2168 slots, and not every slot has a field here. Each
   * number is written out as its own literal rather than computed from a neighbour, so editing one
   * field shifts no other.
   */
  public static final int ALT = 2131361792;

  /**
   * The fields from ALT through WEB_VIEW_CLIENT_DELEGATE take 37 consecutive values, 2131361792 to
   * 2131361828, in declaration order with no gap.
   */
  public static final int BLOCK = 2131361793;

  public static final int BOTH = 2131361794;

  /**
   * BOTTOM and the lowercase bottom further down are separate fields, because Java names are
   * case-sensitive. They hold 2131361795 and 2131362024, so picking the wrong case still compiles
   * and yields a different number.
   */
  public static final int BOTTOM = 2131361795;

  public static final int BOTTOM_END = 2131361796;

  public static final int BOTTOM_LAYER_VIEW_ID = 2131361797;

  public static final int BOTTOM_START = 2131361798;

  public static final int CENTER_LAYOUT_VIEW_ID = 2131361799;

  public static final int CONTENT_LAYER_VIEW_ID = 2131361800;

  /**
   * CTRL (2131361801) comes before CropOverlayView (2131361802) because the names are ranked by
   * character code, in which 'T' (84) precedes 'r' (114). A case-insensitive alphabetical reading
   * would swap them, so nearby values cannot be found that way.
   */
  public static final int CTRL = 2131361801;

  public static final int CropOverlayView = 2131361802;

  public static final int CropProgressBar = 2131361803;

  public static final int EXTRA_INFO_LAYER_VIEW_ID = 2131361804;

  public static final int FUNCTION = 2131361805;

  /**
   * FixedBehind, FixedFront, ImageView_image, MatchLayout, Scale and Translate keep their
   * mixed-case spelling yet land among the all-capital names. This is because any uppercase
   * initial sorts below any lowercase one, so the lowercase names begin only at
   * abfl_detect_layout.
   */
  public static final int FixedBehind = 2131361806;

  public static final int FixedFront = 2131361807;

  public static final int ImageView_image = 2131361808;

  public static final int META = 2131361809;

  public static final int MatchLayout = 2131361810;

  /**
   * NONE (2131361811) and none (2131363016) differ only in case. Each is an independent constant,
   * and neither is derived from the other.
   */
  public static final int NONE = 2131361811;

  /**
   * NORMAL is 2131361812, while the lowercase normal further down is 2131363017. As with NONE,
   * only the case of the letters selects between them.
   */
  public static final int NORMAL = 2131361812;

  public static final int NO_DEBUG = 2131361813;

  public static final int SELECT = 2131361814;

  public static final int SHIFT = 2131361815;

  public static final int SHOW_ALL = 2131361816;

  public static final int SHOW_PATH = 2131361817;

  public static final int SHOW_PROGRESS = 2131361818;

  public static final int SYM = 2131361819;

  /**
   * Scale is 2131361820, while the lowercase scale is 2131363283. Only the capital S tells them
   * apart at a use site, and both spellings compile.
   */
  public static final int Scale = 2131361820;

  /**
   * TOP is 2131361821, while the lowercase top is 2131363573, more than seventeen hundred values
   * away.
   */
  public static final int TOP = 2131361821;

  public static final int TOP_END = 2131361822;

  public static final int TOP_LAYER_VIEW_ID = 2131361823;

  public static final int TOP_START = 2131361824;

  /**
   * TRIANGLE is 2131361825, while the lowercase triangle is 2131363607. The two names are
   * unrelated as numbers.
   */
  public static final int TRIANGLE = 2131361825;

  public static final int Translate = 2131361826;

  public static final int UC_WEB_VIEW_CLIENT_DELEGATE = 2131361827;

  /**
   * Last of the leading capitalised run. The next field, abfl_detect_layout, continues at
   * 2131361829 without a gap.
   */
  public static final int WEB_VIEW_CLIENT_DELEGATE = 2131361828;

  /**
   * The abfl_ names run without a break from 2131361829 to 2131361857, 29 fields in all, ending at
   * abfl_widget_titlebar.
   */
  public static final int abfl_detect_layout = 2131361829;

  public static final int abfl_dialog_content_text = 2131361830;

  public static final int abfl_dialog_negative_btn = 2131361831;

  public static final int abfl_dialog_positive_btn = 2131361832;

  public static final int abfl_waiting_tip = 2131361833;

  public static final int abfl_widget_camera = 2131361834;

  public static final int abfl_widget_camera_surface = 2131361835;

  public static final int abfl_widget_da_actionGuidance_anim_image = 2131361836;

  public static final int abfl_widget_da_actionGuidance_image = 2131361837;

  public static final int abfl_widget_da_mainPrompt = 2131361838;

  public static final int abfl_widget_da_maskview = 2131361839;

  public static final int abfl_widget_da_maskview_blurview = 2131361840;

  /**
   * abfl_widget_dar_btn (2131361841) follows abfl_widget_da_maskview_blurview (2131361840)
   * because, after the shared "da", '_' (95) ranks below 'r' (114).
   */
  public static final int abfl_widget_dar_btn = 2131361841;

  public static final int abfl_widget_dar_content = 2131361842;

  public static final int abfl_widget_dar_icon = 2131361843;

  public static final int abfl_widget_dar_other_btn = 2131361844;

  public static final int abfl_widget_dar_title = 2131361845;

  public static final int abfl_widget_detectaction = 2131361846;

  public static final int abfl_widget_detectactionresult = 2131361847;

  public static final int abfl_widget_guide = 2131361848;

  public static final int abfl_widget_guide_subtext_left = 2131361849;

  public static final int abfl_widget_guide_subtext_right = 2131361850;

  public static final int abfl_widget_init_main_title = 2131361851;

  public static final int abfl_widget_init_progress_bar = 2131361852;

  public static final int abfl_widget_init_progress_tv = 2131361853;

  public static final int abfl_widget_init_sub_title = 2131361854;

  public static final int abfl_widget_tb_close = 2131361855;

  public static final int abfl_widget_tb_close_parent = 2131361856;

  public static final int abfl_widget_titlebar = 2131361857;

  public static final int accelerate = 2131361858;

  public static final int accessibility_action_clickable_span = 2131361859;

  /**
   * The accessibility_custom_action_ fields occupy 2131361860 to 2131361891 with no gap: 32
   * fields, one per suffix from 0 to 31.
   */
  public static final int accessibility_custom_action_0 = 2131361860;

  public static final int accessibility_custom_action_1 = 2131361861;

  /**
   * Suffixes are ordered as text, not as numbers, so _10 (2131361862) directly follows _1
   * (2131361861). An id therefore cannot be computed as a base value plus the suffix.
   */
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
   * _2 is 2131361872, eleven above _1, because _10 through _19 fall between them in text order.
   * The same pattern puts _3 at 2131361883, straight after _29, with _30 and _31 following it at
   * 2131361884 and 2131361885.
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
   * _9 is 2131361891, the last of the run, since '9' is the highest leading digit. _31, the
   * largest suffix as a number, sits at 2131361885.
   */
  public static final int accessibility_custom_action_9 = 2131361891;

  /**
   * action0 (2131361892) precedes action_bar (2131361893) because the digit '0' (48) sorts below
   * '_' (95).
   */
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

  public static final int action_list = 2131361904;

  public static final int action_menu_divider = 2131361905;

  public static final int action_menu_presenter = 2131361906;

  public static final int action_mode_bar = 2131361907;

  public static final int action_mode_bar_stub = 2131361908;

  public static final int action_mode_close_button = 2131361909;

  public static final int action_text = 2131361910;

  /**
   * actions (2131361911) follows action_text (2131361910) because 's' (115) ranks above '_' (95).
   * The plural name therefore lands after every action_ name, not before them.
   */
  public static final int actions = 2131361911;

  public static final int activity_chooser_view_content = 2131361912;

  public static final int activity_gray_injected = 2131361913;

  /**
   * adLogoFrame (2131361914) sits before ad_container (2131361915) because 'L' (76) ranks below
   * '_' (95). A camel-cased name can therefore precede its underscore-joined siblings.
   */
  public static final int adLogoFrame = 2131361914;

  public static final int ad_container = 2131361915;

  public static final int ad_image = 2131361916;

  public static final int ad_view_layout = 2131361917;

  public static final int add = 2131361918;

  public static final int add_item_player = 2131361919;

  public static final int albumInfo = 2131361920;

  public static final int albumTitleBar = 2131361921;

  public static final int alertTitle = 2131361922;

  public static final int aligned = 2131361923;

  public static final int all = 2131361924;

  public static final int always = 2131361925;

  public static final int animateToEnd = 2131361926;

  public static final int animateToStart = 2131361927;

  public static final int animation_view = 2131361928;

  public static final int app_bar_layout = 2131361929;

  public static final int arc = 2131361930;

  public static final int areacode_list = 2131361931;

  public static final int areacode_select_letter = 2131361932;

  public static final int areacode_slide_bar = 2131361933;

  public static final int asConfigured = 2131361934;

  public static final int async = 2131361935;

  /**
   * The audioAlbum names take 27 consecutive values, 2131361936 to 2131361962. They all come
   * before audio_album_card_numbers at 2131361963, because 'A' (65) ranks below '_' (95).
   */
  public static final int audioAlbumAppBar = 2131361936;

  public static final int audioAlbumButtonBack = 2131361937;

  public static final int audioAlbumButtonFavorite = 2131361938;

  public static final int audioAlbumButtonShare = 2131361939;

  public static final int audioAlbumCardDesc = 2131361940;

  public static final int audioAlbumCollapsingToolbarLayout = 2131361941;

  public static final int audioAlbumContainer = 2131361942;

  public static final int audioAlbumControlButtonLayout = 2131361943;

  public static final int audioAlbumControlLayout = 2131361944;

  public static final int audioAlbumControlText = 2131361945;

  public static final int audioAlbumDetailIVBack = 2131361946;

  public static final int audioAlbumDetailTVDesc = 2131361947;

  public static final int audioAlbumDetailTVEditor = 2131361948;

  public static final int audioAlbumDetailTVSource = 2131361949;

  public static final int audioAlbumDetailTVTime = 2131361950;

  public static final int audioAlbumDetailTVTitle = 2131361951;

  public static final int audioAlbumIVThumbnail = 2131361952;

  public static final int audioAlbumIVThumbnailLayout = 2131361953;

  public static final int audioAlbumInfoIVSpread = 2131361954;

  public static final int audioAlbumInfoLayoutTitle = 2131361955;

  public static final int audioAlbumInfoTVDesc = 2131361956;

  public static final int audioAlbumInfoTVTime = 2131361957;

  public static final int audioAlbumInfoTVTitle = 2131361958;

  public static final int audioAlbumLine = 2131361959;

  public static final int audioAlbumRecyclerView = 2131361960;

  public static final int audioAlbumTextTitle = 2131361961;

  public static final int audioAlbumToolbar = 2131361962;

  /**
   * The audio_album_card_ and audio_album_recycler_item_ fields take the eight values 2131361963
   * to 2131361970 without a gap.
   */
  public static final int audio_album_card_numbers = 2131361963;

  public static final int audio_album_card_thumbnail = 2131361964;

  public static final int audio_album_card_time = 2131361965;

  public static final int audio_album_card_title = 2131361966;

  public static final int audio_album_recycler_item_index = 2131361967;

  public static final int audio_album_recycler_item_layout = 2131361968;

  public static final int audio_album_recycler_item_time = 2131361969;

  public static final int audio_album_recycler_item_title = 2131361970;

  public static final int audio_cover = 2131361971;

  public static final int audio_title = 2131361972;

  /**
   * The authsdk_ names hold 18 consecutive values, 2131361973 to 2131361990, ending at
   * authsdk_webview.
   */
  public static final int authsdk_back_btn = 2131361973;

  public static final int authsdk_checkbox_view = 2131361974;

  public static final int authsdk_iv_loading = 2131361975;

  public static final int authsdk_lly_loading = 2131361976;

  public static final int authsdk_login_view = 2131361977;

  public static final int authsdk_logorl_view = 2131361978;

  public static final int authsdk_nologobg_view = 2131361979;

  public static final int authsdk_number_view = 2131361980;

  public static final int authsdk_privacy_body_view = 2131361981;

  public static final int authsdk_privacy_protocol_view = 2131361982;

  public static final int authsdk_privacy_title_view = 2131361983;

  public static final int authsdk_progressBar = 2131361984;

  public static final int authsdk_protocol_view = 2131361985;

  public static final int authsdk_switch_view = 2131361986;

  public static final int authsdk_title_rl = 2131361987;

  public static final int authsdk_title_tv = 2131361988;

  public static final int authsdk_title_view = 2131361989;

  public static final int authsdk_webview = 2131361990;

  public static final int auto = 2131361991;

  public static final int autoComplete = 2131361992;

  public static final int autoCompleteToEnd = 2131361993;

  public static final int autoCompleteToStart = 2131361994;

  public static final int automatic = 2131361995;

  /**
   * b_status_bar (2131361996) lands before back (2131361997) because '_' (95) ranks below 'a'
   * (97).
   */
  public static final int b_status_bar = 2131361996;

  public static final int back = 2131361997;

  public static final int back_iv = 2131361998;

  public static final int back_tv = 2131361999;

  public static final int background = 2131362000;

  public static final int background_view = 2131362001;

  public static final int bannerContainer = 2131362002;

  public static final int bar = 2131362003;

  public static final int barrier = 2131362004;

  /**
   * barrier1 and barrier2 (2131362005 and 2131362006) precede barrier_comment_list (2131362007)
   * because digits sort below the underscore.
   */
  public static final int barrier1 = 2131362005;

  public static final int barrier2 = 2131362006;

  public static final int barrier_comment_list = 2131362007;

  public static final int barrier_effect_banner_anim_track = 2131362008;

  public static final int barrier_for_datetime = 2131362009;

  public static final int barrier_media = 2131362010;

  public static final int barrier_more = 2131362011;

  public static final int baseline = 2131362012;

  /**
   * beginning is 2131362014, two above baseline. No field in this class holds 2131362013, so the
   * sequence has a hole here, and counting fields from ALT would misplace everything after it by
   * one.
   */
  public static final int beginning = 2131362014;

  public static final int bfl_dialog = 2131362015;

  public static final int bfl_program_list = 2131362016;

  public static final int bg = 2131362017;

  public static final int bg_img = 2131362018;

  public static final int bit_web_page = 2131362019;

  public static final int biz_web_view = 2131362020;

  public static final int blocking = 2131362021;

  public static final int boardRecyclerView = 2131362022;

  /**
   * bottom is 2131362024, while boardRecyclerView before it is 2131362022. No field here holds
   * 2131362023.
   */
  public static final int bottom = 2131362024;

  /**
   * bottomView (2131362025) precedes bottom_bar (2131362026) because 'V' (86) ranks below '_'
   * (95).
   */
  public static final int bottomView = 2131362025;

  public static final int bottom_bar = 2131362026;

  public static final int bottom_channel_bg_container = 2131362027;

  /**
   * Blank final, given 2131362028 in the static initializer, which places it between
   * bottom_channel_bg_container (2131362027) and bottom_content (2131362029). Because it is not a
   * constant expression, it cannot label a case in an int switch or serve as an annotation element
   * value. Classes that read it fetch the number from here at run time instead of inlining it.
   */
  public static final int bottom_container;

  public static final int bottom_content = 2131362029;

  public static final int bottom_dotted_line = 2131362030;

  public static final int bottom_label_view = 2131362031;

  public static final int bottom_layout = 2131362032;

  public static final int bottom_line = 2131362033;

  public static final int bottom_mask = 2131362034;

  public static final int bottom_progress = 2131362035;

  public static final int bottom_timeline = 2131362036;

  public static final int bottom_v = 2131362037;

  /**
   * botton_container is a separate field with its own value, 2131362038, not bottom_container's
   * 2131362028. The names differ in one letter, so a reader that types one in place of the other
   * still compiles and gets the other number.
   */
  public static final int botton_container = 2131362038;

  public static final int bounce = 2131362039;

  public static final int broadcast_title_view = 2131362040;

  public static final int browser_fragment_layout = 2131362041;

  /**
   * btnAgree, btnCancel, btnStartVerify and btnSubmit (2131362042 to 2131362045) precede every
   * btn_ name, because 'A' (65), 'C' (67) and 'S' (83) all rank below '_' (95).
   */
  public static final int btnAgree = 2131362042;

  public static final int btnCancel = 2131362043;

  public static final int btnStartVerify = 2131362044;

  public static final int btnSubmit = 2131362045;

  public static final int btn_appeal = 2131362046;

  public static final int btn_cancel = 2131362047;

  public static final int btn_choose = 2131362048;

  public static final int btn_comment = 2131362049;

  public static final int btn_create_room = 2131362050;

  public static final int btn_cycle_mode = 2131362051;

  public static final int btn_default_state_error_diagnosis = 2131362052;

  /**
   * btn_close (2131362053) is declared between the two btn_default_state_error_ fields (2131362052
   * and 2131362054). Here the numbers follow position in the file rather than name order, so
   * neighbouring values are no guide to how names sort.
   */
  public static final int btn_close = 2131362053;

  public static final int btn_default_state_error_retry = 2131362054;

  public static final int btn_expand = 2131362055;

  public static final int btn_fire = 2131362056;

  public static final int btn_first = 2131362057;

  public static final int btn_horizontal = 2131362058;

  public static final int btn_join_room = 2131362059;

  public static final int btn_known = 2131362060;

  /**
   * Blank final, set to 2131362061 in the static initializer. That fills the slot between
   * btn_known (2131362060) and btn_live_flash (2131362062), so the run stays unbroken once the
   * class is initialised.
   */
  public static final int btn_left;

  public static final int btn_live_flash = 2131362062;

  public static final int btn_live_voice = 2131362063;

  public static final int btn_login = 2131362064;

  public static final int btn_more = 2131362065;

  public static final int btn_navigation = 2131362066;

  public static final int btn_play_list = 2131362067;

  public static final int btn_play_pause = 2131362068;

  public static final int btn_portrait_floating = 2131362069;

  public static final int btn_praise = 2131362070;

  public static final int btn_publish = 2131362071;

  /**
   * btn_next (2131362072) and btn_play (2131362073) come after btn_publish (2131362071) in both
   * position and value. The btn_ run is not in name order at this point.
   */
  public static final int btn_next = 2131362072;

  public static final int btn_play = 2131362073;

  public static final int btn_publish_message = 2131362074;

  public static final int btn_qq = 2131362075;

  public static final int btn_replay = 2131362076;

  public static final int btn_reservation = 2131362077;

  /**
   * btn_previous is 2131362078, above btn_publish_message (2131362074) and btn_reservation
   * (2131362077), in keeping with its place in the file rather than its name.
   */
  public static final int btn_previous = 2131362078;

  /**
   * Blank final, given 2131362080 in the static initializer. btn_retry, declared right after it,
   * holds the lower 2131362079, so reading the file top to bottom does not give rising values
   * across this pair.
   */
  public static final int btn_right;

  public static final int btn_retry = 2131362079;

  /**
   * btn_second resumes at 2131362081, one above the value assigned to btn_right.
   */
  public static final int btn_second = 2131362081;

  public static final int btn_share_cancel = 2131362082;

  public static final int btn_stamp = 2131362083;

  public static final int btn_switch_to_password = 2131362084;

  public static final int btn_switch_to_phone = 2131362085;

  public static final int btn_third = 2131362086;

  public static final int btn_voice = 2131362087;

  public static final int btn_wechat = 2131362088;

  public static final int btn_weibo = 2131362089;

  public static final int buttonPanel = 2131362090;

  public static final int button_container = 2131362091;

  /**
   * The three c_video_snapshot_ fields take 2131362092 to 2131362094.
   */
  public static final int c_video_snapshot_btn = 2131362092;

  public static final int c_video_snapshot_preview = 2131362093;

  public static final int c_video_snapshot_previewContainer = 2131362094;

  /**
   * calendar is 2131362096. No field here holds 2131362095.
   */
  public static final int calendar = 2131362096;

  public static final int calendarDrawerView = 2131362097;

  public static final int calendar_entrance = 2131362098;

  public static final int calendar_view = 2131362099;

  public static final int camera_scroller = 2131362100;

  public static final int cancel_action = 2131362101;

  public static final int cancel_button = 2131362102;

  public static final int cancel_text = 2131362103;

  public static final int cancel_tv = 2131362104;

  public static final int card_box = 2131362105;

  /**
   * Blank final, set to 2131362106 in the static initializer, between card_box (2131362105) and
   * card_view (2131362107).
   */
  public static final int card_splash_logo;

  public static final int card_view = 2131362107;

  public static final int cb_filter = 2131362108;

  public static final int cb_interactive_switch = 2131362109;

  public static final int cb_mute = 2131362110;

  public static final int cb_mute_container = 2131362111;

  public static final int cb_user_protocol = 2131362112;

  public static final int center = 2131362113;

  public static final int centerCrop = 2131362114;

  public static final int centerInside = 2131362115;

  public static final int center_container = 2131362116;

  public static final int center_horizontal = 2131362117;

  public static final int center_v = 2131362118;

  public static final int center_vertical = 2131362119;

  public static final int certification_info = 2131362120;

  public static final int chain = 2131362121;

  public static final int chain_line = 2131362122;

  /**
   * channel_cover is 2131362124, while chain_line is 2131362122. Nothing here takes 2131362123.
   */
  public static final int channel_cover = 2131362124;

  public static final int channel_edit_back_btn = 2131362125;

  public static final int channel_edit_container = 2131362126;

  public static final int channel_list = 2131362127;

  public static final int channel_list_widget = 2131362128;

  public static final int channel_title_edit_btn_id = 2131362129;

  public static final int check_box = 2131362130;

  public static final int checkbox = 2131362131;

  /**
   * checked is 2131362132, while unchecked further down is 2131363849. The two are not adjacent
   * values, and neither is computed from the other.
   */
  public static final int checked = 2131362132;

  public static final int chip = 2131362133;

  /**
   * chip1 through chip3 (2131362134 to 2131362136) rank ahead of chip_group (2131362137) because
   * digits precede '_'.
   */
  public static final int chip1 = 2131362134;

  public static final int chip2 = 2131362135;

  public static final int chip3 = 2131362136;

  public static final int chip_group = 2131362137;

  public static final int chronometer = 2131362138;

  public static final int circle_center = 2131362139;

  public static final int circle_image = 2131362140;

  public static final int circle_progressBar = 2131362141;

  public static final int city_list = 2131362142;

  public static final int ckb_push = 2131362143;

  /**
   * The cl_ run holds 13 consecutive values, 2131362144 to 2131362156, from cl_comment to
   * cl_weather.
   */
  public static final int cl_comment = 2131362144;

  public static final int cl_content = 2131362145;

  public static final int cl_doc_videos_container = 2131362146;

  public static final int cl_interactive_container = 2131362147;

  public static final int cl_last_read_container = 2131362148;

  public static final int cl_like = 2131362149;

  public static final int cl_location_bar = 2131362150;

  public static final int cl_one_line_image = 2131362151;

  public static final int cl_picture_text_head = 2131362152;

  public static final int cl_root = 2131362153;

  public static final int cl_two_line_image = 2131362154;

  public static final int cl_video_player = 2131362155;

  public static final int cl_weather = 2131362156;

  public static final int clear_text = 2131362157;

  public static final int clip_horizontal = 2131362158;

  public static final int clip_vertical = 2131362159;

  public static final int clockwise = 2131362160;

  public static final int close = 2131362161;

  public static final int closeIV = 2131362162;

  public static final int close_btn = 2131362163;

  public static final int close_button = 2131362164;

  public static final int close_fl = 2131362165;

  public static final int close_iv = 2131362166;

  public static final int cmg_ad_view = 2131362167;

  public static final int collapseActionView = 2131362168;

  public static final int column = 2131362169;

  public static final int column_reverse = 2131362170;

  public static final int commentButtonContent = 2131362171;

  public static final int commentButtonForeground = 2131362172;

  public static final int commentTemplate = 2131362173;

  public static final int commentTemplateLayout = 2131362174;

  public static final int commentTitle = 2131362175;

  public static final int comment_icon = 2131362176;

  public static final int comment_list = 2131362177;

  public static final int comment_list_click_helper_view = 2131362178;

  public static final int comment_list_state_view = 2131362179;

  public static final int comment_list_top_container = 2131362180;

  public static final int comment_list_view = 2131362181;

  public static final int comment_list_view_guide_line = 2131362182;

  public static final int comment_loading_tips_view = 2131362183;

  public static final int comment_loading_view = 2131362184;

  public static final int comment_retry_refresh_view = 2131362185;

  public static final int comment_views_container = 2131362186;

  public static final int common_titlebar = 2131362187;

  public static final int compress = 2131362188;

  public static final int confirm_button = 2131362189;

  public static final int constraintCL = 2131362190;

  public static final int container = 2131362191;

  public static final int container2 = 2131362192;

  public static final int container_video_speed_switch = 2131362193;

  public static final int content = 2131362194;

  public static final int contentContainer = 2131362195;

  public static final int contentPanel = 2131362196;

  public static final int content_cl = 2131362197;

  public static final int content_container = 2131362198;

  public static final int content_container_bg = 2131362199;

  public static final int content_container_bg_arc = 2131362200;

  public static final int content_container_bg_bottom = 2131362201;

  public static final int content_fl = 2131362202;

  public static final int content_text = 2131362203;

  public static final int content_tv = 2131362204;

  public static final int content_view = 2131362205;

  public static final int contiguous = 2131362206;

  public static final int controls_shadow = 2131362207;

  public static final int controls_wrapper = 2131362208;

  public static final int controls_wrapper_rote = 2131362209;

  /**
   * controls_wrapper_top is 2131362211, while cover on the next field is 2131362210. The two are
   * declared in the opposite order to their values, so sorting these fields by number puts cover
   * first.
   */
  public static final int controls_wrapper_top = 2131362211;

  public static final int cover = 2131362210;

  /**
   * coordinator continues at 2131362212, one above controls_wrapper_top, and the run is rising
   * again from here.
   */
  public static final int coordinator = 2131362212;

  public static final int coordinator_layout = 2131362213;

  public static final int cos = 2131362214;

  public static final int counterclockwise = 2131362215;

  public static final int coverLayout = 2131362216;

  public static final int cover_container = 2131362217;

  public static final int cover_parent = 2131362218;

  public static final int create_room_layout = 2131362219;

  public static final int cropImageView = 2131362220;

  public static final int crop_image_menu_crop = 2131362221;

  public static final int crop_image_menu_flip = 2131362222;

  public static final int crop_image_menu_flip_horizontally = 2131362223;

  public static final int crop_image_menu_flip_vertically = 2131362224;

  public static final int crop_image_menu_rotate_left = 2131362225;

  public static final int crop_image_menu_rotate_right = 2131362226;

  public static final int ctlContainer = 2131362227;

  public static final int cur_select = 2131362228;

  public static final int curr_time = 2131362229;

  public static final int current_wifi_tv = 2131362230;

  public static final int custom = 2131362231;

  public static final int customInputView = 2131362232;

  public static final int customPanel = 2131362233;

  public static final int customView = 2131362234;

  public static final int cut = 2131362235;

  public static final int cycle_mode_icon = 2131362236;

  public static final int dash = 2131362237;

  public static final int dataBinding = 2131362238;

  public static final int date_container = 2131362239;

  public static final int date_data = 2131362240;

  public static final int date_list = 2131362241;

  public static final int date_picker_actions = 2131362242;

  public static final int day = 2131362243;

  public static final int day_tv = 2131362244;

  public static final int debug_logo_view_id = 2131362245;

  public static final int decelerate = 2131362246;

  /**
   * decelerateAndComplete is 2131362248, two above decelerate. The value between, 2131362247,
   * belongs to delete, declared a few fields further down.
   */
  public static final int decelerateAndComplete = 2131362248;

  public static final int decor_content_parent = 2131362249;

  public static final int defaultStrategy = 2131362250;

  public static final int default_activity_button = 2131362251;

  public static final int default_titlebar = 2131362252;

  public static final int definition_item_name = 2131362253;

  public static final int definition_item_resolution = 2131362254;

  /**
   * delete holds 2131362247, lower than both definition_item_ fields declared just before it
   * (2131362253 and 2131362254). It is found by its value, not by its place in the file.
   */
  public static final int delete = 2131362247;

  public static final int deltaRelative = 2131362255;

  /**
   * design_bottom_sheet is 2131362257, after deltaRelative at 2131362255. No field here holds
   * 2131362256.
   */
  public static final int design_bottom_sheet = 2131362257;

  public static final int design_menu_item_action_area = 2131362258;

  public static final int design_menu_item_action_area_stub = 2131362259;

  public static final int design_menu_item_text = 2131362260;

  public static final int design_navigation_view = 2131362261;

  public static final int design_token_label = 2131362262;

  public static final int detile_parent = 2131362263;

  public static final int device_name_tv = 2131362264;

  public static final int dialog_button = 2131362265;

  public static final int dialog_cancel = 2131362266;

  public static final int dialog_layout = 2131362267;

  /**
   * disableHome is 2131362270. The values 2131362268 and 2131362269, after dialog_layout, have no
   * field in this class.
   */
  public static final int disableHome = 2131362270;

  /**
   * disjoint is 2131362273, leaving 2131362271 and 2131362272 unnamed here.
   */
  public static final int disjoint = 2131362273;

  public static final int divider = 2131362274;

  public static final int divider_view = 2131362275;

  public static final int divider_view1 = 2131362276;

  public static final int divider_view2 = 2131362277;

  public static final int dlg_refresh_footer = 2131362278;

  public static final int dlg_refresh_header = 2131362279;

  public static final int do_like_view_space = 2131362280;

  public static final int dot_indicators = 2131362281;

  public static final int dragDown = 2131362282;

  public static final int dragEnd = 2131362283;

  public static final int dragLeft = 2131362284;

  public static final int dragRight = 2131362285;

  public static final int dragStart = 2131362286;

  public static final int dragUp = 2131362287;

  public static final int drag_layout = 2131362288;

  public static final int drag_suction_basc = 2131362289;

  public static final int drag_suction_close_btn = 2131362290;

  public static final int drawer_content_container = 2131362291;

  public static final int drawer_layout = 2131362292;

  public static final int dropdown_menu = 2131362293;

  public static final int dtl_duration = 2131362294;

  public static final int dtl_label = 2131362295;

  public static final int dtl_pic_num = 2131362296;

  public static final int duration = 2131362297;

  public static final int easeIn = 2131362298;

  public static final int easeInOut = 2131362299;

  public static final int easeOut = 2131362300;

  public static final int ed_input = 2131362301;

  public static final int ed_input_layout = 2131362302;

  public static final int edit_overlay = 2131362303;

  public static final int edit_query = 2131362304;

  public static final int edtLocationContainer = 2131362305;

  public static final int edt_live_title = 2131362306;

  public static final int edt_publish_message = 2131362307;

  public static final int effect_banner_anim_track = 2131362308;

  public static final int effects_panel_container = 2131362309;

  public static final int elastic = 2131362310;

  public static final int emojListView = 2131362311;

  public static final int emotionContainer = 2131362312;

  public static final int emotionTitle = 2131362313;

  public static final int emotionView = 2131362314;

  public static final int empty_text_view = 2131362315;

  public static final int empty_view = 2131362316;

  public static final int enable_service_text = 2131362317;

  public static final int end = 2131362318;

  public static final int endToStart = 2131362319;

  public static final int end_padder = 2131362320;

  /**
   * enter_container is 2131362323, three above end_padder at 2131362320. 2131362321 and 2131362322
   * have no field here.
   */
  public static final int enter_container = 2131362323;

  public static final int errorTitleBarLayout = 2131362324;

  public static final int error_page = 2131362325;

  public static final int et_account = 2131362326;

  public static final int et_password = 2131362327;

  public static final int et_title = 2131362328;

  public static final int et_verify_code = 2131362329;

  public static final int exitButton = 2131362330;

  /**
   * expand_activities_button is 2131362332, two above exitButton at 2131362330.
   */
  public static final int expand_activities_button = 2131362332;

  public static final int expand_container = 2131362333;

  public static final int expanded_menu = 2131362334;

  public static final int extend_decor_layer_id = 2131362335;

  public static final int extend_layer_id = 2131362336;

  public static final int extend_layer_injected = 2131362337;

  public static final int extend_view = 2131362338;

  public static final int f_cover_wrapper = 2131362339;

  public static final int f_top_title_container = 2131362340;

  public static final int fade = 2131362341;

  public static final int fail_content = 2131362342;

  public static final int feedsVideoCardMark = 2131362343;

  public static final int feeds_card_bottom_bar_id = 2131362344;

  public static final int feeds_card_live_status_widget_id = 2131362345;

  public static final int fill = 2131362346;

  public static final int fillLoop = 2131362347;

  public static final int fillView = 2131362348;

  public static final int fill_horizontal = 2131362349;

  public static final int fill_vertical = 2131362350;

  public static final int filled = 2131362351;

  public static final int filter_item = 2131362352;

  public static final int first_letter = 2131362353;

  public static final int first_line_placeholder = 2131362354;

  public static final int fitCenter = 2131362355;

  /**
   * fixed is 2131362357, two above fitCenter at 2131362355.
   */
  public static final int fixed = 2131362357;

  public static final int fl_capture_view = 2131362358;

  /**
   * Blank final, assigned 2131362359 in the static initializer, between fl_capture_view
   * (2131362358) and fl_carousel_container (2131362360).
   */
  public static final int fl_card_splash_logo;

  public static final int fl_carousel_container = 2131362360;

  public static final int fl_content = 2131362361;

  public static final int fl_content_view = 2131362362;

  public static final int fl_extra = 2131362363;

  public static final int fl_extra_container = 2131362364;

  public static final int fl_follow_icon_container = 2131362365;

  public static final int fl_head = 2131362366;

  public static final int fl_info_layout = 2131362367;

  public static final int fl_left = 2131362368;

  public static final int fl_like_animation_container = 2131362369;

  public static final int fl_like_btn_container = 2131362370;

  public static final int fl_like_btn_container_placeholder = 2131362371;

  public static final int fl_like_space_container = 2131362372;

  public static final int fl_loading = 2131362373;

  public static final int fl_more = 2131362374;

  public static final int fl_no_interactive_container = 2131362375;

  public static final int fl_playback_bar_container = 2131362376;

  public static final int fl_player_container = 2131362377;

  public static final int fl_radio_list = 2131362378;

  public static final int fl_right = 2131362379;

  public static final int fl_root = 2131362380;

  public static final int fl_speed = 2131362381;

  /**
   * Blank final, assigned 2131362382 in the static initializer, between fl_speed (2131362381) and
   * fl_sub_video (2131362383).
   */
  public static final int fl_splash_slogan_arc_container;

  public static final int fl_sub_video = 2131362383;

  public static final int fl_switch = 2131362384;

  public static final int fl_text_wrapper = 2131362385;

  public static final int fl_title_container = 2131362386;

  public static final int fl_video_player_container = 2131362387;

  public static final int fl_view_full_image = 2131362388;

  public static final int fl_yangshi_capture_view = 2131362389;

  public static final int flex_end = 2131362390;

  public static final int flex_start = 2131362391;

  public static final int flip = 2131362392;

  public static final int floating = 2131362393;

  public static final int floating_goto_detail = 2131362394;

  public static final int floating_hover_container = 2131362395;

  public static final int floating_icon = 2131362396;

  public static final int floating_screen_cancel = 2131362397;

  public static final int floating_screen_loading = 2131362398;

  public static final int floating_screen_state = 2131362399;

  public static final int floating_tips = 2131362400;

  public static final int fltCancel = 2131362401;

  public static final int fltLoading = 2131362402;

  public static final int fltRooter = 2131362403;

  public static final int follow = 2131362404;

  public static final int follow_btn = 2131362405;

  public static final int follow_container = 2131362406;

  public static final int footerText = 2131362407;

  public static final int forever = 2131362408;

  /**
   * Blank final, assigned 2131362409 in the static initializer. fragment_container_view_tag, just
   * after it, holds the next value, 2131362410, as an inline constant, so only the first of the
   * pair is read at run time.
   */
  public static final int fragment_container;

  public static final int fragment_container_view_tag = 2131362410;

  public static final int frame_cover = 2131362411;

  public static final int front_tv = 2131362412;

  public static final int fullscreen = 2131362413;

  /**
   * The general_ fields run from 2131362414 to 2131362421, eight in a row.
   */
  public static final int general_card_bottombar_id = 2131362414;

  public static final int general_card_divider_line_id = 2131362415;

  public static final int general_card_image_id = 2131362416;

  public static final int general_card_title_id = 2131362417;

  public static final int general_carousel_card_image_id = 2131362418;

  public static final int general_carousel_card_indicate_id = 2131362419;

  public static final int general_coord_id = 2131362420;

  public static final int general_viewpager_id = 2131362421;

  public static final int ghost_view = 2131362422;

  public static final int ghost_view_holder = 2131362423;

  public static final int glide_custom_tag_for_android_api_above_14 = 2131362424;

  public static final int glide_custom_view_target_tag = 2131362425;

  public static final int gone = 2131362426;

  /**
   * gray_line_horizontal is 2131362429, three above gone. 2131362427 and 2131362428 have no field
   * here.
   */
  public static final int gray_line_horizontal = 2131362429;

  public static final int greeting_content = 2131362430;

  public static final int greeting_date = 2131362431;

  public static final int greeting_widget = 2131362432;

  public static final int group_divider = 2131362433;

  public static final int group_fans = 2131362434;

  public static final int group_like = 2131362435;

  public static final int group_publish = 2131362436;

  public static final int group_share = 2131362437;

  public static final int group_user_comments = 2131362438;

  /**
   * gudie_ll is 2131362441, after group_user_comments at 2131362438. 2131362439 and 2131362440 are
   * unnamed here.
   */
  public static final int gudie_ll = 2131362441;

  public static final int guide_iv = 2131362442;

  public static final int guide_line = 2131362443;

  public static final int guide_tv = 2131362444;

  /**
   * guideline is 2131362448, four above guide_tv. The three values in between belong to the
   * hot_area_ fields declared after horizontal_view.
   */
  public static final int guideline = 2131362448;

  public static final int guideline2 = 2131362449;

  public static final int h5_webview_loading = 2131362450;

  public static final int hardware = 2131362451;

  public static final int header = 2131362452;

  public static final int header_background = 2131362453;

  public static final int header_bg_v = 2131362454;

  public static final int header_container = 2131362455;

  public static final int header_title = 2131362456;

  /**
   * home is 2131362458, two above header_title at 2131362456.
   */
  public static final int home = 2131362458;

  public static final int homeAsUp = 2131362459;

  public static final int homePlayerContainer = 2131362460;

  /**
   * Blank final, assigned 2131362461 in the static initializer, between homePlayerContainer
   * (2131362460) and home_root (2131362462).
   */
  public static final int home_bottom_tab_red_dot;

  public static final int home_root = 2131362462;

  public static final int honorRequest = 2131362463;

  public static final int horizontal = 2131362464;

  public static final int horizontal_guideline = 2131362465;

  public static final int horizontal_view = 2131362466;

  /**
   * hot_area_close, hot_area_next and hot_area_play take 2131362445 to 2131362447. That is well
   * below the horizontal_ fields declared just before them (2131362464 to 2131362466), so position
   * in the file says little about their values.
   */
  public static final int hot_area_close = 2131362445;

  public static final int hot_area_next = 2131362446;

  public static final int hot_area_play = 2131362447;

  /**
   * hot_area_prev breaks from its siblings: at 2131363835 it is 1388 above hot_area_play, and it
   * sits between type_16_9 (2131363834) and prev (2131363836).
   */
  public static final int hot_area_prev = 2131363835;

  public static final int hour = 2131362467;

  public static final int hybrid_style_web_view = 2131362468;

  public static final int ib_back = 2131362469;

  public static final int ibtn_title_back = 2131362470;

  public static final int icon = 2131362471;

  public static final int iconLocation = 2131362472;

  public static final int icon_container = 2131362473;

  public static final int icon_emotion = 2131362474;

  public static final int icon_group = 2131362475;

  public static final int ifRoom = 2131362476;

  public static final int ignore = 2131362477;

  public static final int ignoreRequest = 2131362478;

  public static final int im_foot_more = 2131362479;

  public static final int im_more_icon = 2131362480;

  public static final int image = 2131362481;

  public static final int imageButton = 2131362482;

  public static final int imageView = 2131362483;

  public static final int image_border = 2131362484;

  public static final int image_cover = 2131362485;

  public static final int image_cover_text = 2131362486;

  public static final int image_gradient = 2131362487;

  public static final int image_guideline_bottom = 2131362488;

  public static final int image_item_cover = 2131362489;

  public static final int image_item_default = 2131362490;

  public static final int image_magician_preload_url_drawable_cache_tag = 2131362491;

  public static final int image_more = 2131362492;

  public static final int image_notice = 2131362493;

  public static final int image_smoothness = 2131362494;

  public static final int image_view_crop = 2131362495;

  public static final int image_view_logo = 2131362496;

  public static final int image_view_state_aspect_ratio = 2131362497;

  public static final int image_view_state_rotate = 2131362498;

  public static final int image_view_state_scale = 2131362499;

  public static final int image_whitening = 2131362500;

  public static final int img_back = 2131362501;

  public static final int img_container = 2131362502;

  public static final int img_head = 2131362503;

  public static final int img_info_stream = 2131362504;

  public static final int img_iv = 2131362505;

  public static final int img_notice = 2131362506;

  public static final int img_rate = 2131362507;

  public static final int img_search = 2131362508;

  public static final int img_search_left = 2131362509;

  public static final int img_search_right = 2131362510;

  public static final int img_suggest = 2131362511;

  public static final int immersive_refresh_footer = 2131362512;

  public static final int immersive_refresh_header = 2131362513;

  public static final int include_default_bottom_view = 2131362514;

  public static final int include_default_title_view = 2131362515;

  public static final int include_publish_info_view = 2131362516;

  public static final int include_yangshi_bottom_view = 2131362517;

  public static final int indicateLeftText = 2131362518;

  public static final int indicateMiddleLine = 2131362519;

  public static final int indicateRightText = 2131362520;

  public static final int indicateView = 2131362521;

  public static final int indicator = 2131362522;

  public static final int indicator_left_icon = 2131362523;

  public static final int indicator_mask_layout = 2131362524;

  public static final int indicator_right_icon = 2131362525;

  public static final int info = 2131362526;

  public static final int infoContainLayout = 2131362527;

  public static final int infoDetail = 2131362528;

  public static final int infoTitle = 2131362529;

  public static final int info_container = 2131362530;

  public static final int info_view = 2131362531;

  public static final int info_view_container = 2131362532;

  public static final int inputExtractAccessories = 2131362533;

  public static final int inputExtractAction = 2131362534;

  public static final int input_account_view = 2131362535;

  public static final int input_confirm_password_view = 2131362536;

  public static final int input_password_view = 2131362537;

  public static final int interactive_fragment_container = 2131362538;

  public static final int interactive_tab_layout = 2131362539;

  public static final int interactive_view_pager = 2131362540;

  public static final int invisible = 2131362541;

  public static final int inward = 2131362542;

  public static final int italic = 2131362543;

  public static final int item = 2131362544;

  public static final int itemContainer = 2131362545;

  public static final int item_border = 2131362546;

  public static final int item_card = 2131362547;

  public static final int item_playing = 2131362548;

  public static final int item_scroller_layout = 2131362549;

  public static final int item_state = 2131362550;

  public static final int item_time = 2131362551;

  public static final int item_title = 2131362552;

  /**
   * item_touch_helper_previous_elevation is 2131362554, two above item_title. 2131362553 belongs
   * to iv_bg further down.
   */
  public static final int item_touch_helper_previous_elevation = 2131362554;

  public static final int item_tv = 2131362555;

  public static final int item_view = 2131362556;

  public static final int item_vr_tag = 2131362557;

  public static final int ivBanner = 2131362558;

  public static final int ivEmotion = 2131362559;

  public static final int ivEmotionCover = 2131362560;

  public static final int ivEmotionLoading = 2131362561;

  public static final int ivLoadingCancel = 2131362562;

  public static final int ivLogoView = 2131362563;

  /**
   * iv_1 to iv_3 (2131362564 to 2131362566) come before iv_add because digits rank below letters.
   */
  public static final int iv_1 = 2131362564;

  public static final int iv_2 = 2131362565;

  public static final int iv_3 = 2131362566;

  public static final int iv_add = 2131362567;

  public static final int iv_align_center = 2131362568;

  public static final int iv_align_left = 2131362569;

  public static final int iv_align_right = 2131362570;

  public static final int iv_app = 2131362571;

  public static final int iv_arrow = 2131362572;

  public static final int iv_audio_list_ruler = 2131362573;

  public static final int iv_author_icon = 2131362574;

  public static final int iv_author_icon_bg = 2131362575;

  public static final int iv_author_icon_parent = 2131362576;

  public static final int iv_avatar = 2131362577;

  public static final int iv_back = 2131362578;

  public static final int iv_back_to_live = 2131362579;

  public static final int iv_background = 2131362580;

  public static final int iv_banner_bg = 2131362581;

  public static final int iv_battery = 2131362582;

  /**
   * iv_bg holds 2131362553, lower than both iv_battery (2131362582) just above it and iv_bg_img
   * (2131362583) just below. Scanning for nearby values will not locate it.
   */
  public static final int iv_bg = 2131362553;

  public static final int iv_bg_img = 2131362583;

  public static final int iv_big = 2131362584;

  public static final int iv_bind_phone = 2131362585;

  public static final int iv_bold = 2131362586;

  public static final int iv_bottom_bg = 2131362587;

  public static final int iv_bottom_logo = 2131362588;

  public static final int iv_bottom_qrcode = 2131362589;

  public static final int iv_center = 2131362590;

  public static final int iv_close = 2131362591;

  public static final int iv_cnews_logo = 2131362592;

  public static final int iv_comment = 2131362593;

  public static final int iv_content = 2131362594;

  public static final int iv_cover = 2131362595;

  public static final int iv_cover_container = 2131362596;

  public static final int iv_cover_foreground = 2131362597;

  public static final int iv_cover_left = 2131362598;

  public static final int iv_cover_right = 2131362599;

  public static final int iv_date_arrow = 2131362600;

  public static final int iv_default_state_content_error_icon = 2131362601;

  public static final int iv_default_state_error_icon = 2131362602;

  public static final int iv_default_state_no_content_icon = 2131362603;

  public static final int iv_delete = 2131362604;

  public static final int iv_doc_origin = 2131362605;

  public static final int iv_doc_origin_arrow = 2131362606;

  public static final int iv_dot = 2131362607;

  public static final int iv_down_arrow = 2131362608;

  public static final int iv_drag_indicator = 2131362609;

  public static final int iv_effect_icon = 2131362610;

  public static final int iv_effects = 2131362611;

  public static final int iv_entry = 2131362612;

  public static final int iv_error = 2131362613;

  public static final int iv_expand_icon = 2131362614;

  public static final int iv_fav = 2131362615;

  public static final int iv_first_frame = 2131362616;

  public static final int iv_floating_banner = 2131362617;

  public static final int iv_follow_add_icon = 2131362618;

  public static final int iv_full = 2131362619;

  public static final int iv_great_wall = 2131362620;

  public static final int iv_guide_cover = 2131362621;

  public static final int iv_head = 2131362622;

  public static final int iv_head_image = 2131362623;

  public static final int iv_head_title = 2131362624;

  public static final int iv_icon = 2131362625;

  public static final int iv_icon_1 = 2131362626;

  public static final int iv_icon_2 = 2131362627;

  public static final int iv_icon_view = 2131362628;

  public static final int iv_image = 2131362629;

  public static final int iv_image_container = 2131362630;

  public static final int iv_image_label = 2131362631;

  public static final int iv_invisible = 2131362632;

  public static final int iv_italic = 2131362633;

  public static final int iv_label = 2131362634;

  public static final int iv_left = 2131362635;

  public static final int iv_left_arrow = 2131362636;

  public static final int iv_left_parent = 2131362637;

  public static final int iv_like = 2131362638;

  public static final int iv_like_coordinate = 2131362639;

  public static final int iv_list_card_header_bg = 2131362640;

  public static final int iv_list_card_more = 2131362641;

  public static final int iv_live_effects = 2131362642;

  public static final int iv_loading = 2131362643;

  public static final int iv_loading_placeholder = 2131362644;

  public static final int iv_location = 2131362645;

  public static final int iv_logo = 2131362646;

  public static final int iv_logo_view = 2131362647;

  public static final int iv_mask_layer = 2131362648;

  public static final int iv_media_avatar = 2131362649;

  public static final int iv_more = 2131362650;

  public static final int iv_next = 2131362651;

  public static final int iv_one = 2131362652;

  public static final int iv_origin_logo = 2131362653;

  public static final int iv_picture = 2131362654;

  public static final int iv_picture1 = 2131362655;

  public static final int iv_picture2 = 2131362656;

  public static final int iv_picture3 = 2131362657;

  public static final int iv_picture4 = 2131362658;

  public static final int iv_play = 2131362659;

  public static final int iv_play_icon = 2131362660;

  public static final int iv_poster = 2131362661;

  public static final int iv_prev = 2131362662;

  public static final int iv_previous = 2131362663;

  public static final int iv_profile = 2131362664;

  public static final int iv_profile_top = 2131362665;

  public static final int iv_read_comment = 2131362666;

  public static final int iv_red = 2131362667;

  public static final int iv_refresh = 2131362668;

  public static final int iv_replay = 2131362669;

  public static final int iv_right = 2131362670;

  public static final int iv_right_parent = 2131362671;

  public static final int iv_right_rss = 2131362672;

  public static final int iv_right_rss_parent = 2131362673;

  public static final int iv_room_cover = 2131362674;

  public static final int iv_search = 2131362675;

  public static final int iv_share = 2131362676;

  public static final int iv_show_password = 2131362677;

  public static final int iv_splash_ad = 2131362678;

  /**
   * Blank final, set to 2131362679 in the static initializer. Together with iv_splash_logo_text
   * and iv_splash_slogan, it fills 2131362679 to 2131362681 between iv_splash_ad (2131362678) and
   * iv_splash_slogan_arc (2131362682).
   */
  public static final int iv_splash_bg;

  public static final int iv_splash_logo_text;

  public static final int iv_splash_slogan;

  public static final int iv_splash_slogan_arc = 2131362682;

  public static final int iv_stamp = 2131362683;

  /**
   * The iv_tab_ blank finals receive 2131362684 (five), 2131362685 (four), 2131362686 (one) and
   * 2131362687 (three) in the static initializer. The order follows the spelling of the words, so
   * iv_tab_one is two above iv_tab_five.
   */
  public static final int iv_tab_five;

  public static final int iv_tab_four;

  public static final int iv_tab_one;

  public static final int iv_tab_three;

  /**
   * lay_background is an inline constant, 2131362688, declared among the iv_tab_ fields and
   * numbered between iv_tab_three (2131362687) and iv_tab_two (2131362689).
   */
  public static final int lay_background = 2131362688;

  /**
   * Blank final, given 2131362689 in the static initializer, one above lay_background. This is why
   * iv_tab_two is not adjacent to iv_tab_three.
   */
  public static final int iv_tab_two;

  public static final int iv_temp = 2131362690;

  public static final int iv_three = 2131362691;

  public static final int iv_thumb = 2131362692;

  public static final int iv_timeline_image = 2131362693;

  public static final int iv_tiny_video_cover = 2131362694;

  public static final int iv_tips = 2131362695;

  public static final int iv_top_bg = 2131362696;

  public static final int iv_top_logo = 2131362697;

  public static final int iv_topic_name = 2131362698;

  public static final int iv_two = 2131362699;

  public static final int iv_unfold = 2131362700;

  public static final int iv_user_avatar = 2131362701;

  public static final int iv_video = 2131362702;

  public static final int iv_video_cover = 2131362703;

  public static final int iv_video_line_visibility_toggle = 2131362704;

  public static final int iv_voice = 2131362705;

  public static final int iv_weather = 2131362706;

  public static final int iv_yangshi_top_bg = 2131362707;

  public static final int iv_year = 2131362708;

  public static final int iv_year_arrow = 2131362709;

  public static final int join_room_frame_cover = 2131362710;

  public static final int join_room_image_cover = 2131362711;

  public static final int join_room_image_cover_text = 2131362712;

  public static final int join_room_layout = 2131362713;

  public static final int jumpToEnd = 2131362714;

  public static final int jumpToStart = 2131362715;

  public static final int key_enable_avatar_image_change_theme = 2131362716;

  public static final int key_webview_container_id = 2131362717;

  public static final int key_webview_container_type = 2131362718;

  public static final int label_view = 2131362719;

  public static final int labeled = 2131362720;

  public static final int last_click_time_tag = 2131362721;

  public static final int lav_animation = 2131362722;

  public static final int lav_follow_icon = 2131362723;

  public static final int lav_live_icon = 2131362724;

  public static final int lav_subscribe = 2131362725;

  public static final int layer_suggest_float = 2131362726;

  public static final int layermanager_canvas_innerview_id = 2131362727;

  public static final int layermanager_penetrate_webview_container_id = 2131362728;

  public static final int layout = 2131362729;

  public static final int layout_add_comment = 2131362730;

  public static final int layout_aspect_ratio = 2131362731;

  public static final int layout_audio = 2131362732;

  public static final int layout_back = 2131362733;

  public static final int layout_content = 2131362734;

  public static final int layout_cover = 2131362735;

  public static final int layout_image = 2131362736;

  public static final int layout_item_type = 2131362737;

  public static final int layout_loading = 2131362738;

  public static final int layout_media = 2131362739;

  public static final int layout_middle = 2131362740;

  public static final int layout_read_comment = 2131362741;

  public static final int layout_result = 2131362742;

  public static final int layout_retry = 2131362743;

  public static final int layout_root = 2131362744;

  public static final int layout_rotate_wheel = 2131362745;

  public static final int layout_scale_wheel = 2131362746;

  public static final int layout_slogan = 2131362747;

  public static final int layout_suggest = 2131362748;

  public static final int layout_text = 2131362749;

  public static final int layout_title = 2131362750;

  public static final int layout_video = 2131362751;

  public static final int layout_voice = 2131362752;

  public static final int left = 2131362753;

  public static final int leftToRight = 2131362754;

  public static final int left_container = 2131362755;

  public static final int left_edge = 2131362756;

  public static final int left_image = 2131362757;

  public static final int left_indicator_text = 2131362758;

  public static final int like_animation_view = 2131362759;

  public static final int like_icon = 2131362760;

  public static final int line = 2131362761;

  public static final int line1 = 2131362762;

  public static final int line2 = 2131362763;

  public static final int line3 = 2131362764;

  public static final int line_horizontal = 2131362765;

  public static final int linear = 2131362766;

  public static final int linearLayout = 2131362767;

  public static final int list = 2131362768;

  public static final int listMode = 2131362769;

  public static final int list_bg = 2131362770;

  public static final int list_container = 2131362771;

  public static final int list_item = 2131362772;

  public static final int live_announce_view = 2131362773;

  public static final int live_banner_view = 2131362774;

  public static final int live_content = 2131362775;

  public static final int live_content_ui = 2131362776;

  public static final int live_content_view = 2131362777;

  public static final int live_effect_player_view = 2131362778;

  public static final int live_effects_panel_container_id = 2131362779;

  public static final int live_guide_view = 2131362780;

  public static final int live_h5_huo_dong_dialog_container_id = 2131362781;

  public static final int live_huo_dong_h5_fragment = 2131362782;

  public static final int live_label_view = 2131362783;

  public static final int live_notice_view = 2131362784;

  public static final int live_portrait_action_list = 2131362785;

  public static final int live_portrait_background = 2131362786;

  public static final int live_portrait_cancel = 2131362787;

  public static final int live_portrait_error_title = 2131362788;

  public static final int live_portrait_extra_controller_layer = 2131362789;

  public static final int live_portrait_head_view = 2131362790;

  public static final int live_portrait_menu_root = 2131362791;

  public static final int live_portrait_no_content_icon = 2131362792;

  public static final int live_portrait_no_content_title = 2131362793;

  public static final int live_portrait_quality_recycler = 2131362794;

  public static final int live_portrait_refresh_recycler = 2131362795;

  public static final int live_portrait_root = 2131362796;

  public static final int live_portrait_smart_refresh = 2131362797;

  public static final int live_portrait_touch_layer = 2131362798;

  public static final int live_portrait_whole_view = 2131362799;

  public static final int live_recommend = 2131362800;

  public static final int live_recommend_cover_wrapper = 2131362801;

  public static final int live_room_whole_layout = 2131362802;

  public static final int live_status_button = 2131362803;

  public static final int live_status_cl = 2131362804;

  public static final int live_status_content_tv = 2131362805;

  public static final int live_status_tv = 2131362806;

  public static final int live_status_widget = 2131362807;

  public static final int live_video_guide_view = 2131362808;

  public static final int live_we_media_follow_view = 2131362809;

  public static final int live_web_view_area = 2131362810;

  public static final int llContent = 2131362811;

  public static final int ll_back_to_live = 2131362812;

  public static final int ll_bottom = 2131362813;

  public static final int ll_bottom_bar_container = 2131362814;

  public static final int ll_bottom_qrcode = 2131362815;

  public static final int ll_card_container = 2131362816;

  public static final int ll_card_state_container = 2131362817;

  public static final int ll_center_view = 2131362818;

  public static final int ll_comment_edit = 2131362819;

  public static final int ll_container = 2131362820;

  public static final int ll_content = 2131362821;

  public static final int ll_content_container = 2131362822;

  public static final int ll_date_time = 2131362823;

  public static final int ll_effect_container = 2131362824;

  public static final int ll_error_root = 2131362825;

  public static final int ll_error_tips = 2131362826;

  public static final int ll_follow_container = 2131362827;

  public static final int ll_fullscreen_container = 2131362828;

  public static final int ll_has_notice = 2131362829;

  public static final int ll_line = 2131362830;

  public static final int ll_line_set = 2131362831;

  public static final int ll_list_card_header_content = 2131362832;

  public static final int ll_live_icon = 2131362833;

  public static final int ll_live_status = 2131362834;

  public static final int ll_methods_container = 2131362835;

  public static final int ll_middle_content = 2131362836;

  public static final int ll_more_live_and_program = 2131362837;

  public static final int ll_more_live_container = 2131362838;

  /**
   * ll_no_content is 2131362840, while logo, declared right after it, is 2131362839. The pair is
   * out of numeric order, and logo falls among the ll_ names by value.
   */
  public static final int ll_no_content = 2131362840;

  public static final int logo = 2131362839;

  public static final int ll_operation = 2131362841;

  public static final int ll_panel = 2131362842;

  public static final int ll_phone = 2131362843;

  public static final int ll_phone_num = 2131362844;

  public static final int ll_picture_num = 2131362845;

  public static final int ll_program_list_container = 2131362846;

  public static final int ll_progress_container = 2131362847;

  public static final int ll_publish_notice = 2131362848;

  public static final int ll_qq = 2131362849;

  public static final int ll_review_tip = 2131362850;

  public static final int ll_root = 2131362851;

  public static final int ll_root_fragment_container = 2131362852;

  public static final int ll_root_view = 2131362853;

  public static final int ll_scene = 2131362854;

  public static final int ll_search_tip_root = 2131362855;

  public static final int ll_setting = 2131362856;

  public static final int ll_skip_to_detail = 2131362857;

  public static final int ll_social = 2131362858;

  /**
   * Blank final, assigned 2131362859 in the static initializer, between ll_social (2131362858) and
   * ll_step1 (2131362860).
   */
  public static final int ll_splash_slogan_container;

  public static final int ll_step1 = 2131362860;

  public static final int ll_step2 = 2131362861;

  public static final int ll_step3 = 2131362862;

  public static final int ll_switch_location = 2131362863;

  /**
   * The ll_tab_ blank finals receive 2131362864 to 2131362868 in the static initializer, in the
   * order five, four, one, three, two, which matches the text of their names. ll_text_container
   * resumes inline at 2131362869.
   */
  public static final int ll_tab_five;

  public static final int ll_tab_four;

  public static final int ll_tab_one;

  public static final int ll_tab_three;

  public static final int ll_tab_two;

  public static final int ll_text_container = 2131362869;

  public static final int ll_tiny_video_coll_entry = 2131362870;

  public static final int ll_tiny_video_doc_origin = 2131362871;

  public static final int ll_to_setting = 2131362872;

  public static final int ll_tool_bar = 2131362873;

  public static final int ll_top_and_bottom = 2131362874;

  public static final int ll_verify_code = 2131362875;

  public static final int ll_view_count_container = 2131362876;

  public static final int ll_we_media_container = 2131362877;

  public static final int ll_wechat = 2131362878;

  public static final int ll_weibo = 2131362879;

  public static final int ll_yangshi_middle_content = 2131362880;

  public static final int ll_yangshi_root_view = 2131362881;

  public static final int ll_yangshi_top_and_bottom = 2131362882;

  public static final int lltError = 2131362883;

  public static final int load_fail_view = 2131362884;

  public static final int loading = 2131362885;

  public static final int loadingContainer = 2131362886;

  public static final int loading_head_view = 2131362887;

  public static final int loading_page = 2131362888;

  public static final int loading_view = 2131362889;

  public static final int loading_view_container = 2131362890;

  public static final int locationContainer = 2131362891;

  public static final int lock = 2131362892;

  public static final int logo_container = 2131362893;

  public static final int lottie_action_tips = 2131362894;

  public static final int lottie_layer_name = 2131362895;

  public static final int lottie_live_status = 2131362896;

  public static final int lottie_loading = 2131362897;

  public static final int lottie_playing = 2131362898;

  public static final int lottie_speed_play = 2131362899;

  public static final int lt_broadcast = 2131362900;

  public static final int lt_loading = 2131362901;

  public static final int lt_play_state = 2131362902;

  public static final int lt_television = 2131362903;

  public static final int lunar_day = 2131362904;

  public static final int lv_activity = 2131362905;

  public static final int lv_comment_up_wall = 2131362906;

  public static final int lv_loading = 2131362907;

  public static final int lv_lottie = 2131362908;

  public static final int mainAudioAlbumButtonBack = 2131362909;

  public static final int mainLayout = 2131362910;

  public static final int main_video_player = 2131362911;

  public static final int mask = 2131362912;

  public static final int mask_view = 2131362913;

  public static final int masked = 2131362914;

  /**
   * The material_ fields run consecutively from 2131362915 to 2131362933, nineteen in all.
   */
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

  public static final int measure_textview = 2131362934;

  public static final int media_actions = 2131362935;

  public static final int menu_crop = 2131362936;

  public static final int menu_loader = 2131362937;

  public static final int message = 2131362938;

  public static final int middle = 2131362939;

  public static final int middlePage = 2131362940;

  /**
   * middleRecyclerView is 2131362942. The value one below, 2131362941, belongs to next, declared
   * much later.
   */
  public static final int middleRecyclerView = 2131362942;

  public static final int middle_root_layout = 2131362943;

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

  /**
   * more_container is 2131362955. 2131362954 belongs to notification_container, declared further
   * down.
   */
  public static final int more_container = 2131362955;

  public static final int more_image = 2131362956;

  public static final int more_live_video = 2131362957;

  public static final int more_live_viewpager = 2131362958;

  public static final int more_text = 2131362959;

  public static final int motion_base = 2131362960;

  /**
   * The mtrl_ fields hold 23 consecutive values, 2131362961 to 2131362983.
   */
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

  public static final int multi_connecting_tv = 2131362985;

  public static final int multi_screen_iv = 2131362986;

  public static final int multi_screen_left_button = 2131362987;

  public static final int multi_screen_stop_tv = 2131362988;

  public static final int multi_screen_switch_tv = 2131362989;

  public static final int multi_screen_uhd = 2131362990;

  public static final int multi_title_tv = 2131362991;

  public static final int multiply = 2131362992;

  public static final int my_surfaceView = 2131362993;

  public static final int name = 2131362994;

  public static final int navigation_bar_item_active_indicator_view = 2131362995;

  public static final int navigation_bar_item_icon_container = 2131362996;

  public static final int navigation_bar_item_icon_view = 2131362997;

  public static final int navigation_bar_item_labels_group = 2131362998;

  /**
   * navigation_bar_item_large_label_view is 2131363000. 2131362999, between it and the labels
   * group, is held by play.
   */
  public static final int navigation_bar_item_large_label_view = 2131363000;

  public static final int navigation_bar_item_small_label_view = 2131363001;

  public static final int navigation_header_container = 2131363002;

  public static final int nested_scroll_view = 2131363003;

  public static final int net_warning_layout = 2131363004;

  public static final int network_error_view = 2131363005;

  public static final int never = 2131363006;

  public static final int new_msg_below = 2131363007;

  /**
   * next, at 2131362941, is far below new_msg_below (2131363007) and next_button (2131363008) on
   * either side of it.
   */
  public static final int next = 2131362941;

  public static final int next_button = 2131363008;

  /**
   * no_content_icon is 2131363010, two above next_button. No field here holds 2131363009.
   */
  public static final int no_content_icon = 2131363010;

  public static final int no_content_page = 2131363011;

  public static final int no_content_text = 2131363012;

  public static final int no_content_tips = 2131363013;

  public static final int no_content_title = 2131363014;

  /**
   * nonExistent (2131363015) precedes none (2131363016) because 'E' (69) ranks below 'e' (101).
   */
  public static final int nonExistent = 2131363015;

  public static final int none = 2131363016;

  public static final int normal = 2131363017;

  public static final int normalBottomLayout = 2131363018;

  public static final int notice_cover = 2131363019;

  public static final int notification_background = 2131363020;

  /**
   * notification_container holds 2131362954. It is placed between notification_background
   * (2131363020) and notification_main_column (2131363021), but it is numbered next to month_title
   * (2131362953).
   */
  public static final int notification_container = 2131362954;

  public static final int notification_main_column = 2131363021;

  public static final int notification_main_column_container = 2131363022;

  public static final int nowrap = 2131363023;

  public static final int off = 2131363024;

  public static final int off_line_icon = 2131363025;

  public static final int off_line_text = 2131363026;

  public static final int offline_Back = 2131363027;

  public static final int on = 2131363028;

  public static final int onAttachStateChangeListener = 2131363029;

  public static final int onDateChanged = 2131363030;

  public static final int onTouch = 2131363031;

  public static final int op_label = 2131363032;

  public static final int op_mark = 2131363033;

  public static final int op_mark_view = 2131363034;

  public static final int options1 = 2131363035;

  public static final int options2 = 2131363036;

  public static final int options3 = 2131363037;

  public static final int optionspicker = 2131363038;

  public static final int outline = 2131363039;

  public static final int outmost_container = 2131363040;

  public static final int outward = 2131363041;

  public static final int oval = 2131363042;

  public static final int overlay_image = 2131363043;

  /**
   * With overlay_view_container_bg, a blank final assigned 2131363044 and 2131363045 in the static
   * initializer, between overlay_image (2131363043) and packed (2131363046).
   */
  public static final int overlay_view_container;

  public static final int overlay_view_container_bg;

  public static final int packed = 2131363046;

  public static final int parallax = 2131363047;

  public static final int parent = 2131363048;

  /**
   * parentPanel is 2131363050, two above parent. 2131363049 belongs to progress_bar.
   */
  public static final int parentPanel = 2131363050;

  public static final int parentRelative = 2131363051;

  public static final int parent_matrix = 2131363052;

  public static final int participate_desc = 2131363053;

  public static final int participate_layout = 2131363054;

  public static final int participate_num = 2131363055;

  public static final int password_toggle = 2131363056;

  public static final int path = 2131363057;

  public static final int pathRelative = 2131363058;

  public static final int pb = 2131363059;

  public static final int pb_loading = 2131363060;

  /**
   * percent is 2131363062, two above pb_loading. No field here holds 2131363061.
   */
  public static final int percent = 2131363062;

  public static final int pick_photo_text = 2131363063;

  public static final int picture = 2131363064;

  public static final int pin = 2131363065;

  public static final int placeholder = 2131363066;

  /**
   * play holds 2131362999, far below its neighbours placeholder (2131363066) and play_list
   * (2131363067).
   */
  public static final int play = 2131362999;

  public static final int play_list = 2131363067;

  public static final int play_list_item_duration = 2131363068;

  public static final int play_list_item_index = 2131363069;

  public static final int play_list_item_title = 2131363070;

  public static final int play_loading = 2131363071;

  public static final int play_loding = 2131363072;

  public static final int play_status_view = 2131363073;

  public static final int play_time_component = 2131363074;

  public static final int playerContainer = 2131363075;

  public static final int player_bottom_bar = 2131363076;

  public static final int player_layout = 2131363077;

  public static final int player_live_state_view = 2131363078;

  public static final int player_on_touch_listener_id = 2131363079;

  public static final int player_playback_controls_shown_when_first_frame_id = 2131363080;

  public static final int player_widget_container = 2131363081;

  public static final int pllayout = 2131363082;

  public static final int pns_nav_return = 2131363083;

  public static final int pns_nav_title = 2131363084;

  public static final int pns_optional_layer_container = 2131363085;

  public static final int pns_protocol_checkbox = 2131363086;

  public static final int pns_protocol_textview = 2131363087;

  public static final int point_view = 2131363088;

  public static final int poplayer_augmentedview_record_tag_id = 2131363089;

  public static final int poplayer_close_button = 2131363090;

  public static final int poplayer_image_view = 2131363091;

  public static final int poplayer_video_view = 2131363092;

  public static final int portrait_bottom_fullscreen = 2131363093;

  public static final int position = 2131363094;

  public static final int postLayout = 2131363095;

  public static final int preContainer = 2131363096;

  /**
   * prev, at 2131363836, is numbered next to hot_area_prev (2131363835), not next to preContainer
   * (2131363096) or president_logo (2131363097) around it.
   */
  public static final int prev = 2131363836;

  public static final int president_logo = 2131363097;

  public static final int pressed = 2131363098;

  public static final int privacy_webview = 2131363099;

  public static final int pro_percent = 2131363100;

  public static final int process_bar = 2131363101;

  public static final int profile_container = 2131363102;

  public static final int program_header = 2131363103;

  public static final int program_header_date = 2131363104;

  public static final int program_item = 2131363105;

  public static final int program_item_date = 2131363106;

  public static final int program_item_state = 2131363107;

  public static final int program_item_state_icon = 2131363108;

  public static final int program_item_sub_title = 2131363109;

  public static final int program_item_sub_title_placeholder = 2131363110;

  public static final int program_item_title = 2131363111;

  public static final int program_list = 2131363112;

  public static final int program_list__recycler_view = 2131363113;

  public static final int program_list_btn = 2131363114;

  public static final int program_list_fragment_container_view = 2131363115;

  public static final int program_list_stick_layout = 2131363116;

  public static final int program_list_view = 2131363117;

  /**
   * progress_bar holds 2131363049, the value between parent and parentPanel, not one near the
   * program_ or progress_ fields.
   */
  public static final int progress_bar = 2131363049;

  public static final int progress_circular = 2131363118;

  public static final int progress_horizontal = 2131363119;

  public static final int progress_red = 2131363120;

  public static final int pushLayout = 2131363121;

  public static final int pushTitle = 2131363122;

  /**
   * The push_ fields occupy 14 consecutive values, 2131363123 to 2131363136.
   */
  public static final int push_big_bigtext_defaultView = 2131363123;

  public static final int push_big_bigview_defaultView = 2131363124;

  public static final int push_big_defaultView = 2131363125;

  public static final int push_big_notification = 2131363126;

  public static final int push_big_notification_content = 2131363127;

  public static final int push_big_notification_date = 2131363128;

  public static final int push_big_notification_icon = 2131363129;

  public static final int push_big_notification_icon2 = 2131363130;

  public static final int push_big_notification_title = 2131363131;

  public static final int push_big_pic_default_Content = 2131363132;

  public static final int push_big_text_notification_area = 2131363133;

  public static final int push_pure_bigview_banner = 2131363134;

  public static final int push_pure_bigview_expanded = 2131363135;

  public static final int push_pure_close = 2131363136;

  public static final int qrcode_info_parent = 2131363137;

  public static final int quality_item_name = 2131363138;

  public static final int quality_panel_tab_layout = 2131363139;

  public static final int quality_panel_viewpager = 2131363140;

  public static final int qupai_btn_edit_overlay_animation = 2131363141;

  public static final int qupai_btn_edit_overlay_cancel = 2131363142;

  public static final int qupai_btn_edit_overlay_mirror = 2131363143;

  public static final int qupai_btn_edit_overlay_transform = 2131363144;

  public static final int radio = 2131363145;

  public static final int radio_cover = 2131363146;

  public static final int radio_list = 2131363147;

  public static final int radio_play = 2131363148;

  public static final int radio_playing_bg = 2131363149;

  /**
   * ratio_banner is 2131363151, two above radio_playing_bg. No field here holds 2131363150.
   */
  public static final int ratio_banner = 2131363151;

  public static final int ratio_video_cover = 2131363152;

  public static final int rd_group = 2131363153;

  public static final int rd_group_horizontal = 2131363154;

  public static final int rd_off = 2131363155;

  public static final int rd_off_horizontal = 2131363156;

  public static final int rd_on = 2131363157;

  public static final int rd_on_horizontal = 2131363158;

  public static final int realToolbarLayout = 2131363159;

  public static final int recommend_tv = 2131363160;

  public static final int rectangle = 2131363161;

  public static final int rectangles = 2131363162;

  public static final int recyclerView = 2131363163;

  public static final int recycler_view = 2131363164;

  public static final int recyclerview = 2131363165;

  public static final int refresh = 2131363166;

  public static final int refreshViewsContainer = 2131363167;

  public static final int refresh_container = 2131363168;

  public static final int refresh_fl = 2131363169;

  public static final int refresh_iv = 2131363170;

  public static final int refresh_layout = 2131363171;

  public static final int refresh_loading = 2131363172;

  public static final int refresh_recycler = 2131363173;

  public static final int refresh_text_tips = 2131363174;

  public static final int reget_button = 2131363175;

  /**
   * The rel_ fields run from 2131363176 to 2131363195, twenty consecutive values.
   */
  public static final int rel_background = 2131363176;

  public static final int rel_bit = 2131363177;

  public static final int rel_choose_room = 2131363178;

  public static final int rel_choose_room_item = 2131363179;

  public static final int rel_comment = 2131363180;

  public static final int rel_content = 2131363181;

  public static final int rel_horizontal = 2131363182;

  public static final int rel_live_room = 2131363183;

  public static final int rel_more = 2131363184;

  public static final int rel_praise = 2131363185;

  public static final int rel_quit = 2131363186;

  public static final int rel_red = 2131363187;

  public static final int rel_refresh = 2131363188;

  public static final int rel_replay = 2131363189;

  public static final int rel_set = 2131363190;

  public static final int rel_smoothness = 2131363191;

  public static final int rel_stamp = 2131363192;

  public static final int rel_start_time = 2131363193;

  public static final int rel_top = 2131363194;

  public static final int rel_whitening = 2131363195;

  public static final int restart = 2131363196;

  public static final int resultLayout = 2131363197;

  public static final int resultText = 2131363198;

  public static final int result_layout = 2131363199;

  public static final int result_left_icon = 2131363200;

  public static final int result_left_num = 2131363201;

  public static final int result_left_text = 2131363202;

  public static final int result_num = 2131363203;

  public static final int result_right_icon = 2131363204;

  public static final int result_right_num = 2131363205;

  public static final int result_right_text = 2131363206;

  public static final int result_select = 2131363207;

  public static final int reverse = 2131363208;

  public static final int reverseSawtooth = 2131363209;

  public static final int right = 2131363210;

  public static final int rightToLeft = 2131363211;

  public static final int right_container = 2131363212;

  public static final int right_edge = 2131363213;

  public static final int right_icon = 2131363214;

  public static final int right_indicator_text = 2131363215;

  public static final int right_side = 2131363216;

  public static final int ripple = 2131363217;

  public static final int rl_ad_text = 2131363218;

  public static final int rl_comment_bar_container = 2131363219;

  public static final int rl_cover_container = 2131363220;

  public static final int rl_interactive_tab_container = 2131363221;

  public static final int rl_next = 2131363222;

  public static final int rl_prev = 2131363223;

  public static final int rl_root = 2131363224;

  public static final int rl_tips = 2131363225;

  public static final int rl_title = 2131363226;

  public static final int rltContainer = 2131363227;

  public static final int room_list_view = 2131363228;

  public static final int rootContainer = 2131363229;

  public static final int root_container = 2131363230;

  public static final int root_layout = 2131363231;

  public static final int root_view = 2131363232;

  public static final int rotate_scroll_wheel = 2131363233;

  public static final int rounded = 2131363234;

  public static final int row = 2131363235;

  public static final int row_index_key = 2131363236;

  public static final int row_reverse = 2131363237;

  /**
   * The rp_ fields take 14 consecutive values, 2131363238 to 2131363251.
   */
  public static final int rp_activity_layout_model_load = 2131363238;

  public static final int rp_dialog_close_btn = 2131363239;

  public static final int rp_dialog_content = 2131363240;

  public static final int rp_dialog_content_text = 2131363241;

  public static final int rp_dialog_negative_btn = 2131363242;

  public static final int rp_dialog_positive_btn = 2131363243;

  public static final int rp_dialog_subtitle_text = 2131363244;

  public static final int rp_dialog_title_text = 2131363245;

  public static final int rp_face_loading_back_iv = 2131363246;

  public static final int rp_loading_close_iv = 2131363247;

  public static final int rp_loading_iv = 2131363248;

  public static final int rp_loading_pb = 2131363249;

  public static final int rp_preview_layout = 2131363250;

  public static final int rp_take_photo_layout = 2131363251;

  /**
   * The rtc_ fields take 13 consecutive values, 2131363252 to 2131363264.
   */
  public static final int rtc_audioliveroom_fl_content_bottom_dialog = 2131363252;

  public static final int rtc_videoliveroom_iv_close_join_channel = 2131363253;

  public static final int rtc_videoliveroom_ll_beauty_join_channel = 2131363254;

  public static final int rtc_videoliveroom_ll_filter_join_channel = 2131363255;

  public static final int rtc_videoliveroom_ll_swtichcamera_join_channel = 2131363256;

  public static final int rtc_videoliveroom_progress_smoothness = 2131363257;

  public static final int rtc_videoliveroom_progress_whitening = 2131363258;

  public static final int rtc_videoliveroom_rl_content_join_channel = 2131363259;

  public static final int rtc_videoliveroom_surfaceview_preview = 2131363260;

  public static final int rtc_videoliveroom_tv_smoothness = 2131363261;

  public static final int rtc_videoliveroom_tv_smoothness_value = 2131363262;

  public static final int rtc_videoliveroom_tv_whitening = 2131363263;

  public static final int rtc_videoliveroom_tv_whitening_value = 2131363264;

  public static final int rv_calendar = 2131363265;

  public static final int rv_cards = 2131363266;

  public static final int rv_date_list = 2131363267;

  public static final int rv_dot_indicators = 2131363268;

  public static final int rv_effects_panel = 2131363269;

  public static final int rv_labels = 2131363270;

  public static final int rv_list = 2131363271;

  public static final int rv_list_card_content = 2131363272;

  public static final int rv_topbar = 2131363273;

  public static final int rv_video_lines = 2131363274;

  public static final int rv_video_lines_container = 2131363275;

  public static final int rv_video_list = 2131363276;

  public static final int rv_videos = 2131363277;

  public static final int saveButton = 2131363278;

  public static final int save_non_transition_alpha = 2131363279;

  public static final int save_overlay_view = 2131363280;

  public static final int sawtooth = 2131363281;

  public static final int sb_play_progress_bar = 2131363282;

  public static final int scale = 2131363283;

  public static final int scale_finder_view = 2131363284;

  public static final int scale_scroll_wheel = 2131363285;

  public static final int scan_ray_container = 2131363286;

  public static final int scan_ray_view = 2131363287;

  public static final int scan_title_back = 2131363288;

  public static final int scan_title_bar = 2131363289;

  public static final int screen = 2131363290;

  /**
   * scrollIndicatorDown is 2131363292, two above screen. No field here holds 2131363291.
   */
  public static final int scrollIndicatorDown = 2131363292;

  public static final int scrollIndicatorUp = 2131363293;

  public static final int scrollView = 2131363294;

  public static final int scroll_view = 2131363295;

  public static final int scrollable = 2131363296;

  /**
   * The search_ fields take 21 consecutive values, 2131363297 to 2131363317.
   */
  public static final int search_badge = 2131363297;

  public static final int search_bar = 2131363298;

  public static final int search_button = 2131363299;

  public static final int search_close_btn = 2131363300;

  public static final int search_container = 2131363301;

  public static final int search_device_container = 2131363302;

  public static final int search_device_iv = 2131363303;

  public static final int search_device_tv = 2131363304;

  public static final int search_edit_frame = 2131363305;

  public static final int search_go_btn = 2131363306;

  public static final int search_history_view = 2131363307;

  public static final int search_mag_icon = 2131363308;

  public static final int search_marquee_text = 2131363309;

  public static final int search_marquee_view = 2131363310;

  public static final int search_plate = 2131363311;

  public static final int search_speechIcon = 2131363312;

  public static final int search_speechIconBack = 2131363313;

  public static final int search_speechLayout = 2131363314;

  public static final int search_src_text = 2131363315;

  public static final int search_tip_view = 2131363316;

  public static final int search_voice_btn = 2131363317;

  public static final int searchview = 2131363318;

  public static final int second = 2131363319;

  public static final int seekBar = 2131363320;

  public static final int seek_bar = 2131363321;

  public static final int seek_tip = 2131363322;

  public static final int seek_tip_duration = 2131363323;

  public static final int seek_tip_position = 2131363324;

  public static final int select_dialog_listview = 2131363325;

  public static final int select_letter = 2131363326;

  public static final int selected = 2131363327;

  public static final int selected_border_view = 2131363328;

  public static final int selection_type = 2131363329;

  public static final int setting_view = 2131363330;

  public static final int sf_local_view = 2131363331;

  public static final int shadow = 2131363332;

  public static final int shadow_view = 2131363333;

  public static final int share_bar = 2131363334;

  public static final int share_container = 2131363335;

  public static final int share_platform_list = 2131363336;

  public static final int shortcut = 2131363337;

  public static final int showCustom = 2131363338;

  public static final int showHome = 2131363339;

  public static final int showTitle = 2131363340;

  public static final int sin = 2131363341;

  public static final int single = 2131363342;

  public static final int singleLoop = 2131363343;

  public static final int single_channel_container = 2131363344;

  public static final int size = 2131363345;

  /**
   * skip_container is 2131363347, two above size. No field here holds 2131363346.
   */
  public static final int skip_container = 2131363347;

  public static final int slide = 2131363348;

  public static final int slide_bar = 2131363349;

  public static final int smart_refresh = 2131363350;

  /**
   * snackbar_action is 2131363352. 2131363351, just below it, is held by sub_title, declared much
   * later.
   */
  public static final int snackbar_action = 2131363352;

  public static final int snackbar_text = 2131363353;

  /**
   * software is 2131363356, three above snackbar_text. 2131363354 and 2131363355 have no field
   * here.
   */
  public static final int software = 2131363356;

  public static final int solar_day = 2131363357;

  public static final int space_around = 2131363358;

  public static final int space_between = 2131363359;

  public static final int space_evenly = 2131363360;

  public static final int spacer = 2131363361;

  public static final int special_effects_controller_view_tag = 2131363362;

  public static final int speechButton = 2131363363;

  public static final int speechButtonLayout = 2131363364;

  public static final int speechButtonText = 2131363365;

  public static final int speed_play_container = 2131363366;

  public static final int splash_container = 2131363367;

  public static final int spline = 2131363368;

  public static final int split_action_bar = 2131363369;

  public static final int spread = 2131363370;

  public static final int spread_inside = 2131363371;

  public static final int square = 2131363372;

  public static final int sr_custom_footer = 2131363373;

  public static final int sr_refresh = 2131363374;

  public static final int src_atop = 2131363375;

  public static final int src_in = 2131363376;

  public static final int src_over = 2131363377;

  public static final int srl_classics_arrow = 2131363378;

  public static final int srl_classics_center = 2131363379;

  public static final int srl_classics_progress = 2131363380;

  public static final int srl_classics_title = 2131363381;

  public static final int srl_classics_update = 2131363382;

  public static final int srl_tag = 2131363383;

  /**
   * The st_ fields run from 2131363384 to 2131363412, 29 in a row.
   */
  public static final int st_feeds_card_bottom = 2131363384;

  public static final int st_feeds_card_bottom_comments = 2131363385;

  public static final int st_feeds_card_bottom_mark = 2131363386;

  public static final int st_feeds_card_bottom_src = 2131363387;

  public static final int st_feeds_card_bottom_time = 2131363388;

  public static final int st_feeds_card_mask = 2131363389;

  public static final int st_feeds_card_mask_common = 2131363390;

  public static final int st_feeds_card_mask_pic_num = 2131363391;

  public static final int st_feeds_card_play = 2131363392;

  public static final int st_feeds_card_play_icon = 2131363393;

  public static final int st_feeds_card_play_time = 2131363394;

  public static final int st_feeds_card_subject_slide = 2131363395;

  public static final int st_feeds_card_subject_space = 2131363396;

  public static final int st_feeds_card_subject_video = 2131363397;

  public static final int st_feeds_card_user_interaction = 2131363398;

  public static final int st_imFavorite = 2131363399;

  public static final int st_image_load_status = 2131363400;

  public static final int st_photo_browser_image_has_loaded_progress = 2131363401;

  public static final int st_photo_browser_image_load_callback = 2131363402;

  public static final int st_photo_browser_image_load_fail_status = 2131363403;

  public static final int st_photo_browser_image_load_success_status = 2131363404;

  public static final int st_qq = 2131363405;

  public static final int st_three_image_big_pic_id = 2131363406;

  public static final int st_video_sliding_card_image_id = 2131363407;

  public static final int st_viewpager = 2131363408;

  public static final int st_we_media_more_info = 2131363409;

  public static final int st_we_media_vertical_item_more_info_icon = 2131363410;

  public static final int st_wechat = 2131363411;

  public static final int st_weibo = 2131363412;

  public static final int standard = 2131363413;

  public static final int start = 2131363414;

  public static final int startHorizontal = 2131363415;

  public static final int startToEnd = 2131363416;

  public static final int startVertical = 2131363417;

  public static final int start_play = 2131363418;

  public static final int state_aspect_ratio = 2131363419;

  public static final int state_rotate = 2131363420;

  public static final int state_scale = 2131363421;

  public static final int staticLayout = 2131363422;

  public static final int staticPostLayout = 2131363423;

  public static final int status_bar = 2131363424;

  public static final int status_bar_latest_event_content = 2131363425;

  public static final int status_btn = 2131363426;

  public static final int status_desc = 2131363427;

  public static final int status_view = 2131363428;

  public static final int stop = 2131363429;

  public static final int stop_fullscreen = 2131363430;

  public static final int stretch = 2131363431;

  public static final int subPlayersContainer = 2131363432;

  public static final int sub_iv_cover = 2131363433;

  /**
   * sub_title holds 2131363351, far below sub_iv_cover (2131363433) and sub_tv_title (2131363434)
   * on either side of it.
   */
  public static final int sub_title = 2131363351;

  public static final int sub_tv_title = 2131363434;

  public static final int sub_video_player = 2131363435;

  public static final int subject_header_op_mark = 2131363436;

  public static final int subject_title_container = 2131363437;

  public static final int subject_title_mask_view = 2131363438;

  public static final int submenuarrow = 2131363439;

  public static final int submit = 2131363440;

  public static final int submit_area = 2131363441;

  public static final int submit_container = 2131363442;

  public static final int subscribeAuthorCheckBox = 2131363443;

  public static final int subscribeAuthorItemIcon = 2131363444;

  public static final int subscribeAuthorItemName = 2131363445;

  public static final int subscribeCard103Button = 2131363446;

  public static final int subscribeCard103Grid = 2131363447;

  /**
   * subscribeCard103Title is 2131363449. 2131363448, between it and subscribeCard103Grid, belongs
   * to title.
   */
  public static final int subscribeCard103Title = 2131363449;

  public static final int subscribeCard52Title = 2131363450;

  public static final int subscribeHeaderButton = 2131363451;

  public static final int subscribeHeaderIcon = 2131363452;

  public static final int subscribeHeaderName = 2131363453;

  public static final int subscribe_container = 2131363454;

  public static final int subscribe_top_container = 2131363455;

  public static final int success_content = 2131363456;

  public static final int summary = 2131363457;

  public static final int support_title_item_tag = 2131363458;

  public static final int surfaceView = 2131363459;

  public static final int surface_view = 2131363460;

  public static final int suspend_view = 2131363461;

  public static final int sys_time = 2131363462;

  public static final int tabMode = 2131363463;

  public static final int tab_layout = 2131363464;

  public static final int tab_list_load_complete_layout = 2131363465;

  public static final int tag = 2131363466;

  public static final int tagLayout = 2131363467;

  /**
   * The tag_ fields from tag_accessibility_actions to tag_window_insets_animation_callback take 16
   * consecutive values, 2131363468 to 2131363483.
   */
  public static final int tag_accessibility_actions = 2131363468;

  public static final int tag_accessibility_clickable_spans = 2131363469;

  public static final int tag_accessibility_heading = 2131363470;

  public static final int tag_accessibility_pane_title = 2131363471;

  public static final int tag_displaystart_key = 2131363472;

  public static final int tag_flow = 2131363473;

  public static final int tag_list = 2131363474;

  public static final int tag_on_apply_window_listener = 2131363475;

  public static final int tag_on_receive_content_listener = 2131363476;

  public static final int tag_on_receive_content_mime_types = 2131363477;

  public static final int tag_screen_reader_focusable = 2131363478;

  public static final int tag_state_description = 2131363479;

  public static final int tag_transition_group = 2131363480;

  public static final int tag_unhandled_key_event_manager = 2131363481;

  public static final int tag_unhandled_key_listeners = 2131363482;

  public static final int tag_window_insets_animation_callback = 2131363483;

  public static final int take_modle_parent = 2131363484;

  public static final int take_photo = 2131363485;

  public static final int take_photo_background_img = 2131363486;

  public static final int testFiveLineHeight = 2131363487;

  public static final int test_cancel_theme = 2131363488;

  public static final int test_checkbox_android_button_tint = 2131363489;

  public static final int test_checkbox_app_button_tint = 2131363490;

  public static final int test_current_theme = 2131363491;

  public static final int test_radiobutton_android_button_tint = 2131363492;

  public static final int test_radiobutton_app_button_tint = 2131363493;

  public static final int test_theme_default = 2131363494;

  public static final int test_theme_red = 2131363495;

  public static final int text = 2131363496;

  public static final int text2 = 2131363497;

  /**
   * textSpacerNoButtons is 2131363499, two above text2. No field here holds 2131363498.
   */
  public static final int textSpacerNoButtons = 2131363499;

  public static final int textSpacerNoTitle = 2131363500;

  /**
   * textView is 2131363503, three above textSpacerNoTitle. 2131363501 and 2131363502 have no field
   * here.
   */
  public static final int textView = 2131363503;

  public static final int textWatcher = 2131363504;

  public static final int text_input_end_icon = 2131363505;

  public static final int text_input_error_icon = 2131363506;

  public static final int text_input_start_icon = 2131363507;

  public static final int text_join = 2131363508;

  public static final int text_rate = 2131363509;

  public static final int text_reset = 2131363510;

  public static final int text_room_title = 2131363511;

  public static final int text_set = 2131363512;

  public static final int text_timeline_date = 2131363513;

  public static final int text_timeline_title = 2131363514;

  public static final int text_view_crop = 2131363515;

  public static final int text_view_rotate = 2131363516;

  public static final int text_view_scale = 2131363517;

  public static final int text_widget = 2131363518;

  /**
   * The textinput_ fields take six consecutive values, 2131363519 to 2131363524.
   */
  public static final int textinput_counter = 2131363519;

  public static final int textinput_error = 2131363520;

  public static final int textinput_helper_text = 2131363521;

  public static final int textinput_placeholder = 2131363522;

  public static final int textinput_prefix_text = 2131363523;

  public static final int textinput_suffix_text = 2131363524;

  public static final int textureView = 2131363525;

  public static final int texture_view = 2131363526;

  public static final int thumb = 2131363527;

  public static final int time = 2131363528;

  public static final int time_indictor = 2131363529;

  public static final int time_tv = 2131363530;

  public static final int timeline = 2131363531;

  public static final int timepicker = 2131363532;

  public static final int timer = 2131363533;

  public static final int tiny_video_error_title = 2131363534;

  public static final int tips_ll = 2131363535;

  public static final int tips_reason_image = 2131363536;

  public static final int tips_reason_text = 2131363537;

  public static final int tips_text = 2131363538;

  /**
   * title holds 2131363448, ninety below its neighbour tips_text (2131363538) and out of step with
   * titleDividerNoCustom (2131363539).
   */
  public static final int title = 2131363448;

  public static final int titleDividerNoCustom = 2131363539;

  public static final int titleHead = 2131363540;

  public static final int titleTail = 2131363541;

  public static final int title_bar = 2131363542;

  public static final int title_bar_container = 2131363543;

  public static final int title_bar_mask = 2131363544;

  public static final int title_container = 2131363545;

  public static final int title_gradient_bg = 2131363546;

  public static final int title_item = 2131363547;

  public static final int title_layout = 2131363548;

  public static final int title_template = 2131363549;

  public static final int title_text = 2131363550;

  public static final int title_tv = 2131363551;

  public static final int titlebar = 2131363552;

  public static final int tlv_loading = 2131363553;

  /**
   * tool_bar is 2131363555, two above tlv_loading. No field here holds 2131363554.
   */
  public static final int tool_bar = 2131363555;

  public static final int tool_bar_close = 2131363556;

  public static final int tool_bar_close_bg = 2131363557;

  public static final int tool_bar_container = 2131363558;

  public static final int tool_bar_logo = 2131363559;

  public static final int tool_bar_place_holder = 2131363560;

  public static final int tool_bar_search = 2131363561;

  public static final int tool_bar_search_bg = 2131363562;

  public static final int tool_bar_title = 2131363563;

  public static final int tool_layout = 2131363564;

  public static final int toolbar = 2131363565;

  public static final int toolbarCommentEditLayout = 2131363566;

  public static final int toolbarCommentIcon = 2131363567;

  public static final int toolbarCommentLayout = 2131363568;

  public static final int toolbarCommentNumber = 2131363569;

  public static final int toolbarFavoriteIcon = 2131363570;

  public static final int toolbarShareIcon = 2131363571;

  public static final int toolbar_title = 2131363572;

  public static final int top = 2131363573;

  public static final int topBar = 2131363574;

  public static final int topPanel = 2131363575;

  public static final int top_background = 2131363576;

  public static final int top_bar_container = 2131363577;

  public static final int top_bg = 2131363578;

  public static final int top_container = 2131363579;

  public static final int top_dotted_line = 2131363580;

  public static final int top_line = 2131363581;

  public static final int top_mask = 2131363582;

  public static final int top_placeholder = 2131363583;

  public static final int top_time_content = 2131363584;

  public static final int top_time_day = 2131363585;

  public static final int top_time_divider = 2131363586;

  public static final int top_time_month = 2131363587;

  public static final int top_time_year = 2131363588;

  public static final int top_timeline = 2131363589;

  public static final int top_v = 2131363590;

  public static final int top_view = 2131363591;

  public static final int topbar_line = 2131363592;

  public static final int topic_divider = 2131363593;

  public static final int torch_image_view = 2131363594;

  public static final int torch_tips_view = 2131363595;

  public static final int torch_view = 2131363596;

  public static final int total_time = 2131363597;

  public static final int touch_auto_view = 2131363598;

  public static final int touch_outside = 2131363599;

  /**
   * transition_current_scene is 2131363602, three above touch_outside. 2131363600 and 2131363601
   * have no field here.
   */
  public static final int transition_current_scene = 2131363602;

  public static final int transition_layout_save = 2131363603;

  public static final int transition_position = 2131363604;

  public static final int transition_scene_layoutid_cache = 2131363605;

  public static final int transition_transform = 2131363606;

  public static final int triangle = 2131363607;

  public static final int tv = 2131363608;

  public static final int tvGuideTip = 2131363609;

  public static final int tvLocation = 2131363610;

  public static final int tvNick = 2131363611;

  public static final int tvSend = 2131363612;

  public static final int tvTitle = 2131363613;

  public static final int tv_audio_duration = 2131363614;

  public static final int tv_audio_progress = 2131363615;

  public static final int tv_audio_title = 2131363616;

  public static final int tv_author = 2131363617;

  public static final int tv_author_info = 2131363618;

  public static final int tv_back_to_live = 2131363619;

  public static final int tv_back_to_today = 2131363620;

  public static final int tv_beauty = 2131363621;

  public static final int tv_bind = 2131363622;

  public static final int tv_calendar = 2131363623;

  public static final int tv_cancel = 2131363624;

  public static final int tv_card_tips = 2131363625;

  public static final int tv_certification_info = 2131363626;

  public static final int tv_channel_icon = 2131363627;

  public static final int tv_channels_recycler_view = 2131363628;

  public static final int tv_child = 2131363629;

  public static final int tv_click = 2131363630;

  public static final int tv_close_examples = 2131363631;

  public static final int tv_coll = 2131363632;

  public static final int tv_coll_name = 2131363633;

  public static final int tv_combo_count = 2131363634;

  public static final int tv_comment = 2131363635;

  public static final int tv_comment_area = 2131363636;

  public static final int tv_comment_content = 2131363637;

  public static final int tv_comment_edit = 2131363638;

  public static final int tv_comment_hint = 2131363639;

  public static final int tv_comment_num = 2131363640;

  public static final int tv_confirm = 2131363641;

  /**
   * Blank final, assigned 2131363642 in the static initializer, between tv_confirm (2131363641)
   * and tv_countdown_finish_tips (2131363643).
   */
  public static final int tv_content;

  public static final int tv_countdown_finish_tips = 2131363643;

  public static final int tv_countdown_text = 2131363644;

  public static final int tv_current_date = 2131363645;

  public static final int tv_current_time = 2131363646;

  public static final int tv_current_video_index = 2131363647;

  public static final int tv_date = 2131363648;

  public static final int tv_date_picker = 2131363649;

  public static final int tv_date_picker_confirm = 2131363650;

  public static final int tv_date_picker_line = 2131363651;

  public static final int tv_date_picker_toolbar = 2131363652;

  public static final int tv_day = 2131363653;

  public static final int tv_default_state_content_error_title = 2131363654;

  public static final int tv_default_state_error_message = 2131363655;

  public static final int tv_default_state_error_title = 2131363656;

  public static final int tv_default_state_loading_title = 2131363657;

  public static final int tv_default_state_no_content_title = 2131363658;

  public static final int tv_desc = 2131363659;

  public static final int tv_dialog_title = 2131363660;

  public static final int tv_doc_origin = 2131363661;

  public static final int tv_doc_origin_title = 2131363662;

  public static final int tv_dragging_progress_time = 2131363663;

  public static final int tv_duration = 2131363664;

  public static final int tv_effect_name = 2131363665;

  public static final int tv_enter = 2131363666;

  public static final int tv_entry_name = 2131363667;

  public static final int tv_error = 2131363668;

  public static final int tv_expand_text = 2131363669;

  public static final int tv_fans = 2131363670;

  public static final int tv_fans_count = 2131363671;

  public static final int tv_fans_unit = 2131363672;

  public static final int tv_first_title = 2131363673;

  public static final int tv_follow_text = 2131363674;

  public static final int tv_foot_text = 2131363675;

  public static final int tv_for_calc_height = 2131363676;

  public static final int tv_forgot_password = 2131363677;

  public static final int tv_fullscreen = 2131363678;

  public static final int tv_guide_title = 2131363679;

  public static final int tv_head = 2131363680;

  public static final int tv_head2 = 2131363681;

  public static final int tv_header_tips = 2131363682;

  public static final int tv_high_bit_subtitle_desc = 2131363683;

  public static final int tv_high_bit_title = 2131363684;

  public static final int tv_hour = 2131363685;

  public static final int tv_info = 2131363686;

  public static final int tv_input = 2131363687;

  public static final int tv_introduction = 2131363688;

  public static final int tv_item_bit = 2131363689;

  public static final int tv_item_name = 2131363690;

  public static final int tv_label = 2131363691;

  public static final int tv_last_update = 2131363692;

  public static final int tv_left_back = 2131363693;

  public static final int tv_like_count = 2131363694;

  public static final int tv_list_card_header_subtitle = 2131363695;

  public static final int tv_list_card_header_title = 2131363696;

  public static final int tv_list_card_more = 2131363697;

  /**
   * The tv_listing_ fields take eleven consecutive values, 2131363698 to 2131363708.
   */
  public static final int tv_listing_date_selector = 2131363698;

  public static final int tv_listing_frame_layout = 2131363699;

  public static final int tv_listing_header = 2131363700;

  public static final int tv_listing_header_date = 2131363701;

  public static final int tv_listing_item = 2131363702;

  public static final int tv_listing_item_date = 2131363703;

  public static final int tv_listing_item_state = 2131363704;

  public static final int tv_listing_item_state_icon = 2131363705;

  public static final int tv_listing_item_title = 2131363706;

  public static final int tv_listing_recycler_view = 2131363707;

  public static final int tv_listing_stick_layout = 2131363708;

  public static final int tv_live_content_view = 2131363709;

  public static final int tv_live_datepicker_cancel = 2131363710;

  public static final int tv_live_datepicker_title = 2131363711;

  public static final int tv_live_play_back_status = 2131363712;

  public static final int tv_live_start_time = 2131363713;

  public static final int tv_live_status = 2131363714;

  public static final int tv_live_type = 2131363715;

  public static final int tv_load_no_more = 2131363716;

  public static final int tv_location = 2131363717;

  public static final int tv_logo = 2131363718;

  public static final int tv_long_picture_mask = 2131363719;

  public static final int tv_media_name = 2131363720;

  public static final int tv_message = 2131363721;

  public static final int tv_month_year = 2131363722;

  public static final int tv_more = 2131363723;

  public static final int tv_more_text = 2131363724;

  public static final int tv_msg = 2131363725;

  public static final int tv_name = 2131363726;

  public static final int tv_name_top = 2131363727;

  public static final int tv_new_msg_below = 2131363728;

  public static final int tv_nick_name = 2131363729;

  public static final int tv_notice = 2131363730;

  public static final int tv_ok = 2131363731;

  public static final int tv_online = 2131363732;

  public static final int tv_operator_auth = 2131363733;

  public static final int tv_origin = 2131363734;

  public static final int tv_password_suggest = 2131363735;

  public static final int tv_percent = 2131363736;

  public static final int tv_phone = 2131363737;

  public static final int tv_photo = 2131363738;

  public static final int tv_picture_num = 2131363739;

  public static final int tv_position_view = 2131363740;

  public static final int tv_program_list_name = 2131363741;

  public static final int tv_publish = 2131363742;

  public static final int tv_publish_count = 2131363743;

  public static final int tv_publish_time = 2131363744;

  public static final int tv_publish_unit = 2131363745;

  public static final int tv_push_and_online = 2131363746;

  public static final int tv_qq = 2131363747;

  public static final int tv_qrcode_effect_hint = 2131363748;

  public static final int tv_qrcode_press_hint = 2131363749;

  public static final int tv_rate = 2131363750;

  public static final int tv_read = 2131363751;

  public static final int tv_red = 2131363752;

  public static final int tv_red_value = 2131363753;

  public static final int tv_region_num = 2131363754;

  public static final int tv_related_recommend = 2131363755;

  public static final int tv_related_recommend_title = 2131363756;

  public static final int tv_retry = 2131363757;

  public static final int tv_right = 2131363758;

  public static final int tv_right_parent = 2131363759;

  public static final int tv_right_search_parent = 2131363760;

  public static final int tv_room_title = 2131363761;

  public static final int tv_scene_title = 2131363762;

  public static final int tv_search_marquee = 2131363763;

  public static final int tv_second_title = 2131363764;

  public static final int tv_send = 2131363765;

  public static final int tv_set = 2131363766;

  public static final int tv_share_desc = 2131363767;

  public static final int tv_show = 2131363768;

  public static final int tv_show_time = 2131363769;

  public static final int tv_skip = 2131363770;

  public static final int tv_slash = 2131363771;

  public static final int tv_special = 2131363772;

  public static final int tv_speed = 2131363773;

  public static final int tv_start_clean = 2131363774;

  public static final int tv_start_time = 2131363775;

  public static final int tv_step1 = 2131363776;

  public static final int tv_step2 = 2131363777;

  public static final int tv_step3 = 2131363778;

  public static final int tv_sub = 2131363779;

  public static final int tv_subtitle = 2131363780;

  public static final int tv_suggest_name = 2131363781;

  public static final int tv_summary = 2131363782;

  public static final int tv_switch_gesture = 2131363783;

  /**
   * The tv_tab_ blank finals get 2131363784 (five) and 2131363785 (four) in the static
   * initializer. tv_tab_live, between them in value at 2131363786, is an inline constant.
   */
  public static final int tv_tab_five;

  public static final int tv_tab_four;

  public static final int tv_tab_live = 2131363786;

  /**
   * Blank final, given 2131363787 in the static initializer. tv_tab_title, at 2131363788, is
   * inline and separates it from tv_tab_two.
   */
  public static final int tv_tab_one;

  public static final int tv_tab_title = 2131363788;

  /**
   * Blank final, given 2131363789 in the static initializer, one above tv_tab_title.
   */
  public static final int tv_tab_two;

  public static final int tv_take_photo_hint = 2131363790;

  public static final int tv_temp = 2131363791;

  public static final int tv_text = 2131363792;

  public static final int tv_time = 2131363793;

  public static final int tv_timeline = 2131363794;

  public static final int tv_tips = 2131363795;

  /**
   * Blank final, assigned 2131363796 in the static initializer, between tv_tips (2131363795) and
   * tv_title_desc (2131363797).
   */
  public static final int tv_title;

  public static final int tv_title_desc = 2131363797;

  public static final int tv_title_last_read = 2131363798;

  public static final int tv_title_left = 2131363799;

  public static final int tv_title_length = 2131363800;

  public static final int tv_title_name = 2131363801;

  public static final int tv_title_phone = 2131363802;

  public static final int tv_title_qq = 2131363803;

  public static final int tv_title_right = 2131363804;

  public static final int tv_title_view = 2131363805;

  public static final int tv_title_wechat = 2131363806;

  public static final int tv_title_weibo = 2131363807;

  public static final int tv_to_setting = 2131363808;

  public static final int tv_top_flag = 2131363809;

  public static final int tv_top_title = 2131363810;

  public static final int tv_topic_name = 2131363811;

  public static final int tv_topic_num = 2131363812;

  public static final int tv_total_num = 2131363813;

  public static final int tv_tts = 2131363814;

  public static final int tv_update_time = 2131363815;

  public static final int tv_use_other_phone = 2131363816;

  public static final int tv_user_desc = 2131363817;

  public static final int tv_user_name = 2131363818;

  public static final int tv_video = 2131363819;

  public static final int tv_video_length = 2131363820;

  public static final int tv_video_mark = 2131363821;

  public static final int tv_view_count = 2131363822;

  public static final int tv_view_details = 2131363823;

  public static final int tv_view_full_image = 2131363824;

  public static final int tv_watch_count = 2131363825;

  public static final int tv_wechat = 2131363826;

  public static final int tv_week = 2131363827;

  public static final int tv_weibo = 2131363828;

  public static final int tv_yangshi_author_name = 2131363829;

  public static final int tv_yangshi_desc = 2131363830;

  public static final int tv_year = 2131363831;

  public static final int tv_year_month = 2131363832;

  public static final int txt_qr_barcode_tip = 2131363833;

  /**
   * type_16_9 is 2131363834 and type_4_3 is 2131363837. The two values between are held by
   * hot_area_prev and prev, so the type_ fields are not contiguous. The 16_9 name ranks first
   * because '1' sorts below '4'.
   */
  public static final int type_16_9 = 2131363834;

  public static final int type_4_3 = 2131363837;

  public static final int type_center_crop = 2131363838;

  public static final int type_default = 2131363839;

  public static final int type_match_parent = 2131363840;

  public static final int type_original = 2131363841;

  public static final int ucrop = 2131363842;

  public static final int ucrop_cancel = 2131363843;

  public static final int ucrop_frame = 2131363844;

  public static final int ucrop_photobox = 2131363845;

  public static final int ucrop_rote = 2131363846;

  public static final int ucrop_selected = 2131363847;

  public static final int ucrop_title = 2131363848;

  public static final int unchecked = 2131363849;

  public static final int unfold = 2131363850;

  public static final int unfold_view = 2131363851;

  public static final int uniform = 2131363852;

  public static final int unlabeled = 2131363853;

  public static final int unselected_border_view = 2131363854;

  public static final int up = 2131363855;

  public static final int useLogo = 2131363856;

  /**
   * The v_ fields take twenty consecutive values, 2131363857 to 2131363876.
   */
  public static final int v_bottom_background = 2131363857;

  public static final int v_bottom_line = 2131363858;

  public static final int v_bottom_mask = 2131363859;

  public static final int v_divider = 2131363860;

  public static final int v_divider1 = 2131363861;

  public static final int v_divider2 = 2131363862;

  public static final int v_divider3 = 2131363863;

  public static final int v_divider4 = 2131363864;

  public static final int v_foreground_stroke = 2131363865;

  public static final int v_horizontal_space = 2131363866;

  public static final int v_line = 2131363867;

  public static final int v_loading = 2131363868;

  public static final int v_mask = 2131363869;

  public static final int v_red_line = 2131363870;

  public static final int v_scroll_container = 2131363871;

  public static final int v_select_frame = 2131363872;

  public static final int v_top_layer = 2131363873;

  public static final int v_vertical_space = 2131363874;

  public static final int v_vertical_space1 = 2131363875;

  public static final int v_vertical_space2 = 2131363876;

  public static final int vertical = 2131363877;

  public static final int vertical_date_widget = 2131363878;

  public static final int vertical_guideline = 2131363879;

  public static final int videoView = 2131363880;

  public static final int video_article_bottom_text_bar = 2131363881;

  public static final int video_bottom_bar_comment_switch_btn = 2131363882;

  public static final int video_bottom_bar_refresh_btn = 2131363883;

  public static final int video_container = 2131363884;

  public static final int video_definition_btn = 2131363885;

  public static final int video_label_view = 2131363886;

  public static final int video_layout = 2131363887;

  public static final int video_line_btn = 2131363888;

  public static final int video_line_container = 2131363889;

  public static final int video_line_icon = 2131363890;

  public static final int video_line_mask_layer = 2131363891;

  public static final int video_line_title = 2131363892;

  public static final int video_line_vr_tag = 2131363893;

  public static final int video_mark = 2131363894;

  public static final int video_player = 2131363895;

  public static final int video_proportion_btn = 2131363896;

  public static final int view = 2131363897;

  public static final int view_bottom = 2131363898;

  public static final int view_click = 2131363899;

  public static final int view_details_bg = 2131363900;

  public static final int view_details_mask = 2131363901;

  public static final int view_dispatch_touch = 2131363902;

  public static final int view_divider = 2131363903;

  public static final int view_font_resize = 2131363904;

  public static final int view_line = 2131363905;

  public static final int view_loading = 2131363906;

  public static final int view_media_follow = 2131363907;

  public static final int view_narrow = 2131363908;

  public static final int view_narrow_set = 2131363909;

  public static final int view_offset_helper = 2131363910;

  public static final int view_overlay = 2131363911;

  public static final int view_playing_tips = 2131363912;

  public static final int view_progress = 2131363913;

  public static final int view_refresh_background = 2131363914;

  public static final int view_stub = 2131363915;

  public static final int view_stub_end_view = 2131363916;

  public static final int view_stub_network_error = 2131363917;

  public static final int view_tree_lifecycle_owner = 2131363918;

  public static final int view_tree_saved_state_registry_owner = 2131363919;

  public static final int view_tree_view_model_store_owner = 2131363920;

  public static final int viewpager = 2131363921;

  public static final int visible = 2131363922;

  public static final int visible_removing_fragment_view_tag = 2131363923;

  public static final int vl_video = 2131363924;

  public static final int voicePageSubtitle = 2131363925;

  public static final int voicePageTitle = 2131363926;

  public static final int volumeView = 2131363927;

  public static final int vote_list = 2131363928;

  public static final int vp_interactive = 2131363929;

  public static final int vp_sector = 2131363930;

  public static final int vs_icon = 2131363931;

  public static final int web_container = 2131363932;

  public static final int web_progressBar = 2131363933;

  public static final int web_root_layout = 2131363934;

  public static final int web_style_container = 2131363935;

  public static final int web_view = 2131363936;

  public static final int week_tv = 2131363937;

  public static final int week_view = 2131363938;

  /**
   * The widget_abfl_ fields take five consecutive values, 2131363939 to 2131363943.
   */
  public static final int widget_abfl_detectaction = 2131363939;

  public static final int widget_abfl_detectactionresult = 2131363940;

  public static final int widget_abfl_guide = 2131363941;

  public static final int widget_abfl_model_init = 2131363942;

  public static final int widget_abfl_privacy = 2131363943;

  public static final int widget_da_self_name = 2131363944;

  public static final int widget_da_self_name_parent = 2131363945;

  public static final int widget_title_bar = 2131363946;

  public static final int wifi_tips = 2131363947;

  public static final int withText = 2131363948;

  public static final int withinBounds = 2131363949;

  public static final int wrap = 2131363950;

  public static final int wrap_content = 2131363951;

  public static final int wrap_reverse = 2131363952;

  public static final int wrapper_controls = 2131363953;

  public static final int wrapper_reset_rotate = 2131363954;

  public static final int wrapper_rotate_by_angle = 2131363955;

  public static final int wrapper_states = 2131363956;

  public static final int year = 2131363957;

  public static final int year_container = 2131363958;

  /**
   * Highest value in the class. It is 16,119,688 below Integer.MAX_VALUE, so every value here is a
   * positive int and none wraps.
   */
  public static final int zero_corner_chip = 2131363959;

  // Assigned here rather than inline, so these ids are not compile-time constants.
  static {
    // The static initializer runs once, during class initialisation, before code outside the class
    // can read any of these fields. Java's definite-assignment rules require each of the thirty
    // blank finals to be assigned exactly once here, so deleting a line or assigning a field twice
    // is a compile error. No assignment reads another field, so the order of these lines does not
    // matter.
    bottom_container = 2131362028;
    // 2131362061 sits between btn_known and btn_live_flash. Nothing in Java checks that two fields
    // hold different numbers, so keeping the values distinct rests on the literals as written.
    btn_left = 2131362061;
    // 2131362080 is one above btn_retry's inline 2131362079, even though btn_retry is declared
    // after btn_right.
    btn_right = 2131362080;
    card_splash_logo = 2131362106;
    fl_card_splash_logo = 2131362359;
    fl_splash_slogan_arc_container = 2131362382;
    // 2131362409 is one below the inline fragment_container_view_tag.
    fragment_container = 2131362409;
    home_bottom_tab_red_dot = 2131362461;
    // These three assignments fill 2131362679 to 2131362681, the gap between the inline
    // iv_splash_ad and iv_splash_slogan_arc.
    iv_splash_bg = 2131362679;
    iv_splash_logo_text = 2131362680;
    iv_splash_slogan = 2131362681;
    // The iv_tab_ values follow the spelling of five, four, one, three, two rather than the counts
    // the words name.
    iv_tab_five = 2131362684;
    iv_tab_four = 2131362685;
    iv_tab_one = 2131362686;
    iv_tab_three = 2131362687;
    // 2131362689 skips 2131362688, which the inline lay_background already holds. Writing 688 here
    // instead would give two names the same number without any compile error.
    iv_tab_two = 2131362689;
    ll_splash_slogan_container = 2131362859;
    // The ll_tab_ assignments fill 2131362864 to 2131362868 with no gap, in the same word-spelling
    // order as the iv_tab_ group.
    ll_tab_five = 2131362864;
    ll_tab_four = 2131362865;
    ll_tab_one = 2131362866;
    ll_tab_three = 2131362867;
    ll_tab_two = 2131362868;
    // These two values, 2131363044 and 2131363045, are consecutive and sit between overlay_image
    // and packed.
    overlay_view_container = 2131363044;
    overlay_view_container_bg = 2131363045;
    // 2131363642 is one above the inline tv_confirm.
    tv_content = 2131363642;
    // The tv_tab_ values alternate with the inline tv_tab_live (2131363786) and tv_tab_title
    // (2131363788), so this group is not contiguous.
    tv_tab_five = 2131363784;
    tv_tab_four = 2131363785;
    tv_tab_one = 2131363787;
    tv_tab_two = 2131363789;
    // 2131363796 is one above the inline tv_tips and one below tv_title_desc.
    tv_title = 2131363796;
  }

  /**
   * This private constructor is the only constructor, and nothing in the class calls it, so no
   * instance is ever created and the fields are reachable only statically.
   */
  private ResourceIds6() {}
}
