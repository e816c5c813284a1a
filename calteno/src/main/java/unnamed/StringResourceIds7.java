/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no mutable
 * state, and the only constructor is private, so callers read the values as
 * StringResourceIds7.name. Each field is a compile-time constant, so javac copies its number into
 * every class that refers to it, and a changed value reaches those classes only after they are
 * recompiled as well. Going down the listing, the values climb by one per field from 2131820544 to
 * 2131822018. Three skips leave 46 numbers in that span unused. Because the values strictly
 * increase, no two fields share one, and any of them can stand together as case labels in a single
 * switch without a duplicate-label error.
 */
package unnamed;

/**
 * Marked final and holding only static members, the class cannot be extended and needs no
 * instance. It declares 1429 public fields, and none of them can be assigned a new value by any
 * code.
 */
public final class StringResourceIds7 {
    /**
     * This is the first and lowest value in the table. Each later field sits one above its
     * predecessor, so abc_action_bar_up_description is 2131820545. Callers should still name each
     * constant rather than add an offset to this one, because the run breaks further down:
     * 2131820544 + 49 lands on the unused 2131820593, not on appName.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    /**
     * This _off/_on pair gets neighbouring values, 2131820550 and 2131820551, with off first. The
     * same off-then-on order recurs for choice_, flash_ and voice_, but nothing in the class links
     * a pair by arithmetic, so code that toggles between the two must pick each one by name.
     */
    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    /**
     * These nine _shortcut_label constants run from 2131820552 to 2131820560 in the letter order
     * of their middle word: alt, ctrl, delete, enter, function, meta, shift, space, sym. Turning a
     * key into its label therefore needs an explicit mapping, not a base plus an index.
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

    /**
     * abc_search_hint is 2131820562, and the five abc_searchview_description_ constants follow at
     * 2131820563 to 2131820567. Names with a common stem end up next to each other, but the class
     * does nothing to group them beyond that ordering.
     */
    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    /**
     * This is the last of the 27 abc_ constants, at 2131820570. account_affinity continues at
     * 2131820571 with no gap, so the boundary between prefixes cannot be seen in the numbers.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;

    public static final int account_affinity = 2131820571;

    public static final int account_social_auth_cancel = 2131820572;

    public static final int account_social_auth_fail = 2131820573;

    /**
     * The accs_ pair (2131820574, 2131820575) and the agoo_ pair (2131820577, 2131820578) each put
     * description before label. The name order decides which member of a pair gets the lower
     * value.
     */
    public static final int accs_permission_description = 2131820574;

    public static final int accs_permission_label = 2131820575;

    public static final int add_comment_empty_tips = 2131820576;

    public static final int agoo_permission_description = 2131820577;

    public static final int agoo_permission_label = 2131820578;

    /**
     * The four agreement_dialog_ constants, 2131820579 to 2131820582, sort as btn_negative,
     * btn_positive, content, title. Even inside one group, value order follows the letters of the
     * suffix and not any order in which the texts might appear.
     */
    public static final int agreement_dialog_btn_negative = 2131820579;

    public static final int agreement_dialog_btn_positive = 2131820580;

    public static final int agreement_dialog_content = 2131820581;

    public static final int agreement_dialog_title = 2131820582;

    /**
     * The seven alivc_ constants cover 2131820583 to 2131820589. Each _failed variant
     * (create_room_failed 2131820586, join_room_failed 2131820588) sits directly after its shorter
     * name because the longer name sorts after its own prefix.
     */
    public static final int alivc_choose_room = 2131820583;

    public static final int alivc_common_no_permission = 2131820584;

    public static final int alivc_create_room = 2131820585;

    public static final int alivc_create_room_failed = 2131820586;

    public static final int alivc_join_room = 2131820587;

    public static final int alivc_join_room_failed = 2131820588;

    public static final int alivc_rtc_error = 2131820589;

    public static final int aliyun_accs_channel_process = 2131820590;

    public static final int aliyun_accs_target_process = 2131820591;

    /**
     * and_loading_tip ends the first unbroken run at 2131820592. The next constant, appName, is
     * 2131820594, so 2131820593 belongs to no field here. Any table built by counting fields from
     * 2131820544 is off by one from this point on.
     */
    public static final int and_loading_tip = 2131820592;

    /**
     * appName and app_name are separate identifiers because Java names are case-sensitive, and
     * they hold 2131820594 and 2131820595. This order matches 'N' (78) having a lower character
     * code than '_' (95). Both are plain ints, so the compiler cannot catch one used in place of
     * the other.
     */
    public static final int appName = 2131820594;

    public static final int app_name = 2131820595;

    public static final int appbar_scrolling_view_behavior = 2131820596;

    public static final int ar_pm_tips = 2131820597;

    public static final int area_code_activity_title = 2131820598;

    /**
     * The eight aspect_ratio_ constants hold 2131820599 to 2131820606. The digits in these names
     * are only part of the identifier: aspect_ratio_16_9 is 2131820599 and aspect_ratio_1_1 is
     * 2131820600, so no ratio can be read back from a value. 16_9 comes before 1_1 because '6'
     * (54) sorts ahead of '_' (95).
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
     * Six camel-case audioAlbum constants (2131820607 to 2131820612) come before seven audio_
     * constants (2131820613 to 2131820619). This matches uppercase 'A' (65) sorting ahead of '_'
     * (95). The two stems start alike, but nothing in this class ties one group to the other.
     */
    public static final int audioAlbumDetailDepartment = 2131820607;

    public static final int audioAlbumDetailEditor = 2131820608;

    public static final int audioAlbumDetailPublishTime = 2131820609;

    public static final int audioAlbumDoFavoriteNo = 2131820610;

    public static final int audioAlbumDoFavoriteYes = 2131820611;

    public static final int audioAlbumListItemContent = 2131820612;

    public static final int audio_no_data = 2131820613;

    public static final int audio_offline_error_msg = 2131820614;

    public static final int audio_player_no_wifi_tips = 2131820615;

    public static final int audio_playlist_no_exits = 2131820616;

    /**
     * audio_playlist_the_first_one (2131820617) and the later
     * st_feeds_audio_playlist_the_first_one (2131821662) end in the same words but are 1045 apart.
     * Swapping one for the other still compiles.
     */
    public static final int audio_playlist_the_first_one = 2131820617;

    public static final int audio_playlist_the_last_one = 2131820618;

    public static final int audio_radio_pause_tips_msg = 2131820619;

    public static final int author_icon_download_failed = 2131820620;

    public static final int authsdk_app_name = 2131820621;

    /**
     * Nine authshareframework_ constants fill 2131820622 to 2131820630. Most end in _plugin_name.
     * The share_request_permission_rationale entry falls inside the run only because of where its
     * letters sort.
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

    public static final int back_double_check = 2131820631;

    public static final int back_to_video = 2131820632;

    public static final int bind_account_failed_by_other_phone = 2131820633;

    public static final int biz_web_loading = 2131820634;

    public static final int bottom_bg_download_failed = 2131820635;

    public static final int bottom_sheet_behavior = 2131820636;

    public static final int bottomsheet_action_expand_halfway = 2131820637;

    public static final int broadcast_room_new_comment_alert = 2131820638;

    /**
     * The 24 browser_ constants fill 2131820639 to 2131820662 without a hole.
     * browser_savePicFailed (2131820656) and browser_savePicFailed_network (2131820657) are
     * distinct constants one apart, with the shorter name first.
     */
    public static final int browser_appName = 2131820639;

    public static final int browser_cancel = 2131820640;

    public static final int browser_creatorDepart = 2131820641;

    public static final int browser_creatorName = 2131820642;

    public static final int browser_editorsName = 2131820643;

    public static final int browser_favoriteFail = 2131820644;

    public static final int browser_favoriteIconName = 2131820645;

    public static final int browser_favoriteSuccess = 2131820646;

    public static final int browser_identifyQrCode = 2131820647;

    public static final int browser_loadingText = 2131820648;

    public static final int browser_networkLoadRetry = 2131820649;

    public static final int browser_permission_content = 2131820650;

    public static final int browser_permission_title = 2131820651;

    public static final int browser_photoLoadFail = 2131820652;

    public static final int browser_photoLoadRetry = 2131820653;

    public static final int browser_photoOffline = 2131820654;

    public static final int browser_related_recommend = 2131820655;

    public static final int browser_savePicFailed = 2131820656;

    public static final int browser_savePicFailed_network = 2131820657;

    public static final int browser_savePicSucceed = 2131820658;

    public static final int browser_saveToGallery = 2131820659;

    public static final int browser_showSource = 2131820660;

    public static final int browser_testFiveLineHeight = 2131820661;

    public static final int browser_toolbarCommentInfo = 2131820662;

    /**
     * calendar_picker_back_to_today (2131820663) is unrelated to the bare today constant
     * (2131821962) near the end of the table. Similar words in a name do not bring values closer
     * together.
     */
    public static final int calendar_picker_back_to_today = 2131820663;

    public static final int calendar_picker_date_format_content = 2131820664;

    public static final int can_not_full_screen_tips = 2131820665;

    /**
     * The bare name cancel (2131820666) is one of several cancel constants, alongside
     * comment_cancel 2131820729, pickerview_cancel 2131821409 and president_cancel 2131821444.
     * Each holds its own value, and using the wrong one is not a compile error.
     */
    public static final int cancel = 2131820666;

    public static final int cancel_mute = 2131820667;

    public static final int card_128_single_default_text = 2131820668;

    /**
     * Three character_counter_ constants occupy 2131820669 to 2131820671. content_description and
     * overflowed_content_description are adjacent because 'c' sorts before 'o'.
     */
    public static final int character_counter_content_description = 2131820669;

    public static final int character_counter_overflowed_content_description = 2131820670;

    public static final int character_counter_pattern = 2131820671;

    public static final int check_package_sign_valid = 2131820672;

    public static final int chip_text = 2131820673;

    /**
     * choice_off (2131820674) and choice_on (2131820675) repeat the off-before-on ordering. A
     * caller choosing between them from a boolean has to use a conditional, because no field
     * encodes the pairing.
     */
    public static final int choice_off = 2131820674;

    public static final int choice_on = 2131820675;

    public static final int clear_text_end_icon_content_description = 2131820676;

    public static final int click_view_full_image = 2131820677;

