package cn.ixtato.player.entity;

import java.io.Serializable;

/**
 * What the ad request of a play asks for: the video, its channel or live channel and studio, its
 * column, the live window (start and end time), the play's flag (100 VOD, 101 live) and compare60.
 */
public class AdInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int flag;
	private String videoId;
	private String channel;
	private String liveChannel;
	private String studioId;
	private String column;
	private String startTime;
	private String endTime;
	private String compare60;
	private String flagColumn;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getLiveChannel() {
		return liveChannel;
	}

	public void setLiveChannel(String liveChannel) {
		this.liveChannel = liveChannel;
	}

	public String getStudioId() {
		return studioId;
	}

	public void setStudioId(String studioId) {
		this.studioId = studioId;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCompare60() {
		return compare60;
	}

	public void setCompare60(String compare60) {
		this.compare60 = compare60;
	}

	public String getFlagColumn() {
		return flagColumn;
	}

	public void setFlagColumn(String flagColumn) {
		this.flagColumn = flagColumn;
	}
}
