/*
 * Holds a fixed table of named int constants in one final class that cannot be instantiated, with
 * no methods and no state that changes after class initialization. Almost every field gets its
 * value from an int literal, which makes it a constant variable that javac copies into each class
 * that reads it. Three fields are blank finals that the static initializer at the end fills in, so
 * reads of those go through this class at run time and trigger its initialization. Names run
 * largely in lexical order, but values do not always rise with declaration order, so a field's
 * position or a neighbour's value cannot be used to work out its value.
 */
package unnamed;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from another class; every member is static, so callers read each constant through
 * the class name.
 */
public final class DrawableResources5 {
  /**
   * Nothing in the class calls this constructor; its only effect is to replace the implicit public
   * default constructor, so new DrawableResources5() fails to compile anywhere outside this class.
   */
  private DrawableResources5() {
  }

  /**
   * Initialized from a literal, so this field, like every field here with an inline value, is a
   * constant variable: javac inlines 2131230744 at each use site in other classes, and a changed
   * value here reaches those classes only after they are recompiled. This is also the smallest
   * value in the table; the largest, 2131231919, is 1175 above it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230744;

  /**
   * From here through abc_vector_test the abc_ fields take the values 2131230745 to 2131230822 in
   * declaration order, each one above the previous. That gives 79 fields from 2131230744 to
   * 2131230822 with nothing out of place in this group.
   */
  public static final int abc_action_bar_item_background_material = 2131230745;

  public static final int abc_btn_borderless_material = 2131230746;

  public static final int abc_btn_check_material = 2131230747;

  public static final int abc_btn_check_material_anim = 2131230748;

  /**
   * The 000 and 015 suffixes on this field and the next are part of the names only. The values
   * 2131230749 and 2131230750 differ by one, so the number in the name does not scale the value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230749;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230750;

  public static final int abc_btn_colored_material = 2131230751;

  public static final int abc_btn_default_mtrl_shape = 2131230752;

  public static final int abc_btn_radio_material = 2131230753;

  public static final int abc_btn_radio_material_anim = 2131230754;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230755;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230756;

  /**
   * The suffixes 00001 and 00012 say nothing about the values: this field holds 2131230757 and the
   * next holds 2131230758, consecutive like the fields around them.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230757;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230758;

  public static final int abc_cab_background_internal_bg = 2131230759;

  public static final int abc_cab_background_top_material = 2131230760;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230761;

  public static final int abc_control_background_material = 2131230762;

  public static final int abc_dialog_material_background = 2131230763;

  public static final int abc_edit_text_material = 2131230764;

  public static final int abc_ic_ab_back_material = 2131230765;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230766;

  public static final int abc_ic_clear_material = 2131230767;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230768;

  public static final int abc_ic_go_search_api_material = 2131230769;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230770;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230771;

  public static final int abc_ic_menu_overflow_material = 2131230772;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230773;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230774;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230775;

  public static final int abc_ic_search_api_material = 2131230776;

  public static final int abc_ic_voice_search_api_material = 2131230777;

  public static final int abc_item_background_holo_dark = 2131230778;

  public static final int abc_item_background_holo_light = 2131230779;

  public static final int abc_list_divider_material = 2131230780;

  public static final int abc_list_divider_mtrl_alpha = 2131230781;

  public static final int abc_list_focused_holo = 2131230782;

  public static final int abc_list_longpressed_holo = 2131230783;

  public static final int abc_list_pressed_holo_dark = 2131230784;

  public static final int abc_list_pressed_holo_light = 2131230785;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230786;

  public static final int abc_list_selector_background_transition_holo_light = 2131230787;

  public static final int abc_list_selector_disabled_holo_dark = 2131230788;

  public static final int abc_list_selector_disabled_holo_light = 2131230789;

  public static final int abc_list_selector_holo_dark = 2131230790;

  public static final int abc_list_selector_holo_light = 2131230791;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230792;

  public static final int abc_popup_background_mtrl_mult = 2131230793;

  public static final int abc_ratingbar_indicator_material = 2131230794;

  public static final int abc_ratingbar_material = 2131230795;

  public static final int abc_ratingbar_small_material = 2131230796;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230797;

  /**
   * This field and abc_scrubber_control_to_pressed_mtrl_005 hold 2131230798 and 2131230799. The
   * gap of five in the name suffixes becomes a gap of one in the values.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230798;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230799;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230800;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230801;

  public static final int abc_seekbar_thumb_material = 2131230802;

  public static final int abc_seekbar_tick_mark_material = 2131230803;

  public static final int abc_seekbar_track_material = 2131230804;

  public static final int abc_spinner_mtrl_am_alpha = 2131230805;

  public static final int abc_spinner_textfield_background_material = 2131230806;

  public static final int abc_star_black_48dp = 2131230807;

  public static final int abc_star_half_black_48dp = 2131230808;

  public static final int abc_switch_thumb_material = 2131230809;

  public static final int abc_switch_track_mtrl_alpha = 2131230810;

  public static final int abc_tab_indicator_material = 2131230811;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230812;

  public static final int abc_text_cursor_material = 2131230813;

  public static final int abc_text_select_handle_left_mtrl = 2131230814;

  public static final int abc_text_select_handle_middle_mtrl = 2131230815;

  public static final int abc_text_select_handle_right_mtrl = 2131230816;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230817;

  public static final int abc_textfield_default_mtrl_alpha = 2131230818;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;

  public static final int abc_textfield_search_material = 2131230821;

  /**
   * The last field of the abc_ group, at 2131230822. The next field, declared under a different
   * prefix, continues at 2131230823 with no gap.
   */
  public static final int abc_vector_test = 2131230822;

  public static final int abreast_video_bg_corner4 = 2131230823;

  public static final int ace_show_slide_widget_111_bg = 2131230824;

  public static final int ad_floating_close = 2131230825;

  public static final int ad_floating_close_bg = 2131230826;

  public static final int albumcontrolbuttonback = 2131230827;

  public static final int albumimgback = 2131230828;

  public static final int albuminfoback = 2131230829;

  public static final int alicloud_notification_smallicon = 2131230830;

  public static final int aliyun_svideo_theme_default_btn_edit_overlay_animation_selector = 2131230831;

  public static final int aliyun_svideo_theme_default_btn_edit_overlay_cancel_selector = 2131230832;

  public static final int aliyun_svideo_theme_default_btn_edit_overlay_mirror_selector = 2131230833;

  public static final int aliyun_svideo_theme_default_btn_edit_overlay_transform_selector = 2131230834;

  public static final int aliyun_svideo_theme_default_edit_diy_overlay_content_frame_selector = 2131230835;

  public static final int app_toggle_thumb = 2131230836;

  public static final int app_toggle_thumb_bg = 2131230837;

  public static final int audio_album_icon_back = 2131230838;

  public static final int audio_floating_bg = 2131230839;

  public static final int audio_floating_thumail_bg = 2131230840;

  /**
   * Holds 2131230841, and the next value up, 2131230842, is not on the next field but on
   * audio_player_btn_paly_bg, declared after audio_notification_bg.
   */
  public static final int audio_icon_cover = 2131230841;

  /**
   * Values stop rising with declaration order here: 2131230847 sits after audio_icon_cover
   * (2131230841) and before audio_player_btn_paly_bg (2131230842). Its numeric neighbours are
   * authsdk_bg_loading_dialog (2131230846) and authsdk_checkbox_checked_bg (2131230848), both
   * declared further down.
   */
  public static final int audio_notification_bg = 2131230847;

  public static final int audio_player_btn_paly_bg = 2131230842;

  public static final int audio_player_cover_bg = 2131230843;

  public static final int audio_seekbar_bg = 2131230844;

  public static final int audio_seekbar_thumb_bg = 2131230845;

  /**
   * Holds 2131230846, one below audio_notification_bg, which is declared earlier. The two fields
   * are neighbours by value but not by position, so adding one to this value lands on a field
   * declared above it.
   */
  public static final int authsdk_bg_loading_dialog = 2131230846;

  /**
   * With 2131230848 the rising run resumes. From here the value again goes up by one per field
   * until the next place where a field is out of order.
   */
  public static final int authsdk_checkbox_checked_bg = 2131230848;

  public static final int authsdk_checkbox_uncheck_bg = 2131230849;

  public static final int authsdk_dialog_login_btn_bg = 2131230850;

  public static final int authsdk_dialog_shape_corner = 2131230851;

  public static final int authsdk_load_dot_white = 2131230852;

  public static final int authsdk_privacy_btn = 2131230853;

  public static final int authsdk_privacy_btn_normal = 2131230854;

  public static final int authsdk_privacy_btn_press = 2131230855;

  public static final int authsdk_privacyclose_bg = 2131230856;

  public static final int authsdk_return_bg = 2131230857;

  public static final int authsdk_waiting_icon = 2131230858;

  /**
   * This field and avd_show_password hold adjacent values, 2131230859 and 2131230860. Any code
   * that tells them apart has to compare against the exact constants, since nothing in the values
   * marks which is which.
   */
  public static final int avd_hide_password = 2131230859;

  public static final int avd_show_password = 2131230860;

  public static final int beauty_seekbar_shape = 2131230861;

  public static final int bg_ad_skip = 2131230862;

  public static final int bg_ad_super_onethree_text = 2131230863;

  public static final int bg_ad_text = 2131230864;

  public static final int bg_comment_input_dark = 2131230865;

  public static final int bg_comment_input_light = 2131230866;

  public static final int bg_corner_search = 2131230867;

  public static final int bg_cursor_gray = 2131230868;

  public static final int bg_definition_panel_mini_screen = 2131230869;

  public static final int bg_feeds_detail_comment = 2131230870;

  public static final int bg_half_comment_item = 2131230871;

  public static final int bg_live_location_cancel = 2131230872;

  public static final int bg_live_location_landscape_cancel = 2131230873;

  public static final int bg_live_program = 2131230874;

  public static final int bg_live_video_live_status_content = 2131230875;

  public static final int bg_live_video_test = 2131230876;

  public static final int bg_live_video_title_bar = 2131230877;

  public static final int bg_panel_item = 2131230878;

  public static final int bg_panel_item_portrait = 2131230879;

