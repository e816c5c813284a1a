/*
 * Creates files inside the app's cache area. The external cache directory is preferred when
 * external storage is mounted and that directory exists; otherwise the internal cache directory is
 * used. createFileWithDir builds a named subdirectory there and returns a fresh, empty file inside
 * it.
 */
package com.calteno.open.authshareframework.share.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import unnamed.StringUtils5;

public class FileUtil {
	
	private FileUtil(){
	}

	private static File createFile(Context context, String filename) {
		File file;
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			if (context.getExternalCacheDir() != null) {
				file = new File(StringUtils5.join(context.getExternalCacheDir().getAbsolutePath(), File.separator, filename));
			} else {
				file = new File(StringUtils5.join(context.getCacheDir().getAbsolutePath(), File.separator, filename));
			}
		} else {
			file = new File(StringUtils5.join(context.getCacheDir().getAbsolutePath(), File.separator, filename));
		}
		return file;
	}

	public static File createFileWithDir(Context context, String dirName, String fileName) {
		// An empty directory name or file name gives null.
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(dirName))
			return null;
		File dir = createFile(context, dirName);
		if (!dir.exists())
			dir.mkdirs();
		// Returns null if the directory could not be created.
		if (!dir.exists())
			return null;
		File file = new File(StringUtils5.join(dir.getAbsolutePath(), File.separator, fileName));
		// Any existing file is deleted first, so the caller starts from an empty file.
		if (file.exists())
			file.delete();
		// A failure to create the file is swallowed. The File object is still returned, even if
		// the file does not exist on disk.
		try {
			file.createNewFile();
			file.exists();
		} catch (IOException e) {

		}
		return file;
	}
	
}
