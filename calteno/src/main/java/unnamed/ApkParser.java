package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * Reads what the channel lookup needs from an APK: its end-of-central-directory record, its APK signing block
 * (v2 and later, with its id-value pairs) and whether it carries a v1 (jar) signature.
 */
public class ApkParser {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    @NonNull
    public static ApkInfo parse(@NonNull String path) throws IOException {
        File file = new File(path);
        ApkInfo apkInfo;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            apkInfo = new ApkInfo(file, findEocd(raf));
            apkInfo.setApkSigningBlock(readSigningBlock(raf, apkInfo.getEocd().getCentralDirectoryOffset()));
        }
        try (ZipFile zip = new ZipFile(file)) {
            apkInfo.setV1Signature(zip.getEntry("META-INF/MANIFEST.MF") != null);
        }
        return apkInfo;
    }

    private static ZipEocd findEocd(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        int tail = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer buffer = read(raf, length - tail, tail);
        for (int i = tail - EOCD_MIN_SIZE; i >= 0; i--) {
            if (buffer.getInt(i) == EOCD_SIGNATURE && (buffer.getShort(i + 20) & 0xFFFF) == tail - EOCD_MIN_SIZE - i) {
                ByteBuffer eocd = read(raf, length - tail + i, tail - i);
                return new ZipEocd(eocd, length - tail + i);
            }
        }
        throw new IOException("not a zip: no end of central directory");
    }

    private static BufferBundle readSigningBlock(RandomAccessFile raf, long centralDirectoryOffset) throws IOException {
        if (centralDirectoryOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(raf, centralDirectoryOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!SIGNING_BLOCK_MAGIC.equals(new String(magic, "US-ASCII"))) {
            return null;
        }
        long size = footer.getLong(0);
        long start = centralDirectoryOffset - size - 8;
        if (size < 24 || start < 0 || size > Integer.MAX_VALUE - 8) {
            return null;
        }
        ByteBuffer block = read(raf, start, (int) (size + 8));
        Map<Integer, ByteBuffer> values = new HashMap<>();
        int position = 8;
        int end = block.capacity() - 24;
        while (position + 12 <= end) {
            long pairLength = block.getLong(position);
            if (pairLength < 4 || position + 8 + pairLength > end) {
                break;
            }
            int id = block.getInt(position + 8);
            byte[] value = new byte[(int) pairLength - 4];
            block.position(position + 12);
            block.get(value);
            values.put(id, ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN));
            position += 8 + (int) pairLength;
        }
        block.position(0);
        return new BufferBundle(values, block);
    }

    private static ByteBuffer read(RandomAccessFile raf, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        raf.seek(offset);
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