  public static final int bg_panel_item_selected = 2131230880;

  public static final int bg_panel_item_selected_portrait = 2131230881;

  public static final int bg_panel_item_un_selected = 2131230882;

  public static final int bg_panel_item_un_selected_portrait = 2131230883;

  public static final int bg_skip_detail = 2131230884;

  public static final int bg_splash_count_down = 2131230885;

  public static final int bg_start_clean_btn = 2131230886;

  public static final int bg_start_safe_mode_btn = 2131230887;

  public static final int bg_toolbar_divider = 2131230888;

  public static final int bg_tts_voice = 2131230889;

  public static final int bg_video_tips = 2131230890;

  public static final int bg_video_title_bar = 2131230891;

  public static final int bg_video_xinxiliu = 2131230892;

  public static final int biz_poplayer_global_broadcast_bg = 2131230893;

  public static final int biz_poplayer_global_broadcast_detail_mask = 2131230894;

  public static final int biz_poplayer_tv_tips_bg = 2131230895;

  public static final int biz_web_view_dialog_btn_close_bg = 2131230896;

  public static final int black_50_2_0_bg = 2131230897;

  public static final int black_white = 2131230898;

  public static final int browser_comment_count_bg = 2131230899;

  public static final int browser_icon_broken = 2131230900;

  public static final int browser_selector_reload = 2131230901;

  public static final int browser_toolbar_back_comment = 2131230902;

  /**
   * The four btn_checkbox_ fields take 2131230903 to 2131230906 in the order declared. The two
   * _animation fields are interleaved with the plain ones by lexical order, not grouped by kind.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230903;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;

  public static final int btn_checkbox_unchecked_mtrl = 2131230905;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;

  public static final int btn_live_flash_selector = 2131230907;

  public static final int btn_live_stamp_selector = 2131230908;

  public static final int btn_live_voice_selector = 2131230909;

  public static final int btn_play_next_selector = 2131230910;

  /**
   * The btn_radio_ fields follow the same pattern as the btn_checkbox_ ones above, at 2131230911
   * to 2131230914, with the off and on variants and their animations interleaved by name.
   */
  public static final int btn_radio_off_mtrl = 2131230911;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;

  public static final int btn_radio_on_mtrl = 2131230913;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;

  public static final int c_panel_picker_item_text_color = 2131230915;

  public static final int c_st_feeds_videoplayer_progress_drawable = 2131230916;

  public static final int c_video_card_143_title_bg = 2131230917;

  public static final int c_video_default_bg_item = 2131230918;

  public static final int c_videoplayer_simple_progress = 2131230919;

  public static final int c_videoplayer_snapshot_btn_bg = 2131230920;

  public static final int c_videoplayer_snapshot_preview_bg = 2131230921;

  public static final int c_videoplayer_tips_bg = 2131230922;

  public static final int c_web_vtt_default_bg = 2131230923;

  public static final int calendar_cover_bottom_bg = 2131230924;

  public static final int calendar_cover_top_bg = 2131230925;

  public static final int calendar_day_select_bg = 2131230926;

  public static final int calendar_picker_day_selected_bg = 2131230927;

  public static final int carousel_card_title_alpha_bg = 2131230928;

  public static final int carousel_dot_unselect_bg_blue = 2131230929;

  public static final int carousel_dot_unselect_bg_white = 2131230930;

  public static final int carousel_indicator_head_gradient_bg = 2131230931;

  public static final int cell_item_img_bg = 2131230932;

  public static final int circle_theme_background_normal = 2131230933;

  public static final int circular_loading = 2131230934;

  public static final int collection_item_image_border_bg = 2131230935;

  public static final int comm_dialog_button_selector = 2131230936;

  public static final int comm_dialog_default_bg = 2131230937;

  public static final int comm_dialog_left_button_selector = 2131230938;

  public static final int comm_dialog_no_radius_button_selector = 2131230939;

  public static final int comm_dialog_right_button_selector = 2131230940;

  public static final int comment_account_disable_dialog_bg = 2131230941;

  public static final int comment_avatar_bg = 2131230942;

  public static final int comment_avatar_placeholder = 2131230943;

  public static final int comment_button_bg = 2131230944;

  public static final int comment_button_fg = 2131230945;

  public static final int comment_detail_bg = 2131230946;

  public static final int comment_detail_input_bg = 2131230947;

  public static final int comment_edittext_cursor = 2131230948;

  public static final int comment_edittext_input_bg = 2131230949;

  public static final int comment_empty = 2131230950;

  public static final int comment_full_emtion_place = 2131230951;

  public static final int comment_half_emotion_place = 2131230952;

  public static final int comment_header_loading = 2131230953;

  public static final int comment_input_dialog_bg = 2131230954;

  public static final int comment_item_bg = 2131230955;

  public static final int comment_list_title_mark = 2131230956;

  public static final int comment_menu_bg = 2131230957;

  public static final int comment_net_error_has_bg = 2131230958;

  public static final int comment_new_alert = 2131230959;

  public static final int comment_no_content = 2131230960;

  public static final int comment_recycle_item_bg = 2131230961;

  public static final int comment_reply_area_bg = 2131230962;

  public static final int comment_up_wall_corner_all_radius_bg = 2131230963;

  public static final int comment_up_wall_corner_left_bg = 2131230964;

  public static final int comment_up_wall_corner_right_bg = 2131230965;

  public static final int comment_wall_header_loading = 2131230966;

  public static final int comment_wall_msg_bg = 2131230967;

  public static final int common_bt_radius_border_bg = 2131230968;

  public static final int common_fg_dark_corner = 2131230969;

  public static final int common_fg_light_corner = 2131230970;

  public static final int common_titlebar_bottom_shadow = 2131230971;

  public static final int country_code_picker_select_letter_bg = 2131230972;

  public static final int crop_image_menu_flip = 2131230973;

  public static final int crop_image_menu_rotate_left = 2131230974;

  public static final int crop_image_menu_rotate_right = 2131230975;

  public static final int cyemotion_horizon_btn_bg = 2131230976;

  public static final int cyemotion_horizon_btn_bg_2 = 2131230977;

  public static final int cyemotion_loading_emotion = 2131230978;

  public static final int day_select_bg = 2131230979;

  public static final int debug_water_mark = 2131230980;

  public static final int default_bottom_bg = 2131230981;

  public static final int default_middle_content_bg = 2131230982;

  public static final int default_state_page_button_bg = 2131230983;

  public static final int default_top_bg = 2131230984;

  public static final int design_fab_background = 2131230985;

  public static final int design_ic_visibility = 2131230986;

  public static final int design_ic_visibility_off = 2131230987;

  public static final int design_password_eye = 2131230988;

  /**
   * The design_ fields run from 2131230985 to 2131230991. Each is an independent literal, so
   * changing one does not shift the others.
   */
  public static final int design_snackbar_background = 2131230989;

  public static final int design_token_button_level1_bg = 2131230990;

  public static final int design_token_button_level2_bg = 2131230991;

  /**
   * The dkplayer_ fields take the consecutive values 2131230992 to 2131231005. Values such as
   * dkplayer_seekbar_thumb_normal and dkplayer_seekbar_thumb_pressed sit next to
   * dkplayer_seekbar_thumb only because their names sort together.
   */
  public static final int dkplayer_battery_level = 2131230992;

  public static final int dkplayer_layer_progress_bar = 2131230993;

  public static final int dkplayer_progress_loading = 2131230994;

  public static final int dkplayer_seekbar_thumb = 2131230995;

  public static final int dkplayer_seekbar_thumb_normal = 2131230996;

  public static final int dkplayer_seekbar_thumb_pressed = 2131230997;

  public static final int dkplayer_selector_full_screen_button = 2131230998;

  public static final int dkplayer_selector_lock_button = 2131230999;

  public static final int dkplayer_selector_play_button = 2131231000;

  public static final int dkplayer_shape_back_bg = 2131231001;

  public static final int dkplayer_shape_play_bg = 2131231002;

  public static final int dkplayer_shape_standard_controller_top_bg = 2131231003;

  public static final int dkplayer_shape_stardard_controller_bottom_bg = 2131231004;

  public static final int dkplayer_shape_status_view_btn = 2131231005;

  public static final int drawable_bg_left_right = 2131231006;

  public static final int dynamic_icon_1 = 2131231007;

  /**
   * emotion_bg_righ_heavy below keeps its spelling as declared. Because names are matched exactly
   * by the compiler, a reference that spells it differently is a compile error, not a lookup miss.
   */
  public static final int emotion_bg_left_heavy = 2131231008;

  public static final int emotion_bg_left_lowcolor = 2131231009;

  public static final int emotion_bg_middle_heavy = 2131231010;

  public static final int emotion_bg_middle_lowcolor = 2131231011;

  public static final int emotion_bg_righ_heavy = 2131231012;

  public static final int emotion_bg_right_lowcolor = 2131231013;

  public static final int emotion_content_empty = 2131231014;

  public static final int emotion_content_empty_gray = 2131231015;

  public static final int emotion_default_cover = 2131231016;

  public static final int emotion_default_cover_landscape = 2131231017;

  public static final int emotion_loading_emotion = 2131231018;

  public static final int emotion_loading_fail = 2131231019;

  public static final int emotion_loading_fail_gray = 2131231020;

  public static final int emotion_network_error = 2131231021;

  public static final int emotion_network_error_gray = 2131231022;

  public static final int empty_card_lef_image_right_text_place_holder = 2131231023;

  public static final int empty_card_place_holder = 2131231024;

  public static final int feeds_4k_big_mark_back = 2131231025;

  public static final int feeds_4k_small_mark_back = 2131231026;

  public static final int feeds_belt_carouse_widget_bottom_bg_color = 2131231027;

  public static final int feeds_card_109_bottom_mask = 2131231028;

  public static final int feeds_card_header_indicator = 2131231029;

  public static final int feeds_channel_filter_icon_selector = 2131231030;

  public static final int feeds_channel_filter_selector = 2131231031;

  public static final int feeds_city_picker_select_letter_bg = 2131231032;

  public static final int feeds_common_card_border_item_bg = 2131231033;

  public static final int feeds_common_image_border = 2131231034;

