package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 收藏记录：收藏的条目，加上收藏时间、评论数和来源（收藏页把它当条目打开）
 */
public class Fav extends Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private long timestamp;
	private String commentNum;
	private String source;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
