/*
 * Gives drawables int ids as static final fields of a final class that cannot be instantiated, so
 * other code can name a drawable by field instead of by a raw number. Most fields take their value
 * from a literal in the declaration and are compile-time constants. Fifteen fields are declared
 * blank and get their value in the static initializer when the class is first initialized. Every
 * value has the same high half, 0x7f08, and they differ only in the low 16 bits. No method reads
 * or changes any field, and the class holds no other state.
 */
package unnamed;

/**
 * Drawable resource ids.
 */
@SuppressWarnings("unused")
public final class DrawableResources8 {

    /**
     * The initializer is a constant expression, so this field is a constant variable: any class
     * that reads it gets the value copied in at compile time and keeps that copy until it is
     * recompiled. In decimal, 0x7f080018 is 2131230720 + 24 = 2131230744, which is how a log line
     * printing this int shows it. The top byte 0x7f keeps every value in this class below
     * 0x80000000, so each one is a positive int. From here to abc_vector_test the 79 values run
     * with no gaps from 0x7f080018 to 0x7f080066, one per line.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080018;
    public static final int abc_action_bar_item_background_material = 0x7f080019;
    public static final int abc_btn_borderless_material = 0x7f08001a;
    public static final int abc_btn_check_material = 0x7f08001b;
    public static final int abc_btn_check_material_anim = 0x7f08001c;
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
    public static final int abc_vector_test = 0x7f080066;
    /**
     * The value jumps from 0x7f080066 on the line above to 0x7f080069 here. Adding one to a known
     * id does not reliably give another field of this class, so each drawable should be reached by
     * its field name.
     */
    public static final int ad_floating_close = 0x7f080069;
    public static final int alicloud_notification_smallicon = 0x7f08006e;
    public static final int app_toggle_thumb = 0x7f080074;
    public static final int app_toggle_thumb_bg = 0x7f080075;
    public static final int audio_floating_bg = 0x7f080077;
    public static final int audio_floating_thumail_bg = 0x7f080078;
    /**
     * This is a blank final with no initializer, so it is not a constant variable. Its value comes
     * from the static block below and is read at run time, and reading it from another class
     * triggers initialization of this class. Switch case labels must be constant expressions, so
     * this field cannot be a case label, while the literal-initialized fields can.
     */
    public static final int audio_icon_cover;
    /**
     * At 0x7f08007f this value is larger than the values of the next four declarations (0x7f08007a
     * to 0x7f08007d), so declaration order is not value order. Code that sorts or binary-searches
     * these ids has to sort by value itself.
     */
    public static final int audio_notification_bg = 0x7f08007f;
    public static final int audio_player_btn_paly_bg = 0x7f08007a;
    /**
     * Its value, 0x7f08007b, is set in the static block. By value it falls between
     * audio_player_btn_paly_bg (0x7f08007a) and audio_seekbar_bg (0x7f08007c), even though it is
     * assigned in a separate place.
     */
    public static final int audio_player_cover_bg;
    public static final int audio_seekbar_bg = 0x7f08007c;
    public static final int audio_seekbar_thumb_bg = 0x7f08007d;
    public static final int avd_hide_password = 0x7f08008b;
    public static final int avd_show_password = 0x7f08008c;
    public static final int bg_comment_input_dark = 0x7f080091;
    public static final int bg_comment_input_light = 0x7f080092;
    public static final int bg_tts_voice = 0x7f0800a9;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800b7;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b8;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b9;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ba;
    public static final int btn_play_next_selector = 0x7f0800be;
    public static final int btn_radio_off_mtrl = 0x7f0800bf;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c0;
    public static final int btn_radio_on_mtrl = 0x7f0800c1;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c2;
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
    public static final int day_select_bg = 0x7f080103;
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
    public static final int empty_card_lef_image_right_text_place_holder = 0x7f08012f;
    public static final int empty_card_place_holder = 0x7f080130;
    public static final int font_resize_anchor = 0x7f080157;
    public static final int gray_state_page_button_bg = 0x7f08015a;
    public static final int group_adapter_empty_view_image = 0x7f08015b;
    public static final int ic_audio_list_ruler = 0x7f08016d;
    public static final int ic_authshareframework_copy_share = 0x7f08016e;
    public static final int ic_authshareframework_qq = 0x7f08016f;
    public static final int ic_authshareframework_qzone = 0x7f080170;
    public static final int ic_authshareframework_sms_share = 0x7f080171;
    public static final int ic_authshareframework_system_share = 0x7f080172;
    public static final int ic_authshareframework_wechat = 0x7f080173;
    public static final int ic_authshareframework_wechat_moment = 0x7f080174;
    public static final int ic_authshareframework_weibo = 0x7f080175;
    public static final int ic_clock_black_24dp = 0x7f080178;
    public static final int ic_keyboard_black_24dp = 0x7f080182;
    public static final int ic_mtrl_checked_circle = 0x7f080193;
    public static final int ic_mtrl_chip_checked_black = 0x7f080194;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080195;
    public static final int ic_mtrl_chip_close_circle = 0x7f080196;
    public static final int ic_radio_list_bg = 0x7f080199;
    public static final int ic_radio_list_loading = 0x7f08019a;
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
     * Alphabetical declaration puts icon_c_cancel before icon_c_cancel1, but their values run the
     * other way: 0x7f0801b7 here against 0x7f0801b6 on the next line.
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
    /**
     * A blank final set to 0x7f080202 in the static block, which places it by value right after
     * icon_c_narrow (0x7f080201).
     */
    public static final int icon_c_narrow_down;
    public static final int icon_c_narrow_shadow = 0x7f080204;
    public static final int icon_c_narrow_up = 0x7f080205;
    /**
     * A blank final set to 0x7f080206 in the static block, between icon_c_narrow_up (0x7f080205)
     * and icon_c_normal_screen (0x7f080207).
     */
    public static final int icon_c_next;
    public static final int icon_c_normal_screen = 0x7f080207;
    /**
     * The static block sets this to 0x7f080203. By value that falls between icon_c_narrow_down
     * (0x7f080202) and icon_c_narrow_shadow (0x7f080204), not near its alphabetical neighbours
     * icon_c_pen and icon_c_phone.
     */
    public static final int icon_c_pause;
    public static final int icon_c_pen = 0x7f080209;
    public static final int icon_c_phone = 0x7f08020a;
    /**
     * This field and the next three are blank finals given the consecutive values 0x7f08020b
     * through 0x7f08020e in the static block. Together they fill the range between icon_c_phone
     * (0x7f08020a) and icon_c_play_speed (0x7f08020f). Each needs exactly one assignment in the
     * static block, because Java rejects a blank static final that is not definitely assigned
     * exactly once.
     */
    public static final int icon_c_play;
    public static final int icon_c_play_circle;
    public static final int icon_c_play_random;
    public static final int icon_c_play_single;
    public static final int icon_c_play_speed = 0x7f08020f;
    public static final int icon_c_playlist = 0x7f080210;
    public static final int icon_c_podcast_fill = 0x7f080211;
    public static final int icon_c_podcast_fill_shadow = 0x7f080212;
    public static final int icon_c_popular = 0x7f080213;
    /**
     * A blank final set to 0x7f080214 in the static block, between icon_c_popular (0x7f080213) and
     * icon_c_qq (0x7f080215).
     */
    public static final int icon_c_prev;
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
    /**
     * A blank final set to 0x7f08021f in the static block, between icon_c_setting (0x7f08021e) and
     * icon_c_share_download (0x7f080220).
     */
    public static final int icon_c_share;
    public static final int icon_c_share_download = 0x7f080220;
    public static final int icon_c_share_fill = 0x7f080221;
    public static final int icon_c_share_link = 0x7f080222;
    public static final int icon_c_share_poster = 0x7f080223;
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
     * The value steps by two from icon_c_volume0 (0x7f08023d) to 0x7f08023f, another place where
     * neighbouring names do not have neighbouring values.
     */
    public static final int icon_c_volume1 = 0x7f08023f;
    public static final int icon_c_volume2 = 0x7f080240;
    public static final int icon_c_wechat = 0x7f080242;
    public static final int icon_c_weibo = 0x7f080243;
    public static final int icon_c_wifi_close = 0x7f080244;
    public static final int icon_calendar_right_row = 0x7f080245;
    public static final int icon_calender_left_row = 0x7f080246;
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
    /**
     * A blank final set to 0x7f08026b in the static block, between img_content_offline
     * (0x7f08026a) and img_empty_error (0x7f08026c).
     */
    public static final int img_content_offline_gray;
    public static final int img_empty_error = 0x7f08026c;
    public static final int img_file_not_exist = 0x7f08026d;
    public static final int img_network_error = 0x7f08026e;
    public static final int img_network_error_gray = 0x7f08026f;
    public static final int img_toast_location = 0x7f080271;
    public static final int img_toast_notice = 0x7f080272;
    public static final int img_toast_update = 0x7f080273;
    public static final int img_top = 0x7f080274;
    public static final int img_xi_share_bg = 0x7f08027a;
    public static final int live_black50_corner_bg = 0x7f080292;
    public static final int live_brand_secondary_corner_bg = 0x7f080293;
    public static final int live_ongoing_corner_bg = 0x7f0802b8;
    /**
     * The value 0x7f0802e8 is larger than that of logo (0x7f0802c9) on the next line, so the
     * values go down here even though the names go up alphabetically.
     */
    public static final int loading_background = 0x7f0802e8;
    public static final int logo = 0x7f0802c9;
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
    /**
     * A blank final set to 0x7f080320 in the static block, between notification_icon_background
     * (0x7f08031f) and notification_template_icon_bg (0x7f080321).
     */
    public static final int notification_icon_cover;
    /**
     * The static block sets this to 0x7f0802fb, well below its neighbours' values. By value it
     * sits just under mtrl_dialog_background (0x7f0802fc), so grouping these ids by name gives a
     * different order from grouping them by number.
     */
    public static final int notification_icon_small;
    public static final int notification_template_icon_bg = 0x7f080321;
    public static final int notification_template_icon_low_bg = 0x7f080322;
    public static final int notification_tile_bg = 0x7f080323;
    public static final int notify_panel_notification_icon_bg = 0x7f080324;
    public static final int platform_logo = 0x7f080328;
    public static final int poster_img_bg = 0x7f08032e;
    public static final int poster_whole_bg = 0x7f08032f;
    public static final int radio_item_live_state_bg = 0x7f080353;
    public static final int radio_item_state_bg = 0x7f080354;
    /**
     * A blank final set to 0x7f080355 in the static block, just after radio_item_state_bg
     * (0x7f080354).
     */
    public static final int radio_list_bg;
    public static final int retry_btn_default = 0x7f080359;
    public static final int retry_btn_press = 0x7f08035a;
    public static final int retry_btn_selector = 0x7f08035b;
    public static final int selector_pickerview_btn = 0x7f0803c9;
    public static final int shape_black30_corner6_bg = 0x7f0803ca;
    public static final int shape_white_corner20_bg = 0x7f0803cc;
    public static final int shape_white_oval_bg = 0x7f0803cd;
    public static final int share_common_bg = 0x7f0803ce;
    public static final int share_common_dark_bg = 0x7f0803cf;
    public static final int share_common_selected_bg = 0x7f0803d1;
    public static final int share_default_thumb = 0x7f0803d2;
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
    public static final int share_ic_wechat = 0x7f0803e1;
    public static final int share_ic_wechat_dark = 0x7f0803e2;
    public static final int share_ic_wechat_moment = 0x7f0803e3;
    public static final int share_ic_wechat_moment_dark = 0x7f0803e4;
    public static final int share_ic_weibo = 0x7f0803e5;
    public static final int share_ic_weibo_dark = 0x7f0803e6;
    public static final int smart_refresh_header_tips_bg = 0x7f0803e8;
    public static final int splash_bg = 0x7f0803ec;
    public static final int splash_bitmap_bg = 0x7f0803ed;
    public static final int splash_bitmap_bg_anim_end = 0x7f0803ee;
    public static final int splash_logo = 0x7f0803ef;
    public static final int splash_logo_text = 0x7f0803f0;
    public static final int splash_slogan_arc = 0x7f0803f1;
    public static final int splash_slogan_with_font = 0x7f0803f2;
    /**
     * These st_ values start at 0x7f0803d9, inside the run between share_ic_qq_dark (0x7f0803d8)
     * and share_ic_qzone (0x7f0803dd), even though they are declared after the splash_ fields,
     * which end at 0x7f0803f2.
     */
    public static final int st_audio_notification_default_icon = 0x7f0803d9;
    public static final int st_audio_notification_icon_close = 0x7f0803da;
    public static final int st_audio_notification_icon_next = 0x7f0803db;
    public static final int st_audio_notification_icon_paused = 0x7f0803dc;
    /**
     * From this field on, the st_ values continue at 0x7f0803f3 and 0x7f0803f4, right after
     * splash_slogan_with_font (0x7f0803f2) rather than after the 0x7f0803dc of the line above.
     */
    public static final int st_audio_notification_icon_playing = 0x7f0803f3;
    public static final int st_audio_notification_icon_small = 0x7f0803f4;
    public static final int switch_track_selector = 0x7f080442;
    public static final int switchbutton_common_drawable = 0x7f080443;
    public static final int test_custom_background = 0x7f080447;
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
    public static final int theme_header_tab_10000_background_image = 0x7f08045d;
    public static final int theme_header_tab_12_background_image = 0x7f08045e;
    public static final int theme_header_tab_16_background_image = 0x7f08045f;
    public static final int theme_header_tab_9999_background_image = 0x7f080460;
    public static final int theme_header_tv_entrance_image = 0x7f080461;
    public static final int theme_search_icon_image = 0x7f080462;
    public static final int title_gradient_mask = 0x7f080469;
    public static final int title_gradient_mask_corner = 0x7f08046a;
    public static final int title_gradient_mask_corner_3 = 0x7f08046b;
    public static final int toast_custom_view_bg = 0x7f08046d;
    public static final int tooltip_frame_dark = 0x7f08046e;
    public static final int tooltip_frame_light = 0x7f08046f;
    public static final int video_big_play_icon = 0x7f08049d;
    public static final int weibosdk_common_shadow_top = 0x7f0804a8;
    public static final int weibosdk_empty_failed = 0x7f0804a9;
    public static final int yw_1222_1527 = 0x7f0804af;

