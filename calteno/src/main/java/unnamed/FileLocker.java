/*
 * Takes an exclusive lock on a file under rootDir and deletes that file on release. The
 * constructor opens it read-write and calls getChannel and tryLock by reflection, and only when
 * java.nio.channels.FileLock is reported available; otherwise no lock is taken and construction
 * still succeeds.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.internal.ExceptionHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;

public class FileLocker {
    public File file;
    public RandomAccessFile lockFile;
    public Object fileLock;

    public FileLocker(File rootDir, String filePath) throws Exception {
        this.file = new File(rootDir, filePath);
        if (ExceptionHelper.isClassAvailable("java.nio.channels.FileLock")) {
            try {
                this.lockFile = new RandomAccessFile(this.file, "rw");
                Object channel = this.lockFile.getClass().getMethod("getChannel", new Class[0]).invoke(this.lockFile, new Object[0]);
                // tryLock returns null rather than waiting when the lock is held elsewhere, which
                // leads to the throw below.
                this.fileLock = channel.getClass().getMethod("tryLock", new Class[0]).invoke(channel, new Object[0]);
            } catch (NoSuchMethodException e) {
                this.fileLock = null;
            } catch (IllegalArgumentException e2) {
                this.fileLock = null;
            } catch (IllegalAccessException e3) {
                this.fileLock = null;
            } catch (InvocationTargetException e4) {
                this.fileLock = null;
            }
            if (this.fileLock == null) {
                // Clearing file first keeps release from deleting a file that another holder has
                // locked.
                this.file = null;
                release();
                throw new Exception("Problem obtaining file lock");
            }
        }
    }

    /**
     * Can be called repeatedly: each resource is nulled once freed, and release or close errors
     * are ignored.
     */
    public void release() {
        try {
            if (this.fileLock != null) {
                this.fileLock.getClass().getMethod("release", new Class[0]).invoke(this.fileLock, new Object[0]);
                this.fileLock = null;
            }
        } catch (Exception e) {
        }
        if (this.lockFile != null) {
            try {
                this.lockFile.close();
            } catch (IOException e2) {
            }
            this.lockFile = null;
        }
        if (this.file != null && this.file.exists()) {
            this.file.delete();
        }
        this.file = null;
    }
}
