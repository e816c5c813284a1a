package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class DialogViewIds {
    public static final int btn_left = R.id.btn_left;
    public static final int btn_right = R.id.btn_right;
    public static final int divider = R.id.divider;
    public static final int iv_head_image = R.id.iv_head_image;
    public static final int privacy_webview = R.id.privacy_webview;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_title = R.id.tv_title;
}
