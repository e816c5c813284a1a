package unnamed;

/**
 * Holds one int per view id, each copied from the R.id field of the same name when the class is
 * first initialized. The number in each Javadoc line is plain text, and the compiler never checks
 * it against R.id. If an R.id value changes, the field follows it and the text can fall out of
 * step, so go by the field and not the written number. Some names differ only in letter case, such
 * as BOTTOM and bottom, TOP and top, NONE and none, NORMAL and normal, Scale and scale, TRIANGLE
 * and triangle. Each of these is a separate member that reads a separate R.id entry, so merging or
 * renaming one to match its twin would break the build or change which id a caller gets. The
 * fields are not listed in the numeric order of their ids: btn_close, cover, sub_title and title
 * all sit out of sequence. Nothing should assume ascending values or use a field's position to
 * find an id. A new entry needs a matching R.id member, or this class will not compile.
 */
public final class ViewIds2 {
    /** Binding for {@link View#getId()} which equals {@code 2131361792} */
    public static final int ALT = R.id.ALT;

    /** Binding for {@link View#getId()} which equals {@code 2131361793} */
    public static final int BLOCK = R.id.BLOCK;

    /** Binding for {@link View#getId()} which equals {@code 2131361794} */
    public static final int BOTH = R.id.BOTH;

    /** Binding for {@link View#getId()} which equals {@code 2131361795} */
    public static final int BOTTOM = R.id.BOTTOM;

    /** Binding for {@link View#getId()} which equals {@code 2131361796} */
    public static final int BOTTOM_END = R.id.BOTTOM_END;

    /** Binding for {@link View#getId()} which equals {@code 2131361797} */
    public static final int BOTTOM_LAYER_VIEW_ID = R.id.BOTTOM_LAYER_VIEW_ID;

    /** Binding for {@link View#getId()} which equals {@code 2131361798} */
    public static final int BOTTOM_START = R.id.BOTTOM_START;

    /** Binding for {@link View#getId()} which equals {@code 2131361799} */
    public static final int CENTER_LAYOUT_VIEW_ID = R.id.CENTER_LAYOUT_VIEW_ID;

    /** Binding for {@link View#getId()} which equals {@code 2131361800} */
    public static final int CONTENT_LAYER_VIEW_ID = R.id.CONTENT_LAYER_VIEW_ID;

    /** Binding for {@link View#getId()} which equals {@code 2131361801} */
    public static final int CTRL = R.id.CTRL;

    /** Binding for {@link View#getId()} which equals {@code 2131361804} */
    public static final int EXTRA_INFO_LAYER_VIEW_ID = R.id.EXTRA_INFO_LAYER_VIEW_ID;

    /** Binding for {@link View#getId()} which equals {@code 2131361805} */
    public static final int FUNCTION = R.id.FUNCTION;

    /** Binding for {@link View#getId()} which equals {@code 2131361806} */
    public static final int FixedBehind = R.id.FixedBehind;

    /** Binding for {@link View#getId()} which equals {@code 2131361807} */
    public static final int FixedFront = R.id.FixedFront;

    /** Binding for {@link View#getId()} which equals {@code 2131361809} */
    public static final int META = R.id.META;

    /** Binding for {@link View#getId()} which equals {@code 2131361810} */
    public static final int MatchLayout = R.id.MatchLayout;

    /** Binding for {@link View#getId()} which equals {@code 2131361811} */
    public static final int NONE = R.id.NONE;

    /** Binding for {@link View#getId()} which equals {@code 2131361812} */
    public static final int NORMAL = R.id.NORMAL;

    /** Binding for {@link View#getId()} which equals {@code 2131361813} */
    public static final int NO_DEBUG = R.id.NO_DEBUG;

    /** Binding for {@link View#getId()} which equals {@code 2131361814} */
    public static final int SELECT = R.id.SELECT;

    /** Binding for {@link View#getId()} which equals {@code 2131361815} */
    public static final int SHIFT = R.id.SHIFT;

    /** Binding for {@link View#getId()} which equals {@code 2131361816} */
    public static final int SHOW_ALL = R.id.SHOW_ALL;

    /** Binding for {@link View#getId()} which equals {@code 2131361817} */
    public static final int SHOW_PATH = R.id.SHOW_PATH;

    /** Binding for {@link View#getId()} which equals {@code 2131361818} */
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;

    /** Binding for {@link View#getId()} which equals {@code 2131361819} */
    public static final int SYM = R.id.SYM;

    /** Binding for {@link View#getId()} which equals {@code 2131361820} */
    public static final int Scale = R.id.Scale;

    /** Binding for {@link View#getId()} which equals {@code 2131361821} */
    public static final int TOP = R.id.TOP;

    /** Binding for {@link View#getId()} which equals {@code 2131361822} */
    public static final int TOP_END = R.id.TOP_END;

    /** Binding for {@link View#getId()} which equals {@code 2131361823} */
    public static final int TOP_LAYER_VIEW_ID = R.id.TOP_LAYER_VIEW_ID;

    /** Binding for {@link View#getId()} which equals {@code 2131361824} */
    public static final int TOP_START = R.id.TOP_START;

    /** Binding for {@link View#getId()} which equals {@code 2131361825} */
    public static final int TRIANGLE = R.id.TRIANGLE;

    /** Binding for {@link View#getId()} which equals {@code 2131361826} */
    public static final int Translate = R.id.Translate;

    /** Binding for {@link View#getId()} which equals {@code 2131361858} */
    public static final int accelerate = R.id.accelerate;

    /** Binding for {@link View#getId()} which equals {@code 2131361859} */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    /** Binding for {@link View#getId()} which equals {@code 2131361860} */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    /** Binding for {@link View#getId()} which equals {@code 2131361861} */
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    /** Binding for {@link View#getId()} which equals {@code 2131361862} */
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    /** Binding for {@link View#getId()} which equals {@code 2131361863} */
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    /** Binding for {@link View#getId()} which equals {@code 2131361864} */
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    /** Binding for {@link View#getId()} which equals {@code 2131361865} */
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    /** Binding for {@link View#getId()} which equals {@code 2131361866} */
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    /** Binding for {@link View#getId()} which equals {@code 2131361867} */
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    /** Binding for {@link View#getId()} which equals {@code 2131361868} */
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    /** Binding for {@link View#getId()} which equals {@code 2131361869} */
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    /** Binding for {@link View#getId()} which equals {@code 2131361870} */
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    /** Binding for {@link View#getId()} which equals {@code 2131361871} */
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    /** Binding for {@link View#getId()} which equals {@code 2131361872} */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    /** Binding for {@link View#getId()} which equals {@code 2131361873} */
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    /** Binding for {@link View#getId()} which equals {@code 2131361874} */
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    /** Binding for {@link View#getId()} which equals {@code 2131361875} */
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    /** Binding for {@link View#getId()} which equals {@code 2131361876} */
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    /** Binding for {@link View#getId()} which equals {@code 2131361877} */
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    /** Binding for {@link View#getId()} which equals {@code 2131361878} */
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    /** Binding for {@link View#getId()} which equals {@code 2131361879} */
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    /** Binding for {@link View#getId()} which equals {@code 2131361880} */
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    /** Binding for {@link View#getId()} which equals {@code 2131361881} */
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    /** Binding for {@link View#getId()} which equals {@code 2131361882} */
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    /** Binding for {@link View#getId()} which equals {@code 2131361883} */
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    /** Binding for {@link View#getId()} which equals {@code 2131361884} */
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    /** Binding for {@link View#getId()} which equals {@code 2131361885} */
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    /** Binding for {@link View#getId()} which equals {@code 2131361886} */
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    /** Binding for {@link View#getId()} which equals {@code 2131361887} */
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    /** Binding for {@link View#getId()} which equals {@code 2131361888} */
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    /** Binding for {@link View#getId()} which equals {@code 2131361889} */
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    /** Binding for {@link View#getId()} which equals {@code 2131361890} */
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    /** Binding for {@link View#getId()} which equals {@code 2131361891} */
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    /** Binding for {@link View#getId()} which equals {@code 2131361892} */
    public static final int action0 = R.id.action0;