    /**
     * close_gesture, at 2131820678, is followed directly by comment at 2131820723. The 44 numbers
     * from 2131820679 to 2131820722 are not assigned to any field, the widest skip in the listing.
     * After this point each value sits 45 above where counting from 2131820544 would put it.
     */
    public static final int close_gesture = 2131820678;

    /**
     * comment opens a block of 44 entries, the bare name plus 43 comment_ constants, spanning
     * 2131820723 to 2131820766. The bare name sorts first because it is a prefix of all the
     * others.
     */
    public static final int comment = 2131820723;

    public static final int comment_account_disable_permanent = 2131820724;

    public static final int comment_account_disable_temporary = 2131820725;

    public static final int comment_add_common_msg = 2131820726;

    public static final int comment_add_success = 2131820727;

    public static final int comment_add_too_often = 2131820728;

    public static final int comment_cancel = 2131820729;

    public static final int comment_collapse = 2131820730;

    public static final int comment_copy = 2131820731;

    public static final int comment_copy_success = 2131820732;

    public static final int comment_delete = 2131820733;

    public static final int comment_delete_common_msg = 2131820734;

    public static final int comment_delete_success = 2131820735;

    public static final int comment_delete_tips = 2131820736;

    public static final int comment_delete_title = 2131820737;

    public static final int comment_detail_input_hint = 2131820738;

    public static final int comment_detail_reply_title = 2131820739;

    public static final int comment_detail_title = 2131820740;

    public static final int comment_error_tips = 2131820741;

    public static final int comment_error_tips_network = 2131820742;

    public static final int comment_error_title = 2131820743;

    public static final int comment_go_to_appeal = 2131820744;

    public static final int comment_i = 2131820745;

    public static final int comment_input_cancel = 2131820746;

    public static final int comment_input_hint = 2131820747;

    public static final int comment_input_ok = 2131820748;

    public static final int comment_known = 2131820749;

    public static final int comment_list_no_content_tips = 2131820750;

    public static final int comment_list_title = 2131820751;

    /**
     * comment_list_title (2131820751) and comment_list_title_with_count (2131820752) are separate
     * entries. Any difference in what they hold beyond the number is not visible in this class.
     */
    public static final int comment_list_title_with_count = 2131820752;

    public static final int comment_load_more_all = 2131820753;

    public static final int comment_load_more_failure = 2131820754;

    public static final int comment_loading = 2131820755;

    public static final int comment_login_error = 2131820756;

    public static final int comment_query_all = 2131820757;

    public static final int comment_refresh = 2131820758;

    public static final int comment_reply = 2131820759;

    public static final int comment_reply_space = 2131820760;

    public static final int comment_reply_with_space = 2131820761;

    public static final int comment_send = 2131820762;

    public static final int comment_service_failed = 2131820763;

    public static final int comment_ten_thousand = 2131820764;

    public static final int comment_unfold = 2131820765;

    public static final int comment_wall_new_alert = 2131820766;

    /**
     * The four common_ constants span 2131820767 to 2131820770. common_share_desc and
     * common_share_title come after common_share because they extend its name.
     */
    public static final int common_confirm = 2131820767;

    public static final int common_share = 2131820768;

    public static final int common_share_desc = 2131820769;

    public static final int common_share_title = 2131820770;

    public static final int content_offline = 2131820771;

    public static final int cover_download_failed = 2131820772;

    /**
     * Eight crop_image_ constants, 2131820773 to 2131820780, come before
     * crop_video_tip_crop_failed at 2131820781. Among the menu entries, flip, flip_horizontally
     * and flip_vertically are consecutive, as are rotate_left and rotate_right.
     */
    public static final int crop_image_activity_no_permissions = 2131820773;

    public static final int crop_image_activity_title = 2131820774;

    public static final int crop_image_menu_crop = 2131820775;

    public static final int crop_image_menu_flip = 2131820776;

    public static final int crop_image_menu_flip_horizontally = 2131820777;

    public static final int crop_image_menu_flip_vertically = 2131820778;

    public static final int crop_image_menu_rotate_left = 2131820779;

    public static final int crop_image_menu_rotate_right = 2131820780;

    public static final int crop_video_tip_crop_failed = 2131820781;

    /**
     * Seven cyemotion_ constants run from 2131820782 to 2131820788, and cyemotions_icon_tag
     * follows at 2131820789. Its stem has an extra s, which makes it a different identifier. It
     * lands after the others because '_' (95) sorts before 's' (115).
     */
    public static final int cyemotion_bad_network = 2131820782;

    public static final int cyemotion_check_network = 2131820783;

    public static final int cyemotion_load_emotion_fail = 2131820784;

    public static final int cyemotion_loading_failed_tips = 2131820785;

    public static final int cyemotion_no_emotion_data = 2131820786;

    public static final int cyemotion_recent_use = 2131820787;

    public static final int cyemotion_refresh = 2131820788;

    public static final int cyemotions_icon_tag = 2131820789;

    /**
     * The 13 default_ constants cover 2131820790 to 2131820802. default_count_hundred_million
     * (2131820790) sorts before default_count_ten_thousand (2131820791) by letter, so these values
     * run against the magnitudes their names mention.
     */
    public static final int default_count_hundred_million = 2131820790;

    public static final int default_count_ten_thousand = 2131820791;

    public static final int default_loading_failed_tips = 2131820792;

    public static final int default_program_name = 2131820793;

    public static final int default_refresh_failed_tips = 2131820794;

    public static final int default_refresh_loading_lottie = 2131820795;

    public static final int default_select_data = 2131820796;

    public static final int default_state_error_diagnosis_text = 2131820797;

    public static final int default_state_error_message = 2131820798;

    public static final int default_state_error_retry_text = 2131820799;

    public static final int default_state_error_title = 2131820800;

    public static final int default_state_loading_title = 2131820801;

    public static final int default_state_no_content_title = 2131820802;

    public static final int del_favo_fail = 2131820803;

    /**
     * Eight dkplayer_ constants occupy 2131820804 to 2131820811. dkplayer_lock_tip,
     * dkplayer_locked and dkplayer_unlocked are spread by letter order rather than kept as a pair,
     * so lock state cannot be derived from an offset.
     */
    public static final int dkplayer_continue_play = 2131820804;

    public static final int dkplayer_error_message = 2131820805;

    public static final int dkplayer_lock_tip = 2131820806;

    public static final int dkplayer_locked = 2131820807;

    public static final int dkplayer_replay = 2131820808;

    public static final int dkplayer_retry = 2131820809;

    public static final int dkplayer_unlocked = 2131820810;

    public static final int dkplayer_wifi_tip = 2131820811;

    /**
     * The three dt_search_ constants (2131820812 to 2131820814) are a separate stem from search_
     * and st_search_. The three search families lie hundreds of values apart.
     */
    public static final int dt_search_network_error_retry_text = 2131820812;

    public static final int dt_search_no_network_hint = 2131820813;

    public static final int dt_search_service_busy = 2131820814;

    public static final int edt_create_room = 2131820815;

    public static final int edt_join_room = 2131820816;

    public static final int emas_channel = 2131820817;

    public static final int emas_config = 2131820818;

    /**
     * The three error_code_tips_license_ constants, 2131820819 to 2131820821, order
     * file_not_exist, file_not_set, key_not_set. The two file_ entries are adjacent because they
     * share the longer prefix.
     */
    public static final int error_code_tips_license_file_not_exist = 2131820819;

    public static final int error_code_tips_license_file_not_set = 2131820820;

    public static final int error_code_tips_license_key_not_set = 2131820821;

    public static final int error_icon_content_description = 2131820822;

    public static final int exposed_dropdown_menu_content_description = 2131820823;

    public static final int fab_transformation_scrim_behavior = 2131820824;

    public static final int fab_transformation_sheet_behavior = 2131820825;

    /**
     * From face_auth_announce (2131820826) to face_nav_btn_video (2131820956) lie 131 consecutive
     * face_ constants with no number skipped. A range test from 2131820826 to 2131820956 would
     * match exactly this span.
     */
    public static final int face_auth_announce = 2131820826;

    /**
     * face_detect_ alone accounts for 91 of them, 2131820827 to 2131820917. Sub-stems such as
     * action_, alert_dialog_msg_, camera_, dialog_ and toast_ each form a contiguous run inside
     * that range because they share leading letters.
     */
    public static final int face_detect_abuse_security_photo = 2131820827;

    /**
     * The ten face_detect_action_ constants span 2131820828 to 2131820837. turn_left (2131820835),
     * turn_right (2131820836) and turn_right_or_left (2131820837) are consecutive, with the longer
     * name directly after its prefix.
     */
    public static final int face_detect_action_blink = 2131820828;

    public static final int face_detect_action_face_in_screen = 2131820829;

    public static final int face_detect_action_mirror = 2131820830;

    public static final int face_detect_action_mounth = 2131820831;

    public static final int face_detect_action_movein_circle = 2131820832;

    public static final int face_detect_action_pitch_down_head = 2131820833;

    public static final int face_detect_action_raise_head = 2131820834;

    public static final int face_detect_action_turn_left = 2131820835;

    public static final int face_detect_action_turn_right = 2131820836;

    public static final int face_detect_action_turn_right_or_left = 2131820837;

    /**
     * Seven face_detect_alert_dialog_msg_ constants fill 2131820838 to 2131820844. The button
     * texts (cancle_text, exit_text, ok_text) are interleaved with the other messages by letter
     * order, not grouped together.
     */
    public static final int face_detect_alert_dialog_msg_cancle_text = 2131820838;

    public static final int face_detect_alert_dialog_msg_exit_text = 2131820839;

    public static final int face_detect_alert_dialog_msg_light_enough = 2131820840;

    public static final int face_detect_alert_dialog_msg_not_too_fast = 2131820841;

    public static final int face_detect_alert_dialog_msg_ok_text = 2131820842;

    public static final int face_detect_alert_dialog_msg_right_pose = 2131820843;

    public static final int face_detect_alert_dialog_msg_timeout = 2131820844;

    public static final int face_detect_auth_begin_cancel = 2131820845;

    public static final int face_detect_auth_begin_ok = 2131820846;

    public static final int face_detect_auth_begin_text = 2131820847;

    public static final int face_detect_auth_begin_title = 2131820848;

    public static final int face_detect_auth_pass = 2131820849;

    public static final int face_detect_blink = 2131820850;

    public static final int face_detect_btn_text = 2131820851;

    /**
     * Twelve face_detect_camera_ constants run from 2131820852 to 2131820863. Their _text and
     * _title variants pair up next to each other, and _text always takes the lower value because
     * 'e' sorts before 'i'.
     */
    public static final int face_detect_camera_configuration_cpu_low_title = 2131820852;

