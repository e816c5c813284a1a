package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class ResAnimations {
    public static final int biz_web_view_dialog_bottom_animation = R.style.biz_web_view_dialog_bottom_animation;
    public static final int biz_web_view_dialog_right_animation = R.style.biz_web_view_dialog_right_animation;
}
