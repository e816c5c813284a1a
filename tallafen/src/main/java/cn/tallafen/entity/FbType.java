package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 意见反馈的类型
 */
public class FbType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String type;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