    public static final int face_detect_camera_configuration_nofront_text = 2131820853;

    public static final int face_detect_camera_configuration_nofront_title = 2131820854;

    public static final int face_detect_camera_is_huawei_magic_window_text = 2131820855;

    public static final int face_detect_camera_is_huawei_magic_window_title = 2131820856;

    public static final int face_detect_camera_no_permission_text = 2131820857;

    public static final int face_detect_camera_no_permission_title = 2131820858;

    public static final int face_detect_camera_open_permission_text = 2131820859;

    public static final int face_detect_camera_unconnect_cancle_text = 2131820860;

    public static final int face_detect_camera_unconnect_ok_text = 2131820861;

    public static final int face_detect_camera_unconnect_text = 2131820862;

    public static final int face_detect_camera_unconnect_title = 2131820863;

    public static final int face_detect_circle_process_dialog_success = 2131820864;

    public static final int face_detect_circle_process_dialog_upload = 2131820865;

    public static final int face_detect_device_not_support = 2131820866;

    /**
     * Eleven face_detect_dialog_ constants occupy 2131820867 to 2131820877. The five btn_ entries
     * (cancel, ok, retry, reupload, sure) are consecutive at 2131820868 to 2131820872.
     */
    public static final int face_detect_dialog_algorithm_init_error = 2131820867;

    public static final int face_detect_dialog_btn_cancel = 2131820868;

    public static final int face_detect_dialog_btn_ok = 2131820869;

    public static final int face_detect_dialog_btn_retry = 2131820870;

    public static final int face_detect_dialog_btn_reupload = 2131820871;

    public static final int face_detect_dialog_btn_sure = 2131820872;

    public static final int face_detect_dialog_interrupt_error = 2131820873;

    public static final int face_detect_dialog_network_error = 2131820874;

    public static final int face_detect_dialog_preview_frame_error = 2131820875;

    public static final int face_detect_dialog_quality_not_enough_error = 2131820876;

    public static final int face_detect_dialog_too_much_error = 2131820877;

    public static final int face_detect_error_upload_retry_text = 2131820878;

    public static final int face_detect_face_id_inconsistent = 2131820879;

    public static final int face_detect_face_inconsistent_with_security = 2131820880;

    public static final int face_detect_id_blur = 2131820881;

    public static final int face_detect_id_expired = 2131820882;

    public static final int face_detect_id_illegal = 2131820883;

    public static final int face_detect_identify = 2131820884;

    public static final int face_detect_identity_not_exist = 2131820885;

    public static final int face_detect_invalid_id_photo = 2131820886;

    public static final int face_detect_mine = 2131820887;

    public static final int face_detect_not_account_self = 2131820888;

    public static final int face_detect_not_same_person = 2131820889;

    public static final int face_detect_not_yourself = 2131820890;

    public static final int face_detect_out_of_identity = 2131820891;

    public static final int face_detect_recap_fail = 2131820892;

    public static final int face_detect_reflect_fail = 2131820893;

    public static final int face_detect_result_login = 2131820894;

    public static final int face_detect_sample = 2131820895;

    public static final int face_detect_security_abnormal = 2131820896;

    public static final int face_detect_security_not_exist_or_need_update = 2131820897;

    public static final int face_detect_self_action = 2131820898;

    /**
     * Ten face_detect_toast_ constants cover 2131820899 to 2131820908. too_close, too_dark,
     * too_far and too_shake are consecutive at 2131820905 to 2131820908.
     */
    public static final int face_detect_toast_action_too_small = 2131820899;

    public static final int face_detect_toast_face_light = 2131820900;

    public static final int face_detect_toast_no_dectect_action = 2131820901;

    public static final int face_detect_toast_not_in_region = 2131820902;

    public static final int face_detect_toast_pitch_angle_not_suitable = 2131820903;

    public static final int face_detect_toast_raise_phone = 2131820904;

    public static final int face_detect_toast_too_close = 2131820905;

    public static final int face_detect_toast_too_dark = 2131820906;

    public static final int face_detect_toast_too_far = 2131820907;

    public static final int face_detect_toast_too_shake = 2131820908;

    public static final int face_detect_token_expired_or_invalid = 2131820909;

    public static final int face_detect_token_repeate_submit = 2131820910;

    public static final int face_detect_top_back_text = 2131820911;

    public static final int face_detect_unkonwn_error = 2131820912;

    public static final int face_detect_upload_process_text = 2131820913;

    public static final int face_detect_uploading = 2131820914;

    public static final int face_detect_verify_not_match = 2131820915;

    public static final int face_detect_verify_not_pass = 2131820916;

    public static final int face_detect_windows_close = 2131820917;

    /**
     * face_dialog_ (3 constants, 2131820918 to 2131820920), face_guide_ (5, 2131820921 to
     * 2131820925) and face_init_ (4, 2131820926 to 2131820929) follow straight on from
     * face_detect_. Only the letters after face_ separate them.
     */
    public static final int face_dialog_exit_button_cancel = 2131820918;

    public static final int face_dialog_exit_button_confirm = 2131820919;

    public static final int face_dialog_exit_message = 2131820920;

    public static final int face_guide_click_start_verify = 2131820921;

    public static final int face_guide_face_no_other_usage = 2131820922;

    public static final int face_guide_face_small_tip = 2131820923;

    public static final int face_guide_please = 2131820924;

    public static final int face_guide_self_operation = 2131820925;

    public static final int face_init_activating = 2131820926;

    public static final int face_init_activating_warning = 2131820927;

    public static final int face_init_net_connecting_error = 2131820928;

    public static final int face_init_progress = 2131820929;

    /**
     * The 26 face_liveness_ constants fill 2131820930 to 2131820955. Related groups such as
     * action_fail, action_fail_msg and action_fail_tip_* are consecutive, with the shortest name
     * first.
     */
    public static final int face_liveness_action_fail = 2131820930;

    public static final int face_liveness_action_fail_msg = 2131820931;

    public static final int face_liveness_action_fail_msg_timeout = 2131820932;

    public static final int face_liveness_action_fail_tip_action_wrong = 2131820933;

    public static final int face_liveness_action_fail_tip_common = 2131820934;

    public static final int face_liveness_action_fail_tip_face_error = 2131820935;

    public static final int face_liveness_action_fail_tip_occlusion = 2131820936;

    public static final int face_liveness_adjust_fail = 2131820937;

    public static final int face_liveness_adjust_fail_msg = 2131820938;

    /**
     * The trailing _1 is part of this identifier, and its value is 2131820939. The digit is not an
     * index into anything the class defines.
     */
    public static final int face_liveness_business_reach_retry_threshold_1 = 2131820939;

    public static final int face_liveness_env_too_bright = 2131820940;

    public static final int face_liveness_file_upload_fail = 2131820941;

    public static final int face_liveness_nav_button_text = 2131820942;

    public static final int face_liveness_nav_hint_text = 2131820943;

    public static final int face_liveness_nav_tip_text = 2131820944;

    public static final int face_liveness_nav_title = 2131820945;

    public static final int face_liveness_ok = 2131820946;

    public static final int face_liveness_reach_retry_threshold = 2131820947;

    public static final int face_liveness_recognize_fail = 2131820948;

    public static final int face_liveness_recognize_fail_hint = 2131820949;

    public static final int face_liveness_recognize_fail_msg = 2131820950;

    public static final int face_liveness_recognize_fail_once_submitted = 2131820951;

    public static final int face_liveness_retry = 2131820952;

    public static final int face_liveness_success = 2131820953;

    public static final int face_liveness_upload_fail = 2131820954;

    public static final int face_liveness_upload_fail_msg = 2131820955;

    public static final int face_nav_btn_video = 2131820956;

    public static final int favo_add_fail = 2131820957;

    public static final int favo_cancel_fail = 2131820958;

    public static final int favorite_content_first_new_feature_title = 2131820959;

    /**
     * feed_cover_ has five constants, 2131820960 to 2131820964. It is a different stem from
     * feeds_, which starts at the very next value, 2131820965. The single letter s separates the
     * two groups.
     */
    public static final int feed_cover_audio_aspect_ratio = 2131820960;

    public static final int feed_cover_news_aspect_ratio = 2131820961;

    public static final int feed_cover_shortvideo_aspect_ratio = 2131820962;

    public static final int feed_cover_topnews_aspect_ratio = 2131820963;

    public static final int feed_cover_video_aspect_ratio = 2131820964;

    /**
     * feeds_ begins a run of 90 constants, 2131820965 to 2131821054. The sub-stems inside it
     * (calendar, city, edit_channel, list) are each contiguous.
     */
    public static final int feeds_add_subscribe = 2131820965;

    public static final int feeds_all_channel = 2131820966;

    /**
     * feeds_calendar (2131820967) is followed by seven weekday constants in alphabetical order,
     * friday 2131820968 through wednesday 2131820974. Monday is 2131820969 and sunday 2131820971,
     * so turning a day number into one of these needs a lookup table.
     */
    public static final int feeds_calendar = 2131820967;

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

    /**
     * Twenty-five feeds_city_ constants span 2131820978 to 2131821002.
     * feeds_city_picker_title_with_name (2131820994) sits in the middle only because of where its
     * letters sort, so a range test over this span also matches it.
     */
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

    public static final int feeds_city_picker_title_with_name = 2131820994;

    public static final int feeds_city_sukirgiz_autonomous_prefecture = 2131820995;

    public static final int feeds_city_tibetan_and_qiang_autonomous_prefecture = 2131820996;

    public static final int feeds_city_tibetan_autonomous_prefecture = 2131820997;

    public static final int feeds_city_tibetan_autonomous_region = 2131820998;

    public static final int feeds_city_tujia_and_miao_autonomous_prefecture = 2131820999;

    public static final int feeds_city_uygur_autonomous_region = 2131821000;

    public static final int feeds_city_yi_autonomous_prefecture = 2131821001;

    public static final int feeds_city_zhuang_and_miao_autonomous_prefecture = 2131821002;

    public static final int feeds_detail_error_btn_text = 2131821003;

    public static final int feeds_detail_error_msg = 2131821004;

    public static final int feeds_detail_error_title = 2131821005;

