package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 跟帖中的一条评论：作者、头像、内容、时间、赞数与回复数
 */
public class CommentEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pid;
	private String tid;
	private String author;
	private String authorid;
	private List<String> pics;
	private String message;
	private String dateline;
	private int agree;
	private int sub_count;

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

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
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

	public int getAgree() {
		return agree;
	}

	public void setAgree(int agree) {
		this.agree = agree;
	}

	public int getSub_count() {
		return sub_count;
	}

	public void setSub_count(int sub_count) {
		this.sub_count = sub_count;
	}
}
