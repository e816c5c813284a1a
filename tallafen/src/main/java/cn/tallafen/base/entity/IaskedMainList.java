/*
 * Holds one entry of the IaskedMain page list. It carries only the summary fields of a question:
 * id, title, image, count and creation time, with no content or answers.
 */
package cn.tallafen.base.entity;

public class IaskedMainList {
	private String queryid;
	private String querytitle;
	private String queryimage;
	private String querynum;
	private String created;

	public String getQueryid() {
		return queryid;
	}

	public void setQueryid(String queryid) {
		this.queryid = queryid;
	}

	public String getQuerytitle() {
		return querytitle;
	}

	public void setQuerytitle(String querytitle) {
		this.querytitle = querytitle;
	}

	public String getQueryimage() {
		return queryimage;
	}

	public void setQueryimage(String queryimage) {
		this.queryimage = queryimage;
	}

	public String getQuerynum() {
		return querynum;
	}

	public void setQuerynum(String querynum) {
		this.querynum = querynum;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