    /**
     * The eight feeds_edit_channel_ constants (2131821006 to 2131821013) have near-twins under
     * st_feeds_edit_channel_, but the gap between matching names is not fixed. It is 690 for _done
     * (2131821696) and 691 for _more_channel (2131821699), because the st_ group has an extra
     * _header entry.
     */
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
     * Twelve feeds_list_ constants fill 2131821019 to 2131821030. The load_ and refresh_ outcomes
     * each form their own sub-run: load_back_failure through load_success, then
     * refresh_channel_offline through refresh_success.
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

    /**
     * feeds_tts_offline_error_tips ends the feeds_ run at 2131821054. flash_off continues directly
     * at 2131821055.
     */
    public static final int feeds_tts_offline_error_tips = 2131821054;

    /**
     * flash_off (2131821055) and flash_on (2131821056) keep the off-first order seen with the
     * other on/off pairs.
     */
    public static final int flash_off = 2131821055;

    public static final int flash_on = 2131821056;

    public static final int floating_play_complete = 2131821057;

    public static final int floating_screen_show_tips = 2131821058;

    public static final int floating_screen_wifi_tips = 2131821059;

    /**
     * follow (2131821060), follow_toast_fail (2131821061) and followed (2131821062) show that an
     * underscore sorts ahead of a letter: follow_ lands between follow and followed.
     */
    public static final int follow = 2131821060;

    public static final int follow_toast_fail = 2131821061;

    public static final int followed = 2131821062;

    public static final int font_size_collect_plugin_name = 2131821063;

    public static final int gesture_tips_hint = 2131821064;

    public static final int gesture_tips_title = 2131821065;

    public static final int go_to_wemedia_home_page = 2131821066;

    public static final int hide_bottom_view_on_scroll_behavior = 2131821067;

    public static final int hk_id_tips_hint = 2131821068;

    public static final int hk_id_tips_title = 2131821069;

    public static final int hms_apk_not_installed_hints = 2131821070;

    public static final int hms_bindfaildlg_message = 2131821071;

    public static final int hms_bindfaildlg_title = 2131821072;

    public static final int hms_confirm = 2131821073;

    public static final int hms_is_spoof = 2131821074;

    public static final int hms_push_channel = 2131821075;

    public static final int hms_spoof_hints = 2131821076;

    /**
     * The six home_ constants cover 2131821077 to 2131821082. The clear_data_prompt entries come
     * before the downgrade entries, and the latter run left_btn, right_btn, title, then
     * error_tips, purely by letter order.
     */
    public static final int home_clear_data_prompt_dialog_left_btn_text = 2131821077;

    public static final int home_clear_data_prompt_dialog_title = 2131821078;

    public static final int home_downgrade_dialog_left_btn_text = 2131821079;

    public static final int home_downgrade_dialog_right_btn_text = 2131821080;

    public static final int home_downgrade_dialog_title = 2131821081;

    public static final int home_downgrade_error_tips = 2131821082;

    public static final int hot_refresh_success_tip = 2131821083;

    public static final int i_know_that = 2131821084;

    /**
     * The five icon_Y_ constants (2131821085 to 2131821089) sit ahead of icon_content_description
     * (2131821090). This matches uppercase 'Y' (89) having a lower character code than lowercase
     * 'c' (99).
     */
    public static final int icon_Y_caution = 2131821085;

    public static final int icon_Y_close = 2131821086;

    public static final int icon_Y_touping_shebei = 2131821087;

    public static final int icon_Y_touping_yilianjie = 2131821088;

    public static final int icon_Y_wifi_close = 2131821089;

    public static final int icon_content_description = 2131821090;

    public static final int icon_roundclose_fill = 2131821091;

    public static final int icon_search = 2131821092;

    /**
     * id_hk_ and identity_hk_ are separate families. id_hk_back_title is 2131821093, while
     * identity_hk_back_title is 2131821110. The six id_hk_ and id_tw_ constants sit at 2131821093
     * to 2131821098.
     */
    public static final int id_hk_back_title = 2131821093;

    public static final int id_hk_front_title = 2131821094;

    public static final int id_hk_hint = 2131821095;

    public static final int id_tw_back_title = 2131821096;

    public static final int id_tw_front_title = 2131821097;

    public static final int id_tw_hint = 2131821098;

    /**
     * The 19 identity_ constants fill 2131821099 to 2131821117. The fg_, guide_, hk_, privacy_ and
     * tw_ sub-stems are each contiguous, but bare entries such as identity_back_title and
     * identity_hint fall between them by letter order.
     */
    public static final int identity_back_title = 2131821099;

    public static final int identity_fg_back_title = 2131821100;

    public static final int identity_fg_front_title = 2131821101;

    public static final int identity_fg_hint = 2131821102;

    public static final int identity_front_title = 2131821103;

    public static final int identity_guide_agree = 2131821104;

    public static final int identity_guide_alert = 2131821105;

    public static final int identity_guide_start = 2131821106;

    public static final int identity_guide_tip = 2131821107;

    public static final int identity_guide_welcome = 2131821108;

    public static final int identity_hint = 2131821109;

    public static final int identity_hk_back_title = 2131821110;

    public static final int identity_hk_front_title = 2131821111;

    public static final int identity_hk_hint = 2131821112;

    public static final int identity_privacy_authorization_statement = 2131821113;

    public static final int identity_privacy_authorization_statement_title = 2131821114;

    public static final int identity_tw_back_title = 2131821115;

    public static final int identity_tw_front_title = 2131821116;

    public static final int identity_tw_hint = 2131821117;

    public static final int immersive_mute_playing = 2131821118;

    /**
     * The three init_task_ constants, 2131821119 to 2131821121, sort hook, root, simulator. Each
     * is one above the previous.
     */
    public static final int init_task_hook_detect_tips = 2131821119;

    public static final int init_task_root_detect_tips = 2131821120;

    public static final int init_task_simulator_detect_tips = 2131821121;

    public static final int invalid_url = 2131821122;

    public static final int item_view_role_description = 2131821123;

    public static final int launch_wechat_mini_program_empty_id_toast = 2131821124;

    public static final int launch_wechat_mini_program_failed_toast = 2131821125;

    /**
     * Nine library_ constants share one long stem and differ only in the final word, occupying
     * 2131821126 to 2131821134. Camel-case endings such as authorWebsite and isOpenSource are part
     * of the identifiers.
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

    /**
     * like, like_add_fail and like_cancel_fail take 2131821135 to 2131821137. The bare name again
     * precedes its extensions.
     */
    public static final int like = 2131821135;

    public static final int like_add_fail = 2131821136;

    public static final int like_cancel_fail = 2131821137;

    public static final int list_load_more_failure = 2131821138;

    /**
     * live_ is the largest one-word stem after st_. It holds 142 constants, from
     * live_anchor_list_no_content at 2131821139 to live_vr_add_multiple_tips at 2131821280, with
     * no gaps.
     */
    public static final int live_anchor_list_no_content = 2131821139;

    public static final int live_anchor_sticky_text = 2131821140;

    public static final int live_appoint_do_not_cancel_tips = 2131821141;

    public static final int live_appoint_do_not_make_tips = 2131821142;

    public static final int live_appoint_error_offline_tips = 2131821143;

    public static final int live_appoint_error_tips = 2131821144;

    public static final int live_appoint_notification_content = 2131821145;

    public static final int live_appoint_success_tips = 2131821146;

    public static final int live_back_end = 2131821147;

    public static final int live_back_to_live = 2131821148;

    public static final int live_comment_list_no_content = 2131821149;

    public static final int live_comment_send = 2131821150;

    public static final int live_comments_reached_the_limit = 2131821151;

    public static final int live_content_type_graphics_text = 2131821152;

    public static final int live_content_type_vr = 2131821153;

    public static final int live_countdown_default_text = 2131821154;

    /**
     * live_countdown_time_greater_than_day (2131821155) sorts before
     * live_countdown_time_less_than_day (2131821156) by letter. The values say nothing about which
     * duration is larger.
     */
    public static final int live_countdown_time_greater_than_day = 2131821155;

    public static final int live_countdown_time_less_than_day = 2131821156;

    public static final int live_current_the_latest = 2131821157;

    public static final int live_cut_msg = 2131821158;

    public static final int live_cut_recover_msg = 2131821159;

    public static final int live_cut_recover_view = 2131821160;

    public static final int live_cut_view = 2131821161;

    public static final int live_day_empty_program_list = 2131821162;

    public static final int live_del_appoint_success_tips = 2131821163;

    public static final int live_detail_error_msg = 2131821164;

    public static final int live_detail_error_title = 2131821165;

    public static final int live_detail_refresh_text = 2131821166;

    public static final int live_effect_comment_fmt = 2131821167;

    public static final int live_effect_list_loading_tips = 2131821168;

    public static final int live_effect_loading_tips = 2131821169;

    public static final int live_effect_send = 2131821170;

    public static final int live_end = 2131821171;

    public static final int live_end_tips = 2131821172;

    /**
     * Thirteen live_floating_ constants run from 2131821173 to 2131821185. live_floating_switch,
     * the last of them, is a different entry from live_video_line_switch (2131821274).
     */
    public static final int live_floating_alert_dialog_content = 2131821173;

    public static final int live_floating_alert_dialog_title = 2131821174;

    public static final int live_floating_back_to_live_msg = 2131821175;

    public static final int live_floating_continue_play = 2131821176;

    public static final int live_floating_cut = 2131821177;

    public static final int live_floating_enter_detail_tips = 2131821178;

    public static final int live_floating_error_msg = 2131821179;

    public static final int live_floating_live_to_back_msg = 2131821180;

    public static final int live_floating_mobile_network_tip = 2131821181;

    public static final int live_floating_network_error = 2131821182;

    public static final int live_floating_on_off_setting = 2131821183;

    public static final int live_floating_play_error = 2131821184;

    public static final int live_floating_switch = 2131821185;

    public static final int live_grant_location_permission = 2131821186;

    public static final int live_grant_location_service = 2131821187;

    public static final int live_grant_location_service_tip = 2131821188;

    public static final int live_has_already_reserved_text = 2131821189;

    public static final int live_input_location_icon = 2131821190;

    public static final int live_input_location_tip = 2131821191;

    public static final int live_likes_reached_the_limit = 2131821192;

    public static final int live_list_load_loading = 2131821193;

    public static final int live_list_load_more_failure = 2131821194;

    public static final int live_list_load_more_failure_retry = 2131821195;

    public static final int live_list_load_no_more = 2131821196;

    public static final int live_list_refresh_failure = 2131821197;

