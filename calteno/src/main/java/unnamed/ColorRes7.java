/*
 * Holds int constants under descriptive names for other code to pass around as identifiers, and
 * the class has no behaviour of its own. Every value shares the same upper 16 bits. The values
 * rise in the same order as the field names sort as strings, with gaps between them. Most fields
 * are compile-time constants, but two are blank finals assigned in the static initializer, so
 * other classes see them differently.
 */
package unnamed;

public final class ColorRes7 {
    /**
     * Private and empty so the class cannot be instantiated; only its static fields are meant to
     * be read.
     */
    private ColorRes7() {
    }

    /**
     * Initialized with a constant expression, so this field and every other field with an
     * initializer here is a constant variable: javac copies the value into each class that reads
     * it, and a change here reaches those classes only once they are recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

    public static final int abc_btn_colored_text_material = 0x7f060004;

    /**
     * The sequence is not contiguous: after 0x7f060005 the next value is 0x7f060008, so code must
     * not find a neighbouring entry by adding one to a value.
     */
    public static final int abc_color_highlight_material = 0x7f060005;

    public static final int abc_hint_foreground_material_dark = 0x7f060008;

    public static final int abc_hint_foreground_material_light = 0x7f060009;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

    public static final int abc_primary_text_material_dark = 0x7f06000c;

    public static final int abc_primary_text_material_light = 0x7f06000d;

    public static final int abc_search_url_text = 0x7f06000e;

    public static final int abc_search_url_text_normal = 0x7f06000f;

    public static final int abc_search_url_text_pressed = 0x7f060010;

    public static final int abc_search_url_text_selected = 0x7f060011;

    public static final int abc_secondary_text_material_dark = 0x7f060012;

    public static final int abc_secondary_text_material_light = 0x7f060013;

    public static final int abc_tint_btn_checkable = 0x7f060014;

    public static final int abc_tint_default = 0x7f060015;

    public static final int abc_tint_edittext = 0x7f060016;

    public static final int abc_tint_seek_thumb = 0x7f060017;

    public static final int abc_tint_spinner = 0x7f060018;

    public static final int abc_tint_switch_track = 0x7f060019;

    public static final int accent_material_dark = 0x7f06001a;

    public static final int accent_material_light = 0x7f06001b;

    public static final int background_floating_material_dark = 0x7f06001f;

    public static final int background_floating_material_light = 0x7f060020;

    public static final int background_material_dark = 0x7f060021;

    public static final int background_material_light = 0x7f060022;

    public static final int bright_foreground_disabled_material_dark = 0x7f060025;

    public static final int bright_foreground_disabled_material_light = 0x7f060026;

    public static final int bright_foreground_inverse_material_dark = 0x7f060027;

    public static final int bright_foreground_inverse_material_light = 0x7f060028;

    public static final int bright_foreground_material_dark = 0x7f060029;

    public static final int bright_foreground_material_light = 0x7f06002a;

    public static final int button_material_dark = 0x7f06002b;

    public static final int button_material_light = 0x7f06002c;

    /**
     * Values jump here from 0x7f06002c to 0x7f0600fc, so the numbers keep the sort order of the
     * names but not any fixed spacing.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f0600fc;

    public static final int dim_foreground_disabled_material_light = 0x7f0600fd;

    public static final int dim_foreground_material_dark = 0x7f0600fe;

    public static final int dim_foreground_material_light = 0x7f0600ff;

    /**
     * Declared without an initializer and set in the static block, so this is not a constant
     * variable: readers load it from this class at run time, and it cannot be used as a case label
     * in a switch.
     */
    public static final int do_like_num_bg;

    public static final int do_like_num_text_color;

    public static final int error_color_material_dark = 0x7f06010a;

    public static final int error_color_material_light = 0x7f06010b;

    public static final int foreground_material_dark = 0x7f060118;

    public static final int foreground_material_light = 0x7f060119;

    public static final int highlighted_text_material_dark = 0x7f06011e;

    public static final int highlighted_text_material_light = 0x7f06011f;

    /**
     * The material_ block runs from 0x7f060138 to 0x7f060145, with single gaps at 0x7f06013b and
     * 0x7f06013e.
     */
    public static final int material_blue_grey_800 = 0x7f060138;

    public static final int material_blue_grey_900 = 0x7f060139;

    public static final int material_blue_grey_950 = 0x7f06013a;

    public static final int material_deep_teal_200 = 0x7f06013c;

    public static final int material_deep_teal_500 = 0x7f06013d;

    public static final int material_grey_100 = 0x7f06013f;

    public static final int material_grey_300 = 0x7f060140;

    /**
     * Sorts after grey_300 because names compare character by character and "5" follows "3", and
     * its value 0x7f060141 follows that order rather than the number in the name.
     */
    public static final int material_grey_50 = 0x7f060141;

    public static final int material_grey_600 = 0x7f060142;

    public static final int material_grey_800 = 0x7f060143;

    public static final int material_grey_850 = 0x7f060144;

    public static final int material_grey_900 = 0x7f060145;

    public static final int notification_action_color_filter = 0x7f06018e;

    public static final int notification_icon_bg_color = 0x7f06018f;

    public static final int notification_material_background_media_default_color = 0x7f060190;

    public static final int primary_dark_material_dark = 0x7f0601ad;

    public static final int primary_dark_material_light = 0x7f0601ae;

    public static final int primary_material_dark = 0x7f0601af;

    public static final int primary_material_light = 0x7f0601b0;

    public static final int primary_text_default_material_dark = 0x7f0601b1;

    public static final int primary_text_default_material_light = 0x7f0601b2;

    public static final int primary_text_disabled_material_dark = 0x7f0601b3;

    public static final int primary_text_disabled_material_light = 0x7f0601b4;

    public static final int ripple_material_dark = 0x7f0601bb;

    public static final int ripple_material_light = 0x7f0601bc;

    public static final int secondary_text_default_material_dark = 0x7f0601db;

    public static final int secondary_text_default_material_light = 0x7f0601dc;

    public static final int secondary_text_disabled_material_dark = 0x7f0601dd;

    public static final int secondary_text_disabled_material_light = 0x7f0601de;

    public static final int switch_thumb_disabled_material_dark = 0x7f0601e9;

    public static final int switch_thumb_disabled_material_light = 0x7f0601ea;

    public static final int switch_thumb_material_dark = 0x7f0601eb;

    public static final int switch_thumb_material_light = 0x7f0601ec;

    public static final int switch_thumb_normal_material_dark = 0x7f0601ed;

    public static final int switch_thumb_normal_material_light = 0x7f0601ee;

    public static final int theme_red = 0x7f06020f;

    public static final int tooltip_background_dark = 0x7f06021f;

    public static final int tooltip_background_light = 0x7f060220;

    static {
        // Runs once when the class is initialized; each of the two blank finals must be assigned
        // exactly once here or the class does not compile.
        do_like_num_bg = 0x7f060103;
        // Takes the value right after do_like_num_bg, keeping the ascending order that the
        // initialized fields around it follow.
        do_like_num_text_color = 0x7f060104;
    }

}
