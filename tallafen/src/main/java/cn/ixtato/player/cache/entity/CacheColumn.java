/*
 * Describes one cached column, a group of videos, on top of the shared cache record, holding its
 * display fields and the list of CacheVideo items that belong to it. Total size and the count text
 * are derived from that video list on each call rather than stored. They therefore reflect
 * whatever list was last passed to setVideos.
 */
package cn.ixtato.player.cache.entity;

import java.util.List;

public class CacheColumn extends BaseCache {

    private String columnID;
    private String columnName;
    private String columnTitle;
    private String channelLogo;
    private String channelTime;
    private String columnType;
    private String columnImage;
    private String columnListImage;
    private String columnVideoUrl;
    private String biref;
    /**
     * May be null until setVideos is called; getVideoSize and getVideoCountStr both treat null as
     * an empty column.
     */
    private List<CacheVideo> videos;// 关联到子节目
    private String cacheingVideoName;// 正在缓存的节目
    /**
     * Kept as text and starts as an empty string, not a number.
     */
    private String waitingCacheCount = "";

    public static final int TYPE_PROGRESS = 1; // 进度条显示 缓存/
    private int type;
    private int videoSize;
    private int videoCount;

    public CacheColumn() {

    }

    public String getColumnID() {
        return columnID;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnImage() {
        return columnImage;
    }

    public void setColumnImage(String columnImage) {
        this.columnImage = columnImage;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getChannelTime() {
        return channelTime;
    }

    public void setChannelTime(String channelTime) {
        this.channelTime = channelTime;
    }

    public String getColumnListImage() {
        return columnListImage;
    }

    public void setColumnListImage(String columnListImage) {
        this.columnListImage = columnListImage;
    }

    public String getColumnVideoUrl() {
        return columnVideoUrl;
    }

    public void setColumnVideoUrl(String columnVideoUrl) {
        this.columnVideoUrl = columnVideoUrl;
    }

    public String getBiref() {
        return biref;
    }

    public void setBiref(String biref) {
        this.biref = biref;
    }

    public List<CacheVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<CacheVideo> videos) {
        this.videos = videos;
    }

    public int getType() {
        return this.type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    /**
     * Sums getFileSize of each video on every call; the videoSize field written by setVideoSize is
     * not read here. For example videos of 100 and 250 give 350, and a null list gives 0.
     */
    public long getVideoSize() {
        long fileSize = 0;
        if (videos == null) {
            return fileSize;
        }
        for (CacheVideo video : videos) {
            fileSize += video.getFileSize();
        }
        return fileSize;
    }

    public void setVideoSize(final int videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * Builds the count label from the list size, so three videos give 3 followed by the suffix,
     * and a null list gives the zero label; the videoCount field is not read here.
     */
    public String getVideoCountStr() {
        if (videos == null) {
            return "0个视频";
        }
        return videos.size() + "个视频";
    }

    public void setVideoCount(final int videoCount) {
        this.videoCount = videoCount;
    }

    public String getCacheingVideoName() {
        return cacheingVideoName;
    }

    public void setCacheingVideoName(String cacheingVideoName) {
        this.cacheingVideoName = cacheingVideoName;
    }

    public String getWaitingCacheCount() {
        return waitingCacheCount;
    }

    public void setWaitingCacheCount(String waitingCacheCount) {
        this.waitingCacheCount = waitingCacheCount;
    }

}
