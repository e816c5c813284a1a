/*
 * Keeps the app font scale in a static cache backed by "pref_font_scale" in the "PreferenceUtils"
 * preferences. Reads load the value lazily the first time a context is available. Writes update
 * the cache, persist the value, then broadcast "text_size_changed_action" locally through
 * LocalBroadcastManager. fontScaleOptions lists the selectable scales from 0.8 to 1.8.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TextSizeManager {

    // 可选的字体缩放倍数
    public final static float[] fontScaleOptions = new float[] {0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f};

    // 缓存的字体缩放倍数，未读取时为 -1
    public static float fontScale = -1f;

    public static float readFontScale(Context context) {
        if (null == context) {
            return 1.0f;
        }
        // The -1 sentinel triggers a single load. A null context returns 1.0 without touching the
        // cache.
        if (fontScale <= 0) {
            SharedPreferences sp = context.getSharedPreferences("PreferenceUtils", 0);
            fontScale = sp.getFloat("pref_font_scale", 1.0f);
        }
        return fontScale;
    }

    /**
     * 获取当前字体缩放倍数
     */
    public static float getCurrentFontScale() {
        return readFontScale(AppContextHolder3.getContext());
    }

    public static void notifyFontScaleChanged(Context context) {
        if (null != context) {
            Intent intent = new Intent("text_size_changed_action");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Always persists synchronously with commit.
     */
    public static void applyFontScale(Context context, float scale) {
        saveFontScale(context, scale, true);
    }

    public static void saveFontScale(Context context, float scale, boolean sync) {
        if (null == context) {
            return;
        }

        // Non-positive scales are rejected, which also keeps them from being confused with the -1
        // unread sentinel.
        if (scale <= 0) {
            return;
        }

        // An unchanged value skips both the write and the broadcast. An unread cache of -1 never
        // matches a valid scale.
        if (Float.compare(fontScale, scale) == 0) {
            return;
        }

        fontScale = scale;

        SharedPreferences sp = context.getSharedPreferences("PreferenceUtils", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat("pref_font_scale", fontScale);

        // commit writes before returning; apply queues the write in the background.
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }

        notifyFontScaleChanged(context);
    }



    public static void setFontScale(float scale) {
        applyFontScale(AppContextHolder3.getContext(), scale);
    }

}
