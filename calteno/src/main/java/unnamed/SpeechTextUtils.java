package unnamed;

/**
 * Text helpers of the voice search page.
 */
public class SpeechTextUtils {
    private SpeechTextUtils() {
    }

    /**
     * Cuts a recognized text to at most maxLength characters, so that the search keywords stay
     * within the search title's length. A null text or a length of 0 or less leaves it as it is.
     */
    public static String truncateText(String text, int maxLength) {
        if (text == null || maxLength <= 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
