package com.neusoft.saca.cloudpush.sdk.message;

import com.google.gson.annotations.SerializedName;

/** Sets or clears the alias of a device; the server answers with the same form and a code. */
public class AliasMessage {
	@SerializedName("COD")
	private int code;
	@SerializedName("APPID")
	private String appid;
	@SerializedName("TOKEN")
	private String token;
	@SerializedName("ANM")
	private String alias;
	@SerializedName("ACT")
	private String action;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public boolean ok() {
		return code == 2000;
	}
}
