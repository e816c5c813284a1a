/*
 * Gives animations names in code by holding one int identifier per animation, all as public static
 * final fields on a class that cannot be instantiated. In the order declared, the values rise
 * strictly, and the names also rise in alphabetical order. Callers read these fields wherever an
 * animation is wanted. Nothing here loads or checks an animation; the class only maps a name to a
 * number.
 */
package unnamed;

public final class AnimResource {
  /**
   * These are compile-time constants, so javac copies each value into every class that reads it. A
   * changed value reaches only the callers that are recompiled.
   */
  public static final int abc_fade_in = 2130837504;

  public static final int abc_fade_out = 2130837505;

  public static final int abc_grow_fade_in_from_bottom = 2130837506;

  public static final int abc_popup_enter = 2130837507;

  public static final int abc_popup_exit = 2130837508;

  public static final int abc_shrink_fade_out_from_bottom = 2130837509;

  /**
   * The four abc_slide constants take the consecutive values 2130837510 to 2130837513: bottom and
   * top for "in", then bottom and top for "out".
   */
  public static final int abc_slide_in_bottom = 2130837510;

  public static final int abc_slide_in_top = 2130837511;

  public static final int abc_slide_out_bottom = 2130837512;

  public static final int abc_slide_out_top = 2130837513;

  public static final int abc_tooltip_enter = 2130837514;

  public static final int abc_tooltip_exit = 2130837515;

  /**
   * The ids are not contiguous, for example 2130837518 is followed by 2130837521, so never derive
   * one id by adding an offset to another.
   */
  public static final int activity_out_stay = 2130837516;

  public static final int activity_slide_in_up = 2130837517;

  public static final int activity_slide_out_bottom = 2130837518;

  public static final int anim_none = 2130837521;

  /**
   * No constant here takes 2130837522. The eight biz_web_view_dialog constants run without a gap
   * from 2130837523 to 2130837530, as an enter and exit pair for bottom, left, right and top in
   * turn.
   */
  public static final int biz_web_view_dialog_bottom_enter_animation = 2130837523;

  public static final int biz_web_view_dialog_bottom_exit_animation = 2130837524;

  public static final int biz_web_view_dialog_left_enter_animation = 2130837525;

  public static final int biz_web_view_dialog_left_exit_animation = 2130837526;

  public static final int biz_web_view_dialog_right_enter_animation = 2130837527;

  public static final int biz_web_view_dialog_right_exit_animation = 2130837528;

  public static final int biz_web_view_dialog_top_enter_animation = 2130837529;

  public static final int biz_web_view_dialog_top_exit_animation = 2130837530;

  public static final int bottom_dialog_slide_hide = 2130837531;

  public static final int bottom_dialog_slide_show = 2130837532;

  public static final int bottom_enter_anim = 2130837533;

  public static final int bottom_exit_anim = 2130837534;

  public static final int bottom_silent_anim = 2130837535;

  public static final int bottomview_anim_enter = 2130837536;

  public static final int bottomview_anim_exit = 2130837537;

  /**
   * The twelve btn_checkbox and btn_radio constants run without a gap from 2130837538 to
   * 2130837549. Each control's "to checked/on" entries come before or after its "to unchecked/off"
   * entries in name order.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130837538;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130837539;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130837540;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130837541;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130837542;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130837543;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130837544;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130837545;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130837546;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130837547;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130837548;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130837549;

  public static final int circle_image_transtle = 2130837550;

  /**
   * The jump from 2130837550 to 2130837555 is real, and the values between are not declared here.
   */
  public static final int design_bottom_sheet_slide_in = 2130837555;

  public static final int design_bottom_sheet_slide_out = 2130837556;

  public static final int design_snackbar_in = 2130837557;

  public static final int design_snackbar_out = 2130837558;

  public static final int fade_in = 2130837559;

  public static final int fade_out = 2130837560;

  /**
   * Here the value jumps from 2130837560 to 2130837568, and then again to 2130837572 on the next
   * constant. This is further proof that neighbours in this list need not differ by one.
   */
  public static final int fragment_fast_out_extra_slow_in = 2130837568;

  public static final int left_enter_anim = 2130837572;

  public static final int left_exit_anim = 2130837573;

  public static final int mtrl_bottom_sheet_slide_in = 2130837588;

  public static final int mtrl_bottom_sheet_slide_out = 2130837589;

  public static final int mtrl_card_lowers_interpolator = 2130837590;

  public static final int pickerview_dialog_scale_in = 2130837591;

  public static final int pickerview_dialog_scale_out = 2130837592;

  public static final int pickerview_slide_in_bottom = 2130837593;

  public static final int pickerview_slide_out_bottom = 2130837594;

  /**
   * The share_menu_panel enter and exit pair sits at 2130837611 and 2130837612, well after the
   * pickerview values that end at 2130837594.
   */
  public static final int share_menu_panel_enter = 2130837611;

  public static final int share_menu_panel_exit = 2130837612;

  public static final int tips_hide_right = 2130837617;

  public static final int tips_show_right = 2130837618;

  /**
   * The private constructor leaves only the static constants usable.
   */
  private AnimResource() {
  }
}
