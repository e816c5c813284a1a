package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 二级页面（发现、栏目）中的一条：标题、图片、类型与详情地址
 */
public class SecondPageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemID;
	private String itemTitle;
	private String itemType;
	private String itemImage;
	private String detailUrl;
	private String itemOrder;

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getItemImage() {
		return itemImage;
	}

	public void setItemImage(String itemImage) {
		this.itemImage = itemImage;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getItemOrder() {
		return itemOrder;
	}

	public void setItemOrder(String itemOrder) {
		this.itemOrder = itemOrder;
	}

	/** 广告位的图片和链接已取到 */
	private boolean adLoadingSuccess;
	private String operate_time;

	public boolean isAdLoadingSuccess() {
		return adLoadingSuccess;
	}

	public void setAdLoadingSuccess(boolean adLoadingSuccess) {
		this.adLoadingSuccess = adLoadingSuccess;
	}

	public String getOperate_time() {
		return operate_time;
	}

}
