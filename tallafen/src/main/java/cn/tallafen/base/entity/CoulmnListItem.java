/*
 * Plain mutable record for one column in a list. It holds an int id plus string fields for the
 * column's ids, titles, brief, type, images, video address, channel logo and time, and a sort key.
 * Every field has a getter and setter, nothing is validated, and any string stays null until set.
 */
package cn.tallafen.base.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding or removing
 * a field changes it, and copies serialized before the change then fail to load.
 */
public class CoulmnListItem implements Serializable {

	/**
	 * An unset id reads as 0, the int default.
	 */
	private int id;
	private String columnID;
	private String columnTitle;
	private String biref;
	private String columnName;
	private String columnType;
	private String columnImage;
	private String columnVideoUrl;
	private String channelLogo;
	private String channelTime;
	private String columnListImage;
	private String sortKey;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getColumnID() {
		return columnID;
	}

	public void setColumnID(String columnID) {
		this.columnID = columnID;
	}
	
	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getColumnTitle() {
		return columnTitle;
	}

	public void setColumnTitle(String columnTitle) {
		this.columnTitle = columnTitle;
	}

	/**
	 * getBrief and setBrief map to the field biref.
	 */
	public String getBrief() {
		return biref;
	}

	public void setBrief(String brief) {
		this.biref = brief;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public String getColumnImage() {
		return columnImage;
	}

	public void setColumnImage(String columnImage) {
		this.columnImage = columnImage;
	}

	public String getChannelLogo() {
		return channelLogo;
	}

	public void setChannelLogo(String channelLogo) {
		this.channelLogo = channelLogo;
	}

	public String getChannelTime() {
		return channelTime;
	}

	public void setChannelTime(String channelTime) {
		this.channelTime = channelTime;
	}

	public String getColumnListImage() {
		return columnListImage;
	}

	public void setColumnListImage(String columnListImage) {
		this.columnListImage = columnListImage;
	}

	public String getColumnVideoUrl() {
		return columnVideoUrl;
	}

	public void setColumnVideoUrl(String columnVideoUrl) {
		this.columnVideoUrl = columnVideoUrl;
	}

}
