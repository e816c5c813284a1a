package com.neusoft.saca.cloudpush.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The content of a link, image or video message: its files, each with a thumbnail. */
public class ContentObj {
	@SerializedName("DATA")
	private List<DataObj> dataList;

	public List<DataObj> getDataList() {
		return dataList;
	}

	public static class DataObj {
		@SerializedName("MAIN")
		private String mainUrl;
		@SerializedName("THN")
		private String thumbnailUrl;

		public String getMainUrl() {
			return mainUrl;
		}

		public String getThumbnailUrl() {
			return thumbnailUrl;
		}
	}
}
