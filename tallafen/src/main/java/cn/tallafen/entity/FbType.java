package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 意见反馈的类型
 */
public class FbType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;

	public String getType() {
		return type;
	}
}
