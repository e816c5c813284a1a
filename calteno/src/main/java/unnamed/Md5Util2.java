/*
 * Computes the MD5 digest of UTF-8 text or of raw bytes and returns it as lowercase hexadecimal;
 * md5 encodes the string and hands the bytes to md5Hex, and both return null instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.security.MessageDigest;

public class Md5Util2 {
    private static transient IpChange $ipChange;

    /**
     * Returns null for null or empty input; when $ipChange supports id 32195, the call is
     * forwarded to it instead.
     */
    public static String md5(String str) {
        if (AndroidInstantRuntime.support($ipChange, "32195")) {
            return (String) $ipChange.ipc$dispatch("32195", new Object[]{str});
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return md5Hex(str.getBytes("UTF-8"));
        } catch (Throwable unused) {
            return null;
        }
    }

    public static String md5Hex(byte[] data) {
        String hexString;
        if (AndroidInstantRuntime.support($ipChange, "32139")) {
            return (String) $ipChange.ipc$dispatch("32139", new Object[]{data});
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(data);
            StringBuilder sb = new StringBuilder();
            byte[] digest = instance.digest();
            // Each byte widens to a sign-extended int, so & 255 recovers 0..255; values below 16
            // get a leading zero so every byte gives two digits, e.g. 10 becomes 0a and -1 becomes
            // ff.
            for (int i : digest) {
                if ((i & 255) >= 16) {
                    hexString = Integer.toHexString(i & 255);
                } else {
                    sb.append("0");
                    hexString = Integer.toHexString(i & 255);
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (Throwable unused) {
            return null;
        }
    }
}
