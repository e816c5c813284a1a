package cn.ixtato.player.cache.db;

import org.litepal.crud.DataSupport;

/**
 * 缓存视频的数据库记录；state 见 DbConst，stopReason 为停止原因
 */
public class DbVideo extends DataSupport {
    private long id;
    private String videoID;
    private String pubDate;
    private String videoTitle;
    private String videoPlayID;
    private String videoTag;
    private String commentNum;
    private String videoImage;
    private String videoPageId;
    private String videoLength;
    private String brief;
    private String videoType;
    private String videoUrl;
    private DbColumn dbColumn;// 所属栏目
    private String mainM3u8Address;// 远程主m3u8地址
    private String downloadUrl;// 码率m3u8地址
    private String localUrl;// 本地m3u8地址
    private int bite;
    private int state;
    private int stopReason;
    private long fileSize;
    private long finishSize;
    private long totalTime;
    private long startTime;

    public long getId() {
        return id;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoPlayID() {
        return videoPlayID;
    }

    public void setVideoPlayID(String videoPlayID) {
        this.videoPlayID = videoPlayID;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoPageId() {
        return videoPageId;
    }

    public void setVideoPageId(String videoPageId) {
        this.videoPageId = videoPageId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDbColumn(DbColumn dbColumn) {
        this.dbColumn = dbColumn;
    }

    public String getMainM3u8Address() {
        return mainM3u8Address;
    }

    public void setMainM3u8Address(String mainM3u8Address) {
        this.mainM3u8Address = mainM3u8Address;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getBite() {
        return bite;
    }

    public void setBite(int bite) {
        this.bite = bite;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStopReason() {
        return stopReason;
    }

    public void setStopReason(int stopReason) {
        this.stopReason = stopReason;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(long finishSize) {
        this.finishSize = finishSize;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
