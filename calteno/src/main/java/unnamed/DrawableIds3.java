/*
 * Holds int resource constants keyed by drawable name, including player control icons and
 * battery-level icons in steps of ten.
 */
package unnamed;

public final class DrawableIds3 {
    /**
     * Private so the class is never instantiated; it serves only as a namespace for constants.
     */
    private DrawableIds3() {}

    /**
     * Values rise by one from arrowhead to livebanner_close_img in name order. These are
     * compile-time constants, so code that uses them has the values inlined and must be rebuilt if
     * any value changes.
     */
    static public final int arrowhead = 2131623940;
    static public final int btn_close_drag_suction = 2131623941;
    static public final int dkplayer_ic_action_arrow_back = 2131623942;
    static public final int dkplayer_ic_action_autorenew = 2131623943;
    static public final int dkplayer_ic_action_battery = 2131623944;
    static public final int dkplayer_ic_action_battery_10 = 2131623945;
    static public final int dkplayer_ic_action_battery_20 = 2131623946;
    static public final int dkplayer_ic_action_battery_30 = 2131623947;
    static public final int dkplayer_ic_action_battery_40 = 2131623948;
    static public final int dkplayer_ic_action_battery_50 = 2131623949;
    static public final int dkplayer_ic_action_battery_60 = 2131623950;
    static public final int dkplayer_ic_action_battery_70 = 2131623951;
    static public final int dkplayer_ic_action_battery_80 = 2131623952;
    static public final int dkplayer_ic_action_battery_90 = 2131623953;
    static public final int dkplayer_ic_action_brightness = 2131623954;
    static public final int dkplayer_ic_action_fast_forward = 2131623955;
    static public final int dkplayer_ic_action_fast_rewind = 2131623956;
    static public final int dkplayer_ic_action_fullscreen = 2131623957;
    static public final int dkplayer_ic_action_fullscreen_exit = 2131623958;
    static public final int dkplayer_ic_action_lock_close = 2131623959;
    static public final int dkplayer_ic_action_lock_open = 2131623960;
    static public final int dkplayer_ic_action_pause = 2131623961;
    static public final int dkplayer_ic_action_play_arrow = 2131623962;
    static public final int dkplayer_ic_action_replay = 2131623963;
    static public final int dkplayer_ic_action_volume_off = 2131623964;
    static public final int dkplayer_ic_action_volume_up = 2131623965;
    static public final int ic_back = 2131623966;
    static public final int ic_launcher = 2131623967;
    static public final int icon_mute = 2131623968;
    static public final int icon_mute1 = 2131623969;
    static public final int icon_unmute = 2131623970;
    static public final int icon_unmute1 = 2131623971;
    static public final int livebanner_close_img = 2131623972;

    /**
     * Lies outside the consecutive run above and does not follow its ordering.
     */
    public static final int bg_ad_skip = 2131230862;
}
