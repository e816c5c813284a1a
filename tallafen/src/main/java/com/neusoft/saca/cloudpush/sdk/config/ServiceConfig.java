package com.neusoft.saca.cloudpush.sdk.config;

/**
 * The push SDK's settings from its config asset: the push server's URL, whether the database
 * lives on the SD card and whether the Wi-Fi address may be read ("true" or "false").
 */
public class ServiceConfig {
	private String serverUrl;
	private String sdcardDB = "false";
	private String wifiStatus = "false";

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getSdcardDB() {
		return sdcardDB;
	}

	public void setSdcardDB(String sdcardDB) {
		this.sdcardDB = sdcardDB;
	}

	public String getWifiStatus() {
		return wifiStatus;
	}

	public void setWifiStatus(String wifiStatus) {
		this.wifiStatus = wifiStatus;
	}
}
