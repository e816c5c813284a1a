package unnamed;

/** The array ids these callers name, as aapt numbers them in R. */
public final class ArrayIds {
    public static final int week_array = R.array.week_array;
}
