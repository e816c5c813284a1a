/*
 * Extends BaseInfo with shareUrl and statTitle strings, both required by its only constructor,
 * which first calls BaseInfo's no-argument constructor.
 */
package cn.tallafen.entity;

import cn.ixtato.player.entity.BaseInfo;

import java.io.Serializable;

public class VOInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String shareUrl;
	private String statTitle;

	public VOInfo(String shareUrl, String statTitle) {
		super();
		this.shareUrl = shareUrl;
		this.statTitle = statTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getStatTitle() {
		return statTitle;
	}

	public void setStatTitle(String statTitle) {
		this.statTitle = statTitle;
	}
}
