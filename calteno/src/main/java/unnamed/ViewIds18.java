/*
 * Holds named int id constants in a final class with no instances, so code refers to each id by
 * name rather than by its number. Most fields are constants set where they are declared; the ten
 * at the end are blank finals filled in by a static initializer, which changes how the compiler
 * treats them. Nothing here has behaviour beyond class initialization.
 */
package unnamed;

public final class ViewIds18 {
	/**
	 * Private and empty so the class cannot be instantiated from outside; all access goes through
	 * the static fields.
	 */
	private ViewIds18() {
	}

	/**
	 * Each field in this run is a static final int initialized with a literal, which makes it a
	 * constant expression: the compiler copies the number into any class that reads it, so a
	 * changed value here reaches callers only after they are recompiled, and these names may serve
	 * as switch case labels.
	 */
	public static final int action_bar = 2131361893;
	public static final int action_bar_activity_content = 2131361894;
	public static final int action_bar_container = 2131361895;
	public static final int action_bar_root = 2131361896;
	public static final int action_bar_spinner = 2131361897;
	public static final int action_bar_subtitle = 2131361898;
	public static final int action_bar_title = 2131361899;
	public static final int action_container = 2131361900;
	public static final int action_context_bar = 2131361901;
	public static final int action_divider = 2131361902;
	public static final int action_image = 2131361903;
	public static final int action_menu_divider = 2131361905;
	public static final int action_menu_presenter = 2131361906;
	public static final int action_mode_bar = 2131361907;
	public static final int action_mode_bar_stub = 2131361908;
	public static final int action_mode_close_button = 2131361909;
	public static final int action_text = 2131361910;
	public static final int actions = 2131361911;
	public static final int activity_chooser_view_content = 2131361912;
	public static final int add = 2131361918;
	public static final int alertTitle = 2131361922;
	public static final int async = 2131361935;
	public static final int blocking = 2131362021;
	public static final int bottom = 2131362024;
	public static final int buttonPanel = 2131362090;
	public static final int center = 2131362113;
	public static final int centerCrop = 2131362114;
	public static final int centerInside = 2131362115;
	public static final int checkbox = 2131362131;
	public static final int chronometer = 2131362138;
	public static final int content = 2131362194;
	public static final int contentPanel = 2131362196;
	public static final int custom = 2131362231;
	public static final int customPanel = 2131362233;
	public static final int decor_content_parent = 2131362249;
	public static final int default_activity_button = 2131362251;
	public static final int edit_query = 2131362304;
	public static final int end = 2131362318;
	public static final int expand_activities_button = 2131362332;
	public static final int expanded_menu = 2131362334;
	public static final int fitCenter = 2131362355;
	public static final int forever = 2131362408;
	public static final int group_divider = 2131362433;
	public static final int home = 2131362458;
	public static final int icon = 2131362471;
	public static final int icon_group = 2131362475;
	public static final int image = 2131362481;
	public static final int info = 2131362526;
	public static final int italic = 2131362543;
	public static final int left = 2131362753;
	public static final int line1 = 2131362762;
	public static final int line3 = 2131362764;
	public static final int listMode = 2131362769;
	public static final int list_item = 2131362772;
	public static final int message = 2131362938;
	public static final int multiply = 2131362992;
	public static final int none = 2131363016;
	public static final int normal = 2131363017;
	public static final int notification_background = 2131363020;
	public static final int notification_main_column = 2131363021;
	public static final int notification_main_column_container = 2131363022;
	public static final int off = 2131363024;
	public static final int on = 2131363028;
	public static final int onTouch = 2131363031;
	public static final int oval = 2131363042;
	public static final int parentPanel = 2131363050;
	public static final int progress_circular = 2131363118;
	public static final int progress_horizontal = 2131363119;
	public static final int radio = 2131363145;
	public static final int rectangle = 2131363161;
	public static final int right = 2131363210;
	public static final int right_icon = 2131363214;
	public static final int right_side = 2131363216;
	public static final int screen = 2131363290;
	public static final int scrollIndicatorDown = 2131363292;
	public static final int scrollIndicatorUp = 2131363293;
	public static final int scrollView = 2131363294;
	public static final int search_badge = 2131363297;
	public static final int search_bar = 2131363298;
	public static final int search_button = 2131363299;
	public static final int search_close_btn = 2131363300;
	public static final int search_edit_frame = 2131363305;
	public static final int search_go_btn = 2131363306;
	public static final int search_mag_icon = 2131363308;
	public static final int search_plate = 2131363311;
	public static final int search_src_text = 2131363315;
	public static final int search_voice_btn = 2131363317;
	public static final int select_dialog_listview = 2131363325;
	public static final int shortcut = 2131363337;
	public static final int spacer = 2131363361;
	public static final int split_action_bar = 2131363369;
	public static final int src_atop = 2131363375;
	public static final int src_in = 2131363376;
	public static final int src_over = 2131363377;
	public static final int start = 2131363414;
	public static final int submenuarrow = 2131363439;
	public static final int submit_area = 2131363441;
	public static final int tabMode = 2131363463;
	public static final int tag_transition_group = 2131363480;
	public static final int tag_unhandled_key_event_manager = 2131363481;
	public static final int tag_unhandled_key_listeners = 2131363482;
	public static final int text = 2131363496;
	public static final int text2 = 2131363497;
	public static final int textSpacerNoButtons = 2131363499;
	public static final int textSpacerNoTitle = 2131363500;
	public static final int time = 2131363528;
	public static final int title = 2131363448;
	public static final int titleDividerNoCustom = 2131363539;
	public static final int title_template = 2131363549;
	public static final int top = 2131363573;
	public static final int topPanel = 2131363575;
	public static final int uniform = 2131363852;
	public static final int up = 2131363855;
	public static final int wrap_content = 2131363951;

	/**
	 * Declared final without an initializer; Java requires the static block below to assign each
	 * of these exactly once, and a missing or second assignment is a compile error.
	 */
	public static final int CropOverlayView;
	public static final int CropProgressBar;
	public static final int ImageView_image;
	public static final int cropImageView;
	public static final int crop_image_menu_crop;
	public static final int crop_image_menu_flip;
	public static final int crop_image_menu_flip_horizontally;
	public static final int crop_image_menu_flip_vertically;
	public static final int crop_image_menu_rotate_left;
	public static final int crop_image_menu_rotate_right;

	static {
		// Assignment order does not matter here, since no assignment reads another field.
		CropOverlayView = 2131361802;
		CropProgressBar = 2131361803;
		ImageView_image = 2131361808;
		cropImageView = 2131362220;
		crop_image_menu_crop = 2131362221;
		crop_image_menu_flip = 2131362222;
		crop_image_menu_flip_horizontally = 2131362223;
		crop_image_menu_flip_vertically = 2131362224;
		crop_image_menu_rotate_left = 2131362225;
		crop_image_menu_rotate_right = 2131362226;
	}
}
