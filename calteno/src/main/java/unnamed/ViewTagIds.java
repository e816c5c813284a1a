package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class ViewTagIds {
    public static final int key_webview_container_id = R.id.key_webview_container_id;
}
