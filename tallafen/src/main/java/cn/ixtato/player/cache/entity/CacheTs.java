package cn.ixtato.player.cache.entity;

import java.io.Serializable;

/**
 * m3u8 中的一个 ts 分片：地址、文件名、时长（秒）与大小
 */
public class CacheTs implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String url;
	private String fileName;
	private double duration;
	private long fileSize;
	private int state;

	public CacheTs() {
	}

	public CacheTs(String url, String fileName, double duration) {
		this.url = url;
		this.fileName = fileName;
		this.duration = duration;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public double getDuration() {
		return duration;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
