package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 本机记下的点赞：哪个用户在哪篇稿件里赞了哪条评论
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getItemId() {
		return itemId;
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
