/*
 * Holds Android drawable resource IDs as static int fields, one field per drawable entry, with the
 * entry name repeated after "drawable:" in a trailing comment. Each value is a packed resource ID
 * that the platform's resource APIs resolve against the app's packaged resource table, so every
 * number here has to agree with that table or a lookup lands on another drawable or fails. Most
 * fields are compile-time constants that the Java compiler copies into every class that reads
 * them. Ten are blank finals that the static initializer fills in, and callers read those at run
 * time. There are no methods, no mutable state and no instances.
 */
package unnamed;

/**
 * Final with only static members, so the class works as a namespace for IDs: nothing can extend
 * it, and with the private constructor nothing outside creates an instance. Fields are listed by
 * name, not by value, so values do not rise steadily down the class. Find a drawable by its field
 * name, never by its position or by adding to a neighbouring ID.
 */
public final class DrawableResources2 {
  /**
   * First of the ten blank finals; it has no initializer and gets 0x7f080105 in the static block.
   * Because it is not a constant expression it cannot be a switch case label or an annotation
   * argument, and each read is a real field access. Another class that reads it first starts
   * initialization of this class and sees the value that the block assigns.
   */
  public static final int default_bottom_bg; // drawable:default_bottom_bg

  /**
   * Assigned 0x7f080108 below, which puts it right after default_state_page_button_bg (0x7f080107)
   * and right before design_fab_background (0x7f080109). The constant fields follow the same
   * name-ordered numbering.
   */
  public static final int default_top_bg; // drawable:default_top_bg

  /**
   * Gets 0x7f080227 in the static block, between icon_c_solid_down (0x7f080226) and
   * icon_c_solid_up (0x7f080228), so the three icon_c_solid_ IDs are consecutive.
   */
  public static final int icon_c_solid_left; // drawable:icon_c_solid_left

  /**
   * Set to 0x7f08027a below. The nearest constant before it, img_top, is 0x7f080274, and the five
   * entries between them have no field in this class.
   */
  public static final int img_xi_share_bg; // drawable:img_xi_share_bg

  /**
   * Receives 0x7f080328 in the static block, four entries past notify_panel_notification_icon_bg
   * at 0x7f080324. Like the other nine blank finals, a new assignment reaches callers without
   * recompiling them, which is not true of the constants.
   */
  public static final int platform_logo; // drawable:platform_logo

  /**
   * Set to 0x7f08032f, directly after poster_img_bg (0x7f08032e). The two poster backgrounds have
   * adjacent IDs even though one is a constant and the other is assigned at run time.
   */
  public static final int poster_whole_bg; // drawable:poster_whole_bg

  /**
   * This field and share_ic_poster_dark take the adjacent IDs 0x7f0803d5 and 0x7f0803d6 in the
   * static block. The plain and _dark forms are separate entries, so the caller has to pick
   * between the two fields.
   */
  public static final int share_ic_poster; // drawable:share_ic_poster

  public static final int share_ic_poster_dark; // drawable:share_ic_poster_dark

  /**
   * Paired with share_ic_save_photo_dark as 0x7f0803df and 0x7f0803e0. The pair falls between
   * share_common_dark_bg at 0x7f0803cf and smart_refresh_header_tips_bg at 0x7f0803e8.
   */
  public static final int share_ic_save_photo; // drawable:share_ic_save_photo

  public static final int share_ic_save_photo_dark; // drawable:share_ic_save_photo_dark

  /**
   * First compile-time constant. An Android resource ID packs three parts into one int as
   * 0xPPTTEEEE: package 0x7f, type 0x08 (shared by every drawable field here) and entry 0x0018,
   * which is 24. In decimal the whole value is 2131230744, the form seen when such an ID is
   * printed. Because it is a constant, the compiler writes 2131230744 into each class that uses
   * it, so editing it here without rebuilding those classes leaves them with the old number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080018; // drawable:abc_ab_share_pack_mtrl_alpha

  /**
   * From the previous field through abc_vector_test, the 79 fields take every entry from 0x0018 to
   * 0x0066 without a gap, one per field in listing order.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080019; // drawable:abc_action_bar_item_background_material

  public static final int abc_btn_borderless_material = 0x7f08001a; // drawable:abc_btn_borderless_material

  public static final int abc_btn_check_material = 0x7f08001b; // drawable:abc_btn_check_material

  /**
   * A separate entry from abc_btn_check_material just before it, 0x7f08001c against 0x7f08001b.
   * Using one ID in place of the other loads the other drawable.
   */
  public static final int abc_btn_check_material_anim = 0x7f08001c; // drawable:abc_btn_check_material_anim

