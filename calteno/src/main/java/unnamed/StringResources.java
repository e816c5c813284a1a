/*
 * Holds integer ids for string entries, each as a public static final int field of a final class
 * that cannot be instantiated, so callers only read the ids by name. Most fields get a constant
 * initializer, which makes them compile-time constants: the compiler copies their values into each
 * calling class. The five fields declared without an initializer are blank finals, filled in once
 * by the static block. The fields fall into two runs, one before the static block and one after
 * the constructor. Within each run, names ascend in character-code order and values strictly rise,
 * and both runs share one numbering.
 */
package unnamed;

/** String resource ids. */
public final class StringResources {
  /**
   * At 2131820544 this is the lowest value in the class. Because the value is a compile-time
   * constant, calling classes hold a copy of the number rather than a reference to this field, so
   * changing it here has no effect on them until they are recompiled.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  /**
   * Each step to the next field adds exactly one here: the 27 fields declared between this line
   * and abc_toolbar_collapse_description take consecutive values 2131820545 through 2131820570
   * (2131820544 + 26).
   */
  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  /**
   * Declaration order follows character codes, which gives whole-word ordering here: abc_menu_alt,
   * ctrl, delete, enter, function, meta, shift, space, sym, with values 2131820552 to 2131820560
   * rising in the same order.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820552;

  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  public static final int abc_menu_delete_shortcut_label = 2131820554;

  public static final int abc_menu_enter_shortcut_label = 2131820555;

  public static final int abc_menu_function_shortcut_label = 2131820556;

  public static final int abc_menu_meta_shortcut_label = 2131820557;

  public static final int abc_menu_shift_shortcut_label = 2131820558;

  public static final int abc_menu_space_shortcut_label = 2131820559;

  public static final int abc_menu_sym_shortcut_label = 2131820560;

  public static final int abc_prepend_shortcut_label = 2131820561;

  public static final int abc_search_hint = 2131820562;

  public static final int abc_searchview_description_clear = 2131820563;

  public static final int abc_searchview_description_query = 2131820564;

  public static final int abc_searchview_description_search = 2131820565;

  public static final int abc_searchview_description_submit = 2131820566;

  public static final int abc_searchview_description_voice = 2131820567;

  public static final int abc_shareactionprovider_share_with = 2131820568;

  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * Values only need to rise within a run, not step by one. This field jumps from 2131820570 to
   * 2131820576, and the ordering rule still holds.
   */
  public static final int add_comment_empty_tips = 2131820576;

  /**
   * app_name sorts before appbar_scrolling_view_behavior because '_' (95) comes before 'b' (98).
   * The values 2131820595 and 2131820596 rise in that same order.
   */
  public static final int app_name = 2131820595;

  public static final int appbar_scrolling_view_behavior = 2131820596;

  /**
   * aspect_ratio_16_9 comes before aspect_ratio_1_1 because '6' (54) sorts below '_' (95). The
   * eight aspect_ratio fields take consecutive values 2131820599 to 2131820606 in that order.
   */
  public static final int aspect_ratio_16_9 = 2131820599;

  public static final int aspect_ratio_1_1 = 2131820600;

  public static final int aspect_ratio_2_1 = 2131820601;

  public static final int aspect_ratio_3_2 = 2131820602;

  public static final int aspect_ratio_3_4 = 2131820603;

  public static final int aspect_ratio_4_3 = 2131820604;

  public static final int aspect_ratio_9_16 = 2131820605;

  public static final int aspect_ratio_super_ad = 2131820606;

  public static final int author_icon_download_failed = 2131820620;

  /**
   * Names starting authshareframework follow author_icon_download_failed because 'o' (111) sorts
   * below 's' (115) at the fifth character. Their values, 2131820622 to 2131820630, all lie above
   * 2131820620.
   */
  public static final int authshareframework_copy_plugin_name = 2131820622;

  public static final int authshareframework_qq_plugin_name = 2131820623;

  public static final int authshareframework_qzone_plugin_name = 2131820624;

  public static final int authshareframework_share_request_permission_rationale = 2131820625;

  public static final int authshareframework_sms_plugin_name = 2131820626;

  public static final int authshareframework_system_plugin_name = 2131820627;

  public static final int authshareframework_wechat_moment_plugin_name = 2131820628;

  public static final int authshareframework_wechat_plugin_name = 2131820629;

  public static final int authshareframework_weibo_plugin_name = 2131820630;

  public static final int back_to_video = 2131820632;

  public static final int biz_web_loading = 2131820634;

