package unnamed;

import java.util.Locale;

public class LocaleUtils {
    /**
     * Clears the last non-empty field among language, country and variant. For example,
     * en_US_POSIX becomes en_US, en_US becomes en, and en becomes null.
     */
    public static Locale stripLastComponent(Locale locale) {
        String[] components = new String[3];
        components[0] = locale.getLanguage();
        components[1] = locale.getCountry();
        components[2] = locale.getVariant();
        int i;
        for (i = components.length - 1; i >= 0; i--) {
            if (components[i].length() != 0) {
                components[i] = "";
                break;
            }
        }
        // Nothing is left once the language is cleared, or when all three fields were already empty.
        if (i <= 0) {
            return null;
        }
        return new Locale(components[0], components[1], components[2]);
    }

    /**
     * Splits on the first two underscores only, so "a_b_c_d" gives language a, country b and
     * variant "c_d". str must not be null.
     */
    public static Locale parseLocale(String str) {
        String language = str;
        String country = "";
        String variant = "";
        int language_end = str.indexOf('_');
        if (language_end >= 0) {
            language = str.substring(0, language_end);
            int index = language_end + 1;
            int country_end = str.indexOf('_', index);
            if (country_end < 0) {
                country = str.substring(index);
            } else {
                country = str.substring(index, country_end);
                variant = str.substring(country_end + 1);
            }
        }
        return new Locale(language, country, variant);
    }

    /**
     * Test whether a locale string starts with the given one.  For
     * example, <code>en_US</code> starts with <code>en</code>, but <code>english</code> does not.
     *
     * @param localeStr the locale prefix to test for
     * @param str a locale to test
     * @return true if this locale has a prefix corresponding to the one
     * given
     */
    public static boolean startsWithLocale(String localeStr, String str) {
        if (!str.startsWith(localeStr)) {
            return false;
        }
        int length = localeStr.length();
        // The prefix must end at a field boundary: "en" matches "en" and "en_GB" but not "eng".
        return (length == str.length() ||
                str.charAt(length) == '_');
    }
}
