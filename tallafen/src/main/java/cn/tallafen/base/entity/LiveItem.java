/*
 * Describes a live channel entry as strings with a getter and setter each: title, brief, logo,
 * image, and several stream and programme-guide addresses. It is Serializable with a fixed
 * serialVersionUID. The nested Channel type is a separate per-channel record that none of
 * LiveItem's fields refer to.
 */
package cn.tallafen.base.entity;

import java.io.Serializable;

public class LiveItem implements Serializable{

	private static final long serialVersionUID = 1L;
	private String title;
	private String brief;
	private String channelLogo;
	private String liveImg;
	private String liveTitle;
	private String tjLiveUrl;
	private String liveUrl;
	private String epgUrl;
	private String p2pUrl;
	
	private String epg24Url;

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
	
	
	/**
	 * Channel is an inner, not static, class. Each instance keeps a hidden reference to a LiveItem
	 * and must be created through one, as in item.new Channel(). Channel itself is not
	 * Serializable.
	 */
	public class Channel {
		private String liveID;
		private String liveName;
		private String liveLogo;
		/**
		 * Inside Channel these names hide LiveItem's epgUrl and liveUrl, so Channel's getters and
		 * setters touch only its own copies.
		 */
		private String epgUrl;
		private String liveUrl;
		private String p2purl;
	

		public Channel(){
		}
		
		
		/**
		 * Sets only liveName; every other field stays null until its setter runs.
		 */
		public Channel(final String liveName){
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
