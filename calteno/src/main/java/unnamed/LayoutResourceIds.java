package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutResourceIds {
    public static final int activity_home = R.layout.activity_home;
    public static final int albumlist = R.layout.albumlist;
}
