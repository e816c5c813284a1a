/*
 * Holds one image reference (a plain url, an optional WebP url, a type string and pixel width and
 * height) and moves it between JSON, Parcel and cloned copies. Lists are read by
 * parseThumbnailList under "thumbnails" or "share_images", and single objects by parse or
 * parseFrom. serializeTo writes the same five keys back. getUrl picks the url callers see, and
 * isValid and the ratio helpers judge the size.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils5;

public class Thumbnail
        implements IJSONSerializable, InfoFlowJsonConstDef, Serializable, Parcelable, Cloneable {

    @SerializedName("url")
    private String url;
    @SerializedName("webp_url")
    private String webp_url;
    @SerializedName("type")
    public String type;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public Thumbnail() {
    }

    public Thumbnail(String url, String type, int width, int height) {
        this.url = url;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public Thumbnail(String url, String webp_url, String type, int width, int height) {
        this.url = url;
        this.webp_url = webp_url;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    /**
     * Never returns null: a null jobj yields a Thumbnail with null strings and zero sizes, which
     * isValid rejects.
     */
    public static Thumbnail parse(JSONObject jobj) {
        Thumbnail thumbnail = new Thumbnail();
        if (jobj != null) {
            thumbnail.parseFrom(jobj);
        }
        return thumbnail;
    }

    /**
     * Both one-argument forms pass jobj straight to the two-argument form, which reads it without
     * a null check.
     */
    public static List<Thumbnail> parseThumbnailList(JSONObject jobj) {
        return parseThumbnailList(jobj, "thumbnails");
    }

    public static List<Thumbnail> parseShareImageList(JSONObject jobj) {
        return parseThumbnailList(jobj, "share_images");
    }

    /**
     * Returns null when the key is missing, not an array or empty; elements that are not JSON
     * objects are skipped, so the list may be shorter than the array, or even empty.
     */
    @Nullable
    public static List<Thumbnail> parseThumbnailList(@NonNull JSONObject jobj,
                                                 @NonNull String key) {
        JSONArray jarr = jobj.optJSONArray(key);
        if (jarr == null || jarr.length() <= 0) {
            return null;
        }

        final List<Thumbnail> thumbails = new ArrayList<>();
        for (int i = 0; i < jarr.length(); i++) {
            Thumbnail thumbnail = new Thumbnail();
            JSONObject ithThumbnail = jarr.optJSONObject(i);
            if (ithThumbnail != null) {
                thumbnail.parseFrom(ithThumbnail);
                thumbails.add(thumbnail);
            }
        }
        return thumbails;
    }

    /**
     * Get url of image.
     */
    @Nullable
    @SuppressWarnings("unused")
    public String getUrl() {
        // Prefers webp_url and falls back to url when StringUtils5.isEmpty reports webp_url empty.
        return StringUtils5.isEmpty(webp_url)
                ? url
                : webp_url;
    }

    @SuppressWarnings("all")
    public float getWHRatio() {
        // A height of 0 or less gives 1 instead of dividing by it, and width is taken as absolute.
        // Example: 640 by 480 gives 640 / 480 ≈ 1.333, and -640 by 480 gives the same.
        return height <= 0 ? 1 : ((float) Math.abs(width) / height);
    }

    @Nullable
    @SuppressWarnings("unused")
    public String getWHRatioString(@Nullable String defaultVal) {
        // Example: 640 by 480 gives "640:480"; if either side is 0 or negative, defaultVal is
        // returned unchanged.
        return width > 0 && height > 0 ? String.format("%s:%s", width, height) : defaultVal;
    }

    public boolean isValid() {
        // Goes through getUrl, so either url satisfies the check, and both sides must be positive.
        return !TextUtils.isEmpty(getUrl()) && width > 0 && height > 0;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        // Missing keys leave empty strings and zero sizes rather than nulls.
        this.url = jobj.optString("url");
        this.webp_url = jobj.optString("webp_url");
        this.type = jobj.optString("type");
        this.width = jobj.optInt("width");
        this.height = jobj.optInt("height");
    }

    /**
     * Refills this object in place, in the order writeToParcel writes: url, webp_url, type, width,
     * height.
     */
    public void readFromParcel(Parcel in) {
        this.url = in.readString();
        this.webp_url = in.readString();
        this.type = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("url", url);
        ret.put("webp_url", webp_url);
        ret.put("type", type);
        ret.put("width", width);
        ret.put("height", height);
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel and the Thumbnail(Parcel) constructor; changing one
        // without the others shifts every later field.
        dest.writeString(this.url);
        dest.writeString(this.webp_url);
        dest.writeString(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
        @Override
        public Thumbnail createFromParcel(Parcel source) {
            return new Thumbnail(source);
        }

        @Override
        public Thumbnail[] newArray(int size) {
            return new Thumbnail[size];
        }
    };

    public Thumbnail(Parcel in) {
        this.url = in.readString();
        this.webp_url = in.readString();
        this.type = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public Thumbnail clone() {
        Thumbnail clonedThumbnail = null;
        try {
            // A shallow field copy is enough because the fields are immutable Strings and ints.
            // Since the class implements Cloneable, the catch branch's empty Thumbnail is only a
            // fallback.
            clonedThumbnail = (Thumbnail) super.clone();
        } catch (CloneNotSupportedException e) {
            clonedThumbnail = new Thumbnail();
            AssertUtil.reportFatal(e);
        }
        return clonedThumbnail;
    }

    @SuppressWarnings("all")
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @SuppressWarnings("all")
    public void setWebpUrl(@Nullable String webp_url) {
        this.webp_url = webp_url;
    }
}
