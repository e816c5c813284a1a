/*
 * Lists four theme configuration key names in one shared array.
 */
package unnamed;

public class ThemeConfigKeys {
    public final static String[] themeKeys = {
            "default",
            "webBgColor",
            "theme",
            "define_color"
    };
}