  public static final int feeds_common_image_border_left_round_corner = 2131231035;

  public static final int feeds_common_image_border_right_round_corner = 2131231036;

  public static final int feeds_common_image_border_round_corner = 2131231037;

  public static final int feeds_current_political_indicator_progressbar_drawable = 2131231038;

  public static final int feeds_lianbo_date_carousel_mask = 2131231039;

  public static final int feeds_lianbo_date_item_bg_selected = 2131231040;

  public static final int feeds_lianbo_date_item_bg_selector = 2131231041;

  public static final int feeds_lianbo_date_item_text_color_selector = 2131231042;

  public static final int feeds_round_background_normal = 2131231043;

  public static final int feeds_single_channel_titlebar_mask = 2131231044;

  public static final int feeds_super_banner_bg = 2131231045;

  public static final int feeds_super_channel_placeholder = 2131231046;

  public static final int feeds_timeline_channel_top_mask = 2131231047;

  public static final int feeds_top_img_bottom_text_cover_bg = 2131231048;

  public static final int feeds_trump_carouse_widget_bottom_bg_color = 2131231049;

  public static final int feeds_trump_channel_episodes_item_bg = 2131231050;

  public static final int feeds_trump_channel_follow_btn_normal = 2131231051;

  public static final int feeds_trump_channel_follow_btn_selected = 2131231052;

  public static final int feeds_trump_channel_follow_btn_selector = 2131231053;

  public static final int feeds_trump_channel_item_default_bg = 2131231054;

  public static final int feeds_trump_channel_item_error_bg = 2131231055;

  public static final int feeds_trump_channel_list_tab_indicator = 2131231056;

  public static final int feeds_trump_channel_nav_item_bg = 2131231057;

  public static final int feeds_video_mute_btn_selector = 2131231058;

  public static final int feeds_wemedia_card_104_bg = 2131231059;

  public static final int feeds_wemedia_more_icon_bg = 2131231060;

  public static final int film = 2131231061;

  public static final int floating_stroke = 2131231062;

  public static final int font_resize_anchor = 2131231063;

  public static final int gdt_ic_native_back = 2131231064;

  public static final int global_search_plate_selector = 2131231065;

  public static final int gray_state_page_button_bg = 2131231066;

  public static final int group_adapter_empty_view_image = 2131231067;

  public static final int h5_huo_dong_dialog_btn_close_bg = 2131231068;

  public static final int holo_red_dark_ripple_bg = 2131231069;

  public static final int home_red_dot = 2131231070;

  /**
   * Each home_tab_ field is its own int. There is no relation in the values between, for example,
   * home_tab_two_selector (2131231076) and home_tab_four_selector (2131231071) beyond their
   * lexical positions.
   */
  public static final int home_tab_four_selector = 2131231071;

  public static final int home_tab_hot_selector = 2131231072;

  public static final int home_tab_main_selector = 2131231073;

  public static final int home_tab_me_selector = 2131231074;

  public static final int home_tab_top_shadow = 2131231075;

  public static final int home_tab_two_selector = 2131231076;

  public static final int hot_bg = 2131231077;

  public static final int hot_head_bg = 2131231078;

  public static final int hot_head_title = 2131231079;

  /**
   * The hot_label_1 to hot_label_3 values are 2131231080 to 2131231082 and hot_label_other follows
   * at 2131231083. Single-digit suffixes sort the same lexically and numerically, so here the
   * digit matches the order of the values.
   */
  public static final int hot_label_1 = 2131231080;

  public static final int hot_label_2 = 2131231081;

  public static final int hot_label_3 = 2131231082;

  public static final int hot_label_other = 2131231083;

  public static final int hot_last_update_bg = 2131231084;

  public static final int ic_audio_list_ruler = 2131231085;

  public static final int ic_authshareframework_copy_share = 2131231086;

  public static final int ic_authshareframework_qq = 2131231087;

  public static final int ic_authshareframework_qzone = 2131231088;

  public static final int ic_authshareframework_sms_share = 2131231089;

  public static final int ic_authshareframework_system_share = 2131231090;

  public static final int ic_authshareframework_wechat = 2131231091;

  public static final int ic_authshareframework_wechat_moment = 2131231092;

  public static final int ic_authshareframework_weibo = 2131231093;

  public static final int ic_back = 2131231094;

  public static final int ic_channel_selected = 2131231095;

  public static final int ic_clock_black_24dp = 2131231096;

  public static final int ic_cnews_logo = 2131231097;

  public static final int ic_downsmall = 2131231098;

  public static final int ic_grey_circle = 2131231099;

  public static final int ic_icon_c_clarity = 2131231100;

  public static final int ic_icon_c_loading_white = 2131231101;

  public static final int ic_icon_c_podcast_fill = 2131231102;

  public static final int ic_interactive_panel_arc_bg = 2131231103;

  public static final int ic_interactive_panel_bg1 = 2131231104;

  public static final int ic_interactive_panel_bg2 = 2131231105;

  public static final int ic_keyboard_black_24dp = 2131231106;

  /**
   * Holds 2131231107, and the next field, ic_launcher_round, holds 2131231110. The step of three
   * is a break in the run of values that otherwise rises by one per field around here.
   */
  public static final int ic_launcher = 2131231107;

  /**
   * From this field on, each value is two above what a plain count from the first field would
   * give. For example, ic_live_c_cancel, declared next, is 2131231111 rather than 2131231109.
   */
  public static final int ic_launcher_round = 2131231110;

  public static final int ic_live_c_cancel = 2131231111;

  public static final int ic_live_c_emoji = 2131231112;

  public static final int ic_live_c_keyboard = 2131231113;

  public static final int ic_live_c_loading = 2131231114;

  public static final int ic_live_guide_entrance_bg_img_with_font = 2131231115;

  public static final int ic_live_like_heart = 2131231116;

  public static final int ic_live_video_no_liked = 2131231117;

  public static final int ic_login_btn_bg = 2131231118;

  public static final int ic_login_btn_bg_disabled = 2131231119;

  public static final int ic_login_btn_bg_normal = 2131231120;

  public static final int ic_login_cancel = 2131231121;

  public static final int ic_login_portrait_bg = 2131231122;

  public static final int ic_mtrl_checked_circle = 2131231123;

  public static final int ic_mtrl_chip_checked_black = 2131231124;

  public static final int ic_mtrl_chip_checked_circle = 2131231125;

  public static final int ic_mtrl_chip_close_circle = 2131231126;

  public static final int ic_password_invisible = 2131231127;

  public static final int ic_password_visible = 2131231128;

  public static final int ic_radio_list_bg = 2131231129;

  public static final int ic_radio_list_loading = 2131231130;

  public static final int ic_small_video_empty = 2131231131;

  public static final int ic_social_item_circle_bg = 2131231132;

  public static final int ic_tag_bg = 2131231133;

  public static final int ic_video_line_add_sub_player = 2131231134;

  public static final int ic_vr_guide_center_with_font = 2131231135;

  public static final int ic_vr_guide_left_arrow = 2131231136;

  public static final int ic_vr_guide_right_arrow = 2131231137;

  public static final int ic_watch_tv_guide_with_font = 2131231138;

  /**
   * The icon_c_ fields run from this value, 2131231139, up to icon_c_wifi_close at 2131231300.
   * Inside that range two places break the rising order: the icon_c_cancel pair and icon_c_pause.
   */
  public static final int icon_c_22 = 2131231139;

  public static final int icon_c_account_number = 2131231140;

  public static final int icon_c_add = 2131231141;

  public static final int icon_c_airplay = 2131231142;

  public static final int icon_c_align_center = 2131231143;

  public static final int icon_c_align_left = 2131231144;

  public static final int icon_c_align_right = 2131231145;

  public static final int icon_c_attention = 2131231146;

  public static final int icon_c_audio = 2131231147;

  public static final int icon_c_back = 2131231148;

  public static final int icon_c_ban = 2131231149;

  public static final int icon_c_beauty = 2131231150;

  public static final int icon_c_beauty_red = 2131231151;

  public static final int icon_c_beauty_skin = 2131231152;

  public static final int icon_c_beauty_white = 2131231153;

  public static final int icon_c_bold = 2131231154;

  public static final int icon_c_breaking_news = 2131231155;

  public static final int icon_c_calendar = 2131231156;

  public static final int icon_c_camera = 2131231157;

  /**
   * Declared before icon_c_cancel1 yet holds the larger value, 2131231159 against 2131231158.
   * Names sort with the shorter name first, while the values for this pair run the other way.
   */
  public static final int icon_c_cancel = 2131231159;

  /**
   * Holds 2131231158, one below icon_c_cancel declared just above it. Code that expects
   * declaration order and value order to agree gets these two the wrong way round.
   */
  public static final int icon_c_cancel1 = 2131231158;

  /**
   * The run is back in step with 2131231160, one above icon_c_cancel. The swap above is confined
   * to those two fields.
   */
  public static final int icon_c_cancel_shadow = 2131231160;

  public static final int icon_c_cancelfullscreen = 2131231161;

  public static final int icon_c_caution = 2131231162;

  public static final int icon_c_circle = 2131231163;

  public static final int icon_c_circle_close = 2131231164;

  public static final int icon_c_cloud = 2131231165;

  public static final int icon_c_comment = 2131231166;

  public static final int icon_c_comment_2 = 2131231167;

  public static final int icon_c_comment_close = 2131231168;

  public static final int icon_c_comment_fill = 2131231169;

  public static final int icon_c_comment_open = 2131231170;

  public static final int icon_c_complete = 2131231171;

  public static final int icon_c_cut = 2131231172;

  public static final int icon_c_default_avatar = 2131231173;

  public static final int icon_c_delete = 2131231174;

  public static final int icon_c_dingyue = 2131231175;

  public static final int icon_c_disk = 2131231176;

  public static final int icon_c_document = 2131231177;

  public static final int icon_c_double_down = 2131231178;

  public static final int icon_c_double_left = 2131231179;

  public static final int icon_c_double_right = 2131231180;

  public static final int icon_c_double_up = 2131231181;

  public static final int icon_c_download = 2131231182;

  public static final int icon_c_drawer = 2131231183;