    public static final int live_list_refresh_no_more = 2131821198;

    public static final int live_list_refresh_success = 2131821199;

    public static final int live_load_emotion_fail = 2131821200;

    public static final int live_location_i_at = 2131821201;

    public static final int live_location_not_support = 2131821202;

    public static final int live_multiple_count_tips = 2131821203;

    public static final int live_multiple_stauts_tips = 2131821204;

    public static final int live_new_msg_below = 2131821205;

    public static final int live_no_emotion_data = 2131821206;

    public static final int live_no_like_text = 2131821207;

    public static final int live_no_location_permission_tip = 2131821208;

    public static final int live_not_online = 2131821209;

    public static final int live_not_push_view = 2131821210;

    /**
     * live_notice_collapse (2131821211) and live_notice_expand (2131821212) form an adjacent pair.
     * Adjacency is a product of letter order, so no code should compute one from the other.
     */
    public static final int live_notice_collapse = 2131821211;

    public static final int live_notice_expand = 2131821212;

    public static final int live_online = 2131821213;

    public static final int live_online_viewers_format = 2131821214;

    public static final int live_only_push = 2131821215;

    public static final int live_picture_text_countdown_finish_tips = 2131821216;

    public static final int live_picture_text_countdown_tips = 2131821217;

    public static final int live_portrait_countdown = 2131821218;

    public static final int live_program_list = 2131821219;

    public static final int live_program_list_load_failure = 2131821220;

    public static final int live_program_list_offline = 2131821221;

    public static final int live_publish = 2131821222;

    public static final int live_publish_comment_error = 2131821223;

    public static final int live_publish_comment_success = 2131821224;

    public static final int live_publish_has_set = 2131821225;

    public static final int live_publish_notice = 2131821226;

    public static final int live_request_location_content = 2131821227;

    public static final int live_request_location_title = 2131821228;

    public static final int live_reservation_button_text = 2131821229;

    public static final int live_review = 2131821230;

    public static final int live_room_found_error = 2131821231;

    public static final int live_room_list_empty = 2131821232;

    public static final int live_room_list_error = 2131821233;

    public static final int live_room_list_no_content = 2131821234;

    public static final int live_room_list_title = 2131821235;

    public static final int live_room_list_title_empty = 2131821236;

    public static final int live_room_no_choose = 2131821237;

    public static final int live_start_online = 2131821238;

    /**
     * The three live_state_ constants (2131821239 to 2131821241) are separate from the twelve
     * live_status_ ones that follow. end, ing and play_back in the first group do not line up by
     * offset with any live_status_ entry.
     */
    public static final int live_state_end = 2131821239;

    public static final int live_state_ing = 2131821240;

    public static final int live_state_play_back = 2131821241;

    /**
     * The twelve live_status_ constants, 2131821242 to 2131821253, run guide, live, over,
     * play_back and unknown in the same relative order that radio_status_ uses, yet at unrelated
     * values. For instance, live_status_live is 2131821245 and radio_status_live is 2131821487.
     */
    public static final int live_status_finish = 2131821242;

    public static final int live_status_finished = 2131821243;

    public static final int live_status_guide = 2131821244;

    public static final int live_status_live = 2131821245;

    public static final int live_status_living = 2131821246;

    public static final int live_status_not_started = 2131821247;

    public static final int live_status_on_going = 2131821248;

    public static final int live_status_over = 2131821249;

    public static final int live_status_play_back = 2131821250;

    public static final int live_status_replay = 2131821251;

    public static final int live_status_stand_by = 2131821252;

    public static final int live_status_unknown = 2131821253;

    public static final int live_time_not_set = 2131821254;

    /**
     * live_time_today (2131821255) and live_time_tomorrow (2131821256) are distinct from the bare
     * today (2131821962) and tomorrow (2131821963). Each constant must be picked by its own name.
     */
    public static final int live_time_today = 2131821255;

    public static final int live_time_tomorrow = 2131821256;

    public static final int live_toast_cancel_fav = 2131821257;

    public static final int live_toast_fav = 2131821258;

    public static final int live_tv_card_comment_list_no_content = 2131821259;

    public static final int live_type_picture_text = 2131821260;

    public static final int live_type_video = 2131821261;

    /**
     * Seventeen live_video_ constants fill 2131821262 to 2131821278. The detail_ entries
     * (content_offline through post_comment_tips) are consecutive at 2131821268 to 2131821273.
     */
    public static final int live_video_account_login_error = 2131821262;

    public static final int live_video_comment_send_error = 2131821263;

    public static final int live_video_count_ten_thousand = 2131821264;

    public static final int live_video_definition_cut_tips_title = 2131821265;

    public static final int live_video_definition_over_tips_desc = 2131821266;

    public static final int live_video_definition_over_tips_title = 2131821267;

    public static final int live_video_detail_content_offline = 2131821268;

    public static final int live_video_detail_disable_like_tips = 2131821269;

    public static final int live_video_detail_disable_post_comment_tips = 2131821270;

    public static final int live_video_detail_disable_share_tips = 2131821271;

    public static final int live_video_detail_offline = 2131821272;

    public static final int live_video_detail_post_comment_tips = 2131821273;

    public static final int live_video_line_switch = 2131821274;

    public static final int live_video_line_switch_tips = 2131821275;

    public static final int live_video_live_about_to_start_text = 2131821276;

    public static final int live_video_play_back_line_change = 2131821277;

    public static final int live_video_tip_feature = 2131821278;

    public static final int live_view_count_fmt = 2131821279;

    public static final int live_vr_add_multiple_tips = 2131821280;

    /**
     * The four load_ constants, 2131821281 to 2131821284, come right after
     * live_vr_add_multiple_tips. Because 'o' sorts after 'i', no load_ entry falls among the live_
     * block.
     */
    public static final int load_gesture_img_faild = 2131821281;

    public static final int load_radio_data_error = 2131821282;

    public static final int load_radio_data_error_network = 2131821283;

    public static final int load_radio_offline = 2131821284;

    public static final int long_picture = 2131821285;

    /**
     * loop_playing_is_set (2131821286) and loop_playing_is_unset (2131821287) are adjacent because
     * is_s sorts before is_u. A caller choosing between them from a flag has to branch explicitly.
     */
    public static final int loop_playing_is_set = 2131821286;

    public static final int loop_playing_is_unset = 2131821287;

    public static final int mail_guide_text_i_know_that = 2131821288;

    /**
     * Twenty material_ constants run from 2131821289 to 2131821308. Among them, the five
     * material_motion_easing_ entries occupy 2131821295 to 2131821299.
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

    /**
     * Seven material_timepicker_ constants span 2131821302 to 2131821308. material_timepicker_am
     * (2131821302) and material_timepicker_pm (2131821306) are not adjacent, because
     * clock_mode_description, hour and minute sort between them.
     */
    public static final int material_timepicker_am = 2131821302;

    public static final int material_timepicker_clock_mode_description = 2131821303;

    public static final int material_timepicker_hour = 2131821304;

    public static final int material_timepicker_minute = 2131821305;

    public static final int material_timepicker_pm = 2131821306;

    public static final int material_timepicker_select_time = 2131821307;

    public static final int material_timepicker_text_input_mode_description = 2131821308;

    public static final int media_choose_tips_content = 2131821309;

    public static final int media_choose_tips_title = 2131821310;

    public static final int membercenter_not_data_hint = 2131821311;

    public static final int membercenter_not_support_mime_type_hint = 2131821312;

    public static final int mobile_produce_live = 2131821313;

    public static final int mobile_produce_param_error = 2131821314;

    public static final int mobile_produce_photo = 2131821315;

    public static final int mobile_produce_video = 2131821316;

    public static final int month_format_text = 2131821317;

    public static final int more_live = 2131821318;

    public static final int moudle_name = 2131821319;

    /**
     * The 35 mtrl_ constants cover 2131821320 to 2131821354. Thirty-one of them share the
     * mtrl_picker_ stem, starting at 2131821324.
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
     * multi_line_title (2131821355) precedes the eighteen multi_screen_ constants (2131821356 to
     * 2131821373). These have near-twins under st_multi_screen_ at unrelated values:
     * multi_screen_stop is 2131821368, while st_multi_screen_stop is 2131821809.
     */
    public static final int multi_line_title = 2131821355;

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

    public static final int multi_vote_btn_submit_text = 2131821374;

    public static final int multi_vote_btn_submitted_text = 2131821375;

    /**
     * Six network_ constants span 2131821376 to 2131821381. network_tip_one (2131821380) happens
     * to precede network_tip_two (2131821381) only because 'o' sorts before 't'.
     */
    public static final int network_error = 2131821376;

    public static final int network_error_check_tips = 2131821377;

    public static final int network_error_please_retry = 2131821378;

    public static final int network_invalidate_check_toast_tips = 2131821379;

    public static final int network_tip_one = 2131821380;

    public static final int network_tip_two = 2131821381;

    public static final int no_setup = 2131821382;

    public static final int not_install_wx = 2131821383;

    public static final int not_supported_router_during_live_streaming = 2131821384;

    public static final int not_supported_router_during_shooting = 2131821385;

    /**
     * The five notice_ constants, 2131821386 to 2131821390, sort as end_choice, end_time,
     * horizontal, start_time, time. The start and end times are therefore not adjacent.
     */
    public static final int notice_end_choice = 2131821386;

    public static final int notice_end_time = 2131821387;

    public static final int notice_horizontal = 2131821388;

    public static final int notice_start_time = 2131821389;

    public static final int notice_time = 2131821390;

    public static final int open_gesture = 2131821391;

    public static final int open_notification_permission_title = 2131821392;

    public static final int oss_upload_no_wifi_tips = 2131821393;

    public static final int passport_tips_hint = 2131821394;

    public static final int passport_tips_title = 2131821395;

    public static final int password_toggle_content_description = 2131821396;

    /**
     * The four path_password_ constants (2131821397 to 2131821400) directly follow
     * password_toggle_content_description (2131821396). They are a separate stem, because 'pat'
     * sorts after 'pas'.
     */
    public static final int path_password_eye = 2131821397;

    public static final int path_password_eye_mask_strike_through = 2131821398;

    public static final int path_password_eye_mask_visible = 2131821399;

    public static final int path_password_strike_through = 2131821400;

    /**
     * Six permission_reminder_ constants fill 2131821401 to 2131821406, with the location entries
     * first and the notification entries after. Within each set the order is desc, okbtnname,
     * titlename.
     */
    public static final int permission_reminder_location_desc = 2131821401;

