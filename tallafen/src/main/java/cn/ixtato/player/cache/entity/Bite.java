package cn.ixtato.player.cache.entity;

import java.io.Serializable;

/**
 * 缓存可选的一档清晰度：名称与码率
 */
public class Bite implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private int code;

	public Bite(String title, int code) {
		this.title = title;
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
