/*
 * Holds int identifiers as public constants, one per name, for other code to refer to. Most values
 * are written inline. Seventeen are declared blank and filled in by the static block, so their
 * values are not compile-time constants and reading one runs class initialization. Within each run
 * the values climb by one, with gaps between runs.
 */
package unnamed;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated from outside. It acts purely as a namespace for the constants.
 */
public final class ResourceIds11 {
  /**
   * An inline literal makes this a constant variable, so javac copies 2131230744 into every class
   * that reads it. Changing the number here reaches a caller only after that caller is recompiled.
   * The same holds for every field below whose value is written on its own declaration line.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230744;

  public static final int abc_action_bar_item_background_material = 2131230745;

  public static final int abc_btn_borderless_material = 2131230746;

  public static final int abc_btn_check_material = 2131230747;

  public static final int abc_btn_check_material_anim = 2131230748;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230749;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230750;

  public static final int abc_btn_colored_material = 2131230751;

  public static final int abc_btn_default_mtrl_shape = 2131230752;

  public static final int abc_btn_radio_material = 2131230753;

  public static final int abc_btn_radio_material_anim = 2131230754;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230755;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230756;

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

  public static final int abc_vector_test = 2131230822;

  /**
   * The values jump here from 2131230822 to 2131230903, so the numbers in between are not named in
   * this class. The next four values climb by one.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230903;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;

  public static final int btn_checkbox_unchecked_mtrl = 2131230905;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;

  /**
   * Another jump, from 2131230906 to 2131230911, starts the four radio values.
   */
  public static final int btn_radio_off_mtrl = 2131230911;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;

  public static final int btn_radio_on_mtrl = 2131230913;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;

  /**
   * This is a blank final with no value here; the static block assigns 2131230976. Because it is
   * not a constant expression, it cannot serve as a switch case label, and callers read the field
   * at run time instead of a copied literal.
   */
  public static final int cyemotion_horizon_btn_bg;

  public static final int cyemotion_horizon_btn_bg_2;

  public static final int cyemotion_loading_emotion;

  /**
   * This blank-final group gets 2131231008 in the static block and climbs by one through
   * emotion_default_cover_landscape at 2131231017.
   */
  public static final int emotion_bg_left_heavy;

  public static final int emotion_bg_left_lowcolor;

  public static final int emotion_bg_middle_heavy;

  public static final int emotion_bg_middle_lowcolor;

  public static final int emotion_bg_righ_heavy;

  public static final int emotion_bg_right_lowcolor;

  public static final int emotion_content_empty;

  public static final int emotion_content_empty_gray;

  public static final int emotion_default_cover;

  public static final int emotion_default_cover_landscape;

  /**
   * Its value is inline while its neighbours are blank finals. 2131231018 sits between
   * emotion_default_cover_landscape (2131231017) and emotion_loading_fail (2131231019), so the run
   * stays unbroken, yet unlike its neighbours it is a compile-time constant.
   */
  public static final int emotion_loading_emotion = 2131231018;

  public static final int emotion_loading_fail;

  public static final int emotion_loading_fail_gray;

  public static final int emotion_network_error;

  public static final int emotion_network_error_gray;

  /**
   * A new run starts at 2131231512 and climbs by one through notification_icon_background at
   * 2131231519.
   */
  public static final int notification_action_background = 2131231512;

  public static final int notification_bg = 2131231513;

  public static final int notification_bg_low = 2131231514;

  public static final int notification_bg_low_normal = 2131231515;

  public static final int notification_bg_low_pressed = 2131231516;

  public static final int notification_bg_normal = 2131231517;

  public static final int notification_bg_normal_pressed = 2131231518;

  public static final int notification_icon_background = 2131231519;

  /**
   * The values resume at 2131231521, skipping the number right after notification_icon_background,
   * and climb by one to notify_panel_notification_icon_bg.
   */
  public static final int notification_template_icon_bg = 2131231521;

  public static final int notification_template_icon_low_bg = 2131231522;

  public static final int notification_tile_bg = 2131231523;

  public static final int notify_panel_notification_icon_bg = 2131231524;

  /**
   * The two tooltip values are consecutive, 2131231854 and 2131231855.
   */
  public static final int tooltip_frame_dark = 2131231854;

  public static final int tooltip_frame_light = 2131231855;

  public static final int yw_1222_1527 = 2131231919;

  static {
    // These lines assign the seventeen blank finals declared above, once, when the class is first
    // initialized; javac rejects the class unless each is assigned exactly once here. They give
    // 2131230976 to 2131230978, then 2131231008 to 2131231022 except 2131231018, which is set
    // inline above.
    cyemotion_horizon_btn_bg = 2131230976;
    cyemotion_horizon_btn_bg_2 = 2131230977;
    cyemotion_loading_emotion = 2131230978;
    emotion_bg_left_heavy = 2131231008;
    emotion_bg_left_lowcolor = 2131231009;
    emotion_bg_middle_heavy = 2131231010;
    emotion_bg_middle_lowcolor = 2131231011;
    emotion_bg_righ_heavy = 2131231012;
    emotion_bg_right_lowcolor = 2131231013;
    emotion_content_empty = 2131231014;
    emotion_content_empty_gray = 2131231015;
    emotion_default_cover = 2131231016;
    emotion_default_cover_landscape = 2131231017;
    emotion_loading_fail = 2131231019;
    emotion_loading_fail_gray = 2131231020;
    emotion_network_error = 2131231021;
    emotion_network_error_gray = 2131231022;
  }

  /**
   * The constructor is private and empty, so no instance is created; every member is static.
   */
  private ResourceIds11() {
  }
}
