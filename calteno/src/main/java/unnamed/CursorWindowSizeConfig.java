/*
 * Supplies fixed SQLCipher cursor window sizes: both initial allocation and growth padding return
 * the same one-megabyte field, and the maximum returns zero.
 */
package unnamed;

import net.sqlcipher.CursorWindowAllocation;

public class CursorWindowSizeConfig implements CursorWindowAllocation {
    public long initialAllocationSize = 1024 * 1024L;
    public long maxAllocationSize = 0L;

    @Override
    public long getGrowthPaddingSize() {
        return initialAllocationSize;
    }

    @Override
    public long getInitialAllocationSize() {
        return initialAllocationSize;
    }

    @Override
    public long getMaxAllocationSize() {
        return maxAllocationSize;
    }
}
