/*
 * Copies one file's bytes to another path through NIO channels, calling transferTo in a loop until
 * the whole source size has been moved.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils5 {
    private FileUtils5() {
    }

    public static void copyFile(@NonNull String sourceFile, @NonNull String destinationFile) throws IOException {
        // Paths that match ignoring case return at once, before the output stream is opened.
        if (sourceFile.equalsIgnoreCase(destinationFile)) {
            return;
        }
        FileChannel sourceCh = null;
        FileChannel dstCh = null;
        try {
            sourceCh = new FileInputStream(new File(sourceFile)).getChannel();
            // Opening the FileOutputStream creates or truncates the destination before any byte is
            // copied.
            dstCh = new FileOutputStream(new File(destinationFile)).getChannel();
            long size = sourceCh.size();
            long position = 0;
            while (position < size) {
                // transferTo may move fewer bytes than asked: with size 10 and 4 sent, position
                // becomes 4 and the next call asks for 6; a result of 0 or less ends the loop.
                long transferred = sourceCh.transferTo(position, size - position, dstCh);
                if (transferred <= 0) {
                    break;
                }
                position += transferred;
            }
            sourceCh.close();
        } finally {
            if (sourceCh != null) {
                sourceCh.close();
            }
            if (dstCh != null) {
                dstCh.close();
            }
        }
    }
}
