package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 已登录用户
 */
public class LoginUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String userid;
	private String nickname;
	private String userface;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
	}

}
