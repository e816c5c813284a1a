/*
 * Returns list entries directly rather than a shared copy. New pages are parsed from either a
 * top-level itemList or data.list in the JSON.
 */
package cn.tallafen.base.entity;

import cn.tallafen.util.ParseUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 滑动阅读页面数据包装类
 */
public class ThirdPageSecondDataer extends ThirdPageDataer {
	private static final long serialVersionUID = 1L;

	/**
	 * 下一页阅读页面数据包装类
	 */
	public ThirdPageSecondDataer() {
	}

	/**
	 * 生成第三页数据类
	 * 
	 * @param ItemTitle
	 * @param dataList
	 */
	public ThirdPageSecondDataer(String ItemTitle, List<Item> dataList) {
		super();

		this.dataList = dataList;
		this.ItemTitle = ItemTitle;
	}

	/**
	 * 初始化下一页数据元素
	 * 
	 * @param position
	 * @return item
	 */
	@Override
	public Item initItem(int position) {
		// Only the shared item receives the header title; the list element itself is returned
		// unchanged.
		Item dataItem = (Item) dataList.get(position);
		item.setHeaderBarTitle(getItemTitle());
		return dataItem;
	}

	/**
	 * 刷新数据类
	 * 
	 * @param json
	 * @return first
	 */
	@Override
	public Item refresh(JSONObject json) {
		Item first = null;
		try {
			List<Item> refreshDatas = ParseUtil.parseDataToCollection(json,
					"itemList", Item.class);
			// When no itemList is found, the list inside the data object is tried instead. If data
			// is absent, getJSONObject throws and the catch makes the result null.
			if (refreshDatas == null)
				refreshDatas = ParseUtil.parseDataToCollection(
						json.getJSONObject("data"), "list", Item.class);

			if (refreshDatas != null && refreshDatas.size() > 0) {
				// Example: with p = 1 and a page of 10 entries, p becomes 2, n grows by one and 10
				// entries are appended. The first of those 10 is returned.
				p++;
				n++;

				dataList.addAll(refreshDatas);

				first = refreshDatas.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return first;
	}
}
