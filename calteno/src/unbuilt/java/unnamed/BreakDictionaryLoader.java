/*
 * Opens a dictionary resource whose file name is looked up in a resource bundle, checks its binary
 * header, reads eight int indexes and builds the dictionary from the remaining data. The low three
 * bits of indexes[4] pick the layout: 0 gives a GraphemeClusterBreaker over raw bytes, 1 gives a
 * StringDictionary over 16-bit chars, and any other value returns null.
 */
package unnamed;

import com.ibm.icu.impl.ICUBinary;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BreakDictionaryLoader {

    /**
     * Expected data format identifier handed to ICUBinary.readHeader.
     */
    public static final byte[] SIGNATURE_BYTES = {
            0x44, 0x69, 0x63, 0x74
    };

    private BreakDictionaryLoader() {
    }

    public static CharacterSegmenter loadDictionary(String resourceName) throws IOException {
        InputStream is = ResourceLoader.openStream(
                "data/icudt53b/brkitr/" +
                        ((ResourceBundleData) ResourceArray.getBundle("com/ibm/icu/impl/data/icudt53b/brkitr"))
                                .getString("dictionaries/" + resourceName));

        ICUBinary.readHeader(is, SIGNATURE_BYTES, null);
        DataInputStream in = new DataInputStream(is);
        // the header starts with eight ints
        int [] indexes = new int[8];
        for (int i = 0; i < 8; i++)
            indexes[i] = in.readInt();

        int headerSize = indexes[0];
        // The eight indexes just read take 32 bytes, so a smaller header size is rejected and a
        // larger one is skipped.
        Assertions.assertTrue(headerSize >= 32);
        // skip any header bytes beyond the 32 already read
        if (headerSize > 32)
            in.skipBytes(headerSize - 32);
        int totalSize = indexes[3];
        int offsetToTrie = indexes[4] & 0x07;
        // For example, totalSize 1000 and headerSize 40 leave 960 data bytes, which are read as
        // 960 bytes or as 480 chars.
        int dataSize = totalSize - headerSize;

        CharacterSegmenter dict = null;

        if (offsetToTrie == 0) {
            int columnCount = indexes[5];
            byte [] byteCols = new byte[dataSize];
            int i = 0;
            for (; i < dataSize; i++) {
                byteCols[i] = in.readByte();
            }
            Assertions.assertTrue(i == dataSize);
            dict = new GraphemeClusterBreaker(byteCols, columnCount);
        }
        else if (offsetToTrie == 1){
            // data is a sequence of 16-bit chars
            Assertions.assertTrue(dataSize % 2 == 0);
            int count = dataSize / 2;
            char [] chars = new char[count];
            int i = 0;
            for (; i < count; i++) {
                chars[i] = in.readChar();
            }
            dict = new StringDictionary(new String(chars));
        }

        in.close();
        is.close();
        return dict;
    }
}
