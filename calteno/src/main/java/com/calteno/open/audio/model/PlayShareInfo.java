package com.calteno.open.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Share payload carried across a Parcel; any of the five strings may be null, since writeString
 * and readString pass null through.
 */
public class PlayShareInfo implements Parcelable {

    public String url;
    public String desc;
    @Deprecated
    public String iconUrl;
    public String thumbUrl;
    public String title;

    public PlayShareInfo() {
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly: a Parcel holds no field names, so
        // reordering one side shifts every later string.
        dest.writeString(url);
        dest.writeString(desc);
        dest.writeString(iconUrl);
        dest.writeString(thumbUrl);
        dest.writeString(title);
    }

    public PlayShareInfo(Parcel in) {
        this.url = in.readString();
        this.desc = in.readString();
        // The deprecated iconUrl is still read here, keeping the five-string layout in step with
        // writeToParcel.
        this.iconUrl = in.readString();
        this.thumbUrl = in.readString();
        this.title = in.readString();
    }

    public static final Creator<PlayShareInfo> CREATOR = new Creator<PlayShareInfo>() {
        @Override
        public PlayShareInfo createFromParcel(Parcel source) {
            return new PlayShareInfo(source);
        }

        @Override
        public PlayShareInfo[] newArray(int size) {
            return new PlayShareInfo[size];
        }
    };
}
