/*
 * Computes how many leading characters of a path string form its root, using the platform
 * separator, and treats a file as rooted when that count is positive.
 */
package unnamed;

import java.io.File;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public class FilePathKt {
    public static final int getRootLength(String $this$rootLength) {
        int firstSeparator = StringsKt.indexOf($this$rootLength, File.separatorChar, 0, false);
        // With a leading separator, such as '/', "/usr" yields 1. A doubled separator marks a
        // server-and-share root, so "//srv/share/x" yields 12 (through the separator after share),
        // "//srv/share" yields 11, and "//srv" falls back to 1.
        if (firstSeparator == 0) {
            if ($this$rootLength.length() > 1 && $this$rootLength.charAt(1) == File.separatorChar) {
                int indexBetweenNames = StringsKt.indexOf($this$rootLength, File.separatorChar, 2, false);
                if (indexBetweenNames >= 0) {
                    int indexAfterSecondName = StringsKt.indexOf($this$rootLength, File.separatorChar, indexBetweenNames + 1, false);
                    if (indexAfterSecondName >= 0) {
                        return indexAfterSecondName + 1;
                    }
                    return $this$rootLength.length();
                }
            }
            return 1;
        } else if (firstSeparator > 0 && $this$rootLength.charAt(firstSeparator - 1) == ':') {
            return firstSeparator + 1;
        } else {
            // A bare drive such as "C:" with no separator counts in full; anything else, including
            // relative paths like "dir/file", gives 0.
            if (firstSeparator == -1 && StringsKt.endsWith($this$rootLength, ':', false)) {
                return $this$rootLength.length();
            }
            return 0;
        }
    }

    public static final boolean isRooted(@NotNull File $this$isRooted) {
        String path = $this$isRooted.getPath();
        return getRootLength(path) > 0;
    }
}