  public static final int icon_c_effect_place_holder = 2131231184;

  public static final int icon_c_effects = 2131231185;

  public static final int icon_c_exitscreen = 2131231186;

  public static final int icon_c_favorite = 2131231187;

  public static final int icon_c_favorite2 = 2131231188;

  public static final int icon_c_favorite_fill = 2131231189;

  public static final int icon_c_files = 2131231190;

  public static final int icon_c_fill_add = 2131231191;

  public static final int icon_c_fill_check = 2131231192;

  public static final int icon_c_fill_close = 2131231193;

  public static final int icon_c_fill_image = 2131231194;

  public static final int icon_c_fill_video = 2131231195;

  public static final int icon_c_filter = 2131231196;

  public static final int icon_c_flash = 2131231197;

  public static final int icon_c_flash_off = 2131231198;

  public static final int icon_c_flip_camera = 2131231199;

  public static final int icon_c_flip_img = 2131231200;

  public static final int icon_c_flip_screen = 2131231201;

  public static final int icon_c_focus = 2131231202;

  public static final int icon_c_follow = 2131231203;

  public static final int icon_c_fontsize = 2131231204;

  public static final int icon_c_full_screen = 2131231205;

  public static final int icon_c_full_screen_with_shadow = 2131231206;

  public static final int icon_c_gift = 2131231207;

  public static final int icon_c_gradient_play = 2131231208;

  public static final int icon_c_history = 2131231209;

  public static final int icon_c_hot_normal = 2131231210;

  public static final int icon_c_hot_on = 2131231211;

  public static final int icon_c_image = 2131231212;

  public static final int icon_c_immersive_play_single = 2131231213;

  public static final int icon_c_introduction = 2131231214;

  public static final int icon_c_italic = 2131231215;

  public static final int icon_c_jiesuo = 2131231216;

  public static final int icon_c_jzh = 2131231217;

  public static final int icon_c_like = 2131231218;

  public static final int icon_c_like_fill = 2131231219;

  public static final int icon_c_link = 2131231220;

  public static final int icon_c_listen_font = 2131231221;

  public static final int icon_c_listen_font_on = 2131231222;

  public static final int icon_c_location = 2131231223;

  public static final int icon_c_lock = 2131231224;

  public static final int icon_c_logo = 2131231225;

  public static final int icon_c_look = 2131231226;

  public static final int icon_c_menu = 2131231227;

  public static final int icon_c_message = 2131231228;

  public static final int icon_c_moments = 2131231229;

  public static final int icon_c_moon = 2131231230;

  public static final int icon_c_more = 2131231231;

  public static final int icon_c_my_on = 2131231232;

  public static final int icon_c_narrow = 2131231233;

  /**
   * Holds 2131231234, and the next field, icon_c_narrow_shadow, jumps to 2131231236. The value
   * between them belongs to icon_c_pause, declared further down.
   */
  public static final int icon_c_narrow_down = 2131231234;

  public static final int icon_c_narrow_shadow = 2131231236;

  public static final int icon_c_narrow_up = 2131231237;

  public static final int icon_c_next = 2131231238;

  public static final int icon_c_normal_screen = 2131231239;

  public static final int icon_c_option_off_gray = 2131231240;

  /**
   * Holds 2131231235, which lies between icon_c_narrow_down (2131231234) and icon_c_narrow_shadow
   * (2131231236), both declared earlier. The fields declared between them and this one hold
   * 2131231236 to 2131231240.
   */
  public static final int icon_c_pause = 2131231235;

  /**
   * Back in sequence at 2131231241, one above icon_c_option_off_gray. The out-of-order value on
   * icon_c_pause does not shift the fields after it.
   */
  public static final int icon_c_pen = 2131231241;

  public static final int icon_c_phone = 2131231242;

  public static final int icon_c_play = 2131231243;

  public static final int icon_c_play_circle = 2131231244;

  public static final int icon_c_play_random = 2131231245;

  public static final int icon_c_play_single = 2131231246;

  public static final int icon_c_play_speed = 2131231247;

  public static final int icon_c_playlist = 2131231248;

  public static final int icon_c_podcast_fill = 2131231249;

  public static final int icon_c_podcast_fill_shadow = 2131231250;

  public static final int icon_c_popular = 2131231251;

  public static final int icon_c_prev = 2131231252;

  public static final int icon_c_qq = 2131231253;

  public static final int icon_c_qqroom = 2131231254;

  public static final int icon_c_qzone = 2131231255;

  public static final int icon_c_radio_line = 2131231256;

  public static final int icon_c_recycle_edge = 2131231257;

  public static final int icon_c_refresh = 2131231258;

  public static final int icon_c_save_poster = 2131231259;

  public static final int icon_c_search = 2131231260;

  public static final int icon_c_send = 2131231261;

  public static final int icon_c_setting = 2131231262;

  public static final int icon_c_share = 2131231263;

  public static final int icon_c_share_download = 2131231264;

  public static final int icon_c_share_fill = 2131231265;

  public static final int icon_c_share_link = 2131231266;

  public static final int icon_c_share_poster = 2131231267;

  public static final int icon_c_share_shadow = 2131231268;

  public static final int icon_c_small_screen = 2131231269;

  public static final int icon_c_solid_down = 2131231270;

  public static final int icon_c_solid_left = 2131231271;

  public static final int icon_c_solid_up = 2131231272;

  public static final int icon_c_spread = 2131231273;

  public static final int icon_c_stamp = 2131231274;

  public static final int icon_c_stamp_off = 2131231275;

  public static final int icon_c_subscribe = 2131231276;

  public static final int icon_c_sun = 2131231277;

  public static final int icon_c_suoping = 2131231278;

  public static final int icon_c_switch = 2131231279;

  public static final int icon_c_text_a = 2131231280;

  public static final int icon_c_timer = 2131231281;

  public static final int icon_c_titletag = 2131231282;

  public static final int icon_c_top = 2131231283;

  public static final int icon_c_tts_entrance = 2131231284;

  public static final int icon_c_tv = 2131231285;

  public static final int icon_c_unlock = 2131231286;

  public static final int icon_c_user = 2131231287;

  public static final int icon_c_video = 2131231288;

  public static final int icon_c_video_switch = 2131231289;

  public static final int icon_c_video_switch_gradient = 2131231290;

  public static final int icon_c_voice = 2131231291;

  public static final int icon_c_voice_off = 2131231292;

  /**
   * The volume fields take 2131231293 to 2131231297 in the order declared, with each _shadow
   * variant placed straight after its plain field. The digits 0, 1 and 2 happen to rise with the
   * values because they are single digits.
   */
  public static final int icon_c_volume0 = 2131231293;

  public static final int icon_c_volume0_shadow = 2131231294;

  public static final int icon_c_volume1 = 2131231295;

  public static final int icon_c_volume2 = 2131231296;

  public static final int icon_c_volume2_shadow = 2131231297;

  public static final int icon_c_wechat = 2131231298;

  public static final int icon_c_weibo = 2131231299;

  /**
   * Last of the icon_c_ fields at 2131231300. The next field, icon_calendar_right_row, continues
   * at 2131231301.
   */
  public static final int icon_c_wifi_close = 2131231300;

  public static final int icon_calendar_right_row = 2131231301;

  public static final int icon_calender_left_row = 2131231302;

  public static final int icon_multi_vote_item_check = 2131231303;

  public static final int icon_room_default = 2131231304;

  public static final int icon_room_list_off = 2131231305;

  public static final int icon_room_list_on = 2131231306;

  public static final int icon_stamp = 2131231307;

  public static final int icon_temperature = 2131231308;

  public static final int icon_vs_vote_result_check = 2131231309;

  public static final int icon_vs_vote_vs = 2131231310;

  public static final int icon_y_arrow_down = 2131231311;

  public static final int image_ad_bottom_banner = 2131231312;

  public static final int image_ad_bottom_indicator = 2131231313;

  public static final int image_ad_bottom_interstitial = 2131231314;

  public static final int image_ad_bottom_list_item = 2131231315;

  public static final int image_ad_bottom_list_video = 2131231316;

  public static final int image_ad_bottom_live_banner = 2131231317;

  public static final int image_ad_bottom_live_banner_new = 2131231318;

  public static final int image_ad_bottom_super_big_new = 2131231319;

  public static final int image_ad_bottom_super_small = 2131231320;

  public static final int image_ad_bottom_super_small_center = 2131231321;

  public static final int image_ad_bottom_super_small_left = 2131231322;

  public static final int image_ad_bottom_super_small_right = 2131231323;

  public static final int image_ad_bottom_vido_stop = 2131231324;

  public static final int image_ad_loading_image = 2131231325;

  public static final int image_background_corner_4 = 2131231326;

  public static final int image_border_round_corner = 2131231327;

  public static final int image_link = 2131231328;

  public static final int imagewrapper_back = 2131231329;

  public static final int img_24time_empty_img = 2131231330;

  public static final int img_ad_refresh = 2131231331;

  public static final int img_black_empty_network = 2131231332;

  public static final int img_black_empty_uncontent = 2131231333;

  public static final int img_collection_empty = 2131231334;

  public static final int img_comment_empty = 2131231335;

  public static final int img_content_empty = 2131231336;

  public static final int img_content_empty_gray = 2131231337;

  public static final int img_content_offline = 2131231338;

  public static final int img_content_offline_gray = 2131231339;

  public static final int img_empty_error = 2131231340;

  public static final int img_file_not_exist = 2131231341;

  public static final int img_network_error = 2131231342;

  public static final int img_network_error_gray = 2131231343;

  public static final int img_presidentlearningchannel_empty_img = 2131231344;

  public static final int img_toast_location = 2131231345;

  public static final int img_toast_notice = 2131231346;

  public static final int img_toast_update = 2131231347;

  public static final int img_top = 2131231348;

  public static final int img_xi_channel_bg = 2131231349;

  public static final int img_xi_index_great_wall = 2131231350;

  public static final int img_xi_index_great_wall_bottom = 2131231351;

  public static final int img_xi_index_great_wall_extend = 2131231352;

  public static final int img_xi_index_logo = 2131231353;

  public static final int img_xi_share_bg = 2131231354;