  /**
   * The _000 and _015 endings belong to the entry names and are not offsets. The two IDs are
   * 0x7f08001d and 0x7f08001e, one apart rather than fifteen.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001d; // drawable:abc_btn_check_to_on_mtrl_000

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001e; // drawable:abc_btn_check_to_on_mtrl_015

  public static final int abc_btn_colored_material = 0x7f08001f; // drawable:abc_btn_colored_material

  public static final int abc_btn_default_mtrl_shape = 0x7f080020; // drawable:abc_btn_default_mtrl_shape

  public static final int abc_btn_radio_material = 0x7f080021; // drawable:abc_btn_radio_material

  public static final int abc_btn_radio_material_anim = 0x7f080022; // drawable:abc_btn_radio_material_anim

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080023; // drawable:abc_btn_radio_to_on_mtrl_000

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080024; // drawable:abc_btn_radio_to_on_mtrl_015

  /**
   * The same holds for _00001 and _00012: 0x7f080025 and 0x7f080026 differ by one, so no ID can be
   * derived by adding the number in a name.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080025; // drawable:abc_btn_switch_to_on_mtrl_00001

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080026; // drawable:abc_btn_switch_to_on_mtrl_00012

  public static final int abc_cab_background_internal_bg = 0x7f080027; // drawable:abc_cab_background_internal_bg

  public static final int abc_cab_background_top_material = 0x7f080028; // drawable:abc_cab_background_top_material

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080029; // drawable:abc_cab_background_top_mtrl_alpha

  public static final int abc_control_background_material = 0x7f08002a; // drawable:abc_control_background_material

  public static final int abc_dialog_material_background = 0x7f08002b; // drawable:abc_dialog_material_background

  public static final int abc_edit_text_material = 0x7f08002c; // drawable:abc_edit_text_material

  public static final int abc_ic_ab_back_material = 0x7f08002d; // drawable:abc_ic_ab_back_material

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002e; // drawable:abc_ic_arrow_drop_right_black_24dp

  public static final int abc_ic_clear_material = 0x7f08002f; // drawable:abc_ic_clear_material

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080030; // drawable:abc_ic_commit_search_api_mtrl_alpha

  public static final int abc_ic_go_search_api_material = 0x7f080031; // drawable:abc_ic_go_search_api_material

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080032; // drawable:abc_ic_menu_copy_mtrl_am_alpha

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080033; // drawable:abc_ic_menu_cut_mtrl_alpha

  public static final int abc_ic_menu_overflow_material = 0x7f080034; // drawable:abc_ic_menu_overflow_material

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080035; // drawable:abc_ic_menu_paste_mtrl_am_alpha

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080036; // drawable:abc_ic_menu_selectall_mtrl_alpha

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080037; // drawable:abc_ic_menu_share_mtrl_alpha

  public static final int abc_ic_search_api_material = 0x7f080038; // drawable:abc_ic_search_api_material

  public static final int abc_ic_voice_search_api_material = 0x7f080039; // drawable:abc_ic_voice_search_api_material

  public static final int abc_item_background_holo_dark = 0x7f08003a; // drawable:abc_item_background_holo_dark

  public static final int abc_item_background_holo_light = 0x7f08003b; // drawable:abc_item_background_holo_light

  public static final int abc_list_divider_material = 0x7f08003c; // drawable:abc_list_divider_material

  public static final int abc_list_divider_mtrl_alpha = 0x7f08003d; // drawable:abc_list_divider_mtrl_alpha

  public static final int abc_list_focused_holo = 0x7f08003e; // drawable:abc_list_focused_holo

  public static final int abc_list_longpressed_holo = 0x7f08003f; // drawable:abc_list_longpressed_holo

  public static final int abc_list_pressed_holo_dark = 0x7f080040; // drawable:abc_list_pressed_holo_dark

  public static final int abc_list_pressed_holo_light = 0x7f080041; // drawable:abc_list_pressed_holo_light

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080042; // drawable:abc_list_selector_background_transition_holo_dark

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080043; // drawable:abc_list_selector_background_transition_holo_light

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080044; // drawable:abc_list_selector_disabled_holo_dark

  public static final int abc_list_selector_disabled_holo_light = 0x7f080045; // drawable:abc_list_selector_disabled_holo_light

  public static final int abc_list_selector_holo_dark = 0x7f080046; // drawable:abc_list_selector_holo_dark

  public static final int abc_list_selector_holo_light = 0x7f080047; // drawable:abc_list_selector_holo_light

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080048; // drawable:abc_menu_hardkey_panel_mtrl_mult

  public static final int abc_popup_background_mtrl_mult = 0x7f080049; // drawable:abc_popup_background_mtrl_mult

  public static final int abc_ratingbar_indicator_material = 0x7f08004a; // drawable:abc_ratingbar_indicator_material

  public static final int abc_ratingbar_material = 0x7f08004b; // drawable:abc_ratingbar_material

  public static final int abc_ratingbar_small_material = 0x7f08004c; // drawable:abc_ratingbar_small_material

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004d; // drawable:abc_scrubber_control_off_mtrl_alpha

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004e; // drawable:abc_scrubber_control_to_pressed_mtrl_000

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004f; // drawable:abc_scrubber_control_to_pressed_mtrl_005

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080050; // drawable:abc_scrubber_primary_mtrl_alpha

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080051; // drawable:abc_scrubber_track_mtrl_alpha

  public static final int abc_seekbar_thumb_material = 0x7f080052; // drawable:abc_seekbar_thumb_material

  public static final int abc_seekbar_tick_mark_material = 0x7f080053; // drawable:abc_seekbar_tick_mark_material

  public static final int abc_seekbar_track_material = 0x7f080054; // drawable:abc_seekbar_track_material

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080055; // drawable:abc_spinner_mtrl_am_alpha

  public static final int abc_spinner_textfield_background_material = 0x7f080056; // drawable:abc_spinner_textfield_background_material

  public static final int abc_star_black_48dp = 0x7f080057; // drawable:abc_star_black_48dp

  public static final int abc_star_half_black_48dp = 0x7f080058; // drawable:abc_star_half_black_48dp

  public static final int abc_switch_thumb_material = 0x7f080059; // drawable:abc_switch_thumb_material

  public static final int abc_switch_track_mtrl_alpha = 0x7f08005a; // drawable:abc_switch_track_mtrl_alpha

  public static final int abc_tab_indicator_material = 0x7f08005b; // drawable:abc_tab_indicator_material

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005c; // drawable:abc_tab_indicator_mtrl_alpha

  public static final int abc_text_cursor_material = 0x7f08005d; // drawable:abc_text_cursor_material

  public static final int abc_text_select_handle_left_mtrl = 0x7f08005e; // drawable:abc_text_select_handle_left_mtrl

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08005f; // drawable:abc_text_select_handle_middle_mtrl

  public static final int abc_text_select_handle_right_mtrl = 0x7f080060; // drawable:abc_text_select_handle_right_mtrl

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080061; // drawable:abc_textfield_activated_mtrl_alpha

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080062; // drawable:abc_textfield_default_mtrl_alpha

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080063; // drawable:abc_textfield_search_activated_mtrl_alpha

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080064; // drawable:abc_textfield_search_default_mtrl_alpha

  public static final int abc_textfield_search_material = 0x7f080065; // drawable:abc_textfield_search_material

  /**
   * Closes the unbroken run at entry 0x0066, which is 102. The next field jumps to 0x0069, so
   * entries 0x0067 and 0x0068 have no name here.
   */
  public static final int abc_vector_test = 0x7f080066; // drawable:abc_vector_test

  public static final int ad_floating_close = 0x7f080069; // drawable:ad_floating_close

  public static final int alicloud_notification_smallicon = 0x7f08006e; // drawable:alicloud_notification_smallicon

  /**
   * Numbering resumes at 0x7f080074 after 0x7f08006e for the previous field, skipping five
   * entries. Skips like this recur throughout, so the number of fields says nothing about the
   * highest ID.
   */
  public static final int app_toggle_thumb = 0x7f080074; // drawable:app_toggle_thumb

  public static final int app_toggle_thumb_bg = 0x7f080075; // drawable:app_toggle_thumb_bg

  public static final int audio_icon_cover = 0x7f080079; // drawable:audio_icon_cover

