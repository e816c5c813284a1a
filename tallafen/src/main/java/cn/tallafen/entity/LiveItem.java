/*
 * Holds the data for one live channel as a serializable bean: its names, brief, poster and logo
 * images, and several stream and programme-guide addresses, each a plain String with a getter and
 * setter and null until set. The nested Channel type is a separate, lighter record of ID, logo,
 * name, guide address and two stream addresses; it is not marked Serializable and no field of
 * LiveItem refers to it.
 */
package cn.tallafen.entity;

import java.io.Serializable;

public class LiveItem  implements Serializable{
	/**
	 * A fixed serialVersionUID lets instances written by Java serialization be read back after
	 * compatible field changes; without it the runtime derives one from the class shape, so any
	 * edit to the fields would stop older streams from being read.
	 */
	private static final long serialVersionUID = 1L;
	private String title;// 直播全称
	private String brief;
	private String liveImg;// 直播单元界面频道海报
	private String liveTitle;// 直播单元界面频道名称
	private String channelLogo;// 直播全屏左上LOGO
	private String liveUrl;// p2p直播源
	private String p2pUrl;// p2p直播转码uri
	private String epg24Url;// 24小时时移uri
	private String tjLiveUrl;// wifi状态下节目源
	private String epgUrl;// 节目单数据uri
	private String ad_p2pUrl;
	private String newLiveUrl;

    public String getAd_p2pUrl() {
		return ad_p2pUrl;
	}

	public void setAd_p2pUrl(String ad_p2pUrl){
		this.ad_p2pUrl = ad_p2pUrl;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getLiveImg() {
		return liveImg;
	}
	public void setLiveImg(String liveImg) {
		this.liveImg = liveImg;
	}
	public String getLiveTitle() {
		return liveTitle;
	}
	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}
	public String getChannelLogo() {
		return channelLogo;
	}
	public void setChannelLogo(String channelLogo) {
		this.channelLogo = channelLogo;
	}
	public String getLiveUrl() {
		return liveUrl;
	}
	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public String getP2pUrl() {
		return p2pUrl;
	}
	public void setP2pUrl(String p2pUrl) {
		this.p2pUrl = p2pUrl;
	}
	public String getEpg24Url() {
		return epg24Url;
	}
	public void setEpg24Url(String epg24Url) {
		this.epg24Url = epg24Url;
	}
	public String getTjLiveUrl() {
		return tjLiveUrl;
	}
	public void setTjLiveUrl(String tjLiveUrl) {
		this.tjLiveUrl = tjLiveUrl;
	}
	public String getEpgUrl() {
		return epgUrl;
	}
	public void setEpgUrl(String epgUrl) {
		this.epgUrl = epgUrl;
	}
	public String getNewLiveUrl() {
		return newLiveUrl;
	}

	public void setNewLiveUrl(String newLiveUrl){
		this.newLiveUrl = newLiveUrl;
	}

	/**
	 * 频道数据
	 */
	public class Channel{
		/**
		 * 直播ID
		 */
		private String liveID;
		/**
		 * 直播频道Logo
		 */
		private String liveLogo;
		/**
		 * 直播频道名称
		 */
		private String liveName;
		/**
		 * 直播节目单
		 */
		private String epgUrl;

		private String liveUrl;
		private String p2purl;
		
		/**
		 * Channel is an inner, non-static class, so each instance must be created through a
		 * LiveItem, as in liveItem.new Channel(), and keeps a reference to that LiveItem.
		 */
		public Channel(){ }
		
		/**
		 * Sets only the name; ID, logo, guide address and both stream addresses stay null until
		 * their setters run.
		 */
		public Channel(String liveName){
			this.liveName = liveName;
		}

		public String getLiveID() {
			return liveID;
		}

		public void setLiveID(String liveID) {
			this.liveID = liveID;
		}

		public String getLiveLogo() {
			return liveLogo;
		}

		public void setLiveLogo(String liveLogo) {
			this.liveLogo = liveLogo;
		}

		public String getLiveName() {
			return liveName;
		}

		public void setLiveName(String liveName) {
			this.liveName = liveName;
		}

		public String getEpgUrl() {
			return epgUrl;
		}

		public void setEpgUrl(String epgUrl) {
			this.epgUrl = epgUrl;
		}

		public String getLiveUrl() {
			return liveUrl;
		}
		
		public void setLiveUrl(String liveUrl) {
			this.liveUrl = liveUrl;
		}

		public String getP2purl() {
			return p2purl;
		}

		public void setP2purl(String p2purl) {
			this.p2purl = p2purl;
		}
	}
}
