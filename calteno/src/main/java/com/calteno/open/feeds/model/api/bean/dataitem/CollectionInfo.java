/*
 * Holds a collection's id and name and carries them through both org.json and Android Parcel.
 * parse returns null for null input and otherwise a filled instance. writeToParcel and the Parcel
 * constructor must keep the same order, id then name, or the two fields are swapped on reading.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionInfo implements IJSONSerializable, Parcelable {
    public String id;
    public String name;

    public CollectionInfo() {
    }

    @Nullable
    public static CollectionInfo parse(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }

        CollectionInfo info = new CollectionInfo();
        info.parseFrom(json);
        return info;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Has no null check, unlike parse, so a direct call with null throws NullPointerException.
        // Missing keys become empty strings.
        id = json.optString("id");
        name = json.optString("name");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id).put("name", name);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * Reads in the same order writeToParcel writes; CREATOR sends unparcelling through this
     * constructor.
     */
    public CollectionInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<CollectionInfo> CREATOR = new Creator<CollectionInfo>() {
        @Override
        public CollectionInfo createFromParcel(Parcel in) {
            return new CollectionInfo(in);
        }

        @Override
        public CollectionInfo[] newArray(int size) {
            return new CollectionInfo[size];
        }
    };
}