  /**
   * The hide and show forms sit next to each other at 0x7f08008b and 0x7f08008c. Code that
   * switches between them should name both fields, because the adjacency comes from the name order
   * and is not a rule the values keep.
   */
  public static final int avd_hide_password = 0x7f08008b; // drawable:avd_hide_password

  public static final int avd_show_password = 0x7f08008c; // drawable:avd_show_password

  public static final int bg_comment_input_dark = 0x7f080091; // drawable:bg_comment_input_dark

  public static final int bg_comment_input_light = 0x7f080092; // drawable:bg_comment_input_light

  public static final int bg_tts_voice = 0x7f0800a9; // drawable:bg_tts_voice

  /**
   * The btn_checkbox_ entries take 0x7f0800b7 through 0x7f0800ba. The btn_radio_ entries that
   * follow start at 0x7f0800bf, so the four entries 0x7f0800bb to 0x7f0800be have no field here.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b7; // drawable:btn_checkbox_checked_mtrl

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b8; // drawable:btn_checkbox_checked_to_unchecked_mtrl_animation

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b9; // drawable:btn_checkbox_unchecked_mtrl

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ba; // drawable:btn_checkbox_unchecked_to_checked_mtrl_animation

  public static final int btn_radio_off_mtrl = 0x7f0800bf; // drawable:btn_radio_off_mtrl

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c0; // drawable:btn_radio_off_to_on_mtrl_animation

  public static final int btn_radio_on_mtrl = 0x7f0800c1; // drawable:btn_radio_on_mtrl

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c2; // drawable:btn_radio_on_to_off_mtrl_animation

  /**
   * Comes 13 entries after btn_radio_on_to_off_mtrl_animation at 0x7f0800c2. The twelve IDs in
   * between are unnamed in this class.
   */
  public static final int calendar_picker_day_selected_bg = 0x7f0800cf; // drawable:calendar_picker_day_selected_bg

  public static final int circle_theme_background_normal = 0x7f0800d5; // drawable:circle_theme_background_normal

  public static final int circular_loading = 0x7f0800d6; // drawable:circular_loading

  /**
   * The five comm_dialog_ fields hold the consecutive IDs 0x7f0800d8 to 0x7f0800dc in listing
   * order.
   */
  public static final int comm_dialog_button_selector = 0x7f0800d8; // drawable:comm_dialog_button_selector

  public static final int comm_dialog_default_bg = 0x7f0800d9; // drawable:comm_dialog_default_bg

  public static final int comm_dialog_left_button_selector = 0x7f0800da; // drawable:comm_dialog_left_button_selector

  public static final int comm_dialog_no_radius_button_selector = 0x7f0800db; // drawable:comm_dialog_no_radius_button_selector

  public static final int comm_dialog_right_button_selector = 0x7f0800dc; // drawable:comm_dialog_right_button_selector

  /**
   * The comment_ fields are adjacent by name but not by ID: 0x7f0800e0, 0x7f0800e1, 0x7f0800e4,
   * 0x7f0800ea and 0x7f0800f1. The entries between them have no field here.
   */
  public static final int comment_button_bg = 0x7f0800e0; // drawable:comment_button_bg

  public static final int comment_button_fg = 0x7f0800e1; // drawable:comment_button_fg

  public static final int comment_edittext_cursor = 0x7f0800e4; // drawable:comment_edittext_cursor

  public static final int comment_input_dialog_bg = 0x7f0800ea; // drawable:comment_input_dialog_bg

  public static final int comment_recycle_item_bg = 0x7f0800f1; // drawable:comment_recycle_item_bg

  public static final int common_bt_radius_border_bg = 0x7f0800f8; // drawable:common_bt_radius_border_bg

  public static final int common_fg_dark_corner = 0x7f0800f9; // drawable:common_fg_dark_corner

  public static final int common_fg_light_corner = 0x7f0800fa; // drawable:common_fg_light_corner

  public static final int common_titlebar_bottom_shadow = 0x7f0800fb; // drawable:common_titlebar_bottom_shadow

  public static final int day_select_bg = 0x7f080103; // drawable:day_select_bg

  /**
   * day_select_bg is 0x7f080103 and this field is 0x7f080106. Entry 0x7f080105 between them
   * belongs to default_bottom_bg, one of the static-block fields, so the blank finals fill holes
   * in the same name-ordered numbering.
   */
  public static final int default_middle_content_bg = 0x7f080106; // drawable:default_middle_content_bg

  public static final int default_state_page_button_bg = 0x7f080107; // drawable:default_state_page_button_bg

  /**
   * design_fab_background through design_token_button_level2_bg hold seven consecutive IDs,
   * 0x7f080109 to 0x7f08010f. Just before them, 0x7f080108 is default_top_bg from the static
   * block.
   */
  public static final int design_fab_background = 0x7f080109; // drawable:design_fab_background

  public static final int design_ic_visibility = 0x7f08010a; // drawable:design_ic_visibility

  public static final int design_ic_visibility_off = 0x7f08010b; // drawable:design_ic_visibility_off

  public static final int design_password_eye = 0x7f08010c; // drawable:design_password_eye

  public static final int design_snackbar_background = 0x7f08010d; // drawable:design_snackbar_background

  public static final int design_token_button_level1_bg = 0x7f08010e; // drawable:design_token_button_level1_bg

  public static final int design_token_button_level2_bg = 0x7f08010f; // drawable:design_token_button_level2_bg

  public static final int empty_card_lef_image_right_text_place_holder = 0x7f08012f; // drawable:empty_card_lef_image_right_text_place_holder

  public static final int empty_card_place_holder = 0x7f080130; // drawable:empty_card_place_holder

  /**
   * After empty_card_place_holder at 0x7f080130 the numbering jumps to 0x7f08015a, passing over 41
   * entries, 0x7f080131 to 0x7f080159.
   */
  public static final int gray_state_page_button_bg = 0x7f08015a; // drawable:gray_state_page_button_bg

  public static final int group_adapter_empty_view_image = 0x7f08015b; // drawable:group_adapter_empty_view_image

  public static final int ic_clock_black_24dp = 0x7f080178; // drawable:ic_clock_black_24dp

  public static final int ic_keyboard_black_24dp = 0x7f080182; // drawable:ic_keyboard_black_24dp

