/*
 * Carries one media folder's display data for a folder list: its name, media type, file count,
 * folder path and thumbnail.
 */
package com.calteno.produce.flutter.channel.media;

import androidx.annotation.Keep;

@Keep
public class MediaDir {
    public int id;
    public int resId;
    /**
     * 当前目录的名称
     */
    public String dirName;
    /**
     * 当前目录的媒体类型
     */
    public int type;
    /**
     * 当前目录下所有媒体的文件数
     */
    public int fileCount;
    /**
     * 文件夹地址
     */
    public String videoDirPath;
    /**
     * 当前目录的缩略图
     */
    public String thumbnailUrl;

    @Override
    public boolean equals(Object obj) {
        // Two folders are equal when their dirName matches, whatever their id or path, and
        // hashCode uses that same field.
        if (obj instanceof MediaDir) {
            return dirName.equals(((MediaDir)obj).dirName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return dirName == null ? 0 : dirName.hashCode();
    }
}
