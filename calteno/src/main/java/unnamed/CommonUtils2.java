/*
 * Small helpers for text checks, integer parsing and reading a whole stream as text. The two file
 * readers open a stream, pass it to readStreamText, log any IOException and close the stream in a
 * finally block, so callers get a string that is empty on failure. Parsing falls back to a
 * caller-supplied default instead of throwing. The validation methods treat null and zero-length
 * text alike as empty before any regex runs.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Contract;

/**
 * Common string, parsing and stream utilities.
 */
public class CommonUtils2 {
    /**
     * Uses the platform line separator, falling back to "\n" when the property is absent.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    public static final Pattern IPV4_PATTERN = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");

    /**
     * Six two-digit hex groups. Each separator is matched on its own, so colons and dashes may be
     * mixed within one address.
     */
    public static final Pattern MAC_PATTERN  = Pattern.compile(
            "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");

    @Contract("null -> false")
    public static boolean isIpv4Address(String ip) {
        // The emptiness check runs first, so null never reaches the matcher.
        return isNotEmpty(ip)
                && IPV4_PATTERN.matcher(ip).matches();
    }

    @Contract("null -> false")
    public static boolean isNotEmpty(String text) {
        // Null and "" both count as empty; whitespace-only text does not.
        return !(text == null || text.length() <= 0);
    }

    /**
     * Reads content of text file from assets directory.
     *
     * @param context  Instance of Context
     * @param filename Name of the file to read
     * @return Read content of the file, empty string if error occurs
     */
    public static String readAssetText(Context context, String filename) {
        DebugAsserts.assertTrue(context != null);
        DebugAsserts.assertTrue(isNotEmpty(filename));

        // Stays empty when the asset cannot be opened or read, which is the documented error
        // result.
        String result = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(filename);
            result = readStreamText(inputStream);
        } catch (IOException e) {
            TraceLog2.error("", "IOException: " + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    TraceLog2.error("", "IOException while close input stream: " + e.toString());
                }
            }
        }

        return result;
    }

    /**
     * Follows the same open, read, log and close sequence as readAssetText, but opens a path on
     * the file system.
     */
    public static String readFileText(Context context, String filePath) {
        DebugAsserts.assertTrue(context != null);
        DebugAsserts.assertTrue(isNotEmpty(filePath));

        String result = "";
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(filePath));
            result = readStreamText(inputStream);
        } catch (IOException e) {
            TraceLog2.error("", "IOException: " + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    TraceLog2.error("", "IOException while close input stream: " + e.toString());
                }
            }
        }

        return result;
    }

    /**
     * Reads all contents of readable stream, as text.
     */
    public static String readStreamText(InputStream stream) throws IOException {
        DebugAsserts.assertTrue(stream != null);

        // The buffer is sized from available() at call time, so the result holds at most that many
        // bytes, and a stream reporting 0 yields "".
        int count = stream.available();
        int offset = 0;

        ByteBuffer content = ByteBuffer.allocate(count);

        // Loops because a single read may return fewer bytes than asked. With 10 available, reads
        // of 6 and then 4 leave offset at 10 and count at 0; a -1 return ends the loop early.
        while (count > 0) {
            int readCount = stream.read(content.array(), offset, count);
            if (readCount < 0) {
                break;
            }
            offset += readCount;
            count -= readCount;
        }

        stream.read(content.array(), offset, content.capacity() - offset);

        // Decodes only the bytes actually read, using the platform default charset.
        return new String(content.array(), 0, offset);
    }

    public static int parseDecimal(String decimalValue, final int defaultValue) {
        return parseIntOrDefault(decimalValue, 10, defaultValue);
    }

    /**
     * Null or empty input returns the default silently, while malformed input logs a warning
     * first. For example ("ff", 16, -1) gives 255 and ("zz", 16, -1) gives -1.
     */
    public static int parseIntOrDefault(String intValue, int radix, final int defaultValue) {
        int result = defaultValue;

        if (isNotEmpty(intValue)) {
            try {
                result = Integer.parseInt(intValue, radix);
            } catch (NumberFormatException e) {
                TraceLog2.warn("", "NumberFormatException: "
                        + e.toString() + ", use default: " + defaultValue);
            }
        }

        return result;
    }

}
