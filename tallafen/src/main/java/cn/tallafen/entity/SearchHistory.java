package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 栏目搜索的历史词，存在 FinalDb 里
 */
public class SearchHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String searchName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
}
