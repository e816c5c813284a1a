/*
 * Small Parcelable record of a parent item: an id, an int type and two further ids. The fields are
 * set through the constructor and stay public. The Parcel constructor reads them in the same order
 * that writeToParcel writes them.
 */
package com.calteno.open.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayParentInfo implements Parcelable {

    public String id;
    public int type;
    public String readId;
    public String recoId;

    public PlayParentInfo(String id, int type, String readId, String recoId) {
        this.id = id;
        this.type = type;
        this.readId = readId;
        this.recoId = recoId;
    }

    public PlayParentInfo(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.readId = in.readString();
        this.recoId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.readId);
        dest.writeString(this.recoId);
    }

    /**
     * Lets readParcelable rebuild instances, as PlayItemWrapper does for its parentInfo.
     */
    public static final Creator<PlayParentInfo> CREATOR = new Creator<PlayParentInfo>() {
        public PlayParentInfo createFromParcel(Parcel source) {
            return new PlayParentInfo(source);
        }

        public PlayParentInfo[] newArray(int size) {
            return new PlayParentInfo[size];
        }
    };
}
