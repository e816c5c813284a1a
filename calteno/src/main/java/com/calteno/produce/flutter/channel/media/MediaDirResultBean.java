/*
 * Plain record of one folder's id, name, path, thumbnail address and file count, with public
 * fields and no behavior of its own.
 */
package com.calteno.produce.flutter.channel.media;

import androidx.annotation.Keep;

@Keep
public class MediaDirResultBean {
    /**
     * 文件夹id
     */
    public int folderId;
    /**
     * 文件夹名称
     */
    public String folderName;
    /**
     * 文件夹地址
     */
    public String folderPath;
    /**
     * 缩略图地址
     */
    public String thumbnailUrl;
    /**
     * 文件数量
     */
    public int fileCount;
}
