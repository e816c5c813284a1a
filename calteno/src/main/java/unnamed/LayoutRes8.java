package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes8 {
    public static final int layout_multiple_instance_player = R.layout.layout_multiple_instance_player;
    public static final int layout_multiple_player_item_new = R.layout.layout_multiple_player_item_new;
    public static final int multi_screen_portrait_window = R.layout.multi_screen_portrait_window;
}
