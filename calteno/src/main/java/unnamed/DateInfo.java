/*
 * Holds one dated entry with its display text and two flags, and converts it to and from JSON
 * objects keyed date_time, show_date_str, has_data and is_selected. fromJsonArray builds a list of
 * entries from an array, and the string accessors strip line breaks from the display text.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateInfo implements IJSONSerializable, InfoFlowJsonConstDef {
    private static transient IpChange $ipChange;

    public long dateTime;

    @Nullable
    public String showDateStr;

    public boolean hasData;

    public boolean selected;

    @Nullable
    public static List<DateInfo> fromJsonArray(@Nullable JSONArray jsonArray) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23781")) {
            return (List<DateInfo>) change.ipc$dispatch("23781", new Object[]{jsonArray});
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            List<DateInfo> list = new ArrayList<>();
            JsonArrayUtils.parseInto(jsonArray, list, DateInfo.class);
            return list;
        }
        return null;
    }

    /**
     * Removes every line break, so "Mon\n12" becomes "Mon12"; a null value gives an empty string.
     */
    public String getShowDateStr() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23810")) {
            return (String) change.ipc$dispatch("23810", new Object[]{this});
        }
        return showDateStr != null ? showDateStr.replace("\n", "") : "";
    }

    @Override
    public void parseFrom(@Nullable JSONObject jsonObject) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23772")) {
            change.ipc$dispatch("23772", new Object[]{this, jsonObject});
            return;
        }
        if (jsonObject == null) {
            return;
        }
        dateTime = jsonObject.optLong("date_time");
        showDateStr = jsonObject.optString("show_date_str");
        hasData = jsonObject.optBoolean("has_data");
        selected = jsonObject.optBoolean("is_selected");
    }

    @NonNull
    @Override
    public JSONObject serializeTo() throws JSONException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23830")) {
            return (JSONObject) change.ipc$dispatch("23830", new Object[]{this});
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date_time", dateTime);
        jsonObject.put("show_date_str", showDateStr);
        jsonObject.put("has_data", hasData);
        jsonObject.put("is_selected", selected);
        return jsonObject;
    }

    @NonNull
    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23834")) {
            return (String) change.ipc$dispatch("23834", new Object[]{this});
        }
        // As in getShowDateStr, a null showDateStr is shown as "".
        return "{"
                + (showDateStr != null ? showDateStr.replace("\n", "") : "")
                + ",hasData:"
                + hasData
                + ",selected:"
                + selected
                + "}";
    }
}
