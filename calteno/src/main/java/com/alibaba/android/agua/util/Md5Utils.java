/*
 * Computes MD5 digests of a stream, a file or a byte array and formats a digest as lowercase hex.
 * getMD5Byte opens the file, passes the stream to getMD5 and closes it; any failure gives null
 * instead of throwing.
 */
package com.alibaba.android.agua.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * byte[]转换为String
     */
    public static String byteToHexString(byte[] md5Byte) {
        if (md5Byte == null || md5Byte.length <= 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(md5Byte.length * 2);
        for (int i = 0; i < md5Byte.length; i++) {
            // Masking removes sign extension, and values below 16 get a leading zero, so every
            // byte becomes two digits: 0x0A gives 0a and -1 gives ff, and a 16-byte MD5 gives 32
            // characters.
            int v = md5Byte[i] & 0xFF;
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Long.toString(v, 16));
        }
        return sb.toString();
    }

    public static byte[] getMD5(InputStream is) {
        if (is == null) {
            return null;
        }

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");

            if (digest != null) {
                byte[] buffer = new byte[8 * 1024];
                int readSize = 0;

                // Reads to the end of the stream in 8 KiB chunks; the caller owns the stream,
                // which is left open.
                while ((readSize = is.read(buffer)) != -1) {
                    digest.update(buffer, 0, readSize);
                }

                return digest.digest();
            }
        } catch (Exception e) {
            TraceUtil.errorAndMonitor("getMD5", e);
        }

        return null;
    }

    public static byte[] getMD5Byte(File file) {
        byte[] md5 = null;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                md5 = getMD5(fis);
            } catch (Exception e) {
                TraceUtil.errorAndMonitor("getMD5Byte", "md5 failed! fileName:" + file.getAbsolutePath() + " length:" + file.length(), e);
            } finally {
                IOUtil.safeClose(fis);
            }
        }

        return md5;
    }

    public static byte[] getMD5(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            // Any exception, such as one raised for a null array, is swallowed and gives null.
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            //do nothing
        }
        return null;
    }
}
