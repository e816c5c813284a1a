/*
 * Gathers view id values under one class: each field is a public static final int holding the
 * same-named entry of R.id. Since the file imports nothing, that R is the class in package
 * unnamed, not android.R. Nothing is computed, so ViewIds.x holds the value of R.id.x and callers
 * can use either. The private constructor and the final class leave static reads as the only use.
 * Fields can be added or moved anywhere in the body without changing any value, because no field
 * refers to another.
 */
package unnamed;

/**
 * Whether these fields are compile-time constants depends on R.id. If an R.id entry is itself a
 * constant, the copy here is one too: javac inlines its number into each caller, reading it never
 * initializes ViewIds, and it may label a switch case. If R.id entries are plain static fields,
 * each copy is set once when ViewIds initializes, and the first read of any field runs every
 * initializer. In that case a switch on these values must become an if–else chain. In the inlining
 * case, callers compiled against old ids keep the old numbers until they are rebuilt.
 */
public final class ViewIds {

    /**
     * Each initializer depends on R.id still having the named entry, so if an id is removed from
     * every resource file the build fails at its line here.
     */
    public static final int ALT = R.id.ALT;
    public static final int overlay_image = R.id.overlay_image;
    public static final int refresh = R.id.refresh;
    public static final int v_scroll_container = R.id.v_scroll_container;
    public static final int iv_timeline_image = R.id.iv_timeline_image;
    public static final int text_timeline_date = R.id.text_timeline_date;
    public static final int text_timeline_title = R.id.text_timeline_title;
    public static final int timeline = R.id.timeline;
    // the TV live page's views
    public static final int interactive_tab_layout = R.id.interactive_tab_layout;
    public static final int interactive_view_pager = R.id.interactive_view_pager;
    public static final int ll_error_tips = R.id.ll_error_tips;
    public static final int iv_loading_placeholder = R.id.iv_loading_placeholder;
    public static final int video_player = R.id.video_player;
    public static final int back_iv = R.id.back_iv;
    public static final int tv_channels_recycler_view = R.id.tv_channels_recycler_view;
    public static final int tv_listing_frame_layout = R.id.tv_listing_frame_layout;
    public static final int tv_listing_recycler_view = R.id.tv_listing_recycler_view;
    public static final int tv_listing_stick_layout = R.id.tv_listing_stick_layout;
    public static final int tv_listing_date_selector = R.id.tv_listing_date_selector;
    // the live guide dialog's views
    public static final int rv_date_list = R.id.rv_date_list;
    public static final int bfl_dialog = R.id.bfl_dialog;
    public static final int bfl_program_list = R.id.bfl_program_list;
    /**
     * Uppercase names such as this one and those below it come first only because uppercase
     * letters sort before lowercase ones in character order; the position of a field has no effect
     * on its value.
     */
    public static final int BLOCK = R.id.BLOCK;
    public static final int BOTH = R.id.BOTH;
    /**
     * BOTTOM and the lowercase bottom further down are two separate R.id entries, as are NONE and
     * none, NORMAL and normal, Scale and scale, TOP and top, and TRIANGLE and triangle. A view
     * declared with one spelling is not found by findViewById with the other, so the case a caller
     * picks matters.
     */
    public static final int BOTTOM = R.id.BOTTOM;
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    public static final int BOTTOM_LAYER_VIEW_ID = R.id.BOTTOM_LAYER_VIEW_ID;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int CENTER_LAYOUT_VIEW_ID = R.id.CENTER_LAYOUT_VIEW_ID;
    public static final int CONTENT_LAYER_VIEW_ID = R.id.CONTENT_LAYER_VIEW_ID;
    public static final int CTRL = R.id.CTRL;
    public static final int EXTRA_INFO_LAYER_VIEW_ID = R.id.EXTRA_INFO_LAYER_VIEW_ID;
    public static final int FUNCTION = R.id.FUNCTION;
    public static final int FixedBehind = R.id.FixedBehind;
    public static final int FixedFront = R.id.FixedFront;
    public static final int META = R.id.META;
    public static final int MatchLayout = R.id.MatchLayout;
    public static final int NONE = R.id.NONE;
    public static final int NORMAL = R.id.NORMAL;
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SELECT = R.id.SELECT;
    public static final int SHIFT = R.id.SHIFT;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    public static final int SYM = R.id.SYM;
    public static final int Scale = R.id.Scale;
    public static final int TOP = R.id.TOP;
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_LAYER_VIEW_ID = R.id.TOP_LAYER_VIEW_ID;
    public static final int TOP_START = R.id.TOP_START;
    public static final int TRIANGLE = R.id.TRIANGLE;
    public static final int Translate = R.id.Translate;
    public static final int accelerate = R.id.accelerate;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The entries accessibility_custom_action_0 through accessibility_custom_action_31 are 32
     * fields listed in text order, which puts 10 to 19 between 1 and 2. The suffix of each field
     * matches its R.id name, and no array in this class indexes them, so a caller choosing one by
     * number has to map that number to the field itself.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    public static final int action0 = R.id.action0;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_list = R.id.action_list;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int activity_gray_injected = R.id.activity_gray_injected;
    public static final int add = R.id.add;
    public static final int alertTitle = R.id.alertTitle;
    public static final int aligned = R.id.aligned;
    public static final int all = R.id.all;
    public static final int always = R.id.always;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int animation_view = R.id.animation_view;
    public static final int arc = R.id.arc;
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int automatic = R.id.automatic;
    public static final int back_tv = R.id.back_tv;
    public static final int background = R.id.background;
    public static final int barrier = R.id.barrier;
    public static final int baseline = R.id.baseline;
    public static final int beginning = R.id.beginning;
    public static final int bit_web_page = R.id.bit_web_page;
    public static final int biz_web_view = R.id.biz_web_view;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int botton_container = R.id.botton_container;
    public static final int bounce = R.id.bounce;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btn_close = R.id.btn_close;
    public static final int broadcast_title_view = R.id.broadcast_title_view;
    public static final int btn_default_state_error_diagnosis = R.id.btn_default_state_error_diagnosis;
    public static final int btn_default_state_error_retry = R.id.btn_default_state_error_retry;
    public static final int btn_expand = R.id.btn_expand;
    public static final int btn_first = R.id.btn_first;
    public static final int btn_left = R.id.btn_left;
    public static final int btn_more = R.id.btn_more;
    public static final int btn_navigation = R.id.btn_navigation;
    public static final int btn_right = R.id.btn_right;
    public static final int btn_second = R.id.btn_second;
    public static final int btn_share_cancel = R.id.btn_share_cancel;
    public static final int btn_third = R.id.btn_third;
    public static final int btn_voice = R.id.btn_voice;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int button_container = R.id.button_container;
    public static final int c_video_snapshot_btn = R.id.c_video_snapshot_btn;
    public static final int c_video_snapshot_preview = R.id.c_video_snapshot_preview;
    public static final int c_video_snapshot_previewContainer = R.id.c_video_snapshot_previewContainer;
    public static final int calendar = R.id.calendar;
    public static final int calendar_view = R.id.calendar_view;
    public static final int cancel_action = R.id.cancel_action;
    public static final int cancel_button = R.id.cancel_button;
    public static final int cancel_tv = R.id.cancel_tv;
    public static final int center = R.id.center;
    public static final int center_horizontal = R.id.center_horizontal;
    public static final int center_vertical = R.id.center_vertical;
    public static final int chain = R.id.chain;
    public static final int chain_line = R.id.chain_line;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int chip = R.id.chip;
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int chronometer = R.id.chronometer;
    public static final int circle_center = R.id.circle_center;
    public static final int circle_image = R.id.circle_image;
    public static final int circle_progressBar = R.id.circle_progressBar;
    public static final int cl_doc_videos_container = R.id.cl_doc_videos_container;
    public static final int clear_text = R.id.clear_text;
    public static final int clip_horizontal = R.id.clip_horizontal;
    public static final int clip_vertical = R.id.clip_vertical;
    public static final int clockwise = R.id.clockwise;
    public static final int closeIV = R.id.closeIV;
    public static final int close_btn = R.id.close_btn;
    public static final int close_fl = R.id.close_fl;
    public static final int close_iv = R.id.close_iv;
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int commentButtonContent = R.id.commentButtonContent;
    public static final int commentButtonForeground = R.id.commentButtonForeground;
    public static final int commentTemplate = R.id.commentTemplate;
    public static final int commentTemplateLayout = R.id.commentTemplateLayout;
    public static final int commentTitle = R.id.commentTitle;
    public static final int common_titlebar = R.id.common_titlebar;
    public static final int compress = R.id.compress;
    public static final int confirm_button = R.id.confirm_button;
    public static final int constraintCL = R.id.constraintCL;
    /**
     * One int stands for this name in every layout that declares it. A findViewById call started
     * from a view whose subtree holds two such views returns only the first one its traversal
     * reaches, and this holds for every name in the class.
     */
    public static final int container = R.id.container;
    public static final int container_video_speed_switch = R.id.container_video_speed_switch;
    /**
     * This is the app's R.id.content, which is a different value from the platform's
     * android.R.id.content, so it cannot stand in for the window's content frame. The same is true
     * of title, icon, home, message, text2, checkbox, custom and background in this class: each
     * shares a name with an android.R.id entry but not its number.
     */
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int content_cl = R.id.content_cl;
    public static final int content_container = R.id.content_container;
    public static final int content_fl = R.id.content_fl;
    public static final int content_text = R.id.content_text;
    public static final int content_view = R.id.content_view;
    public static final int contiguous = R.id.contiguous;
    public static final int coordinator = R.id.coordinator;
    public static final int cos = R.id.cos;
    public static final int counterclockwise = R.id.counterclockwise;
    public static final int cover_container = R.id.cover_container;
    public static final int current_wifi_tv = R.id.current_wifi_tv;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int customView = R.id.customView;
    public static final int cut = R.id.cut;
    public static final int dataBinding = R.id.dataBinding;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int day = R.id.day;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int defaultStrategy = R.id.defaultStrategy;
    public static final int definition_item_name = R.id.definition_item_name;
    public static final int definition_item_resolution = R.id.definition_item_resolution;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int default_titlebar = R.id.default_titlebar;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int design_token_label = R.id.design_token_label;
    public static final int device_name_tv = R.id.device_name_tv;
    public static final int dialog_button = R.id.dialog_button;
    public static final int dialog_cancel = R.id.dialog_cancel;
    public static final int dialog_layout = R.id.dialog_layout;
    public static final int disableHome = R.id.disableHome;
    public static final int disjoint = R.id.disjoint;
    public static final int divider = R.id.divider;
    public static final int dlg_refresh_footer = R.id.dlg_refresh_footer;
    public static final int dlg_refresh_header = R.id.dlg_refresh_header;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    public static final int drag_layout = R.id.drag_layout;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int dtl_duration = R.id.dtl_duration;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int ed_input = R.id.ed_input;
    public static final int ed_input_layout = R.id.ed_input_layout;
    public static final int edit_query = R.id.edit_query;
    public static final int effects_panel_container = R.id.effects_panel_container;
    public static final int elastic = R.id.elastic;
    public static final int end = R.id.end;
    public static final int endToStart = R.id.endToStart;
    public static final int end_padder = R.id.end_padder;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int f_cover_wrapper = R.id.f_cover_wrapper;
    public static final int f_top_title_container = R.id.f_top_title_container;
    public static final int fade = R.id.fade;
    public static final int feedsVideoCardMark = R.id.feedsVideoCardMark;
    public static final int feeds_card_bottom_bar_id = R.id.feeds_card_bottom_bar_id;
    public static final int feeds_card_live_status_widget_id = R.id.feeds_card_live_status_widget_id;
    public static final int fill = R.id.fill;
    public static final int fill_horizontal = R.id.fill_horizontal;
    public static final int fill_vertical = R.id.fill_vertical;
    public static final int filled = R.id.filled;
    public static final int first_letter = R.id.first_letter;
    public static final int fixed = R.id.fixed;
    public static final int fl_capture_view = R.id.fl_capture_view;
    public static final int fl_content_view = R.id.fl_content_view;
    public static final int fl_extra_container = R.id.fl_extra_container;
    public static final int fl_left = R.id.fl_left;
    public static final int fl_loading = R.id.fl_loading;
    /**
     * Fields need not follow the alphabetical run they sit in, as this group between fl_loading
     * and fl_more shows; their placement changes neither their values nor the outcome of
     * initialization.
     */
    public static final int iv_back = R.id.iv_back;
    public static final int iv_fav = R.id.iv_fav;
    public static final int iv_more = R.id.iv_more;
    public static final int iv_read_comment = R.id.iv_read_comment;
    public static final int iv_voice = R.id.iv_voice;
    public static final int layout_add_comment = R.id.layout_add_comment;
    public static final int layout_read_comment = R.id.layout_read_comment;
    public static final int layout_title = R.id.layout_title;
    public static final int ll_methods_container = R.id.ll_methods_container;
    public static final int btn_switch_to_phone = R.id.btn_switch_to_phone;
    public static final int authsdk_login_view = R.id.authsdk_login_view;
    public static final int authsdk_number_view = R.id.authsdk_number_view;
    public static final int authsdk_protocol_view = R.id.authsdk_protocol_view;
    public static final int authsdk_switch_view = R.id.authsdk_switch_view;
    public static final int authsdk_title_view = R.id.authsdk_title_view;
    public static final int fl_more = R.id.fl_more;
    public static final int fl_right = R.id.fl_right;
    public static final int fl_root = R.id.fl_root;
    public static final int fl_speed = R.id.fl_speed;
    public static final int fl_sub_video = R.id.fl_sub_video;
    public static final int fl_title_container = R.id.fl_title_container;
    public static final int fl_yangshi_capture_view = R.id.fl_yangshi_capture_view;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    public static final int floating_goto_detail = R.id.floating_goto_detail;
    public static final int floating_hover_container = R.id.floating_hover_container;
    public static final int floating_screen_cancel = R.id.floating_screen_cancel;
    public static final int floating_screen_loading = R.id.floating_screen_loading;
    public static final int floating_screen_state = R.id.floating_screen_state;
    public static final int forever = R.id.forever;
    public static final int fragment_container = R.id.fragment_container;
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int front_tv = R.id.front_tv;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int glide_custom_tag_for_android_api_above_14 = R.id.glide_custom_tag_for_android_api_above_14;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int greeting_content = R.id.greeting_content;
    public static final int greeting_date = R.id.greeting_date;
    public static final int group_divider = R.id.group_divider;
    public static final int group_like = R.id.group_like;
    public static final int group_share = R.id.group_share;
    public static final int group_user_comments = R.id.group_user_comments;
    public static final int gudie_ll = R.id.gudie_ll;
    public static final int guide_iv = R.id.guide_iv;
    public static final int guide_line = R.id.guide_line;
    public static final int guide_tv = R.id.guide_tv;
    public static final int guideline = R.id.guideline;
    public static final int hardware = R.id.hardware;
    public static final int header_title = R.id.header_title;
    public static final int home = R.id.home;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int homePlayerContainer = R.id.homePlayerContainer;
    public static final int honorRequest = R.id.honorRequest;
    public static final int horizontal = R.id.horizontal;
    public static final int hour = R.id.hour;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int ifRoom = R.id.ifRoom;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int im_foot_more = R.id.im_foot_more;
    public static final int image = R.id.image;
    public static final int imageButton = R.id.imageButton;
    public static final int image_magician_preload_url_drawable_cache_tag = R.id.image_magician_preload_url_drawable_cache_tag;
    public static final int immersive_refresh_footer = R.id.immersive_refresh_footer;
    public static final int immersive_refresh_header = R.id.immersive_refresh_header;
    public static final int include_default_bottom_view = R.id.include_default_bottom_view;
    public static final int include_default_title_view = R.id.include_default_title_view;
    public static final int include_publish_info_view = R.id.include_publish_info_view;
    public static final int include_yangshi_bottom_view = R.id.include_yangshi_bottom_view;
    public static final int info = R.id.info;
    public static final int info_view_container = R.id.info_view_container;
    public static final int inputExtractAccessories = R.id.inputExtractAccessories;
    public static final int inputExtractAction = R.id.inputExtractAction;
    public static final int invisible = R.id.invisible;
    public static final int inward = R.id.inward;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int iv_1 = R.id.iv_1;
    public static final int iv_2 = R.id.iv_2;
    public static final int iv_3 = R.id.iv_3;
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int iv_author_icon = R.id.iv_author_icon;
    public static final int iv_author_icon_bg = R.id.iv_author_icon_bg;
    public static final int iv_author_icon_parent = R.id.iv_author_icon_parent;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_banner_bg = R.id.iv_banner_bg;
    public static final int iv_big = R.id.iv_big;
    public static final int iv_bottom_bg = R.id.iv_bottom_bg;
    public static final int iv_bottom_logo = R.id.iv_bottom_logo;
    public static final int iv_bottom_qrcode = R.id.iv_bottom_qrcode;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_image = R.id.iv_image;
    public static final int iv_image_container = R.id.iv_image_container;
    public static final int iv_image_label = R.id.iv_image_label;
    public static final int iv_cover = R.id.iv_cover;
    public static final int iv_default_state_content_error_icon = R.id.iv_default_state_content_error_icon;
    public static final int iv_default_state_error_icon = R.id.iv_default_state_error_icon;
    public static final int iv_doc_origin = R.id.iv_doc_origin;
    public static final int iv_doc_origin_arrow = R.id.iv_doc_origin_arrow;
    public static final int iv_down_arrow = R.id.iv_down_arrow;
    public static final int iv_head_image = R.id.iv_head_image;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_icon_view = R.id.iv_icon_view;
    public static final int iv_left = R.id.iv_left;
    public static final int iv_left_arrow = R.id.iv_left_arrow;
    public static final int iv_like = R.id.iv_like;
    public static final int iv_logo = R.id.iv_logo;
    public static final int iv_next = R.id.iv_next;
    public static final int iv_poster = R.id.iv_poster;
    public static final int iv_prev = R.id.iv_prev;
    public static final int iv_previous = R.id.iv_previous;
    public static final int iv_share = R.id.iv_share;
    public static final int iv_tiny_video_cover = R.id.iv_tiny_video_cover;
    public static final int iv_top_bg = R.id.iv_top_bg;
    public static final int iv_top_logo = R.id.iv_top_logo;
    public static final int iv_video_cover = R.id.iv_video_cover;
    public static final int iv_yangshi_top_bg = R.id.iv_yangshi_top_bg;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int key_webview_container_id = R.id.key_webview_container_id;
    public static final int key_webview_container_type = R.id.key_webview_container_type;
    public static final int label_view = R.id.label_view;
    public static final int labeled = R.id.labeled;
    public static final int last_click_time_tag = R.id.last_click_time_tag;
    public static final int lav_subscribe = R.id.lav_subscribe;
    public static final int layout = R.id.layout;
    public static final int left = R.id.left;
    public static final int leftToRight = R.id.leftToRight;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int live_effect_player_view = R.id.live_effect_player_view;
    public static final int live_status_widget = R.id.live_status_widget;
    public static final int ll_bottom = R.id.ll_bottom;
    public static final int ll_bottom_qrcode = R.id.ll_bottom_qrcode;
    public static final int ll_center_view = R.id.ll_center_view;
    public static final int ll_content = R.id.ll_content;
    public static final int ll_error_root = R.id.ll_error_root;
    public static final int ll_fullscreen_container = R.id.ll_fullscreen_container;
    public static final int ll_live_status = R.id.ll_live_status;
    public static final int ll_middle_content = R.id.ll_middle_content;
    public static final int ll_no_content = R.id.ll_no_content;
    public static final int ll_root = R.id.ll_root;
    public static final int ll_operation = R.id.ll_operation;
    public static final int ll_panel = R.id.ll_panel;
    public static final int ll_progress_container = R.id.ll_progress_container;
    public static final int ll_root_view = R.id.ll_root_view;
    public static final int ll_text_container = R.id.ll_text_container;
    public static final int ll_tiny_video_coll_entry = R.id.ll_tiny_video_coll_entry;
    public static final int ll_tiny_video_doc_origin = R.id.ll_tiny_video_doc_origin;
    public static final int ll_top_and_bottom = R.id.ll_top_and_bottom;
    public static final int ll_yangshi_middle_content = R.id.ll_yangshi_middle_content;
    public static final int ll_yangshi_root_view = R.id.ll_yangshi_root_view;
    public static final int ll_yangshi_top_and_bottom = R.id.ll_yangshi_top_and_bottom;
    public static final int loading_view = R.id.loading_view;
    public static final int loading_view_container = R.id.loading_view_container;
    public static final int lottie_action_tips = R.id.lottie_action_tips;
    public static final int lottie_layer_name = R.id.lottie_layer_name;
    public static final int lottie_playing = R.id.lottie_playing;
    public static final int lottie_speed_play = R.id.lottie_speed_play;
    public static final int lt_loading = R.id.lt_loading;
    public static final int lunar_day = R.id.lunar_day;
    public static final int lv_lottie = R.id.lv_lottie;
    public static final int mask_view = R.id.mask_view;
    public static final int masked = R.id.masked;
    public static final int material_clock_display = R.id.material_clock_display;
    public static final int material_clock_face = R.id.material_clock_face;
    public static final int material_clock_hand = R.id.material_clock_hand;
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    public static final int material_hour_tv = R.id.material_hour_tv;
    public static final int material_label = R.id.material_label;
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    public static final int material_minute_tv = R.id.material_minute_tv;
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    public static final int material_value_index = R.id.material_value_index;
    public static final int media_actions = R.id.media_actions;
    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int min = R.id.min;
    public static final int mini = R.id.mini;
    public static final int month = R.id.month;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_solar_tag = R.id.month_solar_tag;
    public static final int month_title = R.id.month_title;
    public static final int more_image = R.id.more_image;
    public static final int more_text = R.id.more_text;
    public static final int motion_base = R.id.motion_base;
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    public static final int multi = R.id.multi;
    public static final int multi_connecting_tv = R.id.multi_connecting_tv;
    public static final int multi_screen_iv = R.id.multi_screen_iv;
    public static final int multi_screen_left_button = R.id.multi_screen_left_button;
    public static final int multi_screen_stop_tv = R.id.multi_screen_stop_tv;
    public static final int multi_screen_switch_tv = R.id.multi_screen_switch_tv;
    public static final int multi_screen_uhd = R.id.multi_screen_uhd;
    public static final int multi_title_tv = R.id.multi_title_tv;
    public static final int multiply = R.id.multiply;
    public static final int name = R.id.name;
    public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;
    public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int nested_scroll_view = R.id.nested_scroll_view;
    public static final int never = R.id.never;
    public static final int no_content_icon = R.id.no_content_icon;
    public static final int no_content_title = R.id.no_content_title;
    /**
     * Whatever its name says, this is an R.id entry with its own value like every other field
     * here, not a marker meaning that no view exists.
     */
    public static final int nonExistent = R.id.nonExistent;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;
    public static final int onDateChanged = R.id.onDateChanged;
    public static final int op_mark = R.id.op_mark;
    // the author page (WeMediaAuthorActivity)
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int empty_view = R.id.empty_view;
    public static final int group_fans = R.id.group_fans;
    public static final int group_publish = R.id.group_publish;
    public static final int header_background = R.id.header_background;
    public static final int iv_profile = R.id.iv_profile;
    public static final int iv_profile_top = R.id.iv_profile_top;
    public static final int list_container = R.id.list_container;
    public static final int profile_container = R.id.profile_container;
    public static final int share_container = R.id.share_container;
    public static final int subscribe_container = R.id.subscribe_container;
    public static final int subscribe_top_container = R.id.subscribe_top_container;
    public static final int title_bar_mask = R.id.title_bar_mask;
    public static final int titlebar = R.id.titlebar;
    public static final int tool_bar = R.id.tool_bar;
    public static final int tool_bar_place_holder = R.id.tool_bar_place_holder;
    public static final int top_background = R.id.top_background;
    public static final int tv_certification_info = R.id.tv_certification_info;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_fans = R.id.tv_fans;
    public static final int tv_fans_count = R.id.tv_fans_count;
    public static final int tv_fans_unit = R.id.tv_fans_unit;
    public static final int tv_label = R.id.tv_label;
    public static final int tv_name_top = R.id.tv_name_top;
    public static final int tv_publish = R.id.tv_publish;
    public static final int tv_publish_count = R.id.tv_publish_count;
    public static final int tv_publish_unit = R.id.tv_publish_unit;
    public static final int options1 = R.id.options1;
    public static final int options2 = R.id.options2;
    public static final int options3 = R.id.options3;
    public static final int optionspicker = R.id.optionspicker;
    public static final int outline = R.id.outline;
    public static final int outmost_container = R.id.outmost_container;
    public static final int outward = R.id.outward;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int pb = R.id.pb;
    public static final int pb_loading = R.id.pb_loading;
    public static final int percent = R.id.percent;
    public static final int pin = R.id.pin;
    public static final int play_status_view = R.id.play_status_view;
    public static final int playerContainer = R.id.playerContainer;
    public static final int player_bottom_bar = R.id.player_bottom_bar;
    public static final int player_on_touch_listener_id = R.id.player_on_touch_listener_id;
    public static final int player_playback_controls_shown_when_first_frame_id = R.id.player_playback_controls_shown_when_first_frame_id;
    public static final int pllayout = R.id.pllayout;
    public static final int portrait_bottom_fullscreen = R.id.portrait_bottom_fullscreen;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int pressed = R.id.pressed;
    /**
     * The doubled underscore is part of the R.id name, so the field keeps it; a field's
     * initializer must name its R.id entry character for character, case included, or the class
     * does not compile.
     */
    public static final int program_list__recycler_view = R.id.program_list__recycler_view;
    public static final int program_list_stick_layout = R.id.program_list_stick_layout;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int qrcode_info_parent = R.id.qrcode_info_parent;
    public static final int radio = R.id.radio;
    public static final int recommend_tv = R.id.recommend_tv;
    public static final int rectangles = R.id.rectangles;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refresh_container = R.id.refresh_container;
    public static final int refresh_fl = R.id.refresh_fl;
    public static final int refresh_iv = R.id.refresh_iv;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int refresh_loading = R.id.refresh_loading;
    public static final int refresh_text_tips = R.id.refresh_text_tips;
    public static final int restart = R.id.restart;
    public static final int result_layout = R.id.result_layout;
    public static final int result_num = R.id.result_num;
    public static final int result_select = R.id.result_select;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int ripple = R.id.ripple;
    public static final int rl_root = R.id.rl_root;
    public static final int rl_tips = R.id.rl_tips;
    public static final int root_layout = R.id.root_layout;
    public static final int root_view = R.id.root_view;
    public static final int rounded = R.id.rounded;
    public static final int row_index_key = R.id.row_index_key;
    public static final int rv_cards = R.id.rv_cards;
    public static final int rv_effects_panel = R.id.rv_effects_panel;
    public static final int rv_list = R.id.rv_list;
    public static final int rv_topbar = R.id.rv_topbar;
    public static final int rv_video_list = R.id.rv_video_list;
    public static final int rv_videos = R.id.rv_videos;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale = R.id.scale;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_view = R.id.scroll_view;
    public static final int scrollable = R.id.scrollable;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_device_container = R.id.search_device_container;
    public static final int search_device_iv = R.id.search_device_iv;
    public static final int search_device_tv = R.id.search_device_tv;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int second = R.id.second;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int selection_type = R.id.selection_type;
    public static final int share_platform_list = R.id.share_platform_list;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int sin = R.id.sin;
    public static final int single = R.id.single;
    public static final int slide = R.id.slide;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int software = R.id.software;
    public static final int solar_day = R.id.solar_day;
    public static final int spacer = R.id.spacer;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int speed_play_container = R.id.speed_play_container;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    public static final int sr_refresh = R.id.sr_refresh;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int srl_classics_arrow = R.id.srl_classics_arrow;
    public static final int srl_classics_progress = R.id.srl_classics_progress;
    public static final int srl_classics_title = R.id.srl_classics_title;
    public static final int srl_tag = R.id.srl_tag;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int status_desc = R.id.status_desc;
    public static final int stop = R.id.stop;
    public static final int stretch = R.id.stretch;
    public static final int subPlayersContainer = R.id.subPlayersContainer;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int support_title_item_tag = R.id.support_title_item_tag;
    public static final int tabMode = R.id.tabMode;
    /**
     * Values from R.id are ids from the app's own resources, which View.setTag(int, Object)
     * requires of its keys, so any field here can key a tag as well as name a view. A tag key and
     * a view id that share a number do not collide, because a view stores its tags apart from its
     * id.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textView = R.id.textView;
    public static final int textWatcher = R.id.textWatcher;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int time = R.id.time;
    public static final int timepicker = R.id.timepicker;
    public static final int tiny_video_error_title = R.id.tiny_video_error_title;
    public static final int tips_ll = R.id.tips_ll;
    public static final int tips_reason_image = R.id.tips_reason_image;
    public static final int tips_reason_text = R.id.tips_reason_text;
    public static final int tips_text = R.id.tips_text;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_container = R.id.title_container;
    public static final int title_template = R.id.title_template;
    public static final int title_text = R.id.title_text;
    public static final int title_tv = R.id.title_tv;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int top_placeholder = R.id.top_placeholder;
    public static final int top_time_content = R.id.top_time_content;
    public static final int top_time_day = R.id.top_time_day;
    public static final int top_time_divider = R.id.top_time_divider;
    public static final int top_time_month = R.id.top_time_month;
    public static final int top_time_year = R.id.top_time_year;
    public static final int touch_outside = R.id.touch_outside;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tv_author_info = R.id.tv_author_info;
    public static final int tv_back_to_today = R.id.tv_back_to_today;
    public static final int tv_coll = R.id.tv_coll;
    public static final int tv_coll_name = R.id.tv_coll_name;
    public static final int tv_comment_area = R.id.tv_comment_area;
    public static final int tv_comment_content = R.id.tv_comment_content;
    public static final int tv_comment_hint = R.id.tv_comment_hint;
    public static final int tv_comment_num = R.id.tv_comment_num;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_current_date = R.id.tv_current_date;
    public static final int tv_current_video_index = R.id.tv_current_video_index;
    public static final int tv_date = R.id.tv_date;
    public static final int tv_date_picker = R.id.tv_date_picker;
    public static final int tv_date_picker_confirm = R.id.tv_date_picker_confirm;
    public static final int tv_date_picker_line = R.id.tv_date_picker_line;
    public static final int tv_date_picker_toolbar = R.id.tv_date_picker_toolbar;
    public static final int tv_default_state_content_error_title = R.id.tv_default_state_content_error_title;
    public static final int tv_default_state_error_message = R.id.tv_default_state_error_message;
    public static final int tv_default_state_error_title = R.id.tv_default_state_error_title;
    public static final int tv_dialog_title = R.id.tv_dialog_title;
    public static final int tv_doc_origin = R.id.tv_doc_origin;
    public static final int tv_doc_origin_title = R.id.tv_doc_origin_title;
    public static final int tv_dragging_progress_time = R.id.tv_dragging_progress_time;
    public static final int tv_foot_text = R.id.tv_foot_text;
    public static final int tv_fullscreen = R.id.tv_fullscreen;
    public static final int tv_guide_title = R.id.tv_guide_title;
    public static final int tv_high_bit_subtitle_desc = R.id.tv_high_bit_subtitle_desc;
    public static final int tv_high_bit_title = R.id.tv_high_bit_title;
    public static final int tv_hour = R.id.tv_hour;
    public static final int tv_item_bit = R.id.tv_item_bit;
    public static final int tv_item_name = R.id.tv_item_name;
    public static final int tv_like_count = R.id.tv_like_count;
    public static final int tv_live_datepicker_cancel = R.id.tv_live_datepicker_cancel;
    public static final int tv_live_datepicker_title = R.id.tv_live_datepicker_title;
    public static final int tv_live_start_time = R.id.tv_live_start_time;
    public static final int tv_live_type = R.id.tv_live_type;
    public static final int tv_message = R.id.tv_message;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_ok = R.id.tv_ok;
    public static final int tv_position_view = R.id.tv_position_view;
    public static final int tv_qrcode_effect_hint = R.id.tv_qrcode_effect_hint;
    public static final int tv_qrcode_press_hint = R.id.tv_qrcode_press_hint;
    public static final int tv_send = R.id.tv_send;
    public static final int tv_share_desc = R.id.tv_share_desc;
    public static final int tv_show_time = R.id.tv_show_time;
    public static final int tv_slash = R.id.tv_slash;
    public static final int tv_special = R.id.tv_special;
    public static final int tv_speed = R.id.tv_speed;
    public static final int tv_summary = R.id.tv_summary;
    public static final int tv_tab_title = R.id.tv_tab_title;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_desc = R.id.tv_title_desc;
    public static final int tv_title_view = R.id.tv_title_view;
    public static final int tv_top_title = R.id.tv_top_title;
    public static final int tv_total_num = R.id.tv_total_num;
    public static final int tv_view_count = R.id.tv_view_count;
    public static final int tv_yangshi_author_name = R.id.tv_yangshi_author_name;
    public static final int tv_yangshi_desc = R.id.tv_yangshi_desc;
    public static final int tv_year_month = R.id.tv_year_month;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int useLogo = R.id.useLogo;
    public static final int v_divider = R.id.v_divider;
    public static final int v_foreground_stroke = R.id.v_foreground_stroke;
    public static final int v_select_frame = R.id.v_select_frame;
    public static final int v_top_layer = R.id.v_top_layer;
    public static final int vertical = R.id.vertical;
    public static final int video_line_container = R.id.video_line_container;
    public static final int video_mark = R.id.video_mark;
    public static final int view_font_resize = R.id.view_font_resize;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_stub_end_view = R.id.view_stub_end_view;
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static final int vl_video = R.id.vl_video;
    public static final int web_container = R.id.web_container;
    public static final int week_view = R.id.week_view;
    public static final int wifi_tips = R.id.wifi_tips;
    public static final int withText = R.id.withText;
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int year = R.id.year;
    public static final int zero_corner_chip = R.id.zero_corner_chip;

    public static final int layer_suggest_float = R.id.layer_suggest_float;
    public static final int layout_result = R.id.layout_result;
    public static final int ll_root_fragment_container = R.id.ll_root_fragment_container;
    public static final int pushTitle = R.id.pushTitle;
    public static final int recyclerview = R.id.recyclerview;

    /**
     * The private constructor keeps other classes from creating a ViewIds object, which would hold
     * no state anyway since every field is static; together with the final class, it also means no
     * subclass can be written.
     */
    private ViewIds() {
    }
    /**
     * Fields declared after the constructor belong to the class just as the earlier ones do.
     * Static initializers run in textual order, but no initializer reads another ViewIds field, so
     * that order never changes a value.
     */
    public static final int btn_choose = R.id.btn_choose;
    public static final int camera_scroller = R.id.camera_scroller;
    public static final int expand_container = R.id.expand_container;
    public static final int filter_item = R.id.filter_item;
    public static final int image_item_cover = R.id.image_item_cover;
    public static final int img_rate = R.id.img_rate;
    public static final int item = R.id.item;
    public static final int item_view = R.id.item_view;
    public static final int iv_effect_icon = R.id.iv_effect_icon;
    public static final int iv_expand_icon = R.id.iv_expand_icon;
    public static final int iv_user_avatar = R.id.iv_user_avatar;
    public static final int live_status_tv = R.id.live_status_tv;
    public static final int ll_effect_container = R.id.ll_effect_container;
    public static final int mask = R.id.mask;
    public static final int rel_background = R.id.rel_background;
    public static final int rel_choose_room_item = R.id.rel_choose_room_item;
    public static final int status_view = R.id.status_view;
    public static final int tv_effect_name = R.id.tv_effect_name;
    public static final int tv_expand_text = R.id.tv_expand_text;
    public static final int tv_live_status = R.id.tv_live_status;
    public static final int tv_nick_name = R.id.tv_nick_name;
    public static final int tv_rate = R.id.tv_rate;
    public static final int tv_room_title = R.id.tv_room_title;
    public static final int btn_live_flash = R.id.btn_live_flash;
    public static final int btn_live_voice = R.id.btn_live_voice;
    public static final int rtc_videoliveroom_ll_beauty_join_channel = R.id.rtc_videoliveroom_ll_beauty_join_channel;
    public static final int rtc_videoliveroom_ll_filter_join_channel = R.id.rtc_videoliveroom_ll_filter_join_channel;
    public static final int rtc_videoliveroom_ll_swtichcamera_join_channel = R.id.rtc_videoliveroom_ll_swtichcamera_join_channel;

