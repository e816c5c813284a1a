/*
 * Holds color resource IDs as static int constants; one is set in the static block, so it is not a
 * compile-time constant.
 */
package unnamed;

public final class Colors {
    public static final int blackcolor = 2131099684;
    public static final int default_livevideo_color;
    public static final int dkplayer_background_color = 2131099904;
    public static final int dkplayer_theme_color = 2131099905;
    public static final int dkplayer_theme_color_translucent = 2131099906;

    static {
        default_livevideo_color = 2131099854;
    }

    private Colors() {
    }
}
