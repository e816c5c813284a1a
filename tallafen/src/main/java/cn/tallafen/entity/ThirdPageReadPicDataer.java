/*
 * Pages through parsed Item entries, copying the current entry's ID, title, type and detail
 * address, plus the page title, into the shared item.
 */
package cn.tallafen.entity;

import cn.tallafen.util.ParseUtil;

import java.util.List;

import org.json.JSONObject;

/**
*	二次封装类，dataList中为解析json文件后的Item(增加参数p和n（下一页）)
 */
public class ThirdPageReadPicDataer extends ThirdPageDataer{

	private static final long serialVersionUID = 1385582788194471364L;
	
	public ThirdPageReadPicDataer(){}
	
	public ThirdPageReadPicDataer(String ItemTitle, List<Item> dataList){
		this.dataList = dataList;
		this.ItemTitle = ItemTitle;
	}
	
	@Override
	public Item initItem(int n) {
		// Returns the list entry itself; the shared item only receives copied fields.
		Item dataItem = (Item) dataList.get(n);
		item.setHeaderBarTitle(getItemTitle());
		item.setItemID(dataItem.getItemID());
		item.setItemTitle(dataItem.getItemTitle());
		item.setItemType(dataItem.getItemType());
		item.setDetailUrl(dataItem.getDetailUrl());
		return dataItem;
	}

	@Override
	public Item refresh(JSONObject jsonbject) {
		try {
			List<Item> tempData = ParseUtil.parseDataToCollection(jsonbject, "itemList",
					Item.class);
			if(tempData.size() > 0){
				// Both counters advance once per non-empty page: p to the next page number, and n
				// by one, so a cursor on the last old entry lands on the first new one.
				p++;
				n++;
				dataList.addAll(tempData);
				Item dataItem = tempData.get(0);
				item.setItemID(dataItem.getItemID());
				item.setItemTitle(dataItem.getItemTitle());
				item.setItemType(dataItem.getItemType());
				item.setDetailUrl(dataItem.getDetailUrl());
				return item;
			}else
				return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
