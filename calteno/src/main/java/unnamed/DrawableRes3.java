/*
 * Holds a flat table of named int constants, used by reading the fields by name; the class has no
 * methods or mutable state. Every value shown begins with 0x7f08, and only the low 16 bits vary,
 * from 0x0018 to 0x04af. Most fields are compile-time constants that javac copies into every class
 * that reads them. Three fields are blank finals filled in by the static block at the end, so they
 * are read at run time instead. Fields are declared in order of their names, not their values, and
 * the values leave gaps, so neither declaration order nor arithmetic on one value will reliably
 * find another.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated. Callers read the fields statically, for example
 * DrawableRes3.abc_btn_check_material.
 */
public final class DrawableRes3 {
  /**
   * Worked value: 0x7f080000 is 127 * 16777216 + 8 * 65536 = 2130706432 + 524288 = 2131230720, and
   * adding 0x18 (24) gives 2131230744. The top byte 0x7f is below 0x80, so the value is positive
   * and fits in a signed int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080018;

  /**
   * Because this field is a constant variable, javac places the literal itself into each caller's
   * class file. If a value here is edited, every class that reads it must be recompiled, or it
   * keeps the old number.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080019;

  public static final int abc_btn_borderless_material = 0x7f08001a;

  public static final int abc_btn_check_material = 0x7f08001b;

  public static final int abc_btn_check_material_anim = 0x7f08001c;

  /**
   * The suffixes _000 and _015 are part of the names only. The two values are consecutive,
   * 0x7f08001d and 0x7f08001e, so the digits in a name are not an offset to add to anything.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001e;

  public static final int abc_btn_colored_material = 0x7f08001f;

  public static final int abc_btn_default_mtrl_shape = 0x7f080020;

  public static final int abc_btn_radio_material = 0x7f080021;

  public static final int abc_btn_radio_material_anim = 0x7f080022;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080023;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080024;

  /**
   * As with the check pair above, the suffixes 00001 and 00012 do not match the values 0x25 and
   * 0x26. Only the literal written on each line gives the value.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080025;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080026;

  public static final int abc_cab_background_internal_bg = 0x7f080027;

  public static final int abc_cab_background_top_material = 0x7f080028;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080029;

  public static final int abc_control_background_material = 0x7f08002a;

  public static final int abc_dialog_material_background = 0x7f08002b;

  public static final int abc_edit_text_material = 0x7f08002c;

  public static final int abc_ic_ab_back_material = 0x7f08002d;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002e;

  public static final int abc_ic_clear_material = 0x7f08002f;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080030;

  public static final int abc_ic_go_search_api_material = 0x7f080031;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080032;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080033;

  public static final int abc_ic_menu_overflow_material = 0x7f080034;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080035;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080036;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080037;

  public static final int abc_ic_search_api_material = 0x7f080038;

  public static final int abc_ic_voice_search_api_material = 0x7f080039;

  /**
   * The holo_dark and holo_light fields take adjacent values, 0x3a and 0x3b. Nothing in the class
   * requires this, so code should name the variant it wants rather than adding 1 to the dark
   * value.
   */
  public static final int abc_item_background_holo_dark = 0x7f08003a;

  public static final int abc_item_background_holo_light = 0x7f08003b;

  public static final int abc_list_divider_material = 0x7f08003c;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08003d;

  public static final int abc_list_focused_holo = 0x7f08003e;

  public static final int abc_list_longpressed_holo = 0x7f08003f;

  public static final int abc_list_pressed_holo_dark = 0x7f080040;

  public static final int abc_list_pressed_holo_light = 0x7f080041;

  /**
   * These two transition fields sit between the pressed pair (0x40 and 0x41) and the disabled pair
   * (0x44 and 0x45). Together the four pairs run without a gap from 0x40 to 0x47.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080042;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080043;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080044;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080045;

  public static final int abc_list_selector_holo_dark = 0x7f080046;

  public static final int abc_list_selector_holo_light = 0x7f080047;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080048;

  public static final int abc_popup_background_mtrl_mult = 0x7f080049;

  public static final int abc_ratingbar_indicator_material = 0x7f08004a;

  public static final int abc_ratingbar_material = 0x7f08004b;

  public static final int abc_ratingbar_small_material = 0x7f08004c;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004d;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004e;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004f;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080050;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080051;

  public static final int abc_seekbar_thumb_material = 0x7f080052;

  public static final int abc_seekbar_tick_mark_material = 0x7f080053;

  public static final int abc_seekbar_track_material = 0x7f080054;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080055;

  public static final int abc_spinner_textfield_background_material = 0x7f080056;

  public static final int abc_star_black_48dp = 0x7f080057;

  public static final int abc_star_half_black_48dp = 0x7f080058;

  public static final int abc_switch_thumb_material = 0x7f080059;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08005a;

  public static final int abc_tab_indicator_material = 0x7f08005b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005c;

  public static final int abc_text_cursor_material = 0x7f08005d;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08005e;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08005f;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080060;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080061;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080062;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080063;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080064;

  public static final int abc_textfield_search_material = 0x7f080065;

  /**
   * abc_vector_test is the last abc_ field, at 0x7f080066, which is 2131230720 + 102 = 2131230822.
   * The abc_ block runs without a gap from 0x18 to 0x66.
   */
  public static final int abc_vector_test = 0x7f080066;

  public static final int abreast_video_bg_corner4 = 0x7f080067;

  public static final int ace_show_slide_widget_111_bg = 0x7f080068;

  /**
   * After this value (0x69), the next field declared is 0x6e. The values 0x6a through 0x6d belong
   * to no field here, so a reverse lookup by number for any of them finds nothing in this class.
   */
  public static final int ad_floating_close = 0x7f080069;

  public static final int alicloud_notification_smallicon = 0x7f08006e;

  public static final int app_toggle_thumb = 0x7f080074;

  public static final int app_toggle_thumb_bg = 0x7f080075;

  public static final int audio_album_icon_back = 0x7f080076;

  public static final int audio_icon_cover = 0x7f080079;

  /**
   * The hide and show fields are adjacent, 0x8b and 0x8c. The field declared just before them is
   * at 0x79, so eighteen values between them are unnamed in this class.
   */
  public static final int avd_hide_password = 0x7f08008b;

