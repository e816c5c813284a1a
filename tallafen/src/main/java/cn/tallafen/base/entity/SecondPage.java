package cn.tallafen.base.entity;

import cn.tallafen.entity.SecondPageItem;

import java.io.Serializable;
import java.util.List;

/**
 * 二级页面 of the older channel pages (SecondPageFragment, QuickNewsFragment): as cn.tallafen.entity.SecondPage, but its
 * news rows are this package's Item, the kind those pages hold.
 */
public class SecondPage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String listUrl;
	private String total;
	private List<SecondPageItem> bigImg;
	private List<Item> itemList;

	public String getListUrl() {
		return listUrl;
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
