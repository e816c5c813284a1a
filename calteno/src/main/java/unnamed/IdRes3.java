/*
 * Holds named int id constants in one class that cannot be instantiated, grouped loosely by name.
 * Each field is a static final int set from a literal, so it is a compile-time constant. Code that
 * reads it gets the value copied in when compiled, so changing a value here does not reach
 * already-compiled callers until they are rebuilt.
 */
package unnamed;

public final class IdRes3 {

    public static final int forever = 2131362408;
    public static final int info = 2131362526;
    public static final int italic = 2131362543;
    public static final int normal = 2131363017;

    public static final int MatchLayout = 2131361810;

    public static final int icon_group = 2131362475;
    public static final int icon = 2131362471;
    public static final int line1 = 2131362762;
    public static final int line3 = 2131362764;
    public static final int title = 2131363448;
    public static final int text2 = 2131363497;
    public static final int action_container = 2131361900;
    public static final int action_divider = 2131361902;
    public static final int action_image = 2131361903;
    public static final int action_text = 2131361910;
    public static final int actions = 2131361911;
    public static final int notification_background = 2131363020;
    public static final int notification_main_column_container = 2131363022;
    public static final int notification_main_column = 2131363021;
    public static final int right_icon = 2131363214;
    public static final int right_side = 2131363216;
    public static final int time = 2131363528;
    /**
     * text and text2 are adjacent in value, one apart, although text2 is declared first.
     */
    public static final int text = 2131363496;
    public static final int tag_accessibility_actions = 2131363468;
    public static final int tag_accessibility_pane_title = 2131363471;
    public static final int tag_screen_reader_focusable = 2131363478;
    public static final int tag_accessibility_heading = 2131363470;
    public static final int tag_accessibility_clickable_spans = 2131363469;
    public static final int tag_transition_group = 2131363480;
    public static final int tag_unhandled_key_event_manager = 2131363481;
    public static final int tag_unhandled_key_listeners = 2131363482;
    public static final int blocking = 2131362021;

    /**
     * Values rise by one in the string order of the names, not the numeric order of the suffixes.
     * _0 is 2131361860, _1 is 2131361861, _10 through _19 follow, then _2 is 2131361872 and _20 is
     * 2131361873. So look actions up by name: base plus n gives the wrong field, since base + 3 =
     * 2131361863 is _12, while _3 is 2131361883.
     */
    public static final int accessibility_custom_action_0 = 2131361860;
    public static final int accessibility_custom_action_1 = 2131361861;
    public static final int accessibility_custom_action_10 = 2131361862;
    public static final int accessibility_custom_action_11 = 2131361863;
    public static final int accessibility_custom_action_12 = 2131361864;
    public static final int accessibility_custom_action_13 = 2131361865;
    public static final int accessibility_custom_action_14 = 2131361866;
    public static final int accessibility_custom_action_15 = 2131361867;
    public static final int accessibility_custom_action_16 = 2131361868;
    public static final int accessibility_custom_action_17 = 2131361869;
    public static final int accessibility_custom_action_18 = 2131361870;
    public static final int accessibility_custom_action_19 = 2131361871;
    public static final int accessibility_custom_action_2 = 2131361872;
    public static final int accessibility_custom_action_20 = 2131361873;
    public static final int accessibility_custom_action_21 = 2131361874;
    public static final int accessibility_custom_action_22 = 2131361875;
    public static final int accessibility_custom_action_23 = 2131361876;
    public static final int accessibility_custom_action_24 = 2131361877;
    public static final int accessibility_custom_action_25 = 2131361878;
    public static final int accessibility_custom_action_26 = 2131361879;
    public static final int accessibility_custom_action_27 = 2131361880;
    public static final int accessibility_custom_action_28 = 2131361881;
    public static final int accessibility_custom_action_29 = 2131361882;
    public static final int accessibility_custom_action_3 = 2131361883;
    public static final int accessibility_custom_action_30 = 2131361884;
    public static final int accessibility_custom_action_31 = 2131361885;
    public static final int accessibility_custom_action_4 = 2131361886;
    public static final int accessibility_custom_action_5 = 2131361887;
    public static final int accessibility_custom_action_6 = 2131361888;
    public static final int accessibility_custom_action_7 = 2131361889;
    public static final int accessibility_custom_action_8 = 2131361890;
    public static final int accessibility_custom_action_9 = 2131361891;

    public static final int accessibility_action_clickable_span = 2131361859;
    public static final int async = 2131361935;
    public static final int dialog_button = 2131362265;
    public static final int srl_tag = 2131363383;

    /**
     * FixedBehind's value is one below FixedFront's even though it is declared after it;
     * declaration order here says nothing about value order.
     */
    public static final int FixedFront = 2131361807;
    public static final int FixedBehind = 2131361806;
    public static final int Translate = 2131361826;
    public static final int Scale = 2131361820;
    public static final int chronometer = 2131362138;

    /**
     * The private empty constructor keeps the class from being instantiated, so it is used only
     * through its static fields.
     */
    private IdRes3() { }

}
