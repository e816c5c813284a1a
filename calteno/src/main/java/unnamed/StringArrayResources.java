package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class StringArrayResources {
    public static final int text_editor_save_draft_menu = R.string.text_editor_save_draft_menu;
}
