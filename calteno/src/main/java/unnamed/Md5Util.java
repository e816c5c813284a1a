/*
 * Computes MD5 digests of strings, files and streams and can render a digest as lowercase hex. The
 * file and stream methods read in 8192-byte chunks, and digestFile hands its opened stream to
 * digestStream. Each method returns null for null input, and also when opening, reading or hashing
 * fails, so callers must treat null as having no hash.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    private static transient IpChange $ipChange;

    public static String toHex(byte[] digest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28088")) {
            return (String) ipChange.ipc$dispatch("28088", new Object[]{digest});
        }
        // An empty array gives null, not an empty string.
        if (digest == null || digest.length <= 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(digest.length * 2);
        for (int j = 0; j < digest.length; j++) {
            // Each byte is masked to 0..255 and padded so it always takes two digits. For example,
            // 0x0A gives "0" + "a" = "0a", while 0xAB gives "ab", so a 16-byte MD5 digest yields
            // 32 characters.
            if ((digest[j] & 255) < 16) {
                sb.append("0");
            }
            sb.append(Long.toString((long) (digest[j] & 255), 16));
        }
        return sb.toString();
    }

    public static String md5File(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28099")) {
            return (String) ipChange.ipc$dispatch("28099", new Object[]{file});
        }
        String md5Str = null;
        if (file != null) {
            FileInputStream in = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                byte[] buf = new byte[8192];
                while (true) {
                    int len = in.read(buf);
                    if (len == -1) {
                        break;
                    }
                    digest.update(buf, 0, len);
                }
                // md5Str is set only after the whole file has been read, so a failure partway
                // through leaves the result null.
                md5Str = toHex(digest.digest());
                in.close();
            } catch (IOException e) {
            } catch (Throwable th) {
            }
            // Closing here also covers the paths where an exception skipped in.close().
            IoUtils.closeQuietly(in);
        }
        return md5Str;
    }

    public static String md5String(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28161")) {
            return (String) ipChange.ipc$dispatch("28161", new Object[]{text});
        }
        if (text == null) {
            return null;
        }
        try {
            // getBytes uses the platform default charset, so the hash is of the text as encoded in
            // that charset.
            byte[] textBytes = text.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(textBytes);
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digestStream(InputStream in) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28183")) {
            return (byte[]) ipChange.ipc$dispatch("28183", new Object[]{in});
        }
        if (in == null) {
            return null;
        }
        // The stream is left open; closing it is up to the caller, as digestFile does with
        // closeQuietly.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (digest == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            while (true) {
                int len = in.read(buf);
                if (len == -1) {
                    // read returns -1 at end of stream, which finishes the digest. A stream with
                    // no bytes still yields the 16-byte digest of empty input.
                    return digest.digest();
                }
                digest.update(buf, 0, len);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digestFile(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28236")) {
            return (byte[]) ipChange.ipc$dispatch("28236", new Object[]{file});
        }
        InputStream in = null;
        byte[] digestStream = null;
        // A missing file returns null before anything is opened. If the FileInputStream
        // constructor throws, digestStream is never called and null is returned.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            in = new FileInputStream(file);
            digestStream = digestStream(in);
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(in);
        }
        return digestStream;
    }
}
