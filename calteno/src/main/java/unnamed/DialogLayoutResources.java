package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class DialogLayoutResources {
    public static final int layout_image_title_content_single_button_dialog = R.layout.layout_image_title_content_single_button_dialog;
}