  public static final int bottom_bg_download_failed = 2131820635;

  /**
   * bottom_sheet_behavior (2131820636) precedes bottomsheet_action_expand_halfway (2131820637)
   * because '_' sorts before 's'. Both spellings are separate fields with separate ids.
   */
  public static final int bottom_sheet_behavior = 2131820636;

  public static final int bottomsheet_action_expand_halfway = 2131820637;

  public static final int calendar_picker_back_to_today = 2131820663;

  public static final int calendar_picker_date_format_content = 2131820664;

  public static final int can_not_full_screen_tips = 2131820665;

  public static final int character_counter_content_description = 2131820669;

  public static final int character_counter_overflowed_content_description = 2131820670;

  public static final int character_counter_pattern = 2131820671;

  public static final int chip_text = 2131820673;

  public static final int clear_text_end_icon_content_description = 2131820676;

  /**
   * The four common_ fields take consecutive values 2131820767 to 2131820770. The shorter name
   * common_share comes before common_share_desc, since a prefix sorts ahead of any longer name
   * that extends it.
   */
  public static final int common_confirm = 2131820767;

  public static final int common_share = 2131820768;

  public static final int common_share_desc = 2131820769;

  public static final int common_share_title = 2131820770;

  public static final int cover_download_failed = 2131820772;

  /**
   * The default_ fields run from 2131820790 to 2131820802 in name order.
   * default_count_hundred_million comes before default_count_ten_thousand because 'h' sorts before
   * 't', not because of any numeric meaning.
   */
  public static final int default_count_hundred_million = 2131820790;

  public static final int default_count_ten_thousand = 2131820791;

  public static final int default_loading_failed_tips = 2131820792;

  public static final int default_refresh_failed_tips = 2131820794;

  public static final int default_refresh_loading_lottie = 2131820795;

  public static final int default_select_data = 2131820796;

  public static final int default_state_error_diagnosis_text = 2131820797;

  public static final int default_state_error_message = 2131820798;

  public static final int default_state_error_retry_text = 2131820799;

  public static final int default_state_error_title = 2131820800;

  public static final int default_state_loading_title = 2131820801;

  public static final int default_state_no_content_title = 2131820802;

  public static final int emas_channel = 2131820817;

  public static final int error_code_tips_license_file_not_exist = 2131820819;

  public static final int error_code_tips_license_file_not_set = 2131820820;

  public static final int error_code_tips_license_key_not_set = 2131820821;

  public static final int error_icon_content_description = 2131820822;

  public static final int exposed_dropdown_menu_content_description = 2131820823;

  public static final int fab_transformation_scrim_behavior = 2131820824;

  public static final int fab_transformation_sheet_behavior = 2131820825;

  public static final int feed_cover_audio_aspect_ratio = 2131820960;

  public static final int feed_cover_news_aspect_ratio = 2131820961;

  public static final int feed_cover_shortvideo_aspect_ratio = 2131820962;

  public static final int feed_cover_topnews_aspect_ratio = 2131820963;

  public static final int feed_cover_video_aspect_ratio = 2131820964;

  /**
   * This is a blank final with no initializer. Its value, 2131821003, comes from the static block.
   * A read from another class is therefore not inlined: it triggers initialization of this class
   * and fetches the value at run time. For the same reason the field cannot serve as a switch case
   * label or an annotation element value.
   */
  public static final int feeds_detail_error_btn_text;

  /**
   * Java's definite-assignment rule requires each blank final here to be assigned exactly once in
   * a static initializer. Removing its assignment, or adding a second one, makes the class fail to
   * compile.
   */
  public static final int feeds_detail_error_msg;

  public static final int feeds_detail_error_title;

  /**
   * The static block assigns the three feeds_detail_error fields 2131821003 to 2131821005. Those
   * values sit between feed_cover_video_aspect_ratio (2131820964) and this field's 2131821020,
   * which matches their position in name order.
   */
  public static final int feeds_list_load_back_failure = 2131821020;

  public static final int feeds_list_load_loading = 2131821021;

  public static final int feeds_list_load_more_failure = 2131821022;

  public static final int feeds_list_load_no_more = 2131821023;

  public static final int feeds_list_load_success = 2131821024;

  public static final int feeds_list_refresh_failure = 2131821028;

  public static final int feeds_list_refresh_no_more = 2131821029;

  public static final int feeds_list_refresh_success = 2131821030;

  public static final int floating_play_complete = 2131821057;

  public static final int floating_screen_wifi_tips = 2131821059;

