package com.melsatra.insta360.arutils.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's cache, named by the MD5 of its address, and reuses a file that
 * is already there. Answers null when the download fails.
 */
public class FileDownloader {
    private final Md5FileNameGenerator nameGenerator = new Md5FileNameGenerator();

    public File download(Context context, String url) {
        File file = new File(context.getCacheDir(), nameGenerator.generate(url));
        if (file.exists()) {
            return file;
        }
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            Insta360Log.e("FileDownloader", "download failed: " + url + " " + e);
            part.delete();
            return null;
        }
    }
}
