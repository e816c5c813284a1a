/*
 * Holds integer view id constants in one class that cannot be instantiated. Most fields are
 * compile-time constants, so Java code that reads them copies the value into its own class file.
 * After a value changes here, every class that uses it must be recompiled or it keeps the old
 * number.
 */
package unnamed;

/**
 * View id constants.
 */
public final class IdResources2 {

    /**
     * A private constructor prevents instantiation; only the static fields are meant to be used.
     */
    private IdResources2() {
    }

    /**
     * These are plain ints. Nothing checks that a value is unique or matches a generated resource,
     * so a wrong number makes a lookup by this id miss.
     */
    public static final int action_container = 2131361900;
    public static final int action_image = 2131361903;
    public static final int action_text = 2131361910;
    public static final int actions = 2131361911;
    public static final int async = 2131361935;
    public static final int blocking = 2131362021;
    public static final int bottom = 2131362024;
    public static final int chronometer = 2131362138;
    public static final int end = 2131362318;
    public static final int forever = 2131362408;
    public static final int glide_custom_view_target_tag = 2131362425;
    public static final int icon = 2131362471;
    public static final int italic = 2131362543;
    public static final int left = 2131362753;
    public static final int line1 = 2131362762;
    public static final int line3 = 2131362764;
    public static final int media_actions = 2131362935;
    public static final int none = 2131363016;
    public static final int normal = 2131363017;
    public static final int notification_background = 2131363020;
    public static final int notification_main_column = 2131363021;
    public static final int notification_main_column_container = 2131363022;
    public static final int right = 2131363210;
    public static final int right_icon = 2131363214;
    public static final int right_side = 2131363216;
    public static final int start = 2131363414;
    public static final int status_bar_latest_event_content = 2131363425;
    public static final int tag_transition_group = 2131363480;
    public static final int tag_unhandled_key_event_manager = 2131363481;
    public static final int tag_unhandled_key_listeners = 2131363482;
    public static final int text = 2131363496;
    public static final int text2 = 2131363497;
    public static final int time = 2131363528;
    public static final int title = 2131363448;
    public static final int top = 2131363573;


    public static final int end_padder = 2131362320;
    public static final int image_magician_preload_url_drawable_cache_tag = 2131362491;
    public static final int info = 2131362526;
    public static final int icon_group = 2131362475;
    public static final int cancel_action = 2131362101;
    public static final int action0 = 2131361892;
    public static final int action_divider = 2131361902;


    /**
     * Because it is assigned in the static block and not inline, this field is not a constant
     * expression. Readers fetch it at runtime from IdResources2 after the class is initialized, so
     * changing it needs no recompiling of callers.
     */
    public static final int glide_custom_tag_for_android_api_above_14;

    static {
        glide_custom_tag_for_android_api_above_14 = 2131362424;
    }
}