  public static final int avd_show_password = 0x7f08008c;

  public static final int bg_comment_input_dark = 0x7f080091;

  public static final int bg_comment_input_light = 0x7f080092;

  public static final int bg_definition_panel_mini_screen = 0x7f080095;

  public static final int bg_feeds_detail_comment = 0x7f080096;

  public static final int bg_panel_item = 0x7f08009e;

  public static final int bg_panel_item_portrait = 0x7f08009f;

  public static final int bg_panel_item_selected = 0x7f0800a0;

  public static final int bg_panel_item_selected_portrait = 0x7f0800a1;

  public static final int bg_panel_item_un_selected = 0x7f0800a2;

  public static final int bg_panel_item_un_selected_portrait = 0x7f0800a3;

  public static final int bg_start_clean_btn = 0x7f0800a6;

  public static final int bg_start_safe_mode_btn = 0x7f0800a7;

  public static final int bg_tts_voice = 0x7f0800a9;

  public static final int biz_poplayer_global_broadcast_bg = 0x7f0800ad;

  public static final int biz_poplayer_global_broadcast_detail_mask = 0x7f0800ae;

  public static final int biz_poplayer_tv_tips_bg = 0x7f0800af;

  public static final int biz_web_view_dialog_btn_close_bg = 0x7f0800b0;

  public static final int black_50_2_0_bg = 0x7f0800b1;

  /**
   * The four checkbox fields run from 0xb7 to 0xba. The radio group starts at 0xbf, so 0xbb
   * through 0xbe have no field in this class.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b7;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b8;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b9;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ba;

  public static final int btn_radio_off_mtrl = 0x7f0800bf;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c0;

  public static final int btn_radio_on_mtrl = 0x7f0800c1;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c2;

  public static final int c_panel_picker_item_text_color = 0x7f0800c3;

  public static final int c_st_feeds_videoplayer_progress_drawable = 0x7f0800c4;

  public static final int c_video_card_143_title_bg = 0x7f0800c5;

  public static final int c_video_default_bg_item = 0x7f0800c6;

  public static final int c_videoplayer_simple_progress = 0x7f0800c7;

  public static final int c_videoplayer_snapshot_btn_bg = 0x7f0800c8;

  public static final int c_videoplayer_snapshot_preview_bg = 0x7f0800c9;

  public static final int c_videoplayer_tips_bg = 0x7f0800ca;

  public static final int c_web_vtt_default_bg = 0x7f0800cb;

  /**
   * Values jump here from 0xcb to 0xcf. The field names are in alphabetical order, so a new name
   * sorts into its place by spelling, whatever number it carries.
   */
  public static final int calendar_picker_day_selected_bg = 0x7f0800cf;

  public static final int carousel_card_title_alpha_bg = 0x7f0800d0;

  public static final int carousel_dot_unselect_bg_blue = 0x7f0800d1;

  public static final int carousel_dot_unselect_bg_white = 0x7f0800d2;

  public static final int carousel_indicator_head_gradient_bg = 0x7f0800d3;

  public static final int cell_item_img_bg = 0x7f0800d4;

  public static final int circle_theme_background_normal = 0x7f0800d5;

  public static final int circular_loading = 0x7f0800d6;

  /**
   * The comm_dialog selectors take 0xd8 through 0xdc in the same order as their names: button,
   * default_bg, left, no_radius, right.
   */
  public static final int comm_dialog_button_selector = 0x7f0800d8;

  public static final int comm_dialog_default_bg = 0x7f0800d9;

  public static final int comm_dialog_left_button_selector = 0x7f0800da;

  public static final int comm_dialog_no_radius_button_selector = 0x7f0800db;

  public static final int comm_dialog_right_button_selector = 0x7f0800dc;

  public static final int comment_avatar_bg = 0x7f0800de;

  public static final int comment_avatar_placeholder = 0x7f0800df;

  public static final int comment_button_bg = 0x7f0800e0;

  public static final int comment_button_fg = 0x7f0800e1;

  public static final int comment_edittext_cursor = 0x7f0800e4;

  public static final int comment_input_dialog_bg = 0x7f0800ea;

  public static final int comment_recycle_item_bg = 0x7f0800f1;

  public static final int common_bt_radius_border_bg = 0x7f0800f8;

  public static final int common_fg_dark_corner = 0x7f0800f9;

  public static final int common_fg_light_corner = 0x7f0800fa;

  public static final int common_titlebar_bottom_shadow = 0x7f0800fb;

  /**
   * day_select_bg is 0x103 and default_bottom_bg is 0x105. The value between them, 0x104, goes to
   * debug_water_mark, which is declared between them but assigned in the static block.
   */
  public static final int day_select_bg = 0x7f080103;

  /**
   * This blank final is not a constant expression, so it cannot appear as a switch case label or
   * an annotation element, and javac does not inline it. Reading it causes DrawableRes3 to be
   * initialized; reading one of the literal fields does not.
   */
  public static final int debug_water_mark;

  public static final int default_bottom_bg = 0x7f080105;

  public static final int default_middle_content_bg = 0x7f080106;

  public static final int default_state_page_button_bg = 0x7f080107;

  public static final int default_top_bg = 0x7f080108;

  public static final int design_fab_background = 0x7f080109;

  public static final int design_ic_visibility = 0x7f08010a;

  public static final int design_ic_visibility_off = 0x7f08010b;

  public static final int design_password_eye = 0x7f08010c;

  public static final int design_snackbar_background = 0x7f08010d;

  public static final int design_token_button_level1_bg = 0x7f08010e;

  public static final int design_token_button_level2_bg = 0x7f08010f;

  public static final int drawable_bg_left_right = 0x7f08011e;

  public static final int empty_card_lef_image_right_text_place_holder = 0x7f08012f;

  public static final int empty_card_place_holder = 0x7f080130;

  public static final int feeds_4k_big_mark_back = 0x7f080131;

  public static final int feeds_4k_small_mark_back = 0x7f080132;

  /**
   * The feeds_ fields run in name order from 0x133 to 0x154 with no gaps. A rename that changes a
   * name's alphabetical position does not change its value, because the literal is fixed on its
   * line.
   */
  public static final int feeds_belt_carouse_widget_bottom_bg_color = 0x7f080133;

  public static final int feeds_card_109_bottom_mask = 0x7f080134;