  /**
   * The four ic_mtrl_ fields run without a gap from 0x7f080193 to 0x7f080196.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080193; // drawable:ic_mtrl_checked_circle

  public static final int ic_mtrl_chip_checked_black = 0x7f080194; // drawable:ic_mtrl_chip_checked_black

  public static final int ic_mtrl_chip_checked_circle = 0x7f080195; // drawable:ic_mtrl_chip_checked_circle

  public static final int ic_mtrl_chip_close_circle = 0x7f080196; // drawable:ic_mtrl_chip_close_circle

  /**
   * First icon_c_ field, entry 0x01a3 (419). Digits in a name sort as text here, so icon_c_22
   * comes before icon_c_account_number (0x7f0801a4). The number in the name has nothing to do with
   * the ID.
   */
  public static final int icon_c_22 = 0x7f0801a3; // drawable:icon_c_22

  public static final int icon_c_account_number = 0x7f0801a4; // drawable:icon_c_account_number

  public static final int icon_c_add = 0x7f0801a5; // drawable:icon_c_add

  public static final int icon_c_airplay = 0x7f0801a6; // drawable:icon_c_airplay

  public static final int icon_c_align_center = 0x7f0801a7; // drawable:icon_c_align_center

  public static final int icon_c_align_left = 0x7f0801a8; // drawable:icon_c_align_left

  public static final int icon_c_align_right = 0x7f0801a9; // drawable:icon_c_align_right

  public static final int icon_c_attention = 0x7f0801aa; // drawable:icon_c_attention

  public static final int icon_c_audio = 0x7f0801ab; // drawable:icon_c_audio

  public static final int icon_c_back = 0x7f0801ac; // drawable:icon_c_back

  public static final int icon_c_ban = 0x7f0801ad; // drawable:icon_c_ban

  public static final int icon_c_beauty = 0x7f0801ae; // drawable:icon_c_beauty

  public static final int icon_c_beauty_red = 0x7f0801af; // drawable:icon_c_beauty_red

  public static final int icon_c_beauty_skin = 0x7f0801b0; // drawable:icon_c_beauty_skin

  public static final int icon_c_beauty_white = 0x7f0801b1; // drawable:icon_c_beauty_white

  public static final int icon_c_bold = 0x7f0801b2; // drawable:icon_c_bold

  public static final int icon_c_breaking_news = 0x7f0801b3; // drawable:icon_c_breaking_news

  public static final int icon_c_calendar = 0x7f0801b4; // drawable:icon_c_calendar

  public static final int icon_c_camera = 0x7f0801b5; // drawable:icon_c_camera

  /**
   * Listing order and ID order disagree here. icon_c_cancel is 0x7f0801b7 and icon_c_cancel1 below
   * is 0x7f0801b6, so nothing may assume the values rise down the list, for example by
   * binary-searching the fields.
   */
  public static final int icon_c_cancel = 0x7f0801b7; // drawable:icon_c_cancel

  public static final int icon_c_cancel1 = 0x7f0801b6; // drawable:icon_c_cancel1

  public static final int icon_c_cancel_shadow = 0x7f0801b8; // drawable:icon_c_cancel_shadow

  public static final int icon_c_cancelfullscreen = 0x7f0801b9; // drawable:icon_c_cancelfullscreen

  public static final int icon_c_caution = 0x7f0801ba; // drawable:icon_c_caution

  public static final int icon_c_circle = 0x7f0801bb; // drawable:icon_c_circle

  public static final int icon_c_circle_close = 0x7f0801bc; // drawable:icon_c_circle_close

  public static final int icon_c_cloud = 0x7f0801bd; // drawable:icon_c_cloud

  public static final int icon_c_comment = 0x7f0801be; // drawable:icon_c_comment

  public static final int icon_c_comment_2 = 0x7f0801bf; // drawable:icon_c_comment_2

  public static final int icon_c_comment_close = 0x7f0801c0; // drawable:icon_c_comment_close

  public static final int icon_c_comment_fill = 0x7f0801c1; // drawable:icon_c_comment_fill

  public static final int icon_c_comment_open = 0x7f0801c2; // drawable:icon_c_comment_open

  public static final int icon_c_complete = 0x7f0801c3; // drawable:icon_c_complete

  public static final int icon_c_cut = 0x7f0801c4; // drawable:icon_c_cut

  public static final int icon_c_default_avatar = 0x7f0801c5; // drawable:icon_c_default_avatar

  public static final int icon_c_delete = 0x7f0801c6; // drawable:icon_c_delete

  public static final int icon_c_dingyue = 0x7f0801c7; // drawable:icon_c_dingyue

  public static final int icon_c_disk = 0x7f0801c8; // drawable:icon_c_disk

  public static final int icon_c_document = 0x7f0801c9; // drawable:icon_c_document

  public static final int icon_c_double_down = 0x7f0801ca; // drawable:icon_c_double_down

  public static final int icon_c_double_left = 0x7f0801cb; // drawable:icon_c_double_left

  public static final int icon_c_double_right = 0x7f0801cc; // drawable:icon_c_double_right

  public static final int icon_c_double_up = 0x7f0801cd; // drawable:icon_c_double_up

  public static final int icon_c_download = 0x7f0801ce; // drawable:icon_c_download

  public static final int icon_c_drawer = 0x7f0801cf; // drawable:icon_c_drawer

  public static final int icon_c_effect_place_holder = 0x7f0801d0; // drawable:icon_c_effect_place_holder

  public static final int icon_c_effects = 0x7f0801d1; // drawable:icon_c_effects

  public static final int icon_c_exitscreen = 0x7f0801d2; // drawable:icon_c_exitscreen

  public static final int icon_c_favorite = 0x7f0801d3; // drawable:icon_c_favorite

  public static final int icon_c_favorite2 = 0x7f0801d4; // drawable:icon_c_favorite2

  public static final int icon_c_favorite_fill = 0x7f0801d5; // drawable:icon_c_favorite_fill

  public static final int icon_c_files = 0x7f0801d6; // drawable:icon_c_files

  public static final int icon_c_fill_add = 0x7f0801d7; // drawable:icon_c_fill_add

  public static final int icon_c_fill_check = 0x7f0801d8; // drawable:icon_c_fill_check

  public static final int icon_c_fill_close = 0x7f0801d9; // drawable:icon_c_fill_close

  public static final int icon_c_fill_image = 0x7f0801da; // drawable:icon_c_fill_image

  public static final int icon_c_fill_video = 0x7f0801db; // drawable:icon_c_fill_video

  public static final int icon_c_filter = 0x7f0801dc; // drawable:icon_c_filter

  public static final int icon_c_flash = 0x7f0801dd; // drawable:icon_c_flash

