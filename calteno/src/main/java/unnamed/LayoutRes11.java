package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes11 {
    public static final int program_item = R.layout.program_item;
}
