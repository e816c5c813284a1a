/*
 * Holds per-locale formatting settings: a pattern, a locale, a colour, a holder for character
 * properties, and a pair of formatters in which the active one is reset to a default that is
 * created lazily.
 */
package unnamed;

import com.ibm.icu.text.UnicodeSet;
import com.ibm.icu.util.ULocale;

import java.util.Map;

/**
 * 区域格式化配置
 */
public final class LocaleFormatConfig {
    public static final ColorValue emptyColor = ColorValue.of(0, 0, 0, 0);

    public String pattern = "";
    public ULocale locale = ULocale.ROOT;
    public ColorValue color = emptyColor;

    /**
     * 默认格式化器，首次初始化时创建
     */
    public TextFormatter defaultFormatter;
    /**
     * 当前使用的格式化器
     */
    public TextFormatter activeFormatter;

    public UniqueKey uniqueKey;

    public RefCounted.RefHolder<CharProperties> prototype;

    public Map<Integer, Integer> codeMap;

    public UnicodeSet allowedChars;


    public LocaleFormatConfig(RefCounted.RefHolder<CharProperties> prototype) {
        if (prototype != null) {
            // A holder passed in is cloned rather than stored; null gets a new holder wrapping
            // fresh CharProperties.
            this.prototype = prototype.clone();
        } else {
            this.prototype = new RefCounted.RefHolder<>(new CharProperties());
        }
    }

    public void initFormatter() {
        if (defaultFormatter == null) {
            TextProperties textProperties = FormatEnvironment.getInstance().textProperties;
            defaultFormatter = new TextFormatter(textProperties);
        }
        // Each call replaces any other active formatter with the default, which is created only on
        // the first call.
        activeFormatter = defaultFormatter;
    }

    public int computeKey() {
        // Example: highPart 3 and lowPart 200 give (3 << 4) | (200 >> 6) = 48 | 3 = 51.
        return (color.highPart() << 4) | (color.lowPart() >> 6);
    }
}
