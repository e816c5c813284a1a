/*
 * Holds one tag placed in a run of text: its id, the token and text shown, the original text, a
 * url, a start offset, a fallback length, a sticky flag, a pre-token flag and a map of string
 * extras. Instances are made through the Builder, whose static getters the private constructor
 * reads field by field, or rebuilt from a Parcel in the same field order that writeToParcel
 * writes. After creation only start and text change, through setStart, offsetStart and setText,
 * and getEnd derives the end offset from them.
 */
package com.calteno.open.commonui.tag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger4;
import unnamed.StringUtils5;

@Keep
public final class TagInfo implements Parcelable {
    /**
     * Lets Android rebuild tags sent through a Parcel or Bundle; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
    /**
     * Null for a builder-made tag that set no extras, but a fresh HashMap for one rebuilt from a
     * Parcel.
     */
    private Map<String, String> extra;
    private String id;
    /**
     * Used by getEnd only when text is empty.
     */
    private int length;
    private String originText;
    /**
     * When set, setStart requires the tag to sit at offset 0.
     */
    private boolean sticky;
    private int start;
    private String text;
    private String token;
    private String url;

    /**
     * Transient only excludes it from Java serialization; it is still written to and read from the
     * Parcel.
     */
    private transient boolean needPreToken;

    public static final Builder builder() {
        return new Builder();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Example: start 3 with text "abc" gives 6; with empty text and length 5 it gives 8.
     */
    public int getEnd() {
        // Falls back to the stored length when there is no text
        return start + (StringUtils5.isEmpty(text) ? length : text.length());
    }

    /**
     * Returns null for an empty key or when there is no map. The cast to T is unchecked, so asking
     * for a type other than String fails with ClassCastException where the caller uses the result,
     * not inside this method.
     */
    @Nullable
    public <T> T getExtra(String key) throws ClassCastException {
        if (StringUtils5.isEmpty(key)) {
            return null;
        }
        if (extra != null) {
            return (T) extra.get(key);
        }
        return null;
    }

    @Nullable
    public Map<String, String> getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getOriginText() {
        return originText;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSticky() {
        return sticky;
    }

    /**
     * A tag needs a non-empty id, text and token; url, start and extras are not checked.
     */
    public boolean isValid() {
        return !StringUtils5.isEmpty(id) && !StringUtils5.isEmpty(text) && !StringUtils5.isEmpty(token);
    }

    public boolean needPreToken() {
        return needPreToken;
    }

    /**
     * Adds a signed amount to start. Unlike setStart, it neither clamps at 0 nor checks the sticky
     * rule, and it logs the value before and after.
     */
    public void offsetStart(int offset) {
        Logger4.log("TagInfo", text + "start=" + start + " offfset=" + offset);
        start += offset;
        Logger4.log("TagInfo", text + "start=" + start);
    }

    /**
     * Negative values are clamped, so setStart(-4) stores 0. A sticky tag must end up at 0,
     * otherwise AssertUtil.check receives a false condition.
     */
    public void setStart(int start) {
        this.start = Math.max(0, start);
        if (this.sticky) {
            AssertUtil.check(this.start == 0, "TagInfo：only first tag can stick");
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String toString() {
        return "TagInfo{id='" + id + "', text='" + text + "', start=" + start + "}";
    }

    /**
     * The write order must match the Parcel constructor's read order exactly; booleans travel as
     * the ints 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(token);
        dest.writeString(text);
        dest.writeString(originText);
        dest.writeString(url);
        dest.writeInt(start);
        dest.writeInt(length);
        dest.writeInt(sticky ? 1 : 0);
        dest.writeInt(needPreToken ? 1 : 0);
        dest.writeMap(extra);
    }

    private TagInfo(Builder builder) {
        this.id = Builder.getId2(builder);
        this.token = Builder.getToken2(builder);
        this.text = Builder.getText2(builder);
        this.originText = Builder.getOriginText2(builder);
        this.url = Builder.getUrl2(builder);
        this.start = Builder.getStart2(builder);
        this.length = Builder.getLength(builder);
        this.sticky = Builder.isSticky2(builder);
        this.needPreToken = Builder.shouldNeedPreToken(builder);
        this.extra = Builder.getExtra2(builder);
    }

    /**
     * Reads the fields back in writeToParcel order; any int other than 1 decodes as false.
     */
    public TagInfo(Parcel dest) {
        this.id = dest.readString();
        this.token = dest.readString();
        this.text = dest.readString();
        this.originText = dest.readString();
        this.url = dest.readString();
        this.start = dest.readInt();
        this.length = dest.readInt();
        this.sticky = dest.readInt() == 1;
        this.needPreToken = dest.readInt() == 1;
        this.extra = new HashMap();
        dest.readMap(this.extra, TagInfo.class.getClassLoader());
    }

    /**
     * Mutable staging area with public fields. Token defaults to "#" and needPreToken to true;
     * every other field starts as null, 0 or false.
     */
    public static final class Builder {
        public String id;
        public String token = "#";
        public String text;
        public String originText;
        public String url;
        public int start;
        public int length;
        public boolean sticky;
        public boolean needPreToken = true;
        public Map<String, String> extra;

        /**
         * The static getters below are what the private TagInfo constructor reads; each returns
         * the matching field unchanged.
         */
        public static String getId2(Builder builder) {
            return builder.id;
        }

        public static String getToken2(Builder builder) {
            return builder.token;
        }

        public static String getText2(Builder builder) {
            return builder.text;
        }

        public static String getOriginText2(Builder builder) {
            return builder.originText;
        }

        public static String getUrl2(Builder builder) {
            return builder.url;
        }

        public static int getStart2(Builder builder) {
            return builder.start;
        }

        public static int getLength(Builder builder) {
            return builder.length;
        }

        public static boolean isSticky2(Builder builder) {
            return builder.sticky;
        }

        public static boolean shouldNeedPreToken(Builder builder) {
            return builder.needPreToken;
        }

        /**
         * Returns a raw Map, which the TagInfo constructor assigns unchecked to its typed extra
         * field.
         */
        public static Map getExtra2(Builder builder) {
            return builder.extra;
        }

        /**
         * Each call makes a new TagInfo that holds the builder's own extra map reference rather
         * than a copy.
         */
        public TagInfo build() {
            return new TagInfo(this);
        }

    }


}
