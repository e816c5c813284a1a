package com.alibaba.android.agua.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 资源包的压缩与解压
 */
public class ZipUtil {
    public static boolean zip(List<String> fileList, String target) {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(target));
            for (String path : fileList) {
                File file = new File(path);
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    IOUtil.safeClose(in);
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            TraceUtil.errorAndMonitor("zip", "target:" + target, e);
            return false;
        } finally {
            IOUtil.safeClose(out);
        }
    }

    public static void unZip(String fileName, String outputDirectory) throws IOException {
        InputStream in = new FileInputStream(fileName);
        try {
            unZip(in, outputDirectory);
        } finally {
            IOUtil.safeClose(in);
        }
    }

    public static void unZip(InputStream is, String outputDirectory) throws IOException {
        File root = new File(outputDirectory);
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(is);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File file = new File(root, entry.getName());
            if (!file.getCanonicalPath().startsWith(rootPath)) {
                throw new IOException("entry outside the folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                copy(zip, out);
            } finally {
                IOUtil.safeClose(out);
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int size;
        while ((size = in.read(buffer)) != -1) {
            out.write(buffer, 0, size);
        }
    }
}
