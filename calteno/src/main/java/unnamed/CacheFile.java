package unnamed;

import com.calteno.open.video.videocache.file.DiskUsage;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** A video's cache file: bytes are appended while the disk usage rule lets it grow. */
public class CacheFile {
    private final File file;
    private final DiskUsage diskUsage;
    private RandomAccessFile data;
    private boolean completed;

    public CacheFile(File file, DiskUsage diskUsage) throws ProxyCacheException {
        this.file = file;
        this.diskUsage = diskUsage;
        try {
            File directory = file.getParentFile();
            if (directory != null && !directory.exists() && !directory.mkdirs()) {
                throw new IOException("cannot make " + directory);
            }
            data = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            throw new ProxyCacheException("Error using file " + file + " as disc cache", e);
        }
    }

    public File getFile() {
        return file;
    }

    public synchronized long available() throws ProxyCacheException {
        try {
            return data.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of file " + file, e);
        }
    }

    public synchronized void append(byte[] buffer, int length) throws ProxyCacheException {
        if (completed) {
            throw new ProxyCacheException("Error append cache: cache file " + file + " is completed!");
        }
        try {
            long size = data.length();
            if (diskUsage != null && !diskUsage.isWithinLimit(file, size + length, length)) {
                throw new ProxyCacheException("Cache file " + file + " would pass the disk limit");
            }
            data.seek(size);
            data.write(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error writing " + length + " bytes to " + file, e);
        }
    }

    /** Reads up to length cached bytes from offset; -1 when offset is at or past the end. */
    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            data.seek(offset);
            return data.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + length + " bytes at " + offset + " from " + file, e);
        }
    }

    public synchronized void complete() {
        completed = true;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    /** Closes the file; with delete the cached bytes are dropped too. */
    public synchronized void close(boolean delete) throws ProxyCacheException {
        try {
            data.close();
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing file " + file, e);
        }
        if (delete && file.exists() && !file.delete()) {
            throw new ProxyCacheException("Error deleting file " + file);
        }
    }
}
