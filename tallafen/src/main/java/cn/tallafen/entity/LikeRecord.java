package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 点过赞的评论（存在 FinalDb 里，同一条评论只能点一次）
 */
public class LikeRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String userId;
	private String itemId;
	private String commentId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
}