  public static final int feeds_card_header_indicator = 0x7f080135;

  public static final int feeds_channel_filter_icon_selector = 0x7f080136;

  public static final int feeds_channel_filter_selector = 0x7f080137;

  public static final int feeds_city_picker_select_letter_bg = 0x7f080138;

  public static final int feeds_common_card_border_item_bg = 0x7f080139;

  /**
   * The four image_border variants (plain, left, right, round) take 0x13a through 0x13d, in the
   * alphabetical order of their suffixes.
   */
  public static final int feeds_common_image_border = 0x7f08013a;

  public static final int feeds_common_image_border_left_round_corner = 0x7f08013b;

  public static final int feeds_common_image_border_right_round_corner = 0x7f08013c;

  public static final int feeds_common_image_border_round_corner = 0x7f08013d;

  public static final int feeds_current_political_indicator_progressbar_drawable = 0x7f08013e;

  public static final int feeds_lianbo_date_carousel_mask = 0x7f08013f;

  /**
   * The three lianbo_date_item fields are consecutive, 0x140 to 0x142, and follow the carousel
   * mask at 0x13f.
   */
  public static final int feeds_lianbo_date_item_bg_selected = 0x7f080140;

  public static final int feeds_lianbo_date_item_bg_selector = 0x7f080141;

  public static final int feeds_lianbo_date_item_text_color_selector = 0x7f080142;

  public static final int feeds_round_background_normal = 0x7f080143;

  public static final int feeds_single_channel_titlebar_mask = 0x7f080144;

  public static final int feeds_super_banner_bg = 0x7f080145;

  public static final int feeds_super_channel_placeholder = 0x7f080146;

  public static final int feeds_timeline_channel_top_mask = 0x7f080147;

  public static final int feeds_top_img_bottom_text_cover_bg = 0x7f080148;

  public static final int feeds_trump_carouse_widget_bottom_bg_color = 0x7f080149;

  public static final int feeds_trump_channel_episodes_item_bg = 0x7f08014a;

  public static final int feeds_trump_channel_follow_btn_normal = 0x7f08014b;

  public static final int feeds_trump_channel_follow_btn_selected = 0x7f08014c;

  public static final int feeds_trump_channel_follow_btn_selector = 0x7f08014d;

  public static final int feeds_trump_channel_item_default_bg = 0x7f08014e;

  public static final int feeds_trump_channel_item_error_bg = 0x7f08014f;

  public static final int feeds_trump_channel_list_tab_indicator = 0x7f080150;

  public static final int feeds_trump_channel_nav_item_bg = 0x7f080151;

  public static final int feeds_video_mute_btn_selector = 0x7f080152;

  public static final int feeds_wemedia_card_104_bg = 0x7f080153;

  public static final int feeds_wemedia_more_icon_bg = 0x7f080154;

  public static final int font_resize_anchor = 0x7f080157;

  public static final int gray_state_page_button_bg = 0x7f08015a;

  public static final int group_adapter_empty_view_image = 0x7f08015b;

  public static final int hot_head_bg = 0x7f080166;

  public static final int hot_head_title = 0x7f080167;

  /**
   * hot_label_1, _2 and _3 are 0x168, 0x169 and 0x16a, and hot_label_other is 0x16b. The class
   * does not promise this order, so code that maps a rank to a label should list the fields
   * explicitly rather than compute 0x168 + rank - 1.
   */
  public static final int hot_label_1 = 0x7f080168;

  public static final int hot_label_2 = 0x7f080169;

  public static final int hot_label_3 = 0x7f08016a;

  public static final int hot_label_other = 0x7f08016b;

  public static final int hot_last_update_bg = 0x7f08016c;

  /**
   * The eight ic_authshareframework_ fields are consecutive, from 0x16e to 0x175, ordered by name:
   * copy_share, qq, qzone, sms_share, system_share, wechat, wechat_moment, weibo.
   */
  public static final int ic_authshareframework_copy_share = 0x7f08016e;

  public static final int ic_authshareframework_qq = 0x7f08016f;

  public static final int ic_authshareframework_qzone = 0x7f080170;

  public static final int ic_authshareframework_sms_share = 0x7f080171;

  public static final int ic_authshareframework_system_share = 0x7f080172;

  public static final int ic_authshareframework_wechat = 0x7f080173;

  public static final int ic_authshareframework_wechat_moment = 0x7f080174;

  public static final int ic_authshareframework_weibo = 0x7f080175;

  public static final int ic_channel_selected = 0x7f080177;

  public static final int ic_clock_black_24dp = 0x7f080178;

  /**
   * ic_icon_c_podcast_fill (0x17e) and icon_c_podcast_fill (0x211, further down) are separate
   * fields with different values. One cannot be used in place of the other.
   */
  public static final int ic_icon_c_podcast_fill = 0x7f08017e;

  public static final int ic_interactive_panel_arc_bg = 0x7f08017f;

  public static final int ic_interactive_panel_bg1 = 0x7f080180;

  public static final int ic_interactive_panel_bg2 = 0x7f080181;

  public static final int ic_keyboard_black_24dp = 0x7f080182;

  public static final int ic_mtrl_checked_circle = 0x7f080193;

  public static final int ic_mtrl_chip_checked_black = 0x7f080194;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080195;

  public static final int ic_mtrl_chip_close_circle = 0x7f080196;

  public static final int ic_small_video_empty = 0x7f08019b;

  public static final int ic_tag_bg = 0x7f08019d;

  public static final int ic_vr_guide_center_with_font = 0x7f08019f;

  public static final int ic_vr_guide_left_arrow = 0x7f0801a0;

  public static final int ic_vr_guide_right_arrow = 0x7f0801a1;

  public static final int ic_watch_tv_guide_with_font = 0x7f0801a2;

  /**
   * The digits in icon_c_22 are part of the name, and the value is 0x1a3. The icon_c_ block that
   * starts here runs up to icon_c_wifi_close at 0x244.
   */
  public static final int icon_c_22 = 0x7f0801a3;

  public static final int icon_c_account_number = 0x7f0801a4;

  public static final int icon_c_add = 0x7f0801a5;

  public static final int icon_c_airplay = 0x7f0801a6;

  public static final int icon_c_align_center = 0x7f0801a7;

  public static final int icon_c_align_left = 0x7f0801a8;

