/*
 * Thin generic wrapper that returns Arrays.asList for the given array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
