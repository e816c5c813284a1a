/*
 * Supplies the shared cursor and paging logic for swipe-style reading over a list of entries.
 * Subclasses implement initItem to turn a list position into an Item, and refresh to append a new
 * page parsed from JSON. The cursor n marks the current position, p counts pages, and item is one
 * reusable Item that subclasses may fill on each call. getNextItem and getPreviousItem move the
 * cursor past entries whose type is one of three topic flags.
 */
package cn.tallafen.base.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public abstract class ThirdPageDataer extends cn.tallafen.entity.ThirdPageDataer implements Serializable {
	private static final long serialVersionUID = 1L;

	protected List dataList;
	protected String url;
	protected String ItemTitle;
	private boolean isGetData = false;
	protected int maxN = 20;

	protected final String paramP = "p";
	protected final String paramN = "n";

	protected Item item = new Item();

	protected int p = 1;

	/* 当前位置 */
	protected int n = 0;

	public boolean hasNext() {
		// dataList must be set before this is called. With 5 entries, n = 3 has a next position
		// and n = 4 does not.
		return n + 1 < dataList.size();
	}

	public boolean hasPrevious() {
		return n - 1 >= 0;
	}

	public abstract Item initItem(int position);

	private boolean isTopicType(String type) {
		return "listtopic_flag".equals(type) || "classtopic_flag".equals(type)
				|| "videotopic_flag".equals(type);
	}

	/**
	 * 返回当前的位置的下一个位置的数据，如果下一个位置的数据是专题，则内部自动忽略这个专题往后继续找
	 * 
	 * @return 找到的数据，没有则为null
	 */
	public Item getNextItem() {
		Item findItem = null;

		if (hasNext()) {
			isGetData = false;

			// Scans forward from n + 1. For example, with n = 2 and positions 3 and 4 being
			// topics, position 5 is taken and n becomes 5. If every remaining entry is a topic, n
			// stays unchanged and null is returned.
			for (int i = n + 1; i < dataList.size(); i++) {
				Item dataItem = initItem(i);
				if (!isTopicType(dataItem.getItemType())) {
					isGetData = true;
					n = i;
					break;
				}
			}

			// The found position goes through initItem a second time, so subclasses that reuse the
			// shared item return it filled for position n.
			if (isGetData)
				findItem = initItem(n);
		}

		return findItem;
	}

	public Item getPreviousItem() {
		Item findItem = null;

		if (hasPrevious()) {
			isGetData = false;

			for (int i = n - 1; i >= 0; i--) {
				Item dataItem = initItem(i);
				if (!isTopicType(dataItem.getItemType())) {
					isGetData = true;
					n = i;
					break;
				}
			}

			if (isGetData)
				findItem = initItem(n);
		}

		return findItem;
	}

	public List getDataList() {
		return dataList;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public int getN() {
		return n;
	}

	public void setN(int n) {
		this.n = n;
	}

	public int getMaxN() {
		return maxN;
	}

	public void setMaxN(int maxN) {
		this.maxN = maxN;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public String getItemTitle() {
		return ItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getP() {
		return p;
	}

	public void setP(int p) {
		this.p = p;
	}

	public abstract Item refresh(JSONObject json);

	public String getParamP() {
		return paramP;
	}

	public String getParamN() {
		return paramN;
	}
}