  public static final int img_xi_topbar_logo = 2131231355;

  public static final int immersive_banner_view_bg = 2131231356;

  public static final int immersive_bottom_widget_bg = 2131231357;

  public static final int immersive_cancel_mute = 2131231358;

  public static final int immersive_doc_origin = 2131231359;

  public static final int interactive_btn_bg = 2131231360;

  public static final int interactive_drag_down_indicator_bg = 2131231361;

  public static final int item_blue_bottom = 2131231362;

  public static final int join_room_narrow_shape = 2131231363;

  public static final int landscape = 2131231364;

  public static final int landscape_comment_edittext_cursor = 2131231365;

  public static final int landscape_comment_edittext_input_bg = 2131231366;

  public static final int landscape_comment_input_dialog_send_btn_bg = 2131231367;

  public static final int landscape_comment_input_send_btn_disable_bg = 2131231368;

  public static final int landscape_comment_item_bg = 2131231369;

  public static final int learning_channel_enter_btn_bg = 2131231370;

  public static final int learning_search_bottom_bg = 2131231371;

  public static final int like_background_icon = 2131231372;

  public static final int like_icon = 2131231373;

  public static final int list_card_128_view_bg = 2131231374;

  public static final int live_anchor_video_duration_bg = 2131231375;

  public static final int live_announce_corner6_bg = 2131231376;

  public static final int live_bg_color = 2131231377;

  public static final int live_black50_corner_bg = 2131231378;

  public static final int live_brand_secondary_corner_bg = 2131231379;

  public static final int live_card_reservation_button_bg = 2131231380;

  public static final int live_color_shape = 2131231381;

  public static final int live_comment_edit_bg = 2131231382;

  public static final int live_comment_item_dark_bg = 2131231383;

  public static final int live_cover_background_shape = 2131231384;

  public static final int live_cover_text_shape = 2131231385;

  public static final int live_default_placeholder = 2131231386;

  public static final int live_effect_banner_view_dark_bg = 2131231387;

  public static final int live_effect_banner_view_light_bg = 2131231388;

  public static final int live_effect_loading_anim_bg = 2131231389;

  public static final int live_effects_icon = 2131231390;

  public static final int live_filter_bg_color = 2131231391;

  public static final int live_float_small_screen = 2131231392;

  public static final int live_floating_banner_close_bg = 2131231393;

  public static final int live_guide_date_item_bg = 2131231394;

  public static final int live_guide_date_item_bg_selected = 2131231395;

  public static final int live_guide_date_item_bg_un_selected = 2131231396;

  public static final int live_has_already_reserved_bg = 2131231397;

  public static final int live_image_card_bottom_left_corners4_border = 2131231398;

  public static final int live_image_card_bottom_right_corners4_border = 2131231399;

  public static final int live_image_card_corners4_border = 2131231400;

  public static final int live_image_card_left_corners4_border = 2131231401;

  public static final int live_image_card_rectangle_border = 2131231402;

  public static final int live_image_card_right_corners4_border = 2131231403;

  public static final int live_image_card_tag_radius_corners_border = 2131231404;

  public static final int live_image_card_top_left_corners4_border = 2131231405;

  public static final int live_image_card_top_right_corners4_border = 2131231406;

  public static final int live_like_btn_bg = 2131231407;

  public static final int live_like_count_view_bg = 2131231408;

  public static final int live_like_count_view_black_bg = 2131231409;

  public static final int live_loading_emotion = 2131231410;

  public static final int live_loading_fail = 2131231411;

  public static final int live_loading_shape = 2131231412;

  public static final int live_location_dele_gray = 2131231413;

  public static final int live_location_dele_white = 2131231414;

  public static final int live_long_image_card_border = 2131231415;

  public static final int live_ongoing_corner_bg = 2131231416;

  public static final int live_picture_text_live_icon_bg = 2131231417;

  public static final int live_picture_text_online_viewers_view_bg = 2131231418;

  public static final int live_picture_text_reservation_play_icon = 2131231419;

  public static final int live_picture_text_state_view_bg = 2131231420;

  public static final int live_portrait_cancel_icon = 2131231421;

  public static final int live_portrait_circle_common_bg = 2131231422;

  public static final int live_portrait_circle_video_line_bg = 2131231423;

  public static final int live_portrait_corners_12dp_common_bg = 2131231424;

  public static final int live_portrait_corners_20dp_common_bg = 2131231425;

  public static final int live_portrait_error_text_bg = 2131231426;

  public static final int live_portrait_has_reserved_button_bg = 2131231427;

  public static final int live_portrait_more_live_view_bg = 2131231428;

  public static final int live_portrait_multi_stream_item_bg = 2131231429;

  public static final int live_portrait_multi_stream_item_selected = 2131231430;

  public static final int live_portrait_multi_stream_item_selector = 2131231431;

  /**
   * Holds 2131231432, and the next field skips to 2131231434. The value in between, 2131231433, is
   * held by logo, declared much further down.
   */
  public static final int live_portrait_quality_item_bg = 2131231432;

  /**
   * The first of the fields that sit one above a plain count from the start of the table.
   * live_portrait_quality_item_bg_un_selected follows at 2131231435 and the run stays in step from
   * there.
   */
  public static final int live_portrait_quality_item_bg_selected = 2131231434;

  public static final int live_portrait_quality_item_bg_un_selected = 2131231435;

  public static final int live_portrait_quality_item_text_color = 2131231436;

  public static final int live_portrait_reservation_button_bg = 2131231437;

  public static final int live_portrait_video_lines_bg = 2131231438;

  public static final int live_portrait_we_media_follow_btn_bg = 2131231439;

  public static final int live_push_and_online_shape = 2131231440;

  public static final int live_push_icon_shape = 2131231441;

  public static final int live_push_online_btn_shape = 2131231442;

  public static final int live_recommend_video_card_decoration_ring = 2131231443;

  public static final int live_reservation_button_bg = 2131231444;

  public static final int live_room_background_selector = 2131231445;

  public static final int live_room_img_shape = 2131231446;

  public static final int live_room_item_text_selector = 2131231447;

  public static final int live_room_review_selector = 2131231448;

  public static final int live_room_set_off = 2131231449;

  public static final int live_room_set_on = 2131231450;

  public static final int live_room_set_selector = 2131231451;

  public static final int live_room_shape = 2131231452;

  public static final int live_room_text_selector = 2131231453;

  public static final int live_scene_background_shape = 2131231454;

  public static final int live_timer_drawable = 2131231455;

  public static final int live_timer_shape = 2131231456;

  public static final int live_tv_comment_edit_bg = 2131231457;

  public static final int live_video_guide_card_bg = 2131231458;

  public static final int live_video_like_bg = 2131231459;

  public static final int live_video_loading_placeholder = 2131231460;

  public static final int live_video_player_close = 2131231461;

  public static final int live_we_media_follow_view_bg = 2131231462;

  public static final int live_white_to_transparent_gradient = 2131231463;

  public static final int loading_background = 2131231464;

  public static final int loading_white = 2131231465;

  public static final int local_channel_header_bg = 2131231466;

  public static final int location_dialog_background = 2131231467;

  /**
   * Holds 2131231433, far below the fields declared on either side of it (2131231467 and
   * 2131231468). Its numeric neighbours are the two live_portrait_quality_item_bg fields declared
   * earlier.
   */
  public static final int logo = 2131231433;

  /**
   * Resumes the rising run at 2131231468, one above location_dialog_background (2131231467). logo,
   * declared between the two, takes none of this range.
   */
  public static final int logo_cctv_multi_screen_guide = 2131231468;

  public static final int mark_component16_bg = 2131231469;

  public static final int mark_component24_bg = 2131231470;

  public static final int mask_gradient_black90 = 2131231471;

  public static final int material_cursor_drawable = 2131231472;

  public static final int material_ic_calendar_black_24dp = 2131231473;

  public static final int material_ic_clear_black_24dp = 2131231474;

  public static final int material_ic_edit_black_24dp = 2131231475;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231476;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231477;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231478;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231479;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231480;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231481;

  /**
   * Holds 2131231482, and the next field, mtrl_dialog_background, skips to 2131231484. The value
   * in between is held by notification_icon_small, declared later.
   */
  public static final int middle_hot = 2131231482;

  public static final int mtrl_dialog_background = 2131231484;

  public static final int mtrl_dropdown_arrow = 2131231485;

  public static final int mtrl_ic_arrow_drop_down = 2131231486;

  public static final int mtrl_ic_arrow_drop_up = 2131231487;

  public static final int mtrl_ic_cancel = 2131231488;

  public static final int mtrl_ic_error = 2131231489;

  public static final int mtrl_navigation_bar_item_background = 2131231490;

  public static final int mtrl_popupmenu_background = 2131231491;

  public static final int mtrl_popupmenu_background_overlay = 2131231492;

  public static final int mtrl_tabs_default_indicator = 2131231493;

  public static final int multi_screen_cancel = 2131231494;

  public static final int multi_screen_cancel_bg = 2131231495;

  public static final int multi_screen_device_item_bg = 2131231496;

  public static final int multi_screen_device_item_full_screen_bg = 2131231497;

  public static final int multi_screen_device_item_recommend_bg = 2131231498;

  public static final int multi_screen_device_search = 2131231499;

  public static final int multi_screen_device_search_full_screen = 2131231500;

  public static final int multi_screen_guide_btn_bg = 2131231501;

  public static final int multi_screen_guide_close = 2131231502;

  public static final int multi_screen_guide_top_bg = 2131231503;

  public static final int multi_screen_refresh = 2131231504;

  public static final int multi_screen_tips_bg = 2131231505;

  public static final int multi_screen_tips_error_bg = 2131231506;

  public static final int natural = 2131231507;

  public static final int navigation_empty_icon = 2131231508;

  public static final int new_msg_below_button_bg = 2131231509;

  public static final int normal_bg = 2131231510;

  public static final int normal_loading = 2131231511;

  public static final int notification_action_background = 2131231512;

  public static final int notification_bg = 2131231513;

  public static final int notification_bg_low = 2131231514;

  public static final int notification_bg_low_normal = 2131231515;

  public static final int notification_bg_low_pressed = 2131231516;

