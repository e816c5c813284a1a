package com.alnonia.mobiledissector.entity;

public class HardwareInfo {
	private String deviceId;
	private String deviceName;
	private String manufacturer;
	private String resolution;
	private String mac;
	private String IMEI;
	private String android;
	private String IDFA;
	private int hasAccelerometer;
	private int hasGyroscope;
	private int hasCompass;
	private int hasGPS;
	private int cameraType;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public String getIDFA() {
		return IDFA;
	}

	public void setIDFA(String IDFA) {
		this.IDFA = IDFA;
	}

	public int getHasAccelerometer() {
		return hasAccelerometer;
	}

	public void setHasAccelerometer(int hasAccelerometer) {
		this.hasAccelerometer = hasAccelerometer;
	}

	public int getHasGyroscope() {
		return hasGyroscope;
	}

	public void setHasGyroscope(int hasGyroscope) {
		this.hasGyroscope = hasGyroscope;
	}

	public int getHasCompass() {
		return hasCompass;
	}

	public void setHasCompass(int hasCompass) {
		this.hasCompass = hasCompass;
	}

	public int getHasGPS() {
		return hasGPS;
	}

	public void setHasGPS(int hasGPS) {
		this.hasGPS = hasGPS;
	}

	public int getCameraType() {
		return cameraType;
	}

	public void setCameraType(int cameraType) {
		this.cameraType = cameraType;
	}
}
