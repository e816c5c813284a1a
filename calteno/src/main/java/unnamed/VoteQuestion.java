/*
 * Holds one vote question (number, title, type, option bounds and options) and converts it to and
 * from org.json objects by hand, using the same keys that the Gson @SerializedName annotations
 * name. serializeTo writes every scalar field, and writes the option list only when it has
 * entries. parseFrom reads the fields back, parsing the options as VoteOption elements.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteQuestion implements InfoFlowJsonConstDef, IJSONSerializable {
    private static transient IpChange $ipChange;
    @SerializedName("optionMax")
    public int optionMax;
    @SerializedName("optionMin")
    public int optionMin;
    @SerializedName("questionNumber")
    public String questionNumber;
    @SerializedName("type")
    public int type;
    @SerializedName("voteOptionList")
    public List<VoteOption> voteOptionList;
    @SerializedName("voteTitle")
    public String voteTitle;

    @Override // com.calteno.open.feeds.model.api.utils.IJSONSerializable
    public JSONObject serializeTo() throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31501")) {
            return (JSONObject) ipChange.ipc$dispatch("31501", new Object[]{this});
        }
        JSONObject json = new JSONObject();
        json.put("questionNumber", this.questionNumber);
        json.put("voteTitle", this.voteTitle);
        json.put("type", this.type);
        json.put("optionMax", this.optionMax);
        json.put("optionMin", this.optionMin);
        // An empty or null option list is left out of the JSON rather than written as an empty
        // array.
        if (!CollectionUtils3.isCollectionEmpty(this.voteOptionList)) {
            json.put("voteOptionList", JsonArrayUtils.toJsonArray(this.voteOptionList));
        }
        return json;
    }

    @Override // com.calteno.open.feeds.model.api.utils.IJSONSerializable
    public void parseFrom(JSONObject jsonObject) {
        JSONArray jsonArray;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31476")) {
            ipChange.ipc$dispatch("31476", new Object[]{this, jsonObject});
        } else if (jsonObject != null) {
            // optString yields "" and optInt yields 0 for missing keys, so absent values overwrite
            // earlier ones with these defaults.
            this.questionNumber = jsonObject.optString("questionNumber");
            this.voteTitle = jsonObject.optString("voteTitle");
            this.type = jsonObject.optInt("type");
            this.optionMax = jsonObject.optInt("optionMax");
            this.optionMin = jsonObject.optInt("optionMin");
            // The option list is replaced only when the key holds an array; otherwise any earlier
            // list stays.
            if ((jsonArray = jsonObject.optJSONArray("voteOptionList")) != null) {
                this.voteOptionList = new ArrayList();
                JsonArrayUtils.parseArray(jsonArray, this.voteOptionList, VoteOption.class);
            }
        }
    }
}
