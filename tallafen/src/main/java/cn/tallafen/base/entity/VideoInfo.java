package cn.tallafen.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A video for the full-screen players: a live stream (flags 1, played from url) or a VOD programme
 * (flags 0, looked up by pid), which may come in sections; each section has its own url, image and
 * duration (ms), and the programme plays from its HLS address.
 */
public class VideoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;
	private String hls;
	private String title;
	private String pid;
	private String tongjiTitle;
	private String brief;
	private String shareUrl;
	private String image;
	private int flags;
	private int duration;
	private List<VideoInfo> sectionList = new ArrayList<VideoInfo>();
	private int sectionListPos;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHls() {
		return hls;
	}

	public void setHls(String hls) {
		this.hls = hls;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTongjiTitle() {
		return tongjiTitle;
	}

	public void setTongjiTitle(String tongjiTitle) {
		this.tongjiTitle = tongjiTitle;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setSectionList(List<VideoInfo> sectionList) {
		this.sectionList = sectionList;
	}

	public int getSectionListPos() {
		return sectionListPos;
	}

	/** The section being played, or null when there is none at the current position. */
	public VideoInfo getCurrentSection() {
		return sectionListPos < sectionList.size() ? sectionList.get(sectionListPos) : null;
	}

	/** Where section pos starts in the whole programme: the length of the sections before it. */
	public int getSectionProgress(int pos) {
		int progress = 0;
		for (int i = 0; i < pos && i < sectionList.size(); i++) {
			progress += sectionList.get(i) == null ? 0 : sectionList.get(i).getDuration();
		}
		return progress;
	}

	/** Where the section after pos starts. */
	public int getNextSectionProgress(int pos) {
		return getSectionProgress(pos + 1);
	}
}
