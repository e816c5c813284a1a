package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;

/**
 * Reads the speech engine's result JSON.
 */
public class AsrResultParser {
    private AsrResultParser() {
    }

    /**
     * The recognized text of a result, or null when the result holds none.
     */
    @Nullable
    public static String getResultText(@Nullable AsrResult asrResult) {
        if (asrResult == null || StringUtils.isEmpty(asrResult.asrResult)) {
            return null;
        }
        return getJsonValue(asrResult.asrResult, "result");
    }

    /**
     * The text under key in the JSON object json; "" when json is not an object or lacks the key.
     */
    public static String getJsonValue(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            String value = object == null ? null : object.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            SpeechLogger.logRemote("asr result not json: " + json);
            return "";
        }
    }
}