  public static final int notification_bg_normal = 2131231517;

  public static final int notification_bg_normal_pressed = 2131231518;

  public static final int notification_icon_background = 2131231519;

  public static final int notification_icon_cover = 2131231520;

  /**
   * Holds 2131231483, between middle_hot (2131231482) and mtrl_dialog_background (2131231484),
   * both declared well before it. The fields declared around it are near 2131231520.
   */
  public static final int notification_icon_small = 2131231483;

  /**
   * Resumes at 2131231521, one above notification_icon_cover. The out-of-order value on
   * notification_icon_small has no effect on the fields that follow.
   */
  public static final int notification_template_icon_bg = 2131231521;

  public static final int notification_template_icon_low_bg = 2131231522;

  public static final int notification_tile_bg = 2131231523;

  public static final int notify_panel_notification_icon_bg = 2131231524;

  public static final int paly_image_bg = 2131231525;

  public static final int photo_browser_bottom_mask_layer = 2131231526;

  public static final int pic_comment_bg = 2131231527;

  public static final int platform_logo = 2131231528;

  public static final int playing_tips_icon_bg = 2131231529;

  public static final int poplayer_close_btn = 2131231530;

  public static final int portrait_quality_pan_dialog_bg = 2131231531;

  public static final int portrait_video_line_bottom_mask_dark = 2131231532;

  public static final int portrait_video_line_selected_border = 2131231533;

  public static final int poster_img_bg = 2131231534;

  public static final int poster_whole_bg = 2131231535;

  public static final int president_back_icon = 2131231536;

  public static final int president_calendar_prev = 2131231537;

  public static final int president_calender_bg = 2131231538;

  public static final int president_card_bg = 2131231539;

  public static final int president_card_img_bg = 2131231540;

  public static final int president_card_loading_bg = 2131231541;

  public static final int president_corner_bg = 2131231542;

  public static final int president_first_frame_3_4 = 2131231543;

  public static final int president_first_frame_9_16 = 2131231544;

  public static final int president_first_frame_9_19 = 2131231545;

  public static final int president_header_bg = 2131231546;

  public static final int president_header_item_bg = 2131231547;

  public static final int president_header_item_choosing_bg = 2131231548;

  public static final int president_header_item_disable_bg = 2131231549;

  public static final int president_header_pager_indicator = 2131231550;

  public static final int president_learning_calendar_list_bg = 2131231551;

  public static final int president_learning_error_bg = 2131231552;

  public static final int president_retry_btn_bg = 2131231553;

  public static final int president_right_row = 2131231554;

  public static final int president_share_bar_read_bg = 2131231555;

  public static final int president_state_page_button_bg = 2131231556;

  public static final int president_sub_channel_title_shadow_bg = 2131231557;

  public static final int president_subpage_channeltitle_bg = 2131231558;

  public static final int president_timepicker_bg = 2131231559;

  public static final int producer_live_initiate = 2131231560;

  public static final int producer_material_manage = 2131231561;

  public static final int producer_material_shoot = 2131231562;

  public static final int producer_material_upload = 2131231563;

  public static final int producer_material_video_clip = 2131231564;

  public static final int producer_mauscript_manage = 2131231565;

  public static final int producer_publish_article = 2131231566;

  public static final int producer_publish_video = 2131231567;

  public static final int progressbar_style = 2131231568;

  public static final int push_pure_close = 2131231569;

  public static final int radio_card_bg = 2131231570;

  public static final int radio_item_live_state_bg = 2131231571;

  public static final int radio_item_state_bg = 2131231572;

  public static final int radio_list_bg = 2131231573;

  public static final int radio_player_btn_bg = 2131231574;

  public static final int rate_text_shape = 2131231575;

  public static final int refreshing = 2131231576;

  public static final int retry_btn_default = 2131231577;

  public static final int retry_btn_press = 2131231578;

  public static final int retry_btn_selector = 2131231579;

  public static final int review_live_off = 2131231580;

  public static final int review_live_on = 2131231581;

  public static final int rp_backcardhk = 2131231582;

  public static final int rp_backcardpic = 2131231583;

  public static final int rp_backward = 2131231584;

  public static final int rp_face_biometrics_dialog_shape = 2131231585;

  public static final int rp_face_border_white = 2131231586;

  public static final int rp_face_button_corner = 2131231587;

  public static final int rp_face_confirm_shape_corner = 2131231588;

  public static final int rp_face_guide_banner = 2131231589;

  /**
   * Lexical order places blink10 (2131231591) straight after blink1 (2131231590) and before blink2
   * (2131231592). The digit in a name is therefore not its rank by value: blink2 is the third
   * value of the set, not the second.
   */
  public static final int rp_face_guide_blink1 = 2131231590;

  public static final int rp_face_guide_blink10 = 2131231591;

  /**
   * Holds 2131231592, two above blink1 because blink10 comes between them. blink3 to blink9 follow
   * at 2131231593 to 2131231599.
   */
  public static final int rp_face_guide_blink2 = 2131231592;

  public static final int rp_face_guide_blink3 = 2131231593;

  public static final int rp_face_guide_blink4 = 2131231594;

  public static final int rp_face_guide_blink5 = 2131231595;

  public static final int rp_face_guide_blink6 = 2131231596;

  public static final int rp_face_guide_blink7 = 2131231597;

  public static final int rp_face_guide_blink8 = 2131231598;

  public static final int rp_face_guide_blink9 = 2131231599;

  /**
   * The _anim field of each rp_face_guide_ set comes after its numbered fields, since the
   * underscore sorts after the digits in these names. Here that puts it at 2131231600, one above
   * blink9.
   */
  public static final int rp_face_guide_blink_anim = 2131231600;

  /**
   * The mouth set repeats the pattern with thirteen numbered fields. mouth1 is 2131231601, mouth10
   * to mouth13 take 2131231602 to 2131231605, and mouth2 lands at 2131231606.
   */
  public static final int rp_face_guide_mouth1 = 2131231601;

  public static final int rp_face_guide_mouth10 = 2131231602;

  public static final int rp_face_guide_mouth11 = 2131231603;

  public static final int rp_face_guide_mouth12 = 2131231604;

  public static final int rp_face_guide_mouth13 = 2131231605;

  public static final int rp_face_guide_mouth2 = 2131231606;

  public static final int rp_face_guide_mouth3 = 2131231607;

  public static final int rp_face_guide_mouth4 = 2131231608;

  public static final int rp_face_guide_mouth5 = 2131231609;

  public static final int rp_face_guide_mouth6 = 2131231610;

  public static final int rp_face_guide_mouth7 = 2131231611;

  public static final int rp_face_guide_mouth8 = 2131231612;

  public static final int rp_face_guide_mouth9 = 2131231613;

  public static final int rp_face_guide_mouth_anim = 2131231614;

  /**
   * The pitch set has the same layout as the mouth set. pitch1 is 2131231615 and pitch2 is
   * 2131231620, five higher, because pitch10 to pitch13 sort between them.
   */
  public static final int rp_face_guide_pitch1 = 2131231615;

  public static final int rp_face_guide_pitch10 = 2131231616;

  public static final int rp_face_guide_pitch11 = 2131231617;

  public static final int rp_face_guide_pitch12 = 2131231618;

  public static final int rp_face_guide_pitch13 = 2131231619;

  public static final int rp_face_guide_pitch2 = 2131231620;

  public static final int rp_face_guide_pitch3 = 2131231621;

  public static final int rp_face_guide_pitch4 = 2131231622;

  public static final int rp_face_guide_pitch5 = 2131231623;

  public static final int rp_face_guide_pitch6 = 2131231624;

  public static final int rp_face_guide_pitch7 = 2131231625;

  public static final int rp_face_guide_pitch8 = 2131231626;

  public static final int rp_face_guide_pitch9 = 2131231627;

  public static final int rp_face_guide_pitch_anim = 2131231628;

  /**
   * The yaw set has sixteen numbered fields, so yaw1 is 2131231629 and yaw10 to yaw16 take
   * 2131231630 to 2131231636. yaw2 is 2131231637, eight above yaw1.
   */
  public static final int rp_face_guide_yaw1 = 2131231629;

  public static final int rp_face_guide_yaw10 = 2131231630;

  public static final int rp_face_guide_yaw11 = 2131231631;

  public static final int rp_face_guide_yaw12 = 2131231632;

  public static final int rp_face_guide_yaw13 = 2131231633;

  public static final int rp_face_guide_yaw14 = 2131231634;

  public static final int rp_face_guide_yaw15 = 2131231635;

  public static final int rp_face_guide_yaw16 = 2131231636;

  public static final int rp_face_guide_yaw2 = 2131231637;

  public static final int rp_face_guide_yaw3 = 2131231638;

  public static final int rp_face_guide_yaw4 = 2131231639;

  public static final int rp_face_guide_yaw5 = 2131231640;

  public static final int rp_face_guide_yaw6 = 2131231641;

  public static final int rp_face_guide_yaw7 = 2131231642;

  public static final int rp_face_guide_yaw8 = 2131231643;

  /**
   * Holds 2131231644, the highest numbered yaw field, even though 16 is the largest number in the
   * yaw names. rp_face_guide_yaw_anim follows at 2131231645.
   */
  public static final int rp_face_guide_yaw9 = 2131231644;

  public static final int rp_face_guide_yaw_anim = 2131231645;

  public static final int rp_face_init_progress_style = 2131231646;

  public static final int rp_face_init_progress_style_bg = 2131231647;

  public static final int rp_face_introduction = 2131231648;

  public static final int rp_face_nav_button_back = 2131231649;

  public static final int rp_face_nav_dialog_button_shape = 2131231650;

  public static final int rp_face_nav_dialog_shape = 2131231651;

  public static final int rp_face_privacy_logo = 2131231652;

  public static final int rp_face_progress_bg = 2131231653;

  public static final int rp_face_result_icon_fail = 2131231654;

  public static final int rp_face_result_icon_ok = 2131231655;

  public static final int rp_face_smile_loading = 2131231656;

  public static final int rp_face_step_progress_bar = 2131231657;

  public static final int rp_face_title_bar_text_back_color = 2131231658;

