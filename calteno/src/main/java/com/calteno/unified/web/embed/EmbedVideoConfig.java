/*
 * Holds the embedded-video settings as a process-wide singleton, filled from one remote config
 * key. The first getInstance call loads the current value and registers a listener, so later
 * updates replace the instance. parseConfig deserializes JSON using the SerializedName keys. An
 * empty or unparsable value keeps the previous instance, or the field defaults. Updates swap the
 * reference instead of changing fields, so callers should call getInstance again rather than keep
 * the object.
 */
package com.calteno.unified.web.embed;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.StringUtils5;

public class EmbedVideoConfig {
    public static final String TAG = "EmbedVideoConfig";

    @Retention(RetentionPolicy.SOURCE)
    public @interface DecodingType {
    }

    @NonNull
    public static EmbedVideoConfig sInstance = new EmbedVideoConfig();
    @NonNull
    public static final AtomicBoolean sHasLoaded = new AtomicBoolean(false);

    @SerializedName("enable_show_cover")
    public boolean mEnableShowCoverOnVideoPreparing;
    @SerializedName("switch_ratio")
    @FloatRange(from = 0.0f, to = 1.0f)
    public float mSwitchRatio = 1f;
    @SerializedName("max_suspend_size")
    public int mMaxSuspendSize = 208;
    @SerializedName("suspend_margin")
    public int mSuspendMargin = 8;
    @SerializedName("can_suspend_scroll_up")
    public boolean mCanSuspendScrollUp = true;
    /**
     * Invalidate within delayed milliseconds.
     */
    @SerializedName("embedview_invalidate_delay_ms")
    public long mCoverInvalidateDelayMillis = 0L;
    @SerializedName("embedview_draw_bg")
    public boolean mEnableDrawBackground = true;
    @SerializedName("decoding_type")
    public int decodingType = 0;

    @NonNull
    public static EmbedVideoConfig getInstance() {
        // Only the first caller wins the compare-and-set and loads the config. Other callers
        // return at once and may get the defaults if loading has not finished yet.
        if (sHasLoaded.compareAndSet(false, true)) {
            loadConfig();
        }
        return sInstance;
    }

    public static synchronized void loadConfig() {
        final String key = "article_mix_video";
        parseConfig(AguaEntry.getInstance().getValue(key));
        // Listens on the same key. A null update is ignored and the current instance stays.
        AguaEntry.getInstance().registerListener(info -> {
            if (info != null) {
                parseConfig(info.getData());
            }
        }, key);
    }

    public static void parseConfig(@Nullable String value) {
        if (StringUtils5.isEmpty(value)) {
            return;
        }
        Logger4.log(TAG, "parseValue..." + value);
        EmbedVideoConfig temp = JsonUtils.fromJson(value, EmbedVideoConfig.class);
        // A null parse result leaves the existing instance in place.
        if (temp != null) {
            EmbedVideoConfig.sInstance = temp;
        }
    }
}
