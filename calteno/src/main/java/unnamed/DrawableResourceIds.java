/*
 * Holds named int identifiers as public static final fields of a final class that cannot be
 * instantiated, with no behaviour beyond storing values. Most fields get their value from an int
 * literal, so they are compile-time constants and javac copies the number into every class that
 * reads them. Fifteen are blank finals assigned once in the static initializer, so readers fetch
 * those at run time, after this class is initialised. Values mostly rise with the mostly
 * alphabetical declaration order, from 2131230744 to 2131231919, with skipped integers and a few
 * entries placed out of numeric order.
 */
package unnamed;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its static fields are its whole interface. Adding an identifier
 * means adding a field here, and any class that names the new field must be compiled against this
 * version of the class.
 */
public final class DrawableResourceIds {

    /**
     * Literal-initialised fields such as this one are constant variables. A change to the number
     * here reaches other classes only when those classes are recompiled, because their bytecode
     * holds the copied value rather than a field read. The run starts at 2131230744 and climbs by
     * exactly one per field through abc_vector_test at 2131230822, which is 78 steps for 79
     * fields.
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
     * The value jumps from 2131230822 to 2131230825 here, so 2131230823 and 2131230824 belong to
     * no field in this class. Gaps like this recur further down, so ordering by name does not
     * imply consecutive numbers.
     */
    public static final int ad_floating_close = 2131230825;
    public static final int alicloud_notification_smallicon = 2131230830;
    public static final int app_toggle_thumb = 2131230836;
    public static final int app_toggle_thumb_bg = 2131230837;
    public static final int audio_icon_cover = 2131230841;
    public static final int avd_hide_password = 2131230859;
    public static final int avd_show_password = 2131230860;
    public static final int bg_comment_input_dark = 2131230865;
    public static final int bg_comment_input_light = 2131230866;
    public static final int bg_definition_panel_mini_screen = 2131230869;
    public static final int bg_panel_item = 2131230878;
    public static final int bg_panel_item_portrait = 2131230879;
    public static final int bg_panel_item_selected = 2131230880;
    public static final int bg_panel_item_selected_portrait = 2131230881;
    public static final int bg_panel_item_un_selected = 2131230882;
    public static final int bg_panel_item_un_selected_portrait = 2131230883;
    public static final int bg_tts_voice = 2131230889;
    public static final int biz_web_view_dialog_btn_close_bg = 2131230896;
    public static final int black_50_2_0_bg = 2131230897;
    public static final int btn_checkbox_checked_mtrl = 2131230903;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230904;
    public static final int btn_checkbox_unchecked_mtrl = 2131230905;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230906;
    public static final int btn_radio_off_mtrl = 2131230911;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;
    public static final int btn_radio_on_mtrl = 2131230913;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;
    /**
     * The c_ fields take the consecutive literals 2131230915 to 2131230923; after them the
     * numbering skips to 2131230927 at calendar_picker_day_selected_bg.
     */
    public static final int c_panel_picker_item_text_color = 2131230915;
    public static final int c_st_feeds_videoplayer_progress_drawable = 2131230916;
    public static final int c_video_card_143_title_bg = 2131230917;
    public static final int c_video_default_bg_item = 2131230918;
    public static final int c_videoplayer_simple_progress = 2131230919;
    public static final int c_videoplayer_snapshot_btn_bg = 2131230920;
    public static final int c_videoplayer_snapshot_preview_bg = 2131230921;
    public static final int c_videoplayer_tips_bg = 2131230922;
    public static final int c_web_vtt_default_bg = 2131230923;
    public static final int calendar_picker_day_selected_bg = 2131230927;
    public static final int circle_theme_background_normal = 2131230933;
    public static final int circular_loading = 2131230934;
    public static final int collection_item_image_border_bg = 2131230935;
    public static final int comm_dialog_button_selector = 2131230936;
    public static final int comm_dialog_default_bg = 2131230937;
    public static final int comm_dialog_left_button_selector = 2131230938;
    public static final int comm_dialog_no_radius_button_selector = 2131230939;
    public static final int comm_dialog_right_button_selector = 2131230940;
    public static final int comment_button_bg = 2131230944;
    public static final int comment_button_fg = 2131230945;
    public static final int comment_edittext_cursor = 2131230948;
    public static final int comment_input_dialog_bg = 2131230954;
    public static final int comment_recycle_item_bg = 2131230961;
    public static final int common_bt_radius_border_bg = 2131230968;
    public static final int common_fg_dark_corner = 2131230969;
    public static final int common_fg_light_corner = 2131230970;
    public static final int common_titlebar_bottom_shadow = 2131230971;
    public static final int day_select_bg = 2131230979;
    public static final int default_bottom_bg = 2131230981;
    public static final int default_middle_content_bg = 2131230982;
    public static final int default_state_page_button_bg = 2131230983;
    public static final int default_top_bg = 2131230984;
    public static final int design_fab_background = 2131230985;
    public static final int design_ic_visibility = 2131230986;
    public static final int design_ic_visibility_off = 2131230987;
    public static final int design_password_eye = 2131230988;
    public static final int design_snackbar_background = 2131230989;
    public static final int design_token_button_level1_bg = 2131230990;
    public static final int design_token_button_level2_bg = 2131230991;
    public static final int empty_card_lef_image_right_text_place_holder = 2131231023;
    public static final int empty_card_place_holder = 2131231024;
    /**
     * font_resize_anchor at 2131231063 follows empty_card_place_holder at 2131231024 in the text,
     * a jump of 39. Two values inside that jump, 2131231037 and 2131231057, belong to fields
     * declared at the very end of the class, so check the whole class before reusing a number.
     */
    public static final int font_resize_anchor = 2131231063;
    public static final int gray_state_page_button_bg = 2131231066;
    public static final int group_adapter_empty_view_image = 2131231067;
    public static final int ic_authshareframework_copy_share = 2131231086;
    public static final int ic_authshareframework_qq = 2131231087;
    public static final int ic_authshareframework_qzone = 2131231088;
    public static final int ic_authshareframework_sms_share = 2131231089;
    public static final int ic_authshareframework_system_share = 2131231090;
    public static final int ic_authshareframework_wechat = 2131231091;
    public static final int ic_authshareframework_wechat_moment = 2131231092;
    public static final int ic_authshareframework_weibo = 2131231093;
    public static final int ic_clock_black_24dp = 2131231096;
    public static final int ic_keyboard_black_24dp = 2131231106;
    public static final int ic_mtrl_checked_circle = 2131231123;
    public static final int ic_mtrl_chip_checked_black = 2131231124;
    public static final int ic_mtrl_chip_checked_circle = 2131231125;
    public static final int ic_mtrl_chip_close_circle = 2131231126;
    public static final int ic_vr_guide_center_with_font = 2131231135;
    public static final int ic_vr_guide_left_arrow = 2131231136;
    public static final int ic_vr_guide_right_arrow = 2131231137;
    /**
     * Start of the icon_c_ run at 2131231139, which reaches icon_c_wifi_close at 2131231300.
     * Within it, literal constants and seven blank finals assigned in the static block share one
     * numbering, so a new value has to be checked against both places.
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
    /**
     * icon_c_cancel1, icon_c_cancel and icon_c_cancel_shadow (2131231158 to 2131231160) are
     * written before icon_c_breaking_news, icon_c_calendar and icon_c_camera (2131231155 to
     * 2131231157), so textual order and numeric order part here. Numerically the six run from
     * 2131231155 to 2131231160, and icon_c_cancelfullscreen continues at 2131231161.
     */
    public static final int icon_c_cancel1 = 2131231158;
    public static final int icon_c_cancel = 2131231159;
    public static final int icon_c_cancel_shadow = 2131231160;
    public static final int icon_c_breaking_news = 2131231155;
    public static final int icon_c_calendar = 2131231156;
    public static final int icon_c_camera = 2131231157;
    public static final int icon_c_cancelfullscreen = 2131231161;
    public static final int icon_c_caution = 2131231162;
    public static final int icon_c_circle = 2131231163;
    public static final int icon_c_circle_close = 2131231164;
    public static final int icon_c_cloud = 2131231165;
    public static final int icon_c_comment = 2131231166;
    public static final int icon_c_comment_2 = 2131231167;
    public static final int icon_c_comment_close = 2131231168;
    /**
     * Declared without an initializer, so it is a blank final assigned in the static block rather
     * than a constant variable. Other classes therefore read it through a field access at run time
     * instead of copying the number, and it cannot appear as a switch case label or inside another
     * constant expression. Its value, 2131231169, fills the slot between icon_c_comment_close
     * (2131231168) and icon_c_comment_open (2131231170), so the numbering stays consecutive even
     * though the value is written elsewhere.
     */
    public static final int icon_c_comment_fill;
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
    /**
     * Another blank final. Its static-block value 2131231213 lies between icon_c_image at
     * 2131231212 and icon_c_introduction at 2131231214, matching its alphabetical place.
     */
    public static final int icon_c_immersive_play_single;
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
    /**
     * Blank final taking 2131231233, one above icon_c_my_on. icon_c_narrow_down then continues at
     * 2131231234, but icon_c_narrow_shadow jumps to 2131231236 because 2131231235 is held by
     * icon_c_pause further down. Literal and static-block values interleave in one numbering.
     */
    public static final int icon_c_narrow;
    public static final int icon_c_narrow_down = 2131231234;
    public static final int icon_c_narrow_shadow = 2131231236;
    public static final int icon_c_narrow_up = 2131231237;
    public static final int icon_c_next = 2131231238;
    public static final int icon_c_normal_screen = 2131231239;
    /**
     * Blank final whose value does not follow its textual position. It sits after
     * icon_c_normal_screen (2131231239) and before icon_c_pen (2131231241), yet the static block
     * gives it 2131231235, between icon_c_narrow_down and icon_c_narrow_shadow. Code that compares
     * or sorts these ids numerically must not assume declaration order.
     */
    public static final int icon_c_pause;
    public static final int icon_c_pen = 2131231241;
    public static final int icon_c_phone = 2131231242;
    /**
     * Blank final set to 2131231243, between icon_c_phone (2131231242) and icon_c_play_circle
     * (2131231244). Because it is not a constant variable, code that compares an id against it
     * must use if-tests rather than a switch case.
     */
    public static final int icon_c_play;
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
    /**
     * Blank final, 2131231258 from the static block, between icon_c_recycle_edge (2131231257) and
     * icon_c_save_poster (2131231259).
     */
    public static final int icon_c_refresh;
    public static final int icon_c_save_poster = 2131231259;
    public static final int icon_c_search = 2131231260;
    public static final int icon_c_send = 2131231261;
    public static final int icon_c_setting = 2131231262;
    public static final int icon_c_share = 2131231263;
    public static final int icon_c_share_download = 2131231264;
    /**
     * Blank final, 2131231265 from the static block, between icon_c_share_download (2131231264)
     * and icon_c_share_link (2131231266).
     */
    public static final int icon_c_share_fill;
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
    public static final int icon_c_volume0 = 2131231293;
    public static final int icon_c_volume0_shadow = 2131231294;
    public static final int icon_c_volume1 = 2131231295;
    public static final int icon_c_volume2 = 2131231296;
    public static final int icon_c_volume2_shadow = 2131231297;
    public static final int icon_c_wechat = 2131231298;
    public static final int icon_c_weibo = 2131231299;
    public static final int icon_c_wifi_close = 2131231300;
    public static final int icon_calendar_right_row = 2131231301;
    public static final int icon_calender_left_row = 2131231302;
    public static final int image_border_round_corner = 2131231327;
    public static final int image_link = 2131231328;
    public static final int img_24time_empty_img = 2131231330;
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
    public static final int img_toast_location = 2131231345;
    public static final int img_toast_notice = 2131231346;
    public static final int img_toast_update = 2131231347;
    public static final int img_top = 2131231348;
    public static final int img_xi_share_bg = 2131231354;
    /**
     * Three consecutive blank finals, 2131231356 to 2131231358 from the static block, directly
     * followed by the literal 2131231359 of immersive_doc_origin. Reading any of them elsewhere
     * triggers initialisation of this class, which only assigns literals and so has no further
     * effect.
     */
    public static final int immersive_banner_view_bg;
    public static final int immersive_bottom_widget_bg;
    public static final int immersive_cancel_mute;
    public static final int immersive_doc_origin = 2131231359;
    public static final int live_black50_corner_bg = 2131231378;
    public static final int live_brand_secondary_corner_bg = 2131231379;
    public static final int live_float_small_screen = 2131231392;
    public static final int live_ongoing_corner_bg = 2131231416;
    public static final int live_video_player_close = 2131231461;
    public static final int loading_background = 2131231464;
    /**
     * Out of numeric order: 2131231433 is lower than its textual neighbours
     * live_video_player_close (2131231461) and loading_background (2131231464). Numerically it
     * falls between live_ongoing_corner_bg at 2131231416 and live_video_player_close.
     */
    public static final int logo = 2131231433;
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
    public static final int navigation_empty_icon = 2131231508;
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
     * Also out of numeric order: 2131231483 lies just above material_ic_menu_arrow_up_black_24dp
     * (2131231481) and just below mtrl_dialog_background (2131231484). It is not among the
     * 2131231512 to 2131231524 values of the neighbouring notification_ fields.
     */
    public static final int notification_icon_small = 2131231483;
    public static final int notification_template_icon_bg = 2131231521;
    public static final int notification_template_icon_low_bg = 2131231522;
    public static final int notification_tile_bg = 2131231523;
    public static final int notify_panel_notification_icon_bg = 2131231524;
    public static final int platform_logo = 2131231528;
    public static final int poster_img_bg = 2131231534;
    public static final int poster_whole_bg = 2131231535;
    public static final int retry_btn_default = 2131231577;
    public static final int retry_btn_press = 2131231578;
    public static final int retry_btn_selector = 2131231579;
    public static final int selector_pickerview_btn = 2131231689;
    public static final int shape_black30_corner6_bg = 2131231690;
    public static final int shape_white_corner20_bg = 2131231692;
    public static final int shape_white_oval_bg = 2131231693;
    /**
     * Three blank finals receiving 2131231694 to 2131231696 from the static block. They fill the
     * numbers between shape_white_oval_bg (2131231693) and the literal share_common_selected_bg
     * (2131231697).
     */
    public static final int share_common_bg;
    public static final int share_common_dark_bg;
    public static final int share_common_dark_loop_playing_bg;
    public static final int share_common_selected_bg = 2131231697;
    public static final int share_default_thumb = 2131231698;
    public static final int share_ic_copy = 2131231699;
    public static final int share_ic_copy_dark = 2131231700;
    public static final int share_ic_poster = 2131231701;
    public static final int share_ic_poster_dark = 2131231702;
    public static final int share_ic_qq = 2131231703;
    public static final int share_ic_qq_dark = 2131231704;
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
    public static final int smart_refresh_header_tips_bg = 2131231720;
    public static final int splash_bg = 2131231724;
    public static final int splash_bitmap_bg = 2131231725;
    public static final int splash_bitmap_bg_anim_end = 2131231726;
    public static final int splash_logo = 2131231727;
    public static final int splash_logo_text = 2131231728;
    public static final int splash_slogan_arc = 2131231729;
    public static final int splash_slogan_with_font = 2131231730;
    public static final int st_feeds_videoplayer_loading = 2131231737;
    public static final int st_feeds_videoplayer_progress_drawable = 2131231738;
    public static final int st_feeds_videoplayer_progress_thumb = 2131231739;
    public static final int st_feeds_videoplayer_simple_progress = 2131231740;
    public static final int st_guide_arrow_right = 2131231743;
    public static final int st_guide_arrow_up = 2131231744;
    public static final int st_multi_screen_device_search_refresh_start = 2131231747;
    public static final int st_multi_screen_device_search_refresh_stop = 2131231748;
    public static final int st_multi_screen_guide_loading = 2131231749;
    public static final int st_multi_screen_layer_stop_btn_bg = 2131231750;
    public static final int st_multi_screen_panel_entrance_btn = 2131231751;
    public static final int st_tv_cover_bg = 2131231754;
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
    public static final int switch_track_selector = 2131231810;
    public static final int switchbutton_common_drawable = 2131231811;
    public static final int test_custom_background = 2131231815;
    /**
     * Digits in names such as theme_bottom_tab_0 are part of the identifier only; nothing in this
     * class derives a value from them. These fields simply take consecutive numbers from
     * 2131231821 to 2131231829.
     */
    public static final int theme_bottom_tab_0_default_image = 2131231821;
    public static final int theme_bottom_tab_0_selected_image = 2131231822;
    public static final int theme_bottom_tab_1_default_image = 2131231823;
    public static final int theme_bottom_tab_1_selected_image = 2131231824;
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
    public static final int theme_header_tab_0_background_image = 2131231836;
    public static final int theme_header_tab_10000_background_image = 2131231837;
    public static final int theme_header_tab_12_background_image = 2131231838;
    public static final int theme_header_tab_16_background_image = 2131231839;
    public static final int theme_header_tab_9999_background_image = 2131231840;
    public static final int theme_header_tv_entrance_image = 2131231841;
    public static final int theme_search_icon_image = 2131231842;
    public static final int tiny_video_coll_entry_bg = 2131231845;
    /**
     * Blank final, 2131231846 from the static block, between tiny_video_coll_entry_bg (2131231845)
     * and tiny_video_fullscreen_btn_round_corner_bg (2131231847).
     */
    public static final int tiny_video_default_button_bg;
    public static final int tiny_video_fullscreen_btn_round_corner_bg = 2131231847;
    public static final int tiny_video_sub_video_selected_bg = 2131231848;
    public static final int title_gradient_mask = 2131231849;
    public static final int title_gradient_mask_corner = 2131231850;
    public static final int title_gradient_mask_corner_3 = 2131231851;
    public static final int toast_custom_view_bg = 2131231853;
    public static final int tooltip_frame_dark = 2131231854;
    public static final int tooltip_frame_light = 2131231855;
    public static final int video_big_play_icon = 2131231901;
    public static final int video_mark_tips_down_arrow = 2131231905;
    public static final int video_mark_tips_icon_view_stroke = 2131231906;
    public static final int video_mark_tips_view_bg = 2131231907;
    public static final int video_player_toast_bg = 2131231908;
    public static final int video_voice_btn_selector = 2131231909;
    public static final int weibosdk_common_shadow_top = 2131231912;
    public static final int weibosdk_empty_failed = 2131231913;
    public static final int wemedia_avatar_view_bg = 2131231914;
    /**
     * Blank final taking 2131231917 from the static block, between wemedia_avatar_view_bg at
     * 2131231914 and the final literal 2131231919 on the next line.
     */
    public static final int window_bg;
    /**
     * Last field of the ascending run, at 2131231919, which puts the run's end 1175 above its
     * first value; the digits in the name have no relation to the value. That leaves 16251728
     * before Integer.MAX_VALUE, and an int literal beyond that limit does not compile. Adding two
     * of these ids together overflows int to a negative number.
     */
    public static final int yw_1222_1527 = 2131231919;

