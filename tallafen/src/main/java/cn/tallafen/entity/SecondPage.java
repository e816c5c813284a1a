package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 二级页面（频道）数据：轮播图、条目列表、下一页地址、刷新间隔与总数
 */
public class SecondPage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SecondPageItem> bigImg;
	private List<Item> itemList;
	private String listUrl;
	private int refresh;
	private String total;

	public List<SecondPageItem> getBigImg() {
		return bigImg;
	}

	public void setBigImg(List<SecondPageItem> bigImg) {
		this.bigImg = bigImg;
	}

	public List<Item> getItemList() {
		return itemList;
	}

	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}

	public String getListUrl() {
		return listUrl;
	}

	public void setListUrl(String listUrl) {
		this.listUrl = listUrl;
	}

	public int getRefresh() {
		return refresh;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
