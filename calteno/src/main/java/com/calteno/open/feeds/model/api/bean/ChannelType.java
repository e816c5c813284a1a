/*
 * Describes a channel by numeric type, editable flag and name, and can travel through an Android
 * Parcel or Java serialization. Equality uses the type and a case-insensitive name, and hashCode
 * folds case per character so that equal objects hash alike. Each overriding method first asks the
 * hot-patch hook whether it handles that method's key and, if so, returns the patch's result.
 */
package com.calteno.open.feeds.model.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class ChannelType implements Parcelable, Serializable {

    // hot-patch hook; when set, calls are dispatched to the patch
    private static transient IpChange $ipChange;

    /**
     * Fixed so that serialized instances stay readable; changing it makes older serialized data
     * fail to deserialize.
     */
    private static final long serialVersionUID = -8337694668517885430L;

    public boolean channelEditable;

    public int type;

    public String name;

    public ChannelType(int type, boolean channelEditable, String name) {
        this.type = type;
        this.channelEditable = channelEditable;
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // When the hook supports this key, the patch decides equality and the body below is
        // skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14095")) {
            return (Boolean) change.ipc$dispatch("14095", new Object[]{this, obj});
        }

        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof ChannelType)) {
            return false;
        }

        ChannelType target = (ChannelType) obj;
        // channelEditable is ignored, so (1, "News", true) equals (1, "NEWS", false); this
        // object's name must be non-null, while a null target name just yields false.
        return name.equalsIgnoreCase(target.name) && type == target.type;
    }

    @Override
    public int hashCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14138")) {
            return (Integer) change.ipc$dispatch("14138", new Object[]{this});
        }

        // Example: type 2 with name "a" gives 2*31 + 97 = 159, and name "A" folds to the same 97,
        // as equals requires.
        return type * 31 + caseFoldedHash(name);
    }

    // Hashes the name consistently with the per-character comparison of equalsIgnoreCase.
    private static int caseFoldedHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Upper- then lower-casing each char mirrors how equalsIgnoreCase compares characters;
            // an empty name hashes to 0, and a null name throws.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    @Override
    public int describeContents() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14043")) {
            return (Integer) change.ipc$dispatch("14043", new Object[]{this});
        }

        // Zero means no special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14195")) {
            change.ipc$dispatch("14195", new Object[]{this, dest, flags});
            return;
        }

        // Write order int, byte, string must match the read order in the Parcel constructor, or
        // fields are misread.
        dest.writeInt(this.type);
        // The reader treats only byte 1 as true.
        dest.writeByte(this.channelEditable ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
    }


    /**
     * Android finds this field by the name CREATOR when unparceling.
     */
    public static final Parcelable.Creator<ChannelType> CREATOR = new Parcelable.Creator<ChannelType>() {
        private static transient IpChange $ipChange;

        @Override
        public ChannelType createFromParcel(Parcel in) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "13940")) {
                return (ChannelType) change.ipc$dispatch("13940", new Object[]{this, in});
            }

            return new ChannelType(in);
        }

        @Override
        public ChannelType[] newArray(int size) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "13984")) {
                return (ChannelType[]) change.ipc$dispatch("13984", new Object[]{this, size});
            }

            return new ChannelType[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public ChannelType(Parcel in) {
        this.type = in.readInt();
        this.channelEditable = in.readByte() == (byte) 1;
        this.name = in.readString();
    }
}