  public static final int icon_c_flash_off = 0x7f0801de; // drawable:icon_c_flash_off

  public static final int icon_c_flip_camera = 0x7f0801df; // drawable:icon_c_flip_camera

  public static final int icon_c_flip_img = 0x7f0801e0; // drawable:icon_c_flip_img

  public static final int icon_c_flip_screen = 0x7f0801e1; // drawable:icon_c_flip_screen

  public static final int icon_c_focus = 0x7f0801e2; // drawable:icon_c_focus

  public static final int icon_c_follow = 0x7f0801e3; // drawable:icon_c_follow

  public static final int icon_c_fontsize = 0x7f0801e4; // drawable:icon_c_fontsize

  public static final int icon_c_full_screen = 0x7f0801e5; // drawable:icon_c_full_screen

  public static final int icon_c_full_screen_with_shadow = 0x7f0801e6; // drawable:icon_c_full_screen_with_shadow

  public static final int icon_c_gift = 0x7f0801e7; // drawable:icon_c_gift

  public static final int icon_c_gradient_play = 0x7f0801e8; // drawable:icon_c_gradient_play

  public static final int icon_c_history = 0x7f0801e9; // drawable:icon_c_history

  public static final int icon_c_hot_normal = 0x7f0801ea; // drawable:icon_c_hot_normal

  public static final int icon_c_hot_on = 0x7f0801eb; // drawable:icon_c_hot_on

  public static final int icon_c_image = 0x7f0801ec; // drawable:icon_c_image

  public static final int icon_c_immersive_play_single = 0x7f0801ed; // drawable:icon_c_immersive_play_single

  public static final int icon_c_introduction = 0x7f0801ee; // drawable:icon_c_introduction

  public static final int icon_c_italic = 0x7f0801ef; // drawable:icon_c_italic

  public static final int icon_c_jiesuo = 0x7f0801f0; // drawable:icon_c_jiesuo

  public static final int icon_c_jzh = 0x7f0801f1; // drawable:icon_c_jzh

  public static final int icon_c_like = 0x7f0801f2; // drawable:icon_c_like

  public static final int icon_c_like_fill = 0x7f0801f3; // drawable:icon_c_like_fill

  public static final int icon_c_link = 0x7f0801f4; // drawable:icon_c_link

  public static final int icon_c_listen_font = 0x7f0801f5; // drawable:icon_c_listen_font

  public static final int icon_c_listen_font_on = 0x7f0801f6; // drawable:icon_c_listen_font_on

  public static final int icon_c_location = 0x7f0801f7; // drawable:icon_c_location

  public static final int icon_c_lock = 0x7f0801f8; // drawable:icon_c_lock

  public static final int icon_c_logo = 0x7f0801f9; // drawable:icon_c_logo

  public static final int icon_c_look = 0x7f0801fa; // drawable:icon_c_look

  public static final int icon_c_menu = 0x7f0801fb; // drawable:icon_c_menu

  public static final int icon_c_message = 0x7f0801fc; // drawable:icon_c_message

  public static final int icon_c_moments = 0x7f0801fd; // drawable:icon_c_moments

  public static final int icon_c_moon = 0x7f0801fe; // drawable:icon_c_moon

  public static final int icon_c_more = 0x7f0801ff; // drawable:icon_c_more

  public static final int icon_c_my_on = 0x7f080200; // drawable:icon_c_my_on

  public static final int icon_c_narrow = 0x7f080201; // drawable:icon_c_narrow

  public static final int icon_c_narrow_down = 0x7f080202; // drawable:icon_c_narrow_down

  /**
   * Is 0x7f080204, not 0x7f080203. That entry belongs to icon_c_pause, which is listed further
   * down.
   */
  public static final int icon_c_narrow_shadow = 0x7f080204; // drawable:icon_c_narrow_shadow

  public static final int icon_c_narrow_up = 0x7f080205; // drawable:icon_c_narrow_up

  public static final int icon_c_next = 0x7f080206; // drawable:icon_c_next

  public static final int icon_c_normal_screen = 0x7f080207; // drawable:icon_c_normal_screen

  /**
   * Out of place by value: 0x7f080203 falls between icon_c_narrow_down (0x7f080202) and
   * icon_c_narrow_shadow (0x7f080204). Its neighbours in the list, icon_c_normal_screen and
   * icon_c_pen, are 0x7f080207 and 0x7f080209, and 0x7f080208 has no field here.
   */
  public static final int icon_c_pause = 0x7f080203; // drawable:icon_c_pause

  public static final int icon_c_pen = 0x7f080209; // drawable:icon_c_pen

  public static final int icon_c_phone = 0x7f08020a; // drawable:icon_c_phone

  public static final int icon_c_play = 0x7f08020b; // drawable:icon_c_play

  public static final int icon_c_play_circle = 0x7f08020c; // drawable:icon_c_play_circle

  public static final int icon_c_play_random = 0x7f08020d; // drawable:icon_c_play_random

  public static final int icon_c_play_single = 0x7f08020e; // drawable:icon_c_play_single

  public static final int icon_c_play_speed = 0x7f08020f; // drawable:icon_c_play_speed

  public static final int icon_c_playlist = 0x7f080210; // drawable:icon_c_playlist

  public static final int icon_c_podcast_fill = 0x7f080211; // drawable:icon_c_podcast_fill

  public static final int icon_c_podcast_fill_shadow = 0x7f080212; // drawable:icon_c_podcast_fill_shadow

  public static final int icon_c_popular = 0x7f080213; // drawable:icon_c_popular

  public static final int icon_c_prev = 0x7f080214; // drawable:icon_c_prev

  public static final int icon_c_qq = 0x7f080215; // drawable:icon_c_qq

  public static final int icon_c_qqroom = 0x7f080216; // drawable:icon_c_qqroom

  public static final int icon_c_qzone = 0x7f080217; // drawable:icon_c_qzone

  public static final int icon_c_radio_line = 0x7f080218; // drawable:icon_c_radio_line

  public static final int icon_c_recycle_edge = 0x7f080219; // drawable:icon_c_recycle_edge

  public static final int icon_c_refresh = 0x7f08021a; // drawable:icon_c_refresh

  public static final int icon_c_save_poster = 0x7f08021b; // drawable:icon_c_save_poster

  public static final int icon_c_search = 0x7f08021c; // drawable:icon_c_search

  public static final int icon_c_send = 0x7f08021d; // drawable:icon_c_send

  public static final int icon_c_setting = 0x7f08021e; // drawable:icon_c_setting