  public static final int icon_c_align_right = 0x7f0801a9;

  public static final int icon_c_attention = 0x7f0801aa;

  public static final int icon_c_audio = 0x7f0801ab;

  public static final int icon_c_back = 0x7f0801ac;

  public static final int icon_c_ban = 0x7f0801ad;

  public static final int icon_c_beauty = 0x7f0801ae;

  public static final int icon_c_beauty_red = 0x7f0801af;

  public static final int icon_c_beauty_skin = 0x7f0801b0;

  public static final int icon_c_beauty_white = 0x7f0801b1;

  public static final int icon_c_bold = 0x7f0801b2;

  public static final int icon_c_breaking_news = 0x7f0801b3;

  public static final int icon_c_calendar = 0x7f0801b4;

  public static final int icon_c_camera = 0x7f0801b5;

  /**
   * Here declaration order and value order differ. icon_c_cancel is 0x1b7 but is declared before
   * icon_c_cancel1 at 0x1b6, because "cancel" sorts before "cancel1". A list built in declaration
   * order is therefore not sorted by value.
   */
  public static final int icon_c_cancel = 0x7f0801b7;

  public static final int icon_c_cancel1 = 0x7f0801b6;

  public static final int icon_c_cancel_shadow = 0x7f0801b8;

  public static final int icon_c_cancelfullscreen = 0x7f0801b9;

  public static final int icon_c_caution = 0x7f0801ba;

  public static final int icon_c_circle = 0x7f0801bb;

  public static final int icon_c_circle_close = 0x7f0801bc;

  public static final int icon_c_cloud = 0x7f0801bd;

  public static final int icon_c_comment = 0x7f0801be;

  public static final int icon_c_comment_2 = 0x7f0801bf;

  public static final int icon_c_comment_close = 0x7f0801c0;

  public static final int icon_c_comment_fill = 0x7f0801c1;

  public static final int icon_c_comment_open = 0x7f0801c2;

  public static final int icon_c_complete = 0x7f0801c3;

  public static final int icon_c_cut = 0x7f0801c4;

  public static final int icon_c_default_avatar = 0x7f0801c5;

  public static final int icon_c_delete = 0x7f0801c6;

  public static final int icon_c_dingyue = 0x7f0801c7;

  public static final int icon_c_disk = 0x7f0801c8;

  public static final int icon_c_document = 0x7f0801c9;

  public static final int icon_c_double_down = 0x7f0801ca;

  public static final int icon_c_double_left = 0x7f0801cb;

  public static final int icon_c_double_right = 0x7f0801cc;

  public static final int icon_c_double_up = 0x7f0801cd;

  public static final int icon_c_download = 0x7f0801ce;

  public static final int icon_c_drawer = 0x7f0801cf;

  public static final int icon_c_effect_place_holder = 0x7f0801d0;

  public static final int icon_c_effects = 0x7f0801d1;

  public static final int icon_c_exitscreen = 0x7f0801d2;

  public static final int icon_c_favorite = 0x7f0801d3;

  public static final int icon_c_favorite2 = 0x7f0801d4;

  public static final int icon_c_favorite_fill = 0x7f0801d5;

  public static final int icon_c_files = 0x7f0801d6;

  public static final int icon_c_fill_add = 0x7f0801d7;

  public static final int icon_c_fill_check = 0x7f0801d8;

  public static final int icon_c_fill_close = 0x7f0801d9;

  public static final int icon_c_fill_image = 0x7f0801da;

  public static final int icon_c_fill_video = 0x7f0801db;

  public static final int icon_c_filter = 0x7f0801dc;

  public static final int icon_c_flash = 0x7f0801dd;

  public static final int icon_c_flash_off = 0x7f0801de;

  public static final int icon_c_flip_camera = 0x7f0801df;

  public static final int icon_c_flip_img = 0x7f0801e0;

  public static final int icon_c_flip_screen = 0x7f0801e1;

  public static final int icon_c_focus = 0x7f0801e2;

  public static final int icon_c_follow = 0x7f0801e3;

  public static final int icon_c_fontsize = 0x7f0801e4;

  public static final int icon_c_full_screen = 0x7f0801e5;

  /**
   * The _with_shadow variant directly follows the plain full_screen value: 0x1e5, then 0x1e6.
   */
  public static final int icon_c_full_screen_with_shadow = 0x7f0801e6;

  public static final int icon_c_gift = 0x7f0801e7;

  public static final int icon_c_gradient_play = 0x7f0801e8;

  public static final int icon_c_history = 0x7f0801e9;

  public static final int icon_c_hot_normal = 0x7f0801ea;

  public static final int icon_c_hot_on = 0x7f0801eb;

  public static final int icon_c_image = 0x7f0801ec;

  public static final int icon_c_immersive_play_single = 0x7f0801ed;

  public static final int icon_c_introduction = 0x7f0801ee;

  public static final int icon_c_italic = 0x7f0801ef;

  public static final int icon_c_jiesuo = 0x7f0801f0;

  public static final int icon_c_jzh = 0x7f0801f1;

  /**
   * The like and like_fill fields are adjacent, 0x1f2 and 0x1f3. The same pattern holds for
   * comment and comment_fill, 0x1be and 0x1c1, only with other fields in between.
   */
  public static final int icon_c_like = 0x7f0801f2;

  public static final int icon_c_like_fill = 0x7f0801f3;

  public static final int icon_c_link = 0x7f0801f4;

  public static final int icon_c_listen_font = 0x7f0801f5;

  public static final int icon_c_listen_font_on = 0x7f0801f6;

  public static final int icon_c_location = 0x7f0801f7;

  public static final int icon_c_lock = 0x7f0801f8;

  public static final int icon_c_logo = 0x7f0801f9;

  public static final int icon_c_look = 0x7f0801fa;

  public static final int icon_c_menu = 0x7f0801fb;

  public static final int icon_c_message = 0x7f0801fc;

  public static final int icon_c_moments = 0x7f0801fd;

  public static final int icon_c_moon = 0x7f0801fe;

  public static final int icon_c_more = 0x7f0801ff;

  public static final int icon_c_my_on = 0x7f080200;

  public static final int icon_c_narrow = 0x7f080201;

