package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class ViewResIds {
    public static final int channel_edit_back_btn = R.id.channel_edit_back_btn;
    public static final int channel_edit_container = R.id.channel_edit_container;
    public static final int fillView = R.id.fillView;
    public static final int ivEmotionCover = R.id.ivEmotionCover;
    public static final int layout_root = R.id.layout_root;
}
