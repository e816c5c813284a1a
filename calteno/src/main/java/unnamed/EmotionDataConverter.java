/*
 * Turns emotion and location models into forms ready to send. filterValidEmotions builds a new
 * settings object that holds only usable packages. The two JSON methods copy fields into
 * EmotionResource or LocationText and serialise the result with JsonUtils. Each method first asks
 * AndroidInstantRuntime whether the static IpChange supports its key; if it does, the method
 * returns whatever ipc$dispatch gives and skips its own body.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmotionDataConverter {

    private static transient IpChange $ipChange;

    @Nullable
    public static final IEmotionSettingData filterValidEmotions(@Nullable IEmotionSettingData data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50616")) {
            return (IEmotionSettingData) change.ipc$dispatch("50616", new Object[]{data});
        } else if ((data != null ? data.emotions() : null) == null) {
            return null;
        } else {
            ArrayList emotions = data.emotions();
            if (emotions != null && emotions.size() == 0) {
                return null;
            } else {
                EmotionSettings result = new EmotionSettings();
                result.setType(data.type());
                ArrayList validEmotions = new ArrayList();
                Iterator iterator = data.emotions().iterator();

                // The nested loops skip null entries and entries with a null id. When the iterator
                // runs out, the collected list is stored and the result is returned.
                while (true) {
                    ISingleEmotionPackageInfo singleData;
                    do {
                        do {
                            if (!iterator.hasNext()) {
                                result.setEmotions(validEmotions);
                                return result;
                            }

                            singleData = (ISingleEmotionPackageInfo) iterator.next();
                        } while (singleData == null);
                    } while (singleData.id() == null);

                    Long id = singleData.id();
                    // An entry is kept only if its id is positive and its zipUrl is not empty; id
                    // 0 or an empty zipUrl drops it. Kept entries are cast to EmotionPackageData,
                    // so they must be of that type.
                    if (!(id.longValue() <= 0L) && !TextUtils.isEmpty(singleData.zipUrl())) {
                        validEmotions.add((EmotionPackageData) singleData);
                    }
                }
            }
        }
    }

    @NotNull
    public static final String toEmotionSendJson(@NotNull EmotionInfo data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50618")) {
            return (String) change.ipc$dispatch("50618", new Object[]{data});
        } else {
            EmotionResource emotionSendData = new EmotionResource();
            emotionSendData.packageId = data.localCode;
            // emotionId is turned into text with String.valueOf, and the remaining fields are
            // copied unchanged before serialising.
            emotionSendData.emotionId = String.valueOf(data.emotionId);
            emotionSendData.url = data.emotionUrl;
            emotionSendData.urlSign = data.urlSign;
            emotionSendData.name = data.name;
            emotionSendData.fileName = data.fileName;
            emotionSendData.type = data.type;
            String json = JsonUtils.toJson(emotionSendData);
            return json;
        }
    }

    @Nullable
    public static final String toLocationJson(@Nullable STLocation location, @Nullable String pinyin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50620")) {
            return (String) change.ipc$dispatch("50620", new Object[]{location, pinyin});
        } else {
            if (location != null) {
                LocationText locationSendData = new LocationText();
                locationSendData.location = location.lbsAddress;
                locationSendData.locationSign = location.lbsAddressSign;
                // text is set only for a non-empty pinyin, so null or empty input leaves that
                // field untouched in the serialised object.
                if (!TextUtils.isEmpty(pinyin)) {
                    locationSendData.text = pinyin;
                }

                return JsonUtils.toJson(locationSendData);
            } else {
                // Without a location there is nothing to send, so the pinyin is ignored and null
                // is returned.
                return null;
            }
        }
    }
}
