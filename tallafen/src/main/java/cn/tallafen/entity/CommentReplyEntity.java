package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 对一条评论的回复：作者、内容、时间、点赞数；tid 是所回复的评论
 */
public class CommentReplyEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pid;
	private String tid;
	private String author;
	private String authorid;
	private String message;
	private String dateline;
	private String pics;
	private int agree;

	public void setPid(String pid) {
		this.pid = pid;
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

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setAgree(int agree) {
		this.agree = agree;
	}
}
