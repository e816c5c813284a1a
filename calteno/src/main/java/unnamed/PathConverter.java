/*
 * Converts between dotted class names and slash-separated resource paths; each direction undoes
 * the leading separator the other adds.
 */
package unnamed;

import android.text.TextUtils;

public class PathConverter {

    /**
     * 将类名转成资源名： com.example  => /com/example
     */
    public static String toResourcePath(String str) {
        // Null or empty input is returned unchanged, so null stays null.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        str = str.replace(".", "/");
        if (!str.startsWith("/")) {
            str = "/" + str;
        }
        return str;
    }

    /**
     * 将资源名转成类名 /com/example => com.example
     */
    public static String toClassName(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        str = str.replace("/", ".");
        // Only one leading dot is removed, so "//a" gives ".a".
        if (str.startsWith(".")) {
            str = str.substring(1);
        }
        return str;
    }

}
