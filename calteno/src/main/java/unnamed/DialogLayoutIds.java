package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class DialogLayoutIds {
    public static final int activity_privacy = R.layout.activity_privacy;
    public static final int layout_image_title_content_two_button_dialog = R.layout.layout_image_title_content_two_button_dialog;
}