  /**
   * follow, follow_toast_fail and followed take 2131821060, 2131821061 and 2131821062. The bare
   * prefix comes first, and '_' (95) sorts before 'e' (101).
   */
  public static final int follow = 2131821060;

  public static final int follow_toast_fail = 2131821061;

  public static final int followed = 2131821062;

  public static final int font_size_collect_plugin_name = 2131821063;

  public static final int go_to_wemedia_home_page = 2131821066;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821067;

  public static final int i_know_that = 2131821084;

  /**
   * Ordering is by character code, not case-insensitive. icon_Y_caution (2131821085) comes before
   * icon_content_description (2131821090) because uppercase 'Y' (89) sorts below lowercase 'c'
   * (99). i_know_that precedes both because '_' (95) sorts below 'c'.
   */
  public static final int icon_Y_caution = 2131821085;

  public static final int icon_Y_close = 2131821086;

  public static final int icon_Y_touping_shebei = 2131821087;

  public static final int icon_Y_touping_yilianjie = 2131821088;

  public static final int icon_Y_wifi_close = 2131821089;

  public static final int icon_content_description = 2131821090;

  public static final int invalid_url = 2131821122;

  public static final int item_view_role_description = 2131821123;

  public static final int launch_wechat_mini_program_empty_id_toast = 2131821124;

  public static final int launch_wechat_mini_program_failed_toast = 2131821125;

  /**
   * The nine library_android_database_sqlcipher fields take consecutive values 2131821126 to
   * 2131821134. Their camel-case suffixes also sort by character code, for example author before
   * authorWebsite.
   */
  public static final int library_android_database_sqlcipher_author = 2131821126;

  public static final int library_android_database_sqlcipher_authorWebsite = 2131821127;

  public static final int library_android_database_sqlcipher_isOpenSource = 2131821128;

  public static final int library_android_database_sqlcipher_libraryDescription = 2131821129;

  public static final int library_android_database_sqlcipher_libraryName = 2131821130;

  public static final int library_android_database_sqlcipher_libraryVersion = 2131821131;

  public static final int library_android_database_sqlcipher_libraryWebsite = 2131821132;

  public static final int library_android_database_sqlcipher_licenseLink = 2131821133;

  public static final int library_android_database_sqlcipher_repositoryLink = 2131821134;

  public static final int list_load_more_failure = 2131821138;

  public static final int live_back_end = 2131821147;

  public static final int live_content_type_graphics_text = 2131821152;

  public static final int live_content_type_vr = 2131821153;

  public static final int live_end = 2131821171;

  public static final int live_end_tips = 2131821172;

  public static final int live_floating_continue_play = 2131821176;

  public static final int live_floating_mobile_network_tip = 2131821181;

  public static final int live_floating_network_error = 2131821182;

  public static final int live_floating_play_error = 2131821184;

  public static final int live_floating_switch = 2131821185;

  public static final int live_multiple_count_tips = 2131821203;

  public static final int live_request_location_content = 2131821227;

  public static final int live_request_location_title = 2131821228;

  /**
   * The live_status fields take 2131821243, 2131821247, 2131821248 and 2131821251. Their order is
   * alphabetical by suffix (finished, not_started, on_going, replay) rather than any order of
   * states.
   */
  public static final int live_status_finished = 2131821243;

  public static final int live_status_not_started = 2131821247;

  public static final int live_status_on_going = 2131821248;

  public static final int live_status_replay = 2131821251;

  public static final int live_time_today = 2131821255;

  public static final int live_time_tomorrow = 2131821256;

  public static final int live_video_line_switch = 2131821274;

  public static final int live_video_line_switch_tips = 2131821275;

  public static final int live_view_count_fmt = 2131821279;

  /**
   * From this field through material_timepicker_text_input_mode_description, the 20 material_
   * fields take consecutive values 2131821289 to 2131821308 (2131821289 + 19).
   * media_choose_tips_content then continues at 2131821309.
   */
  public static final int material_clock_display_divider = 2131821289;

  public static final int material_clock_toggle_content_description = 2131821290;

  public static final int material_hour_selection = 2131821291;

  public static final int material_hour_suffix = 2131821292;

  public static final int material_minute_selection = 2131821293;

  public static final int material_minute_suffix = 2131821294;

  public static final int material_motion_easing_accelerated = 2131821295;

  public static final int material_motion_easing_decelerated = 2131821296;

  public static final int material_motion_easing_emphasized = 2131821297;

  public static final int material_motion_easing_linear = 2131821298;

  public static final int material_motion_easing_standard = 2131821299;

