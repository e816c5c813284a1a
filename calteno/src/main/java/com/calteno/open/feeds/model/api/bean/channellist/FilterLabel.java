/*
 * Represents a filter label as a tree in which each label has an id, a title and a list of child
 * labels of the same type. The Gson annotations and the org.json parseFrom/serializeTo pair use
 * the same three keys. The child list is handed to FilterLabelSelector in both directions.
 */
package com.calteno.open.feeds.model.api.bean.channellist;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FilterLabelSelector;

public class FilterLabel implements IJSONSerializable, Cloneable, Serializable {
    public static final String DS_ID = "ds_id";
    public static final String TITLE = "title";
    public static final String SUB = "sub";

    private static final long serialVersionUID = 7839335101791025836L;

    @SerializedName(DS_ID)
    public long ds_id;

    @SerializedName(TITLE)
    public String title;

    @SerializedName(SUB)
    public List<FilterLabel> sub;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilterLabel label = (FilterLabel) o;
        // Compares structurally: two trees are equal only when ids, titles and every nested sub
        // list match element by element in order. hashCode hashes the same three fields so the two
        // stay consistent.
        return ds_id == label.ds_id && Objects.equals(title, label.title) &&
                Objects.equals(sub, label.sub);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ds_id, title, sub);
    }

    @Override
    public void parseFrom(JSONObject json) {
        if (json == null) return;
        ds_id = json.optLong(DS_ID);
        // optString yields an empty string for a missing title, so title is non-null after parsing
        // a non-null object.
        title = json.optString(TITLE);
        sub = FilterLabelSelector.parseList(json.optJSONArray(SUB));
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        try {
            // A JSONException raised here is swallowed, and the object is returned holding only
            // the keys put before the failure.
            json.put(DS_ID, ds_id)
                .put(TITLE, title)
                .put(SUB, FilterLabelSelector.toJsonArray(sub));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
