/*
 * Maps drawable names to fixed int values: each public static final int field carries one value,
 * and its doc tag names the drawable that value stands for. Nothing here computes or checks
 * anything; callers only read the fields. Most fields are initialized in their declarations. Three
 * fields are assigned in the static initializer at the end instead. That difference decides
 * whether other classes copy a value when they compile or read it from this class while running.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated; it exists only as a holder of static values. Fields are ordered by name, not by
 * value, so values do not rise strictly down the file. For example, audio_notification_bg is
 * 2131230847 but the next field, audio_player_btn_paly_bg, is 2131230842. The values also have
 * gaps, such as 2131230822 followed by 2131230825. Code that maps a value back to a name must
 * therefore search the fields and cannot rely on position or on consecutive numbering.
 */
public final class DrawableResources7 {
  /**
   * A private, empty constructor means no instance can be made from outside the class. Every
   * member is static, so an instance would hold no state of its own. Adding an instance field or a
   * public constructor would break that rule.
   */
  private DrawableResources7() {}

  /**
   * @drawable abc_ab_share_pack_mtrl_alpha
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230744;

  /**
   * @drawable abc_action_bar_item_background_material
   */
  public static final int abc_action_bar_item_background_material = 2131230745;

  /**
   * @drawable abc_btn_borderless_material
   */
  public static final int abc_btn_borderless_material = 2131230746;

  /**
   * @drawable abc_btn_check_material
   */
  public static final int abc_btn_check_material = 2131230747;

  /**
   * @drawable abc_btn_check_material_anim
   */
  public static final int abc_btn_check_material_anim = 2131230748;

  /**
   * @drawable abc_btn_check_to_on_mtrl_000
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230749;

  /**
   * @drawable abc_btn_check_to_on_mtrl_015
   */
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230750;

  /**
   * @drawable abc_btn_colored_material
   */
  public static final int abc_btn_colored_material = 2131230751;

  /**
   * @drawable abc_btn_default_mtrl_shape
   */
  public static final int abc_btn_default_mtrl_shape = 2131230752;

  /**
   * @drawable abc_btn_radio_material
   */
  public static final int abc_btn_radio_material = 2131230753;

  /**
   * @drawable abc_btn_radio_material_anim
   */
  public static final int abc_btn_radio_material_anim = 2131230754;

  /**
   * @drawable abc_btn_radio_to_on_mtrl_000
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230755;

  /**
   * @drawable abc_btn_radio_to_on_mtrl_015
   */
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230756;

  /**
   * @drawable abc_btn_switch_to_on_mtrl_00001
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230757;

  /**
   * @drawable abc_btn_switch_to_on_mtrl_00012
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230758;

  /**
   * @drawable abc_cab_background_internal_bg
   */
  public static final int abc_cab_background_internal_bg = 2131230759;

  /**
   * @drawable abc_cab_background_top_material
   */
  public static final int abc_cab_background_top_material = 2131230760;

  /**
   * @drawable abc_cab_background_top_mtrl_alpha
   */
  public static final int abc_cab_background_top_mtrl_alpha = 2131230761;

  /**
   * @drawable abc_control_background_material
   */
  public static final int abc_control_background_material = 2131230762;

  /**
   * @drawable abc_dialog_material_background
   */
  public static final int abc_dialog_material_background = 2131230763;

  /**
   * @drawable abc_edit_text_material
   */
  public static final int abc_edit_text_material = 2131230764;

  /**
   * @drawable abc_ic_ab_back_material
   */
  public static final int abc_ic_ab_back_material = 2131230765;

  /**
   * @drawable abc_ic_arrow_drop_right_black_24dp
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230766;

  /**
   * @drawable abc_ic_clear_material
   */
  public static final int abc_ic_clear_material = 2131230767;

  /**
   * @drawable abc_ic_commit_search_api_mtrl_alpha
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230768;

  /**
   * @drawable abc_ic_go_search_api_material
   */
  public static final int abc_ic_go_search_api_material = 2131230769;

  /**
   * @drawable abc_ic_menu_copy_mtrl_am_alpha
   */
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230770;

  /**
   * @drawable abc_ic_menu_cut_mtrl_alpha
   */
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230771;

  /**
   * @drawable abc_ic_menu_overflow_material
   */
  public static final int abc_ic_menu_overflow_material = 2131230772;

  /**
   * @drawable abc_ic_menu_paste_mtrl_am_alpha
   */
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230773;

  /**
   * @drawable abc_ic_menu_selectall_mtrl_alpha
   */
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230774;

  /**
   * @drawable abc_ic_menu_share_mtrl_alpha
   */
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230775;

  /**
   * @drawable abc_ic_search_api_material
   */
  public static final int abc_ic_search_api_material = 2131230776;

  /**
   * @drawable abc_ic_voice_search_api_material
   */
  public static final int abc_ic_voice_search_api_material = 2131230777;

  /**
   * @drawable abc_item_background_holo_dark
   */
  public static final int abc_item_background_holo_dark = 2131230778;

  /**
   * @drawable abc_item_background_holo_light
   */
  public static final int abc_item_background_holo_light = 2131230779;

  /**
   * @drawable abc_list_divider_material
   */
  public static final int abc_list_divider_material = 2131230780;

  /**
   * @drawable abc_list_divider_mtrl_alpha
   */
  public static final int abc_list_divider_mtrl_alpha = 2131230781;

  /**
   * @drawable abc_list_focused_holo
   */
  public static final int abc_list_focused_holo = 2131230782;

  /**
   * @drawable abc_list_longpressed_holo
   */
  public static final int abc_list_longpressed_holo = 2131230783;

  /**
   * @drawable abc_list_pressed_holo_dark
   */
  public static final int abc_list_pressed_holo_dark = 2131230784;

  /**
   * @drawable abc_list_pressed_holo_light
   */
  public static final int abc_list_pressed_holo_light = 2131230785;

  /**
   * @drawable abc_list_selector_background_transition_holo_dark
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230786;

  /**
   * @drawable abc_list_selector_background_transition_holo_light
   */
  public static final int abc_list_selector_background_transition_holo_light = 2131230787;

  /**
   * @drawable abc_list_selector_disabled_holo_dark
   */
  public static final int abc_list_selector_disabled_holo_dark = 2131230788;

  /**
   * @drawable abc_list_selector_disabled_holo_light
   */
  public static final int abc_list_selector_disabled_holo_light = 2131230789;

  /**
   * @drawable abc_list_selector_holo_dark
   */
  public static final int abc_list_selector_holo_dark = 2131230790;

  /**
   * @drawable abc_list_selector_holo_light
   */
  public static final int abc_list_selector_holo_light = 2131230791;

  /**
   * @drawable abc_menu_hardkey_panel_mtrl_mult
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230792;

  /**
   * @drawable abc_popup_background_mtrl_mult
   */
  public static final int abc_popup_background_mtrl_mult = 2131230793;

