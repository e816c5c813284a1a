package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 图文直播频道数据：轮播图、条目列表、下一页地址与刷新间隔
 */
public class PhotoLivePage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SecondPageItem> bigImg;
	private List<Item> itemList;
	private String listUrl;
	private int refresh;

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
}