  /**
   * narrow_down is 0x202 and narrow_shadow is 0x204. The value 0x203 between them belongs to
   * icon_c_pause, declared a few lines below, so these values cannot be assumed to follow the
   * declaration order.
   */
  public static final int icon_c_narrow_down = 0x7f080202;

  public static final int icon_c_narrow_shadow = 0x7f080204;

  public static final int icon_c_narrow_up = 0x7f080205;

  public static final int icon_c_next = 0x7f080206;

  public static final int icon_c_normal_screen = 0x7f080207;

  /**
   * At 0x203, this value is lower than icon_c_normal_screen (0x207) just above it. Sorting these
   * fields by value would put pause between narrow_down and narrow_shadow.
   */
  public static final int icon_c_pause = 0x7f080203;

  public static final int icon_c_pen = 0x7f080209;

  public static final int icon_c_phone = 0x7f08020a;

  public static final int icon_c_play = 0x7f08020b;

  public static final int icon_c_play_circle = 0x7f08020c;

  public static final int icon_c_play_random = 0x7f08020d;

  public static final int icon_c_play_single = 0x7f08020e;

  public static final int icon_c_play_speed = 0x7f08020f;

  public static final int icon_c_playlist = 0x7f080210;

  /**
   * This is a different field from ic_icon_c_podcast_fill at 0x17e. Its _shadow variant is next,
   * at 0x212.
   */
  public static final int icon_c_podcast_fill = 0x7f080211;

  public static final int icon_c_podcast_fill_shadow = 0x7f080212;

  public static final int icon_c_popular = 0x7f080213;

  public static final int icon_c_prev = 0x7f080214;

  public static final int icon_c_qq = 0x7f080215;

  public static final int icon_c_qqroom = 0x7f080216;

  public static final int icon_c_qzone = 0x7f080217;

  public static final int icon_c_radio_line = 0x7f080218;

  public static final int icon_c_recycle_edge = 0x7f080219;

  public static final int icon_c_refresh = 0x7f08021a;

  public static final int icon_c_save_poster = 0x7f08021b;

  public static final int icon_c_search = 0x7f08021c;

  public static final int icon_c_send = 0x7f08021d;

  public static final int icon_c_setting = 0x7f08021e;

  public static final int icon_c_share = 0x7f08021f;

  public static final int icon_c_share_download = 0x7f080220;

  public static final int icon_c_share_fill = 0x7f080221;

  public static final int icon_c_share_link = 0x7f080222;

  public static final int icon_c_share_poster = 0x7f080223;

  public static final int icon_c_share_shadow = 0x7f080224;

  public static final int icon_c_small_screen = 0x7f080225;

  public static final int icon_c_solid_down = 0x7f080226;

  public static final int icon_c_solid_left = 0x7f080227;

  public static final int icon_c_solid_up = 0x7f080228;

  public static final int icon_c_spread = 0x7f080229;

  public static final int icon_c_stamp = 0x7f08022a;

  public static final int icon_c_stamp_off = 0x7f08022b;

  public static final int icon_c_subscribe = 0x7f08022c;

  public static final int icon_c_sun = 0x7f08022d;

  public static final int icon_c_suoping = 0x7f08022e;

  public static final int icon_c_switch = 0x7f08022f;

  public static final int icon_c_text_a = 0x7f080230;

  public static final int icon_c_timer = 0x7f080231;

  public static final int icon_c_titletag = 0x7f080232;

  public static final int icon_c_top = 0x7f080233;

  public static final int icon_c_tts_entrance = 0x7f080234;

  public static final int icon_c_tv = 0x7f080235;

  public static final int icon_c_unlock = 0x7f080236;

  public static final int icon_c_user = 0x7f080237;

  public static final int icon_c_video = 0x7f080238;

  public static final int icon_c_video_switch = 0x7f080239;

  public static final int icon_c_video_switch_gradient = 0x7f08023a;

  public static final int icon_c_voice = 0x7f08023b;

  public static final int icon_c_voice_off = 0x7f08023c;

  public static final int icon_c_volume0 = 0x7f08023d;

  /**
   * The volume fields run 0x23d (volume0), 0x23e (volume0_shadow), 0x23f (volume1), 0x240
   * (volume2) and 0x241 (volume2_shadow). Because the shadow variants sit between the levels,
   * value = base + level works for no level above 0.
   */
  public static final int icon_c_volume0_shadow = 0x7f08023e;

  public static final int icon_c_volume1 = 0x7f08023f;

  public static final int icon_c_volume2 = 0x7f080240;

  public static final int icon_c_volume2_shadow = 0x7f080241;

  public static final int icon_c_wechat = 0x7f080242;

  public static final int icon_c_weibo = 0x7f080243;

  public static final int icon_c_wifi_close = 0x7f080244;

  public static final int icon_calendar_right_row = 0x7f080245;

  public static final int icon_calender_left_row = 0x7f080246;

  /**
   * The vote check icons are 0x247 and 0x24d. Between them, icon_temperature is 0x24c and 0x248
   * through 0x24b have no field here.
   */
  public static final int icon_multi_vote_item_check = 0x7f080247;

  public static final int icon_temperature = 0x7f08024c;

  public static final int icon_vs_vote_result_check = 0x7f08024d;

  public static final int icon_vs_vote_vs = 0x7f08024e;

  public static final int image_background_corner_4 = 0x7f08025e;

  public static final int image_border_round_corner = 0x7f08025f;

  public static final int image_link = 0x7f080260;

  public static final int imagewrapper_back = 0x7f080261;

  public static final int img_24time_empty_img = 0x7f080262;

  public static final int img_black_empty_network = 0x7f080264;

  public static final int img_black_empty_uncontent = 0x7f080265;

  public static final int img_collection_empty = 0x7f080266;

  public static final int img_comment_empty = 0x7f080267;

  public static final int img_content_empty = 0x7f080268;

  public static final int img_content_empty_gray = 0x7f080269;

  public static final int img_content_offline = 0x7f08026a;

  public static final int img_content_offline_gray = 0x7f08026b;

  public static final int img_empty_error = 0x7f08026c;

  public static final int img_file_not_exist = 0x7f08026d;

  public static final int img_network_error = 0x7f08026e;

  public static final int img_network_error_gray = 0x7f08026f;

