package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 二级页面（频道列表）的数据：轮播大图、新闻条目、下一页地址、刷新间隔和条目总数
 */
public class SecondPage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String listUrl;
	private int refresh;
	private String total;
	private List<SecondPageItem> bigImg;
	private List<Item> itemList;

	public String getListUrl() {
		return listUrl;
	}

	public int getRefresh() {
		return refresh;
	}

	public String getTotal() {
		return total;
	}

	public List<SecondPageItem> getBigImg() {
		return bigImg;
	}

	public List<Item> getItemList() {
		return itemList;
	}
}
