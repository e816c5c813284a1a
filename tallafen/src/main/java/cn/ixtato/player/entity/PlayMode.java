package cn.ixtato.player.entity;

import java.io.Serializable;

/**
 * 一档清晰度：名称、码率与播放地址，checked 为当前所选
 */
public class PlayMode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private int rate;
	private String bitrate;
	private String playUrl;
	private boolean checked;
	private boolean playException;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getBitrate() {
		return bitrate;
	}

	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}


	public boolean isPlayException() {
		return playException;
	}

	public void setPlayException(boolean playException) {
		this.playException = playException;
	}
}