  public static final int icon_c_share = 0x7f08021f; // drawable:icon_c_share

  public static final int icon_c_share_download = 0x7f080220; // drawable:icon_c_share_download

  public static final int icon_c_share_fill = 0x7f080221; // drawable:icon_c_share_fill

  public static final int icon_c_share_link = 0x7f080222; // drawable:icon_c_share_link

  public static final int icon_c_share_poster = 0x7f080223; // drawable:icon_c_share_poster

  /**
   * icon_c_share_poster is 0x7f080223 and this field is 0x7f080225, so 0x7f080224 is unnamed in
   * this class.
   */
  public static final int icon_c_small_screen = 0x7f080225; // drawable:icon_c_small_screen

  public static final int icon_c_solid_down = 0x7f080226; // drawable:icon_c_solid_down

  public static final int icon_c_solid_up = 0x7f080228; // drawable:icon_c_solid_up

  public static final int icon_c_spread = 0x7f080229; // drawable:icon_c_spread

  public static final int icon_c_stamp = 0x7f08022a; // drawable:icon_c_stamp

  public static final int icon_c_stamp_off = 0x7f08022b; // drawable:icon_c_stamp_off

  public static final int icon_c_subscribe = 0x7f08022c; // drawable:icon_c_subscribe

  public static final int icon_c_sun = 0x7f08022d; // drawable:icon_c_sun

  public static final int icon_c_suoping = 0x7f08022e; // drawable:icon_c_suoping

  public static final int icon_c_switch = 0x7f08022f; // drawable:icon_c_switch

  public static final int icon_c_text_a = 0x7f080230; // drawable:icon_c_text_a

  public static final int icon_c_timer = 0x7f080231; // drawable:icon_c_timer

  public static final int icon_c_titletag = 0x7f080232; // drawable:icon_c_titletag

  public static final int icon_c_top = 0x7f080233; // drawable:icon_c_top

  public static final int icon_c_tts_entrance = 0x7f080234; // drawable:icon_c_tts_entrance

  public static final int icon_c_tv = 0x7f080235; // drawable:icon_c_tv

  public static final int icon_c_unlock = 0x7f080236; // drawable:icon_c_unlock

  public static final int icon_c_user = 0x7f080237; // drawable:icon_c_user

  public static final int icon_c_video = 0x7f080238; // drawable:icon_c_video

  public static final int icon_c_video_switch = 0x7f080239; // drawable:icon_c_video_switch

  public static final int icon_c_video_switch_gradient = 0x7f08023a; // drawable:icon_c_video_switch_gradient

  public static final int icon_c_voice = 0x7f08023b; // drawable:icon_c_voice

  public static final int icon_c_voice_off = 0x7f08023c; // drawable:icon_c_voice_off

  /**
   * The volume icons are not evenly spaced: 0x7f08023d, 0x7f08023f and 0x7f080240 for 0, 1 and 2.
   * Computing icon_c_volume0 plus a level gives 0x7f08023e for level 1, which no field names, and
   * 0x7f08023f for level 2, which is the level 1 icon. Each level has to be mapped to its field by
   * name.
   */
  public static final int icon_c_volume0 = 0x7f08023d; // drawable:icon_c_volume0

  public static final int icon_c_volume1 = 0x7f08023f; // drawable:icon_c_volume1

  public static final int icon_c_volume2 = 0x7f080240; // drawable:icon_c_volume2

  public static final int icon_c_wechat = 0x7f080242; // drawable:icon_c_wechat

  public static final int icon_c_weibo = 0x7f080243; // drawable:icon_c_weibo

  public static final int icon_c_wifi_close = 0x7f080244; // drawable:icon_c_wifi_close

  /**
   * Names starting icon_ca sort after every icon_c_ name. Their IDs, 0x7f080245 and 0x7f080246,
   * follow icon_c_wifi_close at 0x7f080244 directly.
   */
  public static final int icon_calendar_right_row = 0x7f080245; // drawable:icon_calendar_right_row

  public static final int icon_calender_left_row = 0x7f080246; // drawable:icon_calender_left_row

  public static final int image_border_round_corner = 0x7f08025f; // drawable:image_border_round_corner

  public static final int image_link = 0x7f080260; // drawable:image_link

  /**
   * Digits sort as text again, so this name comes before img_black_empty_network. It takes
   * 0x7f080262, and 0x7f080263 before the next field is unnamed.
   */
  public static final int img_24time_empty_img = 0x7f080262; // drawable:img_24time_empty_img

  public static final int img_black_empty_network = 0x7f080264; // drawable:img_black_empty_network

  public static final int img_black_empty_uncontent = 0x7f080265; // drawable:img_black_empty_uncontent

  public static final int img_collection_empty = 0x7f080266; // drawable:img_collection_empty

  public static final int img_comment_empty = 0x7f080267; // drawable:img_comment_empty

  public static final int img_content_empty = 0x7f080268; // drawable:img_content_empty

  public static final int img_content_empty_gray = 0x7f080269; // drawable:img_content_empty_gray

  public static final int img_content_offline = 0x7f08026a; // drawable:img_content_offline

  public static final int img_content_offline_gray = 0x7f08026b; // drawable:img_content_offline_gray

  public static final int img_empty_error = 0x7f08026c; // drawable:img_empty_error

  public static final int img_file_not_exist = 0x7f08026d; // drawable:img_file_not_exist

  public static final int img_network_error = 0x7f08026e; // drawable:img_network_error

  public static final int img_network_error_gray = 0x7f08026f; // drawable:img_network_error_gray

  public static final int img_toast_location = 0x7f080271; // drawable:img_toast_location

  public static final int img_toast_notice = 0x7f080272; // drawable:img_toast_notice

  public static final int img_toast_update = 0x7f080273; // drawable:img_toast_update

  public static final int img_top = 0x7f080274; // drawable:img_top

  /**
   * The live_ fields start at 0x7f080292 and 0x7f080293, but live_ongoing_corner_bg is 0x7f0802b8,
   * 37 entries later. Fields that share a prefix need not be neighbours in the numbering.
   */
  public static final int live_black50_corner_bg = 0x7f080292; // drawable:live_black50_corner_bg

  public static final int live_brand_secondary_corner_bg = 0x7f080293; // drawable:live_brand_secondary_corner_bg

  public static final int live_ongoing_corner_bg = 0x7f0802b8; // drawable:live_ongoing_corner_bg

