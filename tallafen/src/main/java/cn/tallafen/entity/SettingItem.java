package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 设置列表的一项
 */
public class SettingItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private String title;
	private int resource;
	private boolean switchOpen;

	/** 列表项种类数（type 为 0 到 5） */
	public static final int TYPE_COUNT = 6;

	public SettingItem(int type, String title, int resource) {
		this(type, title, resource, false);
	}

	public SettingItem(int type, String title, int resource, boolean switchOpen) {
		this.type = type;
		this.title = title;
		this.resource = resource;
		this.switchOpen = switchOpen;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getResource() {
		return resource;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public boolean isSwitchOpen() {
		return switchOpen;
	}

	public void setSwitchOpen(boolean switchOpen) {
		this.switchOpen = switchOpen;
	}

}
