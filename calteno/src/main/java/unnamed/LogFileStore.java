package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cached log files. A file's name keeps what the upload needs: type, protocol, encoding, encryption and the time it
 * was made ("perf_1_gzip_0_1700000000000_3").
 */
public final class LogFileStore {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public static String getFileName(DispatchEvent event) {
        return event.logType + "_" + event.logConfig.protocol + "_" + event.encoding + "_" + event.deVal + "_"
                + System.currentTimeMillis() + "_" + SEQUENCE.incrementAndGet();
    }

    /** The event a cached file stands for, or null when the name is not one of getFileName's. */
    public static DispatchEvent parse(File file) {
        String[] parts = file.getName().split("_");
        if (parts.length < 6) {
            return null;
        }
        int n = parts.length;
        try {
            DispatchEvent event = new DispatchEvent();
            event.logType = file.getName().substring(0, file.getName().length()
                    - (parts[n - 5].length() + parts[n - 4].length() + parts[n - 3].length() + parts[n - 2].length() + parts[n - 1].length() + 5));
            event.logConfig = new LogConfig(event.logType, Byte.parseByte(parts[n - 5]));
            event.encoding = parts[n - 4];
            event.deVal = Integer.parseInt(parts[n - 3]);
            return event;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean writeFile(File file, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            WpkLog.error("WPK.File", "write log file error", e);
            return false;
        }
    }

    public static boolean moveFile(File file, File dir) {
        if (file == null || !file.exists() || dir.equals(file.getParentFile())) {
            return false;
        }
        return file.renameTo(new File(dir, file.getName()));
    }
}
