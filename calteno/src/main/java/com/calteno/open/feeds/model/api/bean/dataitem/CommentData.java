/*
 * Wraps the list of user comments attached to an item for JSON and Parcel transport. parse returns
 * null for null input and otherwise delegates to parseFrom, which builds each entry with
 * UserComment.parse. serializeTo turns the list back into an array through JsonArrayUtils. The
 * Parcel path writes and reads the whole list with writeList and readList.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonArrayUtils;

/**
 * 评论列表
 */
public class CommentData implements IJSONSerializable, Parcelable {
    public List<UserComment> user_comments;

    public CommentData() {
    }

    @Nullable
    public static CommentData parse(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }

        CommentData data = new CommentData();
        data.parseFrom(json);
        return data;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // A fresh list replaces any previous one, so parsing again does not append. Without a
        // user_comments array the result is an empty list, not null. The json argument must be
        // non-null.
        user_comments = new ArrayList<>();

        JSONArray comments = json.optJSONArray("user_comments");
        if (comments != null) {
            for (int i = 0; i < comments.length(); i++) {
                // Each element is passed to UserComment.parse and added as returned, so the list
                // has one entry per array element; an element that is not an object reaches parse
                // as null.
                final JSONObject comment = comments.optJSONObject(i);
                UserComment ucmm = UserComment.parse(comment);
                user_comments.add(ucmm);
            }
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        // A null list leaves the user_comments key out entirely.
        if (user_comments != null) {
            json.put("user_comments", JsonArrayUtils.toJsonArray(user_comments));
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(user_comments);
    }

    public CommentData(Parcel in) {
        // Assigns a new ArrayList first because readList fills an existing list. UserComment's
        // class loader is passed so the parcelled entries can be recreated.
        in.readList(user_comments = new ArrayList<>(), UserComment.class.getClassLoader());
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel in) {
            return new CommentData(in);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}
