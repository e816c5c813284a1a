package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class StyleRes2 {
    public static final int biz_web_view_dialog_bottom_animation = R.style.biz_web_view_dialog_bottom_animation;
}