  public static final int material_slider_range_end = 2131821300;

  public static final int material_slider_range_start = 2131821301;

  public static final int material_timepicker_am = 2131821302;

  public static final int material_timepicker_clock_mode_description = 2131821303;

  public static final int material_timepicker_hour = 2131821304;

  public static final int material_timepicker_minute = 2131821305;

  public static final int material_timepicker_pm = 2131821306;

  public static final int material_timepicker_select_time = 2131821307;

  public static final int material_timepicker_text_input_mode_description = 2131821308;

  public static final int media_choose_tips_content = 2131821309;

  public static final int media_choose_tips_title = 2131821310;

  /**
   * The 35 mtrl_ fields from here to mtrl_picker_toggle_to_year_selection take consecutive values
   * 2131821320 to 2131821354 (2131821320 + 34). Inserting one in the middle would break that
   * unbroken sequence but not the rising-order rule.
   */
  public static final int mtrl_badge_numberless_content_description = 2131821320;

  public static final int mtrl_chip_close_icon_content_description = 2131821321;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131821322;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131821323;

  public static final int mtrl_picker_a11y_next_month = 2131821324;

  public static final int mtrl_picker_a11y_prev_month = 2131821325;

  public static final int mtrl_picker_announce_current_selection = 2131821326;

  public static final int mtrl_picker_cancel = 2131821327;

  public static final int mtrl_picker_confirm = 2131821328;

  public static final int mtrl_picker_date_header_selected = 2131821329;

  public static final int mtrl_picker_date_header_title = 2131821330;

  public static final int mtrl_picker_date_header_unselected = 2131821331;

  public static final int mtrl_picker_day_of_week_column_header = 2131821332;

  public static final int mtrl_picker_invalid_format = 2131821333;

  public static final int mtrl_picker_invalid_format_example = 2131821334;

  public static final int mtrl_picker_invalid_format_use = 2131821335;

  public static final int mtrl_picker_invalid_range = 2131821336;

  public static final int mtrl_picker_navigate_to_year_description = 2131821337;

  public static final int mtrl_picker_out_of_range = 2131821338;

  public static final int mtrl_picker_range_header_only_end_selected = 2131821339;

  public static final int mtrl_picker_range_header_only_start_selected = 2131821340;

  public static final int mtrl_picker_range_header_selected = 2131821341;

  public static final int mtrl_picker_range_header_title = 2131821342;

  public static final int mtrl_picker_range_header_unselected = 2131821343;

  public static final int mtrl_picker_save = 2131821344;

  public static final int mtrl_picker_text_input_date_hint = 2131821345;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821346;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821347;

  public static final int mtrl_picker_text_input_day_abbr = 2131821348;

  public static final int mtrl_picker_text_input_month_abbr = 2131821349;

  public static final int mtrl_picker_text_input_year_abbr = 2131821350;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821351;

  public static final int mtrl_picker_toggle_to_day_selection = 2131821352;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821353;

  public static final int mtrl_picker_toggle_to_year_selection = 2131821354;

  /**
   * The 18 multi_screen_ fields take consecutive values 2131821356 to 2131821373. This run is
   * separate from the st_multi_screen_ fields further down, whose values start at 2131821788.
   */
  public static final int multi_screen = 2131821356;

  public static final int multi_screen_choose_device = 2131821357;

  public static final int multi_screen_connect_error = 2131821358;

  public static final int multi_screen_connecting = 2131821359;

  public static final int multi_screen_device_no_device = 2131821360;

  public static final int multi_screen_device_recommend = 2131821361;

  public static final int multi_screen_device_retry = 2131821362;

  public static final int multi_screen_device_search = 2131821363;

  public static final int multi_screen_guide_tips = 2131821364;

  public static final int multi_screen_guide_title = 2131821365;

  public static final int multi_screen_reconnect = 2131821366;

  public static final int multi_screen_replay = 2131821367;

  public static final int multi_screen_stop = 2131821368;

  public static final int multi_screen_switch_tv = 2131821369;

  public static final int multi_screen_title = 2131821370;

  public static final int multi_screen_uhd = 2131821371;

  public static final int multi_screen_uhd_successful = 2131821372;

  public static final int multi_screen_wifi_tips = 2131821373;

  public static final int network_error = 2131821376;

  public static final int network_error_please_retry = 2131821378;

  public static final int network_invalidate_check_toast_tips = 2131821379;

  /**
   * no_setup (2131821382) comes before not_supported_router_during_live_streaming (2131821384)
   * because '_' sorts below 't' at the third character.
   */
  public static final int no_setup = 2131821382;

