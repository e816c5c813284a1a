package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目数据：栏目列表、视频列表与轮播图
 */
public class Column implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CoulmnListItem> columnList;
	private List<CoulmnInfoItem> videoList;
	private List<CoulmnListItem> bigImg;

	public List<CoulmnListItem> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<CoulmnListItem> columnList) {
		this.columnList = columnList;
	}

	public List<CoulmnInfoItem> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<CoulmnInfoItem> videoList) {
		this.videoList = videoList;
	}

	public List<CoulmnListItem> getBigImg() {
		return bigImg;
	}

	public void setBigImg(List<CoulmnListItem> bigImg) {
		this.bigImg = bigImg;
	}

}
