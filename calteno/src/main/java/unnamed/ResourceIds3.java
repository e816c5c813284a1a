/*
 * Holds only static int constants and a private constructor, so it is used through its fields and
 * cannot be instantiated from outside. Each value is a fixed literal that callers pass or compare
 * as given.
 */
package unnamed;

public final class ResourceIds3 {

  /**
   * The four type_ constants hold distinct values, so code can tell them apart by value.
   */
  public static final int type_empty = 2131296318;

  public static final int type_header = 2131296320;

  public static final int type_child = 2131296317;

  public static final int type_footer = 2131296319;

  public static final int hide_password_duration = 2131296289;

  public static final int show_password_duration = 2131296315;

  public static final int cancel_button_image_alpha = 2131296285;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131296310;

  public static final int config_tooltipAnimTime = 2131296286;

  public static final int status_bar_notification_info_maxnum = 2131296316;

  public static final int material_motion_path = 2131296300;

  public static final int animation_default_duration = 2131296278;

  /**
   * The alpha_ entries are not declared in the order of their suffixes or values; look them up by
   * name, not by position.
   */
  public static final int alpha_5 = 2131296270;

  public static final int alpha_8 = 2131296275;

  public static final int alpha_10 = 2131296259;

  public static final int alpha_15 = 2131296261;

  public static final int alpha_18 = 2131296262;

  public static final int alpha_20 = 2131296264;

  public static final int alpha_25 = 2131296265;

  public static final int alpha_3 = 2131296266;

  public static final int alpha_30 = 2131296267;

  public static final int alpha_31 = 2131296268;

  public static final int alpha_40 = 2131296269;

  public static final int alpha_50 = 2131296271;

  public static final int alpha_60 = 2131296272;

  public static final int alpha_70 = 2131296273;

  public static final int alpha_75 = 2131296274;

  public static final int alpha_80 = 2131296276;

  public static final int alpha_90 = 2131296277;

  public static final int alpha_100 = 2131296260;

  public static final int alpha_0 = 2131296258;

  public static final int design_tab_indicator_anim_duration_ms = 2131296288;

  public static final int infoflow_timeline_header_anim_duration = 2131296290;

  public static final int abc_config_activityDefaultDur = 2131296256;

  public static final int abc_config_activityShortDur = 2131296257;

  public static final int left_enter_anim_duration = 2131296291;

  public static final int bottom_sheet_slide_duration = 2131296280;

  public static final int app_bar_elevation_anim_duration = 2131296279;

  public static final int mtrl_chip_anim_duration = 2131296309;

  public static final int mtrl_badge_max_character_count = 2131296301;

  public static final int mtrl_calendar_header_orientation = 2131296304;

  public static final int mtrl_calendar_selection_text_lines = 2131296305;

  public static final int mtrl_calendar_year_selector_span = 2131296306;

  public static final int mtrl_card_anim_duration_ms = 2131296308;

  public static final int mtrl_card_anim_delay_ms = 2131296307;

  public static final int design_snackbar_text_max_lines = 2131296287;

  public static final int mtrl_btn_anim_duration_ms = 2131296303;

  public static final int mtrl_btn_anim_delay_ms = 2131296302;

  public static final int material_motion_duration_long_1 = 2131296294;

  public static final int material_motion_duration_long_2 = 2131296295;

  public static final int material_motion_duration_medium_1 = 2131296296;

  public static final int material_motion_duration_medium_2 = 2131296297;

  public static final int material_motion_duration_short_1 = 2131296298;

  public static final int material_motion_duration_short_2 = 2131296299;

  /**
   * The three mtrl_view_ constants hold distinct values as well.
   */
  public static final int mtrl_view_gone = 2131296311;

  public static final int mtrl_view_visible = 2131296313;

  public static final int mtrl_view_invisible = 2131296312;

  public static final int president_switch_aimation_duration = 2131296314;

  /**
   * All members are static, so nothing needs an instance.
   */
  private ResourceIds3() {
  }
}
