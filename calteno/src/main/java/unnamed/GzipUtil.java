/*
 * Compresses a byte array into GZIP format in memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {
    /**
     * Closing the GZIP stream writes its trailer before the bytes are copied out. Any exception is
     * logged under "WPK.CP" and the method returns null, so callers must check for it.
     */
    public static byte[] gzipCompress(byte[] bArr) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bArr);
            gZIPOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            return byteArray;
        } catch (Exception e) {
            WpkLog.error("WPK.CP", "gzip error", e);
            return null;
        }
    }
}
