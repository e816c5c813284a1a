/*
 * Declares named integer identifiers as public static final int fields in a class that cannot be
 * instantiated, so callers only read them by name. Every field except ic_authshareframework_weibo
 * is a compile-time constant initialized by a literal. The values are all distinct and rise in
 * declaration order, but not always by one. The single non-literal field is filled in by the
 * static block when the class is initialized.
 */
package unnamed;

public final class ResourceIds8 {
  /**
   * The private constructor blocks creating instances from outside; the class exists only for its
   * static fields.
   */
  private ResourceIds8() {}

  /**
   * Literal-initialized static finals are constant variables: other classes compile the number
   * itself into their code, so changing a value here only reaches callers that are recompiled.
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
  /**
   * Step from 2131230806 to 2131230809 skips two values; code must not derive one identifier from
   * another by adding an offset.
   */
  public static final int abc_switch_thumb_material = 2131230809;
  public static final int abc_switch_track_mtrl_alpha = 2131230810;
  public static final int abc_tab_indicator_material = 2131230811;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230812;
  public static final int abc_text_cursor_material = 2131230813;
  /**
   * Another gap, from 2131230813 to 2131230817.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
  public static final int abc_textfield_default_mtrl_alpha = 2131230818;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
  public static final int abc_textfield_search_material = 2131230821;
  public static final int abc_vector_test = 2131230822;
  /**
   * Jumps by 81, from 2131230822 to 2131230903.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230903;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;
  public static final int btn_checkbox_unchecked_mtrl = 2131230905;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;
  /**
   * Gap from 2131230906 to 2131230911; the four radio constants after it are consecutive again.
   */
  public static final int btn_radio_off_mtrl = 2131230911;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;
  public static final int btn_radio_on_mtrl = 2131230913;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;
  /**
   * Blank final with no initializer: it must be assigned exactly once in a static initializer or
   * the class does not compile. Because it is not a constant expression, it cannot be used as a
   * switch case label or annotation element, and callers read it from this class at run time
   * instead of having it compiled in.
   */
  public static final int ic_authshareframework_weibo;
  /**
   * Resumes at 2131231512 after 2131230914; the late-assigned 2131231093 falls between them, so
   * ascending order still holds when it is counted.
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
   * Skips one value, from 2131231519 to 2131231521.
   */
  public static final int notification_template_icon_bg = 2131231521;
  public static final int notification_template_icon_low_bg = 2131231522;
  public static final int notification_tile_bg = 2131231523;
  public static final int notify_panel_notification_icon_bg = 2131231524;
  /**
   * Jumps from 2131231524 to 2131231577.
   */
  public static final int retry_btn_default = 2131231577;
  public static final int retry_btn_press = 2131231578;
  public static final int retry_btn_selector = 2131231579;
  /**
   * Jumps from 2131231579 to 2131231854.
   */
  public static final int tooltip_frame_dark = 2131231854;
  public static final int tooltip_frame_light = 2131231855;
  /**
   * Jumps from 2131231855 to 2131231912; the last two values are consecutive.
   */
  public static final int weibosdk_common_shadow_top = 2131231912;
  public static final int weibosdk_empty_failed = 2131231913;

  // Assigned at class initialization, so the value is not a compile-time constant.
  static {
    // Reading ic_authshareframework_weibo from another class triggers initialization of this
    // class, which runs this block. Reading only the literal constants does not, because their
    // values are already compiled into the caller.
    ic_authshareframework_weibo = 2131231093;
  }
}
