/*
 * Accepts files whose name, without the directory, ends with the given suffix; the match is
 * case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class SuffixFileFilter implements FileFilter {
    public final String suffix;

    public SuffixFileFilter(String suffix2) {
        this.suffix = suffix2;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().endsWith(this.suffix);
    }
}