  /**
   * The three img_toast_ fields are consecutive, 0x271 to 0x273, and img_top follows at 0x274.
   */
  public static final int img_toast_location = 0x7f080271;

  public static final int img_toast_notice = 0x7f080272;

  public static final int img_toast_update = 0x7f080273;

  public static final int img_top = 0x7f080274;

  public static final int img_xi_share_bg = 0x7f08027a;

  public static final int interactive_btn_bg = 0x7f080280;

  public static final int interactive_drag_down_indicator_bg = 0x7f080281;

  public static final int list_card_128_view_bg = 0x7f08028e;

  public static final int live_black50_corner_bg = 0x7f080292;

  public static final int live_brand_secondary_corner_bg = 0x7f080293;

  /**
   * The live_ fields are far apart: 0x292, 0x293, 0x2a0, 0x2b8 and 0x2e5. Many values between them
   * are unnamed in this class.
   */
  public static final int live_float_small_screen = 0x7f0802a0;

  public static final int live_ongoing_corner_bg = 0x7f0802b8;

  public static final int live_video_player_close = 0x7f0802e5;

  public static final int loading_background = 0x7f0802e8;

  public static final int local_channel_header_bg = 0x7f0802ea;

  /**
   * logo, at 0x2c9, has a lower value than loading_background (0x2e8) and local_channel_header_bg
   * (0x2ea) declared above it, since "logo" sorts after "local". Any code that needs these in
   * numeric order must sort them by value.
   */
  public static final int logo = 0x7f0802c9;

  public static final int logo_cctv_multi_screen_guide = 0x7f0802ec;

  public static final int mark_component16_bg = 0x7f0802ed;

  public static final int mark_component24_bg = 0x7f0802ee;

  public static final int mask_gradient_black90 = 0x7f0802ef;

  public static final int material_cursor_drawable = 0x7f0802f0;

  public static final int material_ic_calendar_black_24dp = 0x7f0802f1;

  public static final int material_ic_clear_black_24dp = 0x7f0802f2;

  public static final int material_ic_edit_black_24dp = 0x7f0802f3;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802f4;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802f5;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802f6;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802f7;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802f8;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802f9;

  /**
   * The value 0x2fb, one below this field, is assigned to notification_icon_small in the static
   * block. The two are declared far apart even though their values are adjacent.
   */
  public static final int mtrl_dialog_background = 0x7f0802fc;

  public static final int mtrl_dropdown_arrow = 0x7f0802fd;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0802fe;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0802ff;

  public static final int mtrl_ic_cancel = 0x7f080300;

  public static final int mtrl_ic_error = 0x7f080301;

  public static final int mtrl_navigation_bar_item_background = 0x7f080302;

  public static final int mtrl_popupmenu_background = 0x7f080303;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080304;

  public static final int mtrl_tabs_default_indicator = 0x7f080305;

  public static final int multi_screen_cancel = 0x7f080306;

  public static final int multi_screen_cancel_bg = 0x7f080307;

  public static final int multi_screen_device_item_bg = 0x7f080308;

  public static final int multi_screen_device_item_full_screen_bg = 0x7f080309;

  public static final int multi_screen_device_item_recommend_bg = 0x7f08030a;

  public static final int multi_screen_device_search = 0x7f08030b;

  public static final int multi_screen_device_search_full_screen = 0x7f08030c;

  public static final int multi_screen_guide_btn_bg = 0x7f08030d;

  public static final int multi_screen_guide_close = 0x7f08030e;

  public static final int multi_screen_guide_top_bg = 0x7f08030f;

  public static final int multi_screen_refresh = 0x7f080310;

  public static final int multi_screen_tips_bg = 0x7f080311;

  public static final int multi_screen_tips_error_bg = 0x7f080312;

  public static final int navigation_empty_icon = 0x7f080314;

  public static final int normal_loading = 0x7f080317;

  /**
   * The notification_ fields with literal values run from 0x318 to 0x323 in name order.
   * notification_icon_small stands outside that run because its value is assigned at run time.
   */
  public static final int notification_action_background = 0x7f080318;

  public static final int notification_bg = 0x7f080319;

  public static final int notification_bg_low = 0x7f08031a;

  public static final int notification_bg_low_normal = 0x7f08031b;

  public static final int notification_bg_low_pressed = 0x7f08031c;

  public static final int notification_bg_normal = 0x7f08031d;

  public static final int notification_bg_normal_pressed = 0x7f08031e;

  public static final int notification_icon_background = 0x7f08031f;

  public static final int notification_icon_cover = 0x7f080320;

  /**
   * This is a blank final like debug_water_mark. It reads as the int default 0 until the static
   * block has run, which can only be seen if a class initialization cycle reads it early. The
   * literal fields are never seen that way.
   */
  public static final int notification_icon_small;

  public static final int notification_template_icon_bg = 0x7f080321;

  public static final int notification_template_icon_low_bg = 0x7f080322;

  public static final int notification_tile_bg = 0x7f080323;

  public static final int notify_panel_notification_icon_bg = 0x7f080324;

  public static final int platform_logo = 0x7f080328;

  public static final int playing_tips_icon_bg = 0x7f080329;

  public static final int poplayer_close_btn = 0x7f08032a;

  public static final int poster_img_bg = 0x7f08032e;

  public static final int poster_whole_bg = 0x7f08032f;

  public static final int push_pure_close = 0x7f080351;

  public static final int radio_card_bg = 0x7f080352;

  public static final int radio_player_btn_bg = 0x7f080356;

  public static final int retry_btn_default = 0x7f080359;

  public static final int retry_btn_press = 0x7f08035a;

  public static final int retry_btn_selector = 0x7f08035b;

  /**
   * Values jump from 0x35b (retry_btn_selector) to 0x3b5 here, so a range check over fields
   * declared next to each other can span far more numbers than there are fields.
   */
  public static final int safe_mode_icon = 0x7f0803b5;

  public static final int scrollbar_thumb = 0x7f0803ba;

  public static final int selector_pickerview_btn = 0x7f0803c9;

  public static final int shape_black30_corner6_bg = 0x7f0803ca;

  public static final int shape_white_corner20_bg = 0x7f0803cc;

  public static final int shape_white_oval_bg = 0x7f0803cd;

  public static final int share_common_bg = 0x7f0803ce;

  public static final int share_common_dark_bg = 0x7f0803cf;

