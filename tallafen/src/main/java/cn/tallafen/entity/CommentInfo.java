package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 一条评论（直播评论、对话主播）：作者、内容、时间、赞数与被回复的评论
 */
public class CommentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pid;
	private String tid;
	private String author;
	private String authorid;
	private String pic;
	private String message;
	private String dateline;
	private String agree;
	private CommentReply replay;
	private String locale;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorid() {
		return authorid;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getAgree() {
		return agree;
	}

	public void setAgree(String agree) {
		this.agree = agree;
	}

	public CommentReply getReplay() {
		return replay;
	}

	public void setReplay(CommentReply replay) {
		this.replay = replay;
	}

	public String getLocale() {
		return locale;
	}
}
