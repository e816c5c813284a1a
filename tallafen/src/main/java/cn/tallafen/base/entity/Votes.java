/*
 * Holds one vote entry as parsed data. ThirdPageVoteDataer reads votetitle and voteid from it to
 * fill its shared item and build the detail URL. Every accessor only reads or writes one field.
 */
package cn.tallafen.base.entity;

import java.io.Serializable;

/**
 * 投票列表项
 * 
 */
public class Votes implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java computes one from the class structure. Adding or
	 * removing fields changes that value and prevents reading older serialized instances. isRead
	 * starts as false.
	 */
	private boolean isRead;
	private int voteid;
	private String votetitle;
	private String voteimage;
	private String votebrief;
	private String votequestion;
	private String weburl;
	private int votenum;
	/**
	 * created and isend are kept as raw strings; nothing here parses or validates them.
	 */
	private String created;
	private String isend;

	public int getVoteid() {
		return voteid;
	}

	public void setVoteid(int voteid) {
		this.voteid = voteid;
	}

	public String getVotetitle() {
		return votetitle;
	}

	public void setVotetitle(String votetitle) {
		this.votetitle = votetitle;
	}

	public String getVoteimage() {
		return voteimage;
	}

	public void setVoteimage(String voteimage) {
		this.voteimage = voteimage;
	}

	public String getVotebrief() {
		return votebrief;
	}

	public void setVotebrief(String votebrief) {
		this.votebrief = votebrief;
	}

	public String getVotequestion() {
		return votequestion;
	}

	public void setVotequestion(String votequestion) {
		this.votequestion = votequestion;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public int getVotenum() {
		return votenum;
	}

	public void setVotenum(int votenum) {
		this.votenum = votenum;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getIsend() {
		return isend;
	}

	public void setIsend(String isend) {
		this.isend = isend;
	}

	/**
	 * The boolean accessors follow the isX/setX pattern, so bean-based tools see this property as
	 * "read", not "isRead".
	 */
	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

}
