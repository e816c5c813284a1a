package unnamed;

/** Lines of an HLS playlist. */
public class M3u8Utils {
    /** A line starting with '#' is a tag or a comment; the others name segments. */
    public static boolean isTagLine(String line) {
        return line != null && line.startsWith("#");
    }
}
