/*
 * Converts between bytes and Base64 text. decode and the flag-based encode overloads delegate to
 * android.util.Base64, while the charset overloads run a hand-written encoder over ENCODE_TABLE
 * that can break lines every 76 characters. Each method first returns the result of the static
 * $ipChange hook when AndroidInstantRuntime.support accepts it with the method's key.
 */
package unnamed;

import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.UnsupportedEncodingException;

public class Base64Codec {
    private static transient IpChange $ipChange;
    /**
     * Standard Base64 alphabet: a 6-bit value from 0 to 63 indexes its output character.
     */
    public static final byte[] ENCODE_TABLE = new byte[]{
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
        'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
        'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y',
        'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

    public static byte[] decode(String s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6608")) {
            return (byte[]) change.ipc$dispatch("6608", new Object[]{s});
        }
        // Flags 0 is Base64.DEFAULT; input with bad padding makes the library throw
        // IllegalArgumentException.
        return Base64.decode(s, 0);
    }

    public static String encode(byte[] data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6619")) {
            return (String) change.ipc$dispatch("6619", new Object[]{data});
        }
        return Base64.encodeToString(data, 0);
    }

    public static String encode(byte[] data, int flags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6715")) {
            return (String) change.ipc$dispatch("6715", new Object[]{data, flags});
        }
        return Base64.encodeToString(data, flags);
    }

    public static String encode(byte[] data, String charsetName) throws UnsupportedEncodingException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6848")) {
            return (String) change.ipc$dispatch("6848", new Object[]{data, charsetName});
        }
        return encode(data, charsetName, true);
    }

    public static String encode(byte[] data, String charsetName, boolean wrapLines)
            throws UnsupportedEncodingException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6913")) {
            return (String) change.ipc$dispatch("6913", new Object[]{data, charsetName, wrapLines});
        }
        // The buffer holds len*4/3 characters, one slot per 76 of them for line feeds, plus 3. For
        // 5 bytes that is 6 + 0 + 3 = 9 slots for the 8 written. A null data throws
        // NullPointerException here.
        byte[] out = new byte[(((data.length * 4) / 3) + ((((data.length * 4) / 3) / 76) + 3))];
        // Largest multiple of 3 not above the length, e.g. 3 for 5 bytes.
        int fullLength = data.length - (data.length % 3);
        int outPos = 0;
        int lineBreaks = 0;
        for (int inPos = 0; inPos < fullLength; inPos += 3) {
            // The & 255 stops negative bytes from sign-extending before the shift. The four lines
            // cut 24 bits into 6-bit groups, so bytes 77, 97, 110 give indexes 19, 22, 5, 46, i.e.
            // TWFu.
            out[outPos++] = ENCODE_TABLE[(data[inPos] & 255) >> 2];
            out[outPos++] = ENCODE_TABLE[((data[inPos] & 3) << 4) | ((data[inPos + 1] & 255) >> 4)];
            out[outPos++] = ENCODE_TABLE[((data[inPos + 1] & 15) << 2) | ((data[inPos + 2] & 255) >> 6)];
            out[outPos++] = ENCODE_TABLE[data[inPos + 2] & 63];
            // Insert a line feed after every 76 encoded characters
            if ((outPos - lineBreaks) % 76 == 0 && outPos != 0 && wrapLines) {
                out[outPos] = 10;
                lineBreaks++;
                outPos++;
            }
        }
        // One leftover byte yields two characters and ==, two yield three and =, and none adds
        // nothing; no line feed is written after this tail.
        int remainder = data.length % 3;
        if (remainder != 1) {
            if (remainder == 2) {
                out[outPos++] = ENCODE_TABLE[(data[fullLength] & 255) >> 2];
                out[outPos++] = ENCODE_TABLE[((data[fullLength] & 3) << 4) | ((data[fullLength + 1] & 255) >> 4)];
                out[outPos++] = ENCODE_TABLE[(data[fullLength + 1] & 15) << 2];
                out[outPos++] = '=';
            }
        } else {
            out[outPos++] = ENCODE_TABLE[(data[fullLength] & 255) >> 2];
            out[outPos++] = ENCODE_TABLE[(data[fullLength] & 3) << 4];
            out[outPos++] = '=';
            out[outPos++] = '=';
        }
        // A null charsetName falls back to US-ASCII; an unknown name throws
        // UnsupportedEncodingException.
        return new String(out, 0, outPos, charsetName == null ? "US-ASCII" : charsetName);
    }
}
