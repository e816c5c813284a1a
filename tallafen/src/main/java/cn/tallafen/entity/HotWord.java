package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 热门搜索词
 */
public class HotWord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}
}