    static {
        // Assigns the fifteen blank finals declared above without initializers. The compiler
        // requires each to be definitely assigned exactly once here, so dropping or repeating an
        // assignment fails compilation, and a new blank final needs its own line in this block.
        // These statements run during class initialisation, after the constant variables already
        // hold their values. Any outside read of a blank final first triggers this initialisation.
        // Each statement stores a literal, so nothing here can throw.
        icon_c_comment_fill = 2131231169;
        icon_c_immersive_play_single = 2131231213;
        icon_c_narrow = 2131231233;
        icon_c_pause = 2131231235;
        icon_c_play = 2131231243;
        icon_c_refresh = 2131231258;
        icon_c_share_fill = 2131231265;
        immersive_banner_view_bg = 2131231356;
        immersive_bottom_widget_bg = 2131231357;
        immersive_cancel_mute = 2131231358;
        share_common_bg = 2131231694;
        share_common_dark_bg = 2131231695;
        share_common_dark_loop_playing_bg = 2131231696;
        tiny_video_default_button_bg = 2131231846;
        window_bg = 2131231917;
    }

    /**
     * Private and empty so that no instance is created from outside the class; nothing in the
     * class calls it. All access goes through the class name and its static fields.
     */
    private DrawableResourceIds() { }

    /**
     * These literal constants come after the static initializer and the constructor, but their
     * position does not matter. Constant variables hold their values before any static initializer
     * runs, and other classes compile in copies of the numbers anyway. This value and the next one
     * belong numerically between empty_card_place_holder and font_resize_anchor.
     */
    public static final int feeds_common_image_border_round_corner = 2131231037;
    public static final int feeds_trump_channel_nav_item_bg = 2131231057;
    /**
     * Its value 2131231753 fits between st_multi_screen_panel_entrance_btn (2131231751) and
     * st_tv_cover_bg (2131231754) in the run above. Searching by value therefore has to include
     * these trailing declarations as well as the main run.
     */
    public static final int st_slide_drag_status_arrow = 2131231753;
}
