/*
 * Declares a table of int identifiers, one per name. Names are in ascending alphabetical order and
 * values rise in step with them, so no two names share a value. Most are compile-time constants
 * that javac copies into any code that reads them. Two are instead assigned in a static block, and
 * one is declared after the private constructor, out of sequence. The class has no methods that
 * read or change these values.
 */
package unnamed;

public final class StringResIds {
    /**
     * The first run has 27 names, from abc_action_bar_home_description to
     * abc_toolbar_collapse_description, with consecutive values 2131820544 to 2131820570, one
     * apart each.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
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
     * Values jump from 2131820570 to 2131820576 here, a step of 6 rather than 1, so no code may
     * find an id by adding an offset to a neighbour's value.
     */
    public static final int add_comment_empty_tips = 2131820576;
    public static final int app_name = 2131820595;
    public static final int appbar_scrolling_view_behavior = 2131820596;
    /**
     * The eight aspect_ratio names are again consecutive, 2131820599 to 2131820606, while app_name
     * and appbar_scrolling_view_behavior just above sit at 2131820595 and 2131820596.
     */
    public static final int aspect_ratio_16_9 = 2131820599;
    public static final int aspect_ratio_1_1 = 2131820600;
    public static final int aspect_ratio_2_1 = 2131820601;
    public static final int aspect_ratio_3_2 = 2131820602;
    public static final int aspect_ratio_3_4 = 2131820603;
    public static final int aspect_ratio_4_3 = 2131820604;
    public static final int aspect_ratio_9_16 = 2131820605;
    public static final int aspect_ratio_super_ad = 2131820606;
    /**
     * bottom_sheet_behavior at 2131820636 follows aspect_ratio_super_ad at 2131820606, a step of
     * 30.
     */
    public static final int bottom_sheet_behavior = 2131820636;
    public static final int bottomsheet_action_expand_halfway = 2131820637;
    public static final int calendar_picker_back_to_today = 2131820663;
    public static final int calendar_picker_date_format_content = 2131820664;
    public static final int character_counter_content_description = 2131820669;
    public static final int character_counter_overflowed_content_description = 2131820670;
    public static final int character_counter_pattern = 2131820671;
    public static final int chip_text = 2131820673;
    public static final int clear_text_end_icon_content_description = 2131820676;
    /**
     * Between clear_text_end_icon_content_description at 2131820676 and common_confirm at
     * 2131820767 the step is 91, the widest between the first value and this point.
     */
    public static final int common_confirm = 2131820767;
    public static final int common_share = 2131820768;
    public static final int common_share_desc = 2131820769;
    public static final int common_share_title = 2131820770;
    /**
     * The default_ group runs from 2131820790 to 2131820802 but skips 2131820793 between
     * default_loading_failed_tips and default_refresh_failed_tips.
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
    /**
     * The names from 2131820819 to 2131820825 are consecutive across the error_, exposed_ and fab_
     * prefixes, so adjacency in value follows alphabetical order rather than prefix groups.
     */
    public static final int error_code_tips_license_file_not_exist = 2131820819;
    public static final int error_code_tips_license_file_not_set = 2131820820;
    public static final int error_code_tips_license_key_not_set = 2131820821;
    public static final int error_icon_content_description = 2131820822;
    public static final int exposed_dropdown_menu_content_description = 2131820823;
    public static final int fab_transformation_scrim_behavior = 2131820824;
    public static final int fab_transformation_sheet_behavior = 2131820825;
    /**
     * The step from fab_transformation_sheet_behavior at 2131820825 to
     * feed_cover_audio_aspect_ratio at 2131820960 is 135, and the next one, from 2131820964 to
     * feeds_list_load_back_failure at 2131821020, is 56.
     */
    public static final int feed_cover_audio_aspect_ratio = 2131820960;
    public static final int feed_cover_news_aspect_ratio = 2131820961;
    public static final int feed_cover_shortvideo_aspect_ratio = 2131820962;
    public static final int feed_cover_topnews_aspect_ratio = 2131820963;
    public static final int feed_cover_video_aspect_ratio = 2131820964;
    public static final int feeds_list_load_back_failure = 2131821020;
    public static final int feeds_list_load_loading = 2131821021;
    public static final int feeds_list_load_more_failure = 2131821022;
    public static final int feeds_list_load_no_more = 2131821023;
    public static final int feeds_list_load_success = 2131821024;
    /**
     * feeds_list_refresh_failure at 2131821028 follows feeds_list_load_success at 2131821024, a
     * step of 4.
     */
    public static final int feeds_list_refresh_failure = 2131821028;
    public static final int feeds_list_refresh_no_more = 2131821029;
    public static final int feeds_list_refresh_success = 2131821030;
    /**
     * follow, follow_toast_fail and followed are consecutive, 2131821060 to 2131821062, because
     * the underscore sorts before the letter e.
     */
    public static final int follow = 2131821060;
    public static final int follow_toast_fail = 2131821061;
    public static final int followed = 2131821062;
    public static final int go_to_wemedia_home_page = 2131821066;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821067;
    /**
     * i_know_that at 2131821084 precedes icon_content_description at 2131821090 because the
     * underscore sorts before c.
     */
    public static final int i_know_that = 2131821084;
    public static final int icon_content_description = 2131821090;
    public static final int item_view_role_description = 2131821123;
    /**
     * From list_load_more_failure at 2131821138 onward, neighbours differ by up to 74, as from
     * live_content_type_vr at 2131821153 to 2131821227.
     */
    public static final int list_load_more_failure = 2131821138;
    public static final int live_content_type_graphics_text = 2131821152;
    public static final int live_content_type_vr = 2131821153;
    public static final int live_request_location_content = 2131821227;
    public static final int live_request_location_title = 2131821228;
    /**
     * The live_status_ values 2131821243, 2131821247, 2131821248 and 2131821251 differ by 4, 1 and
     * 3, so a range check from the first to the last would also admit values not declared here.
     */
    public static final int live_status_finished = 2131821243;
    public static final int live_status_not_started = 2131821247;
    public static final int live_status_on_going = 2131821248;
    public static final int live_status_replay = 2131821251;
    public static final int live_time_today = 2131821255;
    public static final int live_time_tomorrow = 2131821256;
    public static final int live_view_count_fmt = 2131821279;
    /**
     * The material_ names occupy 20 consecutive values, 2131821289 to 2131821308; the mtrl_ run
     * that follows starts 12 higher, at 2131821320.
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
    /**
     * These 35 mtrl_ values, 2131821320 to 2131821354, form the longest unbroken run in the table.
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
     * network_error at 2131821376 and network_error_please_retry at 2131821378 are two apart, not
     * one.
     */
    public static final int network_error = 2131821376;
    public static final int network_error_please_retry = 2131821378;
    public static final int network_invalidate_check_toast_tips = 2131821379;
    public static final int not_supported_router_during_live_streaming = 2131821384;
    public static final int not_supported_router_during_shooting = 2131821385;
    public static final int password_toggle_content_description = 2131821396;
    public static final int path_password_eye = 2131821397;
    public static final int path_password_eye_mask_strike_through = 2131821398;
    public static final int path_password_eye_mask_visible = 2131821399;
    public static final int path_password_strike_through = 2131821400;
    /**
     * The eight pickerview_ names fill 2131821409 to 2131821416 in alphabetical order, so
     * pickerview_cancel is lowest and pickerview_year highest.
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
     * From pickerview_year to qrcode_content_empty the step is 68, from 2131821416 to 2131821484.
     */
    public static final int qrcode_content_empty = 2131821484;
    public static final int rationale_ask = 2131821491;
    public static final int rationale_ask_again = 2131821492;
    public static final int request_install_packages_content = 2131821504;
    public static final int request_install_packages_title = 2131821505;
    public static final int request_system_alert_window_content = 2131821506;
    public static final int request_system_alert_window_title = 2131821507;
    public static final int request_write_settings_content = 2131821508;
    public static final int request_write_settings_title = 2131821509;
    /**
     * search_menu_title sits alone at 2131821569, 60 above request_write_settings_title at
     * 2131821509.
     */
    public static final int search_menu_title = 2131821569;
    /**
     * speech_permission_button_confirm at 2131821603 and speed_text_x at 2131821617 bracket
     * speech_recycleItemDot, whose value 2131821607 fits between them although it is declared at
     * the end.
     */
    public static final int speech_permission_button_cancel = 2131821602;
    public static final int speech_permission_button_confirm = 2131821603;
    public static final int speed_text_x = 2131821617;
    public static final int srl_component_falsify = 2131821619;
    public static final int srl_content_empty = 2131821620;
    public static final int st_feeds_audio_notification_group_title = 2131821656;
    public static final int st_feeds_audio_player_error_copyright_tips = 2131821657;
    public static final int st_feeds_audio_player_error_retry_tips = 2131821658;
    public static final int st_feeds_audio_player_no_playback_and_switch_to_live_tips = 2131821659;
    public static final int st_feeds_audio_player_no_playback_tips = 2131821660;
    /**
     * These two are blank finals assigned in the static block, so they are not compile-time
     * constants. Referencing code reads them after class initialization instead of inlining them,
     * and they cannot serve as switch case labels or annotation values.
     */
    public static final int st_feeds_audio_playlist_the_first_one;
    public static final int st_feeds_audio_playlist_the_last_one;
    /**
     * st_feeds_network_invalidate_check_toast_tips at 2131821741 comes after the static-block
     * values 2131821662 and 2131821663, keeping values ascending in declaration order.
     */
    public static final int st_feeds_network_invalidate_check_toast_tips = 2131821741;
    public static final int st_feeds_station_has_gone_offline_toast_tips = 2131821769;
    /**
     * Steps widen in this stretch: from 2131821769 to 2131821867 is 98, then 12 more to 2131821879
     * and 32 more to 2131821911.
     */
    public static final int status_bar_notification_info_overflow = 2131821867;
    public static final int switch_channel_failed = 2131821879;
    /**
     * The 14 theme_ names take consecutive values 2131821911 to 2131821924; time_days follows at
     * 2131821926, two higher.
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
    public static final int time_days = 2131821926;
    public static final int time_hours = 2131821927;
    public static final int time_just_now = 2131821928;
    public static final int time_minutes = 2131821929;
    /**
     * title_settings_dialog, toast_cancel_fav and toast_fav run from 2131821956 to 2131821958,
     * then today and tomorrow sit at 2131821962 and 2131821963.
     */
    public static final int title_settings_dialog = 2131821956;
    public static final int toast_cancel_fav = 2131821957;
    public static final int toast_fav = 2131821958;
    public static final int today = 2131821962;
    public static final int tomorrow = 2131821963;
    /**
     * The last two in sequence, 2131822017 and 2131822018, are the highest values in the table,
     * 1474 above the first, 2131820544.
     */
    public static final int width_or_height_illegal = 2131822017;
    public static final int yesterday = 2131822018;

    static {
        st_feeds_audio_playlist_the_first_one = 2131821662;
        st_feeds_audio_playlist_the_last_one = 2131821663;
    }

    /**
     * Private and empty, so the table cannot be instantiated from outside and every member is
     * reached statically.
     */
    private StringResIds() {
    }

    /**
     * This compile-time constant's position after the constructor does not matter, since its value
     * is fixed at compile time and inlined where used; changing it means recompiling every class
     * that reads it.
     */
    public static final int speech_recycleItemDot = 2131821607;
}
