package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专题中的一个版块：名称、展示方式（0 列表，1 轮播）与条目
 */
public class TopicList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String forumName;
	private int scrollType;
	private List<Item> list;
	private List<Item> itemList;

	public String getForumName() {
		return forumName;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}

	public int getScrollType() {
		return scrollType;
	}

	public void setScrollType(int scrollType) {
		this.scrollType = scrollType;
	}

	public List<Item> getList() {
		return list;
	}

	public void setList(List<Item> list) {
		this.list = list;
	}

	public List<Item> getItemList() {
		return itemList;
	}

	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}
}
