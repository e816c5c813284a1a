package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The same string helpers as {@link StringUtils5}, under the name some callers use. */
public class StringUtils3 extends StringUtils5 {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static int toInt(String s) { return parseInt(s, 0); }

    public static boolean parseBoolean(String s, boolean defaultValue) {
        return StringUtils.getBooleanOrDefault(s, defaultValue);
    }
}
