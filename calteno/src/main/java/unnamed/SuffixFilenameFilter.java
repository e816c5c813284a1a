/*
 * Accepts a file name only if it ends with the suffix given at construction, for use with
 * File.list or File.listFiles.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class SuffixFilenameFilter implements FilenameFilter {

	public final String suffix;

	public SuffixFilenameFilter(String suffix) {
		super();
		this.suffix = suffix;
	}

	@Override
	public boolean accept(File dir, String name) {
		// String.endsWith compares case-sensitively, and the directory argument is never
		// consulted.
		return name.endsWith(suffix);
	}
}