    public static final int permission_reminder_location_okbtnname = 2131821402;

    public static final int permission_reminder_location_titlename = 2131821403;

    public static final int permission_reminder_notification_desc = 2131821404;

    public static final int permission_reminder_notification_okbtnname = 2131821405;

    public static final int permission_reminder_notification_titlename = 2131821406;

    public static final int pick_image_intent_chooser_title = 2131821407;

    public static final int pick_photo = 2131821408;

    /**
     * The eight pickerview_ constants, 2131821409 to 2131821416, follow letter order. Read from
     * largest unit to smallest, they are year 2131821416, month 2131821413, day 2131821410, hours
     * 2131821411, minutes 2131821412 and seconds 2131821414, so no offset maps one unit to the
     * next.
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

    /**
     * Eight player_ constants occupy 2131821418 to 2131821425. player_speed_have_to_switch
     * (2131821424) is unrelated by value to the similarly worded st_ player entries further down.
     */
    public static final int player_back_to_live_toast = 2131821418;

    public static final int player_definition_switching_please_later = 2131821419;

    public static final int player_error_support_speed = 2131821420;

    public static final int player_play_fail = 2131821421;

    public static final int player_request_snapshot_failed = 2131821422;

    public static final int player_snapshot_saved_gallery = 2131821423;

    public static final int player_speed_have_to_switch = 2131821424;

    public static final int player_speed_switching_please_later = 2131821425;

    /**
     * The five playlist_ constants cover 2131821426 to 2131821430. The three cycle-mode texts
     * among them sit at 2131821427 to 2131821429, and switch_cyclemode_ holds its own set at
     * 2131821880 to 2131821882.
     */
    public static final int playlist_cancel_text = 2131821426;

    public static final int playlist_cycllemode_allcycle_text = 2131821427;

    public static final int playlist_cycllemode_random_text = 2131821428;

    public static final int playlist_cycllemode_singlecycle_text = 2131821429;

    public static final int playlist_size_text = 2131821430;

    public static final int please_check_privacy = 2131821431;

    public static final int poplayer_version = 2131821432;

    /**
     * Seven poster_ constants span 2131821433 to 2131821439. poster_save_to_album and
     * poster_save_to_album_failed are the last two, one apart.
     */
    public static final int poster_creating = 2131821433;

    public static final int poster_creating_failed = 2131821434;

    public static final int poster_deny_permission_tip = 2131821435;

    public static final int poster_permission_content = 2131821436;

    public static final int poster_permission_title = 2131821437;

    public static final int poster_save_to_album = 2131821438;

    public static final int poster_save_to_album_failed = 2131821439;

    /**
     * The 40 president_ constants run from 2131821440 to 2131821479. Month names follow letter
     * order, not calendar order: president_december is 2131821447 and president_january
     * 2131821455. A month index therefore cannot be added to a base value to reach the right one.
     */
    public static final int president_affairs_text = 2131821440;

    public static final int president_april = 2131821441;

    public static final int president_august = 2131821442;

    public static final int president_calendar_text = 2131821443;

    public static final int president_cancel = 2131821444;

    public static final int president_confirm = 2131821445;

    public static final int president_date_nont_data_toast = 2131821446;

    public static final int president_december = 2131821447;

    public static final int president_enter_default_text = 2131821448;

    public static final int president_february = 2131821449;

    public static final int president_feed_no_more_data = 2131821450;

    public static final int president_feed_no_more_data_wrapper = 2131821451;

    /**
     * Day abbreviations here are also spread by letter order among the other president_ entries.
     * president_fri is 2131821452, president_mon 2131821461, president_sat 2131821467,
     * president_sun 2131821475 and president_wed 2131821479.
     */
    public static final int president_fri = 2131821452;

    public static final int president_home_loading_title = 2131821453;

    public static final int president_home_text = 2131821454;

    public static final int president_january = 2131821455;

    public static final int president_july = 2131821456;

    public static final int president_june = 2131821457;

    public static final int president_logo_ratio = 2131821458;

    public static final int president_march = 2131821459;

    public static final int president_may = 2131821460;

    public static final int president_mon = 2131821461;

    public static final int president_net_disconnected = 2131821462;

    public static final int president_november = 2131821463;

    public static final int president_october = 2131821464;

    public static final int president_opinion_text = 2131821465;

    public static final int president_request_error = 2131821466;

    public static final int president_sat = 2131821467;

    public static final int president_september = 2131821468;

    public static final int president_share_bar_read = 2131821469;

    public static final int president_share_download = 2131821470;

    public static final int president_share_download_fail = 2131821471;

    public static final int president_share_download_success = 2131821472;

    public static final int president_share_fail = 2131821473;

    public static final int president_share_file_exists = 2131821474;

    public static final int president_sun = 2131821475;

    public static final int president_thur = 2131821476;

    public static final int president_thus = 2131821477;

    public static final int president_title = 2131821478;

    public static final int president_wed = 2131821479;

    public static final int privacy_agreement = 2131821480;

    public static final int pull_to_refresh = 2131821481;

    public static final int push_cat_body = 2131821482;

    public static final int push_cat_head = 2131821483;

    /**
     * The qrcode_ pair takes 2131821484 and 2131821485, and radio_status_ follows immediately at
     * 2131821486.
     */
    public static final int qrcode_content_empty = 2131821484;

    public static final int qrcode_generate_failed = 2131821485;

    /**
     * The five radio_status_ constants, 2131821486 to 2131821490, are guide, live, over, play_back
     * and unknown. Any code that maps a status to one of these ids needs a separate branch from
     * the one it uses for live_status_.
     */
    public static final int radio_status_guide = 2131821486;

    public static final int radio_status_live = 2131821487;

    public static final int radio_status_over = 2131821488;

    public static final int radio_status_play_back = 2131821489;

    public static final int radio_status_unknown = 2131821490;

    public static final int rationale_ask = 2131821491;

    public static final int rationale_ask_again = 2131821492;

    /**
     * The four record_msg_ constants fill 2131821493 to 2131821496. The order beauty_error,
     * combine_error, record_error, storage_not_enough comes from the letters alone.
     */
    public static final int record_msg_beauty_error = 2131821493;

    public static final int record_msg_combine_error = 2131821494;

    public static final int record_msg_record_error = 2131821495;

    public static final int record_msg_storage_not_enough = 2131821496;

    public static final int refresh_faild = 2131821497;

    public static final int refresh_success = 2131821498;

    /**
     * The three release_status_ constants (2131821499 to 2131821501) are audit, enable and unable.
     * They share a suffix pattern with no other family in the table.
     */
    public static final int release_status_audit = 2131821499;

    public static final int release_status_enable = 2131821500;

    public static final int release_status_unable = 2131821501;

    public static final int report_plugin_name = 2131821502;

    /**
     * Seven request_ constants span 2131821503 to 2131821509. In each content/title pair, content
     * sorts first and so holds the lower value: request_install_packages_content is 2131821504 and
     * request_install_packages_title 2131821505.
     */
    public static final int request_fail_default_toast = 2131821503;

    public static final int request_install_packages_content = 2131821504;

    public static final int request_install_packages_title = 2131821505;

    public static final int request_system_alert_window_content = 2131821506;

    public static final int request_system_alert_window_title = 2131821507;

    public static final int request_write_settings_content = 2131821508;

    public static final int request_write_settings_title = 2131821509;

    public static final int review_time = 2131821510;

    /**
     * The twelve rp_ constants cover 2131821511 to 2131821522. The nine rp_ctid_ entries come
     * first at 2131821511 to 2131821519, followed by guide, privacy and thanks entries.
     */
    public static final int rp_ctid_app_data_error_title = 2131821511;

    public static final int rp_ctid_app_sys_error_title = 2131821512;

    public static final int rp_ctid_no_binding_title = 2131821513;

    public static final int rp_ctid_no_cert_title = 2131821514;

    public static final int rp_ctid_not_install_msg = 2131821515;

    public static final int rp_ctid_not_install_title = 2131821516;

    public static final int rp_ctid_not_login_title = 2131821517;

    public static final int rp_ctid_sys_error_title = 2131821518;

    public static final int rp_ctid_unregister_title = 2131821519;

    public static final int rp_guide_title = 2131821520;

    public static final int rp_privacy_title = 2131821521;

    public static final int rp_thanks_for_your_use = 2131821522;

    /**
     * Eighteen rtc_videoliveroom_string_ constants fill 2131821523 to 2131821540. The btn_ and
     * hint_ sub-stems sit together inside that span because of their shared letters.
     */
    public static final int rtc_videoliveroom_string_beauty = 2131821523;

    public static final int rtc_videoliveroom_string_beauty_reset = 2131821524;

    public static final int rtc_videoliveroom_string_btn_create_room = 2131821525;

    public static final int rtc_videoliveroom_string_btn_join_room = 2131821526;

    public static final int rtc_videoliveroom_string_btn_review_room = 2131821527;

    public static final int rtc_videoliveroom_string_filter = 2131821528;

    public static final int rtc_videoliveroom_string_hint_double_click = 2131821529;

    public static final int rtc_videoliveroom_string_hint_live_title = 2131821530;

    public static final int rtc_videoliveroom_string_light = 2131821531;

    public static final int rtc_videoliveroom_string_red = 2131821532;

    public static final int rtc_videoliveroom_string_rotate_camera = 2131821533;

    public static final int rtc_videoliveroom_string_set_cover = 2131821534;

    public static final int rtc_videoliveroom_string_smoothness = 2131821535;

    public static final int rtc_videoliveroom_string_stamp = 2131821536;

    public static final int rtc_videoliveroom_string_text_live_title = 2131821537;

    public static final int rtc_videoliveroom_string_update_cover = 2131821538;

    public static final int rtc_videoliveroom_string_voice = 2131821539;

    public static final int rtc_videoliveroom_string_whitening = 2131821540;

    public static final int save_to_phone = 2131821541;

    /**
     * Sixteen scan_ constants run from 2131821542 to 2131821557. scan_close_torch (2131821548) and
     * scan_open_torch (2131821555) are seven apart, because every entry between 'c' and 'o' sorts
     * between them.
     */
    public static final int scan_back_camera_error_btn = 2131821542;

    public static final int scan_back_camera_error_msg = 2131821543;

    public static final int scan_camera_no_permission = 2131821544;

    public static final int scan_camera_no_permission_request = 2131821545;

