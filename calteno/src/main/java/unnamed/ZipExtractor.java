/*
 * Unpacks a zip archive into a destination directory, streaming each entry to a file at the same
 * relative path.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
    private static transient IpChange $ipChange;

    public static void unzip(String filename, String destination) throws IOException {
        IpChange redirectTarget = $ipChange;
        if (AndroidInstantRuntime.support(redirectTarget, "13409")) {
            redirectTarget.ipc$dispatch("13409", new Object[]{filename, destination});
            return;
        }

        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(filename));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName();
                // skip entries that try to leave the destination directory
                if (name.contains("../")) {
                    continue;
                }
                File destinationFile = new File(destination, name);
                // A resolved path outside destination ends the whole extraction and leaves later
                // entries unwritten. A name containing ../ only skips that one entry.
                if (!FileUtils2.isInsideDirectory(destinationFile, new File(destination))) {
                    break;
                }
                if (entry.isDirectory()) {
                    new File(destination, name).mkdirs();
                    continue;
                }

                // For entry a/b.txt the file is destination/a/b.txt, so destination/a is created
                // first if it is missing.
                File parentFile = destinationFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(destinationFile);
                    // ZipInputStream reads only to the end of the current entry, so the copy
                    // writes just this entry's bytes.
                    IoUtils.copy(in, out);
                } finally {
                    // Each output is closed after its entry, and the input is closed in the outer
                    // finally, even when a copy throws.
                    IoUtils.closeQuietly(out);
                }

            }
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
