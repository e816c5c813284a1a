/*
 * Reads a binary Unicode-names data stream. The constructor checks the ICU header against formatId
 * and the major version. readData then reads the offsets, token table, group table and algorithmic
 * ranges in that fixed order and hands each one to the sink. Reads go straight through the
 * DataInputStream, so a short stream ends in an IOException.
 */
package unnamed;

import com.ibm.icu.impl.ICUBinary;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class UnicodeNamesReader implements ICUBinary.Authenticate {

    public DataInputStream input;
    public int tokenStart;
    public int tokenEnd;
    public int groupsStart;
    public int groupsEnd;

    public static final byte[] formatId = {117, 110, 97, 109};
    public static final byte[] expectedVersion = {1, 0, 0, 0};

    public UnicodeNamesReader(InputStream inputStream) throws IOException {
        // readHeader consumes the header and calls isDataVersionAcceptable through this, leaving
        // the stream at the first data int.
        ICUBinary.readHeader(inputStream, formatId, this);
        input = new DataInputStream(inputStream);
    }

    public void readData(UnicodeNameSink sink) throws IOException {
        // Only the differences between these offsets are used: tokenEnd minus tokenStart bytes of
        // token strings, and groupsEnd minus groupsStart bytes of group strings; offsets 100 and
        // 160 give 60 bytes.
        tokenStart = input.readInt();
        tokenEnd = input.readInt();
        groupsStart = input.readInt();
        groupsEnd = input.readInt();

        // Get the token index tables.
        char tokenCount = input.readChar();
        // readChar yields an unsigned 16-bit count, so there are at most 65,535 entries.
        char[] tokenIndexTable = new char[tokenCount];
        for (char i = 0; i < tokenCount; ++i) {
            tokenIndexTable[i] = input.readChar();
        }
        // Get the token string array
        byte[] tokenStringArray = new byte[tokenEnd - tokenStart];
        input.readFully(tokenStringArray);
        // Give it to the sink
        sink.setTokens(tokenIndexTable, tokenStringArray);

        // Get the grouping information.
        char groupCount = input.readChar();
        // Each group takes three chars, so a groupCount of 10 reads 30 chars.
        sink.setGroupCountSize(groupCount, 3);
        char[] tempGroupTable = new char[groupCount * 3];
        for (int i = 0; i < tempGroupTable.length; ++i) {
            tempGroupTable[i] = input.readChar();
        }
        // Get the name group string
        byte[] groupStringArray = new byte[groupsEnd - groupsStart];
        input.readFully(groupStringArray);
        // Give it to the sink
        sink.setGroups(tempGroupTable, groupStringArray);

        // Get the algorithmic ranges
        int algRangeCount = input.readInt();
        UnicodeNameSink.AlgorithmicRange[] ranges =
                new UnicodeNameSink.AlgorithmicRange[algRangeCount];
        for (int i = 0; i < algRangeCount; ++i) {
            UnicodeNameSink.AlgorithmicRange range = readAlgorithmicRange();
            // A single range rejected by setInfo aborts the whole read.
            if (range == null) {
                throw new IOException("unames.icu read error: Algorithmic names creation error");
            }
            ranges[i] = range;
        }
        sink.setAlgorithmicRanges(ranges);
    }

    /**
     * Reads one range record: start, end, type and variant, a 16-bit total size, factors for type
     * 1, a zero-terminated prefix, then whatever bytes remain as the variant table.
     */
    public final UnicodeNameSink.AlgorithmicRange readAlgorithmicRange() throws IOException {
        UnicodeNameSink.AlgorithmicRange range = new UnicodeNameSink.AlgorithmicRange();
        int start = input.readInt();
        int end = input.readInt();

        byte type = input.readByte();
        byte variant = input.readByte();

        if (!range.setInfo(start, end, type, variant)) {
            return null;
        }

        int size = input.readChar();
        // read factors if there are any
        if (type == 1) {
            // For type 1, variant is the number of factors.
            char[] factors = new char[variant];
            for (int i = 0; i < variant; i++) {
                factors[i] = input.readChar();
            }
            range.setFactors(factors);
            // Each factor took two bytes of the record.
            size -= variant << 1;
        }

        // read prefix that is zero byte terminated
        StringBuilder sb = new StringBuilder();
        byte b;
        while ((b = input.readByte()) != 0) {
            // Each byte maps to the char with the same unsigned value.
            sb.append((char) (b & 0xFF));
        }
        range.setPrefix(sb.toString());

        // Any bytes left are a variant table
        size -= 12 + sb.length() + 1;
        if (size > 0) {
            byte[] variantTable = new byte[size];
            input.readFully(variantTable);
            range.setVariantTable(variantTable);
        }
        return range;
    }

    @Override
    public boolean isDataVersionAcceptable(byte[] version) {
        // Only the first version byte is compared, so any version with major 1 is accepted.
        return version[0] == expectedVersion[0];
    }
}
