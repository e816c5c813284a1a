/*
 * Stores up to ten ints by index, with a bitmask recording which indexes were set.
 */
package unnamed;

public final class FlagIntArray {
    public final int[] mData = new int[10];
    public int mHasDataMask;

    public FlagIntArray() {
    }

    public int getInBitToOutBitLoss() {
        if ((this.mHasDataMask & 128) != 0) {
            return this.mData[7];
        }
        // Bit 7 (128) marks index 7 as set; when it is unset, 65535 is returned.
        return 65535;
    }

    public FlagIntArray put(int i, int i10) {
        int[] iArr = this.mData;
        if (i >= iArr.length) {
            return this;
        }
        this.mHasDataMask |= 1 << i;
        iArr[i] = i10;
        return this;
    }
}
