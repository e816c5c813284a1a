package cn.tallafen.base.entity;

/**
 * 二级页面与栏目列表的条目：新闻条目，另有排序、图片数与是否显示头图（标签在 entity.Item）
 */
public class Item extends cn.tallafen.entity.Item {

	private static final long serialVersionUID = 1L;

	private String itemOrder;
	private String photoCount;
	private boolean showHead;

	public String getItemOrder() {
		return itemOrder;
	}

	public void setItemOrder(String itemOrder) {
		this.itemOrder = itemOrder;
	}

	public String getPhotoCount() {
		return photoCount;
	}

	public boolean isShowHead() {
		return showHead;
	}

	public void setShowHead(boolean showHead) {
		this.showHead = showHead;
	}
}