  /**
   * @drawable abc_ratingbar_indicator_material
   */
  public static final int abc_ratingbar_indicator_material = 2131230794;

  /**
   * @drawable abc_ratingbar_material
   */
  public static final int abc_ratingbar_material = 2131230795;

  /**
   * @drawable abc_ratingbar_small_material
   */
  public static final int abc_ratingbar_small_material = 2131230796;

  /**
   * @drawable abc_scrubber_control_off_mtrl_alpha
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230797;

  /**
   * @drawable abc_scrubber_control_to_pressed_mtrl_000
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230798;

  /**
   * @drawable abc_scrubber_control_to_pressed_mtrl_005
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230799;

  /**
   * @drawable abc_scrubber_primary_mtrl_alpha
   */
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230800;

  /**
   * @drawable abc_scrubber_track_mtrl_alpha
   */
  public static final int abc_scrubber_track_mtrl_alpha = 2131230801;

  /**
   * @drawable abc_seekbar_thumb_material
   */
  public static final int abc_seekbar_thumb_material = 2131230802;

  /**
   * @drawable abc_seekbar_tick_mark_material
   */
  public static final int abc_seekbar_tick_mark_material = 2131230803;

  /**
   * @drawable abc_seekbar_track_material
   */
  public static final int abc_seekbar_track_material = 2131230804;

  /**
   * @drawable abc_spinner_mtrl_am_alpha
   */
  public static final int abc_spinner_mtrl_am_alpha = 2131230805;

  /**
   * @drawable abc_spinner_textfield_background_material
   */
  public static final int abc_spinner_textfield_background_material = 2131230806;

  /**
   * @drawable abc_star_black_48dp
   */
  public static final int abc_star_black_48dp = 2131230807;

  /**
   * @drawable abc_star_half_black_48dp
   */
  public static final int abc_star_half_black_48dp = 2131230808;

  /**
   * @drawable abc_switch_thumb_material
   */
  public static final int abc_switch_thumb_material = 2131230809;

  /**
   * @drawable abc_switch_track_mtrl_alpha
   */
  public static final int abc_switch_track_mtrl_alpha = 2131230810;

  /**
   * @drawable abc_tab_indicator_material
   */
  public static final int abc_tab_indicator_material = 2131230811;

  /**
   * @drawable abc_tab_indicator_mtrl_alpha
   */
  public static final int abc_tab_indicator_mtrl_alpha = 2131230812;

  /**
   * @drawable abc_text_cursor_material
   */
  public static final int abc_text_cursor_material = 2131230813;

  /**
   * @drawable abc_text_select_handle_left_mtrl
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230814;

  /**
   * @drawable abc_text_select_handle_middle_mtrl
   */
  public static final int abc_text_select_handle_middle_mtrl = 2131230815;

  /**
   * @drawable abc_text_select_handle_right_mtrl
   */
  public static final int abc_text_select_handle_right_mtrl = 2131230816;

  /**
   * @drawable abc_textfield_activated_mtrl_alpha
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230817;

  /**
   * @drawable abc_textfield_default_mtrl_alpha
   */
  public static final int abc_textfield_default_mtrl_alpha = 2131230818;

  /**
   * @drawable abc_textfield_search_activated_mtrl_alpha
   */
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;

  /**
   * @drawable abc_textfield_search_default_mtrl_alpha
   */
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;

  /**
   * @drawable abc_textfield_search_material
   */
  public static final int abc_textfield_search_material = 2131230821;

  /**
   * @drawable abc_vector_test
   */
  public static final int abc_vector_test = 2131230822;

  /**
   * @drawable ad_floating_close
   */
  public static final int ad_floating_close = 2131230825;

  /**
   * @drawable alicloud_notification_smallicon
   */
  public static final int alicloud_notification_smallicon = 2131230830;

  /**
   * @drawable app_toggle_thumb
   */
  public static final int app_toggle_thumb = 2131230836;

  /**
   * @drawable app_toggle_thumb_bg
   */
  public static final int app_toggle_thumb_bg = 2131230837;

  /**
   * @drawable audio_floating_bg
   */
  public static final int audio_floating_bg = 2131230839;

  /**
   * @drawable audio_floating_thumail_bg
   */
  public static final int audio_floating_thumail_bg = 2131230840;

  /**
   * @drawable audio_icon_cover
   */
  public static final int audio_icon_cover = 2131230841;

  /**
   * @drawable audio_notification_bg
   */
  public static final int audio_notification_bg = 2131230847;

  /**
   * @drawable audio_player_btn_paly_bg
   */
  public static final int audio_player_btn_paly_bg = 2131230842;

  /**
   * @drawable audio_player_cover_bg
   */
  public static final int audio_player_cover_bg = 2131230843;

  /**
   * @drawable audio_seekbar_bg
   */
  public static final int audio_seekbar_bg = 2131230844;

  /**
   * @drawable audio_seekbar_thumb_bg
   */
  public static final int audio_seekbar_thumb_bg = 2131230845;

  /**
   * @drawable avd_hide_password
   */
  public static final int avd_hide_password = 2131230859;

  /**
   * @drawable avd_show_password
   */
  public static final int avd_show_password = 2131230860;

  /**
   * @drawable bg_comment_input_dark
   */
  public static final int bg_comment_input_dark = 2131230865;

  /**
   * @drawable bg_comment_input_light
   */
  public static final int bg_comment_input_light = 2131230866;

  /**
   * @drawable bg_tts_voice
   */
  public static final int bg_tts_voice = 2131230889;

  /**
   * @drawable btn_checkbox_checked_mtrl
   */
  public static final int btn_checkbox_checked_mtrl = 2131230903;

  /**
   * @drawable btn_checkbox_checked_to_unchecked_mtrl_animation
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;

  /**
   * @drawable btn_checkbox_unchecked_mtrl
   */
  public static final int btn_checkbox_unchecked_mtrl = 2131230905;

  /**
   * @drawable btn_checkbox_unchecked_to_checked_mtrl_animation
   */
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;

  /**
   * @drawable btn_play_next_selector
   */
  public static final int btn_play_next_selector = 2131230910;

  /**
   * @drawable btn_radio_off_mtrl
   */
  public static final int btn_radio_off_mtrl = 2131230911;

  /**
   * @drawable btn_radio_off_to_on_mtrl_animation
   */
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;

  /**
   * @drawable btn_radio_on_mtrl
   */
  public static final int btn_radio_on_mtrl = 2131230913;

  /**
   * @drawable btn_radio_on_to_off_mtrl_animation
   */
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;

  /**
   * @drawable calendar_picker_day_selected_bg
   */
  public static final int calendar_picker_day_selected_bg = 2131230927;

  /**
   * @drawable circle_theme_background_normal
   */
  public static final int circle_theme_background_normal = 2131230933;

  /**
   * @drawable circular_loading
   */
  public static final int circular_loading = 2131230934;

  /**
   * @drawable comm_dialog_button_selector
   */
  public static final int comm_dialog_button_selector = 2131230936;

