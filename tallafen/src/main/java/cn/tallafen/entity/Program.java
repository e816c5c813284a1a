package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 预约提醒的节目：标题、开始时间、直播地址；program 为提醒通知的 id
 */
public class Program implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int program;
	private String ptitle;
	private long startTime;
	private String liveUrl;
	private String detailUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProgram() {
		return program;
	}

	public void setProgram(int program) {
		this.program = program;
	}

	public String getPtitle() {
		return ptitle;
	}

	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

}
