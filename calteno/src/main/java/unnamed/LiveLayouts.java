package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LiveLayouts {
    public static final int anchor_text_doc_item = R.layout.anchor_text_doc_item;
    public static final int landscape_comment_item_layout = R.layout.landscape_comment_item_layout;
    public static final int live_shitf_play_progress_bar = R.layout.live_shitf_play_progress_bar;
}
