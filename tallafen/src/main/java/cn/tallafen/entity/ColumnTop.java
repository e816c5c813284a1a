package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目排行的一组：类型名（如 "时事直播"）和该类型下的栏目
 */
public class ColumnTop implements Serializable {

	private static final long serialVersionUID = 1L;

	private String columnType;
	private List<CoulmnListItem> columnList;

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public List<CoulmnListItem> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<CoulmnListItem> columnList) {
		this.columnList = columnList;
	}
}
