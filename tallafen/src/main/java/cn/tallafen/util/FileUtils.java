package cn.tallafen.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 接口数据缓存文件的读写
 */
public class FileUtils {

	/** 读出整个文件；文件不存在或读取失败时为 null */
	public static String ReadStringFromFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			try {
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static void WriteStringToFile(String content, String path, boolean append) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file, append);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void WriteByteToFile(byte[] data, String dir, String name) {
		try {
			new File(dir).mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 写入 dir/name，失败时抛出 */
	public void writeSdCard(byte[] data, String dir, String name) throws IOException {
		new File(dir).mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/** dir 下是否有 url 的缓存文件（以 url 的 MD5 为文件名） */
	public static boolean checkCacheExist(String dir, String url) {
		return new File(dir, MD5.md5(url)).isFile();
	}

	/** 删除 path 下的所有文件 */
	public static void deleteAllFiles(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteAllFiles(f.getAbsolutePath());
			}
			f.delete();
		}
	}

	/** 外部存储的根目录，以 / 结尾 */
	private final String SDPATH = Environment.getExternalStorageDirectory() + "/";

	public String getSDPATH() {
		return SDPATH;
	}

	/** 外部存储根目录下的 name 是否存在 */
	public boolean isFileExist(String name) {
		return new File(SDPATH + name).exists();
	}

	public void creatSDDir(String dir) {
		new File(SDPATH + dir).mkdirs();
	}

	/** 写入外部存储根目录下的 dir/name */
	public void write(byte[] data, String dir, String name) throws IOException {
		writeSdCard(data, SDPATH + dir, name);
	}

	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
