package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class DialogStringResources {
    public static final int agreement_dialog_btn_negative = R.string.agreement_dialog_btn_negative;
}
