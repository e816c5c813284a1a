package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes2 {
    public static final int layout_global_broadcast_title_view = R.layout.layout_global_broadcast_title_view;
}
