/*
 * Reads column values of the current row from a CursorWindow. Each value getter first looks for a
 * value cached by the base class under cacheLock and returns that instead. Every accessor calls
 * ensureOpen first, which fails when no window is attached. The cache check holds the lock, but
 * the window read happens after the lock is released.
 */
package unnamed;

import android.database.CharArrayBuffer;

import net.sqlcipher.CursorWindow;
import net.sqlcipher.StaleDataException;

/**
 * AbstractWindowedCursor 对应镜像类
 */
public abstract class SqlCipherWindowCursor extends BaseCursor {

    /**
     * The native CursorWindow object used to hold cursor data.
     */
    public CursorWindow window;

    @Override
    public void copyStringToBuffer(final int columnIndex, final CharArrayBuffer buffer) {
        ensureOpen();
        synchronized (cacheLock) {
            // Cached strings go through the base class copy; uncached ones are copied straight
            // from the window at the current position.
            if (isCached(columnIndex)) {
                super.copyStringToBuffer(columnIndex, buffer);
                return;
            }
        }
        window.copyStringToBuffer(position, columnIndex, buffer);
    }

    @Override
    public byte[] getBlob(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            if (isCached(columnIndex)) {
                // The cached object is cast to byte[], so the column must have been cached as one.
                return (byte[]) getCachedValue(columnIndex);
            }
        }
        return window.getBlob(position, columnIndex);
    }

    @Override
    public double getDouble(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            if (isCached(columnIndex)) {
                // Cached numbers are stored as Number and converted here, so a cached long read
                // through a narrower getter is narrowed by the standard Java conversion.
                return ((Number) getCachedValue(columnIndex)).doubleValue();
            }
        }
        return window.getDouble(position, columnIndex);
    }

    @Override
    public float getFloat(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            if (isCached(columnIndex)) {
                return ((Number) getCachedValue(columnIndex)).floatValue();
            }
        }
        return window.getFloat(position, columnIndex);
    }

    @Override
    public int getInt(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            if (isCached(columnIndex)) {
                return ((Number) getCachedValue(columnIndex)).intValue();
            }
        }
        return window.getInt(position, columnIndex);
    }

    @Override
    public long getLong(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            if (isCached(columnIndex)) {
                return ((Number) getCachedValue(columnIndex)).longValue();
            }
        }
        return window.getLong(position, columnIndex);
    }

    @Override
    public short getShort(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            if (isCached(columnIndex)) {
                return ((Number) getCachedValue(columnIndex)).shortValue();
            }
        }
        return window.getShort(position, columnIndex);
    }

    @Override
    public String getString(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            if (isCached(columnIndex)) {
                return (String) getCachedValue(columnIndex);
            }
        }
        return window.getString(position, columnIndex);
    }

    @Override
    public int getType(final int columnIndex) {
        ensureOpen();
        // Unlike the value getters, the type always comes from the window, even for cached
        // columns.
        return window.getType(position, columnIndex);
    }

    @Override
    public boolean isNull(final int columnIndex) {
        ensureOpen();
        synchronized (cacheLock) {
            // Check the cache.
            if (isCached(columnIndex)) {
                // A cached null counts as a null column without consulting the window.
                return getCachedValue(columnIndex) == null;
            }
        }

        // Check for null in the window.
        return window.isNull(position, columnIndex);
    }

    /**
     * Ensures the cursor is open.
     *
     */
    @Override
    public void ensureOpen() {
        // The base check runs first; a null window is then treated as a closed cursor and throws
        // StaleDataException.
        super.ensureOpen();
        if (window == null) {
            throw new StaleDataException("Access closed cursor");
        }
    }

    /**
     * @return the cursor window associated with this cursor
     */
    @Override
    public CursorWindow getWindow() {
        return window;
    }

}
