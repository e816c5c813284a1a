/*
 * Holds one question with its title, content, image, creation time, count and web address, plus a
 * list of IaskedInfoAnwsers entries, with a getter and setter per field. Unlike the column
 * entities it is not Serializable.
 */
package cn.tallafen.base.entity;

import java.util.List;

public class IaskedInfo {

	private String queryid;
	private String querytitle;
	private String querycontent;
	private String queryimage;
	private String created;
	private String querynum;
	private String weburl;
	/**
	 * The getter returns the stored list itself, so changes made through it reach this object. It
	 * is null until setAnwsersList runs.
	 */
	private List<IaskedInfoAnwsers> anwsersList;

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

	public String getQuerycontent() {
		return querycontent;
	}

	public void setQuerycontent(String querycontent) {
		this.querycontent = querycontent;
	}

	public String getQueryimage() {
		return queryimage;
	}

	public void setQueryimage(String queryimage) {
		this.queryimage = queryimage;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getQuerynum() {
		return querynum;
	}

	public void setQuerynum(String querynum) {
		this.querynum = querynum;
	}

	public List<IaskedInfoAnwsers> getAnwsersList() {
		return anwsersList;
	}

	public void setAnwsersList(List<IaskedInfoAnwsers> anwsersList) {
		this.anwsersList = anwsersList;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}
}
