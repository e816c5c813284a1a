package unnamed;

/**
 * Tag keys that mark a web view with its container's type and id.
 */
public final class ViewTagKeys {
    public static final int key_webview_container_id = CommentResIds.key_webview_container_id;
    public static final int key_webview_container_type = CommentResIds.key_webview_container_type;

    private ViewTagKeys() {
    }
}
