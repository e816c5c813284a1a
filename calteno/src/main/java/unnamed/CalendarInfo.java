/*
 * Holds a list of DateInfo entries read from and written to the "calendar_data" key of a JSON
 * object, and finds the entry marked as selected. Callers build an instance with parse, which
 * fills it through parseFrom, and serializeTo writes the list back under the same key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarInfo implements IJSONSerializable, InfoFlowJsonConstDef {

    /**
     * Each method starts with this check: when AndroidInstantRuntime.support accepts the method's
     * id, the arguments go to $ipChange and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    @Nullable
    public List<DateInfo> calendarData;

    @Nullable
    public static CalendarInfo parse(@Nullable JSONObject json) {
        // A null json gives null rather than an empty instance, so callers must check the result.
        if (AndroidInstantRuntime.support($ipChange, "29619")) {
            return (CalendarInfo) $ipChange.ipc$dispatch("29619", new Object[]{json});
        } else if (json == null) {
            return null;
        } else {
            CalendarInfo calendarInfo = new CalendarInfo();
            calendarInfo.parseFrom(json);
            return calendarInfo;
        }
    }

    @Nullable
    public DateInfo getSelected() {
        if (AndroidInstantRuntime.support($ipChange, "29601")) {
            return (DateInfo) $ipChange.ipc$dispatch("29601", new Object[]{this});
        } else if (this.calendarData == null) {
            return null;
        } else {
            // Returns the first entry whose selected flag is set, so any later entries that are
            // also set are never reached; if no entry is set, the result is null.
            for (DateInfo dateInfo : this.calendarData) {
                if (dateInfo.selected) {
                    return dateInfo;
                }
            }
            return null;
        }
    }

    @Override
    public void parseFrom(@Nullable JSONObject json) {
        if (AndroidInstantRuntime.support($ipChange, "29648")) {
            $ipChange.ipc$dispatch("29648", new Object[]{this, json});
        } else if (json != null) {
            this.calendarData = DateInfo.fromJsonArray(json.optJSONArray("calendar_data"));
        }
    }

    @NonNull
    @Override
    public JSONObject serializeTo() throws JSONException {
        if (AndroidInstantRuntime.support($ipChange, "29678")) {
            return (JSONObject) $ipChange.ipc$dispatch("29678", new Object[]{this});
        }
        JSONObject json = new JSONObject();
        // A null list leaves the key out, giving an empty JSON object.
        if (this.calendarData != null) {
            json.put("calendar_data", JsonArrayUtils.toJsonArray(this.calendarData));
        }
        return json;
    }

    @Override
    @NonNull
    public String toString() {
        return AndroidInstantRuntime.support($ipChange, "29692") ? (String) $ipChange.ipc$dispatch("29692", new Object[]{this}) : this.calendarData != null ? this.calendarData.toString() : "";
    }
}