  /**
   * Another break in value order: loading_background is 0x7f0802e8 but is listed before logo at
   * 0x7f0802c9, which is 31 entries lower. A check on these values has to compare the numbers, not
   * their positions.
   */
  public static final int loading_background = 0x7f0802e8; // drawable:loading_background

  public static final int logo = 0x7f0802c9; // drawable:logo

  public static final int mark_component16_bg = 0x7f0802ed; // drawable:mark_component16_bg

  public static final int mark_component24_bg = 0x7f0802ee; // drawable:mark_component24_bg

  public static final int mask_gradient_black90 = 0x7f0802ef; // drawable:mask_gradient_black90

  public static final int material_cursor_drawable = 0x7f0802f0; // drawable:material_cursor_drawable

  /**
   * The material_ic_ fields run from 0x7f0802f1 to 0x7f0802f9 with no gap, nine entries.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0802f1; // drawable:material_ic_calendar_black_24dp

  public static final int material_ic_clear_black_24dp = 0x7f0802f2; // drawable:material_ic_clear_black_24dp

  public static final int material_ic_edit_black_24dp = 0x7f0802f3; // drawable:material_ic_edit_black_24dp

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802f4; // drawable:material_ic_keyboard_arrow_left_black_24dp

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802f5; // drawable:material_ic_keyboard_arrow_next_black_24dp

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802f6; // drawable:material_ic_keyboard_arrow_previous_black_24dp

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802f7; // drawable:material_ic_keyboard_arrow_right_black_24dp

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802f8; // drawable:material_ic_menu_arrow_down_black_24dp

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802f9; // drawable:material_ic_menu_arrow_up_black_24dp

  /**
   * The mtrl_ fields take ten consecutive IDs, 0x7f0802fc to 0x7f080305. The entry just before
   * them, 0x7f0802fb, is notification_icon_small, listed much further down.
   */
  public static final int mtrl_dialog_background = 0x7f0802fc; // drawable:mtrl_dialog_background

  public static final int mtrl_dropdown_arrow = 0x7f0802fd; // drawable:mtrl_dropdown_arrow

  public static final int mtrl_ic_arrow_drop_down = 0x7f0802fe; // drawable:mtrl_ic_arrow_drop_down

  public static final int mtrl_ic_arrow_drop_up = 0x7f0802ff; // drawable:mtrl_ic_arrow_drop_up

  public static final int mtrl_ic_cancel = 0x7f080300; // drawable:mtrl_ic_cancel

  public static final int mtrl_ic_error = 0x7f080301; // drawable:mtrl_ic_error

  public static final int mtrl_navigation_bar_item_background = 0x7f080302; // drawable:mtrl_navigation_bar_item_background

  public static final int mtrl_popupmenu_background = 0x7f080303; // drawable:mtrl_popupmenu_background

  public static final int mtrl_popupmenu_background_overlay = 0x7f080304; // drawable:mtrl_popupmenu_background_overlay

  public static final int mtrl_tabs_default_indicator = 0x7f080305; // drawable:mtrl_tabs_default_indicator

  public static final int navigation_empty_icon = 0x7f080314; // drawable:navigation_empty_icon

  public static final int normal_loading = 0x7f080317; // drawable:normal_loading

  /**
   * notification_action_background through notify_panel_notification_icon_bg take 0x7f080318 to
   * 0x7f080324 in listing order. The one exception is notification_icon_small, whose ID lies
   * outside that run.
   */
  public static final int notification_action_background = 0x7f080318; // drawable:notification_action_background

  public static final int notification_bg = 0x7f080319; // drawable:notification_bg

  public static final int notification_bg_low = 0x7f08031a; // drawable:notification_bg_low

  public static final int notification_bg_low_normal = 0x7f08031b; // drawable:notification_bg_low_normal

  public static final int notification_bg_low_pressed = 0x7f08031c; // drawable:notification_bg_low_pressed

  public static final int notification_bg_normal = 0x7f08031d; // drawable:notification_bg_normal

  public static final int notification_bg_normal_pressed = 0x7f08031e; // drawable:notification_bg_normal_pressed

  public static final int notification_icon_background = 0x7f08031f; // drawable:notification_icon_background

  public static final int notification_icon_cover = 0x7f080320; // drawable:notification_icon_cover

  /**
   * Its value 0x7f0802fb is 37 entries below notification_icon_cover just before it, and the next
   * field resumes at 0x7f080321.
   */
  public static final int notification_icon_small = 0x7f0802fb; // drawable:notification_icon_small

  public static final int notification_template_icon_bg = 0x7f080321; // drawable:notification_template_icon_bg

  public static final int notification_template_icon_low_bg = 0x7f080322; // drawable:notification_template_icon_low_bg

  public static final int notification_tile_bg = 0x7f080323; // drawable:notification_tile_bg

  public static final int notify_panel_notification_icon_bg = 0x7f080324; // drawable:notify_panel_notification_icon_bg

  public static final int poster_img_bg = 0x7f08032e; // drawable:poster_img_bg

  /**
   * Jumps 155 entries past poster_img_bg at 0x7f08032e; poster_whole_bg takes the next one,
   * 0x7f08032f, in the static block.
   */
  public static final int selector_pickerview_btn = 0x7f0803c9; // drawable:selector_pickerview_btn

  public static final int shape_black30_corner6_bg = 0x7f0803ca; // drawable:shape_black30_corner6_bg

  /**
   * shape_black30_corner6_bg is 0x7f0803ca and this field is 0x7f0803cc, so 0x7f0803cb has no
   * field.
   */
  public static final int shape_white_corner20_bg = 0x7f0803cc; // drawable:shape_white_corner20_bg

  public static final int shape_white_oval_bg = 0x7f0803cd; // drawable:shape_white_oval_bg

  public static final int share_common_bg = 0x7f0803ce; // drawable:share_common_bg

  public static final int share_common_dark_bg = 0x7f0803cf; // drawable:share_common_dark_bg

  public static final int smart_refresh_header_tips_bg = 0x7f0803e8; // drawable:smart_refresh_header_tips_bg

  /**
   * The splash_ fields fill seven consecutive IDs, 0x7f0803ec to 0x7f0803f2, in listing order.
   */
  public static final int splash_bg = 0x7f0803ec; // drawable:splash_bg

  public static final int splash_bitmap_bg = 0x7f0803ed; // drawable:splash_bitmap_bg

  public static final int splash_bitmap_bg_anim_end = 0x7f0803ee; // drawable:splash_bitmap_bg_anim_end

