package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class ResLayout {
    public static final int layout_top_image_dialog = R.layout.layout_top_image_dialog;
    public static final int upgrade_notification_layout = R.layout.upgrade_notification_layout;
}
