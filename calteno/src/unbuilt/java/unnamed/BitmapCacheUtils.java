/*
 * Unrelated static helpers for images, URLs and notifications. toBase64 and cacheBitmap both
 * encode JPEG at quality 100, one into a Base64 string and the other into a file held by
 * CacheManager. cacheBitmap uses buildCacheUrl to derive its cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapCacheUtils {
    /**
     * bitmap->byte->base64
     */
    public static String toBase64(Bitmap bitmap) {
        String base64 = null;
        ByteArrayOutputStream baos = null;
        // A null bitmap, or an IOException during encoding, leaves base64 null.
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output.
                base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (IOException e) {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (Exception ignored) {
                }
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return base64;
    }

    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf("?");
        if (index != -1) {
            url = url.substring(0, index);
        }
        if (url.startsWith("//")) {
            url = "http:" + url;
        } else if (!url.contains("://")) {
            url = "http://" + url;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }
        return uri.getHost();
    }

    public static String buildCacheUrl(Long time) {
        // A null time is concatenated as "t=null".
        return "//127.0.0.1/wvcache/photo.jpg?_wvcrc=1&t=" + time;
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled();
    }

    /**
     * 缓存bitmap
     *
     * @param bitmap 图片
     * @return 成功返回保存日期 失败返回0
     * @throws IOException
     */
    public static long cacheBitmap(Bitmap bitmap) throws IOException {
        // The return value and the key share this timestamp; the expiry below reads the clock a
        // second time and adds 2592000000 ms, which is 30 days.
        long curTime = System.currentTimeMillis();
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.cacheKey = CacheKeyUtils.keyFor(buildCacheUrl(curTime));
        cacheEntry.mimeType = "image/jpeg";
        cacheEntry.expireTime = System.currentTimeMillis() + 2592000000L;
        // Registers the entry with a one-byte placeholder body; the real JPEG is then written into
        // the file named by the same key.
        CacheManager.getInstance().put(cacheEntry, new byte[]{0});
        File file = new File(CacheManager.getInstance().getCacheDir(true), cacheEntry.cacheKey);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            // Any failure while opening or writing the file returns 0, though the placeholder
            // entry stays registered; a failing close still throws IOException.
            return 0;
        } finally {
            if (os != null) {
                os.close();
            }
        }
        return curTime;
    }
}
