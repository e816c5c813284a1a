package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvofen.ads.LogoPostion;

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

    /** Keeps a value in the app's default preferences. */
    public static void putPrefString(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString(key, value).apply();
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

    /**
     * Puts the ad label over an ad at the logo position: the word 广告 when showFlag holds and the
     * ad's source when showSource holds. Returns the label, or null when it has nothing to show.
     */
    public static View addPositionedAdLabel(Context context, FrameLayout container, LogoPostion position, String source, boolean showFlag, boolean showSource) {
        String shownSource = showSource && !TextUtils.isEmpty(source) ? source : "";
        String text = showFlag ? (shownSource.isEmpty() ? "广告" : "广告 | " + shownSource) : shownSource;
        if (text.isEmpty()) {
            return null;
        }
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(10);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x99000000);
        label.setPadding(dpToPx(context, 4), 0, dpToPx(context, 4), 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        boolean left = position.gravity == LogoPostion.Gravity.LEFT_TOP || position.gravity == LogoPostion.Gravity.LEFT_BOTTOM;
        boolean top = position.gravity == LogoPostion.Gravity.LEFT_TOP || position.gravity == LogoPostion.Gravity.RIGHT_TOP;
        params.gravity = (left ? Gravity.LEFT : Gravity.RIGHT) | (top ? Gravity.TOP : Gravity.BOTTOM);
        params.setMargins(dpToPx(context, position.getLeft()), dpToPx(context, position.getTop()), dpToPx(context, position.getRight()), dpToPx(context, position.getBottom()));
        container.addView(label, params);
        return label;
    }
}
