package cn.tallafen.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The older screens' column data: the column list and a column's latest videos.
 */
public class Column implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CoulmnListItem> columnList;
	private List<CoulmnInfoItem> videoList;

	public List<CoulmnListItem> getColumnList() {
		return columnList;
	}

	public List<CoulmnInfoItem> getVideoList() {
		return videoList;
	}

}
