/*
 * Copies each entry's fields into the one shared item, so initItem and refresh both return that
 * same object, and the next call overwrites it.
 */
package cn.tallafen.base.entity;

import cn.tallafen.util.ParseUtil;

import java.util.List;

import org.json.JSONObject;

public class ThirdPageReadPicDataer extends ThirdPageDataer {
	public ThirdPageReadPicDataer() {

	}

	public ThirdPageReadPicDataer(String ItemTitle, List<Item> dataList) {
		super();
		this.dataList = dataList;
		this.ItemTitle = ItemTitle;
	}

	@Override
	public Item initItem(int position) {
		// The header title, ID, title, type and detail URL are copied from the list element. A
		// caller that keeps the result across calls will see it change.
		Item dataItem = (Item) dataList.get(position);
		item.setHeaderBarTitle(getItemTitle());
		item.setItemID(dataItem.getItemID());
		item.setItemTitle(dataItem.getItemTitle());
		item.setItemType(dataItem.getItemType());
		item.setDetailUrl(dataItem.getDetailUrl());

		return item;
	}

	@Override
	public Item refresh(JSONObject jsonbject) {
		Item first = null;
		try {
			List<Item> tempData = ParseUtil.parseDataToCollection(jsonbject,
					"itemList", Item.class);

			// An empty result or a failed parse leaves p, n and dataList untouched and returns
			// null. Otherwise both counters grow by one and the first new entry is copied into
			// item.
			if (tempData.size() > 0) {
				p++;
				n++;

				dataList.addAll(tempData);

				Item dataItem = tempData.get(0);
				item.setItemID(dataItem.getItemID());
				item.setItemTitle(dataItem.getItemTitle());
				item.setItemType(dataItem.getItemType());
				item.setDetailUrl(dataItem.getDetailUrl());

				first = item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return first;
	}
}
