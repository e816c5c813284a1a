package cn.tallafen.base.entity;

import java.io.Serializable;

/**
 * 问答详情中的一条回答
 */
public class IaskedInfoAnwsers implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String created;
	private String anwser;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getAnwser() {
		return anwser;
	}

	public void setAnwser(String anwser) {
		this.anwser = anwser;
	}
}
