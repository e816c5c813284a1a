/*
 * Maps one JSON object holding a column count and three optional arrays onto public fields, and
 * writes the same keys back out; the @SerializedName keys match the strings read and written by
 * hand, so Gson and the org.json path share one key set. parseFrom fills a list only when its
 * array is present, and serializeTo omits any null list, so a key absent on input stays absent on
 * output, while column_num is always written.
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

public class ColumnLayoutData implements IJSONSerializable, InfoFlowJsonConstDef {
    /**
     * Patch hook checked at the top of each method; when AndroidInstantRuntime.support accepts it
     * for that method's id, ipc$dispatch runs in place of the method's own body.
     */
    private static transient IpChange $ipChange;

    @SerializedName("head_data")
    public List<HeadData> headDataList;

    @SerializedName("line_data")
    public List<FeedCells> lineDataList;

    @SerializedName("display_list_data")
    public List<DataInfoItem> displayCellDataList;

    @SerializedName("column_num")
    public int columnNum;

    @Override // com.calteno.open.feeds.model.api.utils.IJSONSerializable
    public void parseFrom(JSONObject jSONObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25674")) {
            ipChange.ipc$dispatch("25674", new Object[]{this, jSONObject});
        } else if (jSONObject != null) {
            // optInt yields 0 when the key is missing or not numeric, so an absent count reads as
            // zero columns.
            this.columnNum = jSONObject.optInt("column_num");
            JSONArray headArray = jSONObject.optJSONArray("head_data");
            JSONArray lineArray = jSONObject.optJSONArray("line_data");
            JSONArray displayArray = jSONObject.optJSONArray("display_list_data");
            // A missing or non-array value leaves the field as it was, null on a fresh object; a
            // present array, even an empty one, replaces it with a new list presized to the
            // array's length.
            if (headArray != null) {
                this.headDataList = new ArrayList(headArray.length());

                JsonArrayUtils.parseList(headArray, this.headDataList, HeadData.class);

            }
            if (lineArray != null) {
                this.lineDataList = new ArrayList(lineArray.length());
                JsonArrayUtils.parseList(lineArray, this.lineDataList, FeedCells.class);
            }
            if (displayArray != null) {
                this.displayCellDataList = new ArrayList(displayArray.length());
                JsonArrayUtils.parseList(displayArray, this.displayCellDataList, DataInfoItem.class);
            }

        }
    }

    @Override // com.calteno.open.feeds.model.api.utils.IJSONSerializable
    public JSONObject serializeTo() throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25685")) {
            return (JSONObject) ipChange.ipc$dispatch("25685", new Object[]{this});
        }
        JSONObject jSONObject = new JSONObject();
        List<HeadData> list = this.headDataList;
        if (list != null) {
            jSONObject.put("head_data", JsonArrayUtils.toJsonArray(list));
        }
        List<FeedCells> list2 = this.lineDataList;
        if (list2 != null) {
            jSONObject.put("line_data", JsonArrayUtils.toJsonArray(list2));
        }

        List<DataInfoItem> cellList = this.displayCellDataList;
        if (cellList != null) {
            jSONObject.put("display_list_data", JsonArrayUtils.toJsonArray(cellList));
        }

        // Written unconditionally, so a parsed object that had no column_num serializes it as 0.
        jSONObject.put("column_num", this.columnNum);
        return jSONObject;
    }
}
