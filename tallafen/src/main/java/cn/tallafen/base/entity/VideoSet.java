/*
 * Serializable bean describing a video set: a total count, a server timestamp kept as a long, an
 * image string, a brief text and a list of column entries. Each field is exposed through a plain
 * getter and setter with no checks.
 */
package cn.tallafen.base.entity;

import java.io.Serializable;
import java.util.List;

public class VideoSet implements Serializable {

	private static final long serialVersionUID = -372231872703629940L;
	private int total;
	private long serverTime;
	private String videoSetImg;
	private String videoSetBrife;
	private List<CoulmnInfoItem> columnList;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * 服务器时间戳
	 */
	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	/**
	 * 图片
	 */
	public String getVideoSetImg() {
		return videoSetImg;
	}

	public void setVideoSetImg(String videoSetImg) {
		this.videoSetImg = videoSetImg;
	}

	/**
	 * 简介
	 */
	public String getVideoSetBrife() {
		return videoSetBrife;
	}

	public void setVideoSetBrife(String videoSetBrife) {
		this.videoSetBrife = videoSetBrife;
	}

	/**
	 * 栏目列表
	 */
	public List<CoulmnInfoItem> getColumnList() {
		// Returns the stored list itself, so changes made through it affect this object. The value
		// is null until setColumnList is called.
		return columnList;
	}

	public void setColumnList(List<CoulmnInfoItem> columnList) {
		this.columnList = columnList;
	}
}
