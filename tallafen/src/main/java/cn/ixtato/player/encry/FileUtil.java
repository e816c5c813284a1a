package cn.ixtato.player.encry;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 获取远程的Bitmap
     */
    public static Bitmap getRemoteBitmap(String u) {
        // Returns null when the file cannot be opened or decoded.
        Bitmap bitmap = null;
        try {
            InputStream is = getRemoteFile(u);
            if (is != null) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
                is.close();
            }
        } catch (java.io.IOException ioe) {
            ioe.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取远程文件流
     */
    public static InputStream getRemoteFile(String u) {
        // Sends a plain GET with a fixed user-agent and returns the response stream, which the
        // caller must close. Any failure gives null, including HTTP status 400 and above, where
        // getInputStream throws.
        if (TextUtils.isEmpty(u)) {
            return null;
        }
        try {
            URL url = new URL(u);
            HttpURLConnection urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            urlConnection.setRequestProperty("user-agent",
                    "mozilla/4.0 (compatible; msie 6.0; windows 2000)");
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            return urlConnection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(TAG, "MalformedURLException:" + e.toString());
            return null;
        }
    }

    public static String getRemoteFile(String u, boolean isNew) {
        return null;
    }

    /**
     * 获取本地文件流
     */
    public static InputStream getLocalFile(String filePath) {
        // Returns null for a null or nonexistent path. The caller owns and closes the returned
        // stream.
        if (filePath == null) {
            Logs.e(TAG, "Invalid param. filePath: " + filePath);
            return null;
        }
        InputStream is = null;
        try {
            if (fileIsExist(filePath)) {
                File f = new File(filePath);
                is = new FileInputStream(f);
            }
        } catch (Exception ex) {
            Logs.e(TAG, "Exception, ex: " + ex.toString());
        }
        return is;
    }

    /**
     * 文件是否存在
     */
    public static boolean fileIsExist(String filePath) {
        if (filePath == null || filePath.length() < 1) {
            Logs.e(TAG, "param invalid, filePath: " + filePath);
            return false;
        }
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 获取Long型数据
     */
    public static Long getLong(Object obj) {
        // Only plain digit strings, taken from the argument's text, are parsed. Signs, blanks,
        // decimals and values beyond Long.MAX_VALUE all give 0.
        if (obj == null) return 0l;
        if (("" + obj).matches("\\d+")) {
            try {
                return Long.valueOf("" + obj);
            } catch (NumberFormatException e) {
                return 0l;
            }
        }
        return 0l;
    }

    // 将InputStream中的数据转化为Byte[]数组

    public static byte[] InputStreamToByte(InputStream is) throws IOException {
        // Reads one byte at a time until end of stream. The input stream is not closed here.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;

    }

    // InputStream转化为String类型，在获取字符串时用到。

    public static String InputStreamTOString(InputStream in) throws Exception {
        // Decodes the collected bytes as UTF-8 whatever the source charset. A read error is
        // logged, and the bytes read so far are still returned. The input stream is not closed.
        int BUFFER_SIZE = 4096;
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            byte[] data = new byte[BUFFER_SIZE];
            int count = -1;
            while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
                outStream.write(data, 0, count);
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(TAG, e.toString());
        } finally {
            if (outStream != null) {
                outStream.close();
            }
        }
        return new String(outStream.toByteArray(), "UTF-8");
    }
}
