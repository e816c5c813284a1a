package cn.ixtato.player.entity;

/** One ad answered by an ad request: its type, video address, length in seconds and click address. */
public class AdData {
	private String type;
	private String url;
	private int duration;
	private String click;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}
}
