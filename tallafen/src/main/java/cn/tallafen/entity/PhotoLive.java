package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 一场图文直播：标题、简介、开始时间（毫秒）、状态与详情地址；photolive 为预约提醒的 id
 */
public class PhotoLive implements Serializable {

	private static final long serialVersionUID = 1L;

	private int photolive;
	private String liveId;
	private String liveTitle;
	private String liveDesc;
	private String liveDate;
	private String liveState;
	private String detailUrl;
	private boolean read;

	public int getPhotolive() {
		return photolive;
	}

	public void setPhotolive(int photolive) {
		this.photolive = photolive;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getLiveDesc() {
		return liveDesc;
	}

	public void setLiveDesc(String liveDesc) {
		this.liveDesc = liveDesc;
	}

	public String getLiveDate() {
		return liveDate;
	}

	public void setLiveDate(String liveDate) {
		this.liveDate = liveDate;
	}

	public String getLiveState() {
		return liveState;
	}

	public void setLiveState(String liveState) {
		this.liveState = liveState;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

}