  public static final int rp_face_top_back = 2131231659;

  public static final int rp_face_top_back_1 = 2131231660;

  public static final int rp_frontcardpic = 2131231661;

  public static final int rp_hkpassport_bg = 2131231662;

  public static final int rp_ic_close = 2131231663;

  public static final int rp_network_fail = 2131231664;

  public static final int rp_paizhao = 2131231665;

  public static final int rp_passport_bg = 2131231666;

  public static final int rpsdk_face_win_bg = 2131231667;

  public static final int rpsdk_face_win_bg_1 = 2131231668;

  public static final int safe_mode_icon = 2131231669;

  public static final int scan_aimingbox_lu = 2131231670;

  public static final int scan_ray = 2131231671;

  public static final int scan_torch_off = 2131231672;

  public static final int scan_torch_on = 2131231673;

  public static final int scrollbar_thumb = 2131231674;

  public static final int search_common_cell_bg = 2131231675;

  public static final int search_cursor = 2131231676;

  public static final int search_et_cursor = 2131231677;

  public static final int search_frame_conor_bg = 2131231678;

  public static final int search_history_fold_item_bg = 2131231679;

  public static final int search_history_item_bg = 2131231680;

  public static final int search_history_unfold_item_bg = 2131231681;

  public static final int search_ic_hot_search_list = 2131231682;

  public static final int search_logo_search_view_light_bg = 2131231683;

  public static final int search_search_view_bg = 2131231684;

  public static final int search_wrapper_close_bg = 2131231685;

  public static final int search_wrapper_tip_view_bg = 2131231686;

  public static final int seekbar_thumb_shape = 2131231687;

  public static final int select_bg = 2131231688;

  public static final int selector_pickerview_btn = 2131231689;

  public static final int shape_black30_corner6_bg = 2131231690;

  public static final int shape_list_video_btn_bg = 2131231691;

  public static final int shape_white_corner20_bg = 2131231692;

  public static final int shape_white_oval_bg = 2131231693;

  public static final int share_common_bg = 2131231694;

  public static final int share_common_dark_bg = 2131231695;

  public static final int share_common_dark_loop_playing_bg = 2131231696;

  public static final int share_common_selected_bg = 2131231697;

  public static final int share_default_thumb = 2131231698;

  /**
   * Each share_ic_ icon is paired with a _dark field declared straight after it, holding the next
   * value. For example, share_ic_copy is 2131231699 and share_ic_copy_dark is 2131231700.
   */
  public static final int share_ic_copy = 2131231699;

  public static final int share_ic_copy_dark = 2131231700;

  public static final int share_ic_poster = 2131231701;

  public static final int share_ic_poster_dark = 2131231702;

  public static final int share_ic_qq = 2131231703;

  /**
   * Holds 2131231704, and the next field, share_ic_qzone, jumps to 2131231709. The four values in
   * between belong to the st_audio_notification_ fields declared further down.
   */
  public static final int share_ic_qq_dark = 2131231704;

  /**
   * Holds 2131231709, five above share_ic_qq_dark. From here the fields declared up to
   * splash_slogan_with_font keep that offset, ending at 2131231730.
   */
  public static final int share_ic_qzone = 2131231709;

  public static final int share_ic_qzone_dark = 2131231710;

  public static final int share_ic_save_photo = 2131231711;

  public static final int share_ic_save_photo_dark = 2131231712;

  public static final int share_ic_wechat = 2131231713;

  public static final int share_ic_wechat_dark = 2131231714;

  public static final int share_ic_wechat_moment = 2131231715;

  public static final int share_ic_wechat_moment_dark = 2131231716;

  public static final int share_ic_weibo = 2131231717;

  public static final int share_ic_weibo_dark = 2131231718;

  public static final int sheet_corners_bg = 2131231719;

  public static final int smart_refresh_header_tips_bg = 2131231720;

  public static final int special_label_bg = 2131231721;

  public static final int speech_icon_cancel = 2131231722;

  public static final int speech_icon_speaking = 2131231723;

  public static final int splash_bg = 2131231724;

  public static final int splash_bitmap_bg = 2131231725;

  public static final int splash_bitmap_bg_anim_end = 2131231726;

  public static final int splash_logo = 2131231727;

  public static final int splash_logo_text = 2131231728;

  public static final int splash_slogan_arc = 2131231729;

  public static final int splash_slogan_with_font = 2131231730;

  /**
   * Holds 2131231705, one above share_ic_qq_dark (2131231704), which is declared much earlier.
   * This and the next three fields take 2131231705 to 2131231708 while the fields around them are
   * near 2131231730.
   */
  public static final int st_audio_notification_default_icon = 2131231705;

  public static final int st_audio_notification_icon_close = 2131231706;

  public static final int st_audio_notification_icon_next = 2131231707;

  /**
   * Last of the four fields that sit in the gap after share_ic_qq_dark, at 2131231708.
   * st_audio_notification_icon_playing, declared next, jumps back up to 2131231731.
   */
  public static final int st_audio_notification_icon_paused = 2131231708;

  /**
   * Holds 2131231731, one above splash_slogan_with_font. The lower values of the four fields above
   * it do not move the run that continues from here.
   */
  public static final int st_audio_notification_icon_playing = 2131231731;

  public static final int st_audio_notification_icon_small = 2131231732;

  public static final int st_channel_edit_plus = 2131231733;

  public static final int st_feeds_no_content = 2131231734;

  public static final int st_feeds_sperate_refresh = 2131231735;

  public static final int st_feeds_subscribe_102_all = 2131231736;

  public static final int st_feeds_videoplayer_loading = 2131231737;

  public static final int st_feeds_videoplayer_progress_drawable = 2131231738;

  public static final int st_feeds_videoplayer_progress_thumb = 2131231739;

  public static final int st_feeds_videoplayer_simple_progress = 2131231740;

  public static final int st_feeds_we_media_author_default_icon = 2131231741;

  public static final int st_feeds_we_media_error_page_img = 2131231742;

  public static final int st_guide_arrow_right = 2131231743;

  public static final int st_guide_arrow_up = 2131231744;

  public static final int st_live_icon = 2131231745;

  public static final int st_location_icon = 2131231746;

  public static final int st_multi_screen_device_search_refresh_start = 2131231747;

  public static final int st_multi_screen_device_search_refresh_stop = 2131231748;

  public static final int st_multi_screen_guide_loading = 2131231749;

  public static final int st_multi_screen_layer_stop_btn_bg = 2131231750;

  public static final int st_multi_screen_panel_entrance_btn = 2131231751;

  public static final int st_slide_card_fake_item_bg = 2131231752;

  public static final int st_slide_drag_status_arrow = 2131231753;

  public static final int st_tv_cover_bg = 2131231754;

  public static final int st_tv_live_cover_bg = 2131231755;

  public static final int st_video_player_progress_drawable = 2131231756;

  public static final int st_video_player_progress_thumb = 2131231757;

  public static final int st_video_player_progress_thumb_normal = 2131231758;

  public static final int st_video_player_progress_thumb_pressed = 2131231759;

  public static final int st_video_tips_bg = 2131231760;

  public static final int st_videoplayer_bottombar_fullscreen = 2131231761;

  public static final int st_videoplayer_bottombar_miniscreen = 2131231762;

  public static final int st_videoplayer_bottombar_pause = 2131231763;

  public static final int st_videoplayer_bottombar_play = 2131231764;

  public static final int st_videoplayer_bottombar_refresh = 2131231765;

  public static final int st_videoplayer_extandlayer_replay = 2131231766;

  /**
   * Brightness levels 0 to 3 hold the consecutive values 2131231767 to 2131231770, because
   * single-digit suffixes sort the same way lexically and numerically. The volume set that follows
   * continues at 2131231771.
   */
  public static final int st_videoplayer_hint_brightness_level0 = 2131231767;

  public static final int st_videoplayer_hint_brightness_level1 = 2131231768;

  public static final int st_videoplayer_hint_brightness_level2 = 2131231769;

  public static final int st_videoplayer_hint_brightness_level3 = 2131231770;

  public static final int st_videoplayer_hint_volume_level0 = 2131231771;

  public static final int st_videoplayer_hint_volume_level1 = 2131231772;

  public static final int st_videoplayer_hint_volume_level2 = 2131231773;

  public static final int st_videoplayer_hint_volume_level3 = 2131231774;

  public static final int st_videoplayer_jiesuo = 2131231775;

  public static final int st_videoplayer_suoping = 2131231776;

  public static final int st_videoplayer_tips_bg = 2131231777;

  public static final int st_videoplayer_tips_refresh = 2131231778;

  public static final int st_videoplayer_topbar_back = 2131231779;

  public static final int st_wemedia_list_empty_follow = 2131231780;

  public static final int st_wemedia_list_more_info_shadow = 2131231781;

  public static final int start_live_material_drawable = 2131231782;

  public static final int start_live_off = 2131231783;

  public static final int start_live_on = 2131231784;

  public static final int start_live_selector = 2131231785;

  public static final int stat_sys_third_app_notify = 2131231786;

  public static final int state_error_page_button_bg = 2131231787;

  public static final int subscribe_101_view_back = 2131231788;

  public static final int subscribe_102_line_back = 2131231789;

  public static final int subscribe_btn_bg = 2131231790;

  public static final int subscribe_btn_bg_selector = 2131231791;

  public static final int subscribe_btn_selected_bg = 2131231792;

  public static final int subscribe_card_header_icon_background = 2131231793;

  public static final int subscribe_card_header_icon_stroke = 2131231794;

  public static final int subscribe_checkbox_bg_selector = 2131231795;

  public static final int subscribe_icon_back = 2131231796;

  public static final int subscribe_icon_more = 2131231797;

  public static final int subscribe_icon_option_off = 2131231798;

  public static final int subscribe_icon_option_on = 2131231799;

  public static final int subscribe_loading = 2131231800;

  public static final int subscribe_profile_bg = 2131231801;

  public static final int subscribe_profile_container_bg = 2131231802;

  public static final int subscribe_tab_container_bg = 2131231803;

  public static final int subscribe_tips_btn_bg = 2131231804;

  public static final int subscribe_tips_btn_focus = 2131231805;

