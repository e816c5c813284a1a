/*
 * Carries one emoji's resource id and sub-type across Android Parcels. writeToParcel writes the
 * two ints, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. Each method first asks the instant runtime whether a patch handles its key; if so, it
 * returns the patch's result instead of running its own body.
 */
package com.calteno.open.emotionkeyboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class EmojEmotion implements Parcelable {
    private static transient IpChange $ipChange;

    public int resId;
    public int subType;

    public EmojEmotion() {
    }

    /**
     * Reads resId and then subType. This order must match writeToParcel, or the two values swap on
     * the receiving side.
     */
    public EmojEmotion(Parcel parcel) {
        resId = parcel.readInt();
        subType = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12682")) {
            change.ipc$dispatch("12682", new Object[]{this, parcel, Integer.valueOf(i)});
            return;
        }
        parcel.writeInt(resId);
        parcel.writeInt(subType);
    }

    @Override
    public int describeContents() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12678")) {
            return ((Integer) change.ipc$dispatch("12678", new Object[]{this})).intValue();
        }
        // Zero means the parcel holds no file descriptors, because only two ints are written.
        return 0;
    }

    public static final Creator<EmojEmotion> CREATOR = new Creator<EmojEmotion>() {
        private static transient IpChange $ipChange;

        @Override
        public EmojEmotion createFromParcel(Parcel in) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12546")) {
                return (EmojEmotion) change.ipc$dispatch("12546", new Object[]{this, in});
            }
            return new EmojEmotion(in);
        }

        @Override
        public EmojEmotion[] newArray(int size) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12620")) {
                return (EmojEmotion[]) change.ipc$dispatch("12620", new Object[]{this, Integer.valueOf(size)});
            }
            return new EmojEmotion[size];
        }
    };
}
