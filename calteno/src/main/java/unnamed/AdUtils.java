package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the ad SDK: reading the ad server's JSON (a missing or mistyped field gives "", 0,
 * false or null), the cache file name of a material URL (the SHA-256 hex of the URL, as the
 * loader names its downloads), dp sizes and the cached images.
 */
public class AdUtils {

    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCacheFileName(String url) {
        return sha256Hex(url).trim();
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils2.dpToPx(context, dp);
    }

    public static int parseIntSafe(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static JSONObject parseJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray parseJsonArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getJsonString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static int getJsonInt(JSONObject json, String key) {
        return json.optInt(key, 0);
    }

    public static boolean getJsonBoolean(JSONObject json, String key) {
        return json.optBoolean(key, false);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json.optJSONArray(key);
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        return array.optJSONObject(index);
    }

    /**
     * A GIF file starts with "GIF8"; a missing or unreadable file is no GIF.
     */
    public static boolean isGifFile(File file) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(head) == 4 && new String(head, StandardCharsets.US_ASCII).equals("GIF8");
        } catch (Exception e) {
            return false;
        }
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
