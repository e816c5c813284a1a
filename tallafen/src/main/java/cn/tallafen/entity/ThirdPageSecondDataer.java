/*
 * Pages through parsed Item entries and hands back the list entries themselves, only stamping the
 * page title on the shared item.
 */
package cn.tallafen.entity;

import cn.tallafen.util.ParseUtil;

import java.util.List;

import org.json.JSONObject;

/**
*	二次封装类，dataList中为解析json文件后的Item
 */
public class ThirdPageSecondDataer extends ThirdPageDataer{

	private static final long serialVersionUID = 1L;
	
	public ThirdPageSecondDataer(){}
	
	public ThirdPageSecondDataer(String ItemTitle, List<Item> dataList){
		this.dataList = dataList;
		this.ItemTitle = ItemTitle;
	}
	
	@Override
	public Item initItem(int n) {
		Item dataItem = (Item) dataList.get(n);
		item.setHeaderBarTitle(getItemTitle());
		return dataItem;
	}

	@Override
	public Item refresh(JSONObject jsonbject) {
		try {
			List<Item> refreshDatas = ParseUtil.parseDataToCollection(jsonbject, "itemList", Item.class);
			// Pages without a top-level itemList are read from data.list instead.
			if (refreshDatas == null) {
				refreshDatas = ParseUtil.parseDataToCollection(jsonbject.getJSONObject("data"), "list", Item.class);
			}
			if (refreshDatas != null && refreshDatas.size() > 0) {
				p++;
				n++;
				dataList.addAll(refreshDatas);
				// Returns the first entry of the new page, after p and n have each advanced by
				// one.
				return refreshDatas.get(0);
			} else
				return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