    static {
        // Runs once, while this class is being initialized and before code outside the class can
        // read any of these fifteen fields. Each line is the only assignment its blank final gets.
        // Deleting a line, assigning the same field twice, or adding an initializer to one of
        // these declarations while its line stays here is a compile-time error.
        audio_icon_cover = 0x7f080079;
        audio_player_cover_bg = 0x7f08007b;
        icon_c_narrow_down = 0x7f080202;
        icon_c_next = 0x7f080206;
        icon_c_pause = 0x7f080203;
        // Callers read blank finals through the field at run time, not from an inlined copy. So a
        // new value here reaches them without recompiling them, unlike a change to one of the
        // literal-initialized fields.
        icon_c_play = 0x7f08020b;
        icon_c_play_circle = 0x7f08020c;
        icon_c_play_random = 0x7f08020d;
        icon_c_play_single = 0x7f08020e;
        icon_c_prev = 0x7f080214;
        icon_c_share = 0x7f08021f;
        img_content_offline_gray = 0x7f08026b;
        notification_icon_cover = 0x7f080320;
        notification_icon_small = 0x7f0802fb;
        radio_list_bg = 0x7f080355;
    }

    /**
     * The constructor is private and empty, so no class but this one can call it, and no code here
     * does. With the class also final, the fields are used only as static members, for example
     * DrawableResources8.icon_c_play.
     */
    private DrawableResources8() {
    }
}
