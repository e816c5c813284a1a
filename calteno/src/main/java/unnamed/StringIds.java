/*
 * Holds a fixed table of named int identifiers that other code reads by name; the class has only
 * static final fields and no behavior. Every value shares the upper hex digits 0x7f11 and differs
 * in the low 16 bits, and no two fields in the class hold the same value. Most fields are
 * compile-time constants that Java copies into each caller when the caller is compiled. Five are
 * blank finals filled in by the static block, so callers read those from this class at run time,
 * and the first such read runs the class's initialization.
 */
package unnamed;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its fields are reached only statically, as StringIds.name.
 */
final public class StringIds {
	/**
	 * Private, so no instance can be created outside this class, and nothing inside the class
	 * calls it.
	 */
	private StringIds(){}

	/**
	 * Values in this block rise strictly from top to bottom, starting here at 0x7f110000, which is
	 * 2131820544 in decimal. It is positive because the leading hex digit 7 leaves the sign bit
	 * clear, so ordinary signed comparisons order these values as written. Each field here is a
	 * static final int initialized with a literal, so Java treats it as a constant variable:
	 * callers compile the number itself into their own code, and changing a value here has no
	 * effect on callers until they are recompiled.
	 */
	static public final int abc_action_bar_home_description=0x7f110000;
	static public final int abc_action_bar_up_description=0x7f110001;
	static public final int abc_action_menu_overflow_description=0x7f110002;
	static public final int abc_action_mode_done=0x7f110003;
	static public final int abc_activity_chooser_view_see_all=0x7f110004;
	static public final int abc_activitychooserview_choose_application=0x7f110005;
	static public final int abc_capital_off=0x7f110006;
	static public final int abc_capital_on=0x7f110007;
	static public final int abc_menu_alt_shortcut_label=0x7f110008;
	static public final int abc_menu_ctrl_shortcut_label=0x7f110009;
	static public final int abc_menu_delete_shortcut_label=0x7f11000a;
	static public final int abc_menu_enter_shortcut_label=0x7f11000b;
	static public final int abc_menu_function_shortcut_label=0x7f11000c;
	static public final int abc_menu_meta_shortcut_label=0x7f11000d;
	static public final int abc_menu_shift_shortcut_label=0x7f11000e;
	static public final int abc_menu_space_shortcut_label=0x7f11000f;
	static public final int abc_menu_sym_shortcut_label=0x7f110010;
	static public final int abc_prepend_shortcut_label=0x7f110011;
	static public final int abc_search_hint=0x7f110012;
	static public final int abc_searchview_description_clear=0x7f110013;
	static public final int abc_searchview_description_query=0x7f110014;
	static public final int abc_searchview_description_search=0x7f110015;
	static public final int abc_searchview_description_submit=0x7f110016;
	static public final int abc_searchview_description_voice=0x7f110017;
	static public final int abc_shareactionprovider_share_with=0x7f110018;
	static public final int abc_shareactionprovider_share_with_application=0x7f110019;
	static public final int abc_toolbar_collapse_description=0x7f11001a;
	/**
	 * The fields from abc_action_bar_home_description to abc_toolbar_collapse_description fill
	 * 0x7f110000 through 0x7f11001a with no gaps. The block then skips to 0x7f110020 here, so
	 * 0x7f11001b through 0x7f11001f belong to no field in this class.
	 */
	static public final int add_comment_empty_tips=0x7f110020;
	static public final int app_name=0x7f110033;
	static public final int appbar_scrolling_view_behavior=0x7f110034;
	/**
	 * The eight fields from aspect_ratio_16_9 to aspect_ratio_super_ad hold the eight consecutive
	 * values 0x7f110037 to 0x7f11003e. Another field placed among them could not keep the rising
	 * order without taking a value already in use.
	 */
	static public final int aspect_ratio_16_9=0x7f110037;
	static public final int aspect_ratio_1_1=0x7f110038;
	static public final int aspect_ratio_2_1=0x7f110039;
	static public final int aspect_ratio_3_2=0x7f11003a;
	static public final int aspect_ratio_3_4=0x7f11003b;
	static public final int aspect_ratio_4_3=0x7f11003c;
	static public final int aspect_ratio_9_16=0x7f11003d;
	static public final int aspect_ratio_super_ad=0x7f11003e;
	static public final int author_icon_download_failed=0x7f11004c;
	/**
	 * The nine authshareframework_ fields take the unbroken run 0x7f11004e to 0x7f110056;
	 * 0x7f11004d, just before the run, is held by no field here.
	 */
	static public final int authshareframework_copy_plugin_name=0x7f11004e;
	static public final int authshareframework_qq_plugin_name=0x7f11004f;
	static public final int authshareframework_qzone_plugin_name=0x7f110050;
	static public final int authshareframework_share_request_permission_rationale=0x7f110051;
	static public final int authshareframework_sms_plugin_name=0x7f110052;
	static public final int authshareframework_system_plugin_name=0x7f110053;
	static public final int authshareframework_wechat_moment_plugin_name=0x7f110054;
	static public final int authshareframework_wechat_plugin_name=0x7f110055;
	static public final int authshareframework_weibo_plugin_name=0x7f110056;
	static public final int back_to_video=0x7f110058;
	static public final int bottom_bg_download_failed=0x7f11005b;
	static public final int bottom_sheet_behavior=0x7f11005c;
	static public final int bottomsheet_action_expand_halfway=0x7f11005d;
	static public final int calendar_picker_back_to_today=0x7f110077;
	static public final int calendar_picker_date_format_content=0x7f110078;
	static public final int can_not_full_screen_tips=0x7f110079;
	static public final int character_counter_content_description=0x7f11007d;
	static public final int character_counter_overflowed_content_description=0x7f11007e;
	static public final int character_counter_pattern=0x7f11007f;
	static public final int chip_text=0x7f110081;
	static public final int clear_text_end_icon_content_description=0x7f110084;
	/**
	 * The value jumps from 0x7f110084 on the line above to 0x7f1100df here, so the 90 values
	 * 0x7f110085 through 0x7f1100de belong to no field in the class.
	 */
	static public final int common_confirm=0x7f1100df;
	static public final int common_share=0x7f1100e0;
	static public final int common_share_desc=0x7f1100e1;
	static public final int common_share_title=0x7f1100e2;
	static public final int cover_download_failed=0x7f1100e4;
	static public final int default_count_hundred_million=0x7f1100f6;
	static public final int default_count_ten_thousand=0x7f1100f7;
	static public final int default_loading_failed_tips=0x7f1100f8;
	static public final int default_refresh_failed_tips=0x7f1100fa;
	static public final int default_refresh_loading_lottie=0x7f1100fb;
	static public final int default_select_data=0x7f1100fc;
	static public final int default_state_error_diagnosis_text=0x7f1100fd;
	static public final int default_state_error_message=0x7f1100fe;
	static public final int default_state_error_retry_text=0x7f1100ff;
	static public final int default_state_error_title=0x7f110100;
	static public final int default_state_loading_title=0x7f110101;
	static public final int default_state_no_content_title=0x7f110102;
	static public final int emas_channel=0x7f110111;
	static public final int error_code_tips_license_file_not_exist=0x7f110113;
	static public final int error_code_tips_license_file_not_set=0x7f110114;
	static public final int error_code_tips_license_key_not_set=0x7f110115;
	static public final int error_icon_content_description=0x7f110116;
	static public final int exposed_dropdown_menu_content_description=0x7f110117;
	static public final int fab_transformation_scrim_behavior=0x7f110118;
	static public final int fab_transformation_sheet_behavior=0x7f110119;
	/**
	 * After fab_transformation_sheet_behavior at 0x7f110119 the values jump to 0x7f1101a0. The
	 * five feed_cover_ fields then take 0x7f1101a0 through 0x7f1101a4 in a row.
	 */
	static public final int feed_cover_audio_aspect_ratio=0x7f1101a0;
	static public final int feed_cover_news_aspect_ratio=0x7f1101a1;
	static public final int feed_cover_shortvideo_aspect_ratio=0x7f1101a2;
	static public final int feed_cover_topnews_aspect_ratio=0x7f1101a3;
	static public final int feed_cover_video_aspect_ratio=0x7f1101a4;
	static public final int feeds_detail_error_btn_text=0x7f1101cb;
	static public final int feeds_detail_error_msg=0x7f1101cc;
	static public final int feeds_detail_error_title=0x7f1101cd;
	static public final int feeds_list_load_back_failure=0x7f1101dc;
	static public final int feeds_list_load_loading=0x7f1101dd;
	static public final int feeds_list_load_more_failure=0x7f1101de;
	static public final int feeds_list_load_no_more=0x7f1101df;
	static public final int feeds_list_load_success=0x7f1101e0;
	static public final int feeds_list_refresh_failure=0x7f1101e4;
	static public final int feeds_list_refresh_no_more=0x7f1101e5;
	static public final int feeds_list_refresh_success=0x7f1101e6;
	static public final int floating_play_complete=0x7f110201;
	static public final int floating_screen_wifi_tips=0x7f110203;
	/**
	 * follow at 0x7f110204 and followed at 0x7f110206 leave exactly one value between them,
	 * 0x7f110205, and that is the value the static block gives the blank final on the next line.
	 */
	static public final int follow=0x7f110204;
	/**
	 * Declared without an initializer, so it is a blank final that the static block must assign
	 * exactly once, and it is not a constant variable. It therefore cannot be a switch case label
	 * or an annotation element value. Code that reads it gets the value from this class at run
	 * time rather than a copy compiled into the caller.
	 */
	static public final int follow_toast_fail;
	static public final int followed=0x7f110206;
	static public final int font_size_collect_plugin_name=0x7f110207;
	static public final int go_to_wemedia_home_page=0x7f11020a;
	static public final int hide_bottom_view_on_scroll_behavior=0x7f11020b;
	static public final int i_know_that=0x7f11021c;
	static public final int icon_Y_caution=0x7f11021d;
	static public final int icon_Y_close=0x7f11021e;
	static public final int icon_Y_touping_shebei=0x7f11021f;
	static public final int icon_Y_touping_yilianjie=0x7f110220;
	static public final int icon_Y_wifi_close=0x7f110221;
	static public final int icon_content_description=0x7f110222;
	static public final int invalid_url=0x7f110242;
	static public final int item_view_role_description=0x7f110243;
	static public final int launch_wechat_mini_program_empty_id_toast=0x7f110244;
	static public final int launch_wechat_mini_program_failed_toast=0x7f110245;
	/**
	 * These nine fields hold 0x7f110246 to 0x7f11024e. Together with invalid_url,
	 * item_view_role_description and the two launch_ fields above, they form one unbroken run from
	 * 0x7f110242 through 0x7f11024e.
	 */
	static public final int library_android_database_sqlcipher_author=0x7f110246;
	static public final int library_android_database_sqlcipher_authorWebsite=0x7f110247;
	static public final int library_android_database_sqlcipher_isOpenSource=0x7f110248;
	static public final int library_android_database_sqlcipher_libraryDescription=0x7f110249;
	static public final int library_android_database_sqlcipher_libraryName=0x7f11024a;
	static public final int library_android_database_sqlcipher_libraryVersion=0x7f11024b;
	static public final int library_android_database_sqlcipher_libraryWebsite=0x7f11024c;
	static public final int library_android_database_sqlcipher_licenseLink=0x7f11024d;
	static public final int library_android_database_sqlcipher_repositoryLink=0x7f11024e;
	/**
	 * list_load_more_failure sits at 0x7f110252 after a gap of three values. like_add_fail and
	 * like_cancel_fail near the end of the class take 0x7f110250 and 0x7f110251 from that gap,
	 * while 0x7f11024f is held by no field.
	 */
	static public final int list_load_more_failure=0x7f110252;
	static public final int live_back_end=0x7f11025b;
	static public final int live_content_type_graphics_text=0x7f110260;
	static public final int live_content_type_vr=0x7f110261;
	static public final int live_end=0x7f110273;
	static public final int live_end_tips=0x7f110274;
	static public final int live_floating_continue_play=0x7f110278;
	static public final int live_floating_mobile_network_tip=0x7f11027d;
	static public final int live_floating_network_error=0x7f11027e;
	static public final int live_floating_play_error=0x7f110280;
	static public final int live_floating_switch=0x7f110281;
	static public final int live_multiple_count_tips=0x7f110293;
	static public final int live_request_location_content=0x7f1102ab;
	static public final int live_request_location_title=0x7f1102ac;
	static public final int live_status_finished=0x7f1102bb;
	static public final int live_status_not_started=0x7f1102bf;
	static public final int live_status_on_going=0x7f1102c0;
	static public final int live_status_replay=0x7f1102c3;
	static public final int live_time_today=0x7f1102c7;
	static public final int live_time_tomorrow=0x7f1102c8;
	static public final int live_video_line_switch=0x7f1102da;
	static public final int live_video_line_switch_tips=0x7f1102db;
	static public final int live_view_count_fmt=0x7f1102df;
	/**
	 * The material_ and media_choose_ fields run through the 22 consecutive values 0x7f1102e9 to
	 * 0x7f1102fe. The three load_radio_ fields near the end fill 0x7f1102e2 to 0x7f1102e4, inside
	 * the gap between live_view_count_fmt at 0x7f1102df and this line.
	 */
	static public final int material_clock_display_divider=0x7f1102e9;
	static public final int material_clock_toggle_content_description=0x7f1102ea;
	static public final int material_hour_selection=0x7f1102eb;
	static public final int material_hour_suffix=0x7f1102ec;
	static public final int material_minute_selection=0x7f1102ed;
	static public final int material_minute_suffix=0x7f1102ee;
	static public final int material_motion_easing_accelerated=0x7f1102ef;
	static public final int material_motion_easing_decelerated=0x7f1102f0;
	static public final int material_motion_easing_emphasized=0x7f1102f1;
	static public final int material_motion_easing_linear=0x7f1102f2;
	static public final int material_motion_easing_standard=0x7f1102f3;
	static public final int material_slider_range_end=0x7f1102f4;
	static public final int material_slider_range_start=0x7f1102f5;
	static public final int material_timepicker_am=0x7f1102f6;
	static public final int material_timepicker_clock_mode_description=0x7f1102f7;
	static public final int material_timepicker_hour=0x7f1102f8;
	static public final int material_timepicker_minute=0x7f1102f9;
	static public final int material_timepicker_pm=0x7f1102fa;
	static public final int material_timepicker_select_time=0x7f1102fb;
	static public final int material_timepicker_text_input_mode_description=0x7f1102fc;
	static public final int media_choose_tips_content=0x7f1102fd;
	static public final int media_choose_tips_title=0x7f1102fe;
	/**
	 * The 35 mtrl_ fields hold the 35 consecutive values 0x7f110308 to 0x7f11032a without a gap.
	 * Reordering or inserting names inside this run would break the rising order unless the values
	 * moved with them.
	 */
	static public final int mtrl_badge_numberless_content_description=0x7f110308;
	static public final int mtrl_chip_close_icon_content_description=0x7f110309;
	static public final int mtrl_exceed_max_badge_number_content_description=0x7f11030a;
	static public final int mtrl_exceed_max_badge_number_suffix=0x7f11030b;
	static public final int mtrl_picker_a11y_next_month=0x7f11030c;
	static public final int mtrl_picker_a11y_prev_month=0x7f11030d;
	static public final int mtrl_picker_announce_current_selection=0x7f11030e;
	static public final int mtrl_picker_cancel=0x7f11030f;
	static public final int mtrl_picker_confirm=0x7f110310;
	static public final int mtrl_picker_date_header_selected=0x7f110311;
	static public final int mtrl_picker_date_header_title=0x7f110312;
	static public final int mtrl_picker_date_header_unselected=0x7f110313;
	static public final int mtrl_picker_day_of_week_column_header=0x7f110314;
	static public final int mtrl_picker_invalid_format=0x7f110315;
	static public final int mtrl_picker_invalid_format_example=0x7f110316;
	static public final int mtrl_picker_invalid_format_use=0x7f110317;
	static public final int mtrl_picker_invalid_range=0x7f110318;
	static public final int mtrl_picker_navigate_to_year_description=0x7f110319;
	static public final int mtrl_picker_out_of_range=0x7f11031a;
	static public final int mtrl_picker_range_header_only_end_selected=0x7f11031b;
	static public final int mtrl_picker_range_header_only_start_selected=0x7f11031c;
	static public final int mtrl_picker_range_header_selected=0x7f11031d;
	static public final int mtrl_picker_range_header_title=0x7f11031e;
	static public final int mtrl_picker_range_header_unselected=0x7f11031f;
	static public final int mtrl_picker_save=0x7f110320;
	static public final int mtrl_picker_text_input_date_hint=0x7f110321;
	static public final int mtrl_picker_text_input_date_range_end_hint=0x7f110322;
	static public final int mtrl_picker_text_input_date_range_start_hint=0x7f110323;
	static public final int mtrl_picker_text_input_day_abbr=0x7f110324;
	static public final int mtrl_picker_text_input_month_abbr=0x7f110325;
	static public final int mtrl_picker_text_input_year_abbr=0x7f110326;
	static public final int mtrl_picker_toggle_to_calendar_input_mode=0x7f110327;
	static public final int mtrl_picker_toggle_to_day_selection=0x7f110328;
	static public final int mtrl_picker_toggle_to_text_input_mode=0x7f110329;
	static public final int mtrl_picker_toggle_to_year_selection=0x7f11032a;
	/**
	 * multi_screen and the fields after it fill 0x7f11032c to 0x7f11033d, 18 values in a row. The
	 * single value 0x7f11032b between this run and the mtrl_ run is held by no field.
	 */
	static public final int multi_screen=0x7f11032c;
	static public final int multi_screen_choose_device=0x7f11032d;
	static public final int multi_screen_connect_error=0x7f11032e;
	static public final int multi_screen_connecting=0x7f11032f;
	static public final int multi_screen_device_no_device=0x7f110330;
	static public final int multi_screen_device_recommend=0x7f110331;
	static public final int multi_screen_device_retry=0x7f110332;
	static public final int multi_screen_device_search=0x7f110333;
	static public final int multi_screen_guide_tips=0x7f110334;
	static public final int multi_screen_guide_title=0x7f110335;
	static public final int multi_screen_reconnect=0x7f110336;
	static public final int multi_screen_replay=0x7f110337;
	static public final int multi_screen_stop=0x7f110338;
	static public final int multi_screen_switch_tv=0x7f110339;
	static public final int multi_screen_title=0x7f11033a;
	static public final int multi_screen_uhd=0x7f11033b;
	static public final int multi_screen_uhd_successful=0x7f11033c;
	static public final int multi_screen_wifi_tips=0x7f11033d;
	static public final int network_error=0x7f110340;
	static public final int network_error_please_retry=0x7f110342;
	/**
	 * A second blank final; the static block gives it 0x7f110343, the value right after
	 * network_error_please_retry's 0x7f110342. Counted at this position, that value keeps the
	 * rising order, and no_setup then resumes at 0x7f110346.
	 */
	static public final int network_invalidate_check_toast_tips;
	static public final int no_setup=0x7f110346;
	static public final int not_supported_router_during_live_streaming=0x7f110348;
	static public final int not_supported_router_during_shooting=0x7f110349;
	static public final int oss_upload_no_wifi_tips=0x7f110351;
	static public final int password_toggle_content_description=0x7f110354;
	static public final int path_password_eye=0x7f110355;
	static public final int path_password_eye_mask_strike_through=0x7f110356;
	static public final int path_password_eye_mask_visible=0x7f110357;
	static public final int path_password_strike_through=0x7f110358;
	static public final int pickerview_cancel=0x7f110361;
	static public final int pickerview_day=0x7f110362;
	static public final int pickerview_hours=0x7f110363;
	static public final int pickerview_minutes=0x7f110364;
	static public final int pickerview_month=0x7f110365;
	static public final int pickerview_seconds=0x7f110366;
	static public final int pickerview_submit=0x7f110367;
	static public final int pickerview_year=0x7f110368;
	static public final int player_back_to_live_toast=0x7f11036a;
	static public final int player_definition_switching_please_later=0x7f11036b;
	static public final int player_error_support_speed=0x7f11036c;
	static public final int player_play_fail=0x7f11036d;
	static public final int player_request_snapshot_failed=0x7f11036e;
	static public final int player_snapshot_saved_gallery=0x7f11036f;
	static public final int player_speed_have_to_switch=0x7f110370;
	static public final int player_speed_switching_please_later=0x7f110371;
	static public final int poster_creating=0x7f110379;
	static public final int poster_creating_failed=0x7f11037a;
	static public final int poster_deny_permission_tip=0x7f11037b;
	static public final int poster_permission_content=0x7f11037c;
	static public final int poster_permission_title=0x7f11037d;
	static public final int poster_save_to_album=0x7f11037e;
	static public final int poster_save_to_album_failed=0x7f11037f;
	static public final int qrcode_content_empty=0x7f1103ac;
	static public final int qrcode_generate_failed=0x7f1103ad;
	static public final int rationale_ask=0x7f1103b3;
	static public final int rationale_ask_again=0x7f1103b4;
	static public final int report_plugin_name=0x7f1103be;
	static public final int request_install_packages_content=0x7f1103c0;
	static public final int request_install_packages_title=0x7f1103c1;
	static public final int request_system_alert_window_content=0x7f1103c2;
	static public final int request_system_alert_window_title=0x7f1103c3;
	static public final int request_write_settings_content=0x7f1103c4;
	static public final int request_write_settings_title=0x7f1103c5;
	static public final int search_menu_title=0x7f110401;
	static public final int setting_timer_close=0x7f110407;
	static public final int share_collect_plugin_name=0x7f11040d;
	static public final int share_copy_plugin_name=0x7f11040e;
	static public final int share_copy_success=0x7f11040f;
	static public final int share_play_setting_plugin_name=0x7f110411;
	static public final int share_poster_plugin_name=0x7f110412;
	static public final int share_qq_plugin_name=0x7f110413;
	static public final int share_save_photo_local_plugin_name=0x7f110414;
	static public final int share_save_photo_plugin_name=0x7f110415;
	static public final int share_share_cancel=0x7f110416;
	static public final int share_speed_plugin_name=0x7f110417;
	static public final int share_time_off_plugin_name=0x7f110418;
	static public final int share_wechat_moment_plugin_name=0x7f110419;
	static public final int share_wechat_plugin_name=0x7f11041a;
	static public final int share_weibo_plugin_name=0x7f11041b;
	static public final int speech_permission_button_cancel=0x7f110422;
	static public final int speech_permission_button_confirm=0x7f110423;
	static public final int speed_play_tips_fast_forward=0x7f11042a;
	static public final int speed_play_tips_lock=0x7f11042b;
	static public final int speed_play_tips_move_down=0x7f11042c;
	static public final int speed_play_tips_move_up=0x7f11042d;
	static public final int speed_play_tips_release_to_lock=0x7f11042e;
	static public final int speed_play_tips_release_to_unlock=0x7f11042f;
	static public final int speed_play_tips_unlock=0x7f110430;
	static public final int speed_text_x=0x7f110431;
	static public final int srl_component_falsify=0x7f110433;
	static public final int srl_content_empty=0x7f110434;
	/**
	 * From srl_content_empty at 0x7f110434 the values jump to 0x7f110462 here.
	 * st_feeds_audio_player_error_retry_tips near the end of the class takes 0x7f11045a from
	 * inside that gap.
	 */
	static public final int st_feeds_bailing_guide_upcoming=0x7f110462;
	static public final int st_feeds_media_broadcast_history=0x7f110493;
	static public final int st_feeds_media_broadcast_listening=0x7f110494;
	static public final int st_feeds_media_broadcast_recommend=0x7f110495;
	static public final int st_feeds_media_player_clickt_to_play=0x7f110496;
	static public final int st_feeds_media_player_have_to_switch=0x7f110497;
	static public final int st_feeds_media_player_play_rate_switch_done=0x7f110498;
	static public final int st_feeds_media_player_switching_please_later=0x7f110499;
	/**
	 * The st_feeds_player_ fields and st_feeds_service_failed take 0x7f1104be to 0x7f1104c7.
	 * st_feeds_network_invalidate_check_toast_tips (0x7f1104ad) and
	 * st_feeds_station_has_gone_offline_toast_tips (0x7f1104c9) near the end sit in the gaps just
	 * before and just after this run.
	 */
	static public final int st_feeds_player_fail=0x7f1104be;
	static public final int st_feeds_player_mobile_copyright_tips=0x7f1104bf;
	static public final int st_feeds_player_mobile_copyright_tips_floating=0x7f1104c0;
	static public final int st_feeds_player_mobile_network_continue=0x7f1104c1;
	static public final int st_feeds_player_mobile_network_size_tips=0x7f1104c2;
	static public final int st_feeds_player_mobile_network_wifi_tips=0x7f1104c3;
	static public final int st_feeds_player_play_fail=0x7f1104c4;
	static public final int st_feeds_player_refresh=0x7f1104c5;
	static public final int st_feeds_player_replay=0x7f1104c6;
	static public final int st_feeds_service_failed=0x7f1104c7;
	static public final int st_multi_screen_current_network=0x7f1104dc;
	static public final int st_multi_screen_device_connected=0x7f1104dd;
	static public final int st_multi_screen_device_connecting=0x7f1104de;
	static public final int st_multi_screen_devices_not_found=0x7f1104df;
	static public final int st_multi_screen_devices_search_retry=0x7f1104e0;
	static public final int st_multi_screen_devices_searching=0x7f1104e1;
	static public final int st_multi_screen_failure_check=0x7f1104e2;
	static public final int st_multi_screen_guide_four=0x7f1104e3;
	static public final int st_multi_screen_guide_is_loading=0x7f1104e4;
	static public final int st_multi_screen_guide_one=0x7f1104e5;
	static public final int st_multi_screen_guide_three=0x7f1104e6;
	static public final int st_multi_screen_guide_title=0x7f1104e7;
	static public final int st_multi_screen_guide_two=0x7f1104e8;
	static public final int st_multi_screen_live_clear_url_is_null=0x7f1104e9;
	static public final int st_multi_screen_live_yps_url_is_null=0x7f1104ea;
	static public final int st_multi_screen_play_failure=0x7f1104eb;
	static public final int st_multi_screen_play_success=0x7f1104ec;
	static public final int st_multi_screen_play_terminate=0x7f1104ed;
	static public final int st_multi_screen_playing=0x7f1104ee;
	static public final int st_multi_screen_score_upload_notice=0x7f1104ef;
	static public final int st_multi_screen_select_device=0x7f1104f0;
	static public final int st_multi_screen_stop=0x7f1104f1;
	static public final int st_multi_screen_terminate_reason=0x7f1104f2;
	static public final int st_multi_screen_wifi_disconnected=0x7f1104f3;
	static public final int st_multi_screen_wifi_should_open=0x7f1104f4;
	static public final int st_multi_screen_wifi_unknow_ssid=0x7f1104f5;
	static public final int st_player_play_rate_btn=0x7f1104f9;
	static public final int st_player_play_rate_title=0x7f1104fa;
	static public final int st_player_playscale=0x7f1104fb;
	/**
	 * A blank final between st_player_playscale (0x7f1104fb) and st_player_quality_4k
	 * (0x7f1104fd); the static block gives it 0x7f1104fc. Reading a constant variable does not
	 * initialize its class, but reading this field does: the first read outside the class runs the
	 * static block before returning a value.
	 */
	static public final int st_player_quality;
	static public final int st_player_quality_4k=0x7f1104fd;
	static public final int st_player_quality_blue=0x7f1104fe;
	static public final int st_player_quality_hdr=0x7f1104ff;
	static public final int st_player_quality_high=0x7f110500;
	static public final int st_player_quality_medium=0x7f110501;
	static public final int st_player_quality_origin=0x7f110502;
	static public final int st_player_quality_smooth=0x7f110503;
	static public final int st_player_share=0x7f110504;
	static public final int st_player_share_qq=0x7f110505;
	static public final int st_player_share_qq_zone=0x7f110506;
	static public final int st_player_speed=0x7f110507;
	static public final int st_player_speed_normal=0x7f110508;
	static public final int st_portrait_player_have_to_switch=0x7f110509;
	static public final int st_portrait_player_switching_please_later=0x7f11050a;
	static public final int st_video_unsupport_tips=0x7f110528;
	static public final int st_vr_guide_subtitle=0x7f110529;
	static public final int st_vr_guide_title=0x7f11052a;
	static public final int status_bar_notification_info_overflow=0x7f11052b;
	static public final int switch_channel_failed=0x7f110537;
	static public final int theme_channel_iter_lottie=0x7f110557;
	static public final int theme_header_broadcast_entrance_lottie=0x7f110558;
	static public final int theme_header_broadcast_entrance_url=0x7f110559;
	static public final int theme_header_logo_url=0x7f11055a;
	static public final int theme_header_mine_statusbar_light_text_style=0x7f11055b;
	static public final int theme_header_statusbar_dart_text_style=0x7f11055c;
	static public final int theme_header_statusbar_light_text_style=0x7f11055d;
	static public final int theme_header_tv_entrance_lottie=0x7f11055e;
	static public final int theme_header_tv_entrance_url=0x7f11055f;
	static public final int theme_refresh_loading_lottie=0x7f110560;
	static public final int theme_tab_0_selected_lottie=0x7f110561;
	static public final int theme_tab_1_selected_lottie=0x7f110562;
	static public final int theme_tab_3_selected_lottie=0x7f110563;
	static public final int theme_tab_4_selected_lottie=0x7f110564;
	static public final int time_arrived_dialog_tips=0x7f110565;
	static public final int time_days=0x7f110566;
	static public final int time_hours=0x7f110567;
	static public final int time_just_now=0x7f110568;
	static public final int time_minutes=0x7f110569;
	static public final int time_to_close=0x7f11056a;
	static public final int time_to_close_canceled=0x7f11056b;
	static public final int time_to_close_started=0x7f11056c;
	static public final int timer_close=0x7f11056d;
	static public final int title_settings_dialog=0x7f110584;
	/**
	 * This field and toast_fav on the next line are both blank finals. They get 0x7f110585 and
	 * 0x7f110586, the two values between title_settings_dialog at 0x7f110584 and toast_fav_cancel
	 * at 0x7f110587.
	 */
	static public final int toast_cancel_fav;
	/**
	 * Because this is not a constant variable, code that switches on an identifier cannot write
	 * case StringIds.toast_fav. It must compare with == at run time, which works because the
	 * static block has run by the time the field is read from outside the class.
	 */
	static public final int toast_fav;
	static public final int toast_fav_cancel=0x7f110587;
	static public final int toast_fav_success=0x7f110588;
	static public final int today=0x7f11058a;
	static public final int tomorrow=0x7f11058b;
	static public final int top_bg_download_failed=0x7f11058c;
	static public final int video_live_comment_hint_text=0x7f1105af;
	static public final int video_share_not_open=0x7f1105b0;
	static public final int video_tips_replay=0x7f1105b1;
	static public final int web_container_back=0x7f1105bb;
	static public final int web_container_close=0x7f1105bc;
	static public final int web_container_comment_hint=0x7f1105bd;
	static public final int web_container_more=0x7f1105be;
	static public final int width_or_height_illegal=0x7f1105c1;
	/**
	 * yesterday holds 0x7f1105c2, the largest value anywhere in the class. Every field in the
	 * block after the static initializer lies below it.
	 */
	static public final int yesterday=0x7f1105c2;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// Each of the five blank finals above must be assigned here exactly once; omitting one or
		// assigning one twice is a compile-time error. The JVM runs this initializer once per
		// class, on first active use, and other threads wait for it to finish. Readers outside the
		// class therefore see these assigned values rather than the default 0.
		follow_toast_fail=0x7f110205;
		network_invalidate_check_toast_tips=0x7f110343;
		// st_player_quality gets 0x7f1104fc. None of these assignments reads another field, so
		// their order inside the block does not change any result.
		st_player_quality=0x7f1104fc;
		toast_cancel_fav=0x7f110585;
		// With toast_cancel_fav given 0x7f110585 and toast_fav given 0x7f110586, the two fields
		// sit in the same relative order as their declarations, ahead of toast_fav_cancel at
		// 0x7f110587.
		toast_fav=0x7f110586;
	}

    /**
     * The fields from here on are again constant variables, compiled into callers like those in
     * the first block. They do not continue the rising order of the block above. Instead, each
     * value falls into a gap that no other field uses. For example, like_add_fail at 0x7f110250
     * lies between 0x7f11024e and list_load_more_failure at 0x7f110252, so no value in the class
     * repeats.
     */
    public static final int like_add_fail = 0x7f110250;
    public static final int like_cancel_fail = 0x7f110251;
    /**
     * The three load_radio_ fields take 0x7f1102e2, 0x7f1102e3 and 0x7f1102e4 in a row. All three
     * lie between live_view_count_fmt at 0x7f1102df and material_clock_display_divider at
     * 0x7f1102e9.
     */
    public static final int load_radio_data_error = 0x7f1102e2;
    public static final int load_radio_data_error_network = 0x7f1102e3;
    public static final int load_radio_offline = 0x7f1102e4;
    /**
     * The three scan_ fields hold 0x7f1103ec, 0x7f1103f0 and 0x7f1103f3, which are not
     * consecutive. All three lie between request_write_settings_title at 0x7f1103c5 and
     * search_menu_title at 0x7f110401.
     */
    public static final int scan_close_torch = 0x7f1103ec;
    public static final int scan_img_no_ma = 0x7f1103f0;
    public static final int scan_open_torch = 0x7f1103f3;
    public static final int st_feeds_audio_player_error_retry_tips = 0x7f11045a;
    /**
     * This holds 0x7f1104ad, which lies between 0x7f110499 and st_feeds_player_fail at 0x7f1104be.
     * It is a different value from network_invalidate_check_toast_tips (0x7f110343), even though
     * the names share their ending.
     */
    public static final int st_feeds_network_invalidate_check_toast_tips = 0x7f1104ad;
    /**
     * 0x7f1104c9 follows st_feeds_service_failed at 0x7f1104c7, leaving 0x7f1104c8 unheld. The
     * next field above that value is st_multi_screen_current_network at 0x7f1104dc.
     */
    public static final int st_feeds_station_has_gone_offline_toast_tips = 0x7f1104c9;
}