    public static final int channel_list = R.id.channel_list;
    public static final int cover = R.id.cover;
    public static final int empty_text_view = R.id.empty_text_view;
    public static final int follow = R.id.follow;
    public static final int follow_container = R.id.follow_container;
    public static final int sub_title = R.id.sub_title;
    // the audio notification's views
    public static final int hot_area_play = R.id.hot_area_play;
    public static final int hot_area_next = R.id.hot_area_next;
    public static final int hot_area_close = R.id.hot_area_close;
    public static final int iv_bg = R.id.iv_bg;
    public static final int lay_background = R.id.lay_background;
    public static final int play = R.id.play;
    public static final int back = R.id.back;
    public static final int tab_layout = R.id.tab_layout;
    public static final int title_bar_container = R.id.title_bar_container;
    public static final int viewpager = R.id.viewpager;
    // the rich-text editor's toolbar and title bar
    public static final int iv_align_center = R.id.iv_align_center;
    public static final int iv_align_left = R.id.iv_align_left;
    public static final int iv_align_right = R.id.iv_align_right;
    public static final int iv_bold = R.id.iv_bold;
    public static final int iv_italic = R.id.iv_italic;
    public static final int tool_layout = R.id.tool_layout;
    public static final int tv_more = R.id.tv_more;
    public static final int setting_view = R.id.setting_view;
    public static final int bottomView = R.id.bottomView;
    public static final int bottom_content = R.id.bottom_content;
    public static final int tv_tab_live = R.id.tv_tab_live;
    public static final int tv_photo = R.id.tv_photo;
    public static final int tv_video = R.id.tv_video;
    public static final int rel_bit = R.id.rel_bit;
    public static final int text_rate = R.id.text_rate;
    public static final int btn_replay = R.id.btn_replay;
    public static final int btn_comment = R.id.btn_comment;
    public static final int btn_praise = R.id.btn_praise;
    public static final int btn_stamp = R.id.btn_stamp;
    public static final int btn_horizontal = R.id.btn_horizontal;
    public static final int view_narrow = R.id.view_narrow;
    public static final int rel_stamp = R.id.rel_stamp;
    public static final int rel_horizontal = R.id.rel_horizontal;
    public static final int rel_replay = R.id.rel_replay;
    public static final int rel_comment = R.id.rel_comment;
    public static final int rel_praise = R.id.rel_praise;
    public static final int join_room_image_cover = R.id.join_room_image_cover;
    public static final int join_room_image_cover_text = R.id.join_room_image_cover_text;
    public static final int tv_notice = R.id.tv_notice;
    public static final int image_notice = R.id.image_notice;
    public static final int edt_live_title = R.id.edt_live_title;
    public static final int text_room_title = R.id.text_room_title;
    public static final int ckb_push = R.id.ckb_push;
    public static final int ll_publish_notice = R.id.ll_publish_notice;
    public static final int rel_content = R.id.rel_content;
    public static final int join_room_layout = R.id.join_room_layout;
    public static final int ll_line_set = R.id.ll_line_set;
    /**
     * findViewById with this or any other value here returns null when the searched hierarchy has
     * no view carrying the id, so a caller that inflated a layout without it gets null rather than
     * an error.
     */
    public static final int room_list_view = R.id.room_list_view;
    public static final int view_narrow_set = R.id.view_narrow_set;
    public static final int btn_join_room = R.id.btn_join_room;
    public static final int rel_choose_room = R.id.rel_choose_room;
    public static final int rel_set = R.id.rel_set;
    // the safe-mode screen's steps
    public static final int ll_step1 = R.id.ll_step1;
    public static final int ll_step2 = R.id.ll_step2;
    public static final int ll_step3 = R.id.ll_step3;
    public static final int tv_step1 = R.id.tv_step1;
    public static final int tv_step2 = R.id.tv_step2;
    public static final int tv_step3 = R.id.tv_step3;
    public static final int tv_start_clean = R.id.tv_start_clean;
    public static final int iv_cover_container = R.id.iv_cover_container;
    public static final int live_guide_view = R.id.live_guide_view;
    public static final int tv_countdown_finish_tips = R.id.tv_countdown_finish_tips;
    public static final int iv_mask_layer = R.id.iv_mask_layer;
    public static final int refresh_recycler = R.id.refresh_recycler;
    /**
     * Each field is only an int with no tie to a particular layout, so the compiler checks nothing
     * beyond the type when a caller passes one to a lookup over some hierarchy; matching the id to
     * the inflated layout is left to the caller.
     */
    public static final int live_portrait_touch_layer = R.id.live_portrait_touch_layer;
}