  public static final int not_supported_router_during_live_streaming = 2131821384;

  public static final int not_supported_router_during_shooting = 2131821385;

  public static final int oss_upload_no_wifi_tips = 2131821393;

  public static final int password_toggle_content_description = 2131821396;

  public static final int path_password_eye = 2131821397;

  public static final int path_password_eye_mask_strike_through = 2131821398;

  public static final int path_password_eye_mask_visible = 2131821399;

  public static final int path_password_strike_through = 2131821400;

  /**
   * The eight pickerview_ fields take consecutive values 2131821409 to 2131821416 and are ordered
   * by suffix name, not by unit size: cancel, day, hours, minutes, month, seconds, submit, year.
   */
  public static final int pickerview_cancel = 2131821409;

  public static final int pickerview_day = 2131821410;

  public static final int pickerview_hours = 2131821411;

  public static final int pickerview_minutes = 2131821412;

  public static final int pickerview_month = 2131821413;

  public static final int pickerview_seconds = 2131821414;

  public static final int pickerview_submit = 2131821415;

  public static final int pickerview_year = 2131821416;

  /**
   * The player_ fields run 2131821418 to 2131821425, and the poster_ fields below run 2131821433
   * to 2131821439. Each group is consecutive within itself.
   */
  public static final int player_back_to_live_toast = 2131821418;

  public static final int player_definition_switching_please_later = 2131821419;

  public static final int player_error_support_speed = 2131821420;

  public static final int player_play_fail = 2131821421;

  public static final int player_request_snapshot_failed = 2131821422;

  public static final int player_snapshot_saved_gallery = 2131821423;

  public static final int player_speed_have_to_switch = 2131821424;

  public static final int player_speed_switching_please_later = 2131821425;

  public static final int poster_creating = 2131821433;

  public static final int poster_creating_failed = 2131821434;

  public static final int poster_deny_permission_tip = 2131821435;

  public static final int poster_permission_content = 2131821436;

  public static final int poster_permission_title = 2131821437;

  public static final int poster_save_to_album = 2131821438;

  public static final int poster_save_to_album_failed = 2131821439;

  public static final int qrcode_content_empty = 2131821484;

  public static final int qrcode_generate_failed = 2131821485;

  public static final int rationale_ask = 2131821491;

  public static final int rationale_ask_again = 2131821492;

  public static final int report_plugin_name = 2131821502;

  public static final int request_install_packages_content = 2131821504;

  public static final int request_install_packages_title = 2131821505;

  public static final int request_system_alert_window_content = 2131821506;

  public static final int request_system_alert_window_title = 2131821507;

  public static final int request_write_settings_content = 2131821508;

  public static final int request_write_settings_title = 2131821509;

  /**
   * search_menu_title is 2131821569. search_hot_words_default, declared in the later run, has
   * 2131821566, which is lower, consistent with 'h' sorting before 'm'. The two runs interleave in
   * one shared numbering.
   */
  public static final int search_menu_title = 2131821569;

  public static final int setting_timer_close = 2131821575;

  public static final int share_collect_plugin_name = 2131821581;

  public static final int share_copy_plugin_name = 2131821582;

  public static final int share_copy_success = 2131821583;

  public static final int share_play_setting_plugin_name = 2131821585;

  public static final int share_poster_plugin_name = 2131821586;

  public static final int share_qq_plugin_name = 2131821587;

  public static final int share_save_photo_local_plugin_name = 2131821588;

  public static final int share_save_photo_plugin_name = 2131821589;

  public static final int share_share_cancel = 2131821590;

  public static final int share_speed_plugin_name = 2131821591;

  public static final int share_time_off_plugin_name = 2131821592;

  public static final int share_wechat_moment_plugin_name = 2131821593;

  public static final int share_wechat_plugin_name = 2131821594;

  public static final int share_weibo_plugin_name = 2131821595;

  public static final int speech_permission_button_cancel = 2131821602;

  public static final int speech_permission_button_confirm = 2131821603;

  public static final int speed_play_tips_fast_forward = 2131821610;

  public static final int speed_play_tips_lock = 2131821611;

  public static final int speed_play_tips_move_down = 2131821612;

  public static final int speed_play_tips_move_up = 2131821613;

  public static final int speed_play_tips_release_to_lock = 2131821614;

  public static final int speed_play_tips_release_to_unlock = 2131821615;

  public static final int speed_play_tips_unlock = 2131821616;

