package com.alnonia.mobiledissector.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class BasicHelper {

	public static ArrayList<String> trans(String[] items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	public static String generalSessionID() {
		return UUID.randomUUID().toString();
	}

	public static String generalMD5(String text) {
		return CommonUtil.md5(text);
	}

	public static String getStackTraceMessage(Throwable thr) {
		StringWriter writer = new StringWriter();
		thr.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
