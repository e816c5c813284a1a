package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 图文直播中的一条消息：发布人、时间、文字、图片、视频与链接，置顶标记
 */
public class PhotoLiveItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 消息中的一张图片 */
	public static class ImgItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String photo_url;

		public String getPhoto_url() {
			return photo_url;
		}

		public void setPhoto_url(String photo_url) {
			this.photo_url = photo_url;
		}
	}

	private String msgId;
	private String msgTime;
	private int topFlag;
	private String rwName;
	private String rwImg;
	private String msg;
	private List<ImgItem> imgList;
	private String type;
	private String videoUrl;
	private String videoImg;
	private String detailUrl;
	private String urlDesc;

	public String getMsgId() {
		return msgId;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public int getTopFlag() {
		return topFlag;
	}

	public String getRwName() {
		return rwName;
	}

	public String getRwImg() {
		return rwImg;
	}

	public String getMsg() {
		return msg;
	}

	public List<ImgItem> getImgList() {
		return imgList;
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
}
