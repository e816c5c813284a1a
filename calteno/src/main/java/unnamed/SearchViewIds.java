package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class SearchViewIds {
    public static final int iv_delete = R.id.iv_delete;
    public static final int ll_root_fragment_container = R.id.ll_root_fragment_container;
    public static final int tag_flow = R.id.tag_flow;
    public static final int title_container = R.id.title_container;
    public static final int tv_title = R.id.tv_title;
    public static final int unfold_view = R.id.unfold_view;
}
