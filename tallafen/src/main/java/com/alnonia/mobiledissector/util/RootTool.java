package com.alnonia.mobiledissector.util;

import java.io.File;

public class RootTool {

	/** A device is taken as rooted when an su binary is present. */
	public boolean isDeviceRooted() {
		for (String dir : new String[] { "/system/bin/", "/system/xbin/", "/sbin/" }) {
			if (new File(dir + "su").exists()) {
				return true;
			}
		}
		return false;
	}
}
