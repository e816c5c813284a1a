/*
 * Bundles one play request. It carries the item to play, an optional item list with an insert
 * position, an item to add or remove, audio config and parent info. It also holds flags for forced
 * restart and notifications. It crosses process or component boundaries by Parcel in a fixed field
 * order, and its Builder fills the common fields on a single shared instance.
 */
package com.calteno.open.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calteno.open.audio.config.AudioConfig;

import java.util.List;

public class PlayItemWrapper implements Parcelable {


    public static final Creator<PlayItemWrapper> CREATOR = new Creator<PlayItemWrapper>() {
        public PlayItemWrapper createFromParcel(Parcel source) {
            return new PlayItemWrapper(source);
        }

        public PlayItemWrapper[] newArray(int size) {
            return new PlayItemWrapper[size];
        }
    };
    public boolean forceReStart = false;
    public PlayItem playItem;
    public List<PlayItem> playItemList;
    public int insertPosition;
    /**
     * Starts as the default config, but parcelling or setAudioConfig can replace it, including
     * with null.
     */
    public AudioConfig audioConfig = AudioConfig.getDefault();
    public boolean allowShowNotification = true;
    public PlayParentInfo parentInfo;
    public PlayItem addOrRemoveItem;

    public PlayItemWrapper() {
    }

    /**
     * Mirrors writeToParcel's order. Booleans travel as int 1/0, and nested parcelables written as
     * null come back null instead of their field defaults.
     */
    public PlayItemWrapper(Parcel in) {
        // A typed list pairs with writeTypedList, which writes elements without class names, so
        // PlayItem's CREATOR must rebuild them.
        this.playItemList = in.createTypedArrayList(PlayItem.CREATOR);
        this.insertPosition = in.readInt();
        this.playItem = in.readParcelable(PlayItem.class.getClassLoader());
        this.addOrRemoveItem = in.readParcelable(PlayItem.class.getClassLoader());
        this.forceReStart = in.readInt() == 1;
        this.audioConfig = in.readParcelable(AudioConfig.class.getClassLoader());
        this.parentInfo = in.readParcelable(PlayParentInfo.class.getClassLoader());
        this.allowShowNotification = in.readInt() == 1;
    }

    public void setAudioConfig(AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.playItemList);
        dest.writeInt(this.insertPosition);
        dest.writeParcelable(this.playItem, flags);
        dest.writeParcelable(this.addOrRemoveItem, flags);
        dest.writeInt(this.forceReStart ? 1 : 0);
        dest.writeParcelable(this.audioConfig, flags);
        dest.writeParcelable(this.parentInfo, flags);
        dest.writeInt(this.allowShowNotification ? 1 : 0);
    }

    public static class Builder {
        /**
         * Holds one instance for the builder's whole life. forceReStart, parentInfo and
         * addOrRemoveItem have no setter here, so they keep their defaults unless assigned on the
         * wrapper directly.
         */
        public PlayItemWrapper wrapper = new PlayItemWrapper();

        /**
         * Returns the same instance every time, so setter calls after build still change the
         * wrapper already returned.
         */
        public PlayItemWrapper build() {
            return wrapper;
        }

        public Builder audioConfig(AudioConfig config) {
            wrapper.audioConfig = config;
            return this;
        }

        public Builder insertPosition(int position) {
            wrapper.insertPosition = position;
            return this;
        }

        public Builder playItem(PlayItem playItem) {
            wrapper.playItem = playItem;
            return this;
        }

        public Builder playItemList(List<PlayItem> list) {
            wrapper.playItemList = list;
            return this;
        }

        public Builder allowShowNotification(boolean allowShowNotification) {
            wrapper.allowShowNotification = allowShowNotification;
            return this;
        }
    }
}
