package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutIds4 {
    public static final int activity_produce_edit = R.layout.activity_produce_edit;
    public static final int activity_produce_preview = R.layout.activity_produce_preview;
    public static final int dialog_bottom_sheet_list = R.layout.dialog_bottom_sheet_list;
    public static final int fragment_editor = R.layout.fragment_editor;
    public static final int item_audio_binder = R.layout.item_audio_binder;
    public static final int item_bottom_sheet_list = R.layout.item_bottom_sheet_list;
    public static final int layout_entrance = R.layout.layout_entrance;
    public static final int text_editor_item_binder_base = R.layout.text_editor_item_binder_base;
    public static final int title_bar_end_text_button = R.layout.title_bar_end_text_button;
}
