package com.neusoft.saca.cloudpush.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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

	/** Whether the file at path is a zip archive (offline web pages come as one). */
	public static boolean isZipFile(String path) {
		return path != null && path.toLowerCase().endsWith(".zip");
	}

	/** Unpacks the archive into folder; false when it cannot be read. */
	public static boolean upZipFile(File zip, String folder) {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			byte[] buf = new byte[4096];
			String base = new File(folder).getCanonicalPath() + File.separator;
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
				File out = new File(folder, entry.getName());
				if (!out.getCanonicalPath().startsWith(base)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				try (OutputStream os = new FileOutputStream(out)) {
					for (int len; (len = in.read(buf)) != -1; ) {
						os.write(buf, 0, len);
					}
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
