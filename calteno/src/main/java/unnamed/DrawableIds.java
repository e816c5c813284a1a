/*
 * Provides a flat table of named drawable ids, each a public static final int, that callers use by
 * name wherever a drawable id is expected. Every value has 0x7f08 in its upper 16 bits. In the
 * Android resource id layout these values follow, that is the package byte 0x7f and the type byte
 * 0x08, and the lower 16 bits are the entry index within that type. Fields are declared in name
 * order, and their ids mostly rise along that order, but not everywhere. Most fields are
 * compile-time constants; three are blank finals that get their values in the static block.
 */
package unnamed;

/**
 * The class is final and has only a private constructor, so it acts purely as a namespace for its
 * 635 static int fields and is used through static access or static import, never through an
 * instance. Nearly every field is a constant that javac copies into each class that reads it, so a
 * changed value here reaches already compiled callers only after they are recompiled too.
 */
public final class DrawableIds {
    /**
     * This empty private constructor is the only constructor, so no code outside the class can
     * instantiate or subclass it, and nothing inside creates an instance either.
     */
    private DrawableIds() {
    }

    /**
     * This is the lowest id in the class. 0x7f080018 splits into the shared upper half 0x7f08 and
     * the entry index 0x0018, which is 24; as a plain int it prints as 2131230744. The high byte
     * 0x7f keeps every value below 0x7fffffff, so all ids are positive ints and need no sign
     * handling when compared, sorted or logged.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080018;
    public static final int abc_action_bar_item_background_material = 0x7f080019;
    public static final int abc_btn_borderless_material = 0x7f08001a;
    public static final int abc_btn_check_material = 0x7f08001b;
    public static final int abc_btn_check_material_anim = 0x7f08001c;
    /**
     * The _000 and _015 names share a stem and take consecutive ids, 0x7f08001d and 0x7f08001e.
     * The same two-suffix pattern repeats for the radio and scrubber entries, while the switch
     * pair below uses _00001 and _00012. Nothing in this class reads those suffixes as numbers.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001e;
    public static final int abc_btn_colored_material = 0x7f08001f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080020;
    public static final int abc_btn_radio_material = 0x7f080021;
    public static final int abc_btn_radio_material_anim = 0x7f080022;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080023;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080024;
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
    public static final int abc_item_background_holo_dark = 0x7f08003a;
    public static final int abc_item_background_holo_light = 0x7f08003b;
    public static final int abc_list_divider_material = 0x7f08003c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08003d;
    public static final int abc_list_focused_holo = 0x7f08003e;
    public static final int abc_list_longpressed_holo = 0x7f08003f;
    public static final int abc_list_pressed_holo_dark = 0x7f080040;
    public static final int abc_list_pressed_holo_light = 0x7f080041;
    /**
     * The dark and light selector transitions sit at entry 0x0042 (66) and 0x0043 (67). Both
     * fields are plain ints, so swapping one for the other changes which drawable a caller gets
     * without any compile error. The same holds for every dark and light pair in the class, so the
     * name is the only check.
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
     * abc_vector_test ends a run of consecutive ids at 0x7f080066, and the next field jumps to
     * 0x7f080069. Right after that comes another jump to 0x7f08006e and, further on, a jump from
     * 0x7f080075 to 0x7f080079. An id therefore cannot be computed from a field's position in this
     * list; use the field itself.
     */
    public static final int abc_vector_test = 0x7f080066;
    public static final int ad_floating_close = 0x7f080069;
    public static final int alicloud_notification_smallicon = 0x7f08006e;
    /**
     * These five aliyun_svideo selectors take 0x7f08006f through 0x7f080073, one step apart. They
     * are still separate values, so code should reference each by name rather than add an offset
     * to the first one.
     */
    public static final int aliyun_svideo_theme_default_btn_edit_overlay_animation_selector = 0x7f08006f;
    public static final int aliyun_svideo_theme_default_btn_edit_overlay_cancel_selector = 0x7f080070;
    public static final int aliyun_svideo_theme_default_btn_edit_overlay_mirror_selector = 0x7f080071;
    public static final int aliyun_svideo_theme_default_btn_edit_overlay_transform_selector = 0x7f080072;
    public static final int aliyun_svideo_theme_default_edit_diy_overlay_content_frame_selector = 0x7f080073;
    public static final int app_toggle_thumb = 0x7f080074;
    public static final int app_toggle_thumb_bg = 0x7f080075;
    public static final int audio_icon_cover = 0x7f080079;
    /**
     * The authsdk fields run from 0x7f08007e to 0x7f08008a, but the run skips 0x7f08007f right
     * after the first entry. Even a group that shares a prefix is not guaranteed to be contiguous.
     */
    public static final int authsdk_bg_loading_dialog = 0x7f08007e;
    public static final int authsdk_checkbox_checked_bg = 0x7f080080;
    public static final int authsdk_checkbox_uncheck_bg = 0x7f080081;
    public static final int authsdk_dialog_login_btn_bg = 0x7f080082;
    public static final int authsdk_dialog_shape_corner = 0x7f080083;
    public static final int authsdk_load_dot_white = 0x7f080084;
    public static final int authsdk_privacy_btn = 0x7f080085;
    public static final int authsdk_privacy_btn_normal = 0x7f080086;
    public static final int authsdk_privacy_btn_press = 0x7f080087;
    public static final int authsdk_privacyclose_bg = 0x7f080088;
    public static final int authsdk_return_bg = 0x7f080089;
    public static final int authsdk_waiting_icon = 0x7f08008a;
    /**
     * The hide and show password entries sit side by side at 0x7f08008b and 0x7f08008c. Code that
     * toggles between them needs both fields, because an int alone does not say which member of
     * the pair it is.
     */
    public static final int avd_hide_password = 0x7f08008b;
    public static final int avd_show_password = 0x7f08008c;
    public static final int beauty_seekbar_shape = 0x7f08008d;
    /**
     * The bg_ group spreads out. bg_comment_input_light is 0x7f080092,
     * bg_definition_panel_mini_screen jumps to 0x7f080095, and bg_panel_item starts at 0x7f08009e,
     * so the indices between them belong to no field declared nearby.
     */
    public static final int bg_comment_input_dark = 0x7f080091;
    public static final int bg_comment_input_light = 0x7f080092;
    public static final int bg_definition_panel_mini_screen = 0x7f080095;
    public static final int bg_panel_item = 0x7f08009e;
    public static final int bg_panel_item_portrait = 0x7f08009f;
    public static final int bg_panel_item_selected = 0x7f0800a0;
    public static final int bg_panel_item_selected_portrait = 0x7f0800a1;
    public static final int bg_panel_item_un_selected = 0x7f0800a2;
    public static final int bg_panel_item_un_selected_portrait = 0x7f0800a3;
    public static final int bg_tts_voice = 0x7f0800a9;
    public static final int black_50_2_0_bg = 0x7f0800b1;
    public static final int black_white = 0x7f0800b2;
    /**
     * The checkbox still states and the two transition names each get their own id, 0x7f0800b7
     * through 0x7f0800ba. Nothing in this class links a pair of states to the transition between
     * them, so a caller wanting the transition must pick that field explicitly.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800b7;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b8;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b9;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ba;
    public static final int btn_live_flash_selector = 0x7f0800bb;
    public static final int btn_live_stamp_selector = 0x7f0800bc;
    public static final int btn_live_voice_selector = 0x7f0800bd;
    public static final int btn_radio_off_mtrl = 0x7f0800bf;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c0;
    public static final int btn_radio_on_mtrl = 0x7f0800c1;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c2;
    /**
     * The c_ group starts here at 0x7f0800c3 and runs without gaps to c_web_vtt_default_bg at
     * 0x7f0800cb: nine fields on nine consecutive indices.
     */
    public static final int c_panel_picker_item_text_color = 0x7f0800c3;
    public static final int c_st_feeds_videoplayer_progress_drawable = 0x7f0800c4;
    public static final int c_video_card_143_title_bg = 0x7f0800c5;
    public static final int c_video_default_bg_item = 0x7f0800c6;
    public static final int c_videoplayer_simple_progress = 0x7f0800c7;
    public static final int c_videoplayer_snapshot_btn_bg = 0x7f0800c8;
    public static final int c_videoplayer_snapshot_preview_bg = 0x7f0800c9;
    public static final int c_videoplayer_tips_bg = 0x7f0800ca;
    public static final int c_web_vtt_default_bg = 0x7f0800cb;
    public static final int calendar_picker_day_selected_bg = 0x7f0800cf;
    public static final int circle_theme_background_normal = 0x7f0800d5;
    public static final int circular_loading = 0x7f0800d6;
    public static final int comm_dialog_button_selector = 0x7f0800d8;
    public static final int comm_dialog_default_bg = 0x7f0800d9;
    public static final int comm_dialog_left_button_selector = 0x7f0800da;
    public static final int comm_dialog_no_radius_button_selector = 0x7f0800db;
    public static final int comm_dialog_right_button_selector = 0x7f0800dc;
    public static final int comment_button_bg = 0x7f0800e0;
    public static final int comment_button_fg = 0x7f0800e1;
    public static final int comment_edittext_cursor = 0x7f0800e4;
    public static final int comment_input_dialog_bg = 0x7f0800ea;
    public static final int comment_recycle_item_bg = 0x7f0800f1;
    public static final int common_bt_radius_border_bg = 0x7f0800f8;
    public static final int common_fg_dark_corner = 0x7f0800f9;
    public static final int common_fg_light_corner = 0x7f0800fa;
    public static final int common_titlebar_bottom_shadow = 0x7f0800fb;
    public static final int country_code_picker_select_letter_bg = 0x7f0800fc;
    public static final int crop_image_menu_flip = 0x7f0800fd;
    public static final int crop_image_menu_rotate_left = 0x7f0800fe;
    public static final int crop_image_menu_rotate_right = 0x7f0800ff;
    public static final int day_select_bg = 0x7f080103;
    public static final int default_bottom_bg = 0x7f080105;
    public static final int default_middle_content_bg = 0x7f080106;
    public static final int default_state_page_button_bg = 0x7f080107;
    public static final int default_top_bg = 0x7f080108;
    /**
     * The seven design_ fields fill 0x7f080109 through 0x7f08010f without a break. The next field,
     * empty_card_lef_image_right_text_place_holder, jumps to 0x7f08012f, 32 indices further on.
     */
    public static final int design_fab_background = 0x7f080109;
    public static final int design_ic_visibility = 0x7f08010a;
    public static final int design_ic_visibility_off = 0x7f08010b;
    public static final int design_password_eye = 0x7f08010c;
    public static final int design_snackbar_background = 0x7f08010d;
    public static final int design_token_button_level1_bg = 0x7f08010e;
    public static final int design_token_button_level2_bg = 0x7f08010f;
    public static final int empty_card_lef_image_right_text_place_holder = 0x7f08012f;
    public static final int empty_card_place_holder = 0x7f080130;
    public static final int film = 0x7f080155;
    public static final int font_resize_anchor = 0x7f080157;
    public static final int gray_state_page_button_bg = 0x7f08015a;
    public static final int group_adapter_empty_view_image = 0x7f08015b;
    /**
     * The eight ic_authshareframework icons take consecutive ids 0x7f08016e to 0x7f080175, and
     * ic_back continues at 0x7f080176. The group boundary shows only in the names, not in the
     * values.
     */
    public static final int ic_authshareframework_copy_share = 0x7f08016e;
    public static final int ic_authshareframework_qq = 0x7f08016f;
    public static final int ic_authshareframework_qzone = 0x7f080170;
    public static final int ic_authshareframework_sms_share = 0x7f080171;
    public static final int ic_authshareframework_system_share = 0x7f080172;
    public static final int ic_authshareframework_wechat = 0x7f080173;
    public static final int ic_authshareframework_wechat_moment = 0x7f080174;
    public static final int ic_authshareframework_weibo = 0x7f080175;
    public static final int ic_back = 0x7f080176;
    public static final int ic_clock_black_24dp = 0x7f080178;
    public static final int ic_grey_circle = 0x7f08017b;
    public static final int ic_keyboard_black_24dp = 0x7f080182;
    /**
     * This is one of three blank finals. It has no initializer here and receives 0x7f08018e in the
     * static block, which places it just before ic_login_btn_bg_disabled at 0x7f08018f. Because it
     * is not a constant variable, it cannot be a switch case label or an annotation element value,
     * and code that needs it in such a place must compare it with an if instead.
     */
    public static final int ic_login_btn_bg;
    public static final int ic_login_btn_bg_disabled = 0x7f08018f;
    public static final int ic_login_btn_bg_normal = 0x7f080190;
    public static final int ic_login_cancel = 0x7f080191;
    public static final int ic_login_portrait_bg = 0x7f080192;
    public static final int ic_mtrl_checked_circle = 0x7f080193;
    public static final int ic_mtrl_chip_checked_black = 0x7f080194;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080195;
    public static final int ic_mtrl_chip_close_circle = 0x7f080196;
    public static final int ic_password_invisible = 0x7f080197;
    public static final int ic_password_visible = 0x7f080198;
    public static final int ic_social_item_circle_bg = 0x7f08019c;
    public static final int ic_vr_guide_center_with_font = 0x7f08019f;
    public static final int ic_vr_guide_left_arrow = 0x7f0801a0;
    public static final int ic_vr_guide_right_arrow = 0x7f0801a1;
    /**
     * The icon_c_ fields run from icon_c_22 at 0x7f0801a3 to icon_c_wifi_close at 0x7f080244,
     * entry indices 419 to 580. Checked value by value, these 162 fields fill those 162 indices
     * exactly once each, including the two blank finals set in the static block. The values break
     * name order in only two places, the cancel pair and icon_c_pause.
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
     * icon_c_cancel (0x7f0801b7) and icon_c_cancel1 (0x7f0801b6) are declared in name order, but
     * their ids run the other way. Code that sorts by id sees cancel1 before cancel, and
     * icon_c_cancel_shadow then follows at 0x7f0801b8.
     */
    public static final int icon_c_cancel = 0x7f0801b7;
    public static final int icon_c_cancel1 = 0x7f0801b6;
    public static final int icon_c_cancel_shadow = 0x7f0801b8;
    public static final int icon_c_cancelfullscreen = 0x7f0801b9;
    public static final int icon_c_caution = 0x7f0801ba;
    /**
     * This second blank final is set to 0x7f0801bb in the static block. That is the index between
     * icon_c_caution (0x1ba) and icon_c_circle_close (0x1bc), which keeps the icon_c_ run
     * unbroken. It has the same limits as ic_login_btn_bg: no case labels, no annotation values.
     */
    public static final int icon_c_circle;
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
    /**
     * This third blank final is set to 0x7f0801d8 in the static block, filling the slot between
     * icon_c_fill_add (0x1d7) and icon_c_fill_close (0x1d9). Like the other two, it is not a
     * constant expression, so it cannot appear where the language requires one.
     */
    public static final int icon_c_fill_check;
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
    public static final int icon_c_narrow_down = 0x7f080202;
    public static final int icon_c_narrow_shadow = 0x7f080204;
    public static final int icon_c_narrow_up = 0x7f080205;
    public static final int icon_c_next = 0x7f080206;
    public static final int icon_c_normal_screen = 0x7f080207;
    public static final int icon_c_option_off_gray = 0x7f080208;
    /**
     * icon_c_pause holds 0x7f080203, the index between icon_c_narrow_down (0x202) and
     * icon_c_narrow_shadow (0x204), although by name it is declared among the p entries. Without
     * it, the icon_c_ run would show a hole at 0x203.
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
    /**
     * The volume icons step through 0x23d, 0x23e, 0x23f, 0x240 and 0x241, with _shadow variants
     * for levels 0 and 2 but not for level 1. Adding a level to icon_c_volume0 fails: 0x23d + 1
     * gives 0x23e, which is the volume0 shadow, while volume1 is 0x23f.
     */
    public static final int icon_c_volume0 = 0x7f08023d;
    public static final int icon_c_volume0_shadow = 0x7f08023e;
    public static final int icon_c_volume1 = 0x7f08023f;
    public static final int icon_c_volume2 = 0x7f080240;
    public static final int icon_c_volume2_shadow = 0x7f080241;
    public static final int icon_c_wechat = 0x7f080242;
    public static final int icon_c_weibo = 0x7f080243;
    public static final int icon_c_wifi_close = 0x7f080244;
    /**
     * The two calendar arrow fields are 0x7f080245 and 0x7f080246, and the ids then skip
     * 0x7f080247 before icon_room_default at 0x7f080248.
     */
    public static final int icon_calendar_right_row = 0x7f080245;
    public static final int icon_calender_left_row = 0x7f080246;
    public static final int icon_room_default = 0x7f080248;
    public static final int icon_room_list_off = 0x7f080249;
    public static final int icon_room_list_on = 0x7f08024a;
    public static final int icon_stamp = 0x7f08024b;
    /**
     * After icon_stamp at 0x7f08024b, image_border_round_corner jumps to 0x7f08025f. That is 20
     * indices further on, and no field in this class holds a value between the two.
     */
    public static final int image_border_round_corner = 0x7f08025f;
    public static final int image_link = 0x7f080260;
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
    public static final int img_toast_location = 0x7f080271;
    public static final int img_toast_notice = 0x7f080272;
    public static final int img_toast_update = 0x7f080273;
    public static final int img_top = 0x7f080274;
    public static final int img_xi_share_bg = 0x7f08027a;
    public static final int item_blue_bottom = 0x7f080282;
    public static final int join_room_narrow_shape = 0x7f080283;
    public static final int landscape = 0x7f080284;
    /**
     * The live_ fields spread unevenly from 0x7f080291 to 0x7f0802e5, with jumps such as
     * 0x7f0802a0 to 0x7f0802b4. Two fields declared elsewhere by name, logo at 0x7f0802c9 and
     * live_push_and_online_shape at 0x7f0802d0, fall inside that range.
     */
    public static final int live_bg_color = 0x7f080291;
    public static final int live_black50_corner_bg = 0x7f080292;
    public static final int live_brand_secondary_corner_bg = 0x7f080293;
    public static final int live_color_shape = 0x7f080295;
    public static final int live_cover_background_shape = 0x7f080298;
    public static final int live_cover_text_shape = 0x7f080299;
    public static final int live_filter_bg_color = 0x7f08029f;
    public static final int live_float_small_screen = 0x7f0802a0;
    public static final int live_loading_shape = 0x7f0802b4;
    public static final int live_ongoing_corner_bg = 0x7f0802b8;
    public static final int live_push_and_online_shape = 0x7f0802d0;
    public static final int live_push_icon_shape = 0x7f0802d1;
    public static final int live_push_online_btn_shape = 0x7f0802d2;
    public static final int live_room_background_selector = 0x7f0802d5;
    public static final int live_room_img_shape = 0x7f0802d6;
    public static final int live_room_item_text_selector = 0x7f0802d7;
    public static final int live_room_review_selector = 0x7f0802d8;
    public static final int live_room_set_off = 0x7f0802d9;
    public static final int live_room_set_on = 0x7f0802da;
    public static final int live_room_set_selector = 0x7f0802db;
    public static final int live_room_shape = 0x7f0802dc;
    public static final int live_room_text_selector = 0x7f0802dd;
    public static final int live_scene_background_shape = 0x7f0802de;
    public static final int live_timer_drawable = 0x7f0802df;
    public static final int live_timer_shape = 0x7f0802e0;
    public static final int live_video_player_close = 0x7f0802e5;
    public static final int loading_background = 0x7f0802e8;
    public static final int location_dialog_background = 0x7f0802eb;
    /**
     * logo holds 0x7f0802c9, far below both neighbours in the listing, location_dialog_background
     * (0x2eb) and the next field (0x2ec). Like icon_c_pause, its value does not follow the name
     * order around it.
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
    /**
     * The thirteen multi_screen_ fields take the thirteen consecutive ids 0x7f080306 through
     * 0x7f080312, with no gap and no value out of order.
     */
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
    public static final int natural = 0x7f080313;
    public static final int navigation_empty_icon = 0x7f080314;
    public static final int normal_loading = 0x7f080317;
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
     * notification_icon_small is 0x7f0802fb, although the rest of the notification_ group starts
     * at 0x7f080318. By value it belongs just before mtrl_dialog_background at 0x7f0802fc.
     */
    public static final int notification_icon_small = 0x7f0802fb;
    public static final int notification_template_icon_bg = 0x7f080321;
    public static final int notification_template_icon_low_bg = 0x7f080322;
    public static final int notification_tile_bg = 0x7f080323;
    public static final int notify_panel_notification_icon_bg = 0x7f080324;
    public static final int platform_logo = 0x7f080328;
    public static final int poster_img_bg = 0x7f08032e;
    public static final int poster_whole_bg = 0x7f08032f;
    /**
     * The eight producer_ fields fill 0x7f080348 through 0x7f08034f consecutively. They follow
     * poster_whole_bg at 0x7f08032f after a jump of 25 indices.
     */
    public static final int producer_live_initiate = 0x7f080348;
    public static final int producer_material_manage = 0x7f080349;
    public static final int producer_material_shoot = 0x7f08034a;
    public static final int producer_material_upload = 0x7f08034b;
    public static final int producer_material_video_clip = 0x7f08034c;
    public static final int producer_mauscript_manage = 0x7f08034d;
    public static final int producer_publish_article = 0x7f08034e;
    public static final int producer_publish_video = 0x7f08034f;
    public static final int rate_text_shape = 0x7f080357;
    public static final int refreshing = 0x7f080358;
    public static final int retry_btn_default = 0x7f080359;
    public static final int retry_btn_press = 0x7f08035a;
    public static final int retry_btn_selector = 0x7f08035b;
    public static final int review_live_off = 0x7f08035c;
    public static final int review_live_on = 0x7f08035d;
    /**
     * seekbar_thumb_shape jumps to 0x7f0803c7 from review_live_on at 0x7f08035d, which is 106
     * indices further on (0x6a). A single field declared after the static block falls inside that
     * gap.
     */
    public static final int seekbar_thumb_shape = 0x7f0803c7;
    public static final int selector_pickerview_btn = 0x7f0803c9;
    public static final int shape_black30_corner6_bg = 0x7f0803ca;
    public static final int shape_white_corner20_bg = 0x7f0803cc;
    public static final int shape_white_oval_bg = 0x7f0803cd;
    public static final int share_common_bg = 0x7f0803ce;
    public static final int share_common_dark_bg = 0x7f0803cf;
    public static final int share_common_selected_bg = 0x7f0803d1;
    public static final int share_default_thumb = 0x7f0803d2;
    /**
     * Each share_ic_ icon is paired with a _dark name exactly one higher; for example,
     * share_ic_copy is 0x7f0803d3 and share_ic_copy_dark is 0x7f0803d4. That holds for all eight
     * pairs, but the step from one pair to the next varies.
     */
    public static final int share_ic_copy = 0x7f0803d3;
    public static final int share_ic_copy_dark = 0x7f0803d4;
    public static final int share_ic_poster = 0x7f0803d5;
    public static final int share_ic_poster_dark = 0x7f0803d6;
    public static final int share_ic_qq = 0x7f0803d7;
    public static final int share_ic_qq_dark = 0x7f0803d8;
    /**
     * share_ic_qzone is 0x7f0803dd, five past share_ic_qq_dark at 0x7f0803d8. Offsets taken from
     * the earlier pairs therefore do not carry over to qzone and the pairs after it.
     */
    public static final int share_ic_qzone = 0x7f0803dd;
    public static final int share_ic_qzone_dark = 0x7f0803de;
    public static final int share_ic_save_photo = 0x7f0803df;
    public static final int share_ic_save_photo_dark = 0x7f0803e0;
    public static final int share_ic_wechat = 0x7f0803e1;
    public static final int share_ic_wechat_dark = 0x7f0803e2;
    public static final int share_ic_wechat_moment = 0x7f0803e3;
    public static final int share_ic_wechat_moment_dark = 0x7f0803e4;
    public static final int share_ic_weibo = 0x7f0803e5;
    public static final int share_ic_weibo_dark = 0x7f0803e6;
    public static final int sheet_corners_bg = 0x7f0803e7;
    public static final int smart_refresh_header_tips_bg = 0x7f0803e8;
    /**
     * The seven splash_ fields take 0x7f0803ec through 0x7f0803f2 consecutively. The field just
     * below the first of them, 0x7f0803eb, is declared at the end of the class.
     */
    public static final int splash_bg = 0x7f0803ec;
    public static final int splash_bitmap_bg = 0x7f0803ed;
    public static final int splash_bitmap_bg_anim_end = 0x7f0803ee;
    public static final int splash_logo = 0x7f0803ef;
    public static final int splash_logo_text = 0x7f0803f0;
    public static final int splash_slogan_arc = 0x7f0803f1;
    public static final int splash_slogan_with_font = 0x7f0803f2;
    public static final int st_feeds_videoplayer_loading = 0x7f0803f9;
    public static final int st_feeds_videoplayer_progress_drawable = 0x7f0803fa;
    public static final int st_feeds_videoplayer_progress_thumb = 0x7f0803fb;
    public static final int st_feeds_videoplayer_simple_progress = 0x7f0803fc;
    public static final int st_location_icon = 0x7f080402;
    public static final int st_multi_screen_device_search_refresh_start = 0x7f080403;
    public static final int st_multi_screen_device_search_refresh_stop = 0x7f080404;
    public static final int st_multi_screen_guide_loading = 0x7f080405;
    public static final int st_multi_screen_layer_stop_btn_bg = 0x7f080406;
    public static final int st_multi_screen_panel_entrance_btn = 0x7f080407;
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
     * The brightness hints level0 to level3 take 0x7f080417 to 0x7f08041a, and the volume hints
     * level0 to level3 follow at 0x7f08041b to 0x7f08041e. Within each set, level n equals level0
     * plus n; for example, volume level2 is 0x41b + 2 = 0x41d. That is true only of the values
     * shown here, not a rule the class enforces.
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
    /**
     * The four start_live_ fields are consecutive, 0x7f080426 through 0x7f080429, with separate
     * ids for the off, on and selector entries.
     */
    public static final int start_live_material_drawable = 0x7f080426;
    public static final int start_live_off = 0x7f080427;
    public static final int start_live_on = 0x7f080428;
    public static final int start_live_selector = 0x7f080429;
    public static final int state_error_page_button_bg = 0x7f08042b;
    public static final int switch_track_selector = 0x7f080442;
    public static final int switchbutton_common_drawable = 0x7f080443;
    public static final int test_custom_background = 0x7f080447;
    /**
     * The bottom-tab images come as default and selected pairs for tabs 0, 1, 3 and 4, but tab 2
     * has only its default entry. As a result, tab 2's default at 0x7f080451 is followed directly
     * by tab 3's default at 0x7f080452.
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
    /**
     * The header tab backgrounds are ordered by name as text, not by the number inside the name:
     * tab_0 (0x45c), tab_10000 (0x45d), tab_12 (0x45e), tab_16 (0x45f), tab_9999 (0x460). So
     * tab_10000 gets a lower id than tab_12.
     */
    public static final int theme_header_tab_0_background_image = 0x7f08045c;
    public static final int theme_header_tab_10000_background_image = 0x7f08045d;
    public static final int theme_header_tab_12_background_image = 0x7f08045e;
    public static final int theme_header_tab_16_background_image = 0x7f08045f;
    public static final int theme_header_tab_9999_background_image = 0x7f080460;
    public static final int theme_header_tv_entrance_image = 0x7f080461;
    public static final int theme_search_icon_image = 0x7f080462;
    public static final int theme_window_background_corners8 = 0x7f080463;
    public static final int title_gradient_mask = 0x7f080469;
    public static final int title_gradient_mask_corner = 0x7f08046a;
    public static final int title_gradient_mask_corner_3 = 0x7f08046b;
    public static final int toast_bg = 0x7f08046c;
    public static final int toast_custom_view_bg = 0x7f08046d;
    public static final int tooltip_frame_dark = 0x7f08046e;
    public static final int tooltip_frame_light = 0x7f08046f;
    /**
     * The ucrop_ fields run from 0x7f080478 to 0x7f08048f, with a jump from ucrop_crop (0x478) to
     * ucrop_ic_angle (0x47b). The crop, rotate and scale icons each pair a plain name with an
     * _unselected name exactly one higher.
     */
    public static final int ucrop_crop = 0x7f080478;
    public static final int ucrop_ic_angle = 0x7f08047b;
    public static final int ucrop_ic_back = 0x7f08047c;
    public static final int ucrop_ic_complete_bg = 0x7f08047d;
    public static final int ucrop_ic_crop = 0x7f08047e;
    public static final int ucrop_ic_crop_unselected = 0x7f08047f;
    public static final int ucrop_ic_cross = 0x7f080480;
    public static final int ucrop_ic_done = 0x7f080481;
    public static final int ucrop_ic_next = 0x7f080482;
    public static final int ucrop_ic_reset = 0x7f080483;
    public static final int ucrop_ic_rotate = 0x7f080484;
    public static final int ucrop_ic_rotate_unselected = 0x7f080485;
    public static final int ucrop_ic_rote = 0x7f080486;
    public static final int ucrop_ic_scale = 0x7f080487;
    public static final int ucrop_ic_scale_unselected = 0x7f080488;
    public static final int ucrop_rotate = 0x7f080489;
    public static final int ucrop_scale = 0x7f08048a;
    public static final int ucrop_shadow_upside = 0x7f08048b;
    public static final int ucrop_vector_ic_crop = 0x7f08048c;
    public static final int ucrop_vector_loader = 0x7f08048d;
    public static final int ucrop_vector_loader_animated = 0x7f08048e;
    public static final int ucrop_wrapper_controls_shape = 0x7f08048f;
    /**
     * video_big_play_icon at 0x7f08049d sits 14 indices past ucrop_wrapper_controls_shape (0x48f),
     * and the next field jumps again, to 0x7f0804a1.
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
     * yw_1222_1527 carries the highest value in the class, 0x7f0804af: entry index 0x04af (1199),
     * or 2131231919 as a plain int. With 0x0018 as the lowest, the ids span 1176 indices while the
     * class declares only 635 fields, so many indices in that range have no field.
     */
    public static final int yw_1222_1527 = 0x7f0804af;

