/*
 * Allows a write only while the reported file size is at or below a fixed positive maximum; the
 * file and log length are ignored.
 */
package unnamed;

import java.io.File;

/**
 * 不会去删除已经存在的文件，根据文件的大小来限制是否能写入
 */
public class MaxSizeFileLimiter extends BaseFileLimiter {
    public final long maxSize;

    public MaxSizeFileLimiter(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean isWithinLimit(File file, long fileSize, int logLength) {
        return fileSize <= maxSize;
    }

}