  /**
   * @drawable comm_dialog_default_bg
   */
  public static final int comm_dialog_default_bg = 2131230937;

  /**
   * @drawable comm_dialog_left_button_selector
   */
  public static final int comm_dialog_left_button_selector = 2131230938;

  /**
   * @drawable comm_dialog_no_radius_button_selector
   */
  public static final int comm_dialog_no_radius_button_selector = 2131230939;

  /**
   * @drawable comm_dialog_right_button_selector
   */
  public static final int comm_dialog_right_button_selector = 2131230940;

  /**
   * @drawable comment_button_bg
   */
  public static final int comment_button_bg = 2131230944;

  /**
   * @drawable comment_button_fg
   */
  public static final int comment_button_fg = 2131230945;

  /**
   * @drawable comment_edittext_cursor
   */
  public static final int comment_edittext_cursor = 2131230948;

  /**
   * @drawable comment_input_dialog_bg
   */
  public static final int comment_input_dialog_bg = 2131230954;

  /**
   * @drawable comment_recycle_item_bg
   */
  public static final int comment_recycle_item_bg = 2131230961;

  /**
   * @drawable common_bt_radius_border_bg
   */
  public static final int common_bt_radius_border_bg = 2131230968;

  /**
   * @drawable common_fg_dark_corner
   */
  public static final int common_fg_dark_corner = 2131230969;

  /**
   * @drawable common_fg_light_corner
   */
  public static final int common_fg_light_corner = 2131230970;

  /**
   * @drawable common_titlebar_bottom_shadow
   */
  public static final int common_titlebar_bottom_shadow = 2131230971;

  /**
   * @drawable day_select_bg
   */
  public static final int day_select_bg = 2131230979;

  /**
   * @drawable default_bottom_bg
   */
  public static final int default_bottom_bg = 2131230981;

  /**
   * @drawable default_middle_content_bg
   */
  public static final int default_middle_content_bg = 2131230982;

  /**
   * @drawable default_state_page_button_bg
   */
  public static final int default_state_page_button_bg = 2131230983;

  /**
   * @drawable default_top_bg
   */
  public static final int default_top_bg = 2131230984;

  /**
   * @drawable design_fab_background
   */
  public static final int design_fab_background = 2131230985;

  /**
   * @drawable design_ic_visibility
   */
  public static final int design_ic_visibility = 2131230986;

  /**
   * @drawable design_ic_visibility_off
   */
  public static final int design_ic_visibility_off = 2131230987;

  /**
   * @drawable design_password_eye
   */
  public static final int design_password_eye = 2131230988;

  /**
   * @drawable design_snackbar_background
   */
  public static final int design_snackbar_background = 2131230989;

  /**
   * @drawable design_token_button_level1_bg
   */
  public static final int design_token_button_level1_bg;

  /**
   * @drawable design_token_button_level2_bg
   */
  public static final int design_token_button_level2_bg;

  /**
   * @drawable empty_card_lef_image_right_text_place_holder
   */
  public static final int empty_card_lef_image_right_text_place_holder = 2131231023;

  /**
   * @drawable empty_card_place_holder
   */
  public static final int empty_card_place_holder = 2131231024;

  /**
   * @drawable font_resize_anchor
   */
  public static final int font_resize_anchor = 2131231063;

  /**
   * @drawable gray_state_page_button_bg
   */
  public static final int gray_state_page_button_bg = 2131231066;

  /**
   * @drawable group_adapter_empty_view_image
   */
  public static final int group_adapter_empty_view_image = 2131231067;

  /**
   * @drawable ic_audio_list_ruler
   */
  public static final int ic_audio_list_ruler = 2131231085;

  /**
   * @drawable ic_authshareframework_copy_share
   */
  public static final int ic_authshareframework_copy_share = 2131231086;

  /**
   * @drawable ic_authshareframework_qq
   */
  public static final int ic_authshareframework_qq = 2131231087;

  /**
   * @drawable ic_authshareframework_qzone
   */
  public static final int ic_authshareframework_qzone = 2131231088;

  /**
   * @drawable ic_authshareframework_sms_share
   */
  public static final int ic_authshareframework_sms_share = 2131231089;

  /**
   * @drawable ic_authshareframework_system_share
   */
  public static final int ic_authshareframework_system_share = 2131231090;

  /**
   * @drawable ic_authshareframework_wechat
   */
  public static final int ic_authshareframework_wechat = 2131231091;

  /**
   * @drawable ic_authshareframework_wechat_moment
   */
  public static final int ic_authshareframework_wechat_moment = 2131231092;

  /**
   * @drawable ic_authshareframework_weibo
   */
  public static final int ic_authshareframework_weibo = 2131231093;

  /**
   * @drawable ic_clock_black_24dp
   */
  public static final int ic_clock_black_24dp = 2131231096;

  /**
   * @drawable ic_keyboard_black_24dp
   */
  public static final int ic_keyboard_black_24dp = 2131231106;

  /**
   * @drawable ic_mtrl_checked_circle
   */
  public static final int ic_mtrl_checked_circle = 2131231123;

  /**
   * @drawable ic_mtrl_chip_checked_black
   */
  public static final int ic_mtrl_chip_checked_black = 2131231124;

  /**
   * @drawable ic_mtrl_chip_checked_circle
   */
  public static final int ic_mtrl_chip_checked_circle = 2131231125;

  /**
   * @drawable ic_mtrl_chip_close_circle
   */
  public static final int ic_mtrl_chip_close_circle = 2131231126;

  /**
   * @drawable ic_radio_list_bg
   */
  public static final int ic_radio_list_bg = 2131231129;

  /**
   * @drawable ic_radio_list_loading
   */
  public static final int ic_radio_list_loading = 2131231130;

  /**
   * @drawable icon_c_22
   */
  public static final int icon_c_22 = 2131231139;

  /**
   * @drawable icon_c_account_number
   */
  public static final int icon_c_account_number = 2131231140;

  /**
   * @drawable icon_c_add
   */
  public static final int icon_c_add = 2131231141;

  /**
   * @drawable icon_c_airplay
   */
  public static final int icon_c_airplay = 2131231142;

  /**
   * @drawable icon_c_align_center
   */
  public static final int icon_c_align_center = 2131231143;

  /**
   * @drawable icon_c_align_left
   */
  public static final int icon_c_align_left = 2131231144;

  /**
   * @drawable icon_c_align_right
   */
  public static final int icon_c_align_right = 2131231145;

  /**
   * @drawable icon_c_attention
   */
  public static final int icon_c_attention = 2131231146;

  /**
   * @drawable icon_c_audio
   */
  public static final int icon_c_audio = 2131231147;

  /**
   * @drawable icon_c_back
   */
  public static final int icon_c_back = 2131231148;

  /**
   * @drawable icon_c_ban
   */
  public static final int icon_c_ban = 2131231149;

