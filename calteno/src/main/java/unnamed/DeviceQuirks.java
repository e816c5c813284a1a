package unnamed;

import android.os.Build;

/**
 * Manufacturer specific quirks
 */
public class DeviceQuirks {

	/**
	 * Model and brand must both match, each ignoring case.
	 */
	public static boolean isQuirkyDevice() {
		return ("16s Pro".equalsIgnoreCase(Build.MODEL) && "meizu".equalsIgnoreCase(Build.BRAND)) ||
			("Redmi Note 5A".equalsIgnoreCase(Build.MODEL) && "xiaomi".equalsIgnoreCase(Build.BRAND));
	}

	/**
	 * Whether the codec is an MTK OMX codec and the size is small in either orientation.
	 */
	public static boolean isUnsafeMtkCodec(String codecName, int width, int height) {
		// codecName must be non-null. Examples: 128x128 and 1000x50 match, 200x100 does not.
		return codecName.startsWith("OMX.MTK.") && (width <= 128 || height <= 96) && (height <= 128 || width <= 96);
	}

}
