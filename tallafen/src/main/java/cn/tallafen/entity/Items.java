package cn.tallafen.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 桌面小部件缓存的新闻条目（与 Item 同形，另存一表）；经 Intent 传递时只带打开条目所需的字段
 */
public class Items extends Item implements Parcelable {

	private static final long serialVersionUID = 1L;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getItemID());
		dest.writeString(getItemTitle());
		dest.writeString(getItemType());
		dest.writeString(getDetailUrl());
	}

	public static final Parcelable.Creator<Items> CREATOR = new Parcelable.Creator<Items>() {
		@Override
		public Items createFromParcel(Parcel source) {
			Items items = new Items();
			items.setItemID(source.readString());
			items.setItemTitle(source.readString());
			items.setItemType(source.readString());
			items.setDetailUrl(source.readString());
			return items;
		}

		@Override
		public Items[] newArray(int size) {
			return new Items[size];
		}
	};
}