  /**
   * @drawable icon_c_beauty
   */
  public static final int icon_c_beauty = 2131231150;

  /**
   * @drawable icon_c_beauty_red
   */
  public static final int icon_c_beauty_red = 2131231151;

  /**
   * @drawable icon_c_beauty_skin
   */
  public static final int icon_c_beauty_skin = 2131231152;

  /**
   * @drawable icon_c_beauty_white
   */
  public static final int icon_c_beauty_white = 2131231153;

  /**
   * @drawable icon_c_bold
   */
  public static final int icon_c_bold = 2131231154;

  /**
   * @drawable icon_c_breaking_news
   */
  public static final int icon_c_breaking_news = 2131231155;

  /**
   * @drawable icon_c_calendar
   */
  public static final int icon_c_calendar;

  /**
   * @drawable icon_c_camera
   */
  public static final int icon_c_camera = 2131231157;

  /**
   * @drawable icon_c_cancel
   */
  public static final int icon_c_cancel = 2131231159;

  /**
   * @drawable icon_c_cancel1
   */
  public static final int icon_c_cancel1 = 2131231158;

  /**
   * @drawable icon_c_cancel_shadow
   */
  public static final int icon_c_cancel_shadow = 2131231160;

  /**
   * @drawable icon_c_cancelfullscreen
   */
  public static final int icon_c_cancelfullscreen = 2131231161;

  /**
   * @drawable icon_c_caution
   */
  public static final int icon_c_caution = 2131231162;

  /**
   * @drawable icon_c_circle
   */
  public static final int icon_c_circle = 2131231163;

  /**
   * @drawable icon_c_circle_close
   */
  public static final int icon_c_circle_close = 2131231164;

  /**
   * @drawable icon_c_cloud
   */
  public static final int icon_c_cloud = 2131231165;

  /**
   * @drawable icon_c_comment
   */
  public static final int icon_c_comment = 2131231166;

  /**
   * @drawable icon_c_comment_2
   */
  public static final int icon_c_comment_2 = 2131231167;

  /**
   * @drawable icon_c_comment_close
   */
  public static final int icon_c_comment_close = 2131231168;

  /**
   * @drawable icon_c_comment_fill
   */
  public static final int icon_c_comment_fill = 2131231169;

  /**
   * @drawable icon_c_comment_open
   */
  public static final int icon_c_comment_open = 2131231170;

  /**
   * @drawable icon_c_complete
   */
  public static final int icon_c_complete = 2131231171;

  /**
   * @drawable icon_c_cut
   */
  public static final int icon_c_cut = 2131231172;

  /**
   * @drawable icon_c_default_avatar
   */
  public static final int icon_c_default_avatar = 2131231173;

  /**
   * @drawable icon_c_delete
   */
  public static final int icon_c_delete = 2131231174;

  /**
   * @drawable icon_c_dingyue
   */
  public static final int icon_c_dingyue = 2131231175;

  /**
   * @drawable icon_c_disk
   */
  public static final int icon_c_disk = 2131231176;

  /**
   * @drawable icon_c_document
   */
  public static final int icon_c_document = 2131231177;

  /**
   * @drawable icon_c_double_down
   */
  public static final int icon_c_double_down = 2131231178;

  /**
   * @drawable icon_c_double_left
   */
  public static final int icon_c_double_left = 2131231179;

  /**
   * @drawable icon_c_double_right
   */
  public static final int icon_c_double_right = 2131231180;

  /**
   * @drawable icon_c_double_up
   */
  public static final int icon_c_double_up = 2131231181;

  /**
   * @drawable icon_c_download
   */
  public static final int icon_c_download = 2131231182;

  /**
   * @drawable icon_c_drawer
   */
  public static final int icon_c_drawer = 2131231183;

  /**
   * @drawable icon_c_effect_place_holder
   */
  public static final int icon_c_effect_place_holder = 2131231184;

  /**
   * @drawable icon_c_effects
   */
  public static final int icon_c_effects = 2131231185;

  /**
   * @drawable icon_c_exitscreen
   */
  public static final int icon_c_exitscreen = 2131231186;

  /**
   * @drawable icon_c_favorite
   */
  public static final int icon_c_favorite = 2131231187;

  /**
   * @drawable icon_c_favorite2
   */
  public static final int icon_c_favorite2 = 2131231188;

  /**
   * @drawable icon_c_favorite_fill
   */
  public static final int icon_c_favorite_fill = 2131231189;

  /**
   * @drawable icon_c_files
   */
  public static final int icon_c_files = 2131231190;

  /**
   * @drawable icon_c_fill_add
   */
  public static final int icon_c_fill_add = 2131231191;

  /**
   * @drawable icon_c_fill_check
   */
  public static final int icon_c_fill_check = 2131231192;

  /**
   * @drawable icon_c_fill_close
   */
  public static final int icon_c_fill_close = 2131231193;

  /**
   * @drawable icon_c_fill_image
   */
  public static final int icon_c_fill_image = 2131231194;

  /**
   * @drawable icon_c_fill_video
   */
  public static final int icon_c_fill_video = 2131231195;

  /**
   * @drawable icon_c_filter
   */
  public static final int icon_c_filter = 2131231196;

  /**
   * @drawable icon_c_flash
   */
  public static final int icon_c_flash = 2131231197;

  /**
   * @drawable icon_c_flash_off
   */
  public static final int icon_c_flash_off = 2131231198;

  /**
   * @drawable icon_c_flip_camera
   */
  public static final int icon_c_flip_camera = 2131231199;

  /**
   * @drawable icon_c_flip_img
   */
  public static final int icon_c_flip_img = 2131231200;

  /**
   * @drawable icon_c_flip_screen
   */
  public static final int icon_c_flip_screen = 2131231201;

  /**
   * @drawable icon_c_focus
   */
  public static final int icon_c_focus = 2131231202;

  /**
   * @drawable icon_c_follow
   */
  public static final int icon_c_follow = 2131231203;

  /**
   * @drawable icon_c_fontsize
   */
  public static final int icon_c_fontsize = 2131231204;

  /**
   * @drawable icon_c_full_screen
   */
  public static final int icon_c_full_screen = 2131231205;

  /**
   * @drawable icon_c_full_screen_with_shadow
   */
  public static final int icon_c_full_screen_with_shadow = 2131231206;

  /**
   * @drawable icon_c_gift
   */
  public static final int icon_c_gift = 2131231207;

  /**
   * @drawable icon_c_gradient_play
   */
  public static final int icon_c_gradient_play = 2131231208;

  /**
   * @drawable icon_c_history
   */
  public static final int icon_c_history = 2131231209;

  /**
   * @drawable icon_c_hot_normal
   */
  public static final int icon_c_hot_normal = 2131231210;

  /**
   * @drawable icon_c_hot_on
   */
  public static final int icon_c_hot_on = 2131231211;

  /**
   * @drawable icon_c_image
   */
  public static final int icon_c_image = 2131231212;

