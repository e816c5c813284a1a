package com.neusoft.saca.cloudpush.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The push server's answer to a registration: the access node to connect to, the device token
 * and verification code for it, and the messages kept while the device was away.
 */
public class AckMessage {
	@SerializedName("COD")
	private int code;
	@SerializedName("APPKEY")
	private String appKey;
	@SerializedName("ANC")
	private String accessNodeURL;
	@SerializedName("TOKEN")
	private String deviceToken;
	@SerializedName("VCODE")
	private String verificationCode;
	@SerializedName("PWD")
	private String pwd;
	@SerializedName("SALT")
	private String salt;
	@SerializedName("OFFLINE")
	private List<CloudPushMessage> offlineMsgs;

	public int getCode() {
		return code;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAccessNodeURL() {
		return accessNodeURL;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public String getPwd() {
		return pwd;
	}

	public String getSalt() {
		return salt;
	}

	public List<CloudPushMessage> getOfflineMsgs() {
		return offlineMsgs;
	}

	public void setOfflineMsgs(List<CloudPushMessage> offlineMsgs) {
		this.offlineMsgs = offlineMsgs;
	}
}
