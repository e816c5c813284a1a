/*
 * Holds the log tag shared by the download classes.
 */
package cn.ixtato.player.cache.download;

/**
 * 下载日志
 *
 */

public class DownloadTag {
    public static final String TAG = "Download";
}