  /**
   * speed_text_x is 2131821617, and the next field, srl_component_falsify, is 2131821619.
   * splash_ad_skip_text in the later run takes 2131821618 between them, because "spl" sorts after
   * "spe" and before "sr".
   */
  public static final int speed_text_x = 2131821617;

  public static final int srl_component_falsify = 2131821619;

  public static final int srl_content_empty = 2131821620;

  /**
   * st_feeds_bailing_guide_upcoming is 2131821666, and the next field here is 2131821715. The
   * later-run fields st_feeds_flow_picture_num (2131821704) and the st_feeds_local_channel fields
   * (2131821711 to 2131821714) fall into that interval.
   */
  public static final int st_feeds_bailing_guide_upcoming = 2131821666;

  public static final int st_feeds_media_broadcast_history = 2131821715;

  public static final int st_feeds_media_broadcast_listening = 2131821716;

  public static final int st_feeds_media_broadcast_recommend = 2131821717;

  public static final int st_feeds_media_player_clickt_to_play = 2131821718;

  public static final int st_feeds_media_player_have_to_switch = 2131821719;

  public static final int st_feeds_media_player_play_rate_switch_done = 2131821720;

  public static final int st_feeds_media_player_switching_please_later = 2131821721;

  public static final int st_feeds_player_fail = 2131821758;

  public static final int st_feeds_player_mobile_copyright_tips = 2131821759;

  public static final int st_feeds_player_mobile_copyright_tips_floating = 2131821760;

  public static final int st_feeds_player_mobile_network_continue = 2131821761;

  public static final int st_feeds_player_mobile_network_size_tips = 2131821762;

  public static final int st_feeds_player_mobile_network_wifi_tips = 2131821763;

  public static final int st_feeds_player_play_fail = 2131821764;

  public static final int st_feeds_player_refresh = 2131821765;

  public static final int st_feeds_player_replay = 2131821766;

  public static final int st_feeds_service_failed = 2131821767;

  /**
   * The 26 st_multi_screen_ fields take consecutive values 2131821788 to 2131821813.
   * st_local_channel_switch in the later run has 2131821787, directly below, since "st_l" sorts
   * before "st_m".
   */
  public static final int st_multi_screen_current_network = 2131821788;

  public static final int st_multi_screen_device_connected = 2131821789;

  public static final int st_multi_screen_device_connecting = 2131821790;

  public static final int st_multi_screen_devices_not_found = 2131821791;

  public static final int st_multi_screen_devices_search_retry = 2131821792;

  public static final int st_multi_screen_devices_searching = 2131821793;

  public static final int st_multi_screen_failure_check = 2131821794;

  public static final int st_multi_screen_guide_four = 2131821795;

  public static final int st_multi_screen_guide_is_loading = 2131821796;

  public static final int st_multi_screen_guide_one = 2131821797;

  public static final int st_multi_screen_guide_three = 2131821798;

  public static final int st_multi_screen_guide_title = 2131821799;

  public static final int st_multi_screen_guide_two = 2131821800;

  public static final int st_multi_screen_live_clear_url_is_null = 2131821801;

  public static final int st_multi_screen_live_yps_url_is_null = 2131821802;

  public static final int st_multi_screen_play_failure = 2131821803;

  public static final int st_multi_screen_play_success = 2131821804;

  public static final int st_multi_screen_play_terminate = 2131821805;

  public static final int st_multi_screen_playing = 2131821806;

  public static final int st_multi_screen_score_upload_notice = 2131821807;

  public static final int st_multi_screen_select_device = 2131821808;

  public static final int st_multi_screen_stop = 2131821809;

  public static final int st_multi_screen_terminate_reason = 2131821810;

  public static final int st_multi_screen_wifi_disconnected = 2131821811;

  public static final int st_multi_screen_wifi_should_open = 2131821812;

  public static final int st_multi_screen_wifi_unknow_ssid = 2131821813;

  /**
   * The st_player_ fields run consecutively from 2131821817 to
   * st_portrait_player_switching_please_later at 2131821834. The later-run st_side_slip_status
   * fields (2131821842 and 2131821843) sit between that and st_video_unsupport_tips at 2131821864.
   */
  public static final int st_player_play_rate_btn = 2131821817;

  public static final int st_player_play_rate_title = 2131821818;

  public static final int st_player_playscale = 2131821819;

  public static final int st_player_quality = 2131821820;

  public static final int st_player_quality_4k = 2131821821;

  public static final int st_player_quality_blue = 2131821822;

  public static final int st_player_quality_hdr = 2131821823;

  public static final int st_player_quality_high = 2131821824;

