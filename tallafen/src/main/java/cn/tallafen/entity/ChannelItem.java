package cn.tallafen.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 首页频道
 */
public class ChannelItem implements Serializable {

	private String title;
	private String url;
	private String itemType;
	private String order;
	private String sort;
	private String specialSort;
	private String identify;
	private String isShow;
	private String androidImgUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSpecialSort() {
		return specialSort;
	}

	public void setSpecialSort(String specialSort) {
		this.specialSort = specialSort;
	}

	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getAndroidImgUrl() {
		return androidImgUrl;
	}

	public void setAndroidImgUrl(String androidImgUrl) {
		this.androidImgUrl = androidImgUrl;
	}

	/** 同一频道：标题、地址与类型都相同 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChannelItem)) {
			return false;
		}
		ChannelItem c = (ChannelItem) o;
		return TextUtils.equals(title, c.title) && TextUtils.equals(url, c.url)
				&& TextUtils.equals(itemType, c.itemType);
	}

	@Override
	public int hashCode() {
		return title == null ? 0 : title.hashCode();
	}
}