    public static final int scan_camera_open_error = 2131821546;

    public static final int scan_cancel = 2131821547;

    public static final int scan_close_torch = 2131821548;

    public static final int scan_copy = 2131821549;

    public static final int scan_copy_success = 2131821550;

    public static final int scan_dummy_facepay_scan_tip = 2131821551;

    public static final int scan_img_no_ma = 2131821552;

    public static final int scan_no_open = 2131821553;

    public static final int scan_ok = 2131821554;

    public static final int scan_open_torch = 2131821555;

    public static final int scan_result = 2131821556;

    public static final int scan_start_open = 2131821557;

    /**
     * The fifteen search_ constants span 2131821558 to 2131821572. They are unrelated by value to
     * dt_search_ (2131820812 to 2131820814) and st_search_ (2131821836 to 2131821839).
     */
    public static final int search_cancel = 2131821558;

    public static final int search_content_head_description = 2131821559;

    public static final int search_content_head_title = 2131821560;

    public static final int search_delete = 2131821561;

    public static final int search_delete_success_tips = 2131821562;

    public static final int search_delete_title = 2131821563;

    public static final int search_history_title = 2131821564;

    public static final int search_hot_search_title_default = 2131821565;

    public static final int search_hot_words_default = 2131821566;

    public static final int search_information = 2131821567;

    public static final int search_loading_tips = 2131821568;

    public static final int search_menu_title = 2131821569;

    public static final int search_speech_permission_content = 2131821570;

    public static final int search_speech_permission_title = 2131821571;

    public static final int search_tv = 2131821572;

    public static final int security_public_key = 2131821573;

    public static final int set_room_start_time = 2131821574;

    public static final int setting_timer_close = 2131821575;

    /**
     * The four sg_ constants fill 2131821576 to 2131821579. The two sg_app_store_ entries come
     * first, then sg_dialog_ok and sg_permission_failed.
     */
    public static final int sg_app_store_not_exist = 2131821576;

    public static final int sg_app_store_select = 2131821577;

    public static final int sg_dialog_ok = 2131821578;

    public static final int sg_permission_failed = 2131821579;

    /**
     * The bare share (2131821580) precedes fifteen share_ constants at 2131821581 to 2131821595.
     * It is also separate from common_share (2131820768) and st_player_share (2131821828).
     */
    public static final int share = 2131821580;

    public static final int share_collect_plugin_name = 2131821581;

    public static final int share_copy_plugin_name = 2131821582;

    public static final int share_copy_success = 2131821583;

    public static final int share_loop_playing_plugin_name = 2131821584;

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

    /**
     * Fourteen speech_ constants cover 2131821596 to 2131821609. The three
     * speech_permission_button_ entries (cancel, confirm, ok) are consecutive at 2131821602 to
     * 2131821604.
     */
    public static final int speech_appName = 2131821596;

    public static final int speech_button_text = 2131821597;

    public static final int speech_debug_network_error = 2131821598;

    public static final int speech_debug_no_content = 2131821599;

    public static final int speech_debug_token_invalidate = 2131821600;

    public static final int speech_network_error = 2131821601;

    public static final int speech_permission_button_cancel = 2131821602;

    public static final int speech_permission_button_confirm = 2131821603;

    public static final int speech_permission_button_ok = 2131821604;

    public static final int speech_permission_content = 2131821605;

    public static final int speech_permission_title = 2131821606;

    public static final int speech_recycleItemDot = 2131821607;

    public static final int speech_title_normal = 2131821608;

    public static final int speech_warning = 2131821609;

    /**
     * Seven speed_play_tips_ constants fill 2131821610 to 2131821616, and speed_text_x follows at
     * 2131821617. lock and unlock, and release_to_lock and release_to_unlock, are split apart by
     * letter order.
     */
    public static final int speed_play_tips_fast_forward = 2131821610;

    public static final int speed_play_tips_lock = 2131821611;

    public static final int speed_play_tips_move_down = 2131821612;

    public static final int speed_play_tips_move_up = 2131821613;

    public static final int speed_play_tips_release_to_lock = 2131821614;

    public static final int speed_play_tips_release_to_unlock = 2131821615;

    public static final int speed_play_tips_unlock = 2131821616;

    public static final int speed_text_x = 2131821617;

    public static final int splash_ad_skip_text = 2131821618;

    /**
     * The 17 srl_ constants span 2131821619 to 2131821635. Seven belong to srl_footer_ (2131821621
     * to 2131821627) and eight to srl_header_ (2131821628 to 2131821635).
     */
    public static final int srl_component_falsify = 2131821619;

    public static final int srl_content_empty = 2131821620;

    public static final int srl_footer_failed = 2131821621;

    public static final int srl_footer_finish = 2131821622;

    public static final int srl_footer_loading = 2131821623;

    public static final int srl_footer_nothing = 2131821624;

    public static final int srl_footer_pulling = 2131821625;

    public static final int srl_footer_refreshing = 2131821626;

    public static final int srl_footer_release = 2131821627;

    /**
     * A header id is not a footer id plus a fixed step. _failed goes from 2131821621 to 2131821628
     * (+7), but _pulling goes from 2131821625 to 2131821631 (+6), because the footer has a
     * _nothing entry that the header lacks. Each one must be named directly.
     */
    public static final int srl_header_failed = 2131821628;

    public static final int srl_header_finish = 2131821629;

    public static final int srl_header_loading = 2131821630;

    public static final int srl_header_pulling = 2131821631;

    public static final int srl_header_refreshing = 2131821632;

    public static final int srl_header_release = 2131821633;

    public static final int srl_header_secondary = 2131821634;

    public static final int srl_header_update = 2131821635;

    /**
     * st_ is the largest stem in the table: 231 constants from st_activity_participant_cnt at
     * 2131821636 to st_vr_guide_title at 2131821866, with no gap between them.
     */
    public static final int st_activity_participant_cnt = 2131821636;

    public static final int st_article_float_cancel_tips = 2131821637;

    public static final int st_bailing_sound_set = 2131821638;

    public static final int st_bailing_sound_setting = 2131821639;

    public static final int st_close = 2131821640;

    public static final int st_comment_forbid_send_hint = 2131821641;

    public static final int st_comment_short = 2131821642;

    public static final int st_common_location_cancelbtnname = 2131821643;

    public static final int st_common_location_desc = 2131821644;

    public static final int st_common_location_fail = 2131821645;

    public static final int st_common_location_okbtnname = 2131821646;

    public static final int st_common_location_titlename = 2131821647;

    public static final int st_current_channel_not_exist_tips = 2131821648;

    public static final int st_enter_study_pc_version_lite = 2131821649;

    /**
     * st_feeds_ alone holds 131 of those, from 2131821650 to 2131821780. Many names repeat, after
     * the st_feeds_ prefix, a name found elsewhere in the table, and each repeat still carries its
     * own unrelated value.
     */
    public static final int st_feeds_article_audio_show = 2131821650;

    public static final int st_feeds_article_favourite_tips = 2131821651;

    public static final int st_feeds_audio_count = 2131821652;

    public static final int st_feeds_audio_detail_lyrics_loading = 2131821653;

    public static final int st_feeds_audio_detail_no_content = 2131821654;

    public static final int st_feeds_audio_detail_no_lyrics = 2131821655;

    public static final int st_feeds_audio_notification_group_title = 2131821656;

    public static final int st_feeds_audio_player_error_copyright_tips = 2131821657;

    public static final int st_feeds_audio_player_error_retry_tips = 2131821658;

    public static final int st_feeds_audio_player_no_playback_and_switch_to_live_tips = 2131821659;

    public static final int st_feeds_audio_player_no_playback_tips = 2131821660;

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

    /**
     * st_feeds_delete_hint (2131821695) immediately precedes the st_feeds_edit_channel_ run. That
     * run has nine members, including a _header entry that its feeds_edit_channel_ counterpart
     * lacks.
     */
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

    public static final int st_feeds_history_delete_cancel = 2131821705;

    public static final int st_feeds_list_aritleaudio_title = 2131821706;

    public static final int st_feeds_list_history_content = 2131821707;

    public static final int st_feeds_list_load_loading = 2131821708;

    public static final int st_feeds_list_pause_aritleaudio = 2131821709;

    public static final int st_feeds_list_refresh_no_more = 2131821710;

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

    public static final int st_feeds_network_invalidate_check_toast_tips = 2131821741;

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

    public static final int st_feeds_player_play_fail = 2131821764;

    public static final int st_feeds_player_refresh = 2131821765;

    public static final int st_feeds_player_replay = 2131821766;

    public static final int st_feeds_service_failed = 2131821767;

    public static final int st_feeds_special = 2131821768;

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

    /**
     * Twenty-six st_multi_screen_ constants cover 2131821788 to 2131821813. There are more of them
     * than the eighteen multi_screen_ ones, and no offset converts a name in one set to its
     * counterpart in the other.
     */
    public static final int st_multi_screen_current_network = 2131821788;

    public static final int st_multi_screen_device_connected = 2131821789;

    public static final int st_multi_screen_device_connecting = 2131821790;

    public static final int st_multi_screen_devices_not_found = 2131821791;

    public static final int st_multi_screen_devices_search_retry = 2131821792;

    public static final int st_multi_screen_devices_searching = 2131821793;

    public static final int st_multi_screen_failure_check = 2131821794;

    /**
     * The st_multi_screen_guide_ steps sort by the spelling of the number word: four 2131821795,
     * is_loading 2131821796, one 2131821797, three 2131821798, title 2131821799, two 2131821800.
     * Step order has to be kept outside these values.
     */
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

    public static final int st_personal_center_historical_records_title = 2131821816;

    /**
     * Sixteen st_player_ constants span 2131821817 to 2131821832. Within st_player_quality_
     * (2131821820 to 2131821827), the digit-led 4k comes first at 2131821821 because '4' sorts
     * before any letter.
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

    public static final int st_push_notify_source_title = 2131821835;

    /**
     * The four st_search_ constants, 2131821836 to 2131821839, sort as history_delete_all,
     * hot_topic, hot_topic_word, hot_word. hot_topic_word lands between two shorter names.
     */
    public static final int st_search_history_delete_all = 2131821836;

    public static final int st_search_hot_topic = 2131821837;

    public static final int st_search_hot_topic_word = 2131821838;

    public static final int st_search_hot_word = 2131821839;

    public static final int st_share_audio_album_default_desc = 2131821840;

    public static final int st_share_audio_item_default_desc = 2131821841;