  /**
   * @drawable icon_c_immersive_play_single
   */
  public static final int icon_c_immersive_play_single = 2131231213;

  /**
   * @drawable icon_c_introduction
   */
  public static final int icon_c_introduction = 2131231214;

  /**
   * @drawable icon_c_italic
   */
  public static final int icon_c_italic = 2131231215;

  /**
   * @drawable icon_c_jiesuo
   */
  public static final int icon_c_jiesuo = 2131231216;

  /**
   * @drawable icon_c_jzh
   */
  public static final int icon_c_jzh = 2131231217;

  /**
   * @drawable icon_c_like
   */
  public static final int icon_c_like = 2131231218;

  /**
   * @drawable icon_c_like_fill
   */
  public static final int icon_c_like_fill = 2131231219;

  /**
   * @drawable icon_c_link
   */
  public static final int icon_c_link = 2131231220;

  /**
   * @drawable icon_c_listen_font
   */
  public static final int icon_c_listen_font = 2131231221;

  /**
   * @drawable icon_c_listen_font_on
   */
  public static final int icon_c_listen_font_on = 2131231222;

  /**
   * @drawable icon_c_location
   */
  public static final int icon_c_location = 2131231223;

  /**
   * @drawable icon_c_lock
   */
  public static final int icon_c_lock = 2131231224;

  /**
   * @drawable icon_c_logo
   */
  public static final int icon_c_logo = 2131231225;

  /**
   * @drawable icon_c_look
   */
  public static final int icon_c_look = 2131231226;

  /**
   * @drawable icon_c_menu
   */
  public static final int icon_c_menu = 2131231227;

  /**
   * @drawable icon_c_message
   */
  public static final int icon_c_message = 2131231228;

  /**
   * @drawable icon_c_moments
   */
  public static final int icon_c_moments = 2131231229;

  /**
   * @drawable icon_c_moon
   */
  public static final int icon_c_moon = 2131231230;

  /**
   * @drawable icon_c_more
   */
  public static final int icon_c_more = 2131231231;

  /**
   * @drawable icon_c_my_on
   */
  public static final int icon_c_my_on = 2131231232;

  /**
   * @drawable icon_c_narrow
   */
  public static final int icon_c_narrow = 2131231233;

  /**
   * @drawable icon_c_narrow_down
   */
  public static final int icon_c_narrow_down = 2131231234;

  /**
   * @drawable icon_c_narrow_shadow
   */
  public static final int icon_c_narrow_shadow = 2131231236;

  /**
   * @drawable icon_c_narrow_up
   */
  public static final int icon_c_narrow_up = 2131231237;

  /**
   * @drawable icon_c_next
   */
  public static final int icon_c_next = 2131231238;

  /**
   * @drawable icon_c_normal_screen
   */
  public static final int icon_c_normal_screen = 2131231239;

  /**
   * @drawable icon_c_pause
   */
  public static final int icon_c_pause = 2131231235;

  /**
   * @drawable icon_c_pen
   */
  public static final int icon_c_pen = 2131231241;

  /**
   * @drawable icon_c_phone
   */
  public static final int icon_c_phone = 2131231242;

  /**
   * @drawable icon_c_play
   */
  public static final int icon_c_play = 2131231243;

  /**
   * @drawable icon_c_play_circle
   */
  public static final int icon_c_play_circle = 2131231244;

  /**
   * @drawable icon_c_play_random
   */
  public static final int icon_c_play_random = 2131231245;

  /**
   * @drawable icon_c_play_single
   */
  public static final int icon_c_play_single = 2131231246;

  /**
   * @drawable icon_c_play_speed
   */
  public static final int icon_c_play_speed = 2131231247;

  /**
   * @drawable icon_c_playlist
   */
  public static final int icon_c_playlist = 2131231248;

  /**
   * @drawable icon_c_podcast_fill
   */
  public static final int icon_c_podcast_fill = 2131231249;

  /**
   * @drawable icon_c_podcast_fill_shadow
   */
  public static final int icon_c_podcast_fill_shadow = 2131231250;

  /**
   * @drawable icon_c_popular
   */
  public static final int icon_c_popular = 2131231251;

  /**
   * @drawable icon_c_prev
   */
  public static final int icon_c_prev = 2131231252;

  /**
   * @drawable icon_c_qq
   */
  public static final int icon_c_qq = 2131231253;

  /**
   * @drawable icon_c_qqroom
   */
  public static final int icon_c_qqroom = 2131231254;

  /**
   * @drawable icon_c_qzone
   */
  public static final int icon_c_qzone = 2131231255;

  /**
   * @drawable icon_c_radio_line
   */
  public static final int icon_c_radio_line = 2131231256;

  /**
   * @drawable icon_c_recycle_edge
   */
  public static final int icon_c_recycle_edge = 2131231257;

  /**
   * @drawable icon_c_refresh
   */
  public static final int icon_c_refresh = 2131231258;

  /**
   * @drawable icon_c_save_poster
   */
  public static final int icon_c_save_poster = 2131231259;

  /**
   * @drawable icon_c_search
   */
  public static final int icon_c_search = 2131231260;

  /**
   * @drawable icon_c_send
   */
  public static final int icon_c_send = 2131231261;

  /**
   * @drawable icon_c_setting
   */
  public static final int icon_c_setting = 2131231262;

  /**
   * @drawable icon_c_share
   */
  public static final int icon_c_share = 2131231263;

  /**
   * @drawable icon_c_share_download
   */
  public static final int icon_c_share_download = 2131231264;

  /**
   * @drawable icon_c_share_fill
   */
  public static final int icon_c_share_fill = 2131231265;

  /**
   * @drawable icon_c_share_link
   */
  public static final int icon_c_share_link = 2131231266;

  /**
   * @drawable icon_c_share_poster
   */
  public static final int icon_c_share_poster = 2131231267;

  /**
   * @drawable icon_c_small_screen
   */
  public static final int icon_c_small_screen = 2131231269;

  /**
   * @drawable icon_c_solid_down
   */
  public static final int icon_c_solid_down = 2131231270;

  /**
   * @drawable icon_c_solid_left
   */
  public static final int icon_c_solid_left = 2131231271;

  /**
   * @drawable icon_c_solid_up
   */
  public static final int icon_c_solid_up = 2131231272;

  /**
   * @drawable icon_c_spread
   */
  public static final int icon_c_spread = 2131231273;

  /**
   * @drawable icon_c_stamp
   */
  public static final int icon_c_stamp = 2131231274;

  /**
   * @drawable icon_c_stamp_off
   */
  public static final int icon_c_stamp_off = 2131231275;

  /**
   * @drawable icon_c_subscribe
   */
  public static final int icon_c_subscribe = 2131231276;

  /**
   * @drawable icon_c_sun
   */
  public static final int icon_c_sun = 2131231277;

  /**
   * @drawable icon_c_suoping
   */
  public static final int icon_c_suoping = 2131231278;

