package com.alnonia.mobiledissector.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * The launch of a session: the app, the device and the system it runs on.
 */
public class LaunchCommand extends JSONObject {
	public static final String TYPE = "launch:entity";

	public LaunchCommand() {
		super();
		try {
			put("__type", TYPE);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public LaunchCommand(String jsonstring) throws JSONException {
		super(jsonstring);
	}

	public Date getOccurDate() {
		return has("occurDate") ? new Date(optLong("occurDate")) : null;
	}

	public void setOccurDate(Date date) throws JSONException {
		put("occurDate", date.getTime());
	}

	public void setSendDate(Date date) throws JSONException {
		put("sendDate", date.getTime());
	}

	public void setAppVersion(String value) throws JSONException { put("appVersion", value); }
	public void setChannel(String value) throws JSONException { put("channel", value); }
	public void setDeviceId(String value) throws JSONException { put("deviceId", value); }
	public void setDeviceName(String value) throws JSONException { put("deviceName", value); }
	public void setManufacturer(String value) throws JSONException { put("manufacturer", value); }
	public void setResolution(String value) throws JSONException { put("resolution", value); }
	public void setAccelerometer(int value) throws JSONException { put("accelerometer", value); }
	public void setGPS(int value) throws JSONException { put("gps", value); }
	public void setCompass(int value) throws JSONException { put("compass", value); }
	public void setGyroscope(int value) throws JSONException { put("gyroscope", value); }
	public void setCamera(int value) throws JSONException { put("camera", value); }
	public void setIF(String value) throws JSONException { put("if", value); }
	public void setIMEI(String value) throws JSONException { put("imei", value); }
	public void setAndroid(String value) throws JSONException { put("android", value); }
	public void setMac(String value) throws JSONException { put("mac", value); }
	public void setIDFA(String value) throws JSONException { put("idfa", value); }
	public void setOSName(String value) throws JSONException { put("osName", value); }
	public void setModName(String value) throws JSONException { put("modName", value); }
	public void setAccess(String value) throws JSONException { put("access", value); }
	public void setTimezone(String value) throws JSONException { put("timezone", value); }
	public void setLanguage(String value) throws JSONException { put("language", value); }
	public void setCarrier(String value) throws JSONException { put("carrier", value); }
	public void setIsRoot(int value) throws JSONException { put("isRoot", value); }
	public void setCustomParameter(JSONObject value) throws JSONException { put("custom", value); }
}
