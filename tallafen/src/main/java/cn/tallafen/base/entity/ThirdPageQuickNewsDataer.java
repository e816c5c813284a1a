/*
 * Reuses ThirdPageSecondDataer's lookup and refresh, but reports "page" and "pagesize" as the
 * paging parameter names. The getters are overridden because the base fields are shadowed, not
 * replaced.
 */
package cn.tallafen.base.entity;

import java.util.List;

public class ThirdPageQuickNewsDataer extends ThirdPageSecondDataer {

	private final String paramP = "page";
	private final String paramN = "pagesize";
	public ThirdPageQuickNewsDataer() {
		
	}

	public ThirdPageQuickNewsDataer(String ItemTitle, List<Item> dataList) {
		super();
		this.dataList = dataList;
		this.ItemTitle = ItemTitle;
	}

	@Override
	public String getParamP() {
		return paramP;
	}

	@Override
	public String getParamN() {
		return paramN;
	}
}
