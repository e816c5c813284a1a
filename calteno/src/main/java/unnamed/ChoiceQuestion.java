/*
 * Holds one questionnaire choice question: a question number and a list of option numbers.
 * parseFrom and serializeTo convert it to and from org.json objects under the keys questionNumber
 * and optionNumbers. The SerializedName annotations give Gson the same key names.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷-选择题
 */
public class ChoiceQuestion implements InfoFlowJsonConstDef, IJSONSerializable {
    private static transient IpChange $ipChange;

    /**
     * 问题编号
     */
    @SerializedName("questionNumber")
    public String questionNumber;

    /**
     * 选项编号
     */
    @SerializedName("optionNumbers")
    public List<String> optionNumbers;

    @Override
    public void parseFrom(JSONObject jsonObject) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29536")) {
            change.ipc$dispatch("29536", new Object[]{this, jsonObject});
            return;
        }
        // A null object leaves both fields as they were.
        if (jsonObject == null) {
            return;
        }
        // optString yields an empty string, not null, when the key is missing.
        questionNumber = jsonObject.optString("questionNumber");
        JSONArray jsonArray = jsonObject.optJSONArray("optionNumbers");
        // A missing or non-array optionNumbers value keeps the previous list, which may still be
        // null.
        if (jsonArray != null) {
            optionNumbers = JsonArrayUtils.toStringList(jsonArray);
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29556")) {
            return (JSONObject) change.ipc$dispatch("29556", new Object[]{this});
        }
        JSONObject jsonObject = new JSONObject();
        // A null questionNumber leaves the key out, because JSONObject.put with a null value
        // removes the mapping.
        jsonObject.put("questionNumber", questionNumber);
        // When CollectionUtils3.isEmpty reports the list empty, the key is omitted rather than
        // written as an empty array. Parsing that output then leaves optionNumbers untouched.
        if (!CollectionUtils3.isEmpty(optionNumbers)) {
            jsonObject.put("optionNumbers", JsonArrayUtils.toJsonArray(optionNumbers));
        }
        return jsonObject;
    }
}