  /**
   * share_common_selected_bg is 0x3d1 and share_ic_copy is 0x3d3. The value 0x3d2 between them
   * goes to share_default_thumb, which is declared next but set in the static block.
   */
  public static final int share_common_selected_bg = 0x7f0803d1;

  /**
   * The third blank final. It cannot be a switch label, and changing its value in the static block
   * needs no recompile of readers, unlike the literal fields around it.
   */
  public static final int share_default_thumb;

  /**
   * Each share_ic_ base field is followed by its _dark variant at the next value, for example copy
   * 0x3d3 and copy_dark 0x3d4. Between qq_dark (0x3d8) and qzone (0x3dd) there are four values
   * with no field here, so the pattern cannot be used to compute values.
   */
  public static final int share_ic_copy = 0x7f0803d3;

  public static final int share_ic_copy_dark = 0x7f0803d4;

  public static final int share_ic_poster = 0x7f0803d5;

  public static final int share_ic_poster_dark = 0x7f0803d6;

  public static final int share_ic_qq = 0x7f0803d7;

  public static final int share_ic_qq_dark = 0x7f0803d8;

  public static final int share_ic_qzone = 0x7f0803dd;

  public static final int share_ic_qzone_dark = 0x7f0803de;

  public static final int share_ic_save_photo = 0x7f0803df;

  public static final int share_ic_save_photo_dark = 0x7f0803e0;

  /**
   * wechat and wechat_dark are 0x3e1 and 0x3e2, and wechat_moment and its dark variant are 0x3e3
   * and 0x3e4. Choosing a theme variant means naming the field, not adding 1.
   */
  public static final int share_ic_wechat = 0x7f0803e1;

  public static final int share_ic_wechat_dark = 0x7f0803e2;

  public static final int share_ic_wechat_moment = 0x7f0803e3;

  public static final int share_ic_wechat_moment_dark = 0x7f0803e4;

  public static final int share_ic_weibo = 0x7f0803e5;

  public static final int share_ic_weibo_dark = 0x7f0803e6;

  public static final int smart_refresh_header_tips_bg = 0x7f0803e8;

  public static final int special_label_bg = 0x7f0803e9;

  public static final int splash_bg = 0x7f0803ec;

  public static final int splash_bitmap_bg = 0x7f0803ed;

  public static final int splash_bitmap_bg_anim_end = 0x7f0803ee;

  public static final int splash_logo = 0x7f0803ef;

  public static final int splash_logo_text = 0x7f0803f0;

  public static final int splash_slogan_arc = 0x7f0803f1;

  public static final int splash_slogan_with_font = 0x7f0803f2;

  /**
   * From here the st_ fields run in name order from 0x3f3 to 0x425, with single-value gaps such as
   * 0x3f4, 0x3fd and 0x40b.
   */
  public static final int st_audio_notification_icon_playing = 0x7f0803f3;

  public static final int st_channel_edit_plus = 0x7f0803f5;

  public static final int st_feeds_no_content = 0x7f0803f6;

  public static final int st_feeds_sperate_refresh = 0x7f0803f7;

  public static final int st_feeds_subscribe_102_all = 0x7f0803f8;

  public static final int st_feeds_videoplayer_loading = 0x7f0803f9;

  public static final int st_feeds_videoplayer_progress_drawable = 0x7f0803fa;

  public static final int st_feeds_videoplayer_progress_thumb = 0x7f0803fb;

  public static final int st_feeds_videoplayer_simple_progress = 0x7f0803fc;

  public static final int st_feeds_we_media_error_page_img = 0x7f0803fe;

  public static final int st_live_icon = 0x7f080401;

  public static final int st_multi_screen_device_search_refresh_start = 0x7f080403;

  public static final int st_multi_screen_device_search_refresh_stop = 0x7f080404;

  public static final int st_multi_screen_guide_loading = 0x7f080405;

  public static final int st_multi_screen_layer_stop_btn_bg = 0x7f080406;

  public static final int st_multi_screen_panel_entrance_btn = 0x7f080407;

  public static final int st_slide_card_fake_item_bg = 0x7f080408;

  public static final int st_slide_drag_status_arrow = 0x7f080409;

  public static final int st_tv_cover_bg = 0x7f08040a;

  public static final int st_video_player_progress_drawable = 0x7f08040c;

  public static final int st_video_player_progress_thumb = 0x7f08040d;

  public static final int st_video_player_progress_thumb_normal = 0x7f08040e;

  public static final int st_video_player_progress_thumb_pressed = 0x7f08040f;

  public static final int st_video_tips_bg = 0x7f080410;

  public static final int st_videoplayer_bottombar_fullscreen = 0x7f080411;

  public static final int st_videoplayer_bottombar_miniscreen = 0x7f080412;

  public static final int st_videoplayer_bottombar_pause = 0x7f080413;

  public static final int st_videoplayer_bottombar_play = 0x7f080414;

  public static final int st_videoplayer_bottombar_refresh = 0x7f080415;

  public static final int st_videoplayer_extandlayer_replay = 0x7f080416;

  /**
   * The brightness levels 0 to 3 are 0x417 to 0x41a, and the volume levels 0 to 3 follow at 0x41b
   * to 0x41e. The two ranges touch, so adding 4 to a brightness value would give a volume field; a
   * level-to-field mapping should be an explicit array.
   */
  public static final int st_videoplayer_hint_brightness_level0 = 0x7f080417;

  public static final int st_videoplayer_hint_brightness_level1 = 0x7f080418;

  public static final int st_videoplayer_hint_brightness_level2 = 0x7f080419;

  public static final int st_videoplayer_hint_brightness_level3 = 0x7f08041a;

  public static final int st_videoplayer_hint_volume_level0 = 0x7f08041b;

  public static final int st_videoplayer_hint_volume_level1 = 0x7f08041c;

  public static final int st_videoplayer_hint_volume_level2 = 0x7f08041d;

  public static final int st_videoplayer_hint_volume_level3 = 0x7f08041e;

  public static final int st_videoplayer_jiesuo = 0x7f08041f;

  public static final int st_videoplayer_suoping = 0x7f080420;

  public static final int st_videoplayer_tips_bg = 0x7f080421;

  public static final int st_videoplayer_tips_refresh = 0x7f080422;