  /**
   * @drawable icon_c_switch
   */
  public static final int icon_c_switch = 2131231279;

  /**
   * @drawable icon_c_text_a
   */
  public static final int icon_c_text_a = 2131231280;

  /**
   * @drawable icon_c_timer
   */
  public static final int icon_c_timer = 2131231281;

  /**
   * @drawable icon_c_titletag
   */
  public static final int icon_c_titletag = 2131231282;

  /**
   * @drawable icon_c_top
   */
  public static final int icon_c_top = 2131231283;

  /**
   * @drawable icon_c_tts_entrance
   */
  public static final int icon_c_tts_entrance = 2131231284;

  /**
   * @drawable icon_c_tv
   */
  public static final int icon_c_tv = 2131231285;

  /**
   * @drawable icon_c_unlock
   */
  public static final int icon_c_unlock = 2131231286;

  /**
   * @drawable icon_c_user
   */
  public static final int icon_c_user = 2131231287;

  /**
   * @drawable icon_c_video
   */
  public static final int icon_c_video = 2131231288;

  /**
   * @drawable icon_c_video_switch
   */
  public static final int icon_c_video_switch = 2131231289;

  /**
   * @drawable icon_c_video_switch_gradient
   */
  public static final int icon_c_video_switch_gradient = 2131231290;

  /**
   * @drawable icon_c_voice
   */
  public static final int icon_c_voice = 2131231291;

  /**
   * @drawable icon_c_voice_off
   */
  public static final int icon_c_voice_off = 2131231292;

  /**
   * @drawable icon_c_volume0
   */
  public static final int icon_c_volume0 = 2131231293;

  /**
   * @drawable icon_c_volume1
   */
  public static final int icon_c_volume1 = 2131231295;

  /**
   * @drawable icon_c_volume2
   */
  public static final int icon_c_volume2 = 2131231296;

  /**
   * @drawable icon_c_wechat
   */
  public static final int icon_c_wechat = 2131231298;

  /**
   * @drawable icon_c_weibo
   */
  public static final int icon_c_weibo = 2131231299;

  /**
   * @drawable icon_c_wifi_close
   */
  public static final int icon_c_wifi_close = 2131231300;

  /**
   * @drawable icon_calendar_right_row
   */
  public static final int icon_calendar_right_row = 2131231301;

  /**
   * @drawable icon_calender_left_row
   */
  public static final int icon_calender_left_row = 2131231302;

  /**
   * @drawable image_border_round_corner
   */
  public static final int image_border_round_corner = 2131231327;

  /**
   * @drawable image_link
   */
  public static final int image_link = 2131231328;

  /**
   * @drawable img_24time_empty_img
   */
  public static final int img_24time_empty_img = 2131231330;

  /**
   * @drawable img_black_empty_network
   */
  public static final int img_black_empty_network = 2131231332;

  /**
   * @drawable img_black_empty_uncontent
   */
  public static final int img_black_empty_uncontent = 2131231333;

  /**
   * @drawable img_collection_empty
   */
  public static final int img_collection_empty = 2131231334;

  /**
   * @drawable img_comment_empty
   */
  public static final int img_comment_empty = 2131231335;

  /**
   * @drawable img_content_empty
   */
  public static final int img_content_empty = 2131231336;

  /**
   * @drawable img_content_empty_gray
   */
  public static final int img_content_empty_gray = 2131231337;

  /**
   * @drawable img_content_offline
   */
  public static final int img_content_offline = 2131231338;

  /**
   * @drawable img_content_offline_gray
   */
  public static final int img_content_offline_gray = 2131231339;

  /**
   * @drawable img_empty_error
   */
  public static final int img_empty_error = 2131231340;

  /**
   * @drawable img_file_not_exist
   */
  public static final int img_file_not_exist = 2131231341;

  /**
   * @drawable img_network_error
   */
  public static final int img_network_error = 2131231342;

  /**
   * @drawable img_network_error_gray
   */
  public static final int img_network_error_gray = 2131231343;

  /**
   * @drawable img_toast_location
   */
  public static final int img_toast_location = 2131231345;

  /**
   * @drawable img_toast_notice
   */
  public static final int img_toast_notice = 2131231346;

  /**
   * @drawable img_toast_update
   */
  public static final int img_toast_update = 2131231347;

  /**
   * @drawable img_top
   */
  public static final int img_top = 2131231348;

  /**
   * @drawable img_xi_share_bg
   */
  public static final int img_xi_share_bg = 2131231354;

  /**
   * @drawable live_black50_corner_bg
   */
  public static final int live_black50_corner_bg = 2131231378;

  /**
   * @drawable live_brand_secondary_corner_bg
   */
  public static final int live_brand_secondary_corner_bg = 2131231379;

  /**
   * @drawable live_ongoing_corner_bg
   */
  public static final int live_ongoing_corner_bg = 2131231416;

  /**
   * @drawable loading_background
   */
  public static final int loading_background = 2131231464;

  /**
   * @drawable logo
   */
  public static final int logo = 2131231433;

  /**
   * @drawable mark_component16_bg
   */
  public static final int mark_component16_bg = 2131231469;

  /**
   * @drawable mark_component24_bg
   */
  public static final int mark_component24_bg = 2131231470;

  /**
   * @drawable mask_gradient_black90
   */
  public static final int mask_gradient_black90 = 2131231471;

  /**
   * @drawable material_cursor_drawable
   */
  public static final int material_cursor_drawable = 2131231472;

  /**
   * @drawable material_ic_calendar_black_24dp
   */
  public static final int material_ic_calendar_black_24dp = 2131231473;

  /**
   * @drawable material_ic_clear_black_24dp
   */
  public static final int material_ic_clear_black_24dp = 2131231474;

  /**
   * @drawable material_ic_edit_black_24dp
   */
  public static final int material_ic_edit_black_24dp = 2131231475;

  /**
   * @drawable material_ic_keyboard_arrow_left_black_24dp
   */
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231476;

  /**
   * @drawable material_ic_keyboard_arrow_next_black_24dp
   */
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231477;

  /**
   * @drawable material_ic_keyboard_arrow_previous_black_24dp
   */
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231478;

  /**
   * @drawable material_ic_keyboard_arrow_right_black_24dp
   */
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231479;

  /**
   * @drawable material_ic_menu_arrow_down_black_24dp
   */
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231480;

  /**
   * @drawable material_ic_menu_arrow_up_black_24dp
   */
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231481;

  /**
   * @drawable mtrl_dialog_background
   */
  public static final int mtrl_dialog_background = 2131231484;

  /**
   * @drawable mtrl_dropdown_arrow
   */
  public static final int mtrl_dropdown_arrow = 2131231485;

  /**
   * @drawable mtrl_ic_arrow_drop_down
   */
  public static final int mtrl_ic_arrow_drop_down = 2131231486;

  /**
   * @drawable mtrl_ic_arrow_drop_up
   */
  public static final int mtrl_ic_arrow_drop_up = 2131231487;

