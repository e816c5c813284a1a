package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class MaterialStrings {
    public static final int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_out_of_range = R.string.mtrl_picker_out_of_range;
}
