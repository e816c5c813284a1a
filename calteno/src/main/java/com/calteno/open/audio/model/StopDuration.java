package com.calteno.open.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Two long timestamps that default to 0; nothing here requires startTime <= endTime.
 */
public class StopDuration implements Parcelable {
    public long startTime;
    public long endTime;

    public StopDuration() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StopDuration duration = (StopDuration) o;

        // Both bounds must match exactly for two durations to be equal.
        return startTime == duration.startTime && endTime == duration.endTime;
    }

    @Override
    public int hashCode() {
        // Boxes both longs into an array so equal durations hash alike, staying consistent with
        // equals.
        return Arrays.hashCode(new Object[]{startTime, endTime});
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
        // startTime then endTime, the same order the Parcel constructor reads them back.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    public StopDuration(Parcel in) {
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Creator<StopDuration> CREATOR = new Creator<StopDuration>() {
        @Override
        public StopDuration createFromParcel(Parcel source) {
            return new StopDuration(source);
        }

        @Override
        public StopDuration[] newArray(int size) {
            return new StopDuration[size];
        }
    };
}