    // These three are assigned at class initialization rather than as compile-time constants.
    static {
        // Each blank final must be assigned exactly once during class initialization. Deleting one
        // of these lines, or also giving the field an initializer at its declaration, is a compile
        // error. Constant fields anywhere in the class, including the three declared after this
        // block, are set before the block runs, so statement order here matters only among these
        // three.
        ic_login_btn_bg = 0x7f08018e;
        // This value is read from this class at run time rather than copied into callers when they
        // compile. Editing it here therefore changes what compiled callers see without recompiling
        // them, which is not true of the constant fields.
        icon_c_circle = 0x7f0801bb;
        // Reading icon_c_fill_check from another class first triggers this class's initialization
        // if it has not run yet. Reading a constant field such as icon_c_fill_add does not,
        // because that value is already built into the reading class.
        icon_c_fill_check = 0x7f0801d8;
    }

    /**
     * These three come after the static block but are ordinary compile-time constants, copied into
     * callers like the others. photo_browser_bottom_mask_layer is 0x7f080326, which by value
     * belongs between notify_panel_notification_icon_bg (0x324) and platform_logo (0x328).
     */
    public static final int photo_browser_bottom_mask_layer = 0x7f080326;
    /**
     * search_et_cursor holds 0x7f0803bd, inside the gap between review_live_on (0x35d) and
     * seekbar_thumb_shape (0x3c7). Scanning the s names in the main list would not turn it up.
     */
    public static final int search_et_cursor = 0x7f0803bd;
    /**
     * speech_icon_speaking holds 0x7f0803eb, one below splash_bg at 0x7f0803ec, although it is
     * declared last. Finding which field owns a given value means checking every field, because no
     * part of the list is guaranteed to be in id order.
     */
    public static final int speech_icon_speaking = 0x7f0803eb;
}
