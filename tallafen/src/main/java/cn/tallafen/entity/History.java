package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 浏览历史：看过的条目和浏览时间（历史页把它当条目打开）
 */
public class History extends Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