  public static final int st_player_quality_medium = 2131821825;

  public static final int st_player_quality_origin = 2131821826;

  public static final int st_player_quality_smooth = 2131821827;

  public static final int st_player_share = 2131821828;

  public static final int st_player_share_qq = 2131821829;

  public static final int st_player_share_qq_zone = 2131821830;

  public static final int st_player_speed = 2131821831;

  public static final int st_player_speed_normal = 2131821832;

  public static final int st_portrait_player_have_to_switch = 2131821833;

  public static final int st_portrait_player_switching_please_later = 2131821834;

  public static final int st_video_unsupport_tips = 2131821864;

  public static final int st_vr_guide_subtitle = 2131821865;

  public static final int st_vr_guide_title = 2131821866;

  /**
   * status_bar_notification_info_overflow follows all the st_ fields because '_' (95) sorts below
   * 'a' (97) at the third character. Its value, 2131821867, continues the rise from 2131821866.
   */
  public static final int status_bar_notification_info_overflow = 2131821867;

  public static final int switch_channel_failed = 2131821879;

  /**
   * The theme_ and time_ fields from here through timer_close take 23 consecutive values,
   * 2131821911 to 2131821933. theme_tab_0 through theme_tab_4 step by one even though no
   * theme_tab_2 field is declared.
   */
  public static final int theme_channel_iter_lottie = 2131821911;

  public static final int theme_header_broadcast_entrance_lottie = 2131821912;

  public static final int theme_header_broadcast_entrance_url = 2131821913;

  public static final int theme_header_logo_url = 2131821914;

  public static final int theme_header_mine_statusbar_light_text_style = 2131821915;

  public static final int theme_header_statusbar_dart_text_style = 2131821916;

  public static final int theme_header_statusbar_light_text_style = 2131821917;

  public static final int theme_header_tv_entrance_lottie = 2131821918;

  public static final int theme_header_tv_entrance_url = 2131821919;

  public static final int theme_refresh_loading_lottie = 2131821920;

  public static final int theme_tab_0_selected_lottie = 2131821921;

  public static final int theme_tab_1_selected_lottie = 2131821922;

  public static final int theme_tab_3_selected_lottie = 2131821923;

  public static final int theme_tab_4_selected_lottie = 2131821924;

  /**
   * The time_ fields precede timer_close (2131821933) because '_' (95) sorts below 'r' (114).
   * tiny_video_summary_expand_desc in the later run has 2131821943, which falls between
   * timer_close and title_settings_dialog.
   */
  public static final int time_arrived_dialog_tips = 2131821925;

  public static final int time_days = 2131821926;

  public static final int time_hours = 2131821927;

  public static final int time_just_now = 2131821928;

  public static final int time_minutes = 2131821929;

  public static final int time_to_close = 2131821930;

  public static final int time_to_close_canceled = 2131821931;

  public static final int time_to_close_started = 2131821932;

  public static final int timer_close = 2131821933;

  public static final int title_settings_dialog = 2131821956;

  /**
   * This is a blank final assigned 2131821957 in the static block, so it has the same run-time
   * read and no-case-label limits as the feeds_detail_error fields. toast_cancel_fav and
   * toast_fav_cancel are different fields with different values (2131821957 and 2131821959), so
   * confusing the two names at a call site resolves to a different entry.
   */
  public static final int toast_cancel_fav;

  public static final int toast_fav;

  /**
   * toast_fav_cancel (2131821959) and toast_fav_success (2131821960) follow the static-block
   * values 2131821957 and 2131821958, so all four toast_ ids are consecutive in name order.
   */
  public static final int toast_fav_cancel = 2131821959;

  public static final int toast_fav_success = 2131821960;

  /**
   * today and tomorrow take 2131821962 and 2131821963, and top_bg_download_failed takes
   * 2131821964. tts_play_complete_tips in the later run takes 2131821965, as "tt" sorts after
   * "to".
   */
  public static final int today = 2131821962;

  public static final int tomorrow = 2131821963;

  public static final int top_bg_download_failed = 2131821964;

  /**
   * The video_ fields run 2131821999 to 2131822001, and the web_container_ fields run 2131822011
   * to 2131822014, each consecutive within its group.
   */
  public static final int video_live_comment_hint_text = 2131821999;

  public static final int video_share_not_open = 2131822000;

  public static final int video_tips_replay = 2131822001;

  public static final int web_container_back = 2131822011;

  public static final int web_container_close = 2131822012;

  public static final int web_container_comment_hint = 2131822013;

  public static final int web_container_more = 2131822014;

