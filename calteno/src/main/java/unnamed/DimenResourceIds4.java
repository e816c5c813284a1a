package unnamed;

/** The dimension ids these callers name, as aapt numbers them in R. */
public final class DimenResourceIds4 {
    public static final int web_container_tool_bar_height = R.dimen.web_container_tool_bar_height;
}
