/*
 * Holds one user comment as six string fields and converts it to and from JSON and Parcel. parse
 * handles one object and parseUserComments a JSON array; both fill instances through parseFrom,
 * and serializeTo writes the same six keys back. writeToParcel and the Parcel constructor used by
 * CREATOR share one field order.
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

/**
 * Model object of user comment information.
 */
public class UserComment implements IJSONSerializable, Parcelable {
    
    public String item_id;
    public String comment_id;
    public String user_id;
    public String user_image;
    public String user_name;
    public String message;

    public UserComment() {

    }

    /**
     * Returns null for a null jobj rather than an empty comment.
     */
    @Nullable
    @SuppressWarnings("all")
    public static UserComment parse(@Nullable JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        UserComment comment = new UserComment();
        comment.parseFrom(jobj);
        return comment;
    }

    @Nullable
    @SuppressWarnings("all")
    public static List<UserComment> parseUserComments(@Nullable JSONArray jarr) {
        // Returns null for a null or empty array; otherwise each index adds one comment, so the
        // list keeps the array's length and order.
        if (jarr == null || jarr.length() <= 0) {
            return null;
        }

        final List<UserComment> comments = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            final UserComment comment = new UserComment();
            comment.parseFrom(jarr.optJSONObject(i));
            comments.add(comment);
        }
        return comments;
    }

    @SuppressWarnings("all")
    @Override
    public void parseFrom(JSONObject jobj) {
        // jobj must be non-null, because it is read without a check; absent keys give empty
        // strings.
        item_id = jobj.optString("item_id");
        comment_id = jobj.optString("comment_id");
        user_id = jobj.optString("user_id");
        user_image = jobj.optString("user_image");
        user_name = jobj.optString("user_name");
        message = jobj.optString("message");
    }

    @SuppressWarnings("all")
    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("item_id", item_id);
        jobj.put("comment_id", comment_id);
        jobj.put("user_id", user_id);
        jobj.put("user_image", user_image);
        jobj.put("user_name", user_name);
        jobj.put("message", message);
        return jobj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("all")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings are written in declaration order, and the Parcel constructor must read
        // them back in that same order.
        dest.writeString(item_id);
        dest.writeString(comment_id);
        dest.writeString(user_id);
        dest.writeString(user_image);
        dest.writeString(user_name);
        dest.writeString(message);
    }

    @SuppressWarnings("all")
    public UserComment(Parcel parcel) {
        item_id = parcel.readString();
        comment_id = parcel.readString();
        user_id = parcel.readString();
        user_image = parcel.readString();
        user_name = parcel.readString();
        message = parcel.readString();
    }

    /**
     * Android uses this creator to rebuild comments from a Parcel through the Parcel constructor,
     * and to allocate typed arrays.
     */
    public static final Creator<UserComment> CREATOR = new Creator<UserComment>() {
        @Override
        public UserComment createFromParcel(Parcel source) {
            return new UserComment(source);
        }

        @Override
        public UserComment[] newArray(int size) {
            return new UserComment[size];
        }
    };
}