    /** Binding for {@link View#getId()} which equals {@code 2131361893} */
    public static final int action_bar = R.id.action_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131361894} */
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    /** Binding for {@link View#getId()} which equals {@code 2131361895} */
    public static final int action_bar_container = R.id.action_bar_container;

    /** Binding for {@link View#getId()} which equals {@code 2131361896} */
    public static final int action_bar_root = R.id.action_bar_root;

    /** Binding for {@link View#getId()} which equals {@code 2131361897} */
    public static final int action_bar_spinner = R.id.action_bar_spinner;

    /** Binding for {@link View#getId()} which equals {@code 2131361898} */
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    /** Binding for {@link View#getId()} which equals {@code 2131361899} */
    public static final int action_bar_title = R.id.action_bar_title;

    /** Binding for {@link View#getId()} which equals {@code 2131361900} */
    public static final int action_container = R.id.action_container;

    /** Binding for {@link View#getId()} which equals {@code 2131361901} */
    public static final int action_context_bar = R.id.action_context_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131361902} */
    public static final int action_divider = R.id.action_divider;

    /** Binding for {@link View#getId()} which equals {@code 2131361903} */
    public static final int action_image = R.id.action_image;

    /** Binding for {@link View#getId()} which equals {@code 2131361904} */
    public static final int action_list = R.id.action_list;

    /** Binding for {@link View#getId()} which equals {@code 2131361905} */
    public static final int action_menu_divider = R.id.action_menu_divider;

    /** Binding for {@link View#getId()} which equals {@code 2131361906} */
    public static final int action_menu_presenter = R.id.action_menu_presenter;

    /** Binding for {@link View#getId()} which equals {@code 2131361907} */
    public static final int action_mode_bar = R.id.action_mode_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131361908} */
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    /** Binding for {@link View#getId()} which equals {@code 2131361909} */
    public static final int action_mode_close_button = R.id.action_mode_close_button;

    /** Binding for {@link View#getId()} which equals {@code 2131361910} */
    public static final int action_text = R.id.action_text;

    /** Binding for {@link View#getId()} which equals {@code 2131361911} */
    public static final int actions = R.id.actions;

    /** Binding for {@link View#getId()} which equals {@code 2131361912} */
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    /** Binding for {@link View#getId()} which equals {@code 2131361913} */
    public static final int activity_gray_injected = R.id.activity_gray_injected;

    /** Binding for {@link View#getId()} which equals {@code 2131361918} */
    public static final int add = R.id.add;

    /** Binding for {@link View#getId()} which equals {@code 2131361922} */
    public static final int alertTitle = R.id.alertTitle;

    /** Binding for {@link View#getId()} which equals {@code 2131361923} */
    public static final int aligned = R.id.aligned;

    /** Binding for {@link View#getId()} which equals {@code 2131361924} */
    public static final int all = R.id.all;

    /** Binding for {@link View#getId()} which equals {@code 2131361925} */
    public static final int always = R.id.always;

    /** Binding for {@link View#getId()} which equals {@code 2131361926} */
    public static final int animateToEnd = R.id.animateToEnd;

    /** Binding for {@link View#getId()} which equals {@code 2131361927} */
    public static final int animateToStart = R.id.animateToStart;

    /** Binding for {@link View#getId()} which equals {@code 2131361928} */
    public static final int animation_view = R.id.animation_view;

    /** Binding for {@link View#getId()} which equals {@code 2131361930} */
    public static final int arc = R.id.arc;

    /** Binding for {@link View#getId()} which equals {@code 2131361934} */
    public static final int asConfigured = R.id.asConfigured;

    /** Binding for {@link View#getId()} which equals {@code 2131361935} */
    public static final int async = R.id.async;

    /** Binding for {@link View#getId()} which equals {@code 2131361940} */
    public static final int audioAlbumCardDesc = R.id.audioAlbumCardDesc;

    /** Binding for {@link View#getId()} which equals {@code 2131361963} */
    public static final int audio_album_card_numbers = R.id.audio_album_card_numbers;

    /** Binding for {@link View#getId()} which equals {@code 2131361964} */
    public static final int audio_album_card_thumbnail = R.id.audio_album_card_thumbnail;

    /** Binding for {@link View#getId()} which equals {@code 2131361965} */
    public static final int audio_album_card_time = R.id.audio_album_card_time;

    /** Binding for {@link View#getId()} which equals {@code 2131361966} */
    public static final int audio_album_card_title = R.id.audio_album_card_title;

    /** Binding for {@link View#getId()} which equals {@code 2131361991} */
    public static final int auto = R.id.auto;

    /** Binding for {@link View#getId()} which equals {@code 2131361992} */
    public static final int autoComplete = R.id.autoComplete;

    /** Binding for {@link View#getId()} which equals {@code 2131361993} */
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;

    /** Binding for {@link View#getId()} which equals {@code 2131361994} */
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;

    /** Binding for {@link View#getId()} which equals {@code 2131361995} */
    public static final int automatic = R.id.automatic;

    /** Binding for {@link View#getId()} which equals {@code 2131361996} */
    public static final int b_status_bar = R.id.b_status_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131361997} */
    public static final int back = R.id.back;

    /** Binding for {@link View#getId()} which equals {@code 2131361998} */
    public static final int back_iv = R.id.back_iv;

    /** Binding for {@link View#getId()} which equals {@code 2131361999} */
    public static final int back_tv = R.id.back_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362000} */
    public static final int background = R.id.background;

    /** Binding for {@link View#getId()} which equals {@code 2131362004} */
    public static final int barrier = R.id.barrier;

    /** Binding for {@link View#getId()} which equals {@code 2131362010} */
    public static final int barrier_media = R.id.barrier_media;

    /** Binding for {@link View#getId()} which equals {@code 2131362011} */
    public static final int barrier_more = R.id.barrier_more;

    /** Binding for {@link View#getId()} which equals {@code 2131362012} */
    public static final int baseline = R.id.baseline;

    /** Binding for {@link View#getId()} which equals {@code 2131362014} */
    public static final int beginning = R.id.beginning;

    /** Binding for {@link View#getId()} which equals {@code 2131362017} */
    public static final int bg = R.id.bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362018} */
    public static final int bg_img = R.id.bg_img;

    /** Binding for {@link View#getId()} which equals {@code 2131362019} */
    public static final int bit_web_page = R.id.bit_web_page;

    /** Binding for {@link View#getId()} which equals {@code 2131362020} */
    public static final int biz_web_view = R.id.biz_web_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362021} */
    public static final int blocking = R.id.blocking;

    /** Binding for {@link View#getId()} which equals {@code 2131362024} */
    public static final int bottom = R.id.bottom;

    /** Binding for {@link View#getId()} which equals {@code 2131362026} */
    public static final int bottom_bar = R.id.bottom_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131362031} */
    public static final int bottom_label_view = R.id.bottom_label_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362033} */
    public static final int bottom_line = R.id.bottom_line;

    /** Binding for {@link View#getId()} which equals {@code 2131362034} */
    public static final int bottom_mask = R.id.bottom_mask;

    /** Binding for {@link View#getId()} which equals {@code 2131362038} */
    public static final int botton_container = R.id.botton_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362039} */
    public static final int bounce = R.id.bounce;

    /** Binding for {@link View#getId()} which equals {@code 2131362040} */
    public static final int broadcast_title_view = R.id.broadcast_title_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362043} */
    public static final int btnCancel = R.id.btnCancel;

    /** Binding for {@link View#getId()} which equals {@code 2131362045} */
    public static final int btnSubmit = R.id.btnSubmit;

    /** Binding for {@link View#getId()} which equals {@code 2131362053} */
    public static final int btn_close = R.id.btn_close;

    /** Binding for {@link View#getId()} which equals {@code 2131362052} */
    public static final int btn_default_state_error_diagnosis = R.id.btn_default_state_error_diagnosis;

    /** Binding for {@link View#getId()} which equals {@code 2131362054} */
    public static final int btn_default_state_error_retry = R.id.btn_default_state_error_retry;

    /** Binding for {@link View#getId()} which equals {@code 2131362057} */
    public static final int btn_first = R.id.btn_first;

    /** Binding for {@link View#getId()} which equals {@code 2131362061} */
    public static final int btn_left = R.id.btn_left;

    /** Binding for {@link View#getId()} which equals {@code 2131362065} */
    public static final int btn_more = R.id.btn_more;

    /** Binding for {@link View#getId()} which equals {@code 2131362066} */
    public static final int btn_navigation = R.id.btn_navigation;

    /** Binding for {@link View#getId()} which equals {@code 2131362080} */
    public static final int btn_right = R.id.btn_right;

    /** Binding for {@link View#getId()} which equals {@code 2131362081} */
    public static final int btn_second = R.id.btn_second;

    /** Binding for {@link View#getId()} which equals {@code 2131362082} */
    public static final int btn_share_cancel = R.id.btn_share_cancel;

    /** Binding for {@link View#getId()} which equals {@code 2131362086} */
    public static final int btn_third = R.id.btn_third;

    /** Binding for {@link View#getId()} which equals {@code 2131362087} */
    public static final int btn_voice = R.id.btn_voice;

    /** Binding for {@link View#getId()} which equals {@code 2131362090} */
    public static final int buttonPanel = R.id.buttonPanel;

    /** Binding for {@link View#getId()} which equals {@code 2131362091} */
    public static final int button_container = R.id.button_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362092} */
    public static final int c_video_snapshot_btn = R.id.c_video_snapshot_btn;

    /** Binding for {@link View#getId()} which equals {@code 2131362093} */
    public static final int c_video_snapshot_preview = R.id.c_video_snapshot_preview;

    /** Binding for {@link View#getId()} which equals {@code 2131362094} */
    public static final int c_video_snapshot_previewContainer = R.id.c_video_snapshot_previewContainer;

    /** Binding for {@link View#getId()} which equals {@code 2131362096} */
    public static final int calendar = R.id.calendar;

    /** Binding for {@link View#getId()} which equals {@code 2131362098} */
    public static final int calendar_entrance = R.id.calendar_entrance;

    /** Binding for {@link View#getId()} which equals {@code 2131362099} */
    public static final int calendar_view = R.id.calendar_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362101} */
    public static final int cancel_action = R.id.cancel_action;

    /** Binding for {@link View#getId()} which equals {@code 2131362102} */
    public static final int cancel_button = R.id.cancel_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362104} */
    public static final int cancel_tv = R.id.cancel_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362107} */
    public static final int card_view = R.id.card_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362108} */
    public static final int cb_filter = R.id.cb_filter;

    /** Binding for {@link View#getId()} which equals {@code 2131362109} */
    public static final int cb_interactive_switch = R.id.cb_interactive_switch;

    /** Binding for {@link View#getId()} which equals {@code 2131362110} */
    public static final int cb_mute = R.id.cb_mute;

    /** Binding for {@link View#getId()} which equals {@code 2131362111} */
    public static final int cb_mute_container = R.id.cb_mute_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362113} */
    public static final int center = R.id.center;

    /** Binding for {@link View#getId()} which equals {@code 2131362117} */
    public static final int center_horizontal = R.id.center_horizontal;

    /** Binding for {@link View#getId()} which equals {@code 2131362119} */
    public static final int center_vertical = R.id.center_vertical;

    /** Binding for {@link View#getId()} which equals {@code 2131362120} */
    public static final int certification_info = R.id.certification_info;

    /** Binding for {@link View#getId()} which equals {@code 2131362121} */
    public static final int chain = R.id.chain;

    /** Binding for {@link View#getId()} which equals {@code 2131362122} */
    public static final int chain_line = R.id.chain_line;

    /** Binding for {@link View#getId()} which equals {@code 2131362125} */
    public static final int channel_edit_back_btn = R.id.channel_edit_back_btn;

    /** Binding for {@link View#getId()} which equals {@code 2131362126} */
    public static final int channel_edit_container = R.id.channel_edit_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362127} */
    public static final int channel_list = R.id.channel_list;

    /** Binding for {@link View#getId()} which equals {@code 2131362129} */
    public static final int channel_title_edit_btn_id = R.id.channel_title_edit_btn_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362131} */
    public static final int checkbox = R.id.checkbox;

    /** Binding for {@link View#getId()} which equals {@code 2131362132} */
    public static final int checked = R.id.checked;

    /** Binding for {@link View#getId()} which equals {@code 2131362133} */
    public static final int chip = R.id.chip;

    /** Binding for {@link View#getId()} which equals {@code 2131362134} */
    public static final int chip1 = R.id.chip1;

    /** Binding for {@link View#getId()} which equals {@code 2131362135} */
    public static final int chip2 = R.id.chip2;

    /** Binding for {@link View#getId()} which equals {@code 2131362136} */
    public static final int chip3 = R.id.chip3;

    /** Binding for {@link View#getId()} which equals {@code 2131362137} */
    public static final int chip_group = R.id.chip_group;

    /** Binding for {@link View#getId()} which equals {@code 2131362138} */
    public static final int chronometer = R.id.chronometer;

    /** Binding for {@link View#getId()} which equals {@code 2131362139} */
    public static final int circle_center = R.id.circle_center;

    /** Binding for {@link View#getId()} which equals {@code 2131362140} */
    public static final int circle_image = R.id.circle_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362141} */
    public static final int circle_progressBar = R.id.circle_progressBar;

    /** Binding for {@link View#getId()} which equals {@code 2131362142} */
    public static final int city_list = R.id.city_list;

    /** Binding for {@link View#getId()} which equals {@code 2131362144} */
    public static final int cl_comment = R.id.cl_comment;

    /** Binding for {@link View#getId()} which equals {@code 2131362148} */
    public static final int cl_last_read_container = R.id.cl_last_read_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362149} */
    public static final int cl_like = R.id.cl_like;

    /** Binding for {@link View#getId()} which equals {@code 2131362150} */
    public static final int cl_location_bar = R.id.cl_location_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131362151} */
    public static final int cl_one_line_image = R.id.cl_one_line_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362153} */
    public static final int cl_root = R.id.cl_root;

    /** Binding for {@link View#getId()} which equals {@code 2131362154} */
    public static final int cl_two_line_image = R.id.cl_two_line_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362156} */
    public static final int cl_weather = R.id.cl_weather;

    /** Binding for {@link View#getId()} which equals {@code 2131362157} */
    public static final int clear_text = R.id.clear_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362158} */
    public static final int clip_horizontal = R.id.clip_horizontal;

    /** Binding for {@link View#getId()} which equals {@code 2131362159} */
    public static final int clip_vertical = R.id.clip_vertical;

    /** Binding for {@link View#getId()} which equals {@code 2131362160} */
    public static final int clockwise = R.id.clockwise;

    /** Binding for {@link View#getId()} which equals {@code 2131362162} */
    public static final int closeIV = R.id.closeIV;

    /** Binding for {@link View#getId()} which equals {@code 2131362163} */
    public static final int close_btn = R.id.close_btn;

    /** Binding for {@link View#getId()} which equals {@code 2131362164} */
    public static final int close_button = R.id.close_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362165} */
    public static final int close_fl = R.id.close_fl;

    /** Binding for {@link View#getId()} which equals {@code 2131362166} */
    public static final int close_iv = R.id.close_iv;

    /** Binding for {@link View#getId()} which equals {@code 2131362168} */
    public static final int collapseActionView = R.id.collapseActionView;

    /** Binding for {@link View#getId()} which equals {@code 2131362171} */
    public static final int commentButtonContent = R.id.commentButtonContent;

    /** Binding for {@link View#getId()} which equals {@code 2131362172} */
    public static final int commentButtonForeground = R.id.commentButtonForeground;

    /** Binding for {@link View#getId()} which equals {@code 2131362173} */
    public static final int commentTemplate = R.id.commentTemplate;

    /** Binding for {@link View#getId()} which equals {@code 2131362174} */
    public static final int commentTemplateLayout = R.id.commentTemplateLayout;

    /** Binding for {@link View#getId()} which equals {@code 2131362175} */
    public static final int commentTitle = R.id.commentTitle;

    /** Binding for {@link View#getId()} which equals {@code 2131362176} */
    public static final int comment_icon = R.id.comment_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362187} */
    public static final int common_titlebar = R.id.common_titlebar;

    /** Binding for {@link View#getId()} which equals {@code 2131362188} */
    public static final int compress = R.id.compress;

    /** Binding for {@link View#getId()} which equals {@code 2131362189} */
    public static final int confirm_button = R.id.confirm_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362190} */
    public static final int constraintCL = R.id.constraintCL;

    /** Binding for {@link View#getId()} which equals {@code 2131362191} */
    public static final int container = R.id.container;

    /** Binding for {@link View#getId()} which equals {@code 2131362193} */
    public static final int container_video_speed_switch = R.id.container_video_speed_switch;

    /** Binding for {@link View#getId()} which equals {@code 2131362194} */
    public static final int content = R.id.content;

    /** Binding for {@link View#getId()} which equals {@code 2131362196} */
    public static final int contentPanel = R.id.contentPanel;

    /** Binding for {@link View#getId()} which equals {@code 2131362197} */
    public static final int content_cl = R.id.content_cl;

    /** Binding for {@link View#getId()} which equals {@code 2131362198} */
    public static final int content_container = R.id.content_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362199} */
    public static final int content_container_bg = R.id.content_container_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362200} */
    public static final int content_container_bg_arc = R.id.content_container_bg_arc;

    /** Binding for {@link View#getId()} which equals {@code 2131362201} */
    public static final int content_container_bg_bottom = R.id.content_container_bg_bottom;

    /** Binding for {@link View#getId()} which equals {@code 2131362202} */
    public static final int content_fl = R.id.content_fl;

    /** Binding for {@link View#getId()} which equals {@code 2131362203} */
    public static final int content_text = R.id.content_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362205} */
    public static final int content_view = R.id.content_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362206} */
    public static final int contiguous = R.id.contiguous;

    /** Binding for {@link View#getId()} which equals {@code 2131362212} */
    public static final int coordinator = R.id.coordinator;

    /** Binding for {@link View#getId()} which equals {@code 2131362214} */
    public static final int cos = R.id.cos;

    /** Binding for {@link View#getId()} which equals {@code 2131362215} */
    public static final int counterclockwise = R.id.counterclockwise;

    /** Binding for {@link View#getId()} which equals {@code 2131362210} */
    public static final int cover = R.id.cover;

    /** Binding for {@link View#getId()} which equals {@code 2131362216} */
    public static final int coverLayout = R.id.coverLayout;

    /** Binding for {@link View#getId()} which equals {@code 2131362217} */
    public static final int cover_container = R.id.cover_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362228} */
    public static final int cur_select = R.id.cur_select;

    /** Binding for {@link View#getId()} which equals {@code 2131362230} */
    public static final int current_wifi_tv = R.id.current_wifi_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362231} */
    public static final int custom = R.id.custom;

    /** Binding for {@link View#getId()} which equals {@code 2131362233} */
    public static final int customPanel = R.id.customPanel;

    /** Binding for {@link View#getId()} which equals {@code 2131362234} */
    public static final int customView = R.id.customView;

    /** Binding for {@link View#getId()} which equals {@code 2131362235} */
    public static final int cut = R.id.cut;

    /** Binding for {@link View#getId()} which equals {@code 2131362237} */
    public static final int dash = R.id.dash;

    /** Binding for {@link View#getId()} which equals {@code 2131362238} */
    public static final int dataBinding = R.id.dataBinding;

    /** Binding for {@link View#getId()} which equals {@code 2131362239} */
    public static final int date_container = R.id.date_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362241} */
    public static final int date_list = R.id.date_list;

    /** Binding for {@link View#getId()} which equals {@code 2131362242} */
    public static final int date_picker_actions = R.id.date_picker_actions;

    /** Binding for {@link View#getId()} which equals {@code 2131362243} */
    public static final int day = R.id.day;

    /** Binding for {@link View#getId()} which equals {@code 2131362246} */
    public static final int decelerate = R.id.decelerate;

    /** Binding for {@link View#getId()} which equals {@code 2131362248} */
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;

    /** Binding for {@link View#getId()} which equals {@code 2131362249} */
    public static final int decor_content_parent = R.id.decor_content_parent;

    /** Binding for {@link View#getId()} which equals {@code 2131362250} */
    public static final int defaultStrategy = R.id.defaultStrategy;

    /** Binding for {@link View#getId()} which equals {@code 2131362251} */
    public static final int default_activity_button = R.id.default_activity_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362252} */
    public static final int default_titlebar = R.id.default_titlebar;

    /** Binding for {@link View#getId()} which equals {@code 2131362255} */
    public static final int deltaRelative = R.id.deltaRelative;

    /** Binding for {@link View#getId()} which equals {@code 2131362257} */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;

    /** Binding for {@link View#getId()} which equals {@code 2131362258} */
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

    /** Binding for {@link View#getId()} which equals {@code 2131362259} */
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

    /** Binding for {@link View#getId()} which equals {@code 2131362260} */
    public static final int design_menu_item_text = R.id.design_menu_item_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362261} */
    public static final int design_navigation_view = R.id.design_navigation_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362262} */
    public static final int design_token_label = R.id.design_token_label;

    /** Binding for {@link View#getId()} which equals {@code 2131362264} */
    public static final int device_name_tv = R.id.device_name_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362265} */
    public static final int dialog_button = R.id.dialog_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362266} */
    public static final int dialog_cancel = R.id.dialog_cancel;

    /** Binding for {@link View#getId()} which equals {@code 2131362267} */
    public static final int dialog_layout = R.id.dialog_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131362270} */
    public static final int disableHome = R.id.disableHome;

    /** Binding for {@link View#getId()} which equals {@code 2131362273} */
    public static final int disjoint = R.id.disjoint;

    /** Binding for {@link View#getId()} which equals {@code 2131362274} */
    public static final int divider = R.id.divider;

    /** Binding for {@link View#getId()} which equals {@code 2131362281} */
    public static final int dot_indicators = R.id.dot_indicators;

    /** Binding for {@link View#getId()} which equals {@code 2131362282} */
    public static final int dragDown = R.id.dragDown;

    /** Binding for {@link View#getId()} which equals {@code 2131362283} */
    public static final int dragEnd = R.id.dragEnd;

    /** Binding for {@link View#getId()} which equals {@code 2131362284} */
    public static final int dragLeft = R.id.dragLeft;

    /** Binding for {@link View#getId()} which equals {@code 2131362285} */
    public static final int dragRight = R.id.dragRight;

    /** Binding for {@link View#getId()} which equals {@code 2131362286} */
    public static final int dragStart = R.id.dragStart;

    /** Binding for {@link View#getId()} which equals {@code 2131362287} */
    public static final int dragUp = R.id.dragUp;

    /** Binding for {@link View#getId()} which equals {@code 2131362288} */
    public static final int drag_layout = R.id.drag_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131362293} */
    public static final int dropdown_menu = R.id.dropdown_menu;

    /** Binding for {@link View#getId()} which equals {@code 2131362296} */
    public static final int dtl_pic_num = R.id.dtl_pic_num;

    /** Binding for {@link View#getId()} which equals {@code 2131362298} */
    public static final int easeIn = R.id.easeIn;

    /** Binding for {@link View#getId()} which equals {@code 2131362299} */
    public static final int easeInOut = R.id.easeInOut;

    /** Binding for {@link View#getId()} which equals {@code 2131362300} */
    public static final int easeOut = R.id.easeOut;

    /** Binding for {@link View#getId()} which equals {@code 2131362301} */
    public static final int ed_input = R.id.ed_input;

    /** Binding for {@link View#getId()} which equals {@code 2131362302} */
    public static final int ed_input_layout = R.id.ed_input_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131362304} */
    public static final int edit_query = R.id.edit_query;

    /** Binding for {@link View#getId()} which equals {@code 2131362310} */
    public static final int elastic = R.id.elastic;

    /** Binding for {@link View#getId()} which equals {@code 2131362315} */
    public static final int empty_text_view = R.id.empty_text_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362316} */
    public static final int empty_view = R.id.empty_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362318} */
    public static final int end = R.id.end;

    /** Binding for {@link View#getId()} which equals {@code 2131362319} */
    public static final int endToStart = R.id.endToStart;

    /** Binding for {@link View#getId()} which equals {@code 2131362320} */
    public static final int end_padder = R.id.end_padder;

    /** Binding for {@link View#getId()} which equals {@code 2131362332} */
    public static final int expand_activities_button = R.id.expand_activities_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362334} */
    public static final int expanded_menu = R.id.expanded_menu;

    /** Binding for {@link View#getId()} which equals {@code 2131362341} */
    public static final int fade = R.id.fade;

    /** Binding for {@link View#getId()} which equals {@code 2131362343} */
    public static final int feedsVideoCardMark = R.id.feedsVideoCardMark;

    /** Binding for {@link View#getId()} which equals {@code 2131362344} */
    public static final int feeds_card_bottom_bar_id = R.id.feeds_card_bottom_bar_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362345} */
    public static final int feeds_card_live_status_widget_id = R.id.feeds_card_live_status_widget_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362346} */
    public static final int fill = R.id.fill;

    /** Binding for {@link View#getId()} which equals {@code 2131362349} */
    public static final int fill_horizontal = R.id.fill_horizontal;

    /** Binding for {@link View#getId()} which equals {@code 2131362350} */
    public static final int fill_vertical = R.id.fill_vertical;

    /** Binding for {@link View#getId()} which equals {@code 2131362351} */
    public static final int filled = R.id.filled;

    /** Binding for {@link View#getId()} which equals {@code 2131362353} */
    public static final int first_letter = R.id.first_letter;

    /** Binding for {@link View#getId()} which equals {@code 2131362357} */
    public static final int fixed = R.id.fixed;

    /** Binding for {@link View#getId()} which equals {@code 2131362358} */
    public static final int fl_capture_view = R.id.fl_capture_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362360} */
    public static final int fl_carousel_container = R.id.fl_carousel_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362363} */
    public static final int fl_extra = R.id.fl_extra;

    /** Binding for {@link View#getId()} which equals {@code 2131362364} */
    public static final int fl_extra_container = R.id.fl_extra_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362366} */
    public static final int fl_head = R.id.fl_head;

    /** Binding for {@link View#getId()} which equals {@code 2131362367} */
    public static final int fl_info_layout = R.id.fl_info_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131362368} */
    public static final int fl_left = R.id.fl_left;

    /** Binding for {@link View#getId()} which equals {@code 2131362373} */
    public static final int fl_loading = R.id.fl_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131362374} */
    public static final int fl_more = R.id.fl_more;

    /** Binding for {@link View#getId()} which equals {@code 2131362379} */
    public static final int fl_right = R.id.fl_right;

    /** Binding for {@link View#getId()} which equals {@code 2131362381} */
    public static final int fl_speed = R.id.fl_speed;

    /** Binding for {@link View#getId()} which equals {@code 2131362384} */
    public static final int fl_switch = R.id.fl_switch;

    /** Binding for {@link View#getId()} which equals {@code 2131362385} */
    public static final int fl_text_wrapper = R.id.fl_text_wrapper;

    /** Binding for {@link View#getId()} which equals {@code 2131362386} */
    public static final int fl_title_container = R.id.fl_title_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362389} */
    public static final int fl_yangshi_capture_view = R.id.fl_yangshi_capture_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362392} */
    public static final int flip = R.id.flip;

    /** Binding for {@link View#getId()} which equals {@code 2131362393} */
    public static final int floating = R.id.floating;

    /** Binding for {@link View#getId()} which equals {@code 2131362394} */
    public static final int floating_goto_detail = R.id.floating_goto_detail;

    /** Binding for {@link View#getId()} which equals {@code 2131362395} */
    public static final int floating_hover_container = R.id.floating_hover_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362397} */
    public static final int floating_screen_cancel = R.id.floating_screen_cancel;

    /** Binding for {@link View#getId()} which equals {@code 2131362398} */
    public static final int floating_screen_loading = R.id.floating_screen_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131362399} */
    public static final int floating_screen_state = R.id.floating_screen_state;

    /** Binding for {@link View#getId()} which equals {@code 2131362404} */
    public static final int follow = R.id.follow;

    /** Binding for {@link View#getId()} which equals {@code 2131362405} */
    public static final int follow_btn = R.id.follow_btn;

    /** Binding for {@link View#getId()} which equals {@code 2131362406} */
    public static final int follow_container = R.id.follow_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362408} */
    public static final int forever = R.id.forever;

    /** Binding for {@link View#getId()} which equals {@code 2131362409} */
    public static final int fragment_container = R.id.fragment_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362410} */
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131362412} */
    public static final int front_tv = R.id.front_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362414} */
    public static final int general_card_bottombar_id = R.id.general_card_bottombar_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362415} */
    public static final int general_card_divider_line_id = R.id.general_card_divider_line_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362416} */
    public static final int general_card_image_id = R.id.general_card_image_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362417} */
    public static final int general_card_title_id = R.id.general_card_title_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362418} */
    public static final int general_carousel_card_image_id = R.id.general_carousel_card_image_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362419} */
    public static final int general_carousel_card_indicate_id = R.id.general_carousel_card_indicate_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362420} */
    public static final int general_coord_id = R.id.general_coord_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362421} */
    public static final int general_viewpager_id = R.id.general_viewpager_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362422} */
    public static final int ghost_view = R.id.ghost_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362423} */
    public static final int ghost_view_holder = R.id.ghost_view_holder;

    /** Binding for {@link View#getId()} which equals {@code 2131362424} */
    public static final int glide_custom_tag_for_android_api_above_14 = R.id.glide_custom_tag_for_android_api_above_14;

    /** Binding for {@link View#getId()} which equals {@code 2131362425} */
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131362426} */
    public static final int gone = R.id.gone;

    /** Binding for {@link View#getId()} which equals {@code 2131362430} */
    public static final int greeting_content = R.id.greeting_content;

    /** Binding for {@link View#getId()} which equals {@code 2131362431} */
    public static final int greeting_date = R.id.greeting_date;

    /** Binding for {@link View#getId()} which equals {@code 2131362432} */
    public static final int greeting_widget = R.id.greeting_widget;

    /** Binding for {@link View#getId()} which equals {@code 2131362433} */
    public static final int group_divider = R.id.group_divider;

    /** Binding for {@link View#getId()} which equals {@code 2131362435} */
    public static final int group_like = R.id.group_like;

    /** Binding for {@link View#getId()} which equals {@code 2131362437} */
    public static final int group_share = R.id.group_share;

    /** Binding for {@link View#getId()} which equals {@code 2131362438} */
    public static final int group_user_comments = R.id.group_user_comments;

    /** Binding for {@link View#getId()} which equals {@code 2131362441} */
    public static final int gudie_ll = R.id.gudie_ll;

    /** Binding for {@link View#getId()} which equals {@code 2131362442} */
    public static final int guide_iv = R.id.guide_iv;

    /** Binding for {@link View#getId()} which equals {@code 2131362443} */
    public static final int guide_line = R.id.guide_line;

    /** Binding for {@link View#getId()} which equals {@code 2131362444} */
    public static final int guide_tv = R.id.guide_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362448} */
    public static final int guideline = R.id.guideline;

    /** Binding for {@link View#getId()} which equals {@code 2131362450} */
    public static final int h5_webview_loading = R.id.h5_webview_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131362451} */
    public static final int hardware = R.id.hardware;

    /** Binding for {@link View#getId()} which equals {@code 2131362454} */
    public static final int header_bg_v = R.id.header_bg_v;

    /** Binding for {@link View#getId()} which equals {@code 2131362455} */
    public static final int header_container = R.id.header_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362456} */
    public static final int header_title = R.id.header_title;

    /** Binding for {@link View#getId()} which equals {@code 2131362458} */
    public static final int home = R.id.home;

    /** Binding for {@link View#getId()} which equals {@code 2131362459} */
    public static final int homeAsUp = R.id.homeAsUp;

    /** Binding for {@link View#getId()} which equals {@code 2131362460} */
    public static final int homePlayerContainer = R.id.homePlayerContainer;

    /** Binding for {@link View#getId()} which equals {@code 2131362463} */
    public static final int honorRequest = R.id.honorRequest;

    /** Binding for {@link View#getId()} which equals {@code 2131362464} */
    public static final int horizontal = R.id.horizontal;

    /** Binding for {@link View#getId()} which equals {@code 2131362467} */
    public static final int hour = R.id.hour;

    /** Binding for {@link View#getId()} which equals {@code 2131362468} */
    public static final int hybrid_style_web_view = R.id.hybrid_style_web_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362471} */
    public static final int icon = R.id.icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362473} */
    public static final int icon_container = R.id.icon_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362475} */
    public static final int icon_group = R.id.icon_group;

    /** Binding for {@link View#getId()} which equals {@code 2131362476} */
    public static final int ifRoom = R.id.ifRoom;

    /** Binding for {@link View#getId()} which equals {@code 2131362477} */
    public static final int ignore = R.id.ignore;

    /** Binding for {@link View#getId()} which equals {@code 2131362478} */
    public static final int ignoreRequest = R.id.ignoreRequest;

    /** Binding for {@link View#getId()} which equals {@code 2131362479} */
    public static final int im_foot_more = R.id.im_foot_more;

    /** Binding for {@link View#getId()} which equals {@code 2131362480} */
    public static final int im_more_icon = R.id.im_more_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362481} */
    public static final int image = R.id.image;

    /** Binding for {@link View#getId()} which equals {@code 2131362482} */
    public static final int imageButton = R.id.imageButton;

    /** Binding for {@link View#getId()} which equals {@code 2131362491} */
    public static final int image_magician_preload_url_drawable_cache_tag = R.id.image_magician_preload_url_drawable_cache_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131362514} */
    public static final int include_default_bottom_view = R.id.include_default_bottom_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362515} */
    public static final int include_default_title_view = R.id.include_default_title_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362516} */
    public static final int include_publish_info_view = R.id.include_publish_info_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362517} */
    public static final int include_yangshi_bottom_view = R.id.include_yangshi_bottom_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362522} */
    public static final int indicator = R.id.indicator;

    /** Binding for {@link View#getId()} which equals {@code 2131362523} */
    public static final int indicator_left_icon = R.id.indicator_left_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362524} */
    public static final int indicator_mask_layout = R.id.indicator_mask_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131362525} */
    public static final int indicator_right_icon = R.id.indicator_right_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362526} */
    public static final int info = R.id.info;

    /** Binding for {@link View#getId()} which equals {@code 2131362530} */
    public static final int info_container = R.id.info_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362532} */
    public static final int info_view_container = R.id.info_view_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362533} */
    public static final int inputExtractAccessories = R.id.inputExtractAccessories;

    /** Binding for {@link View#getId()} which equals {@code 2131362534} */
    public static final int inputExtractAction = R.id.inputExtractAction;

    /** Binding for {@link View#getId()} which equals {@code 2131362541} */
    public static final int invisible = R.id.invisible;

    /** Binding for {@link View#getId()} which equals {@code 2131362542} */
    public static final int inward = R.id.inward;

    /** Binding for {@link View#getId()} which equals {@code 2131362543} */
    public static final int italic = R.id.italic;

    /** Binding for {@link View#getId()} which equals {@code 2131362554} */
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    /** Binding for {@link View#getId()} which equals {@code 2131362572} */
    public static final int iv_arrow = R.id.iv_arrow;

    /** Binding for {@link View#getId()} which equals {@code 2131362574} */
    public static final int iv_author_icon = R.id.iv_author_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362575} */
    public static final int iv_author_icon_bg = R.id.iv_author_icon_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362576} */
    public static final int iv_author_icon_parent = R.id.iv_author_icon_parent;

    /** Binding for {@link View#getId()} which equals {@code 2131362578} */
    public static final int iv_back = R.id.iv_back;

    /** Binding for {@link View#getId()} which equals {@code 2131362581} */
    public static final int iv_banner_bg = R.id.iv_banner_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362583} */
    public static final int iv_bg_img = R.id.iv_bg_img;

    /** Binding for {@link View#getId()} which equals {@code 2131362587} */
    public static final int iv_bottom_bg = R.id.iv_bottom_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362588} */
    public static final int iv_bottom_logo = R.id.iv_bottom_logo;

    /** Binding for {@link View#getId()} which equals {@code 2131362589} */
    public static final int iv_bottom_qrcode = R.id.iv_bottom_qrcode;

    /** Binding for {@link View#getId()} which equals {@code 2131362590} */
    public static final int iv_center = R.id.iv_center;

    /** Binding for {@link View#getId()} which equals {@code 2131362591} */
    public static final int iv_close = R.id.iv_close;

    /** Binding for {@link View#getId()} which equals {@code 2131362595} */
    public static final int iv_cover = R.id.iv_cover;

    /** Binding for {@link View#getId()} which equals {@code 2131362597} */
    public static final int iv_cover_foreground = R.id.iv_cover_foreground;

    /** Binding for {@link View#getId()} which equals {@code 2131362598} */
    public static final int iv_cover_left = R.id.iv_cover_left;

    /** Binding for {@link View#getId()} which equals {@code 2131362599} */
    public static final int iv_cover_right = R.id.iv_cover_right;

    /** Binding for {@link View#getId()} which equals {@code 2131362600} */
    public static final int iv_date_arrow = R.id.iv_date_arrow;

    /** Binding for {@link View#getId()} which equals {@code 2131362601} */
    public static final int iv_default_state_content_error_icon = R.id.iv_default_state_content_error_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362602} */
    public static final int iv_default_state_error_icon = R.id.iv_default_state_error_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362607} */
    public static final int iv_dot = R.id.iv_dot;

    /** Binding for {@link View#getId()} which equals {@code 2131362608} */
    public static final int iv_down_arrow = R.id.iv_down_arrow;

    /** Binding for {@link View#getId()} which equals {@code 2131362609} */
    public static final int iv_drag_indicator = R.id.iv_drag_indicator;

    /** Binding for {@link View#getId()} which equals {@code 2131362613} */
    public static final int iv_error = R.id.iv_error;

    /** Binding for {@link View#getId()} which equals {@code 2131362615} */
    public static final int iv_fav = R.id.iv_fav;

    /** Binding for {@link View#getId()} which equals {@code 2131362622} */
    public static final int iv_head = R.id.iv_head;

    /** Binding for {@link View#getId()} which equals {@code 2131362623} */
    public static final int iv_head_image = R.id.iv_head_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362624} */
    public static final int iv_head_title = R.id.iv_head_title;

    /** Binding for {@link View#getId()} which equals {@code 2131362625} */
    public static final int iv_icon = R.id.iv_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362626} */
    public static final int iv_icon_1 = R.id.iv_icon_1;

    /** Binding for {@link View#getId()} which equals {@code 2131362627} */
    public static final int iv_icon_2 = R.id.iv_icon_2;

    /** Binding for {@link View#getId()} which equals {@code 2131362628} */
    public static final int iv_icon_view = R.id.iv_icon_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362629} */
    public static final int iv_image = R.id.iv_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362630} */
    public static final int iv_image_container = R.id.iv_image_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362631} */
    public static final int iv_image_label = R.id.iv_image_label;

    /** Binding for {@link View#getId()} which equals {@code 2131362634} */
    public static final int iv_label = R.id.iv_label;

    /** Binding for {@link View#getId()} which equals {@code 2131362635} */
    public static final int iv_left = R.id.iv_left;

    /** Binding for {@link View#getId()} which equals {@code 2131362636} */
    public static final int iv_left_arrow = R.id.iv_left_arrow;

    /** Binding for {@link View#getId()} which equals {@code 2131362638} */
    public static final int iv_like = R.id.iv_like;

    /** Binding for {@link View#getId()} which equals {@code 2131362640} */
    public static final int iv_list_card_header_bg = R.id.iv_list_card_header_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362641} */
    public static final int iv_list_card_more = R.id.iv_list_card_more;

    /** Binding for {@link View#getId()} which equals {@code 2131362645} */
    public static final int iv_location = R.id.iv_location;

    /** Binding for {@link View#getId()} which equals {@code 2131362646} */
    public static final int iv_logo = R.id.iv_logo;

    /** Binding for {@link View#getId()} which equals {@code 2131362649} */
    public static final int iv_media_avatar = R.id.iv_media_avatar;

    /** Binding for {@link View#getId()} which equals {@code 2131362650} */
    public static final int iv_more = R.id.iv_more;

    /** Binding for {@link View#getId()} which equals {@code 2131362651} */
    public static final int iv_next = R.id.iv_next;

    /** Binding for {@link View#getId()} which equals {@code 2131362652} */
    public static final int iv_one = R.id.iv_one;

    /** Binding for {@link View#getId()} which equals {@code 2131362653} */
    public static final int iv_origin_logo = R.id.iv_origin_logo;

    /** Binding for {@link View#getId()} which equals {@code 2131362660} */
    public static final int iv_play_icon = R.id.iv_play_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362661} */
    public static final int iv_poster = R.id.iv_poster;

    /** Binding for {@link View#getId()} which equals {@code 2131362662} */
    public static final int iv_prev = R.id.iv_prev;

    /** Binding for {@link View#getId()} which equals {@code 2131362663} */
    public static final int iv_previous = R.id.iv_previous;

    /** Binding for {@link View#getId()} which equals {@code 2131362666} */
    public static final int iv_read_comment = R.id.iv_read_comment;

    /** Binding for {@link View#getId()} which equals {@code 2131362675} */
    public static final int iv_search = R.id.iv_search;

    /** Binding for {@link View#getId()} which equals {@code 2131362676} */
    public static final int iv_share = R.id.iv_share;

    /** Binding for {@link View#getId()} which equals {@code 2131362690} */
    public static final int iv_temp = R.id.iv_temp;

    /** Binding for {@link View#getId()} which equals {@code 2131362691} */
    public static final int iv_three = R.id.iv_three;

    /** Binding for {@link View#getId()} which equals {@code 2131362693} */
    public static final int iv_timeline_image = R.id.iv_timeline_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362696} */
    public static final int iv_top_bg = R.id.iv_top_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362697} */
    public static final int iv_top_logo = R.id.iv_top_logo;

    /** Binding for {@link View#getId()} which equals {@code 2131362699} */
    public static final int iv_two = R.id.iv_two;

    /** Binding for {@link View#getId()} which equals {@code 2131362701} */
    public static final int iv_user_avatar = R.id.iv_user_avatar;

    /** Binding for {@link View#getId()} which equals {@code 2131362705} */
    public static final int iv_voice = R.id.iv_voice;

    /** Binding for {@link View#getId()} which equals {@code 2131362706} */
    public static final int iv_weather = R.id.iv_weather;

    /** Binding for {@link View#getId()} which equals {@code 2131362707} */
    public static final int iv_yangshi_top_bg = R.id.iv_yangshi_top_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131362714} */
    public static final int jumpToEnd = R.id.jumpToEnd;

    /** Binding for {@link View#getId()} which equals {@code 2131362715} */
    public static final int jumpToStart = R.id.jumpToStart;

    /** Binding for {@link View#getId()} which equals {@code 2131362717} */
    public static final int key_webview_container_id = R.id.key_webview_container_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362718} */
    public static final int key_webview_container_type = R.id.key_webview_container_type;

    /** Binding for {@link View#getId()} which equals {@code 2131362719} */
    public static final int label_view = R.id.label_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362720} */
    public static final int labeled = R.id.labeled;

    /** Binding for {@link View#getId()} which equals {@code 2131362721} */
    public static final int last_click_time_tag = R.id.last_click_time_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131362727} */
    public static final int layermanager_canvas_innerview_id = R.id.layermanager_canvas_innerview_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362728} */
    public static final int layermanager_penetrate_webview_container_id = R.id.layermanager_penetrate_webview_container_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362729} */
    public static final int layout = R.id.layout;

    /** Binding for {@link View#getId()} which equals {@code 2131362730} */
    public static final int layout_add_comment = R.id.layout_add_comment;

    /** Binding for {@link View#getId()} which equals {@code 2131362735} */
    public static final int layout_cover = R.id.layout_cover;

    /** Binding for {@link View#getId()} which equals {@code 2131362739} */
    public static final int layout_media = R.id.layout_media;

    /** Binding for {@link View#getId()} which equals {@code 2131362741} */
    public static final int layout_read_comment = R.id.layout_read_comment;

    /** Binding for {@link View#getId()} which equals {@code 2131362744} */
    public static final int layout_root = R.id.layout_root;

    /** Binding for {@link View#getId()} which equals {@code 2131362750} */
    public static final int layout_title = R.id.layout_title;

    /** Binding for {@link View#getId()} which equals {@code 2131362752} */
    public static final int layout_voice = R.id.layout_voice;

    /** Binding for {@link View#getId()} which equals {@code 2131362753} */
    public static final int left = R.id.left;

    /** Binding for {@link View#getId()} which equals {@code 2131362754} */
    public static final int leftToRight = R.id.leftToRight;

    /** Binding for {@link View#getId()} which equals {@code 2131362756} */
    public static final int left_edge = R.id.left_edge;

    /** Binding for {@link View#getId()} which equals {@code 2131362757} */
    public static final int left_image = R.id.left_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362758} */
    public static final int left_indicator_text = R.id.left_indicator_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362760} */
    public static final int like_icon = R.id.like_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131362762} */
    public static final int line1 = R.id.line1;

    /** Binding for {@link View#getId()} which equals {@code 2131362764} */
    public static final int line3 = R.id.line3;

    /** Binding for {@link View#getId()} which equals {@code 2131362766} */
    public static final int linear = R.id.linear;

    /** Binding for {@link View#getId()} which equals {@code 2131362768} */
    public static final int list = R.id.list;

    /** Binding for {@link View#getId()} which equals {@code 2131362769} */
    public static final int listMode = R.id.listMode;

    /** Binding for {@link View#getId()} which equals {@code 2131362771} */
    public static final int list_container = R.id.list_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362772} */
    public static final int list_item = R.id.list_item;

    /** Binding for {@link View#getId()} which equals {@code 2131362783} */
    public static final int live_label_view = R.id.live_label_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362807} */
    public static final int live_status_widget = R.id.live_status_widget;

    /** Binding for {@link View#getId()} which equals {@code 2131362813} */
    public static final int ll_bottom = R.id.ll_bottom;

    /** Binding for {@link View#getId()} which equals {@code 2131362815} */
    public static final int ll_bottom_qrcode = R.id.ll_bottom_qrcode;

    /** Binding for {@link View#getId()} which equals {@code 2131362816} */
    public static final int ll_card_container = R.id.ll_card_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362817} */
    public static final int ll_card_state_container = R.id.ll_card_state_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362818} */
    public static final int ll_center_view = R.id.ll_center_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362820} */
    public static final int ll_container = R.id.ll_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362821} */
    public static final int ll_content = R.id.ll_content;

    /** Binding for {@link View#getId()} which equals {@code 2131362825} */
    public static final int ll_error_root = R.id.ll_error_root;

    /** Binding for {@link View#getId()} which equals {@code 2131362828} */
    public static final int ll_fullscreen_container = R.id.ll_fullscreen_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362832} */
    public static final int ll_list_card_header_content = R.id.ll_list_card_header_content;

    /** Binding for {@link View#getId()} which equals {@code 2131362834} */
    public static final int ll_live_status = R.id.ll_live_status;

    /** Binding for {@link View#getId()} which equals {@code 2131362836} */
    public static final int ll_middle_content = R.id.ll_middle_content;

    /** Binding for {@link View#getId()} which equals {@code 2131362840} */
    public static final int ll_no_content = R.id.ll_no_content;

    /** Binding for {@link View#getId()} which equals {@code 2131362841} */
    public static final int ll_operation = R.id.ll_operation;

    /** Binding for {@link View#getId()} which equals {@code 2131362842} */
    public static final int ll_panel = R.id.ll_panel;

    /** Binding for {@link View#getId()} which equals {@code 2131362851} */
    public static final int ll_root = R.id.ll_root;

    /** Binding for {@link View#getId()} which equals {@code 2131362853} */
    public static final int ll_root_view = R.id.ll_root_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362863} */
    public static final int ll_switch_location = R.id.ll_switch_location;

    /** Binding for {@link View#getId()} which equals {@code 2131362869} */
    public static final int ll_text_container = R.id.ll_text_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362872} */
    public static final int ll_to_setting = R.id.ll_to_setting;

    /** Binding for {@link View#getId()} which equals {@code 2131362874} */
    public static final int ll_top_and_bottom = R.id.ll_top_and_bottom;

    /** Binding for {@link View#getId()} which equals {@code 2131362880} */
    public static final int ll_yangshi_middle_content = R.id.ll_yangshi_middle_content;

    /** Binding for {@link View#getId()} which equals {@code 2131362881} */
    public static final int ll_yangshi_root_view = R.id.ll_yangshi_root_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362882} */
    public static final int ll_yangshi_top_and_bottom = R.id.ll_yangshi_top_and_bottom;

    /** Binding for {@link View#getId()} which equals {@code 2131362889} */
    public static final int loading_view = R.id.loading_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362890} */
    public static final int loading_view_container = R.id.loading_view_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362894} */
    public static final int lottie_action_tips = R.id.lottie_action_tips;

    /** Binding for {@link View#getId()} which equals {@code 2131362895} */
    public static final int lottie_layer_name = R.id.lottie_layer_name;

    /** Binding for {@link View#getId()} which equals {@code 2131362897} */
    public static final int lottie_loading = R.id.lottie_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131362898} */
    public static final int lottie_playing = R.id.lottie_playing;

    /** Binding for {@link View#getId()} which equals {@code 2131362899} */
    public static final int lottie_speed_play = R.id.lottie_speed_play;

    /** Binding for {@link View#getId()} which equals {@code 2131362901} */
    public static final int lt_loading = R.id.lt_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131362902} */
    public static final int lt_play_state = R.id.lt_play_state;

    /** Binding for {@link View#getId()} which equals {@code 2131362904} */
    public static final int lunar_day = R.id.lunar_day;

    /** Binding for {@link View#getId()} which equals {@code 2131362907} */
    public static final int lv_loading = R.id.lv_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131362908} */
    public static final int lv_lottie = R.id.lv_lottie;

    /** Binding for {@link View#getId()} which equals {@code 2131362914} */
    public static final int masked = R.id.masked;

    /** Binding for {@link View#getId()} which equals {@code 2131362915} */
    public static final int material_clock_display = R.id.material_clock_display;

    /** Binding for {@link View#getId()} which equals {@code 2131362916} */
    public static final int material_clock_face = R.id.material_clock_face;

    /** Binding for {@link View#getId()} which equals {@code 2131362917} */
    public static final int material_clock_hand = R.id.material_clock_hand;

    /** Binding for {@link View#getId()} which equals {@code 2131362918} */
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362919} */
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362920} */
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;

    /** Binding for {@link View#getId()} which equals {@code 2131362921} */
    public static final int material_hour_text_input = R.id.material_hour_text_input;

    /** Binding for {@link View#getId()} which equals {@code 2131362922} */
    public static final int material_hour_tv = R.id.material_hour_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362923} */
    public static final int material_label = R.id.material_label;

    /** Binding for {@link View#getId()} which equals {@code 2131362924} */
    public static final int material_minute_text_input = R.id.material_minute_text_input;

    /** Binding for {@link View#getId()} which equals {@code 2131362925} */
    public static final int material_minute_tv = R.id.material_minute_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362926} */
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;

    /** Binding for {@link View#getId()} which equals {@code 2131362927} */
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362928} */
    public static final int material_timepicker_container = R.id.material_timepicker_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362929} */
    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362930} */
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362931} */
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362932} */
    public static final int material_timepicker_view = R.id.material_timepicker_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362933} */
    public static final int material_value_index = R.id.material_value_index;

    /** Binding for {@link View#getId()} which equals {@code 2131362934} */
    public static final int measure_textview = R.id.measure_textview;

    /** Binding for {@link View#getId()} which equals {@code 2131362935} */
    public static final int media_actions = R.id.media_actions;

    /** Binding for {@link View#getId()} which equals {@code 2131362938} */
    public static final int message = R.id.message;

    /** Binding for {@link View#getId()} which equals {@code 2131362939} */
    public static final int middle = R.id.middle;

    /** Binding for {@link View#getId()} which equals {@code 2131362944} */
    public static final int min = R.id.min;

    /** Binding for {@link View#getId()} which equals {@code 2131362945} */
    public static final int mini = R.id.mini;

    /** Binding for {@link View#getId()} which equals {@code 2131362946} */
    public static final int month = R.id.month;

    /** Binding for {@link View#getId()} which equals {@code 2131362947} */
    public static final int month_grid = R.id.month_grid;

    /** Binding for {@link View#getId()} which equals {@code 2131362948} */
    public static final int month_navigation_bar = R.id.month_navigation_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131362949} */
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

    /** Binding for {@link View#getId()} which equals {@code 2131362950} */
    public static final int month_navigation_next = R.id.month_navigation_next;

    /** Binding for {@link View#getId()} which equals {@code 2131362951} */
    public static final int month_navigation_previous = R.id.month_navigation_previous;

    /** Binding for {@link View#getId()} which equals {@code 2131362952} */
    public static final int month_solar_tag = R.id.month_solar_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131362953} */
    public static final int month_title = R.id.month_title;

    /** Binding for {@link View#getId()} which equals {@code 2131362955} */
    public static final int more_container = R.id.more_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362956} */
    public static final int more_image = R.id.more_image;

    /** Binding for {@link View#getId()} which equals {@code 2131362959} */
    public static final int more_text = R.id.more_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362960} */
    public static final int motion_base = R.id.motion_base;

    /** Binding for {@link View#getId()} which equals {@code 2131362961} */
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;

    /** Binding for {@link View#getId()} which equals {@code 2131362962} */
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

    /** Binding for {@link View#getId()} which equals {@code 2131362963} */
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

    /** Binding for {@link View#getId()} which equals {@code 2131362964} */
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

    /** Binding for {@link View#getId()} which equals {@code 2131362965} */
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

    /** Binding for {@link View#getId()} which equals {@code 2131362966} */
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;

    /** Binding for {@link View#getId()} which equals {@code 2131362967} */
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

    /** Binding for {@link View#getId()} which equals {@code 2131362968} */
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

    /** Binding for {@link View#getId()} which equals {@code 2131362969} */
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

    /** Binding for {@link View#getId()} which equals {@code 2131362970} */
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

    /** Binding for {@link View#getId()} which equals {@code 2131362971} */
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362972} */
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131362973} */
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362974} */
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

    /** Binding for {@link View#getId()} which equals {@code 2131362975} */
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;

    /** Binding for {@link View#getId()} which equals {@code 2131362976} */
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362977} */
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

    /** Binding for {@link View#getId()} which equals {@code 2131362978} */
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

    /** Binding for {@link View#getId()} which equals {@code 2131362979} */
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

    /** Binding for {@link View#getId()} which equals {@code 2131362980} */
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

    /** Binding for {@link View#getId()} which equals {@code 2131362981} */
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

    /** Binding for {@link View#getId()} which equals {@code 2131362982} */
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

    /** Binding for {@link View#getId()} which equals {@code 2131362983} */
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;

    /** Binding for {@link View#getId()} which equals {@code 2131362984} */
    public static final int multi = R.id.multi;

    /** Binding for {@link View#getId()} which equals {@code 2131362985} */
    public static final int multi_connecting_tv = R.id.multi_connecting_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362986} */
    public static final int multi_screen_iv = R.id.multi_screen_iv;

    /** Binding for {@link View#getId()} which equals {@code 2131362987} */
    public static final int multi_screen_left_button = R.id.multi_screen_left_button;

    /** Binding for {@link View#getId()} which equals {@code 2131362988} */
    public static final int multi_screen_stop_tv = R.id.multi_screen_stop_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362989} */
    public static final int multi_screen_switch_tv = R.id.multi_screen_switch_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362990} */
    public static final int multi_screen_uhd = R.id.multi_screen_uhd;

    /** Binding for {@link View#getId()} which equals {@code 2131362991} */
    public static final int multi_title_tv = R.id.multi_title_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131362992} */
    public static final int multiply = R.id.multiply;

    /** Binding for {@link View#getId()} which equals {@code 2131362994} */
    public static final int name = R.id.name;

    /** Binding for {@link View#getId()} which equals {@code 2131362995} */
    public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362996} */
    public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;

    /** Binding for {@link View#getId()} which equals {@code 2131362997} */
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;

    /** Binding for {@link View#getId()} which equals {@code 2131362998} */
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;

    /** Binding for {@link View#getId()} which equals {@code 2131363000} */
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363001} */
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363002} */
    public static final int navigation_header_container = R.id.navigation_header_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363003} */
    public static final int nested_scroll_view = R.id.nested_scroll_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363006} */
    public static final int never = R.id.never;

    /** Binding for {@link View#getId()} which equals {@code 2131363010} */
    public static final int no_content_icon = R.id.no_content_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363012} */
    public static final int no_content_text = R.id.no_content_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363015} */
    public static final int nonExistent = R.id.nonExistent;

    /** Binding for {@link View#getId()} which equals {@code 2131363016} */
    public static final int none = R.id.none;

    /** Binding for {@link View#getId()} which equals {@code 2131363017} */
    public static final int normal = R.id.normal;

    /** Binding for {@link View#getId()} which equals {@code 2131363020} */
    public static final int notification_background = R.id.notification_background;

    /** Binding for {@link View#getId()} which equals {@code 2131363021} */
    public static final int notification_main_column = R.id.notification_main_column;

    /** Binding for {@link View#getId()} which equals {@code 2131363022} */
    public static final int notification_main_column_container = R.id.notification_main_column_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363024} */
    public static final int off = R.id.off;

    /** Binding for {@link View#getId()} which equals {@code 2131363025} */
    public static final int off_line_icon = R.id.off_line_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363026} */
    public static final int off_line_text = R.id.off_line_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363028} */
    public static final int on = R.id.on;

    /** Binding for {@link View#getId()} which equals {@code 2131363029} */
    public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;

    /** Binding for {@link View#getId()} which equals {@code 2131363030} */
    public static final int onDateChanged = R.id.onDateChanged;

    /** Binding for {@link View#getId()} which equals {@code 2131363032} */
    public static final int op_label = R.id.op_label;

    /** Binding for {@link View#getId()} which equals {@code 2131363033} */
    public static final int op_mark = R.id.op_mark;

    /** Binding for {@link View#getId()} which equals {@code 2131363034} */
    public static final int op_mark_view = R.id.op_mark_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363035} */
    public static final int options1 = R.id.options1;

    /** Binding for {@link View#getId()} which equals {@code 2131363036} */
    public static final int options2 = R.id.options2;

    /** Binding for {@link View#getId()} which equals {@code 2131363037} */
    public static final int options3 = R.id.options3;

    /** Binding for {@link View#getId()} which equals {@code 2131363038} */
    public static final int optionspicker = R.id.optionspicker;

    /** Binding for {@link View#getId()} which equals {@code 2131363039} */
    public static final int outline = R.id.outline;

    /** Binding for {@link View#getId()} which equals {@code 2131363040} */
    public static final int outmost_container = R.id.outmost_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363041} */
    public static final int outward = R.id.outward;

    /** Binding for {@link View#getId()} which equals {@code 2131363043} */
    public static final int overlay_image = R.id.overlay_image;

    /** Binding for {@link View#getId()} which equals {@code 2131363046} */
    public static final int packed = R.id.packed;

    /** Binding for {@link View#getId()} which equals {@code 2131363047} */
    public static final int parallax = R.id.parallax;

    /** Binding for {@link View#getId()} which equals {@code 2131363048} */
    public static final int parent = R.id.parent;

    /** Binding for {@link View#getId()} which equals {@code 2131363050} */
    public static final int parentPanel = R.id.parentPanel;

    /** Binding for {@link View#getId()} which equals {@code 2131363051} */
    public static final int parentRelative = R.id.parentRelative;

    /** Binding for {@link View#getId()} which equals {@code 2131363052} */
    public static final int parent_matrix = R.id.parent_matrix;

    /** Binding for {@link View#getId()} which equals {@code 2131363053} */
    public static final int participate_desc = R.id.participate_desc;

    /** Binding for {@link View#getId()} which equals {@code 2131363054} */
    public static final int participate_layout = R.id.participate_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131363055} */
    public static final int participate_num = R.id.participate_num;

    /** Binding for {@link View#getId()} which equals {@code 2131363056} */
    public static final int password_toggle = R.id.password_toggle;

    /** Binding for {@link View#getId()} which equals {@code 2131363057} */
    public static final int path = R.id.path;

    /** Binding for {@link View#getId()} which equals {@code 2131363058} */
    public static final int pathRelative = R.id.pathRelative;

    /** Binding for {@link View#getId()} which equals {@code 2131363060} */
    public static final int pb_loading = R.id.pb_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131363062} */
    public static final int percent = R.id.percent;

    /** Binding for {@link View#getId()} which equals {@code 2131363065} */
    public static final int pin = R.id.pin;

    /** Binding for {@link View#getId()} which equals {@code 2131363071} */
    public static final int play_loading = R.id.play_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131363073} */
    public static final int play_status_view = R.id.play_status_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363075} */
    public static final int playerContainer = R.id.playerContainer;

    /** Binding for {@link View#getId()} which equals {@code 2131363079} */
    public static final int player_on_touch_listener_id = R.id.player_on_touch_listener_id;

    /** Binding for {@link View#getId()} which equals {@code 2131363080} */
    public static final int player_playback_controls_shown_when_first_frame_id = R.id.player_playback_controls_shown_when_first_frame_id;

    /** Binding for {@link View#getId()} which equals {@code 2131363082} */
    public static final int pllayout = R.id.pllayout;

    /** Binding for {@link View#getId()} which equals {@code 2131363089} */
    public static final int poplayer_augmentedview_record_tag_id = R.id.poplayer_augmentedview_record_tag_id;

    /** Binding for {@link View#getId()} which equals {@code 2131363090} */
    public static final int poplayer_close_button = R.id.poplayer_close_button;

    /** Binding for {@link View#getId()} which equals {@code 2131363091} */
    public static final int poplayer_image_view = R.id.poplayer_image_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363092} */
    public static final int poplayer_video_view = R.id.poplayer_video_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363093} */
    public static final int portrait_bottom_fullscreen = R.id.portrait_bottom_fullscreen;

    /** Binding for {@link View#getId()} which equals {@code 2131363094} */
    public static final int position = R.id.position;

    /** Binding for {@link View#getId()} which equals {@code 2131363095} */
    public static final int postLayout = R.id.postLayout;

    /** Binding for {@link View#getId()} which equals {@code 2131363098} */
    public static final int pressed = R.id.pressed;

    /** Binding for {@link View#getId()} which equals {@code 2131363113} */
    public static final int program_list__recycler_view = R.id.program_list__recycler_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363116} */
    public static final int program_list_stick_layout = R.id.program_list_stick_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131363118} */
    public static final int progress_circular = R.id.progress_circular;

    /** Binding for {@link View#getId()} which equals {@code 2131363119} */
    public static final int progress_horizontal = R.id.progress_horizontal;

    /** Binding for {@link View#getId()} which equals {@code 2131363137} */
    public static final int qrcode_info_parent = R.id.qrcode_info_parent;

    /** Binding for {@link View#getId()} which equals {@code 2131363145} */
    public static final int radio = R.id.radio;

    /** Binding for {@link View#getId()} which equals {@code 2131363146} */
    public static final int radio_cover = R.id.radio_cover;

    /** Binding for {@link View#getId()} which equals {@code 2131363148} */
    public static final int radio_play = R.id.radio_play;

    /** Binding for {@link View#getId()} which equals {@code 2131363149} */
    public static final int radio_playing_bg = R.id.radio_playing_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131363160} */
    public static final int recommend_tv = R.id.recommend_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131363162} */
    public static final int rectangles = R.id.rectangles;

    /** Binding for {@link View#getId()} which equals {@code 2131363164} */
    public static final int recycler_view = R.id.recycler_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363166} */
    public static final int refresh = R.id.refresh;

    /** Binding for {@link View#getId()} which equals {@code 2131363168} */
    public static final int refresh_container = R.id.refresh_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363169} */
    public static final int refresh_fl = R.id.refresh_fl;

    /** Binding for {@link View#getId()} which equals {@code 2131363170} */
    public static final int refresh_iv = R.id.refresh_iv;

    /** Binding for {@link View#getId()} which equals {@code 2131363172} */
    public static final int refresh_loading = R.id.refresh_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131363174} */
    public static final int refresh_text_tips = R.id.refresh_text_tips;

    /** Binding for {@link View#getId()} which equals {@code 2131363196} */
    public static final int restart = R.id.restart;

    /** Binding for {@link View#getId()} which equals {@code 2131363199} */
    public static final int result_layout = R.id.result_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131363200} */
    public static final int result_left_icon = R.id.result_left_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363201} */
    public static final int result_left_num = R.id.result_left_num;

    /** Binding for {@link View#getId()} which equals {@code 2131363202} */
    public static final int result_left_text = R.id.result_left_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363203} */
    public static final int result_num = R.id.result_num;

    /** Binding for {@link View#getId()} which equals {@code 2131363204} */
    public static final int result_right_icon = R.id.result_right_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363205} */
    public static final int result_right_num = R.id.result_right_num;

    /** Binding for {@link View#getId()} which equals {@code 2131363206} */
    public static final int result_right_text = R.id.result_right_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363207} */
    public static final int result_select = R.id.result_select;

    /** Binding for {@link View#getId()} which equals {@code 2131363208} */
    public static final int reverse = R.id.reverse;

    /** Binding for {@link View#getId()} which equals {@code 2131363209} */
    public static final int reverseSawtooth = R.id.reverseSawtooth;

    /** Binding for {@link View#getId()} which equals {@code 2131363210} */
    public static final int right = R.id.right;

    /** Binding for {@link View#getId()} which equals {@code 2131363211} */
    public static final int rightToLeft = R.id.rightToLeft;

    /** Binding for {@link View#getId()} which equals {@code 2131363212} */
    public static final int right_container = R.id.right_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363213} */
    public static final int right_edge = R.id.right_edge;

    /** Binding for {@link View#getId()} which equals {@code 2131363214} */
    public static final int right_icon = R.id.right_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363215} */
    public static final int right_indicator_text = R.id.right_indicator_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363216} */
    public static final int right_side = R.id.right_side;

    /** Binding for {@link View#getId()} which equals {@code 2131363217} */
    public static final int ripple = R.id.ripple;

    /** Binding for {@link View#getId()} which equals {@code 2131363224} */
    public static final int rl_root = R.id.rl_root;

    /** Binding for {@link View#getId()} which equals {@code 2131363225} */
    public static final int rl_tips = R.id.rl_tips;

    /** Binding for {@link View#getId()} which equals {@code 2131363231} */
    public static final int root_layout = R.id.root_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131363232} */
    public static final int root_view = R.id.root_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363234} */
    public static final int rounded = R.id.rounded;

    /** Binding for {@link View#getId()} which equals {@code 2131363236} */
    public static final int row_index_key = R.id.row_index_key;

    /** Binding for {@link View#getId()} which equals {@code 2131363268} */
    public static final int rv_dot_indicators = R.id.rv_dot_indicators;

    /** Binding for {@link View#getId()} which equals {@code 2131363270} */
    public static final int rv_labels = R.id.rv_labels;

    /** Binding for {@link View#getId()} which equals {@code 2131363271} */
    public static final int rv_list = R.id.rv_list;

    /** Binding for {@link View#getId()} which equals {@code 2131363272} */
    public static final int rv_list_card_content = R.id.rv_list_card_content;

    /** Binding for {@link View#getId()} which equals {@code 2131363273} */
    public static final int rv_topbar = R.id.rv_topbar;

    /** Binding for {@link View#getId()} which equals {@code 2131363279} */
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

    /** Binding for {@link View#getId()} which equals {@code 2131363280} */
    public static final int save_overlay_view = R.id.save_overlay_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363281} */
    public static final int sawtooth = R.id.sawtooth;

    /** Binding for {@link View#getId()} which equals {@code 2131363283} */
    public static final int scale = R.id.scale;

    /** Binding for {@link View#getId()} which equals {@code 2131363290} */
    public static final int screen = R.id.screen;

    /** Binding for {@link View#getId()} which equals {@code 2131363292} */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    /** Binding for {@link View#getId()} which equals {@code 2131363293} */
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    /** Binding for {@link View#getId()} which equals {@code 2131363294} */
    public static final int scrollView = R.id.scrollView;

    /** Binding for {@link View#getId()} which equals {@code 2131363295} */
    public static final int scroll_view = R.id.scroll_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363296} */
    public static final int scrollable = R.id.scrollable;

    /** Binding for {@link View#getId()} which equals {@code 2131363297} */
    public static final int search_badge = R.id.search_badge;

    /** Binding for {@link View#getId()} which equals {@code 2131363298} */
    public static final int search_bar = R.id.search_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131363299} */
    public static final int search_button = R.id.search_button;

    /** Binding for {@link View#getId()} which equals {@code 2131363300} */
    public static final int search_close_btn = R.id.search_close_btn;

    /** Binding for {@link View#getId()} which equals {@code 2131363302} */
    public static final int search_device_container = R.id.search_device_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363303} */
    public static final int search_device_iv = R.id.search_device_iv;

    /** Binding for {@link View#getId()} which equals {@code 2131363304} */
    public static final int search_device_tv = R.id.search_device_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131363305} */
    public static final int search_edit_frame = R.id.search_edit_frame;

    /** Binding for {@link View#getId()} which equals {@code 2131363306} */
    public static final int search_go_btn = R.id.search_go_btn;

    /** Binding for {@link View#getId()} which equals {@code 2131363308} */
    public static final int search_mag_icon = R.id.search_mag_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363311} */
    public static final int search_plate = R.id.search_plate;

    /** Binding for {@link View#getId()} which equals {@code 2131363315} */
    public static final int search_src_text = R.id.search_src_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363317} */
    public static final int search_voice_btn = R.id.search_voice_btn;

    /** Binding for {@link View#getId()} which equals {@code 2131363319} */
    public static final int second = R.id.second;

    /** Binding for {@link View#getId()} which equals {@code 2131363325} */
    public static final int select_dialog_listview = R.id.select_dialog_listview;

    /** Binding for {@link View#getId()} which equals {@code 2131363326} */
    public static final int select_letter = R.id.select_letter;

    /** Binding for {@link View#getId()} which equals {@code 2131363327} */
    public static final int selected = R.id.selected;

    /** Binding for {@link View#getId()} which equals {@code 2131363329} */
    public static final int selection_type = R.id.selection_type;

    /** Binding for {@link View#getId()} which equals {@code 2131363335} */
    public static final int share_container = R.id.share_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363336} */
    public static final int share_platform_list = R.id.share_platform_list;

    /** Binding for {@link View#getId()} which equals {@code 2131363337} */
    public static final int shortcut = R.id.shortcut;

    /** Binding for {@link View#getId()} which equals {@code 2131363338} */
    public static final int showCustom = R.id.showCustom;

    /** Binding for {@link View#getId()} which equals {@code 2131363339} */
    public static final int showHome = R.id.showHome;

    /** Binding for {@link View#getId()} which equals {@code 2131363340} */
    public static final int showTitle = R.id.showTitle;

    /** Binding for {@link View#getId()} which equals {@code 2131363341} */
    public static final int sin = R.id.sin;

    /** Binding for {@link View#getId()} which equals {@code 2131363342} */
    public static final int single = R.id.single;

    /** Binding for {@link View#getId()} which equals {@code 2131363344} */
    public static final int single_channel_container = R.id.single_channel_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363348} */
    public static final int slide = R.id.slide;

    /** Binding for {@link View#getId()} which equals {@code 2131363349} */
    public static final int slide_bar = R.id.slide_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131363350} */
    public static final int smart_refresh = R.id.smart_refresh;

    /** Binding for {@link View#getId()} which equals {@code 2131363351} */
    public static final int sub_title = R.id.sub_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363352} */
    public static final int snackbar_action = R.id.snackbar_action;

    /** Binding for {@link View#getId()} which equals {@code 2131363353} */
    public static final int snackbar_text = R.id.snackbar_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363356} */
    public static final int software = R.id.software;

    /** Binding for {@link View#getId()} which equals {@code 2131363357} */
    public static final int solar_day = R.id.solar_day;

    /** Binding for {@link View#getId()} which equals {@code 2131363361} */
    public static final int spacer = R.id.spacer;

    /** Binding for {@link View#getId()} which equals {@code 2131363362} */
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131363366} */
    public static final int speed_play_container = R.id.speed_play_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363368} */
    public static final int spline = R.id.spline;

    /** Binding for {@link View#getId()} which equals {@code 2131363369} */
    public static final int split_action_bar = R.id.split_action_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131363370} */
    public static final int spread = R.id.spread;

    /** Binding for {@link View#getId()} which equals {@code 2131363371} */
    public static final int spread_inside = R.id.spread_inside;

    /** Binding for {@link View#getId()} which equals {@code 2131363372} */
    public static final int square = R.id.square;

    /** Binding for {@link View#getId()} which equals {@code 2131363375} */
    public static final int src_atop = R.id.src_atop;

    /** Binding for {@link View#getId()} which equals {@code 2131363376} */
    public static final int src_in = R.id.src_in;

    /** Binding for {@link View#getId()} which equals {@code 2131363377} */
    public static final int src_over = R.id.src_over;

    /** Binding for {@link View#getId()} which equals {@code 2131363383} */
    public static final int srl_tag = R.id.srl_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131363384} */
    public static final int st_feeds_card_bottom = R.id.st_feeds_card_bottom;

    /** Binding for {@link View#getId()} which equals {@code 2131363385} */
    public static final int st_feeds_card_bottom_comments = R.id.st_feeds_card_bottom_comments;

    /** Binding for {@link View#getId()} which equals {@code 2131363386} */
    public static final int st_feeds_card_bottom_mark = R.id.st_feeds_card_bottom_mark;

    /** Binding for {@link View#getId()} which equals {@code 2131363387} */
    public static final int st_feeds_card_bottom_src = R.id.st_feeds_card_bottom_src;

    /** Binding for {@link View#getId()} which equals {@code 2131363388} */
    public static final int st_feeds_card_bottom_time = R.id.st_feeds_card_bottom_time;

    /** Binding for {@link View#getId()} which equals {@code 2131363389} */
    public static final int st_feeds_card_mask = R.id.st_feeds_card_mask;

    /** Binding for {@link View#getId()} which equals {@code 2131363390} */
    public static final int st_feeds_card_mask_common = R.id.st_feeds_card_mask_common;

    /** Binding for {@link View#getId()} which equals {@code 2131363391} */
    public static final int st_feeds_card_mask_pic_num = R.id.st_feeds_card_mask_pic_num;

    /** Binding for {@link View#getId()} which equals {@code 2131363392} */
    public static final int st_feeds_card_play = R.id.st_feeds_card_play;

    /** Binding for {@link View#getId()} which equals {@code 2131363393} */
    public static final int st_feeds_card_play_icon = R.id.st_feeds_card_play_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363394} */
    public static final int st_feeds_card_play_time = R.id.st_feeds_card_play_time;

    /** Binding for {@link View#getId()} which equals {@code 2131363395} */
    public static final int st_feeds_card_subject_slide = R.id.st_feeds_card_subject_slide;

    /** Binding for {@link View#getId()} which equals {@code 2131363396} */
    public static final int st_feeds_card_subject_space = R.id.st_feeds_card_subject_space;

    /** Binding for {@link View#getId()} which equals {@code 2131363397} */
    public static final int st_feeds_card_subject_video = R.id.st_feeds_card_subject_video;

    /** Binding for {@link View#getId()} which equals {@code 2131363398} */
    public static final int st_feeds_card_user_interaction = R.id.st_feeds_card_user_interaction;

    /** Binding for {@link View#getId()} which equals {@code 2131363399} */
    public static final int st_imFavorite = R.id.st_imFavorite;

    /** Binding for {@link View#getId()} which equals {@code 2131363400} */
    public static final int st_image_load_status = R.id.st_image_load_status;

    /** Binding for {@link View#getId()} which equals {@code 2131363401} */
    public static final int st_photo_browser_image_has_loaded_progress = R.id.st_photo_browser_image_has_loaded_progress;

    /** Binding for {@link View#getId()} which equals {@code 2131363402} */
    public static final int st_photo_browser_image_load_callback = R.id.st_photo_browser_image_load_callback;

    /** Binding for {@link View#getId()} which equals {@code 2131363403} */
    public static final int st_photo_browser_image_load_fail_status = R.id.st_photo_browser_image_load_fail_status;

    /** Binding for {@link View#getId()} which equals {@code 2131363404} */
    public static final int st_photo_browser_image_load_success_status = R.id.st_photo_browser_image_load_success_status;

    /** Binding for {@link View#getId()} which equals {@code 2131363406} */
    public static final int st_three_image_big_pic_id = R.id.st_three_image_big_pic_id;

    /** Binding for {@link View#getId()} which equals {@code 2131363407} */
    public static final int st_video_sliding_card_image_id = R.id.st_video_sliding_card_image_id;

    /** Binding for {@link View#getId()} which equals {@code 2131363408} */
    public static final int st_viewpager = R.id.st_viewpager;

    /** Binding for {@link View#getId()} which equals {@code 2131363409} */
    public static final int st_we_media_more_info = R.id.st_we_media_more_info;

    /** Binding for {@link View#getId()} which equals {@code 2131363410} */
    public static final int st_we_media_vertical_item_more_info_icon = R.id.st_we_media_vertical_item_more_info_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363413} */
    public static final int standard = R.id.standard;

    /** Binding for {@link View#getId()} which equals {@code 2131363414} */
    public static final int start = R.id.start;

    /** Binding for {@link View#getId()} which equals {@code 2131363415} */
    public static final int startHorizontal = R.id.startHorizontal;

    /** Binding for {@link View#getId()} which equals {@code 2131363416} */
    public static final int startToEnd = R.id.startToEnd;

    /** Binding for {@link View#getId()} which equals {@code 2131363417} */
    public static final int startVertical = R.id.startVertical;

    /** Binding for {@link View#getId()} which equals {@code 2131363422} */
    public static final int staticLayout = R.id.staticLayout;

    /** Binding for {@link View#getId()} which equals {@code 2131363423} */
    public static final int staticPostLayout = R.id.staticPostLayout;

    /** Binding for {@link View#getId()} which equals {@code 2131363425} */
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    /** Binding for {@link View#getId()} which equals {@code 2131363427} */
    public static final int status_desc = R.id.status_desc;

    /** Binding for {@link View#getId()} which equals {@code 2131363429} */
    public static final int stop = R.id.stop;

    /** Binding for {@link View#getId()} which equals {@code 2131363431} */
    public static final int stretch = R.id.stretch;

    /** Binding for {@link View#getId()} which equals {@code 2131363432} */
    public static final int subPlayersContainer = R.id.subPlayersContainer;

    /** Binding for {@link View#getId()} which equals {@code 2131363433} */
    public static final int sub_iv_cover = R.id.sub_iv_cover;

    /** Binding for {@link View#getId()} which equals {@code 2131363434} */
    public static final int sub_tv_title = R.id.sub_tv_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363436} */
    public static final int subject_header_op_mark = R.id.subject_header_op_mark;

    /** Binding for {@link View#getId()} which equals {@code 2131363437} */
    public static final int subject_title_container = R.id.subject_title_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363438} */
    public static final int subject_title_mask_view = R.id.subject_title_mask_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363439} */
    public static final int submenuarrow = R.id.submenuarrow;

    /** Binding for {@link View#getId()} which equals {@code 2131363440} */
    public static final int submit = R.id.submit;

    /** Binding for {@link View#getId()} which equals {@code 2131363441} */
    public static final int submit_area = R.id.submit_area;

    /** Binding for {@link View#getId()} which equals {@code 2131363443} */
    public static final int subscribeAuthorCheckBox = R.id.subscribeAuthorCheckBox;

    /** Binding for {@link View#getId()} which equals {@code 2131363444} */
    public static final int subscribeAuthorItemIcon = R.id.subscribeAuthorItemIcon;

    /** Binding for {@link View#getId()} which equals {@code 2131363445} */
    public static final int subscribeAuthorItemName = R.id.subscribeAuthorItemName;

    /** Binding for {@link View#getId()} which equals {@code 2131363446} */
    public static final int subscribeCard103Button = R.id.subscribeCard103Button;

    /** Binding for {@link View#getId()} which equals {@code 2131363447} */
    public static final int subscribeCard103Grid = R.id.subscribeCard103Grid;

    /** Binding for {@link View#getId()} which equals {@code 2131363449} */
    public static final int subscribeCard103Title = R.id.subscribeCard103Title;

    /** Binding for {@link View#getId()} which equals {@code 2131363450} */
    public static final int subscribeCard52Title = R.id.subscribeCard52Title;

    /** Binding for {@link View#getId()} which equals {@code 2131363451} */
    public static final int subscribeHeaderButton = R.id.subscribeHeaderButton;

    /** Binding for {@link View#getId()} which equals {@code 2131363452} */
    public static final int subscribeHeaderIcon = R.id.subscribeHeaderIcon;

    /** Binding for {@link View#getId()} which equals {@code 2131363453} */
    public static final int subscribeHeaderName = R.id.subscribeHeaderName;

    /** Binding for {@link View#getId()} which equals {@code 2131363457} */
    public static final int summary = R.id.summary;

    /** Binding for {@link View#getId()} which equals {@code 2131363458} */
    public static final int support_title_item_tag = R.id.support_title_item_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131363461} */
    public static final int suspend_view = R.id.suspend_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363463} */
    public static final int tabMode = R.id.tabMode;

    /** Binding for {@link View#getId()} which equals {@code 2131363464} */
    public static final int tab_layout = R.id.tab_layout;

    /** Binding for {@link View#getId()} which equals {@code 2131363468} */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    /** Binding for {@link View#getId()} which equals {@code 2131363469} */
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    /** Binding for {@link View#getId()} which equals {@code 2131363470} */
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    /** Binding for {@link View#getId()} which equals {@code 2131363471} */
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363472} */
    public static final int tag_displaystart_key = R.id.tag_displaystart_key;

    /** Binding for {@link View#getId()} which equals {@code 2131363475} */
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;

    /** Binding for {@link View#getId()} which equals {@code 2131363476} */
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;

    /** Binding for {@link View#getId()} which equals {@code 2131363477} */
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;

    /** Binding for {@link View#getId()} which equals {@code 2131363478} */
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    /** Binding for {@link View#getId()} which equals {@code 2131363479} */
    public static final int tag_state_description = R.id.tag_state_description;

    /** Binding for {@link View#getId()} which equals {@code 2131363480} */
    public static final int tag_transition_group = R.id.tag_transition_group;

    /** Binding for {@link View#getId()} which equals {@code 2131363481} */
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    /** Binding for {@link View#getId()} which equals {@code 2131363482} */
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    /** Binding for {@link View#getId()} which equals {@code 2131363483} */
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;

    /** Binding for {@link View#getId()} which equals {@code 2131363489} */
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

    /** Binding for {@link View#getId()} which equals {@code 2131363490} */
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

    /** Binding for {@link View#getId()} which equals {@code 2131363492} */
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;

    /** Binding for {@link View#getId()} which equals {@code 2131363493} */
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;

    /** Binding for {@link View#getId()} which equals {@code 2131363496} */
    public static final int text = R.id.text;

    /** Binding for {@link View#getId()} which equals {@code 2131363497} */
    public static final int text2 = R.id.text2;

    /** Binding for {@link View#getId()} which equals {@code 2131363499} */
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    /** Binding for {@link View#getId()} which equals {@code 2131363500} */
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    /** Binding for {@link View#getId()} which equals {@code 2131363503} */
    public static final int textView = R.id.textView;

    /** Binding for {@link View#getId()} which equals {@code 2131363504} */
    public static final int textWatcher = R.id.textWatcher;

    /** Binding for {@link View#getId()} which equals {@code 2131363505} */
    public static final int text_input_end_icon = R.id.text_input_end_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363506} */
    public static final int text_input_error_icon = R.id.text_input_error_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363507} */
    public static final int text_input_start_icon = R.id.text_input_start_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363513} */
    public static final int text_timeline_date = R.id.text_timeline_date;

    /** Binding for {@link View#getId()} which equals {@code 2131363514} */
    public static final int text_timeline_title = R.id.text_timeline_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363518} */
    public static final int text_widget = R.id.text_widget;

    /** Binding for {@link View#getId()} which equals {@code 2131363519} */
    public static final int textinput_counter = R.id.textinput_counter;

    /** Binding for {@link View#getId()} which equals {@code 2131363520} */
    public static final int textinput_error = R.id.textinput_error;

    /** Binding for {@link View#getId()} which equals {@code 2131363521} */
    public static final int textinput_helper_text = R.id.textinput_helper_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363522} */
    public static final int textinput_placeholder = R.id.textinput_placeholder;

    /** Binding for {@link View#getId()} which equals {@code 2131363523} */
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363524} */
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363528} */
    public static final int time = R.id.time;

    /** Binding for {@link View#getId()} which equals {@code 2131363531} */
    public static final int timeline = R.id.timeline;

    /** Binding for {@link View#getId()} which equals {@code 2131363532} */
    public static final int timepicker = R.id.timepicker;

    /** Binding for {@link View#getId()} which equals {@code 2131363535} */
    public static final int tips_ll = R.id.tips_ll;

    /** Binding for {@link View#getId()} which equals {@code 2131363536} */
    public static final int tips_reason_image = R.id.tips_reason_image;

    /** Binding for {@link View#getId()} which equals {@code 2131363537} */
    public static final int tips_reason_text = R.id.tips_reason_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363538} */
    public static final int tips_text = R.id.tips_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363448} */
    public static final int title = R.id.title;

    /** Binding for {@link View#getId()} which equals {@code 2131363539} */
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    /** Binding for {@link View#getId()} which equals {@code 2131363543} */
    public static final int title_bar_container = R.id.title_bar_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363544} */
    public static final int title_bar_mask = R.id.title_bar_mask;

    /** Binding for {@link View#getId()} which equals {@code 2131363545} */
    public static final int title_container = R.id.title_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363546} */
    public static final int title_gradient_bg = R.id.title_gradient_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131363549} */
    public static final int title_template = R.id.title_template;

    /** Binding for {@link View#getId()} which equals {@code 2131363550} */
    public static final int title_text = R.id.title_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363551} */
    public static final int title_tv = R.id.title_tv;

    /** Binding for {@link View#getId()} which equals {@code 2131363552} */
    public static final int titlebar = R.id.titlebar;

    /** Binding for {@link View#getId()} which equals {@code 2131363553} */
    public static final int tlv_loading = R.id.tlv_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131363573} */
    public static final int top = R.id.top;

    /** Binding for {@link View#getId()} which equals {@code 2131363575} */
    public static final int topPanel = R.id.topPanel;

    /** Binding for {@link View#getId()} which equals {@code 2131363582} */
    public static final int top_mask = R.id.top_mask;

    /** Binding for {@link View#getId()} which equals {@code 2131363583} */
    public static final int top_placeholder = R.id.top_placeholder;

    /** Binding for {@link View#getId()} which equals {@code 2131363584} */
    public static final int top_time_content = R.id.top_time_content;

    /** Binding for {@link View#getId()} which equals {@code 2131363585} */
    public static final int top_time_day = R.id.top_time_day;

    /** Binding for {@link View#getId()} which equals {@code 2131363586} */
    public static final int top_time_divider = R.id.top_time_divider;

    /** Binding for {@link View#getId()} which equals {@code 2131363587} */
    public static final int top_time_month = R.id.top_time_month;

    /** Binding for {@link View#getId()} which equals {@code 2131363588} */
    public static final int top_time_year = R.id.top_time_year;

    /** Binding for {@link View#getId()} which equals {@code 2131363599} */
    public static final int touch_outside = R.id.touch_outside;

    /** Binding for {@link View#getId()} which equals {@code 2131363602} */
    public static final int transition_current_scene = R.id.transition_current_scene;

    /** Binding for {@link View#getId()} which equals {@code 2131363603} */
    public static final int transition_layout_save = R.id.transition_layout_save;

    /** Binding for {@link View#getId()} which equals {@code 2131363604} */
    public static final int transition_position = R.id.transition_position;

    /** Binding for {@link View#getId()} which equals {@code 2131363605} */
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

    /** Binding for {@link View#getId()} which equals {@code 2131363606} */
    public static final int transition_transform = R.id.transition_transform;

    /** Binding for {@link View#getId()} which equals {@code 2131363607} */
    public static final int triangle = R.id.triangle;

    /** Binding for {@link View#getId()} which equals {@code 2131363613} */
    public static final int tvTitle = R.id.tvTitle;

    /** Binding for {@link View#getId()} which equals {@code 2131363618} */
    public static final int tv_author_info = R.id.tv_author_info;

    /** Binding for {@link View#getId()} which equals {@code 2131363620} */
    public static final int tv_back_to_today = R.id.tv_back_to_today;

    /** Binding for {@link View#getId()} which equals {@code 2131363623} */
    public static final int tv_calendar = R.id.tv_calendar;

    /** Binding for {@link View#getId()} which equals {@code 2131363637} */
    public static final int tv_comment_content = R.id.tv_comment_content;

    /** Binding for {@link View#getId()} which equals {@code 2131363639} */
    public static final int tv_comment_hint = R.id.tv_comment_hint;

    /** Binding for {@link View#getId()} which equals {@code 2131363640} */
    public static final int tv_comment_num = R.id.tv_comment_num;

    /** Binding for {@link View#getId()} which equals {@code 2131363641} */
    public static final int tv_confirm = R.id.tv_confirm;

    /** Binding for {@link View#getId()} which equals {@code 2131363642} */
    public static final int tv_content = R.id.tv_content;

    /** Binding for {@link View#getId()} which equals {@code 2131363645} */
    public static final int tv_current_date = R.id.tv_current_date;

    /** Binding for {@link View#getId()} which equals {@code 2131363648} */
    public static final int tv_date = R.id.tv_date;

    /** Binding for {@link View#getId()} which equals {@code 2131363649} */
    public static final int tv_date_picker = R.id.tv_date_picker;

    /** Binding for {@link View#getId()} which equals {@code 2131363650} */
    public static final int tv_date_picker_confirm = R.id.tv_date_picker_confirm;

    /** Binding for {@link View#getId()} which equals {@code 2131363651} */
    public static final int tv_date_picker_line = R.id.tv_date_picker_line;

    /** Binding for {@link View#getId()} which equals {@code 2131363652} */
    public static final int tv_date_picker_toolbar = R.id.tv_date_picker_toolbar;

    /** Binding for {@link View#getId()} which equals {@code 2131363653} */
    public static final int tv_day = R.id.tv_day;

    /** Binding for {@link View#getId()} which equals {@code 2131363654} */
    public static final int tv_default_state_content_error_title = R.id.tv_default_state_content_error_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363655} */
    public static final int tv_default_state_error_message = R.id.tv_default_state_error_message;

    /** Binding for {@link View#getId()} which equals {@code 2131363656} */
    public static final int tv_default_state_error_title = R.id.tv_default_state_error_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363659} */
    public static final int tv_desc = R.id.tv_desc;

    /** Binding for {@link View#getId()} which equals {@code 2131363664} */
    public static final int tv_duration = R.id.tv_duration;

    /** Binding for {@link View#getId()} which equals {@code 2131363668} */
    public static final int tv_error = R.id.tv_error;

    /** Binding for {@link View#getId()} which equals {@code 2131363673} */
    public static final int tv_first_title = R.id.tv_first_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363675} */
    public static final int tv_foot_text = R.id.tv_foot_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363676} */
    public static final int tv_for_calc_height = R.id.tv_for_calc_height;

    /** Binding for {@link View#getId()} which equals {@code 2131363679} */
    public static final int tv_guide_title = R.id.tv_guide_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363683} */
    public static final int tv_high_bit_subtitle_desc = R.id.tv_high_bit_subtitle_desc;

    /** Binding for {@link View#getId()} which equals {@code 2131363684} */
    public static final int tv_high_bit_title = R.id.tv_high_bit_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363685} */
    public static final int tv_hour = R.id.tv_hour;

    /** Binding for {@link View#getId()} which equals {@code 2131363689} */
    public static final int tv_item_bit = R.id.tv_item_bit;

    /** Binding for {@link View#getId()} which equals {@code 2131363690} */
    public static final int tv_item_name = R.id.tv_item_name;

    /** Binding for {@link View#getId()} which equals {@code 2131363691} */
    public static final int tv_label = R.id.tv_label;

    /** Binding for {@link View#getId()} which equals {@code 2131363692} */
    public static final int tv_last_update = R.id.tv_last_update;

    /** Binding for {@link View#getId()} which equals {@code 2131363694} */
    public static final int tv_like_count = R.id.tv_like_count;

    /** Binding for {@link View#getId()} which equals {@code 2131363695} */
    public static final int tv_list_card_header_subtitle = R.id.tv_list_card_header_subtitle;

    /** Binding for {@link View#getId()} which equals {@code 2131363696} */
    public static final int tv_list_card_header_title = R.id.tv_list_card_header_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363697} */
    public static final int tv_list_card_more = R.id.tv_list_card_more;

    /** Binding for {@link View#getId()} which equals {@code 2131363710} */
    public static final int tv_live_datepicker_cancel = R.id.tv_live_datepicker_cancel;

    /** Binding for {@link View#getId()} which equals {@code 2131363711} */
    public static final int tv_live_datepicker_title = R.id.tv_live_datepicker_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363713} */
    public static final int tv_live_start_time = R.id.tv_live_start_time;

    /** Binding for {@link View#getId()} which equals {@code 2131363715} */
    public static final int tv_live_type = R.id.tv_live_type;

    /** Binding for {@link View#getId()} which equals {@code 2131363717} */
    public static final int tv_location = R.id.tv_location;

    /** Binding for {@link View#getId()} which equals {@code 2131363720} */
    public static final int tv_media_name = R.id.tv_media_name;

    /** Binding for {@link View#getId()} which equals {@code 2131363721} */
    public static final int tv_message = R.id.tv_message;

    /** Binding for {@link View#getId()} which equals {@code 2131363722} */
    public static final int tv_month_year = R.id.tv_month_year;

    /** Binding for {@link View#getId()} which equals {@code 2131363724} */
    public static final int tv_more_text = R.id.tv_more_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363726} */
    public static final int tv_name = R.id.tv_name;

    /** Binding for {@link View#getId()} which equals {@code 2131363731} */
    public static final int tv_ok = R.id.tv_ok;

    /** Binding for {@link View#getId()} which equals {@code 2131363734} */
    public static final int tv_origin = R.id.tv_origin;

    /** Binding for {@link View#getId()} which equals {@code 2131363740} */
    public static final int tv_position_view = R.id.tv_position_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363748} */
    public static final int tv_qrcode_effect_hint = R.id.tv_qrcode_effect_hint;

    /** Binding for {@link View#getId()} which equals {@code 2131363749} */
    public static final int tv_qrcode_press_hint = R.id.tv_qrcode_press_hint;

    /** Binding for {@link View#getId()} which equals {@code 2131363764} */
    public static final int tv_second_title = R.id.tv_second_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363765} */
    public static final int tv_send = R.id.tv_send;

    /** Binding for {@link View#getId()} which equals {@code 2131363767} */
    public static final int tv_share_desc = R.id.tv_share_desc;

    /** Binding for {@link View#getId()} which equals {@code 2131363769} */
    public static final int tv_show_time = R.id.tv_show_time;

    /** Binding for {@link View#getId()} which equals {@code 2131363772} */
    public static final int tv_special = R.id.tv_special;

    /** Binding for {@link View#getId()} which equals {@code 2131363773} */
    public static final int tv_speed = R.id.tv_speed;

    /** Binding for {@link View#getId()} which equals {@code 2131363780} */
    public static final int tv_subtitle = R.id.tv_subtitle;

    /** Binding for {@link View#getId()} which equals {@code 2131363782} */
    public static final int tv_summary = R.id.tv_summary;

    /** Binding for {@link View#getId()} which equals {@code 2131363788} */
    public static final int tv_tab_title = R.id.tv_tab_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363791} */
    public static final int tv_temp = R.id.tv_temp;

    /** Binding for {@link View#getId()} which equals {@code 2131363792} */
    public static final int tv_text = R.id.tv_text;

    /** Binding for {@link View#getId()} which equals {@code 2131363796} */
    public static final int tv_title = R.id.tv_title;

    /** Binding for {@link View#getId()} which equals {@code 2131363797} */
    public static final int tv_title_desc = R.id.tv_title_desc;

    /** Binding for {@link View#getId()} which equals {@code 2131363798} */
    public static final int tv_title_last_read = R.id.tv_title_last_read;

    /** Binding for {@link View#getId()} which equals {@code 2131363799} */
    public static final int tv_title_left = R.id.tv_title_left;

    /** Binding for {@link View#getId()} which equals {@code 2131363804} */
    public static final int tv_title_right = R.id.tv_title_right;

    /** Binding for {@link View#getId()} which equals {@code 2131363805} */
    public static final int tv_title_view = R.id.tv_title_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363808} */
    public static final int tv_to_setting = R.id.tv_to_setting;

    /** Binding for {@link View#getId()} which equals {@code 2131363814} */
    public static final int tv_tts = R.id.tv_tts;

    /** Binding for {@link View#getId()} which equals {@code 2131363815} */
    public static final int tv_update_time = R.id.tv_update_time;

    /** Binding for {@link View#getId()} which equals {@code 2131363820} */
    public static final int tv_video_length = R.id.tv_video_length;

    /** Binding for {@link View#getId()} which equals {@code 2131363821} */
    public static final int tv_video_mark = R.id.tv_video_mark;

    /** Binding for {@link View#getId()} which equals {@code 2131363822} */
    public static final int tv_view_count = R.id.tv_view_count;

    /** Binding for {@link View#getId()} which equals {@code 2131363823} */
    public static final int tv_view_details = R.id.tv_view_details;

    /** Binding for {@link View#getId()} which equals {@code 2131363827} */
    public static final int tv_week = R.id.tv_week;

    /** Binding for {@link View#getId()} which equals {@code 2131363829} */
    public static final int tv_yangshi_author_name = R.id.tv_yangshi_author_name;

    /** Binding for {@link View#getId()} which equals {@code 2131363830} */
    public static final int tv_yangshi_desc = R.id.tv_yangshi_desc;

    /** Binding for {@link View#getId()} which equals {@code 2131363832} */
    public static final int tv_year_month = R.id.tv_year_month;

    /** Binding for {@link View#getId()} which equals {@code 2131363849} */
    public static final int unchecked = R.id.unchecked;

    /** Binding for {@link View#getId()} which equals {@code 2131363852} */
    public static final int uniform = R.id.uniform;

    /** Binding for {@link View#getId()} which equals {@code 2131363853} */
    public static final int unlabeled = R.id.unlabeled;

    /** Binding for {@link View#getId()} which equals {@code 2131363855} */
    public static final int up = R.id.up;

    /** Binding for {@link View#getId()} which equals {@code 2131363856} */
    public static final int useLogo = R.id.useLogo;

    /** Binding for {@link View#getId()} which equals {@code 2131363859} */
    public static final int v_bottom_mask = R.id.v_bottom_mask;

    /** Binding for {@link View#getId()} which equals {@code 2131363865} */
    public static final int v_foreground_stroke = R.id.v_foreground_stroke;

    /** Binding for {@link View#getId()} which equals {@code 2131363866} */
    public static final int v_horizontal_space = R.id.v_horizontal_space;

    /** Binding for {@link View#getId()} which equals {@code 2131363871} */
    public static final int v_scroll_container = R.id.v_scroll_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363874} */
    public static final int v_vertical_space = R.id.v_vertical_space;

    /** Binding for {@link View#getId()} which equals {@code 2131363875} */
    public static final int v_vertical_space1 = R.id.v_vertical_space1;

    /** Binding for {@link View#getId()} which equals {@code 2131363876} */
    public static final int v_vertical_space2 = R.id.v_vertical_space2;

    /** Binding for {@link View#getId()} which equals {@code 2131363877} */
    public static final int vertical = R.id.vertical;

    /** Binding for {@link View#getId()} which equals {@code 2131363881} */
    public static final int video_article_bottom_text_bar = R.id.video_article_bottom_text_bar;

    /** Binding for {@link View#getId()} which equals {@code 2131363884} */
    public static final int video_container = R.id.video_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363886} */
    public static final int video_label_view = R.id.video_label_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363894} */
    public static final int video_mark = R.id.video_mark;

    /** Binding for {@link View#getId()} which equals {@code 2131363900} */
    public static final int view_details_bg = R.id.view_details_bg;

    /** Binding for {@link View#getId()} which equals {@code 2131363901} */
    public static final int view_details_mask = R.id.view_details_mask;

    /** Binding for {@link View#getId()} which equals {@code 2131363904} */
    public static final int view_font_resize = R.id.view_font_resize;

    /** Binding for {@link View#getId()} which equals {@code 2131363906} */
    public static final int view_loading = R.id.view_loading;

    /** Binding for {@link View#getId()} which equals {@code 2131363907} */
    public static final int view_media_follow = R.id.view_media_follow;

    /** Binding for {@link View#getId()} which equals {@code 2131363910} */
    public static final int view_offset_helper = R.id.view_offset_helper;

    /** Binding for {@link View#getId()} which equals {@code 2131363912} */
    public static final int view_playing_tips = R.id.view_playing_tips;

    /** Binding for {@link View#getId()} which equals {@code 2131363914} */
    public static final int view_refresh_background = R.id.view_refresh_background;

    /** Binding for {@link View#getId()} which equals {@code 2131363916} */
    public static final int view_stub_end_view = R.id.view_stub_end_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363918} */
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;

    /** Binding for {@link View#getId()} which equals {@code 2131363919} */
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;

    /** Binding for {@link View#getId()} which equals {@code 2131363920} */
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;

    /** Binding for {@link View#getId()} which equals {@code 2131363921} */
    public static final int viewpager = R.id.viewpager;

    /** Binding for {@link View#getId()} which equals {@code 2131363922} */
    public static final int visible = R.id.visible;

    /** Binding for {@link View#getId()} which equals {@code 2131363923} */
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

    /** Binding for {@link View#getId()} which equals {@code 2131363924} */
    public static final int vl_video = R.id.vl_video;

    /** Binding for {@link View#getId()} which equals {@code 2131363928} */
    public static final int vote_list = R.id.vote_list;

    /** Binding for {@link View#getId()} which equals {@code 2131363930} */
    public static final int vp_sector = R.id.vp_sector;

    /** Binding for {@link View#getId()} which equals {@code 2131363931} */
    public static final int vs_icon = R.id.vs_icon;

    /** Binding for {@link View#getId()} which equals {@code 2131363935} */
    public static final int web_style_container = R.id.web_style_container;

    /** Binding for {@link View#getId()} which equals {@code 2131363936} */
    public static final int web_view = R.id.web_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363938} */
    public static final int week_view = R.id.week_view;

    /** Binding for {@link View#getId()} which equals {@code 2131363947} */
    public static final int wifi_tips = R.id.wifi_tips;

    /** Binding for {@link View#getId()} which equals {@code 2131363948} */
    public static final int withText = R.id.withText;

    /** Binding for {@link View#getId()} which equals {@code 2131363949} */
    public static final int withinBounds = R.id.withinBounds;

    /** Binding for {@link View#getId()} which equals {@code 2131363950} */
    public static final int wrap = R.id.wrap;

    /** Binding for {@link View#getId()} which equals {@code 2131363951} */
    public static final int wrap_content = R.id.wrap_content;

    /** Binding for {@link View#getId()} which equals {@code 2131363957} */
    public static final int year = R.id.year;

    /** Binding for {@link View#getId()} which equals {@code 2131363959} */
    public static final int zero_corner_chip = R.id.zero_corner_chip;

    /**
     * The private constructor, together with final on the class, means ViewIds2 cannot be
     * instantiated or subclassed; it serves only as a holder of static constants read by name.
     */
    private ViewIds2() {}
}
