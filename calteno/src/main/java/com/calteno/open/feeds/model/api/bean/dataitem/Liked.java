/*
 * Holds the like-button styling for a feed item: an animation style code, inactive, active and
 * double-click images, label text, two color strings and two Lottie strings. Instances come from
 * JSON through parseFrom, or from a whole like_list array through parseList. serializeTo turns
 * them back into JSON, and as a Parcelable they can be passed between Android components. The
 * Parcel layout is fixed by writeToParcel and the Parcel constructor, which must stay in the same
 * order.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Liked implements IJSONSerializable, Parcelable {
    
    /**
     * The Android framework looks up this field by name, so it must stay public, static and named
     * CREATOR; it rebuilds each instance through the Parcel constructor.
     */
    public static final Creator<Liked> CREATOR = new Creator<Liked>() {
        @Override
        public Liked createFromParcel(Parcel in) {
            return new Liked(in);
        }
        
        @Override
        public Liked[] newArray(int size) {
            return new Liked[size];
        }
    };
    
    private static final String DO_LIKE_TYPE = "type";
    private static final String DO_LIKE_LIST = "like_list";
    private static final String DO_LIKE_INACTIVE_IMAGE = "like_inactive_image";
    private static final String DO_LIKE_ACTIVE_IMAGE = "like_active_image";
    private static final String DO_LIKE_DOUBLE_CLICK_ACTIVE_IMAGE = "double_click_active_image";
    private static final String DO_LIKE_DOUBLE_CLICK_ACTIVE_LOTTIE = "double_click_active_lottie";
    private static final String DO_LIKE_CONTENT = "like_content";
    private static final String DO_LIKE_INACTIVE_COLOR = "like_inactive_color";
    private static final String DO_LIKE_ACTIVE_COLOR = "like_active_color";
    private static final String DO_LIKE_ACTIVE_LOTTIE = "active_lottie";
    
    //点赞ICON动画类型
    @LikedType
    @SerializedName(DO_LIKE_TYPE)
    public int type;
    
    //点赞未点赞Icon
    @SerializedName(DO_LIKE_INACTIVE_IMAGE)
    public Thumbnail likeInactiveImage;
    
    //点赞点赞Icon
    @SerializedName(DO_LIKE_ACTIVE_IMAGE)
    public Thumbnail likeActiveImage;
    
    @SerializedName(DO_LIKE_CONTENT)
    public String likeContent;
    
    @SerializedName(DO_LIKE_INACTIVE_COLOR)
    public String likeInactiveColor;
    
    @SerializedName(DO_LIKE_ACTIVE_COLOR)
    public String likeActiveColor;
    
    @SerializedName(DO_LIKE_ACTIVE_LOTTIE)
    public String activeLottie;
    
    @SerializedName(DO_LIKE_DOUBLE_CLICK_ACTIVE_LOTTIE)
    public String doubleClickActiveLottie;
    
    @SerializedName(DO_LIKE_DOUBLE_CLICK_ACTIVE_IMAGE)
    public Thumbnail doubleClickActiveImage;
    
    public Liked() {
    }
    
    /**
     * Parses each object entry of the like_list array and skips entries that are not objects, so
     * three entries with one number among them give two items. It returns null, not an empty list,
     * when the key is missing, is not an array or the array is empty.
     */
    public static List<Liked> parseList(JSONObject json) {
        JSONArray jsonArr = json.optJSONArray(DO_LIKE_LIST);
        if (jsonArr != null && jsonArr.length() > 0) {
            List<Liked> likedList = new ArrayList<>();
            for (int i = 0; i < jsonArr.length(); ++i) {
                JSONObject jsonObject = jsonArr.optJSONObject(i);
                if (jsonObject != null) {
                    Liked liked = new Liked();
                    liked.parseFrom(jsonObject);
                    likedList.add(liked);
                }
            }
            return likedList;
        }
        return null;
    }
    
    /**
     * A null json leaves every field as it was. For missing keys, optInt gives 0, so type falls
     * back to CARD_51, and optString gives an empty string rather than null.
     */
    @Override
    public void parseFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        
        type = json.optInt(DO_LIKE_TYPE);
        likeInactiveImage = Thumbnail.parse(json.optJSONObject(DO_LIKE_INACTIVE_IMAGE));
        likeActiveImage = Thumbnail.parse(json.optJSONObject(DO_LIKE_ACTIVE_IMAGE));
        likeContent = json.optString(DO_LIKE_CONTENT);
        likeInactiveColor = json.optString(DO_LIKE_INACTIVE_COLOR);
        likeActiveColor = json.optString(DO_LIKE_ACTIVE_COLOR);
        doubleClickActiveImage = Thumbnail.parse(json.optJSONObject(DO_LIKE_DOUBLE_CLICK_ACTIVE_IMAGE));
        activeLottie = json.optString(DO_LIKE_ACTIVE_LOTTIE);
        doubleClickActiveLottie = json.optString(DO_LIKE_DOUBLE_CLICK_ACTIVE_LOTTIE);
    }
    
    /**
     * Thumbnails are written only when non-null. The string fields are put directly, and org.json
     * drops a key whose value is null, so a freshly constructed Liked yields only the type key. A
     * JSONException is swallowed, leaving the keys added before it.
     */
    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        
        try {
            jsonObj.put(DO_LIKE_TYPE, type);
            
            if (likeInactiveImage != null) {
                jsonObj.put(DO_LIKE_INACTIVE_IMAGE, likeInactiveImage.serializeTo());
            }
            
            if (likeActiveImage != null) {
                jsonObj.put(DO_LIKE_ACTIVE_IMAGE, likeActiveImage.serializeTo());
            }
            
            jsonObj.put(DO_LIKE_CONTENT, likeContent);
            jsonObj.put(DO_LIKE_INACTIVE_COLOR, likeInactiveColor);
            jsonObj.put(DO_LIKE_ACTIVE_COLOR, likeActiveColor);
            
            if (doubleClickActiveImage != null) {
                jsonObj.put(DO_LIKE_DOUBLE_CLICK_ACTIVE_IMAGE, doubleClickActiveImage.serializeTo());
            }
            
            jsonObj.put(DO_LIKE_ACTIVE_LOTTIE, activeLottie);
            jsonObj.put(DO_LIKE_DOUBLE_CLICK_ACTIVE_LOTTIE, doubleClickActiveLottie);
        } catch (JSONException e) {
            //exception ignored
        }
        
        return jsonObj;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Fields are written in declaration order, and the Parcel constructor reads them back one for
     * one. A new field must go at the same position in both methods, or every later value lands in
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(likeInactiveImage, flags);
        dest.writeParcelable(likeActiveImage, flags);
        dest.writeString(likeContent);
        dest.writeString(likeInactiveColor);
        dest.writeString(likeActiveColor);
        dest.writeString(activeLottie);
        dest.writeString(doubleClickActiveLottie);
        dest.writeParcelable(doubleClickActiveImage, flags);
    }
    
    /**
     * Images are read with the Thumbnail class loader so the nested Parcelables can be created; a
     * null written by writeParcelable reads back as null.
     */
    public Liked(Parcel in) {
        type = in.readInt();
        likeInactiveImage = in.readParcelable(Thumbnail.class.getClassLoader());
        likeActiveImage = in.readParcelable(Thumbnail.class.getClassLoader());
        likeContent = in.readString();
        likeInactiveColor = in.readString();
        likeActiveColor = in.readString();
        activeLottie = in.readString();
        doubleClickActiveLottie = in.readString();
        doubleClickActiveImage = in.readParcelable(Thumbnail.class.getClassLoader());
    }
}