  /**
   * @drawable mtrl_ic_cancel
   */
  public static final int mtrl_ic_cancel = 2131231488;

  /**
   * @drawable mtrl_ic_error
   */
  public static final int mtrl_ic_error = 2131231489;

  /**
   * @drawable mtrl_navigation_bar_item_background
   */
  public static final int mtrl_navigation_bar_item_background = 2131231490;

  /**
   * @drawable mtrl_popupmenu_background
   */
  public static final int mtrl_popupmenu_background = 2131231491;

  /**
   * @drawable mtrl_popupmenu_background_overlay
   */
  public static final int mtrl_popupmenu_background_overlay = 2131231492;

  /**
   * @drawable mtrl_tabs_default_indicator
   */
  public static final int mtrl_tabs_default_indicator = 2131231493;

  /**
   * @drawable navigation_empty_icon
   */
  public static final int navigation_empty_icon = 2131231508;

  /**
   * @drawable normal_loading
   */
  public static final int normal_loading = 2131231511;

  /**
   * @drawable notification_action_background
   */
  public static final int notification_action_background = 2131231512;

  /**
   * @drawable notification_bg
   */
  public static final int notification_bg = 2131231513;

  /**
   * @drawable notification_bg_low
   */
  public static final int notification_bg_low = 2131231514;

  /**
   * @drawable notification_bg_low_normal
   */
  public static final int notification_bg_low_normal = 2131231515;

  /**
   * @drawable notification_bg_low_pressed
   */
  public static final int notification_bg_low_pressed = 2131231516;

  /**
   * @drawable notification_bg_normal
   */
  public static final int notification_bg_normal = 2131231517;

  /**
   * @drawable notification_bg_normal_pressed
   */
  public static final int notification_bg_normal_pressed = 2131231518;

  /**
   * @drawable notification_icon_background
   */
  public static final int notification_icon_background = 2131231519;

  /**
   * @drawable notification_icon_cover
   */
  public static final int notification_icon_cover = 2131231520;

  /**
   * @drawable notification_icon_small
   */
  public static final int notification_icon_small = 2131231483;

  /**
   * @drawable notification_template_icon_bg
   */
  public static final int notification_template_icon_bg = 2131231521;

  /**
   * @drawable notification_template_icon_low_bg
   */
  public static final int notification_template_icon_low_bg = 2131231522;

  /**
   * @drawable notification_tile_bg
   */
  public static final int notification_tile_bg = 2131231523;

  /**
   * @drawable notify_panel_notification_icon_bg
   */
  public static final int notify_panel_notification_icon_bg = 2131231524;

  /**
   * @drawable platform_logo
   */
  public static final int platform_logo = 2131231528;

  /**
   * @drawable poster_img_bg
   */
  public static final int poster_img_bg = 2131231534;

  /**
   * @drawable poster_whole_bg
   */
  public static final int poster_whole_bg = 2131231535;

  /**
   * @drawable radio_item_live_state_bg
   */
  public static final int radio_item_live_state_bg = 2131231571;

  /**
   * @drawable radio_item_state_bg
   */
  public static final int radio_item_state_bg = 2131231572;

  /**
   * @drawable radio_list_bg
   */
  public static final int radio_list_bg = 2131231573;

  /**
   * @drawable retry_btn_default
   */
  public static final int retry_btn_default = 2131231577;

  /**
   * @drawable retry_btn_press
   */
  public static final int retry_btn_press = 2131231578;

  /**
   * @drawable retry_btn_selector
   */
  public static final int retry_btn_selector = 2131231579;

  /**
   * @drawable selector_pickerview_btn
   */
  public static final int selector_pickerview_btn = 2131231689;

  /**
   * @drawable shape_black30_corner6_bg
   */
  public static final int shape_black30_corner6_bg = 2131231690;

  /**
   * @drawable shape_white_corner20_bg
   */
  public static final int shape_white_corner20_bg = 2131231692;

  /**
   * @drawable shape_white_oval_bg
   */
  public static final int shape_white_oval_bg = 2131231693;

  /**
   * @drawable share_common_bg
   */
  public static final int share_common_bg = 2131231694;

  /**
   * @drawable share_common_dark_bg
   */
  public static final int share_common_dark_bg = 2131231695;

  /**
   * @drawable share_common_selected_bg
   */
  public static final int share_common_selected_bg = 2131231697;

  /**
   * @drawable share_default_thumb
   */
  public static final int share_default_thumb = 2131231698;

  /**
   * @drawable share_ic_copy
   */
  public static final int share_ic_copy = 2131231699;

  /**
   * @drawable share_ic_copy_dark
   */
  public static final int share_ic_copy_dark = 2131231700;

  /**
   * @drawable share_ic_poster
   */
  public static final int share_ic_poster = 2131231701;

  /**
   * @drawable share_ic_poster_dark
   */
  public static final int share_ic_poster_dark = 2131231702;

  /**
   * @drawable share_ic_qq
   */
  public static final int share_ic_qq = 2131231703;

  /**
   * @drawable share_ic_qq_dark
   */
  public static final int share_ic_qq_dark = 2131231704;

  /**
   * @drawable share_ic_qzone
   */
  public static final int share_ic_qzone = 2131231709;

  /**
   * @drawable share_ic_qzone_dark
   */
  public static final int share_ic_qzone_dark = 2131231710;

  /**
   * @drawable share_ic_save_photo
   */
  public static final int share_ic_save_photo = 2131231711;

  /**
   * @drawable share_ic_save_photo_dark
   */
  public static final int share_ic_save_photo_dark = 2131231712;

  /**
   * @drawable share_ic_wechat
   */
  public static final int share_ic_wechat = 2131231713;

  /**
   * @drawable share_ic_wechat_dark
   */
  public static final int share_ic_wechat_dark = 2131231714;

  /**
   * @drawable share_ic_wechat_moment
   */
  public static final int share_ic_wechat_moment = 2131231715;

  /**
   * @drawable share_ic_wechat_moment_dark
   */
  public static final int share_ic_wechat_moment_dark = 2131231716;

  /**
   * @drawable share_ic_weibo
   */
  public static final int share_ic_weibo = 2131231717;

  /**
   * @drawable share_ic_weibo_dark
   */
  public static final int share_ic_weibo_dark = 2131231718;

  /**
   * @drawable smart_refresh_header_tips_bg
   */
  public static final int smart_refresh_header_tips_bg = 2131231720;

  /**
   * @drawable splash_bg
   */
  public static final int splash_bg = 2131231724;

  /**
   * @drawable splash_bitmap_bg
   */
  public static final int splash_bitmap_bg = 2131231725;

  /**
   * @drawable splash_bitmap_bg_anim_end
   */
  public static final int splash_bitmap_bg_anim_end = 2131231726;

  /**
   * @drawable splash_logo
   */
  public static final int splash_logo = 2131231727;

  /**
   * @drawable splash_logo_text
   */
  public static final int splash_logo_text = 2131231728;

