package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 评论所回复的那条评论
 */
public class CommentReply implements Serializable {

	private static final long serialVersionUID = 1L;

	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
