package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class StyleIds {
    public static final int BottomDialogAnimation = R.style.BottomDialogAnimation;
    public static final int CustomDialogStyle = R.style.CustomDialogStyle;
    public static final int Theme_Dialog_Biz_Audio_PlayList = R.style.Theme_Dialog_Biz_Audio_PlayList;
    public static final int calendar_picker_dialog_theme = R.style.calendar_picker_dialog_theme;
    public static final int comment_input_dialog_theme = R.style.comment_input_dialog_theme;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int multiScreenDialog = R.style.multiScreenDialog;
}
