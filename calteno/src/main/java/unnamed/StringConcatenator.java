/*
 * Joins its arguments in order with no separator; a null element is appended as the text null.
 */
package unnamed;

public class StringConcatenator {

    public static String concat(String... params) {
        StringBuilder builder = new StringBuilder();
        for (String param : params)
            builder.append(param);
        return builder.toString();
    }

}
