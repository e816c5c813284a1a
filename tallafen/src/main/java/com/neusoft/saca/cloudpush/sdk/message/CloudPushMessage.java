package com.neusoft.saca.cloudpush.sdk.message;

import com.google.gson.annotations.SerializedName;

/**
 * A pushed message: its id and app, its kind (a MessageType name), title, content and extras,
 * and whether those are encrypted (1).
 */
public class CloudPushMessage {
	@SerializedName("MsgId")
	private String messageId;
	@SerializedName("COD")
	private int code;
	@SerializedName("APPKEY")
	private String appKey;
	@SerializedName("TYPE")
	private String type;
	@SerializedName("ENC")
	private int encrypt;
	@SerializedName("TI")
	private String title;
	@SerializedName("CNTT")
	private String content;
	@SerializedName("EXT")
	private String extras;
	@SerializedName("AEXT")
	private String androidExtras;

	public String getMessageId() {
		return messageId;
	}

	public int getCode() {
		return code;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getType() {
		return type;
	}

	public int getEncrypt() {
		return encrypt;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtras() {
		return extras;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}

	public String getAndroidExtras() {
		return androidExtras;
	}

	public void setAndroidExtras(String androidExtras) {
		this.androidExtras = androidExtras;
	}
}
