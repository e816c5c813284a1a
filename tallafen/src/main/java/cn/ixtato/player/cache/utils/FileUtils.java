package cn.ixtato.player.cache.utils;

import java.io.File;

/**
 * 缓存文件夹操作
 */
public class FileUtils {

    /** 删除文件夹及其中全部文件 */
    public static void delFolder(String folderPath) {
        File folder = new File(folderPath);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    delFolder(f.getAbsolutePath());
                } else {
                    f.delete();
                }
            }
        }
        folder.delete();
    }
}