  public static final int width_or_height_illegal = 2131822017;

  /**
   * At 2131822018 this is the highest value in the class. The int fields are compared and stored
   * as plain numbers, so nothing rejects a duplicate; a mistyped value would silently alias
   * another entry.
   */
  public static final int yesterday = 2131822018;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // This block runs once, when the class is first actively used, for example on the first read
    // of one of these five fields from other code. Reading any field that has a constant
    // initializer does not trigger it, because those reads are compiled to literal values.
    feeds_detail_error_btn_text = 2131821003;
    feeds_detail_error_msg = 2131821004;
    feeds_detail_error_title = 2131821005;
    // toast_cancel_fav (2131821957) and toast_fav (2131821958) fill the slot between
    // title_settings_dialog (2131821956) and toast_fav_cancel (2131821959), matching their
    // declared order.
    toast_cancel_fav = 2131821957;
    toast_fav = 2131821958;
  }

  /**
   * Private, so no instance can be created from outside. Together with the final class modifier,
   * this leaves only the static fields for callers to use.
   */
  private StringResources() {
  }

  /**
   * The second run starts again low, at 2131820668, below the last value of the first run. Its
   * value still fits the shared numbering: "card" sorts between can_not_full_screen_tips
   * (2131820665) and character_counter_content_description (2131820669).
   */
  public static final int card_128_single_default_text = 2131820668;
  /**
   * check_package_sign_valid (2131820672) falls between character_counter_pattern (2131820671) and
   * chip_text (2131820673), both by name and by value.
   */
  public static final int check_package_sign_valid = 2131820672;
  /**
   * feeds_all_channel (2131820966) follows feed_cover_video_aspect_ratio (2131820964), because
   * "feed_" sorts before "feeds". The static-block values 2131821003 to 2131821005 come after it.
   */
  public static final int feeds_all_channel = 2131820966;
  public static final int feeds_followed_channel = 2131821016;
  /**
   * feeds_no_content and feeds_no_followed take the consecutive values 2131821037 and 2131821038.
   * Both lie above feeds_list_refresh_success (2131821030), consistent with "n" sorting after "l".
   */
  public static final int feeds_no_content = 2131821037;
  public static final int feeds_no_followed = 2131821038;
  public static final int feeds_tts_offline_error_tips = 2131821054;
  /**
   * immersive_mute_playing (2131821118) and init_task_simulator_detect_tips (2131821121) sort
   * below invalid_url (2131821122) by both name and value.
   */
  public static final int immersive_mute_playing = 2131821118;
  public static final int init_task_simulator_detect_tips = 2131821121;
  /**
   * live_current_the_latest (2131821157) falls between live_content_type_vr (2131821153) and
   * live_end (2131821171), since "cur" sorts after "con".
   */
  public static final int live_current_the_latest = 2131821157;
  /**
   * scan_copy (2131821549) and scan_copy_success (2131821550) are consecutive, with the prefix
   * name first. scan_result (2131821556) and search_hot_words_default (2131821566) then rise
   * toward search_menu_title at 2131821569.
   */
  public static final int scan_cancel = 2131821547;
  public static final int scan_copy = 2131821549;
  public static final int scan_copy_success = 2131821550;
  public static final int scan_result = 2131821556;
  public static final int search_hot_words_default = 2131821566;
  public static final int splash_ad_skip_text = 2131821618;
  public static final int st_feeds_flow_picture_num = 2131821704;
  /**
   * The three st_feeds_local_channel fields take 2131821711, 2131821712 and 2131821714 in name
   * order (alert_switch, cancel, tip). All of them stay below st_feeds_media_broadcast_history at
   * 2131821715.
   */
  public static final int st_feeds_local_channel_alert_switch = 2131821711;
  public static final int st_feeds_local_channel_cancel = 2131821712;
  public static final int st_feeds_local_channel_tip = 2131821714;
  public static final int st_local_channel_switch = 2131821787;
  /**
   * st_side_slip_status_release_to_view and st_side_slip_status_view_more are consecutive
   * (2131821842 and 2131821843), ordered by suffix, with "r" sorting before "v".
   */
  public static final int st_side_slip_status_release_to_view = 2131821842;
  public static final int st_side_slip_status_view_more = 2131821843;
  public static final int tiny_video_summary_expand_desc = 2131821943;
  /**
   * This is the last field in the second run, at 2131821965. It is declared after the static
   * block, but as a compile-time constant its value does not depend on that block having run.
   */
  public static final int tts_play_complete_tips = 2131821965;
}
