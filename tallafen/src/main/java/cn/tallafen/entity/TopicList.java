package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专题的一个板块：板块名、地址、条目总数、轮播图和条目，scrollType 为 1 时首行是横向滚动的 itemList
 */
public class TopicList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String forumName;
	private String forumUrl;
	private String forumTotal;
	private List<Item> bigImg;
	private int scrollType;
	private List<Item> list;
	private List<Item> itemList;

	public String getForumName() {
		return forumName;
	}

	public String getForumUrl() {
		return forumUrl;
	}

	public String getForumTotal() {
		return forumTotal;
	}

	public List<Item> getBigImg() {
		return bigImg;
	}

	public int getScrollType() {
		return scrollType;
	}

	public List<Item> getList() {
		return list;
	}

	public List<Item> getItemList() {
		return itemList;
	}
}
