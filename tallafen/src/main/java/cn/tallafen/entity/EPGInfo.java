package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个频道的节目单 (epg)：频道 id、服务器当前时间、当前节目标题和节目列表
 */
public class EPGInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String liveID;
	private long ptime;
	private String ptitle;
	private List<Program> programs;

	public String getLiveID() {
		return liveID;
	}

	public void setLiveID(String liveID) {
		this.liveID = liveID;
	}

	public long getPtime() {
		return ptime;
	}

	public void setPtime(long ptime) {
		this.ptime = ptime;
	}

	public String getPtitle() {
		return ptitle;
	}

	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}

	public List<Program> getPrograms() {
		return programs;
	}

	public void setPrograms(List<Program> programs) {
		this.programs = programs;
	}
}
