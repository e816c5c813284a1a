/*
 * Describes one vote entry read from JSON: ID, title, poster, brief, question, page address,
 * participant count, start time and end state, plus local flags for read status and ad loading and
 * display. Identity rests on voteid alone, so lists and hash-based collections treat two entries
 * with the same ID as the same vote.
 */
package cn.tallafen.entity;

import java.io.Serializable;

public class Votes implements Serializable{
	private static final long serialVersionUID = 1L;
	private String itemType;//本地加入类型
	private int voteid;//投票ID
	private String votetitle;//投票标题
	private String voteimage;//投票海报.列表页显示
	private String votebrief;//投票简介
	private String votequestion;//问题
	private String weburl;//网页地址
	private int votenum;//参与投票人数
	private String created;//投票起始时间
	private String isend;//状态 1结束 0正常
	private boolean isRead;// 是否已经阅读。

	/**
	 * These ad flags and isRead are not part of equals or hashCode, so changing them keeps an
	 * entry's identity.
	 */
	private boolean adLoadSuccess;// 广告是否加载成功
    private boolean adLoading;// 是否加载广告中
	private boolean adShowing;//广告是否正在显示

	public boolean isAdShowing() {
		return adShowing;
	}

	public void setAdShowing(boolean adShowing) {
		this.adShowing = adShowing;
	}

    public boolean isAdLoading() {
        return adLoading;
    }

    public void setAdLoading(boolean adLoading) {
        this.adLoading = adLoading;
    }

	public boolean isAdLoadSuccess() {
		return adLoadSuccess;
	}

	public void setAdLoadSuccess(boolean adLoadSuccess) {
		this.adLoadSuccess = adLoadSuccess;
	}
	
	public String getItemType() {
		return itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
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

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and start 1 the hash is 31 + voteid, e.g. voteid 5 gives 36; it uses only
		// voteid to match equals.
		result = prime * result + voteid;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof means a subclass instance never equals a plain Votes,
		// even with the same voteid.
		if (getClass() != obj.getClass())
			return false;
		Votes other = (Votes) obj;
		if (voteid != other.voteid)
			return false;
		return true;
	}
}
