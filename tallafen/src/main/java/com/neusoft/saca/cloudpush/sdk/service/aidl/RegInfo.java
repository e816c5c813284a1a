package com.neusoft.saca.cloudpush.sdk.service.aidl;

import com.google.gson.annotations.SerializedName;

/**
 * What a device registers with: its app, token, unique id and package, and optionally an alias,
 * mail and phone. Posted to the push server as JSON.
 */
public class RegInfo {
	@SerializedName("APPKEY")
	private String appKey;
	@SerializedName("TOKEN")
	private String deviceToken;
	@SerializedName("UDID")
	private String uniqueId;
	@SerializedName("PKG")
	private String appPackageName;
	@SerializedName("ANM")
	private String aliasName;
	@SerializedName("MAIL")
	private String mail;
	@SerializedName("PHONE")
	private String phone;

	public RegInfo(String appKey, String deviceToken, String uniqueId, String appPackageName) {
		this.appKey = appKey;
		this.deviceToken = deviceToken;
		this.uniqueId = uniqueId;
		this.appPackageName = appPackageName;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
