package com.neusoft.saca.cloudpush.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/** Compressed messages: "ZIP:" and the base64 of the gzipped message. */
public class ZipUtil {
	private static final String ZIP_HEADER = "ZIP:";

	public static String decompress(String msg) throws IOException {
		String data = msg.substring(msg.indexOf(ZIP_HEADER) + ZIP_HEADER.length()).trim();
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(SacaBase64.decode(data, 0)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
