package unnamed;

/** The count formatter {@link CountFormatter2}, under the name some callers use. */
public class CountFormatter extends CountFormatter2 {

    public static String format(long count) {
        return buildCountText(count).toString();
    }
}
