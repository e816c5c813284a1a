package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.base.service.popup.PopupIntentKey;
import com.calteno.open.database.table.PopLayerRecordTable;

/**
 * Keys and rows of the pop-up display records ({@link PopLayerRecordCache}), the safe area a page
 * gives its bottom banner, and the posting of a push message's detail request.
 */
public final class PopLayerKeyUtil {

    private PopLayerKeyUtil() {
    }

    /** The record key, as {@link PopLayerRecordCache#buildRecordKey} makes it from a row. */
    @NonNull
    public static String buildKey(@Nullable String bizType, @Nullable String bizId) {
        return bizType + ":" + bizId;
    }

    @NonNull
    public static PopLayerRecordTable createRecord(@NonNull String bizType, @NonNull String bizId, int source) {
        PopLayerRecordTable record = new PopLayerRecordTable();
        record.bizType = bizType;
        record.bizId = bizId;
        record.source = source;
        record.createTime = TimeUtils2.getCurrentServerTime();
        return record;
    }

    /** The row recording a shown pop-up of this config. */
    @NonNull
    public static PopLayerRecordTable buildRecordTable(@NonNull ConfigItem2 configItem) {
        PopLayerRecordTable record = createRecord(String.valueOf(configItem.getBizType()), configItem.getId(), 0);
        if (configItem.getStyleType() != null) {
            record.styleType = configItem.getStyleType();
        }
        return record;
    }

    /**
     * The area the page keeps free for the banner of this key: its intent's int array
     * {@code poplayer_safe_area<key>} (left, top, right, bottom), or null.
     */
    @Nullable
    public static Rect getBottomBannerRect(@Nullable Context context, @NonNull String key) {
        Activity activity = ActivityUtil.getActivity(context);
        if (activity == null || activity.getIntent() == null) {
            return null;
        }
        int[] area = activity.getIntent().getIntArrayExtra(PopupIntentKey.SAFE_AREA + key);
        return area == null || area.length < 4 ? null : new Rect(area[0], area[1], area[2], area[3]);
    }

    /**
     * Posts the request after a random delay within the message's randomInterval (seconds), as
     * pushed pulls are spread out, so that the receivers do not all ask at once.
     */
    public static void postRequest(@NonNull PushMessage message, @NonNull Runnable request) {
        long delayMillis = message.randomInterval <= 0 ? 0 : RandomUtil.nextLong(0L, message.randomInterval * 1000L);
        ThreadManager.postToDelayed(2, request, delayMillis);
    }
}
