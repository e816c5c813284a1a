/*
 * Holds one video entry of a column as strings: ids, publish date, brief text, title, image
 * address, play id, type and comment count. Each field has a getter and setter, and nothing is
 * validated.
 */
package cn.tallafen.base.entity;

import java.io.Serializable;

public class CoulmnInfoItem implements Serializable {
	
	/**
	 * A fixed value keeps serialized instances readable after compatible field changes. Changing
	 * it makes data serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 4834612496352321237L;
	private String videoID;
	private String pubDate;
	private String biref;
	private String videoTitle;
	private String videoImage;
	private String videoPlayID;
	private String videoType;
	private String commentNum;

	public String getVideoID() {
		return videoID;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	/**
	 * getBrief and setBrief read and write the field named biref.
	 */
	public String getBrief() {
		return biref;
	}

	public void setBrief(String brief) {
		this.biref = brief;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getVideoImage() {
		return videoImage;
	}

	public void setVideoImage(String videoImage) {
		this.videoImage = videoImage;
	}

	public String getVideoPlayID() {
		return videoPlayID;
	}

	public void setVideoPlayID(String videoPlayID) {
		this.videoPlayID = videoPlayID;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	/**
	 * The count is kept as text, and VideoSetAdapter passes it straight to setText.
	 */
	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

}