  public static final int subscribe_tips_btn_unfocus = 2131231806;

  public static final int subscribe_tips_profile_bg = 2131231807;

  public static final int subscribe_tips_view_bg = 2131231808;

  public static final int subscribe_top_bg = 2131231809;

  public static final int switch_track_selector = 2131231810;

  public static final int switchbutton_common_drawable = 2131231811;

  public static final int tab_shadow_left = 2131231812;

  public static final int tag_bg = 2131231813;

  public static final int tao_mag_icon_white = 2131231814;

  public static final int test_custom_background = 2131231815;

  public static final int text_editor_bg_add = 2131231816;

  public static final int text_editor_bg_content = 2131231817;

  public static final int text_editor_title_cursor = 2131231818;

  public static final int theme_24_hours_logo_image = 2131231819;

  public static final int theme_24_hours_white_logo_image = 2131231820;

  /**
   * Each theme_bottom_tab_ index has a default field followed by a selected field with the next
   * value. For example, tab 0 takes 2131231821 and 2131231822.
   */
  public static final int theme_bottom_tab_0_default_image = 2131231821;

  public static final int theme_bottom_tab_0_selected_image = 2131231822;

  public static final int theme_bottom_tab_1_default_image = 2131231823;

  public static final int theme_bottom_tab_1_selected_image = 2131231824;

  /**
   * Unlike tabs 0, 1, 3 and 4, tab 2 has a single field here, at 2131231825. The next value,
   * 2131231826, belongs to tab 3's default field.
   */
  public static final int theme_bottom_tab_2_default_image = 2131231825;

  public static final int theme_bottom_tab_3_default_image = 2131231826;

  public static final int theme_bottom_tab_3_selected_image = 2131231827;

  public static final int theme_bottom_tab_4_default_image = 2131231828;

  public static final int theme_bottom_tab_4_selected_image = 2131231829;

  public static final int theme_brand_arrow_down = 2131231830;

  public static final int theme_header_background_image_china = 2131231831;

  public static final int theme_header_background_image_lianbo = 2131231832;

  public static final int theme_header_background_image_rec = 2131231833;

  public static final int theme_header_broadcast_entrance_image = 2131231834;

  public static final int theme_header_logo_image = 2131231835;

  /**
   * Declared without an initializer, so this is a blank final and not a constant variable. The
   * static initializer below must assign it exactly once, reads from other classes load it at run
   * time instead of inlining it, and the name cannot be used as a switch case label.
   */
  public static final int theme_header_tab_0_background_image;

  /**
   * Holds 2131231837, which falls between the values the static initializer gives the tab_0 and
   * tab_12 fields. By value the five theme_header_tab_ fields run 0, 10000, 12, 16, 9999, which
   * matches the lexical order of their names, not the order of the numbers in them.
   */
  public static final int theme_header_tab_10000_background_image = 2131231837;

  /**
   * A blank final like theme_header_tab_0_background_image. Its value, 2131231838, exists only
   * once the static initializer has run, so the first read of this field from another class
   * triggers initialization of DrawableResources5.
   */
  public static final int theme_header_tab_12_background_image;

  /**
   * The third blank final, assigned 2131231839 in the static initializer. It is one above the
   * tab_12 field and one below the 9999 field.
   */
  public static final int theme_header_tab_16_background_image;

  /**
   * Initialized inline to 2131231840, so unlike the tab_0, tab_12 and tab_16 fields around it,
   * this one is inlined at use sites and can be used as a case label. It closes the run of five
   * theme_header_tab_ values that starts at 2131231836.
   */
  public static final int theme_header_tab_9999_background_image = 2131231840;

  public static final int theme_header_tv_entrance_image = 2131231841;

  public static final int theme_search_icon_image = 2131231842;

  public static final int theme_window_background_corners8 = 2131231843;

  public static final int timeline_marker = 2131231844;

  public static final int tiny_video_coll_entry_bg = 2131231845;

  public static final int tiny_video_default_button_bg = 2131231846;

  public static final int tiny_video_fullscreen_btn_round_corner_bg = 2131231847;

  public static final int tiny_video_sub_video_selected_bg = 2131231848;

  public static final int title_gradient_mask = 2131231849;

  public static final int title_gradient_mask_corner = 2131231850;

  public static final int title_gradient_mask_corner_3 = 2131231851;

  public static final int toast_bg = 2131231852;

  public static final int toast_custom_view_bg = 2131231853;

  public static final int tooltip_frame_dark = 2131231854;

  public static final int tooltip_frame_light = 2131231855;

  public static final int top_search = 2131231856;

  public static final int top_search_scan = 2131231857;

  public static final int top_subscribe_btn_bg = 2131231858;

  public static final int top_subscribe_btn_bg_selector = 2131231859;

  public static final int top_subscribe_btn_selected_bg = 2131231860;

  public static final int tv_channel_item_selected_bg = 2131231861;

  public static final int tv_live_has_reserved_button_bg = 2131231862;

  public static final int tv_live_reservation_button_bg = 2131231863;

  /**
   * Holds 2131231864, and the next field, ucrop_ic_angle, jumps to 2131231867. The two values in
   * between are held by the upgrade_ fields declared further down.
   */
  public static final int ucrop_crop = 2131231864;

  /**
   * Holds 2131231867, three above ucrop_crop. The ucrop_ fields from here to
   * ucrop_wrapper_controls_shape keep that offset and end at 2131231887.
   */
  public static final int ucrop_ic_angle = 2131231867;

  public static final int ucrop_ic_back = 2131231868;

  public static final int ucrop_ic_complete_bg = 2131231869;

  public static final int ucrop_ic_crop = 2131231870;

  public static final int ucrop_ic_crop_unselected = 2131231871;

  public static final int ucrop_ic_cross = 2131231872;

  public static final int ucrop_ic_done = 2131231873;

  public static final int ucrop_ic_next = 2131231874;

  public static final int ucrop_ic_reset = 2131231875;

  public static final int ucrop_ic_rotate = 2131231876;

  public static final int ucrop_ic_rotate_unselected = 2131231877;

  public static final int ucrop_ic_rote = 2131231878;

  public static final int ucrop_ic_scale = 2131231879;

  public static final int ucrop_ic_scale_unselected = 2131231880;

  public static final int ucrop_rotate = 2131231881;

  public static final int ucrop_scale = 2131231882;

  public static final int ucrop_shadow_upside = 2131231883;

  public static final int ucrop_vector_ic_crop = 2131231884;

  public static final int ucrop_vector_loader = 2131231885;

  public static final int ucrop_vector_loader_animated = 2131231886;

  public static final int ucrop_wrapper_controls_shape = 2131231887;

  public static final int ui_common_cell_bg = 2131231888;

  /**
   * Holds 2131231889, and the next field, upgrade_download_progress_layer, drops back to
   * 2131231865. Declaration order and value order split apart here.
   */
  public static final int unified_web_view_dialog_btn_close_bg = 2131231889;

  /**
   * Holds 2131231865, one above ucrop_crop (2131231864), even though it is declared after the
   * whole ucrop_ group. upgrade_notification_bg takes 2131231866 to complete that gap.
   */
  public static final int upgrade_download_progress_layer = 2131231865;

  public static final int upgrade_notification_bg = 2131231866;

  /**
   * Resumes at 2131231890, one above unified_web_view_dialog_btn_close_bg. The two upgrade_ values
   * between them lie below this range.
   */
  public static final int userpretags_btn_bg_enabled = 2131231890;

  public static final int userpretags_btn_bg_normal = 2131231891;

  public static final int userpretags_btn_bg_selector = 2131231892;

  public static final int userpretags_btn_text_selector = 2131231893;

  public static final int userpretags_checkbox_selector = 2131231894;

  public static final int userpretags_checked = 2131231895;

  public static final int userpretags_mask_pressed = 2131231896;

  public static final int userpretags_mask_selector = 2131231897;

  public static final int userpretags_uncheck = 2131231898;

  public static final int vertical_date_item_bg = 2131231899;

  public static final int vertical_date_item_bg_selected = 2131231900;

  public static final int video_big_play_icon = 2131231901;

  public static final int video_line_bottom_back = 2131231902;

  public static final int video_line_selected_border = 2131231903;

  public static final int video_line_unselected_border = 2131231904;

  public static final int video_mark_tips_down_arrow = 2131231905;

  public static final int video_mark_tips_icon_view_stroke = 2131231906;

  public static final int video_mark_tips_view_bg = 2131231907;

  public static final int video_player_toast_bg = 2131231908;

  public static final int video_voice_btn_selector = 2131231909;

  public static final int web_progress_bar = 2131231910;

  public static final int web_progress_bar_drawable = 2131231911;

  public static final int weibosdk_common_shadow_top = 2131231912;

  public static final int weibosdk_empty_failed = 2131231913;

  public static final int wemedia_avatar_view_bg = 2131231914;

  public static final int white_ripple_bg = 2131231915;

  public static final int widget_channel_card_list_bg = 2131231916;

  /**
   * Holds 2131231917, two below the last field, yw_1222_1527. No field declared after it holds
   * 2131231918.
   */
  public static final int window_bg = 2131231917;

  /**
   * The largest value in the table, 2131231919. It still leaves 16251728 below Integer.MAX_VALUE
   * (2147483647), so every value here is a positive int.
   */
  public static final int yw_1222_1527 = 2131231919;

  static {
    // Runs once, during initialization of this class. The first read of any of the three blank
    // finals triggers it, while reads of the inline-initialized fields do not, since those are
    // inlined. Each of the three must be assigned exactly once in this block, or the class fails
    // to compile.
    theme_header_tab_0_background_image = 2131231836;
    // 2131231838 is one above theme_header_tab_10000_background_image (2131231837). That keeps the
    // five theme_header_tab_ fields on consecutive values even though three of them are set here
    // rather than inline.
    theme_header_tab_12_background_image = 2131231838;
    // 2131231839 completes the run from 2131231836 to 2131231840 that these fields share with the
    // 10000 and 9999 fields. Because this field is read at run time rather than inlined, a change
    // here reaches other classes once this class alone is recompiled.
    theme_header_tab_16_background_image = 2131231839;
  }
}
