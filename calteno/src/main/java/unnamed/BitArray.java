/*
 * Holds a growable sequence of bits packed into int words, with bit i stored in words[i / 32] at
 * position i & 31. Bits are appended one at a time, from an int with the most significant bit
 * first, or from another BitArray. toBytes reads ranges back out as bytes with the high bit first.
 * Both fields are public, and the two-argument constructor stores the given array itself.
 */
package unnamed;

import java.util.Arrays;

public final class BitArray implements Cloneable {

    public int size;
    public int[] words;

    public BitArray() {
        this.size = 0;
        this.words = new int[1];
    }

    public BitArray(int[] words, int size) {
        this.words = words;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getSizeInBytes() {
        // The size is rounded up to whole bytes. For example, 9 bits need (9 + 7) / 8 = 2 bytes.
        return (size + 7) / 8;
    }

    public final void ensureCapacity(int size) {
        // Capacity is words.length * 32 bits. When more is needed, the new array is exactly
        // makeWordArray(size) long, with no extra headroom.
        if (size > words.length * 32) {
            int[] newWords = makeWordArray(size);
            System.arraycopy(words, 0, newWords, 0, words.length);
            words = newWords;
        }
    }

    public boolean getBit(int i) {
        // For example, i = 33 reads word 1 with mask 1 << 1.
        return (words[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            // Only true bits are written, so a false bit leaves its slot unchanged.
            words[size / 32] |= 1 << (size & 0x1F);
        }
        size++;
    }

    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        // Growing once up front means the appendBit calls below never reallocate.
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            // The high bit comes first, so value 5 with numBits 3 appends 1, 0, 1.
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public void appendBitArray(BitArray other) {
        int otherSize = other.size;
        ensureCapacity(size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            appendBit(other.getBit(i));
        }
    }

    public void xor(BitArray other) {
        if (size != other.size) {
            throw new IllegalArgumentException("Sizes don't match");
        }
        // The loop indexes other.words by this array's length. other.words must therefore be at
        // least as long, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < words.length; i++) {
            words[i] ^= other.words[i];
        }
    }

    public void toBytes(int bitOffset, byte[] array, int offset, int numBytes) {
        for (int i = 0; i < numBytes; i++) {
            int theByte = 0;
            for (int j = 0; j < 8; j++) {
                if (getBit(bitOffset)) {
                    // The first bit read becomes the byte's top bit. For example, the bits
                    // 1,0,0,0,0,0,0,1 give 0x81.
                    theByte |= 1 << (7 - j);
                }
                bitOffset++;
            }
            array[offset + i] = (byte) theByte;
        }
    }

    public static int[] makeWordArray(int size) {
        return new int[(size + 31) / 32];
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        return size == other.size && Arrays.equals(words, other.words);
    }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(words);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            // A space comes before every group of 8 bits, including the first. So 10 bits print as
            // " XXXXXXXX XX" when all are set.
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

    @Override
    public BitArray clone() {
        return new BitArray(words.clone(), size);
    }
}