  public static final int st_videoplayer_topbar_back = 0x7f080423;

  public static final int st_wemedia_list_empty_follow = 0x7f080424;

  public static final int st_wemedia_list_more_info_shadow = 0x7f080425;

  public static final int stat_sys_third_app_notify = 0x7f08042a;

  public static final int subscribe_101_view_back = 0x7f08042c;

  public static final int subscribe_102_line_back = 0x7f08042d;

  public static final int subscribe_card_header_icon_background = 0x7f080431;

  public static final int subscribe_card_header_icon_stroke = 0x7f080432;

  public static final int subscribe_checkbox_bg_selector = 0x7f080433;

  public static final int subscribe_icon_back = 0x7f080434;

  public static final int subscribe_icon_more = 0x7f080435;

  public static final int subscribe_icon_option_off = 0x7f080436;

  public static final int subscribe_icon_option_on = 0x7f080437;

  public static final int subscribe_tips_btn_bg = 0x7f08043c;

  public static final int subscribe_tips_btn_focus = 0x7f08043d;

  public static final int subscribe_tips_btn_unfocus = 0x7f08043e;

  public static final int subscribe_tips_profile_bg = 0x7f08043f;

  public static final int subscribe_tips_view_bg = 0x7f080440;

  public static final int switch_track_selector = 0x7f080442;

  public static final int switchbutton_common_drawable = 0x7f080443;

  public static final int tab_shadow_left = 0x7f080444;

  public static final int tao_mag_icon_white = 0x7f080446;

  public static final int test_custom_background = 0x7f080447;

  public static final int theme_24_hours_logo_image = 0x7f08044b;

  public static final int theme_24_hours_white_logo_image = 0x7f08044c;

  /**
   * The bottom_tab fields mostly pair a default with its selected field at the next value, for
   * example tab_0 at 0x44d and 0x44e.
   */
  public static final int theme_bottom_tab_0_default_image = 0x7f08044d;

  public static final int theme_bottom_tab_0_selected_image = 0x7f08044e;

  public static final int theme_bottom_tab_1_default_image = 0x7f08044f;

  public static final int theme_bottom_tab_1_selected_image = 0x7f080450;

  public static final int theme_bottom_tab_2_default_image = 0x7f080451;

  public static final int theme_bottom_tab_3_default_image = 0x7f080452;

  public static final int theme_bottom_tab_3_selected_image = 0x7f080453;

  public static final int theme_bottom_tab_4_default_image = 0x7f080454;

  public static final int theme_bottom_tab_4_selected_image = 0x7f080455;

  public static final int theme_brand_arrow_down = 0x7f080456;

  public static final int theme_header_background_image_china = 0x7f080457;

  public static final int theme_header_background_image_lianbo = 0x7f080458;

  public static final int theme_header_background_image_rec = 0x7f080459;

  public static final int theme_header_broadcast_entrance_image = 0x7f08045a;

  public static final int theme_header_logo_image = 0x7f08045b;

  public static final int theme_header_tab_0_background_image = 0x7f08045c;

  /**
   * Names with numbers sort by spelling, not by amount. The tab fields 0, 10000, 12, 16 and 9999
   * take values 0x45c, 0x45d, 0x45e, 0x45f and 0x460, so tab_9999 gets a higher value than
   * tab_10000.
   */
  public static final int theme_header_tab_10000_background_image = 0x7f08045d;

  public static final int theme_header_tab_12_background_image = 0x7f08045e;

  public static final int theme_header_tab_16_background_image = 0x7f08045f;

  public static final int theme_header_tab_9999_background_image = 0x7f080460;

  public static final int theme_header_tv_entrance_image = 0x7f080461;

  public static final int theme_search_icon_image = 0x7f080462;

  public static final int timeline_marker = 0x7f080464;

  public static final int title_gradient_mask = 0x7f080469;

  public static final int title_gradient_mask_corner = 0x7f08046a;

  public static final int title_gradient_mask_corner_3 = 0x7f08046b;

  public static final int toast_custom_view_bg = 0x7f08046d;

  public static final int tooltip_frame_dark = 0x7f08046e;

  public static final int tooltip_frame_light = 0x7f08046f;

  /**
   * Because of name order, unified_ (0x491) is declared before upgrade_ (0x479 and 0x47a) even
   * though its value is larger.
   */
  public static final int unified_web_view_dialog_btn_close_bg = 0x7f080491;

  public static final int upgrade_download_progress_layer = 0x7f080479;

  public static final int upgrade_notification_bg = 0x7f08047a;

  /**
   * Values jump from 0x47a to 0x49d here, so 34 numbers in between have no field in this class.
   */
  public static final int video_big_play_icon = 0x7f08049d;

  public static final int video_mark_tips_down_arrow = 0x7f0804a1;

  public static final int video_mark_tips_icon_view_stroke = 0x7f0804a2;

  public static final int video_mark_tips_view_bg = 0x7f0804a3;

  public static final int video_player_toast_bg = 0x7f0804a4;

  public static final int video_voice_btn_selector = 0x7f0804a5;

  public static final int weibosdk_common_shadow_top = 0x7f0804a8;

  public static final int weibosdk_empty_failed = 0x7f0804a9;

  /**
   * This is the largest value in the class: 0x7f0804af = 2131230720 + 1199 = 2131231919, still
   * well below Integer.MAX_VALUE (0x7fffffff).
   */
  public static final int yw_1222_1527 = 0x7f0804af;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Java requires each blank final to be assigned exactly once in a static initializer. Removing
    // one of these three lines, or adding a second assignment, fails to compile. Because readers
    // load these values at run time, they see an edit here without being recompiled.
    debug_water_mark = 0x7f080104;
    // 0x7f0802fb sits between material_ic_menu_arrow_up_black_24dp (0x2f9) and
    // mtrl_dialog_background (0x2fc). The value 0x2fa has no field here.
    notification_icon_small = 0x7f0802fb;
    // 0x7f0803d2 fills the single value between share_common_selected_bg (0x3d1) and share_ic_copy
    // (0x3d3).
    share_default_thumb = 0x7f0803d2;
  }

  /**
   * The class holds only static fields, so an instance would carry no state. This private
   * constructor, together with final on the class, blocks both construction and subclassing from
   * other classes.
   */
  private DrawableRes3() {
  }
}
