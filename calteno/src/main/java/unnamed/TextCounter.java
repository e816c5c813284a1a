package unnamed;

/** Counts a text's characters as a reader sees them: one for each code point, so an emoji counts once. */
public class TextCounter {
    public static int count(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
