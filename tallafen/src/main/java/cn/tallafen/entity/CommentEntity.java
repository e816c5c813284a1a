package cn.tallafen.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 跟帖的一条评论：作者、头像、内容、时间、点赞数和回复数；pid 是评论号，tid 是帖子号
 */
public class CommentEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pid;
	private String tid;
	private String author;
	private String authorid;
	private String message;
	private String dateline;
	private ArrayList<String> pics;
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

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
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
}
