/*
 * Builds a one-line description of a file operation in the form "source -> target: message", for
 * example "a.txt -> b.txt: copy failed"; describe simply delegates to buildDescription. A null
 * target or message is left out, while a null source throws.
 */
package unnamed;

import java.io.File;

public final class FileOpUtils {

    public static final String describe(File source, File target, String message) {
        return buildDescription(source, target, message);
    }

    public static final String buildDescription(File source, File target, String message) {
        StringBuilder sb = new StringBuilder(source.toString());
        if (target != null) {
            sb.append(" -> " + target);
        }
        if (message != null) {
            sb.append(": " + message);
        }
        String stringBuilder = sb.toString();
        return stringBuilder;
    }
}
