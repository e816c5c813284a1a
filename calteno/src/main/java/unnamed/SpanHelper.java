package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.live.ILiveStorageService;

/**
 * The global emotion and location switches of the live comment input, as MessengerInitTask stores
 * them in the live storage service; with no such service both count as on, as they do there. Also
 * the location comment's separator between name and location, and the blank spans that place its
 * parts: a placeholder of a given width and line height, and the padding after the name.
 */
public final class SpanHelper {
    private static final String SEPARATOR = "|";
    private static final float NAME_PADDING_DP = 4.0f;

    public static boolean isEmotionSwitchOn() {
        return isSettingOn("key_emotion_switch");
    }

    public static boolean isLocationSwitchOn() {
        return isSettingOn("key_location_switch");
    }

    private static boolean isSettingOn(String key) {
        ILiveStorageService service = ServiceManager.instance.getService(ILiveStorageService.class);
        return service == null || service.getSetting(key);
    }

    @NonNull
    public static String getSeparator() {
        return SEPARATOR;
    }

    /** Draws the characters start..end as a blank width px wide whose line is height px high. */
    public static void setPlaceholderSpan(@NonNull SpannableStringBuilder builder, int start, int end, int width, int height) {
        builder.setSpan(new BlankSpan(width, height), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Draws the characters start..end as the padding after the name. */
    public static void setPaddingSpan(@NonNull SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new BlankSpan(DisplayUtils3.dpToPx(NAME_PADDING_DP), 0), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A blank of a fixed width; a height above 0 sets its line's height. */
    private static final class BlankSpan extends ReplacementSpan {
        private final int width;
        private final int height;

        BlankSpan(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
                if (height > 0) {
                    fm.ascent = fm.top = fm.descent - height;
                }
            }
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
