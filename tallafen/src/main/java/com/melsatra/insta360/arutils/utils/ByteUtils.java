package com.melsatra.insta360.arutils.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Bytes of the extra-data trailer that ExtraDataOperator keeps at the end of a media file: ints
 * as four little-endian bytes, and strings one byte a character, as RandomAccessFile.writeBytes
 * writes them.
 */
public class ByteUtils {
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    public static byte[] readBytes(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return bytes;
    }

    public static String readString(RandomAccessFile file, long offset, int length) throws IOException {
        return bytesToString(readBytes(file, offset, length));
    }
}