  /**
   * @drawable splash_slogan_arc
   */
  public static final int splash_slogan_arc = 2131231729;

  /**
   * @drawable splash_slogan_with_font
   */
  public static final int splash_slogan_with_font = 2131231730;

  /**
   * @drawable st_audio_notification_default_icon
   */
  public static final int st_audio_notification_default_icon = 2131231705;

  /**
   * @drawable st_audio_notification_icon_close
   */
  public static final int st_audio_notification_icon_close = 2131231706;

  /**
   * @drawable st_audio_notification_icon_next
   */
  public static final int st_audio_notification_icon_next = 2131231707;

  /**
   * @drawable st_audio_notification_icon_paused
   */
  public static final int st_audio_notification_icon_paused = 2131231708;

  /**
   * @drawable st_audio_notification_icon_playing
   */
  public static final int st_audio_notification_icon_playing = 2131231731;

  /**
   * @drawable st_audio_notification_icon_small
   */
  public static final int st_audio_notification_icon_small = 2131231732;

  /**
   * @drawable switch_track_selector
   */
  public static final int switch_track_selector = 2131231810;

  /**
   * @drawable switchbutton_common_drawable
   */
  public static final int switchbutton_common_drawable = 2131231811;

  /**
   * @drawable test_custom_background
   */
  public static final int test_custom_background = 2131231815;

  /**
   * @drawable theme_bottom_tab_0_default_image
   */
  public static final int theme_bottom_tab_0_default_image = 2131231821;

  /**
   * @drawable theme_bottom_tab_0_selected_image
   */
  public static final int theme_bottom_tab_0_selected_image = 2131231822;

  /**
   * @drawable theme_bottom_tab_1_default_image
   */
  public static final int theme_bottom_tab_1_default_image = 2131231823;

  /**
   * @drawable theme_bottom_tab_1_selected_image
   */
  public static final int theme_bottom_tab_1_selected_image = 2131231824;

  /**
   * @drawable theme_bottom_tab_2_default_image
   */
  public static final int theme_bottom_tab_2_default_image = 2131231825;

  /**
   * @drawable theme_bottom_tab_3_default_image
   */
  public static final int theme_bottom_tab_3_default_image = 2131231826;

  /**
   * @drawable theme_bottom_tab_3_selected_image
   */
  public static final int theme_bottom_tab_3_selected_image = 2131231827;

  /**
   * @drawable theme_bottom_tab_4_default_image
   */
  public static final int theme_bottom_tab_4_default_image = 2131231828;

  /**
   * @drawable theme_bottom_tab_4_selected_image
   */
  public static final int theme_bottom_tab_4_selected_image = 2131231829;

  /**
   * @drawable theme_brand_arrow_down
   */
  public static final int theme_brand_arrow_down = 2131231830;

  /**
   * @drawable theme_header_background_image_china
   */
  public static final int theme_header_background_image_china = 2131231831;

  /**
   * @drawable theme_header_background_image_lianbo
   */
  public static final int theme_header_background_image_lianbo = 2131231832;

  /**
   * @drawable theme_header_background_image_rec
   */
  public static final int theme_header_background_image_rec = 2131231833;

  /**
   * @drawable theme_header_broadcast_entrance_image
   */
  public static final int theme_header_broadcast_entrance_image = 2131231834;

  /**
   * @drawable theme_header_logo_image
   */
  public static final int theme_header_logo_image = 2131231835;

  /**
   * @drawable theme_header_tab_0_background_image
   */
  public static final int theme_header_tab_0_background_image = 2131231836;

  /**
   * @drawable theme_header_tab_10000_background_image
   */
  public static final int theme_header_tab_10000_background_image = 2131231837;

  /**
   * @drawable theme_header_tab_12_background_image
   */
  public static final int theme_header_tab_12_background_image = 2131231838;

  /**
   * @drawable theme_header_tab_16_background_image
   */
  public static final int theme_header_tab_16_background_image = 2131231839;

  /**
   * @drawable theme_header_tab_9999_background_image
   */
  public static final int theme_header_tab_9999_background_image = 2131231840;

  /**
   * @drawable theme_header_tv_entrance_image
   */
  public static final int theme_header_tv_entrance_image = 2131231841;

  /**
   * @drawable theme_search_icon_image
   */
  public static final int theme_search_icon_image = 2131231842;

  /**
   * @drawable title_gradient_mask
   */
  public static final int title_gradient_mask = 2131231849;

  /**
   * @drawable title_gradient_mask_corner
   */
  public static final int title_gradient_mask_corner = 2131231850;

  /**
   * @drawable title_gradient_mask_corner_3
   */
  public static final int title_gradient_mask_corner_3 = 2131231851;

  /**
   * @drawable toast_custom_view_bg
   */
  public static final int toast_custom_view_bg = 2131231853;

  /**
   * @drawable tooltip_frame_dark
   */
  public static final int tooltip_frame_dark = 2131231854;

  /**
   * @drawable tooltip_frame_light
   */
  public static final int tooltip_frame_light = 2131231855;

  /**
   * @drawable video_big_play_icon
   */
  public static final int video_big_play_icon = 2131231901;

  /**
   * @drawable weibosdk_common_shadow_top
   */
  public static final int weibosdk_common_shadow_top = 2131231912;

  /**
   * @drawable weibosdk_empty_failed
   */
  public static final int weibosdk_empty_failed = 2131231913;

  /**
   * @drawable yw_1222_1527
   */
  public static final int yw_1222_1527 = 2131231919;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // A blank static final field must be assigned exactly once before class initialization
    // finishes, so deleting this line or assigning the field twice is a compile error. Because the
    // value is set here and not with a constant initializer, the field is not a compile-time
    // constant. Other classes read it at run time, which also triggers this class's
    // initialization, and they cannot use it as a switch case label or an annotation element.
    // 2131230990 falls after design_snackbar_background (2131230989) and before
    // empty_card_lef_image_right_text_place_holder (2131231023), so it keeps the name-ordered run
    // of values rising.
    design_token_button_level1_bg = 2131230990;
    // Set in the same static block as the field above and bound by the same single-assignment
    // rule. Its value, 2131230991, is one above design_token_button_level1_bg, so the pair sits
    // together in the gap before 2131231023. If either value changes, only this class needs
    // recompiling for readers to see the new value. A field with a constant initializer is copied
    // into the classes that use it when they compile, so changing one of those means recompiling
    // every class that reads it.
    design_token_button_level2_bg = 2131230991;
    // Set here, like the two fields above, so it is also read at run time and not copied into
    // callers as a constant. 2131231156 fills the slot between icon_c_breaking_news (2131231155)
    // and icon_c_camera (2131231157), keeping that stretch of icon_c_ values rising. Any code that
    // reads this field before the static block has run, such as code reached through a circular
    // class-initialization path, would see the default value 0.
    icon_c_calendar = 2131231156;
  }
}