    public static final int st_side_slip_status_release_to_view = 2131821842;

    public static final int st_side_slip_status_view_more = 2131821843;

    /**
     * Twenty st_user_center_ constants fill 2131821844 to 2131821863. Push and reading-history
     * entries interleave by letter order rather than forming two blocks.
     */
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

    public static final int string_join_room_set_cover = 2131821868;

    public static final int study_favorite_cancel = 2131821869;

    public static final int study_favorite_success = 2131821870;

    /**
     * The seven subscribe_ constants run from 2131821871 to 2131821877.
     * subscribe_card_103_button_text and subscribe_card_103_more_text are adjacent because the
     * digits form a shared prefix.
     */
    public static final int subscribe_at_least_select_one = 2131821871;

    public static final int subscribe_card_103_button_text = 2131821872;

    public static final int subscribe_card_103_more_text = 2131821873;

    public static final int subscribe_desc = 2131821874;

    public static final int subscribe_mainName = 2131821875;

    public static final int subscribe_offline_tips = 2131821876;

    public static final int subscribe_wemedia = 2131821877;

    /**
     * switch_channel_failed is 2131821879, while the field before it, subscribe_wemedia, is
     * 2131821877. 2131821878 is unused, the last skip in the listing, and from here on each value
     * sits 46 above where counting from 2131820544 would put it.
     */
    public static final int switch_channel_failed = 2131821879;

    public static final int switch_cyclemode_allcycle = 2131821880;

    public static final int switch_cyclemode_randomcycle = 2131821881;

    public static final int switch_cyclemode_singlecycle = 2131821882;

    public static final int switch_gesture = 2131821883;

    public static final int switch_gesture_hint = 2131821884;

    public static final int system_default_channel = 2131821885;

    public static final int taiwan_id_tips_hint = 2131821886;

    public static final int taiwan_id_tips_title = 2131821887;

    /**
     * Nineteen text_ constants span 2131821888 to 2131821906. The text_set_ entries (bit, comment,
     * horizontal, praise, replay) are consecutive at 2131821902 to 2131821906.
     */
    public static final int text_bit = 2131821888;

    public static final int text_choose_join_room = 2131821889;

    public static final int text_editor_entrance_more = 2131821890;

    public static final int text_editor_entrance_title = 2131821891;

    public static final int text_editor_media_permission_guide_content = 2131821892;

    public static final int text_editor_media_permission_guide_title = 2131821893;

    public static final int text_editor_preview_more_text = 2131821894;

    public static final int text_editor_preview_title = 2131821895;

    public static final int text_editor_tips_manuscript_empty = 2131821896;

    public static final int text_editor_tips_media_not_exist = 2131821897;

    public static final int text_editor_tips_title_invalid = 2131821898;

    public static final int text_for_calculation = 2131821899;

    public static final int text_more_set = 2131821900;

    public static final int text_set = 2131821901;

    public static final int text_set_bit = 2131821902;

    public static final int text_set_comment = 2131821903;

    public static final int text_set_horizontal = 2131821904;

    public static final int text_set_praise = 2131821905;

    public static final int text_set_replay = 2131821906;

    /**
     * The eighteen theme_ constants run from 2131821907 to 2131821924. The tab digits in these
     * names do not map to offsets: theme_bottom_tab_3_text is 2131821909, just one above
     * theme_bottom_tab_1_text at 2131821908.
     */
    public static final int theme_bottom_tab_0_text = 2131821907;

    public static final int theme_bottom_tab_1_text = 2131821908;

    public static final int theme_bottom_tab_3_text = 2131821909;

    public static final int theme_bottom_tab_4_text = 2131821910;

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
     * Eight time_ constants fill 2131821925 to 2131821932. time_to_close is directly followed by
     * its _canceled and _started variants, and then timer_close at 2131821933.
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

    /**
     * Ten tiny_video_ constants cover 2131821934 to 2131821943. tiny_video_summary_dialog_title
     * and tiny_video_summary_expand_desc are the last two.
     */
    public static final int tiny_video_comment = 2131821934;

    public static final int tiny_video_doc_origin = 2131821935;

    public static final int tiny_video_editors = 2131821936;

    public static final int tiny_video_error = 2131821937;

    public static final int tiny_video_full_screen = 2131821938;

    public static final int tiny_video_net_tips = 2131821939;

    public static final int tiny_video_no_content = 2131821940;

    public static final int tiny_video_show_doc = 2131821941;

    public static final int tiny_video_summary_dialog_title = 2131821942;

    public static final int tiny_video_summary_expand_desc = 2131821943;

    /**
     * The thirteen title_ constants span 2131821944 to 2131821956. The ten title_activity_ entries
     * come first, at 2131821944 to 2131821953.
     */
    public static final int title_activity_aliauth_login = 2131821944;

    public static final int title_activity_bind_phone_manual = 2131821945;

    public static final int title_activity_find_password = 2131821946;

    public static final int title_activity_password_login = 2131821947;

    public static final int title_activity_phone_login = 2131821948;

    public static final int title_activity_quick_bind_phone = 2131821949;

    public static final int title_activity_reset_password = 2131821950;

    public static final int title_activity_safety = 2131821951;

    public static final int title_activity_social_login = 2131821952;

    public static final int title_activity_verify_code = 2131821953;

    public static final int title_rp_h5 = 2131821954;

    public static final int title_rp_preview_photo = 2131821955;

    public static final int title_settings_dialog = 2131821956;

    /**
     * toast_cancel_fav (2131821957) and toast_fav_cancel (2131821959) use the same words in a
     * different order. They are two separate constants two apart, and the compiler will accept
     * either where the other was meant.
     */
    public static final int toast_cancel_fav = 2131821957;

    public static final int toast_fav = 2131821958;

    public static final int toast_fav_cancel = 2131821959;

    public static final int toast_fav_success = 2131821960;

    public static final int toast_sim_card_pulled_out = 2131821961;

    /**
     * today (2131821962) and tomorrow (2131821963) are adjacent, but yesterday sorts last in the
     * whole table at 2131822018. Computing today minus one does not reach it.
     */
    public static final int today = 2131821962;

    public static final int tomorrow = 2131821963;

    public static final int top_bg_download_failed = 2131821964;

    public static final int tts_play_complete_tips = 2131821965;

    public static final int tv_live_date_selector = 2131821966;

    /**
     * Ten ucrop_ constants fill 2131821967 to 2131821976. ucrop_crop, ucrop_crop_complete and
     * ucrop_crop_title are consecutive because each extends the shortest name.
     */
    public static final int ucrop_crop = 2131821967;

    public static final int ucrop_crop_complete = 2131821968;

    public static final int ucrop_crop_title = 2131821969;

    public static final int ucrop_error_input_data_is_absent = 2131821970;

    public static final int ucrop_label_edit_photo = 2131821971;

    public static final int ucrop_label_original = 2131821972;

    public static final int ucrop_menu_crop = 2131821973;

    public static final int ucrop_mutate_exception_hint = 2131821974;

    public static final int ucrop_rotate = 2131821975;

    public static final int ucrop_scale = 2131821976;

    public static final int unread_notification = 2131821977;

    /**
     * Eleven upgrade_ constants run from 2131821978 to 2131821988. The four upgrade_downloading_
     * entries sit together at 2131821980 to 2131821983.
     */
    public static final int upgrade_dialog_btn_text = 2131821978;

    public static final int upgrade_dialog_title = 2131821979;

    public static final int upgrade_downloading_dialog_title = 2131821980;

    public static final int upgrade_downloading_percent = 2131821981;

    public static final int upgrade_downloading_size = 2131821982;

    public static final int upgrade_downloading_toast = 2131821983;

    public static final int upgrade_error_toast_info = 2131821984;

    public static final int upgrade_md5_match_error_toast_info = 2131821985;

    public static final int upgrade_network_error = 2131821986;

    public static final int upgrade_notification_channel_name = 2131821987;

    public static final int upgrade_system_notification_title = 2131821988;

    public static final int upload_error_common = 2131821989;

    public static final int user_agreement = 2131821990;

    public static final int user_kicked = 2131821991;

    /**
     * userpretag_sure (2131821992) comes before the six userpretags_ constants (2131821993 to
     * 2131821998). This matches '_' (95) sorting ahead of 's' (115).
     */
    public static final int userpretag_sure = 2131821992;

    public static final int userpretags_desc = 2131821993;

    public static final int userpretags_skip = 2131821994;

    public static final int userpretags_submit_btn_selected_text = 2131821995;

    public static final int userpretags_submit_btn_text = 2131821996;

    public static final int userpretags_submit_error_content = 2131821997;

    public static final int userpretags_title = 2131821998;

    public static final int video_live_comment_hint_text = 2131821999;

    public static final int video_share_not_open = 2131822000;

    public static final int video_tips_replay = 2131822001;

    public static final int voice_off = 2131822002;

    public static final int voice_on = 2131822003;

    /**
     * Seven vote_ constants span 2131822004 to 2131822010. The three vote_status_ entries sort
     * finished, ing, not_start, so they do not follow the order of a vote's lifetime.
     */
    public static final int vote_participation_desc = 2131822004;

    public static final int vote_select_max_limit_toast = 2131822005;

    public static final int vote_select_min_limit_toast = 2131822006;

    public static final int vote_select_none_toast = 2131822007;

    public static final int vote_status_finished_desc = 2131822008;

    public static final int vote_status_ing_desc = 2131822009;

    public static final int vote_status_not_start_desc = 2131822010;

    /**
     * The four web_container_ constants fill 2131822011 to 2131822014. wemedia_fans and
     * wemedia_publish follow at 2131822015 and 2131822016.
     */
    public static final int web_container_back = 2131822011;

    public static final int web_container_close = 2131822012;

    public static final int web_container_comment_hint = 2131822013;

    public static final int web_container_more = 2131822014;

    public static final int wemedia_fans = 2131822015;

    public static final int wemedia_publish = 2131822016;

    public static final int width_or_height_illegal = 2131822017;

    /**
     * This is the highest value in the table, 2131822018. It sits 15661629 below the int maximum
     * 2147483647, so adding 15661630 to it would wrap to -2147483648.
     */
    public static final int yesterday = 2131822018;

    /**
     * Being private, this constructor blocks new StringResourceIds7() from any other class.
     * Combined with the final class modifier, this leaves static access as the only way to use the
     * table.
     */
    private StringResourceIds7() {
    }
}
