package cn.tallafen.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图文直播的一条点滴：发布人、时间、文字、图片、语音或视频、链接，是否置顶
 */
public class PhotoLiveItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 点滴里的一张图片 */
	public static class ImgItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String photo_url;

		public String getPhoto_url() {
			return photo_url;
		}
	}

	private String msgId;
	private String msgTime;
	private String msg;
	private String rwName;
	private String rwImg;
	private int topFlag;
	/** 1 为语音 */
	private String type;
	private String videoUrl;
	private String videoImg;
	private String detailUrl;
	private String urlDesc;
	private ArrayList<ImgItem> imgList;

	public String getMsgId() {
		return msgId;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public String getMsg() {
		return msg;
	}

	public String getRwName() {
		return rwName;
	}

	public String getRwImg() {
		return rwImg;
	}

	public int getTopFlag() {
		return topFlag;
	}

	public String getType() {
		return type;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getVideoImg() {
		return videoImg;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getUrlDesc() {
		return urlDesc;
	}

	public ArrayList<ImgItem> getImgList() {
		return imgList;
	}
}
