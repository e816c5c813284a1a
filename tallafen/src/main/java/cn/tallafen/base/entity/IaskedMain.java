/*
 * Holds one page of a question listing: the query id, header picture, title, two page counters and
 * that page's entries as IaskedMainList items.
 */
package cn.tallafen.base.entity;

import java.util.List;

public class IaskedMain {
	private String queryid;
	private String headerpic;
	private String querytitle;
	/**
	 * Both page numbers are strings, so they must be converted before comparing them or doing
	 * arithmetic.
	 */
	private String totalpage;
	private String currentpage;
	private List<IaskedMainList> iaskedList;

	public String getQueryid() {
		return queryid;
	}

	public void setQueryid(String queryid) {
		this.queryid = queryid;
	}
	public String getHeaderpic() {
		return headerpic;
	}

	public void setHeaderpic(String headerpic) {
		this.headerpic = headerpic;
	}

	public String getQuerytitle() {
		return querytitle;
	}

	public void setQuerytitle(String querytitle) {
		this.querytitle = querytitle;
	}

	public String getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}

	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public List<IaskedMainList> getIaskedList() {
		return iaskedList;
	}

	public void setIaskedList(List<IaskedMainList> iaskedList) {
		this.iaskedList = iaskedList;
	}
}
