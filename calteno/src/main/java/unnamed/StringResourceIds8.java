/*
 * Holds a flat table of named int constants with no logic of its own, so callers only ever read
 * its fields. Most fields get their number in the declaration, which makes them compile-time
 * constants that Java copies into each caller's bytecode. A smaller set is declared blank final
 * and assigned once in the static block near the end, so callers fetch those at run time, and that
 * first read triggers initialization of the class. In the order shown, values rise as the names go
 * down, and the two kinds of field interleave in one numeric sequence that has gaps where no field
 * here holds a number.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed, and every member is a public static field read as
 * StringResourceIds8.name. The private constructor at the end means no instance is ever created,
 * so the class works only as a namespace for these numbers.
 */
public final class StringResourceIds8 {
    /**
     * The smallest value in the class, 2131820544, starts an unbroken run: the 27 fields from here
     * through abc_toolbar_collapse_description each hold one more than the field above, ending at
     * 2131820570. Because the number is written in the declaration, this is a constant variable in
     * Java terms. Other classes that name it are compiled with the number itself, so editing it
     * here has no effect on already compiled callers until they are rebuilt as well.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    /**
     * abc_capital_off (2131820550) comes before abc_capital_on (2131820551) because the names are
     * listed in character order and 'f' sorts before 'n'. The numbers follow that same order, so a
     * name's position in this list tells you where its value falls in the sequence.
     */
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    /**
     * The nine abc_menu_*_shortcut_label fields hold 2131820552 through 2131820560 in name order,
     * from alt to sym. abc_prepend_shortcut_label then takes 2131820561 simply because it sorts
     * next.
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
     * The run breaks here. The field above holds 2131820570 and this one holds 2131820576, so no
     * field in this class holds 2131820571 through 2131820575. Code that added an offset of 1 to 5
     * to abc_toolbar_collapse_description would land on one of those unheld numbers, so read each
     * value by its name and never derive it from a neighbour.
     */
    public static final int add_comment_empty_tips = 2131820576;
    /**
     * Another gap: add_comment_empty_tips holds 2131820576 and this field 2131820592, so the
     * fifteen numbers from 2131820577 to 2131820591 have no field here.
     */
    public static final int and_loading_tip = 2131820592;
    public static final int app_name = 2131820595;
    public static final int appbar_scrolling_view_behavior = 2131820596;
    public static final int ar_pm_tips = 2131820597;
    /**
     * Declared without a value; the static block assigns 2131820599. ar_pm_tips holds 2131820597,
     * so no field here holds 2131820598. The name sorts before aspect_ratio_1_1 because '6' has a
     * lower character code than '_'. As a blank final this is not a compile-time constant, so it
     * cannot be a switch case label or an annotation element value. Every read from another class
     * goes through the field and first forces the class to initialize.
     */
    public static final int aspect_ratio_16_9;
    /**
     * The seven literal fields from here through aspect_ratio_super_ad hold 2131820600 to
     * 2131820606, directly after aspect_ratio_16_9 at 2131820599, which is set in the static
     * block. Both kinds share one numeric sequence, so any renumbering has to be checked against
     * the declarations and the static block together to avoid handing two names the same value.
     */
    public static final int aspect_ratio_1_1 = 2131820600;
    public static final int aspect_ratio_2_1 = 2131820601;
    public static final int aspect_ratio_3_2 = 2131820602;
    public static final int aspect_ratio_3_4 = 2131820603;
    public static final int aspect_ratio_4_3 = 2131820604;
    public static final int aspect_ratio_9_16 = 2131820605;
    public static final int aspect_ratio_super_ad = 2131820606;
    /**
     * After aspect_ratio_super_ad at 2131820606 the next value is 2131820620, so 2131820607 to
     * 2131820619 are not held here. The next field jumps to 2131820622, so 2131820621 is unheld as
     * well.
     */
    public static final int author_icon_download_failed = 2131820620;
    /**
     * The nine authshareframework_* fields run unbroken from 2131820622 to 2131820630 in name
     * order. Their numeric order therefore reflects only alphabetical position and carries no
     * ranking between them.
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
    /**
     * back_to_video holds 2131820632, skipping 2131820631. biz_web_loading then holds 2131820634,
     * skipping 2131820633.
     */
    public static final int back_to_video = 2131820632;
    public static final int biz_web_loading = 2131820634;
    public static final int bottom_bg_download_failed = 2131820635;
    public static final int bottom_sheet_behavior = 2131820636;
    public static final int bottomsheet_action_expand_halfway = 2131820637;
    public static final int broadcast_room_new_comment_alert = 2131820638;
    /**
     * broadcast_room_new_comment_alert ends at 2131820638 and calendar_picker_back_to_today starts
     * at 2131820663, so the 24 numbers from 2131820639 to 2131820662 have no field here.
     */
    public static final int calendar_picker_back_to_today = 2131820663;
    public static final int calendar_picker_date_format_content = 2131820664;
    public static final int can_not_full_screen_tips = 2131820665;
    public static final int card_128_single_default_text = 2131820668;
    public static final int character_counter_content_description = 2131820669;
    public static final int character_counter_overflowed_content_description = 2131820670;
    public static final int character_counter_pattern = 2131820671;
    public static final int chip_text = 2131820673;
    public static final int clear_text_end_icon_content_description = 2131820676;
    public static final int click_view_full_image = 2131820677;
    /**
     * A large gap: click_view_full_image is 2131820677 and comment_wall_new_alert is 2131820766,
     * leaving the 88 numbers 2131820678 through 2131820765 unheld in this class.
     */
    public static final int comment_wall_new_alert = 2131820766;
    public static final int common_confirm = 2131820767;
    public static final int common_share = 2131820768;
    public static final int common_share_desc = 2131820769;
    public static final int common_share_title = 2131820770;
    public static final int cover_download_failed = 2131820772;
    public static final int cyemotion_bad_network = 2131820782;
    public static final int cyemotion_check_network = 2131820783;
    public static final int cyemotion_load_emotion_fail = 2131820784;
    public static final int cyemotion_loading_failed_tips = 2131820785;
    public static final int cyemotion_no_emotion_data = 2131820786;
    public static final int cyemotion_recent_use = 2131820787;
    public static final int cyemotion_refresh = 2131820788;
    public static final int cyemotions_icon_tag = 2131820789;
    public static final int default_count_hundred_million = 2131820790;
    public static final int default_count_ten_thousand = 2131820791;
    /**
     * Set to 2131820792 in the static block, between default_count_ten_thousand at 2131820791 and
     * default_refresh_failed_tips at 2131820794, so 2131820793 is unheld. A caller that compares a
     * value against this field reads it at run time, while the same comparison against either
     * neighbour is compiled with the literal.
     */
    public static final int default_loading_failed_tips;
    public static final int default_refresh_failed_tips = 2131820794;
    public static final int default_refresh_loading_lottie = 2131820795;
    public static final int default_select_data = 2131820796;
    public static final int default_state_error_diagnosis_text = 2131820797;
    /**
     * The six default_state_* fields on this and nearby lines take 2131820797 to 2131820802 and
     * alternate between the two forms. The diagnosis, retry and loading entries are literals at
     * 2131820797, 2131820799 and 2131820801. The error message, error title and no-content entries
     * are blank finals set to 2131820798, 2131820800 and 2131820802. Consecutive numbers can
     * therefore behave differently at compile time.
     */
    public static final int default_state_error_message;
    public static final int default_state_error_retry_text = 2131820799;
    public static final int default_state_error_title;
    public static final int default_state_loading_title = 2131820801;
    public static final int default_state_no_content_title;
    /**
     * emas_channel holds 2131820817, so after default_state_no_content_title at 2131820802 the
     * fourteen numbers 2131820803 to 2131820816 have no field here.
     */
    public static final int emas_channel = 2131820817;
    public static final int error_code_tips_license_file_not_exist = 2131820819;
    public static final int error_code_tips_license_file_not_set = 2131820820;
    public static final int error_code_tips_license_key_not_set = 2131820821;
    public static final int error_icon_content_description = 2131820822;
    public static final int exposed_dropdown_menu_content_description = 2131820823;
    public static final int fab_transformation_scrim_behavior = 2131820824;
    public static final int fab_transformation_sheet_behavior = 2131820825;
    /**
     * The widest gap in the class: fab_transformation_sheet_behavior holds 2131820825 and this
     * field 2131820959, leaving the 133 numbers from 2131820826 to 2131820958 unheld.
     */
    public static final int favorite_content_first_new_feature_title = 2131820959;
    public static final int feed_cover_audio_aspect_ratio = 2131820960;
    public static final int feed_cover_news_aspect_ratio = 2131820961;
    public static final int feed_cover_shortvideo_aspect_ratio = 2131820962;
    public static final int feed_cover_topnews_aspect_ratio = 2131820963;
    public static final int feed_cover_video_aspect_ratio = 2131820964;
    public static final int feeds_add_subscribe = 2131820965;
    public static final int feeds_all_channel = 2131820966;
    public static final int feeds_calendar = 2131820967;
    /**
     * The seven weekday fields hold 2131820968 to 2131820974 in alphabetical order (friday,
     * monday, saturday, sunday, thursday, tuesday, wednesday), not calendar order. Monday is
     * 2131820969 and tuesday is 2131820973. Code that maps a day of the week to one of these must
     * name each field; adding a weekday index to feeds_calendar_friday or any other base picks the
     * wrong entry.
     */
    public static final int feeds_calendar_friday = 2131820968;
    public static final int feeds_calendar_monday = 2131820969;
    public static final int feeds_calendar_saturday = 2131820970;
    public static final int feeds_calendar_sunday = 2131820971;
    public static final int feeds_calendar_thursday = 2131820972;
    public static final int feeds_calendar_tuesday = 2131820973;
    public static final int feeds_calendar_wednesday = 2131820974;
    public static final int feeds_card_like_count_zero_text = 2131820975;
    public static final int feeds_change_filter_label_refresh_notwork_error_tips = 2131820976;
    public static final int feeds_change_filter_label_refresh_other_error_tips = 2131820977;
    public static final int feeds_city_area = 2131820978;
    public static final int feeds_city_bai_autonomous_prefecture = 2131820979;
    public static final int feeds_city_buyi_and_dai_autonomous_prefecture = 2131820980;
    public static final int feeds_city_city = 2131820981;
    public static final int feeds_city_dai_and_jingpo_autonomous_prefecture = 2131820982;
    public static final int feeds_city_dai_autonomous_prefecture = 2131820983;
    public static final int feeds_city_hani_and_yi_autonomous_prefecture = 2131820984;
    public static final int feeds_city_hui_autonomous_prefecture = 2131820985;
    public static final int feeds_city_hui_autonomous_region = 2131820986;
    public static final int feeds_city_kazakh_autonomous_prefecture = 2131820987;
    public static final int feeds_city_korean_autonomous_prefecture = 2131820988;
    public static final int feeds_city_lisu_autonomous_prefecture = 2131820989;
    public static final int feeds_city_miao_and_dong_autonomous_prefecture = 2131820990;
    public static final int feeds_city_miao_autonomous_region = 2131820991;
    public static final int feeds_city_mongolia_autonomous_prefecture = 2131820992;
    public static final int feeds_city_mongolian_and_tibetan_autonomous_prefecture = 2131820993;
    /**
     * feeds_city_picker_title_with_name holds 2131820994 and sits inside the run of feeds_city_*
     * region fields, which goes from feeds_city_area at 2131820978 to 2131821002. It lands here
     * only because it sorts between the mongolian… and sukirgiz… names. A loop over that numeric
     * range would include this title entry along with the region names.
     */
    public static final int feeds_city_picker_title_with_name = 2131820994;
    public static final int feeds_city_sukirgiz_autonomous_prefecture = 2131820995;
    public static final int feeds_city_tibetan_and_qiang_autonomous_prefecture = 2131820996;
    public static final int feeds_city_tibetan_autonomous_prefecture = 2131820997;
    public static final int feeds_city_tibetan_autonomous_region = 2131820998;
    public static final int feeds_city_tujia_and_miao_autonomous_prefecture = 2131820999;
    public static final int feeds_city_uygur_autonomous_region = 2131821000;
    public static final int feeds_city_yi_autonomous_prefecture = 2131821001;
    public static final int feeds_city_zhuang_and_miao_autonomous_prefecture = 2131821002;
    /**
     * The three feeds_detail_error_* fields take 2131821003 to 2131821005 in btn, msg, title
     * order, continuing the unbroken run from the feeds_city_* block.
     */
    public static final int feeds_detail_error_btn_text = 2131821003;
    public static final int feeds_detail_error_msg = 2131821004;
    public static final int feeds_detail_error_title = 2131821005;
    public static final int feeds_edit_channel_done = 2131821006;
    public static final int feeds_edit_channel_editing = 2131821007;
    public static final int feeds_edit_channel_more_channel = 2131821008;
    public static final int feeds_edit_channel_more_channel_desc = 2131821009;
    public static final int feeds_edit_channel_my_channel = 2131821010;
    public static final int feeds_edit_channel_my_channel_desc = 2131821011;
    public static final int feeds_edit_channel_my_channel_editing_desc = 2131821012;
    public static final int feeds_edit_channel_recommend_channel = 2131821013;
    public static final int feeds_enter = 2131821014;
    public static final int feeds_expand = 2131821015;
    public static final int feeds_followed_channel = 2131821016;
    public static final int feeds_followed_with_certifications = 2131821017;
    public static final int feeds_hot_refresh_success = 2131821018;
    /**
     * The twelve feeds_list_* fields hold 2131821019 to 2131821030 with no gap, ordered by name,
     * so load and refresh entries are interleaved alphabetically rather than grouped by outcome.
     */
    public static final int feeds_list_history_content = 2131821019;
    public static final int feeds_list_load_back_failure = 2131821020;
    public static final int feeds_list_load_loading = 2131821021;
    public static final int feeds_list_load_more_failure = 2131821022;
    public static final int feeds_list_load_no_more = 2131821023;
    public static final int feeds_list_load_success = 2131821024;
    public static final int feeds_list_no_content_tips = 2131821025;
    public static final int feeds_list_offline_tips = 2131821026;
    public static final int feeds_list_refresh_channel_offline = 2131821027;
    public static final int feeds_list_refresh_failure = 2131821028;
    public static final int feeds_list_refresh_no_more = 2131821029;
    public static final int feeds_list_refresh_success = 2131821030;
    public static final int feeds_loc_failed = 2131821031;
    public static final int feeds_loc_invalid = 2131821032;
    public static final int feeds_loc_without_permit = 2131821033;
    public static final int feeds_local_channel_default_ad_code = 2131821034;
    public static final int feeds_local_channel_default_name = 2131821035;
    public static final int feeds_locating = 2131821036;
    public static final int feeds_no_content = 2131821037;
    public static final int feeds_no_followed = 2131821038;
    public static final int feeds_order_read_all_content = 2131821039;
    public static final int feeds_order_read_more = 2131821040;
    public static final int feeds_radio_sub_title = 2131821041;
    public static final int feeds_radio_sub_title_playing = 2131821042;
    public static final int feeds_recommend_guide_cancel = 2131821043;
    public static final int feeds_recommend_guide_content = 2131821044;
    public static final int feeds_recommend_guide_ok = 2131821045;
    public static final int feeds_recommend_guide_title = 2131821046;
    public static final int feeds_request_location_permission_confirm = 2131821047;
    public static final int feeds_request_location_permission_content = 2131821048;
    public static final int feeds_request_location_permission_title = 2131821049;
    public static final int feeds_special_subject_more = 2131821050;
    public static final int feeds_switch_city = 2131821051;
    public static final int feeds_timeline_last_read_page_title = 2131821052;
    public static final int feeds_timeline_last_read_title = 2131821053;
    public static final int feeds_tts_offline_error_tips = 2131821054;
    /**
     * feeds_tts_offline_error_tips ends the feeds_* run at 2131821054, so 2131821055 and
     * 2131821056 are unheld. floating_screen_wifi_tips then takes 2131821059, leaving 2131821058
     * unheld.
     */
    public static final int floating_play_complete = 2131821057;
    public static final int floating_screen_wifi_tips = 2131821059;
    /**
     * follow, follow_toast_fail and followed are blank finals that the static block sets to
     * 2131821060, 2131821061 and 2131821062. The literal font_size_collect_plugin_name continues
     * with 2131821063. Together with floating_screen_wifi_tips at 2131821059, this shows one
     * numeric sequence spread across both initialization styles.
     */
    public static final int follow;
    public static final int follow_toast_fail;
    public static final int followed;
    public static final int font_size_collect_plugin_name = 2131821063;
    public static final int go_to_wemedia_home_page = 2131821066;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821067;
    /**
     * hide_bottom_view_on_scroll_behavior holds 2131821067 and i_know_that 2131821084, so
     * 2131821068 to 2131821083 are unheld here.
     */
    public static final int i_know_that = 2131821084;
    /**
     * The five icon_Y_* fields come before icon_content_description because uppercase 'Y' has a
     * lower character code than lowercase 'c'. They take 2131821085 to 2131821089, and
     * icon_content_description follows at 2131821090.
     */
    public static final int icon_Y_caution = 2131821085;
    public static final int icon_Y_close = 2131821086;
    public static final int icon_Y_touping_shebei = 2131821087;
    public static final int icon_Y_touping_yilianjie = 2131821088;
    public static final int icon_Y_wifi_close = 2131821089;
    public static final int icon_content_description = 2131821090;
    /**
     * invalid_url holds 2131821122, so the 31 numbers from 2131821091 to 2131821121 have no field
     * here.
     */
    public static final int invalid_url = 2131821122;
    public static final int item_view_role_description = 2131821123;
    public static final int launch_wechat_mini_program_empty_id_toast = 2131821124;
    public static final int launch_wechat_mini_program_failed_toast = 2131821125;
    /**
     * The nine library_android_database_sqlcipher_* fields take 2131821126 to 2131821134 unbroken.
     * Their suffixes sort with uppercase before lowercase, so authorWebsite comes after author and
     * isOpenSource follows it.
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
    public static final int live_anchor_list_no_content = 2131821139;
    public static final int live_anchor_sticky_text = 2131821140;
    /**
     * Six blank finals in a row, live_appoint_do_not_cancel_tips through
     * live_appoint_success_tips, receive 2131821141 to 2131821146 in the static block. The literal
     * live_back_end continues directly at 2131821147. None of these six can be used where Java
     * demands a constant expression.
     */
    public static final int live_appoint_do_not_cancel_tips;
    public static final int live_appoint_do_not_make_tips;
    public static final int live_appoint_error_offline_tips;
    public static final int live_appoint_error_tips;
    public static final int live_appoint_notification_content;
    public static final int live_appoint_success_tips;
    public static final int live_back_end = 2131821147;
    public static final int live_back_to_live = 2131821148;
    /**
     * A single blank final set to 2131821149, between the literals live_back_to_live at 2131821148
     * and live_comment_send at 2131821150.
     */
    public static final int live_comment_list_no_content;
    public static final int live_comment_send = 2131821150;
    public static final int live_comments_reached_the_limit = 2131821151;
    public static final int live_content_type_graphics_text = 2131821152;
    public static final int live_content_type_vr = 2131821153;
    public static final int live_countdown_default_text = 2131821154;
    /**
     * From here through live_effect_loading_tips every field is a blank final. Their values run
     * from 2131821155 to 2131821169, except that 2131821158 to 2131821161 are unheld.
     * live_current_the_latest holds 2131821157 and live_day_empty_program_list holds 2131821162.
     */
    public static final int live_countdown_time_greater_than_day;
    public static final int live_countdown_time_less_than_day;
    public static final int live_current_the_latest;
    public static final int live_day_empty_program_list;
    public static final int live_del_appoint_success_tips;
    public static final int live_detail_error_msg;
    public static final int live_detail_error_title;
    public static final int live_detail_refresh_text;
    public static final int live_effect_comment_fmt;
    public static final int live_effect_list_loading_tips;
    public static final int live_effect_loading_tips;
    public static final int live_effect_send = 2131821170;
    public static final int live_end = 2131821171;
    public static final int live_end_tips = 2131821172;
    /**
     * In the live_floating_* group, the literals continue_play (2131821176) and mobile_network_tip
     * (2131821181) sit among blank finals holding 2131821173 to 2131821175 and 2131821177 to
     * 2131821180. Before changing a number, check which of the two places sets it.
     */
    public static final int live_floating_alert_dialog_content;
    public static final int live_floating_alert_dialog_title;
    public static final int live_floating_back_to_live_msg;
    public static final int live_floating_continue_play = 2131821176;
    public static final int live_floating_cut;
    public static final int live_floating_enter_detail_tips;
    public static final int live_floating_error_msg;
    public static final int live_floating_live_to_back_msg;
    public static final int live_floating_mobile_network_tip = 2131821181;
    public static final int live_floating_network_error = 2131821182;
    public static final int live_floating_on_off_setting = 2131821183;
    public static final int live_floating_play_error = 2131821184;
    public static final int live_floating_switch = 2131821185;
    /**
     * The blank finals from here to live_list_load_more_failure_retry hold 2131821186 to
     * 2131821195. The literal live_list_load_no_more takes 2131821196, and the blank finals from
     * live_list_refresh_failure to live_location_not_support continue at 2131821197 to 2131821202.
     */
    public static final int live_grant_location_permission;
    public static final int live_grant_location_service;
    public static final int live_grant_location_service_tip;
    public static final int live_has_already_reserved_text;
    public static final int live_input_location_icon;
    public static final int live_input_location_tip;
    public static final int live_likes_reached_the_limit;
    public static final int live_list_load_loading;
    public static final int live_list_load_more_failure;
    public static final int live_list_load_more_failure_retry;
    public static final int live_list_load_no_more = 2131821196;
    public static final int live_list_refresh_failure;
    public static final int live_list_refresh_no_more;
    public static final int live_list_refresh_success;
    public static final int live_load_emotion_fail;
    public static final int live_location_i_at;
    public static final int live_location_not_support;
    public static final int live_multiple_count_tips = 2131821203;
    public static final int live_multiple_stauts_tips;
    public static final int live_new_msg_below = 2131821205;
    /**
     * The six blank finals from live_no_emotion_data to live_online_viewers_format hold
     * 2131821206, 2131821207, 2131821208, 2131821211, 2131821212 and 2131821214. That leaves
     * 2131821209, 2131821210 and 2131821213 unheld in the middle of the group.
     */
    public static final int live_no_emotion_data;
    public static final int live_no_like_text;
    public static final int live_no_location_permission_tip;
    public static final int live_notice_collapse;
    public static final int live_notice_expand;
    public static final int live_online_viewers_format;
    /**
     * These three literals take 2131821216 to 2131821218, so 2131821215 is unheld. The blank
     * finals that follow from live_program_list hold 2131821219 to 2131821221 and then 2131821223
     * and 2131821224, skipping 2131821222.
     */
    public static final int live_picture_text_countdown_finish_tips = 2131821216;
    public static final int live_picture_text_countdown_tips = 2131821217;
    public static final int live_portrait_countdown = 2131821218;
    public static final int live_program_list;
    public static final int live_program_list_load_failure;
    public static final int live_program_list_offline;
    public static final int live_publish_comment_error;
    public static final int live_publish_comment_success;
    public static final int live_request_location_content = 2131821227;
    public static final int live_request_location_title = 2131821228;
    /**
     * Set to 2131821229 in the static block. The next field, live_state_end, holds 2131821239, so
     * 2131821230 to 2131821238 are unheld.
     */
    public static final int live_reservation_button_text;
    public static final int live_state_end = 2131821239;
    public static final int live_state_ing = 2131821240;
    public static final int live_state_play_back = 2131821241;
    /**
     * The nine live_status_* fields mix both forms and skip two numbers. Literals are finished
     * (2131821243), guide (2131821244), on_going (2131821248), replay (2131821251) and unknown
     * (2131821253). Blank finals are live (2131821245), not_started (2131821247), over
     * (2131821249) and play_back (2131821250). No field here holds 2131821246 or 2131821252, so
     * these statuses cannot be treated as a contiguous range.
     */
    public static final int live_status_finished = 2131821243;
    public static final int live_status_guide = 2131821244;
    public static final int live_status_live;
    public static final int live_status_not_started;
    public static final int live_status_on_going = 2131821248;
    public static final int live_status_over;
    public static final int live_status_play_back;
    public static final int live_status_replay = 2131821251;
    public static final int live_status_unknown = 2131821253;
    public static final int live_time_today = 2131821255;
    public static final int live_time_tomorrow = 2131821256;
    /**
     * live_toast_cancel_fav, live_toast_fav and live_tv_card_comment_list_no_content are blank
     * finals holding 2131821257 to 2131821259. They follow the literals live_time_today
     * (2131821255) and live_time_tomorrow (2131821256) and precede live_type_picture_text
     * (2131821260).
     */
    public static final int live_toast_cancel_fav;
    public static final int live_toast_fav;
    public static final int live_tv_card_comment_list_no_content;
    public static final int live_type_picture_text = 2131821260;
    public static final int live_type_video = 2131821261;
    public static final int live_video_account_login_error;
    public static final int live_video_comment_send_error;
    public static final int live_video_count_ten_thousand = 2131821264;
    /**
     * The live_video_* fields switch form almost line by line. For example,
     * definition_cut_tips_title is a blank final at 2131821265, definition_over_tips_desc is a
     * literal at 2131821266, and definition_over_tips_title is a blank final at 2131821267. Read
     * each declaration before assuming a field is usable as a constant expression.
     */
    public static final int live_video_definition_cut_tips_title;
    public static final int live_video_definition_over_tips_desc = 2131821266;
    public static final int live_video_definition_over_tips_title;
    public static final int live_video_detail_content_offline;
    public static final int live_video_detail_disable_like_tips = 2131821269;
    public static final int live_video_detail_disable_post_comment_tips = 2131821270;
    public static final int live_video_detail_disable_share_tips = 2131821271;
    public static final int live_video_detail_offline;
    public static final int live_video_detail_post_comment_tips;
    public static final int live_video_line_switch = 2131821274;
    public static final int live_video_line_switch_tips = 2131821275;
    public static final int live_video_live_about_to_start_text = 2131821276;
    public static final int live_video_play_back_line_change;
    public static final int live_video_tip_feature = 2131821278;
    public static final int live_view_count_fmt = 2131821279;
    public static final int live_vr_add_multiple_tips;
    /**
     * live_vr_add_multiple_tips, a blank final, holds 2131821280 and long_picture holds
     * 2131821285, so 2131821281 to 2131821284 are unheld.
     */
    public static final int long_picture = 2131821285;
    public static final int mail_guide_text_i_know_that = 2131821288;
    /**
     * The twenty material_* fields run unbroken from 2131821289 to 2131821308. The clock, motion,
     * slider and timepicker names are interleaved only by alphabetical order.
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
    public static final int more_live = 2131821318;
    /**
     * The 35 mtrl_* fields from here to mtrl_picker_toggle_to_year_selection hold 2131821320 to
     * 2131821354 with no gap, the longest unbroken literal run in the class.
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
    public static final int multi_line_title = 2131821355;
    /**
     * multi_screen is a blank final set to 2131821356, sitting between the literals
     * multi_line_title at 2131821355 and multi_screen_choose_device at 2131821357. Every other
     * multi_screen_* field is a literal.
     */
    public static final int multi_screen;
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
    public static final int multi_vote_btn_submit_text = 2131821374;
    public static final int multi_vote_btn_submitted_text = 2131821375;
    public static final int network_error = 2131821376;
    /**
     * Set in the static block to 2131821378. network_error above holds 2131821376, so 2131821377
     * is unheld.
     */
    public static final int network_error_please_retry;
    public static final int network_invalidate_check_toast_tips = 2131821379;
    public static final int network_tip_one = 2131821380;
    public static final int network_tip_two = 2131821381;
    public static final int no_setup = 2131821382;
    public static final int not_supported_router_during_live_streaming = 2131821384;
    public static final int not_supported_router_during_shooting = 2131821385;
    /**
     * A blank final at 2131821392. not_supported_router_during_shooting holds 2131821385 and
     * oss_upload_no_wifi_tips 2131821393, so 2131821386 to 2131821391 are unheld.
     */
    public static final int open_notification_permission_title;
    public static final int oss_upload_no_wifi_tips = 2131821393;
    public static final int password_toggle_content_description = 2131821396;
    public static final int path_password_eye = 2131821397;
    public static final int path_password_eye_mask_strike_through = 2131821398;
    public static final int path_password_eye_mask_visible = 2131821399;
    public static final int path_password_strike_through = 2131821400;
    /**
     * The six permission_reminder_* fields take 2131821401 to 2131821406: the location triple
     * first, then the notification triple, each ordered desc, okbtnname, titlename.
     */
    public static final int permission_reminder_location_desc = 2131821401;
    public static final int permission_reminder_location_okbtnname = 2131821402;
    public static final int permission_reminder_location_titlename = 2131821403;
    public static final int permission_reminder_notification_desc = 2131821404;
    public static final int permission_reminder_notification_okbtnname = 2131821405;
    public static final int permission_reminder_notification_titlename = 2131821406;
    /**
     * The eight pickerview_* fields hold 2131821409 to 2131821416 alphabetically (cancel, day,
     * hours, minutes, month, seconds, submit, year). Time units therefore do not appear in size
     * order; pickerview_month at 2131821413 comes after pickerview_minutes at 2131821412.
     */
    public static final int pickerview_cancel = 2131821409;
    public static final int pickerview_day = 2131821410;
    public static final int pickerview_hours = 2131821411;
    public static final int pickerview_minutes = 2131821412;
    public static final int pickerview_month = 2131821413;
    public static final int pickerview_seconds = 2131821414;
    public static final int pickerview_submit = 2131821415;
    public static final int pickerview_year = 2131821416;
    public static final int picture = 2131821417;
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
    /**
     * qrcode_content_empty holds 2131821484 after poster_save_to_album_failed at 2131821439, so
     * the 44 numbers 2131821440 to 2131821483 are unheld.
     */
    public static final int qrcode_content_empty = 2131821484;
    public static final int qrcode_generate_failed = 2131821485;
    public static final int rationale_ask = 2131821491;
    public static final int rationale_ask_again = 2131821492;
    public static final int report_plugin_name = 2131821502;
    public static final int request_fail_default_toast = 2131821503;
    public static final int request_install_packages_content = 2131821504;
    public static final int request_install_packages_title = 2131821505;
    public static final int request_system_alert_window_content = 2131821506;
    public static final int request_system_alert_window_title = 2131821507;
    public static final int request_write_settings_content = 2131821508;
    public static final int request_write_settings_title = 2131821509;
    /**
     * search_menu_title holds 2131821569 after request_write_settings_title at 2131821509, leaving
     * the 59 numbers 2131821510 to 2131821568 unheld.
     */
    public static final int search_menu_title = 2131821569;
    public static final int setting_timer_close = 2131821575;
    /**
     * The share_* fields run from 2131821581 to 2131821595, except that 2131821584 is unheld:
     * share_copy_success holds 2131821583 and share_play_setting_plugin_name holds 2131821585.
     */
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
    /**
     * The seven speed_play_tips_* fields hold 2131821610 to 2131821616, and speed_text_x follows
     * at 2131821617.
     */
    public static final int speed_play_tips_fast_forward = 2131821610;
    public static final int speed_play_tips_lock = 2131821611;
    public static final int speed_play_tips_move_down = 2131821612;
    public static final int speed_play_tips_move_up = 2131821613;
    public static final int speed_play_tips_release_to_lock = 2131821614;
    public static final int speed_play_tips_release_to_unlock = 2131821615;
    public static final int speed_play_tips_unlock = 2131821616;
    public static final int speed_text_x = 2131821617;
    public static final int srl_component_falsify = 2131821619;
    public static final int srl_content_empty = 2131821620;
    public static final int srl_footer_failed = 2131821621;
    public static final int srl_footer_finish = 2131821622;
    public static final int srl_footer_loading = 2131821623;
    public static final int srl_footer_nothing = 2131821624;
    public static final int srl_footer_pulling = 2131821625;
    public static final int srl_footer_refreshing = 2131821626;
    public static final int srl_footer_release = 2131821627;
    public static final int st_activity_participant_cnt = 2131821636;
    public static final int st_article_float_cancel_tips = 2131821637;
    public static final int st_bailing_sound_set = 2131821638;
    public static final int st_bailing_sound_setting = 2131821639;
    public static final int st_close = 2131821640;
    public static final int st_comment_forbid_send_hint = 2131821641;
    public static final int st_comment_short = 2131821642;
    public static final int st_common_location_cancelbtnname = 2131821643;
    /**
     * A blank final at 2131821645. st_common_location_cancelbtnname holds 2131821643, so
     * 2131821644 is unheld before it.
     */
    public static final int st_common_location_fail;
    public static final int st_common_location_okbtnname = 2131821646;
    public static final int st_common_location_titlename = 2131821647;
    public static final int st_current_channel_not_exist_tips = 2131821648;
    public static final int st_enter_study_pc_version_lite = 2131821649;
    public static final int st_feeds_article_audio_show = 2131821650;
    public static final int st_feeds_article_favourite_tips = 2131821651;
    public static final int st_feeds_audio_count = 2131821652;
    public static final int st_feeds_audio_detail_lyrics_loading = 2131821653;
    public static final int st_feeds_audio_detail_no_content = 2131821654;
    public static final int st_feeds_audio_detail_no_lyrics = 2131821655;
    public static final int st_feeds_audio_notification_group_title = 2131821656;
    /**
     * Within the st_feeds_audio_* fields, 2131821657 is unheld before this field at 2131821658,
     * and 2131821659 and 2131821660 are unheld before st_feeds_audio_playlist_panel_title at
     * 2131821661.
     */
    public static final int st_feeds_audio_player_error_retry_tips = 2131821658;
    public static final int st_feeds_audio_playlist_panel_title = 2131821661;
    public static final int st_feeds_audio_playlist_the_first_one = 2131821662;
    public static final int st_feeds_audio_playlist_the_last_one = 2131821663;
    public static final int st_feeds_bailing_guide_direction_right = 2131821664;
    public static final int st_feeds_bailing_guide_direction_up = 2131821665;
    public static final int st_feeds_bailing_guide_upcoming = 2131821666;
    public static final int st_feeds_change_local_list_header_title = 2131821667;
    public static final int st_feeds_click_read_more = 2131821668;
    public static final int st_feeds_comment_better_first = 2131821669;
    public static final int st_feeds_comment_copy = 2131821670;
    public static final int st_feeds_comment_data_error = 2131821671;
    public static final int st_feeds_comment_delete = 2131821672;
    public static final int st_feeds_comment_delete_success = 2131821673;
    public static final int st_feeds_comment_detail_page = 2131821674;
    public static final int st_feeds_comment_i = 2131821675;
    public static final int st_feeds_comment_input_cancel = 2131821676;
    public static final int st_feeds_comment_load_more_all = 2131821677;
    public static final int st_feeds_comment_opinion = 2131821678;
    public static final int st_feeds_comment_post_opinion = 2131821679;
    public static final int st_feeds_comment_public = 2131821680;
    public static final int st_feeds_comment_publish_success = 2131821681;
    public static final int st_feeds_comment_query_all = 2131821682;
    public static final int st_feeds_comment_query_failed = 2131821683;
    public static final int st_feeds_comment_reply = 2131821684;
    public static final int st_feeds_comment_reply_label = 2131821685;
    public static final int st_feeds_comment_reply_placeholder = 2131821686;
    public static final int st_feeds_comment_show_all = 2131821687;
    public static final int st_feeds_comment_show_opinion = 2131821688;
    public static final int st_feeds_comment_success_comment = 2131821689;
    public static final int st_feeds_comment_ten_thousand = 2131821690;
    public static final int st_feeds_comment_unfold = 2131821691;
    public static final int st_feeds_comment_whether_delete = 2131821692;
    public static final int st_feeds_comments_input_ok = 2131821693;
    public static final int st_feeds_content_offline = 2131821694;
    public static final int st_feeds_delete_hint = 2131821695;
    public static final int st_feeds_edit_channel_done = 2131821696;
    public static final int st_feeds_edit_channel_editing = 2131821697;
    public static final int st_feeds_edit_channel_header = 2131821698;
    public static final int st_feeds_edit_channel_more_channel = 2131821699;
    public static final int st_feeds_edit_channel_more_channel_desc = 2131821700;
    public static final int st_feeds_edit_channel_my_channel = 2131821701;
    public static final int st_feeds_edit_channel_my_channel_desc = 2131821702;
    public static final int st_feeds_edit_channel_my_channel_editing_desc = 2131821703;
    public static final int st_feeds_flow_picture_num = 2131821704;
    /**
     * st_feeds_list_aritleaudio_title holds 2131821706, st_feeds_list_history_content 2131821707
     * and st_feeds_list_pause_aritleaudio 2131821709. That leaves 2131821705 and 2131821708
     * unheld, and 2131821710 before st_feeds_local_channel_alert_switch.
     */
    public static final int st_feeds_list_aritleaudio_title = 2131821706;
    public static final int st_feeds_list_history_content = 2131821707;
    public static final int st_feeds_list_pause_aritleaudio = 2131821709;
    public static final int st_feeds_local_channel_alert_switch = 2131821711;
    public static final int st_feeds_local_channel_cancel = 2131821712;
    public static final int st_feeds_local_channel_change_title = 2131821713;
    public static final int st_feeds_local_channel_tip = 2131821714;
    public static final int st_feeds_media_broadcast_history = 2131821715;
    public static final int st_feeds_media_broadcast_listening = 2131821716;
    public static final int st_feeds_media_broadcast_recommend = 2131821717;
    public static final int st_feeds_media_player_clickt_to_play = 2131821718;
    public static final int st_feeds_media_player_have_to_switch = 2131821719;
    public static final int st_feeds_media_player_play_rate_switch_done = 2131821720;
    public static final int st_feeds_media_player_switching_please_later = 2131821721;
    public static final int st_feeds_music_album_category = 2131821722;
    public static final int st_feeds_music_album_emi = 2131821723;
    public static final int st_feeds_music_album_performer = 2131821724;
    public static final int st_feeds_music_album_publish_time = 2131821725;
    public static final int st_feeds_music_album_reader = 2131821726;
    public static final int st_feeds_music_album_recorder = 2131821727;
    public static final int st_feeds_music_album_release_time = 2131821728;
    public static final int st_feeds_music_album_supervisor = 2131821729;
    public static final int st_feeds_music_count = 2131821730;
    public static final int st_feeds_mycomment = 2131821731;
    public static final int st_feeds_mycomment_delete_comment_failure = 2131821732;
    public static final int st_feeds_mycomment_delete_comment_or_not = 2131821733;
    public static final int st_feeds_mycomment_no_comment = 2131821734;
    public static final int st_feeds_myfavorite_cancle_selectall = 2131821735;
    public static final int st_feeds_myfavorite_delete = 2131821736;
    public static final int st_feeds_myfavorite_empty_content = 2131821737;
    public static final int st_feeds_myfavorite_favoritetime = 2131821738;
    public static final int st_feeds_myfavorite_selectall = 2131821739;
    public static final int st_feeds_myfavorite_title = 2131821740;
    public static final int st_feeds_order_read_more = 2131821742;
    public static final int st_feeds_original = 2131821743;
    public static final int st_feeds_outsideurl_tips_cancel = 2131821744;
    public static final int st_feeds_outsideurl_tips_comment = 2131821745;
    public static final int st_feeds_outsideurl_tips_continue = 2131821746;
    public static final int st_feeds_outsideurl_tips_title = 2131821747;
    public static final int st_feeds_photo_load_fail = 2131821748;
    public static final int st_feeds_photo_load_retry = 2131821749;
    public static final int st_feeds_photo_save = 2131821750;
    public static final int st_feeds_photo_save_fail = 2131821751;
    public static final int st_feeds_photo_save_succeed = 2131821752;
    public static final int st_feeds_picture_list_author_dept = 2131821753;
    public static final int st_feeds_picture_list_author_name = 2131821754;
    public static final int st_feeds_picture_list_editor_name = 2131821755;
    public static final int st_feeds_picture_list_source_name = 2131821756;
    public static final int st_feeds_play_all = 2131821757;
    public static final int st_feeds_player_fail = 2131821758;
    public static final int st_feeds_player_mobile_copyright_tips = 2131821759;
    public static final int st_feeds_player_mobile_copyright_tips_floating = 2131821760;
    public static final int st_feeds_player_mobile_network_continue = 2131821761;
    public static final int st_feeds_player_mobile_network_size_tips = 2131821762;
    public static final int st_feeds_player_mobile_network_wifi_tips = 2131821763;
    /**
     * A blank final at 2131821764, between the literals st_feeds_player_mobile_network_wifi_tips
     * at 2131821763 and st_feeds_player_refresh at 2131821765.
     */
    public static final int st_feeds_player_play_fail;
    public static final int st_feeds_player_refresh = 2131821765;
    public static final int st_feeds_player_replay = 2131821766;
    public static final int st_feeds_service_failed = 2131821767;
    public static final int st_feeds_station_has_gone_offline_toast_tips = 2131821769;
    public static final int st_feeds_subscribe_nocontent_title = 2131821770;
    public static final int st_feeds_wemedia_card_title_all = 2131821771;
    public static final int st_feeds_wemedia_card_title_open = 2131821772;
    public static final int st_feeds_wemedia_card_title_read_more = 2131821773;
    public static final int st_feeds_wemedia_channel_start_reading = 2131821774;
    public static final int st_feeds_wemedia_error_tips_network = 2131821775;
    public static final int st_feeds_wemedia_loading_error_tips_retry = 2131821776;
    public static final int st_feeds_wemedia_my_subscribe_page_title = 2131821777;
    public static final int st_feeds_wemedia_source_page_all = 2131821778;
    public static final int st_feeds_wemedia_source_page_mine = 2131821779;
    public static final int st_feeds_wemrdia_card_52_title = 2131821780;
    public static final int st_focus_answer_activities = 2131821781;
    public static final int st_focus_important_bottom_tip_text = 2131821782;
    public static final int st_jump_failed = 2131821783;
    public static final int st_kindly_remind = 2131821784;
    public static final int st_live_card_status_text = 2131821785;
    public static final int st_local_channel_empty_district_list = 2131821786;
    public static final int st_local_channel_switch = 2131821787;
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
    public static final int st_personal_center_delete_concel = 2131821814;
    public static final int st_personal_center_delete_confirm = 2131821815;
    public static final int st_player_play_rate_btn = 2131821817;
    public static final int st_player_play_rate_title = 2131821818;
    public static final int st_player_playscale = 2131821819;
    /**
     * st_player_quality is a blank final set to 2131821820. The seven st_player_quality_* variants
     * that follow are literals from 2131821821 to 2131821827, listed by name (4k, blue, hdr, high,
     * medium, origin, smooth), so their numeric order implies nothing about any ranking between
     * them.
     */
    public static final int st_player_quality;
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
    /**
     * A blank final at 2131821831, directly before the literal st_player_speed_normal at
     * 2131821832.
     */
    public static final int st_player_speed;
    public static final int st_player_speed_normal = 2131821832;
    public static final int st_portrait_player_have_to_switch = 2131821833;
    public static final int st_portrait_player_switching_please_later = 2131821834;
    public static final int st_push_notify_source_title = 2131821835;
    public static final int st_share_audio_album_default_desc = 2131821840;
    public static final int st_share_audio_item_default_desc = 2131821841;
    public static final int st_side_slip_status_release_to_view = 2131821842;
    public static final int st_side_slip_status_view_more = 2131821843;
    public static final int st_user_center_all = 2131821844;
    public static final int st_user_center_calendar_today = 2131821845;
    public static final int st_user_center_delete_all = 2131821846;
    public static final int st_user_center_delete_concel = 2131821847;
    public static final int st_user_center_delete_confirm = 2131821848;
    public static final int st_user_center_delete_hint = 2131821849;
    public static final int st_user_center_delete_select_nums = 2131821850;
    public static final int st_user_center_go_to_read = 2131821851;
    public static final int st_user_center_historical_records_title = 2131821852;
    public static final int st_user_center_history_push_items = 2131821853;
    public static final int st_user_center_history_read_items = 2131821854;
    public static final int st_user_center_no_push_history = 2131821855;
    public static final int st_user_center_no_reading_history = 2131821856;
    public static final int st_user_center_open_push_switch = 2131821857;
    public static final int st_user_center_push_articles_in_total = 2131821858;
    public static final int st_user_center_push_history = 2131821859;
    public static final int st_user_center_push_switch_is_off = 2131821860;
    public static final int st_user_center_read_articles_in_total = 2131821861;
    public static final int st_user_center_reading_history = 2131821862;
    public static final int st_user_center_within_a_week = 2131821863;
    public static final int st_video_unsupport_tips = 2131821864;
    public static final int st_vr_guide_subtitle = 2131821865;
    public static final int st_vr_guide_title = 2131821866;
    public static final int status_bar_notification_info_overflow = 2131821867;
    public static final int study_favorite_cancel = 2131821869;
    public static final int study_favorite_success = 2131821870;
    public static final int subscribe_at_least_select_one = 2131821871;
    public static final int subscribe_card_103_button_text = 2131821872;
    public static final int subscribe_card_103_more_text = 2131821873;
    public static final int switch_channel_failed = 2131821879;
    /**
     * text_for_calculation holds 2131821899 after switch_channel_failed at 2131821879, leaving
     * 2131821880 to 2131821898 unheld.
     */
    public static final int text_for_calculation = 2131821899;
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
    /**
     * The theme_tab_*_selected_lottie fields for tabs 0, 1, 3 and 4 hold 2131821921 to 2131821924.
     * No field is named for tab 2, so theme_tab_3_selected_lottie is 2131821923, not 2131821921 +
     * 3. Computing one of these from a tab index would return the tab 4 entry for index 3.
     */
    public static final int theme_tab_0_selected_lottie = 2131821921;
    public static final int theme_tab_1_selected_lottie = 2131821922;
    public static final int theme_tab_3_selected_lottie = 2131821923;
    public static final int theme_tab_4_selected_lottie = 2131821924;
    public static final int time_arrived_dialog_tips = 2131821925;
    public static final int time_days = 2131821926;
    public static final int time_hours = 2131821927;
    public static final int time_just_now = 2131821928;
    public static final int time_minutes = 2131821929;
    public static final int time_to_close = 2131821930;
    public static final int time_to_close_canceled = 2131821931;
    public static final int time_to_close_started = 2131821932;
    public static final int timer_close = 2131821933;
    /**
     * title_settings_dialog holds 2131821956 after timer_close at 2131821933, so the 22 numbers
     * 2131821934 to 2131821955 are unheld.
     */
    public static final int title_settings_dialog = 2131821956;
    public static final int toast_cancel_fav = 2131821957;
    public static final int toast_fav = 2131821958;
    public static final int toast_fav_cancel = 2131821959;
    public static final int toast_fav_success = 2131821960;
    public static final int today = 2131821962;
    public static final int tomorrow = 2131821963;
    public static final int top_bg_download_failed = 2131821964;
    public static final int tts_play_complete_tips = 2131821965;
    public static final int tv_live_date_selector = 2131821966;
    /**
     * video_live_comment_hint_text holds 2131821999 after tv_live_date_selector at 2131821966,
     * leaving the 32 numbers 2131821967 to 2131821998 unheld.
     */
    public static final int video_live_comment_hint_text = 2131821999;
    public static final int video_share_not_open = 2131822000;
    public static final int video_tips_replay = 2131822001;
    /**
     * The seven vote_* fields take 2131822004 to 2131822010. video_tips_replay holds 2131822001,
     * so 2131822002 and 2131822003 are unheld.
     */
    public static final int vote_participation_desc = 2131822004;
    public static final int vote_select_max_limit_toast = 2131822005;
    public static final int vote_select_min_limit_toast = 2131822006;
    public static final int vote_select_none_toast = 2131822007;
    public static final int vote_status_finished_desc = 2131822008;
    public static final int vote_status_ing_desc = 2131822009;
    public static final int vote_status_not_start_desc = 2131822010;
    public static final int web_container_back = 2131822011;
    public static final int web_container_close = 2131822012;
    public static final int web_container_comment_hint = 2131822013;
    public static final int web_container_more = 2131822014;
    public static final int width_or_height_illegal = 2131822017;
    /**
     * The largest value in the class, 2131822018, is 1474 above the smallest at 2131820544. It
     * stays well inside the int range, about 15.6 million below Integer.MAX_VALUE.
     */
    public static final int yesterday = 2131822018;