  public static final int splash_logo = 0x7f0803ef; // drawable:splash_logo

  public static final int splash_logo_text = 0x7f0803f0; // drawable:splash_logo_text

  public static final int splash_slogan_arc = 0x7f0803f1; // drawable:splash_slogan_arc

  public static final int splash_slogan_with_font = 0x7f0803f2; // drawable:splash_slogan_with_font

  /**
   * The numbering jumps here from 0x7f0803f2 to 0x7f080442, 80 entries on.
   */
  public static final int switch_track_selector = 0x7f080442; // drawable:switch_track_selector

  public static final int switchbutton_common_drawable = 0x7f080443; // drawable:switchbutton_common_drawable

  public static final int test_custom_background = 0x7f080447; // drawable:test_custom_background

  /**
   * The theme_ fields occupy 22 consecutive IDs, 0x7f08044d to 0x7f080462, but bottom tab images
   * cannot be found by index arithmetic. Tab 0 default and selected are 0x7f08044d and 0x7f08044e,
   * and tab 1 is 0x7f08044f and 0x7f080450. Tab 2 has only a default, at 0x7f080451, so tab 3
   * default lands on 0x7f080452 rather than the 0x7f080453 that a stride of two predicts.
   */
  public static final int theme_bottom_tab_0_default_image = 0x7f08044d; // drawable:theme_bottom_tab_0_default_image

  public static final int theme_bottom_tab_0_selected_image = 0x7f08044e; // drawable:theme_bottom_tab_0_selected_image

  public static final int theme_bottom_tab_1_default_image = 0x7f08044f; // drawable:theme_bottom_tab_1_default_image

  public static final int theme_bottom_tab_1_selected_image = 0x7f080450; // drawable:theme_bottom_tab_1_selected_image

  public static final int theme_bottom_tab_2_default_image = 0x7f080451; // drawable:theme_bottom_tab_2_default_image

  /**
   * Comes right after the single tab 2 entry. From here on the default and selected pairs sit one
   * lower than the pattern of tabs 0 and 1.
   */
  public static final int theme_bottom_tab_3_default_image = 0x7f080452; // drawable:theme_bottom_tab_3_default_image

  public static final int theme_bottom_tab_3_selected_image = 0x7f080453; // drawable:theme_bottom_tab_3_selected_image

  public static final int theme_bottom_tab_4_default_image = 0x7f080454; // drawable:theme_bottom_tab_4_default_image

  public static final int theme_bottom_tab_4_selected_image = 0x7f080455; // drawable:theme_bottom_tab_4_selected_image

  public static final int theme_brand_arrow_down = 0x7f080456; // drawable:theme_brand_arrow_down

  public static final int theme_header_background_image_china = 0x7f080457; // drawable:theme_header_background_image_china

  public static final int theme_header_background_image_lianbo = 0x7f080458; // drawable:theme_header_background_image_lianbo

  public static final int theme_header_background_image_rec = 0x7f080459; // drawable:theme_header_background_image_rec

  public static final int theme_header_broadcast_entrance_image = 0x7f08045a; // drawable:theme_header_broadcast_entrance_image

  public static final int theme_header_logo_image = 0x7f08045b; // drawable:theme_header_logo_image

  /**
   * The numbers inside these five names are compared as text, so the IDs rise in the order 0,
   * 10000, 12, 16, 9999. Tab 10000 gets 0x7f08045d, which is lower than tab 12 at 0x7f08045e. A
   * tab number cannot be turned into an ID by sorting or by arithmetic.
   */
  public static final int theme_header_tab_0_background_image = 0x7f08045c; // drawable:theme_header_tab_0_background_image

  public static final int theme_header_tab_10000_background_image = 0x7f08045d; // drawable:theme_header_tab_10000_background_image

  public static final int theme_header_tab_12_background_image = 0x7f08045e; // drawable:theme_header_tab_12_background_image

  public static final int theme_header_tab_16_background_image = 0x7f08045f; // drawable:theme_header_tab_16_background_image

  public static final int theme_header_tab_9999_background_image = 0x7f080460; // drawable:theme_header_tab_9999_background_image

  public static final int theme_header_tv_entrance_image = 0x7f080461; // drawable:theme_header_tv_entrance_image

  public static final int theme_search_icon_image = 0x7f080462; // drawable:theme_search_icon_image

  /**
   * The three title_gradient_mask fields are consecutive, 0x7f080469 to 0x7f08046b, and the plain
   * name sorts before its longer _corner forms.
   */
  public static final int title_gradient_mask = 0x7f080469; // drawable:title_gradient_mask

  public static final int title_gradient_mask_corner = 0x7f08046a; // drawable:title_gradient_mask_corner

  public static final int title_gradient_mask_corner_3 = 0x7f08046b; // drawable:title_gradient_mask_corner_3

  public static final int toast_custom_view_bg = 0x7f08046d; // drawable:toast_custom_view_bg

  public static final int tooltip_frame_dark = 0x7f08046e; // drawable:tooltip_frame_dark

  public static final int tooltip_frame_light = 0x7f08046f; // drawable:tooltip_frame_light

  /**
   * Comes 46 entries past tooltip_frame_light at 0x7f08046f.
   */
  public static final int video_big_play_icon = 0x7f08049d; // drawable:video_big_play_icon

  /**
   * Highest ID in the class, entry 0x04af (1199); the name is used as it stands. It is the last
   * constant field, and the static block below then fills in the ten blank finals declared at the
   * top.
   */
  public static final int yw_1222_1527 = 0x7f0804af; // drawable:yw_1222_1527

  // Assigned at class initialization so that the values are not inlined as compile-time constants.
  static {
    // Runs once, while this class is initialized, before another class reads any of the ten
    // fields. The assignments do not depend on each other, so their order does not matter, but the
    // compiler rejects the class unless each blank final is assigned exactly once.
    default_bottom_bg = 0x7f080105;
    default_top_bg = 0x7f080108;
    icon_c_solid_left = 0x7f080227;
    img_xi_share_bg = 0x7f08027a;
    platform_logo = 0x7f080328;
    poster_whole_bg = 0x7f08032f;
    share_ic_poster = 0x7f0803d5;
    share_ic_poster_dark = 0x7f0803d6;
    share_ic_save_photo = 0x7f0803df;
    share_ic_save_photo_dark = 0x7f0803e0;
  }

  /**
   * The only constructor, private and empty. No code outside the class can create an instance, and
   * the class itself never does.
   */
  private DrawableResources2() {
  }
}