    static {
        // Runs once, when the class is first initialized, for example on the first run-time read
        // of any blank-final field from another class. Reading a literal field from elsewhere does
        // not trigger it, because that number is already compiled into the caller. Java requires
        // each blank final declared above to be assigned exactly once here, so deleting a line or
        // assigning a field twice is a compile error. The assignments follow declaration order,
        // which keeps each number next to its sorted neighbours.
        aspect_ratio_16_9 = 2131820599;
        default_loading_failed_tips = 2131820792;
        default_state_error_message = 2131820798;
        default_state_error_title = 2131820800;
        default_state_no_content_title = 2131820802;
        // These three numbers fill the slot between floating_screen_wifi_tips at 2131821059 and
        // font_size_collect_plugin_name at 2131821063. Giving one of them a literal initializer
        // instead would require removing its line here, since a final field cannot be assigned in
        // both places.
        follow = 2131821060;
        follow_toast_fail = 2131821061;
        followed = 2131821062;
        // The six live_appoint_* assignments, 2131821141 to 2131821146, are strictly consecutive,
        // matching the declaration block that follows live_anchor_sticky_text at 2131821140.
        live_appoint_do_not_cancel_tips = 2131821141;
        live_appoint_do_not_make_tips = 2131821142;
        live_appoint_error_offline_tips = 2131821143;
        live_appoint_error_tips = 2131821144;
        live_appoint_notification_content = 2131821145;
        live_appoint_success_tips = 2131821146;
        live_comment_list_no_content = 2131821149;
        live_countdown_time_greater_than_day = 2131821155;
        live_countdown_time_less_than_day = 2131821156;
        live_current_the_latest = 2131821157;
        live_day_empty_program_list = 2131821162;
        live_del_appoint_success_tips = 2131821163;
        live_detail_error_msg = 2131821164;
        live_detail_error_title = 2131821165;
        live_detail_refresh_text = 2131821166;
        live_effect_comment_fmt = 2131821167;
        live_effect_list_loading_tips = 2131821168;
        live_effect_loading_tips = 2131821169;
        live_floating_alert_dialog_content = 2131821173;
        live_floating_alert_dialog_title = 2131821174;
        live_floating_back_to_live_msg = 2131821175;
        live_floating_cut = 2131821177;
        live_floating_enter_detail_tips = 2131821178;
        live_floating_error_msg = 2131821179;
        live_floating_live_to_back_msg = 2131821180;
        live_grant_location_permission = 2131821186;
        live_grant_location_service = 2131821187;
        live_grant_location_service_tip = 2131821188;
        live_has_already_reserved_text = 2131821189;
        live_input_location_icon = 2131821190;
        live_input_location_tip = 2131821191;
        live_likes_reached_the_limit = 2131821192;
        live_list_load_loading = 2131821193;
        live_list_load_more_failure = 2131821194;
        live_list_load_more_failure_retry = 2131821195;
        live_list_refresh_failure = 2131821197;
        live_list_refresh_no_more = 2131821198;
        live_list_refresh_success = 2131821199;
        live_load_emotion_fail = 2131821200;
        live_location_i_at = 2131821201;
        live_location_not_support = 2131821202;
        live_multiple_stauts_tips = 2131821204;
        live_no_emotion_data = 2131821206;
        live_no_like_text = 2131821207;
        live_no_location_permission_tip = 2131821208;
        live_notice_collapse = 2131821211;
        live_notice_expand = 2131821212;
        live_online_viewers_format = 2131821214;
        live_program_list = 2131821219;
        live_program_list_load_failure = 2131821220;
        live_program_list_offline = 2131821221;
        live_publish_comment_error = 2131821223;
        live_publish_comment_success = 2131821224;
        live_reservation_button_text = 2131821229;
        // The live_status_* blank finals take 2131821245, 2131821247, 2131821249 and 2131821250.
        // The gaps between them are filled by literal fields on the declaration side, not here.
        live_status_live = 2131821245;
        live_status_not_started = 2131821247;
        live_status_over = 2131821249;
        live_status_play_back = 2131821250;
        live_toast_cancel_fav = 2131821257;
        live_toast_fav = 2131821258;
        live_tv_card_comment_list_no_content = 2131821259;
        live_video_account_login_error = 2131821262;
        live_video_comment_send_error = 2131821263;
        live_video_definition_cut_tips_title = 2131821265;
        live_video_definition_over_tips_title = 2131821267;
        live_video_detail_content_offline = 2131821268;
        live_video_detail_offline = 2131821272;
        live_video_detail_post_comment_tips = 2131821273;
        live_video_play_back_line_change = 2131821277;
        live_vr_add_multiple_tips = 2131821280;
        // The last seven assignments come from separate parts of the list: multi_screen
        // (2131821356), network_error_please_retry (2131821378),
        // open_notification_permission_title (2131821392), st_common_location_fail (2131821645),
        // st_feeds_player_play_fail (2131821764), st_player_quality (2131821820) and
        // st_player_speed (2131821831). They are still in rising order.
        multi_screen = 2131821356;
        network_error_please_retry = 2131821378;
        open_notification_permission_title = 2131821392;
        st_common_location_fail = 2131821645;
        st_feeds_player_play_fail = 2131821764;
        st_player_quality = 2131821820;
        st_player_speed = 2131821831;
    }

    /**
     * Private and empty so nothing outside the class can create an instance; all access goes
     * through the static fields.
     */
    private StringResourceIds8() {
    }
}
